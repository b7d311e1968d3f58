/*
 * Exercises 领工领料 and the screens it opens, and provides the work-item helpers other workshop tests
 * build on. work dispatches a one-process plan and twoSteps a two-process route, both through
 * backend calls, returning the new mapping ids; tests open the list, receive or delete rows, scan
 * labels, pick material, report and edit, asserting the requests sent and what the following
 * screens show. Several end by opening 报工审核 or 领料审核 to see that what was sent arrives there.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.Interfaces.NewBaseUrl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** 领工领料: dispatch work to receive, receiving one or several, delete, the picking scan, the mapping's detail and edit, and picking. */
public class SubmitTest extends WorkshopTestBase {
    /**
     * Backend collection of dispatched work items; work, twoSteps and other test classes through
     * SubmitTest.COL read it and post reports to its endpoints.
     */
    static final String COL = "devicehouse/sendworkordermapping";

    /** Dispatches plan JH0001 (法兰盘, 粗车 on 一号线 for 李四) as the route dispatch sends it; returns the id of its work item, received if said so. */
    static String work(backend.Backend backend, boolean received) {
        String plan = send(backend, "devicehouse/plan/save", DispatchingTest.PLAN);
        send(backend, "devicehouse/plan/verify/" + plan, "{}");
        // Saves the dispatch order DispatchingTest.order builds for the plan and verifies it,
        // which creates the work item.
        send(backend, "devicehouse/sendworkorder/verify/" + send(backend, DispatchingTest.COL + "/save", DispatchingTest.order(plan)), "{}");
        JSONArray all = JSON.parseArray(backend.records(COL));
        // The newest record is taken as this dispatch's item, so this relies on records being
        // listed in creation order.
        String id = all.getJSONObject(all.size() - 1).getString("id");
        // Receiving is optional: tests on the 待领取 tab need an unreceived item.
        if (received) send(backend, "devicehouse/sendworkordermapping/receiveSelected/" + id, "{}");
        return id;
    }

    /** Plan 法兰盘 by the route 精车工艺 dispatched to 赵六 on 二号线, 50 to each process (粗车 then 精车), both work items received; their ids. */
    static String[] twoSteps(backend.Backend backend) {
        // Plan on route 2 for 200 pieces; the order then puts 50 on each of its two mappings,
        // orderId 3 and orderId 2.
        String plan = send(backend, "devicehouse/plan/save", "{\"customer\":\"宁波汽配有限公司\",\"productId\":1,\"departmentId\":3,\"artlineId\":2,\"demandCount\":200,\"provideDate\":\"2026-12-31\"}");
        send(backend, "devicehouse/plan/verify/" + plan, "{}");
        String order = send(backend, "devicehouse/sendworkorder/save", "{\"artlineId\":\"2\",\"planId\":" + plan + ",\"sendworkCount\":\"50\","
                + "\"mappings\":[{\"orderId\":3,\"compositeOrderIds\":\"3\",\"beltlineId\":2,\"receiveUserId\":4,\"workCount\":50},"
                + "{\"orderId\":2,\"compositeOrderIds\":\"2\",\"beltlineId\":2,\"receiveUserId\":4,\"workCount\":50}]}");
        send(backend, "devicehouse/sendworkorder/verify/" + order, "{}");
        String[] steps = new String[2];
        // Only this order's mappings are kept; orderId 3 goes to index 0 and any other to index 1,
        // so a third mapping would overwrite the second.
        for (Object o : JSON.parseArray(backend.records(COL))) {
            JSONObject m = (JSONObject) o;
            if (order.equals(m.getString("sendworkId"))) steps["3".equals(m.getString("orderId")) ? 0 : 1] = m.getString("id");
        }
        // Both items are received in one call with their ids comma-joined.
        send(backend, COL + "/receiveSelected/" + steps[0] + "," + steps[1], "{}");
        return steps;
    }

    @Before
    public void seed() {
        signIn();
    }

    /** 领工领料 opened on its 已领取 tab, once the received work item is shown. */
    private SubmitActivity received() {
        SubmitActivity list = openMenu("领工领料", SubmitActivity.class);
        waitForRequests("listAllSendworkOrders", 1);
        list.rlSelect1.performClick();
        waitForText(list, "法兰盘");
        return list;
    }

    @Test
    public void receiveOneAndDelete() {
        // gone is made first and id second; the row deleted turns out to be id, and 领取 then takes
        // the remaining gone.
        String gone = work(backend, false), id = work(backend, false);
        SubmitActivity a = openMenu("领工领料", SubmitActivity.class);
        waitForText(a, "待领取(2)");
        clickText(a, "删除");
        confirmAndReload("listAllSendworkOrders");
        assertTrue(waitForRequest("sendworkordermapping/delete/").path.endsWith("/" + id));
        waitForText(a, "待领取(1)");
        clickText(a, "领取");
        confirmAndReload("listAllSendworkOrders");
        assertTrue(waitForRequest("sendworkordermapping/receiveSelected/").path.endsWith("/" + gone));
        // Two received: gone plus one already in the backend.
        waitForText(a, "已领取(2)");
    }

    @Test
    public void receiveSelected() {
        String id = work(backend, false);
        SubmitActivity a = openMenu("领工领料", SubmitActivity.class);
        waitForText(a, "法兰盘");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        confirm();
        assertTrue(waitForRequest("sendworkordermapping/receiveSelected/").path.endsWith("/" + id));
    }

    /** A picking label scanned on 领工领料 opens the menu of that code, asked for work to take (type get). */
    @Test
    public void scannedPickingOpensIt() {
        // PickingAuditTest.picking(backend, true) supplies the picking the label is made for.
        String code = label(backend, PickingAuditTest.picking(backend, true).getString("id"));
        SubmitActivity a = openMenu("领工领料", SubmitActivity.class);
        // Delivers the scanner's result directly, as if the scan screen had returned it.
        a.onActivityResult(NewBaseUrl.SCANNING_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        waitForText(follow(a, com.obrodor.ui.work.scan.ScanOrderPickingActivity.class), "量产报工");
        java.util.Map<String, String> asked = waitForRequest("queryQrcodeResultMenu").params;
        // The backend is asked with the code's last path segment and type get.
        assertEquals(code.replaceAll(".*/", ""), asked.get("qrcodeId"));
        assertEquals("get", asked.get("type"));
        // A code that is not a picking label is refused with a toast.
        a.onActivityResult(NewBaseUrl.SCANNING_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://qr.example/x"));
        waitForToast("无效的二维码");
    }

    @Test
    public void pickingChecksTheCountAndSaves() {
        String id = work(backend, true);
        SubmitActivity list = received();
        clickText(list, "领料");
        PickingActivity a = follow(list, PickingActivity.class);
        row(a.list, "productingLibId").getView().performClick();
        // Choosing 无 means no work in process, stored as -99.
        pick("无");
        assertEquals("-99", row(a.list, "productingLibId").getResult());
        row(a.list, "pickingCount").setContentAndResult("0");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        // A count of 0 is refused with a toast before any save is sent.
        waitForToast("领料数量不得为0");
        row(a.list, "pickingCount").setContentAndResult("60");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("devicehouse/picking/save").body);
        assertEquals("60", sent.getString("pickingCount"));
        assertEquals(id, sent.getString("picktoMappingId"));
        PickingAuditActivity audit = openMenu("领料审核", PickingAuditActivity.class);
        // The audit list names the picking by product, receiver and count.
        waitForText(audit, "法兰盘-李四-60");
        waitForText(audit, "粗车");
    }

    /**
     * 领料 on a later process's work item offers 扫码领料 (the first process's goes straight to the form, as above): a label of the
     * picking that the previous process reported on finds that report's work in process, which the form then takes; 手动领料's
     * picker lists the same work in process.
     */
    @Test
    public void pickingByScanTakesThePreviousProcesssWork() {
        String[] steps = twoSteps(backend);
        // Setup: an audited picking of 12 onto the first step, its label, a batch report on that
        // picking and label with 11 good, and appVerify confirming 12 and 11, which leaves the
        // work in process the scan should find.
        String picking = send(backend, "devicehouse/picking/save", "{\"productingLibId\":\"-99\",\"pickingCount\":\"12\",\"picktoMappingId\":" + steps[0] + ",\"formType\":\"1\",\"verify\":\"1\"}");
        String code = label(backend, picking);
        String report = send(backend, COL + "/batchReport", "{\"mappingId\":" + steps[0] + ",\"pickingId\":" + picking + ",\"qrcodeId\":\"" + code.replaceAll(".*/", "")
                + "\",\"operationTimes\":\"1\",\"completedCount\":\"12\",\"qualifiedCount\":\"11\",\"bescrappedCount\":\"1\",\"shiftId\":\"1\",\"opUserId\":\"4\"}");
        send(backend, "devicehouse/deivcehousebatchreportorder/appVerify", "{\"id\":" + report + ",\"verifyCompletedCount\":\"12\",\"verifyQualifiedCount\":\"11\"}");
        SubmitActivity list = received();
        // The received list's first row is the later process 精车, so its 领料 button asks
        // queryIsShowScanIcon and shows the picking menu.
        assertEquals("精车", list.list.get(0).getOperationorderEntity().getOrderName());
        list.lv.getChildAt(0).findViewById(com.obrodor.R.id.btn_picking).performClick();
        assertEquals(steps[1], waitForRequest("sendworkordermapping/queryIsShowScanIcon").params.get("mappingId"));
        waitFor("the picking menu", () -> shadowOf(app()).getLatestPopupWindow() != null);
        // With camera permission already granted, 扫码领料 starts the capture screen directly.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        clickInPopup("扫码领料");
        assertEquals(com.obrodor.widget.CustomCaptureActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        // The scan comes back under SCANNING_PICKING; the screen asks for the previous process's
        // reports by that code and opens the form with the report's 11 good.
        list.onActivityResult(SubmitActivity.SCANNING_PICKING, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        assertEquals(steps[1], waitForRequest("queryPreviousOrderReportersByQrcodeId").params.get("mappingId"));
        PickingActivity a = follow(list, PickingActivity.class);
        waitForText(a, "法兰盘/粗车/宁波汽配有限公司/赵六/BG0001");
        waitFor("the report's counts", () -> "11".equals(row(a.list, "pickingCount").getResult()));
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForNext("devicehouse/picking/save", 1).body);
        assertEquals(steps[1], sent.getString("picktoMappingId"));
        assertEquals("11", sent.getString("pickingCount"));
        // The saved productingLibId names the work-in-process record made from this report.
        assertEquals(report, record(backend, "devicehouse/productinglib", sent.getString("productingLibId")).getString("combinereportId"));
        // 手动领料: the form's picker lists the same work in process; choosing it loads its counts
        list.lv.getChildAt(0).findViewById(com.obrodor.R.id.btn_picking).performClick();
        // isShowing rather than non-null: the popup from the first opening stays the latest one
        // until the new one appears.
        waitFor("the picking menu", () -> shadowOf(app()).getLatestPopupWindow().isShowing());
        clickInPopup("手动领料");
        PickingActivity b = follow(list, PickingActivity.class);
        assertEquals(steps[1], waitForEnd("picking/queryPreviousOrderReporters").params.get("mappingId"));
        clickText(b, "法兰盘-粗车-宁波汽配有限公司-赵六-BG0001");
        // Choosing that entry loads its 11 again, and the second save must name the same record.
        pick("法兰盘-粗车-宁波汽配有限公司-赵六-BG0001");
        waitFor("the report's counts", () -> "11".equals(row(b.list, "pickingCount").getResult()));
        releaseTapGuards();
        clickMenu(b.toolbar, 0);
        assertEquals(sent.getString("productingLibId"), JSON.parseObject(waitForNext("devicehouse/picking/save", 2).body).getString("productingLibId"));
    }

    @Test
    public void mappingDetailAndEdit() {
        // a phone that a finger works is in touch mode, where no view takes the focus as a screen opens: the detail opens at its top
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        String id = work(backend, true);
        // A report of 10 done, 9 good and 1 scrapped, which the detail's counts must then show.
        send(backend, COL + "/batchReport", "{\"mappingId\":" + id + ",\"completedCount\":\"10\",\"qualifiedCount\":\"9\",\"bescrappedCount\":\"1\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
        SubmitActivity list = received();
        clickText(list, "宁波汽配有限公司");
        GetInfActivity inf = follow(list, GetInfActivity.class);
        waitForText(inf, "JH0001");
        waitForText(inf, "粗车");
        assertEquals("10", inf.tvCompletedCount.getText().toString());
        assertEquals("合格数量:9", inf.tvQualifiedCount.getText().toString());
        waitForText(inf, "2026-12-01~2026-12-02");
        besideEachOther(inf.pbBase2, inf.tvProgress2);
        besideEachOther(inf.pbBase, inf.tvProgress);
        showsWhole(inf.pbBase2, inf.rlProgress2);
        showsWhole(inf.pbBase, inf.rlProgress);
        // The edit is saved unchanged, so it sends back the item's beltline, receiver and work
        // count as loaded.
        clickMenu(inf.toolbar, 0);
        GetEditActivity a = follow(inf, GetEditActivity.class);
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("sendworkordermapping/update").body);
        assertEquals(id, sent.getString("id"));
        assertEquals("1", sent.getString("beltlineId"));
        assertEquals("2", sent.getString("receiveUserId"));
        assertEquals("100", sent.getString("workCount"));
    }

    @Test
    public void firstArticleReport() {
        String id = work(backend, true);
        SubmitActivity list = received();
        clickText(list, "首件报工");
        SubmitFirstActivity a = follow(list, SubmitFirstActivity.class);
        waitForText(a, "李四");
        settle(); // the shift that the time of day recommends is shown before another is picked
        // Saving with no operation count is refused.
        clickMenu(a.toolbar, 0);
        waitForToast("加工次数不得为空");
        a.etAddNumber.setText("3");
        a.tvShift.performClick();
        pick("白班");
        clickMenu(a.toolbar, 0);
        java.util.Map<String, String> sent = waitForRequest("sendworkordermapping/firstReport").params;
        assertEquals(id, sent.get("mappingId"));
        assertEquals("3", sent.get("operationTimes"));
        // firstReportStatus 0 is sent as no status was chosen, and the audit list then shows 不合格.
        assertEquals("0", sent.get("firstReportStatus"));
        // Shift 1 is the 白班 picked; opUserId 2 is 李四, shown on the form.
        assertEquals("1", sent.get("shiftId"));
        assertEquals("2", sent.get("opUserId"));
        SubmitAuditActivity audit = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(audit, "法兰盘");
        waitForText(audit, "粗车");
        waitForText(audit, "不合格");
    }

    @Test
    public void massProductionReport() {
        String id = work(backend, true);
        SubmitActivity list = received();
        clickText(list, "量产报工");
        SubmitMoreActivity a = follow(list, SubmitMoreActivity.class);
        waitForText(a, "李四");
        a.tvTimeStart.setText("2026-12-01 10:00:00");
        a.tvTimeEnd.setText("2026-12-01 08:00:00");
        // An end time before the start is refused with a toast.
        a.btn1.performClick();
        waitForToast("完工时间必须晚于开工时间");
        a.tvTimeEnd.setText("2026-12-01 18:00:00");
        a.etAddNumber.setText("2");
        a.etCompletedCount.setText("10");
        a.etQualifiedCount.setText("9");
        a.etBescrappedCount.setText("1");
        a.etScrappedCount.setText("0");
        a.etWasteCount.setText("0");
        a.etRemakeCount.setText("0");
        a.etReuseCount.setText("0");
        a.tvOperator.performClick();
        pick("王五");
        idle();
        a.btn1.performClick();
        java.util.Map<String, String> sent = waitForRequest("sendworkordermapping/batchReport").params;
        assertEquals(id, sent.get("mappingId"));
        // Picking 王五 as operator sends opUserId 3 instead of the receiver's 2.
        assertEquals("3", sent.get("opUserId"));
        assertEquals("10", sent.get("completedCount"));
        assertEquals("9", sent.get("qualifiedCount"));
        assertEquals("2026-12-01 18:00:00", sent.get("endTime"));
        assertEquals("0", sent.get("reportFinish"));
        SubmitAuditActivity audit = openMenu("报工审核", SubmitAuditActivity.class);
        waitForText(audit, "法兰盘");
        waitForText(audit, "一号线");
    }

    /** A report-user code bound to an audited picking (its label's), scanned on the main screen: 量产报工 on it can reselect the picking. */
    @Test
    public void reportOnAScannedPickingCanReselectIt() {
        // The picking label's /picking/ segment is swapped for /pickingreportuser/ to make a
        // report-user code for the same picking.
        String id = PickingAuditTest.picking(backend, true).getString("id"), code = label(backend, id).replace("/picking/", "/pickingreportuser/");
        SubmitMoreActivity a = scanTile(code, "量产报工", SubmitMoreActivity.class);
        waitForText(a, "李四");
        // The report screen holds the scanned picking as its dto.
        assertEquals(id, String.valueOf(a.dto.getId()));
        clickMenu(a.toolbar, 0);
        Intent next = nextStarted(a);
        assertEquals(com.obrodor.ui.work.scan.order.BindOrderActivity.class.getName(), next.getComponent().getClassName());
        // Its first toolbar item hands over to BindOrderActivity, flagged as coming from 量产报工 and
        // carrying the code's last segment, then finishes.
        assertEquals("1", next.getStringExtra("submit_more"));
        assertEquals(code.replaceAll(".*/", ""), next.getStringExtra("qrcodeId"));
        assertEquals("1", next.getStringExtra("pickingreportuser"));
        assertTrue(a.isFinishing());
    }

    /**
     * On a phone, a received work item's button line holds more buttons than the screen is wide: the user drags the list up to
     * it and the line to the left until 查看量产 shows whole, and touches it: 报工审核 opens on that item's mass-production reports.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void lookMassProductionOnAPhone() {
        String id = work(backend, true);
        SubmitActivity list = received();
        // At this screen size the button starts out of view, so it is dragged into view vertically
        // and then sideways before the touch.
        View more = list.lv.getChildAt(0).findViewById(com.obrodor.R.id.btn_look_more);
        dragIntoSight(more);
        dragAcross(more);
        touch(more);
        Intent next = nextStarted(list);
        assertEquals(SubmitAuditActivity.class.getName(), next.getComponent().getClassName());
        // The audit screen is told status 2, isfirstReport 0 and the item's mappingId.
        assertEquals("2", next.getStringExtra("status"));
        assertEquals("0", next.getStringExtra("isfirstReport"));
        assertEquals(id, next.getStringExtra("mappingId"));
    }
}
