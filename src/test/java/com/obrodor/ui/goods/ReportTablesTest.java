/*
 * Drives two monthly report screens of the goods menu against the test backend: the delivery plan
 * table and the inbound summary table. Each test signs in, seeds records with backend.add or the
 * inbound helper, and opens the screen through openMenu. It then checks the rows drawn and the
 * requests the screen sent, read back from backend.requests(). Toolbar item 2 opens the filter
 * dialog, whose DialogBean results are set directly before the search button is pressed; item 3
 * opens the column order screen.
 */
package com.obrodor.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
    }

    /** An order of 轴承座 for 常州精工 delivering on the day, as the order screens save it. */
    private void order(String num, java.time.LocalDate day, int count) {
        // The order has one product line whose single delivery entry repeats the order's date and
        // count, so both the month query and the delivery date filter see the order on that day.
        backend.add("ordermanage/order", "{\"orderNum\":\"" + num + "\",\"companyId\":1,\"customerId\":2701,\"status\":\"1\",\"deliveryDate\":\"" + day + "\",\"productMappings\":[{\"productId\":2701,"
                + "\"orderCount\":" + count + ",\"productMappingInfos\":[{\"deliveryDate\":\"" + day + "\",\"deliveryCount\":" + count + "}]}]}");
    }

    private long titleLoads(String code) {
        // Counts the requests to a path ending in customInfo that carry this code; each load of
        // the column titles adds one, so the count grows every time the columns reload.
        return backend.requests().stream().filter(c -> c.path.endsWith("customInfo") && code.equals(c.params.get("code"))).count();
    }

    @Test
    public void deliveryPlanListsTheMonthsOrdersAndReloadsAfterAColumnOrder() {
        order("XS-2612-09", java.time.LocalDate.now(), 60);
        // Delivering a year later puts this order outside the current month the table asks for, so
        // it must not be listed.
        order("XS-2612-10", java.time.LocalDate.now().plusYears(1), 80);
        GoodsTableActivity a = openMenu("发货计划表", GoodsTableActivity.class);
        waitForText(a, "XS-2612-09");
        waitForText(a, "常州精工机械有限公司");
        waitForText(a, "轴承座");
        waitForText(a, "60");
        assertNull(findText(a.getWindow().getDecorView(), "XS-2612-10"));
        Backend.Call call = waitForRequest("planform/queryDeliveryForm");
        // The month parameter is the first seven characters of today's ISO date, which is the year
        // and month in yyyy-MM form.
        assertEquals(java.time.LocalDate.now().toString().substring(0, 7), call.params.get("month"));
        clickMenu(a.toolbar, 3);
        DataFieldOrderActivity order = follow(a, DataFieldOrderActivity.class);
        assertEquals("deliveryFormConfig", order.getIntent().getStringExtra("fieldCode"));
        waitForText(order, "订单号");
        clickMenu(order.toolbar, 1);
        clickMenu(order.toolbar, 1);
        // At least three title loads means the column order screen's menu actions caused further
        // loads beyond the table's first one.
        waitFor("the columns loaded again", () -> titleLoads("deliveryFormConfig") >= 3);
    }

    @Test
    public void deliveryPlanFiltersByTheDeliveryDate() {
        // The other day is the 1st of the month, or the 2nd when today is the 1st, so both dates
        // fall in the queried month but never on the same day.
        java.time.LocalDate today = java.time.LocalDate.now(), other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        order("XS-2612-09", today, 60);
        order("XS-2612-11", other, 70);
        GoodsTableActivity a = openMenu("发货计划表", GoodsTableActivity.class);
        // Seeing the other day's order first proves the unfiltered month list holds both orders.
        waitForText(a, "XS-2612-11");
        clickMenu(a.toolbar, 2);
        // The filter is set on the dialog's bean by its submit name rather than through the date
        // picker.
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("deliverDate")) b.setResult(today.toString());
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("only the day's order", () -> findText(a.getWindow().getDecorView(), "XS-2612-11") == null);
        waitForText(a, "XS-2612-09");
        clickMenu(a.toolbar, 2);
        // Product id 61 is carried by no seeded order, since they all use 2701, so this filter
        // must leave the list empty.
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("productIds")) b.setResult("61");
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("no order of 轴套", () -> findText(a.getWindow().getDecorView(), "XS-2612-09") == null);
    }

    @Test
    public void inboundSummaryByOperatorOrByDay() {
        String south = location("KW-S1", "南区仓");
        inbound("法兰盘(WL0001)", "南区仓", south, "36");
        // The two receipts of 36 and 14 into one location add up to the 50 the operator summary
        // must show.
        inbound("法兰盘(WL0001)", "南区仓", south, "14");
        StorageCollectTableActivity a = openMenu("入库汇总表", StorageCollectTableActivity.class);
        waitForText(a, "张三");
        waitForText(a, "50");
        waitForRequest("queryReportByOpUser4App");
        // Switching the bottom navigation to menu_2 shows the summary by day, whose rows are
        // labelled with today's date and which is loaded by a separate request.
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForText(a, java.time.LocalDate.now().toString());
        waitForRequest("queryReportByDay4App");
    }

    @Test
    public void inboundSummaryFiltersByTheOperator() {
        inbound("法兰盘(WL0001)", "南区仓", location("KW-S1", "南区仓"), "36");
        StorageCollectTableActivity a = openMenu("入库汇总表", StorageCollectTableActivity.class);
        waitForText(a, "张三");
        clickMenu(a.toolbar, 2);
        // Operator id 2 is not the one who made the inbound, so that operator's row must
        // disappear.
        for (DialogBean b : a.dialogList) if (b.getSubmitName().equals("opUserId")) b.setResult("2");
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("no inbound of 李四", () -> findText(a.getWindow().getDecorView(), "张三") == null);
    }

    @Test
    public void inboundSummaryRefusesAStartAfterTheEnd() {
        StorageCollectTableActivity a = openMenu("入库汇总表", StorageCollectTableActivity.class);
        // Waiting for the column header makes sure the screen is built before its filter is
        // opened.
        waitForText(a, "入库人");
        clickMenu(a.toolbar, 2);
        for (DialogBean b : a.dialogList) {
            if (b.getSubmitName().equals("inboundDayStart")) b.setResult("2026-12-20");
            if (b.getSubmitName().equals("inboundDayEnd")) b.setResult("2026-12-10");
        }
        // The request count is taken before the search; being unchanged afterwards proves the date
        // check refuses the search before anything is sent.
        int before = backend.requests().size();
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitForToast("入库起始日期不能大于入库结束日期");
        assertEquals(before, backend.requests().size());
    }
}
