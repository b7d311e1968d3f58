package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obrodor.AppTestBase;
import com.obrodor.ui.menu.MenuJump;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Opens the workshop screens as the app does: a work-tab menu (MenuJump.go) or the parent screen's intent. */
public abstract class WorkshopTestBase extends AppTestBase {

    /** Taps a work-tab menu by name and runs the screen that it starts. */
    protected <T extends Activity> T openMenu(String name, Class<T> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MenuJump.go(host, name);
        return run(shadowOf(host).getNextStartedActivity(), screen);
    }

    /** Runs the screen that the activity started last. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        return run(nextStarted(from), screen);
    }

    /** Lets the next save through the forms' double-tap guard (TimeUtil.isFastDoubleClick: one tap a second). */
    protected static void allowNextTap() {
        try {
            java.lang.reflect.Field f = com.obrodor.Util.TimeUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks the row showing this text in the newest list dialog (an AdapterView's item click). */
    protected static void pick(String text) {
        waitFor("row " + text, () -> pickIn(text));
        idle();
    }

    private static boolean pickIn(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && pickIn(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    private static boolean pickIn(View root, String text) {
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), text) != null) {
                    int pos = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), pos, list.getItemIdAtPosition(pos));
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (pickIn(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static <T extends Activity> T run(Intent next, Class<T> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }
}
