package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrodor.R;
import com.obrodor.bean.DialogBean;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;

/** 发货计划表 and 入库汇总表: the monthly tables, their column order, the summary by operator or by day, and its date check. */
public class ReportTablesTest extends GoodsTestBase {

    @Before
    public void seed() {
        signIn();
        backend.add("devicehouse/planform", "{\"orderNum\":\"DD001\",\"productName\":\"法兰盘\"}");
    }

    private long titleLoads(String code) {
        return backend.requests().stream().filter(c -> c.path.endsWith("customInfo") && code.equals(c.params.get("code"))).count();
    }

    @Test
    public void deliveryPlanShowsTheMonthAndReloadsAfterAColumnOrder() {
        GoodsTableActivity a = openMenu("发货计划表", GoodsTableActivity.class);
        waitForText(a, "DD001");
        Backend.Call call = waitForRequest("planform/queryDeliveryForm");
        assertTrue(call.params.get("month"), call.params.get("month").matches("\\d{4}-\\d{2}"));
        clickMenu(a.toolbar, 3);
        DataFieldOrderActivity order = follow(a, DataFieldOrderActivity.class);
        assertEquals("deliveryFormConfig", order.getIntent().getStringExtra("fieldCode"));
        waitForText(order, "订单号");
        clickMenu(order.toolbar, 1);
        clickMenu(order.toolbar, 1);
        waitFor("the columns loaded again", () -> titleLoads("deliveryFormConfig") >= 3);
    }

    @Test
    public void inboundSummaryByOperatorOrByDay() {
        inbound("法兰盘(WL0001)", "南区仓", location("KW-S1", "南区仓"), "36");
        StorageCollectTableActivity a = openMenu("入库汇总表", StorageCollectTableActivity.class);
        waitForText(a, "张三");
        waitForRequest("queryReportByOpUser4App");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForText(a, java.time.LocalDate.now().toString());
        waitForRequest("queryReportByDay4App");
    }

    @Test
    public void inboundSummaryRefusesAStartAfterTheEnd() {
        StorageCollectTableActivity a = openMenu("入库汇总表", StorageCollectTableActivity.class);
        waitForText(a, "入库人");
        clickMenu(a.toolbar, 2);
        for (DialogBean b : a.dialogList) {
            if (b.getSubmitName().equals("inboundDayStart")) b.setResult("2026-12-20");
            if (b.getSubmitName().equals("inboundDayEnd")) b.setResult("2026-12-10");
        }
        int before = backend.requests().size();
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitForToast("入库起始日期不能大于入库结束日期");
        assertEquals(before, backend.requests().size());
    }
}
