package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/** 报工审核: first-article and batch reports to audit, one or several, delete, and the batch report's verified counts. */
public class SubmitAuditTest extends WorkshopTestBase {
    static final String COL = "devicehouse/combinereport";

    /** A report of 李四 on dispatch order PG0001 (法兰盘, 粗车, 一号线); first-article when first is 1. */
    static String report(int id, int first, String num) {
        return "{\"id\":" + id + ",\"isfirstReport\":" + first + ",\"reportStatus\":\"1\",\"auditStatus\":\"0\",\"reportNum\":\"" + num + "\","
                + "\"qrGlobalId\":\"QR0001\",\"mappingId\":21,\"operationTimes\":\"2\",\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-01 18:00:00\","
                + "\"shiftId\":1,\"opUserId\":2,\"opUser\":{\"userId\":2,\"realName\":\"李四\"},\"createUserId\":1,\"updateUserId\":1,"
                + "\"createUser\":{\"realName\":\"张三\"},\"updateUser\":{\"realName\":\"张三\"},\"createTime\":\"2026-12-01 18:00:00\",\"updateTime\":\"2026-12-01 18:00:00\","
                + "\"planEntity\":{\"planNum\":\"JH0001\",\"orderNum\":\"DD0001\",\"customer\":\"宁波汽配有限公司\",\"provideDate\":\"2026-12-31\",\"productEntity\":{\"productName\":\"法兰盘\"}},"
                + "\"combineChildSendworkMappingEntity\":{\"operationorderEntity\":{\"orderName\":\"粗车\"},\"beltlineEntity\":{\"id\":1,\"beltlineName\":\"一号线\"},"
                + "\"childCompleteCount\":{\"completedCount\":\"10\"},\"sendworkOrderMappingEntity\":{\"id\":21,\"workCount\":100,\"receiveUser\":{\"realName\":\"李四\"}}},"
                + "\"combineParentSendworkorderEntity\":{\"sendworkorderEntity\":{\"id\":1,\"sendworkCode\":\"PG0001\",\"orderStatus\":\"0\",\"sendworkCount\":100},"
                + "\"perentCompleteCount\":{\"completedCount\":\"10\"}},\"images\":[],"
                + "\"counts12\":{\"completedCount\":\"10\",\"qualifiedCount\":\"9\",\"bescrappedCount\":\"1\",\"scrappedCount\":\"0\",\"wasteCount\":\"0\",\"remakeCount\":\"0\",\"reuseCount\":\"0\"}}";
    }

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void auditAFirstArticleReportAndDeleteIt() {
        backend.add(COL, report(31, 1, "SJ0001"));
        backend.add("devicehouse/deivcehousefirstreportorder", "{\"id\":31,\"auditStatus\":\"0\"}");
        SubmitAuditActivity a = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(a, "法兰盘");
        waitForText(a, "合格");
        clickText(a, "审核");
        confirmAndReload("combinereport/list");
        assertTrue(waitForRequest("deivcehousefirstreportorder/verify/").path.endsWith("/31"));
        clickText(a, "删除");
        confirm();
        java.util.Map<String, String> sent = waitForRequest("combinereport/delete").params;
        assertEquals("31", sent.get("id"));
        assertEquals("1", sent.get("isfirstReport"));
    }

    @Test
    public void batchReportAuditSendsTheVerifiedCounts() {
        backend.add(COL, report(32, 0, "LC0001"));
        SubmitAuditActivity list = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(list, "法兰盘");
        clickText(list, "审核");
        SubmitMoreChcekActivity a = follow(list, SubmitMoreChcekActivity.class);
        a.etQualifiedCount.setText("0");
        a.etBescrappedCount.setText("0");
        clickMenu(a.toolbar, 0);
        waitForToast("输入数量不能都为空或零");
        a.etQualifiedCount.setText("8");
        a.etBescrappedCount.setText("2");
        assertEquals("10", a.etCompletedCount.getText().toString());
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("deivcehousebatchreportorder/appVerify").body);
        assertEquals("32", sent.getString("id"));
        assertEquals("8", sent.getString("verifyQualifiedCount"));
        assertEquals("10", sent.getString("verifyCompletedCount"));
    }

    @Test
    public void bulkAuditOfSelectedReports() {
        backend.add(COL, report(32, 0, "LC0001"));
        SubmitAuditActivity a = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(a, "法兰盘");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        confirm();
        assertTrue(waitForRequest("batchVerifyByIds/").path.endsWith("/32"));
    }

    @Test
    public void firstArticleDetailAndEdit() {
        backend.add(COL, report(31, 1, "SJ0001"));
        SubmitAuditActivity list = openMenu("报工审核", SubmitAuditActivity.class);
        clickText(list, "宁波汽配有限公司");
        SubmitFirstInfActivity inf = follow(list, SubmitFirstInfActivity.class);
        waitForText(inf, "SJ0001");
        waitForText(inf, "PG0001");
        clickMenu(inf.toolbar, 0);
        SubmitFirstInfEditActivity a = follow(inf, SubmitFirstInfEditActivity.class);
        a.etAddNumber.setText("5");
        clickMenu(a.toolbar, 0);
        java.util.Map<String, String> sent = waitForRequest("deivcehousefirstreportorder/update").params;
        assertEquals("31", sent.get("id"));
        assertEquals("5", sent.get("operationTimes"));
        assertEquals("2", sent.get("opUserId"));
    }

    @Test
    public void batchReportDetailAndEdit() {
        backend.add(COL, report(32, 0, "LC0001"));
        SubmitAuditActivity list = openMenu("报工审核", SubmitAuditActivity.class);
        clickText(list, "宁波汽配有限公司");
        SubmitMoreInfActivity inf = follow(list, SubmitMoreInfActivity.class);
        waitForText(inf, "LC0001");
        assertEquals("32", waitForRequest("combinereport/info").params.get("id"));
        clickMenu(inf.toolbar, 0);
        SubmitMoreInfEditActivity a = follow(inf, SubmitMoreInfEditActivity.class);
        waitFor("the report", () -> "10".equals(a.etCompletedCount.getText().toString()));
        a.etQualifiedCount.setText("7");
        a.etBescrappedCount.setText("3");
        clickMenu(a.toolbar, 0);
        java.util.Map<String, String> sent = waitForRequest("deivcehousebatchreportorder/update").params;
        assertEquals("32", sent.get("id"));
        assertEquals("7", sent.get("qualifiedCount"));
    }
}
