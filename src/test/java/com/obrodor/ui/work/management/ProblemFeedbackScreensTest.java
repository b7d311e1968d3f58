package com.obrodor.ui.work.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        View row = waitForText(a, name);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    @Test
    public void tabsShowEachStatusWithItsCount() {
        ProblemFeedbackActivity a = openMenu("问题反馈", ProblemFeedbackActivity.class);
        waitForText(a, "终端黑屏");
        waitForText(a, "待处理(1)");
        waitLoaded();
        reloads("sys/feedback/list", () -> tap(a.rlSelect1));
        waitForText(a, "扫码失败");
        assertEquals("1", backend.lastRequest("sys/feedback/list").params.get("feedbackStatus"));
    }

    @Test
    public void auditArchiveAndDeleteGoToTheServer() {
        ProblemFeedbackActivity a = openMenu("问题反馈", ProblemFeedbackActivity.class);
        waitLoaded();
        reloads("sys/feedback/list", () -> tap(a.rlSelect2));
        tap(rowButton(a, "报表错位", R.id.btn_check));
        reloads("sys/feedback/list", () -> clickAlertButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitForRequest("sys/feedback/audit/").path.endsWith("/3"));
        reloads("sys/feedback/list", () -> tap(a.rlSelect3));
        tap(rowButton(a, "登录缓慢", R.id.btn_check));
        reloads("sys/feedback/list", () -> clickAlertButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitForRequest("sys/feedback/classify/").path.endsWith("/4"));
        tap(rowButton(a, "登录缓慢", R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("sys/feedback/delete/").path.endsWith("/4"));
    }

    @Test
    public void addChecksThenSavesTheFeedback() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        clickMenu(list.toolbar, 0);
        ProblemFeedbackAddActivity a = follow(list, ProblemFeedbackAddActivity.class);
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
        assertEquals("1", call.params.get("feedbackType"));
        assertEquals("1", call.params.get("feedbackObject"));
        assertEquals("3", call.params.get("departmentId"));
        ProblemFeedbackActivity again = openMenu("问题反馈", ProblemFeedbackActivity.class);
        waitForText(again, "扫码闪退");
        waitForText(again, "待分配(2)");
    }

    @Test
    public void assignSendsTheHandlerAndDueTime() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        tap(rowButton(list, "终端黑屏", R.id.btn_check));
        ProblemFeedbackDistributionActivity a = follow(list, ProblemFeedbackDistributionActivity.class);
        clickMenu(a.toolbar, 0);
        waitForToast("处理人不得为空");
        tap(a.tvPreProgressMan);
        pick("李四");
        a.tvPreProgressTime.setText("2026-12-10 18:00");
        clickMenu(a.toolbar, 0);
        Backend.Call call = waitForRequest("sys/feedback/allocation/");
        assertEquals("1", call.params.get("id"));
        assertEquals("2026-12-10 18:00", call.params.get("etc"));
    }

    @Test
    public void handlerRecordsTheProgress() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        tap(list.rlSelect1);
        tap(rowButton(list, "扫码失败", R.id.btn_check));
        ProblemFeedbackProgressActivity a = follow(list, ProblemFeedbackProgressActivity.class);
        clickMenu(a.toolbar, 0);
        waitForToast("处理详情描述不得为空");
        a.etHandler.setText("已更换扫码模块");
        clickMenu(a.toolbar, 0);
        Backend.Call call = waitForRequest("sys/feedback/dealwith/");
        assertEquals("2", call.params.get("id"));
        assertEquals("已更换扫码模块", call.params.get("processingDescribe"));
    }

    @Test
    public void detailShowsAndEditsTheFeedback() {
        ProblemFeedbackActivity list = openMenu("问题反馈", ProblemFeedbackActivity.class);
        clickText(list, "终端黑屏");
        ProblemFeedbackInfActivity a = follow(list, ProblemFeedbackInfActivity.class);
        waitForText(a, "FK0001");
        assertEquals("一号线终端开机后黑屏无显示", a.etRemark.getText().toString());
        clickMenu(a.toolbar, 0);
        a.etProblem.setText("终端黑屏无显示");
        clickMenu(a.toolbar, 0);
        Backend.Call call = waitForRequest("sys/feedback/update");
        assertEquals("1", call.params.get("id"));
        assertEquals("终端黑屏无显示", call.params.get("feedbackName"));
    }
}
