/*
 * Exercises remote warm-up and its settings. The first test warms a ready terminal and watches it
 * move from the 可预热 tab to the 预热中 tab with a running timer, then stops it. warmed() searches the
 * card views for that timer. The settings tests seed rows with setting(), then delete, audit one
 * at a time or in a batch, filter by line, add, and edit in place, checking both the tab counts
 * and the requests sent.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;

/** 远程预热 (menu "远程预热"), its settings (menu "远程预热参数") with their add and detail screens, and the demo screen. */
public class PreviewHotTest extends DeviceTestBase {

    @Test
    public void readyTerminalIsWarmedUpShownInItsGroupAndStopped() {
        PreviewHotActivity a = open("远程预热", PreviewHotActivity.class);
        // The ready tab shows terminal ZD0001 under its line.
        waitForText(a, "ZD0001");
        waitForText(a, "一号线");
        // btnAll selects every listed terminal. Only one is listed, so terminalIds holds just "1".
        tap(a.btnAll);
        tap(a.btnPreviewHot);
        confirm();
        assertEquals("1", waitForRequest("terminal/warmUp").params.get("terminalIds"));
        // After warm-up, the terminal leaves the ready count and appears in the warming count.
        waitFor("warming", () -> "预热中(1)".equals(a.tvSelect1.getText().toString()));
        assertEquals("可预热(0)", a.tvSelect0.getText().toString());
        settle();
        // rlSelect1 is the warming tab, and its list comes from its own request.
        tab(a.rlSelect1::performClick, "getWarmUpTerminalList");
        waitForText(a, "正常预热(待机/1)");
        waitFor("the time it has warmed", () -> warmed(a.getWindow().getDecorView()));
        tap(a.btnAll);
        // On the warming tab the same button stops warm-up, and its label changes to say so.
        assertEquals("关闭预热", a.btnPreviewHot.getText().toString());
        tap(a.btnPreviewHot);
        confirm();
        assertEquals("1", waitForRequest("terminal/stopWarmUp").params.get("terminalIds"));
        waitFor("ready again", () -> "可预热(1)".equals(a.tvSelect0.getText().toString()));
    }

    /** A card shows how long its terminal has warmed up (seconds since the start: 已预热0秒, 已预热1秒). */
    private static boolean warmed(View v) {
        // Only shown TextViews count, so a timer on a hidden card or tab does not satisfy the
        // wait. The whole text must be 已预热, then digits, then 秒.
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().matches("已预热\\d+秒")) return true;
        // Searches every child depth-first and stops at the first match.
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (warmed(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    @Test
    public void demoScreenShowsItsGroups() {
        // This screen is opened directly rather than from a menu, and it shows its groups with no
        // seeded data.
        PreHot2Activity a = open(PreHot2Activity.class);
        waitForText(a, "报警(4)");
        waitForText(a, "产线0");
    }

    /** A pre-heat setting the way the server lists it, in the given tab (auditStatus). */
    private String setting(String auditStatus) {
        // warmUpType "1" is a setting for a line, so it names beltlineId 1. auditStatus "0" lists
        // it under 待审核.
        return JSON.parseObject(backend.add("company/warmupconfig", "{\"warmUpType\":\"1\",\"departmentId\":2,"
                + "\"beltlineId\":1,\"startTime\":\"07:30\",\"endTime\":\"08:00\",\"auditStatus\":\"" + auditStatus
                + "\",\"createUserId\":1,\"createTime\":\"2024-05-07 09:00:00\"}")).getString("id");
    }


    @Test
    public void settingsAreDeletedAndAudited() {
        String one = setting("0");
        String two = setting("0");
        String three = setting("0");
        PreviewHotConfigActivity a = open("远程预热参数", PreviewHotConfigActivity.class);
        // Waiting on the first view holder as well as the count makes sure rows are laid out
        // before row() reads them.
        waitFor("rows", () -> a.lv.getAdapter().getItemCount() == 3 && a.lv.findViewHolderForAdapterPosition(0) != null);
        settle();
        row(a.lv, 0, R.id.btn_del).performClick();
        confirmAndReload("warmupconfig/list");
        // Rows come newest first, so row 0 is three, the last setting made.
        waitForRequest("warmupconfig/delete/" + three);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2 && a.lv.findViewHolderForAdapterPosition(0) != null);

        row(a.lv, 0, R.id.btn_check).performClick();
        confirmAndReload("warmupconfig/list");
        // After the delete, row 0 is two, and its own audit button audits only that setting.
        waitForRequest("warmupconfig/audit/" + two);
        waitFor("one left to audit", () -> a.lv.getAdapter().getItemCount() == 1);
        a.cbMuti.setChecked(true);
        tap(a.btnMuti);
        confirmAndReload("warmupconfig/list");
        // Only one setting is left for the batch audit, so the path names that id alone.
        waitForRequest("warmupconfig/audit/" + one);
        waitFor("both audited", () -> "已审核(2)".equals(a.tvSelect1.getText().toString()));
    }

    @Test
    public void auditedTabOffersNoBatchAudit() {
        setting("1");
        PreviewHotConfigActivity a = open("远程预热参数", PreviewHotConfigActivity.class);
        tab(a.rlSelect1::performClick, "warmupconfig/list");
        waitFor("the audited setting", () -> a.lv.getAdapter().getItemCount() == 1);
        // Batch audit is hidden on the audited tab.
        assertEquals(View.GONE, a.rlMuti.getVisibility());
    }

    @Test
    public void lineFilterListsThatLinesSettingsAlone() {
        setting("0");
        // This is a device setting (warmUpType 2) with no line, so filtering by beltlineId 1
        // leaves only the first setting.
        backend.add("company/warmupconfig", "{\"warmUpType\":\"2\",\"departmentId\":2,\"deviceId\":1,\"startTime\":\"06:00\",\"endTime\":\"06:30\","
                + "\"auditStatus\":\"0\",\"createUserId\":1,\"createTime\":\"2024-05-07 09:00:00\"}");
        PreviewHotConfigActivity a = open("远程预热参数", PreviewHotConfigActivity.class);
        waitFor("both settings", () -> a.lv.getAdapter().getItemCount() == 2);
        search(a, a.tvSelect, "beltlineId", "1");
        waitFor("the line's setting alone", () -> a.lv.getAdapter().getItemCount() == 1);
        assertEquals("1", backend.lastRequest("warmupconfig/list").params.get("beltlineId"));
    }

    @Test
    public void settingIsAddedWithItsTimes() {
        PreviewHotConfigActivity board = open("远程预热参数", PreviewHotConfigActivity.class);
        menu(board, R.id.menu_add);
        PreviewHotConfigAddActivity a = next(board, PreviewHotConfigAddActivity.class);
        a.list.get(0).setContentAndResult("一车间", "2");
        a.list.get(1).setContentAndResult("产线", "1");
        a.list.get(2).setContentAndResult("一号线", "1");
        // Form rows by index: 0 is the department, 1 the warm-up type, 2 the line, 3 the start
        // time and 4 the end time.
        a.list.get(3).setContentAndResult("07:30", "07:30");
        // Saving sits on the finish menu. With no end time set, it stops at the toast.
        menu(a, R.id.menu_finish);
        waitForToast("结束时间不得为空");
        assertNull(backend.lastRequest("warmupconfig/save"));
        a.list.get(4).setContentAndResult("08:00", "08:00");
        menu(a, R.id.menu_finish);
        JSONObject saved = sent("warmupconfig/save");
        assertEquals("1", saved.getString("beltlineId"));
        assertEquals("08:00", saved.getString("endTime"));
        waitFor("saved", a::isFinishing);

        PreviewHotConfigActivity pending = open("远程预热参数", PreviewHotConfigActivity.class);
        waitFor("the new setting", () -> pending.lv.getAdapter().getItemCount() == 1);
        waitForText(pending, "一号线");
        assertEquals("待审核(1)", pending.tvSelect0.getText().toString());
    }

    @Test
    public void settingIsShownAndEditedInPlace() {
        String id = setting("0");
        PreviewHotConfigActivity board = open("远程预热参数", PreviewHotConfigActivity.class);
        waitFor("rows", () -> board.lv.getAdapter().getItemCount() == 1 && board.lv.findViewHolderForAdapterPosition(0) != null);
        row(board.lv, 0, 0).performClick();
        PreviewHotConfigInfActivity a = next(board, PreviewHotConfigInfActivity.class);
        waitForText(a, "一号线");
        // The detail edits in place: the first menu_edit makes its rows editable, and the second
        // one sends the update.
        menu(a, R.id.menu_edit);
        a.list.get(4).setContentAndResult("08:30", "08:30");
        menu(a, R.id.menu_edit);
        JSONObject sent = sent("warmupconfig/update");
        assertEquals(id, sent.getString("id"));
        assertEquals("08:30", sent.getString("endTime"));
    }
}
