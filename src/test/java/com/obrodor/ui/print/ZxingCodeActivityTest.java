/*
 * Starts the QR label screen with the extras a list screen passes: ids, the field-config code, the
 * batch QR request path, the response key and the shown names. It then checks the fields shown and
 * the data handed to PrintActivity. open() fills in the device case, and the four-argument form
 * covers devices, lines and users alike. printed first waits for the field, the batchCreateQRcode
 * request and every showing dialog to close. Only then does it tap the print item and read the
 * contents extra from the intent that was started.
 */
package com.obrodor.ui.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.obrodor.AppTestBase;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The QR label screen as the device list opens it for the chosen devices: its label fields and their printing. */
public class ZxingCodeActivityTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /** The extras DeviceActivity.printQrCode puts. */
    private static ZxingCodeActivity open() {
        return open("deviceQrcodeConfig", NewBaseUrl.company_device_batchCreateQRcode, "devices", "1");
    }

    /** The extras that the device, line and person lists put for the chosen records. */
    private static ZxingCodeActivity open(String code, String url, String name, String ids) {
        Bundle b = new Bundle();
        b.putString("ids", ids);
        b.putString("code", code);
        b.putString("url", url);
        b.putString("name", name);
        // The same shown name is passed for every record type, yet each label's contents come from
        // the loaded records.
        b.putString("showNames", "数控车床1号");
        return start(ZxingCodeActivity.class, b);
    }

    @Test
    public void showsTheShownLabelFieldsAndConfiguresThem() {
        ZxingCodeActivity screen = open();
        waitForText(screen, "设备名称");
        waitForText(screen, "设备编号");
        // A field outside the configured set, 所属部门, must not appear.
        assertEquals(null, findText(screen.getWindow().getDecorView(), "所属部门"));

        // Menu item 0 opens field ordering, which is given the same config code the screen was
        // started with.
        clickMenu(screen.idToolBar, 0);
        Intent fields = nextStarted(screen);
        assertEquals(DataFieldOrderActivity.class.getName(), fields.getComponent().getClassName());
        assertEquals("deviceQrcodeConfig", fields.getStringExtra("fieldCode"));
    }

    @Test
    public void printsTheChosenDevicesLinesAndPeoplesLabels() {
        // Each label's content is the record's name and number joined with <>; for device 1 that
        // is 数控车床1号<>SB0001.
        assertEquals(Collections.singletonList("数控车床1号<>SB0001"), printed(open(), "设备编号"));
        assertEquals(Collections.singletonList("二号线<>CX0002"), printed(open("appBeltlineQrCodeConfig", NewBaseUrl.company_belt_batchCreateQRcode, "beltlines", "2"), "产线编号"));
        assertEquals(Collections.singletonList("李四<>YG0002"), printed(open("appUserQrCodeConfig", NewBaseUrl.sys_user_batchCreateQRcode_v2, "users", "2"), "工号"));
    }

    /** The label texts that 打印 hands to the printer screen, once the labels and their fields have loaded. */
    private java.util.List<String> printed(ZxingCodeActivity screen, String field) {
        waitForText(screen, field);
        waitForRequest("batchCreateQRcode");
        waitFor("the labels loaded", () -> {
            // The check keeps polling while any shown dialog is still showing.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
            return true;
        });
        clickMenu(screen.idToolBar, 1);
        Intent print = nextStarted(screen);
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        // One label name is handed over per chosen id; each case here passes a single id.
        assertEquals(1, print.getStringArrayListExtra("name").size());
        return print.getStringArrayListExtra("contents");
    }
}
