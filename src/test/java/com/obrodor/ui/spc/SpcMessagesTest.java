package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;

/** The SPC push messages: a measurement time-out (type 21) and abnormal measurement data (type 20). */
public class SpcMessagesTest extends SpcTestBase {

    @Before
    public void seed() {
        signIn();
    }

    @Test
    public void timeoutMessageShowsTheTimeout() {
        String id = JSON.parseObject(backend.add("spc/spcdevicetimeout", "{\"deviceName\":\"外径千分尺\",\"productName\":\"轴承外圈\","
                + "\"timeOut\":15,\"operUserIdShow\":\"张三\"}")).getString("id");
        MessageDataBean msg = new MessageDataBean();
        msg.setType("21");
        msg.setRecordId(Long.valueOf(id));
        Activity host = host();
        MenuJump.dealMsg(host, msg);
        SpcReportTimeoutInfActivity a = run(shadowOf(host).getNextStartedActivity(), SpcReportTimeoutInfActivity.class);
        waitForText(a, "外径千分尺");
        waitForText(a, "15");
    }

    @Test
    public void errorMessageShowsTheErrorsAndTheirChart() {
        backend.add("spc/spcdevicereporterror", "{\"errorIdCode\":\"E1\",\"errorIdName\":\"连续7点上升\",\"calculateShow\":\"7\",\"cardUserIdShow\":\"张三\","
                + "\"spcDeviceProjectConfigSnapshotVo\":{\"spcDeviceVo\":{\"name\":\"外径千分尺\"},\"productName\":\"法兰盘\",\"projectName\":\"外径\","
                + "\"createTime\":\"2026-12-16 08:00:00\"},\"lineList\":[{\"name\":\"USL\",\"val\":\"10.05\"}],"
                + "\"pointVoList\":[{\"val\":\"10.01\",\"type\":0},{\"val\":\"10.06\",\"type\":1}]}");
        MessageDataBean msg = new MessageDataBean();
        msg.setType("20");
        msg.setMultiRecordId("5,6");
        Activity host = host();
        MenuJump.dealMsg(host, msg);
        SpcReportErrorInfActivity a = run(shadowOf(host).getNextStartedActivity(), SpcReportErrorInfActivity.class);
        waitForText(a, "E1(7)");
        waitForText(a, "连续7点上升");
        assertEquals("5,6", waitForRequest("spcdevicereporterror/list").params.get("selectIds"));
        clickText(a, "折线图");
        SpcReportErrorChartActivity chart = follow(a, SpcReportErrorChartActivity.class);
        waitForText(chart, "连续7点上升");
        assertEquals("5,6", chart.getIntent().getStringExtra("multiRecordId"));
    }
}
