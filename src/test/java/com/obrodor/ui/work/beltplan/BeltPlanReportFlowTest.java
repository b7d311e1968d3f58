package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

/** 报工: choosing the line and its plan to report on, and choosing another plan for a report. */
public class BeltPlanReportFlowTest extends PlansTestBase {
    /**
     * planBaseId 41 binds the plan to a department plan; the nested product and line supply the
     * shown names such as 法兰盘(WL0001) and 一号线.
     */
    static final String PLAN = "{\"id\":11,\"status\":1,\"planNum\":100,\"completedCount\":0,\"beltlineId\":1,\"productId\":1,\"planBaseId\":41,"
            + "\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\",\"productCode\":\"WL0001\"},"
            + "\"beltlineEntity\":{\"id\":1,\"beltlineName\":\"一号线\",\"departmentId\":2,\"departmentName\":\"生产部\"}}";
    /**
     * The report nests the full plan under beltlineplanBaseVo, so screens can read plan fields
     * without a load.
     */
    static final String REPORT = "{\"id\":71,\"baseId\":11,\"reportModel\":1,\"beltlineplanBaseVo\":" + PLAN + "}";

    @Before
    public void setUp() {
        signIn();
    }

    private static Bundle reportToChange() {
        Bundle b = new Bundle();
        // Parsed into BeltlineplanReportVo so the bundle carries the Serializable bean the screens
        // cast it to.
        b.putSerializable("beanChange", JSON.parseObject(REPORT, BeltlineplanReportVo.class));
        b.putBoolean("isChange", true);
        return b;
    }

    /**
     * 报工 from the start: the user's lines are configured (产线配置), one is chosen with its plan, the report is
     * saved and audited at once with the plan's last batch number and counts to the plan's completed count (to no department
     * plan: the plan has none), and 报工记录 lists it as audited; its detail opens.
     */
    @Test
    public void configuresALineReportsOnItsPlanAndFindsTheReport() {
        // A line plan with nothing completed; the audited report of 30 added next is stored
        // directly and is not counted on the plan.
        String plan = linePlan(1, 1, 600, 0);
        // Its batch number P1215 is the last one on the plan, which the new report's form
        // prefills.
        backend.add("beltlineplan/beltlineplanreport", "{\"baseId\":" + plan + ",\"batchNum\":\"P1215\",\"status\":1,\"completedCount\":30,\"qualifiedCount\":30,"
                + "\"startTime\":\"2024-05-06 08:00:00\",\"endTime\":\"2024-05-06 12:00:00\",\"createUserId\":1,\"updateTime\":\"2024-05-06 12:00:00\"}");
        BeltPlanReportChooseBeltActivity lines = openMenu("报工", BeltPlanReportChooseBeltActivity.class);
        waitLoaded();
        besideEachOther(lines.findViewById(R.id.et_search), lines.findViewById(R.id.tv_select));
        // Menu item 0 on the line chooser opens 产线配置.
        clickMenu(lines.toolbar, 0);
        BeltPlanBeltConfigActivity config = follow(lines, BeltPlanBeltConfigActivity.class);
        // The second child of the line name's parent is clicked to select 一号线 in the
        // configuration.
        View line = waitForText(config, "一号线");
        ((ViewGroup) line.getParent()).getChildAt(1).performClick();
        // Clears the double-tap guards so the save tap right after the selection is not swallowed.
        releaseTapGuards();
        clickMenu(config.toolbar, 0);
        // The configuration screen finishes once the lines are saved.
        waitFor("the lines saved", config::isFinishing);

        // Reopening the chooser picks up the newly saved lines.
        BeltPlanReportChooseBeltActivity again = openMenu("报工", BeltPlanReportChooseBeltActivity.class);
        clickText(again, "一号线");
        BindBeltPlanActivity plans = follow(again, BindBeltPlanActivity.class);
        clickText(plans, "法兰盘(WL0001)");
        tap(plans, R.id.btn2);
        NoBeltplanReportAddActivity report = follow(plans, NoBeltplanReportAddActivity.class);
        waitFor("the last batch number", () -> "P1215".equals(NoBeltplanReportAddTest.field(report, "batchNum").getValue()));
        waitFor("the recommended shift", () -> com.obrodor.Util.StringUtils.isNotEmpty(NoBeltplanReportAddTest.field(report, "shiftId").getValue()));
        NoBeltplanReportAddTest.steps(report, "57");
        // saveAndAudit both saves and audits; its batchNum is the prefilled P1215.
        Map<String, String> sent = waitForRequest("beltlineplanreport/saveAndAudit").params;
        assertEquals("P1215", sent.get("batchNum"));
        waitFor("the report saved", report::isFinishing);
        // Only this report counts on the plan: 0 + 57 = 57, not 87, because the earlier 30 was
        // stored directly.
        assertEquals("57", field(PLANS, plan, "completedCount"));
        // The department plan screen still shows 全部(0): saving touched no department plan.
        waitForText(openMenu("部门车间计划", com.obrodor.ui.work.depplan.DepPlanActivity.class), "全部(0)");

        BeltPlanReportActivity list = openMenu("报工记录", BeltPlanReportActivity.class);
        // Two audited reports: the stored 30 and the new 57.
        waitForText(list, "已审核(2)");
        settle();
        // Tab 1 is the audited tab; rows are read after its load finishes.
        list.tl.getTabAt(1).select();
        waitLoaded();
        RecyclerView rows = list.findViewById(R.id.lv);
        waitForText(list, "P1215");
        waitFor("the audited reports", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        BeltPlanReportInfActivity detail = follow(list, BeltPlanReportInfActivity.class);
        // The detail shows the new report's count of 57.
        waitForText(detail, "57");
        clickMenu(detail.toolbar, 0);
        NoBeltplanReportAddActivity edit = follow(detail, NoBeltplanReportAddActivity.class);
        // Editing from the detail starts the form with isEdit.
        assertEquals(true, edit.getIntent().getBooleanExtra("isEdit", false));
    }

    @Test
    public void turnsAReportIntoOneWithoutPlan() {
        BeltPlanReportReselectActivity reselect = start(BeltPlanReportReselectActivity.class, reportToChange());
        tap(reselect, R.id.btn_submit);
        Map<String, String> sent = waitForRequest("beltlineplanreport/change2NoPlan").params;
        // The plan goes out as nested beltlineplanBaseForm fields, id 11 and productId 1 taken
        // from PLAN.
        assertEquals("11", sent.get("beltlineplanBaseForm.id"));
        assertEquals("1", sent.get("beltlineplanBaseForm.productId"));
    }

    @Test
    public void movesAReportToAnotherWorkshopPlan() {
        // Department 2 with plan number 420 gets plan code BJ420, the text clicked below.
        String plan = depPlan(2, 1, 420);
        BindWorkshopPlanActivity plans = start(BindWorkshopPlanActivity.class, reportToChange());
        clickText(plans, "法兰盘(BJ420)");
        tap(plans, R.id.btn2);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        Map<String, String> sent = waitForRequest("beltlineplanreport/changeDepartmentPlan").params;
        // Sends the report id 71 and the chosen department plan as planBaseId.
        assertEquals("71", sent.get("id"));
        assertEquals(plan, sent.get("planBaseId"));
    }
}
