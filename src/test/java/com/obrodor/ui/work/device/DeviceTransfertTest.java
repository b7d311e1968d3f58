/*
 * Drives the 设备转移 screens against the test backend. Each test seeds transfer records through
 * backend.add, opens the list by its menu label, and follows the user through the list, the add
 * form, the detail and the audit or edit form. Assertions read the screens and also the requests
 * the app sent, through backend.lastRequest, sent and waitForRequest. A test therefore checks both
 * what was shown and what reached the server. The pending tab is the one shown when the list
 * opens, and the audited tab is reached through rlSelect1.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** 设备转移: the list (menu "设备转移"), the transfer form, the record and its edit or audit. */
public class DeviceTransfertTest extends DeviceTestBase {

    /** A transfer as its form saves it: the device, its lines before and after, their device mappings. */
    private String transfer(String auditStatus) {
        // The same mapping goes into both the before and after arrays, so an opened transfer lists
        // exactly one device on its new line, which is what the listNew.size() == 1 waits below
        // expect.
        String mapping = "{\"deviceEntity\":{\"id\":1,\"deviceName\":\"数控车床1号\"},\"lastDevice\":\"1\",\"transfered\":\"1\"}";
        // backend.add answers with the stored record as JSON, and its id is what the later delete,
        // verify and update paths end with. auditStatus "0" puts the record in the pending tab,
        // since the appList request filters on that value.
        return JSON.parseObject(backend.add("company/devicetransferrecord", "{\"transferDeviceId\":1,"
                + "\"oldDepartmentId\":2,\"newDepartmentId\":3,\"oldBeltlineId\":1,\"newBeltlineId\":2,\"auditStatus\":\"" + auditStatus + "\","
                + "\"lastDevice\":\"1\",\"transferingMappings\":[" + mapping + "],\"transferedMappings\":[" + mapping + "],"
                + "\"createTime\":\"2024-05-07 09:00:00\",\"updateTime\":\"2024-05-07 09:00:00\"}")).getString("id");
    }

    /**
     * Opens the list the way a user does, from its menu label, and runs rows on it before
     * returning, because callers fetch view holders by position right afterwards.
     */
    private static DeviceTransfertActivity list() {
        DeviceTransfertActivity a = open("设备转移", DeviceTransfertActivity.class);
        rows(a.lv);
        return a;
    }


    /**
     * On a small screen a user drags the pending list with a finger down to its last transfer (the oldest) and touches its 删除, then
     * audits the other two at once; they move to 已审核.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void pendingTransfersAreDeletedAndAudited() {
        String one = transfer("0");
        String two = transfer("0");
        String three = transfer("0");
        DeviceTransfertActivity a = list();
        menu(a, R.id.menu_order);
        // The column setting for this list is chosen by the fieldCode passed to the screen that
        // menu_order starts.
        assertEquals("deviceTransfer4Verify", nextStarted(a).getStringExtra("fieldCode"));
        assertEquals("0", backend.lastRequest("devicetransferrecord/appList").params.get("auditStatus"));
        // Rows come newest first. Of the three seeded transfers, position 2 holds the first one
        // made, so its delete sends the id named one.
        RecyclerView.ViewHolder last = a.lv.findViewHolderForAdapterPosition(2);
        assertNotNull("the last transfer is laid out", last);
        // At 320x470 dp the third row's 删除 can sit below the visible area, so it is dragged into
        // sight before the touch lands on it.
        dragIntoSight(last.itemView.findViewById(R.id.btn_del));
        touch(last.itemView.findViewById(R.id.btn_del));
        confirmAndReload("devicetransferrecord/appList");
        waitForRequest("devicetransferrecord/delete/" + one);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2);

        // With the select-all box ticked, the batch audit sends the remaining ids in list order,
        // newest first: three, then two, joined by a comma in one verify path.
        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmAndReload("devicetransferrecord/appList");
        waitForRequest("devicetransferrecord/verify/" + three + "," + two);
        waitFor("none left to audit", () -> a.lv.getAdapter().getItemCount() == 0);
        // The audited pair only shows once the 已审核 tab has made its own appList request.
        tab(a.rlSelect1::performClick, "devicetransferrecord/appList");
        waitFor("both audited", () -> a.lv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void transferIsAuditedFromItsRow() {
        String id = transfer("0");
        DeviceTransfertActivity board = list();
        // The row's btn_check opens the edit form for auditing, which sends verify1 on 确定 rather
        // than update.
        row(board.lv, 0, R.id.btn_check).performClick();
        DeviceTransfertEditActivity a = next(board, DeviceTransfertEditActivity.class);
        // btnOk is pressed only after the after-line mappings have loaded, since verify1 carries
        // them as transferedMappings.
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
        // Clicking the row itself, not one of its buttons, opens the detail screen. Editing from
        // there sends update, unlike the audit path in the test above.
        row(board.lv, 0, 0).performClick();
        DeviceTransFertInfActivity inf = next(board, DeviceTransFertInfActivity.class);
        waitForText(inf, "数控车床1号");
        menu(inf, R.id.menu_edit);
        DeviceTransfertEditActivity a = next(inf, DeviceTransfertEditActivity.class);
        waitFor("loaded", () -> a.listNew.size() == 1);
        tap(a.btnOk);
        assertEquals(id, sent("devicetransferrecord/update").getString("id"));
    }

    /** A device on a line, then one on none: the old line is emptied, and a new line for that device asks for its mapping. */
    @Test
    public void deviceOnNoLineHasNoOldLine() {
        // This device is stored with a department but no line, so picking it after a device that
        // has a line must clear the old-line field.
        String id = JSON.parseObject(backend.add("company/device", "{\"deviceName\":\"磨床1号\",\"departmentId\":2,\"companyId\":1}")).getString("id");
        DeviceTransfertActivity board = open("设备转移", DeviceTransfertActivity.class);
        menu(board, R.id.menu_add);
        DeviceTransfertAddActivity a = next(board, DeviceTransfertAddActivity.class);
        // Form rows by index: 1 is the device, 2 its current line, 4 the new department and 5 the
        // new line.
        a.list.get(1).setContentAndResult("数控车床1号", "1");
        reloads("queryBindInfosByDeviceId", () -> a.list.get(1).click(a.list.get(1)));
        a.list.get(1).setContentAndResult("磨床1号", id);
        // After the switch, the bind lookup runs again and finds no line. Row 2's result therefore
        // becomes null instead of keeping the line of 数控车床1号.
        reloads("queryBindInfosByDeviceId", () -> a.list.get(1).click(a.list.get(1)));
        assertNull(a.list.get(2).getResult());
        a.list.get(5).setContentAndResult("二号线", "2");
        // With no old line there is no mapping for the device, so choosing a new line is refused
        // with the toast below.
        a.list.get(5).click(a.list.get(5));
        waitForToast("设备的对应关系不得为空！");
    }

    @Test
    public void newTransferMovesTheDeviceToAnotherLineAndIsListedShownAndAudited() {
        DeviceTransfertActivity board = open("设备转移", DeviceTransfertActivity.class);
        menu(board, R.id.menu_add);
        DeviceTransfertAddActivity a = next(board, DeviceTransfertAddActivity.class);
        // Saving with nothing picked stops at the device name and sends no save request.
        tap(a.btnOk);
        waitForToast("转移设备名称不得为空");
        assertNull(backend.lastRequest("devicetransferrecord/save"));
        a.list.get(1).setContentAndResult("立式加工中心1号", "3");
        a.list.get(1).click(a.list.get(1));
        waitFor("立式加工中心1号's row of its line", () -> a.dto != null);
        assertEquals("1", a.list.get(2).getResult());
        a.list.get(1).setContentAndResult("数控车床1号", "1");
        a.list.get(1).click(a.list.get(1));
        waitFor("the device's row of its line", () -> a.dto != null);
        assertEquals("1", a.list.get(2).getResult());
        a.list.get(4).setContentAndResult("二车间", "3");
        a.list.get(5).setContentAndResult("一号线", "1");
        a.list.get(5).click(a.list.get(5));
        waitForToast("同一产线不得选择！");

        a.list.get(5).setContentAndResult("二号线", "2");
        a.list.get(5).click(a.list.get(5));
        waitFor("the new line's devices", () -> a.listNew.size() == 2);
        tap(a.btnOk);
        JSONObject saved = sent("devicetransferrecord/save");
        assertEquals("1", saved.getString("transferDeviceId"));
        assertEquals("2", saved.getString("newBeltlineId"));
        assertEquals("1", saved.getString("oldMappingId"));
        assertEquals("2", saved.getString("newMappingId"));
        assertEquals("1", saved.getJSONArray("transferedMappings").getJSONObject(1).getJSONObject("deviceEntity").getString("id"));
        waitFor("saved", a::isFinishing);

        DeviceTransfertActivity pending = list();
        // The new transfer lands in the pending tab, whose label carries the count.
        assertEquals("待审核(1)", pending.tvSelect0.getText().toString());
        row(pending.lv, 0, 0).performClick();
        DeviceTransFertInfActivity inf = next(pending, DeviceTransFertInfActivity.class);
        waitForText(inf, "一车间");
        waitForText(inf, "二号线");
        row(pending.lv, 0, R.id.btn_check).performClick();
        DeviceTransfertEditActivity audit = next(pending, DeviceTransfertEditActivity.class);
        waitFor("loaded", () -> audit.listNew.size() == 2);
        // Flips the sw_count switch on the second row of the after-line list in the audit form
        // before approving.
        tap(row(audit.textEntryView2.findViewById(R.id.rv), 1, R.id.sw_count));
        tap(audit.btnOk);
        assertEquals("1", sent("devicetransferrecord/verify1").getString("id"));
        waitFor("audited", audit::isFinishing);
        DeviceTransfertActivity again = open("设备转移", DeviceTransfertActivity.class);
        // The audit moves the record to the 已审核 tab, and the count label changes once the reopened
        // list has loaded.
        waitFor("moved to audited", () -> "已审核(1)".equals(again.tvSelect1.getText().toString()));
        tab(again.rlSelect1::performClick, "devicetransferrecord/appList");
        row(again.lv, 0, 0).performClick();
        DeviceTransFertInfActivity audited = next(again, DeviceTransFertInfActivity.class);
        // The parent of each device name is its row, which also holds that device's tv_count.
        View before = (View) waitForText(audited, "立式加工中心1号").getParent(), after = (View) waitForText(audited, "空压机1号").getParent();
        // The row with 立式加工中心1号 shows 否 and the row with 空压机1号 shows 是. The next assertion reads
        // the second child of the latter row's parent.
        assertEquals("否", before.<TextView>findViewById(R.id.tv_count).getText().toString());
        assertEquals("是", after.<TextView>findViewById(R.id.tv_count).getText().toString());
        assertEquals("the audit's 末端设备", "是", ((ViewGroup) after.getParent()).getChildAt(1).<TextView>findViewById(R.id.tv_count).getText().toString());
        menu(again, R.id.menu_add);
        DeviceTransfertAddActivity more = next(again, DeviceTransfertAddActivity.class);
        more.list.get(1).setContentAndResult("数控车床1号", "1");
        more.list.get(1).click(more.list.get(1));
        waitFor("the device's row of its new line", () -> more.dto != null);
        assertEquals("2", more.list.get(2).getResult());
        assertEquals(2, more.listOld.size());
        DeviceActivity devices = DeviceTest.devices();
        devices.etSearch.setText("数控车床1号");
        waitFor("the device", () -> devices.lv.getAdapter().getItemCount() == 1);
        rows(devices.lv);
        // The device list confirms the move outside the transfer screens, since its row now names
        // 二号线.
        assertNotNull("moved to the new line", findText(row(devices.lv, 0, 0), "二号线"));
    }
}
