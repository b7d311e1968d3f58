package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 校表: the calibration screen opened from a config row refuses an empty standard-part error, then sends
 * the error for the device and polls the calibration record that the answer names until the gauge has
 * finished it, and shows its zero value.
 */
public class CheckTableTest extends SpcTestBase {

    @Test
    public void calibrationNeedsTheStandardPartErrorThenShowsTheZeroValue() {
        signIn();
        String deviceId = device("外径千分尺甲", "SPC0101", true);
        config(deviceId);
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, "校表");
        CheckTableActivity a = follow(list, CheckTableActivity.class);
        waitForText(a, "外径千分尺甲");
        a.btnOk.performClick();
        waitForToast("标准件误差值不得为零");
        assertEquals("开始校表", a.btnOk.getText().toString());
        assertNull(backend.lastRequest("spcdeviceajusthis/appAjust"));

        a.etDiffience.setText("0.004");
        a.btnOk.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceajusthis/appAjust").body);
        assertEquals("0.004", sent.getString("standardVal"));
        assertEquals(deviceId, sent.getString("deviceId"));
        assertEquals("结束校表", a.btnOk.getText().toString());
        waitFor("the zero value", () -> "0.000".equals(a.tvZero.getText().toString()));
        assertFalse(ShadowToast.showedToast("校表失败"));
    }
}
