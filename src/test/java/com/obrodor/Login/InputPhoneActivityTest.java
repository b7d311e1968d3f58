/*
 * Drives the forgot-password screen. One test requests an SMS code, types it with two matching new
 * passwords, submits through the toolbar's first menu item, then signs in with the new password.
 * The other types a code that was never sent and expects a toast with no reset request made.
 */
package com.obrodor.Login;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Test;

public class InputPhoneActivityTest extends AppTestBase {

    private static void type(InputPhoneActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        InputPhoneActivity a = start(InputPhoneActivity.class);
        type(a, R.id.et_phone, MOBILE);
        a.findViewById(R.id.btn_msg).performClick();
        // The code is read from the backend's record of the last SMS, so the test types exactly
        // what was sent.
        waitFor("sms code", () -> backend.lastSmsCode() != null);
        type(a, R.id.et_msg, backend.lastSmsCode());
        type(a, R.id.et_pwd_new, "abcdef");
        type(a, R.id.et_pwd_new_second, "abcdef");
        clickMenu(a.toolbar, 0);
        waitFor("reset", a::isFinishing);
        // Signing in with the new password is the real proof that the reset reached the backend.
        signIn(MOBILE, "abcdef");
    }

    @Test
    public void aWrongCodeIsRefused() {
        InputPhoneActivity a = start(InputPhoneActivity.class);
        type(a, R.id.et_phone, MOBILE);
        // No code was requested in this test, so this code cannot match one the backend sent.
        type(a, R.id.et_msg, "0000");
        type(a, R.id.et_pwd_new, "abcdef");
        type(a, R.id.et_pwd_new_second, "abcdef");
        clickMenu(a.toolbar, 0);
        waitForToast("验证码不正确");
        // The check looks at every recorded request path, so the refusal must happen before any
        // call to the reset endpoint.
        assertTrue(backend.requests().stream().noneMatch(c -> c.path.endsWith("smsForgetPassword")));
    }
}
