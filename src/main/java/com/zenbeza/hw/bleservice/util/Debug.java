/*
 * Gates all Bluetooth logging on a static flag that stays off until openLog is called. logBle uses
 * the fixed tag and logBleByTag a caller's tag, both at debug level.
 */
package com.zenbeza.hw.bleservice.util;

import android.util.Log;

/**
 * 蓝牙日志，ZenbezaSDK.setDebugMode 打开或关闭
 */
public class Debug {
    private static final String TAG = "ZenbezaBle";
    private static boolean isOpen;

    public static void openLog() {
        isOpen = true;
    }

    public static void closeLog() {
        isOpen = false;
    }

    public static void logBle(String msg) {
        logBleByTag(TAG, msg);
    }

    public static void logBleByTag(String tag, String msg) {
        if (isOpen) {
            Log.d(tag, msg);
        }
    }
}
