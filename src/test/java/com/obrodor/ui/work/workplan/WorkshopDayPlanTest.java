/*
 * Exercises the department day-plan screens against the test backend. These are the list screen
 * opened with department(), the add form, the edit form fed serialized entities, and
 * SubmitPlanAddActivity reporting one line of a plan. Tests seed records with backend.add and
 * drive the forms through their views and toolbar menu indexes. They read back what was sent by
 * waiting on the backend's request for a path, parsing JSON bodies for save and update and form
 * params for the report save. The list totals come from reports written by report(), filtered by
 * department, day and audit status.
 */
package com.obrodor.ui.work.workplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.DeviceHouseDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseDayPlanMappingEntity;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

/** 车间日计划: a department's day plan as the department chooser opens it, its add and edit, and the line report from a row. */
public class WorkshopDayPlanTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /**
     * These are the extras the department chooser passes: department id "2", its name, and the
     * plan kind in msg.
     */
    private static Bundle department() {
        Bundle b = new Bundle();
        b.putString("id", "2");
        b.putString("name", "生产部");
        b.putString("msg", "车间日计划");
        return b;
    }

    /**
     * Plan id 5 and day "2024-05-06" are the values that the report test expects to be sent back.
     */
    private static DeviceHouseDayPlanEntity dayPlan() {
        DeviceHouseDayPlanEntity plan = new DeviceHouseDayPlanEntity();
        plan.setId(5L);
        plan.setDepartmentId(2L);
        plan.setDepartmentName("生产部");
        plan.setDay("2024-05-06");
        return plan;
    }

    private static DeviceHouseDayPlanMappingEntity line() {
        DeviceHouseDayPlanMappingEntity line = new DeviceHouseDayPlanMappingEntity();
        line.setBeltlineId(1L);
        line.setBeltlineName("一号线");
        line.setPlanOutput(30);
        return line;
    }

    /**
     * Waits until at least index + 1 rows are bound, since a row's views exist only after binding;
     * index 0, for example, needs one child.
     */
    private static EditText rowEdit(RecyclerView rows, int index, int id) {
        waitFor("row " + index, () -> rows.getChildCount() > index);
        return rows.getChildAt(index).findViewById(id);
    }

    /** The department's plan of the shown day (the app's today), with its line rows. */
    private static String todaysPlan(String line) {
        // Uses the app's own today, so the list screen, which shows the current day, finds this
        // plan; id 5 is the one the delete test expects in its URL.
        return "{\"id\":5,\"departmentId\":2,\"day\":\"" + com.obrodor.Util.TimeUtil.getNowYearMonthDay() + "\",\"mappings\":[" + line + "]}";
    }

    /** A daily report of the line, as 车间报工 saves it and, audited, as its audit left it. */
    private void report(int departmentId, String day, int finished, String auditStatus) {
        // beltlineId is always 1 and qualifiedCount mirrors finishCount; only the department, day,
        // count and audit status vary.
        backend.add("devicehouse/devicehouseproductreport", "{\"departmentId\":" + departmentId + ",\"beltlineId\":1,\"day\":\"" + day + "\",\"finishCount\":\"" + finished
                + "\",\"qualifiedCount\":\"" + finished + "\",\"auditStatus\":\"" + auditStatus + "\",\"createUserId\":1}");
    }

    /** The line's declared and completed output are its reports' of the day (completed: the audited ones). */
    @Test
    public void showsTheLinesOfTheDayPlanWithTheirTotals() {
        String today = com.obrodor.Util.TimeUtil.getNowYearMonthDay();
        backend.add("devicehouse/devicehousedayplan", todaysPlan("{\"beltlineId\":1,\"beltlineName\":\"一号线\",\"planOutput\":30}"));
        // Two of these reports are department 2 on today: 12 audited and 8 pending. The department
        // 3 report and the one on a fixed date are there to be left out.
        report(2, today, 12, "1");
        report(2, today, 8, "0");
        report(3, today, 5, "1");
        report(2, "2024-05-06", 7, "1");
        WorkshopDayPlanActivity a = start(WorkshopDayPlanActivity.class, department());
        waitForText(a, "一号线");
        // Declared output is 12 + 8 = 20 against the plan's 30, while completed output counts only
        // the audited 12.
        assertEquals("20/30", ((TextView) a.findViewById(R.id.tv_collect)).getText().toString());
        assertEquals("12/30", ((TextView) a.findViewById(R.id.tv_finish)).getText().toString());
        assertEquals("2", waitForRequest("devicehousedayplan/appSelectlist").params.get("departmentId"));
    }

    @Test
    public void deletesTheDayPlanOfTheShownDay() {
        backend.add("devicehouse/devicehousedayplan", todaysPlan("{\"beltlineId\":1,\"beltlineName\":\"一号线\",\"planOutput\":30}"));
        WorkshopDayPlanActivity a = start(WorkshopDayPlanActivity.class, department());
        waitForText(a, "一号线");
        // Toolbar item 2 deletes the shown plan once confirmed, and the request names plan id 5.
        clickMenu(a.toolbar, 2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("devicehousedayplan/delete/5");
    }

    /** The add form with the 20th of the shown month chosen, 50 for the day and 30 for the first line, saved. */
    private static void addForThe20th(WorkshopDayPlanAddActivity a) {
        RecyclerView rows = a.findViewById(R.id.lv);
        // Opens the workday picker, taps day 20 in its calendar and confirms; idle() lets each
        // click's handler run before the next lookup.
        a.findViewById(R.id.rl_product_workday).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        findText(picker.findViewById(R.id.calendarView), "20").performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        ((EditText) a.findViewById(R.id.et_month_plan)).setText("50");
        // Row 0 is the department's first line, so 30 becomes its planOutput in the saved body;
        // toolbar item 0 saves.
        rowEdit(rows, 0, R.id.et_plan).setText("30");
        clickMenu(a.toolbar, 0);
    }

    /** A day plan is saved at once; a second one for the same day only once the question naming the day is confirmed. */
    @Test
    public void addsADayPlanForTheLinesOfTheDepartment() {
        WorkshopDayPlanAddActivity a = start(WorkshopDayPlanAddActivity.class, department());
        // Waits for the first line row, so the form has loaded when save is tapped with no workday
        // chosen.
        rowEdit(a.findViewById(R.id.lv), 0, R.id.et_plan);
        clickMenu(a.toolbar, 0);
        waitForToast("工作日不得为空");

        addForThe20th(a);
        // The duplicate-day check is requested before the save, and the saved day ends in "-20",
        // the picked day.
        waitForRequest("devicehousedayplan/validateDuplicateDayPlan");
        JSONObject body = JSON.parseObject(waitForRequest("devicehousedayplan/save").body);
        assertEquals("2", body.getString("departmentId"));
        assertTrue(body.getString("day").endsWith("-20"));
        assertEquals(30, body.getJSONArray("mappings").getJSONObject(0).getIntValue("planOutput"));
        // After the first save the backend holds exactly one day plan.
        assertEquals(1, JSON.parseArray(backend.records("devicehouse/devicehousedayplan")).size());

        // A second form for the same 20th must ask the question naming that day. Until the
        // question is confirmed the store still holds one plan, and afterwards it holds two.
        addForThe20th(start(WorkshopDayPlanAddActivity.class, department()));
        waitFor("the question", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), body.getString("day") + "已有日计划，是否继续保存？") != null);
        assertEquals(1, JSON.parseArray(backend.records("devicehouse/devicehousedayplan")).size());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the second plan saved", () -> JSON.parseArray(backend.records("devicehouse/devicehousedayplan")).size() == 2);
    }

    @Test
    public void editsTheLineQuantitiesOfADayPlan() {
        ArrayList<DeviceHouseDayPlanMappingEntity> lines = new ArrayList<>();
        lines.add(line());
        Bundle b = new Bundle();
        b.putSerializable("list", lines);
        b.putSerializable("bean", dayPlan());
        // The edit form is given the plan and its line list as serializable extras.
        WorkshopDayPlanEditActivity a = start(WorkshopDayPlanEditActivity.class, b);
        ((EditText) a.findViewById(R.id.et_month_plan)).setText("40");
        rowEdit(a.findViewById(R.id.lv), 0, R.id.et_plan).setText("40");
        clickMenu(a.toolbar, 0);
        // Save asks for confirmation before sending the update with plan id 5 and the line's new
        // 40.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);

        JSONObject body = JSON.parseObject(waitForRequest("devicehousedayplan/update").body);
        assertEquals("5", body.getString("id"));
        assertEquals(40, body.getJSONArray("mappings").getJSONObject(0).getIntValue("planOutput"));
    }

    @Test
    public void reportsALineOfTheDayPlanOnlyWithQualifiedWithinCompleted() {
        Bundle b = new Bundle();
        b.putSerializable("bean", line());
        b.putSerializable("beanParent", dayPlan());
        SubmitPlanAddActivity a = start(SubmitPlanAddActivity.class, b);
        assertEquals("一号线", ((TextView) a.findViewById(R.id.tv_beltline_child)).getText().toString());
        // The six count fields are filled in this order: completed 10, qualified 12 and zero for
        // the rest, so qualified exceeds completed.
        int[] ids = {R.id.et_completed_count, R.id.et_qualified_count, R.id.et_scrapped_count, R.id.et_waste_count, R.id.et_remake_count, R.id.et_reuse_count};
        String[] values = {"10", "12", "0", "0", "0", "0"};
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
        clickMenu(a.toolbar, 0);
        // 12 qualified out of 10 completed is refused with this toast; lowering qualified to 9
        // lets the same save go through.
        waitForToast("完工数量不得小于合格数量");

        ((EditText) a.findViewById(R.id.et_qualified_count)).setText("9");
        clickMenu(a.toolbar, 0);
        Map<String, String> sent = waitForRequest("devicehouseproductreport/save").params;
        assertEquals("1", sent.get("beltlineId"));
        // The day comes from the parent plan bean and beltlineId from the line bean, not from the
        // form.
        assertEquals("2024-05-06", sent.get("day"));
        assertEquals("9", sent.get("qualifiedCount"));
    }
}
