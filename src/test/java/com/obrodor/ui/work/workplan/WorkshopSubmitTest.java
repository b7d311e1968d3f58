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

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** 车间报工: the workshop reports as the work menu opens them, their audit (bulk and single), delete, detail and edit. */
public class WorkshopSubmitTest extends AppTestBase {
    private static final String PENDING = "{\"id\":31,\"auditStatus\":\"0\",\"departmentId\":2,\"departmentName\":\"生产部\",\"beltlineId\":1,"
            + "\"beltlineName\":\"一号线\",\"day\":\"2024-05-06\",\"beltlinePlanOutput\":\"30\",\"finishCount\":\"12\",\"qualifiedCount\":\"10\","
            + "\"brokenCount\":\"1\",\"wasteCount\":\"1\",\"remadeCount\":\"0\",\"reuseCount\":\"0\",\"createUserName\":\"张三\",\"images\":[]}";

    @Before
    public void setUp() {
        signIn();
        backend.add("devicehouse/devicehouseproductreport", PENDING);
        backend.add("devicehouse/devicehouseproductreport", PENDING.replace("\"id\":31", "\"id\":32").replace("\"auditStatus\":\"0\"", "\"auditStatus\":\"1\""));
    }

    private WorkshopSubmitActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "车间报工");
        Intent next = shadowOf(host).getNextStartedActivity();
        WorkshopSubmitActivity a = start(WorkshopSubmitActivity.class, next.getExtras());
        waitForText(a, "待审核(1)");
        return a;
    }

    private static View row(Activity a) {
        RecyclerView rows = a.findViewById(R.id.lv);
        waitFor("a report row", () -> rows.getChildCount() == 1);
        return rows.getChildAt(0);
    }

    @Test
    public void listsThePendingReportsWithTheCountsOfBothTabs() {
        WorkshopSubmitActivity a = open();
        waitForText(a, "已审核(1)");
        waitForText(a, "一号线");
        assertEquals("0", waitForRequest("devicehouseproductreport/list").params.get("auditStatus"));
    }

    @Test
    public void auditsTheCheckedReports() {
        WorkshopSubmitActivity a = open();
        ((CheckBox) row(a).findViewById(R.id.cb_status)).setChecked(true);
        a.findViewById(R.id.btn_muti).performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("devicehouseproductreport/audit/31");
    }

    @Test
    public void deletesAReport() {
        WorkshopSubmitActivity a = open();
        row(a).findViewById(R.id.btn_del).performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("devicehouseproductreport/delete/31");
    }

    @Test
    public void auditsOneReportWithTheVerifiedCounts() {
        WorkshopSubmitActivity a = open();
        row(a).findViewById(R.id.btn_check).performClick();
        SubmitPlanCheckActivity check = start(SubmitPlanCheckActivity.class, nextStarted(a).getExtras());
        ((EditText) check.findViewById(R.id.et_completed_count)).setText("12");
        ((EditText) check.findViewById(R.id.et_qualified_count)).setText("11");
        clickMenu(check.toolbar, 0);
        Map<String, String> sent = waitForRequest("devicehouseproductreport/auditSingle").params;
        assertEquals("31", sent.get("id"));
        assertEquals("11", sent.get("verifyQualifiedCount"));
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
        assertEquals("31", sent.get("id"));
        assertEquals("9", sent.get("qualifiedCount"));
        assertEquals("12", sent.get("finishCount"));
    }
}
