package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** The monthly tables: each loads its columns (the seed's column settings) and this month's rows summed from the records (the plan's demand, a line's dispatched count, a day's scrap), and the bottom bar switches the grouping. */
public class TablesTest extends WorkshopTestBase {

    /** 李四 picks 60 for 粗车 on 一号线 (audited), reports 48 done, 42 good, 4 scrapped before and 2 after, and the report is audited (work in process). */
    @Before
    public void seed() {
        signIn();
        com.alibaba.fastjson.JSONObject picking = PickingAuditTest.picking(backend, true);
        String report = send(backend, SubmitTest.COL + "/batchReport", "{\"mappingId\":" + picking.getString("picktoMappingId") + ",\"pickingId\":" + picking.getString("id")
                + ",\"operationTimes\":\"1\",\"completedCount\":\"48\",\"qualifiedCount\":\"42\",\"bescrappedCount\":\"4\",\"scrappedCount\":\"2\",\"shiftId\":\"1\",\"opUserId\":\"2\"}");
        send(backend, "devicehouse/deivcehousebatchreportorder/batchVerifyByIds/" + report, "{}");
    }

    /** 按订单 and 按人员 name each row's order or operator and its product, numbered: the seed's pickings of XS-2612-03 (轴承座), 李四's 法兰盘. */
    @Test
    public void balancesSummary() {
        BalancesSummaryTableActivity a = openMenu("结存汇总表", BalancesSummaryTableActivity.class);
        waitForRequests("pickingbalanceform/queryPickingBalanceFormByOrder", 1);
        waitForText(a, "XS-2612-03");
        waitForText(a, "轴承座");
        waitForText(a, "2");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForRequest("pickingbalanceform/queryPickingBalanceFormByUser");
        waitForText(a, "李四");
        waitForText(a, "60");
        waitForText(a, "法兰盘");
    }

    @Test
    public void lineWaste() {
        LineWasteProductCollectTableActivity a = openMenu("线上废品汇总", LineWasteProductCollectTableActivity.class);
        waitForRequest("planscrapform/queryFormByProduct");
        waitForText(a, "法兰盘");
        waitForText(a, "4");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForRequest("planscrapform/queryFormByDate");
        waitForText(a, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
    }

    /** 筛选 → 开始日期 and 结束日期 today: the scrap of today's report alone, 轴承座's of the seed's earlier days drops out. */
    @Test
    public void lineWasteOfSomeDays() {
        LineWasteProductCollectTableActivity a = openMenu("线上废品汇总", LineWasteProductCollectTableActivity.class);
        waitForText(a, "轴承座");
        android.app.Dialog search = tableSearch(a.toolbar);
        searchRow(search, "开始日期", null);
        searchRow(search, "结束日期", null);
        reloads("planscrapform/queryFormByProduct", () -> search.findViewById(R.id.btn_search).performClick());
        waitFor("轴承座 left out", () -> findText(a.getWindow().getDecorView(), "轴承座") == null);
        waitForText(a, "法兰盘");
    }

    /** 筛选 → 部门名称 二车间: the balance of the seed's pickings there (赵六) alone, 李四's in 一车间 drops out. */
    @Test
    public void balancesOfADepartment() {
        BalancesSummaryTableActivity a = openMenu("结存汇总表", BalancesSummaryTableActivity.class);
        waitForRequests("pickingbalanceform/queryPickingBalanceFormByOrder", 1);
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForText(a, "李四");
        android.app.Dialog search = tableSearch(a.toolbar);
        searchRow(search, "部门名称", "二车间");
        reloads("queryPickingBalanceFormByUser", () -> search.findViewById(R.id.btn_search).performClick());
        waitFor("李四 left out", () -> findText(a.getWindow().getDecorView(), "李四") == null);
        waitForText(a, "赵六");
    }

    /** 筛选 → 领料人 赵六: the seed's 轴承座 pickings alone, 李四's 法兰盘 drops out. */
    @Test
    public void pickingFormOfAPicker() {
        PickingFormTableActivity a = openMenu("领料汇总表", PickingFormTableActivity.class);
        waitForText(a, "法兰盘");
        android.app.Dialog search = tableSearch(a.toolbar);
        searchRow(search, "领料人", "赵六");
        reloads("pickingform/queryPickingFormByProduct", () -> search.findViewById(R.id.btn_search).performClick());
        waitFor("法兰盘 left out", () -> findText(a.getWindow().getDecorView(), "法兰盘") == null);
        waitForText(a, "轴承座");
    }

    /** 筛选 → 工艺线路 车削工艺: JH0001 alone, the seed's JH-7701 (精车工艺) drops out; 订单号 then: JH0001, made without order, drops out too. */
    @Test
    public void planTableOfARoute() {
        PlanTableActivity a = openMenu("生产汇总表", PlanTableActivity.class);
        waitForText(a, "JH-7701");
        android.app.Dialog search = tableSearch(a.toolbar);
        searchRow(search, "工艺线路", "车削工艺");
        reloads("planform/queryPlanForm", () -> search.findViewById(R.id.btn_search).performClick());
        waitFor("JH-7701 left out", () -> findText(a.getWindow().getDecorView(), "JH-7701") == null);
        waitForText(a, "JH0001");
        tableSearch(a.toolbar);
        searchRow(search, "订单号", "XS-2612-03");
        reloads("planform/queryPlanForm", () -> search.findViewById(R.id.btn_search).performClick());
        waitFor("JH0001 left out", () -> findText(a.getWindow().getDecorView(), "JH0001") == null);
    }

    /** 筛选 → 部门名称 二车间: no work in process there (李四's 法兰盘 is 一车间's). */
    @Test
    public void productingCollectOfADepartment() {
        ProductingCollectTableActivity a = openMenu("在制汇总表", ProductingCollectTableActivity.class);
        waitForText(a, "法兰盘");
        android.app.Dialog search = tableSearch(a.toolbar);
        searchRow(search, "部门名称", "二车间");
        reloads("productinglibform/queryProductingLibFormByProduct", () -> search.findViewById(R.id.btn_search).performClick());
        waitFor("法兰盘 left out", () -> findText(a.getWindow().getDecorView(), "法兰盘") == null);
    }

    @Test
    public void pickingForm() {
        PickingFormTableActivity a = openMenu("领料汇总表", PickingFormTableActivity.class);
        waitForRequest("pickingform/queryPickingFormByProduct");
        waitForText(a, "法兰盘");
        waitForText(a, "60");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForRequest("pickingform/queryPickingFormByOrder");
        waitForText(a, "XS-2612-03");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForRequest("pickingform/queryPickingFormByUser");
        waitForText(a, "李四");
    }

    /** 按计划 and 按产线; a column whose name holds 百分比 (the seed has none: 完工百分比 set here on the completed count, 48) shows its bar, with its figure under it, in the cell. */
    @Test
    public void planTable() {
        backend.add("dynamic/dynamicfield", "{\"code\":\"planFormConfig\",\"name\":\"完工百分比\",\"fd\":\"completedCount\",\"orderVal\":5,\"displayVal\":0,\"freeze\":0,\"fieldType\":1}");
        PlanTableActivity a = openMenu("生产汇总表", PlanTableActivity.class);
        waitForRequest("planform/queryPlanForm");
        waitForText(a, "JH0001");
        waitForText(a, "400");
        waitForText(a, "48");
        android.view.View bar = a.findViewById(R.id.progressBar), cell = (android.view.View) bar.getParent();
        assertTrue("the bar in its cell, with a height", inside(bar, cell));
        assertTrue("its figure in the cell", inside(cell.findViewById(R.id.tv_text), cell));
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForRequest("planform/queryBeltlinePlan");
        waitForText(a, "一号线");
        waitForText(a, "100");
        waitForText(a, "48");
    }

    @Test
    public void productingCollect() {
        ProductingCollectTableActivity a = openMenu("在制汇总表", ProductingCollectTableActivity.class);
        waitForRequest("productinglibform/queryProductingLibFormByProduct");
        waitForText(a, "法兰盘");
        waitForText(a, "粗车");
        waitForText(a, "42");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForRequest("productinglibform/queryProductingLibFormByOrder");
        waitFor("the rows by order", () -> findText(a.getWindow().getDecorView(), "粗车") == null);
        waitForText(a, "法兰盘");
    }

    @Test
    public void yieldDaily() {
        YieldDailyReportTableActivity a = openMenu("产量日报表", YieldDailyReportTableActivity.class);
        waitForRequest("planform/queryOutputByOpUser");
        waitForText(a, "李四");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForRequest("planform/queryOutputByProduct");
        waitForText(a, "法兰盘");
        waitForText(a, "48");
    }

    /** 筛选 → 起止日期 today to today: the output of today's report alone (李四 48), 赵六's of the seed's earlier days drops out. */
    @Test
    public void yieldDailyOfSomeDays() {
        YieldDailyReportTableActivity a = openMenu("产量日报表", YieldDailyReportTableActivity.class);
        waitForText(a, "赵六");
        android.app.Dialog search = tableSearch(a.toolbar);
        searchRow(search, "起止日期", null);
        reloads("planform/queryOutputByOpUser", () -> search.findViewById(R.id.btn_search).performClick());
        waitFor("赵六 left out", () -> findText(a.getWindow().getDecorView(), "赵六") == null);
        waitForText(a, "48");
    }
}
