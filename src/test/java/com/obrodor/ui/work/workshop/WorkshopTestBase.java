package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obrodor.AppTestBase;
import com.obrodor.ui.menu.MenuJump;

import java.util.List;

/** Opens the workshop screens as the app does: a work-tab menu (MenuJump.go) or the parent screen's intent. */
public abstract class WorkshopTestBase extends AppTestBase {

    /** The form row sent under this name (a TemplateInfBean of the screen's list). */
    protected static com.obrodor.bean.TemplateInfBean row(List<com.obrodor.bean.TemplateInfBean> form, String name) {
        for (com.obrodor.bean.TemplateInfBean b : form) if (name.equals(b.getName())) return b;
        throw new AssertionError("no form row " + name);
    }

    /**
     * Sends a write as 张三 does from another phone (POST with his token, JSON body), so that records are made as
     * the screens send them and get to the states that the server's own actions give them; returns the new id.
     */
    public static String send(backend.Backend backend, String path, String json) {
        return call(backend, path, json).getString("id");
    }

    /** The scan text of a picking's QR label, made as the label screen (PickingZxingCodeActivity) has it made. */
    static String label(backend.Backend backend, String picking) {
        return call(backend, "devicehouse/picking/createBatchQrcode/" + picking, null).getJSONArray("contents").getString(0);
    }

    /** A call with 张三's token: a GET without a body, else a POST of the JSON; its answer. */
    private static com.alibaba.fastjson.JSONObject call(backend.Backend backend, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.base + "/" + path).openConnection();
            c.setRequestProperty("token", backend.signIn(MOBILE));
            if (json != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            com.alibaba.fastjson.JSONObject answer = com.alibaba.fastjson.JSON.parseObject(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            if (answer.getIntValue("code") != 0) throw new AssertionError(path + ": " + answer);
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scans a code on the main screen (TabActivity.dealScan, as the scanner hands it over), taps this tile of the
     * scanned picking code's menu and runs the screen that the tile opens.
     */
    protected static <T extends android.app.Activity> T scanTile(String code, String tile, Class<T> screen) {
        com.obrodor.ui.work.scan.ScanOrderPickingActivity menu = scan(code, com.obrodor.ui.work.scan.ScanOrderPickingActivity.class);
        clickText(menu, tile);
        return follow(menu, screen);
    }

    /** The record of a collection with this id, as the server shows it. */
    static com.alibaba.fastjson.JSONObject record(backend.Backend backend, String col, String id) {
        for (Object o : com.alibaba.fastjson.JSON.parseArray(backend.records(col))) if (id.equals(((com.alibaba.fastjson.JSONObject) o).getString("id"))) return (com.alibaba.fastjson.JSONObject) o;
        throw new AssertionError("no record " + col + "/" + id);
    }

    /** Waits for the request with this path part that comes after the first `before` of them (the screen's own, not the setup's). */
    protected backend.Backend.Call waitForNext(String pathPart, int before) {
        waitForRequests(pathPart, before + 1);
        return backend.lastRequest(pathPart);
    }

    /** Waits for a request whose path ends with this text (the screen's own, not an earlier action's that merely contains it). */
    protected backend.Backend.Call waitForEnd(String pathEnd) {
        backend.Backend.Call[] call = {null};
        waitFor("request " + pathEnd, () -> {
            for (backend.Backend.Call c : backend.requests()) if (c.path.endsWith(pathEnd)) call[0] = c;
            return call[0] != null;
        });
        return call[0];
    }

    /** A table's 筛选 (its toolbar's third item): the search dialog, whose 搜索 applies what its rows were given. */
    protected static android.app.Dialog tableSearch(androidx.appcompat.widget.Toolbar toolbar) {
        clickMenu(toolbar, 2);
        return dialogWith(com.obrodor.R.id.btn_search);
    }

    /**
     * The progress bar shows whole, dragged into sight as a finger drags its scroller: it lies with a height and its
     * width inside the scroller's view and inside its box (its row on the screen, its list row).
     */
    protected static void showsWhole(View bar, View box) {
        dragIntoSight(bar);
        assertTrue("the bar inside its scroller's view, with a height", inside(bar, ancestor(bar, android.widget.ScrollView.class)));
        assertTrue("the bar inside its row, with a height", inside(bar, box));
    }

    /** Whether the view shows with a height and a width, whole inside the box on the screen. */
    protected static boolean inside(View v, View box) {
        int[] at = new int[2], in = new int[2];
        v.getLocationInWindow(at);
        box.getLocationInWindow(in);
        return v.isShown() && v.getHeight() > 0 && v.getWidth() > 0 && at[0] >= in[0] && at[1] >= in[1]
                && at[0] + v.getWidth() <= in[0] + box.getWidth() && at[1] + v.getHeight() <= in[1] + box.getHeight();
    }

    /** Taps the entry showing this text in the popup menu that is open. */
    protected static void clickInPopup(String text) {
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View v = popup == null ? null : findText(popup.getContentView(), text);
        if (v == null) throw new AssertionError("no popup entry " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

}
