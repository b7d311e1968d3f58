package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** 产线车间计划: the line plans as the work menu opens them, and the actions on the ticked plans. */
public class BeltPlanActivityTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /** One line group holding plans given as id:status:completedCount. */
    private void plans(String... idStatusCompleted) {
        StringBuilder children = new StringBuilder();
        for (String p : idStatusCompleted) {
            String[] f = p.split(":");
            if (children.length() > 0) children.append(',');
            children.append("{\"id\":").append(f[0]).append(",\"status\":").append(f[1]).append(",\"completedCount\":").append(f[2])
                    .append(",\"planNum\":100,\"updateTime\":\"2024-05-06 08:00:00\",\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2099-12-31\",")
                    .append("\"productEntity\":{\"productName\":\"法兰盘").append(f[0]).append("\"},\"beltlineEntity\":{\"beltlineName\":\"一号线\",\"departmentId\":2}}");
        }
        backend.add("beltlineplan/beltlineplanbase", "{\"beltlineEntity\":{\"beltlineName\":\"一号线\",\"departmentName\":\"生产部\"},\"children\":[" + children + "]}");
    }

    private BeltPlanActivity open(int plans) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "产线车间计划");
        Intent next = shadowOf(host).getNextStartedActivity();
        BeltPlanActivity a = start(BeltPlanActivity.class, next.getExtras());
        waitForText(a, "一号线(" + plans + ")");
        return a;
    }

    /** Ticks the plans at these positions and taps the action in the operation sheet. */
    static void act(Activity a, String action, int... positions) {
        List<CheckBox> boxes = new ArrayList<>();
        collect(a.findViewById(R.id.lv), boxes);
        for (CheckBox box : boxes) box.setChecked(false);
        for (int p : positions) boxes.get(p).setChecked(true);
        a.findViewById(R.id.btn_muti).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), action).performClick();
        idle();
    }

    private static void collect(View v, List<CheckBox> into) {
        if (v instanceof CheckBox && v.getId() == R.id.cb_status) into.add((CheckBox) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    @Test
    public void listsThePlansOfEachLineWithTheTabCounts() {
        plans("11:0:0", "12:1:0");
        BeltPlanActivity a = open(2);
        waitForText(a, "法兰盘11");
        waitForText(a, "法兰盘12");
        waitForText(a, "全部(1)");
    }

    @Test
    public void auditsTheTickedPlans() {
        plans("11:0:0", "12:0:0");
        BeltPlanActivity a = open(2);
        act(a, "审核", 0, 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/batchAudit/11,12");
    }

    @Test
    public void pausesAPlanAndResumesAPausedOne() {
        plans("11:1:0", "14:4:0");
        BeltPlanActivity a = open(2);
        act(a, "暂停", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/stop/11");
        act(a, "恢复", 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/continueBase/14");
    }

    @Test
    public void completesTheTickedPlans() {
        plans("11:1:0", "12:1:0");
        BeltPlanActivity a = open(2);
        act(a, "正常完工", 0, 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/complete/11,12");
    }

    @Test
    public void restartsACompletedPlanStillInItsDispatchPeriod() {
        plans("13:2:100");
        BeltPlanActivity a = open(1);
        act(a, "继续", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/restart/13");
    }

    @Test
    public void deletesOnlyPlansWithoutReports() {
        plans("11:1:5", "12:1:0");
        BeltPlanActivity a = open(2);
        act(a, "删除", 0);
        waitForToast("该计划已有报工记录,无法删除,请删除相关报工记录才能删除计划");
        act(a, "删除", 1);
        SeekBar slider = findSeekBar(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        slider.setProgress(slider.getMax());
        idle();
        waitForRequest("beltlineplanbase/delete/12");
    }

    @Test
    public void leavesAMessageOnAPlan() {
        plans("11:1:0");
        BeltPlanActivity a = open(1);
        act(a, "留言", 0);
        Dialog comments = ShadowDialog.getLatestDialog();
        ((EditText) comments.findViewById(R.id.et_content)).setText("明天换模具");
        comments.findViewById(R.id.tv_ok).performClick();
        JSONObject body = JSON.parseObject(sentBeforeTheReload("beltlineplanbase/addMsg").body);
        assertEquals("11", body.getString("typeId"));
        assertEquals("明天换模具", body.getString("note"));
    }

    @Test
    public void opensTheColumnSettings() {
        plans("11:1:0");
        BeltPlanActivity a = open(1);
        clickMenu(a.toolbar, 1);
        Intent next = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("beltlineplan_base_app", next.getStringExtra("fieldCode"));
    }

    /**
     * The stand-in keeps what a message post sends as a record of the plan collection; it is dropped
     * before the list reloads after the post.
     */
    private Backend.Call sentBeforeTheReload(String pathPart) {
        long end = System.currentTimeMillis() + 10000;
        while (backend.lastRequest(pathPart) == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Backend.Call call = backend.lastRequest(pathPart);
        backend.reset();
        idle();
        return call;
    }

    private static SeekBar findSeekBar(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SeekBar s = findSeekBar(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
