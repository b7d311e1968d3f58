package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 测量信息: the online/offline configs, delete, the detect-mode switch and the screens that a row opens. */
public class MeasureMessageTest extends SpcTestBase {
    static final String ONLINE = "{\"id\":11,\"onlineStatus\":1,\"productEntity\":{\"id\":1,\"productName\":\"法兰盘\"},\"spcDeviceAppVo\":{\"id\":7,\"name\":\"外径千分尺\",\"num\":\"LJ0001\",\"departmentId\":2,\"departmentName\":\"一车间\",\"rangeType\":0},"
            + "\"mainVo\":{\"id\":11,\"deviceId\":7,\"avg1Ck\":1,\"ovality1Ck\":0,\"avg2Ck\":0,\"ovality2Ck\":0,\"meanCk\":0,\"taperCk\":0,\"toleranceMul\":\"1\",\"samplesNum\":10,\"timesDelay\":100,\"inspectionMode\":\"1\",\"inspectionModeShow\":\"首检模式\",\"groupValue\":5,\"productId\":1,\"productName\":\"法兰盘\",\"deviceOrderId\":3,\"deviceOrderIdShow\":\"精车\","
            + "\"processingParametersId\":21,\"projectName\":\"外径\",\"detectMode\":\"1\",\"detectModeShow\":\"单端\",\"avg1Lsl\":\"9.95\",\"avg1Usl\":\"10.05\"}}";

    @Before
    public void seed() {
        signIn();
        backend.add("spc/spcdeviceprojectconfig", ONLINE);
        backend.add("spc/spcdeviceprojectconfig", "{\"onlineStatus\":0,\"spcDeviceAppVo\":{\"id\":8,\"name\":\"内径量表\",\"num\":\"LJ0002\"},\"mainVo\":{\"id\":12}}");
    }

    @Test
    public void browseTabsAndOpenTheColumns() {
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺");
        assertEquals("1", waitForRequest("spcdeviceprojectconfig/appList").params.get("onlineStatus"));
        a.rlSelect1.performClick();
        waitForText(a, "内径量表");
        assertEquals("0", backend.lastRequest("spcdeviceprojectconfig/appList").params.get("onlineStatus"));
        clickMenu(a.toolbar, 1);
        assertEquals("spc_device_project_config_app", follow(a, DataFieldOrderActivity.class).getIntent().getStringExtra("fieldCode"));
    }

    @Test
    public void deleteSendsTheConfigId() {
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺");
        clickText(a, "更多");
        tapInWindow("删除");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("spcdeviceprojectconfig/delete/").path.endsWith("/11"));
        waitFor("the reloaded list without it", () -> findText(a.getWindow().getDecorView(), "外径千分尺") == null);
    }

    @Test
    public void switchDetectModeOfTheCheckedDevices() {
        backend.add("spc/spcdevicedetectmodeconfig", "{\"dicIdShow\":\"巡检模式\",\"inspectionMode\":\"3\",\"enableVal\":\"1\"}");
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺");
        a.btnMuti.performClick();
        waitForToast(a.getString(com.obrodor.R.string.at_least_one));
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        idle();
        tapInWindow("巡检模式");
        Backend.Call call = waitForRequest("batchUpdateInspectionMode");
        assertEquals("7", call.params.get("deviceIds"));
        assertEquals("3", call.params.get("inspectionMode"));
    }

    @Test
    public void rowOpensDetailMeasureDataCheckTableAndHistory() {
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺");
        clickText(a, "测量数据");
        assertEquals("11", follow(a, SpcMeasureDataActivity.class).getIntent().getStringExtra("id"));
        clickText(a, "校表");
        assertEquals("11", nextStarted(a).getStringExtra("id"));
        clickText(a, "切换项目");
        assertEquals(HistoryRecordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        clickText(a, "外径千分尺");
        follow(a, MeasureInfActivity.class);
    }
}
