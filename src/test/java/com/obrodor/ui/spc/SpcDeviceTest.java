/*
 * Covers the 测量设备 list, which is reached only after a company is picked in the chooser, plus the
 * screens and device commands reached from that list. The seed adds one online and one offline
 * device. The tests read the fake backend's requests to check the list's onlineStatus, the
 * hardware-version filter, delete, the sendCmd bodies and the QR ids. They also follow the add
 * screen through to the new device's detail.
 */
package com.obrodor.ui.spc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.print.ZxingCodeActivity;
import com.obrodor.ui.work.choose.CompanyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** 测量设备: the online/offline list, its row commands, the QR codes, and the add, detail and edit screens. */
public class SpcDeviceTest extends SpcTestBase {
    /**
     * Backend collection of devices, used here to add one directly with a hardware version.
     */
    private static final String COL = "spc/spcdevice";
    private String onlineId, offlineId;

    @Before
    public void seed() {
        signIn();
        onlineId = device("外径千分尺甲", "SPC0101", true);
        offlineId = device("内径百分表乙", "SPC0102", false);
    }

    private SpcDeviceActivity openList() {
        // The list is reached through the company chooser. Picking the seeded company starts
        // SpcDeviceActivity.
        CompanyActivity companies = openMenu("测量设备", CompanyActivity.class);
        pick(companies, "华东精密机械有限公司");
        return follow(companies, SpcDeviceActivity.class);
    }

    /**
     * On a small screen: the tabs with their counts; under 离线 a finger drags the list up to its last device, below the first
     * screen, and touches it (its detail opens); then 标题排序.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void browseTabsShowCountsAndRows() {
        device("螺纹环规丁", "SPC0104", false);
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺甲(SPC0101)");
        // The counts are read from the tab titles: one online device, and two offline once 螺纹环规丁
        // is added.
        waitFor("the counts", () -> "在线(1)".equals(a.tl.getTabAt(0).getText().toString()) && "离线(2)".equals(a.tl.getTabAt(1).getText().toString()));
        waitForText(a, "GJ-0101");
        // The first load asks for onlineStatus 1. The second tab reloads with 0 and the online row
        // disappears.
        assertEquals("1", waitForRequest("spc/spcdevice/list").params.get("onlineStatus"));
        a.tl.getTabAt(1).select();
        waitForText(a, "螺纹环规丁(SPC0104)");
        assertEquals("0", backend.lastRequest("spc/spcdevice/list").params.get("onlineStatus"));
        assertEquals(null, findText(a.getWindow().getDecorView(), "外径千分尺甲(SPC0101)"));
        TextView last = waitForText(a.lv, "内径百分表乙(SPC0102)");
        // The last offline row is dragged into view before it is touched, and its detail must
        // receive that device's id.
        dragIntoSight(last);
        touch(last);
        assertEquals(offlineId, follow(a, SpcDeviceInfActivity.class).getIntent().getStringExtra("id"));
        clickMenu(a.toolbar, 1);
        DataFieldOrderActivity order = follow(a, DataFieldOrderActivity.class);
        // The device list has its own field code, different from the 测量信息 one.
        assertEquals("spc_device_app", order.getIntent().getStringExtra("fieldCode"));
        waitForText(order, "量具类型");
    }

    /** 筛选 → 硬件版本 H1.0: the device of that version, not one saved without a version. */
    @Test
    public void filterByHardwareVersionLeavesOutADeviceWithoutOne() {
        // dict gives the id of the H1.0 entry. It is used both as the new device's version and as
        // the filter result.
        String h1 = dict("spc_handware_version", "H1.0");
        backend.add(COL, "{\"name\":\"千分尺寅\",\"num\":\"SPC0105\",\"code\":\"GJ-0105\",\"departmentId\":\"2\",\"deviceType\":\"" + dict("spc_device_type", "外径千分尺") + "\",\"unit\":\""
                + dict("spc_data_unit", "mm") + "\",\"inspectionUserId\":\"2\",\"companyId\":\"1\",\"hardwareVersion\":\"" + h1 + "\"}");
        device("螺纹环规丁", "SPC0104", false);
        SpcDeviceActivity a = openList();
        settle();
        a.tl.getTabAt(1).select();
        waitForText(a, "螺纹环规丁(SPC0104)");
        tap(a.tvSelect);
        // The filter value is set on the dialog bean whose submit name is hardwareVersion, instead
        // of tapping the row.
        for (com.obrodor.bean.DialogBean b : a.dialogList) if (b.getSubmitName().equals("hardwareVersion")) b.setResult(h1);
        reloads("spcdevice/list", () -> dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick());
        // 螺纹环规丁 has no version and must drop out, while 千分尺寅 with H1.0 stays.
        waitFor("螺纹环规丁 left out", () -> findText(a.getWindow().getDecorView(), "螺纹环规丁(SPC0104)") == null);
        waitForText(a, "千分尺寅(SPC0105)");
    }

    @Test
    public void addedDeviceIsListedOffline() {
        SpcDeviceActivity list = openList();
        clickMenu(list.toolbar, 0);
        SpcDeviceAddActivity a = follow(list, SpcDeviceAddActivity.class);
        // The add screen fills in the number by itself. The test waits for that number and later
        // uses it to build the new row's text.
        waitFor("auto number", () -> ((EditText) a.numberInput.getView()).getText().length() > 0);
        a.departmentSelector.setContentAndResult("一车间", "2");
        ((EditText) a.codeInput.getView()).setText("GJ-77A");
        ((EditText) a.nameInput.getView()).setText("杠杆千分表丙");
        a.deviceTypeSelector.getView().performClick();
        tapInWindow("杠杆千分表");
        a.unitSelector.getView().performClick();
        tapInWindow("μm");
        a.inspectionUserSelector.getView().performClick();
        tapInWindow("李四");
        releaseTapGuards();
        a.btnOk.performClick();
        // Success closes the screen. The number is read after that, giving the row text
        // 杠杆千分表丙(number).
        waitFor("the screen to close", a::isFinishing);
        String num = ((EditText) a.numberInput.getView()).getText().toString();
        SpcDeviceActivity again = openList();
        settle();
        // A newly added device is listed under the second tab, 离线.
        again.tl.getTabAt(1).select();
        clickText(again, "杠杆千分表丙(" + num + ")");
        SpcDeviceInfActivity inf = follow(again, SpcDeviceInfActivity.class);
        // The detail shows the type, unit and inspector chosen in the add form, and also 0°.
        waitForText(inf, "杠杆千分表");
        waitForText(inf, "μm");
        waitForText(inf, "李四");
        waitForText(inf, "0°");
    }

    @Test
    public void deleteRemovesTheDevice() {
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺甲(SPC0101)");
        clickText(a, "删除");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The delete request path ends with the online device's id.
        assertTrue(waitForRequest("spc/spcdevice/delete/").path.endsWith("/" + onlineId));
    }

    @Test
    public void restartAndConfigSendTheirCommands() {
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺甲(SPC0101)");
        clickText(a, "更多");
        tapInWindow("重启");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject sent = JSON.parseObject(waitForRequest("spc/spcdevice/sendCmd").body);
        assertEquals("restart_sub", sent.getString("cmd"));
        // The id field is a JSON array holding the one device id.
        assertEquals("[" + onlineId + "]", sent.getJSONArray("id").toJSONString());
        clickText(a, "更多");
        tapInWindow("配置下发");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The second command is checked only by config_data appearing in the last sendCmd body.
        waitFor("config_data", () -> backend.lastRequest("spc/spcdevice/sendCmd").body.contains("config_data"));
    }

    @Test
    public void upgradeNeedsAVersionThenSendsIt() {
        String softId = null;
        // Finds the id of the hardware record coded GJ0003. softId must equal it, and it stays
        // null if no record matches.
        for (Object o : JSON.parseArray(backend.records("sys/hardwareinfo"))) if ("GJ0003".equals(((JSONObject) o).getString("hardwareCode"))) softId = ((JSONObject) o).getString("id");
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺甲(SPC0101)");
        clickText(a, "升级软件");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming with no version picked only shows a toast. The version list is then opened
        // from the dialog's tv view.
        waitForToast("请选择一个版本！");
        dialogWith(R.id.tv).findViewById(R.id.tv).performClick();
        idle();
        tapInWindow("GJ0003");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        JSONObject sent = JSON.parseObject(waitForRequest("spc/spcdevice/sendCmd").body);
        assertEquals("update_sub", sent.getString("cmd"));
        // The upgrade is sent as update_sub together with the picked version's id.
        assertEquals(softId, sent.getString("softId"));
    }

    @Test
    public void printQrCodesOfTheCheckedDevices() {
        SpcDeviceActivity a = openList();
        waitForText(a, "外径千分尺甲(SPC0101)");
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        idle();
        ZxingCodeActivity qr = follow(a, ZxingCodeActivity.class);
        // The QR screen receives the checked ids in its ids extra. With one device checked, that
        // is just its id.
        assertEquals(onlineId, qr.getIntent().getStringExtra("ids"));
    }
}
