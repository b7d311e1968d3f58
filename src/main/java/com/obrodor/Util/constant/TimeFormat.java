/*
 * Each call builds a fresh SimpleDateFormat with the default locale and time zone, so callers
 * never share one instance.
 */
package com.obrodor.Util.constant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Date formats handed to TimeUtils.
 */
public class TimeFormat {

    private TimeFormat() {
    }

    /**
     * yyyy-MM-dd
     */
    public static DateFormat format2() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static DateFormat format3() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }
}
