package com.obrodor.ui.spc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.obrodor.AppTestBase;
import com.obrodor.ui.menu.MenuJump;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Opens the SPC and warehouse screens as the app does: a work-tab menu, a message or the parent screen's intent. */
public abstract class SpcTestBase extends AppTestBase {

    /** The id of a record that backend.add stored. */
    protected static String id(String added) {
        return JSON.parseObject(added).getString("id");
    }

    /** A host screen, for MenuJump and message taps. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the row showing this text in a list of the screen or of the newest dialog (an AdapterView's item click). */
    protected static void pick(Activity activity, String text) {
        waitFor("row " + text, () -> pickIn(activity.getWindow().getDecorView(), text) || pickInDialogs(text));
        idle();
    }

    private static boolean pickInDialogs(String text) {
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

    /** Taps the view showing this text in the newest dialog or pop-up (a list row by its item click). */
    protected static void tapInWindow(String text) {
        waitFor("window text " + text, () -> inWindows(text, true));
        idle();
    }

    /** Waits for a dialog or pop-up that shows this text. */
    protected static void waitForWindowText(String text) {
        waitFor("window text " + text, () -> inWindows(text, false));
    }

    private static boolean inWindows(String text, boolean tap) {
        List<View> roots = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).getWindow() != null) roots.add(shown.get(i).getWindow().getDecorView());
        }
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop != null && pop.isShowing()) roots.add(pop.getContentView());
        for (View root : roots) {
            if (tap ? tapIn(root, text) : findText(root, text) != null) return true;
        }
        return false;
    }

    private static boolean tapIn(View root, String text) {
        if (pickIn(root, text)) return true;
        View v = findText(root, text);
        if (v == null) return false;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return true;
    }

}
