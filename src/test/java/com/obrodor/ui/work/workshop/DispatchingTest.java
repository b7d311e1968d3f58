/*
 * Covers the dispatch-order screens. Seed saves an audited plan and four orders on it, verifies
 * three of them in one call, then pauses one and ends one. Together with the backend's own records
 * this gives tab counts of 1 pending, 2 running, 1 paused and 1 ended. Orders are numbered in save
 * order, so PG0001 is pending, PG0002 running, PG0003 paused and PG0004 ended, and the tests find
 * rows by those numbers. Actions are then checked by the id at the end of the request path, or by
 * the JSON body the screen sent.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 派工信息: the dispatch orders with their tabs, audit, pause, continue, end and delete; the detail, its edit and the sub-orders. */
public class DispatchingTest extends WorkshopTestBase {
    /**
     * Collection path for direct backend calls; app requests are matched by the part after
     * devicehouse/.
     */
    static final String COL = "devicehouse/sendworkorder";

    /** A dispatch order as the route dispatch sends it: plan 法兰盘, process 粗车 (route 车削工艺) given to 李四 on 一号线; numbered PG0001, PG0002... */
    static String order(String planId) {
        return "{\"artlineId\":\"1\",\"planId\":" + planId + ",\"sendworkCount\":\"100\",\"sendworkDate\":\"2026-12-01\",\"completeworkDate\":\"2026-12-05\","
                + "\"batchNumber\":\"B1\",\"stoveNumber\":\"S1\",\"mappings\":[{\"orderId\":1,\"compositeOrderIds\":\"1\",\"beltlineId\":1,\"receiveUserId\":2,"
                + "\"workCount\":100,\"productionCapacity\":\"50\",\"swStartDate\":\"2026-12-01\",\"swEndDate\":\"2026-12-02\"}]}";
    }

    /** A plan of 400 法兰盘 for 宁波汽配有限公司 in 一车间 by the route 车削工艺, as the add form sent it (JH0001). */
    static final String PLAN = "{\"customer\":\"宁波汽配有限公司\",\"productId\":1,\"departmentId\":2,\"artlineId\":1,\"demandCount\":400,"
            + "\"provideDate\":\"2026-12-31\"}";

    /**
     * Ids of the plan and of the four orders, each named for the state seed leaves it in.
     */
    private String plan, pending, running, paused, ended;

    @Before
    public void seed() {
        signIn();
        plan = send(backend, "devicehouse/plan/save", PLAN);
        // The plan is verified before any order is saved against it.
        send(backend, "devicehouse/plan/verify/" + plan, "{}");
        pending = send(backend, COL + "/save", order(plan));
        running = send(backend, COL + "/save", order(plan));
        paused = send(backend, COL + "/save", order(plan));
        ended = send(backend, COL + "/save", order(plan));
        // A single verify call takes several ids joined by commas.
        send(backend, "devicehouse/sendworkorder/verify/" + running + "," + paused + "," + ended, "{}");
        send(backend, "devicehouse/sendworkorder/updateStatusPause/" + paused, "{}");
        send(backend, "devicehouse/sendworkorder/updateStatusEnd/" + ended, "{}");
    }

    @Test
    public void browseAndAudit() {
        DispatchingActivity a = openMenu("派工信息", DispatchingActivity.class);
        waitForText(a, "PG0001");
        // The list opens on the pending tab, requested with auditStatus 0.
        assertEquals("0", waitForRequest("sendworkorder/list").params.get("auditStatus"));
        for (String tab : new String[] {"待审核(1)", "进行中(2)", "已暂停(1)", "已结束(1)"}) waitForText(a, tab);
        clickText(a, "审核");
        confirmAndReload("sendworkorder/list");
        assertTrue(waitForRequest("sendworkorder/verify/").path.endsWith("/" + pending));
        waitForText(a, "待审核(0)");
        // The audited order moves from pending to running, so 1 becomes 0 and 2 becomes 3.
        waitForText(a, "进行中(3)");
    }

    /** 筛选 → 产线名称 二号线: the seed's PG-7701 alone, the orders on 一号线 drop out. */
    @Test
    public void filtersByLine() {
        DispatchingActivity a = openMenu("派工信息", DispatchingActivity.class);
        waitForText(a, "待审核(1)");
        tap(a.findViewById(R.id.tv_select));
        // The filter dialog is found by its search button; settle lets it lay out before its line
        // field is tapped.
        android.app.Dialog search = dialogWith(R.id.btn_search);
        settle();
        tapIn(search.getWindow().getDecorView(), "产线名称");
        pick("二号线");
        reloads("sendworkorder/list", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "待审核(0)");
        waitForText(a, "进行中(1)");
    }

    @Test
    public void pauseContinueAndEnd() {
        DispatchingActivity a = openMenu("派工信息", DispatchingActivity.class);
        // Waits for the first list load so the tab switches below act on loaded data.
        waitForRequests("sendworkorder/list", 1);
        // rlSelect1, rlSelect2 and rlSelect3 switch to the running, paused and ended tabs, shown
        // by PG0002, PG0003 and PG0004 appearing on them.
        a.rlSelect1.performClick();
        waitForText(a, "PG0002");
        clickText(a, "暂停");
        confirmAndReload("sendworkorder/list");
        assertTrue(waitForRequest("sendworkorder/updateStatusPause/").path.endsWith("/" + running));
        a.rlSelect2.performClick();
        waitForText(a, "PG0003");
        clickText(a, "继续");
        confirmAndReload("sendworkorder/list");
        assertTrue(waitForRequest("sendworkorder/updateStatusContinue/").path.endsWith("/" + paused));
        // PG0002, paused a moment ago, is still on the paused tab after PG0003 goes back to
        // running, and is ended from here.
        waitForText(a, "PG0002");
        clickText(a, "结束");
        confirmAndReload("sendworkorder/list");
        assertTrue(waitForRequest("sendworkorder/updateStatusEnd/").path.endsWith("/" + running));
        a.rlSelect3.performClick();
        waitForText(a, "PG0002");
        // The work-pickup screen reflects these changes: its ended tab counts PG0004 from the seed
        // and PG0002 ended above.
        SubmitActivity work = openMenu("领工领料", SubmitActivity.class);
        waitForText(work, "待领取(2)");
        waitForText(work, "已结束(2)");
        work.rlSelect2.performClick();
        // The list size is read only after the second load of all orders finishes.
        waitForRequests("listAllSendworkOrders", 2);
        assertEquals(2, work.list.size());
    }

    @Test
    public void deleteAnEndedOrder() {
        DispatchingActivity a = openMenu("派工信息", DispatchingActivity.class);
        waitForRequests("sendworkorder/list", 1);
        a.rlSelect3.performClick();
        waitForText(a, "PG0004");
        clickText(a, "删除");
        confirm();
        // The ended tab holds only PG0004, so the delete path ends in the ended order's id.
        assertTrue(waitForRequest("sendworkorder/delete/").path.endsWith("/" + ended));
    }

    @Test
    public void detailShowsTheOrderAndEditChecksTheCount() {
        DispatchingActivity list = openMenu("派工信息", DispatchingActivity.class);
        clickText(list, "PG0001");
        DispatchingInfActivity inf = follow(list, DispatchingInfActivity.class);
        waitForText(inf, "JH0001");
        waitForText(inf, "车削工艺");
        waitForText(inf, "粗车");
        clickMenu(inf.toolbar, 0);
        DispatchingInfEditActivity a = follow(inf, DispatchingInfEditActivity.class);
        // A count of 0 is refused with a toast; 120 passes, and the update keeps the order's id
        // and plan.
        a.etSendworkCount.setText("0");
        clickMenu(a.toolbar, 0);
        waitForToast("派工数量不得为0");
        a.etSendworkCount.setText("120");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForEnd("sendworkorder/update").body);
        assertEquals(pending, sent.getString("id"));
        assertEquals("120", sent.getString("sendworkCount"));
        assertEquals(plan, sent.getString("planId"));
    }

    /** An order in progress: its 生产进度 row shows its bar; a finger touches the row and the sub-orders open, are saved and checked. */
    @Test
    public void subOrdersAreSavedAndChecked() {
        DispatchingActivity list = openMenu("派工信息", DispatchingActivity.class);
        waitForRequests("sendworkorder/list", 1);
        list.rlSelect1.performClick();
        clickText(list, "PG0002");
        DispatchingInfActivity inf = follow(list, DispatchingInfActivity.class);
        waitForText(inf, "粗车");
        // The progress bar must sit wholly inside its row before the row gets a real touch; later
        // the same row is opened with performClick instead.
        showsWhole(inf.pbBase, inf.rlProgress);
        touch(inf.rlProgress);
        DispatchingChildInfActivity a = follow(inf, DispatchingChildInfActivity.class);
        waitForText(a, "粗车");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkorder/updateMappings").body);
        assertEquals(running, sent.getString("id"));
        // The saved mappings keep the receiver set in order, user 2.
        assertEquals(2, sent.getJSONArray("mappings").getJSONObject(0).getIntValue("receiveUserId"));
        // Saving closes the sub-order screen, so the detail is still there to open it a second
        // time.
        waitFor("back on the detail", a::isFinishing);
        inf.findViewById(R.id.rl_progress).performClick();
        DispatchingChildInfActivity b = follow(inf, DispatchingChildInfActivity.class);
        waitForText(b, "粗车");
        // A sub-order row added with no count makes the next save fail at the count check.
        b.findViewById(R.id.iv_add).performClick();
        idle();
        clickMenu(b.toolbar, 0);
        waitForToast("子派工单派工数量不得为空或0");
    }

    @Test
    public void oneProcessSubOrdersAreSaved() {
        DispatchingActivity list = openMenu("派工信息", DispatchingActivity.class);
        clickText(list, "PG0001");
        DispatchingInfActivity inf = follow(list, DispatchingInfActivity.class);
        // On a pending order, tapping the process name opens the per-process sub-order screen,
        // which saves through updateMappingsByOrderId with the seeded work count 100 as a string.
        clickText(inf, "粗车");
        DispatchingChildChildInfActivity a = follow(inf, DispatchingChildChildInfActivity.class);
        waitForText(a, "粗车");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkorder/updateMappingsByOrderId").body);
        assertEquals("100", sent.getJSONArray("mappings").getJSONObject(0).getString("workCount"));
    }
}
