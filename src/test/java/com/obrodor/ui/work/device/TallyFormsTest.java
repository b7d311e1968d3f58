package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;

/** 点检's forms: the backfill (补登点检) that opens the check form, the device exception form. */
public class TallyFormsTest extends DeviceTestBase {

    @Test
    public void backfilledCheckIsSavedAndAFailedItemOffersARepair() {
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_fill);
        TallyFillActivity fill = next(board, TallyFillActivity.class);
        for (String day : new String[]{fill.yearMonth + "-02", "2024-05-06"}) {
            backend.add("company/devicecheckrecord", "{\"deviceId\":3,\"shiftId\":1,\"departmentId\":2,\"checkStatus\":\"1\",\"createTime\":\"" + day + " 08:30:00\"}");
        }
        fill.list.get(1).setContentAndResult("立式加工中心1号", "3");
        fill.list.get(2).setContentAndResult("白班", "1");
        fill.list.get(2).getList_get().add("08:00");
        int before = requestCount("devicecheckrecord/checkTime");
        fill.getDay();
        waitForRequests("devicecheckrecord/checkTime", before + 1);
        assertEquals("3", backend.lastRequest("devicecheckrecord/checkTime").params.get("deviceId"));
        waitForText(fill, "已点检1次");
        clickText(fill, "3");

        TallyAddActivity a = next(fill, TallyAddActivity.class);
        assertEquals("白班", a.tvShift.getText().toString());
        waitForText(a, "油位检查");
        ((Switch) a.lvResult.getChildAt(0).findViewById(R.id.sw_status)).setChecked(false);
        menu(a, R.id.menu_finish);
        JSONObject saved = sent("devicecheckrecord/v2/save");
        assertEquals("1", saved.getString("fill"));
        assertEquals("1", saved.getString("shiftId"));
        assertEquals("2", saved.getString("departmentId"));
        assertEquals(fill.yearMonth + "-03 08:00:00", saved.getString("createTime"));
        assertEquals("1", saved.getJSONArray("checkResults").getJSONObject(0).getString("passIf"));

        repairOffered(a, "油位检查");
    }

    @Test
    public void exceptionNeedsADeviceAndIsSaved() {
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_add_anomaly);
        TallyAnomalyAddActivity a = next(board, TallyAnomalyAddActivity.class);
        waitFor("reason", () -> "漏油".equals(a.tvAnomalyReason.getText().toString()));
        java.util.List<?> shifts = org.robolectric.util.ReflectionHelpers.getField(a, "shiftDialogList");
        waitFor("the shifts", () -> shifts.size() == 2);
        tap(a.tvShift);
        waitFor("the shift list", () -> dialogWith(R.id.recycleView) != null);
        clickText(dialogWith(R.id.recycleView).getWindow().getDecorView(), "白班(08:00-20:00)");
        assertEquals("1", a.shiftID);
        menu(a, R.id.menu_save);
        waitForToast("请选择设备");
        assertNull(backend.lastRequest("devicecheckrecord/v2/save"));

        tap(a.tvDevice);
        pick("数控车床1号（李四）");
        pick("确定");
        menu(a, R.id.menu_save);
        JSONObject saved = sent("devicecheckrecord/v2/save");
        assertEquals("1", saved.getString("deviceIds"));
        assertEquals("1", saved.getString("shiftId"));
        assertEquals("332", saved.getString("exceptionId"));
    }
}
