package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.obrodor.AppTestBase;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.R;
import com.obrodor.Util.TimeUtil;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

/** 报工: choosing the line and its plan to report on, and choosing another plan for a report. */
public class BeltPlanReportFlowTest extends AppTestBase {
    static final String PLAN = "{\"id\":11,\"status\":1,\"planNum\":100,\"completedCount\":0,\"beltlineId\":1,\"productId\":1,\"planBaseId\":41,"
            + "\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\",\"productCode\":\"WL0001\"},"
            + "\"beltlineEntity\":{\"id\":1,\"beltlineName\":\"一号线\",\"departmentId\":2,\"departmentName\":\"生产部\"}}";
    static final String REPORT = "{\"id\":71,\"baseId\":11,\"reportModel\":1,\"beltlineplanBaseVo\":" + PLAN + "}";

    @Before
    public void setUp() {
        signIn();
    }

    private static Bundle reportToChange() {
        Bundle b = new Bundle();
        b.putSerializable("beanChange", JSON.parseObject(REPORT, BeltlineplanReportVo.class));
        b.putBoolean("isChange", true);
        return b;
    }

    /** A tap after the list's load, which a double-tap guard (TimeUtil) counts as a tap too. */
    static void tap(Activity a, int button) {
        releaseTapGuards();
        a.findViewById(button).performClick();
        idle();
    }

    @Test
    public void choosesALineAndThePlanToReportOn() {
        backend.add("beltlineplan/beltlineplanreport", "{\"id\":1,\"name\":\"一号线\",\"other\":{\"departmentEntity\":{\"id\":2}}}");
        backend.add("beltlineplan/beltlineplanbase", PLAN);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, "报工");
        BeltPlanReportChooseBeltActivity lines = start(BeltPlanReportChooseBeltActivity.class, shadowOf(host).getNextStartedActivity().getExtras());
        clickText(lines, "一号线");
        Intent bind = nextStarted(lines);
        assertEquals("1", bind.getStringExtra("beltlineId"));

        BindBeltPlanActivity plans = start(BindBeltPlanActivity.class, bind.getExtras());
        clickText(plans, "法兰盘(WL0001)");
        tap(plans, R.id.btn2);
        Intent report = nextStarted(plans);
        assertEquals(NoBeltplanReportAddActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("hasPlan", false));
        assertEquals(Long.valueOf(11), ((BeltlineplanBaseVo) report.getSerializableExtra("planBean")).getId());
    }

    @Test
    public void turnsAReportIntoOneWithoutPlan() {
        BeltPlanReportReselectActivity reselect = start(BeltPlanReportReselectActivity.class, reportToChange());
        tap(reselect, R.id.btn_submit);
        Map<String, String> sent = waitForRequest("beltlineplanreport/change2NoPlan").params;
        assertEquals("11", sent.get("beltlineplanBaseForm.id"));
        assertEquals("1", sent.get("beltlineplanBaseForm.productId"));
    }

    @Test
    public void movesAReportToAnotherLinePlan() {
        backend.add("beltlineplan/beltlineplanbase", PLAN.replace("\"id\":11", "\"id\":12").replace("WL0001", "WL0002"));
        BindBeltPlanActivity plans = start(BindBeltPlanActivity.class, reportToChange());
        clickText(plans, "法兰盘(WL0002)");
        tap(plans, R.id.btn2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        Map<String, String> sent = waitForRequest("beltlineplanreport/change2HasPlan").params;
        assertEquals("71", sent.get("id"));
        assertEquals("12", sent.get("baseId"));
    }

    @Test
    public void movesAReportToAnotherWorkshopPlan() {
        backend.add("beltlineplan/department", "{\"id\":42,\"planCode\":\"JH0042\",\"productId\":1,\"departmentId\":2,\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\"}}");
        BindWorkshopPlanActivity plans = start(BindWorkshopPlanActivity.class, reportToChange());
        clickText(plans, "法兰盘(JH0042)");
        tap(plans, R.id.btn2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        Map<String, String> sent = waitForRequest("beltlineplanreport/changeDepartmentPlan").params;
        assertEquals("71", sent.get("id"));
        assertEquals("42", sent.get("planBaseId"));
    }
}
