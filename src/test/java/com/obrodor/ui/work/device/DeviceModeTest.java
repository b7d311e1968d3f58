/*
 * These tests drive the device-model screens in the signed-in app against the test backend,
 * checking both what the screens show and the requests the backend records. The list test pages
 * with a pull-up gesture, deletes a row and then shows that paging starts over after the reload.
 * The add test first submits without a category to prove nothing is sent, then fills it in. The
 * edit test reaches the edit screen through the detail screen. Each later screen is built from the
 * intent the one before it started.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.obrodor.R;

import org.junit.Test;

/** 设备型号: the list (menu "设备型号"), its add screen, and the edit screen that its detail opens. */
public class DeviceModeTest extends DeviceTestBase {

    /**
     * Imitates a finger pulling the list up at its end. Any ScrollView child is first scrolled by
     * the height of its content so the view sits at its bottom. Then a down event at y=800 and an
     * up event at y=100 make a 700-pixel upward drag. The idle() calls let the scroll, and then
     * the load the drag triggers, run on the main looper.
     */
    static void pullUp(PullToRefreshBase<?> v) {
        for (int i = 0; i < v.getChildCount(); i++) if (v.getChildAt(i) instanceof android.widget.ScrollView) v.getChildAt(i).scrollTo(0, ((android.widget.ScrollView) v.getChildAt(i)).getChildAt(0).getHeight());
        idle();
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 800, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 100, 0));
        idle();
    }

    @Test
    public void listPagesAndDeletes() {
        DeviceModeActivity a = open("设备型号", DeviceModeActivity.class);
        waitForText(a, "CK6140（SBXH0001）");
        pullUp(a.mPullToRefreshScrollView);
        // The page parameter of the last list request, not the row count, is what proves the
        // second page was asked for.
        waitFor("page 2", () -> "2".equals(backend.lastRequest("devicemode/list").params.get("page")));

        row(a.lv, 1, R.id.btn_del).performClick();
        confirm();
        waitForRequest("devicemode/v2/delete/1");
        // After the delete is confirmed the list reloads from page one and holds a single row.
        waitFor("one row", () -> a.lv.getAdapter().getItemCount() == 1);
        pullUp(a.mPullToRefreshScrollView);
        // Because the reload started paging over, a second pull-up asks for page 2 again, not page
        // 3.
        waitFor("page 2 again after the reload", () -> "2".equals(backend.lastRequest("devicemode/list").params.get("page")));
        menu(a, R.id.menu_order);
        // The order menu only starts another screen, so checking its fieldCode extra is enough;
        // that screen is never built.
        assertEquals("deviceMode4App", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void addNeedsTheTypeAndSaves() {
        DeviceModeActivity list = open("设备型号", DeviceModeActivity.class);
        menu(list, R.id.menu_add);
        DeviceModeAddActivity a = next(list, DeviceModeAddActivity.class);
        // The add screen fills its generated code only after a load returns, so the test waits for
        // it before saving.
        waitFor("number", () -> com.obrodor.Util.StringUtils.isNotEmpty(a.codeBean.getResult()));
        ((EditText) a.nameBean.getView()).setText("CK6150");
        tap(a.btnOk);
        waitForToast("设备类别不得为空");
        // A null last request means the failed validation sent nothing to the backend.
        assertNull(backend.lastRequest("devicemode/save"));

        // Sets both the shown text and the submitted id, as a pick in the category dialog would.
        a.deviceTypeBean.setContentAndResult("数控机床", "1");
        tap(a.btnOk);
        JSONObject saved = sent("devicemode/save");
        assertEquals("CK6150", saved.getString("deviceModeName"));
        assertEquals("1", saved.getString("deviceTypeId"));
        // The status "0" is sent even though the test never sets it.
        assertEquals("0", saved.getString("status"));
    }

    @Test
    public void detailOpensTheEditThatUpdates() {
        DeviceModeActivity list = open("设备型号", DeviceModeActivity.class);
        clickText(list, "GA37（SBXH0002）");
        com.obrodor.ui.work.base.DeviceModeInfActivity inf = next(list, com.obrodor.ui.work.base.DeviceModeInfActivity.class);
        waitForText(inf, "GA37");
        menu(inf, R.id.menu_edit);
        DeviceModeEditActivity a = next(inf, DeviceModeEditActivity.class);
        // The edit screen creates its field beans only when its record loads, so the bean is null
        // until then.
        waitFor("loaded", () -> a.deviceModeNameBean != null && "GA37".equals(a.deviceModeNameBean.getResult()));
        ((EditText) a.deviceModeNameBean.getView()).setText("GA45");
        tap(a.btnOk);
        JSONObject sent = sent("devicemode/update");
        // The id is "2", the record behind the GA37 row (SBXH0002) that was opened from the list.
        assertEquals("2", sent.getString("id"));
        assertEquals("GA45", sent.getString("deviceModeName"));
    }
}
