/*
 * Exercises the login screen against the test backend. It covers sign-in by password, SMS code,
 * NFC card, stored password and stored session, as well as the company chooser, the forced
 * password change, remembered accounts, and the agreement, server-switch and forgot-password
 * links. Most tests fill the account and password fields with type, press buttons through click,
 * and finish with assertOpensTabs. That helper requires the tab screen to be the next started
 * activity, with the login flag set and a non-empty token stored in SPUtils.
 */
package com.obrodor.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obrodor.AppTestBase;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SpLoginHistoryUtil;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

public class LoginActivityTest extends AppTestBase {

    private LoginActivity login() {
        return start(LoginActivity.class);
    }

    private static void type(LoginActivity a, String account, String pwd) {
        ((AutoCompleteTextView) a.findViewById(R.id.autoTextView)).setText(account);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
    }

    /**
     * idle runs after each click so that the assertions see the work the click posted.
     */
    private static void click(LoginActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * All three checks must hold, so a tab launch without a stored token or login flag still
     * fails.
     */
    private static void assertOpensTabs(LoginActivity a) {
        assertEquals(TabActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue((boolean) SPUtils.get(app(), "is_login", false));
        assertFalse(((String) SPUtils.get(app(), "token", "")).isEmpty());
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensTheTabs() {
        LoginActivity a = login();
        type(a, MOBILE, PASSWORD);
        click(a, R.id.btn_login);
        assertOpensTabs(a);
        // The seed user's id and company id are both "1".
        assertEquals("1", SPUtils.get(app(), "userid", ""));
        assertEquals("1", SPUtils.get(app(), "cpy_id", ""));
        assertEquals(MOBILE, SPUtils.get(app(), "phone", ""));
        // The device token sent to appUpdateDeviceToken must be 32 characters long and equal to
        // the one stored locally, so the app keeps the same token it reported.
        String deviceToken = JSON.parseObject(waitForRequest("appUpdateDeviceToken").body).getString("deviceToken");
        assertEquals(32, deviceToken.length());
        assertEquals(deviceToken, SPUtils.get(app(), "deviceToken", ""));
    }

    @Test
    public void aShortAccountIsRefusedBeforeAnyRequest() {
        LoginActivity a = login();
        // "1380000" has only seven digits, and the assertNull below shows it is rejected before
        // any login request is made.
        type(a, "1380000", PASSWORD);
        click(a, R.id.btn_login);
        waitForToast("请输入正确的手机号");
        assertNull(backend.lastRequest("app/login"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity a = login();
        // The toast text is expected to come from the server's reply. The login flag stays false.
        type(a, MOBILE, "654321");
        click(a, R.id.btn_login);
        waitForToast("账号或密码不正确");
        assertFalse((boolean) SPUtils.get(app(), "is_login", false));
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity a = login();
        click(a, R.id.tv_msg);
        // Tapping tv_msg switches the screen to SMS mode, and the same link's label then offers
        // the way back to the account-and-password mode.
        assertEquals("账号密码登录>", ((TextView) a.findViewById(R.id.tv_msg)).getText().toString());
        // The password is left empty because in SMS mode the code takes its place.
        type(a, MOBILE, "");
        click(a, R.id.btn_msg);
        waitFor("sms code", () -> backend.lastSmsCode() != null);
        // Once a code has been sent, the send button is expected to be disabled.
        assertFalse(a.findViewById(R.id.btn_msg).isEnabled());
        ((EditText) a.findViewById(R.id.et_msg)).setText(backend.lastSmsCode());
        click(a, R.id.btn_login);
        assertOpensTabs(a);
    }

    @Test
    public void anAccountOfSeveralCompaniesChoosesOne() {
        LoginActivity a = login();
        // In the seed data this account belongs to two companies, as the adapter count of 2
        // confirms.
        type(a, "13800000003", PASSWORD);
        click(a, R.id.btn_login);
        waitFor("company chooser", () -> dialogWith(R.id.lv) != null);
        ListView lv = dialogWith(R.id.lv).findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        // Picking position 1 selects the second company, which shows up as companyId "2" in the
        // appUpdateUser body, as the stored cpy_id, and as the muti_company flag.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertOpensTabs(a);
        assertTrue(waitForRequest("sys/user/appUpdateUser").body.contains("\"companyId\":\"2\""));
        assertEquals("2", SPUtils.get(app(), "cpy_id", ""));
        assertTrue((boolean) SPUtils.get(app(), "muti_company", false));
    }

    @Test
    public void aForcedPasswordChangeComesFirst() {
        LoginActivity a = login();
        // This seed account must change its password before it gets in. The dialog is recognised
        // by its et_pwd_again field, and both fields get the same new password.
        type(a, "13800000004", PASSWORD);
        click(a, R.id.btn_login);
        waitFor("password dialog", () -> dialogWith(R.id.et_pwd_again) != null);
        Dialog d = dialogWith(R.id.et_pwd_again);
        ((EditText) d.findViewById(R.id.et_pwd)).setText("abcdef");
        ((EditText) d.findViewById(R.id.et_pwd_again)).setText("abcdef");
        d.findViewById(R.id.btn_ok).performClick();
        assertOpensTabs(a);
        assertTrue(waitForRequest("sys/user/changePwdByNeed").body.contains("abcdef"));
    }

    @Test
    public void cardLogin() throws Exception {
        // A controller is used here instead of start so that newIntent can deliver an NFC intent
        // to the running activity.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        // card id bytes 01 5E D0 B2 read back to front: 0xB2D05E01 = 3000000001, the seed user's rfid
        Method mock = Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class);
        // createMockTag is static, so it is looked up by reflection and invoked with a null
        // receiver. It gets one technology entry with an empty Bundle of extras.
        Tag tag = (Tag) mock.invoke(null, new byte[]{0x01, 0x5E, (byte) 0xD0, (byte) 0xB2}, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        c.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertOpensTabs(c.get());
        // The card number reaches the backend as the decimal userRfid parameter.
        assertEquals("3000000001", waitForRequest("app/cardLogin").params.get("userRfid"));
    }

    @Test
    public void aRememberedAccountFillsItsPasswordAndCanBeDeleted() {
        LoginActivity a = login();
        type(a, MOBILE, PASSWORD);
        ((CheckBox) a.findViewById(R.id.cb_rememberpwd)).setChecked(true);
        click(a, R.id.btn_login);
        assertOpensTabs(a);
        // Clearing the login flag keeps the second LoginActivity on its form; with a stored
        // session it would go straight to the tabs, as the test below shows.
        SPUtils.put(app(), "is_login", false);

        LoginActivity again = login();
        assertEquals(MOBILE, ((AutoCompleteTextView) again.findViewById(R.id.autoTextView)).getText().toString());
        assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.et_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_rememberpwd)).isChecked());

        AutoCompleteTextView account = again.findViewById(R.id.autoTextView);
        ((Filterable) account.getAdapter()).getFilter().filter("");
        waitFor("the accounts list", () -> account.getAdapter().getCount() == 1);
        View row = account.getAdapter().getView(0, null, (ViewGroup) account.getParent());
        assertEquals(MOBILE, ((TextView) row.findViewById(R.id.tv_account)).getText().toString());
        // The delete icon on the history row removes that account from SpLoginHistoryUtil.
        row.findViewById(R.id.iv_delete).performClick();
        assertFalse(SpLoginHistoryUtil.getAll().containsKey(MOBILE));
    }

    @Test
    public void theAgreementOpensItsPage() {
        LoginActivity a = login();
        click(a, R.id.tv_agreement);
        Intent web = nextStarted(a);
        assertEquals(WebViewH5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户服务协议", web.getStringExtra("title"));
    }

    @Test
    public void aDebugBuildSwitchesTheServerThenSignsIn() {
        // Marking the application info debuggable makes the login screen act as it does in a debug
        // build.
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The base is first pointed somewhere else, so the final equality with backend.base can
        // only come from the chooser.
        NewBaseUrl.switchBase("http://127.0.0.1:1/proxyApi");
        LoginActivity a = login();
        type(a, MOBILE, PASSWORD);
        // In a debug build this same agreement tap brings up a list dialog of servers, not the
        // agreement page.
        click(a, R.id.tv_agreement);
        ListView lv = dialogWith(R.id.lv).findViewById(R.id.lv);
        // The last entry in the list is the local server, and its label is what gets stored under
        // "environment".
        int last = lv.getAdapter().getCount() - 1;
        lv.performItemClick(lv.getAdapter().getView(last, null, lv), last, last);
        assertOpensTabs(a);
        assertEquals(backend.base, NewBaseUrl.base);
        assertEquals("本机", SPUtils.get(app(), "environment", ""));
    }

    @Test
    public void aCompanySwitchSignsInAgainWithTheStoredPassword() {
        SPUtils.put(app(), "phone", MOBILE);
        SPUtils.put(app(), "pwd", PASSWORD);
        Bundle b = new Bundle();
        b.putBoolean("change", true);
        // With a phone and password already stored and the "change" extra set, the screen signs in
        // without anything typed.
        LoginActivity a = start(LoginActivity.class, b);
        assertOpensTabs(a);
    }

    @Test
    public void aStoredSessionGoesStraightToTheTabs() {
        signIn();
        // Taking the request count first limits the check to requests made after signIn, and none
        // of those may hit app/login.
        int sent = backend.requests().size();
        LoginActivity a = login();
        assertEquals(TabActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(backend.requests().subList(sent, backend.requests().size()).stream().noneMatch(c -> c.path.contains("app/login")));
    }

    @Test
    public void forgotPasswordOpensItsScreen() {
        LoginActivity a = login();
        click(a, R.id.tv_forget);
        assertEquals(InputPhoneActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
