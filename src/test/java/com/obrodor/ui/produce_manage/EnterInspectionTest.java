/*
 * Covers the inspection store, from sending work in process in to auditing, deleting, filtering
 * and showing entries. workInProcessOfTheLastProcess writes an order, plan, dispatch, picking and
 * audited report to the backend in the order each verify step needs. Each step reads the id that
 * the previous write returns. sentIn then posts 36 of that work into the store. Other tests start
 * from the seed's entries through open(). newestEntry reads the last inspection/lib record to
 * confirm what a screen saved.
 */
package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.workshop.ProductingLibActivity;

import org.junit.Before;
import org.junit.Test;

/** 入检验库 and 检验库审核: sending a batch in (and its day in 入检验库汇总), the list with its bulk audit and delete, one entry's audit and detail. */
public class EnterInspectionTest extends MasterDataTestBase {

    @Before
    public void seed() {
        signIn();
    }

    /** 检验库审核 on its 待审核 tab: the seed's waiting entry BG-7781. */
    private EnterInspectionListActivity open() {
        releaseTapGuards();
        EnterInspectionListActivity a = openMenu("检验库审核", EnterInspectionListActivity.class);
        // The seed's waiting entry shows as product/report number/QR id.
        waitForText(a, "轴承座/BG-7781/QR-9001");
        return a;
    }

    private String id(String answer) {
        // Parses the backend's JSON answer and returns its id as a string, to be spliced into the
        // next request.
        return JSON.parseObject(answer).getString("id");
    }

    /** 法兰盘 ordered (XS-2612-20, 宁波汽配有限公司), planned for that order, dispatched on its last process (粗车, 一号线, 李四), 60 picked, 48 reported (42 good) and the report audited: its work in process. */
    private void workInProcessOfTheLastProcess() {
        // Orders 400 of product 1 for customer 1; the order must be verified before the plan
        // refers to it.
        String order = id(write("ordermanage/order/v2/save", "{\"orderNum\":\"XS-2612-20\",\"customerId\":\"1\",\"productMappings\":[{\"productId\":1,\"productMappingInfos\":[{\"deliveryCount\":400}]}]}"));
        write("ordermanage/order/verify/" + order, "{}");
        String plan = id(write("devicehouse/plan/save", "{\"orderId\":" + order + ",\"customerId\":1,\"productId\":1,\"departmentId\":2,\"artlineId\":1,\"demandCount\":400,\"provideDate\":\"2026-12-31\"}"));
        write("devicehouse/plan/verify/" + plan, "{}");
        String dispatch = id(write("devicehouse/sendworkorder/save", "{\"artlineId\":\"1\",\"planId\":" + plan + ",\"sendworkCount\":\"100\","
                + "\"mappings\":[{\"orderId\":1,\"compositeOrderIds\":\"1\",\"beltlineId\":1,\"receiveUserId\":2,\"workCount\":100}]}"));
        write("devicehouse/sendworkorder/verify/" + dispatch, "{}");
        // The dispatch's mapping is taken to be the last sendworkordermapping record, the one the
        // verify just created.
        JSONArray work = JSON.parseArray(backend.records("devicehouse/sendworkordermapping"));
        String mapping = work.getJSONObject(work.size() - 1).getString("id");
        write("devicehouse/sendworkordermapping/receiveSelected/" + mapping, "{}");
        String picking = id(write("devicehouse/picking/save", "{\"productingLibId\":\"-99\",\"pickingCount\":\"60\",\"picktoMappingId\":" + mapping + ",\"formType\":\"1\"}"));
        write("devicehouse/picking/verify/" + picking, "{}");
        // The report's counts must add up: 48 completed is 42 qualified plus 6 scrapped. The audit
        // then confirms the same three figures.
        String report = id(write("devicehouse/sendworkordermapping/batchReport", "{\"mappingId\":" + mapping + ",\"pickingId\":" + picking
                + ",\"operationTimes\":\"1\",\"completedCount\":\"48\",\"qualifiedCount\":\"42\",\"bescrappedCount\":\"6\",\"shiftId\":\"1\",\"opUserId\":\"2\"}"));
        write("devicehouse/deivcehousebatchreportorder/appVerify", "{\"id\":" + report + ",\"verifyCompletedCount\":\"48\",\"verifyQualifiedCount\":\"42\",\"verifyBescrappedCount\":\"6\"}");
    }

    @Test
    public void sendsTheLastProcessesWorkInProcessIntoTheInspectionStoreWhereItWaitsForItsAudit() {
        workInProcessOfTheLastProcess();
        ProductingLibActivity wip = openMenu("在制品库", ProductingLibActivity.class);
        waitForRequest("productinglib/list");
        settle();
        ((TabLayout) wip.findViewById(R.id.tl)).getTabAt(1).select();
        waitForText(wip, "法兰盘");
        RecyclerView rows = wip.findViewById(R.id.lv);
        tap(rows.getChildAt(0).findViewById(R.id.btn_in_check));
        EnterInspectionActivity a = follow(wip, EnterInspectionActivity.class);
        // The quantity to send in defaults to the report's 42 qualified, while 完工数量 shows the 48
        // completed.
        waitFor("the report", () -> "42".equals(field(a, "入检验库数量").getText().toString()));
        assertEquals("48", field(a, "完工数量").getText().toString());
        // An empty quantity stops the save with a toast, before any createBatchInputLib request.
        field(a, "入检验库数量").setText("");
        clickMenu(a.toolbar, 0);
        waitForToast("入检验库数量不得为空");
        assertNull(backend.lastRequest("lib/createBatchInputLib"));
        field(a, "入检验库数量").setText("36");
        releaseTapGuards();
        clickMenu(a.toolbar, 0);
        // The request body is a JSON array, and its first element carries the typed auditCount of
        // 36.
        JSONObject sent = JSON.parseArray(waitForRequest("lib/createBatchInputLib").body).getJSONObject(0);
        assertEquals("36", sent.getString("auditCount"));
        waitFor("saved", a::isFinishing);
        // Sending the batch in marks the work-in-process record with status "1".
        assertTrue(backend.records("devicehouse/productinglib").contains("\"status\":\"1\""));
        EnterInspectionListActivity list = openMenu("检验库审核", EnterInspectionListActivity.class);
        // The seed's BG-7781 and the new entry both wait, so the list holds 2 rows and the tab
        // reads 待审核(2).
        waitFor("both waiting entries", () -> list.lv.getAdapter().getItemCount() == 2);
        waitForText(list, "法兰盘/BG0001/LL0001");
        waitForText(list, "一号线");
        waitForText(list, "待审核(2)");
        ProjectInspectionListActivity projects = openMenu("项目检验", ProjectInspectionListActivity.class);
        waitForText(projects, "法兰盘/BG0001/LL0001");
        waitForText(projects, "36");
        EnterInspectionCollectTableActivity sums = openMenu("入检验库汇总", EnterInspectionCollectTableActivity.class);
        waitForRequest("lib/queryViewByOperUser");
        settle();
        java.time.LocalDate today = java.time.LocalDate.now();
        // The summary is moved to the current month and then to the menu_2 view, where today's
        // date appears as LocalDate.toString prints it.
        InspectionTablesTest.pickMonth(sums.toolbar, today.getYear(), today.getMonthValue());
        settle();
        sums.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForText(sums, today.toString());
    }

    @Test
    public void anEntrySentInIsReportedAndAuditedProjectByProjectThenCompletes() {
        sentIn();
        reportAndAudit("外径", "100.02");
        // With only 外径 reported and audited, projectAuditStatus stays 0. The step for project 2751
        // becomes 4, while 2752 is still at 2.
        assertEquals(0, newestEntry().getIntValue("projectAuditStatus"));
        assertEquals(4, ProjectInspectionTest.step(newestEntry(), 2751));
        assertEquals(2, ProjectInspectionTest.step(newestEntry(), 2752));
        releaseTapGuards();
        ProjectInspectionListActivity a = openMenu("项目检验", ProjectInspectionListActivity.class);
        clickText(a, "法兰盘/BG0001/LL0001");
        ProjectInspectionDetailActivity detail = follow(a, ProjectInspectionDetailActivity.class);
        clickText(detail, "修改");
        ProjectInspectionEditActivity change = follow(detail, ProjectInspectionEditActivity.class);
        assertEquals("100.02", ProjectInspectionTest.value(change, "外径值").getText().toString());
        // The change page shows only the project already done; 硬度值 is absent.
        assertNull(findText(change.getWindow().getDecorView(), "硬度值"));
        ProjectInspectionTest.value(change, "外径值").setText("100.03");
        tap(change.btnSubmit);
        JSONArray sent = JSON.parseArray(waitForRequest("lib/updateSnapshotProject").body);
        // The update sends a single project, carrying the changed value 100.03.
        assertEquals(1, sent.size());
        assertEquals("100.03", sent.getJSONObject(0).getString("val"));
        waitFor("changed", change::isFinishing);
        reportAndAudit("硬度", "HRC 30");
        // Once 硬度 has also been audited, projectAuditStatus becomes 2 and project 2752 reaches
        // step 4.
        assertEquals(2, newestEntry().getIntValue("projectAuditStatus"));
        assertEquals(4, ProjectInspectionTest.step(newestEntry(), 2752));
    }

    /** The work in process of the last process sent into the inspection store (36 of it), as 入库验货 sends it. */
    private void sentIn() {
        workInProcessOfTheLastProcess();
        JSONArray wip = JSON.parseArray(backend.records("devicehouse/productinglib"));
        // Posts the same body the screen sends, using the newest work-in-process record's id and a
        // count of 36.
        write("inspection/lib/createBatchInputLib", "[{\"auditCount\":\"36\",\"productingLibId\":" + wip.getJSONObject(wip.size() - 1).getString("id") + "}]");
    }

    /** From 项目检验: 报工 on the entry's project that waits (the row names it, its page has that project's value alone), then 审核 of it. */
    private void reportAndAudit(String project, String val) {
        // Pass 0 uses the first tab to report, typing the value after btn_submit. Pass 1 uses the
        // second tab to audit, checking that the reported value is shown after btn_check. Each
        // pass reopens the list.
        for (int tab = 0; tab < 2; tab++) {
            releaseTapGuards();
            ProjectInspectionListActivity a = openMenu("项目检验", ProjectInspectionListActivity.class);
            settle();
            a.tl.getTabAt(tab).select();
            settle();
            // The row's tv_status names the project that is waiting, so it must match the project
            // being handled.
            assertEquals(project, ProjectInspectionTest.<TextView>beside(a, "法兰盘/BG0001/LL0001", R.id.tv_status).getText().toString());
            tap(ProjectInspectionTest.beside(a, "法兰盘/BG0001/LL0001", tab == 0 ? R.id.btn_submit : R.id.btn_check));
            ProjectInspectionEditActivity edit = follow(a, ProjectInspectionEditActivity.class);
            if (tab == 0) ProjectInspectionTest.value(edit, project + "值").setText(val);
            else assertEquals(val, ProjectInspectionTest.value(edit, project + "值").getText().toString());
            tap(edit.btnSubmit);
            waitFor("sent", edit::isFinishing);
            // Each report or audit sends exactly one project.
            assertEquals(1, JSON.parseArray(backend.lastRequest(tab == 0 ? "lib/reportSnapshotProject" : "lib/auditSnapshotProject").body).size());
        }
    }

    private JSONObject newestEntry() {
        JSONArray entries = JSON.parseArray(backend.records("inspection/lib"));
        return entries.getJSONObject(entries.size() - 1);
    }

    @Test
    public void auditsTheCheckedEntries() {
        EnterInspectionListActivity a = open();
        waitForText(a, "待审核(1)");
        waitForText(a, "已审核(2)");
        ((CheckBox) a.lv.getChildAt(0).findViewById(R.id.cb_status)).setChecked(true);
        tap(a.btnMuti);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The bulk audit body is the JSON array of the checked ids, here ["2701"].
        assertEquals("[\"2701\"]", waitForRequest("lib/batchAuditInputLib").body);
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 0);
        // The audited entry leaves the waiting tab, so the counts move from 1 and 2 to 0 and 3.
        assertTrue(backend.records("inspection/lib").contains("\"id\":2701,\"auditStatus\":1"));
        waitForText(a, "已审核(3)");
        waitForText(a, "待审核(0)");
    }

    @Test
    public void deletesAnAuditedEntry() {
        EnterInspectionListActivity a = open();
        settle();
        // Tab 1 lists the two audited seed entries, and its first row is 2703.
        a.tl.getTabAt(1).select();
        waitForText(a, "轴承座/BG-7783/QR-9003");
        waitFor("the audited entries", () -> a.lv.getAdapter().getItemCount() == 2);
        tap(a.lv.getChildAt(0).findViewById(R.id.btn_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("lib/delete/").path.endsWith("/2703"));
        waitFor("the list without it", () -> a.lv.getAdapter().getItemCount() == 1);
        // The delete removes one of the three seed entries from the backend.
        assertEquals(2, JSON.parseArray(backend.records("inspection/lib")).size());
    }

    @Test
    public void auditsOneEntryWithAQuantityAboveZeroWhichThenWaitsToBePackedForItsOrder() {
        sentIn();
        EnterInspectionListActivity a = openMenu("检验库审核", EnterInspectionListActivity.class);
        tap(ProjectInspectionTest.beside(a, "法兰盘/BG0001/LL0001", R.id.btn_check));
        EnterInspectionCheckActivity check = follow(a, EnterInspectionCheckActivity.class);
        assertEquals("48", field(check, "完工数量").getText().toString());
        field(check, "入检验库数量").setText("0");
        tap(check.btnSubmit);
        // A quantity of 0 is refused with a toast, and no auditInputLib request goes out.
        waitForToast("入检验库数量需大于0");
        assertNull(backend.lastRequest("lib/auditInputLib"));
        releaseTapGuards();
        field(check, "入检验库数量").setText("34");
        tap(check.btnSubmit);
        waitForRequest("lib/auditInputLib");
        waitFor("audited", () -> newestEntry().getIntValue("auditStatus") == 1);
        // The audited count is the 34 typed on the check page, not the 36 sent in.
        assertEquals("34", newestEntry().getString("auditCount"));
        releaseTapGuards();
        PkgListActivity pkg = openMenu("包装", PkgListActivity.class);
        waitForText(pkg, "法兰盘/BG0001/LL0001");
        // After its audit the entry waits to be packed, with its count of 34, the order number
        // XS-2612-20 and the order's customer.
        waitForText(pkg, "待包装(2)");
        waitForText(pkg, "34");
        waitForText(pkg, "XS-2612-20");
        waitForText(pkg, "宁波汽配有限公司");
    }

    @Test
    public void filtersTheEntriesByProcessAndLine() {
        sentIn();
        EnterInspectionListActivity a = openMenu("检验库审核", EnterInspectionListActivity.class);
        waitForText(a, "待审核(2)");
        a.tvSelect.performClick();
        idle();
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("operOrderId")) b.setResult("1");
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("beltlineId")) b.setResult("1");
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitForText(a, "待审核(1)");
        waitForText(a, "法兰盘/BG0001/LL0001");
        assertEquals(1, a.lv.getAdapter().getItemCount());
        // The process filter reaches the queryVoPage request as operOrderId 1.
        assertEquals("1", backend.lastRequest("lib/queryVoPage").params.get("operOrderId"));
    }

    @Test
    public void filtersTheEntriesByOperator() {
        EnterInspectionListActivity a = open();
        a.tvSelect.performClick();
        idle();
        // Filtering by operator 2 keeps the one waiting seed entry and none of the audited ones.
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("opUserId")) b.setResult("2");
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitForText(a, "已审核(0)");
        waitForText(a, "待审核(1)");
    }

    /** The seed's entry BG-7781 shows its report as 报工审核 and 领料审核 do: 二车间, 粗车 on 二号线, 李四, 40 done, 40 good. */
    @Test
    public void showsAnEntry() {
        EnterInspectionListActivity a = open();
        waitForText(a, "粗车");
        waitForText(a, "二号线");
        tap(a.lv.getChildAt(0));
        EnterInspectionDetailActivity detail = follow(a, EnterInspectionDetailActivity.class);
        // The detail is opened with the entry id 2701 as a string extra.
        assertEquals("2701", detail.getIntent().getStringExtra("id"));
        waitForText(detail, "报工单信息");
        waitForText(detail, "BG-7781");
        String[][] rows = {{"部门名称", "二车间"}, {"二维码ID", "QR-9001"}, {"工序名称", "粗车"}, {"产线名称", "二号线"}, {"操作工", "李四"}, {"班次", "白班"}, {"完工数量", "40"}, {"合格数量", "40"}, {"前废数量", "0"}, {"报废数量", "0"}};
        // Each row's label is used as the assertion message, so a failure names the field that
        // differs.
        for (String[] row : rows) assertEquals(row[0], row[1], field(detail, row[0]).getText().toString());
    }
}
