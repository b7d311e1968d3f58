/*
 * Exercises the workshop plan screens against a backend seeded with two plans before each test,
 * one pending (demand 100) and one running (demand 50, audited). The tests cover the list's tabs,
 * audit, completion and delete, and dispatch by route and by hand. They also cover viewing
 * dispatch orders, the detail's edit with and without an order, and the add form's checks,
 * defaults and order choices. Dispatches are followed through to 领工领料 to see the created work.
 * Requests are checked by path, parameters or JSON body against the seeded ids.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 车间计划: the plans with their tabs, audit, completion and delete, the dispatch screens, the detail with its edit, and a new plan. */
public class PlanTest extends WorkshopTestBase {
    private static final String COL = "devicehouse/plan";
    /**
     * pending and running hold the ids of the two plans seeded before each test.
     */
    private String pending, running;

    /** A plan as the add form sends it (法兰盘 in 一车间 by the route 车削工艺); the stand-in numbers it JH0001, JH0002... */
    private static String plan(int demandCount) {
        // Only the demand count differs between plans, and counts are sent as strings.
        return "{\"customer\":\"宁波汽配有限公司\",\"productId\":\"1\",\"departmentId\":\"2\",\"artlineId\":\"1\",\"demandCount\":\"" + demandCount
                + "\",\"provideDate\":\"2026-12-31\"}";
    }

    @Before
    public void seed() {
        signIn();
        // The pending plan is made first (demand 100), so it numbers JH0001.
        pending = send(backend, COL + "/save", plan(100));
        running = send(backend, COL + "/save", plan(50));
        // The second plan (demand 50) is audited, which makes it running as JH0002.
        send(backend, "devicehouse/plan/verify/" + running, "{}");
    }

    @Test
    public void browseAuditAndDelete() {
        PlanActivity a = openMenu("车间计划", PlanActivity.class);
        waitForText(a, "JH0001");
        waitForText(a, "进行中(2)");
        settle();
        android.view.View row = a.lv.getChildAt(0);
        // Both progress bars must lie wholly inside the first row.
        showsWhole(row.findViewById(R.id.pb_plan), row);
        showsWhole(row.findViewById(R.id.pb_dis), row);
        // The 审核 shown is on the pending plan, and its audit raises the running count from 2 to 3.
        clickText(a, "审核");
        confirmAndReload("devicehouse/plan/list");
        assertTrue(waitForRequest("devicehouse/plan/verify/").path.endsWith("/" + pending));
        waitForText(a, "待审核(0)");
        waitForText(a, "进行中(3)");
        assertEquals("1", record(backend, COL, pending).getString("auditStatus"));
        a.rlSelect1.performClick();
        waitForText(a, "JH0002");
        clickText(a, "删除");
        confirm();
        assertTrue(waitForRequest("devicehouse/plan/delete/").path.endsWith("/" + running));
    }

    @Test
    public void completeAPlanInProgress() {
        PlanActivity a = openMenu("车间计划", PlanActivity.class);
        waitForRequests("devicehouse/plan/list", 1);
        a.rlSelect1.performClick();
        waitForText(a, "JH0002");
        clickText(a, "完工");
        // 完工 first asks for the plan's unfinished orders; the completion request only follows the
        // confirm.
        waitForRequest("plan/queryUnFinishedOrdersByPlanId/" + running);
        confirm();
        assertTrue(waitForRequest("devicehouse/plan/complete/").path.endsWith("/" + running));
        // rlSelect2 is the ended tab, where the completed plan appears as 进行中 drops to 1.
        a.rlSelect2.performClick();
        waitForText(a, "JH0002");
        waitForText(a, "进行中(1)");
        waitForText(a, "已结束(1)");
    }

    @Test
    public void dispatchByRouteChecksAndSaves() {
        PlanDispatchingActivity a = dispatchByRoute();
        // The dispatch count starts at the running plan's demand of 50.
        assertEquals("50", a.etSendworkCount.getText().toString());
        clickMenu(a.toolbar, 0);
        // A sub-order with an empty count blocks the save.
        waitForToast("子派工单派工数量不得为0或空");
        ((EditText) a.lv.findViewById(R.id.et_number)).setText("50");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkorder/save").body);
        assertEquals(running, sent.getString("planId"));
        JSONObject mapping = sent.getJSONArray("mappings").getJSONObject(0);
        assertEquals(1, mapping.getIntValue("beltlineId"));
        assertEquals(2, mapping.getIntValue("receiveUserId"));
        assertEquals(50, mapping.getIntValue("workCount"));
        // The saved dispatch shows up as work in 领工领料, with product, process and receiver.
        SubmitActivity work = openMenu("领工领料", SubmitActivity.class);
        waitForText(work, "法兰盘");
        waitForText(work, "粗车");
        waitForText(work, "李四");
    }

    /** A capacity typed on a line stays, on the screen and in the save, when the lines are drawn again (one added and taken away). */
    @Test
    public void dispatchByRouteKeepsATypedCapacity() {
        PlanDispatchingActivity a = dispatchByRoute();
        settle();
        ((EditText) a.lv.findViewById(R.id.et_number)).setText("50");
        ((EditText) a.lv.findViewById(R.id.et_production_capacity)).setText("20");
        tap(a.lv.findViewById(R.id.iv_add));
        android.view.ViewGroup lines = a.lv.getChildAt(0).findViewById(R.id.lv);
        // A line is added and the second one removed, which draws the lines again.
        tap(lines.getChildAt(1).findViewById(R.id.iv_del));
        settle();
        // The 20 typed before the redraw is still on the first line.
        assertEquals("20", ((EditText) lines.getChildAt(0).findViewById(R.id.et_production_capacity)).getText().toString());
        clickMenu(a.toolbar, 0);
        assertEquals("20", JSON.parseObject(waitForRequest("sendworkorder/save").body).getJSONArray("mappings").getJSONObject(0).getString("productionCapacity"));
    }

    @Test
    public void manualDispatchChecksAndSaves() {
        PlanActivity list = openMenu("车间计划", PlanActivity.class);
        waitForRequests("devicehouse/plan/list", 1);
        list.rlSelect1.performClick();
        waitForText(list, "JH0002");
        clickText(list, "派工");
        clickInPopup("手动添加产线派工");
        PlanDispatching2Activity a = follow(list, PlanDispatching2Activity.class);
        clickMenu(a.toolbar, 0);
        // The manual form needs at least one line per process before it saves.
        waitForToast("所有工序至少需要一条产线,请添加后重试");
        a.lv.findViewById(R.id.et_name).performClick();
        idle();
        pick("粗车");
        // The process is picked and then confirmed before its line and user can be chosen.
        confirm();
        a.lv.findViewById(R.id.et_belt).performClick();
        pick("一号线");
        a.lv.findViewById(R.id.et_man).performClick();
        pick("李四");
        ((EditText) a.lv.findViewById(R.id.et_number)).setText("50");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkorder/save").body);
        assertEquals(running, sent.getString("planId"));
        // Manual dispatch sends dispatchType 2.
        assertEquals("2", sent.getString("dispatchType"));
        JSONObject mapping = sent.getJSONArray("mappings").getJSONObject(0);
        assertEquals(1, mapping.getIntValue("beltlineId"));
        assertEquals(2, mapping.getIntValue("receiveUserId"));
        assertEquals(50, mapping.getIntValue("workCount"));
        SubmitActivity work = openMenu("领工领料", SubmitActivity.class);
        waitForText(work, "法兰盘");
        waitForText(work, "粗车");
    }

    @Test
    public void lookOpensItsDispatchOrders() {
        PlanActivity list = openMenu("车间计划", PlanActivity.class);
        waitForRequests("devicehouse/plan/list", 1);
        list.rlSelect1.performClick();
        waitForText(list, "JH0002");
        clickText(list, "查看派工");
        DispatchingActivity a = follow(list, DispatchingActivity.class);
        // The dispatch order list is asked for with the running plan's id.
        assertEquals(running, waitForRequest("sendworkorder/list").params.get("planId"));
    }

    @Test
    public void detailAndItsEdit() {
        PlanActivity list = openMenu("车间计划", PlanActivity.class);
        clickText(list, "JH0001");
        PlanInfActivity inf = follow(list, PlanInfActivity.class);
        waitForText(inf, "车削工艺");
        waitForText(inf, "2026-12-31");
        clickMenu(inf.toolbar, 0);
        PlanInfEditActivity a = follow(inf, PlanInfEditActivity.class);
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("devicehouse/plan/update").body);
        assertEquals(pending, sent.getString("id"));
        // Nothing is typed, so the update resends the seed's demand 100 and route 1.
        assertEquals("100", sent.getString("demandCount"));
        assertEquals("1", sent.getString("artlineId"));
    }

    @Test
    public void editAPlanOfAnOrderShowsTheOrderAndOtherPlansCounts() {
        // An order is made for 120 of product 1 (the plans' product) and 7 of another.
        String order = send(backend, "ordermanage/order/v2/save", "{\"orderNum\":\"XS-2612-61\",\"customerId\":\"2701\",\"deliveryDate\":\"2027-01-20\","
                + "\"productMappings\":[{\"productId\":1,\"orderCount\":120,\"productMappingInfos\":[{\"deliveryDate\":\"2027-01-20\",\"deliveryCount\":120}]},"
                + "{\"productId\":61,\"orderCount\":7,\"productMappingInfos\":[{\"deliveryDate\":\"2027-01-20\",\"deliveryCount\":7}]}]}");
        // The order id is put in front of the plan's fields by replacing its first brace.
        String mine = send(backend, COL + "/save", plan(100).replace("{", "{\"orderId\":" + order + ","));
        // A second plan of 45 on the same order is audited; mine is JH0003, after the two seeds.
        send(backend, "devicehouse/plan/verify/" + send(backend, COL + "/save", plan(45).replace("{", "{\"orderId\":" + order + ",")), "{}");
        PlanActivity list = openMenu("车间计划", PlanActivity.class);
        clickText(list, "JH0003");
        PlanInfActivity inf = follow(list, PlanInfActivity.class);
        waitForText(inf, "车削工艺");
        clickMenu(inf.toolbar, 0);
        PlanInfEditActivity a = follow(inf, PlanInfEditActivity.class);
        // The estimate query names the plan being edited by its id.
        assertEquals(mine, waitForRequest("plan/queryEstimateDataByProductIdOrderId").params.get("planId"));
        waitFor("the order's counts", () -> "120".equals(((android.widget.TextView) a.findViewById(R.id.tv_order_num)).getText().toString()));
        // tv_num_1 shows the other plan's 45 next to the order's 120.
        assertEquals("45", ((android.widget.TextView) a.findViewById(R.id.tv_num_1)).getText().toString());
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        assertEquals(order, JSON.parseObject(waitForRequest("devicehouse/plan/update").body).getString("orderId"));
    }

    @Test
    public void addChecksRequiredFieldsAndSaves() {
        PlanActivity list = openMenu("车间计划", PlanActivity.class);
        clickMenu(list.toolbar, 0);
        PlanAddActivity a = follow(list, PlanAddActivity.class);
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        waitForToast("品名不能为空");
        formRow(a, "品名").findViewById(R.id.tv_content).performClick();
        pick("法兰盘");
        formRow(a, "交货日期").findViewById(R.id.tv_content).performClick();
        idle();
        // The date dialog is confirmed unchanged, so provideDate is today.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ((EditText) formRow(a, "净需求数量").findViewById(R.id.et_content)).setText("80");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        // The 2 skips the two seeded saves.
        JSONObject sent = JSON.parseObject(waitForNext("devicehouse/plan/save", 2).body);
        assertEquals("1", sent.getString("productId"));
        assertEquals("80", sent.getString("demandCount"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), sent.getString("provideDate"));
        // The department comes from the stored departmentId preference, not from the form.
        assertEquals(com.obrodor.Util.SPUtils.get(app(), "departmentId", ""), sent.getString("departmentId"));
    }

    @Test
    public void addOffersOnlyOrdersOfItsStatues() {
        PlanActivity list = openMenu("车间计划", PlanActivity.class);
        clickMenu(list.toolbar, 0);
        PlanAddActivity a = follow(list, PlanAddActivity.class);
        touch(formRow(a, "订单号").findViewById(R.id.tv_content));
        // The order list is asked only for statues 1,2,3, so XS-2612-01 is missing from the dialog
        // while XS-2612-02 shows.
        assertEquals("1,2,3", waitForRequest("ordermanage/order/list").params.get("statues"));
        settle();
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(dialog, "XS-2612-02");
        assertNull(findText(dialog, "XS-2612-01"));
    }

    /** 车间计划's running plan JH0002, 派工 → 工序关联产线派工, once its first process shows. */
    private PlanDispatchingActivity dispatchByRoute() {
        PlanActivity list = openMenu("车间计划", PlanActivity.class);
        waitForRequests("devicehouse/plan/list", 1);
        list.rlSelect1.performClick();
        waitForText(list, "JH0002");
        clickText(list, "派工");
        // 工序关联产线派工 dispatches along the route's processes.
        clickInPopup("工序关联产线派工");
        PlanDispatchingActivity a = follow(list, PlanDispatchingActivity.class);
        waitForText(a, "粗车");
        return a;
    }

    /** The form row (AddViewUtils) whose title is this text. */
    private static android.view.View formRow(android.app.Activity a, String title) {
        // A row title's text ends with a space, and its parent is the whole form row.
        return (android.view.View) waitForText(a, title + " ").getParent();
    }
}
