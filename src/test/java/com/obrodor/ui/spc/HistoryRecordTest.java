/*
 * Exercises the project-switch screen against the fake backend. Each test starts with a signed-in
 * user and an online device with one config. open() first edits that config's sample count to 18
 * through the edit screen, so that a snapshot row is listed before 切换项目 is clicked on the 测量信息
 * list. The tests restore that snapshot, delete it, and, starting from a scanned device, switch a
 * second config to another process and item.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.ui.work.scan.ScanSpcDeviceActivity;

import org.junit.Before;
import org.junit.Test;

/** 切换项目: the project snapshots that a config's edits keep (restore, delete), and the switch to another project. */
public class HistoryRecordTest extends SpcTestBase {
    /**
     * Id of the seeded config. The snapshot list request must send it as parentId.
     */
    private String configId;

    @Before
    public void seed() {
        signIn();
        configId = config(device("外径千分尺甲", "SPC0101", true));
    }

    /** Edits the config's 采样数量 through 测量信息详情 → 编辑; the server keeps the project as it was. */
    private void editSamples(String samples) {
        MeasureInfEditActivity edit = openConfigEdit("外径千分尺甲", "轴套");
        row(edit, "samplesNum").setContentAndValue(samples, samples);
        edit.btnSubmit.performClick();
        waitForRequest("spcdeviceprojectconfig/update");
    }

    private HistoryRecordActivity open() {
        // This edit has to come first: without it no snapshot row exists and there is nothing for
        // 轴套/外径 to match.
        editSamples("18");
        MeasureMessageActivity list = openMenu("测量信息", MeasureMessageActivity.class);
        clickText(list, "切换项目");
        HistoryRecordActivity a = follow(list, HistoryRecordActivity.class);
        waitForText(a, "轴套/外径");
        return a;
    }

    @Test
    public void editKeepsASnapshotThatRestoreSends() {
        HistoryRecordActivity a = open();
        waitForText(a, "39.98/40.02");
        assertEquals(configId, waitForRequest("spcdeviceprojectconfigsnapshot/appList").params.get("parentId"));
        // The first snapshot record in the backend is the one whose id must end the restore path.
        String snapshotId = JSON.parseArray(backend.records("spc/spcdeviceprojectconfigsnapshot")).getJSONObject(0).getString("id");
        clickText(a, "切换");
        waitForWindowText("单端");
        waitForWindowText("首检模式");
        // Confirmed only after the dialog has shown the snapshot's 单端 and 首检模式 values.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("updateFromSnapshot").path.endsWith("updateFromSnapshot/" + snapshotId));
        // Restoring takes samplesNum from the edited 18 back to 10, its value before the edit.
        waitFor("the config back at 10 samples", () -> "10".equals(JSON.parseArray(backend.records("spc/spcdeviceprojectconfig")).getJSONObject(0).getString("samplesNum")));
    }

    @Test
    public void deleteRemovesTheSnapshot() {
        HistoryRecordActivity a = open();
        clickText(a, "删除");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitForRequest("spcdeviceprojectconfigsnapshot/appDelete");
        // Waits until no view on the screen shows 轴套/外径 any more.
        waitFor("the list without it", () -> findText(a.getWindow().getDecorView(), "轴套/外径") == null);
    }

    @Test
    public void scannedDeviceSwitchesToAnotherProcessAndItem() {
        device("内径百分表乙", "SPC0102", false);
        String scanned = device("杠杆千分表丙", "SPC0103", true), scannedConfig = config(scanned);
        Bundle b = new Bundle();
        b.putString("qrcodeId", scanned);
        // The scan screen is given both the device id and a URL built from the backend base and
        // that id.
        b.putString("url", backend.base + "/spcdevice/" + scanned);
        ScanSpcDeviceActivity scan = start(ScanSpcDeviceActivity.class, b);
        clickText(scan, "切换项目");
        HistoryRecordActivity a = follow(scan, HistoryRecordActivity.class);
        // Opened from a scan rather than from a list row, the screen loads the config by device
        // id.
        assertEquals(scanned, waitForRequest("spcdeviceprojectconfig/infoByDeviceId").params.get("deviceId"));
        waitForText(a, "外圆磨");
        choose(a, "deviceOrderId", "精车");
        choose(a, "processingParametersId", "内径");
        // Picking 内径 makes the screen request the process defaults with item id 612, and its
        // limits 24.98/25.02 are shown next.
        assertEquals("612", waitForRequest("spcprojectconfig/queryOrDefault").params.get("processingParametersId"));
        waitForText(a, "24.98/25.02");
        // The update must carry the scanned config's own id together with the new choices: 精车 as
        // 602 and 内径 as 612.
        touch(a.btnSubmit);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject sent = JSON.parseObject(waitForRequest("spcdeviceprojectconfig/update").body);
        assertEquals(scannedConfig, sent.getString("id"));
        assertEquals("602", sent.getString("deviceOrderId"));
        assertEquals("612", sent.getString("processingParametersId"));
    }
}
