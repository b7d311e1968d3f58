package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.obrodor.R;
import com.obrodor.bean.ItemTypeBean;

import org.junit.Test;

import backend.Backend;

/** 预维护: the list (menu "预维护") in its three tabs, the maintenance form, the record and its edit. */
public class PreMaintenanceTest extends DeviceTestBase {

    /** A maintenance record (or forecast line) the way the server lists it, with its one item result. */
    private String record(String checkStatus) {
        return JSON.parseObject(backend.add("company/premaintenancerecord", "{\"deviceTypeId\":1,\"departmentId\":2,\"deviceIds\":\"1\","
                + "\"deviceNames\":\"数控车床1号\",\"deviceCodes\":\"SB0001\",\"checkStatus\":\"" + checkStatus + "\",\"formType\":1,"
                + "\"protectDateTime\":\"2024-05-07 09:00:00\",\"createUser\":{\"realName\":\"张三\"},\"createTime\":\"2024-05-07 09:00:00\","
                + "\"preDeviceResults\":[{\"id\":21,\"itemId\":31,\"passIf\":\"0\",\"dataEntity\":{\"dictValue\":\"更换滤芯\",\"dictLabel\":\"01\",\"field2\":\"1\"}}]}"))
                .getString("id");
    }

    private static View row(PreMaintenanceActivity a, int i, int id) {
        return a.lv.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private PreMaintenanceActivity list(int tab) {
        PreMaintenanceActivity a = open(PreMaintenanceActivity.class, "msg", "预维护");
        if (tab != 0) tab(() -> a.tl.getTabAt(tab).select(), "premaintenancerecord/list");
        idle();
        waitFor("rows", () -> a.lv.getAdapter().getItemCount() > 0 && a.lv.findViewHolderForAdapterPosition(0) != null);
        settle();
        return a;
    }

    @Test
    public void pendingRecordsAreDeletedAndAudited() {
        String one = record("0");
        String two = record("0");
        String three = record("0");
        PreMaintenanceActivity a = list(1);
        menu(a, R.id.menu_order);
        assertEquals("premain4VerifyConfig", nextStarted(a).getStringExtra("fieldCode"));
        assertEquals("0", backend.lastRequest("premaintenancerecord/list").params.get("checkStatus"));
        ((CheckBox) row(a, 0, R.id.cb_status)).setChecked(true);
        tap(a.btnDel);
        confirmThenReload("premaintenancerecord/list");
        waitForRequest("premaintenancerecord/delete/" + three);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2);

        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmThenReload("premaintenancerecord/list");
        waitForRequest("premaintenancerecord/verify/" + two + "," + one);
        waitFor("none left to audit", () -> a.lv.getAdapter().getItemCount() == 0);
        tab(() -> a.tl.getTabAt(2).select(), "premaintenancerecord/list");
        waitFor("both audited", () -> a.lv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void dueLineIsMaintainedWithAtLeastOneItem() {
        String line = record("0");
        PreMaintenanceActivity due = list(0);
        ((CheckBox) row(due, 0, R.id.cb_status)).setChecked(true);
        tap(due.btnPre);
        PreMaintenanceAddActivity a = next(due, PreMaintenanceAddActivity.class);
        waitForRequest("premaintenancerecord/getPreItemsByDeviceId/1");
        tap(a.btnOk);
        waitForToast("请选择至少一个预维护项目");
        assertNull(backend.lastRequest("premaintenancerecord/save"));

        ItemTypeBean item = new ItemTypeBean();
        item.setId("31");
        item.setItemId("31");
        item.setName("更换滤芯");
        item.setType("1");
        item.setCheckStatus(true);
        a.list1.clear();
        a.list1.add(item);
        a.adapter1.refreshData(a.list1);
        tap(a.btnOk);
        Backend.Call saved = waitForRequest("premaintenancerecord/save");
        assertEquals("2", saved.params.get("formType"));
        assertEquals(line, saved.params.get("lastRecordId"));
        assertEquals("2", saved.params.get("departmentId"));
        assertTrue(saved.params.get("preRecordResultsJson").contains("更换滤芯"));
    }

    @Test
    public void dueLineIsDeleted() {
        String line = record("0");
        PreMaintenanceActivity due = list(0);
        ((CheckBox) row(due, 0, R.id.cb_status)).setChecked(true);
        tap(due.btnDel);
        confirm();
        waitForRequest("prelastrecord/delete/" + line);
    }

    @Test
    public void newRecordIsListedShownAndEdited() {
        PreMaintenanceActivity board = open(PreMaintenanceActivity.class, "msg", "预维护");
        menu(board, R.id.menu_add);
        PreMaintenanceAddActivity add = next(board, PreMaintenanceAddActivity.class);
        add.list.get(0).setContentAndResult("一车间", "2");
        add.list.get(1).setContentAndResult("加工中心", "3");
        add.list.get(2).setContentAndResult("立式加工中心1号", "3");
        add.list.get(2).click(add.list.get(2));
        waitFor("the type's items", () -> add.list1.size() == 1 && "更换冷却液".equals(add.list1.get(0).getName()));
        add.list1.get(0).setCheckStatus(true);
        tap(add.btnOk);
        waitFor("saved", add::isFinishing);

        PreMaintenanceActivity pending = list(1);
        waitForText(pending, "立式加工中心1号(SB0003)");
        pending.lv.findViewHolderForAdapterPosition(0).itemView.performClick();
        PreMaintenanceInfActivity inf = next(pending, PreMaintenanceInfActivity.class);
        waitForText(inf, "更换冷却液");
        menu(inf, R.id.menu_edit);
        PreMaintenanceEditActivity a = next(inf, PreMaintenanceEditActivity.class);
        waitFor("items", () -> a.list1.size() == 1);
        a.list1.get(0).setCheckStatus(true);
        tap(a.btnOk);
        Backend.Call sent = waitForRequest("premaintenancerecord/update");
        assertEquals("1", sent.params.get("id"));
        assertTrue(sent.params.get("preRecordResultsJson").contains("更换冷却液"));
    }
}
