/*
 * Drives NoBeltplanReportAddActivity in modes set by its extras: isAdd with a planBean and
 * hasPlan, isAdd with a line and no plan, isCheck for an audit, and isEdit for an edit. field
 * reads the form's rows from the private otherViewMap by key. steps sets the times, passes both
 * next-step taps with the qualified count typed between them, and submits. The other report tests
 * reuse steps. Each test then checks which endpoint is called (saveAndAudit, saveWithNoPlanForm,
 * audit or update) and its params.
 */
package com.obrodor.ui.work.beltplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.R;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.ui.speak.IatDemo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

/** 产线报工: the report form as the plan chooser, the line chooser and the report list open it, through its three steps. */
public class NoBeltplanReportAddTest extends PlansTestBase {
    /**
     * Inserts status 0, times, batch P0506 and counts of 40 right after reportModel, so the report
     * id 71 and the nested plan 11 stay as in the flow test.
     */
    static final String REPORT = BeltPlanReportFlowTest.REPORT.replace("\"reportModel\":1", "\"reportModel\":1,\"status\":0,\"outHouse\":[],"
            + "\"startTime\":\"2024-05-06 08:00:00\",\"endTime\":\"2024-05-06 17:00:00\",\"reportUserId\":1,\"batchNum\":\"P0506\",\"completedCount\":40,\"qualifiedCount\":40,"
            + "\"reuseCount\":0,\"remakeCount\":0,\"bescrappedCount\":0,\"blameCount\":0,\"wasteCount\":0");

    @Before
    public void setUp() {
        signIn();
    }

    static AddViewBean field(NoBeltplanReportAddActivity a, String key) {
        // Read by reflection: the map is private and keyed by field names such as startTime,
        // batchNum or shiftId.
        Map<String, AddViewBean> fields = ReflectionHelpers.getField(a, "otherViewMap");
        return fields.get(key);
    }

    /** A new report, once its recommended shift is in (with times set, that answer would fetch a gathered count that overwrites the qualified one). */
    private static NoBeltplanReportAddActivity opened(Bundle b) {
        NoBeltplanReportAddActivity a = start(NoBeltplanReportAddActivity.class, b);
        waitFor("the recommended shift", () -> com.obrodor.Util.StringUtils.isNotEmpty(field(a, "shiftId").getValue()));
        return a;
    }

    /** The first step's times as the picker sets them, the qualified count typed on the second step, then the submit. */
    static void steps(NoBeltplanReportAddActivity a, String qualified) {
        // setContentAndValue sets both the shown text, to the minute, and the submitted value,
        // with seconds.
        field(a, "startTime").setContentAndValue("2024-05-06 08:00", "2024-05-06 08:00:00");
        field(a, "endTime").setContentAndValue("2024-05-06 17:00", "2024-05-06 17:00:00");
        // Leaves the first step; tap clears the double-tap guard before each click.
        tap(a, R.id.btn_next_step);
        ((EditText) a.findViewById(R.id.et_qualified_count)).setText(qualified);
        tap(a, R.id.btn_next_step);
        tap(a, R.id.btn_submit);
    }

    private static Bundle report(String mode) {
        Bundle b = new Bundle();
        b.putSerializable("bean", JSON.parseObject(REPORT, BeltlineplanReportVo.class));
        // Every mode gets the REPORT bean under bean with hasPlan set, and one mode flag on top.
        b.putBoolean("hasPlan", true);
        b.putBoolean(mode, true);
        return b;
    }

    @Test
    public void reportsOnAPlanAndAuditsAtOnce() {
        Bundle b = new Bundle();
        // A new report receives the plan under planBean instead of a report bean.
        b.putSerializable("planBean", JSON.parseObject(BeltPlanReportFlowTest.PLAN, BeltlineplanBaseVo.class));
        b.putBoolean("isAdd", true);
        b.putBoolean("hasPlan", true);
        NoBeltplanReportAddActivity a = opened(b);
        steps(a, "40");
        Map<String, String> sent = waitForRequest("beltlineplanreport/saveAndAudit").params;
        assertEquals("11", sent.get("baseId"));
        // completedCount comes out as 40, the same as the qualified count typed.
        assertEquals("40", sent.get("completedCount"));
        // The line id 1 is sent from the plan's beltlineId, nested as a form field.
        assertEquals("1", sent.get("beltlineplanBaseForm.beltlineId"));
    }

    /** 品名 picks among the products configured for the line (产线产品配置), grouped by line; its search box finds them by name. */
    @Test
    public void reportsALineWithoutPlanOnlyWithItsProduct() {
        // Grants 报工记录报工 to the signed-in user.
        PermissonUtils.save(app(), Collections.singletonList("报工记录报工"));
        backend.add("beltlineplan/beltlineplanconfigproduct", "{\"beltlineId\":1,\"departmentId\":2,\"productIdList\":[1,2701,61],\"createUserId\":1}");
        Bundle b = new Bundle();
        b.putString("beltId", "1");
        b.putString("beltName", "一号线");
        b.putString("departmentId", "2");
        b.putBoolean("isAdd", true);
        NoBeltplanReportAddActivity a = opened(b);
        // The first step cannot be left while no product is chosen; the toast says so.
        tap(a, R.id.btn_next_step);
        waitForToast("请先选择品名");
        field(a, "productId").getTvContent().performClick();
        View products = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitForText(products, "一号线");
        waitForText(products, "轴套");
        assertNull(findText(products, "暂无数据"));
        // Searching the line's name leaves no groups, so the search matches product names and not
        // line names.
        search("一号线");
        settle();
        assertEquals(0, ((ExpandableListView) products.findViewById(R.id.lv)).getExpandableListAdapter().getGroupCount());
        // 轴承 matches 轴承座 only, hiding 法兰盘 and 轴套.
        search("轴承");
        settle();
        assertNull(findText(products, "法兰盘"));
        assertNull(findText(products, "轴套"));
        clickText(products, "轴承座");
        steps(a, "25");
        Map<String, String> sent = waitForRequest("beltlineplanreport/saveWithNoPlanForm").params;
        // 2701 is the product picked as 轴承座; without a plan it goes out as a nested form field.
        assertEquals("2701", sent.get("beltlineplanBaseForm.productId"));
        assertEquals("25", sent.get("qualifiedCount"));
    }

    /** A product without a weight factor (轴套) leaves the factor unset and offers to configure it. */
    @Test
    public void offersToSetTheWeightFactorOfAProductWithoutOne() {
        // Only product 61 (轴套) is configured here.
        backend.add("beltlineplan/beltlineplanconfigproduct", "{\"beltlineId\":1,\"departmentId\":2,\"productIdList\":[61],\"createUserId\":1}");
        Bundle b = new Bundle();
        b.putString("beltId", "1");
        b.putString("departmentId", "2");
        b.putBoolean("isAdd", true);
        NoBeltplanReportAddActivity a = opened(b);
        field(a, "productId").getTvContent().performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "轴套");
        // Picking a product asks for its weight count with that productId.
        assertEquals("61", waitForRequest("getWeightCountByProductOperateId").params.get("productId"));
        settle();
        // With no factor returned, the link to configure it shows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_single_g_weight_config).getVisibility());
    }

    @Test
    public void auditsAReportWithTheVerifiedCounts() {
        // Audit mode starts straight from the bean, with no wait for a recommended shift.
        NoBeltplanReportAddActivity a = start(NoBeltplanReportAddActivity.class, report("isCheck"));
        ((EditText) a.findViewById(R.id.et_qualified_weight)).setText("12.5");
        steps(a, "38");
        Map<String, String> sent = waitForRequest("beltlineplanreport/audit").params;
        assertEquals("71", sent.get("id"));
        assertEquals("38", sent.get("verifyQualifiedCount"));
        assertEquals("12.5", sent.get("verifyQualifiedWeightCount"));
        assertNull(sent.get("qualifiedWeightCount"));
    }

    @Test
    public void savesAnEditedReport() {
        NoBeltplanReportAddActivity a = start(NoBeltplanReportAddActivity.class, report("isEdit"));
        steps(a, "39");
        Map<String, String> sent = waitForRequest("beltlineplanreport/update").params;
        assertEquals("71", sent.get("id"));
        assertEquals("39", sent.get("qualifiedCount"));
        // Fields left untouched, such as the batch number, are sent unchanged from the bean.
        assertEquals("P0506", sent.get("batchNum"));
    }

    @Test
    public void showsAReportWithoutABatchNumberWithAnEmptyOne() {
        Bundle b = report("isEdit");
        // Removes the batchNum key entirely, so the bean has no batch number; the field must show
        // empty.
        b.putSerializable("bean", JSON.parseObject(REPORT.replace("\"batchNum\":\"P0506\",", ""), BeltlineplanReportVo.class));
        NoBeltplanReportAddActivity a = start(NoBeltplanReportAddActivity.class, b);
        assertEquals("", field(a, "batchNum").getEtContent().getText().toString());
    }

    @Test
    public void takesTheBatchNumberFromVoiceInput() {
        NoBeltplanReportAddActivity a = start(NoBeltplanReportAddActivity.class, report("isEdit"));
        // The voice input screen is started on its own, and its result is handed to the form by
        // hand.
        IatDemo iat = start(IatDemo.class, null);
        ((EditText) iat.findViewById(R.id.et_result)).setText("批次号P0601");
        iat.findViewById(R.id.btn_ok).performClick();
        // Request code 100 routes the result to the batch number: 批次号P0601 arrives as P0601, with
        // the spoken label dropped.
        a.onActivityResult(100, shadowOf(iat).getResultCode(), shadowOf(iat).getResultIntent());
        assertEquals("P0601", field(a, "batchNum").getValue());
    }
}
