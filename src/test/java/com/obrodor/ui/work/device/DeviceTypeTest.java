/*
 * Exercises the 设备类别 screens: the list with its search, delete and column setting, the add form
 * that numbers a new type, and the detail that leads to an edit. Each test opens the list from its
 * menu label and checks both the screen and the request sent. status() reads a row's status, so
 * that saves can be checked from the list the user returns to.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;

/** 设备类别: the list (menu "设备类别"), its add, detail and edit screens. */
public class DeviceTypeTest extends DeviceTestBase {

    @Test
    public void listSearchesAndDeletes() {
        DeviceTypeActivity a = open("设备类别", DeviceTypeActivity.class);
        // Rows are labelled name（code）, and clickText and status() look them up by that label.
        waitForText(a, "空压机（SBLB0002）");
        a.etSearch.setText("数控");
        waitFor("one row", () -> a.lv.getAdapter().getItemCount() == 1);
        // The search box's text reaches the server as the key parameter.
        assertEquals("数控", backend.lastRequest("devicetype/list").params.get("key"));

        a.lv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_del).performClick();
        confirm();
        // Deletion goes through the v2 path with the id of the one matching row.
        waitForRequest("devicetype/v2/delete/1");
        waitFor("empty list", () -> a.lv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void columnsAreConfiguredForTheList() {
        DeviceTypeActivity a = open("设备类别", DeviceTypeActivity.class);
        menu(a, R.id.menu_order);
        assertEquals("deviceType4App", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void addSavesTheNumberedType() {
        DeviceTypeActivity list = open("设备类别", DeviceTypeActivity.class);
        menu(list, R.id.menu_add);
        DeviceTypeAddActivity a = next(list, DeviceTypeAddActivity.class);
        // The code is filled in after the form opens, so the test waits for it. The save must
        // carry this same code.
        waitFor("number", () -> com.obrodor.Util.StringUtils.isNotEmpty(a.deviceTypeCodeInput.getResult()));

        tap(a.btnOk);
        waitForToast("设备类别名称不得为空");
        // An empty name is caught before any save request goes out.
        assertNull(backend.lastRequest("devicetype/save"));

        ((EditText) a.deviceTypeNameInput.getView()).setText("磨床");
        tap(a.btnOk);
        JSONObject saved = sent("devicetype/save");
        assertEquals("磨床", saved.getString("deviceTypeName"));
        assertEquals(a.deviceTypeCodeInput.getResult(), saved.getString("deviceTypeCode"));
        waitFor("closed", a::isFinishing);
        assertEquals("正常", status(open("设备类别", DeviceTypeActivity.class), "磨床（" + saved.getString("deviceTypeCode") + "）"));
    }

    @Test
    public void detailOpensTheEditThatUpdates() {
        DeviceTypeActivity list = open("设备类别", DeviceTypeActivity.class);
        clickText(list, "加工中心（SBLB0003）");
        DeviceTypeInfActivity inf = next(list, DeviceTypeInfActivity.class);
        waitForText(inf, "加工中心");
        waitForText(inf, "张三");
        android.view.View title = waitForText(inf, "油位检查");
        android.view.ViewGroup row = (android.view.ViewGroup) title.getParent();
        // Clicks every clickable sibling of the item title in its row, skipping the title itself,
        // which opens that item's dialog.
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) != title && row.getChildAt(i).hasOnClickListeners()) row.getChildAt(i).performClick();
        waitFor("item dialog", () -> dialogWith(R.id.tv_content3) != null);
        assertEquals("每班", ((android.widget.TextView) dialogWith(R.id.tv_content3).findViewById(R.id.tv_content3)).getText().toString());
        clickAlertButton(android.content.DialogInterface.BUTTON_POSITIVE);
        menu(inf, R.id.menu_edit);
        DeviceTypeEditActivity a = next(inf, DeviceTypeEditActivity.class);
        // Editing starts only after the stored name has loaded into the form.
        waitFor("loaded", () -> a.deviceTypeNameInput != null && "加工中心".equals(a.deviceTypeNameInput.getResult()));
        ((EditText) a.deviceTypeNameInput.getView()).setText("立式加工中心");
        // Status is set by result, and "1" then shows as 停用 on the list.
        a.statusInput.setContentAndResult("停用", "1");
        tap(a.btnOk);
        JSONObject sent = sent("devicetype/update");
        assertEquals("3", sent.getString("id"));
        assertEquals("立式加工中心", sent.getString("deviceTypeName"));
        waitFor("saved", a::isFinishing);
        assertEquals("停用", status(open("设备类别", DeviceTypeActivity.class), "立式加工中心（SBLB0003）"));
    }

    @Test
    public void editKeepsTheItemsLastSent() {
        DeviceTypeActivity list = open("设备类别", DeviceTypeActivity.class);
        clickText(list, "加工中心（SBLB0003）");
        DeviceTypeInfActivity inf = next(list, DeviceTypeInfActivity.class);
        waitForText(inf, "导轨润滑");
        menu(inf, R.id.menu_edit);
        DeviceTypeEditActivity a = next(inf, DeviceTypeEditActivity.class);
        // The stored type has items 301 and 302. Keeping only 301 must drop 导轨润滑 from the detail
        // after saving.
        waitFor("loaded", () -> a.checkItemInput != null && "301,302".equals(a.checkItemInput.getResult()));
        a.checkItemInput.setContentAndResult("油位检查", "301");
        tap(a.btnOk);
        assertEquals("301", sent("devicetype/update").getString("deviceCheckItemId"));
        waitFor("saved", a::isFinishing);
        DeviceTypeActivity again = open("设备类别", DeviceTypeActivity.class);
        clickText(again, "加工中心（SBLB0003）");
        DeviceTypeInfActivity shown = next(again, DeviceTypeInfActivity.class);
        waitForText(shown, "油位检查");
        assertNull(findText(shown.getWindow().getDecorView(), "导轨润滑"));
    }

    /** The status that the list shows on the row of the type. */
    private static String status(DeviceTypeActivity list, String type) {
        // findContainingItemView climbs from the matched text to its row, so the status read
        // belongs to that same row.
        android.view.View row = list.lv.findContainingItemView(waitForText(list, type));
        return ((android.widget.TextView) row.findViewById(R.id.tv_status)).getText().toString();
    }
}
