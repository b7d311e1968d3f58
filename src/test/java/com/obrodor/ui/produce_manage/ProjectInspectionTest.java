/*
 * Runs the 项目检验 screens through their UI against the test backend, after signing in before each
 * test. open picks a list tab, each of which holds one seed record; detail and the row buttons
 * lead on to the edit, detail or result activity. Each test then checks the request sent and reads
 * the backend's inspection/lib records back through record and step. Those checks confirm that the
 * status fields moved and that no record was added. beside locates an input or row button by
 * climbing up from a visible label.
 */
package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.workshop.QrcodePrintActivity;

import org.junit.Before;
import org.junit.Test;

/** 项目检验: the list with its delete and label actions, reporting, auditing and editing the values, a record's detail and a project's result. */
public class ProjectInspectionTest extends MasterDataTestBase {

    @Before
    public void seed() {
        signIn();
    }

    /** 项目检验 on a tab: 待检验 holds BG-7781, 待审核 BG-7782, 已完成 BG-7783 (the seed's entries). */
    private ProjectInspectionListActivity open(int tab) {
        // Two opens can run in one test, so the tap guards are released again first.
        releaseTapGuards();
        ProjectInspectionListActivity a = openMenu("项目检验", ProjectInspectionListActivity.class);
        // settle runs only when a tab other than the default one is selected.
        if (tab > 0) {
            settle();
            a.tl.getTabAt(tab).select();
        }
        // Tab n shows its seed record: tab 0 gives 轴承座/BG-7781/QR-9001, and tab 2 gives
        // …BG-7783/QR-9003.
        waitForText(a, "轴承座/BG-778" + (tab + 1) + "/QR-900" + (tab + 1));
        return a;
    }

    /** The detail of the list's first record. */
    private static ProjectInspectionDetailActivity detail(ProjectInspectionListActivity a, int tab) {
        // The tab argument must match the tab that was opened, or the text of another record is
        // looked for.
        clickText(a, "轴承座/BG-778" + (tab + 1) + "/QR-900" + (tab + 1));
        return follow(a, ProjectInspectionDetailActivity.class);
    }

    /** The view with this id next to the text (the input of an inspection value, a list row's button). */
    static <T extends View> T beside(android.app.Activity a, String text, int id) {
        // Parents are climbed from the label until one contains the id, so the nearest such
        // ancestor wins.
        View v = waitForText(a, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The input of the inspection value with this name. */
    static EditText value(ProjectInspectionEditActivity edit, String name) {
        return beside(edit, name, R.id.et_content);
    }

    /**
     * This returns null when the record is gone, which the delete test asserts.
     */
    private JSONObject record(int id) {
        for (Object o : JSON.parseArray(backend.records("inspection/lib"))) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    /**
     * This gives the status of the project step with that snapshot id, or -1 when the record has
     * no such step.
     */
    static int step(JSONObject record, int snapshotId) {
        for (Object o : record.getJSONArray("projectAppDtoList")) if (((JSONObject) o).getIntValue("snapshotId") == snapshotId) return ((JSONObject) o).getIntValue("status");
        return -1;
    }

    @Test
    public void reportsTheValuesOfAWaitingRecordIntoIt() {
        ProjectInspectionListActivity a = open(0);
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_submit));
        ProjectInspectionEditActivity edit = follow(a, ProjectInspectionEditActivity.class);
        // The 提交 row button starts the edit screen with status 2.
        assertEquals(2, edit.getIntent().getIntExtra("status", 0));
        assertTrue(waitForRequest("lib/reportPage/").path.endsWith("/2701"));
        // An emptied required value blocks the submit: a toast appears and no
        // reportSnapshotProject request is sent.
        value(edit, "外径值").setText("");
        tap(edit.btnSubmit);
        waitForToast("标红星的为必填项");
        assertNull(backend.lastRequest("lib/reportSnapshotProject"));
        value(edit, "外径值").setText("60.02");
        releaseTapGuards();
        tap(edit.btnSubmit);
        assertEquals("60.02", JSON.parseArray(waitForRequest("lib/reportSnapshotProject").body).getJSONObject(0).getString("val"));
        waitFor("reported", () -> "60.02".equals(record(2701).getJSONArray("valVoList").getJSONObject(0).getString("val")));
        // Reporting fills in the existing record; the backend still holds the three seed records.
        assertEquals(3, JSON.parseArray(backend.records("inspection/lib")).size());
        // After reporting, the record waits for its audit (projectAuditStatus 1), and step 2751
        // moves to status 3.
        assertEquals(1, record(2701).getIntValue("projectAuditStatus"));
        assertEquals(3, step(record(2701), 2751));
        ProjectInspectionListActivity again = open(1);
        // BG-7781 joins BG-7782 on 待审核, leaving 待检验 empty.
        waitFor("both waiting for their audit", () -> again.lv.getAdapter().getItemCount() == 2);
        waitForText(again, "待审核(2)");
        waitForText(again, "待检验(0)");
        waitForText(again, "已完成(1)");
    }

    @Test
    public void auditsTheValuesFromTheProjectSteps() {
        ProjectInspectionDetailActivity detail = detail(open(1), 1);
        clickText(detail, "审核");
        ProjectInspectionEditActivity audit = follow(detail, ProjectInspectionEditActivity.class);
        // From the detail's 审核 the same edit screen opens in audit mode, prefilled with the
        // reported values.
        assertEquals("审核", audit.btnSubmit.getText().toString());
        assertEquals("HRC 28", value(audit, "硬度值").getText().toString());
        tap(audit.btnSubmit);
        waitForRequest("lib/auditSnapshotProject");
        // The audit sets projectAuditStatus to 2 and step 2752's status to 4.
        waitFor("audited", () -> record(2702).getIntValue("projectAuditStatus") == 2);
        assertEquals(4, step(record(2702), 2752));
        assertEquals(3, JSON.parseArray(backend.records("inspection/lib")).size());
    }

    @Test
    public void editsTheValuesOfADoneRecord() {
        ProjectInspectionDetailActivity detail = detail(open(2), 2);
        clickText(detail, "修改");
        ProjectInspectionEditActivity change = follow(detail, ProjectInspectionEditActivity.class);
        assertTrue(waitForRequest("lib/updatePage/").path.endsWith("/2703"));
        value(change, "硬度值").setText("HRC 29");
        // The edit screen shows only 硬度值 here; 外径值 is absent.
        assertNull(findText(change.getWindow().getDecorView(), "外径值"));
        tap(change.btnSubmit);
        assertEquals("HRC 29", JSON.parseArray(waitForRequest("lib/updateSnapshotProject").body).getJSONObject(0).getString("val"));
        // 硬度's value is the second entry of valVoList in this record.
        waitFor("changed", () -> "HRC 29".equals(record(2703).getJSONArray("valVoList").getJSONObject(1).getString("val")));
        assertEquals(3, JSON.parseArray(backend.records("inspection/lib")).size());
    }

    @Test
    public void showsTheResultOfTheTappedProject() {
        ProjectInspectionDetailActivity detail = detail(open(1), 1);
        waitForText(detail, "硬度");
        String[][] rows = {{"计划单号", "JH-7701"}, {"子派工单号", "ZPG-7701"}, {"订单号", "XS-2612-03"}, {"客户", "常州精工机械有限公司"}, {"工序名称", "粗车"}, {"产线名称", "二号线"}, {"完工/合格数量", "30/30"}};
        // Each row's label is passed as the assertion message, so a failure names the field.
        for (String[] row : rows) assertEquals(row[0], row[1], field(detail, row[0]).getText().toString());
        clickText(detail, "已检验");
        ProjectInspectionShowActivity result = follow(detail, ProjectInspectionShowActivity.class);
        // 已检验 opens the result of the tapped project, 2751, and the page is requested by record
        // and then project.
        assertEquals("2751", result.getIntent().getStringExtra("snapshotProjectId"));
        assertTrue(waitForRequest("lib/infoPage/").path.endsWith("/2702/2751"));
        waitForText(result, "外径");
        waitForText(result, "外径值");
        waitForText(result, "59.98");
        // Only the tapped project's values show, so 硬度's HRC 28 does not.
        assertNull(findText(result.getWindow().getDecorView(), "HRC 28"));
    }

    @Test
    public void deletesARecord() {
        ProjectInspectionListActivity a = open(0);
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("lib/delete/").path.endsWith("/2701"));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        assertNull(record(2701));
    }

    @Test
    public void printsLabelsOfTheCheckedRecords() {
        ProjectInspectionListActivity a = open(0);
        tap(a.btnMuti);
        // Printing with nothing ticked only shows the at-least-one toast.
        waitForToast(a.getString(R.string.at_least_one));
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        QrcodePrintActivity print = follow(a, QrcodePrintActivity.class);
        assertEquals("2701", print.getIntent().getStringExtra("ids"));
        // The label screen asks for QR codes for the ticked record id.
        assertTrue(waitForRequest("picking/createBatchQrcode/").path.endsWith("/2701"));
        waitForText(print, "QR-9001");
        waitForText(print, "报工单号");
    }
}
