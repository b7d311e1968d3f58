package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.king.zxing.CaptureActivity;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 首件质检: the judgements list, audit with a result, bulk audit, delete, scan, the add form and the detail's edit. */
public class FirstInspectionTest extends WorkshopTestBase {
    private static final String COL = "devicehouse/firstquality";
    /**
     * Id the backend returned for the seeded record; audit, delete and update are checked against
     * it.
     */
    private String id;

    @Before
    public void seed() {
        signIn();
        id = send(backend, COL + "/save", "{\"productId\":1,\"beltlineId\":1,\"status\":0}");
    }

    @Test
    public void browseShowsTheJudgement() {
        FirstInspectionActivity a = openMenu("首件质检", FirstInspectionActivity.class);
        waitForText(a, "待审核(1)");
        waitForText(a, "一号线");
        waitForText(a, "可生产");
        waitForText(a, "DN100");
    }

    @Test
    public void auditSendsTheChosenResult() {
        FirstInspectionActivity a = openMenu("首件质检", FirstInspectionActivity.class);
        waitForText(a, "一号线");
        clickText(a, "审核");
        // The audit dialog is found by its result field, whose click opens a picker; idle lets the
        // picker show before pick chooses from it.
        dialogWith(R.id.tv_qualified).findViewById(R.id.tv_qualified).performClick();
        idle();
        pick("待调整");
        confirm();
        Backend.Call call = waitForRequest("firstquality/verify");
        assertEquals(id, call.params.get("id"));
        // Choosing 待调整 sends status 1 as a parameter, not in a body.
        assertEquals("1", call.params.get("status"));
    }

    @Test
    public void bulkAuditAndDelete() {
        FirstInspectionActivity a = openMenu("首件质检", FirstInspectionActivity.class);
        waitForText(a, "一号线");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        idle();
        confirmAndReload("firstquality/list");
        assertTrue(waitForRequest("firstquality/verifyBatch/").path.endsWith("/" + id));
        // After the bulk audit the pending tab is empty, and rlSelect1 moves to the tab where the
        // audited row is then deleted.
        waitForText(a, "待审核(0)");
        a.rlSelect1.performClick();
        waitForText(a, "一号线");
        clickText(a, "删除");
        confirm();
        assertTrue(waitForRequest("firstquality/delete/").path.endsWith("/" + id));
        waitForText(a, "待审核(0)");
    }

    /** The scan of 首件质检 and of 巡检报工 opens the camera (what it reads is taken up by neither screen). */
    @Test
    public void scanOpensTheCamera() {
        // Camera permission is granted first, so the scan button starts the capture screen
        // directly instead of asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        FirstInspectionActivity a = openMenu("首件质检", FirstInspectionActivity.class);
        clickMenu(a.toolbar, 0);
        assertEquals(CaptureActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        InspectionReportActivity b = openMenu("巡检报工", InspectionReportActivity.class);
        clickMenu(b.toolbar, 0);
        assertEquals(CaptureActivity.class.getName(), nextStarted(b).getComponent().getClassName());
    }

    @Test
    public void addSavesLineProductAndResult() {
        // Saves seen so far, the seed's included, so waitForNext returns the save made by the
        // form.
        int saves = requestCount(COL + "/save");
        FirstInspectionActivity list = openMenu("首件质检", FirstInspectionActivity.class);
        clickMenu(list.toolbar, 1);
        FirstInspectionAddActivity a = follow(list, FirstInspectionAddActivity.class);
        clickMenu(a.toolbar, 0);
        // An empty save is refused at the line check.
        waitForToast("产线不得为空");
        a.tvBeltline.performClick();
        pick("一号线");
        a.tvProductName.performClick();
        pick("法兰盘");
        a.tvQualified.performClick();
        pick("强制停机");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForNext(COL + "/save", saves).body);
        assertEquals(1, sent.getIntValue("beltlineId"));
        assertEquals(1, sent.getIntValue("productId"));
        // Picking 强制停机 sends status 2 as a number.
        assertEquals(2, sent.getIntValue("status"));
        FirstInspectionActivity again = openMenu("首件质检", FirstInspectionActivity.class);
        // The seeded record plus the new one make the pending count 2.
        waitForText(again, "待审核(2)");
        waitForText(again, "强制停机");
    }

    @Test
    public void detailEditUpdatesTheResult() {
        FirstInspectionActivity list = openMenu("首件质检", FirstInspectionActivity.class);
        clickText(list, "一号线");
        FirstInspectionInfActivity a = follow(list, FirstInspectionInfActivity.class);
        waitForText(a, "法兰盘");
        assertEquals(a.tvProductMode, a.findViewById(2131298428));
        // The first press of toolbar item 0 enters edit mode and the second saves the chosen
        // result.
        clickMenu(a.toolbar, 0);
        a.tvQualified.performClick();
        pick("待调整");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("firstquality/update").body);
        assertEquals(id, sent.getString("id"));
        assertEquals(1, sent.getIntValue("status"));
    }
}
