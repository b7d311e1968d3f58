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

/** 测量信息 detail, edit and add (the device linked to a measuring project). */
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
    public void addNeedsTheDepartmentThenSaves() {
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickMenu(list.toolbar, 0);
        MeasureInfAddActivity a = follow(list, MeasureInfAddActivity.class);
        row(a, "deviceId").getTvContent().performClick();
        waitForToast("请先选择部门");
        a.btnSubmit.performClick();
        waitForToast("量具部门不能为空");
        choose(a, "departmentId", "一车间", "2");
        choose(a, "deviceId", "外径千分尺", "7");
        choose(a, "productId", "法兰盘", "1");
        choose(a, "deviceOrderId", "精车", "3");
        choose(a, "processingParametersId", "外径", "21");
        choose(a, "toleranceMul", "1", "1");
        choose(a, "samplesNum", "10", "10");
        choose(a, "timesDelay", "100", "100");
        choose(a, "detectMode", "单端", "1");
        choose(a, "inspectionMode", "首检模式", "1");
        choose(a, "groupValue", "5", "5");
        choose(a, "avg1Usl", "10.05", "10.05");
        choose(a, "avg1Lsl", "9.95", "9.95");
        releaseTapGuard();
        a.btnSubmit.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceprojectconfig/save").body);
        assertEquals("7", sent.getString("deviceId"));
        assertEquals("21", sent.getString("processingParametersId"));
        assertEquals("10.05", sent.getString("avg1Usl"));
    }
}
