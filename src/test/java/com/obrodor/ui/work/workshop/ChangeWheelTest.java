package com.obrodor.ui.work.workshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;

/** 更换砂轮: the list with its tabs, audit and delete, the add form and the detail's inline edit. */
public class ChangeWheelTest extends WorkshopTestBase {
    private static final String COL = "devicehouse/devicehousechangegrindingwheel";
    /**
     * Id of the pending line-1 record; the audited record's id is not kept.
     */
    private String pendingId;

    @Before
    public void seed() {
        signIn();
        // The inner send saves the line-2 record and returns its id, which the outer send appends
        // to the verify path so that record starts in the audited tab.
        send(backend, COL + "/verify/" + send(backend, COL + "/save", "{\"beltlineId\":2,\"deviceId\":2,\"machiningNum\":\"80\"}"), "{}");
        pendingId = send(backend, COL + "/save", "{\"beltlineId\":1,\"deviceId\":1,\"machiningNum\":\"120\"}");
    }

    @Test
    public void browseTabsShowCountsAndRows() {
        ChangeWheelActivity a = openMenu("更换砂轮", ChangeWheelActivity.class);
        // One seeded record in each state gives a count of 1 on both tab labels.
        waitForText(a, "待审核(1)");
        waitForText(a, "已审核(1)");
        waitForText(a, "一号线");
        clickText(a, "已审核(1)");
        waitForText(a, "二号线");
        // Opening the audited tab asks the list for auditStatus 1, where the line-2 record
        // appears.
        assertEquals("1", waitForRequest("devicehousechangegrindingwheel/list").params.get("auditStatus"));
    }

    @Test
    public void bulkAuditSendsSelectedIds() {
        ChangeWheelActivity a = openMenu("更换砂轮", ChangeWheelActivity.class);
        waitForText(a, "一号线");
        // Only the pending row is on this tab, so the bulk verify path ends in its id and the
        // counts move to 2 audited and 0 pending.
        a.cbMuti.setChecked(true);
        a.btnMuti.performClick();
        idle();
        confirmAndReload(COL + "/list");
        Backend.Call call = waitForRequest("devicehousechangegrindingwheel/verify/");
        assertTrue(call.path, call.path.endsWith("/" + pendingId));
        waitForText(a, "已审核(2)");
        waitForText(a, "待审核(0)");
    }

    @Test
    public void deleteRemovesTheRecord() {
        ChangeWheelActivity a = openMenu("更换砂轮", ChangeWheelActivity.class);
        waitForText(a, "一号线");
        clickText(a, "删除");
        confirm();
        assertTrue(waitForRequest("devicehousechangegrindingwheel/delete/").path.endsWith("/" + pendingId));
        waitForText(a, "待审核(0)");
    }

    @Test
    public void addSavesLineDeviceAndCount() {
        // Saves made so far, the seed's two included, so waitForNext returns the save made by this
        // test's form.
        int saves = requestCount(COL + "/save");
        ChangeWheelActivity list = openMenu("更换砂轮", ChangeWheelActivity.class);
        // Toolbar item 1 on the list opens the add form; on the form, item 0 saves.
        clickMenu(list.toolbar, 1);
        ChangeWheelAddActivity a = follow(list, ChangeWheelAddActivity.class);
        clickMenu(a.toolbar, 0);
        // Saving with nothing chosen stops at the line check first.
        waitForToast("产线名称不得为空");
        a.tvBeltline.performClick();
        pick("二号线");
        a.tvDevice.performClick();
        pick("空压机1号");
        a.etRemark.setText("300");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForNext(COL + "/save", saves).body);
        // Picking by name sends the ids behind the names, 2 for both line and device, as numbers,
        // while the count stays a string.
        assertEquals(2, sent.getIntValue("beltlineId"));
        assertEquals(2, sent.getIntValue("deviceId"));
        assertEquals("300", sent.getString("machiningNum"));
        ChangeWheelActivity again = openMenu("更换砂轮", ChangeWheelActivity.class);
        waitForText(again, "待审核(2)");
        waitForText(again, "二号线");
        waitForText(again, "空压机1号");
        waitForText(again, "本次更换人");
        clickText(again, "空压机1号");
        ChangeWheelInfActivity inf = follow(again, ChangeWheelInfActivity.class);
        // The new record on device 2 shows the previous change on that device; its time must equal
        // thisChangeTime of backend record 1.
        waitFor("the previous change", () -> "张三".equals(inf.tvLastChangeMan.getText().toString()));
        assertEquals(record(backend, COL, "1").getString("thisChangeTime"), inf.tvLastChangeTime.getText().toString());
    }

    @Test
    public void detailEditUpdatesTheCount() {
        ChangeWheelActivity list = openMenu("更换砂轮", ChangeWheelActivity.class);
        clickText(list, "一号线");
        ChangeWheelInfActivity a = follow(list, ChangeWheelInfActivity.class);
        waitForText(a, "数控车床1号");
        // The first press of toolbar item 0 turns the detail into edit mode and the second saves,
        // so the count is typed between the two presses.
        clickMenu(a.toolbar, 0);
        ((EditText) a.findViewById(R.id.et_remark)).setText("150");
        clickMenu(a.toolbar, 0);
        JSONObject sent = JSON.parseObject(waitForRequest("devicehousechangegrindingwheel/update").body);
        assertEquals(pendingId, sent.getString("id"));
        assertEquals("150", sent.getString("machiningNum"));
    }
}
