/*
 * Tests the 点检 board and the screens it opens against a seeded test backend. mine() makes a device
 * one that the signed-in user checks, and record() stores a check of device 1 and returns the id
 * the backend assigned. Each test then drives the board's tabs (rlSelect0 for 待点检, rlSelect1 for
 * 待审核, rlSelect2 for audited checks), its batch button and its menus, asserting on the counts
 * shown and the request paths sent. openRecord() opens the first row of a record tab in the record
 * screen. Seeding always happens before the board is opened, so the first load already sees the
 * data.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;


/** 点检: the check board (menu "点检") and the check record screen that it opens. */
public class TallyTest extends DeviceTestBase {

    /** A device the signed-in user checks (devicecheckuser), as the board lists it. */
    private void mine(int deviceId) {
        backend.add("company/devicecheckuser", "{\"userId\":1,\"deviceId\":" + deviceId + ",\"departmentId\":2}");
    }

    /** A check of 数控车床1号 as its form saves it: the shift and the result of one item. */
    private String record(String checkStatus, String passIf) {
        // backend.add answers with the stored record as JSON, and its "id" is returned. Every call
        // stores a new record, so two calls with the same fields still give two distinct ids.
        return JSON.parseObject(backend.add("company/devicecheckrecord", "{\"deviceId\":1,\"departmentId\":2,\"shiftId\":1,\"checkStatus\":\"" + checkStatus + "\","
                + "\"createUserId\":1,\"createTime\":\"2024-05-07 08:30:00\",\"updateTime\":\"2024-05-07 08:30:00\","
                + "\"checkResults\":[{\"itemId\":301,\"passIf\":\"" + passIf + "\",\"checkIf\":\"0\"}]}")).getString("id");
    }


    @Test
    public void myDevicesAreCheckedInOneGo() {
        mine(1);
        mine(3);
        TallyActivity a = open("点检", TallyActivity.class);
        // Two devices were seeded, so the list must reach two rows and the 待点检 tab must read
        // "(2)".
        waitFor("my devices", () -> a.lv.getAdapter().getItemCount() == 2);
        waitForText(a, "立式加工中心1号");
        waitFor("counted", () -> "待点检(2)".equals(a.tvSelect0.getText().toString()));
        // The batch button with its confirm checks every listed device in one request. The path
        // ends in "3,1", the order in which the board lists the two devices.
        tap(a.btnMuti);
        confirm();
        waitForRequest("devicecheckuser/checkrecordsBydeviceIds2/3,1");
        waitFor("checked today", () -> "待点检(0)".equals(a.tvSelect0.getText().toString()));
        waitForText(a, "待审核");
        // The count is taken first so the wait needs one more batch request. The 待审核 tab below
        // must still list only two checks, one per device, after both batches.
        int before = requestCount("checkrecordsBydeviceIds2");
        tap(a.btnMuti);
        confirm();
        waitForRequests("checkrecordsBydeviceIds2", before + 1);
        tab(a.rlSelect1::performClick, "devicecheckrecord/list");
        waitFor("a check of each device to audit", () -> a.lv.getAdapter().getItemCount() == 2);
        assertEquals("待审核(2)", a.tvSelect1.getText().toString());
        waitForText(a, "通过");
        // The expected shift follows the clock: hours 8 to 19 give 白班, any other hour gives 夜班. At
        // 07:59, for example, the test expects 夜班.
        String shift = java.time.LocalTime.now().getHour() >= 8 && java.time.LocalTime.now().getHour() < 20 ? "白班" : "夜班";
        waitForText(a, shift);
        row(a.lv, 1, 0).performClick();
        TallyEditActivity r = next(a, TallyEditActivity.class);
        waitForText(r, "导轨润滑");
        assertEquals(shift, r.tvShift.getText().toString());
    }

    @Test
    public void pendingTabFollowsTheShiftAndCheckerOfTheFilter() {
        mine(1);
        mine(3);
        // Device 3 is checked today at 02:30 in shift 2 by user 2. Under both filters set below,
        // this record must stay out of the 待点检 tab.
        backend.add("company/devicecheckrecord", "{\"deviceId\":3,\"departmentId\":2,\"shiftId\":2,\"checkStatus\":\"1\",\"createUserId\":2,"
                + "\"createTime\":\"" + com.obrodor.Util.TimeUtil.getNowYearMonthDay() + " 02:30:00\"}");
        TallyActivity a = open("点检", TallyActivity.class);
        waitForText(a, "待审核");
        tab(a.rlSelect1::performClick, "devicecheckrecord/list");
        // The 待审核 filter set to shift 1 carries over to the 待点检 tab. The seeded check was made in
        // shift 2, so neither device shows as 待审核 and the count stays 2.
        search(a, a.tvSelect, "shiftId", "1");
        tab(a.rlSelect0::performClick, "devicecheckuser/list");
        // settle() lets the reload finish before the count is read.
        settle();
        assertEquals("待点检(2)", a.tvSelect0.getText().toString());
        assertNull("not checked in 白班", findText(a.getWindow().getDecorView(), "待审核"));

        tab(a.rlSelect1::performClick, "devicecheckrecord/list");
        // The shift filter is set straight to 2 so that the shift now matches. The checker filter
        // 1 must still exclude the record, because user 2 made it.
        for (com.obrodor.bean.DialogBean b : a.dialogList) if ("shiftId".equals(b.getSubmitName())) b.setResult("2");
        search(a, a.tvSelect, "createUserIds", "1");
        tab(a.rlSelect0::performClick, "devicecheckuser/list");
        settle();
        assertEquals("待点检(2)", a.tvSelect0.getText().toString());
        assertNull("checked in 夜班 by 李四, not by 张三", findText(a.getWindow().getDecorView(), "待审核"));
    }

    @Test
    public void pendingRecordsAreDeletedAndAudited() {
        // one and two pass every item (passIf "0"), while three has a failed item (passIf "1"), so
        // "不通过" must show on the tab.
        String one = record("1", "0");
        String two = record("1", "0");
        String three = record("1", "1");
        TallyActivity a = open("点检", TallyActivity.class);
        tab(a.rlSelect1::performClick, "devicecheckrecord/list");
        waitFor("records", () -> a.lv.getAdapter().getItemCount() == 3 && a.lv.findViewHolderForAdapterPosition(0) != null);
        waitForText(a, "不通过");
        // The 待审核 tab asks for checkStatus "1", the status that record() stores.
        assertEquals("1", backend.lastRequest("devicecheckrecord/list").params.get("checkStatus"));
        menu(a, R.id.menu_order);
        // The order menu starts the column screen with the field code of this tab.
        assertEquals("checkDevice4VerifyConfig", nextStarted(a).getStringExtra("fieldCode"));
        // Row 0 holds the record added last, three, as the delete path shows.
        row(a.lv, 0, R.id.btn_del).performClick();
        confirmAndReload("devicecheckrecord/list");
        waitForRequest("devicecheckrecord/delete/" + three);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2);

        // Ticking cbMuti selects every remaining row. The verify path lists their ids newest
        // first, two then one.
        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmAndReload("devicecheckrecord/list");
        waitForRequest("devicecheckrecord/verify/" + two + "," + one);
        waitFor("none left to audit", () -> a.lv.getAdapter().getItemCount() == 0);
        tab(a.rlSelect2::performClick, "devicecheckrecord/list");
        waitFor("both audited", () -> a.lv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void newCheckOfMyDeviceIsSavedAtThePickedTimeAndWaitsForAudit() {
        mine(3);
        TallyActivity a = open("点检", TallyActivity.class);
        menu(a, R.id.menu_add);
        TallyAddActivity add = next(a, TallyAddActivity.class);
        // The form's opening request for shift times must carry subDepartment "true".
        assertEquals("true", backend.lastRequest("devicecheckrecord/checkShiftTime").params.get("subDepartment"));
        waitForText(add, "油位检查");
        tap(add.tvTime);
        // The time picker is accepted unchanged, so the time must start with today's date.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(add.tvTime.getText().toString().startsWith(com.obrodor.Util.TimeUtil.getNowYearMonthDay() + " "));
        menu(add, R.id.menu_finish);
        JSONObject saved = sent("devicecheckrecord/v2/save");
        assertEquals("3", saved.getString("deviceId"));
        assertEquals(add.tvTime.getText().toString(), saved.getString("createTime"));

        // The new check waits on the 待审核 tab, and row 0 opens it in the record screen, showing
        // device 3 as 立式加工中心1号.
        TallyEditActivity record = openRecord(1);
        waitForText(record, "导轨润滑");
        assertEquals("立式加工中心1号", record.tvDevice.getText().toString());
    }

    @Test
    public void scannedDeviceOpensTheCheckForm() {
        TallyActivity a = open("点检", TallyActivity.class);
        byte[] code = "http://qr.example/device/1".getBytes();
        // The scanner broadcast carries the code as bytes plus its length. A code ending in device
        // 1 must start the check form with that device as the "bean" extra.
        app().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode", code).putExtra("length", code.length));
        Intent next = nextStarted(a);
        assertEquals(TallyAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("数控车床1号", ((com.obrodor.JavaBean.DeviceEntity) next.getSerializableExtra("bean")).getDeviceName());
    }

    /** The daily status of the shift, opened from the board's menu, with two devices of mine to check. */
    private TallyDailyActivity daily() {
        mine(1);
        mine(2);
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_status);
        TallyDailyActivity a = next(board, TallyDailyActivity.class);
        // mine(1) and mine(2) give two devices, and the wait ensures the screen has loaded before
        // the tests read it.
        waitFor("the shift's devices", () -> "设备：2".equals(a.tv1.getText().toString()));
        return a;
    }

    @Test
    public void dailyStatusChecksAndAuditsTheShiftsDevices() {
        TallyDailyActivity a = daily();
        assertEquals("待点检：2", a.tv2.getText().toString());
        // The shiftId the screen asked for, checked below against the tab it selected: "1" goes
        // with 白班.
        String shift = backend.lastRequest("devicecheckuser/dayRecord").params.get("shiftId");
        // Zero-padded "HH:mm" strings compare in time order. "07:59" is before "08:00", so 夜班;
        // "19:59" gives 白班; "20:00" gives 夜班.
        String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
        // it opens on the shift current now: the seed's 白班 08:00-20:00, else 夜班
        assertEquals(now.compareTo("08:00") >= 0 && now.compareTo("20:00") < 0 ? "白班" : "夜班", a.tl.getTabAt(a.tl.getSelectedTabPosition()).getText().toString());
        assertEquals(a.tl.getTabAt(a.tl.getSelectedTabPosition()).getText().toString(), "1".equals(shift) ? "白班" : "夜班");
        clickText(a, "数控车床1号");
        // btn1 checks the ticked device in the opened shift. The counts then move from 待点检 2 and
        // 待审核 0 to 1 and 1.
        tap(a.btn1);
        confirmAndReload("devicecheckuser/dayRecord");
        assertEquals(shift, sent("devicecheckuser/checkrecordsBydeviceIds2/1").getString("shiftId"));
        waitFor("checked, waiting for audit", () -> "待审核：1".equals(a.tv3.getText().toString()));
        assertEquals("待点检：1", a.tv2.getText().toString());
        clickText(a, "数控车床1号");
        // btn2 audits the same device's check, sending verify with id 1 and raising 已审核 to 1.
        tap(a.btn2);
        confirmAndReload("devicecheckuser/dayRecord");
        waitForRequest("devicecheckrecord/verify/1");
        waitFor("audited", () -> "已审核：1".equals(a.tv4.getText().toString()));
    }

    @Test
    public void dailyStatusKeepsTheGroupsOtherDevicesWhenOneIsUntickedAfterAll() {
        TallyDailyActivity a = daily();
        // The group header reading "待点检: 2" ticks both devices through its cb_status. Tapping
        // 数控车床1号 then unticks it, so only device 2 is sent.
        tap(((View) waitForText(a.lv2, "待点检: 2").getParent()).findViewById(R.id.cb_status));
        clickText(a, "数控车床1号");
        tap(a.btn1);
        confirmAndReload("devicecheckuser/dayRecord");
        waitForRequest("devicecheckuser/checkrecordsBydeviceIds2/2");
    }

    @Test
    public void dailyStatusGroupsTheDevicesByTheirCheckOfTheDayAndShift() {
        String today = com.obrodor.Util.TimeUtil.getNowYearMonthDay();
        // These links carry no departmentId, unlike those made by mine().
        backend.add("company/devicecheckuser", "{\"userId\":1,\"deviceId\":1}");
        backend.add("company/devicecheckuser", "{\"userId\":1,\"deviceId\":2}");
        // Device 1 was checked only on a fixed day, in both shifts. Device 2 has both shifts today
        // with status "2". The screen must count device 1 as 待点检 and device 2 once as 已审核, with
        // 待审核 at 0.
        backend.add("company/devicecheckrecord", "{\"deviceId\":1,\"shiftId\":1,\"checkStatus\":\"2\",\"createTime\":\"2024-05-07 08:30:00\"}");
        backend.add("company/devicecheckrecord", "{\"deviceId\":1,\"shiftId\":2,\"checkStatus\":\"2\",\"createTime\":\"2024-05-07 20:30:00\"}");
        backend.add("company/devicecheckrecord", "{\"id\":8,\"deviceId\":2,\"shiftId\":1,\"checkStatus\":\"2\",\"createTime\":\"" + today + " 08:30:00\"}");
        backend.add("company/devicecheckrecord", "{\"id\":9,\"deviceId\":2,\"shiftId\":2,\"checkStatus\":\"2\",\"createTime\":\"" + today + " 20:30:00\"}");
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_status);
        TallyDailyActivity a = next(board, TallyDailyActivity.class);
        waitFor("the shift's devices", () -> "设备：2".equals(a.tv1.getText().toString()));
        assertEquals("待点检：1", a.tv2.getText().toString());
        assertEquals("待审核：0", a.tv3.getText().toString());
        assertEquals("已审核：1", a.tv4.getText().toString());
    }

    @Test
    public void myCheckDevicesAreChosenInTheDeviceTree() {
        mine(1);
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_config);
        TallyDeviceConfigActivity a = next(board, TallyDeviceConfigActivity.class);
        com.obrodor.widget.treeview.TreeView tree = org.robolectric.util.ReflectionHelpers.getField(a, "treeView");
        // The tree ticks the device linked by mine(1), and its node id has the form "device_<id>".
        waitFor("my device ticked", () -> tree.getSelectedNodes().size() == 1);
        assertEquals("device_1", tree.getSelectedNodes().get(0).getId());
        // device_2 is selected straight on the node. The reset request must then list both devices
        // for user 1.
        for (com.obrodor.widget.treeview.TreeNode n : tree.getAllNodes()) if (n.getId().equals("device_2")) n.setSelected(true);
        menu(a, R.id.menu_finish);
        JSONObject sent = sent("devicecheckuser/reset");
        assertEquals("[\"1\",\"2\"]", sent.getJSONArray("deviceIds").toJSONString());
        assertEquals("[\"1\"]", sent.getJSONArray("userIds").toJSONString());
    }

    private TallyEditActivity openRecord(int tab) {
        TallyActivity list = open("点检", TallyActivity.class);
        // A tab value of 1 opens the 待审核 tab, and any other value opens the audited tab.
        tab((tab == 1 ? list.rlSelect1 : list.rlSelect2)::performClick, "devicecheckrecord/list");
        // rows() waits for the list's rows before row 0 is clicked.
        rows(list.lv);
        row(list.lv, 0, 0).performClick();
        return next(list, TallyEditActivity.class);
    }

    @Test
    public void recordIsShownEditedAndOffersARepair() {
        String id = record("1", "0");
        TallyEditActivity a = openRecord(1);
        waitForText(a, "油位检查");
        assertEquals("白班", a.tvShift.getText().toString());
        // The first edit tap makes the form editable, and the second sends the update with the
        // same record id.
        menu(a, R.id.menu_edit);
        a.etRemark.setText("补充润滑油");
        // Setting passIf "1" fails the item, which makes the screen offer a repair for 油位检查.
        a.list1.get(0).setPassIf("1");
        menu(a, R.id.menu_edit);
        JSONObject sent = sent("devicecheckrecord/v2/update");
        assertEquals(id, sent.getString("id"));
        assertEquals("补充润滑油", sent.getString("remark"));
        repairOffered(a, "油位检查");
    }

    @Test
    public void recordIsAuditedOrDeleted() {
        String one = record("1", "0");
        String two = record("1", "0");
        // Row 0 is the newest record, so the audit goes to two. Reopening then shows one in row 0,
        // and the delete goes to it.
        TallyEditActivity a = openRecord(1);
        tap(a.btnCheck);
        confirm();
        waitForRequest("devicecheckrecord/verify/" + two);
        // After an audit the record screen closes itself.
        waitFor("closed", a::isFinishing);

        TallyEditActivity b = openRecord(1);
        tap(b.btnDel);
        confirm();
        waitForRequest("devicecheckrecord/delete/" + one);
    }
}
