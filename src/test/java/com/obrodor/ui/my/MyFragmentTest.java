/*
 * Checks the me tab of TabActivity: logging out, switching company, switching server in a
 * debuggable app, the screens its rows open, and the update check. me signs in, opens the tab and
 * waits for the role text 生产主管, so each test starts from a loaded tab. The company test sets
 * muti_company before calling me, so the preference is already in place when the tab loads.
 */
package com.obrodor.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.ListView;

import com.obrodor.AppTestBase;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.Login.LoginActivity;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.ui.TabActivity;

import org.junit.Test;

public class MyFragmentTest extends AppTestBase {

    private TabActivity me() {
        signIn();
        TabActivity tabs = start(TabActivity.class);
        clickText(tabs, "我的");
        waitForText(tabs, "生产主管");
        return tabs;
    }

    @Test
    public void logOutKeepsOnlyTheAccountAndTellsTheServer() {
        TabActivity tabs = me();
        clickText(tabs, "退出登录");
        assertEquals(LoginActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        // Logout empties the token but keeps the phone, so the login screen can still offer the
        // account.
        assertEquals("", SPUtils.get(app(), "token", ""));
        assertEquals(MOBILE, SPUtils.get(app(), "phone", ""));
        waitForRequest("app/logout");
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void aCompanySwitchSignsInAgain() {
        SPUtils.put(app(), "muti_company", true);
        TabActivity tabs = me();
        clickText(tabs, "切换企业");
        Intent login = nextStarted(tabs);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("change", false));
        // The login intent carries change true, and the stored password is still PASSWORD after
        // the switch.
        assertEquals(PASSWORD, SPUtils.get(app(), "pwd", ""));
    }

    @Test
    public void aDebugBuildSwitchesTheServerAndLogsOut() {
        // The application info is marked debuggable before the tab is built, which is the
        // condition this server switch is tested under.
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        TabActivity tabs = me();
        clickText(tabs, "切换服务器");
        ListView lv = dialogWith(R.id.lv).findViewById(R.id.lv);
        // The base is first pointed at another address, so the equality with backend.base below
        // can only hold if the picked entry set it.
        NewBaseUrl.switchBase("http://127.0.0.1:1/proxyApi");
        // The last adapter entry is picked. The asserts below expect it to be the one stored as
        // 本机, whose base is the test backend.
        int last = lv.getAdapter().getCount() - 1;
        lv.performItemClick(lv.getAdapter().getView(last, null, lv), last, last);
        assertEquals(LoginActivity.class.getName(), nextStarted(tabs).getComponent().getClassName());
        assertEquals(backend.base, NewBaseUrl.base);
        assertEquals("本机", SPUtils.get(app(), "environment", ""));
        waitForRequest("app/logout");
    }

    @Test
    public void theRowsOpenTheirScreens() {
        TabActivity tabs = me();
        // Each pair is a row's text and the activity class its tap must start. The row text is
        // also the assert message, so a failure names the row.
        String[][] rows = {{"个人信息 >", InfActivity.class.getName()}, {"修改密码", PwdEditActivity.class.getName()},
                {"帮助中心", HelpActivity.class.getName()}, {"意见反馈", FeedBackActivity.class.getName()},
                {"关于我们", AboutUsActivity.class.getName()}, {"WiFi配置", WifiActivity.class.getName()}};
        for (String[] row : rows) {
            clickText(tabs, row[0]);
            assertEquals(row[0], row[1], nextStarted(tabs).getComponent().getClassName());
        }
    }

    @Test
    public void theUpdateCheckSaysItIsTheLatest() {
        TabActivity tabs = me();
        clickText(tabs, "检查更新");
        waitForToast("已是最新版本");
        // The check request carries showDialog 1, and the reply ends in the 已是最新版本 toast.
        assertEquals("1", backend.lastRequest("appversioninfo/checkUpdate").params.get("showDialog"));
    }
}
