/*
 * Drives the adjustment-report screens end to end against the test backend. Each test starts from
 * the single pending report saved in seed, opens the list through the menu, and acts through
 * widgets, dialogs and the toolbar. It then checks the request the app sent and the text the list
 * shows afterwards. Requests are matched by a substring of their path. Process and delete ids are
 * read from the last path segment, so the id the seed's save returned ties each action to that
 * record.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.Interfaces.NewBaseUrl;

import org.junit.Before;
import org.junit.Test;

/** 调表中心: the reports list with its tabs, processing one or several, delete, the scan, add, detail and edit. */
public class CenterTableTest extends WorkshopTestBase {
    /**
     * Collection path used for direct backend calls and save matching; list, process, delete and
     * update are matched by the shorter substrings after devicehouse/.
     */
    private static final String COL = "devicehouse/devicehouseadjusttable";
    /**
     * Id the backend returned for the seeded report; the process and delete assertions compare it
     * with the final path segment, and the edit test with the update body's id.
     */
    private String id;

    /**
     * Runs before every test, so each test sees exactly one pending report of its own.
     */
    @Before
    public void seed() {
        signIn();
        id = send(backend, COL + "/save", "{\"reportType\":\"0\",\"departmentId\":\"2\",\"beltlineId\":\"1\",\"productId\":\"1\",\"operatorUser\":\"2\",\"description\":\"调整刀具\"}");
    }

    @Test
    public void browseProcessOneAndDelete() {
        CenterTableActivity a = openMenu("调表中心", CenterTableActivity.class);
        waitForText(a, "一号线");
        // Tab 0 carries the pending count in its label, so the one seeded report reads as 1 inside
        // the brackets.
        assertEquals("待处理(1)", a.tl.getTabAt(0).getText().toString());
        clickText(a, "处理");
        confirmAndReload("devicehouseadjusttable/list");
        // The process call carries the report id at the end of its path rather than in a body.
        assertTrue(waitForRequest("devicehouseadjusttable/process/").path.endsWith("/" + id));
        waitForText(a, "已处理(1)");
        // After processing, the row is looked for on tab 1, where the processed count just rose to
        // 1.
        a.tl.getTabAt(1).select();
        waitForText(a, "一号线");
        clickText(a, "删除");
        confirm();
        assertTrue(waitForRequest("devicehouseadjusttable/delete/").path.endsWith("/" + id));
        // With the only report deleted the pending label must read 0; waitFor polls because the
        // label changes only once the list comes back.
        waitFor("empty list", () -> a.tl.getTabAt(0).getText().toString().equals("待处理(0)"));
    }

    @Test
    public void processSelected() {
        CenterTableActivity a = openMenu("调表中心", CenterTableActivity.class);
        waitForText(a, "一号线");
        // With no row checked, the bulk button only raises the toast asking for at least one
        // choice.
        a.btnMuti.performClick();
        waitForToast("请至少选择一项");
        // Once cbMuti is checked the bulk process goes through, and with one seeded row its path
        // ends in that row's id.
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        // idle lets the confirmation dialog show before confirm presses it.
        idle();
        confirm();
        assertTrue(waitForRequest("devicehouseadjusttable/process/").path.endsWith("/" + id));
    }

    @Test
    public void scannedUserOpensTheAddFormForThem() {
        CenterTableActivity a = openMenu("调表中心", CenterTableActivity.class);
        // The scanned text ends in user 2, the same operator the seed uses, so the add form must
        // open with that user already chosen.
        Intent scan = new Intent().putExtra("SCAN_RESULT", "http://qr.example/user/2");
        // Feeds the scan result straight into the list's result handler with the scan request code
        // and RESULT_OK, so no camera is involved.
        a.onActivityResult(NewBaseUrl.SCANNING_CODE, android.app.Activity.RESULT_OK, scan);
        CenterTableAddActivity add = follow(a, CenterTableAddActivity.class);
        // The operator field keeps the user id as its result, while its shown text becomes the
        // user's name.
        assertEquals("2", add.operatorInf.getResult());
        waitForText(add, "李四");
    }

    @Test
    public void addSavesTheReport() {
        // Saves seen before this test, the seed's included, so waitForNext returns only the save
        // made by the form below.
        int saves = requestCount(COL + "/save");
        CenterTableActivity list = openMenu("调表中心", CenterTableActivity.class);
        clickMenu(list.toolbar, 0);
        CenterTableAddActivity a = follow(list, CenterTableAddActivity.class);
        releaseTapGuards();
        a.btnOk.performClick();
        // The first submit on an empty form is refused at the report-type check.
        waitForToast("通知类型不得为空");
        // Each field gets shown text and a result value; the request carries the result values, as
        // the assertions on the body confirm.
        a.reportTypeInf.setContentAndResult("换砂轮", "1");
        a.departmentInf.setContentAndResult("一车间", "2");
        a.productInf.setContentAndResult("法兰盘", "1");
        a.operatorInf.setContentAndResult("李四", "2");
        a.descriptionInf.setContentAndResult("更换砂轮");
        releaseTapGuards();
        a.btnOk.performClick();
        JSONObject sent = JSON.parseObject(waitForNext(COL + "/save", saves).body);
        assertEquals("1", sent.getString("reportType"));
        assertEquals("2", sent.getString("departmentId"));
        assertEquals("1", sent.getString("productId"));
        assertEquals("2", sent.getString("operatorUser"));
        assertEquals("更换砂轮", sent.getString("description"));
        CenterTableActivity again = openMenu("调表中心", CenterTableActivity.class);
        // The seeded report plus the new one make the pending count 2.
        waitForText(again, "待处理(2)");
        waitForText(again, "更换砂轮");
        // Row 0 is the new report, which the detail shows under the second number TB0002.
        again.lv.getChildAt(0).performClick();
        CenterTableInfActivity inf = follow(again, CenterTableInfActivity.class);
        waitForText(inf, "TB0002");
        waitForText(inf, "张三");
    }

    @Test
    public void detailAndEditUpdateTheReport() {
        CenterTableActivity list = openMenu("调表中心", CenterTableActivity.class);
        clickText(list, "一号线");
        CenterTableInfActivity inf = follow(list, CenterTableInfActivity.class);
        waitForText(inf, "TB0001");
        waitForText(inf, "调表");
        waitForText(inf, "调整刀具");
        waitForText(inf, "李四");
        clickMenu(inf.toolbar, 0);
        CenterTableEditActivity a = follow(inf, CenterTableEditActivity.class);
        // The edit form fills its fields only after loading, so the test waits until the
        // description holds the seeded text before overwriting it.
        waitFor("form", () -> a.descriptionInf != null && "调整刀具".equals(a.descriptionInf.getResult()));
        a.descriptionInf.setContentAndResult("调整夹具");
        releaseTapGuards();
        a.btnOk.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("devicehouseadjusttable/update").body);
        assertEquals(id, sent.getString("id"));
        assertEquals("调整夹具", sent.getString("description"));
        // Fields left alone in the form keep their seeded values, such as report type 0.
        assertEquals("0", sent.getString("reportType"));
    }

    @Test
    public void columnSettingsOpenForTheList() {
        CenterTableActivity a = openMenu("调表中心", CenterTableActivity.class);
        // Toolbar item 1 starts the field-order screen, passing the table's field code as an
        // extra.
        clickMenu(a.toolbar, 1);
        android.content.Intent next = nextStarted(a);
        assertEquals(com.obrodor.ui.spc.DataFieldOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("app-adjusttableConfig", next.getStringExtra("fieldCode"));
    }
}
