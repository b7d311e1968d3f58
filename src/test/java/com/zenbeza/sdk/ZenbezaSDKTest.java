/*
 * Exercises the bracelet SDK directly while the test acts as the device through Robolectric's
 * Bluetooth shadows. setUp enables the adapter, names one remote device, initialises the SDK and
 * registers a GATT observer that copies each characteristic write into writes. A shared
 * BleProgressCallback logs start, finish and failure into events. The helpers form the exchange
 * loop: connectGatt completes the connection the SDK opened, awaitWrite waits for a command among
 * the recorded writes, and deviceSends feeds a reply back through the GATT callback.
 * reconnectBoundDevice chains these into the connected, bound state that the send and unbind tests
 * start from.
 */
package com.zenbeza.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import com.zenbeza.bracelet.bean.BluetoothDeviceBean;
import com.zenbeza.bracelet.bletask.BleProgressCallback;
import com.zenbeza.hw.bleservice.VLBleService;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.profile.BaseGattAttributes;
import com.zenbeza.hw.bleservice.util.Keeper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK against Robolectric's Bluetooth shadows standing in for the bracelet: the test plays the
 * device (scan results, GATT connection, answers fed back through the GATT callback).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZenbezaSDKTest {
    private static final String ADDRESS = "00:11:22:33:AA:BB";
    private static final String NAME = "W030F-0001";

    /**
     * The SDK is reached through getInstance rather than built for each test, which is why
     * tearDown stops its scan and unbinds its service.
     */
    private final ZenbezaSDK sdk = ZenbezaSDK.getInstance();
    /**
     * Copy-on-write lists let await iterate these lists while entries are being appended, possibly
     * from another thread.
     */
    private final List<byte[]> writes = new CopyOnWriteArrayList<>();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic rx;

    /**
     * Keeps a clone of each written value, so a recorded entry stays fixed even if the same array
     * is changed later.
     */
    private final VLBleService.GattObserver writeRecorder = new VLBleService.GattObserver() {
        @Override
        public void deviceOnCharacteristicChanged(byte[] data) {
        }

        @Override
        public void deviceOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Every write the service reports is recorded here, including the writes of the
            // reconnect exchange; tests clear the list when they need only their own writes.
            writes.add(characteristic.getValue().clone());
        }
    };

    /**
     * Shared by the sendSmsRemind tests; finish and failure entries include the object passed in,
     * so the log reads, for example, "finish onSuccess" or "failed -1".
     */
    private final BleProgressCallback callback = new BleProgressCallback() {
        @Override
        public void onStart(Object obj) {
            events.add("start");
        }

        @Override
        public void onProgress(Object obj) {
        }

        @Override
        public void onFinish(Object obj) {
            events.add("finish " + obj);
        }

        @Override
        public void onFailed(Object obj) {
            events.add("failed " + obj);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        // The SDK is initialised with the application before the observer is registered and before
        // any test calls it.
        sdk.init(app);
        VLBleService.registerObserver(writeRecorder);
    }

    @After
    public void tearDown() {
        VLBleService.unregisterObserver(writeRecorder);
        sdk.stopScanDevice();
        VLBleServiceManager.getInstance().unBindService();
    }

    @Test
    public void startScanDeviceReportsEachDeviceOnceThenFinishes() {
        final List<String> found = new ArrayList<>();
        ScanResult result = new ScanResult(device, null, -50, 0L);
        // The result is queued before the scan starts and is also fed to the scan callback by hand
        // below, yet the expected list holds a single device line; this is the each-device-once
        // rule in the test's name.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        sdk.startScanDevice(new ScanDeviceListener() {
            @Override
            public void startScan() {
                found.add("start");
            }

            @Override
            public void scanFindOneDevice(BluetoothDeviceBean bean) {
                found.add(bean.getName() + " " + bean.getAddress() + " " + bean.getRssi());
            }

            @Override
            public void scanFinish() {
                found.add("finish");
            }
        }, 1000);
        // Runs the main-looper work the start posted, so the shadow scanner holds a registered
        // callback afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        ScanCallback scanCallback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        assertEquals(Arrays.asList("start", NAME + " " + ADDRESS + " -50"), found);
        assertTrue(sdk.isScanning());

        // Advancing the clock by the 1000 ms passed to startScanDevice must report finish, clear
        // isScanning and remove the scanner's callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("finish", found.get(found.size() - 1));
        assertFalse(sdk.isScanning());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void bindDeviceAsksTheUserToTapThenCompletesWhenTheBraceletIsTapped() throws Exception {
        sdk.bindDevice(NAME, ADDRESS, new BindDeviceListener() {
            @Override
            public void onClickToBind() {
                events.add("click to bind");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onFail(String error) {
                events.add("fail " + error);
            }
        });
        // bindDevice opened a GATT connection to the device, and connectGatt takes that connection
        // and completes it.
        connectGatt();
        // The bind runs in three steps. The SDK writes a command, and on the reply it asks for a
        // tap while still unbound. A five-byte message from the device then completes the bind and
        // stores the address. Finally the SDK writes the same command that reconnectBoundDevice
        // answers, and it is answered too.
        awaitWrite(0x5a, 0x0b, 0x00, 0x00);
        deviceSends(0x5b, 0x0b, 0x00, 0x00);
        await(() -> events.contains("click to bind"));
        assertFalse(sdk.isHasBindDevice());

        deviceSends(0x5a, 0x0b, 0x00, 0x02, 0x00);
        await(() -> events.contains("complete"));
        assertTrue(sdk.isHasBindDevice());
        assertEquals(ADDRESS, Keeper.getBindDeviceMacAddress(app));
        awaitWrite(0x5a, 0x0b, 0x00, 0x01);
        deviceSends(0x5b, 0x0b, 0x00, 0x01);
        // Only the two listener calls appear, in this order, so no fail entry was logged.
        assertEquals(Arrays.asList("click to bind", "complete"), events);
    }

    @Test
    public void reConnectDeviceFindsTheBoundBraceletAndConnects() throws Exception {
        final List<String> states = new ArrayList<>();
        sdk.registerDeviceStateObserver(new DeviceStateObserver() {
            @Override
            public void connecting() {
                states.add("connecting");
            }

            @Override
            public void connected() {
                states.add("connected");
            }

            @Override
            public void disConnected() {
                states.add("disconnected");
            }

            @Override
            public void blueToothClose() {
                states.add("closed");
            }
        });
        // The observer was registered before the reconnect, so both state changes are captured in
        // order.
        reconnectBoundDevice();
        assertEquals(Arrays.asList("connecting", "connected"), states);
        assertTrue(sdk.isConnected());
    }

    @Test
    public void sendSmsRemindStreamsTheMessageOnceTheDeviceAcknowledgesTheHeader() throws Exception {
        reconnectBoundDevice();
        // Drops the writes left by the reconnect exchange, so index 0 is the reminder's first
        // write.
        writes.clear();
        sdk.sendSmsRemind(callback, "abc", "");
        await(() -> !writes.isEmpty());
        byte[] head = writes.get(0);
        // Only the first nine bytes are compared here; the two bytes after them are checked
        // separately.
        assertArrayEquals(bytes(0x5a, 0x15, 0x00, 0xff, 0x02, 0x00, 0x00, 0x00, 0x03), Arrays.copyOf(head, 9));
        // the header's CRC field carries the CRC-16/CCITT of "abc" (0x514a), not the length
        assertArrayEquals(bytes(0x51, 0x4a), Arrays.copyOfRange(head, 9, 11));
        // After the 200 ms pause there is still just one write, so the SDK holds the message
        // packets back until the header is answered.
        Thread.sleep(200);
        assertEquals(1, writes.size());

        // The acknowledgement releases the stream: the header plus two packets make three writes,
        // and the success finish is logged.
        deviceSends(0x5b, 0x15, 0x00, 0xff, 0x00);
        await(() -> events.contains("finish onSuccess"));
        assertEquals(3, writes.size());
        // first packet: length 3 and the CRC-16/CCITT of "abc" (0x514a)
        assertArrayEquals(bytes(0x5a, 0x05, 0x01, 0x00, 0x03, 0x00, 0x00, 0x51, 0x4a, 0x15), Arrays.copyOf(writes.get(1), 10));
        // The last packet is compared whole: the three text bytes follow its three-byte prefix.
        assertArrayEquals(bytes(0x5a, 0x05, 0xff, 'a', 'b', 'c'), writes.get(2));
        assertEquals("start", events.get(0));
    }

    @Test
    public void sendSmsRemindFailsWhenTheDeviceNeverAcknowledgesTheHeader() throws Exception {
        reconnectBoundDevice();
        writes.clear();
        sdk.sendSmsRemind(callback, "abc", "");
        // No reply is ever sent, so the task must fail on its own; await allows up to eight
        // seconds for a second event.
        await(() -> events.size() > 1);
        assertEquals(Arrays.asList("start", "failed -1"), events);
        // Only the header was written, and no packets follow when the acknowledgement is missing.
        assertEquals(1, writes.size());
    }

    @Test
    public void sendSmsRemindWithoutADeviceFailsAtOnce() throws Exception {
        // No device was connected in this test, so the call fails without writing anything, and
        // with -100 rather than the -1 of a missed acknowledgement.
        sdk.sendSmsRemind(callback, "abc", "");
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("failed -100"), events);
        assertTrue(writes.isEmpty());
    }

    @Test
    public void unBindDeviceTellsTheDeviceAndForgetsIt() throws Exception {
        reconnectBoundDevice();
        sdk.unBindDevice(new UnBindDeviceListener() {
            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onFail(String error) {
                events.add("fail " + error);
            }
        });
        // The unbind command has a fifth byte that the reply leaves out.
        awaitWrite(0x5a, 0x0b, 0x00, 0x03, 0x02);
        deviceSends(0x5b, 0x0b, 0x00, 0x03);
        await(() -> events.contains("complete"));
        assertEquals(Arrays.asList("complete"), events);
        assertFalse(sdk.isHasBindDevice());
        // Unbinding clears the stored address, drops the manager's service and leaves the SDK
        // disconnected.
        assertEquals("", Keeper.getBindDeviceMacAddress(app));
        assertNull(VLBleServiceManager.getInstance().getVLBleService());
        assertFalse(sdk.isConnected());
    }

    /**
     * The app's reconnect of a bound bracelet: a short scan finds it, the SDK connects, and the
     * SDK's confirmation of the bind is answered.
     */
    private void reconnectBoundDevice() throws Exception {
        // The address, name and bound flag are stored, and a scan result is queued, so the SDK's
        // scan finds the bound device.
        Keeper.setBindDeviceMacAddress(app, ADDRESS);
        Keeper.setBindDeviceName(app, NAME);
        Keeper.setUserHasBindBand(app, true);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0L));
        sdk.reConnectDevice();
        // Runs the scan work the reconnect posted, after which the SDK has opened the GATT
        // connection that connectGatt takes.
        shadowOf(Looper.getMainLooper()).idle();
        connectGatt();
        awaitWrite(0x5a, 0x0b, 0x00, 0x01);
        deviceSends(0x5b, 0x0b, 0x00, 0x01);
    }

    /**
     * The bracelet accepts the GATT connection the SDK opened and offers its service.
     */
    private void connectGatt() {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Fails at once instead of polling, because callers idle the main looper first and the
        // connection should already exist.
        assertFalse("the SDK opened no GATT connection", gatts.isEmpty());
        // The latest connection is taken in case more than one has been recorded.
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BaseGattAttributes.BLE_SHIELD_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.fromString(BaseGattAttributes.BLE_SHIELD_TX),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        rx = new BluetoothGattCharacteristic(UUID.fromString(BaseGattAttributes.BLE_SHIELD_RX),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        rx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(BaseGattAttributes.CLIENT_CHARACTERISTIC_CONFIG),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(tx);
        service.addCharacteristic(rx);
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the shadow accept notification setup on RX, the characteristic that deviceSends
        // later uses to deliver replies.
        shadowOf(gatt).allowCharacteristicNotification(rx);
        // The connected state is reported only after the service is discoverable, and idle then
        // runs the callbacks this queued.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void deviceSends(int... data) {
        // The reply goes straight into the callback the SDK gave the GATT, as a notification on RX
        // would.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rx, bytes(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitWrite(int... command) throws Exception {
        final byte[] expected = bytes(command);
        // Looks through every recorded write, not only the latest one, so a matching command still
        // counts after later writes.
        await(() -> {
            for (byte[] write : writes) {
                if (Arrays.equals(expected, write)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Polls for up to 8000 ms. Each round runs everything due on the main looper, checks the
     * condition, then sleeps 5 ms so work on other threads can progress; if the condition is never
     * met, the test fails with "timed out".
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        fail("timed out");
    }

    /**
     * Narrows each int to a byte by keeping its low eight bits: 0x5b stays 91 and 0xff becomes -1,
     * so tests can write every byte as a hex literal.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
