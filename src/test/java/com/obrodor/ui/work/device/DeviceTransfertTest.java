package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;

/** 设备转移: the list (menu "设备转移"), the transfer form, the record and its edit or audit. */
public class DeviceTransfertTest extends DeviceTestBase {

    /** A transfer the way the server lists it: the device, its lines before and after, their device mappings. */
    private String transfer(String auditStatus) {
        String mapping = "{\"deviceEntity\":{\"id\":1,\"deviceName\":\"数控车床1号\"},\"lastDevice\":\"1\",\"transfered\":\"1\"}";
        return JSON.parseObject(backend.add("company/devicetransferrecord", "{\"transferDeviceId\":1,\"transferedDevice\":{\"deviceName\":\"数控车床1号\"},"
                + "\"oldDepartmentId\":2,\"newDepartmentId\":3,\"oldBeltlineId\":1,\"newBeltlineId\":2,"
                + "\"oldDepartment\":{\"id\":2,\"departmentName\":\"一车间\"},\"newDepartment\":{\"id\":3,\"departmentName\":\"二车间\"},"
                + "\"oldBeltline\":{\"id\":1,\"beltlineName\":\"一号线\"},\"newBeltline\":{\"id\":2,\"beltlineName\":\"二号线\"},\"auditStatus\":\"" + auditStatus + "\","
                + "\"lastDevice\":\"1\",\"transferingMappings\":[" + mapping + "],\"transferedMappings\":[" + mapping + "],"
                + "\"createUser\":{\"realName\":\"张三\"},\"createTime\":\"2024-05-07 09:00:00\",\"updateTime\":\"2024-05-07 09:00:00\"}")).getString("id");
    }

    private static DeviceTransfertActivity list() {
        DeviceTransfertActivity a = open(DeviceTransfertActivity.class, "msg", "设备转移");
        waitFor("rows", () -> a.lv.getAdapter().getItemCount() > 0 && a.lv.findViewHolderForAdapterPosition(0) != null);
        settle();
        return a;
    }

    private static View row(DeviceTransfertActivity a, int i, int id) {
        View item = a.lv.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    @Test
    public void pendingTransfersAreDeletedAndAudited() {
        String one = transfer("0");
        String two = transfer("0");
        String three = transfer("0");
        DeviceTransfertActivity a = list();
        menu(a, R.id.menu_order);
        assertEquals("deviceTransfer4Verify", nextStarted(a).getStringExtra("fieldCode"));
        assertEquals("0", backend.lastRequest("devicetransferrecord/appList").params.get("auditStatus"));
        row(a, 0, R.id.btn_del).performClick();
        confirmThenReload("devicetransferrecord/appList");
        waitForRequest("devicetransferrecord/delete/" + three);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2);

        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmThenReload("devicetransferrecord/appList");
        waitForRequest("devicetransferrecord/verify/" + two + "," + one);
        waitFor("none left to audit", () -> a.lv.getAdapter().getItemCount() == 0);
        tab(a.rlSelect1::performClick, "devicetransferrecord/appList");
        waitFor("both audited", () -> a.lv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void transferIsAuditedFromItsRow() {
        String id = transfer("0");
        DeviceTransfertActivity board = list();
        row(board, 0, R.id.btn_check).performClick();
        DeviceTransfertEditActivity a = next(board, DeviceTransfertEditActivity.class);
        waitFor("loaded", () -> a.listNew.size() == 1);
        tap(a.btnOk);
        JSONObject sent = sent("devicetransferrecord/verify1");
        assertEquals(id, sent.getString("id"));
        assertEquals("数控车床1号", sent.getJSONArray("transferedMappings").getJSONObject(0).getJSONObject("deviceEntity").getString("deviceName"));
    }

    @Test
    public void transferIsShownAndEdited() {
        String id = transfer("0");
        DeviceTransfertActivity board = list();
        row(board, 0, 0).performClick();
        DeviceTransFertInfActivity inf = next(board, DeviceTransFertInfActivity.class);
        waitForText(inf, "数控车床1号");
        menu(inf, R.id.menu_edit);
        DeviceTransfertEditActivity a = next(inf, DeviceTransfertEditActivity.class);
        waitFor("loaded", () -> a.listNew.size() == 1);
        tap(a.btnOk);
        assertEquals(id, sent("devicetransferrecord/update").getString("id"));
    }

    /** A line's device binding (devicebeltlinemapping) with its devices, as the bind queries answer it. */
    private void binding(int line, int device, String deviceName) {
        backend.add("company/devicebeltlinemapping", "{\"deviceId\":" + device + ",\"beltlineId\":" + line + ",\"mappingId\":\"1" + line + "\","
                + "\"beltline\":{\"id\":" + line + ",\"beltlineName\":\"" + line + "号线\"},"
                + "\"devices\":[{\"deviceEntity\":{\"id\":" + device + ",\"deviceName\":\"" + deviceName + "\"},\"lastDevice\":\"1\"}]}");
    }

    @Test
    public void newTransferMovesTheDeviceToAnotherLine() {
        binding(1, 1, "数控车床1号");
        binding(2, 2, "空压机1号");
        DeviceTransfertActivity board = open(DeviceTransfertActivity.class, "msg", "设备转移");
        menu(board, R.id.menu_add);
        DeviceTransfertAddActivity a = next(board, DeviceTransfertAddActivity.class);
        a.list.get(1).setContentAndResult("数控车床1号", "1");
        a.list.get(1).click(a.list.get(1));
        waitFor("the device's row of its line", () -> a.dto != null);
        assertEquals("1", a.list.get(2).getResult());
        a.list.get(4).setContentAndResult("二车间", "3");
        a.list.get(5).setContentAndResult("1号线", "1");
        a.list.get(5).click(a.list.get(5));
        waitForToast("同一产线不得选择！");

        a.list.get(5).setContentAndResult("2号线", "2");
        a.list.get(5).click(a.list.get(5));
        waitFor("the new line's devices", () -> a.listNew.size() == 2);
        tap(a.btnOk);
        JSONObject saved = sent("devicetransferrecord/save");
        assertEquals("1", saved.getString("transferDeviceId"));
        assertEquals("2", saved.getString("newBeltlineId"));
        assertEquals("11", saved.getString("oldMappingId"));
        assertEquals("12", saved.getString("newMappingId"));
        assertEquals("1", saved.getJSONArray("transferedMappings").getJSONObject(1).getJSONObject("deviceEntity").getString("id"));
    }

    @Test
    public void newTransferNeedsADevice() {
        DeviceTransfertActivity board = open(DeviceTransfertActivity.class, "msg", "设备转移");
        menu(board, R.id.menu_add);
        DeviceTransfertAddActivity a = next(board, DeviceTransfertAddActivity.class);
        tap(a.btnOk);
        waitForToast("转移设备名称不得为空");
        assertNull(backend.lastRequest("devicetransferrecord/save"));
    }
}
