package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.workshop.QrcodePrintActivity;

import org.junit.Before;
import org.junit.Test;

/** 项目检验: the list with its delete and label actions, reporting, auditing and editing the values, a record's detail and a project's result. */
public class ProjectInspectionTest extends MasterDataTestBase {
    private String id;

    @Before
    public void seed() {
        signIn();
        id = JSON.parseObject(backend.add("inspection/lib", "{\"projectAuditStatus\":0,\"qualifiedCount\":10,\"pickingDto\":{\"id\":31},"
                + "\"devicehouseReportOrderEntity\":" + EnterInspectionTest.REPORT + ","
                + "\"snapshotProjectEntity\":{\"name\":\"外径\"},\"valVoList\":[{\"val\":\"24\",\"snapshotFieldEntity\":{\"name\":\"外径值\",\"type\":1,\"required\":1}}],"
                + "\"projectAppDtoList\":[{\"snapshotId\":9,\"snapshotProjectName\":\"外径\",\"status\":2},{\"snapshotId\":8,\"snapshotProjectName\":\"硬度\",\"status\":1},"
                + "{\"snapshotId\":7,\"snapshotProjectName\":\"圆度\",\"status\":3},{\"snapshotId\":6,\"snapshotProjectName\":\"粗糙度\",\"status\":4}]}")).getString("id");
    }

    private ProjectInspectionListActivity open() {
        ProjectInspectionListActivity a = openMenu("项目检验", ProjectInspectionListActivity.class);
        waitForText(a, "法兰盘/BG001/无");
        return a;
    }

    private static void assertStarted(Intent next, Class<?> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** The input of the inspection value with this name. */
    private static EditText value(ProjectInspectionEditActivity edit, String name) {
        View v = waitForText(edit, name);
        while (v.findViewById(R.id.et_content) == null) v = (View) v.getParent();
        return v.findViewById(R.id.et_content);
    }

    @Test
    public void reportsTheValuesOfAWaitingRecord() {
        ProjectInspectionListActivity a = open();
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_submit));
        ProjectInspectionEditActivity edit = follow(a, ProjectInspectionEditActivity.class);
        assertEquals(2, edit.getIntent().getIntExtra("status", 0));
        assertTrue(waitForRequest("lib/reportPage/").path.endsWith("/" + id));
        value(edit, "外径值").setText("");
        tap(edit.btnSubmit);
        waitForToast("标红星的为必填项");
        assertNull(backend.lastRequest("lib/reportSnapshotProject"));
        value(edit, "外径值").setText("25");
        tap(edit.btnSubmit);
        assertEquals("25", JSON.parseArray(waitForRequest("lib/reportSnapshotProject").body).getJSONObject(0).getString("val"));
    }

    @Test
    public void deletesARecord() {
        ProjectInspectionListActivity a = open();
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("lib/delete/").path.endsWith("/" + id));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        assertEquals("[]", backend.records("inspection/lib"));
    }

    @Test
    public void printsLabelsOfTheCheckedRecords() {
        ProjectInspectionListActivity a = open();
        tap(a.btnMuti);
        waitForToast(a.getString(R.string.at_least_one));
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        Intent print = nextStarted(a);
        assertStarted(print, QrcodePrintActivity.class);
        assertEquals("31", print.getStringExtra("ids"));
        assertEquals(NewBaseUrl.picking_createBatchQrcode, print.getStringExtra("qrGlobalIdUrl"));
    }

    @Test
    public void showsARecordWithItsProjects() {
        ProjectInspectionListActivity a = open();
        clickText(a, "法兰盘/BG001/无");
        ProjectInspectionDetailActivity detail = follow(a, ProjectInspectionDetailActivity.class);
        assertEquals("0", detail.getIntent().getStringExtra("status"));
        waitForText(detail, "外径");
        clickText(detail, "已检验");
        ProjectInspectionShowActivity result = follow(detail, ProjectInspectionShowActivity.class);
        assertEquals("8", result.getIntent().getStringExtra("snapshotProjectId"));
        assertTrue(waitForRequest("lib/infoPage/").path.endsWith("/" + id + "/8"));
        waitForText(result, "外径值");
        waitForText(result, "24");
    }

    @Test
    public void auditsAndEditsTheValuesFromTheProjectSteps() {
        ProjectInspectionListActivity a = open();
        clickText(a, "法兰盘/BG001/无");
        ProjectInspectionDetailActivity detail = follow(a, ProjectInspectionDetailActivity.class);
        clickText(detail, "审核");
        ProjectInspectionEditActivity audit = follow(detail, ProjectInspectionEditActivity.class);
        assertEquals("审核", audit.btnSubmit.getText().toString());
        assertEquals("24", value(audit, "外径值").getText().toString());
        tap(audit.btnSubmit);
        assertEquals("24", JSON.parseArray(waitForRequest("lib/auditSnapshotProject").body).getJSONObject(0).getString("val"));
        clickText(detail, "修改");
        ProjectInspectionEditActivity change = follow(detail, ProjectInspectionEditActivity.class);
        assertTrue(waitForRequest("lib/updatePage/").path.endsWith("/" + id));
        value(change, "外径值").setText("26");
        releaseTapGuards();
        tap(change.btnSubmit);
        assertEquals("26", JSON.parseArray(waitForRequest("lib/updateSnapshotProject").body).getJSONObject(0).getString("val"));
    }
}
