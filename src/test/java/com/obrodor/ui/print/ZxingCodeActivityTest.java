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
        Bundle b = new Bundle();
        b.putString("ids", "1");
        b.putString("code", "deviceQrcodeConfig");
        b.putString("url", NewBaseUrl.company_device_batchCreateQRcode);
        b.putString("name", "devices");
        b.putString("showNames", "数控车床1号");
        return start(ZxingCodeActivity.class, b);
    }

    @Test
    public void showsTheShownLabelFieldsAndConfiguresThem() {
        ZxingCodeActivity screen = open();
        waitForText(screen, "设备名称");
        waitForText(screen, "设备编号");
        assertEquals(null, findText(screen.getWindow().getDecorView(), "所属部门"));

        clickMenu(screen.idToolBar, 0);
        Intent fields = nextStarted(screen);
        assertEquals(DataFieldOrderActivity.class.getName(), fields.getComponent().getClassName());
        assertEquals("deviceQrcodeConfig", fields.getStringExtra("fieldCode"));
    }

    @Test
    public void printsTheChosenDevicesLabels() {
        ZxingCodeActivity screen = open();
        waitForText(screen, "设备编号");
        waitForRequest("batchCreateQRcode");
        waitFor("the labels loaded", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return false;
            return true;
        });
        clickMenu(screen.idToolBar, 1);
        Intent print = nextStarted(screen);
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(Collections.singletonList("数控车床1号<>SB0001"), print.getStringArrayListExtra("contents"));
        assertEquals(1, print.getStringArrayListExtra("name").size());
        assertTrue(print.getStringArrayListExtra("name").get(0).endsWith("/device/1"));
    }
}
