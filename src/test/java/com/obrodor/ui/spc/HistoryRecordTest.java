package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;

import org.junit.Before;
import org.junit.Test;

/** 切换项目: a config's saved project snapshots (restore, delete) and the switch to the shown project. */
public class HistoryRecordTest extends SpcTestBase {
    private String snapshotId;

    @Before
    public void seed() {
        signIn();
        backend.add("spc/spcdeviceprojectconfig", MeasureMessageTest.ONLINE);
        snapshotId = id(backend.add("spc/spcdeviceprojectconfigsnapshot", "{\"parentId\":11,\"productName\":\"法兰盘\",\"projectName\":\"内径\","
                + "\"deviceOrderIdShow\":\"粗车\",\"avg1Lsl\":\"19.9\",\"avg1Usl\":\"20.1\",\"toleranceMul\":\"1\"}"));
        backend.add("spc/spcdeviceprojectconfigsnapshot", "{\"parentId\":99,\"productName\":\"轴套\",\"projectName\":\"长度\"}");
    }

    private HistoryRecordActivity open() {
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, "切换项目");
        return follow(list, HistoryRecordActivity.class);
    }

    @Test
    public void browseShowsTheConfigsSnapshots() {
        HistoryRecordActivity a = open();
        waitForText(a, "法兰盘/内径");
        waitForText(a, "19.9/20.1");
        assertEquals("11", waitForRequest("spcdeviceprojectconfigsnapshot/appList").params.get("parentId"));
        assertEquals(null, findText(a.getWindow().getDecorView(), "轴套/长度"));
    }

    @Test
    public void restoreSendsTheSnapshot() {
        HistoryRecordActivity a = open();
        clickText(a, "切换");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("updateFromSnapshot").path.endsWith("updateFromSnapshot/" + snapshotId));
    }

    @Test
    public void deleteSendsTheSnapshot() {
        HistoryRecordActivity a = open();
        clickText(a, "删除");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("spcdeviceprojectconfigsnapshot/appDelete").path.endsWith("/" + snapshotId));
        waitFor("the list without it", () -> findText(a.getWindow().getDecorView(), "法兰盘/内径") == null);
    }

    @Test
    public void switchProjectSendsTheShownItem() {
        Bundle b = new Bundle();
        b.putSerializable("bean", JSON.parseObject(MeasureMessageTest.ONLINE, SpcDeviceProjectConfigAppVo.class));
        b.putBoolean("isSpcProjectUpdate", true);
        HistoryRecordActivity a = start(HistoryRecordActivity.class, b);
        waitForText(a, "外径");
        a.btnSubmit.performClick();
        idle();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceprojectconfig/update").body);
        assertEquals(11, sent.getIntValue("id"));
        assertEquals("1", sent.getString("productId"));
        assertEquals("3", sent.getString("deviceOrderId"));
        assertEquals("21", sent.getString("processingParametersId"));
    }
}
