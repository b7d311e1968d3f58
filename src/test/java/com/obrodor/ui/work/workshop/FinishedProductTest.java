package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 成品库审核: inbound requests by tab, bulk audit (its pieces in 产成品库), delete, a request put in from 在制品库 with the audit screen, the detail and its delete. */
public class FinishedProductTest extends WorkshopTestBase {
    static final String COL = "materialmanage/inboundorderpre";

    private String wip;

    /** 李四 reports 36 done, 35 good on 粗车, the last process of 车削工艺 (一号线), and the report is audited: its work in process waits under 末道工序. */
    @Before
    public void seed() {
        signIn();
        String report = send(backend, SubmitTest.COL + "/batchReport", "{\"mappingId\":" + SubmitTest.work(backend, true) + ",\"operationTimes\":\"1\",\"completedCount\":\"36\","
                + "\"qualifiedCount\":\"35\",\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-01 18:00:00\",\"shiftId\":\"1\",\"opUserId\":\"2\",\"reportAddDesc\":\"毛坯有砂眼\"}");
        send(backend, "devicehouse/deivcehousebatchreportorder/batchVerifyByIds/" + report, "{}");
        for (Object o : JSON.parseArray(backend.records(ProductingLibTest.COL))) if (report.equals(((JSONObject) o).getString("combinereportId"))) wip = ((JSONObject) o).getString("id");
    }

    @Test
    public void bulkAuditAndDelete() {
        String id = send(backend, COL + "/save", "{\"otherId\":" + wip + ",\"otherType\":\"1\",\"productTypeId\":\"1\",\"locationId\":\"1\",\"productCount\":\"35\","
                + "\"inboundType\":\"11\",\"inboundDay\":\"2026-12-16\"}");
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
        com.obrodor.ui.goods.GoodsFinishActivity goods = openMenu("产成品库", com.obrodor.ui.goods.GoodsFinishActivity.class);
        waitForText(goods, "产品视图(1)");
        waitForText(goods, "入库记录(1)");
        waitForText(goods, "法兰盘");
    }

    /** 在制品库 → 末道工序 → 入库 to 南区仓: the work in process leaves the inbound, and its request stands once in 成品库审核 with its product, location and report; deleted there, it gives its work in process back to 入库. */
    @Test
    public void inboundFromTheWorkInProcess() {
        ProductingLibActivity lib = lastProcess();
        lib.lv.getChildAt(0).findViewById(R.id.btn_in).performClick();
        com.obrodor.ui.goods.InProductActivity in = follow(lib, com.obrodor.ui.goods.InProductActivity.class);
        tap(((View) waitForText(in, "库位名称").getParent()).findViewById(R.id.tv_code_content));
        pick("南区仓");
        releaseTapGuards();
        clickMenu(in.toolbar, 0);
        waitForRequest("inboundorderpre/save");
        assertEquals(View.GONE, lastProcess().lv.getChildAt(0).findViewById(R.id.btn_in).getVisibility());
        FinishedProductLibAuditActivity list = openMenu("成品库审核", FinishedProductLibAuditActivity.class);
        waitForText(list, "待审核(1)");
        waitForText(list, "法兰盘");
        waitForText(list, "南区仓");
        list.lv.getChildAt(0).findViewById(R.id.btn_check).performClick();
        android.content.Intent next = nextStarted(list);
        assertEquals(com.obrodor.ui.goods.InProductActivity.class.getName(), next.getComponent().getClassName());
        clickText(list, "35");
        FinishedProductInfActivity inf = follow(list, FinishedProductInfActivity.class);
        waitForText(inf, "BG0001");
        waitForText(inf, "法兰盘");
        waitForText(inf, "粗车");
        waitForText(inf, "一号线");
        waitForText(inf, "36");
        waitForText(inf, "一车间");
        waitForText(inf, "南区仓");
        waitForText(inf, "毛坯有砂眼");
        list.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirm();
        waitForRequest("inboundorderpre/delete/");
        assertEquals(View.VISIBLE, lastProcess().lv.getChildAt(0).findViewById(R.id.btn_in).getVisibility());
    }

    /** 在制品库 on its 末道工序 tab, once the work in process is shown. */
    private ProductingLibActivity lastProcess() {
        ProductingLibActivity lib = openMenu("在制品库", ProductingLibActivity.class);
        settle();
        lib.tl.getTabAt(1).select();
        waitForText(lib, "BG0001_李四");
        return lib;
    }
}
