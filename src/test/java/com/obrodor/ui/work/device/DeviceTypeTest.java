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

}
