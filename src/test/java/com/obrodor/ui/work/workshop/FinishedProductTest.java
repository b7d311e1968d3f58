package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 成品库审核: inbound requests by tab, bulk audit, delete, the audit screen and the detail. */
public class FinishedProductTest extends WorkshopTestBase {
    static final String COL = "materialmanage/inboundorderpre";

    private String id;

    /** 李四 reports 36 done, 35 good on 粗车, the last process of 车削工艺 (一号线), and the report is audited: the finished goods wait to be stored. */
    @Before
    public void seed() {
        signIn();
        String report = send(backend, SubmitTest.COL + "/batchReport", "{\"mappingId\":" + SubmitTest.work(backend, true) + ",\"operationTimes\":\"1\",\"completedCount\":\"36\","
                + "\"qualifiedCount\":\"35\",\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-01 18:00:00\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
        send(backend, "devicehouse/deivcehousebatchreportorder/batchVerifyByIds/" + report, "{}");
        id = com.alibaba.fastjson.JSON.parseArray(backend.records(COL)).getJSONObject(0).getString("id");
    }

    @Test
    public void bulkAuditAndDelete() {
        FinishedProductLibAuditActivity a = openMenu("成品库审核", FinishedProductLibAuditActivity.class);
        waitForText(a, "35");
        waitForText(a, "订单入库");
        waitForText(a, "2026-12-31");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        confirmAndReload("inboundorderpre/list");
        assertTrue(waitForRequest("inboundorderpre//batchAudit/").path.endsWith("/" + id));
        waitForText(a, "已审核(1)");
        a.tl.getTabAt(1).select();
        waitForText(a, "35");
        a.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirm();
        assertTrue(waitForRequest("inboundorderpre/delete/").path.endsWith("/" + id));
    }

    @Test
    public void inboundScreenAndDetail() {
        FinishedProductLibAuditActivity list = openMenu("成品库审核", FinishedProductLibAuditActivity.class);
        waitForText(list, "35");
        list.lv.getChildAt(0).findViewById(R.id.btn_check).performClick();
        android.content.Intent in = nextStarted(list);
        assertEquals(com.obrodor.ui.goods.InProductActivity.class.getName(), in.getComponent().getClassName());
        clickText(list, "35");
        FinishedProductInfActivity inf = follow(list, FinishedProductInfActivity.class);
        waitForText(inf, "BG0001");
        waitForText(inf, "法兰盘");
        waitForText(inf, "粗车");
        waitForText(inf, "一号线");
        waitForText(inf, "36");
        waitForText(inf, "一车间");
    }
}
