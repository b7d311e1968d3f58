/*
 * These tests cover the device screens reached through the company chooser, which is the path
 * devices() takes. They exercise list actions on a small screen, filtering by type, model and
 * department, adding with a check on the order of the dates, and editing, including a confirmation
 * before a department change and the clearing of a model. The chosen company's list starts with
 * three devices, shown in the order 3, 2, 1, and the tests find devices by their shown names.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.R;
import com.obrodor.Util.TimeUtil;
import backend.Backend;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Map;

/** 设备信息: the device list (menu "设备信息"), its add screen, and the edit screen that a device's detail opens. */
public class DeviceTest extends DeviceTestBase {

    /** The menu 设备信息: the company chooser, then the company's devices. */
    static DeviceActivity devices() {
        // Picks the company by the name shown in the chooser, then builds the device list that the
        // choice starts.
        com.obrodor.ui.work.choose.CompanyActivity companies = open("设备信息", com.obrodor.ui.work.choose.CompanyActivity.class);
        clickText(companies, "华东精密机械有限公司");
        return next(companies, DeviceActivity.class);
    }

    /**
     * On a small screen a user opens a device's 设备履历, drags the list with a finger down to its last device (数控车床1号) and touches
     * its 设备转移 (the transfer form opens for it), prints all the devices' codes, deletes one and opens the column settings.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void listDeletesPrintsAndOpensHistoryAndTransfer() {
        DeviceActivity a = devices();
        waitForText(a, "立式加工中心1号（SB0003）");

        a.lv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_resume).performClick();
        // The first row is device 3, so the history page opens with id=3.
        assertTrue(nextStarted(a).getStringExtra("url").endsWith("/h5/html/deviceRecord/index.html?id=3&app=1"));
        waitFor("three devices", () -> a.lv.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder last = a.lv.findViewHolderForAdapterPosition(2);
        assertNotNull("the last device is laid out", last);
        // On the 320×470 dp screen the third row is off-screen, so it is dragged up before its
        // transfer button is touched.
        dragIntoSight(last.itemView.findViewById(R.id.btn_device_trans));
        touch(last.itemView.findViewById(R.id.btn_device_trans));
        Intent trans = nextStarted(a);
        assertEquals(DeviceTransfertAddActivity.class.getName(), trans.getComponent().getClassName());
        // The transfer form gets id "1", the last device in the list.
        assertEquals("1", trans.getStringExtra("id"));

        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        Intent print = nextStarted(a);
        // With all rows ticked, the ids go out comma-joined in list order, "3,2,1".
        assertEquals("3,2,1", print.getStringExtra("ids"));
        assertTrue(print.getStringExtra("url").endsWith("company/device/batchCreateQRcode/v2/"));

        a.lv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_del).performClick();
        confirm();
        // Row 0 is device 3.
        waitForRequest("device/v2/delete/3");
        waitFor("two devices", () -> a.lv.getAdapter().getItemCount() == 2);
        menu(a, R.id.menu_order);
        assertEquals("deviceConfig4App", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void listIsFilteredByType() {
        DeviceActivity a = devices();
        tap(a.tvSelect);
        // Entry 1 of dialogList holds the type choices, which load asynchronously until all three
        // are there.
        waitFor("the types to choose from", () -> a.dialogList.get(1).getListItem().size() == 3);
        android.view.View filter = dialogWith(R.id.btn_search).getWindow().getDecorView();
        android.view.View row = waitForText(filter, "设备类别");
        while (row.findViewById(R.id.tv_content) == null) row = (android.view.View) row.getParent();
        tap(row.findViewById(R.id.tv_content));
        clickText(filter, "数控机床");
        // Counting requests first makes the wait need one more list request than before, so an
        // earlier load cannot satisfy it.
        int before = requestCount("company/device/list");
        tap(filter.findViewById(R.id.btn_search));
        waitForRequests("company/device/list", before + 1);
        // 数控机床 is sent as type "1".
        assertEquals("1", backend.lastRequest("company/device/list").params.get("deviceType"));
    }

    @Test
    public void modelFilterLeavesOutTheDevicesOfOtherModels() {
        DeviceActivity a = devices();
        waitFor("the company's devices", () -> a.lv.getAdapter().getItemCount() == 3);
        search(a, a.tvSelect, "deviceMode", "2");
        // Model "2" keeps only one of the three devices, which the next line identifies as 空压机1号.
        waitFor("the GA37 alone", () -> a.lv.getAdapter().getItemCount() == 1);
        waitForText(a, "空压机1号（SB0002）");
        tap(a.tvSelect);
        android.app.Dialog filter = dialogWith(R.id.btn_search);
        openRow(filter, "部门名称");
        // Picks the company at the top of the department tree while the model filter stays set.
        clickText(filter.getWindow().getDecorView(), "华东精密机械有限公司");
        reloads("company/device/list", () -> tap(filter.findViewById(R.id.btn_search)));
        settle();
        // The count of 1 shows that the company-level filter takes in devices of departments below
        // it.
        assertEquals("the company (top of the tree) takes in 设备科's GA37", 1, a.lv.getAdapter().getItemCount());
    }

    @Test
    public void addChecksTheDatesAndSaves() {
        DeviceActivity list = devices();
        menu(list, R.id.menu_add);
        DeviceAddActivity a = next(list, DeviceAddActivity.class);
        // The form keeps its rows in the private field otherViewMap, keyed by submit name, so
        // reflection is used to reach it.
        Map<String, AddViewBean> rows = org.robolectric.util.ReflectionHelpers.getField(a, "otherViewMap");
        // The device code is generated by a load, so the test waits until it is filled.
        waitFor("number", () -> !rows.get("deviceCode").getValue().isEmpty());
        rows.get("deviceName").etContent.setText("数控车床2号");
        rows.get("departmentId").setContentAndValue("一车间", "2");
        rows.get("deviceType").setContentAndValue("数控机床", "1");
        LocalDate today = LocalDate.parse(TimeUtil.getNowYearMonthDay());
        String made = today.minusDays(60).toString();
        // Dates are set relative to today: manufacture 60 days ago, and installation (next line)
        // 90 days ago, before manufacture.
        rows.get("productTime").setContentAndValue(made, made);
        rows.get("installTime").setContentAndValue(today.minusDays(90).toString(), today.minusDays(90).toString());
        tap(a.btnSubmit);
        waitForToast("安装日期不能早于生产日期");
        assertNull(backend.lastRequest("device/save"));

        // Installation 30 days ago now falls after manufacture, so the save goes through.
        rows.get("installTime").setContentAndValue(today.minusDays(30).toString(), today.minusDays(30).toString());
        tap(a.btnSubmit);
        Backend.Call saved = waitForRequest("company/device/save");
        assertEquals("数控车床2号", saved.params.get("deviceName"));
        assertEquals("2", saved.params.get("departmentId"));
        // Status "0" is sent without ever being set.
        assertEquals("0", saved.params.get("deviceStatus"));
        // The sent code is the one the form generated.
        assertEquals(rows.get("deviceCode").getValue(), saved.params.get("deviceCode"));
        DeviceActivity again = devices();
        again.etSearch.setText("数控车床2号");
        waitFor("the new device alone", () -> again.lv.getAdapter().getItemCount() == 1);
        // The new device shows its type in the list.
        waitForText(again, "数控机床");
    }

    @Test
    public void editAsksBeforeMovingABoundDeviceToAnotherDepartment() {
        DeviceActivity list = devices();
        list.etSearch.setText("数控车床1号");
        waitFor("the device", () -> list.lv.getAdapter().getItemCount() == 1);
        rows(list.lv);
        row(list.lv, 0, 0).performClick();
        com.obrodor.ui.work.base.DeviceInfActivity inf = next(list, com.obrodor.ui.work.base.DeviceInfActivity.class);
        waitForText(inf, "数控车床1号");
        menu(inf, R.id.menu_edit);
        DeviceEditActivity a = next(inf, DeviceEditActivity.class);
        Map<String, AddViewBean> rows = org.robolectric.util.ReflectionHelpers.getField(a, "otherViewMap");
        // Moving the device from its department to department "3" is what brings up the
        // confirmation.
        rows.get("departmentId").setContentAndValue("二车间", "3");
        tap(a.btnSubmit);
        // No update is sent before the confirmation is answered.
        assertEquals(0, requestCount("company/device/update"));
        confirm();
        Backend.Call sent = waitForRequest("company/device/update");
        assertEquals("1", sent.params.get("id"));
        assertEquals("3", sent.params.get("departmentId"));
    }

    @Test
    public void editOpensWithTheModelAndKeepsItCleared() {
        DeviceActivity list = devices();
        list.etSearch.setText("空压机1号");
        waitFor("the device", () -> list.lv.getAdapter().getItemCount() == 1);
        waitForText(list, "GA37");
        rows(list.lv);
        row(list.lv, 0, 0).performClick();
        com.obrodor.ui.work.base.DeviceInfActivity inf = next(list, com.obrodor.ui.work.base.DeviceInfActivity.class);
        menu(inf, R.id.menu_edit);
        DeviceEditActivity a = next(inf, DeviceEditActivity.class);
        Map<String, AddViewBean> rows = org.robolectric.util.ReflectionHelpers.getField(a, "otherViewMap");
        // The form opens with the device's model "2" already set.
        assertEquals("2", rows.get("deviceMode").getValue());
        tap(rows.get("deviceMode").getIv_clear());
        tap(a.btnSubmit);
        // Clearing the model sends an empty string for it.
        assertEquals("", waitForRequest("company/device/update").params.get("deviceMode"));
        DeviceActivity again = devices();
        again.etSearch.setText("空压机1号");
        waitForText(again, "空压机");
        // findText returns null because GA37 is no longer shown for the device.
        assertNull(findText(again.getWindow().getDecorView(), "GA37"));
    }
}
