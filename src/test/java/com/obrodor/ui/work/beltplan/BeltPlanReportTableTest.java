package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.function.Predicate;

import backend.Backend;

/** 产量报表: the production report by a group field as the work menu opens it. */
public class BeltPlanReportTableTest extends PlansTestBase {

    @Before
    public void setUp() {
        signIn();
    }

    private BeltPlanReportTableActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "产量报表");
        Intent next = shadowOf(host).getNextStartedActivity();
        return start(BeltPlanReportTableActivity.class, next.getExtras());
    }

    /** The params of the table's own load (not its field list's, whose path starts the same) once one matches. */
    private Map<String, String> tableLoad(String what, Predicate<Map<String, String>> matches) {
        Backend.Call[] load = new Backend.Call[1];
        waitFor("the table's load " + what, () -> (load[0] = backend.lastRequest("breakDownReport")) != null
                && load[0].path.endsWith("breakDownReport") && matches.test(load[0].params));
        return load[0].params;
    }

    /** A report of today on the plan (baseId) or, without plan, on the line (beltlineplanBaseForm.beltlineId), as 报工 saves it. */
    private void report(String on, String id, int completed) {
        String today = java.time.LocalDate.now().toString();
        backend.add("beltlineplan/beltlineplanreport", "{\"" + on + "\":" + id + ",\"completedCount\":" + completed + ",\"qualifiedCount\":" + completed + ",\"wasteCount\":0,"
                + "\"status\":1,\"reportUserId\":1,\"startTime\":\"" + today + " 08:00:00\",\"endTime\":\"" + today + " 12:00:00\",\"createUserId\":1}");
    }

    /** The day's reports summed per day, product, customer and line, under the columns that the server names, with their total. */
    @Test
    public void sumsTheDaysReportsPerProductAndLine() {
        String first = linePlan(1, 1, 600, 0);
        report("baseId", first, 40);
        report("baseId", first, 30);
        report("baseId", linePlan(2, 1, 300, 0), 25);
        BeltPlanReportTableActivity a = open();
        waitForText(a, "完工数量");
        waitForText(a, "总计");
        waitForText(a, "95");
        waitForText(a, "70");
        waitForText(a, "二号线");
        waitForText(a, "25");
    }

    /** A report without plan is summed under its own line. */
    @Test
    public void sumsAReportWithoutPlanUnderItsLine() {
        report("beltlineplanBaseForm.beltlineId", "2", 47);
        BeltPlanReportTableActivity a = open();
        waitForText(a, "47");
        waitForText(a, "二号线");
    }

    @Test
    public void loadsTheReportGroupedByTheChosenField() {
        BeltPlanReportTableActivity a = open();
        tableLoad("by day", p -> "startTimeStr".equals(p.get("groupField")));
        settle();
        a.findViewById(R.id.menu_4).performClick();
        idle();
        tableLoad("by product", p -> "productId".equals(p.get("groupField")));
    }

    @Test
    public void addsAStatisticColumnThatTheTableThenLoads() {
        BeltPlanReportTableActivity a = open();
        assertEquals("startTimeStr,productName,customerName,beltlineName", tableLoad("first", p -> true).get("groupFieldList"));
        settle();
        a.findViewById(R.id.ll_statistics).performClick();
        DataFieldOrderNewActivity columns = start(DataFieldOrderNewActivity.class, nextStarted(a).getExtras());
        View field = (View) waitForText(columns, "操作工\n(报工)").getParent();
        clickMenu(columns.toolbar, 1);
        field.findViewById(R.id.delete_img).performClick();
        clickMenu(columns.toolbar, 1);
        assertTrue(columns.isFinishing());
        tableLoad("with the added column", p -> String.valueOf(p.get("groupFieldList")).startsWith("reportUserName,productName,customerName,beltlineName"));
    }
}
