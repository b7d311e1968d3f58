/*
 * Exercises the 报工审核 list and the screens it opens. report builds a received work item with
 * SubmitTest.work and files a first-article or batch report on it through the backend, as the 领工领料
 * screens would; tests then delete, audit one or several, open details and edits, and assert the
 * requests sent and the counts shown, following audited counts on into 在制品库.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/** 报工审核: first-article and batch reports to audit, one or several, delete, and the batch report's verified counts. */
public class SubmitAuditTest extends WorkshopTestBase {
    /**
     * Backend collection of combined reports; batchReportDetailAndEdit reads a report's sendworkId
     * from it.
     */
    static final String COL = "devicehouse/combinereport";

    /** A report on the received work item of a new dispatch (法兰盘, 粗车 on 一号线 for 李四) as 领工领料's report screens send it, first-article or batch; its id. */
    static String report(backend.Backend backend, boolean first) {
        String work = SubmitTest.work(backend, true);
        // The first-article report is marked firstReportStatus 1, shown as 合格; the batch report is
        // 10 done, 9 good and 1 scrapped before, which the audit tests check.
        return first ? send(backend, "devicehouse/sendworkordermapping/firstReport", "{\"mappingId\":" + work + ",\"operationTimes\":\"2\",\"firstReportStatus\":\"1\","
                + "\"shiftId\":\"1\",\"opUserId\":\"2\"}")
                : send(backend, "devicehouse/sendworkordermapping/batchReport", "{\"mappingId\":" + work + ",\"operationTimes\":\"2\",\"completedCount\":\"10\","
                + "\"qualifiedCount\":\"9\",\"bescrappedCount\":\"1\",\"scrappedCount\":\"0\",\"wasteCount\":\"0\",\"remakeCount\":\"0\",\"reuseCount\":\"0\","
                + "\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-01 18:00:00\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
    }

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void auditAFirstArticleReportAndDeleteIt() {
        // Two first-article reports; the delete request below names gone, the one made second, so
        // the 删除 found first belongs to the newer report.
        String id = report(backend, true), gone = report(backend, true);
        SubmitAuditActivity a = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(a, "待审核(2)");
        waitForText(a, "合格");
        clickText(a, "删除");
        confirmAndReload("combinereport/list");
        java.util.Map<String, String> sent = waitForRequest("combinereport/delete").params;
        assertEquals(gone, sent.get("id"));
        // isfirstReport 1 is sent with the delete of a first-article row.
        assertEquals("1", sent.get("isfirstReport"));
        waitForText(a, "待审核(1)");
        clickText(a, "审核");
        confirmAndReload("combinereport/list");
        assertTrue(waitForRequest("deivcehousefirstreportorder/verify/").path.endsWith("/" + id));
        // Four audited: the one just audited plus others already in the backend.
        waitForText(a, "已审核(4)");
    }

    @Test
    public void batchReportAuditSendsTheVerifiedCounts() {
        String id = report(backend, false);
        SubmitAuditActivity list = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(list, "法兰盘");
        settle();
        android.view.View row = list.lv.getChildAt(0);
        showsWhole(row.findViewById(com.obrodor.R.id.pb_complete), row);
        clickText(list, "审核");
        SubmitMoreChcekActivity a = follow(list, SubmitMoreChcekActivity.class);
        // Zero good and zero scrapped is refused with a toast and nothing is sent.
        a.etQualifiedCount.setText("0");
        a.etBescrappedCount.setText("0");
        clickMenu(a.toolbar, 0);
        waitForToast("输入数量不能都为空或零");
        a.etQualifiedCount.setText("8");
        a.etBescrappedCount.setText("2");
        // Completed follows from the other two: 8 + 2 = 10.
        assertEquals("10", a.etCompletedCount.getText().toString());
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("deivcehousebatchreportorder/appVerify").body);
        assertEquals(id, sent.getString("id"));
        assertEquals("8", sent.getString("verifyQualifiedCount"));
        assertEquals("10", sent.getString("verifyCompletedCount"));
        ProductingLibActivity wip = openMenu("在制品库", ProductingLibActivity.class);
        // The first list load is awaited before switching to the second tab.
        waitForRequests("productinglib/list", 1);
        wip.tl.getTabAt(1).select();
        waitForText(wip, "BG0001_李四");
        // The audited 8 good, not the reported 9, is what the work in process shows.
        waitForText(wip, "8");
    }

    @Test
    public void bulkAuditOfSelectedReports() {
        String id = report(backend, false);
        SubmitAuditActivity a = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(a, "法兰盘");
        // Multi-select with the one report; the bulk audit path must end in its id.
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        confirmAndReload("combinereport/list");
        assertTrue(waitForRequest("batchVerifyByIds/").path.endsWith("/" + id));
        waitForText(a, "已审核(4)");
        a.tl.getTabAt(1).select();
        clickText(a, "宁波汽配有限公司");
        SubmitMoreInfActivity inf = follow(a, SubmitMoreInfActivity.class);
        // The audited fields fill in after the screen opens, so they are awaited; unedited at
        // audit, they equal the reported 9 good and 1 scrapped.
        waitFor("the audited counts", () -> "合格数量:9".equals(inf.tvQualifiedCount4.getText().toString()));
        assertEquals("合格数量:9", inf.tvQualifiedCount.getText().toString());
        assertEquals("前废数量:1", inf.tvBeScrappedCount2.getText().toString());
    }

    @Test
    public void firstArticleDetailAndEdit() {
        String id = report(backend, true);
        SubmitAuditActivity list = openMenu("报工审核", SubmitAuditActivity.class);
        clickText(list, "宁波汽配有限公司");
        SubmitFirstInfActivity inf = follow(list, SubmitFirstInfActivity.class);
        waitForText(inf, "BG0001");
        waitForText(inf, "PG0001");
        // The progress bars sit beside their labels and fit inside their containers.
        besideEachOther(inf.pbBase2, inf.tvProgress2);
        besideEachOther(inf.pbBase, inf.tvProgress);
        showsWhole(inf.pbBase2, inf.rlProgress2);
        showsWhole(inf.pbBase, inf.rlProgress);
        clickMenu(inf.toolbar, 0);
        SubmitFirstInfEditActivity a = follow(inf, SubmitFirstInfEditActivity.class);
        a.etAddNumber.setText("5");
        clickMenu(a.toolbar, 0);
        java.util.Map<String, String> sent = waitForRequest("deivcehousefirstreportorder/update").params;
        assertEquals(id, sent.get("id"));
        // operationTimes is the 5 typed, and opUserId keeps the reporter of the report.
        assertEquals("5", sent.get("operationTimes"));
        assertEquals("2", sent.get("opUserId"));
    }

    /** The detail shows the dispatch order as it is now: paused after the report was made. */
    @Test
    public void batchReportDetailAndEdit() {
        String id = report(backend, false);
        // Pauses the report's dispatch order after the report exists; the detail must show 暂停中,
        // the order's current state.
        send(backend, "devicehouse/sendworkorder/updateStatusPause/" + record(backend, COL, id).getString("sendworkId"), "{}");
        SubmitAuditActivity list = openMenu("报工审核", SubmitAuditActivity.class);
        clickText(list, "宁波汽配有限公司");
        SubmitMoreInfActivity inf = follow(list, SubmitMoreInfActivity.class);
        waitForText(inf, "BG0001");
        waitForText(inf, "暂停中");
        assertEquals(id, waitForRequest("combinereport/info").params.get("id"));
        besideEachOther(inf.pbBase2, inf.tvProgress2);
        besideEachOther(inf.pbBase, inf.tvProgress);
        showsWhole(inf.pbBase2, inf.rlProgress2);
        showsWhole(inf.pbBase, inf.rlProgress);
        clickMenu(inf.toolbar, 0);
        SubmitMoreInfEditActivity a = follow(inf, SubmitMoreInfEditActivity.class);
        // The edit screen loads the report after opening; the edits are made only once its
        // completed count of 10 has arrived.
        waitFor("the report", () -> "10".equals(a.etCompletedCount.getText().toString()));
        a.etQualifiedCount.setText("7");
        a.etBescrappedCount.setText("3");
        clickMenu(a.toolbar, 0);
        java.util.Map<String, String> sent = waitForRequest("deivcehousebatchreportorder/update").params;
        assertEquals(id, sent.get("id"));
        assertEquals("7", sent.get("qualifiedCount"));
    }

    /** A report on a plan made on an order (JH-7701 of XS-2612-03): its detail shows the order's number. */
    @Test
    public void batchReportDetailShowsThePlansOrder() {
        // No report is made here: the 常州精工机械有限公司 row on the second tab is one already in the
        // backend.
        SubmitAuditActivity list = openMenu("报工审核", SubmitAuditActivity.class);
        settle();
        list.tl.getTabAt(1).select();
        clickText(list, "常州精工机械有限公司");
        SubmitMoreInfActivity inf = follow(list, SubmitMoreInfActivity.class);
        waitForText(inf, "JH-7701");
        waitForText(inf, "计划序号");
        assertEquals("XS-2612-03", inf.tvOrderNum.getText().toString());
    }
}
