/*
 * Drives the 预维护 screens. Tab 0 lists lines due for maintenance, tab 1 records waiting for audit
 * and tab 2 audited ones, each tab label carrying its count. Tests seed records with record() or
 * backend.add, open a tab through list(), and then follow the user into the add form, the detail
 * and the edit, checking the requests the app sent. Two tests first pass through the 设备类别 and
 * device screens, so a type's maintenance items can be followed from where they are set to the
 * form that offers them.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Backend;

/** 预维护: the list (menu "预维护") in its three tabs, the maintenance form, the record and its edit. */
public class PreMaintenanceTest extends DeviceTestBase {

    /** A maintenance record (or forecast line) of 数控车床1号 as its form saves it, with its one item result. */
    private String record(String checkStatus) {
        // checkStatus "0" lists the record under 待审核. The results JSON is a string inside the
        // body, hence the doubled escaping, and it names item 1 as the only result.
        return JSON.parseObject(backend.add("company/premaintenancerecord", "{\"deviceTypeId\":1,\"departmentId\":2,\"deviceIds\":\"1\","
                + "\"checkStatus\":\"" + checkStatus + "\",\"formType\":1,\"protectDateTime\":\"2024-05-07 09:00:00\",\"createUserId\":1,"
                + "\"createTime\":\"2024-05-07 09:00:00\",\"preRecordResultsJson\":\"[{\\\"itemId\\\":1,\\\"passIf\\\":\\\"0\\\"}]\"}"))
                .getString("id");
    }


    /** The id of the stored record of the collection whose field holds the value. */
    private String idOf(String col, String field, String value) {
        // Scans every stored record of the collection and returns the id of the first one whose
        // field equals the value, or null when none matches. The tests use it to learn ids the
        // backend assigned on save.
        for (JSONObject r : JSON.parseArray(backend.records(col), JSONObject.class)) if (value.equals(r.getString(field))) return r.getString("id");
        return null;
    }

    private PreMaintenanceActivity list(int tab) {
        PreMaintenanceActivity a = open("预维护", PreMaintenanceActivity.class);
        // Tab 0 is the one the screen opens on, so only the other tabs need a select and a wait
        // for the list request that select triggers.
        if (tab != 0) tab(() -> a.tl.getTabAt(tab).select(), "premaintenancerecord/list");
        idle();
        // Callers read view holders right after this, so the list is left idle and its rows laid
        // out first.
        rows(a.lv);
        return a;
    }

    @Test
    public void itemFilterListsTheRecordsOfThatItem() {
        record("0");
        // This second pending record has item 2 as its one result, so the item filter can tell the
        // two records apart.
        backend.add("company/premaintenancerecord", "{\"deviceTypeId\":1,\"departmentId\":2,\"deviceIds\":\"1\",\"checkStatus\":\"0\",\"formType\":1,"
                + "\"protectDateTime\":\"2024-05-08 09:00:00\",\"createUserId\":1,\"preRecordResultsJson\":\"[{\\\"itemId\\\":2,\\\"passIf\\\":\\\"0\\\"}]\"}");
        PreMaintenanceActivity a = list(1);
        waitFor("both pending", () -> "待审核(2)".equals(a.tl.getTabAt(1).getText().toString()));
        // Filtering by itemIds 2 also changes the tab count, from 待审核(2) to 待审核(1).
        search(a, a.tvSelect, "itemIds", "2");
        waitFor("the record of that item", () -> "待审核(1)".equals(a.tl.getTabAt(1).getText().toString()));
        waitFor("its row alone", () -> a.lv.getAdapter().getItemCount() == 1);
    }

    /**
     * On a phone a user drags the pending list with a finger down to its last record (the oldest), ticks it with a touch and deletes
     * it, then audits the other two at once; they move to 已审核.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pendingRecordsAreDeletedAndAudited() {
        String one = record("0");
        String two = record("0");
        String three = record("0");
        PreMaintenanceActivity a = list(1);
        menu(a, R.id.menu_order);
        assertEquals("premain4VerifyConfig", nextStarted(a).getStringExtra("fieldCode"));
        assertEquals("0", backend.lastRequest("premaintenancerecord/list").params.get("checkStatus"));
        // Rows come newest first, so position 2 is the record made first and the delete sends one.
        RecyclerView.ViewHolder last = a.lv.findViewHolderForAdapterPosition(2);
        assertNotNull("the last record is laid out", last);
        // On a 360x640 screen the third row's check box may be out of sight. It is dragged into
        // view, ticked by touch, and btnDel then deletes the ticked rows.
        dragIntoSight(last.itemView.findViewById(R.id.cb_status));
        touch(last.itemView.findViewById(R.id.cb_status));
        tap(a.btnDel);
        confirmAndReload("premaintenancerecord/list");
        waitForRequest("premaintenancerecord/delete/" + one);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2);

        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmAndReload("premaintenancerecord/list");
        // The batch audit joins the remaining ids in list order: three, then two.
        waitForRequest("premaintenancerecord/verify/" + three + "," + two);
        waitFor("none left to audit", () -> a.lv.getAdapter().getItemCount() == 0);
        // The 已审核 count updates before that tab is opened.
        waitFor("counted", () -> "已审核(2)".equals(a.tl.getTabAt(2).getText().toString()));
        tab(() -> a.tl.getTabAt(2).select(), "premaintenancerecord/list");
        waitFor("both audited", () -> a.lv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void dueLineIsMaintainedWithAtLeastOneItem() {
        PreMaintenanceActivity due = list(0);
        // The due tab shows one line for 数控车床1号, with the device code in parentheses.
        waitForText(due, "数控车床1号(SB0001)");
        waitFor("counted", () -> "待维护(1)".equals(due.tl.getTabAt(0).getText().toString()));
        ((CheckBox) row(due.lv, 0, R.id.cb_status)).setChecked(true);
        tap(due.btnPre);
        PreMaintenanceAddActivity a = next(due, PreMaintenanceAddActivity.class);
        waitForRequest("premaintenancerecord/getPreItemsByDeviceId/1");
        // The form loads the device's items by device id. Two come back, and the first one, the
        // due line's own item, starts ticked.
        waitFor("the device's items, the line's own ticked", () -> a.list1.size() == 2 && a.list1.get(0).getCheckStatus());
        a.list1.get(0).setCheckStatus(false);
        tap(a.btnOk);
        // With every item unticked, the form refuses to save.
        waitForToast("请选择至少一个预维护项目");
        assertNull(backend.lastRequest("premaintenancerecord/save"));

        a.list1.get(1).setCheckStatus(true);
        tap(a.btnOk);
        Backend.Call saved = waitForRequest("premaintenancerecord/save");
        assertEquals("2", saved.params.get("formType"));
        // The due line's own item was left unticked, so the save names no lastRecordId and the
        // line is kept.
        assertNull("the line keeps its item, so it is not deleted", saved.params.get("lastRecordId"));
        assertEquals("2", saved.params.get("departmentId"));
        assertTrue(saved.params.get("preRecordResultsJson").contains("导轨清洁"));
    }

    @Test
    public void dueLineOfAnEditedTypeHasTheTypesItems() {
        DeviceTypeActivity types = open("设备类别", DeviceTypeActivity.class);
        types.etSearch.setText("数控");
        waitFor("one row", () -> types.lv.getAdapter().getItemCount() == 1);
        clickText(types, "数控机床（SBLB0001）");
        DeviceTypeInfActivity inf = next(types, DeviceTypeInfActivity.class);
        waitForText(inf, "导轨清洁");
        menu(inf, R.id.menu_edit);
        DeviceTypeEditActivity edit = next(inf, DeviceTypeEditActivity.class);
        waitFor("loaded", () -> edit.checkItemInput != null && "数控机床".equals(edit.deviceTypeNameInput.getResult()));
        // This replaces the type's check items with 导轨润滑 alone.
        edit.checkItemInput.setContentAndResult("导轨润滑", "302");
        tap(edit.btnOk);
        waitForRequest("devicetype/update");
        waitFor("saved", edit::isFinishing);

        PreMaintenanceActivity due = list(0);
        ((CheckBox) row(due.lv, 0, R.id.cb_status)).setChecked(true);
        tap(due.btnPre);
        PreMaintenanceAddActivity a = next(due, PreMaintenanceAddActivity.class);
        waitForRequest("premaintenancerecord/getPreItemsByDeviceId/1");
        // The due form still offers 主轴润滑 and 导轨清洁, so changing the check items left the
        // maintenance items as they were.
        waitFor("the type's items", () -> a.list1.size() == 2 && "主轴润滑".equals(a.list1.get(0).getName()) && "导轨清洁".equals(a.list1.get(1).getName()));
    }

    @Test
    public void dueLineIsDeleted() {
        PreMaintenanceActivity due = list(0);
        ((CheckBox) row(due.lv, 0, R.id.cb_status)).setChecked(true);
        tap(due.btnDel);
        confirmAndReload("premaintenancerecord/listShould");
        // Deleting a due line removes its prelastrecord entry by id rather than a
        // premaintenancerecord, then reloads listShould.
        waitForRequest("prelastrecord/delete/1");
        waitFor("none due", () -> due.lv.getAdapter().getItemCount() == 0);
        waitFor("counted", () -> "待维护(0)".equals(due.tl.getTabAt(0).getText().toString()));
    }

    @Test
    public void aDeviceOfATypeMadeInTheAppHasTheTypesItems() {
        DeviceTypeActivity types = open("设备类别", DeviceTypeActivity.class);
        menu(types, R.id.menu_add);
        DeviceTypeAddActivity type = next(types, DeviceTypeAddActivity.class);
        ((EditText) type.deviceTypeNameInput.getView()).setText("电火花成型机");
        // The new type gets 主轴润滑 as its one maintenance item.
        type.preMaintenanceProjectInput.setContentAndResult("主轴润滑", "1");
        tap(type.btnOk);
        assertEquals("the form's own 设备类型 row", "13038", sent("devicetype/save").getString("deviceTypeId"));
        waitFor("saved", type::isFinishing);
        // The backend assigns the type's id, so the test reads it back from the store by name.
        String typeId = idOf("company/devicetype", "deviceTypeName", "电火花成型机");
        DeviceActivity devices = DeviceTest.devices();
        menu(devices, R.id.menu_add);
        DeviceAddActivity d = next(devices, DeviceAddActivity.class);
        // The device form keeps its rows in a private map keyed by field name, which the test
        // reaches by reflection.
        Map<String, AddViewBean> rows = ReflectionHelpers.getField(d, "otherViewMap");
        // The test waits for the generated device code before filling in the rest of the form.
        waitFor("number", () -> !rows.get("deviceCode").getValue().isEmpty());
        rows.get("deviceName").etContent.setText("电火花机1号");
        rows.get("departmentId").setContentAndValue("一车间", "2");
        rows.get("deviceType").setContentAndValue("电火花成型机", typeId);
        tap(d.btnSubmit);
        waitForRequest("company/device/save");
        String device = idOf("company/device", "deviceName", "电火花机1号");

        PreMaintenanceActivity board = open("预维护", PreMaintenanceActivity.class);
        menu(board, R.id.menu_add);
        PreMaintenanceAddActivity add = next(board, PreMaintenanceAddActivity.class);
        // Form rows by index: 0 is the department, 1 the type and 2 the device. Clicking the
        // device row loads that device's items.
        add.list.get(0).setContentAndResult("一车间", "2");
        add.list.get(1).setContentAndResult("电火花成型机", typeId);
        add.list.get(2).setContentAndResult("电火花机1号", device);
        add.list.get(2).click(add.list.get(2));
        waitForRequest("premaintenancerecord/getPreItemsByDeviceId/" + device);
        // Only the new type's one item is offered for the new device.
        waitFor("the type's item", () -> add.list1.size() == 1 && "主轴润滑".equals(add.list1.get(0).getName()));
        add.list1.get(0).setCheckStatus(true);
        tap(add.btnOk);
        assertTrue(waitForRequest("premaintenancerecord/save").params.get("preRecordResultsJson").contains("主轴润滑"));
    }

    @Test
    public void newRecordIsListedShownAndEdited() {
        PreMaintenanceActivity board = open("预维护", PreMaintenanceActivity.class);
        menu(board, R.id.menu_add);
        PreMaintenanceAddActivity add = next(board, PreMaintenanceAddActivity.class);
        add.list.get(0).setContentAndResult("一车间", "2");
        add.list.get(1).setContentAndResult("加工中心", "3");
        add.list.get(2).setContentAndResult("立式加工中心1号", "3");
        add.list.get(2).click(add.list.get(2));
        // Type 加工中心 offers a single item, 更换冷却液.
        waitFor("the type's items", () -> add.list1.size() == 1 && "更换冷却液".equals(add.list1.get(0).getName()));
        add.list1.get(0).setCheckStatus(true);
        tap(add.btnOk);
        waitFor("saved", add::isFinishing);

        PreMaintenanceActivity pending = list(1);
        waitForText(pending, "立式加工中心1号(SB0003)");
        waitFor("counted", () -> "待审核(1)".equals(pending.tl.getTabAt(1).getText().toString()));
        pending.lv.findViewHolderForAdapterPosition(0).itemView.performClick();
        PreMaintenanceInfActivity inf = next(pending, PreMaintenanceInfActivity.class);
        waitForText(inf, "更换冷却液");
        menu(inf, R.id.menu_edit);
        PreMaintenanceEditActivity a = next(inf, PreMaintenanceEditActivity.class);
        waitFor("items", () -> a.list1.size() == 1);
        a.list1.get(0).setCheckStatus(true);
        tap(a.btnOk);
        Backend.Call sent = waitForRequest("premaintenancerecord/update");
        // The update names the record saved above, which is expected under id "1".
        assertEquals("1", sent.params.get("id"));
        assertTrue(sent.params.get("preRecordResultsJson").contains("更换冷却液"));
    }
}
