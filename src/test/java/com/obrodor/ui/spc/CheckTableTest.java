package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 校表: the calibration screen opened from a config row refuses an empty standard-part error, then sends
 * the error for the device and polls the calibration record that the answer names (2 s apart, five
 * times at most) until it is no longer running: the stand-in has no device, so it stays running.
 */
public class CheckTableTest extends SpcTestBase {

    @Test
    public void calibrationNeedsTheStandardPartErrorThenPollsItsRecord() {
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

        a.etDiffience.setText("0.002");
        a.btnOk.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceajusthis/appAjust").body);
        assertEquals("0.002", sent.getString("standardVal"));
        assertEquals("7", sent.getString("deviceId"));
        assertEquals("结束校表", a.btnOk.getText().toString());
        String hisId = JSON.parseArray(backend.records("spc/spcdeviceajusthis")).getJSONObject(0).getString("id");
        waitFor("校表失败", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return ShadowToast.showedToast("校表失败");
        });
        assertEquals(6, backend.requests().stream().filter(c -> c.path.endsWith("spcdeviceajusthis/info/" + hisId)).count());
    }
}
