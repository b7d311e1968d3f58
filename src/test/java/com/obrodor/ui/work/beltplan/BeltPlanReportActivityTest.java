package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** 报工记录: the production reports as the work menu opens them, their audits, plan reselection and columns. */
public class BeltPlanReportActivityTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
        backend.add("beltlineplan/beltlineplanreport", BeltPlanReportFlowTest.REPORT.replace("\"reportModel\":1", "\"reportModel\":1,\"status\":0"));
    }

    private BeltPlanReportActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "报工记录");
        Intent next = shadowOf(host).getNextStartedActivity();
        BeltPlanReportActivity a = start(BeltPlanReportActivity.class, next.getExtras());
        waitForText(a, "法兰盘");
        return a;
    }

    private static View row(Activity a) {
        RecyclerView rows = a.findViewById(R.id.lv);
        waitFor("a report row", () -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    @Test
    public void listsThePendingReportsWithTheTabCounts() {
        BeltPlanReportActivity a = open();
        waitForText(a, "待审核(1)");
        assertEquals("0", waitForRequest("beltlineplanreport/list").params.get("status"));
    }

    @Test
    public void auditsTheTickedReports() {
        BeltPlanReportActivity a = open();
        ((CheckBox) row(a).findViewById(R.id.cb_status)).setChecked(true);
        a.findViewById(R.id.btn_muti).performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanreport/batchAudit/71");
    }

    @Test
    public void opensAReportForItsFirstAndSecondAudit() {
        BeltPlanReportActivity a = open();
        row(a).findViewById(R.id.btn_check).performClick();
        Intent audit = nextStarted(a);
        assertEquals(NoBeltplanReportAddActivity.class.getName(), audit.getComponent().getClassName());
        assertTrue(audit.getBooleanExtra("isCheck", false));
        row(a).findViewById(R.id.btn_check2).performClick();
        assertTrue(nextStarted(a).getBooleanExtra("isDoubleCheck", false));
    }

    @Test
    public void deletesAReportAfterItsPreCheck() {
        BeltPlanReportActivity a = open();
        row(a).findViewById(R.id.btn_del).performClick();
        waitForRequest("beltlineplanreport/delPreCheck/71");
        waitFor("the delete's confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanreport/delete/71");
    }

    @Test
    public void reselectsThePlanOfAReport() {
        BeltPlanReportActivity a = open();
        row(a).findViewById(R.id.btn_change).performClick();
        Intent reselect = nextStarted(a);
        assertEquals(BindBeltPlanActivity.class.getName(), reselect.getComponent().getClassName());
        assertTrue(reselect.getBooleanExtra("isChange", false));
    }

    @Test
    public void opensTheColumnSettings() {
        BeltPlanReportActivity a = open();
        clickMenu(a.toolbar, 1);
        assertEquals(DataFieldOrderActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
