package com.obrodor.ui.print;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.obrodor.AppTestBase;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;

/** The QR label screen as the device list opens it for the chosen devices, with its label fields. */
public class ZxingCodeActivityTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
        backend.add("dynamic/dynamicfield", "{\"code\":\"deviceQrcodeConfig\",\"name\":\"设备名称\",\"fd\":\"deviceName\",\"orderVal\":1,\"displayVal\":0}");
        backend.add("dynamic/dynamicfield", "{\"code\":\"deviceQrcodeConfig\",\"name\":\"设备编号\",\"fd\":\"deviceCode\",\"orderVal\":2,\"displayVal\":0}");
        backend.add("dynamic/dynamicfield", "{\"code\":\"deviceQrcodeConfig\",\"name\":\"所属部门\",\"fd\":\"departmentName\",\"orderVal\":3,\"displayVal\":1}");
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
}
