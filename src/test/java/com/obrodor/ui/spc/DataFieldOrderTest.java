/*
 * Checks the column-order screen reached from the 测量信息 list. A save posts the list's field code
 * with its columns in order, and a reset posts the code only after a confirm dialog. fieldId looks
 * a column up in the backend's dynamic-field records by code and name, so the posted ids can be
 * compared with the stored ones.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/** 标题排序: a list's columns (here 测量信息's, as the server defines them), saved, and reset to the default. */
public class DataFieldOrderTest extends SpcTestBase {
    /**
     * The field code of the 测量信息 columns. The saved body and the reset params must both carry it,
     * and fieldId only takes records with this code.
     */
    private static final String CODE = "spc_device_project_config_app";

    @Before
    public void seed() {
        signIn();
    }

    /**
     * Returns the id of the first record matching both code and name, or null when none matches,
     * so a missing column would make its assertEquals compare with null.
     */
    private String fieldId(String name) {
        for (Object o : JSON.parseArray(backend.records("dynamic/dynamicfield"))) {
            JSONObject f = (JSONObject) o;
            if (CODE.equals(f.getString("code")) && name.equals(f.getString("name"))) return f.getString("id");
        }
        return null;
    }

    private DataFieldOrderActivity open() {
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        // The list's second toolbar item is the one that opens the column screen.
        clickMenu(list.toolbar, 1);
        DataFieldOrderActivity a = follow(list, DataFieldOrderActivity.class);
        waitForText(a, "测量项目");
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
        // Five fields are posted in the shown order: 品名 first, 测量项目 third with displayVal 0.
        assertEquals(5, forms.size());
        assertEquals(fieldId("品名"), forms.getJSONObject(0).getString("id"));
        assertEquals(fieldId("测量项目"), forms.getJSONObject(2).getString("id"));
        assertEquals(0, forms.getJSONObject(2).getIntValue("displayVal"));
        waitFor("the screen to close", a::isFinishing);
    }

    @Test
    public void resetAsksThenRestoresTheDefault() {
        DataFieldOrderActivity a = open();
        // The reset is the first toolbar item, and its request is awaited only after the dialog's
        // positive button.
        clickMenu(a.toolbar, 0);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CODE, waitForRequest("dynamictable/resetCustomInfo").params.get("code"));
    }
}
