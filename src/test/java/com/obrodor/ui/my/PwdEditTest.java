/*
 * Covers two ways of changing the password after signing in. One uses the old password on
 * PwdEditActivity; the other uses an SMS code through PwdEditGetMsgActivity and then
 * PwdEditMsgActivity. A change that succeeds is proved by signing in again with the new password.
 * One that is refused is proved by the toast and by no password request reaching the backend.
 */
package com.obrodor.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;


import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;


public class PwdEditTest extends AppTestBase {

    @Before
    public void session() {
        signIn();
    }

    /**
     * Sets the text of the EditText with the given id on any activity.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theOldPasswordChangesIt() {
        PwdEditActivity a = start(PwdEditActivity.class);
        type(a, R.id.et_pwd_old, PASSWORD);
        type(a, R.id.et_pwd_new, "654321");
        type(a, R.id.et_pwd_new_second, "654321");
        clickMenu(a.toolbar, 0);
        waitFor("saved", a::isFinishing);
        // Signing in again with 654321 is the check that the backend stored the new password.
        signIn(MOBILE, "654321");
    }

    @Test
    public void aShortNewPasswordIsRefused() {
        PwdEditActivity a = start(PwdEditActivity.class);
        type(a, R.id.et_pwd_old, PASSWORD);
        type(a, R.id.et_pwd_new, "123");
        type(a, R.id.et_pwd_new_second, "123");
        clickMenu(a.toolbar, 0);
        waitForToast("新密码长度至少6位！");
        // A three-character password is refused before anything is sent, so the backend has no
        // sys/user/password request.
        assertEquals(null, backend.lastRequest("sys/user/password"));
    }

    @Test
    public void anSmsCodeChangesItToo() {
        PwdEditActivity a = start(PwdEditActivity.class);
        a.findViewById(R.id.tv_msg).performClick();
        idle();
        PwdEditGetMsgActivity get = Robolectric.buildActivity(PwdEditGetMsgActivity.class, nextStarted(a)).setup().get();
        get.findViewById(R.id.btn_msg).performClick();
        idle();
        // The backend keeps the last code it issued, and the test waits for it and types it as a
        // user would.
        waitFor("sms code", () -> backend.lastSmsCode() != null);
        type(get, R.id.et_msg, backend.lastSmsCode());
        clickMenu(get.toolbar, 0);
        Intent next = nextStarted(get);
        // The typed code must be passed on to the setting screen in the EXTRA_CODE extra.
        assertEquals(backend.lastSmsCode(), next.getStringExtra(PwdEditMsgActivity.EXTRA_CODE));
        PwdEditMsgActivity set = Robolectric.buildActivity(PwdEditMsgActivity.class, next).setup().get();
        type(set, R.id.et_pwd_new, "abcdef");
        type(set, R.id.et_pwd_new_second, "abcdef");
        clickMenu(set.toolbar, 0);
        waitFor("saved", set::isFinishing);
        // The smsChangePassword body has to carry the new password, and signing in with abcdef
        // then confirms that it was stored.
        assertTrue(backend.lastRequest("sys/user/smsChangePassword").body.contains("abcdef"));
        signIn(MOBILE, "abcdef");
    }
}
