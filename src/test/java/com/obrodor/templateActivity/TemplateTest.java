/*
 * Tests the template demo form TempInfActivity and the layout test page. Rows are located by their
 * title text. find walks a view tree for the first view of a given type, row uses it to return the
 * row's input, and pick opens a choice row, taps an entry and waits for the row to show it. The
 * save test submits once with the form empty, then fills every row and checks the fields of the
 * saved plan.
 */
package com.obrodor.templateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.bean.TemplateInfBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** The template demo form and the layout test page. */
public class TemplateTest extends AppTestBase {

    /**
     * The search is depth-first in preorder and counts the root itself. It returns null when no
     * view in the tree matches.
     */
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
        // The title view's parent is treated as the whole row.
        View titleView = findText(screen.findViewById(R.id.ll), title);
        // Text rows hold an EditText; choice rows have none, so their tv_code_content view is
        // returned instead. Either way, length() greater than 0 means the row has a value.
        return find((View) titleView.getParent(), EditText.class) != null
                ? find((View) titleView.getParent(), EditText.class) : (TextView) ((View) titleView.getParent()).findViewById(R.id.tv_code_content);
    }

    /** Opens a choice row's list, taps the entry and waits for the row to show it. */
    private static void pick(TempInfActivity screen, String title, String entry) {
        row(screen, title).performClick();
        pick(entry);
        waitFor(title + " chosen", () -> row(screen, title).length() > 0);
    }

    @Test
    public void demoFormNeedsItsFieldsAndSavesAPlan() {
        signIn();
        // This adds a route with id 3, so picking its name must send artlineId "3".
        backend.add("devicehouse/operationartline", "{\"id\":3,\"artlineName\":\"冲压线路\",\"companyId\":1}");
        TempInfActivity screen = start(TempInfActivity.class);
        releaseTapGuards();
        // Submitting with nothing filled in must raise the department toast first and send no save
        // request.
        clickMenu(screen.toolbar, 0);
        waitForToast("部门名称不得为空");
        assertNull(backend.lastRequest("devicehouse/plan/save"));

        pick(screen, "部门名称", "一车间");
        row(screen, "订单号").setText("DD0501");
        row(screen, "客户").setText("宁波汽配");
        row(screen, "最后交付日").performClick();
        // The positive button accepts the date the picker already shows.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the date", () -> row(screen, "最后交付日").length() > 0);
        row(screen, "净需求数").setText("120");
        row(screen, "品名").performClick();
        // The product list is searched before the entry is picked. The chosen product is expected
        // to save as productId "1".
        search("法兰盘");
        pick("法兰盘(WL0001)");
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
    public void remarkCallbackReadsTheTypedText() {
        TempInfActivity screen = start(TempInfActivity.class);
        // The remark row is the last bean in the screen's list.
        TemplateInfBean remark = screen.list.get(screen.list.size() - 1);
        String[] seen = new String[1];
        remark.setCallback(() -> seen[0] = remark.getResult());
        row(screen, "备注").setText("加急");
        // The assertion runs right after setText with no wait, so the callback has to fire while
        // the text changes.
        assertEquals("加急", seen[0]);
    }

    @Test
    public void layoutTestPageConfirmsBySwiping() {
        TestNewLayoutActivity screen = start(TestNewLayoutActivity.class);
        clickText(screen, "按钮1");
        // Setting the dialog's SeekBar to 100 stands for a full swipe, and that swipe is what
        // confirms.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class).setProgress(100);
        idle();
        waitForToast("点击了确定");
    }
}
