package com.obrodor.test;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obrodor.AppTestBase;

import org.junit.Test;

/** The Retrofit demo page (My tab, debug builds): its request shows the type of the first device listed (the newest). */
public class RetrofitTestActivityTest extends AppTestBase {

    @Test
    public void showsTheFirstDevicesType() {
        signIn();
        RetrofitTestActivity screen = start(RetrofitTestActivity.class);
        clickText(screen, "请求");
        JSONArray devices = JSON.parseArray(backend.records("company/device"));
        String type = devices.getJSONObject(devices.size() - 1).getString("deviceTypeName");
        waitForText(screen, type);
        assertEquals("0", waitForRequest("company/device/list").params.get("auditStatus"));
    }
}
