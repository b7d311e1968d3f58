/*
 * Covers the department add and edit forms. Add waits until the form fills in its next department
 * number, then checks that the save sends the typed name, that number and company 1; an empty name
 * is refused with a toast. Edit is reached through the menu, a company pick, the department tree
 * and the detail screen. It must send the loaded id and code together with the new name.
 */
package com.obrodor.ui.work.base;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.choose.CompanyActivity;
import com.obrodor.ui.work.choose.DepartmentActivity;

import org.junit.Before;
import org.junit.Test;

/** 新增/编辑部门: the forms that the department list and the department detail open. */
public class DepartmentFormsTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void addSavesTheNumberedDepartment() {
        DepartmentAddActivity a = open(DepartmentAddActivity.class);
        // The form fills the number after a request, so the test waits for a non-empty value
        // before saving.
        waitFor("the next number", () -> field(a, "部门编号").getText().length() > 0);
        field(a, "部门名称").setText("三车间");
        tap(a.btnOk);
        JSONObject sent = JSON.parseObject(waitForRequest("sys/department/save").body);
        assertEquals("三车间", sent.getString("departmentName"));
        // The saved code is whatever number the form showed, not a fixed value.
        assertEquals(field(a, "部门编号").getText().toString(), sent.getString("departmentCode"));
        assertEquals("1", sent.getString("companyId"));
    }

    @Test
    public void addRefusesAnEmptyName() {
        DepartmentAddActivity a = open(DepartmentAddActivity.class);
        waitFor("the next number", () -> field(a, "部门编号").getText().length() > 0);
        tap(a.btnOk);
        // The empty name stops the save before any request is made.
        waitForToast("部门名称不得为空");
    }

    @Test
    public void editUpdatesTheLoadedDepartment() {
        CompanyActivity companies = openMenu("部门信息", CompanyActivity.class);
        pick(companies, "华东精密机械有限公司");
        DepartmentActivity tree = follow(companies, DepartmentActivity.class);
        clickText(tree, "二车间");
        DepartmentInfActivity inf = follow(tree, DepartmentInfActivity.class);
        // Waiting for the code ensures the detail has loaded the record before the edit form is
        // opened from it.
        waitForText(inf, "BM0003");
        clickMenu(inf.toolbar, 0);
        DepartmentEditActivity a = follow(inf, DepartmentEditActivity.class);
        // The edit form fills its values after loading, so setting the name before this point
        // could be overwritten.
        waitFor("the loaded name", () -> "二车间".equals(field(a, "部门名称").getText().toString()));
        field(a, "部门名称").setText("热处理车间");
        tap(a.btnOk);
        JSONObject sent = JSON.parseObject(waitForRequest("sys/department/update").body);
        assertEquals("3", sent.getString("id"));
        assertEquals("热处理车间", sent.getString("departmentName"));
        // The code is left untouched and must pass through unchanged.
        assertEquals("BM0003", sent.getString("departmentCode"));
    }
}
