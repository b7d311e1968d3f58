// Stand-in for the CalendarView library (com.haibin.calendarview), written from the app's calls: a
// month grid. A swipe sideways turns the month (within setRange), a tap on a day selects it and tells
// OnDateSelectedListener (isClick true; moves made by the app select without telling), marked days
// (setSchemeDate) are filled with their colour and show their scheme text, and showYearSelectLayout
// lists the months of a year to jump to.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends FrameLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final GridLayout grid;
    private final GestureDetector swipe;
    private int shownYear;
    private int shownMonth;
    private int[] range;
    private List<Calendar> schemes = new ArrayList<>();
    private Calendar selected;
    private OnDateSelectedListener dateListener;
    private OnMonthChangeListener monthListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // The library turns months by dragging a ViewPager; here only a fling that is
                // faster sideways than up or down turns the month, by one, with month 13 becoming
                // January of the next year.
                if (Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                int m = shownMonth + (vx < 0 ? 1 : -1);
                moveTo(shownYear + (m > 12 ? 1 : m < 1 ? -1 : 0), m > 12 ? 1 : m < 1 ? 12 : m);
                return true;
            }
        });
        showDays();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        swipe.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = 0;
        lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        tv.setLayoutParams(lp);
        return tv;
    }

    private void showDays() {
        grid.removeAllViews();
        grid.setColumnCount(7);
        for (String w : WEEK) {
            TextView head = cell(w);
            head.setTextColor(Color.GRAY);
            grid.addView(head);
        }
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        for (int i = 1; i < first.get(java.util.Calendar.DAY_OF_WEEK); i++) {
            grid.addView(cell(""));
        }
        for (int d = 1; d <= first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            final Calendar c = day(shownYear, shownMonth, d);
            int mark = schemes.indexOf(c);
            TextView tv = cell(mark >= 0 && schemes.get(mark).getScheme() != null
                    ? d + "\n" + schemes.get(mark).getScheme() : String.valueOf(d));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            if (mark >= 0) {
                bg.setColor(schemes.get(mark).getSchemeColor());
                tv.setTextColor(Color.WHITE);
            } else {
                bg.setColor(Color.TRANSPARENT);
                tv.setTextColor(Color.DKGRAY);
            }
            if (c.equals(selected)) {
                bg.setStroke(4, Color.rgb(0x13, 0xac, 0xf0));
            }
            tv.setBackground(bg);
            if (c.equals(day(getCurYear(), getCurMonth(), getCurDay()))) {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = c;
                    showDays();
                    if (dateListener != null) {
                        dateListener.onDateSelected(c, true);
                    }
                }
            });
            grid.addView(tv);
        }
    }

    private void moveTo(int year, int month) {
        if (range != null) {
            int v = Math.max(range[0] * 12 + range[1], Math.min(range[2] * 12 + range[3], year * 12 + month));
            year = (v - 1) / 12;
            month = (v - 1) % 12 + 1;
        }
        boolean yearChanged = year != shownYear;
        boolean monthChanged = yearChanged || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        showDays();
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        selected = day(year, month, day);
        moveTo(year, month);
    }

    public void showYearSelectLayout(final int year) {
        grid.removeAllViews();
        grid.setColumnCount(4);
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView tv = cell(year + "年" + m + "月");
            tv.setTextColor(m == shownMonth && year == shownYear ? Color.rgb(0x13, 0xac, 0xf0) : Color.DKGRAY);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveTo(year, month);
                }
            });
            grid.addView(tv);
        }
    }

    public void setRange(int minYear, int minMonth, int maxYear, int maxMonth) {
        range = new int[]{minYear, minMonth, maxYear, maxMonth};
        moveTo(shownYear, shownMonth);
    }

    /** Only the shown month's days are drawn, always; kept for the app's call. */
    public void setOnlyCurrentMode() {
    }

    public void setSchemeDate(List<Calendar> schemes) {
        this.schemes = new ArrayList<>(schemes);
        showDays();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
