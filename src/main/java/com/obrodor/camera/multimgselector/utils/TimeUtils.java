/*
 * Formats timestamps as text and measures the gap between two minute-precision time strings. The
 * photo-date helpers build on timeFormat with a fixed day pattern, and the path variant reads the
 * file's last-modified time.
 */
package com.obrodor.camera.multimgselector.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/**
	 * A new SimpleDateFormat is built on every call, so callers share no formatter state;
	 * Locale.CHINA fixes the locale used for the pattern.
	 */
	public static String timeFormat(long time, String format) {
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
	}

    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    /**
     * A missing file yields a fixed epoch-date string rather than null, so callers always get a
     * printable date.
     */
    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            return formatPhotoDate(file.lastModified());
        }
        return "1970-01-01";
    }
    /**
     * Returns hours plus leftover minutes, for example 08:15 to 10:05 gives 6,600,000 ms, so 1
     * hour and 110 − 60 = 50 minutes, or "1小时50分". A parse failure returns the empty string. An
     * end before the start gives negative parts through truncating division, such as "-1小时-30分"
     * for −90 minutes.
     */
    public  String getTimeDifference(String starttime,String endtime){
        String diff="";
        //开始时间和结束时间
        //格式化
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = format.parse(starttime);
            Date d2 = format.parse(endtime);
            //毫秒变天和小时 ===>换成小时或天都可以，一小时=1000毫秒*60*60
            long diffMilliseconds = d2.getTime() - d1.getTime();
            long diffDays = diffMilliseconds / (24 * 60 * 60 * 1000);//天数
            long diffHours = diffMilliseconds / (60 * 60 * 1000);//小时
            long diffMinutes = diffMilliseconds / (60 * 1000);//分钟
            long diffSeconds = diffMilliseconds / 1000;
            long diffHoursC=diffMilliseconds / (3600 * 1000);
            // Whole minutes minus those already counted in the hours, which leaves a value from 0
            // to 59 for a non-negative gap.
            long diffMinutesC=diffMilliseconds / ( 1000*60)-(diffHoursC*60);
            diff=diffHoursC+"小时"+diffMinutesC+"分";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  diff;
    }
}
