/*
 * Robolectric tests drive the department plan screens (部门车间计划) end to end against the in-test
 * backend from PlansTestBase, which stores the seeded records and logs each request the app sends.
 * Each test seeds plans or line plans, opens the list through the work menu with open(), acts on
 * rows, follows the activity it starts, and then checks the request body or parameters and the
 * counts and texts shown afterwards. As these tests read them, the plan statuses are 0 for 待审核, 1
 * for 待完工 and 2 for 已完工, and rows list the newest plan first. Because of that order, row 0 is the
 * last plan seeded, and the ids in batch paths run from newest to oldest.
 */
package com.obrodor.ui.work.depplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanAddActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportActivity;
import com.obrodor.ui.work.beltplan.PlansTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** 部门车间计划: the department plans as the work menu opens them, grouped by department, and the actions on the ticked plans. */
public class DepPlanActivityTest extends PlansTestBase {

    /**
     * Runs before every test, so each one opens its screens as a signed-in user.
     */
    @Before
    public void setUp() {
        signIn();
    }

    /**
     * Waits for the first group's label and for loading to finish, so callers can act on the rows
     * at once. The label also carries the group's count, so a wrong count makes the open itself
     * time out.
     */
    private static DepPlanActivity open(String firstGroup) {
        DepPlanActivity a = openMenu("部门车间计划", DepPlanActivity.class);
        waitForText(a, firstGroup);
        waitLoaded();
        return a;
    }

    /**
     * Seeds one pending plan (300) and two to finish (400, 500), so the tabs read 全部(3), 待审核(1)
     * and 待完工(2). The detail then shows the plan's number, its department and its dispatch period.
     */
    @Test
    public void listsThePlansByDepartmentCountsThemAndOpensOne() {
        depPlan(2, 0, 300);
        depPlan(2, 1, 400);
        depPlan(3, 1, 500);
        DepPlanActivity a = open("二车间(1)");
        waitForText(a, "全部(3)");
        waitForText(a, "待审核(1)");
        waitForText(a, "待完工(2)");
        clickText(a, "法兰盘");
        DepPlanInfActivity detail = follow(a, DepPlanInfActivity.class);
        waitForText(detail, "BJ500");
        waitForText(detail, "二车间");
        waitForText(detail, "2024-05-06~2099-12-31");
    }

    /** 筛选 → 月份: the plans whose dispatch period has days in the month (this month by default); 仅显示在产 是: those whose period holds today; 交货日期: those due that day (not one without delivery date); 工艺线路名称: those of the route. */
    @Test
    public void filtersByMonthDeliveryDateAndRoute() {
        // One template makes three plans: a pending one dispatched to 2099, a completed one that
        // ends 2024-05-20 and is due today, and a pending one to 2099 with no delivery date, made
        // by cutting the deliveryTime pair out of the template.
        String plan = "{\"departmentId\":2,\"productId\":1,\"operationArtlineStr\":2,\"status\":%d,\"planNum\":%d,\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"%s\",\"deliveryTime\":\"%s\","
                + "\"createUserId\":1,\"updateTime\":\"2024-05-20 08:00:00\"}";
        backend.add(DEP_PLANS, String.format(plan, 1, 300, "2099-12-31", "2099-12-31"));
        backend.add(DEP_PLANS, String.format(plan, 2, 400, "2024-05-20", java.time.LocalDate.now()));
        backend.add(DEP_PLANS, String.format(plan.replace(",\"deliveryTime\":\"%s\"", ""), 1, 500, "2099-12-31"));
        // This month is the default, so the plan that ended 2024-05-20 falls outside it and two
        // plans show.
        DepPlanActivity a = open("一车间(2)");
        android.app.Dialog search = month(a.findViewById(R.id.tv_alert), 2024, 5);
        reloads("department/appList", () -> search.findViewById(R.id.btn_search).performClick());
        // Plans 1 and 3 run to 2099 and plan 2 has days in May 2024, so all three fall in 2024-05.
        waitForText(a, "一车间(3)");
        tap(a.findViewById(R.id.tv_alert));
        searchRow(search, "仅显示在产", "是");
        reloads("department/appList", () -> search.findViewById(R.id.btn_search).performClick());
        // Only the two periods that reach 2099 hold today, and the completed plan ends in May
        // 2024, so none is counted as 已完工.
        waitForText(a, "一车间(2)");
        waitForText(a, "已完工(0)");
        tap(a.findViewById(R.id.tv_alert));
        searchRow(search, "仅显示在产", "否");
        // A null value leaves the picker's own date in place; the expected counts match the one
        // plan due today, the completed one, while the plan with no delivery date drops out.
        searchRow(search, "交货日期", null);
        reloads("department/appList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "一车间(1)");
        waitForText(a, "已完工(1)");
        tap(a.findViewById(R.id.tv_alert));
        // The dialog still holds the delivery-date condition, so 已完工(0) means the completed plan
        // is not on that route.
        searchRow(search, "工艺线路名称", "车削工艺");
        reloads("department/appList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "已完工(0)");
    }

    /** On a small and on a phone-sized screen the list shows one 筛选 and the search box beside nothing else; 筛选 touched where it shows opens the search dialog. */
    @Test
    public void opensItsFilterWhereItShows() {
        depPlan(2, 1, 300);
        // The same checks run on a small screen and then on a phone-sized one; setQualifiers takes
        // effect for the activity opened next.
        for (String screen : new String[]{"w320dp-h470dp", "w360dp-h640dp-xhdpi"}) {
            org.robolectric.RuntimeEnvironment.setQualifiers(screen);
            DepPlanActivity a = open("一车间(1)");
            assertFalse(a.findViewById(R.id.tv_select).isShown());
            // The frame's width is the box's width plus its padding on both sides, which means
            // nothing else shares the row with the search box.
            assertEquals(a.findViewById(R.id.fl_et).getWidth(), a.findViewById(R.id.et_search).getWidth() + 2 * a.findViewById(R.id.fl_et).getPaddingLeft());
            touch(a.findViewById(R.id.tv_alert));
            android.app.Dialog search = dialogWith(R.id.btn_search);
            assertNotNull(search);
            // The dialog is closed and the looper drained, so the next screen size starts with no
            // dialog left open.
            search.onBackPressed();
            idle();
        }
    }

    /** On a phone-sized screen 部门计划's bar and 关联产线计划's search row and bar leave each view its room: 全选, 合计N条 and the buttons side by side. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void givesTheSearchBoxesAndTheBarsTheirRoom() {
        // The bar checks run on both screens: 全选 must sit beside the count, and the count beside
        // the parent of the batch button.
        depPlan(2, 1, 300);
        DepPlanActivity list = open("一车间(1)");
        act(list, "关联产线计划", 0);
        DepPlanBindBeltPlanActivity a = follow(list, DepPlanBindBeltPlanActivity.class);
        besideEachOther(a.findViewById(R.id.et_search), a.findViewById(R.id.tv_more));
        for (android.app.Activity screen : new android.app.Activity[]{list, a}) {
            besideEachOther(screen.findViewById(R.id.cb_muti), screen.findViewById(R.id.tv_num));
            besideEachOther(screen.findViewById(R.id.tv_num), (View) screen.findViewById(R.id.btn_muti).getParent());
        }
    }

    /** The add form as the list's menu opens it. */
    private static DepPlanAddActivity addForm() {
        // With no plans seeded, the first label to appear is 全部(0).
        DepPlanActivity list = open("全部(0)");
        clickMenu(list.toolbar, 0);
        DepPlanAddActivity a = follow(list, DepPlanAddActivity.class);
        // The form's rows load after it opens, so the test waits for the route row before it taps
        // anything.
        waitFor("the form", () -> a.linkMap.get("工艺线路名称") != null);
        return a;
    }

    @Test
    public void savesANewPlanThatTheListThenShows() {
        DepPlanAddActivity a = addForm();
        // With nothing filled in, saving stops at the product check.
        tap(a, R.id.btn_ok);
        waitForToast("品名不得为空");
        tap(a.productField.getView());
        pick("法兰盘");
        // Picking the product fills its route, whose result is 2, and the test waits for that
        // before it opens the process picker.
        waitFor("the product's route", () -> "2".equals(a.linkMap.get("工艺线路名称").getResult()));
        tap(a.linkMap.get("计数工序").getView());
        View processes = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(processes, "精车工艺");
        clickText(processes, "粗车");
        ((EditText) a.planQuantityField.getView()).setText("640");
        tap(a.linkMap.get("交货日期").getView());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<com.contrarywind.view.WheelView> wheels = wheels(picker);
        // The three wheels are year, month and day: 2027, 1 and 10 become the deliveryTime
        // 2027-01-10 checked in the saved body.
        turn(wheels.get(0), 2027);
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 10);
        clickText(picker, "确定");
        tap(a, R.id.btn_ok);
        JSONObject sent = JSON.parseObject(waitForRequest("department/save").body);
        assertEquals("640", sent.getString("planNum"));
        assertEquals("2027-01-10", sent.getString("deliveryTime"));
        assertEquals("2", sent.getString("operationArtlineStr"));
        assertEquals("3", sent.getString("technologyOrderId"));
        // The form closes only after the save succeeds; reopening the list then shows the new
        // plan, numbered DP0001 by the backend.
        waitFor("the form closed", a::isFinishing);
        DepPlanActivity again = open("一车间(1)");
        waitForText(again, "待审核(1)");
        clickText(again, "法兰盘");
        DepPlanInfActivity detail = follow(again, DepPlanInfActivity.class);
        waitForText(detail, "DP0001");
        waitForText(detail, "精车工艺");
        waitForText(detail, "粗车");
        waitForText(detail, "2027-01-10");
    }

    @Test
    public void savesAndAuditsANewPlan() {
        DepPlanAddActivity a = addForm();
        tap(a.productField.getView());
        pick("法兰盘");
        ((EditText) a.planQuantityField.getView()).setText("2150");
        tap(a, R.id.btn_ok2);
        assertEquals("2150", JSON.parseObject(waitForRequest("department/saveAndAudit").body).getString("planNum"));
        // The backend's first plan gets id 1, and saveAndAudit stores it already audited (status
        // 1).
        waitFor("the plan saved audited", () -> "1".equals(field(DEP_PLANS, "1", "status")));
    }

    /** The ticked plans go to the line plans' batch audit, which audits them and no line plan. */
    @Test
    public void auditsTheTickedPlans() {
        // One line plan and two pending department plans are seeded, so the test can check that
        // the batch audit leaves the line plan alone.
        String line = linePlan(1, 0, 77, 0), p1 = depPlan(2, 0, 300), p2 = depPlan(2, 0, 400);
        DepPlanActivity a = open("一车间(2)");
        act(a, "审核", 0, 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // Rows list the newest plan first, so ticking rows 0 and 1 sends p2 before p1 in the path.
        waitForRequest("batchAudit/" + p2 + "," + p1);
        waitForText(a, "待完工(2)");
        assertEquals("0", field(PLANS, line, "status"));
    }

    @Test
    public void pausesAPlanAndCompletesAnother() {
        String p1 = depPlan(2, 1, 300), p2 = depPlan(2, 1, 400);
        // Binding a line plan to p1 that has completed nothing is what makes completing p1 ask for
        // confirmation later.
        boundPlan(p1, 3, 0);
        DepPlanActivity a = open("一车间(2)");
        // Row 0 is p2, the newer plan, so the stop request carries p2's id.
        act(a, "暂停", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("department/stop/" + p2);
        waitForText(a, "暂停中(1)");
        waitForText(a, "暂停中");
        // Row 1 is p1, whose bound line plan is unfinished, so completing it raises the prompt.
        act(a, "正常完工", 1);
        waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "一号线的产线计划尚未完工，是否正常完工？");
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForRequest("department/complete");
        waitForText(a, "已完工(1)");
        // Pausing and completing change statuses in place, so the number of plans stays at two.
        assertEquals(2, JSON.parseArray(backend.records(DEP_PLANS)).size());
    }

    @Test
    public void restartsACompletedPlan() {
        String done = depPlan(2, 2, 300);
        DepPlanActivity a = open("一车间(1)");
        act(a, "继续", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("department/restart/" + done);
        waitForText(a, "待完工(1)");
    }

    @Test
    public void editsAPlanAndAuditsItFromTheSheet() {
        String plan = depPlan(2, 0, 300);
        DepPlanActivity list = open("一车间(1)");
        act(list, "修改", 0);
        DepPlanAddActivity a = follow(list, DepPlanAddActivity.class);
        waitFor("the form", () -> ((ViewGroup) a.findViewById(R.id.ll)).getChildCount() > 0);
        ((EditText) a.planQuantityField.getView()).setText("333");
        // The tap guards are released so that performClick reaches the save button.
        releaseTapGuards();
        a.findViewById(R.id.btn_ok).performClick();
        waitForRequest("department/update");
        waitFor("the plan updated", () -> "333".equals(field(DEP_PLANS, plan, "planNum")));
        // The same row's 审核 opens the add form again, and its OK button sends updateAndAudit.
        act(list, "审核", 0);
        DepPlanAddActivity audit = follow(list, DepPlanAddActivity.class);
        waitFor("the form", () -> ((ViewGroup) audit.findViewById(R.id.ll)).getChildCount() > 0);
        releaseTapGuards();
        audit.findViewById(R.id.btn_ok).performClick();
        waitForRequest("department/updateAndAudit");
        waitFor("the plan audited", () -> "1".equals(field(DEP_PLANS, plan, "status")));
    }

    @Test
    public void refusesToDeleteAPlanThatHasReports() {
        // The completedCount of 5 makes this plan one that already has reports, so deletion is
        // refused with the toast.
        backend.add(DEP_PLANS, "{\"departmentId\":2,\"productId\":1,\"status\":1,\"planNum\":300,\"completedCount\":5,\"updateTime\":\"2024-05-06 08:00:00\"}");
        DepPlanActivity a = open("一车间(1)");
        act(a, "删除", 0);
        waitForToast("该计划已有报工记录,无法删除,请删除相关报工记录才能删除计划");
    }

    @Test
    public void splitsAPlanIntoALinePlan() {
        String plan = depPlan(2, 1, 300);
        DepPlanActivity list = open("一车间(1)");
        act(list, "新增产线计划", 0);
        BeltPlanAddActivity a = follow(list, BeltPlanAddActivity.class);
        // The line plan form opens with the plan's id already set as the result of 关联车间计划.
        waitFor("the form", () -> row(a, "关联车间计划") != null && plan.equals(row(a, "关联车间计划").getResult()));
        tap(row(a, "产线名称").getView());
        pick("一号线");
        tap(row(a, "操作工").getView());
        pick("张三");
        confirm();
        tap(row(a, "工序名称").getView());
        pick("精车");
        confirm();
        ((EditText) row(a, "计划数量").getView()).setText("120");
        releaseTapGuards();
        a.findViewById(R.id.btn_ok).performClick();
        // The saved body ties the line plan to the department plan through planBaseId, and its
        // quantity is the 120 typed in.
        JSONObject sent = JSON.parseObject(waitForRequest("beltlineplanbase/save").body);
        assertEquals(plan, sent.getString("planBaseId"));
        assertEquals("120", sent.getString("planNum"));
        assertEquals("602", sent.getJSONArray("operateOrderIdList").getString(0)); // the first 精车 listed: 轴套's, on 一号线
        waitFor("the form closed", a::isFinishing);
        // The detail now lists the 精车 process of the new line plan.
        clickText(list, "法兰盘");
        waitForText(follow(list, DepPlanInfActivity.class), "精车");
    }

    @Test
    public void bindsALinePlanToAPlan() {
        // The line plan seeded here is the only one on offer, so tapping 一号线 ticks it and shows
        // 合计1条.
        String line = linePlan(1, 1, 120, 0), plan = depPlan(2, 1, 300);
        DepPlanActivity list = open("一车间(1)");
        act(list, "关联产线计划", 0);
        DepPlanBindBeltPlanActivity a = follow(list, DepPlanBindBeltPlanActivity.class);
        waitForText(a, "一号线");
        clickText(a, "一号线");
        waitForText(a, "合计1条");
        a.findViewById(R.id.btn_muti).performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("department/appendChildren");
        waitFor("the line plan linked", () -> plan.equals(field(PLANS, line, "planBaseId")));
        // Binding only sets the line plan's planBaseId, so no department plan is added.
        assertEquals(1, JSON.parseArray(backend.records(DEP_PLANS)).size());
        act(list, "关联产线计划", 0);
        DepPlanBindBeltPlanActivity again = follow(list, DepPlanBindBeltPlanActivity.class);
        settle();
        assertNull(findText(again.getWindow().getDecorView(), "一号线")); // a bound line plan is not offered again
    }

    /** With eleven line plans to offer, a drag past the list's end loads the eleventh, which then binds. */
    @Test
    public void loadsTheNextLinePlansAtTheListsEndAndBindsOne() {
        // The line plan for 101 is made first and 102 to 111 after it, so with newest-first paging
        // of ten it is the eleventh row, on the second page.
        String eleventh = linePlan(1, 1, 101, 0), plan = depPlan(2, 1, 300);
        for (int n = 102; n <= 111; n++) linePlan(1, 1, n, 0);
        DepPlanActivity list = open("一车间(1)");
        act(list, "关联产线计划", 0);
        DepPlanBindBeltPlanActivity a = follow(list, DepPlanBindBeltPlanActivity.class);
        RecyclerView rows = a.findViewById(R.id.lv);
        waitFor("a page of ten", () -> rows.getChildCount() == 10);
        dragPastTheEnd(rows);
        // The drag past the end asks for page two, which holds just the 101 plan, so the list
        // grows from 10 to 11 rows.
        waitFor("the eleventh", () -> rows.getChildCount() == 11);
        View last = rows.getChildAt(10);
        waitForText(last, "101.0");
        // The row is dragged into view before the touch, so the touch lands on a visible item.
        dragIntoSight(last);
        touch(last);
        waitForText(a, "合计1条");
        touch(a.findViewById(R.id.btn_muti));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the eleventh bound", () -> plan.equals(field(PLANS, eleventh, "planBaseId")));
    }

    /** 关联产线计划's 筛选 → 客户: only that customer's line plans are offered. */
    @Test
    public void offersTheLinePlansOfTheCustomerPickedInTheBindFilter() {
        linePlan(1, 1, 120, 0);
        // A second line plan (130), which has a customerId, is the only one left once the filter
        // picks that customer.
        backend.add(PLANS, "{\"beltlineId\":1,\"productId\":1,\"customerId\":1,\"status\":1,\"planNum\":130,\"completedCount\":0,\"operUserIdList\":[1],"
                + "\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2099-12-31\",\"companyId\":1,\"createUserId\":1}");
        depPlan(2, 1, 300);
        DepPlanActivity list = open("一车间(1)");
        act(list, "关联产线计划", 0);
        DepPlanBindBeltPlanActivity a = follow(list, DepPlanBindBeltPlanActivity.class);
        waitForText(a, "120.0");
        tap(a.findViewById(R.id.tv_more));
        android.app.Dialog search = dialogWith(R.id.btn_search);
        searchRow(search, "客户", "宁波汽配有限公司");
        // Running the search reloads totalCountList, and after that only the customer's plan (130)
        // is shown.
        reloads("totalCountList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "130.0");
        assertNull(findText(a.getWindow().getDecorView(), "120.0"));
    }

    /** 关联产线计划's 筛选 on a phone-sized screen: its rows show, and 交货日期 takes a range (today to today at first). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setsTheDeliveryDateRangeInTheBindFilter() {
        depPlan(2, 1, 300);
        DepPlanActivity list = open("一车间(1)");
        act(list, "关联产线计划", 0);
        DepPlanBindBeltPlanActivity a = follow(list, DepPlanBindBeltPlanActivity.class);
        tap(a.findViewById(R.id.tv_more));
        android.app.Dialog search = dialogWith(R.id.btn_search);
        openRow(search, "交货日期");
        tap(search.findViewById(R.id.tv_ok));
        String today = java.time.LocalDate.now().toString();
        // The date picker's range starts as today to today, and OK writes it into the row as start
        // 至 end.
        waitForText(search.findViewById(R.id.rv_content), today + " 至 " + today);
    }

    /**
     * The plan's detail shows its route's processes, with what its bound line plans completed on each and the one last
     * reported on marked; 工艺进度 lists the bound plans one row a process (summed over all of them, the pages paging the
     * rows), and a row's 查看产线计划 and 报工详情 open that process's line plans and their reports only.
     */
    @Test
    public void showsTheProgressOfTheBoundLinePlansPerProcess() {
        String plan = depPlan(2, 1, 300);
        // Two line plans are bound to process 3 with 20 and 15 completed, so 粗车 shows their sum,
        // 35.
        String first = boundPlan(plan, 3, 20), second = boundPlan(plan, 3, 15);
        backend.add("beltlineplan/beltlineplanreport", "{\"baseId\":" + first + ",\"batchNum\":\"P0507\",\"completedCount\":20,\"qualifiedCount\":20,\"createUserId\":1,"
                + "\"startTime\":\"2024-05-07 08:00:00\",\"endTime\":\"2024-05-07 17:00:00\",\"updateTime\":\"2024-05-07 17:00:00\"}");
        // This report belongs to a line plan that is not bound to the plan, so it must not count
        // toward the detail's figures.
        backend.add("beltlineplan/beltlineplanreport", "{\"baseId\":" + linePlan(1, 1, 200, 0) + ",\"batchNum\":\"P0508\",\"completedCount\":10,\"qualifiedCount\":10,\"createUserId\":1,"
                + "\"startTime\":\"2024-05-08 08:00:00\",\"endTime\":\"2024-05-08 17:00:00\",\"updateTime\":\"2024-05-08 17:00:00\"}");
        DepPlanActivity list = open("一车间(1)");
        clickText(list, "法兰盘");
        DepPlanInfActivity detail = follow(list, DepPlanInfActivity.class);
        View step = waitForText(detail, "粗车"), unreported = waitForText(detail, "精车");
        while (step.findViewById(R.id.tv_report) == null) step = (View) step.getParent();
        while (unreported.findViewById(R.id.tv_report) == null) unreported = (View) unreported.getParent();
        assertEquals("35", ((TextView) step.findViewById(R.id.tv_report)).getText().toString());
        assertEquals("首", ((TextView) step.findViewById(R.id.tv_num_select)).getText().toString());
        assertEquals(View.VISIBLE, step.findViewById(R.id.tv_num_select).getVisibility());
        assertEquals("", ((TextView) unreported.findViewById(R.id.tv_report)).getText().toString());
        assertEquals("末", ((TextView) unreported.findViewById(R.id.tv_num)).getText().toString());

        detail.findViewById(R.id.tv_jump).performClick();
        ArtlineProgressActivity a = follow(detail, ArtlineProgressActivity.class);
        // The progress screen asks appListChildren for the plan's bound line plans, keyed by the
        // plan's id.
        assertEquals(plan, waitForRequest("department/appListChildren").params.get("id"));
        RecyclerView rows = a.findViewById(R.id.lv);
        // Both bound plans are on one process, so the adapter holds a single summed row.
        waitFor("a row a process", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() > 0);
        waitForText(a, "完工数量");
        waitForText(a, "35");
        rows.getChildAt(0).performClick();
        ArtlineProgressInfActivity process = follow(a, ArtlineProgressInfActivity.class);
        assertEquals("35", ((TextView) process.findViewById(R.id.tv_num3)).getText().toString());
        for (String shown : new String[]{"粗车", "一车间", "一号线", "张三", "2024-05-07 17:00:00"}) waitForText(process, shown);
        tap(process, R.id.btn_ok);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "查看产线计划");
        // selectIdsList names the bound plans newest first, second before first.
        assertEquals(second + "," + first, waitForRequest("beltlineplanbase/appListCount").params.get("selectIdsList"));
        BeltPlanActivity plans = follow(process, BeltPlanActivity.class);
        waitForText(plans, "一号线(2)");
        waitForText(plans, "全部(2)");
        tap(process, R.id.btn_ok);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "报工详情");
        BeltPlanReportActivity reports = follow(process, BeltPlanReportActivity.class);
        waitForText(reports, "P0507");
        waitForText(reports, "待审核(1)");
        // nine more bound to 粗车, eleven in all (more than a page): 粗车 shows once with all their sums, and the next page adds no row
        for (int i = 0; i < 9; i++) boundPlan(plan, 3, 1);
        detail.findViewById(R.id.tv_jump).performClick();
        ArtlineProgressActivity eleven = follow(detail, ArtlineProgressActivity.class);
        waitForText(eleven, "44");
        RecyclerView elevenRows = eleven.findViewById(R.id.lv);
        // Asking for the next page brings back the same process, and the adapter still holds one
        // row, so no duplicate row is added.
        reloads("department/appListChildren", () -> dragPastTheEnd(elevenRows));
        assertEquals(1, elevenRows.getAdapter().getItemCount());
    }

    @Test
    public void opensTheColumnSettings() {
        depPlan(2, 1, 300);
        DepPlanActivity a = open("一车间(1)");
        waitForText(a, "计划单号");
        // Menu item 1 opens the column settings for this list, keyed by its fieldCode.
        clickMenu(a.toolbar, 1);
        Intent next = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("beltlineplan_department_app", next.getStringExtra("fieldCode"));
    }
}
