/*
 * Waits for a long packet from the bound bracelet to finish arriving and then reports progress.
 * The constructor gathers the Bluetooth adapter, the shared BLE service, the bound MAC address and
 * one BraceletNewDevice, which bleDeviceProfile also refers to. longPackageTrasport polls that
 * device's completion flag until the packet is assembled, the task is stopped or the timeout
 * passes. On success it clears the flag and posts progress; on timeout or interrupt it sets
 * isStopTask instead.
 */
package com.zenbeza.bracelet.bletask;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.zenbeza.hw.bledevice.BaseBleDevice;
import com.zenbeza.hw.bledevice.BraceletNewDevice;
import com.zenbeza.hw.bleservice.VLBleService;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Keeper;

/**
 * 收发长包的任务：设备的长包应答由子类的 parseData 交给 braceletNewDevice 拼接，longPackageTrasport 等它收完。
 */
public abstract class BleSyncNewDeviceDataTask extends BleTask {
    /**
     * Milliseconds, counted from entry into longPackageTrasport for the whole packet, so about 500
     * polls of 10 ms.
     */
    private static final int LONG_PACKAGE_TIMEOUT = 5000;

    protected BluetoothAdapter mBluetoothAdapter;
    protected VLBleService mBluetoothLeService;
    protected String mDeviceAddress;
    protected boolean isConnected;
    /**
     * Volatile so that a stop set on another thread ends the polling loop within one sleep.
     */
    protected volatile boolean isStopTask;
    protected BraceletNewDevice braceletNewDevice;
    protected BaseBleDevice bleDeviceProfile;

    public BleSyncNewDeviceDataTask(Context context, BleCallBack callBack) {
        super(context, callBack);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mBluetoothLeService = VLBleServiceManager.getInstance().getVLBleService();
        mDeviceAddress = Keeper.getBindDeviceMacAddress(context);
        braceletNewDevice = new BraceletNewDevice(context);
        bleDeviceProfile = braceletNewDevice;
    }

    /**
     * 等设备的长包收完（braceletNewDevice.mAllDataOk），数据在 braceletNewDevice.mTmpChargeDataArrayOfByte；
     * 收完后以 progress 回调 BleProgressCallback.onProgress
     */
    protected void longPackageTrasport(final float progress) {
        long start = System.currentTimeMillis();
        while (!braceletNewDevice.mAllDataOk && !isStopTask
                && System.currentTimeMillis() - start < LONG_PACKAGE_TIMEOUT) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt status so callers still see it, and stops the task.
                Thread.currentThread().interrupt();
                isStopTask = true;
                return;
            }
        }
        // The loop also exits on stop or timeout, so the flag must be checked again here.
        if (!braceletNewDevice.mAllDataOk) {
            Debug.logBle(getClass().getSimpleName() + " 长包接收超时");
            isStopTask = true;
            return;
        }
        // Cleared so the next call waits for a fresh packet instead of returning at once.
        braceletNewDevice.mAllDataOk = false;
        if (mCallBack instanceof BleProgressCallback) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((BleProgressCallback) mCallBack).onProgress(progress);
                }
            });
        }
    }
}
