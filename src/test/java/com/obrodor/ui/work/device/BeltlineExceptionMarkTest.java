/*
 * Robolectric tests cover 产线异常标记 through DeviceTestBase's backend. Marks are seeded already in a
 * given status (tab), and the tests then drive the list's tick, handle, delete, audit and
 * line-status actions, the add form, the detail with its edit form, and the start from a scanned
 * device. The list shows the newest mark first, so row 0 is the last one seeded. Statuses 0, 1 and
 * 2 match the tabs 待处理, 待审核 and 已审核 in that order.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.TemplateInfBean;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** 产线异常标记: the list (menu "产线异常标记") in its three tabs, the mark form, the mark and its edit or handling. */
public class BeltlineExceptionMarkTest extends DeviceTestBase {

    /** A mark the way the server lists it, in the given tab (status). */
    private String mark(String status) {
        // Defaults the day to 2024-05-07, so every mark runs 09:00 to 10:00 on that day.
        return mark(status, "2024-05-07");
    }

    /** A mark of that day, 09:00 to 10:00. */
    private String mark(String status, String day) {
        // The type, reason and pause-time ids 341, 342 and 362 are the same ones the form's fill
        // uses. The id is read back from the record the backend stores.
        return JSON.parseObject(backend.add("company/beltlineexceptionmark", "{\"departmentId\":2,\"beltlineId\":1,\"deviceId\":1,\"shiftId\":1,"
                + "\"exceptionTypeId\":341,\"exceptionResId\":342,\"pauseTimeId\":362,\"status\":\"" + status + "\",\"recordSrcType\":2,\"startTime\":\"" + day + " 09:00:00\",\"endTime\":\"" + day + " 10:00:00\","
                + "\"remark\":\"断料\",\"createUserId\":1,\"createTime\":\"2024-05-07 10:05:00\",\"updateTime\":\"2024-05-07 10:05:00\"}")).getString("id");
    }

    /**
     * Tab 0 is shown first; selecting any other tab reloads the list, and the helper waits for
     * that reload before it waits for the rows.
     */
    private BeltlineExceptionMarkActivity list(int tab) {
        BeltlineExceptionMarkActivity a = open("产线异常标记", BeltlineExceptionMarkActivity.class);
        if (tab != 0) tab(() -> a.tl.getTabAt(tab).select(), "beltlineexceptionmark/list");
        rows(a.lv);
        return a;
    }

    private static void tick(BeltlineExceptionMarkActivity a, int i) {
        ((CheckBox) row(a.lv, i, R.id.cb_status)).setChecked(true);
    }

    /** Fills each row of a mark form, as its pickers would. */
    private static void fill(java.util.List<TemplateInfBean> rows, String start, String end) {
        // Each pair is shown text and result, in the order of the form's rows: department, line,
        // device, shift, start, end, type, reason and pause time. The form's first nine rows must
        // keep this order.
        String[][] values = {{"一车间", "2"}, {"一号线", "1"}, {"数控车床1号", "1"}, {"白班", "1"}, {start, start}, {end, end}, {"设备故障", "341"}, {"刀具崩刃", "342"}, {"不暂停", "362"}};
        for (int i = 0; i < values.length; i++) rows.get(i).setContentAndResult(values[i][0], values[i][1]);
    }

    @Test
    public void pendingMarkIsHandled() {
        String id = mark("0");
        BeltlineExceptionMarkActivity a = list(0);
        tick(a, 0);
        tap(a.btnMuti);
        BeltlineExceptionMarkEditActivity deal = next(a, BeltlineExceptionMarkEditActivity.class);
        // The form loads its rows after it opens; the line row's result of 1 shows the mark's
        // values are in place.
        waitFor("loaded", () -> deal.list.size() > 1 && "1".equals(deal.list.get(1).getResult()));
        tap(deal.btnOk);
        JSONObject sent = sent("beltlineexceptionmark/deal");
        assertEquals(id, sent.getString("id"));
        assertEquals("342", sent.getString("exceptionResId"));
        waitFor("handled", deal::isFinishing);
        BeltlineExceptionMarkActivity again = list(1);
        // Handling moves the mark from 待处理 to 待审核, which the second tab's count shows when the
        // list is reopened.
        waitFor("now waiting for audit", () -> "待审核(1)".equals(again.tl.getTabAt(1).getText().toString()));
    }

    @Test
    public void marksAreDeletedAuditedAndShowTheLineStatus() {
        String one = mark("1");
        String two = mark("1");
        String three = mark("1");
        BeltlineExceptionMarkActivity a = list(1);
        // The 待审核 tab lists marks with status 1.
        assertEquals("1", backend.lastRequest("beltlineexceptionmark/list").params.get("status"));
        tick(a, 0);
        tap(a.btnStatus);
        Intent status = nextStarted(a);
        // Row 0 is ticked, and the line-status page is opened with that mark's line in its html.
        assertTrue(status.getStringExtra("html").contains("&beltlineId=1&"));
        tap(a.btnDel);
        confirmAndReload("beltlineexceptionmark/list");
        // Row 0 is the newest mark, so the delete goes to three.
        waitForRequest("beltlineexceptionmark/delete/" + three);
        waitFor("two left", () -> a.lv.getAdapter().getItemCount() == 2);
        settle();

        tick(a, 0);
        tick(a, 1);
        tap(a.btnMuti);
        confirmAndReload("beltlineexceptionmark/list");
        // The two marks left are ticked newest first, so the audit path names two before one.
        waitForRequest("beltlineexceptionmark/verify/" + two + "," + one);
        waitFor("both audited", () -> "已审核(2)".equals(a.tl.getTabAt(2).getText().toString()));
        menu(a, R.id.menu_order);
        assertEquals("beltlineExpMark4DealConfig", nextStarted(a).getStringExtra("fieldCode"));
    }

    @Test
    public void dateRangeListsTheMarksThatEndedInIt() {
        mark("0");
        mark("0", "2024-05-09");
        BeltlineExceptionMarkActivity a = list(0);
        waitFor("both pending", () -> "待处理(2)".equals(a.tl.getTabAt(0).getText().toString()));
        tap(a.tvSelect);
        // The dialog's type 5 entry is the end-date range; both ends are set to 2024-05-09 so that
        // only the mark ending that day is kept.
        for (DialogBean b : a.dialogList) if (b.getType() == 5) {
            b.getOtherKeyValues().put("result1", "2024-05-09");
            b.getOtherKeyValues().put("result2", "2024-05-09");
        }
        dialogWith(R.id.btn_search).findViewById(R.id.btn_search).performClick();
        waitFor("the mark that ended that day", () -> "待处理(1)".equals(a.tl.getTabAt(0).getText().toString()));
        waitFor("its row alone", () -> a.lv.getAdapter().getItemCount() == 1);
        // The list request sends the range start as endTimeDateStart, which filters by end time.
        assertEquals("2024-05-09", backend.lastRequest("beltlineexceptionmark/list").params.get("endTimeDateStart"));
    }

    @Test
    public void newMarkEndsAfterItStarts() {
        BeltlineExceptionMarkActivity board = open("产线异常标记", BeltlineExceptionMarkActivity.class);
        menu(board, R.id.menu_add);
        BeltlineExceptionMarkAddActivity a = next(board, BeltlineExceptionMarkAddActivity.class);
        // A start after its end stops at the time check, so no save request reaches the backend.
        fill(a.list, "2024-05-07 10:00:00", "2024-05-07 09:00:00");
        tap(a.btnOk);
        waitForToast("结束时间必须晚于开始时间");
        assertNull(backend.lastRequest("beltlineexceptionmark/save"));

        fill(a.list, "2024-05-07 08:00:00", "2024-05-07 09:00:00");
        tap(a.btnOk);
        JSONObject saved = sent("beltlineexceptionmark/save");
        // A mark made on this form is sent with recordSrcType 2, the same value the seeded marks
        // carry.
        assertEquals("2", saved.getString("recordSrcType"));
        assertEquals("1", saved.getString("beltlineId"));
        assertEquals("2024-05-07 08:00:00", saved.getString("startTime"));
        waitFor("saved", a::isFinishing);

        BeltlineExceptionMarkActivity pending = list(0);
        waitForText(pending, "一号线");
        waitForText(pending, "刀具崩刃");
        waitFor("counted", () -> "待处理(1)".equals(pending.tl.getTabAt(0).getText().toString()));
    }

    /** 产线异常标记 of a scanned device of another department than the user's takes the current shift of the device's department. */
    @Test
    public void scannedDeviceMarkTakesTheShiftOfItsDepartment() {
        // Scanning device 2 shows the device menu and opens the mark form for that device.
        signIn();
        backend.add("qrcodeMenu/deviceMenu", "{\"name\":\"产线异常标记\",\"orderNum\":8}");
        com.obrodor.ui.work.scan.ScanDeviceEmptyActivity scanned = scan(backend.base + "/device/2", com.obrodor.ui.work.scan.ScanDeviceEmptyActivity.class);
        clickText(scanned, "产线异常标记");
        follow(scanned, BeltlineExceptionMarkAddActivity.class);
        // The shift lookup goes to department 4, the scanned device's department, not the
        // signed-in user's.
        assertEquals("4", waitForRequest("shift/listShiftByTime").params.get("departmentId"));
    }

    /** On a phone a finger drags the 待审核 list to its last mark (the first one made, below the first screen), touches it, reads it and edits it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void markIsShownAndEdited() {
        String id = mark("1");
        mark("1");
        mark("1");
        BeltlineExceptionMarkActivity board = list(1);
        // Position 2 is the first mark made, since the list shows the newest first, and its id is
        // the one kept.
        waitFor("the last row", () -> board.lv.findViewHolderForAdapterPosition(2) != null);
        View last = board.lv.findViewHolderForAdapterPosition(2).itemView;
        dragIntoSight(last);
        touch(last);
        BeltlineExceptionMarkInfActivity inf = next(board, BeltlineExceptionMarkInfActivity.class);
        waitForText(inf, "一号线");
        waitForText(inf, "设备故障");
        waitForText(inf, "不暂停");
        // The mark runs from 09:00 to 10:00, so the detail shows 60分钟.
        waitForText(inf, "60分钟");
        waitForText(inf, "断料");
        menu(inf, R.id.menu_edit);
        BeltlineExceptionMarkEditActivity a = next(inf, BeltlineExceptionMarkEditActivity.class);
        tap(a.btnOk);
        JSONObject sent = sent("beltlineexceptionmark/update");
        assertEquals(id, sent.getString("id"));
        // Saving the edit unchanged sends the same id and keeps the remark 断料.
        assertEquals("断料", sent.getString("remark"));
    }
}
