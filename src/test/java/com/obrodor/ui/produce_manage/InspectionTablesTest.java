/*
 * Drives the 入检验库汇总 and 检验废品汇总 screens through their UI against the test backend, after signing in
 * before each test. Each test opens a screen from the menu, picks a month in the toolbar's wheel
 * dialog and waits until the screen's query is sent again with that month as yyyy-MM. It then
 * reads rows off the screen. Switching the bottom navigation regroups the same month, and the 筛选
 * dialog narrows it by setting a DialogBean's result and pressing search.
 */
package com.obrodor.ui.produce_manage;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.contrarywind.view.WheelView;
import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.spc.SpcTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 入检验库汇总 and 检验废品汇总: the month's entries grouped one way or another and summed, and the column order. */
public class InspectionTablesTest extends SpcTestBase {

    @Before
    public void seed() {
        // Every test starts signed in, so the menus and queries below carry a session.
        signIn();
    }

    /** Picks the month in the toolbar's month picker: its year and month wheels turned, then 确定. */
    static void pickMonth(Toolbar toolbar, int year, int month) {
        ((MenuBuilder) toolbar.getMenu()).performItemAction(toolbar.getMenu().findItem(R.id.menu_month), 0);
        // The menu action only posts the dialog, so the looper runs before the dialog list is
        // read.
        idle();
        // The month picker is the most recently shown dialog, so it is taken from the end of the
        // list.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        View root = shown.get(shown.size() - 1).getWindow().getDecorView();
        // The picker's wheels are used in the order found: the first holds the year and the second
        // the month.
        List<WheelView> wheels = wheels(root);
        turn(wheels.get(0), year);
        turn(wheels.get(1), month);
        // The choice takes effect only on 确定, which triggers the reload that the callers wait for.
        clickText(root, "确定");
    }

    @Test
    public void inspectionStoreSummaryOfAMonthByOperatorOrByDay() {
        EnterInspectionCollectTableActivity a = openMenu("入检验库汇总", EnterInspectionCollectTableActivity.class);
        // The screen queries by operator as soon as it opens, before any month is picked.
        waitForRequest("lib/queryViewByOperUser");
        settle();
        pickMonth(a.toolbar, 2026, 12);
        // The query runs asynchronously, so the test polls until the latest request carries the
        // month: pickMonth(…, 2026, 12) gives "2026-12".
        waitFor("the month asked", () -> "2026-12".equals(backend.lastRequest("lib/queryViewByOperUser").params.get("libTimeYearMonth")));
        waitForText(a, "赵六");
        waitForText(a, "50");
        waitForText(a, "李四");
        waitForText(a, "40");
        settle();
        // menu_2 regroups the month by day, so dates of the month replace the operator names as
        // row labels.
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForText(a, "2026-12-11");
        waitForText(a, "2026-12-12");
        // Toolbar item 3 opens the column-order screen, and the assertion checks which field code
        // it is handed.
        clickMenu(a.toolbar, 3);
        assertEquals("inspection_lib_count_date", follow(a, DataFieldOrderActivity.class).getIntent().getStringExtra("fieldCode"));
    }

    @Test
    public void wasteSummaryOfAMonthByProductOrByChecker() {
        InspectionWasteCollectTableActivity a = openMenu("检验废品汇总", InspectionWasteCollectTableActivity.class);
        // The waste summary opens grouped by product, and its month parameter is named
        // checkTimeYearMonth rather than libTimeYearMonth.
        waitForRequest("lib/queryWasteVoByProduct");
        settle();
        pickMonth(a.toolbar, 2026, 12);
        waitFor("the month asked", () -> "2026-12".equals(backend.lastRequest("lib/queryWasteVoByProduct").params.get("checkTimeYearMonth")));
        waitForText(a, "轴承座");
        waitForText(a, "3");
        settle();
        // menu_3 groups by checker and sends its own query, queryWasteVoByCheckUser.
        a.bottomNavigationView.setSelectedItemId(R.id.menu_3);
        waitForText(a, "张三");
        waitForRequest("lib/queryWasteVoByCheckUser");
        // A month picked while grouped by checker reloads that checker query, not the product
        // query, and November has no row for 张三.
        pickMonth(a.toolbar, 2026, 11);
        waitFor("the month asked", () -> "2026-11".equals(backend.lastRequest("lib/queryWasteVoByCheckUser").params.get("checkTimeYearMonth")));
        waitFor("no row", () -> findText(a.getWindow().getDecorView(), "张三") == null);
    }

    /** 筛选 by 检验项目 and 检验人: 硬度 keeps its row alone, 李四 (who checked none) none. */
    @Test
    public void wasteSummaryFilteredByProjectAndChecker() {
        InspectionWasteCollectTableActivity a = openMenu("检验废品汇总", InspectionWasteCollectTableActivity.class);
        settle();
        pickMonth(a.toolbar, 2026, 12);
        waitForText(a, "轴承座");
        settle();
        // The filter is tested on the menu_2 grouping, which is reloaded through
        // queryWasteVoByProject.
        a.bottomNavigationView.setSelectedItemId(R.id.menu_2);
        waitForText(a, "外径");
        settle();
        // The project filter and then the checker filter are applied in turn, each time through a
        // fresh 筛选 dialog, and 外径 must be gone after each search.
        for (String[] f : new String[][]{{"projectId", "2752"}, {"checkUserId", "2"}}) {
            clickMenu(a.toolbar, 2);
            // A filter is set by matching the DialogBean's submit name to the query parameter and
            // writing its result directly.
            for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals(f[0])) b.setResult(f[1]);
            reloads("lib/queryWasteVoByProject", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
            waitFor("no 外径", () -> findText(a.getWindow().getDecorView(), "外径") == null);
        }
        // Only after the checker filter is added does 硬度's row disappear too.
        waitFor("no 硬度", () -> findText(a.getWindow().getDecorView(), "硬度") == null);
    }

    /** 入检验库汇总's 筛选 by 检验人: 李四 checked none of the month's entries. */
    @Test
    public void inspectionStoreSummaryFilteredByChecker() {
        EnterInspectionCollectTableActivity a = openMenu("入检验库汇总", EnterInspectionCollectTableActivity.class);
        settle();
        pickMonth(a.toolbar, 2026, 12);
        waitForText(a, "赵六");
        settle();
        clickMenu(a.toolbar, 2);
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("checkUserId")) b.setResult("2");
        // The search click is handed to reloads together with the operator query it is expected to
        // repeat.
        reloads("lib/queryViewByOperUser", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
        waitFor("no 赵六", () -> findText(a.getWindow().getDecorView(), "赵六") == null);
    }
}
