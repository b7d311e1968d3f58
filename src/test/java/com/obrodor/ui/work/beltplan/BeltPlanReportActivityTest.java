/*
 * Exercises the 报工记录 list against the test backend. setUp signs in, adds an audited plan of 600
 * that already counts 40, and adds a report of 40 on it, keeping both ids. Each test opens the
 * list through the work menu with open() and acts on the first row from row(). Tests then check
 * the requests the screen sent with their params, and the stored records read with field, such as
 * the report's status or the plan's completedCount. Flows that leave the list follow the started
 * intent into the next screen, and the report form is filled through
 * NoBeltplanReportAddTest.steps.
 */
package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 报工记录: the production reports as the work menu opens them, their audits, plan reselection and columns. */
public class BeltPlanReportActivityTest extends PlansTestBase {
    /**
     * Ids of the seeded plan and report, as the backend's add answered them; later checks compare
     * stored fields against them.
     */
    private String plan, report;

    /** A pending report of 40 on an audited plan of 一号线, as 报工 saves it (the plan counts it). */
    @Before
    public void setUp() {
        signIn();
        plan = linePlan(1, 1, 600, 40);
        // The report has no status field, yet it lists on the pending tab (待审核(1)); fastjson
        // parses the answer and only its id is kept.
        report = JSON.parseObject(backend.add("beltlineplan/beltlineplanreport", "{\"baseId\":" + plan + ",\"batchNum\":\"P0506\",\"completedCount\":40,\"qualifiedCount\":40,"
                + "\"reuseCount\":0,\"remakeCount\":0,\"bescrappedCount\":0,\"blameCount\":0,\"wasteCount\":0,\"reportUserId\":1,\"createUserId\":1,"
                + "\"startTime\":\"2024-05-06 08:00:00\",\"endTime\":\"2024-05-06 17:00:00\",\"updateTime\":\"2024-05-06 17:00:00\"}")).getString("id");
    }

    private BeltPlanReportActivity open() {
        BeltPlanReportActivity a = openMenu("报工记录", BeltPlanReportActivity.class);
        // Waiting for the product name and then for the load means rows exist before any test
        // reaches into the list.
        waitForText(a, "法兰盘");
        waitLoaded();
        return a;
    }

    private static View row(Activity a) {
        RecyclerView rows = a.findViewById(R.id.lv);
        // Polls until the RecyclerView has laid out a child and returns the first one, which is
        // the seeded report unless a test adds another.
        waitFor("a report row", () -> rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    @Test
    public void listsThePendingReportsWithTheTabCounts() {
        BeltPlanReportActivity a = open();
        waitForText(a, "待审核(1)");
        waitForText(a, "批次号");
        waitForText(a, "P0506");
        // The first load asks for status 0, the pending tab.
        assertEquals("0", waitForRequest("beltlineplanreport/list").params.get("status"));
    }

    /** A report not finished yet, without its 完工时间, lists beside the finished one, whose time shows to the minute. */
    @Test
    public void listsAReportWithoutItsFinishTime() {
        // A second report with zero counts and no endTime, started a day later.
        backend.add("beltlineplan/beltlineplanreport", "{\"baseId\":" + plan + ",\"batchNum\":\"P0507\",\"completedCount\":0,\"qualifiedCount\":0,\"reportUserId\":1,\"createUserId\":1,"
                + "\"startTime\":\"2024-05-07 08:00:00\",\"updateTime\":\"2024-05-07 08:00:00\"}");
        BeltPlanReportActivity a = open();
        waitForText(a, "P0507");
        // The finished report's endTime of 17:00:00 is shown cut to 17:00.
        waitForText(a, "2024-05-06 17:00");
    }

    @Test
    public void auditsTheTickedReports() {
        BeltPlanReportActivity a = open();
        ((CheckBox) row(a).findViewById(R.id.cb_status)).setChecked(true);
        // Lets the checkbox change settle before the layout checks and the batch tap.
        idle();
        besideEachOther(a.findViewById(R.id.et_search), a.findViewById(R.id.tv_select));
        // The multi-select checkbox must sit beside the container that holds the batch button, not
        // only beside the button itself.
        besideEachOther(a.findViewById(R.id.cb_muti), (android.view.View) a.findViewById(R.id.btn_muti).getParent());
        a.findViewById(R.id.btn_muti).performClick();
        idle();
        // The batch action asks for confirmation first; nothing is sent until the positive button
        // is pressed.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The batch audit puts the ticked report's id in the path.
        waitForRequest("beltlineplanreport/batchAudit/" + report);
        waitForText(a, "已审核(1)");
    }

    @Test
    public void auditsAReportThroughItsFormAndOpensItsSecondAudit() {
        BeltPlanReportActivity a = open();
        row(a).findViewById(R.id.btn_check).performClick();
        // The row's check button starts the form in audit mode, marked by the isCheck extra.
        Intent audit = nextStarted(a);
        assertTrue(audit.getBooleanExtra("isCheck", false));
        NoBeltplanReportAddActivity form = run(audit, NoBeltplanReportAddActivity.class);
        // Audits with a verified qualified count of 38 against the reported 40.
        NoBeltplanReportAddTest.steps(form, "38");
        assertEquals("38", waitForRequest("beltlineplanreport/audit").params.get("verifyQualifiedCount"));
        // Stored status 1 means audited; this polls because the save completes asynchronously.
        waitFor("the report audited", () -> "1".equals(field("beltlineplan/beltlineplanreport", report, "status")));
        // Once audited, the same row offers the second audit, whose intent carries isDoubleCheck.
        row(a).findViewById(R.id.btn_check2).performClick();
        assertTrue(nextStarted(a).getBooleanExtra("isDoubleCheck", false));
    }

    @Test
    public void deletesAReportAfterItsPreCheck() {
        BeltPlanReportActivity a = open();
        row(a).findViewById(R.id.btn_del).performClick();
        // Deleting first asks the server for a pre-check on this report, and only then shows the
        // confirmation dialog.
        waitForRequest("beltlineplanreport/delPreCheck/" + report);
        waitFor("the delete's confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanreport/delete/" + report);
        // Removing the report takes its 40 back from the plan, leaving 0.
        waitFor("the plan's count taken back", () -> "0".equals(field(PLANS, plan, "completedCount")));
    }

    /** 编辑 from the report's detail: the plan's count follows the edited count. */
    @Test
    public void editsAReportsCountsAndItsPlanFollows() {
        BeltPlanReportActivity a = open();
        row(a).performClick();
        BeltPlanReportInfActivity detail = follow(a, BeltPlanReportInfActivity.class);
        waitForText(detail, "P0506");
        // Menu item 0 of the detail toolbar opens the form for editing.
        clickMenu(detail.toolbar, 0);
        NoBeltplanReportAddTest.steps(follow(detail, NoBeltplanReportAddActivity.class), "30");
        waitForRequest("beltlineplanreport/update");
        // The report goes from 40 to 30; the plan's 40 moves by the difference of -10 to 30.
        waitFor("the plan's count moved by the difference", () -> "30".equals(field(PLANS, plan, "completedCount")));
    }

    /** 重选计划 lists the line's plans below its rows; the one chosen (touched on a 320×470 dp screen) becomes the report's plan. */
    @Test
    public void movesAReportToAnotherPlanOfItsLine() {
        String other = linePlan(1, 1, 300, 0);
        BeltPlanReportActivity a = open();
        row(a).findViewById(R.id.btn_change).performClick();
        BindBeltPlanActivity plans = follow(a, BindBeltPlanActivity.class);
        // The plan list must have loaded before settle and the touch, or the row would not exist
        // yet.
        waitForRequest("beltlineplanbase/onlyList");
        settle();
        touch(waitForText(plans, "300.0"));
        touch(plans.findViewById(R.id.btn2));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // change2HasPlan carries the report's id and the chosen plan as its new baseId.
        Map<String, String> sent = waitForRequest("beltlineplanreport/change2HasPlan").params;
        assertEquals(report, sent.get("id"));
        assertEquals(other, sent.get("baseId"));
        waitFor("the report moved", () -> other.equals(field("beltlineplan/beltlineplanreport", report, "baseId")));
        // The 40 leaves the old plan (40 to 0) and lands on the new one (0 to 40).
        assertEquals("0", field(PLANS, plan, "completedCount"));
        assertEquals("40", field(PLANS, other, "completedCount"));
    }

    /**
     * 重选计划 → the blank entry → 提交: the report is one without a plan, its mark reads 无 and its counts leave the plan;
     * 重选计划 → the plan: they come back, the mark reads 产 again.
     */
    @Test
    public void turnsAReportIntoOneWithoutAPlanAndBack() {
        BeltPlanReportActivity a = open();
        row(a).findViewById(R.id.btn_change).performClick();
        BindBeltPlanActivity plans = follow(a, BindBeltPlanActivity.class);
        waitForRequest("beltlineplanbase/onlyList");
        settle();
        RecyclerView rows = plans.findViewById(R.id.lv);
        // The last row of the plan list is the blank entry, meaning no plan.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        tap(plans, R.id.btn2);
        // With the blank entry chosen, btn2 opens the reselect screen instead of a confirmation
        // dialog.
        BeltPlanReportReselectActivity reselect = follow(plans, BeltPlanReportReselectActivity.class);
        tap(reselect, R.id.btn_submit);
        waitForRequest("beltlineplanreport/change2NoPlan");
        // reportModel 3 is how the stored report is marked as one without a plan.
        waitFor("the report without plan", () -> "3".equals(field("beltlineplan/beltlineplanreport", report, "reportModel")));
        assertEquals("0", field(PLANS, plan, "completedCount"));
        // Reopens the list so the row's mark is read from a fresh load.
        BeltPlanReportActivity again = openMenu("报工记录", BeltPlanReportActivity.class);
        waitLoaded();
        waitFor("its mark", () -> "无".equals(((android.widget.TextView) row(again).findViewById(R.id.sb)).getText().toString()));

        tap(row(again).findViewById(R.id.btn_change));
        BindBeltPlanActivity back = follow(again, BindBeltPlanActivity.class);
        // 600.0 picks the report's original plan.
        clickText(back, "600.0");
        tap(back, R.id.btn2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the report on its plan", () -> plan.equals(field("beltlineplan/beltlineplanreport", report, "baseId")));
        // The 40 is counted on the plan again.
        assertEquals("40", field(PLANS, plan, "completedCount"));
        BeltPlanReportActivity last = openMenu("报工记录", BeltPlanReportActivity.class);
        waitLoaded();
        waitFor("its mark", () -> "产".equals(((android.widget.TextView) row(last).findViewById(R.id.sb)).getText().toString()));
    }

    @Test
    public void opensTheColumnSettings() {
        BeltPlanReportActivity a = open();
        // Menu item 1 starts DataFieldOrderActivity; only the started component is checked, the
        // screen is not driven.
        clickMenu(a.toolbar, 1);
        assertEquals(DataFieldOrderActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
