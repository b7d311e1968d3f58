/*
 * Tests the role screens. The list opens the detail and deletes after confirmation; the add and
 * edit forms send JSON bodies, which are parsed with fastjson and checked field by field. The
 * permission picker is built by hand with a SysRoleEntity extra, and its result intent is read to
 * see the ticked menus handed back. The last test covers RoleActivity, which opens RoleInfActivity
 * and loads the role's app menus.
 */
package com.obrodor.ui.work.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.SysRoleEntity;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.base.RoleInfActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 角色信息: the role list, deleting, the detail, the add and edit forms and the permission picker. */
public class RoleScreensTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void listOpensTheRoleDetail() {
        RoleInfoListActivity list = openMenu("角色信息", RoleInfoListActivity.class);
        clickText(list, "操作工");
        RoleInfoDetailActivity a = follow(list, RoleInfoDetailActivity.class);
        waitForText(a, "车间操作工");
    }

    @Test
    public void deleteAsksThenPostsTheRoleId() {
        RoleInfoListActivity list = openMenu("角色信息", RoleInfoListActivity.class);
        waitForText(list, "操作工");
        tap(findDelete(list, "操作工"));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The delete body is a JSON array of role ids: [2] for 操作工.
        assertEquals("[2]", waitForRequest("rbac/sysrole/delete").body);
    }

    /**
     * Climbs from the label's view through its parents until one holds btn_del, so the button
     * returned is on that role's row.
     */
    private static android.view.View findDelete(Activity list, String role) {
        android.view.View row = waitForText(list, role);
        while (row.findViewById(com.obrodor.R.id.btn_del) == null) row = (android.view.View) row.getParent();
        return row.findViewById(com.obrodor.R.id.btn_del);
    }

    @Test
    public void addSavesTheNumberedRoleAndListsIt() {
        RoleInfoListActivity list = openMenu("角色信息", RoleInfoListActivity.class);
        waitForText(list, "操作工");
        clickMenu(list.toolbar, 0);
        RoleInfoAddActivity a = follow(list, RoleInfoAddActivity.class);
        // The role number fills in after the form opens. Waiting for it first makes sure the toast
        // comes from the empty name alone.
        waitFor("the next number", () -> entry(a, "角色编号").getText().length() > 0);
        tap(a.btnSubmit);
        waitForToast("角色名称不能为空");
        entry(a, "角色名称").setText("质检员");
        releaseTapGuards();
        tap(a.btnSubmit);
        JSONObject sent = JSON.parseObject(waitForRequest("rbac/sysrole/save").body);
        assertEquals("质检员", sent.getString("roleName"));
        // The number sent is the one the form displays, whatever value it was given.
        assertEquals(entry(a, "角色编号").getText().toString(), sent.getString("roleNum"));
        // Reopening the list through the menu shows the new role as it is now listed.
        waitForText(openMenu("角色信息", RoleInfoListActivity.class), "质检员");
    }

    @Test
    public void editUpdatesTheRoleWithItsNumber() {
        RoleInfoListActivity list = openMenu("角色信息", RoleInfoListActivity.class);
        clickText(list, "操作工");
        RoleInfoDetailActivity inf = follow(list, RoleInfoDetailActivity.class);
        waitForText(inf, "JS0002");
        clickMenu(inf.toolbar, 0);
        RoleInfoEditActivity a = follow(inf, RoleInfoEditActivity.class);
        entry(a, "角色名称").setText("装配工");
        tap(a.btnSubmit);
        // The update is polled for with lastRequest, then read again for its body.
        waitFor("the update", () -> backend.lastRequest("rbac/sysrole/update") != null);
        JSONObject sent = JSON.parseObject(backend.lastRequest("rbac/sysrole/update").body);
        assertEquals("2", sent.getString("roleId"));
        assertEquals("装配工", sent.getString("roleName"));
        // Only the name was changed, so roleNum JS0002 is kept from the loaded role.
        assertEquals("JS0002", sent.getString("roleNum"));
    }

    @Test
    public void permissionPickerHandsTheTickedMenusBack() {
        // The role comes from JSON, so its fields are set the way fastjson maps them. isEdit true
        // opens the picker in edit mode.
        SysRoleEntity role = JSON.parseObject("{\"roleId\":2,\"roleName\":\"操作工\"}", SysRoleEntity.class);
        Intent intent = new Intent(app(), RolePermissionActivity.class).putExtra("bean", role).putExtra("isEdit", true);
        RolePermissionActivity a = Robolectric.buildActivity(RolePermissionActivity.class, intent).setup().get();
        // idle runs pending work so the menus are listed before the 新增 box is looked up.
        idle();
        // The view waitForText returns for 新增 is the CheckBox itself.
        CheckBox first = (CheckBox) waitForText(a, "新增");
        tap(first);
        RolePermissionFragment page = (RolePermissionFragment) a.getSupportFragmentManager().getFragments().get(0);
        // One ticked box gives the running total 合计1项.
        waitForText(a, "合计1项");
        // The fragment's btnMuti confirms: the activity finishes and returns the role under the
        // bean extra.
        tap(page.btnMuti);
        assertTrue(a.isFinishing());
        SysRoleEntity back = (SysRoleEntity) shadowOf(a).getResultIntent().getSerializableExtra("bean");
        assertEquals("1项权限", back.getAppMenuListShow());
        // The summary counts one permission, yet the returned menu list holds at least two
        // entries, more than the ticked box alone.
        assertTrue(back.getAppMenuList().size() >= 2);
    }

    @Test
    public void orphanRoleListOpensTheRoleWithItsAppMenus() {
        RoleActivity list = open(RoleActivity.class);
        pick(list, "管理员");
        RoleInfActivity a = follow(list, RoleInfActivity.class);
        assertEquals("1", a.getIntent().getStringExtra("id"));
        waitForText(a, "管理员");
        waitForText(a, "基础信息权限");
        // The role's app menus are fetched with roleId 1 for 管理员, and 基础信息权限 is one of them.
        assertEquals("1", backend.lastRequest("rbac/sysrole/appRoleMenu/").params.get("roleId"));
    }
}
