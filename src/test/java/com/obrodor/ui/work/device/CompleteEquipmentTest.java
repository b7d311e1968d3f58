/*
 * Robolectric tests cover 完好检查 through DeviceTestBase's backend. Inspections are seeded with a
 * checkStatus, and the tests then check the list's auditor filter on a small screen, deleting and
 * auditing by row and in bulk, the edit form of a record with no devices, a scanned device opening
 * the add form, and the add form's rules through to save, detail and update. Rows list the newest
 * record first, so position 2 of three is the first one seeded. checkStatus 0 is counted under
 * 待审核.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** 完好检查: the list (menu "完好检查"), the inspection form, the record and its edit. */
public class CompleteEquipmentTest extends DeviceTestBase {

    /** An inspection of 立式加工中心1号 as its form saves it, with the result of one item. */
    private String record(String checkStatus) {
        // Each record is saved with device 3, department 2 and one item result, so the detail and
        // edit forms have something to load.
        return JSON.parseObject(backend.add("company/completeequipmentrecord", "{\"deviceTypeId\":3,\"departmentId\":2,\"deviceIds\":\"3\","
                + "\"checkStatus\":\"" + checkStatus + "\",\"remark\":\"正常\",\"createUserId\":1,\"createTime\":\"2024-05-07 09:00:00\","
                + "\"completeRecordResults\":[{\"itemId\":311,\"check_status\":\"0\"}]}")).getString("id");
    }


    private static CompleteEquipmentActivity list() {
        // Opens the list from the menu and waits for its rows, so callers can act on them at once.
        CompleteEquipmentActivity a = open("完好检查", CompleteEquipmentActivity.class);
        rows(a.lv);
        return a;
    }

    /**
     * On a small screen its 筛选 opens with its rows and 查询 alone (no list panel); a finger scrolls to 审核人员, goes back from its
     * list and opens it again, scrolls the list to 张三 (the fourth entry), touches it (a list takes a tap once it has shown pressed)
     * and taps 查询.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void auditorFilterLeavesOutThePendingInspections() {
        record("0");
        CompleteEquipmentActivity a = list();
        assertEquals("待审核(1)", a.tvSelect1.getText().toString());
        tap(a.tvSelect);
        settle();
        Dialog search = dialogWith(R.id.btn_search);
        // The filter's rows load when the dialog opens, so none of them shows 暂无数据.
        assertNull(findText(search.getWindow().getDecorView(), "暂无数据"));
        assertFalse(search.findViewById(R.id.close_two).isShown());
        ((ScrollView) search.findViewById(R.id.ll).getParent()).scrollTo(0, 1000);
        settle();
        touch((View) findText(search.getWindow().getDecorView(), "审核人员").getParent());
        settle();
        assertFalse(search.findViewById(R.id.et_content1).isShown());
        // Going back from the list and opening it again checks that the auditor list reopens and
        // can still be used.
        touch(search.findViewById(R.id.iv_back));
        touch((View) findText(search.getWindow().getDecorView(), "审核人员").getParent());
        settle();
        ((ScrollView) search.findViewById(R.id.lv_bank).getParent()).scrollTo(0, 1000);
        settle();
        touch(findText(search.getWindow().getDecorView(), "张三"));
        // The looper is idled for the pressed-state time, because the list takes a tap only after
        // the item has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        touch(search.findViewById(R.id.btn_search));
        waitFor("none audited by him yet", () -> "待审核(0)".equals(a.tvSelect1.getText().toString()));
        // The search sends the picked auditor as auditUserIds 1, and since no record is audited by
        // him, 待审核 drops to 0.
        assertEquals("1", backend.lastRequest("completeequipmentrecord/list").params.get("auditUserIds"));
    }

    /**
     * On a small screen a finger drags the list to its last inspection (the first one made, below the first screen) and touches its
     * 删除; then the first row's 审核 and 全选 with 审核 audit the other two.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void pendingInspectionsAreDeletedAndAudited() {
        String one = record("0");
        String two = record("0");
        String three = record("0");
        CompleteEquipmentActivity a = list();
        assertEquals("待审核(3)", a.tvSelect1.getText().toString());
        waitFor("the last row", () -> a.lv.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the oldest record, one, so its delete button sends one's id.
        View del = row(a.lv, 2, R.id.btn_del);
        dragIntoSight(del);
        touch(del);
        confirmAndReload("completeequipmentrecord/list");
        waitForRequest("completeequipmentrecord/delete/" + one);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2 && a.lv.findViewHolderForAdapterPosition(0) != null);

        // After the delete, row 0 is the newest record, three, so its 审核 verifies three.
        row(a.lv, 0, R.id.btn_check).performClick();
        confirmAndReload("completeequipmentrecord/list");
        waitForRequest("completeequipmentrecord/verify/" + three);
        waitFor("one left to audit", () -> a.lv.getAdapter().getItemCount() == 1);
        // 全选 ticks the last record left, two, and 审核 verifies it, which brings 已审核 to 2.
        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmAndReload("completeequipmentrecord/list");
        waitForRequest("completeequipmentrecord/verify/" + two);
        waitFor("both audited", () -> "已审核(2)".equals(a.tvSelect2.getText().toString()));
        menu(a, R.id.menu_order);
        // The menu's order item opens the column settings with this list's fieldCode.
        assertEquals("completeEquipment4VerifyConfig", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void inspectionWithoutDevicesOpensItsEditForm() {
        // This record has no deviceIds, so its edit form has no device name, and finishing stops
        // at the device-name check.
        backend.add("company/completeequipmentrecord", "{\"deviceTypeId\":3,\"departmentId\":2,\"checkStatus\":\"0\",\"createUserId\":1,"
                + "\"createTime\":\"2024-05-07 09:00:00\",\"completeRecordResults\":[{\"itemId\":311,\"check_status\":\"0\"}]}");
        CompleteEquipmentActivity pending = list();
        row(pending.lv, 0, 0).performClick();
        CompleteEquipmentInfActivity inf = next(pending, CompleteEquipmentInfActivity.class);
        waitForText(inf, "防护罩完好");
        menu(inf, R.id.menu_edit);
        CompleteEquipmentEditActivity edit = next(inf, CompleteEquipmentEditActivity.class);
        waitForText(edit, "加工中心");
        menu(edit, R.id.menu_finish);
        waitForToast("设备名称不得为空");
    }

    @Test
    public void scannedDeviceOpensTheInspectionFormOfItsDepartment() {
        CompleteEquipmentActivity a = open("完好检查", CompleteEquipmentActivity.class);
        byte[] code = "http://qr.example/device/2".getBytes();
        // The scanner's decode broadcast carries the code bytes and their length; the open list
        // answers it by starting the add form for that device.
        app().sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode", code).putExtra("length", code.length));
        CompleteEquipmentAddActivity add = next(a, CompleteEquipmentAddActivity.class);
        // Device 2 belongs to department 4, so the form takes that department and not the user's
        // own.
        assertEquals("4", add.departmentId);
        assertEquals("2", add.deviceIds);
        waitForText(add, "设备科");
    }

    @Test
    public void newInspectionLoadsTheTypesItemsIsListedShownAndEdited() {
        CompleteEquipmentActivity board = open("完好检查", CompleteEquipmentActivity.class);
        menu(board, R.id.menu_add);
        CompleteEquipmentAddActivity a = next(board, CompleteEquipmentAddActivity.class);
        // This first call, made before any row is filled, finds no inspection items and shows the
        // toast.
        a.getDevice("2");
        waitForToast("无完好检查项目，请联系管理员添加");

        // Filling department and device type 3 and then fetching again loads that type's items.
        a.list.get(0).setContentAndResult("一车间", "2");
        a.list.get(1).setContentAndResult("加工中心", "3");
        a.getDevice("3");
        waitForText(a, "电气线路完好");
        menu(a, R.id.menu_finish);
        waitForToast("设备名称不得为空");
        // Without a device name, saving stops at the check, and no save request reaches the
        // backend.
        assertNull(backend.lastRequest("completeequipmentrecord/save"));

        a.list.get(2).setContentAndResult("立式加工中心1号", "3");
        menu(a, R.id.menu_finish);
        // The saved body names device 3 and carries the type's items as completeRecordResults,
        // with 防护罩完好 first.
        JSONObject saved = sent("completeequipmentrecord/save");
        assertEquals("3", saved.getString("deviceIds"));
        assertEquals("防护罩完好", saved.getJSONArray("completeRecordResults").getJSONObject(0).getString("name"));

        CompleteEquipmentActivity pending = list();
        assertEquals("待审核(1)", pending.tvSelect1.getText().toString());
        row(pending.lv, 0, 0).performClick();
        CompleteEquipmentInfActivity inf = next(pending, CompleteEquipmentInfActivity.class);
        waitForText(inf, "电气线路完好");
        waitForText(inf, "立式加工中心1号");
        menu(inf, R.id.menu_edit);
        CompleteEquipmentEditActivity edit = next(inf, CompleteEquipmentEditActivity.class);
        menu(edit, R.id.menu_finish);
        JSONObject sent = sent("completeequipmentrecord/update");
        // The new record is the backend's first, so the edit form updates id 1, and the device
        // stays 3.
        assertEquals("1", sent.getString("id"));
        assertEquals("3", sent.getString("deviceIds"));
    }
}
