/*
 * Exercises the picking audit screens against a backend where each test creates what it needs,
 * mostly through picking(), a picking of 60 on a freshly received work item. The list has tabs: 0
 * is pending and 1 is audited, and 2 and 3 show records by state. The tests drive auditing with a
 * typed count, bulk audit and delete, returns, ending, labels and printing, filtering, and the
 * detail with its edit. Each action is checked against the request it causes and, where it
 * matters, against the record the backend keeps. Scanning a picking's label on the main screen is
 * checked to open the end or audit screen for that picking.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 领料审核: pickings to audit (one with its count, several), delete, return, end, labels, and the detail with its edit. */
public class PickingAuditTest extends WorkshopTestBase {
    static final String COL = "devicehouse/picking";

    /** A picking of 60 as 领料 sends it, on the received work item of a new dispatch (法兰盘, 粗车 on 一号线 for 李四), audited if said so; the record as the server shows it. */
    static JSONObject picking(backend.Backend backend, boolean audited) {
        // The id returned for the work item becomes picktoMappingId, so every picking made here
        // hangs on its own dispatch.
        String work = SubmitTest.work(backend, true);
        String id = send(backend, COL + "/save", "{\"productingLibId\":\"-99\",\"pickingCount\":\"60\",\"picktoMappingId\":" + work + ",\"formType\":\"1\"}");
        if (audited) send(backend, "devicehouse/picking/verify/" + id, "{}");
        // The record is read back, so callers get fields set by the backend, such as
        // picktoMappingId.
        return record(backend, COL, id);
    }

    @Before
    public void seed() {
        signIn();
    }

    /** 领料审核 opened on its 已审核 tab, once that tab's rows are shown. */
    private PickingAuditActivity audited() {
        PickingAuditActivity list = openMenu("领料审核", PickingAuditActivity.class);
        // The first list load is awaited before switching tabs, so the load does not come after
        // the switch.
        waitForRequests("picking/list", 1);
        list.tl.getTabAt(1).select();
        waitForText(list, "宁波汽配有限公司");
        return list;
    }

    /** 筛选 → 部门名称 二车间: the seed's audited pickings there alone, 李四's of 一车间 drops out; 打印次数 3: none (none printed more than once). */
    @Test
    public void filtersByDepartmentAndPrintCount() {
        picking(backend, true);
        PickingAuditActivity a = audited();
        // tv_select opens the filter dialog; the same dialog is used again for the second search.
        tap(a.findViewById(R.id.tv_select));
        android.app.Dialog search = dialogWith(R.id.btn_search);
        searchRow(search, "部门名称", "二车间");
        reloads("picking/list", () -> search.findViewById(R.id.btn_search).performClick());
        // Only the picking made by this test belongs to 一车间, so filtering by 二车间 must remove its
        // customer text while the seed's rows stay.
        waitFor("一车间's picking left out", () -> findText(a.getWindow().getDecorView(), "宁波汽配有限公司") == null);
        waitForText(a, "常州精工机械有限公司");
        tap(a.findViewById(R.id.tv_select));
        androidx.recyclerview.widget.RecyclerView rows = search.findViewById(R.id.rv_content);
        // 打印次数 is the last filter row, so the list is scrolled to the end before its field is
        // looked up.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        ((EditText) ((android.view.View) waitForText(rows, "打印次数").getParent()).findViewById(R.id.et_content)).setText("3");
        reloads("picking/list", () -> search.findViewById(R.id.btn_search).performClick());
        // No picking here has been printed 3 times, so the remaining customer text disappears as
        // well.
        waitFor("no picking printed 3 times", () -> findText(a.getWindow().getDecorView(), "常州精工机械有限公司") == null);
    }

    @Test
    public void auditOneWithItsCount() {
        String id = picking(backend, false).getString("id");
        PickingAuditActivity a = openMenu("领料审核", PickingAuditActivity.class);
        waitForText(a, "宁波汽配有限公司");
        // The audit dialog opens with the requested 60 filled in.
        a.lv.getChildAt(0).findViewById(R.id.btn_check).performClick();
        idle();
        EditText et = dialogWith(R.id.et).findViewById(R.id.et);
        assertEquals("60", et.getText().toString());
        et.setText("0");
        confirm();
        // A count of 0 is rejected with a toast, and the dialog stays open for another count.
        waitForToast("请输入大于0的数！");
        et.setText("50");
        confirm();
        JSONObject sent = JSON.parseObject(waitForRequest("picking/verify1").body);
        assertEquals(id, sent.getString("id"));
        assertEquals("50", sent.getString("pickingCount"));
        settle();
        // 结存汇总表: the balance is the 50 audited, not the 60 asked
        BalancesSummaryTableActivity b = openMenu("结存汇总表", BalancesSummaryTableActivity.class);
        waitForText(b, "50");
        // The balance summary shows the audited 50, and 60 appears nowhere on it.
        assertNull(findText(b.getWindow().getDecorView(), "60"));
    }

    @Test
    public void bulkAuditAndDelete() {
        // Two pending pickings are made; the first row holds the second one made, gone, as the
        // delete path proves.
        String id = picking(backend, false).getString("id"), gone = picking(backend, false).getString("id");
        PickingAuditActivity a = openMenu("领料审核", PickingAuditActivity.class);
        waitForText(a, "待审核(2)");
        waitForText(a, "法兰盘-李四-60");
        a.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirmAndReload("picking/list");
        assertTrue(waitForRequest("picking/delete/").path.endsWith("/" + gone));
        waitForText(a, "待审核(1)");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        confirmAndReload("picking/list");
        assertTrue(waitForRequest("picking/verify/").path.endsWith("/" + id));
        waitForText(a, "待审核(0)");
        // After the bulk audit the backend record has auditStatus 1.
        assertEquals("1", record(backend, COL, id).getString("auditStatus"));
    }

    @Test
    public void returnChecksTheCountAndLowersThePicking() {
        String id = picking(backend, true).getString("id");
        PickingAuditActivity list = audited();
        list.lv.getChildAt(0).findViewById(R.id.btn_quit).performClick();
        PickingQuitActivity a = follow(list, PickingQuitActivity.class);
        // A return of 0 is rejected as not a positive integer before 5 is tried.
        row(a.list, "returnCount").setContentAndResult("0");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        waitForToast("退料数量必须为正整数");
        row(a.list, "returnCount").setContentAndResult("5");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("pickingreturn/save").body);
        assertEquals("5", sent.getString("returnCount"));
        assertEquals(id, sent.getString("pickingId"));
        PickingAuditActivity again = audited();
        // The return adds one record to the 退料记录 tab.
        waitForText(again, "退料记录(1)");
        again.tl.getTabAt(3).select();
        waitForRequest("picking/listReturnData");
        waitForText(again, "已审核未报完");
        clickText(again, "宁波汽配有限公司");
        PickingAuditInfActivity inf = follow(again, PickingAuditInfActivity.class);
        // The detail shows 55, the 60 picked less the 5 returned.
        waitForText(inf, "55");
    }

    @Test
    public void endAPicking() {
        String id = picking(backend, true).getString("id");
        PickingAuditActivity list = audited();
        list.lv.getChildAt(0).findViewById(R.id.btn_finish).performClick();
        PickingFinishActivity a = follow(list, PickingFinishActivity.class);
        waitForText(a, "LL0001");
        clickMenu(a.toolbar, 0);
        confirm();
        // endPicking takes pickingId as a request parameter.
        assertEquals(id, waitForRequest("picking/endPicking").params.get("pickingId"));
        PickingAuditActivity again = audited();
        again.tl.getTabAt(2).select();
        // An ended picking moves to tab 2 with the state 已审核已报完.
        waitForText(again, "已审核已报完");
    }

    @Test
    public void labelsAreCreatedForThePickingAndCounted() {
        String id = picking(backend, true).getString("id");
        PickingAuditActivity list = audited();
        list.lv.getChildAt(0).findViewById(R.id.btn_code).performClick();
        PickingZxingCodeActivity a = follow(list, PickingZxingCodeActivity.class);
        // Opening the label screen requests a batch of QR codes for this picking's id.
        assertTrue(waitForRequest("picking/createBatchQrcode/").path.endsWith("/" + id));
        waitForText(a, "LL0001");
        String label = record(backend, COL, id).getString("qrcodeId");
        // The picking's qrcodeId names a label record whose pickingId points back to the picking.
        assertEquals(id, record(backend, "devicehouse/pickingqrcode", label).getString("pickingId"));
        // The label's content ends with /picking/ and the label id.
        assertTrue(a.list.get(0).getContent().endsWith("/picking/" + label));
        // Posting the addCount event reports one print of this label.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.obrodor.bean.EventBean("addCount"));
        java.util.Map<String, String> sent = waitForRequest("picking/postPrintNum").params;
        assertEquals(label, sent.get("qrcodeId"));
        assertEquals("1", sent.get("printNum"));
        clickMenu(a.idToolBar, 0);
        assertEquals("pickingQrcodeConfig", nextStarted(a).getStringExtra("fieldCode"));
        // The print count shows as 1 in the audited list's rl7 cell.
        waitForText(audited().lv.getChildAt(0).findViewById(R.id.rl7), "1");
    }

    @Test
    public void detailAndItsEdit() {
        JSONObject picking = picking(backend, true);
        String id = picking.getString("id");
        // Ten pieces are reported against the picking, so the detail can show a report number next
        // to the work order.
        send(backend, SubmitTest.COL + "/batchReport", "{\"mappingId\":" + picking.getString("picktoMappingId") + ",\"pickingId\":" + id
                + ",\"completedCount\":\"10\",\"qualifiedCount\":\"10\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
        PickingAuditActivity list = audited();
        clickText(list, "宁波汽配有限公司");
        PickingAuditInfActivity inf = follow(list, PickingAuditInfActivity.class);
        waitForText(inf, "LL0001");
        waitForText(inf, "ZPG0001_李四");
        waitForText(inf, "BG0001_李四");
        // The info request's last path segment is the picking id.
        assertEquals(id, waitForRequest("picking/info/").path.replaceAll(".*/", ""));
        clickMenu(inf.toolbar, 0);
        PickingEdit2Activity a = follow(inf, PickingEdit2Activity.class);
        row(a.list, "pickingCount").setContentAndResult("55");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("devicehouse/picking/update").body);
        assertEquals(id, sent.getString("id"));
        assertEquals("55", sent.getString("pickingCount"));
        // The edit keeps the picking's work item while only the count changes.
        assertEquals(picking.getString("picktoMappingId"), sent.getString("picktoMappingId"));
    }

    /** The seed's pickings (轴承座, made and audited before the app): 领料记录 labels them audited with their work item; one returned from the 已审核 tab: the form shows its picking, report, work item and who picked it. */
    @Test
    public void returnOfASeedPicking() {
        PickingAuditActivity records = openMenu("领料审核", PickingAuditActivity.class);
        settle();
        // The seed's audited pickings sit on tab 2, which labels them with their work item.
        records.tl.getTabAt(2).select();
        waitForText(records, "已审核未报完");
        waitForText(records, "ZPG-7701_赵六");
        // The screen is opened again to start from a fresh list for the return test.
        PickingAuditActivity list = openMenu("领料审核", PickingAuditActivity.class);
        waitForRequests("picking/list", 1);
        list.tl.getTabAt(1).select();
        waitForText(list, "常州精工机械有限公司");
        list.lv.getChildAt(0).findViewById(R.id.btn_quit).performClick();
        PickingQuitActivity a = follow(list, PickingQuitActivity.class);
        waitForText(a, "QR-9003");
        waitForText(a, "张三");
        waitForText(a, "BG-7783_赵六");
        waitForText(a, "ZPG-7701_赵六");
    }

    /** An ended picking's label scanned on the main screen: the code's 结束领料单 tile opens that picking's end. */
    @Test
    public void scannedEndedPickingOpensItsEnd() {
        // label() gives the scannable code for the picking, and the picking is ended before the
        // scan.
        String id = picking(backend, true).getString("id"), code = label(backend, id);
        send(backend, COL + "/endPicking", "{\"pickingId\":" + id + "}");
        PickingFinishActivity a = scanTile(code, "结束领料单", PickingFinishActivity.class);
        assertEquals(id, a.getIntent().getStringExtra("id"));
        waitForText(a, "LL0001");
    }

    /** A pending picking's label scanned on the main screen (a newer picking has none): the code's 领料审核 tile audits it with the count typed. */
    @Test
    public void scannedPickingIsAuditedWithItsCount() {
        String id = picking(backend, false).getString("id"), code = label(backend, id);
        // A newer pending picking without a label is added, so the scan must open the labelled one
        // and not simply the latest.
        picking(backend, false);
        PickingAuditCodeActivity a = scanTile(code, "领料审核", PickingAuditCodeActivity.class);
        waitForText(a, "法兰盘");
        row(a.list, "pickingCount").setContentAndResult("58");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("picking/verify1").body);
        assertEquals(id, sent.getString("id"));
        // The audit sends the scanned picking's id with the 58 typed in place of the 60 asked.
        assertEquals("58", sent.getString("pickingCount"));
    }
}
