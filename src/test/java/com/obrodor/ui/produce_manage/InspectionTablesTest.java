package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.spc.SpcTestBase;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;

/** 入检验库汇总 and 检验废品汇总: the monthly tables, grouped one way or another, and their column order. */
public class InspectionTablesTest extends SpcTestBase {

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void inspectionStoreSummaryByOperatorOrByDay() {
        EnterInspectionCollectTableActivity a = openMenu("入检验库汇总", EnterInspectionCollectTableActivity.class);
        waitForText(a, "王磊");
        Backend.Call call = waitForRequest("lib/queryViewByOperUser");
        assertTrue(call.params.get("libTimeYearMonth"), call.params.get("libTimeYearMonth").matches("\\d{4}-\\d{2}"));
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForText(a, "2026-12-11");
        waitForRequest("lib/queryViewByLibDate");
        clickMenu(a.toolbar, 3);
        assertEquals("inspection_lib_count_date", follow(a, DataFieldOrderActivity.class).getIntent().getStringExtra("fieldCode"));
    }

    @Test
    public void wasteSummaryByProductOrByChecker() {
        InspectionWasteCollectTableActivity a = openMenu("检验废品汇总", InspectionWasteCollectTableActivity.class);
        waitForText(a, "轴承座");
        Backend.Call call = waitForRequest("lib/queryWasteVoByProduct");
        assertTrue(call.params.get("checkTimeYearMonth"), call.params.get("checkTimeYearMonth").matches("\\d{4}-\\d{2}"));
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForText(a, "张三");
        waitForRequest("lib/queryWasteVoByCheckUser");
    }
}
