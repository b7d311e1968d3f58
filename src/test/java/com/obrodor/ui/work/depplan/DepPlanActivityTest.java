package com.obrodor.ui.work.depplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.beltplan.BeltPlanAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 部门车间计划: the department plans as the work menu opens them, and the actions on the ticked plans. */
public class DepPlanActivityTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /** One department group holding plans with these ids, statuses and completed counts. */
    private void plans(String... idStatusCompleted) {
        StringBuilder children = new StringBuilder();
        for (String p : idStatusCompleted) {
            String[] f = p.split(":");
            if (children.length() > 0) children.append(',');
            children.append("{\"id\":").append(f[0]).append(",\"status\":").append(f[1]).append(",\"completedCount\":").append(f[2])
                    .append(",\"planNum\":100,\"updateTime\":\"2024-05-06 08:00:00\",\"productEntity\":{\"productName\":\"法兰盘").append(f[0]).append("\"},\"beltlineEntity\":{\"departmentName\":\"生产部\"}}");
        }
        backend.add("beltlineplan/department", "{\"beltlineEntity\":{\"departmentName\":\"生产部\"},\"children\":[" + children + "]}");
    }

    private DepPlanActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "部门车间计划");
        Intent next = shadowOf(host).getNextStartedActivity();
        DepPlanActivity a = start(DepPlanActivity.class, next.getExtras());
        waitForText(a, "生产部(" + countChildren() + ")");
        return a;
    }

    private int countChildren() {
        return com.alibaba.fastjson.JSON.parseArray(backend.records("beltlineplan/department")).getJSONObject(0).getJSONArray("children").size();
    }

    /** Ticks the plans at these positions and taps the action in the operation sheet. */
    private static void act(Activity a, String action, int... positions) {
        List<CheckBox> boxes = new ArrayList<>();
        collect(a.findViewById(R.id.lv), boxes);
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
    public void listsThePlansOfEachDepartmentWithTheTabCounts() {
        plans("11:0:0", "12:1:0");
        DepPlanActivity a = open();
        waitForText(a, "法兰盘11");
        waitForText(a, "法兰盘12");
        waitForText(a, "全部(1)");
    }

    @Test
    public void auditsTheTickedPlans() {
        plans("11:0:0", "12:0:0");
        DepPlanActivity a = open();
        act(a, "审核", 0, 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("beltlineplanbase/batchAudit/11,12");
    }

    @Test
    public void pausesAPlanInProduction() {
        plans("11:1:0");
        DepPlanActivity a = open();
        act(a, "暂停", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("department/stop/11");
    }

    @Test
    public void completesTheTickedPlans() {
        plans("11:1:0", "12:1:0");
        DepPlanActivity a = open();
        act(a, "正常完工", 0, 1);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("department/complete/11,12");
    }

    @Test
    public void restartsACompletedPlan() {
        plans("13:2:100");
        DepPlanActivity a = open();
        act(a, "继续", 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("department/restart/13");
    }

    @Test
    public void refusesToDeleteAPlanThatHasReports() {
        plans("11:1:5");
        DepPlanActivity a = open();
        act(a, "删除", 0);
        waitForToast("该计划已有报工记录,无法删除,请删除相关报工记录才能删除计划");
    }

    @Test
    public void splitsAPlanIntoLinePlans() {
        plans("11:1:0");
        DepPlanActivity a = open();
        act(a, "新增产线计划", 0);
        Intent next = nextStarted(a);
        assertEquals(BeltPlanAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(11), ((BeltlineplanBaseVo) next.getSerializableExtra("bean")).getId());
    }

    @Test
    public void bindsLinePlansToAPlan() {
        plans("11:1:0");
        DepPlanActivity a = open();
        act(a, "关联产线计划", 0);
        assertEquals(DepPlanBindBeltPlanActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void opensTheColumnSettings() {
        plans("11:1:0");
        DepPlanActivity a = open();
        clickMenu(a.toolbar, 1);
        Intent next = nextStarted(a);
        assertEquals(DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("fieldCode"));
    }
}
