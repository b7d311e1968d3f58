package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** 校表: the calibration screen opened from a config row refuses an empty standard-part error. */
public class CheckTableTest extends SpcTestBase {

    @Test
    public void calibrationNeedsTheStandardPartError() {
        signIn();
        backend.add("spc/spcdeviceprojectconfig", MeasureMessageTest.ONLINE);
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, "校表");
        CheckTableActivity a = follow(list, CheckTableActivity.class);
        waitForText(a, "外径千分尺");
        a.btnOk.performClick();
        waitForToast("标准件误差值不得为零");
        assertEquals("开始校表", a.btnOk.getText().toString());
        assertNull(backend.lastRequest("spcdeviceajusthis/appAjust"));
    }
}
