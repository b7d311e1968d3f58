/*
 * Exercises the workshop report list reached from the work menu, starting from two reports seeded
 * in setUp: one pending, whose id is kept in pending, and one already audited. open() follows the
 * menu jump for "车间报工" and starts the list with the extras that jump produced. Each test therefore
 * begins on the pending tab with one row. From that row the tests audit in bulk, delete, audit
 * singly in SubmitPlanCheckActivity and edit in SubmitPlanEditActivity, each checked through the
 * request the backend records.
 */
package com.obrodor.ui.work.workplan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.ui.work.beltplan.PlansTestBase;
import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** 车间报工: the workshop reports as the work menu opens them, their audit (bulk and single), delete, detail and edit. */
public class WorkshopSubmitTest extends PlansTestBase {
    /** A daily report as SubmitPlanAddActivity saves it (the stand-in adds the first audit status, names and images). */
    private static final String PENDING = "{\"departmentId\":2,\"beltlineId\":1,\"day\":\"2024-05-06\",\"finishCount\":\"12\",\"qualifiedCount\":\"10\","
            + "\"brokenCount\":\"1\",\"wasteCount\":\"1\",\"remadeCount\":\"0\",\"reuseCount\":\"0\",\"createUserId\":1,\"createTime\":\"2024-05-06 17:00:00\"}";
    /**
     * Id of the pending report, read from the JSON that backend.add returns.
     */
    private String pending;

    @Before
    public void setUp() {
        signIn();
        pending = com.alibaba.fastjson.JSON.parseObject(backend.add("devicehouse/devicehouseproductreport", PENDING)).getString("id");
        // Inserting auditStatus "1" after the only opening brace turns the second copy into an
        // audited report, so each tab counts one.
        backend.add("devicehouse/devicehouseproductreport", PENDING.replace("{", "{\"auditStatus\":\"1\","));
    }

    private WorkshopSubmitActivity open() {
        // A plain host activity is needed only to run MenuJump.go and capture the intent it
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "车间报工");
        Intent next = shadowOf(host).getNextStartedActivity();
        WorkshopSubmitActivity a = start(WorkshopSubmitActivity.class, next.getExtras());
        waitForText(a, "待审核(1)");
        return a;
    }

    private static View row(Activity a) {
        RecyclerView rows = a.findViewById(R.id.lv);
        // Exactly one row is expected, since only one report is pending.
        waitFor("a report row", () -> rows.getChildCount() == 1);
        return rows.getChildAt(0);
    }

    @Test
    public void listsThePendingReportsWithTheCountsOfBothTabsAndTheLinesDayPlan() {
        backend.add("devicehouse/devicehousedayplan", "{\"departmentId\":2,\"day\":\"2024-05-06\",\"planOutput\":\"60\",\"mappings\":[{\"beltlineId\":1,\"planOutput\":30},{\"beltlineId\":3,\"planOutput\":30}]}");
        WorkshopSubmitActivity a = open();
        assertEquals("30", ((android.widget.TextView) row(a).findViewById(R.id.tv_content4)).getText().toString());
        waitForText(a, "已审核(1)");
        waitForText(a, "一号线");
        waitForText(a, "一车间");
        // The list is loaded with auditStatus "0", the pending tab.
        assertEquals("0", waitForRequest("devicehouseproductreport/list").params.get("auditStatus"));
    }

    @Test
    public void aTabPickedAfterOpeningOnAnotherStaysOnReturn() {
        // Opening with status "1" starts on the audited tab. The tab switch to rl_select0 and the
        // later pause/resume are each wrapped in reloads of the list request, and the last request
        // must still ask for auditStatus "0".
        Intent intent = new Intent(app(), WorkshopSubmitActivity.class).putExtra("status", "1");
        ActivityController<WorkshopSubmitActivity> c = Robolectric.buildActivity(WorkshopSubmitActivity.class, intent).setup();
        waitForText(c.get(), "已审核(1)");
        reloads("devicehouseproductreport/list", () -> c.get().findViewById(R.id.rl_select0).performClick());
        reloads("devicehouseproductreport/list", () -> c.pause().resume());
        assertEquals("0", waitForRequest("devicehouseproductreport/list").params.get("auditStatus"));
    }

    @Test
    public void auditsTheCheckedReports() {
        WorkshopSubmitActivity a = open();
        ((CheckBox) row(a).findViewById(R.id.cb_status)).setChecked(true);
        // Layout checks: the search field and its select label, and the select-all box and bulk
        // button, must sit side by side.
        besideEachOther(a.findViewById(R.id.et_search), a.findViewById(R.id.tv_select));
        besideEachOther(a.findViewById(R.id.cb_muti), a.findViewById(R.id.btn_muti));
        a.findViewById(R.id.btn_muti).performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("devicehouseproductreport/audit/" + pending);
        // After the bulk audit the audited count rises from 1 to 2.
        waitForText(a, "已审核(2)");
    }

    @Test
    public void deletesAReport() {
        WorkshopSubmitActivity a = open();
        row(a).findViewById(R.id.btn_del).performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("devicehouseproductreport/delete/" + pending);
    }

    @Test
    public void auditsOneReportWithTheVerifiedCounts() {
        WorkshopSubmitActivity a = open();
        row(a).findViewById(R.id.btn_check).performClick();
        // The check form is started with the extras of the intent that the row's check button
        // started.
        SubmitPlanCheckActivity check = start(SubmitPlanCheckActivity.class, nextStarted(a).getExtras());
        ((EditText) check.findViewById(R.id.et_completed_count)).setText("12");
        ((EditText) check.findViewById(R.id.et_qualified_count)).setText("11");
        clickMenu(check.toolbar, 0);
        Map<String, String> sent = waitForRequest("devicehouseproductreport/auditSingle").params;
        assertEquals(pending, sent.get("id"));
        assertEquals("11", sent.get("verifyQualifiedCount"));
        // Waits until the stored report's auditStatus becomes "1", not just until the request is
        // sent.
        waitFor("the report audited", () -> "1".equals(field("devicehouse/devicehouseproductreport", pending, "auditStatus")));
    }

    @Test
    public void showsAReportAndSavesItsEditedCounts() {
        WorkshopSubmitActivity a = open();
        row(a).performClick();
        SubmitPlanEditActivity edit = start(SubmitPlanEditActivity.class, nextStarted(a).getExtras());
        waitForText(edit, "完工数量:12");
        clickMenu(edit.toolbar, 0);
        ((EditText) edit.findViewById(R.id.et_qualified_count)).setText("9");
        clickMenu(edit.toolbar, 0);
        Map<String, String> sent = waitForRequest("devicehouseproductreport/update").params;
        assertEquals(pending, sent.get("id"));
        assertEquals("9", sent.get("qualifiedCount"));
        // finishCount keeps the original 12, while only qualifiedCount changes, to 9.
        assertEquals("12", sent.get("finishCount"));
    }
}
