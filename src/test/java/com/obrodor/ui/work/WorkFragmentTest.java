/*
 * Exercises the work tab of TabActivity after sign-in. A menu entry tap starts its screen and
 * posts a log entry with the menu id, and 全部应用 opens the menu manager. Starting the tab also
 * stores the permission names of the menu tree through PermissonUtils.
 */
package com.obrodor.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrodor.AppTestBase;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.ui.TabActivity;
import com.obrodor.ui.menu.MenuManageActivity;
import com.obrodor.ui.work.device.DeviceTypeActivity;

import org.junit.Test;

public class WorkFragmentTest extends AppTestBase {

    @Test
    public void aMenuTapOpensItsScreenAndIsLogged() {
        signIn();
        TabActivity tabs = start(TabActivity.class);
        clickText(tabs, "设备类别");
        assertEquals(DeviceTypeActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        // The log body is matched as raw text, so the menu id must be sent as the quoted string
        // "112".
        assertTrue(waitForRequest("sys/log/save").body.contains("\"menuId\":\"112\""));
    }

    @Test
    public void allAppsOpensTheMenuManager() {
        signIn();
        TabActivity tabs = start(TabActivity.class);
        clickText(tabs, "全部应用");
        assertEquals(MenuManageActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
    }

    @Test
    public void theWorkTabSavesThePermissionsOfTheMenuTree() {
        signIn();
        // Clearing the permissions first proves that starting the tab writes them, rather than
        // sign-in leaving them behind.
        PermissonUtils.clear(app());
        assertFalse(PermissonUtils.contains(app(), "报修维修新增"));
        start(TabActivity.class);
        // The permissions are written asynchronously, so the test waits rather than asserting
        // straight away.
        waitFor("permissions", () -> PermissonUtils.contains(app(), "报修维修新增"));
        assertTrue(PermissonUtils.contains(app(), "企业信息查看"));
    }
}
