/*
 * Exercises the 在制品库 screen and the pickings drawn from it. seed signs in, builds a two-process
 * route with SubmitTest.twoSteps, reports 10 done and 9 good on the first process, audits that
 * report and finds the work-in-process record that points at it. Each test opens the screen from
 * the menu, acts on rows or the toolbar, and checks tab counts, the requests sent and, where a
 * count should change, the stored record.
 */
package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 在制品库: work in process by tab, picking for the next process (what is picked leaves it once audited), deleting one or several. */
public class ProductingLibTest extends WorkshopTestBase {
    /**
     * Backend collection of work-in-process records; seed searches it and the picking tests read a
     * record from it by id.
     */
    static final String COL = "devicehouse/productinglib";

    /**
     * rough and next are the first and second process's work-item ids, in twoSteps' order; wip is
     * the record that auditing rough's report leaves in COL.
     */
    private String rough, next, wip;

    /** Plan 法兰盘 by the route 精车工艺 (粗车 then 精车, 二号线, 赵六) dispatched; 赵六 reports 10 done, 9 good on 粗车, and the report is audited. */
    @Before
    public void seed() {
        signIn();
        String[] steps = SubmitTest.twoSteps(backend);
        rough = steps[0];
        next = steps[1];
        String report = send(backend, SubmitTest.COL + "/batchReport", "{\"mappingId\":" + rough + ",\"operationTimes\":\"1\",\"completedCount\":\"10\",\"qualifiedCount\":\"9\","
                + "\"bescrappedCount\":\"1\",\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-01 18:00:00\",\"shiftId\":\"1\",\"opUserId\":\"4\"}");
        // The audit comes first: the search below looks for a record whose combinereportId is this
        // report's id.
        send(backend, "devicehouse/deivcehousebatchreportorder/batchVerifyByIds/" + report, "{}");
        // If no record matches, wip stays null and every assertion comparing with it fails; if
        // several matched, the last one listed would win.
        for (Object o : JSON.parseArray(backend.records(COL))) if (report.equals(((JSONObject) o).getString("combinereportId"))) wip = ((JSONObject) o).getString("id");
    }

    @Test
    public void browseAndDelete() {
        // A second audited report, on SubmitTest.work's one-process item, so each tab holds one
        // row: the seeded 粗车 under 其他工序 and this one under 末道工序.
        String last = send(backend, SubmitTest.COL + "/batchReport", "{\"mappingId\":" + SubmitTest.work(backend, true) + ",\"completedCount\":\"5\",\"qualifiedCount\":\"5\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
        send(backend, "devicehouse/deivcehousebatchreportorder/batchVerifyByIds/" + last, "{}");
        ProductingLibActivity a = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(a, "其他工序(1)");
        waitForText(a, "末道工序(1)");
        waitForText(a, "BG0001_赵六");
        waitForText(a, "粗车");
        // The first list load asks for lastOrder 0, the 其他工序 tab, so the first row is the seeded
        // record and its delete must name wip.
        assertEquals("0", waitForRequest("productinglib/list").params.get("lastOrder"));
        a.lv.getChildAt(0).findViewById(R.id.btn_del).performClick();
        confirm();
        assertTrue(waitForRequest("productinglib/delete/").path.endsWith("/" + wip));
    }

    /** 筛选 → 部门名称 一车间: none, the work in process is 二车间's. */
    @Test
    public void filtersByDepartment() {
        ProductingLibActivity a = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(a, "其他工序(1)");
        tap(a.findViewById(R.id.tv_select));
        android.app.Dialog search = dialogWith(R.id.btn_search);
        searchRow(search, "部门名称", "一车间");
        // The search must trigger a fresh list load; it then shows 0 because the seeded plan was
        // made with departmentId 3.
        reloads("productinglib/list", () -> search.findViewById(R.id.btn_search).performClick());
        waitForText(a, "其他工序(0)");
    }

    @Test
    public void pickForTheNextProcess() {
        ProductingLibActivity list = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(list, "法兰盘");
        list.lv.getChildAt(0).findViewById(R.id.btn_get).performClick();
        Picking2Activity a = follow(list, Picking2Activity.class);
        assertEquals("9", row(a.list, "pickingCount").getResult());
        // The target work item arrives after the count of 9, so it is awaited rather than asserted
        // at once.
        waitFor("the next process's work item", () -> next.equals(row(a.list, "picktoMappingId").getResult()));
        row(a.list, "pickingCount").setContentAndResult("4");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("devicehouse/picking/save").body);
        assertEquals(next, sent.getString("picktoMappingId"));
        assertEquals("4", sent.getString("pickingCount"));
        // formType 2 marks a picking taken from work in process; with verify 1 it lowers the
        // record at once, while aPickingLowersItOnceAudited leaves verify out and needs 领料审核.
        assertEquals("2", sent.getString("formType"));
        assertEquals(wip, sent.getString("productingLibId"));
        assertEquals("1", sent.getString("verify"));
        ProductingLibActivity again = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(again, "法兰盘");
        again.lv.getChildAt(0).findViewById(R.id.btn_get).performClick();
        // Reopening shows what is left: 9 good minus the 4 picked gives 5.
        assertEquals("5", row(follow(again, Picking2Activity.class).list, "pickingCount").getResult());
    }

    /** A picking from it sent without the audit right (as an operator's) leaves it until 领料审核 audits it, by the audited count. */
    @Test
    public void aPickingLowersItOnceAudited() {
        // Saved straight to the backend without verify, as an operator's picking, asking for 6 of
        // the 9.
        send(backend, "devicehouse/picking/save", "{\"productingLibId\":" + wip + ",\"picktoMappingId\":" + next + ",\"pickingCount\":\"6\",\"formType\":\"2\"}");
        assertEquals("9", record(backend, COL, wip).getString("qualifiedCount"));
        PickingAuditActivity a = openMenu("领料审核", PickingAuditActivity.class);
        waitForText(a, "宁波汽配有限公司");
        a.lv.getChildAt(0).findViewById(R.id.btn_check).performClick();
        idle();
        ((android.widget.EditText) dialogWith(R.id.et).findViewById(R.id.et)).setText("4");
        confirm();
        waitForRequest("picking/verify1");
        // The record drops by the audited 4, not the requested 6: 9 − 4 = 5.
        waitFor("the work in process lowered", () -> "5".equals(record(backend, COL, wip).getString("qualifiedCount")));
    }

    @Test
    public void theNextProcessShowsItsDispatchedAndPickedCounts() {
        // Three pickings with no work in process (-99, formType 1): 4 and 6 to next, 7 to rough.
        for (String[] p : new String[][]{{next, "4"}, {next, "6"}, {rough, "7"}}) {
            send(backend, "devicehouse/picking/save", "{\"productingLibId\":\"-99\",\"picktoMappingId\":" + p[0] + ",\"pickingCount\":\"" + p[1] + "\",\"formType\":\"1\"}");
        }
        ProductingLibActivity list = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(list, "法兰盘");
        list.lv.getChildAt(0).findViewById(R.id.btn_get).performClick();
        Picking2Activity a = follow(list, Picking2Activity.class);
        // Row 2 sums only next's pickings, 4 + 6 = 10, leaving out rough's 7; row 1 is the 50
        // twoSteps dispatched to each process.
        waitFor("the counts", () -> "10".equals(a.list.get(2).getContent()));
        assertEquals("50", a.list.get(1).getContent());
    }

    /** A manual dispatch's work item (粗车 of 车削工艺, its process's sub-orders saved again from the dispatch's detail) reported and audited is of a last process. */
    @Test
    public void manualDispatchItemCountsAsALastProcess() {
        String plan = send(backend, "devicehouse/plan/save", DispatchingTest.PLAN);
        send(backend, "devicehouse/plan/verify/" + plan, "{}");
        String order = send(backend, "devicehouse/sendworkorder/save", "{\"artlineId\":\"1\",\"dispatchType\":\"2\",\"planId\":" + plan + ",\"sendworkCount\":\"20\","
                + "\"mappings\":[{\"compositeOrderIds\":\"1\",\"beltlineId\":1,\"receiveUserId\":2,\"workCount\":20}]}");
        send(backend, "devicehouse/sendworkorder/verify/" + order, "{}");
        com.alibaba.fastjson.JSONArray items = JSON.parseArray(backend.records(SubmitTest.COL));
        String item = items.getJSONObject(items.size() - 1).getString("id");
        // Saves the mapping again with orderId 1 and its 粗车 process entity, as the dispatch's
        // detail would.
        send(backend, "devicehouse/sendworkorder/updateMappingsByOrderId", "{\"id\":" + order + ",\"orderId\":1,\"mappings\":[{\"id\":" + item + ",\"orderId\":1,"
                + "\"compositeOrderIds\":\"1\",\"operationorderEntity\":{\"id\":1,\"orderName\":\"粗车\",\"compositeOrderIds\":\"1\"},\"beltlineId\":1,\"receiveUserId\":2,\"workCount\":20}]}");
        send(backend, SubmitTest.COL + "/receiveSelected/" + item, "{}");
        String report = send(backend, SubmitTest.COL + "/batchReport", "{\"mappingId\":" + item + ",\"completedCount\":\"10\",\"qualifiedCount\":\"10\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
        send(backend, "devicehouse/deivcehousebatchreportorder/batchVerifyByIds/" + report, "{}");
        ProductingLibActivity a = openMenu("在制品库", ProductingLibActivity.class);
        // The seeded 粗车 still fills 其他工序 while this item, reported and audited, lands under 末道工序.
        waitForText(a, "其他工序(1)");
        waitForText(a, "末道工序(1)");
    }

    @Test
    public void deleteSelected() {
        ProductingLibActivity a = openMenu("在制品库", ProductingLibActivity.class);
        waitForText(a, "法兰盘");
        // With multi-select on and the seeded record the only row, the bulk delete must name wip.
        a.cbMuti.setChecked(true);
        a.btnDel.performClick();
        confirm();
        assertTrue(waitForRequest("productinglib/delete/").path.endsWith("/" + wip));
    }
}
