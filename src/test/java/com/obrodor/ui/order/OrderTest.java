/*
 * Drives the order list opened from 订单信息 against the seeded orders XS-2612-01, -02 and -03 (ids
 * 2701, 2702 and 2703), each on a different tab. It checks both the requests the screens send and
 * the backend's ordermanage/order records. open selects a tab and waits for that tab's order, so
 * tab n shows XS-2612-0(n+1) for n of 1 or more. stored reads one order back from the records by
 * its id. Several tests first write plans, dispatch orders, reports or storage operations straight
 * to the backend, so that a screen opens onto an order in a later stage.
 */
package com.obrodor.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.workshop.PlanActivity;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 订单信息: the tabs and their actions, an order's detail, its line, adding and editing an order. */
public class OrderTest extends MasterDataTestBase {

    @Before
    public void seed() {
        signIn();
    }

    private OrderActivity open(int tab) {
        OrderActivity a = openMenu("订单信息", OrderActivity.class);
        waitForText(a, "XS-2612-01");
        // settle lets the first tab's load finish before another tab is chosen; with tab 0 no tab
        // is selected at all.
        settle();
        if (tab > 0) {
            a.tl.getTabAt(tab).select();
            idle();
            // For tab 1 this waits for XS-2612-02, and for tab 2 for XS-2612-03.
            waitForText(a, "XS-2612-0" + (tab + 1));
        }
        return a;
    }

    private static void check(OrderActivity a) {
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
    }

    @Test
    public void browsesByStatusSearchesAndOpensTheColumns() {
        OrderActivity a = open(0);
        // The counts in the tab titles are read before any tab is chosen, and the first tab holds
        // exactly one row.
        waitForText(a, "待生产(1)");
        waitForText(a, "生产中(1)");
        assertEquals(1, a.lv.getAdapter().getItemCount());
        a.tl.getTabAt(1).select();
        waitForText(a, "XS-2612-02");
        // The search 2612-03 matches nothing waiting for production, so that title reads 待生产(0)
        // and XS-2612-02 leaves the list.
        a.etSearch.setText("2612-03");
        waitForText(a, "待生产(0)");
        waitFor("no row", () -> findText(a.lv, "XS-2612-02") == null);
        // Toolbar item 1 opens the column settings with fieldCode orderConfig, which lists 合同编号.
        clickMenu(a.toolbar, 1);
        DataFieldOrderActivity columns = follow(a, DataFieldOrderActivity.class);
        assertEquals("orderConfig", columns.getIntent().getStringExtra("fieldCode"));
        waitForText(columns, "合同编号");
    }

    private JSONObject stored(int id) {
        // Parses the whole record array on each call and returns the order whose id matches. It
        // returns null when none matches, as the delete test expects.
        for (Object o : JSON.parseArray(backend.records("ordermanage/order"))) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    @Test
    public void auditsTheCheckedOrderIntoWaitingForProduction() {
        OrderActivity a = open(0);
        // With nothing checked, the batch button only shows the at_least_one toast and no dialog.
        tap(a.btnMuti);
        waitForToast(a.getString(R.string.at_least_one));
        check(a);
        tap(a.btnMuti);
        // Confirming sends verify with id 2701.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("order/verify/").path.endsWith("/2701"));
        waitFor("the list without it", () -> findText(a.lv, "XS-2612-01") == null);
        // Auditing sets status 1 and records the signed-in 张三 as auditUser, and the 待生产 count
        // grows from 1 to 2.
        assertEquals("1", stored(2701).getString("status"));
        assertEquals("张三", stored(2701).getJSONObject("auditUser").getString("realName"));
        waitForText(a, "待生产(2)");
    }

    @Test
    public void deletesTheCheckedOrder() {
        OrderActivity a = open(0);
        check(a);
        tap(a.btnDel);
        // After the delete, stored finds no record with id 2701.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("order/delete/").path.endsWith("/2701"));
        waitFor("the list without it", () -> findText(a.lv, "XS-2612-01") == null);
        assertNull(stored(2701));
    }

    @Test
    public void endsAWaitingOrderDirectly() {
        OrderActivity a = open(1);
        check(a);
        // On the waiting tab the batch button ends the order through cancelDirect for 2702,
        // setting its status to 5.
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("order/cancelDirect/").path.endsWith("/2702"));
        waitFor("the list without it", () -> findText(a.lv, "XS-2612-02") == null);
        assertEquals("5", stored(2702).getString("status"));
        settle();
        // Tab 5 lists ended orders, and there XS-2612-02 shows the text 直接取消.
        a.tl.getTabAt(5).select();
        waitForText(a, "XS-2612-02");
        waitForText(a, "直接取消");
    }

    @Test
    public void aWaitingOrderWhosePlanIsAuditedIsInProduction() {
        // A plan for order 2702 is saved through the backend. Saving alone leaves the order at
        // status 1, and the counts 生产中(2) and 待生产(0) show that the plan's verify moved it into
        // production.
        String plan = JSON.parseObject(write("devicehouse/plan/save", "{\"orderId\":2702,\"customerId\":2702,\"productId\":2701,\"departmentId\":2,\"artlineId\":1,\"demandCount\":300,\"provideDate\":\"2026-12-31\"}")).getString("id");
        assertEquals("1", stored(2702).getString("status"));
        write("devicehouse/plan/verify/" + plan, "{}");
        OrderActivity a = open(2);
        waitForText(a, "生产中(2)");
        waitForText(a, "待生产(0)");
        a.etSearch.setText("2612-02");
        waitForText(a, "XS-2612-02");
    }

    @Test
    public void turnsARunningOrderIntoStockProduction() {
        OrderActivity a = open(2);
        // The orderNum filter bean is set and applied twice, first with XS-2612-03 and then with
        // an empty value. reloads waits for the list request that each search causes.
        for (String number : new String[]{"XS-2612-03", ""}) {
            tap(a.tvSelect);
            for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("orderNum")) b.setResult(number);
            reloads("order/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
        }
        check(a);
        tap(a.btnMuti);
        // Opening the action loads candidate orders with excludeId 2703, the order being ended.
        waitFor("targets", () -> backend.lastRequest("order/list") != null && backend.lastRequest("order/list").params.containsKey("excludeId"));
        assertEquals("2703", backend.lastRequest("order/list").params.get("excludeId"));
        // rb_2 is the option treated as the move to stock, and the cancel request then carries
        // type 2.
        RadioButton toStock = dialogWith(R.id.rb_2).findViewById(R.id.rb_2);
        toStock.setChecked(true);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        Backend.Call cancel = waitForRequest("order/cancel");
        assertEquals("2", cancel.params.get("type"));
        assertEquals("2703", cancel.params.get("oldOrderId"));
        // The cancel request's orderNum is expected empty, the same as the last filter value
        // applied above.
        assertEquals("", cancel.params.get("orderNum"));
        // The order ends at status 5 with cancelType 2 and keeps its number XS-2612-03.
        waitFor("cancelled", () -> "5".equals(stored(2703).getString("status")));
        assertEquals("2", stored(2703).getString("cancelType"));
        assertEquals("XS-2612-03", stored(2703).getString("orderNum"));
        settle();
        a.tl.getTabAt(5).select();
        waitForText(a, "转库存生产");
        waitForText(a, "XS-2612-03");
    }

    /** 筛选 by 入库百分比: XS-2612-03, nothing of it in store yet, is in the range 0%, not in 50%-99%. */
    @Test
    public void filtersByTheInboundPercentage() {
        OrderActivity a = open(2);
        // For each range, the dialog list is scrolled to position 4 so the 入库百分比 row exists, its
        // value is picked, and the search reloads the list. With 0% the list keeps XS-2612-03 and
        // shows 生产中(1); with 50%-99% it shows 生产中(0).
        for (String range : new String[]{"0%", "50%-99%"}) {
            tap(a.tvSelect);
            android.app.Dialog search = dialogWith(R.id.btn_search);
            ((RecyclerView) search.findViewById(R.id.rv_content)).scrollToPosition(4);
            tap(((View) waitForText(search.getWindow().getDecorView(), "入库百分比").getParent()).findViewById(R.id.tv_content));
            pick(range);
            reloads("order/list", () -> search.findViewById(R.id.btn_search).performClick());
            waitForText(a, range.equals("0%") ? "生产中(1)" : "生产中(0)");
        }
        // The last range applied, 50%-99%, goes out as inPercentRange 3.
        assertEquals("3", backend.lastRequest("order/list").params.get("inPercentRange"));
        waitFor("no row", () -> findText(a.lv, "XS-2612-03") == null);
    }

    @Test
    public void movesARunningOrdersPlansToAnotherOrder() {
        OrderActivity a = open(2);
        check(a);
        tap(a.btnMuti);
        RadioButton move = dialogWith(R.id.rb_1).findViewById(R.id.rb_1);
        move.setChecked(true);
        android.widget.Spinner targetList = dialogWith(R.id.sp).findViewById(R.id.sp);
        // rb_1 selects moving the plans. The spinner is filled by a request, and confirming waits
        // until it holds exactly one target order.
        waitFor("the target orders", () -> targetList.getAdapter() != null && targetList.getAdapter().getCount() == 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        Backend.Call cancel = waitForRequest("order/cancel");
        assertEquals("1", cancel.params.get("type"));
        assertEquals("2703", cancel.params.get("oldOrderId"));
        // The target comes from the request's newOrderId. The old order ends with cancelType 1 and
        // a dispatchOrderId equal to the target, while the target's own status is 0 or 1.
        String target = cancel.params.get("newOrderId");
        waitFor("moved", () -> "5".equals(stored(2703).getString("status")));
        assertEquals("1", stored(2703).getString("cancelType"));
        assertEquals(target, stored(2703).getString("dispatchOrderId"));
        assertTrue(stored(Integer.parseInt(target)).getString("status").matches("[01]"));
        settle();
        a.tl.getTabAt(5).select();
        waitForText(a, "重分配订单");
        // Tab 5 shows the old number and the target's number on two lines, with the new one
        // followed by (新).
        waitForText(a, "XS-2612-03\n" + stored(Integer.parseInt(target)).getString("orderNum") + "(新)");
    }

    @Test
    public void showsAnOrderWithItsLine() {
        OrderActivity a = open(1);
        clickText(a, "XS-2612-02");
        OrderInfActivity inf = follow(a, OrderInfActivity.class);
        assertEquals("2702", inf.getIntent().getStringExtra("id"));
        waitForText(inf, "无锡恒达轴承厂");
        clickText(inf, "轴承座");
        OrderExtreActivity line = follow(inf, OrderExtreActivity.class);
        // The line screen shows the count 300 in two formats, 订单数量：300 and 数量:300.
        waitForText(line, "订单数量：300");
        waitForText(line, "数量:300");
        clickText(line, "订单数量：300");
        // Tapping the count opens PlanActivity with productOrderId 2702.
        android.content.Intent plans = nextStarted(line);
        assertEquals(PlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("2702", plans.getStringExtra("productOrderId"));
    }

    @Test
    public void showsTheLineOfAnOrderInProductionBeforeItsPlans() {
        OrderActivity a = open(2);
        clickText(a, "XS-2612-03");
        OrderInfActivity inf = follow(a, OrderInfActivity.class);
        clickText(inf, "轴承座");
        OrderExtreActivity line = follow(inf, OrderExtreActivity.class);
        waitForText(line, "订单数量：200");
        // For an order in production, the line screen requests the plans by order id, and 车间计划
        // appears only after that reply.
        waitForRequest("order/getPlanByOrderId");
        settle();
        waitForText(line, "车间计划");
    }

    /** XS-2612-03's 轴承座 planned (200), dispatched (100 on 一号线 to 李四) and reported (48 done, 42 good): the plan's counts, its dispatch's and its work item's. */
    @Test
    public void showsTheExecutionOfAnOrderLineInProduction() {
        // The execution is built by backend writes in a fixed order. The plan of 200 is saved and
        // verified, then a dispatch of 100 is saved and verified. Its mapping is found by
        // sendworkId, received, and then reported. Each write uses the id returned by the one
        // before it.
        String plan = id(write("devicehouse/plan/save", "{\"orderId\":2703,\"customerId\":2701,\"productId\":2701,\"departmentId\":2,\"artlineId\":1,\"demandCount\":200,\"provideDate\":\"2026-12-31\"}"));
        write("devicehouse/plan/verify/" + plan, "{}");
        String dispatch = id(write("devicehouse/sendworkorder/save", "{\"artlineId\":\"1\",\"planId\":" + plan + ",\"sendworkCount\":\"100\","
                + "\"mappings\":[{\"orderId\":1,\"compositeOrderIds\":\"1\",\"beltlineId\":1,\"receiveUserId\":2,\"workCount\":100}]}"));
        write("devicehouse/sendworkorder/verify/" + dispatch, "{}");
        JSONObject work = JSON.parseArray(backend.records("devicehouse/sendworkordermapping")).stream().map(o -> (JSONObject) o).filter(m -> dispatch.equals(m.getString("sendworkId"))).findFirst().get();
        write("devicehouse/sendworkordermapping/receiveSelected/" + work.getString("id"), "{}");
        write("devicehouse/sendworkordermapping/batchReport", "{\"mappingId\":" + work.getString("id") + ",\"completedCount\":\"48\",\"qualifiedCount\":\"42\",\"bescrappedCount\":\"6\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
        // A storage operation 损毁报废 of 3 for the same order and product is added directly, and the
        // line screen has to list it.
        backend.add("materialmanage/storageoperateorder", "{\"orderId\":2703,\"productId\":2701,\"operateTypeName\":\"损毁报废\",\"outProductCount\":3,"
                + "\"outLocationUserName\":\"张三\",\"originLocationName\":\"A区\",\"outLocationTime\":\"2026-12-01 10:00:00\"}");
        OrderActivity a = open(2);
        clickText(a, "XS-2612-03");
        OrderInfActivity inf = follow(a, OrderInfActivity.class);
        clickText(inf, "轴承座");
        OrderExtreActivity line = follow(inf, OrderExtreActivity.class);
        waitForText(line, "损毁报废");
        // The summary reads the planned, dispatched, completed and qualified counts: 200 / 100 /
        // 48 / 42.
        waitForText(line, "200 / 100 / 48 / 42");
        JSONArray plans = JSON.parseArray(backend.records("devicehouse/plan")), orders = JSON.parseArray(backend.records("devicehouse/sendworkorder"));
        // The newest plan is the last record, and tapping its number requests the dispatch orders
        // for that plan id.
        clickText(line, plans.getJSONObject(plans.size() - 1).getString("planNum"));
        waitForRequest("plan/querySendworkOrderByPlanId/" + plan);
        waitFor("the dispatch order", () -> dialogWith(R.id.rv) != null);
        View shown = dialogWith(R.id.rv).getWindow().getDecorView();
        // The rows are found by their labels, 派工单号 for the dispatch and 子派工单号 for the work item,
        // and then by walking up to the view that holds tv_num.
        View order = (View) waitForText(shown, "派工单号:" + orders.getJSONObject(orders.size() - 1).getString("sendworkCode")).getParent().getParent();
        // The dispatch row and the work item row both show 100/48/0/42.
        assertEquals("100/48/0/42", ((TextView) order.findViewById(R.id.tv_num)).getText().toString());
        View item = (View) waitForText(shown, "子派工单号:" + work.getString("mappingNum")).getParent();
        assertEquals("100/48/0/42", ((TextView) item.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * Reads the id field from the JSON answer of a backend write.
     */
    private static String id(String answer) {
        return JSON.parseObject(answer).getString("id");
    }

    @Test
    public void addsAnOrderThatWaitsForItsAuditWithItsDeliveriesCounted() {
        OrderActivity a = open(0);
        clickMenu(a.toolbar, 0);
        OrderAddActivity add = follow(a, OrderAddActivity.class);
        field(add, "订单号").setText("XS-2612-09");
        tap(field(add, "客户"));
        pick("无锡恒达轴承厂");
        tap(field(add, "交货日期"));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        EditText product = add.findViewById(R.id.et_name);
        tap(product);
        settle();
        // The product list is shown without 暂无数据, so its items have loaded before 轴承座 is picked.
        assertNull(findText(dialogWith(R.id.tv_nodata).getWindow().getDecorView(), "暂无数据"));
        pick("轴承座");
        clickMenu(add.toolbar, 0);
        // With the count still empty, saving gives this toast and sends no v2 save.
        waitForToast("数量不得为0或空");
        assertNull(backend.lastRequest("order/v2/save"));
        EditText count = add.findViewById(R.id.et_count);
        count.setText("0");
        // releaseTapGuards is called before each repeated tap on the same toolbar item.
        releaseTapGuards();
        clickMenu(add.toolbar, 0);
        // A count of 0 is refused with the same toast as an empty count.
        waitForToast("数量不得为0或空");
        assertNull(backend.lastRequest("order/v2/save"));

        count.setText("260");
        releaseTapGuards();
        clickMenu(add.toolbar, 0);
        // The save body carries the typed order number and customerId 2702, the id of 无锡恒达轴承厂.
        JSONObject sent = JSON.parseObject(waitForRequest("order/v2/save").body);
        assertEquals("XS-2612-09", sent.getString("orderNum"));
        assertEquals("2702", sent.getString("customerId"));
        waitFor("saved", add::isFinishing);
        // The new order is the fourth record, index 3 after the three seeded ones, with status 0
        // and 260 on its first product line.
        JSONObject saved = JSON.parseArray(backend.records("ordermanage/order")).getJSONObject(3);
        assertEquals("0", saved.getString("status"));
        assertEquals(260, saved.getJSONArray("productMappings").getJSONObject(0).getIntValue("orderCount"));
        releaseTapGuards();
        OrderActivity again = openMenu("订单信息", OrderActivity.class);
        // Reopening shows two orders awaiting audit, the seeded XS-2612-01 and the new one.
        waitForText(again, "待审核(2)");
        clickText(again, "XS-2612-09");
        OrderInfActivity inf = follow(again, OrderInfActivity.class);
        waitForText(inf, "无锡恒达轴承厂");
        waitForText(inf, "260");
        clickText(inf, "轴承座");
        waitForText(follow(inf, OrderExtreActivity.class), "订单数量：260");
    }

    @Test
    public void editsAnOrder() {
        OrderActivity a = open(0);
        clickText(a, "XS-2612-01");
        OrderInfActivity inf = follow(a, OrderInfActivity.class);
        waitForText(inf, "常州精工机械有限公司");
        clickMenu(inf.toolbar, 0);
        OrderEditActivity edit = follow(inf, OrderEditActivity.class);
        assertEquals("XS-2612-01", field(edit, "订单号").getText().toString());
        field(edit, "合同编号").setText("HT-2026-118");
        clickMenu(edit.toolbar, 0);
        // The update body carries the edited order's id, 2701.
        JSONObject sent = JSON.parseObject(waitForRequest("order/v2/update").body);
        assertEquals("2701", sent.getString("id"));
        waitFor("updated", () -> backend.records("ordermanage/order").contains("HT-2026-118"));
    }

    /** 筛选 by 品名: the orders with a line of it (every seed order is of 轴承座, none of 法兰盘), whatever customer the product names (XS-2612-02 of 无锡恒达). */
    @Test
    public void filtersByTheProductOfTheirLines() {
        // Product 2701 is given customer 2701 through the workshop helper before the list opens.
        com.obrodor.ui.work.workshop.WorkshopTestBase.send(backend, "devicehouse/product/update", "{\"id\":2701,\"customerId\":2701}");
        OrderActivity a = open(0);
        // Product id 1 is on no order's line, so every tab title counts 0. Product 2701 brings
        // each of the three tabs back to 1.
        for (String product : new String[]{"1", "2701"}) {
            tap(a.tvSelect);
            for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("productIds")) b.setResult(product);
            reloads("order/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
            waitForText(a, product.equals("1") ? "待审核(0)" : "待审核(1)");
            waitForText(a, product.equals("1") ? "生产中(0)" : "生产中(1)");
            waitForText(a, product.equals("1") ? "待生产(0)" : "待生产(1)");
        }
    }
}
