/*
 * Drives the two SPC push-message taps end to end. Each test stores a backend record for one
 * online device and its measurement config. It then builds a MessageDataBean of the matching type
 * and hands it to MenuJump.dealMsg through tap, which builds the activity that dealMsg started and
 * waits for its texts. The time-out case identifies its record by the stored id, while the error
 * case passes a comma-separated id list that must reach both the list request and the chart
 * screen.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.obrodor.JavaBean.MessageDataBean;
import com.obrodor.ui.menu.MenuJump;

import org.junit.Before;
import org.junit.Test;

/** The SPC push messages: a measurement time-out (type 21) and abnormal measurement data (type 20). */
public class SpcMessagesTest extends SpcTestBase {

    private String deviceId;

    @Before
    public void seed() {
        signIn();
        // The device is stored online, and config links it to a product and measurement item so
        // the opened screens have those names to show.
        deviceId = device("外径千分尺甲", "SPC0101", true);
        config(deviceId);
    }

    /** Taps the message (MenuJump.dealMsg, as the message list does) and waits for the texts on the screen it opens. */
    private <T extends Activity> T tap(MessageDataBean msg, Class<T> screen, String... texts) {
        Activity host = host();
        // dealMsg starts an intent on the plain host; the next line takes that intent and builds
        // the screen from it as the requested class.
        MenuJump.dealMsg(host, msg);
        T a = run(shadowOf(host).getNextStartedActivity(), screen);
        for (String t : texts) waitForText(a, t);
        return a;
    }

    @Test
    public void timeoutMessageShowsTheTimeout() {
        // The stored record's id, read from backend.add's reply, becomes the message's record id,
        // and type 21 leads to the time-out detail.
        String id = id(backend.add("spc/spcdevicetimeout", "{\"deviceId\":" + deviceId + ",\"departmentId\":2,\"operUserId\":2,\"operUserType\":1,"
                + "\"operCheckIntervalTime\":20,\"inspectionIntervalTime\":60,\"timeOut\":15,\"timeOutTime\":\"2026-12-16 08:20~08:35\"}"));
        MessageDataBean msg = new MessageDataBean();
        msg.setType("21");
        msg.setRecordId(Long.valueOf(id));
        // The expected 20 and 15 are the record's operCheckIntervalTime and timeOut.
        tap(msg, SpcReportTimeoutInfActivity.class, "外径千分尺甲", "轴套", "外径", "李四", "操作工", "20", "15");
    }

    @Test
    public void errorMessageShowsTheErrorsAndTheirChart() {
        // No id is read back here, because the error message carries its own id list and the
        // stored record only has to come back from the list request.
        backend.add("spc/spcdevicereporterror", "{\"deviceId\":" + deviceId + ",\"errorIdCode\":\"E1\",\"errorIdName\":\"连续7点上升\",\"calculateShow\":\"7\",\"cardUserId\":2,"
                + "\"lineList\":[{\"name\":\"USL\",\"val\":\"40.02\"}],"
                + "\"pointVoList\":[{\"val\":\"40.01\",\"type\":0},{\"val\":\"40.03\",\"type\":1}]}");
        MessageDataBean msg = new MessageDataBean();
        msg.setType("20");
        msg.setMultiRecordId("5,6");
        // E1(7) is errorIdCode followed by calculateShow in brackets.
        SpcReportErrorInfActivity a = tap(msg, SpcReportErrorInfActivity.class, "E1(7)", "连续7点上升", "外径千分尺甲", "轴套", "李四");
        // selectIds must equal the message's multiRecordId unchanged.
        assertEquals("5,6", waitForRequest("spcdevicereporterror/list").params.get("selectIds"));
        clickText(a, "折线图");
        SpcReportErrorChartActivity chart = follow(a, SpcReportErrorChartActivity.class);
        waitForText(chart, "连续7点上升");
        // The chart screen must receive the same id list as an extra.
        assertEquals("5,6", chart.getIntent().getStringExtra("multiRecordId"));
    }
}
