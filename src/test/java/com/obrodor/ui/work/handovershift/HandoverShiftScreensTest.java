/*
 * Covers the 交接班 screens after signIn() against the seeded backend: the list with its search,
 * batch delete and column menu, the form reached by scanning device 1, and the detail screen. The
 * form test saves a handover and then finds it on the list by its remark, so it relies on the list
 * reading what the save stored.
 */
package com.obrodor.ui.work.handovershift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.scan.ScanDeviceEmptyActivity;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 交接班: the handover list (tabs, delete, columns), the handover form from a scanned device, and the detail. */
public class HandoverShiftScreensTest extends MasterDataTestBase {
    @Before
    public void session() {
        // Runs before every test, so each test opens its screens signed in.
        signIn();
    }

    @Test
    public void listShowsTheHandovers() {
        HandoverShiftActivity a = openMenu("交接班", HandoverShiftActivity.class);
        waitForText(a, "2026-12-01 08:00:00 | 张三");
        waitForText(a, "一号线/数控车床1号");
        a.etSearch.setText("空压机");
        // Searching for another device's name must drop the seeded handover of 张三 from the list.
        waitFor("the first filtered out", () -> findText(a.getWindow().getDecorView(), "2026-12-01 08:00:00 | 张三") == null);
    }

    @Test
    public void deleteRemovesTheTickedHandovers() {
        HandoverShiftActivity a = openMenu("交接班", HandoverShiftActivity.class);
        waitForText(a, "2026-12-01 08:00:00 | 张三");
        waitLoaded();
        // With nothing ticked, the batch button only shows the at_least_one toast. Ticking cbMuti
        // first lets the second tap ask for confirmation.
        tap(a.btnMuti);
        waitForToast(a.getString(R.string.at_least_one));
        tap(a.cbMuti);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The delete request's path must end in /1.
        assertTrue(waitForRequest("companyhandovershift/delete/").path.endsWith("/1"));
    }

    @Test
    public void columnsAreConfiguredOnTheFieldScreen() {
        HandoverShiftActivity a = openMenu("交接班", HandoverShiftActivity.class);
        // Toolbar item 1 starts the column order screen.
        clickMenu(a.toolbar, 1);
        Intent next = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void formSavesTheScannedDevicesHandover() {
        // Scanning the backend's device 1 address opens the scan screen, and its 交接班 entry leads
        // to the form.
        ScanDeviceEmptyActivity scanned = scan(backend.base + "/device/1", ScanDeviceEmptyActivity.class);
        clickText(scanned, "交接班");
        HandoverShiftAddActivity a = follow(scanned, HandoverShiftAddActivity.class);
        // The form fills in the first matter by name, 清理铁屑, once it has loaded.
        waitFor("the first matter by name", () -> "清理铁屑".equals(field(a, "交接事项").getText().toString()));
        tap(field(a, "交接事项"));
        pick("清点刀具");
        assertEquals("清点刀具", field(a, "交接事项").getText().toString());
        field(a, "备注").setText("交接完毕");
        releaseTapGuards();
        tap(a.btnOk);
        Backend.Call call = waitForRequest("companyhandovershift/save");
        // The save must carry the scanned device 1 and department 2, with the remark typed above.
        assertEquals("1", call.params.get("deviceId"));
        assertEquals("2", call.params.get("departmentId"));
        assertEquals("交接完毕", call.params.get("remark"));
        HandoverShiftActivity list = openMenu("交接班", HandoverShiftActivity.class);
        // Searching by the new remark must leave only the saved handover, which then opens in the
        // detail screen with its matter 清点刀具.
        list.etSearch.setText("交接完毕");
        waitFor("only the new one", () -> findText(list.getWindow().getDecorView(), "2026-12-01 08:00:00 | 张三") == null);
        clickText(list, "一号线/数控车床1号");
        HandoverShiftInfActivity inf = follow(list, HandoverShiftInfActivity.class);
        waitForText(inf, "清点刀具");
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
