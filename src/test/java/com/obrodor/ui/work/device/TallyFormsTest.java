package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;

/** 点检's forms: the backfill (补登点检) that opens the check form, the device exception form. */
public class TallyFormsTest extends DeviceTestBase {

    @Test
    public void exceptionNeedsAShiftAndIsSaved() {
        String reason = JSON.parseObject(backend.add("sys/dictionarydata",
                "{\"dictType\":\"device_check_exception_items\",\"dataStatus\":\"0\",\"dictValue\":\"设备停机\"}")).getString("id");
        TallyActivity board = open(TallyActivity.class, "msg", "点检");
        menu(board, R.id.menu_add_anomaly);
        TallyAnomalyAddActivity a = next(board, TallyAnomalyAddActivity.class);
        waitFor("reason", () -> "设备停机".equals(a.tvAnomalyReason.getText().toString()));
        menu(a, R.id.menu_save);
        waitForToast("请选择班次");
        assertNull(backend.lastRequest("devicecheckrecord/v2/save"));

        a.shiftID = "1";
        a.deviceIds = "1,2";
        menu(a, R.id.menu_save);
        JSONObject saved = sent("devicecheckrecord/v2/save");
        assertEquals("1,2", saved.getString("deviceIds"));
        assertEquals("1", saved.getString("shiftId"));
        assertEquals(reason, saved.getString("exceptionId"));
    }
}
