package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

/** 测量信息 detail, edit and add (the device linked to a measuring project, its tolerances from the process defaults of the picked 测量项目). */
public class MeasureInfTest extends SpcTestBase {

    @Before
    public void seed() {
        signIn();
        backend.add("spc/spcdeviceprojectconfig", MeasureMessageTest.ONLINE);
    }

    private MeasureInfActivity openDetail() {
        Bundle b = new Bundle();
        b.putSerializable("bean", JSON.parseObject(MeasureMessageTest.ONLINE, SpcDeviceProjectConfigAppVo.class));
        b.putString("status", "0");
        return start(MeasureInfActivity.class, b);
    }

    /** A form row (the AddViewBean that its picker writes). */
    @SuppressWarnings("unchecked")
    private static AddViewBean row(Object form, String key) {
        try {
            Field f = form.getClass().getDeclaredField("otherViewMap");
            f.setAccessible(true);
            return ((Map<String, AddViewBean>) f.get(form)).get(key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void choose(Object form, String key, String content, String value) {
        row(form, key).setContentAndValue(content, value);
    }

    @Test
    public void detailShowsTheConfigAndEditSendsIt() {
        MeasureInfActivity a = openDetail();
        waitForText(a, "外径千分尺");
        waitForText(a, "法兰盘");
        clickMenu(a.toolbar, 0);
        MeasureInfEditActivity edit = follow(a, MeasureInfEditActivity.class);
        waitForText(edit, "一车间");
        edit.btnSubmit.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceprojectconfig/update").body);
        assertEquals(11, sent.getIntValue("id"));
        assertEquals("2", sent.getString("departmentId"));
        assertEquals("21", sent.getString("processingParametersId"));
        assertEquals("9.95", sent.getString("avg1Lsl"));
    }

    @Test
    public void addNeedsTheDepartmentThenSavesWithTheProcessDefaults() {
        String productId = id(backend.add("devicehouse/product", "{\"productName\":\"轴套\",\"order\":[{\"id\":3,\"orderName\":\"精车\"}],"
                + "\"param\":[{\"parameterId\":21,\"parameterName\":\"外径\"}]}"));
        backend.add("spc/spcprojectconfig", "{\"productId\":" + productId + ",\"deviceOrderId\":3,\"processingParametersId\":21,\"toleranceMul\":\"1\","
                + "\"samplesNum\":10,\"timesDelay\":100,\"detectMode\":\"1\",\"groupValue\":5,\"avg1Usl\":\"10.05\",\"avg1Lsl\":\"9.95\",\"avg1Ck\":\"1\"}");
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickMenu(list.toolbar, 0);
        MeasureInfAddActivity a = follow(list, MeasureInfAddActivity.class);
        row(a, "deviceId").getTvContent().performClick();
        waitForToast("请先选择部门");
        a.btnSubmit.performClick();
        waitForToast("量具部门不能为空");
        choose(a, "departmentId", "一车间", "2");
        choose(a, "deviceId", "外径千分尺", "7");
        choose(a, "productId", "轴套", productId);
        choose(a, "deviceOrderId", "精车", "3");
        row(a, "processingParametersId").getTvContent().performClick();
        idle();
        tapInWindow("外径");
        waitFor("the process defaults", () -> "10.05".equals(row(a, "avg1Usl").getValue()));
        choose(a, "inspectionMode", "首检模式", "1");
        releaseTapGuards();
        a.btnSubmit.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceprojectconfig/save").body);
        assertEquals("7", sent.getString("deviceId"));
        assertEquals("21", sent.getString("processingParametersId"));
        assertEquals("10.05", sent.getString("avg1Usl"));
        assertEquals("10", sent.getString("samplesNum"));
    }
}
