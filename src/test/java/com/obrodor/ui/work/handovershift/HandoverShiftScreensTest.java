package com.obrodor.ui.work.handovershift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** 交接班: the handover list (tabs, delete, columns), the handover form from a scanned device, and the detail. */
public class HandoverShiftScreensTest extends MasterDataTestBase {
    private String pendingId;

    @Before
    public void seed() {
        signIn();
        pendingId = add("company/companyhandovershift", "{\"status\":\"0\",\"hoTime\":\"2026-12-01 08:00:00\",\"hoUserName\":\"张三\","
                + "\"beltlineName\":\"一号线\",\"deviceName\":\"数控车床1号\",\"shiftName\":\"白班\",\"departmentName\":\"一车间\","
                + "\"matterNames\":\"清点刀具\",\"createUserName\":\"张三\",\"createTime\":\"2026-12-01 08:00:00\"}");
        add("company/companyhandovershift", "{\"status\":\"1\",\"hoTime\":\"2026-12-02 20:00:00\",\"hoUserName\":\"李四\","
                + "\"beltlineName\":\"二号线\",\"deviceName\":\"空压机1号\",\"shiftName\":\"夜班\"}");
    }

    @Test
    public void listShowsTheHandovers() {
        HandoverShiftActivity a = openMenu("交接班", HandoverShiftActivity.class);
        waitForText(a, "2026-12-01 08:00:00 | 张三");
        waitForText(a, "一号线/数控车床1号");
        a.etSearch.setText("空压机");
        waitFor("the first filtered out", () -> findText(a.getWindow().getDecorView(), "2026-12-01 08:00:00 | 张三") == null);
    }

    @Test
    public void deleteRemovesTheTickedHandovers() {
        HandoverShiftActivity a = openMenu("交接班", HandoverShiftActivity.class);
        waitForText(a, "2026-12-01 08:00:00 | 张三");
        waitLoaded();
        tap(a.btnMuti);
        waitForToast(a.getString(R.string.at_least_one));
        tap(a.cbMuti);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("companyhandovershift/delete/").path.endsWith("/" + pendingId));
    }

    @Test
    public void columnsAreConfiguredOnTheFieldScreen() {
        HandoverShiftActivity a = openMenu("交接班", HandoverShiftActivity.class);
        clickMenu(a.toolbar, 1);
        Intent next = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void formSavesTheScannedDevicesHandover() {
        add("company/companyhandovermatters", "{\"mattersName\":\"清点刀具\",\"companyId\":1}");
        DeviceEntity device = JSON.parseObject("{\"id\":1,\"deviceName\":\"数控车床1号\",\"departmentId\":\"2\",\"departmentName\":\"一车间\","
                + "\"beltlineId\":1,\"beltlineName\":\"一号线\"}", DeviceEntity.class);
        HandoverShiftAddActivity a = Robolectric.buildActivity(HandoverShiftAddActivity.class,
                new Intent(app(), HandoverShiftAddActivity.class).putExtra("deviceBean", device)).setup().get();
        idle();
        field(a, "备注").setText("交接完毕");
        tap(a.btnOk);
        Backend.Call call = waitForRequest("companyhandovershift/save");
        assertEquals("1", call.params.get("deviceId"));
        assertEquals("2", call.params.get("departmentId"));
        assertEquals("交接完毕", call.params.get("remark"));
    }

    @Test
    public void detailShowsTheHandover() {
        HandoverShiftActivity list = openMenu("交接班", HandoverShiftActivity.class);
        clickText(list, "2026-12-01 08:00:00 | 张三");
        HandoverShiftInfActivity a = follow(list, HandoverShiftInfActivity.class);
        waitForText(a, "清点刀具");
        waitForText(a, "白班");
    }
}
