/*
 * Exercises the no-plan report screens against a backend that holds one pending report seeded
 * before each test. The tests cover bulk audit and delete across the pending and audited tabs, and
 * auditing one report with counts taken from the seed. They also cover the detail and its edit,
 * the add form's checks and save, a night shift's end time, and column settings per tab. Saves are
 * compared with the seeded id or counted with requestCount, so that the request checked is the one
 * the screen made. The formRow and tapRow helpers find add-form rows by their title text.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 无计划报工: reports by tab, bulk audit, delete, auditing one with its verified counts, and the detail. */
public class NoPlanReportTest extends WorkshopTestBase {
    static final String COL = "devicehouse/noplanreport";
    private String id;

    @Before
    public void seed() {
        signIn();
        // The seed reports 10 completed, 9 qualified and 1 to scrap. The audit and edit tests
        // expect 9 and 10 to come back unchanged, and the detail test expects its description
        // text.
        id = send(backend, COL + "/v2/save", "{\"departmentId\":\"2\",\"productId\":\"1\",\"compositeOrderIds\":\"1\",\"beltlineId\":\"1\",\"opUserId\":\"2\",\"shiftId\":\"1\","
                + "\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-01 18:00:00\",\"operationTimes\":\"2\",\"reportAddDesc\":\"夜班补报\",\"completedCount\":\"10\","
                + "\"qualifiedCount\":\"9\",\"bescrappedCount\":\"1\",\"scrappedCount\":\"0\",\"wasteCount\":\"0\",\"remakeCount\":\"0\",\"reuseCount\":\"0\"}");
    }

    @Test
    public void bulkAuditAndDelete() {
        NoPlanReportActivity a = openMenu("无计划报工", NoPlanReportActivity.class);
        waitForText(a, "一号线");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        // After the bulk audit is confirmed, the list reloads, so later text checks see the new
        // tab counts.
        confirmAndReload("noplanreport/v2/list");
        assertTrue(waitForRequest("noplanreport/v2/batchVerifyByIds/").path.endsWith("/" + id));
        waitForText(a, "待审核(0)");
        // The audited report leaves the pending tab, so the audited tab (rlSelect1) is opened to
        // find and delete it there.
        a.rlSelect1.performClick();
        waitForText(a, "一号线");
        a.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirm();
        assertTrue(waitForRequest("noplanreport/v2/delete/").path.endsWith("/" + id));
    }

    @Test
    public void aPendingRowCanBeCheckedAfterTheAuditedTab() {
        send(backend, COL + "/v2/batchVerifyByIds/" + send(backend, COL + "/v2/save", "{\"beltlineId\":\"2\",\"shiftId\":\"1\"}"), "{}");
        NoPlanReportActivity a = openMenu("无计划报工", NoPlanReportActivity.class);
        waitForText(a, "一号线");
        a.rlSelect1.performClick();
        waitForText(a, "二号线");
        a.rlSelect0.performClick();
        waitForText(a, "一号线");
        // Going back to the pending tab must show the checkbox again on the pending row, even
        // after the audited tab was shown.
        assertEquals(android.view.View.VISIBLE, a.lv.getChildAt(0).findViewById(R.id.cb_status).getVisibility());
    }

    @Test
    public void auditOneWithVerifiedCounts() {
        NoPlanReportActivity list = openMenu("无计划报工", NoPlanReportActivity.class);
        waitForText(list, "一号线");
        list.lv.getChildAt(0).findViewById(R.id.btn_check).performClick();
        NoPlanReportCheckActivity a = follow(list, NoPlanReportCheckActivity.class);
        // The tap guards are released so the submit press is taken.
        releaseTapGuards();
        a.btnSubmit.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("noplanreport/v2/appVerify").body);
        assertEquals(id, sent.getString("id"));
        // Nothing is typed on the audit screen, so the verified counts are the seed's 9 qualified
        // and 10 completed, sent as strings while shiftId is read as an int.
        assertEquals("9", sent.getString("verifyQualifiedCount"));
        assertEquals("10", sent.getString("verifyCompletedCount"));
        assertEquals(1, sent.getIntValue("shiftId"));
    }

    @Test
    public void detailAndEdit() {
        NoPlanReportActivity list = openMenu("无计划报工", NoPlanReportActivity.class);
        waitForText(list, "一号线");
        list.lv.getChildAt(0).performClick();
        NoPlanReportInfActivity a = follow(list, NoPlanReportInfActivity.class);
        waitForText(a, "夜班补报");
        waitForText(a, "白班");
        waitForText(a, "粗车");
        waitForText(a, "一车间");
        waitForText(a, "采集数量：0");
        clickMenu(a.toolbar, 0);
        NoplanReportEditActivity edit = follow(a, NoplanReportEditActivity.class);
        releaseTapGuards();
        edit.btnSubmit.performClick();
        // The update goes out as request parameters, not a JSON body like appVerify.
        java.util.Map<String, String> sent = waitForRequest("noplanreport/v2/update").params;
        assertEquals(id, sent.get("id"));
        assertEquals("9", sent.get("qualifiedCount"));
        // The gathered count is 0, matching the 采集数量：0 shown on the detail.
        assertEquals("0", sent.get("gatherCount"));
    }

    @Test
    public void addChecksRequiredFields() {
        NoPlanReportActivity list = openMenu("无计划报工", NoPlanReportActivity.class);
        clickMenu(list.toolbar, 0);
        NoplanReportAddActivity a = follow(list, NoplanReportAddActivity.class);
        waitForRequest("noplanreport/v2/getInitData");
        releaseTapGuards();
        a.btnSubmit.performClick();
        waitForToast("品名不能为空");
    }

    @Test
    public void addANewReportWithItsLineOperatorAndShift() {
        // The earlier saves, the seed's included, are counted first, so waitForNext returns the
        // form's own save.
        int saves = requestCount("noplanreport/v2/save");
        NoPlanReportActivity list = openMenu("无计划报工", NoPlanReportActivity.class);
        clickMenu(list.toolbar, 0);
        NoplanReportAddActivity a = follow(list, NoplanReportAddActivity.class);
        waitForRequest("noplanreport/v2/getInitData");
        settle();
        tapRow(a, "品名");
        pick("法兰盘");
        tapRow(a, "产线名称");
        pick("一号线");
        tapRow(a, "操作工");
        pick("李四");
        tapRow(a, "班次");
        pick("白班");
        settle(); // the gathered count that the line and shift bring fills 合格数量 before it is typed
        ((android.widget.EditText) formRow(a, "合格数量").findViewById(R.id.et_content)).setText("9");
        ((android.widget.EditText) formRow(a, "完工数量").findViewById(R.id.et_content)).setText("10");
        releaseTapGuards();
        a.btnSubmit.performClick();
        java.util.Map<String, String> sent = waitForNext("noplanreport/v2/save", saves).params;
        assertEquals("2", sent.get("opUserId"));
        assertEquals("1", sent.get("beltlineId"));
        assertEquals("1", sent.get("shiftId"));
        assertEquals("10", sent.get("completedCount"));
        NoPlanReportActivity again = openMenu("无计划报工", NoPlanReportActivity.class);
        // The pending count is 2: the seed plus the report just added.
        waitForText(again, "待审核(2)");
    }

    @Test
    public void aNightShiftEndsTheNextDay() {
        NoPlanReportActivity list = openMenu("无计划报工", NoPlanReportActivity.class);
        clickMenu(list.toolbar, 0);
        NoplanReportAddActivity a = follow(list, NoplanReportAddActivity.class);
        settle(); // the first data (line, order, shift) arrives before the shift is picked
        tapRow(a, "班次");
        pick("夜班");
        // Picking 夜班 sets the end time to the next day at 08:00, which is computed the same way
        // here.
        assertEquals(com.obrodor.Util.TimeUtil.getNowTimeAddOneDay() + " 08:00:00",
                ((android.widget.TextView) formRow(a, "完工时间").findViewById(R.id.tv_content)).getText().toString());
    }

    /** The form row (AddViewUtils) whose title is this text. */
    private static android.view.View formRow(android.app.Activity a, String title) {
        // A row title's text ends with a space; its parent view is the whole row, which holds
        // et_content or tv_content.
        return (android.view.View) waitForText(a, title + " ").getParent();
    }

    private static void tapRow(android.app.Activity a, String title) {
        formRow(a, title).findViewById(R.id.tv_content).performClick();
        // The click is followed by idle so the picker is open before pick is called.
        idle();
    }

    @Test
    public void columnSettingsFollowTheTab() {
        NoPlanReportActivity a = openMenu("无计划报工", NoPlanReportActivity.class);
        waitForText(a, "一号线");
        clickMenu(a.toolbar, 1);
        // Each tab opens the column settings with its own fieldCode: the pending tab uses
        // noplanReport4VerifyConfig, and the audited tab uses noplanReportVerifyConfig.
        assertEquals("noplanReport4VerifyConfig", nextStarted(a).getStringExtra("fieldCode"));
        a.rlSelect1.performClick();
        // The list waits for the tab switch to finish loading before the settings menu is pressed
        // again.
        waitLoaded();
        clickMenu(a.toolbar, 1);
        assertEquals("noplanReportVerifyConfig", nextStarted(a).getStringExtra("fieldCode"));
    }
}
