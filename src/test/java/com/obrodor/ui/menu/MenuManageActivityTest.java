/*
 * Drives the menu management screen after a sign-in. Each test starts the screen and waits until
 * the 基础信息 group text shows, then taps entries of its expandable list or its toolbar item 0. It
 * checks the screen that gets started, the log request that carries the menu's id and the saved
 * custom menu. The all field is set again in open before every test, so no screen is carried over
 * from one test to the next.
 */
package com.obrodor.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.ui.material.MaterialTraceActivity;
import com.obrodor.ui.work.choose.CompanyInfoListActivity;

import org.junit.Before;
import org.junit.Test;

public class MenuManageActivityTest extends AppTestBase {

    private MenuManageActivity all;

    @Before
    public void open() {
        signIn();
        all = start(MenuManageActivity.class);
        waitForText(all, "基础信息");
    }

    @Test
    public void aMenuOfAllAppsOpensItsScreenAndIsLogged() {
        // 企业信息 is expected to log menuId 101, and the same tap must also start
        // CompanyInfoListActivity.
        clickText(all.findViewById(R.id.expandableListView), "企业信息");
        assertEquals(CompanyInfoListActivity.class.getName(), nextStarted(all).getComponent().getClassName());
        assertTrue(waitForRequest("sys/log/save").body.contains("\"menuId\":\"101\""));
    }

    @Test
    public void materialTraceIsOfferedAndOpensItsScreen() {
        clickText(all.findViewById(R.id.expandableListView), "物料追溯");
        // follow runs the started screen, so its material trace list request has to appear before
        // the log check, which expects menuId 160 for 物料追溯.
        follow(all, MaterialTraceActivity.class);
        waitForRequest("rawmaterial/materialtrace/list");
        assertTrue(waitForRequest("sys/log/save").body.contains("\"menuId\":\"160\""));
    }

    @Test
    public void anAddedMenuIsSavedWithTheUsersMenus() {
        // Toolbar item 0 is tapped before and after the row's delete_img click. The second tap
        // sends the saveOrUpdate request that is checked below, and idle between them lets the
        // delete click's work run.
        clickMenu(all.toolbar, 0);
        View item = (View) waitForText(all, "企业信息").getParent();
        item.findViewById(R.id.delete_img).performClick();
        idle();
        clickMenu(all.toolbar, 0);
        String body = waitForRequest("company/customusermenu/saveOrUpdate").body;
        // The body must hold menu id 101 and dataVer 2. The body is also the assert message, so a
        // failure prints what was sent.
        assertTrue(body, body.contains("101") && body.contains("\"dataVer\":\"2\""));
        // The backend store is polled until its custom menu records contain 101.
        waitFor("saved", () -> backend.records("company/customusermenu").contains("101"));
    }
}
