package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/** 标题排序: a list's columns (here 测量信息's), saved after editing, and reset to the default. */
public class DataFieldOrderTest extends SpcTestBase {
    private static final String CODE = "spc_device_project_config_app";
    private String shownId, hiddenId;

    @Before
    public void seed() {
        signIn();
        shownId = id(backend.add("dynamic/dynamicfield", "{\"code\":\"" + CODE + "\",\"name\":\"量具名称\",\"orderVal\":2,\"displayVal\":0,\"freeze\":0}"));
        backend.add("dynamic/dynamicfield", "{\"code\":\"" + CODE + "\",\"name\":\"品名\",\"orderVal\":1,\"displayVal\":0,\"freeze\":0}");
        hiddenId = id(backend.add("dynamic/dynamicfield", "{\"code\":\"" + CODE + "\",\"name\":\"工序名称\",\"orderVal\":3,\"displayVal\":1,\"freeze\":0}"));
    }

    private DataFieldOrderActivity open() {
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickMenu(list.toolbar, 1);
        DataFieldOrderActivity a = follow(list, DataFieldOrderActivity.class);
        waitForText(a, "量具名称");
        return a;
    }

    @Test
    public void saveSendsTheShownColumnsInOrderAndHidesTheRest() {
        DataFieldOrderActivity a = open();
        clickMenu(a.toolbar, 1);
        clickMenu(a.toolbar, 1);
        JSONObject sent = JSON.parseObject(waitForRequest("dynamic/dynamicfield/restV2").body);
        assertEquals(CODE, sent.getString("code"));
        JSONArray forms = sent.getJSONArray("customFormList");
        assertEquals(3, forms.size());
        assertEquals(shownId, forms.getJSONObject(1).getString("id"));
        assertEquals(0, forms.getJSONObject(1).getIntValue("displayVal"));
        assertEquals(hiddenId, forms.getJSONObject(2).getString("id"));
        assertEquals(1, forms.getJSONObject(2).getIntValue("displayVal"));
        waitFor("the screen to close", a::isFinishing);
    }

    @Test
    public void resetAsksThenRestoresTheDefault() {
        DataFieldOrderActivity a = open();
        clickMenu(a.toolbar, 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CODE, waitForRequest("dynamictable/resetCustomInfo").params.get("code"));
    }
}
