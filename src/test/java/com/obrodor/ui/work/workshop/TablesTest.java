package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;

import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** The monthly tables: each loads its columns (the seed's column settings) and the month's rows, and the bottom bar switches the grouping. */
public class TablesTest extends WorkshopTestBase {

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void balancesSummary() {
        BalancesSummaryTableActivity a = openMenu("结存汇总表", BalancesSummaryTableActivity.class);
        waitForRequest("pickingbalanceform/queryPickingBalanceFormByOrder");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForRequest("pickingbalanceform/queryPickingBalanceFormByUser");
    }

    @Test
    public void lineWaste() {
        LineWasteProductCollectTableActivity a = openMenu("线上废品汇总", LineWasteProductCollectTableActivity.class);
        waitForRequest("planscrapform/queryFormByProduct");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForRequest("planscrapform/queryFormByDate");
    }

    @Test
    public void pickingForm() {
        PickingFormTableActivity a = openMenu("领料汇总表", PickingFormTableActivity.class);
        waitForRequest("pickingform/queryPickingFormByProduct");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForRequest("pickingform/queryPickingFormByUser");
    }

    @Test
    public void planTable() {
        PlanTableActivity a = openMenu("生产汇总表", PlanTableActivity.class);
        waitForRequest("planform/queryPlanForm");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForRequest("planform/queryBeltlinePlan");
    }

    @Test
    public void productingCollect() {
        ProductingCollectTableActivity a = openMenu("在制汇总表", ProductingCollectTableActivity.class);
        waitForRequest("productinglibform/queryProductingLibFormByProduct");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForRequest("productinglibform/queryProductingLibFormByOrder");
    }

    @Test
    public void yieldDaily() {
        YieldDailyReportTableActivity a = openMenu("产量日报表", YieldDailyReportTableActivity.class);
        waitForRequest("planform/queryOutputByOpUser");
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForRequest("planform/queryOutputByProduct");
    }
}
