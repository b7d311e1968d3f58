/*
 * Tests the 产线设备巡检 board and the 终端数据验证 screens against the seeded backend. The board loads
 * beltlineInspectList with type 0 for lines and type 1 once the bottom bar switches to devices.
 * Its filters reload that list with the picked run states or ids, and its toolbar item 0 opens a
 * line or a device config, depending on the tab. The verify screen shows the latest terminal data
 * for a line or device picked on its form or reached from a scanned line, and its 更多 link opens
 * the report query for that line.
 */
package com.obrodor.ui.work.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;
import com.obrodor.ui.work.beltplan.BeltPlanBeltConfigActivity;
import com.obrodor.ui.work.device.TallyDeviceConfigActivity;
import com.obrodor.ui.work.scan.ScanBeltActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.Backend;

/** 产线设备巡检 (the line board) and 终端数据验证 with its report query. */
public class InspectionAndTerminalDataTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    @Test
    public void boardShowsTheLinesAndOpensTheScannedLine() {
        BeltlineInspectActivity a = openMenu("产线设备巡检", BeltlineInspectActivity.class);
        waitForText(a, "ZD0001");
        // The line board asks with type "0".
        assertEquals("0", waitForRequest("beltlineInspectList").params.get("type"));
        clickText(a, "一号线");
        // Tapping 一号线 opens the scan screen for the line with id "1".
        assertEquals("1", follow(a, ScanBeltActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void boardShowsOnlyTheLinesInTheChosenRunStates() {
        BeltlineInspectActivity a = openMenu("产线设备巡检", BeltlineInspectActivity.class);
        waitForText(a, "二号线");
        waitLoaded();
        // The run-state picker is opened from llDepts. After the three picks, the reload must
        // carry runStatusList "2", leaving 一号线 but not 二号线.
        tap(a.llDepts);
        pick("关机");
        pick("待机");
        pick("空转");
        confirmAndReload("beltlineInspectList");
        assertEquals("2", backend.lastRequest("beltlineInspectList").params.get("runStatusList"));
        waitFor("二号线 filtered out", () -> findText(a.getWindow().getDecorView(), "二号线") == null);
        waitForText(a, "一号线");
    }

    @Test
    public void boardChoosesItsLinesByName() {
        BeltlineInspectActivity a = openMenu("产线设备巡检", BeltlineInspectActivity.class);
        // The board starts with both lines chosen. Picking 一号线 unticks it, so the reload asks only
        // for line "2".
        waitFor("all lines chosen", () -> "产线(2)".equals(a.tvSelect1.getText().toString()));
        waitLoaded();
        tap(a.llMonthDay);
        pick("一号线");
        // reloads() wraps the confirm, so the wait covers the reload that this tap triggers.
        reloads("beltlineInspectList", () -> pick("确定"));
        waitFor("one line left", () -> "产线(1)".equals(a.tvSelect1.getText().toString()));
        assertEquals("2", backend.lastRequest("beltlineInspectList").params.get("beltlineIdList"));
        waitFor("一号线 left out", () -> findText(a.getWindow().getDecorView(), "一号线") == null);
        waitForText(a, "二号线");
    }

    @Test
    public void deviceBoardShowsAndChoosesItsDevicesByName() {
        BeltlineInspectActivity a = openMenu("产线设备巡检", BeltlineInspectActivity.class);
        settle();
        // Switching the bottom bar to devices starts with all three devices chosen. Unticking
        // 空压机1号 leaves two, and no line names may show.
        a.bottom.setSelectedItemId(R.id.menu_2);
        waitFor("all devices chosen", () -> "设备(3)".equals(a.tvSelect1.getText().toString()));
        waitForText(a, "空压机1号");
        waitForText(a, "数控车床1号");
        waitLoaded();
        tap(a.llMonthDay);
        pick("空压机1号");
        pick("确定");
        waitFor("two devices left", () -> "设备(2)".equals(a.tvSelect1.getText().toString()));
        waitFor("空压机1号 left out", () -> findText(a.getWindow().getDecorView(), "空压机1号") == null);
        waitForText(a, "立式加工中心1号");
        assertNull(findText(a.getWindow().getDecorView(), "二号线"));
    }

    @Test
    public void boardOpensTheLineConfigAndOnDevicesTheDeviceConfig() {
        BeltlineInspectActivity a = openMenu("产线设备巡检", BeltlineInspectActivity.class);
        waitForText(a, "ZD0001");
        settle();
        // On the line board, toolbar item 0 starts the line config. After the switch to devices,
        // the same item starts the device config.
        clickMenu(a.toolbar, 0);
        assertEquals(BeltPlanBeltConfigActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.bottom.setSelectedItemId(R.id.menu_2);
        // idle() runs the tab switch before the wait for the type "1" request.
        idle();
        waitFor("the device board", () -> "1".equals(backend.lastRequest("beltlineInspectList").params.get("type")));
        waitFor("all devices chosen", () -> "设备(3)".equals(a.tvSelect1.getText().toString()));
        waitFor("the devices, not the lines", () -> findText(a.getWindow().getDecorView(), "ZD0001") == null);
        waitForText(a, "立式加工中心1号");
        clickMenu(a.toolbar, 0);
        assertEquals(TallyDeviceConfigActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** On a small screen (320×470 dp) the rows and the data part show below one another: 产线 and 更多 are touched where they show. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void verifyFromTheMenuShowsThePickedLinesTerminalData() {
        TerminalDataVerifyActivity a = openMenu("终端数据验证", TerminalDataVerifyActivity.class);
        touch(formRow(a, "产线"));
        pick("一号线");
        // The terminal data shows only after the line is picked: status 在线 and content 120. The
        // request must carry both beltlineId and terminalId "1".
        waitFor("the terminal's data", () -> "在线".equals(a.tvStatus.getText().toString()));
        assertEquals("120", a.tvContent2.getText().toString());
        Backend.Call call = backend.lastRequest("getBeltlineLeastDatas");
        assertEquals("1", call.params.get("beltlineId"));
        assertEquals("1", call.params.get("terminalId"));
        touch(a.tvMore2);
        assertEquals("1", follow(a, TerminalDataQueryActivity.class).getIntent().getStringExtra("beltlineId"));
    }

    /** A device is answered from its terminal's latest data, as a line is; a device bound to no terminal is offered none. */
    @Test
    public void verifyFromTheMenuShowsThePickedDevicesTerminalData() {
        TerminalDataVerifyActivity a = openMenu("终端数据验证", TerminalDataVerifyActivity.class);
        // The binding type is set to 设备 first, so that the device row takes the pick.
        tap(formRow(a, "绑定类型"));
        pick("设备");
        tap(formRow(a, "设备"));
        pick("立式加工中心1号");
        waitFor("the terminal's data", () -> "在线".equals(a.tvStatus.getText().toString()));
        assertEquals("120", a.tvContent2.getText().toString());
        assertEquals("3", backend.lastRequest("getDeviceLeastDatas").params.get("deviceId"));

        // Changing to department 设备科 and picking 空压机1号 (device 2) must query that device's
        // terminals. The last getDeviceLeastDatas request still carries device 3, so no data
        // request is made for device 2.
        tap(formRow(a, "部门名称"));
        pick("设备科");
        tap(formRow(a, "绑定类型"));
        pick("设备");
        tap(formRow(a, "设备"));
        pick("空压机1号");
        waitFor("its terminals asked", () -> "2".equals(backend.lastRequest("queryTerminalByBindingId").params.get("deviceId")));
        // settle() lets any late request arrive before the last data request is checked.
        settle();
        assertEquals("3", backend.lastRequest("getDeviceLeastDatas").params.get("deviceId"));
    }

    @Test
    public void verifyFromAScannedLineShowsItsTerminalsLatestDataAndReports() {
        ScanBeltActivity scanned = scan(backend.base + "/beltline/1", ScanBeltActivity.class);
        settle();
        clickText(scanned, "终端数据验证");
        TerminalDataVerifyActivity a = follow(scanned, TerminalDataVerifyActivity.class);
        waitFor("the terminal's data", () -> "在线".equals(a.tvStatus.getText().toString()));
        assertEquals("120", a.tvContent2.getText().toString());
        assertEquals("1", backend.lastRequest("getBeltlineLeastDatas").params.get("beltlineId"));
        tap(a.tvMore2);
        TerminalDataQueryActivity more = follow(a, TerminalDataQueryActivity.class);
        assertEquals("1", more.getIntent().getStringExtra("beltlineId"));
        assertEquals("1", waitForRequest("getBeltlineOutputReportList").params.get("beltlineId"));
        // The report query loads on opening, and its title begins with the report count.
        waitFor("the last hour's reports", () -> more.tvTitle.getText().toString().startsWith("上报次数："));
        tap(more.tvTime);
        // The picker dialog is found by its start-time view. Both ends are set straight to the
        // whole of today before tv_finish is tapped.
        Dialog picker = dialogWith(R.id.tv_start_time);
        ((TextView) picker.findViewById(R.id.tv_start_time)).setText(com.obrodor.Util.TimeUtil.getNowYearMonthDay() + " 00:00:00");
        ((TextView) picker.findViewById(R.id.tv_end_time)).setText(com.obrodor.Util.TimeUtil.getNowYearMonthDay() + " 23:59:59");
        tap(picker.findViewById(R.id.tv_finish));
        // The query reloads on btn_ok and must then show the 09:30:00 report and a title with 2
        // reports totalling 120.
        reloads("getBeltlineOutputReportList", () -> tap(more.findViewById(R.id.btn_ok)));
        waitForText(more, "09:30:00");
        assertEquals("上报次数：2   | 总产量：120", more.tvTitle.getText().toString());
    }
}
