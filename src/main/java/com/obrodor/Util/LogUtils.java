/*
 * Writes info logs in chunks so long messages are not cut by the Android log line limit.
 */
package com.obrodor.Util;

import android.util.Log;

public class LogUtils {

    /**
     * When false, i logs nothing.
     */
    private static boolean isdebug = true;

    public static void i(String tag,String msg){
        if(!isdebug) return;
        int size = 2000;
        // 每段长度需减去tag的长度
        size = size + 1 - tag.length();

        int limit = size;
        // Example: tag "App" gives 1998 characters per chunk, so a 5000-character message logs as
        // 1998, 1998 and 1004.
        while (msg.length() > limit){
            String s0 =msg.substring(0,limit);
            Log.i(tag, s0);
            msg =msg.substring(limit);
        }

         Log.i(tag, msg);
    }
}
