/*
 * Checks the company and department choosers that menus open after sign-in. Picking a company
 * stores its id in a preference and continues to DepartmentActivity. The department tree then
 * routes a click according to the `msg` extra it was opened with: to the department detail, the
 * shifts or the work calendar. Tests that start at the tree open it directly with company id 1 and
 * a menu title, skipping the company step. Assertions read the stored preference, the requests the
 * backend received and the extras of the next activity.
 */
package com.obrodor.ui.work.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.base.DepartmentInfActivity;
import com.obrodor.ui.work.base.ShiftEmptyActivity;
import com.obrodor.ui.work.base.WorkCalendarActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * The company and department choosers that the menus open for a user who may see every company
 * (部门信息, 班次信息, 工作日历...): choosing continues to the screen that the menu names.
 */
public class ChooserScreensTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void companyChoiceContinuesToTheDepartmentTree() {
        CompanyActivity companies = openMenu("部门信息", CompanyActivity.class);
        pick(companies, "华东精密机械二厂");
        // Picking a company writes its id to cpy_id_now before the tree opens. The tree's request
        // then carries the same id as companyId.
        assertEquals("2", SPUtils.get(app(), "cpy_id_now", ""));
        DepartmentActivity tree = follow(companies, DepartmentActivity.class);
        waitForText(tree, "二厂总装车间");
        assertEquals("2", backend.lastRequest("getUserTreeBycompanyId").params.get("companyId"));
    }

    @Test
    public void companySearchShowsTheMatchingCompanies() {
        CompanyActivity companies = openMenu("部门信息", CompanyActivity.class);
        waitForText(companies, "华东精密机械有限公司");
        // tvSelect opens the search dialog, whose et_content1 field takes the company code.
        tap(companies.tvSelect);
        Dialog search = dialogWith(R.id.btn_search);
        ((EditText) search.findViewById(R.id.et_content1)).setText("C0002");
        tap(search.findViewById(R.id.btn_search));
        waitFor("the matching company alone", () -> findText(companies.getWindow().getDecorView(), "华东精密机械有限公司") == null);
        waitForText(companies, "华东精密机械二厂");
        // The search is sent to the server as companyCode rather than filtering the loaded list.
        assertEquals("C0002", backend.lastRequest("sys/company/appSelect").params.get("companyCode"));
    }

    @Test
    public void departmentTreeOpensTheChosenDepartment() {
        DepartmentActivity tree = open(DepartmentActivity.class, "id", "1", "msg", "部门信息");
        // Opened for 部门信息, the tree shows no 筛选 entry.
        assertNull(findText(tree.getWindow().getDecorView(), "筛选"));
        clickText(tree, "二车间");
        DepartmentInfActivity inf = follow(tree, DepartmentInfActivity.class);
        waitForText(inf, "二车间");
        // 二车间 has id 3, passed to the detail as a string extra.
        assertEquals("3", inf.getIntent().getStringExtra("id"));
    }

    @Test
    public void departmentTreeContinuesToTheShifts() {
        // With msg 班次信息, the same kind of click starts ShiftEmptyActivity, carrying both the
        // department id and its name in dep_name.
        DepartmentActivity shifts = open(DepartmentActivity.class, "id", "1", "msg", "班次信息");
        clickText(shifts, "二车间");
        Intent next = nextStarted(shifts);
        assertEquals(ShiftEmptyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        assertEquals("二车间", next.getStringExtra("dep_name"));
    }

    @Test
    public void departmentTreeContinuesToTheWorkCalendar() {
        DepartmentActivity calendar = open(DepartmentActivity.class, "id", "1", "msg", "工作日历");
        clickText(calendar, "设备科");
        follow(calendar, WorkCalendarActivity.class);
        // For 工作日历, the calendar requests the month's work days of 设备科, whose id is 4.
        assertEquals("4", waitForRequest("getWorkDayByMonth").params.get("departmentId"));
    }

    @Test
    public void departmentTreeDeletesTheTickedDepartments() {
        DepartmentActivity tree = open(DepartmentActivity.class, "id", "1", "msg", "部门信息");
        // Submitting with nothing ticked only shows at_least_one. After a box is ticked, the
        // confirm dialog's positive button sends the delete, with the department id at the end of
        // the path.
        tap(tree.btnSubmit);
        waitForToast(tree.getString(R.string.at_least_one));
        tick(tree, "设备科");
        tap(tree.btnSubmit);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("sys/department/appDelete/").path.endsWith("/4"));
    }
}
