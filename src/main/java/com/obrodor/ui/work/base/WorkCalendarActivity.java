/*
 * Loads one department's work days into a CalendarView a month at a time. onCreate registers get
 * as the month-change listener and calls it once for the current month. get shows the year-month
 * and requests it; on success it rebuilds the shared schemes list from the returned days and hands
 * it to the calendar. Because schemes is cleared on each successful answer, only the month
 * answered last stays marked.
 */
package com.obrodor.ui.work.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 工作日历: the work days of one department (extra "id"), a month at a time. Each record that
 * company/workcalendar/getWorkDayByMonth returns in "data" is one work day (workDay, yyyy-MM-dd) and
 * is marked 工 on the calendar; turning the month loads that month.
 */
public class WorkCalendarActivity extends ToolBarActivity {

    TextView tvMonthDay;
    CalendarView calendarView;
    String id;
    /**
     * Reused across requests: cleared and refilled on each successful response, then passed to
     * setSchemeDate.
     */
    List<Calendar> schemes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_calendar);
        String msg = getIntent().getStringExtra("msg");
        // The title falls back to the enum's name when the "msg" extra is absent or empty.
        initToolBar(StringUtils.isEmpty(msg) ? BaseEnum.WORKCALENDAR.name : msg);
        id = getIntent().getStringExtra("id");
        tvMonthDay = findViewById(R.id.tv_month_day);
        calendarView = findViewById(R.id.calendarView);
        // The method reference fits the listener's (year, month) callback, so every month change
        // calls get.
        calendarView.setOnMonthChangeListener(this::get);
        get(calendarView.getCurYear(), calendarView.getCurMonth());
    }

    public void get(final int year, final int month) {
        // This string must equal the first seven characters of workDay for a day to be marked,
        // since the filter below compares with startsWith.
        final String yearMonth = year + "-" + TimeUtil.thanTen(month);
        tvMonthDay.setText(yearMonth);
        OkHttpUtils.get(NewBaseUrl.workcalendar_month)
                .params("token", token)
                .params("departmentId", id)
                .params("month", yearMonth)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "工作日历: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        // Every code goes through ViewUtil.lagout before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            schemes.clear();
                            JSONArray days = json.getJSONArray("data");
                            // A missing "data" array marks nothing, and the now-empty schemes
                            // still replaces the previous month's marks.
                            for (int i = 0; days != null && i < days.size(); i++) {
                                String day = days.getJSONObject(i).getString("workDay");
                                // Days of other months are not marked in this one.
                                if (day == null || !day.startsWith(yearMonth)) continue;
                                Calendar calendar = new Calendar();
                                calendar.setYear(year);
                                calendar.setMonth(month);
                                // Characters 8 and 9 of yyyy-MM-dd are the day, so a workDay
                                // ending in "-07" gives day 7; year and month are taken from the
                                // request, because the prefix check has already matched them.
                                calendar.setDay(Integer.parseInt(day.substring(8, 10)));
                                calendar.setSchemeColor(0xFF13ACF0);
                                calendar.setScheme("工");
                                schemes.add(calendar);
                            }
                            calendarView.setSchemeDate(schemes);
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }
}
