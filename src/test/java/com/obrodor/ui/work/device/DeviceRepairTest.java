/*
 * These tests cover the repair-record screens: the list tabs (checkStatus "0" is 待维修, "1" is 待审核),
 * the filters, starting and finishing a repair, single and batch audits, deletes, opening from a
 * message and from a scan, the fault report, and edits. The backend already holds one pending
 * record, which is why the pending count starts at 1 when nothing has been added. Tests add more
 * records through backend.add. The tab counters are polled with waitFor because list answers
 * arrive asynchronously.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obrodor.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import backend.Backend;

/** 报修维修: the list (menu "报修维修"), the fault report and the repair record screens. */
public class DeviceRepairTest extends DeviceTestBase {

    /** A repair record the way the server lists it (with its fault items), in the given tab (checkStatus). */
    private String record(String checkStatus, String extra) {
        // Stores a record on device 2 in department 4, reported by user 1, and returns the id the
        // backend assigned, read back from the stored JSON. The extra string is pasted inside the
        // object just before its closing brace, so any fields it adds must start with a comma.
        // Every call here passes an empty string.
        return JSON.parseObject(backend.add("company/devicerepairrecord", "{\"deviceId\":2,\"departmentId\":4,\"problemItemIds\":\"2\",\"errorDetail\":\"漏油\",\"checkStatus\":\"" + checkStatus
                + "\",\"createUserId\":1,\"createTime\":\"2024-05-07 10:00:00\"" + extra + "}")).getString("id");
    }


    @Test
    public void repairerFilterLeavesOutTheRepairsNotYetRepaired() {
        DeviceRepairActivity list = open("报修维修", DeviceRepairActivity.class);
        // Only the backend's own record is pending at the start.
        waitFor("count", () -> list.tvSelect0.getText().toString().equals("待维修(1)"));
        search(list, list.tvSelect, "repairUserIds", "1");
        // The count drops from 1 to 0 because that pending record has no repairer yet.
        waitFor("no repair of that repairer yet", () -> list.tvSelect0.getText().toString().equals("待维修(0)"));
        assertEquals("1", backend.lastRequest("devicerepairrecord/list").params.get("repairUserIds"));
    }

    /** 筛选 → 报修人员 offers the people who made the reports, each once; the one ticked keeps his reports. */
    @Test
    public void reporterFilterOffersEachReporterOnce() {
        backend.add("company/devicerepairrecord", "{\"deviceId\":3,\"departmentId\":2,\"problemItemIds\":\"3\",\"checkStatus\":\"0\",\"createUserId\":1}");
        // These are two reports by users 1 and 2. Together with the held record, which the later
        // count of 2 shows is user 1's, there are three pending.
        backend.add("company/devicerepairrecord", "{\"deviceId\":3,\"departmentId\":2,\"problemItemIds\":\"3\",\"checkStatus\":\"0\",\"createUserId\":2}");
        DeviceRepairActivity list = open("报修维修", DeviceRepairActivity.class);
        waitFor("count", () -> list.tvSelect0.getText().toString().equals("待维修(3)"));
        tap(list.tvSelect);
        Dialog search = dialogWith(R.id.btn_search);
        openRow(search, "报修人员");
        RecyclerView people = search.findViewById(R.id.rv_multi_select_list);
        // Three reports list only two people because user 1 is offered once.
        waitFor("张三 and 李四", () -> people.getAdapter().getItemCount() == 2);
        pick("张三");
        tap(search.findViewById(R.id.tv_ok));
        reloads("devicerepairrecord/list", () -> search.findViewById(R.id.btn_search).performClick());
        assertEquals("1", backend.lastRequest("devicerepairrecord/list").params.get("createUserIds"));
        // Two reports remain: the held record and the one added for user 1.
        waitFor("his two reports", () -> list.tvSelect0.getText().toString().equals("待维修(2)"));
    }

    /**
     * On a phone a finger drags the 待维修 list to its last report (the first one made, below the first screen) and touches its
     * 开始维修; then 维修 shows the stored start time, locked, and records the repair, which moves to 待审核.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pendingRepairIsStartedThenRepairedAndWaitsForAudit() {
        record("0", "");
        // With these two added the list has three rows, and on this 360×640 dp screen the third
        // row lies below the first screen.
        record("0", "");
        DeviceRepairActivity list = open("报修维修", DeviceRepairActivity.class);
        waitFor("count", () -> list.tvSelect0.getText().toString().equals("待维修(3)"));
        assertEquals("0", backend.lastRequest("devicerepairrecord/list").params.get("checkStatus"));
        // Waits until position 2 has a view holder, so the row can be found before it is dragged
        // into sight.
        waitFor("the last row", () -> list.lv.findViewHolderForAdapterPosition(2) != null);
        View start = row(list.lv, 2, R.id.btn_start);
        dragIntoSight(start);
        touch(start);
        confirmAndReload("devicerepairrecord/list");
        // The last row is the backend's first record, id 1, so the start request names 1.
        waitForRequest("devicerepairrecord/startRepair/1");
        // Once started, the same row shows its end button.
        waitFor("started: the repair can end", () -> row(list.lv, 2, R.id.btn_end).getVisibility() == View.VISIBLE);

        row(list.lv, 2, R.id.btn_end).performClick();
        DeviceRepairEditActivity a = next(list, DeviceRepairEditActivity.class);
        String started = a.tvRepairStartTime.getText().toString();
        // The edit screen shows the start time the backend stored when the repair started, not a
        // time entered here.
        assertEquals(JSON.parseArray(backend.records("company/devicerepairrecord")).getJSONObject(0).getString("repairStartTime"), started);
        assertFalse(a.tvRepairStartTime.isClickable());
        a.tvRepairEndTime.setText("2024-05-07 11:00:00");
        tap(a.btnOk);
        // An end time at 11:00 on the seed day is earlier than the stored start, so the screen
        // refuses it.
        waitForToast("结束时间必须晚于开始时间");
        // substring(0, 11) keeps the date and the following space from the start time. For example
        // "D 10:15:00" becomes "D 23:59:59", the last second of the start day, which lies after
        // any start that day except at exactly that second.
        a.tvRepairEndTime.setText(started.substring(0, 11) + "23:59:59");
        a.etRepairDetail.setText("更换主轴轴承");
        tap(a.btnOk);
        confirm();
        Backend.Call sent = waitForRequest("devicerepairrecord/repair");
        assertEquals("1", sent.params.get("id"));
        // The start time is sent back unchanged because the field is locked.
        assertEquals(started, sent.params.get("repairStartTime"));
        assertEquals("更换主轴轴承", sent.params.get("repairDetail"));
        waitFor("closed", a::isFinishing);

        DeviceRepairActivity again = open("报修维修", DeviceRepairActivity.class);
        // The repaired record moved to the audit tab, and the other two stay pending.
        waitFor("moved to audit", () -> again.tvSelect1.getText().toString().equals("待审核(1)"));
        assertEquals("待维修(2)", again.tvSelect0.getText().toString());
        menu(again, R.id.menu_order);
        // The order menu only starts a screen, so checking its fieldCode extra is enough.
        assertEquals("repairDevice4RepairConfig", nextStarted(again).getStringExtra("fieldCode"));
    }

    @Test
    public void auditsOneAndTheSelectedAndDeletes() {
        String one = record("1", "");
        // Both records start in the audit tab (checkStatus "1"), added as one and then two.
        String two = record("1", "");
        DeviceRepairActivity a = open("报修维修", DeviceRepairActivity.class);
        tab(a.rlSelect1::performClick, "devicerepairrecord/list");
        waitFor("audit tab", () -> a.lv.getAdapter().getItemCount() == 2);
        // Row 0 holds the later record, so its audit names two.
        row(a.lv, 0, R.id.btn_check).performClick();
        confirmAndReload("devicerepairrecord/list");
        waitForRequest("devicerepairrecord/verify/" + two);
        waitFor("one left to audit", () -> a.lv.getAdapter().getItemCount() == 1);

        // Ticking the select-all box and pressing the batch button audits the one record left.
        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmAndReload("devicerepairrecord/list");
        waitForRequest("devicerepairrecord/verify/" + one);
        // Both records now count in 已审核.
        waitFor("both audited", () -> a.tvSelect2.getText().toString().equals("已审核(2)"));

        tab(a.rlSelect0::performClick, "devicerepairrecord/list");
        waitFor("pending tab", () -> a.lv.getAdapter().getItemCount() == 1);
        row(a.lv, 0, R.id.btn_del).performClick();
        confirm();
        // The one pending row is the backend's own record, id 1.
        waitForRequest("devicerepairrecord/delete/1");
    }

    @Test
    public void messageOpensItsRecordInItsTab() {
        String id = record("1", "");
        signIn();
        // A bare activity serves as the screen that dealMsg starts from.
        android.app.Activity msgs = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.obrodor.JavaBean.MessageDataBean message = new com.obrodor.JavaBean.MessageDataBean();
        message.setType("4");
        message.setRecordId(Long.valueOf(id));
        message.setOperateType("1");
        // A type "4" message with operate type "1" leads to the repair list, as the next line
        // checks.
        com.obrodor.ui.menu.MenuJump.dealMsg(msgs, message);
        DeviceRepairActivity a = next(msgs, DeviceRepairActivity.class);
        waitFor("the record", () -> a.lv.getAdapter().getItemCount() == 1);
        Backend.Call list = backend.lastRequest("devicerepairrecord/list");
        assertEquals("1", list.params.get("checkStatus"));
        // The list is loaded in the audit tab and filtered to the message's record id, which is
        // why it shows one row.
        assertEquals(id, list.params.get("id"));
    }

    @Test
    public void scannedDeviceOpensTheReportWithItsDepartment() {
        DeviceRepairActivity a = open("报修维修", DeviceRepairActivity.class);
        byte[] code = "http://qr.example/device/2".getBytes();
        // Imitates the scanner's broadcast: the code text ends in device id 2 and is sent as bytes
        // together with its length.
        app().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode", code).putExtra("length", code.length));
        DeviceRepairAddActivity add = next(a, DeviceRepairAddActivity.class);
        assertEquals("空压机1号", add.tvDevice.getText().toString());
        // Device 2's name and department 4 come from the scanned device, not from any input.
        assertEquals("4", add.departmentId);
    }

    @Test
    public void reportNeedsDeviceAndItemsThenUploads() {
        DeviceRepairActivity list = open("报修维修", DeviceRepairActivity.class);
        menu(list, R.id.menu_add);
        DeviceRepairAddActivity a = next(list, DeviceRepairAddActivity.class);
        menu(a, R.id.menu_finish);
        // Finishing without a device only shows the toast.
        waitForToast("请选择设备");

        tap(a.tvDevice);
        waitFor("the device picker", () -> dialogWith(R.id.et_search) != null);
        clickText(dialogWith(R.id.et_search).findViewById(R.id.lv), "立式加工中心1号(SB0003)");
        assertEquals("立式加工中心1号(SB0003)", a.tvDevice.getText().toString());
        // Picking the device also sets its type, 3, which the problem-item load below needs.
        assertEquals("3", a.deviceTypeId);
        tap(a.tvProblem);
        waitForRequest("devicetype/getProblemItemsByTypeId/3");
        // The items are requested for type 3, and the test then sets the chosen item id directly
        // instead of picking from a dialog.
        a.problemItemId = "3";
        a.etProblemDetail.setText("刀库卡刀");
        menu(a, R.id.menu_finish);
        Backend.Call saved = waitForRequest("devicerepairrecord/save");
        assertEquals("3", saved.params.get("deviceId"));
        assertEquals("3", saved.params.get("problemItemIds"));
        assertEquals("刀库卡刀", saved.params.get("errorDetail"));
        // Department "2" comes from the picked device; the test never sets it.
        assertEquals("2", saved.params.get("departmentId"));
        waitFor("closed", a::isFinishing);

        DeviceRepairActivity again = open("报修维修", DeviceRepairActivity.class);
        // Two are pending: the held record and this new report.
        waitFor("two to repair", () -> again.tvSelect0.getText().toString().equals("待维修(2)"));
    }

    /** The record screen as the list opens it: a tap on the first row of the tab, or on that row's button. */
    private DeviceRepairEditActivity openRecord(boolean auditTab, int button) {
        DeviceRepairActivity list = open("报修维修", DeviceRepairActivity.class);
        // auditTab selects the 待审核 tab, otherwise the 待维修 tab, and the method waits for that tab's
        // list to load.
        tab((auditTab ? list.rlSelect1 : list.rlSelect0)::performClick, "devicerepairrecord/list");
        rows(list.lv);
        // A button id of 0 taps the row itself, as row() returns the whole item view for 0.
        row(list.lv, 0, button).performClick();
        return next(list, DeviceRepairEditActivity.class);
    }

    @Test
    public void requestIsEditedAndUpdated() {
        DeviceRepairEditActivity a = openRecord(false, 0);
        waitForText(a, "ZC-2019-0031");
        // The same menu item is pressed before the text changes and again after it, and only after
        // the second press is the update awaited.
        menu(a, R.id.menu_edit);
        a.etSubmitDetail.setText("主轴异响, 有振动");
        menu(a, R.id.menu_edit);
        Backend.Call sent = waitForRequest("devicerepairrecord/update");
        assertEquals("1", sent.params.get("id"));
        assertEquals("主轴异响, 有振动", sent.params.get("errorDetail"));
    }

    @Test
    public void repairedRecordIsAudited() {
        String id = record("1", "");
        DeviceRepairEditActivity a = openRecord(true, 0);
        // The record added above is the first row of the audit tab, so the screen offers 审核 for
        // it.
        assertEquals("审核", a.btnOk.getText().toString());
        tap(a.btnOk);
        confirm();
        waitForRequest("devicerepairrecord/verify/" + id);

        DeviceRepairActivity list = open("报修维修", DeviceRepairActivity.class);
        // The audited record now counts in 已审核.
        waitFor("audited", () -> list.tvSelect2.getText().toString().equals("已审核(1)"));
    }
}
