/*
 * Drives the 点检 forms from the board's menu. Backfill sets a device, a shift and a day on a
 * calendar, and that opens the check form, whose save request is then checked field by field. The
 * exception form is saved only after a device is picked. Each test seeds checks into the test
 * backend and asserts on the requests the screens send, so records must be seeded before the call
 * that loads them.
 */
package com.obrodor.ui.work.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.obrodor.R;

import org.junit.Test;

import java.time.LocalDate;

/** 点检's forms: the backfill (补登点检) that opens the check form, the device exception form. */
public class TallyFormsTest extends DeviceTestBase {

    @Test
    public void backfilledCheckIsSavedAndAFailedItemOffersARepair() {
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_fill);
        TallyFillActivity fill = next(board, TallyFillActivity.class);
        // Two checks of device 3 in shift 1 are seeded, one on the 2nd of the month the form shows
        // and one on a fixed day. The wait for "已点检1次" below expects a single check to be reported
        // for the shown month.
        for (String day : new String[]{fill.yearMonth + "-02", "2024-05-06"}) {
            backend.add("company/devicecheckrecord", "{\"deviceId\":3,\"shiftId\":1,\"departmentId\":2,\"checkStatus\":\"1\",\"createTime\":\"" + day + " 08:30:00\"}");
        }
        // The device (id 3) and the shift (id 1, with its time 08:00) are set straight into the
        // form's list instead of through dialogs. The 08:00 becomes the time part of the
        // createTime asserted below.
        fill.list.get(1).setContentAndResult("立式加工中心1号", "3");
        fill.list.get(2).setContentAndResult("白班", "1");
        fill.list.get(2).getList_get().add("08:00");
        // The count is taken before getDay(), so the wait needs a new checkTime request and cannot
        // be met by an earlier one.
        int before = requestCount("devicecheckrecord/checkTime");
        fill.getDay();
        waitForRequests("devicecheckrecord/checkTime", before + 1);
        assertEquals("3", backend.lastRequest("devicecheckrecord/checkTime").params.get("deviceId"));
        waitForText(fill, "已点检1次");
        // Tapping the calendar's "3" opens the check form for that day. With yearMonth "2024-06",
        // for example, createTime must read "2024-06-03 08:00:00".
        clickText(fill, "3");

        TallyAddActivity a = next(fill, TallyAddActivity.class);
        assertEquals("白班", a.tvShift.getText().toString());
        waitForText(a, "油位检查");
        ((Switch) a.lvResult.getChildAt(0).findViewById(R.id.sw_status)).setChecked(false);
        // The first item's switch was unticked just above, so its saved checkResults entry must
        // carry passIf "1", and repairOffered then expects a repair to be offered for that item.
        menu(a, R.id.menu_finish);
        JSONObject saved = sent("devicecheckrecord/v2/save");
        // fill "1" is what marks the saved record as a backfill rather than a check made on the
        // day.
        assertEquals("1", saved.getString("fill"));
        assertEquals("1", saved.getString("shiftId"));
        assertEquals("2", saved.getString("departmentId"));
        assertEquals(fill.yearMonth + "-03 08:00:00", saved.getString("createTime"));
        assertEquals("1", saved.getJSONArray("checkResults").getJSONObject(0).getString("passIf"));

        repairOffered(a, "油位检查");
    }

    /** A swipe back a month on the backfill calendar, then a tap on its 3rd: the check is filed on that day. */
    @Test
    public void backfillAfterASwipeIsFiledOnTheTappedDay() {
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_fill);
        TallyFillActivity fill = next(board, TallyFillActivity.class);
        fill.list.get(1).setContentAndResult("立式加工中心1号", "3");
        fill.list.get(2).setContentAndResult("白班", "1");
        fill.list.get(2).getList_get().add("08:00");
        View calendar = fill.findViewById(R.id.calendarView);
        // The calendar is brought into the window first, so the coordinates read from
        // getLocationInWindow fall on it.
        dragIntoSight(calendar);
        int[] at = new int[2];
        calendar.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // Five events 20 ms apart: DOWN at step 0, MOVE at steps 1 to 3, UP at step 4. x runs from
        // 20% to 80% of the calendar's width (0.2 + 0.15 × 4 = 0.8) at half its height, a
        // left-to-right drag that the test expects to move the calendar back one month.
        for (int step = 0; step <= 4; step++) {
            calendar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, at[0] + calendar.getWidth() * (0.2f + 0.15f * step), at[1] + calendar.getHeight() / 2f, 0));
        }
        idle();
        // yyyy-MM of a month ago. On 2024-06-15 this is 2024-05-15 and gives "2024-05", which list
        // entry 3 must now hold.
        String lastMonth = LocalDate.now().minusMonths(1).toString().substring(0, 7);
        assertEquals(lastMonth, fill.list.get(3).getResult());
        clickText(fill, "3");
        TallyAddActivity a = next(fill, TallyAddActivity.class);
        waitForText(a, "油位检查");
        menu(a, R.id.menu_finish);
        assertEquals(lastMonth + "-03 08:00:00", sent("devicecheckrecord/v2/save").getString("createTime"));
    }

    @Test
    public void exceptionNeedsADeviceAndIsSaved() {
        TallyActivity board = open("点检", TallyActivity.class);
        menu(board, R.id.menu_add_anomaly);
        TallyAnomalyAddActivity a = next(board, TallyAnomalyAddActivity.class);
        // The form loads its default reason on its own, so the test waits for it before touching
        // anything.
        waitFor("reason", () -> "漏油".equals(a.tvAnomalyReason.getText().toString()));
        // The private shift list is read by reflection, and waiting for both shifts keeps the
        // dialog from opening before it has rows.
        java.util.List<?> shifts = org.robolectric.util.ReflectionHelpers.getField(a, "shiftDialogList");
        waitFor("the shifts", () -> shifts.size() == 2);
        tap(a.tvShift);
        waitFor("the shift list", () -> dialogWith(R.id.recycleView) != null);
        clickText(dialogWith(R.id.recycleView).getWindow().getDecorView(), "白班(08:00-20:00)");
        // Picking "白班(08:00-20:00)" must set shiftID "1", the id that the save request also
        // carries.
        assertEquals("1", a.shiftID);
        menu(a, R.id.menu_save);
        // Saving with no device shows the toast, and assertNull proves that no save request
        // reached the backend.
        waitForToast("请选择设备");
        assertNull(backend.lastRequest("devicecheckrecord/v2/save"));

        tap(a.tvDevice);
        pick("数控车床1号（李四）");
        pick("确定");
        menu(a, R.id.menu_save);
        JSONObject saved = sent("devicecheckrecord/v2/save");
        // The exception form sends the device under deviceIds, not deviceId as the check form
        // does.
        assertEquals("1", saved.getString("deviceIds"));
        assertEquals("1", saved.getString("shiftId"));
        assertEquals("332", saved.getString("exceptionId"));
    }
}
