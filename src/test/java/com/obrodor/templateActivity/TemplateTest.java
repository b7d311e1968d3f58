package com.obrodor.templateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The template demo form and the layout test page. */
public class TemplateTest extends AppTestBase {

    /** Taps the view showing this text in the newest showing dialog that has it. */
    public static void tapInDialog(String text) {
        TextView[] found = new TextView[1];
        waitFor("a dialog showing " + text, () -> (found[0] = inDialog(text)) != null);
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        idle();
    }

    /** Lets the app's one-second guard against double taps (TimeUtil.isFastDoubleClick) pass the next tap. */
    public static void afterDoubleTapGuard() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static TextView inDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            TextView t = d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
            if (t != null) return t;
        }
        return null;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The input of a template row, found by the row's title. */
    private static TextView row(TempInfActivity screen, String title) {
        View titleView = findText(screen.findViewById(R.id.ll), title);
        return find((View) titleView.getParent(), EditText.class) != null
                ? find((View) titleView.getParent(), EditText.class) : (TextView) ((View) titleView.getParent()).findViewById(R.id.tv_code_content);
    }

    @Test
    public void layoutTestPageConfirmsBySwiping() {
        TestNewLayoutActivity screen = start(TestNewLayoutActivity.class);
        clickText(screen, "按钮1");
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class).setProgress(100);
        idle();
        waitForToast("点击了确定");
    }
}
