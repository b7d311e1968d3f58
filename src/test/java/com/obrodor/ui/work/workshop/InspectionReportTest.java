/*
 * Drives the inspection report screens against a backend seeded with one report before each test.
 * The tests cover the list's title count and row texts, deleting by the seeded id, the add form's
 * line check and the ids it sends, and changing the line from the detail's edit. Each test opens
 * the screen from the menu and acts on its views. It then waits for the request that action should
 * cause and checks its path or parsed JSON body.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/** 巡检报工: the reports list with its total, delete, the add form and the detail's edit (its scan: FirstInspectionTest). */
public class InspectionReportTest extends WorkshopTestBase {
    private static final String COL = "devicehouse/inspectionreport";
    private String id;

    @Before
    public void seed() {
        signIn();
        id = send(backend, COL + "/save", "{\"productId\":1,\"beltlineId\":2,\"status\":1}");
    }

    @Test
    public void browseShowsTotalAndDeleteRemoves() {
        InspectionReportActivity a = openMenu("巡检报工", InspectionReportActivity.class);
        waitForText(a, "巡检报工(1)");
        waitForText(a, "二号线");
        waitForText(a, "待调整");
        waitForText(a, "DN100");
        waitForText(a, "张三");
        clickText(a, "删除");
        // Delete only goes out after the confirm dialog, so the request is awaited after
        // confirming.
        confirm();
        assertTrue(waitForRequest("inspectionreport/delete/").path.endsWith("/" + id));
        waitForText(a, "巡检报工(0)");
    }

    @Test
    public void addSavesLineProductAndResult() {
        InspectionReportActivity list = openMenu("巡检报工", InspectionReportActivity.class);
        clickMenu(list.toolbar, 1);
        InspectionReportAddActivity a = follow(list, InspectionReportAddActivity.class);
        // Saving before anything is picked must stop at the line check, which is why this toast
        // comes before any field is filled.
        clickMenu(a.toolbar, 0);
        waitForToast("产线不得为空");
        a.tvBeltline.performClick();
        pick("一号线");
        a.tvProductName.performClick();
        pick("法兰盘");
        a.tvQualified.performClick();
        pick("可生产");
        clickMenu(a.toolbar, 0);
        // The 1 counts the seed's own save, so the body parsed here is the one the form sent.
        JSONObject sent = JSON.parseObject(waitForNext("inspectionreport/save", 1).body);
        assertEquals(1, sent.getIntValue("beltlineId"));
        assertEquals(1, sent.getIntValue("productId"));
        // Picking 可生产 sends status 0, which differs from the seed's 1, so the result really came
        // from the form.
        assertEquals(0, sent.getIntValue("status"));
    }

    @Test
    public void detailEditUpdatesTheLine() {
        InspectionReportActivity list = openMenu("巡检报工", InspectionReportActivity.class);
        clickText(list, "二号线");
        InspectionReporInfActivity a = follow(list, InspectionReporInfActivity.class);
        waitForText(a, "法兰盘");
        clickMenu(a.toolbar, 0);
        a.tvBeltline.performClick();
        pick("一号线");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("inspectionreport/update").body);
        // The update carries the seeded id, so the edit changes that record rather than adding
        // one.
        assertEquals(id, sent.getString("id"));
        assertEquals(1, sent.getIntValue("beltlineId"));
    }
}
