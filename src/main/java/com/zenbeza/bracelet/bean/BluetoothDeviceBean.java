/*
 * Wraps a scanned BluetoothDevice with its signal strength (RSSI) so it can be sorted and passed
 * as a Parcelable. Sorting puts the strongest signal first. The parcel carries the device and then
 * the RSSI, and the Parcel constructor reads them back in that same order.
 */
package com.zenbeza.bracelet.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothDeviceBean implements Parcelable,Comparable<BluetoothDeviceBean>
{
	private BluetoothDevice device;
	private int rssi;

	public BluetoothDeviceBean(BluetoothDevice device, int rssi)
	{
		super();
		this.device = device;
		this.rssi = rssi;
	}

	public String getAddress()
	{
		return device.getAddress();
	}
	public String getName()
	{
		// A device with no advertised name gets a fixed placeholder instead of null.
		if (device.getName()==null)
		{
			return "unknow device";
		}else
		{
			return device.getName();
		}
	}
	public BluetoothDevice getDevice()
	{
		return device;
	}

	public int getRssi()
	{
		return rssi;
	}
	@Override
	public int compareTo(BluetoothDeviceBean another)
	{
		// The negated difference gives descending order: RSSI -40 against -70 yields -30, so the
		// -40 device sorts first.
		return - (this.rssi-another.rssi);
	}
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(this.device, flags);
		dest.writeInt(this.rssi);
	}

    public static final Parcelable.Creator<BluetoothDeviceBean> CREATOR = new Parcelable.Creator<BluetoothDeviceBean>() {
        @Override
        public BluetoothDeviceBean createFromParcel(Parcel source) {
            return new BluetoothDeviceBean(source);
        }

        @Override
        public BluetoothDeviceBean[] newArray(int size) {
            return new BluetoothDeviceBean[size];
        }
    };

    protected BluetoothDeviceBean(Parcel in) {
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        this.rssi = in.readInt();
    }
}
