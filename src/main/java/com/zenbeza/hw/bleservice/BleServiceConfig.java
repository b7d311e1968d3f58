/*
 * Holds process-wide state for one BLE connection: the current BluetoothGatt, a service reference,
 * and the write and notify characteristics used for OTA transfer. initConfig must run first; it
 * stores the gatt, then fills the characteristics from the service's characteristic map and again
 * from the discovered GATT service. getMtu and setMtu delegate to the service, with 23 as the
 * fallback MTU.
 */
package com.zenbeza.hw.bleservice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.zenbeza.hw.bleservice.profile.BaseGattAttributes;
import com.zenbeza.hw.bleservice.util.Debug;

import java.util.UUID;

public class BleServiceConfig {
	public static int connStateSave ;
	public static BluetoothGatt bluetoothGatt;
	public static BluetoothGattCharacteristic OtaNotificationCharacteristicSave;
	public static BluetoothGattCharacteristic OtaCharacteristicSave;
	/**
	 * Both lookups fill this with the notify UUID, so it holds the same characteristic as
	 * OtaNotificationCharacteristicSave.
	 */
	public static BluetoothGattCharacteristic OtaCtrlCharacteristic;
	public static String UuidOtaNotificationChar = "0000fd02-0000-1000-8000-00805f9b34fb";
	public static String UuidOtaWriteChar="0000fd01-0000-1000-8000-00805f9b34fb";
	
	public static String seviceUuid="0000fd00-0000-1000-8000-00805f9b34fb";
	public static UUID UUID_BLE_NOTIFY = UUID.fromString(UuidOtaNotificationChar);
	public static UUID  UUID_BLE_RX = UUID.fromString(UuidOtaWriteChar);
	public static UUID UUID_BLE_SERVICE = UUID.fromString(seviceUuid);
	public static UUID UUID_BLE_SHIELD_SERVICE = UUID.fromString(BaseGattAttributes.BLE_SHIELD_SERVICE);

	static {
		BaseGattAttributes baseGattAttributes = VLBleServiceManager.gattAttributes;
	}

	static BleServiceConfig bleServiceConfig;
	public int mtu;
	protected static  VLBleService mBluetoothLeService ;

	public BleServiceConfig(){
	}

	/**
	 * Lazily creates one shared instance on the first call and returns it afterwards.
	 */
	public static BleServiceConfig getInstance(){
		if(bleServiceConfig==null){
			bleServiceConfig = new BleServiceConfig();
		}
		return bleServiceConfig;
	}

	/**
	 * A null gatt clears bluetoothGatt and leaves the characteristic fields as they were.
	 */
	public static void initConfig(BluetoothGatt gatt) {
		bluetoothGatt = gatt;
		if (gatt == null) {
			return;
		}
		mBluetoothLeService = VLBleServiceManager.getInstance().getVLBleService();
		if(mBluetoothLeService!=null){
			OtaCharacteristicSave=mBluetoothLeService.characteristicMap.get(UUID_BLE_RX);
			OtaNotificationCharacteristicSave=mBluetoothLeService.characteristicMap.get(UUID_BLE_NOTIFY);
			OtaCtrlCharacteristic=mBluetoothLeService.characteristicMap.get(UUID_BLE_NOTIFY);
			// Called for its side effect: when the service is found, isContaioVLBGattService
			// reassigns all three characteristics, replacing the map lookups above.
			Log.i("xwj", "isVLBGattService="+isContaioVLBGattService(getOneSupportedGattService()));
		}
	}

	public int getMtu() {
		if (bluetoothGatt != null&&mBluetoothLeService!=null) {
			return mBluetoothLeService.getMtu();
		}
		// 23 is the default BLE ATT MTU, used when no gatt or service is set.
		return 23;
	}

	public static void setMtu() {
		if (bluetoothGatt != null&&mBluetoothLeService!=null) {
			mBluetoothLeService.onSetMtu(103);
		}
	}

	public static BluetoothGattService getOneSupportedGattService() {
		if (bluetoothGatt == null) {
			return null;
		}
		// Rebuilds the UUIDs from the public strings, so changes to those strings take effect
		// before the lookup.
		UUID_BLE_NOTIFY = UUID.fromString(UuidOtaNotificationChar);
		UUID_BLE_RX = UUID.fromString(UuidOtaWriteChar);
		UUID_BLE_SERVICE = UUID.fromString(seviceUuid);
		return bluetoothGatt.getService(UUID_BLE_SERVICE);
	}

	public static Boolean isContaioVLBGattService(BluetoothGattService gattService) {
		// A missing service returns false with the characteristics untouched; otherwise the result
		// is true even if getCharacteristic found nothing.
		if (gattService == null) {
			return false;
		}
		Debug.logBle("getGattService 获取读写服务");
		OtaCtrlCharacteristic = gattService
		.getCharacteristic(UUID.fromString(BleServiceConfig.UuidOtaNotificationChar));
		OtaNotificationCharacteristicSave = gattService
				.getCharacteristic(UUID.fromString(BleServiceConfig.UuidOtaNotificationChar));
		OtaCharacteristicSave = gattService
				.getCharacteristic(UUID.fromString(BleServiceConfig.UuidOtaWriteChar));
		return true;
	}
}
