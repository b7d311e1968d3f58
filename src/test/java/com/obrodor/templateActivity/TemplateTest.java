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

    /** Types a search key into the newest dialog's search box (its list then holds what the server finds). */
    public static void searchInDialog(String key) {
        settle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        ((TextView) shown.get(shown.size() - 1).findViewById(R.id.et_search)).setText(key);
        idle();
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

    /** Opens a choice row's list, taps the entry and waits for the row to show it. */
    private static void pick(TempInfActivity screen, String title, String entry) {
        row(screen, title).performClick();
        tapInDialog(entry);
        waitFor(title + " chosen", () -> row(screen, title).length() > 0);
    }

    @Test
    public void demoFormNeedsItsFieldsAndSavesAPlan() {
        signIn();
        backend.add("devicehouse/operationartline", "{\"id\":3,\"artlineName\":\"冲压线路\"}");
        TempInfActivity screen = start(TempInfActivity.class);
        releaseTapGuards();
        clickMenu(screen.toolbar, 0);
        waitForToast("部门名称不得为空");
        assertNull(backend.lastRequest("devicehouse/plan/save"));

        pick(screen, "部门名称", "一车间");
        row(screen, "订单号").setText("DD0501");
        row(screen, "客户").setText("宁波汽配");
        row(screen, "最后交付日").performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the date", () -> row(screen, "最后交付日").length() > 0);
        row(screen, "净需求数").setText("120");
        row(screen, "品名").performClick();
        searchInDialog("法兰盘");
        tapInDialog("法兰盘(WL0001)");
        waitFor("品名 chosen", () -> row(screen, "品名").length() > 0);
        pick(screen, "工艺路线名称", "冲压线路");
        releaseTapGuards();
        clickMenu(screen.toolbar, 0);
        JSONObject plan = JSON.parseObject(waitForRequest("devicehouse/plan/save").body);
        assertEquals("DD0501", plan.getString("orderNum"));
        assertEquals("120", plan.getString("demandCount"));
        assertEquals("1", plan.getString("productId"));
        assertEquals("3", plan.getString("artlineId"));
        waitFor("saved", screen::isFinishing);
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
