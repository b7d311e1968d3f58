/*
 * Runs PrintActivity against Robolectric's shadow Bluetooth adapter, with labels() as the extras a
 * caller passes: one label URL and one content line whose fields are joined by <>. Before each
 * start, the test sets whether the adapter is enabled and which devices are bonded. Picking a row
 * in listView1 stores that device's address under BDAddress, and printing works only after that
 * choice. With no bonded device the screen finishes at once; with Bluetooth off it asks for it to
 * be enabled and lists the printers after the result arrives.
 */
package com.obrodor.ui.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/** Label printing on a paired Bluetooth printer (the Zicox SDK stand-in), as the QR code screens start it. */
public class PrintActivityTest extends AppTestBase {

    private Bundle labels() {
        Bundle b = new Bundle();
        // Both lists hold a single entry, so one label is printed.
        b.putStringArrayList("name", new ArrayList<>(Collections.singletonList(backend.base + "/company/device/1")));
        b.putStringArrayList("contents", new ArrayList<>(Collections.singletonList("冲床<>D001<>一车间<>运行")));
        return b;
    }

    @Test
    public void printsTheLabelsOnThePickedPrinter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));

        PrintActivity screen = start(PrintActivity.class, labels());
        clickText(screen, "打印");
        // Printing before a printer is chosen only shows a toast.
        waitForToast("请先选择一个打印机");

        // Row 0 is the only bonded device, so picking it saves 00:11:22:33:44:55 as the printer
        // address.
        shadowOf((ListView) screen.findViewById(R.id.listView1)).performItemClick(0);
        assertEquals("00:11:22:33:44:55", SPUtils.get(app(), "BDAddress", null));
        clickText(screen, "打印");
        waitForToast("打印机正常-------");
        // A successful print closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closesWithoutAPairedPrinter() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrintActivity screen = start(PrintActivity.class, labels());
        // Bluetooth is on but no device is bonded, so there is nothing to list and the screen
        // finishes during start.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void listsThePairedPrintersOnceBluetoothIsSwitchedOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        PrintActivity screen = start(PrintActivity.class, labels());
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        assertFalse(screen.isFinishing());

        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(adapter.getRemoteDevice("00:11:22:33:44:55"))));
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        idle();
        shadowOf((ListView) screen.findViewById(R.id.listView1)).performItemClick(0);
        assertEquals("00:11:22:33:44:55", SPUtils.get(app(), "BDAddress", null));
    }
}
