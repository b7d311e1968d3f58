/*
 * Tests the shift list, deleting a shift and the add/edit form. The list is opened from the menu.
 * Delete is confirmed through the alert and expects an appDelete call with the shift id at the end
 * of its path. Add is reached from the toolbar and must send the user's department 2. A direct
 * open with type and d_id extras is used for the validation checks, and each of them stops the
 * save with a toast.
 */
package com.obrodor.ui.work.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;
import com.obrodor.ui.work.MasterDataTestBase;

import org.junit.Before;
import org.junit.Test;

/** 班次信息: the shift list of the user's department, deleting a shift, and the add/edit form. */
public class ShiftScreensTest extends MasterDataTestBase {

    @Before
    public void session() {
        signIn();
    }

    /**
     * The row buttons are found by id inside the parent of the shift name's text view, so the name
     * and the buttons must share a parent.
     */
    private static View rowButton(ShiftEmptyActivity a, String shift, int id) {
        return ((View) waitForText(a, shift).getParent()).findViewById(id);
    }

    @Test
    public void listShowsTheShifts() {
        ShiftEmptyActivity a = openMenu("班次信息", ShiftEmptyActivity.class);
        waitForText(a, "白班");
        waitForText(a, "20:00");
        waitForText(a, "夜班");
    }

    @Test
    public void deleteAsksThenRemovesTheShift() {
        ShiftEmptyActivity a = openMenu("班次信息", ShiftEmptyActivity.class);
        tap(rowButton(a, "白班", R.id.iv_del));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // The path ends with the deleted shift's id, which is 1 for 白班.
        assertTrue(waitForRequest("company/shift/appDelete/").path.endsWith("/1"));
        // The row must disappear without reopening the screen.
        waitFor("白班 gone", () -> findText(a.getWindow().getDecorView(), "白班") == null);
        waitForText(a, "夜班");
    }

    @Test
    public void addSavesTheShiftForTheDepartment() {
        ShiftEmptyActivity list = openMenu("班次信息", ShiftEmptyActivity.class);
        clickMenu(list.toolbar, 0);
        ShiftAddActivity a = follow(list, ShiftAddActivity.class);
        a.etName.setText("中班");
        a.etNo.setText("BC0003");
        // The times are set on the text views directly, without going through the time picker.
        a.tvTimeStart.setText("12:00");
        a.tvTimeEnd.setText("20:00");
        tap(a.btnSave);
        JSONObject sent = JSON.parseObject(waitForRequest("company/shift/save").body);
        assertEquals("中班", sent.getString("shiftName"));
        assertEquals("2", sent.getString("departmentId"));
        assertEquals("12:00", sent.getString("startTime"));
        // isToday is sent as 0 when the day toggle is left untouched.
        assertEquals("0", sent.getString("isToday"));
    }

    @Test
    public void addChecksTheTimes() {
        ShiftAddActivity a = open(ShiftAddActivity.class, "type", "1", "d_id", "2");
        a.etName.setText("中班");
        a.etNo.setText("BC0003");
        // An end earlier than the start is refused first.
        a.tvTimeStart.setText("20:00");
        a.tvTimeEnd.setText("12:00");
        tap(a.btnSave);
        waitForToast("结束时间必须晚于开始时间");
        // With the times corrected, a check start without a check end is the next refusal.
        a.tvTimeStart.setText("08:00");
        a.tvTallyStart.setText("09:00");
        tap(a.btnSave);
        waitForToast("点检开始结束时间必须成对出现");
        // The pair is now complete, but the check end of 21:00 falls after the shift end of 12:00.
        a.tvTallyEnd.setText("21:00");
        tap(a.btnSave);
        waitForToast("点检结束时间不能晚于班次结束时间");
        // None of the three attempts may reach the backend.
        assertNull(backend.lastRequest("company/shift/save"));
    }

    @Test
    public void editUpdatesTheShift() {
        ShiftEmptyActivity list = openMenu("班次信息", ShiftEmptyActivity.class);
        tap(rowButton(list, "夜班", R.id.iv_edit));
        ShiftAddActivity a = follow(list, ShiftAddActivity.class);
        assertEquals("夜班", a.etName.getText().toString());
        // Tapping rlDay turns the day toggle on, and it is sent as isToday 1 below.
        tap(a.rlDay);
        a.etNo.setText("BC0002");
        tap(a.btnSave);
        JSONObject sent = JSON.parseObject(waitForRequest("company/shift/update").body);
        assertEquals("2", sent.getString("id"));
        assertEquals("1", sent.getString("isToday"));
        assertEquals("BC0002", sent.getString("shiftNum"));
    }
}
