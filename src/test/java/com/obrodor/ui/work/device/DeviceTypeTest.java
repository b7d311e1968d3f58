package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

/** 设备类别: the list (menu "设备类别"), its add, detail and edit screens. */
public class DeviceTypeTest extends DeviceTestBase {

    @Before
    public void types() {
        update("company/devicetype", "{\"id\":1,\"status\":\"0\",\"statusName\":\"正常\"}");
        update("company/devicetype", "{\"id\":2,\"status\":\"1\",\"statusName\":\"停用\"}");
    }

    @Test
    public void listSearchesAndDeletes() {
        DeviceTypeActivity a = open(DeviceTypeActivity.class, "msg", "设备类别");
        waitForText(a, "空压机（SBLB0002）");
        a.etSearch.setText("数控");
        waitFor("one row", () -> a.lv.getAdapter().getItemCount() == 1);
        assertEquals("数控", backend.lastRequest("devicetype/list").params.get("key"));

        a.lv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_del).performClick();
        confirm();
        waitForRequest("devicetype/v2/delete/1");
        waitFor("empty list", () -> a.lv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void columnsAreConfiguredForTheList() {
        DeviceTypeActivity a = open(DeviceTypeActivity.class, "msg", "设备类别");
        menu(a, R.id.menu_order);
        assertEquals("deviceType4App", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void addSavesTheNumberedType() {
        DeviceTypeActivity list = open(DeviceTypeActivity.class, "msg", "设备类别");
        menu(list, R.id.menu_add);
        DeviceTypeAddActivity a = next(list, DeviceTypeAddActivity.class);
        waitFor("number", () -> com.obrodor.Util.StringUtils.isNotEmpty(a.deviceTypeCodeInput.getResult()));

        tap(a.btnOk);
        waitForToast("设备类别名称不得为空");
        assertNull(backend.lastRequest("devicetype/save"));

        ((EditText) a.deviceTypeNameInput.getView()).setText("磨床");
        tap(a.btnOk);
        JSONObject saved = sent("devicetype/save");
        assertEquals("磨床", saved.getString("deviceTypeName"));
        assertEquals(a.deviceTypeCodeInput.getResult(), saved.getString("deviceTypeCode"));
        waitFor("closed", a::isFinishing);
    }

    @Test
    public void detailOpensTheEditThatUpdates() {
        update("company/devicetype", "{\"id\":1,\"createUser\":{\"realName\":\"张三\"},\"updateUser\":{\"realName\":\"张三\"},\"createTime\":\"2024-05-06 09:30:00\","
                + "\"checkItemList\":[{\"id\":11,\"dictValue\":\"润滑\",\"dictLabel\":\"01\",\"field1\":\"每班\",\"field2Name\":\"判断\",\"dataStatus\":\"0\"}]}");
        DeviceTypeInfActivity inf = open(DeviceTypeInfActivity.class, "id", "1");
        waitForText(inf, "数控机床");
        android.view.View title = waitForText(inf, "润滑");
        android.view.ViewGroup row = (android.view.ViewGroup) title.getParent();
        for (int i = 0; i < row.getChildCount(); i++) if (row.getChildAt(i) != title && row.getChildAt(i).hasOnClickListeners()) row.getChildAt(i).performClick();
        waitFor("item dialog", () -> dialogWith(R.id.tv_content3) != null);
        assertEquals("每班", ((android.widget.TextView) dialogWith(R.id.tv_content3).findViewById(R.id.tv_content3)).getText().toString());
        clickAlertButton(android.content.DialogInterface.BUTTON_POSITIVE);
        menu(inf, R.id.menu_edit);
        DeviceTypeEditActivity a = next(inf, DeviceTypeEditActivity.class);
        waitFor("loaded", () -> a.deviceTypeNameInput != null && "数控机床".equals(a.deviceTypeNameInput.getResult()));
        ((EditText) a.deviceTypeNameInput.getView()).setText("数控车床");
        tap(a.btnOk);
        JSONObject sent = sent("devicetype/update");
        assertEquals("1", sent.getString("id"));
        assertEquals("数控车床", sent.getString("deviceTypeName"));
    }
}
