/*
 * Drives the bracelet screens while the test acts as the bracelet through Robolectric's Bluetooth
 * shadows. setUp grants location permissions, enables the default adapter and names one remote
 * device. connect takes the GATT connection the SDK opened, gives it a service with a write and a
 * notify characteristic, and reports it connected. braceletAnswers waits for a given command to be
 * written, then feeds a reply back through the GATT callback. connectedMainScreen chains these
 * steps to reach a connected BleMainActivity for a bound bracelet, and tearDown stops the scan and
 * unbinds the service reached through getInstance.
 */
package com.obrodor.veclinkble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.zenbeza.bracelet.bean.BluetoothDeviceBean;
import com.zenbeza.hw.bleservice.VLBleServiceManager;
import com.zenbeza.hw.bleservice.profile.BaseGattAttributes;
import com.zenbeza.hw.bleservice.util.Keeper;
import com.zenbeza.sdk.ZenbezaSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The bracelet screens against Robolectric's Bluetooth shadows, the test playing the bracelet: it is
 * found by a scan, accepts the GATT connection and answers the SDK's commands.
 */
public class BraceletTest extends AppTestBase {
    private static final String ADDRESS = "00:11:22:33:AA:BB";
    private static final String NAME = "W030F-0001";

    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic rx;

    @Before
    public void setUp() {
        // Both location permissions are granted before any screen starts, so each test begins with
        // them already held.
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The scan results and GATT connections in every test refer to this one shadowed device
        // object.
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
    }

    @After
    public void tearDown() {
        // The SDK and the service manager are reached through getInstance, so a scan or service
        // that one test left running would still be there in the next test; both are shut down
        // here.
        ZenbezaSDK.getInstance().stopScanDevice();
        VLBleServiceManager.getInstance().unBindService();
    }

    /** The bracelet accepts the connection the SDK opened and offers its service. */
    private void connect() {
        // The SDK opens the connection on its own schedule, so the test polls until the shadow
        // device has recorded a GATT connection.
        waitFor("a GATT connection", () -> !shadowOf(device).getBluetoothGatts().isEmpty());
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // The latest connection is taken in case more than one has been recorded.
        gatt = gatts.get(gatts.size() - 1);
        // The UUIDs come from the same BaseGattAttributes constants the SDK uses. TX accepts
        // writes, and RX notifies and carries the client configuration descriptor.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BaseGattAttributes.BLE_SHIELD_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        rx = new BluetoothGattCharacteristic(UUID.fromString(BaseGattAttributes.BLE_SHIELD_RX),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        rx.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(BaseGattAttributes.CLIENT_CHARACTERISTIC_CONFIG),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BaseGattAttributes.BLE_SHIELD_TX),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the shadow accept notification setup on RX, the characteristic through which
        // braceletSends later delivers every reply.
        shadowOf(gatt).allowCharacteristicNotification(rx);
        // The connected state is reported last, once the service is discoverable, and idle then
        // runs the callbacks queued on the main looper.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    /** The bracelet answers once the SDK's task has written its command (the SDK runs its tasks one after another). */
    private void braceletAnswers(byte[] command, int... answer) {
        // Compares against the last bytes the shadow GATT saw written, so a reply is never fed in
        // ahead of the command it answers.
        waitFor("the command " + Arrays.toString(command), () -> Arrays.equals(command, shadowOf(gatt).getLatestWrittenBytes()));
        braceletSends(answer);
    }

    private void braceletSends(int... data) {
        // The values are taken as ints so that hex literals above 0x7f need no casts; the
        // narrowing cast keeps the low eight bits, so 0xff becomes the byte -1.
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) bytes[i] = (byte) data[i];
        // The reply is delivered by calling the GATT callback directly, the way a notification on
        // RX would arrive; idle then runs any main-looper work that the reply posted.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, rx, bytes);
        idle();
    }

    /** A bound bracelet that the SDK has reconnected to. */
    private BleMainActivity connectedMainScreen() {
        // Stores the bracelet as already bound and queues a scan result for the device, so a scan
        // started from now on reports it.
        Keeper.setBindDeviceMacAddress(app(), ADDRESS);
        Keeper.setBindDeviceName(app(), NAME);
        Keeper.setUserHasBindBand(app(), true);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0L));
        BleMainActivity screen = start(BleMainActivity.class);
        waitForText(screen, "设备正在连接");
        connect();
        // The screen is expected to show 设备已连接 only after this command and reply exchange.
        braceletAnswers(new byte[]{0x5a, 0x0b, 0x00, 0x01}, 0x5b, 0x0b, 0x00, 0x01);
        waitForText(screen, "设备已连接");
        return screen;
    }

    @Test
    public void listShowsScannedBraceletsAndBindsTheTappedOne() {
        BleDeviceListActivity list = start(BleDeviceListActivity.class);
        // The list screen's scan registered this callback with the shadow scanner, and calling
        // onScanResult on it stands in for the bracelet being found.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0L));
        waitForText(list, NAME);
        // Tapping the first row must start BindBraceletActivity with the tapped device in a
        // BluetoothDeviceBean extra, keyed by the bean's simple class name.
        shadowOf((ListView) list.findViewById(R.id.listView)).performItemClick(0);
        Intent bind = nextStarted(list);
        assertEquals(BindBraceletActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(ADDRESS, ((BluetoothDeviceBean) bind.getParcelableExtra(BluetoothDeviceBean.class.getSimpleName())).getAddress());
    }

    @Test
    public void bindingAsksForATapThenOpensTheBraceletScreen() {
        Bundle b = new Bundle();
        // The bind screen receives its device under the same key that the list screen uses when it
        // passes the device on.
        b.putParcelable(BluetoothDeviceBean.class.getSimpleName(), new BluetoothDeviceBean(device, -50));
        BindBraceletActivity screen = start(BindBraceletActivity.class, b);
        connect();
        braceletAnswers(new byte[]{0x5a, 0x0b, 0x00, 0x00}, 0x5b, 0x0b, 0x00, 0x00);
        waitForText(screen, "请敲击手环,绑定设备");
        // This message is sent without any command before it, after the tap prompt, and the test
        // expects it to finish the bind.
        braceletSends(0x5a, 0x0b, 0x00, 0x02, 0x00);
        // Advances the main looper's clock by 1.5 s, so that delayed work posted within that time
        // runs before the next started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent main = nextStarted(screen);
        assertEquals(BleMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with the flag telling it that it came from binding, and the
        // SDK singleton now reports a bound device.
        assertTrue(main.getBooleanExtra("fromBindActibity", false));
        assertTrue(ZenbezaSDK.getInstance().isHasBindDevice());
    }

    @Test
    public void braceletScreenShowsTheConnectionAndDisconnects() {
        BleMainActivity screen = connectedMainScreen();
        clickText(screen, "断开连接");
        waitForText(screen, "重新连接");
        // Beyond the label change, the shadow GATT itself must no longer be connected.
        assertFalse(shadowOf(gatt).isConnected());
    }

    @Test
    public void braceletScreenSendsATestReminder() {
        BleMainActivity screen = connectedMainScreen();
        clickText(screen, "发送测试提醒");
        waitForText(screen, "开始发送短信提醒");
        // the screen sends the reminder twice; the bracelet acknowledges each header
        for (int i = 0; i < 2; i++) {
            // Byte 1 of the latest write tells the header apart from the packets here; each round
            // answers one header and then waits for its packets before the next round.
            waitFor("a reminder header", () -> shadowOf(gatt).getLatestWrittenBytes()[1] == 0x15);
            braceletSends(0x5b, 0x15, 0x00, 0xff, 0x00);
            waitFor("the reminder packets", () -> shadowOf(gatt).getLatestWrittenBytes()[1] == 0x05);
        }
        waitForText(screen, "发送短信提醒完成");
    }

    @Test
    public void braceletScreenUnbindsAndReturnsToTheList() {
        BleMainActivity screen = connectedMainScreen();
        clickText(screen, "解除绑定");
        // The unbind command carries a fifth byte that the reply does not repeat. After the reply,
        // the list is started with isFromBleMain set and the SDK no longer reports a bound device.
        braceletAnswers(new byte[]{0x5a, 0x0b, 0x00, 0x03, 0x02}, 0x5b, 0x0b, 0x00, 0x03);
        waitForText(screen, "解绑成功");
        Intent list = nextStarted(screen);
        assertTrue(list.getBooleanExtra("isFromBleMain", false));
        assertFalse(ZenbezaSDK.getInstance().isHasBindDevice());
    }
}
