/*
 * Starts the device detail and edit screens directly with an id extra, the way the list and the
 * detail start them, after seeding one online device. Each edit waits for the form to load, types
 * into one field and checks the update body. Because of this, fields left untouched, such as the
 * code GJ-0101, must still be sent unchanged.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/** 测量设备 detail and edit, opened as the list and the detail open them. */
public class SpcDeviceFormsTest extends SpcTestBase {
    private String deviceId;

    @Before
    public void seed() {
        signIn();
        deviceId = device("外径千分尺甲", "SPC0101", true);
    }

    /**
     * Builds the single extra that both screens read, and no other extras are set.
     */
    private static Bundle withId(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        return b;
    }

    @Test
    public void detailShowsTheDeviceAndOpensTheEdit() {
        SpcDeviceInfActivity a = start(SpcDeviceInfActivity.class, withId(deviceId));
        waitForText(a, "外径千分尺甲");
        waitForText(a, "外径千分尺");
        waitForText(a, "一车间");
        clickMenu(a.toolbar, 0);
        SpcDeviceEditctivity edit = follow(a, SpcDeviceEditctivity.class);
        // The form rows exist only once the device has loaded, so the test waits for nameItem and
        // its view to be non-null before casting it to EditText.
        waitFor("the loaded form", () -> edit.nameItem != null && edit.nameItem.getView() != null);
        ((EditText) edit.nameItem.getView()).setText("外径千分尺甲改");
        edit.btnOk.performClick();
        JSONObject sent = JSON.parseObject(waitForRequest("spc/spcdevice/update").body);
        assertEquals(deviceId, sent.getString("id"));
        assertEquals("外径千分尺甲改", sent.getString("name"));
        assertEquals("GJ-0101", sent.getString("code"));
    }

    /** A description typed into the edit is sent with the update. */
    @Test
    public void editSendsTheDescription() {
        SpcDeviceEditctivity edit = start(SpcDeviceEditctivity.class, withId(deviceId));
        // As with the name row, describeItem is waited for before its view is used.
        waitFor("the description row", () -> edit.describeItem != null && edit.describeItem.getView() != null);
        ((EditText) edit.describeItem.getView()).setText("测外圆");
        edit.btnOk.performClick();
        assertEquals("测外圆", JSON.parseObject(waitForRequest("spc/spcdevice/update").body).getString("describe"));
    }
}
