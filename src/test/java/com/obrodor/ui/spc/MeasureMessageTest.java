/*
 * Drives the 测量信息 list against the fake backend. The seed signs in and adds an online device with
 * a config and an offline device with a config, and every test opens the list from the menu. The
 * tests check the 在线/离线 tabs and the onlineStatus each load sends, the machine filter, delete, the
 * batch inspection-mode switch and the screens that a row's buttons open. They do this by reading
 * the recorded requests and records back from the backend.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.Backend;

/** 测量信息: the online/offline configs, delete, the detect-mode switch and the screens that a row opens. */
public class MeasureMessageTest extends SpcTestBase {
    /**
     * The online device id is what the batch mode switch must send. The two config ids are what
     * delete and the row buttons must pass on.
     */
    private String onlineDevice, onlineConfig, offlineConfig;

    @Before
    public void seed() {
        signIn();
        onlineDevice = device("外径千分尺甲", "SPC0101", true);
        onlineConfig = config(onlineDevice);
        offlineConfig = config(device("内径百分表乙", "SPC0102", false));
    }

    /**
     * On a phone: the tabs with their counts; under 离线 a finger drags the list up to its last config, below the first screen,
     * and touches its 测量数据 (that config's data opens); then 标题排序.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void browseTabsAndOpenTheColumns() {
        // Two more offline configs bring the offline count to 3.
        config(device("螺纹环规丁", "SPC0104", false));
        config(device("卡尺戊", "SPC0105", false));
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺甲");
        waitForText(a, "在线(1)");
        waitForText(a, "离线(3)");
        waitForText(a, "外圆磨");
        // The first load asks for onlineStatus 1. Tapping the second tab reloads with 0, and the
        // online row leaves the list.
        assertEquals("1", waitForRequest("spcdeviceprojectconfig/appList").params.get("onlineStatus"));
        a.rlSelect1.performClick();
        waitForText(a, "螺纹环规丁");
        assertEquals("0", backend.lastRequest("spcdeviceprojectconfig/appList").params.get("onlineStatus"));
        assertEquals(null, findText(a.getWindow().getDecorView(), "外径千分尺甲"));
        // The 测量数据 button is taken from inside the row that holds 内径百分表乙, not found by its text,
        // so the touch lands on that config's button.
        View data = a.lv.findContainingItemView(waitForText(a.lv, "内径百分表乙")).findViewById(com.obrodor.R.id.btn_measuredata);
        dragIntoSight(data);
        touch(data);
        assertEquals(offlineConfig, follow(a, SpcMeasureDataActivity.class).getIntent().getStringExtra("id"));
        clickMenu(a.toolbar, 1);
        DataFieldOrderActivity order = follow(a, DataFieldOrderActivity.class);
        // The column screen receives the same field code that DataFieldOrderTest saves under.
        assertEquals("spc_device_project_config_app", order.getIntent().getStringExtra("fieldCode"));
        waitForText(order, "测量项目");
    }

    /** 筛选 → 设备名称 立式加工中心1号: the configs of that machine, not one saved without a machine. */
    @Test
    public void filterByMachineLeavesOutAConfigWithoutOne() {
        // This config is added directly with only department, device, product and company, so it
        // has no machine, yet it appears in the unfiltered list.
        backend.add("spc/spcdeviceprojectconfig", "{\"departmentId\":\"2\",\"deviceId\":\"" + device("千分表辰", "SPC0103", true) + "\",\"productId\":\"61\",\"companyId\":\"1\"}");
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "千分表辰");
        tap(a.tvSelect);
        android.app.Dialog search = dialogWith(com.obrodor.R.id.btn_search);
        searchRow(search, "设备名称", "立式加工中心1号");
        // 查询 triggers a new appList load filtered by the chosen machine. The seeded config, which
        // has that machine, stays in the list.
        reloads("spcdeviceprojectconfig/appList", () -> search.findViewById(com.obrodor.R.id.btn_search).performClick());
        waitFor("千分表辰 left out", () -> findText(a.getWindow().getDecorView(), "千分表辰") == null);
        waitForText(a, "外径千分尺甲");
    }

    @Test
    public void deleteSendsTheConfigId() {
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺甲");
        clickText(a, "更多");
        // Delete sits under 更多, and its request path ends with the config id, not the device id.
        tapInWindow("删除");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitForRequest("spcdeviceprojectconfig/delete/").path.endsWith("/" + onlineConfig));
        waitFor("the reloaded list without it", () -> findText(a.getWindow().getDecorView(), "外径千分尺甲") == null);
    }

    @Test
    public void switchDetectModeOfTheCheckedDevices() {
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺甲");
        // With nothing checked, the batch button only shows the at_least_one toast. After the
        // check it offers the modes.
        a.btnMuti.performClick();
        waitForToast(a.getString(com.obrodor.R.string.at_least_one));
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        idle();
        tapInWindow("巡检模式");
        // The batch request sends the checked device ids and 3 for 巡检模式. The stored config then
        // shows 巡检模式.
        Backend.Call call = waitForRequest("batchUpdateInspectionMode");
        assertEquals(onlineDevice, call.params.get("deviceIds"));
        assertEquals("3", call.params.get("inspectionMode"));
        waitFor("the mode saved", () -> backend.records("spc/spcdeviceprojectconfig").contains("\"inspectionModeShow\":\"巡检模式\""));
    }

    @Test
    public void rowOpensDetailMeasureDataCheckTableAndHistory() {
        MeasureMessageActivity a = openMenu("测量信息", MeasureMessageActivity.class);
        waitForText(a, "外径千分尺甲");
        clickText(a, "测量数据");
        assertEquals(onlineConfig, follow(a, SpcMeasureDataActivity.class).getIntent().getStringExtra("id"));
        clickText(a, "校表");
        // 校表 receives the config id as its extra, while 切换项目 is checked only by the class it
        // starts.
        assertEquals(onlineConfig, nextStarted(a).getStringExtra("id"));
        clickText(a, "切换项目");
        assertEquals(HistoryRecordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        clickText(a, "外径千分尺甲");
        follow(a, MeasureInfActivity.class);
    }
}
