package com.obrodor.ui.work.beltplan;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The plan screens' tests: plans as the stand-in keeps them, and the form pickers' list dialogs. */
public abstract class PlansTestBase extends AppTestBase {
    public static final String PLANS = "beltlineplan/beltlineplanbase";
    public static final String DEP_PLANS = "beltlineplan/department";
    private static final String STAMP = "\"companyId\":1,\"createUserId\":1,\"createTime\":\"2024-05-06 08:00:00\",\"updateTime\":\"2024-05-06 08:00:00\"}";

    /** A line plan of 法兰盘 as saved and, for a status other than 0, as its actions left it; returns its id. */
    public String linePlan(int beltlineId, int status, int planNum, int completed) {
        return JSON.parseObject(backend.add(PLANS, "{\"beltlineId\":" + beltlineId + ",\"productId\":1,\"status\":" + status
                + ",\"planNum\":" + planNum + ",\"completedCount\":" + completed + ",\"operUserIdList\":[1],\"sendworkStartDate\":\"2024-05-06\","
                + "\"sendworkEndDate\":\"2099-12-31\"," + STAMP)).getString("id");
    }

    /** A line plan of 一号线 that 关联产线计划 bound to the department plan, for the process (devicehouse/operationorder) as the form saves it, with what its reports completed (and when). */
    public String boundPlan(String depPlan, int process, int completed) {
        return JSON.parseObject(backend.add(PLANS, "{\"beltlineId\":1,\"departmentId\":2,\"productId\":1,\"status\":1,\"planNum\":100,\"completedCount\":" + completed
                + (completed > 0 ? ",\"maxReportTime\":\"2024-05-07 17:00:00\"" : "")
                + ",\"qualifiedCount\":" + completed + ",\"planBaseId\":" + depPlan + ",\"operateOrderIdList\":[\"" + process + "\"],\"operUserIdList\":[1],"
                + "\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2099-12-31\"," + STAMP)).getString("id");
    }

    /** A department plan of 法兰盘 (route 精车工艺) for 一车间 or 二车间 (departmentId 2, 3); returns its id. */
    public String depPlan(int departmentId, int status, int planNum) {
        return JSON.parseObject(backend.add(DEP_PLANS, "{\"departmentId\":" + departmentId + ",\"productId\":1,\"operationArtlineStr\":2,\"status\":" + status + ",\"planNum\":" + planNum
                + ",\"planCode\":\"BJ" + planNum + "\",\"sendworkStartDate\":\"2024-05-06\",\"sendworkEndDate\":\"2099-12-31\"," + STAMP)).getString("id");
    }

    /** The stored record's field. */
    public String field(String collection, String id, String name) {
        for (Object o : JSON.parseArray(backend.records(collection))) {
            com.alibaba.fastjson.JSONObject r = (com.alibaba.fastjson.JSONObject) o;
            if (id.equals(r.getString("id"))) return r.getString(name);
        }
        return null;
    }

    /** Ticks the plans at these positions of a plan list and taps the action in its operation sheet. */
    public static void act(Activity a, String action, int... positions) {
        settle();
        List<CheckBox> boxes = new ArrayList<>();
        collect(a.findViewById(R.id.lv), boxes);
        for (CheckBox box : boxes) box.setChecked(false);
        for (int p : positions) boxes.get(p).setChecked(true);
        releaseTapGuards();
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

    /** A tap on a button, each one apart from the last as the screens' double-tap guards want. */
    public static void tap(Activity a, int button) {
        releaseTapGuards();
        a.findViewById(button).performClick();
        idle();
    }

    /** Slides the delete check of the newest dialog to its end. */
    public static void swipeToConfirm() {
        SeekBar slider = seekBar(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        slider.setProgress(slider.getMax());
        idle();
    }

    private static SeekBar seekBar(View v) {
        if (v instanceof SeekBar) return (SeekBar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SeekBar s = seekBar(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    /** 筛选 (the view that opens it) → 月份, its year and month wheels turned → 确定; the search dialog, whose 搜索 applies it. */
    public static Dialog month(View opener, int year, int month) {
        tap(opener);
        Dialog search = dialogWith(R.id.btn_search);
        openRow(search, "月份");
        List<com.contrarywind.view.WheelView> wheels = wheels(search.findViewById(R.id.rl_select_time));
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
        tap(search.findViewById(R.id.tv_ok));
        return search;
    }

    /** The line plan form's row with this title (once the form is built). */
    public static com.obrodor.bean.TemplateInfBean row(BeltPlanAddActivity a, String title) {
        return a.linkMap.get(title);
    }
}
