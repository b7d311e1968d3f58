/*
 * Drives the 问题反馈 screens after signIn() against the seeded backend. The list's status tabs reload
 * sys/feedback/list when tapped. In each row, btn_check runs the action of the row's current stage
 * (assign, handle, audit, archive) and btn_del deletes the row. The forms answer a missing
 * required field with a toast. One test walks a new feedback through every stage in order, so each
 * step depends on the one before having moved the record to the next tab.
 */
package com.obrodor.ui.work.management;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 问题反馈: the status tabs with their actions (assign, handle, audit, archive, delete), the form, the detail with its edit. */
public class ProblemFeedbackScreensTest extends MasterDataTestBase {
    @Before
    public void session() {
        signIn();
    }

    private View rowButton(ProblemFeedbackActivity a, String name, int id) {
        // Finds the row by its text, then climbs the parents until an ancestor holds the given
        // view id, and returns that view, the button of the named row.
        View row = waitForText(a, name);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    @Test
    public void tabsShowEachStatusWithItsCount() {
        ProblemFeedbackActivity a = openMenu("问题反馈", ProblemFeedbackActivity.class);
        waitForText(a, "终端黑屏");
        // The first tab must list 终端黑屏 with its count shown as 待处理(1).
        waitForText(a, "待处理(1)");
        waitLoaded();
        // Tab rlSelect1 must ask for feedbackStatus "1" and list 扫码失败.
        reloads("sys/feedback/list", () -> tap(a.rlSelect1));
        waitForText(a, "扫码失败");
        assertEquals("1", backend.lastRequest("sys/feedback/list").params.get("feedbackStatus"));
    }

    @Test
    public void addChecksThenSavesTheFeedback() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        clickMenu(list.toolbar, 0);
        ProblemFeedbackAddActivity a = follow(list, ProblemFeedbackAddActivity.class);
        // Saving the empty form must stop at the toast for the company name.
        clickMenu(a.toolbar, 0);
        waitForToast("企业名称不得为空");
        tap(a.tvCompany);
        pick("华东精密机械有限公司");
        tap(a.tvDep);
        pick("二车间");
        tap(a.tvProblemType);
        pick("软件故障");
        tap(a.tvProblemObject);
        pick("手机APP");
        a.etProblem.setText("扫码闪退");
        a.etRemark.setText("打开扫码即退出");
        clickMenu(a.toolbar, 0);
        Backend.Call call = waitForRequest("sys/feedback/save");
        assertEquals("扫码闪退", call.params.get("feedbackName"));
        // The picks map to ids: 软件故障 to feedbackType "1", 手机APP to feedbackObject "1", 二车间 to
        // departmentId "3".
        assertEquals("1", call.params.get("feedbackType"));
        assertEquals("1", call.params.get("feedbackObject"));
        assertEquals("3", call.params.get("departmentId"));
        ProblemFeedbackActivity again = openMenu("问题反馈", ProblemFeedbackActivity.class);
        waitForText(again, "扫码闪退");
        // The new feedback raises the 待分配 count to 2.
        waitForText(again, "待分配(2)");
    }

    @Test
    public void aLineTerminalFeedbackSavesTheLinesTerminal() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        clickMenu(list.toolbar, 0);
        ProblemFeedbackAddActivity a = follow(list, ProblemFeedbackAddActivity.class);
        tap(a.tvCompany);
        pick("华东精密机械有限公司");
        tap(a.tvProblemType);
        pick("硬件故障");
        tap(a.tvProblemObject);
        pick("产线终端");
        tap(a.tvBeltline);
        pick("一号线");
        // Picking 产线终端 and then a line must show the terminal row filled with that line's
        // terminal. The save sends terminalId "1", and the detail screen shows the same terminal.
        assertEquals(View.VISIBLE, a.rlTerminal.getVisibility());
        assertEquals("一号线终端(ZD0001)", a.tvTerminal.getText().toString());
        a.etProblem.setText("终端掉线");
        a.etRemark.setText("一号线终端频繁掉线");
        clickMenu(a.toolbar, 0);
        assertEquals("1", waitForRequest("sys/feedback/save").params.get("terminalId"));
        ProblemFeedbackActivity again = openMenu("问题反馈", ProblemFeedbackActivity.class);
        clickText(again, "终端掉线");
        ProblemFeedbackInfActivity inf = follow(again, ProblemFeedbackInfActivity.class);
        waitForText(inf, "一号线终端(ZD0001)");
        assertEquals(View.VISIBLE, inf.rlTerminal.getVisibility());
    }

    @Test
    public void aFeedbackMadeInTheAppIsAssignedHandledAuditedArchivedAndDeleted() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        clickMenu(list.toolbar, 0);
        ProblemFeedbackAddActivity add = follow(list, ProblemFeedbackAddActivity.class);
        tap(add.tvCompany);
        pick("华东精密机械有限公司");
        tap(add.tvDep);
        pick("一车间");
        tap(add.tvProblemType);
        pick("硬件故障");
        tap(add.tvProblemObject);
        pick("手机APP");
        add.etProblem.setText("终端屏幕闪烁");
        add.etRemark.setText("一号线终端屏幕间歇闪烁");
        clickMenu(add.toolbar, 0);
        waitForRequest("sys/feedback/save");

        list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        // On the first tab, btn_check opens the assignment form, which refuses to save without a
        // handler.
        tap(rowButton(list, "终端屏幕闪烁", R.id.btn_check));
        ProblemFeedbackDistributionActivity assign = follow(list, ProblemFeedbackDistributionActivity.class);
        clickMenu(assign.toolbar, 0);
        waitForToast("处理人不得为空");
        tap(assign.tvPreProgressMan);
        pick("张三");
        // The deadline is typed straight into the view rather than picked.
        assign.tvPreProgressTime.setText("2026-12-20 18:00");
        clickMenu(assign.toolbar, 0);
        Backend.Call assigned = waitForRequest("sys/feedback/allocation");
        // The feedback made above must have id 5, and 张三 must go as handleUserId "1".
        assertEquals("5", assigned.params.get("id"));
        assertEquals("1", assigned.params.get("handleUserId"));

        ProblemFeedbackActivity handling = openMenu("问题反馈", ProblemFeedbackActivity.class);
        // Once assigned, the feedback moves to the handling tab and the count there becomes 2.
        waitForText(handling, "待处理(2)");
        waitLoaded();
        reloads("sys/feedback/list", () -> tap(handling.rlSelect1));
        tap(rowButton(handling, "终端屏幕闪烁", R.id.btn_check));
        ProblemFeedbackProgressActivity progress = follow(handling, ProblemFeedbackProgressActivity.class);
        clickMenu(progress.toolbar, 0);
        waitForToast("处理详情描述不得为空");
        progress.etHandler.setText("已更换显示屏排线");
        clickMenu(progress.toolbar, 0);
        Backend.Call handled = waitForRequest("sys/feedback/dealwith");
        assertEquals("5", handled.params.get("id"));
        assertEquals("已更换显示屏排线", handled.params.get("processingDescribe"));

        ProblemFeedbackActivity done = openMenu("问题反馈", ProblemFeedbackActivity.class);
        waitForText(done, "待审核(2)");
        waitLoaded();
        reloads("sys/feedback/list", () -> tap(done.rlSelect2));
        tap(rowButton(done, "终端屏幕闪烁", R.id.btn_check));
        // On the audit tab (rlSelect2), btn_check sends audit/5. On the next tab (rlSelect3), it
        // sends classify/5, and btn_del then deletes the feedback.
        confirmAndReload("sys/feedback/list");
        waitForRequest("sys/feedback/audit/5");
        reloads("sys/feedback/list", () -> tap(done.rlSelect3));
        tap(rowButton(done, "终端屏幕闪烁", R.id.btn_check));
        confirmAndReload("sys/feedback/list");
        waitForRequest("sys/feedback/classify/5");
        tap(rowButton(done, "终端屏幕闪烁", R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("sys/feedback/delete/5");
        // The check goes to the backend's stored records, not the screen, to prove the delete
        // removed the feedback.
        waitFor("the feedback gone", () -> !backend.records("sys/feedback").contains("终端屏幕闪烁"));
    }

    @Test
    public void assignmentSendsThePickedDepartment() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        tap(rowButton(list, "终端黑屏", R.id.btn_check));
        ProblemFeedbackDistributionActivity assign = follow(list, ProblemFeedbackDistributionActivity.class);
        tap(assign.tvPreProgressMan);
        pick("张三");
        tap(assign.tvDep);
        pick("二车间");
        assign.tvPreProgressTime.setText("2026-12-20 18:00");
        clickMenu(assign.toolbar, 0);
        // As in the add form, 二车间 must be sent as departmentId "3".
        assertEquals("3", waitForRequest("sys/feedback/allocation").params.get("departmentId"));
    }

    @Test
    public void detailShowsAndEditsTheFeedback() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        clickText(list, "终端黑屏");
        ProblemFeedbackInfActivity a = follow(list, ProblemFeedbackInfActivity.class);
        waitForText(a, "FK0001");
        assertEquals("一号线终端开机后黑屏无显示", a.etRemark.getText().toString());
        // The first toolbar tap makes the detail editable, and the second sends the update for
        // feedback id 1 with the new name.
        clickMenu(a.toolbar, 0);
        a.etProblem.setText("终端黑屏无显示");
        clickMenu(a.toolbar, 0);
        Backend.Call call = waitForRequest("sys/feedback/update");
        assertEquals("1", call.params.get("id"));
        assertEquals("终端黑屏无显示", call.params.get("feedbackName"));
    }
}
