/*
 * Seeds two work days of the current month for department 3 in the test backend, then opens the
 * calendar for that department. It checks that exactly those two days get a mark and that the
 * month query carries the department id and the same month string.
 */
package com.obrodor.ui.work.base;

import static org.junit.Assert.assertEquals;

import com.obrodor.Util.TimeUtil;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Test;

import java.util.Calendar;

/** 工作日历: the department's work days of the month are marked 工. */
public class WorkCalendarActivityTest extends MasterDataTestBase {

    @Test
    public void marksTheDepartmentsWorkDays() {
        signIn();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. The string built here must match both the
        // month the activity shows and the month parameter it sends.
        String month = now.get(Calendar.YEAR) + "-" + TimeUtil.thanTen(now.get(Calendar.MONTH) + 1);
        add("company/workcalendar", "{\"departmentId\":3,\"workDay\":\"" + month + "-02\"}");
        add("company/workcalendar", "{\"departmentId\":3,\"workDay\":\"" + month + "-03\"}");
        WorkCalendarActivity a = open(WorkCalendarActivity.class, "id", "3", "msg", "工作日历");
        waitForText(a, month);
        waitFor("two marked days", () -> a.schemes.size() == 2);
        assertEquals("3", waitForRequest("workcalendar/getWorkDayByMonth").params.get("departmentId"));
        assertEquals(month, backend.lastRequest("workcalendar/getWorkDayByMonth").params.get("month"));
    }
}
