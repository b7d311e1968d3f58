/*
 * Converts between date strings, Date, Calendar and epoch milliseconds, builds "now" strings from
 * android.text.format.Time, and derives calendar boundaries such as a week, month, quarter or year
 * start. Most converters build a new SimpleDateFormat per call and, on a parse failure, print the
 * stack trace and return a fallback value: 0, null, "" or false. The methods that compute month
 * and week bounds and getPastDate(int, String, String) share the static "yyyy-MM-dd" formatter,
 * and the week bounds route their last step through that getPastDate. Three static timestamps back
 * separate click-throttle checks; each throttle keeps its own state.
 */
package com.obrodor.Util;

import android.text.format.Time;
import android.util.Log;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class TimeUtil {
    /**上一次点击的时间*/
    private static long lastClickTime;

    /**
     * Last accepted time for isFastDoubleClick2, kept apart from lastClickTime so the two guards
     * never block each other; it starts at 0, so the first call always passes.
     */
    private static long lastClickTime2;

    /**
     * Last accepted time for isFastDoubleClick3, whose window length is chosen by the caller.
     */
    private static long lastClickTime3;

    /**
     * Milliseconds per day, hour and minute; calDiffs and getTimeDifference divide by these,
     * truncating toward zero, so 25 hours divided by CAL_DAYS is 1.
     */
    public static final int CAL_DAYS = 1000 * 60 * 60 * 24;
    public static final int CAL_HOURS = 1000 * 60 * 60;
    public static final int CAL_MINUTES = 1000 * 60;

    /**
     * Date类型转String类型
     *
     * @param date
     * @return
     */

    public static String dateToString(Date date) {
        // A null date returns null here, whereas the two-argument overload returns "" for the same
        // input.
        SimpleDateFormat dateFormat;// 将日期转成String
        if (date != null) {
            try {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return dateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * A parse failure returns null rather than throwing, because parse with a ParsePosition
     * reports errors through the position. getPublicDateTimeAxis(String) depends on this to reach
     * its "-" branch.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }
    /**
     * The pattern is caller-supplied; a null date or an invalid pattern (which throws inside the
     * try) yields "".
     */
    public static String dateToString(Date date, String model) {
        SimpleDateFormat dateFormat;// 将日期转成String
        if (date != null) {
            try {
                dateFormat = new SimpleDateFormat(model);
                return dateFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }

    /**
     * Positive past moves back that many days and a negative value moves forward; the lenient
     * Calendar carries DAY_OF_YEAR across year ends, and the current time of day is kept in the
     * "yyyy-MM-dd HH:mm:ss" output.
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        String result = dateToString(today);
        Log.e(null, result);
        return result;
    }
    /*
    *
   返回
2019-11-16 15:08:07
    * */
    public static String getPastTime(long past) {

        // The offset is added, not subtracted, so 3600000 gives the time one hour ahead and
        // -3600000 one hour back.
        long timeMillis = System.currentTimeMillis()+ past;
        Date dateNew = new Date(timeMillis);
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatTime.format(dateNew);
    }


    /**
     * Same day shift as getPastDate(int), but formatted with the caller's pattern through
     * dateToString(Date, String), so a failure yields "".
     */
    public static String getPastDate(int past,String model) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        String result = dateToString(today,model);
        Log.e(null, result);
        return result;
    }
    /**
     *
     * 日期转换为Long
     *
     * @param time
     * @return
     */
    public static long getTime(String time) {// 由String类型转换为long类型
        // Only a time of day is parsed, so the date fields default to 1970-01-01 in the default
        // time zone; the result is that moment's epoch millis, for example 0 for "08:00:00" in a
        // UTC+8 zone. A parse failure returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        long loc_ctamp = 0;
        try {
            date = sdf.parse(time);
            loc_ctamp = date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return loc_ctamp;
    }

    /**
     *
     * 时间戳转为时间格式
     *
     * @param timestampString
     * @param dateFormat
     * @return
     */
    public static String TimeStamp2Date(String timestampString,String dateFormat) {

        // The input is read as epoch seconds and scaled to milliseconds, so "1573888087" becomes
        // 1573888087000; non-numeric text throws NumberFormatException to the caller.
        Long timestamp = Long.parseLong(timestampString)*1000;
        return new java.text.SimpleDateFormat(dateFormat).format(new java.util.Date(timestamp));
    }


    /**
     *
     * 时间戳转为时间格式
     *
     * @param timestampString
     */
    public static String TimeStamp2Date(String timestampString) {
        // Same seconds-to-milliseconds scaling as the overload above, with the fixed "yyyy-MM-dd
        // HH:mm:ss" pattern.
        Long timestamp = Long.parseLong(timestampString)*1000;
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(timestamp));
    }

    /**
     * Time.month is zero-based, hence the +1; thanTen pads each field to two digits, giving for
     * example "2019-11-16 15:08:07".
     */
    public static String getNowTime() {
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return  thanTen(year) + "-" + thanTen(month) + "-" + thanTen(day) + " " + thanTen(hour) + ":" + thanTen(minute) + ":" + thanTen(second);
    }

    /*
    *返回
    2019-11-16 00:00:00
    * */
    public static String getNowTimeZero() {
        // Uses today's date with hour, minute and second forced to 0, so the string marks the
        // start of the current day.
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = 0; // 0-23
        int minute = 0;
        int second = 0;
        return  thanTen(year) + "-" + thanTen(month) + "-" + thanTen(day) + " " + thanTen(hour) + ":" + thanTen(minute) + ":" + thanTen(second);
    }

    /**
     * 获取当前时间：Json字符串搜索使用:年月日时分
     *
     * @return
     */
    public static String getNowTimeYMDM() {
        // Drops the seconds and yields "yyyy-MM-dd HH:mm", the layout that lateNowTime and
        // compareTwoTime2 parse.
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return thanTen(year) + "-" + thanTen(month) + "-" + thanTen(day) + " " + thanTen(hour) + ":"
                + thanTen(minute);
    }

    /**
     * Returns only the zero-padded date part, such as "2019-11-16".
     */
    public static String getNowYearMonthDay() {
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return thanTen(year) + "-" + thanTen(month) + "-" + thanTen(day);

    }

    /**
     * 获取当前年月，例如：2019-11
     *
     * @return
     */

    public static String getNowYearMonth() {
        // Returns year and padded month, such as "2019-11".
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return thanTen(year) + "-" + thanTen(month);

    }

    /**
     * 班次结束时间不晚于开始时间时（跨零点），完工日期取次日
     */
    public static String getShiftEndDay(String today, String shiftStart, String shiftEnd) {
        // Compares "HH:mm" strings as text, which orders correctly only while both are
        // zero-padded. If either is null, or the end is later than the start, today is returned;
        // otherwise the shift crosses midnight and tomorrow is used. For example, start "22:00"
        // and end "06:00" give tomorrow. That next day is derived from the current clock, not from
        // the today argument.
        return shiftStart == null || shiftEnd == null || shiftEnd.compareTo(shiftStart) > 0 ? today : getNowTimeAddOneDay();
    }

    /**
     * normalize(true) carries the overflowing monthDay into month and year, so January 31 becomes
     * February 1 and December 31 becomes January 1 of the next year; the true argument tells
     * normalize to ignore the daylight-saving flag.
     */
    public static String getNowTimeAddOneDay() {
        Time t = new Time();
        t.setToNow();
        // 加一天并进位到月、年
        t.monthDay += 1;
        t.normalize(true);

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return thanTen(year) + "-" + thanTen(month) + "-" + thanTen(day);
    }

    /**
     * 获取当前年
     *
     * @return
     */

    public static int getNowYear() {
        // Returns the four-digit current year from Time.
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return year;
    }

    /**
     * 获取当前月
     *
     * @return
     */
    public static int getNowMonth() {
        // Returns the current month as 1 to 12, since Time.month is zero-based.
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return month;
    }


    /**
     * 获取当前日
     *
     * @return
     */
    public static int getNowDay() {
        // Returns the day of the month, 1 to 31.
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return day;
    }

    /**
     * 获取当前时间：Json字符串搜索使用:仅时分
     *
     * @return
     */
    public static String getNowTimeMin() {
        // Returns the current time as "HH:mm"; compareThreeTime parses this string as its "now".
        Time t = new Time();
        t.setToNow();

        int year = t.year;
        int month = t.month + 1;
        int day = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        return thanTen(hour) + ":" + thanTen(minute);
    }

    /**
     * Pattern "E" yields the short weekday name in the default locale.
     */
    public static String getWeek(Date date) {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("E");// 星期几
        return simpleDateformat.format(date);
    }

    /**
     * 获取某年某月的天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int calculate(int year, int month) {

        // Takes month as 1 to 12. February uses the leap-year test, April, June, September and
        // November give 30, and every other value, including numbers outside 1 to 12, falls
        // through to 31. For example, 2020 with 2 gives 29.
        boolean judge = judge(year);
        if (judge && month == 2) {
            return 29;
        } else if (!judge && month == 2) {
            return 28;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30;
        }
        return 31;

    }

    /**
     * Gregorian leap-year rule: 2000 and 2024 are leap years, and 1900 is not because it is
     * divisible by 100 but not by 400.
     */
    public static boolean judge(int year) {
        return year % 400 == 0 || (year % 4 == 0 && year % 100 != 0) ? true : false;
    }

    /**
     * 如果小于10补0
     *
     * @param i
     * @return
     */
    public static String thanTen(int i) {
        // Pads values below 10 with a leading zero, so 5 becomes "05" while 12 and 2019 are
        // unchanged.
        String string = "";
        return i < 10 ? string + "0" + i : string + i;
    }

    /**
     *
     * @param TimeStart 2016-01-01 HH:mm
     * @param TimeEnd 2016-02-02 HH:mm
     * @return  天数
     */
    public static String getTimeDifference(String TimeStart, String TimeEnd) {
        // Both inputs must match "yyyy-MM-dd HH:mm". The returned text uses only the truncated
        // whole-day count, so 2016-01-01 10:00 to 2016-01-02 09:00 (23 hours) gives "0天". A parse
        // failure returns "".
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeString = "";
        long duration = 0;
        try {
            Date beginTime = time.parse(TimeStart);
            Date endTime = time.parse(TimeEnd);
            duration = endTime.getTime() - beginTime.getTime();
            long day = duration / (24 * 60 * 60 * 1000);
            long house = (duration / (60 * 60 * 1000));
            long min = ((duration / (60 * 1000)));
            long s = (duration / 1000);

            long day1 = duration / (CAL_DAYS);
            long hour1 = duration / (CAL_HOURS);
            timeString =  day1 + "天";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     *
     * @param TimeStart 2016-01-01 HH:mm
     * @param TimeEnd 2016-02-02 HH:mm
     * @return  小时数
     */
    public static String getTimeDifferenceHour(String TimeStart, String TimeEnd) {
        // Returns elapsed hours as a float string: 90 minutes gives "1.5" and a negative span
        // gives a negative value. A parse failure returns "".
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeString = "";

        try {
            Date beginTime = time.parse(TimeStart);
            Date endTime = time.parse(TimeEnd);
            String jisuan=Long.toString(endTime.getTime() - beginTime.getTime());
            timeString=Float.toString(Float.parseFloat(jisuan)/(CAL_HOURS)) ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeString;
    }

    /**
     * jiexi
     * @param t
     * @param day
     */
    public static String getJsonParseShiJian(String t,int day){
        // Splits a "yyyy-MM-dd HH:mm" string at its first and last dashes, the first space and the
        // last colon; day chooses the field: 1 year, 2 month, 3 day, 4 hour, 5 minute, and any
        // other value gives null. For "2019-11-16 15:08" with day 4 the result is "15". If seconds
        // are present, as in "15:08:07", the hour slice becomes "15:08" and the minute slice "07".
        // All five substrings are computed before the switch, so a string without a space or colon
        // throws even when only the year is requested.
        String yearStr=t.substring(0,t.indexOf("-"));
        String monthStr=t.substring(t.indexOf("-")+1,t.lastIndexOf("-"));
        String dayStr=t.substring(t.lastIndexOf("-")+1,t.indexOf(" "));
        String hourStr=t.substring(t.indexOf(" ")+1,t.lastIndexOf(":"));
        String mineStr=t.substring(t.lastIndexOf(":")+1);
        switch (day){
            case 1:
                return yearStr;
            case 2:
                return monthStr;
            case 3:
                return dayStr;
            case 4:
                return hourStr;
            case 5:
                return mineStr;
        }
        return null;
    }

    /**
     * 字符串转int
     * @param a
     * @return
     */
    public static int strToInt(String a){
        // Non-numeric or null input throws NumberFormatException to the caller.
        return Integer.parseInt(a);

    }

    /**
     * 是否不早于当前时间
     * @param time
     * @return
     */
    public static boolean lateNowTime(String time){
        // Empty input is rejected before any parsing.
        if(StringUtils.isEmpty(time)){
            return false;
        }
        boolean isGo = false;
        // Both values are read at minute precision: parse ignores the trailing ":ss" of
        // getNowTime(), so an input of "2019-11-16 15:08" at 15:08:45 gives a difference of 0 and
        // returns true. A parse failure leaves isGo false.
        SimpleDateFormat time2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            ToastUtil.print("输入的时间："+time);
            ToastUtil.print("现在的时间："+TimeUtil.getNowTime());
            Date startTime = time2.parse(time);
            Date endTime = time2.parse(TimeUtil.getNowTime());
            long startTimeLong = startTime.getTime();
            long endTimeLong = endTime.getTime();
            long timeDifference =  endTimeLong-startTimeLong;
            if(timeDifference <=0){
                isGo=true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isGo;

    }

    /**
     * A null date becomes null text through dateToString(Date), which the string overload then
     * checks for emptiness.
     */
    public static boolean lateNowTime(Date dateTime){
        return lateNowTime(dateToString(dateTime));
    }


    /**
     * 是否不早于当前时间
     * @param dateTime
     * @param model
     * @return
     */
    public static boolean lateNowTime(Date dateTime,String model){
        // The date is first formatted as "yyyy-MM-dd HH:mm:ss" and then read back with model, so
        // model must parse a prefix of that layout.
        return lateNowTime(dateToString(dateTime),model);
    }



    /**
     * Both the input and getNowTime() are parsed with model; with "yyyy-MM-dd" the time of day is
     * ignored, so any time today counts as not earlier than now.
     */
    public static boolean lateNowTime(String time,String model){
        if(StringUtils.isEmpty(time)){
            return false;
        }
        boolean isGo = false;
        SimpleDateFormat time2 = new SimpleDateFormat(model);
        try {
            ToastUtil.print("输入的时间："+time);
            ToastUtil.print("现在的时间："+TimeUtil.getNowTime());
            Date startTime = time2.parse(time);
            Date endTime = time2.parse(TimeUtil.getNowTime());
            long startTimeLong = startTime.getTime();
            long endTimeLong = endTime.getTime();
            long timeDifference =  endTimeLong-startTimeLong;
            if(timeDifference <=0){
                isGo=true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isGo;

    }

    /**
     * Reassigned with a new formatter on every getDateToString call instead of being reused.
     */
    private static SimpleDateFormat sf = null;

    /**
     * 时间戳转为时间格式
     *
     * @param time
     */
    public static String getDateToString(long time) {
        // Formats epoch milliseconds as "yyyy-MM-dd HH:mm", dropping the seconds.
        Date d = new Date(time);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sf.format(d);
    }

    /**
     * Inverse of getDateToString: parses "yyyy-MM-dd HH:mm" with Locale.CHINA into epoch millis,
     * or returns 0 on a parse failure.
     */
    public static long dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long lcc = 0;
        try {
            lcc = sdr.parse(time).getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return lcc;
    }

    /**
     *
     * 获取时间小的 返回true,反之false
     */
    public static boolean compareTwoTime(String time1, String time2) {
        // Returns true when time1 falls on or before time2 at day precision, including equal
        // dates; unparseable input gives false.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginTime = time.parse(time1);
            Date endTime = time.parse(time2);
            long a = endTime.getTime() - beginTime.getTime();
            if (a >= 0) {
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前时分是否在 time1（含）与 time2（不含）之间
     */
    public static boolean compareThreeTime(String time1, String time2) {
        // True when the current "HH:mm" lies in [time1, time2): with "08:00" and "17:30", 08:00
        // matches and 17:30 does not. All three values parse onto the same 1970-01-01 base, so
        // only time of day matters, and a parse failure returns false.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        String time3=TimeUtil.getNowTimeMin();
        boolean isDay1,isDay2;
        isDay1=isDay2=false;
        try {
            Date beginTime = time.parse(time1);
            Date endTime = time.parse(time2);
            Date nowTime = time.parse(time3);

            long a = nowTime.getTime() - beginTime.getTime();
            if (a >= 0) {
                isDay1=true;
            }
            a = nowTime.getTime() - endTime.getTime();
            if (a < 0) {
                isDay2=true;
            }
            return (isDay1&&isDay2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *
     * 获取时间小的 返回true,反之false
     */
    public static boolean compareTwoTime2(String time1, String time2) {
        // Same ordering test as compareTwoTime, at minute precision with "yyyy-MM-dd HH:mm".
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date beginTime = time.parse(time1);
            Date endTime = time.parse(time2);
            long a = endTime.getTime() - beginTime.getTime();
            if (a >= 0) {
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     *
     * 获取时间小的 返回true,反之false
     */
    public static boolean compareTwoTimeFull(String time1, String time2) {
        // Same ordering test at second precision with "yyyy-MM-dd HH:mm:ss".
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beginTime = time.parse(time1);
            Date endTime = time.parse(time2);
            long a = endTime.getTime() - beginTime.getTime();
            if (a >= 0) {
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     *
     * 获取时间小的 返回true,反之false
     */
    public static boolean compareTwoTimeHour(String time1, String time2) {
        // Same ordering test on "HH:mm" alone, for example "09:00" before "18:00" gives true.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        try {
            Date beginTime = time.parse(time1);
            Date endTime = time.parse(time2);
            long a = endTime.getTime() - beginTime.getTime();
            if (a >= 0) {
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     *
     * 获取时间大小的 返回true,反之false
     */
    public static boolean compareTwoTime3(String time1, String time2) {

        // An empty value on either side counts as correctly ordered and returns true; otherwise
        // the result is the same day-level test as compareTwoTime.
        if(StringUtils.isEmpty(time1)||StringUtils.isEmpty(time2)){
            return true;
        }

        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beginTime = time.parse(time1);
            Date endTime = time.parse(time2);
            long a = endTime.getTime() - beginTime.getTime();
            if (a >= 0) {
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 年月日时分秒去掉时分秒
     * @param time
     * @return
     */
    public static String getTimeYear(String time) {
        // Keeps everything before the last space, so "2019-11-16 15:08:07" becomes "2019-11-16".
        // Input without a space throws.
        return time.substring(0, time.lastIndexOf(" "));
    }

    /**
     * 总时间转为小时
     * @param time
     * @return
     */
    private static String convertTime(String time) {
        // Turns decimal hours into hours and minutes: "1.5" gives hour "1", fraction 0.5 times 60
        // = 30.0, cut at the dot to "30", producing "1小时30分". The input must contain a dot.
        String hour = time.substring(0, time.lastIndexOf("."));
        String minute = time.substring(time.lastIndexOf(".") + 1);
        float f = Float.parseFloat("0." + minute) * 60;
        String minuteConvert = Float.toString(f);
        minuteConvert = minuteConvert.substring(0, minuteConvert.lastIndexOf("."));
        return hour + "小时" + minuteConvert + "分";
    }

    /**
     * Moves to Sunday of the current week. Which Sunday that is depends on the default locale's
     * first day of the week, so it can be the preceding or the following Sunday.
     */
    public static String getWeekFirst(){
        // 设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // 本周第一天
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // 输出本周第一天
        return ""+sdf.format(cal.getTime());
    }

    /**
     * DAY_OF_MONTH 1 in the current month and year, formatted "yyyy-MM-dd".
     */
    public static String getMonthFirst(){
        // 设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // 输出本月第一天
        return ""+sdf.format(cal.getTime());
    }
    /**
     * Starts from this month's first day as "yyyy-MM-01", reads the two-digit month at characters
     * 5 to 7, and maps it to its quarter's first month. For example, "2019-11-01" takes month
     * "11", maps it to "10" and rebuilds "2019-10-01".
     */
    public static String getSeasonFirst(){
        // 设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String Month=""+sdf.format(cal.getTime());
        String m=Month.substring(5,7);
        ToastUtil.print(m);
        switch (m){
            case "01":
            case "02":
            case "03":
                m="01";
                break;
            case "04":
            case "05":
            case "06":
                m="04";
                break;
            case "07":
            case "08":
            case "09":
                m="07";
                break;
            case "10":
            case "11":
            case "12":
                m="10";
                break;
            default:
                break;

        }
        ToastUtil.print(m);
        Month=Month.substring(0,5)+m+Month.substring(7,10);
        // 输出本季度第一天
        return ""+Month;
    }
    /**
     * DAY_OF_YEAR 1 gives January 1 of the current year.
     */
    public static String getYearFirst(){
        // 设置时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        // 输出本年第一天
        return ""+sdf.format(cal.getTime());
    }


    /**
     * 毫秒数转为 X天X小时X分
     * @param MoSec
     * @return
     */
    public static  String formatTime(Long MoSec)
    {
        // Splits milliseconds into days, hours and minutes by subtracting each larger unit before
        // dividing. Only nonzero days, hours and minutes are appended, and seconds and
        // milliseconds are not used in the text. 90061000 gives "1天1小时1分", while 3600000 has zero
        // minutes, so "0" is appended, giving "1小时0".
        Integer msPerSecond = 1000;
        Integer msPerMinute = msPerSecond * 60;
        Integer msPerHour = msPerMinute * 60;
        Integer msPerDay = msPerHour * 24;

        // 计算天数
        Long days = MoSec / msPerDay;
        // 计算小时
        Long hours = (MoSec - days * msPerDay) / msPerHour;
        // 计算分钟
        Long minutes = (MoSec - days * msPerDay - hours * msPerHour) / msPerMinute;
        // 计算秒
        Long senconds = (MoSec - days * msPerDay - hours * msPerHour - minutes * msPerMinute) / msPerSecond;
        // 计算毫秒
        Long diseconds = MoSec - days * msPerDay - hours * msPerHour - minutes * msPerMinute - senconds * msPerSecond;
        StringBuffer times = new StringBuffer();
        if(days>0) times.append(days+"天");
        if(hours>0) times.append(hours+"小时");
        if(minutes>0) times.append(minutes+"分");
        else times.append("0");
        return times.toString();
    }

    /**
     * Picks a layout by closeness to now. Same year and month with a day difference of 0 gives
     * "HH:mm", 1 gives "昨天 HH:mm", and any other difference, future days included, gives "M月d日
     * HH:mm". Another month in the same year gives "M月d日 HH:mm", and another year adds the year.
     */
    public static String getFormatTime(long timeInmills) {
        Calendar now = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInmills);

        SimpleDateFormat sdf1 = new SimpleDateFormat("M月d日 HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月d日 HH:mm");
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");

        String dateTime = null;
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) { // 是否是同一年
            if (now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) { // 同月
                switch (now.get(Calendar.DATE) - calendar.get(Calendar.DATE)) { // 按日份判断
                    case 0: // 当天
                        dateTime = sdf3.format(new Date(timeInmills));
                        break;
                    case 1: // 昨天
                        dateTime = "昨天 " + sdf3.format(new Date(timeInmills));
                        break;
                    default:
                        dateTime = sdf1.format(new Date(timeInmills));
                        break;
                }
            } else { // 非同月
                dateTime = sdf1.format(new Date(timeInmills));
            }
        } else { // 明显非同年
            dateTime = sdf2.format(new Date(timeInmills));
        }
        return dateTime;
    }

    /**
     *   大小  2017-02-14 09:35:14  改成毫秒
     * @param TIME
     * @return
     */
    public static long convert2long(String TIME) {
        // Parses "yyyy-MM-dd HH:mm:ss" into epoch millis; a parse failure returns 0.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long times = 0;
        try {
            times = sdr.parse(TIME).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }


    /**
     * 秒数转为  X分X秒
     * @param time
     * @return
     */
    public static String convert2min(long time) {
        // Takes seconds: 45 gives "45秒" and 125 gives "2分5秒".
        return time < 60 ? time + "秒" : (time / 60) + "分" + time % 60 + "秒";
    }


    /**
     * String转Calendar
     * @param datetime
     * @return
     */
    public static Calendar StringToCalendar(String datetime){

        // Parses a date-only "yyyy-MM-dd" string, so the resulting Calendar has its time fields at
        // midnight in the default zone.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");

        java.util.Date date = null;
        try {
            date = serverFormat.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return  c;

    }

    /**
     * 防止快速点击
     * @return
     */
    public static boolean isFastDoubleClick() {
        // The stored time advances only when a click is accepted, so every click within 1000 ms of
        // the last accepted one is rejected. A steady stream of taps 500 ms apart is accepted only
        // every other tap.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( timeD < 1000 ) {
            ToastUtil.print("快速点击返回");
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same 1000 ms guard as isFastDoubleClick, but with its own timestamp so separate screens or
     * buttons can be throttled independently.
     */
    public static boolean isFastDoubleClick2() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime2;
        if ( timeD < 1000 ) {
            ToastUtil.print("快速点击返回");
            return true;
        }
        lastClickTime2 = time;
        return false;
    }
    /**
     * The window is given in milliseconds and unboxed from Long, so a null argument throws; the
     * guard uses lastClickTime3.
     */
    public static boolean isFastDoubleClick3(Long mss) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime3;
        if ( timeD < mss ) {
            ToastUtil.print("快速点击返回");
            return true;
        }
        lastClickTime3 = time;
        return false;
    }


    /**
     *
     * 字符串转 Date
     *
     * @param strDate
     * @return
     */

    public static Date getDate(String strDate) {
        // Any exception, including a null or unparseable string, is swallowed and yields null.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return dateFormat.parse(strDate);
        } catch (Exception e) {
        }
        return null;

    }


    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string into pattern; any failure, including a null from
     * getDate, yields null.
     */
    public static String getTimeStringPattern(String timestr, String pattern) {
        try {
            return dateToStrLong(getDate(timestr), pattern);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Formats with a caller pattern and no null handling.
     */
    public static String dateToStrLong(Date dateDate, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);

        return dateFormat.format(dateDate);
    }

    /**
     * 判断  Date为今天
     * @param date
     * @return
     */
    public static boolean isToday(Date date) {
        // Compares "yyyy-MM-dd" renderings, so any time on the current calendar day counts as
        // today.
        Date today = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String td = sdf.format(today);

        String posted = sdf.format(date);

        return posted.equals(td);
    }

    /**
     * 判断 String 为今天
     * @param date
     * @return
     */
    public static boolean isToday(String date) {
        // The text must be in "yyyy-MM-dd HH:mm:ss", as required by strToDateLong, before the day
        // comparison.
        Date dateNew = TimeUtil.strToDateLong(date);

        Date today = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String td = sdf.format(today);

        String posted = sdf.format(dateNew);

        return posted.equals(td);
    }

    /**
     * 公共时间转换
     *
     * @param date date或者string
     * @return
     */
    public static String getPublicDateTimeAxis(Date date) {
        // Branches on whole elapsed days from calDiffs, not on calendar days. Under 24 hours gives
        // "刚刚" below 3 minutes, "N分钟前" below an hour, otherwise "N小时前" (150 minutes gives "2小时前").
        // 24 to 48 hours gives "昨天", a quotient of 2 or any negative quotient gives "2天前", and
        // older dates give "MM月dd日".
        if (date == null) {
            return "-";
        }
        Date dateNew = new Date();
        int dayDiff = TimeUtil.calDiffs(date, dateNew, TimeUtil.CAL_DAYS);
        if (dayDiff == 0) {
            long diff = dateNew.getTime() - date.getTime();
            long sec = diff / 1000;
            long min = sec / 60;
            long hour = min / 60;
            if (min < 3) {
                return "刚刚";
            } else if (min < 60) {
                return min + "分钟前";
            } else {
                return hour + "小时前";
            }
        } else if (dayDiff == 1) {
            return "昨天";
        } else if (dayDiff < 3){//前天
            return "2天前";
        } else {
            return TimeUtil.dateToString(date,"MM月dd日");
        }
    }

    /**
     * 判断和目前时间差时候是规定时间内
     * @param date  时间
     * @return
     */
    public static  boolean isIn24Hour(Date date){
        // True when calDiffs truncates the gap to 0 days, meaning the date lies less than 24 hours
        // before or after now.
        if (date == null) {
            return false;
        }
        Date dateNew = new Date();
        int dayDiff = TimeUtil.calDiffs(date, dateNew, TimeUtil.CAL_DAYS);
        if (dayDiff == 0) {
            return true;
        }else{
            return false;
        }

    }


    /**
     * 公共时间转换
     *
     * @param date date或者string
     * @return
     */
    public static String getPublicDateTimeAxis(String date) {
        // Text that does not parse becomes a null Date, which the Date overload renders as "-".
        if (date == null) {
            return "-";
        }
        return TimeUtil.getPublicDateTimeAxis(TimeUtil.strToDateLong(date));
    }

    /**
     * 计算两个date之间的时间间隔
     *
     * @param date
     * @param date2
     * @param ctime 间隔的倍数，通过TimeUtil类的常量设置
     * @return
     */
    public static int calDiffs(Date date, Date date2, int ctime) {
        // Computes date2 minus date in milliseconds, divides by ctime and truncates toward zero,
        // so a later date2 gives a positive count. 47 hours with CAL_DAYS gives 1.
        Long i = TimeUtil.getTime(date);
        Long j = TimeUtil.getTime(date2);

        long diff = j - i;
        long days = diff / (ctime);
        return (int) days;
    }

    /**
     *
     * Date 类型转long类型
     *
     * @param dateDate
     * @return
     */
    public static Long getTime(Date dateDate) {
        // Returns epoch milliseconds boxed as a Long.
        return dateDate.getTime();
    }

    /**
     * Shared "yyyy-MM-dd" formatter for the month and week boundary methods and the three-argument
     * getPastDate; it parses their input and formats their output.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");// 设置日期格式

    /**
     * 传出月第一天
     *
     * @param selectTime
     * @return
     */
    public static String getMinMonthDate(String selectTime) {
        // getActualMinimum for DAY_OF_MONTH is 1, so "2020-02-10" gives "2020-02-01"; a parse
        // failure returns null.
        Calendar calendar = Calendar.getInstance();
        String res = null;
        try {
            calendar.setTime(dateFormat.parse(selectTime));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            res = dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 传出月最后一天
     *
     * @param selectTime
     * @return
     */
    public static String getMaxMonthDate(String selectTime) {
        // getActualMaximum follows month length and leap years, so "2020-02-10" gives
        // "2020-02-29"; a parse failure returns null.
        Calendar calendar = Calendar.getInstance();
        String res = null;
        try {
            calendar.setTime(dateFormat.parse(selectTime));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            res = dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 传出选中时间的一周中的第一天
     *
     * @param selectTime
     * @return
     */
    public static String getMinWeekDate(String selectTime) {

        // The result comes back through getPastDate(int, String, String), so it is null if that
        // re-parse fails.
        Calendar calendar = Calendar.getInstance();
        String res = null;
        try {
            calendar.setTime(dateFormat.parse(selectTime));
            // Steps back one day, moves to the smallest DAY_OF_WEEK (Sunday) inside that week,
            // then adds one day to get Monday. In a Sunday-first locale, 2019-11-16 gives Sunday
            // 2019-11-10, then 2019-11-11.
            calendar.add(Calendar.DATE, -1);
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMinimum(Calendar.DAY_OF_WEEK));
            // 顺延一天
            res = getPastDate(-1, dateFormat.format(calendar.getTime()),"yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 传出选中时间的一周中的最后一天
     *
     * @param selectTime
     * @return
     */
    public static String getMaxWeekDate(String selectTime) {

        // A parse failure returns null; the last step reuses getPastDate's parse and format on the
        // shared formatter.
        Calendar calendar = Calendar.getInstance();

        String res = null;

        try {
            calendar.setTime(dateFormat.parse(selectTime));
            // Steps back one day, moves to that week's Saturday, then adds one day, so the week
            // ends on Sunday. In a Sunday-first locale, 2019-11-16 gives 2019-11-17.
            calendar.add(Calendar.DATE, -1);
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
            // 顺延一天
            res = getPastDate(-1, dateFormat.format(calendar.getTime()),"yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * time must be "yyyy-MM-dd" because it is parsed with the shared formatter whatever model is;
     * model only shapes the output. A negative past moves forward: with past -1, "2019-12-31"
     * gives DAY_OF_YEAR 366, which the lenient Calendar carries to "2020-01-01". A parse failure
     * returns null.
     */
    public static String getPastDate(int past,String time,String model) {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(dateFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        String result = TimeUtil.dateToString(today, model);
        Log.e(null, result);


        return result;
    }


    //根据年 月 获取当月最后一天
    public static String getLastDayOfMonth1(int year, int month ) {
        // DATE is set to 1 before YEAR and MONTH so that today's day number cannot push a shorter
        // month past its end, such as the 31st carried into February. The 1-based month is
        // converted to Calendar's 0-based field. For example, 2021 and 2 give "2021-02-28".
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(cal.getTime());
    }

    //根据年 月 获取当月第一天
    public static String getFirstDayOfMonth1(int year, int month ) {
        // Takes a 1-based month; getMinimum for DAY_OF_MONTH is 1, so 2021 and 2 give
        // "2021-02-01".
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DATE, cal.getMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(cal.getTime());
    }

    //获取所给日期当月第一天
    public static String getFirstDayOfMonth1(Calendar cal) {

        // Mutates the caller's Calendar, moving it to day 1 of its month before formatting.
        cal.set(Calendar.DATE, cal.getMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(cal.getTime());
    }

    //获取所给日期当月最后一天
    public static String getLastDayOfMonth1(Calendar cal) {

        // Also mutates the caller's Calendar, moving it to the last day of its month;
        // getActualMaximum accounts for leap years.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(cal.getTime());
    }
}
