package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.AppTestBase;
import com.obrodor.R;
import com.obrodor.toolbar.ToolBarActivity;

import org.robolectric.Robolectric;

/** What the device screens' tests share: sign in and open, menu taps by id, the next screen, list rows, what was sent. */
public abstract class DeviceTestBase extends AppTestBase {

    /** Signs in and opens a screen with string extras given as key, value pairs, its first loads answered. */
    protected static <T extends Activity> T open(Class<T> cls, String... extras) {
        signIn();
        T a = start(cls, bundle(extras));
        settle();
        return a;
    }

    /** Signs in and opens a work-tab menu, as the work tab does (MenuJump.go), its first loads answered. */
    protected static <T extends Activity> T open(String menu, Class<T> screen) {
        signIn();
        T a = openMenu(menu, screen);
        settle();
        return a;
    }

    protected static Bundle bundle(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    /** Taps a toolbar menu item. */
    protected static void menu(ToolBarActivity a, int id) {
        releaseTapGuards();
        idle();
        a.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The screen that the activity opened next, running, its first loads answered. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Switches a list screen's tab and waits until the list of that tab has loaded. */
    protected void tab(Runnable select, String listPath) {
        reloads(listPath, () -> {
            releaseTapGuards();
            select.run();
        });
    }

    /** After a save with a failed item: the offer of a repair, confirmed, opens the fault report of that item in the check's department (一车间). */
    protected static void repairOffered(Activity form, String item) {
        confirm();
        Intent repair = nextStarted(form);
        assertEquals(DeviceRepairAddActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals(item, repair.getStringExtra("problemName"));
        assertEquals("2", repair.getStringExtra("id"));
    }

    /** A view of row i of a list (id 0: the row itself), scrolled to where it is not shown. */
    protected static android.view.View row(RecyclerView lv, int i, int id) {
        if (lv.findViewHolderForAdapterPosition(i) == null) {
            lv.scrollToPosition(i);
            idle();
        }
        android.view.View item = lv.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** Waits until the list shows its first row, the answers handled. */
    protected static void rows(RecyclerView lv) {
        waitFor("rows", () -> lv.getAdapter().getItemCount() > 0 && lv.findViewHolderForAdapterPosition(0) != null);
        settle();
    }

    /** Opens a list's filter dialog (its 筛选 text), sets one filter and searches. */
    protected static void search(ToolBarActivity a, android.view.View select, String submitName, String value) {
        tap(select);
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (submitName.equals(b.getSubmitName())) b.setResult(value);
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        idle();
    }

    /** The JSON body of the last request to the path. */
    protected JSONObject sent(String pathPart) {
        return JSON.parseObject(waitForRequest(pathPart).body);
    }
}
