package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/** 测量设备 add, detail and edit, opened as the list and the detail open them. */
public class SpcDeviceFormsTest extends SpcTestBase {
    private String deviceId;

    @Before
    public void seed() {
        signIn();
        deviceId = id(backend.add("spc/spcdevice", "{\"name\":\"外径千分尺\",\"num\":\"LJ0001\",\"code\":\"M-01\",\"departmentId\":2,"
                + "\"departmentName\":\"一车间\",\"deviceType\":\"1\",\"deviceTypeShow\":\"千分尺\",\"unit\":\"1\",\"unitShow\":\"千分表\","
                + "\"inspectionUserId\":2,\"samplingPeriod\":30,\"rangeType\":0,\"firstNumber\":5,\"meterVerifyTime\":60,\"onlineStatus\":1}"));
    }

    private static Bundle withId(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        return b;
    }

    @Test
    public void addNeedsTheRequiredFieldsThenSaves() {
        SpcDeviceAddActivity a = start(SpcDeviceAddActivity.class);
        waitFor("auto number", () -> ((EditText) a.numberInput.getView()).getText().length() > 0);
        a.btnOk.performClick();
        waitForToast("量具部门不得为空");
        a.departmentSelector.setContentAndResult("一车间", "2");
        ((EditText) a.codeInput.getView()).setText("M-02");
        ((EditText) a.nameInput.getView()).setText("内径量表");
        a.deviceTypeSelector.setContentAndResult("千分尺", "1");
        a.unitSelector.setContentAndResult("千分表", "1");
        a.inspectionUserSelector.setContentAndResult("李四", "2");
        releaseTapGuards();
        a.btnOk.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spc/spcdevice/save").body);
        assertEquals("内径量表", sent.getString("name"));
        assertEquals("M-02", sent.getString("code"));
        assertEquals("2", sent.getString("departmentId"));
        assertEquals("30", sent.getString("samplingPeriod"));
        assertEquals(((EditText) a.numberInput.getView()).getText().toString(), sent.getString("num"));
    }

    @Test
    public void detailShowsTheDeviceAndOpensTheEdit() {
        SpcDeviceInfActivity a = start(SpcDeviceInfActivity.class, withId(deviceId));
        waitForText(a, "外径千分尺");
        waitForText(a, "一车间");
        clickMenu(a.toolbar, 0);
        SpcDeviceEditctivity edit = follow(a, SpcDeviceEditctivity.class);
        waitFor("the loaded form", () -> edit.nameItem != null && edit.nameItem.getView() != null);
        ((EditText) edit.nameItem.getView()).setText("外径千分尺2");
        edit.btnOk.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spc/spcdevice/update").body);
        assertEquals(deviceId, sent.getString("id"));
        assertEquals("外径千分尺2", sent.getString("name"));
        assertEquals("M-01", sent.getString("code"));
    }
}
