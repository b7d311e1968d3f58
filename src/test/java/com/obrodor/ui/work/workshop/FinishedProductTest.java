package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 成品库审核: inbound requests by tab, bulk audit, delete, the audit screen and the detail. */
public class FinishedProductTest extends WorkshopTestBase {
    static final String COL = "materialmanage/inboundorderpre";

    @Before
    public void seed() {
        signIn();
        backend.add(COL, "{\"id\":51,\"checkStatus\":\"0\",\"inboundType\":\"11\",\"productName\":\"法兰盘\",\"locationName\":\"成品一库\","
                + "\"productCount\":\"9\",\"orderNum\":\"DD0001\",\"customerName\":\"宁波汽配有限公司\",\"deliveryTime\":\"2026-12-31\",\"qrGlobalId\":\"QR0005\","
                + "\"createUserName\":\"张三\",\"createTime\":\"2026-12-02 08:00:00\",\"devicehouseReportOrderEntity\":{\"reportNum\":\"BG0001\","
                + "\"beltlineEntity\":{\"beltlineName\":\"一号线\"},\"productEntity\":{\"productName\":\"法兰盘\"},\"startTime\":\"2026-12-01 08:00:00\","
                + "\"endTime\":\"2026-12-01 18:00:00\",\"verifyQualifiedCount\":\"9\",\"sendworkorderEntity\":{\"planEntity\":{\"departmentEntity\":{\"departmentName\":\"一车间\"}}}}}");
    }

    @Test
    public void bulkAuditAndDelete() {
        FinishedProductLibAuditActivity a = openMenu("成品库审核", FinishedProductLibAuditActivity.class);
        waitForText(a, "成品一库");
        waitForText(a, "订单入库");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        confirmAndReload("inboundorderpre/list");
        assertTrue(waitForRequest("inboundorderpre//batchAudit/").path.endsWith("/51"));
        waitForText(a, "已审核(1)");
        a.tl.getTabAt(1).select();
        waitForText(a, "成品一库");
        a.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirm();
        assertTrue(waitForRequest("inboundorderpre/delete/").path.endsWith("/51"));
    }

    @Test
    public void inboundScreenAndDetail() {
        FinishedProductLibAuditActivity list = openMenu("成品库审核", FinishedProductLibAuditActivity.class);
        waitForText(list, "成品一库");
        list.lv.getChildAt(0).findViewById(R.id.btn_check).performClick();
        android.content.Intent in = nextStarted(list);
        assertEquals(com.obrodor.ui.goods.InProductActivity.class.getName(), in.getComponent().getClassName());
        clickText(list, "成品一库");
        FinishedProductInfActivity inf = follow(list, FinishedProductInfActivity.class);
        waitForText(inf, "BG0001");
        waitForText(inf, "一号线");
    }
}
