/*
 * Owns the single GATT connection to the band. connect() closes any previous GATT and starts a new
 * one. The callback then marks the connection as connected, discovers services, fills
 * characteristicMap with the characteristics of every service and enables notifications on RX, and
 * only then broadcasts ACTION_GATT_SERVICES_DISCOVERED. Incoming notifications go synchronously to
 * the static observer list, then as a broadcast limited to the app package. The static mContext
 * must be set by initStaticVal before the constructor runs, as VLBleServiceManager.bindService
 * does.
 */
package com.zenbeza.hw.bleservice;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenbeza.hw.bleservice.profile.BaseGattAttributes;
import com.zenbeza.hw.bleservice.profile.BraceletGattAttributes;
import com.zenbeza.hw.bleservice.util.Debug;
import com.zenbeza.hw.bleservice.util.Helper;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 与手环的GATT连接：连接、发现服务、打开RX通知、写命令。
 * 状态和收到的数据以广播发出（数据在 "EXTRA_DATA"），正在执行的任务作为 GattObserver 直接收到数据。
 * 由 VLBleServiceManager 创建和释放。
 */
public class VLBleService {
    public final static String ACTION_GATT_CONNECTING = "com.zenbeza.ble.ACTION_GATT_CONNECTING";
    public final static String ACTION_GATT_CONNECTED = "com.zenbeza.ble.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.zenbeza.ble.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.zenbeza.ble.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_GATT_RSSI = "com.zenbeza.ble.ACTION_GATT_RSSI";
    public final static String ACTION_DATA_AVAILABLE = "com.zenbeza.ble.ACTION_DATA_AVAILABLE";
    public final static String ACTION_USER_HAD_CLICK_DEVICE = "com.zenbeza.ble.ACTION_USER_HAD_CLICK_DEVICE";
    public final static String ACTION_TAKE_PHOTO = "com.zenbeza.ble.ACTION_TAKE_PHOTO";
    private final static String EXTRA_DATA = "EXTRA_DATA";

    /**
     * 正在执行的任务，收到设备的数据和写结果
     */
    public interface GattObserver {
        void deviceOnCharacteristicChanged(byte[] data);

        void deviceOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    }

    private static Context mContext;
    /**
     * Static and copy-on-write, so a task thread can add or remove observers while the GATT
     * callback thread iterates the list without a lock.
     */
    private static final List<GattObserver> observers = new CopyOnWriteArrayList<>();

    /**
     * Null until onServicesReady finds a matching service, and reset to null at the start of each
     * discovery; if both known services are present, the later one in getServices() order wins.
     */
    public UUID UUID_BLE_SHIELD_SERVICE;//连接的手环提供的私有服务
    public UUID UUID_BLE_SHIELD_TX = UUID.fromString(BaseGattAttributes.BLE_SHIELD_TX);
    public UUID UUID_BLE_SHIELD_RX = UUID.fromString(BaseGattAttributes.BLE_SHIELD_RX);
    /**
     * Keyed by characteristic UUID across all services, so a UUID seen in a later service replaces
     * the earlier entry. Cleared on connect, on close and on disconnect, so writeCharacteristic
     * fails until discovery completes again.
     */
    public final Map<UUID, BluetoothGattCharacteristic> characteristicMap = new ConcurrentHashMap<>();

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Volatile because the GATT callback thread writes it and task threads read it through
     * isConnected.
     */
    private volatile int mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * 23 is the default ATT MTU; only a successful onMtuChanged replaces it.
     */
    private int mtu = 23;

    public static void initStaticVal(Application application) {
        mContext = application;
    }

    public static void registerObserver(GattObserver observer) {
        observers.add(observer);
    }

    public static void unregisterObserver(GattObserver observer) {
        observers.remove(observer);
    }

    public VLBleService() {
        // Reads the static mContext; constructing an instance before initStaticVal throws
        // NullPointerException.
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    /**
     * 发起连接，连接结果以广播通知
     *
     * @return 是否已发起连接
     */
    public synchronized boolean connect(String address) {
        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)) {
            return false;
        }
        // Closing the old GATT first keeps at most one client open, and its late callbacks are
        // ignored because they no longer match mBluetoothGatt.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        characteristicMap.clear();
        mConnectionState = BluetoothProfile.STATE_CONNECTING;
        // autoConnect false makes a direct connection attempt; getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        mBluetoothGatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(mContext, false, mGattCallback);
        broadcastUpdate(new Intent(ACTION_GATT_CONNECTING));
        // True only means the attempt started; the outcome arrives in onConnectionStateChange.
        return mBluetoothGatt != null;
    }

    public synchronized void disconnect() {
        if (mBluetoothGatt != null) {
            // Only requests the disconnect; state and map are reset when the callback reports
            // STATE_DISCONNECTED.
            mBluetoothGatt.disconnect();
        }
    }

    public synchronized void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        // Set here because any later callback from the closed GATT fails the gatt ==
        // mBluetoothGatt check and cannot update the state.
        mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
        characteristicMap.clear();
        BleServiceConfig.initConfig(null);
    }

    public boolean isConnected() {
        return mConnectionState == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * 向TX写一条命令
     */
    public synchronized boolean writeCharacteristic(byte[] value) {
        BluetoothGattCharacteristic tx = characteristicMap.get(UUID_BLE_SHIELD_TX);
        // Returns false until discovery has put TX in characteristicMap.
        if (mBluetoothGatt == null || tx == null) {
            return false;
        }
        tx.setValue(value);
        // True only means the write started; its status reaches observers through
        // onCharacteristicWrite.
        return mBluetoothGatt.writeCharacteristic(tx);
    }

    public synchronized void readRssi() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.readRemoteRssi();
        }
    }

    public int getMtu() {
        return mtu;
    }

    public synchronized void onSetMtu(int mtu) {
        if (mBluetoothGatt != null) {
            // The result arrives in onMtuChanged, and getMtu keeps the old value until then or
            // after a failure.
            mBluetoothGatt.requestMtu(mtu);
        }
    }

    private void broadcastUpdate(Intent intent) {
        // Limiting the broadcast to the app's own package keeps it from other apps.
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    private void onDataReceived(byte[] data) {
        if (data == null) {
            return;
        }
        Debug.logBleByTag("VLBleService receive", Helper.bytesToHexString(data));
        // Observers run on the GATT callback thread before the broadcast is sent, so a running
        // task sees each packet first.
        for (GattObserver observer : observers) {
            observer.deviceOnCharacteristicChanged(data);
        }
        broadcastUpdate(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, data));
    }

    /**
     * 找到手环的私有服务，打开RX通知；通知打开后（或没有描述符时）发出服务已发现
     */
    private void onServicesReady(BluetoothGatt gatt) {
        UUID_BLE_SHIELD_SERVICE = null;
        for (BluetoothGattService service : gatt.getServices()) {
            String uuid = service.getUuid().toString();
            if (uuid.equalsIgnoreCase(BaseGattAttributes.BLE_SHIELD_SERVICE)
                    || uuid.equalsIgnoreCase(BraceletGattAttributes.SIX_BLE_SHIELD_SERVICE)) {
                UUID_BLE_SHIELD_SERVICE = service.getUuid();
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // Stores the characteristics of every service, not only the matching one.
                characteristicMap.put(characteristic.getUuid(), characteristic);
            }
        }
        BleServiceConfig.initConfig(gatt);
        BluetoothGattCharacteristic rx = characteristicMap.get(UUID_BLE_SHIELD_RX);
        if (rx != null) {
            gatt.setCharacteristicNotification(rx, true);
            BluetoothGattDescriptor descriptor = rx.getDescriptor(UUID.fromString(BaseGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // When the descriptor write starts, the discovered broadcast waits for
                // onDescriptorWrite; otherwise it is sent below, so listeners are not left
                // waiting.
                if (gatt.writeDescriptor(descriptor)) {
                    return;
                }
            }
        }
        // Also reached when RX or its descriptor is missing, so this broadcast does not prove
        // notifications are on.
        broadcastUpdate(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Drops callbacks from a GATT replaced by a later connect or released by close.
            if (gatt != mBluetoothGatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = BluetoothProfile.STATE_CONNECTED;
                broadcastUpdate(new Intent(ACTION_GATT_CONNECTED));
                // The result arrives in onServicesDiscovered, where a failed status produces no
                // discovered broadcast.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
                characteristicMap.clear();
                broadcastUpdate(new Intent(ACTION_GATT_DISCONNECTED));
                // Lets the manager schedule a reconnect if auto-reconnect is on.
                VLBleServiceManager.getInstance().onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt == mBluetoothGatt && status == BluetoothGatt.GATT_SUCCESS) {
                onServicesReady(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt == mBluetoothGatt) {
                // Sent whatever the status, so it also follows a failed descriptor write.
                broadcastUpdate(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // This overload receives the value directly; the one below reads it from the
            // characteristic, and both lead to onDataReceived.
            onDataReceived(value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onDataReceived(characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Write results go only to observers and are never broadcast.
            for (GattObserver observer : observers) {
                observer.deviceOnCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // The RSSI is broadcast without checking status.
            broadcastUpdate(new Intent(ACTION_GATT_RSSI).putExtra(EXTRA_DATA, rssi));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                VLBleService.this.mtu = mtu;
            }
        }
    };
}
