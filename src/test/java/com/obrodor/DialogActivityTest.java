/*
 * Checks the expired-session path. After signing in, the backend is reset and the tab screen is
 * opened, and the app is expected to start Dialog_Activity. Confirming that dialog must then open
 * LoginActivity with the task cleared, set the login flag to false while keeping the stored phone,
 * and finish the dialog.
 */
package com.obrodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.obrodor.Login.LoginActivity;
import com.obrodor.Util.SPUtils;
import com.obrodor.ui.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DialogActivityTest extends AppTestBase {

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        signIn();
        // The reset comes after sign-in, so the app still holds its stored session while the
        // backend starts afresh; the dialog is expected to come from that mismatch.
        backend.reset();
        start(TabActivity.class);
        Intent[] dialog = new Intent[1];
        // The one-cell array lets the lambda keep the intent it matched. Each poll takes the next
        // started intent off the queue, so intents aimed at other activities are used up and
        // skipped until one targets Dialog_Activity.
        waitFor("session dialog", () -> (dialog[0] = shadowOf(app()).getNextStartedActivity()) != null
                && Dialog_Activity.class.getName().equals(dialog[0].getComponent().getClassName()));
        // The dialog is built from the captured intent so that it receives whatever extras the app
        // put on it.
        Dialog_Activity d = Robolectric.buildActivity(Dialog_Activity.class, dialog[0]).setup().get();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        Intent login = shadowOf(d).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // After confirming, the login flag is false but the phone is still stored.
        assertFalse((boolean) SPUtils.get(app(), "is_login", false));
        assertEquals(MOBILE, SPUtils.get(app(), "phone", ""));
        assertTrue(d.isFinishing());
    }
}
