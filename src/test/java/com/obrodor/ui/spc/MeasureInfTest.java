/*
 * Covers the 测量信息 detail, edit and add screens against the fake backend, with one online device
 * and its config seeded before each test. The detail test follows the list to the detail and on to
 * the edit, and checks that an unchanged edit posts the stored ids and limits. The add test first
 * hits the form's two guards. It then works through the chain of department, device, product,
 * process and item choices and reads the saved config back through the edit. The last test adds a
 * device with raw interval and range fields.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

/** 测量信息 detail, edit and add (a measuring device linked to a product's process and 测量项目, its tolerances from the process defaults). */
public class MeasureInfTest extends SpcTestBase {
    /**
     * Id of the seeded config. The unchanged edit must post it back as its id.
     */
    private String configId;

    @Before
    public void seed() {
        signIn();
        configId = config(device("外径千分尺甲", "SPC0101", true));
    }

    @Test
    public void detailShowsTheConfigAndEditSendsIt() {
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, "外径千分尺甲");
        MeasureInfActivity a = follow(list, MeasureInfActivity.class);
        waitForText(a, "轴套");
        waitForText(a, "外圆磨");
        waitForText(a, "立式加工中心1号");
        waitForText(a, "39.98-40.02");
        clickMenu(a.toolbar, 0);
        MeasureInfEditActivity edit = follow(a, MeasureInfEditActivity.class);
        waitForText(edit, "一车间");
        // Submitted with no changes, so each asserted field comes from what the edit loaded:
        // department 2 (一车间), item 611 and lower limit 39.98.
        edit.btnSubmit.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceprojectconfig/update").body);
        assertEquals(configId, sent.getString("id"));
        assertEquals("2", sent.getString("departmentId"));
        assertEquals("611", sent.getString("processingParametersId"));
        assertEquals("39.98", sent.getString("avg1Lsl"));
    }

    @Test
    public void addLinksANewDeviceToAProcessWithItsDefaults() {
        device("杠杆千分表丙", "SPC0103", true);
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickMenu(list.toolbar, 0);
        MeasureInfAddActivity a = follow(list, MeasureInfAddActivity.class);
        // Both guards fire before anything is chosen. The device row will not open without a
        // department, and submit refuses an empty department.
        row(a, "deviceId").getTvContent().performClick();
        waitForToast("请先选择部门");
        a.btnSubmit.performClick();
        waitForToast("量具部门不能为空");
        row(a, "departmentId").setContentAndValue("一车间", "2");
        choose(a, "deviceId", "杠杆千分表丙");
        choose(a, "productId", "轴套（WL0061）");
        choose(a, "deviceOrderId", "粗车");
        // 粗车 and 长度 are picked first to see the flags given to a process that has no config, where
        // ovality1Ck is 0.
        choose(a, "processingParametersId", "长度");
        waitFor("the default flags of a process without a config", () -> "0".equals(row(a, "ovality1Ck").getValue()));
        // Switching to 外圆磨 and 外径 loads that process's limits, for example the upper limit 40.02.
        choose(a, "deviceOrderId", "外圆磨");
        choose(a, "processingParametersId", "外径");
        waitFor("the process defaults", () -> "40.02".equals(row(a, "avg1Usl").getValue()));
        choose(a, "inspectionMode", "首检模式");
        releaseTapGuards();
        // The save posts process 603 (外圆磨), item 611 and a sample count of 10 taken from the
        // defaults.
        a.btnSubmit.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceprojectconfig/save").body);
        assertEquals("603", sent.getString("deviceOrderId"));
        assertEquals("611", sent.getString("processingParametersId"));
        assertEquals("10", sent.getString("samplesNum"));
        // The new config is reopened through its edit screen and submitted unchanged, so the
        // ovality1Ck it posts is the stored one.
        MeasureInfEditActivity edit = openConfigEdit("杠杆千分表丙", "外圆磨");
        releaseTapGuards();
        edit.btnSubmit.performClick();
        assertEquals("0", JSON.parseObject(waitForRequest("spcdeviceprojectconfig/update").body).getString("ovality1Ck"));
    }

    /** The interval row shows the operator's and the inspector's interval, and each row of the device once. */
    @Test
    public void detailShowsBothIntervalsAndTheRangeOnce() {
        // Added as raw fields: intervals of 10 for the operator and 30 for the inspector, a range
        // from 50 to 0, and separate *Show fields of 8 and 20.
        config(id(backend.add("spc/spcdevice", "{\"name\":\"卡尺戊\",\"num\":\"SPC0105\",\"departmentId\":\"2\",\"companyId\":\"1\",\"onlineStatus\":1,\"rangeType\":\"1\","
                + "\"rangeUp\":\"50\",\"rangeDown\":\"0\",\"operCheckIntervalTime\":\"10\",\"inspectionIntervalTime\":\"30\",\"operCheckIntervalTimeShow\":\"8\",\"inspectionIntervalTimeShow\":\"20\"}")));
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, "卡尺戊");
        MeasureInfActivity a = follow(list, MeasureInfActivity.class);
        waitForText(a, "50-0");
        ArrayList<View> ranges = new ArrayList<>();
        // Collects every view that shows the range label, and exactly one may exist.
        a.getWindow().getDecorView().findViewsWithText(ranges, "量程上下限", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ranges.size());
        // The interval row reads 10/30, the operCheckIntervalTime and inspectionIntervalTime
        // values, not the 8 and 20 held in the *Show fields.
        waitForText(a, "10/30");
    }
}
