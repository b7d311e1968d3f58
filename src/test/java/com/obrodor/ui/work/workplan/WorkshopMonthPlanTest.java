/*
 * Exercises the department month-plan screens against the test backend: the month list opened with
 * department(), the add form with its multi-day workday picker, and the edit form. One test walks
 * the whole cycle. It saves a plan from the add form, then edits and deletes that same record from
 * the list screen, reading the id the backend assigned. Month strings are built from TimeUtil, so
 * seeded plans fall in the month the screens show.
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
import com.obrodor.JavaBean.DeviceHouseMonthDayPlanEntity;
import com.obrodor.JavaBean.DeviceHouseMonthPlanEntity;
import com.obrodor.R;
import com.obrodor.Util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;


/** 车间月计划: the month plan of a department as the department chooser opens it, its delete, add and edit. */
public class WorkshopMonthPlanTest extends AppTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    /**
     * These are the department chooser's extras, with msg naming the month plan.
     */
    private static Bundle department() {
        Bundle b = new Bundle();
        b.putString("id", "2");
        b.putString("name", "生产部");
        b.putString("msg", "车间月计划");
        return b;
    }

    /** The department's plan of the shown month (the app's clock's), with its day rows. */
    private static String monthPlan(String day) {
        // The month is the year and the zero-padded month, so year 2024 and month 5 give
        // "2024-05".
        return "{\"id\":7,\"departmentId\":2,\"month\":\"" + String.format("%d-%02d", TimeUtil.getNowYear(), TimeUtil.getNowMonth()) + "\",\"workDayPlanList\":[" + day + "]}";
    }

    /** A day's declared and completed output are the department's reports of that day (completed: the audited ones); a day with a day plan opens it. */
    @Test
    public void showsTheDaysOfTheMonthPlanWithTheirTotals() {
        backend.add("devicehouse/devicehousemonthplan", monthPlan("{\"monthPlanId\":7,\"day\":\"2024-05-06\",\"planOutput\":100}"));
        for (String report : new String[]{"1,\"finishCount\":\"40\",\"auditStatus\":\"1\"", "2,\"finishCount\":\"20\",\"auditStatus\":\"0\""}) {
            backend.add("devicehouse/devicehouseproductreport", "{\"departmentId\":2,\"day\":\"2024-05-06\",\"beltlineId\":" + report + ",\"createUserId\":1}");
        }
        backend.add("devicehouse/devicehousedayplan", "{\"departmentId\":2,\"day\":\"2024-05-06\",\"planOutput\":100,\"mappings\":[],\"createUserId\":1}");
        WorkshopMonthPlanActivity a = start(WorkshopMonthPlanActivity.class, department());
        waitForText(a, "05-06");
        // Declared output is 40 + 20 = 60 of the day's 100, while completed output counts only the
        // audited 40.
        assertEquals("60/100", ((TextView) a.findViewById(R.id.tv_collect)).getText().toString());
        assertEquals("40/100", ((TextView) a.findViewById(R.id.tv_finish)).getText().toString());
        // The "日计划" label is awaited here because a day plan exists for that department and day.
        waitForText(a, "日计划");
        assertEquals("2", waitForRequest("devicehousemonthplan/appSelectlist").params.get("departmentId"));
    }

    /** The plan made in the add form is the one that the month's view edits and deletes (its days name it). */
    @Test
    public void addsAMonthPlanWithTheChosenWorkingDaysThenEditsAndDeletesIt() {
        WorkshopMonthPlanAddActivity a = start(WorkshopMonthPlanAddActivity.class, department());
        clickMenu(a.toolbar, 0);
        waitForToast("工作日不得为空");

        // With no working day chosen, save only shows the toast. Picking 20 and 21 then gives two
        // workDayPlanList entries, the first ending in "-20".
        a.findViewById(R.id.rl_product_workday).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        clickIn(picker, "20");
        clickIn(picker, "21");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        ((EditText) a.findViewById(R.id.et_month_plan)).setText("300");
        clickMenu(a.toolbar, 0);

        JSONObject body = JSON.parseObject(waitForRequest("devicehousemonthplan/save").body);
        assertEquals("2", body.getString("departmentId"));
        assertEquals("300", body.getString("planOutput"));
        assertEquals(2, body.getJSONArray("workDayPlanList").size());
        assertTrue(body.getJSONArray("workDayPlanList").getJSONObject(0).getString("day").endsWith("-20"));

        // The list screen is opened only after the backend holds the record, so its id can be
        // matched against the later update and delete.
        waitFor("the plan saved", () -> !"[]".equals(backend.records("devicehouse/devicehousemonthplan")));
        String id = JSON.parseArray(backend.records("devicehouse/devicehousemonthplan")).getJSONObject(0).getString("id");
        WorkshopMonthPlanActivity month = start(WorkshopMonthPlanActivity.class, department());
        // Day rows are labelled with the zero-padded month and the day, for example "05-20".
        waitForText(month, String.format("%02d-20", TimeUtil.getNowMonth()));
        // Toolbar item 1 opens the edit form for the shown plan, and item 2 deletes it after
        // confirmation.
        clickMenu(month.toolbar, 1);
        WorkshopMonthPlanEditActivity edit = follow(month, WorkshopMonthPlanEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_month_plan)).setText("400");
        clickMenu(edit.toolbar, 0);
        assertEquals(id, JSON.parseObject(waitForRequest("devicehousemonthplan/update").body).getString("id"));
        // Waits for the stored planOutput to change from 300 to 400 before the delete is tried.
        waitFor("the plan edited", () -> JSON.parseArray(backend.records("devicehouse/devicehousemonthplan")).getJSONObject(0).getString("planOutput").equals("400"));
        clickMenu(month.toolbar, 2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("devicehousemonthplan/delete/" + id);
        waitFor("the plan deleted", () -> "[]".equals(backend.records("devicehouse/devicehousemonthplan")));
    }

    /** OK on the working-day picker, with no month change, labels the form with the shown month. */
    @Test
    public void theWorkdayPickerLabelsTheShownMonth() {
        WorkshopMonthPlanAddActivity a = start(WorkshopMonthPlanAddActivity.class, department());
        a.findViewById(R.id.rl_product_workday).performClick();
        idle();
        clickIn(ShadowDialog.getLatestDialog(), "20");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // This label joins year and month with no padding, so May gives "2024-5" where the day
        // rows use "05".
        assertEquals(TimeUtil.getNowYear() + "-" + TimeUtil.getNowMonth(), ((TextView) a.findViewById(R.id.tv_workday)).getText().toString());
    }

    @Test
    public void editsTheDayQuantitiesOfAMonthPlan() {
        DeviceHouseMonthPlanEntity plan = new DeviceHouseMonthPlanEntity();
        plan.setId(7L);
        plan.setDepartmentId(2L);
        plan.setDepartmentName("生产部");
        plan.setMonth("2024-05");
        plan.setPlanOutput(100L);
        DeviceHouseMonthDayPlanEntity day = new DeviceHouseMonthDayPlanEntity();
        day.setMonthPlanId(7L);
        day.setDay("2024-05-06");
        day.setPlanOutput(100);
        ArrayList<DeviceHouseMonthDayPlanEntity> days = new ArrayList<>();
        days.add(day);
        Bundle b = new Bundle();
        b.putSerializable("list", days);
        b.putSerializable("bean", plan);
        // Raising the single day row from 100 to 120 must reach the update body under the same
        // plan id 7.
        WorkshopMonthPlanEditActivity a = start(WorkshopMonthPlanEditActivity.class, b);
        RecyclerView rows = a.findViewById(R.id.lv);
        waitFor("the day row", () -> rows.getChildCount() == 1);
        EditText dayPlan = rows.getChildAt(0).findViewById(R.id.et_plan);
        dayPlan.setText("120");
        clickMenu(a.toolbar, 0);

        JSONObject body = JSON.parseObject(waitForRequest("devicehousemonthplan/update").body);
        assertEquals("7", body.getString("id"));
        assertEquals(120, body.getJSONArray("workDayPlanList").getJSONObject(0).getIntValue("planOutput"));
    }

    /**
     * Clicks the calendar cell with the given text, then idles so the selection is applied before
     * the next step.
     */
    private static void clickIn(Dialog dialog, String text) {
        findText(dialog.findViewById(R.id.calendarView), text).performClick();
        idle();
    }
}
