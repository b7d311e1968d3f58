/*
 * Drives the line plan list end to end against the test backend. Plans are seeded with linePlan,
 * which takes the line, the status, the planned count and the completed count, as the assertions
 * on them show. The list is opened from the work menu. Each test then picks an action on one or
 * more rows, confirms it, and waits for the request the list must send and for the group and
 * status counts it shows after reloading. By the counts asserted, status 0 counts as 待审核, 1 as
 * 待完工, 2 as 已完工 and 4 as 暂停中.
 */
package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;



/** 产线车间计划: the line plans as the work menu opens them, grouped by line, and the actions on the ticked plans. */
public class BeltPlanActivityTest extends PlansTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /**
     * Waits for the given group header, which carries its plan count in brackets, and then for
     * loading to finish. This way the rows that act and clickText look for exist when the helper
     * returns.
     */
    private static BeltPlanActivity open(String firstGroup) {
        BeltPlanActivity a = openMenu("产线车间计划", BeltPlanActivity.class);
        waitForText(a, firstGroup);
        waitLoaded();
        return a;
    }

    /** On a small and on a phone-sized screen the search box has its room beside 筛选: touched, it takes the key, and the list shows what matches. */
    @Test
    public void listsThePlansByLineCountsThemAndFindsThemBySearch() {
        linePlan(1, 0, 500, 0);
        linePlan(1, 1, 600, 0);
        linePlan(2, 1, 700, 0);
        // A screen qualifier applies to activities created after it is set, so the list is opened
        // anew inside the loop for each size.
        for (String screen : new String[]{"w320dp-h470dp", "w360dp-h640dp-xhdpi"}) {
            RuntimeEnvironment.setQualifiers(screen);
            BeltPlanActivity a = open("二号线(1)");
            waitForText(a, "全部(3)");
            waitForText(a, "待审核(1)");
            waitForText(a, "待完工(2)");
            besideEachOther(a.etSearch, a.findViewById(R.id.tv_select));
            touch(a.etSearch);
            // A touch must focus the box itself and must not pop the filter dialog, whose search
            // button dialogWith would find.
            assertTrue("the box takes the touch", a.etSearch.isFocused() && dialogWith(R.id.btn_search) == null);
            a.etSearch.setText("一号线");
            waitFor("the search's answer", () -> findText(a.getWindow().getDecorView(), "二号线(1)") == null);
            waitForText(a, "一号线(2)");
        }
    }

    @Test
    public void auditsTheTickedPlans() {
        String p1 = linePlan(1, 0, 500, 0), p2 = linePlan(1, 0, 600, 0);
        BeltPlanActivity a = open("一号线(2)");
        act(a, "审核", 0, 1);
        // Checks the multi-select bar's layout: the select-all box, the count and the action
        // button's container must sit side by side.
        besideEachOther(a.findViewById(R.id.cb_muti), a.findViewById(R.id.tv_num));
        besideEachOther(a.findViewById(R.id.tv_num), (android.view.View) a.findViewById(R.id.btn_muti).getParent());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/batchAudit/" + p2 + "," + p1);
        // Both audited plans move to 待完工, and the second wait finds the status label on the rows
        // themselves.
        waitForText(a, "待完工(2)");
        waitForText(a, "待完工");
    }

    @Test
    public void pausesAPlanAndResumesAPausedOne() {
        // Row 0 is the running plan, added second, and row 1 is the paused one with status 4, as
        // the stop and continue paths below show.
        String paused = linePlan(1, 4, 600, 0), running = linePlan(1, 1, 500, 0);
        BeltPlanActivity a = open("一号线(2)");
        act(a, "暂停", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/stop/" + running);
        // The paused seed plus the newly stopped plan make 2 paused plans; resuming the seed
        // leaves 1.
        waitForText(a, "暂停中(2)");
        act(a, "恢复", 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/continueBase/" + paused);
        waitForText(a, "暂停中(1)");
    }

    @Test
    public void completesTheTickedPlans() {
        String p1 = linePlan(1, 1, 500, 0), p2 = linePlan(1, 1, 600, 0);
        BeltPlanActivity a = open("一号线(2)");
        act(a, "正常完工", 0, 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/complete/" + p2 + "," + p1);
        waitForText(a, "已完工(2)");
    }

    @Test
    public void completesOnePlanAbnormallyWithItsReason() {
        // One running plan with 100 of 900 done.
        linePlan(1, 1, 900, 100);
        BeltPlanActivity a = open("一号线(1)");
        act(a, "异常完工", 0);
        // The reason dialog is the latest one shown, and its text field and OK button are driven
        // directly.
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_content)).setText("模具损坏提前结束");
        reason.findViewById(R.id.btn_ok).performClick();
        idle();
        // The errorComplete body is a JSON array of plans, and its first element carries the typed
        // reason as completeNote.
        assertEquals("模具损坏提前结束", JSON.parseArray(waitForRequest("beltlineplanbase/errorComplete").body).getJSONObject(0).getString("completeNote"));
        waitForText(a, "待完工(0)");
        waitForText(a, "异常完工");
        waitForText(a, "已完工(1)");
        // Completing abnormally keeps the plan as a single record: none is deleted or split off.
        assertEquals(1, JSON.parseArray(backend.records(PLANS)).size());
    }

    @Test
    public void editsAPlanAndOpensItsDetail() {
        String plan = linePlan(1, 0, 500, 0);
        BeltPlanActivity list = open("一号线(1)");
        act(list, "修改", 0);
        // follow starts the activity the list launched. The form is ready once its container ll
        // has children.
        BeltPlanEditActivity edit = follow(list, BeltPlanEditActivity.class);
        waitFor("the form", () -> ((ViewGroup) edit.findViewById(R.id.ll)).getChildCount() > 0);
        ((EditText) edit.planNumInput.getView()).setText("560");
        tap(edit.operatorSelect.getView());
        // The operator picker takes a choice and confirm closes it before the save.
        pick("李四");
        confirm();
        releaseTapGuards();
        edit.findViewById(R.id.btn_ok).performClick();
        waitForRequest("beltlineplanbase/update");
        // The stored record, read back through field, must carry the new planned count 560.
        waitFor("the plan updated", () -> "560".equals(field(PLANS, plan, "planNum")));
        clickText(list, "法兰盘");
        BeltPlanInfActivity detail = follow(list, BeltPlanInfActivity.class);
        waitForText(detail, "一号线");
        // The detail lists the picked operator together with the one already on the plan, followed
        // by the seed's dispatch period.
        waitForText(detail, "李四,张三");
        waitForText(detail, "2024-05-06~2099-12-31");
        // The detail loads through infoAll, with the plan id in the path.
        waitForRequest("beltlineplanbase/infoAll/" + plan);
    }

    @Test
    public void restartsACompletedPlanStillInItsDispatchPeriod() {
        // A completed plan, 500 of 500 done, whose seeded period still runs, so a plain confirm
        // leads straight to restart.
        String done = linePlan(1, 2, 500, 500);
        BeltPlanActivity a = open("一号线(1)");
        act(a, "继续", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/restart/" + done);
        waitForText(a, "待完工(1)");
    }

    /** A plan whose dispatch period is over restarts, where its department completes overdue plans by itself (seed), only with its dispatch dates confirmed. */
    @Test
    public void restartsAnOverduePlanWithItsDispatchDates() {
        // Seeded directly because its dispatch period ended on 2024-05-20, outside the current
        // month the list shows by default; hence 全部(0) on opening.
        String done = JSON.parseObject(backend.add(PLANS, "{\"beltlineId\":1,\"departmentId\":2,\"productId\":1,\"status\":2,\"planNum\":300,\"completedCount\":300,"
                + "\"operUserIdList\":[1],\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2024-05-20\",\"createUserId\":1,\"updateTime\":\"2024-05-20 08:00:00\"}")).getString("id");
        BeltPlanActivity a = open("全部(0)");
        // month sets the filter dialog to May 2024 and returns it. reloads clicks search and waits
        // for the list request that the click triggers.
        Dialog search = month(a.findViewById(R.id.fl_et), 2024, 5);
        reloads("beltlineplanbase/appList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "一号线(1)");
        act(a, "继续", 0);
        // Before restarting, the list reads the automatic configuration for the plan's department
        // 2. The confirmation that follows shows the old dispatch dates.
        assertEquals("2", waitForRequest("beltlineplanconfigauto/list").params.get("departmentIdsList"));
        settle();
        waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2024-05-06~2024-05-20");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // restartWithFrom takes a JSON array whose first element is the plan, with its dispatch
        // end kept at 2024-05-20.
        JSONObject sent = JSON.parseArray(waitForRequest("beltlineplanbase/restartWithFrom").body).getJSONObject(0);
        assertEquals(done, sent.getString("id"));
        assertEquals("2024-05-20", sent.getString("sendworkEndDate"));
        waitForText(a, "待完工(1)");
    }

    /** 筛选: 月份 keeps the plans whose dispatch period has days in it (this month by default), 操作工 those that he works on. */
    @Test
    public void filtersByMonthAndOperator() {
        linePlan(1, 1, 500, 0);
        // A completed plan whose period lies in May 2024 only, worked by operator id 2.
        backend.add(PLANS, "{\"beltlineId\":1,\"departmentId\":2,\"productId\":1,\"status\":2,\"planNum\":300,\"operUserIdList\":[\"2\"],"
                + "\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2024-05-20\",\"createUserId\":1,\"updateTime\":\"2024-05-20 08:00:00\"}");
        BeltPlanActivity a = open("一号线(1)");
        Dialog search = month(a.findViewById(R.id.fl_et), 2024, 5);
        reloads("beltlineplanbase/appList", () -> search.findViewById(R.id.btn_search).performClick());
        // Both plans have days in May 2024, since the linePlan seed runs from 2024-05-06 on, so
        // the count goes from 1 to 2.
        waitForText(a, "一号线(2)");
        tap(a.findViewById(R.id.fl_et));
        searchRow(search, "操作工", "李四");
        reloads("beltlineplanbase/appList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "一号线(1)");
        // The picked operator is sent as operUserId 2, the id stored on the May plan.
        assertEquals("2", backend.lastRequest("beltlineplanbase/appList").params.get("operUserId"));
    }

    /** 筛选: 仅显示在产 是 keeps the plans whose dispatch period holds today (否 the others), 完工数大于计划数 是 those done beyond their planned count, 部门名称 those on its lines. */
    @Test
    public void filtersByProductionDoneCountAndDepartment() {
        linePlan(1, 1, 500, 0);
        linePlan(2, 1, 200, 250);
        // A plan without a department whose period ended in May 2024, so it is the only one not in
        // production today.
        backend.add(PLANS, "{\"beltlineId\":1,\"productId\":1,\"status\":1,\"planNum\":300,\"operUserIdList\":[1],\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2024-05-20\",\"createUserId\":1,\"updateTime\":\"2024-05-20 08:00:00\"}");
        BeltPlanActivity a = open("二号线(1)");
        Dialog search = month(a.findViewById(R.id.fl_et), 2024, 5);
        // 否 with May 2024 keeps just the ended plan; 是 then keeps the two whose periods include
        // today.
        searchRow(search, "仅显示在产", "否");
        reloads("beltlineplanbase/appList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "全部(1)");
        tap(a.findViewById(R.id.fl_et));
        searchRow(search, "仅显示在产", "是");
        reloads("beltlineplanbase/appList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "全部(2)");
        tap(a.findViewById(R.id.fl_et));
        searchRow(search, "完工数大于计划数", "是");
        reloads("beltlineplanbase/appList", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "全部(1)");
        waitForText(a, "二号线(1)");
        tap(a.findViewById(R.id.fl_et));
        searchRow(search, "部门名称", "一车间");
        reloads("beltlineplanbase/appList", () -> search.findViewById(R.id.btn_search).performClick());
        // No plan left by these filters is on a line of 一车间.
        waitForText(a, "全部(0)");
    }

    @Test
    public void deletesOnlyPlansWithoutReports() {
        // The plan with 5 reported cannot be deleted, and row 1 holds it. The empty plan, added
        // second, is row 0.
        linePlan(1, 1, 500, 5);
        String empty = linePlan(1, 1, 600, 0);
        BeltPlanActivity a = open("一号线(2)");
        act(a, "删除", 1);
        waitForToast("该计划已有报工记录,无法删除,请删除相关报工记录才能删除计划");
        act(a, "删除", 0);
        // Deleting asks for a swipe confirmation instead of an alert button.
        swipeToConfirm();
        waitForRequest("beltlineplanbase/delete/" + empty);
        waitForText(a, "一号线(1)");
    }

    /** A deleted plan that another was redistributed from leaves the list, and the part's detail shows it marked deleted (前计划). */
    @Test
    public void marksADeletedOriginInItsPartsDetail() {
        String origin = linePlan(1, 1, 480, 0);
        // This plan names the first one as its redistributionId. Deleting that origin, row 1,
        // leaves this plan alone in the list.
        backend.add(PLANS, "{\"beltlineId\":1,\"departmentId\":2,\"productId\":1,\"status\":1,\"planNum\":300,\"redistributionId\":" + origin
                + ",\"operUserIdList\":[1],\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2099-12-31\",\"companyId\":1,\"createUserId\":1,\"updateTime\":\"2024-05-06 08:00:00\"}");
        BeltPlanActivity a = open("一号线(2)");
        act(a, "删除", 1);
        swipeToConfirm();
        waitForRequest("beltlineplanbase/delete/" + origin);
        waitForText(a, "一号线(1)");
        waitForText(a, "全部(1)");
        clickText(a, "法兰盘");
        BeltPlanInfActivity part = follow(a, BeltPlanInfActivity.class);
        // Index 2 of getCompoundDrawables is the right-hand drawable, which must come from the
        // deleted-plan icon.
        android.graphics.drawable.Drawable mark = waitForText(part, "前计划").getCompoundDrawables()[2];
        assertEquals(R.mipmap.ico_beltplan_deleted, shadowOf(mark).getCreatedFromResId());
    }

    @Test
    public void leavesAMessageOnAPlan() {
        String plan = linePlan(1, 1, 500, 0);
        BeltPlanActivity a = open("一号线(1)");
        act(a, "留言", 0);
        // The message dialog is the latest one shown, and tv_ok sends it.
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.et_content)).setText("明天换模具");
        comments.findViewById(R.id.tv_ok).performClick();
        // addMsg ties the note to the plan through typeId.
        JSONObject body = JSON.parseObject(waitForRequest("beltlineplanbase/addMsg").body);
        assertEquals(plan, body.getString("typeId"));
        assertEquals("明天换模具", body.getString("note"));
    }

    @Test
    public void opensTheColumnSettings() {
        linePlan(1, 1, 500, 0);
        BeltPlanActivity a = open("一号线(1)");
        waitForText(a, "计划数量");
        // Toolbar menu item 1 opens the column order screen with this list's field code.
        clickMenu(a.toolbar, 1);
        Intent next = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("beltlineplan_base_app", next.getStringExtra("fieldCode"));
    }
}
