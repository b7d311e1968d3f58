package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.workshop.QrcodePrintActivity;

import org.junit.Before;
import org.junit.Test;

/** 项目检验: the list with its report, delete and label actions, a record's detail and its project steps. */
public class ProjectInspectionTest extends MasterDataTestBase {
    private String id;

    @Before
    public void seed() {
        signIn();
        id = JSON.parseObject(backend.add("inspection/lib", "{\"projectAuditStatus\":0,\"qualifiedCount\":10,\"pickingDto\":{\"id\":31},"
                + "\"devicehouseReportOrderEntity\":" + EnterInspectionTest.REPORT + ","
                + "\"projectAppDtoList\":[{\"snapshotId\":9,\"snapshotProjectName\":\"外径\",\"status\":2},{\"snapshotId\":8,\"snapshotProjectName\":\"硬度\",\"status\":1}]}")).getString("id");
    }

    private ProjectInspectionListActivity open() {
        ProjectInspectionListActivity a = openMenu("项目检验", ProjectInspectionListActivity.class);
        waitForText(a, "法兰盘/BG001/无");
        return a;
    }

    private static void assertStarted(Intent next, Class<?> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void reportsAWaitingRecord() {
        ProjectInspectionListActivity a = open();
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_submit));
        Intent edit = nextStarted(a);
        assertStarted(edit, ProjectInspectionEditActivity.class);
        assertEquals(id, edit.getStringExtra("id"));
        assertEquals(2, edit.getIntExtra("status", 0));
    }

    @Test
    public void deletesARecord() {
        ProjectInspectionListActivity a = open();
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("lib/delete/").path.endsWith("/" + id));
        waitFor("record gone", () -> "[]".equals(backend.records("inspection/lib")));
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
        Intent show = nextStarted(detail);
        assertStarted(show, ProjectInspectionShowActivity.class);
        assertEquals(id, show.getStringExtra("id"));
        assertEquals("8", show.getStringExtra("snapshotProjectId"));
        clickText(detail, "报工");
        Intent report = nextStarted(detail);
        assertStarted(report, ProjectInspectionEditActivity.class);
        assertEquals(2, report.getIntExtra("status", 0));
    }
}
