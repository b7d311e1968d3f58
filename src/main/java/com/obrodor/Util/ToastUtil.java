package com.obrodor.Util;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * 提示: short toasts for messages, errors and successes; the one-argument forms use the application.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void makeText(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(Context context, int resId) {
        makeText(context, context.getString(resId));
    }

    public static void makeText(String msg) {
        makeText(Utils.getApp(), msg);
    }

    public static void success(Context context, String msg) {
        makeText(context, msg);
    }

    public static void success(String msg) {
        makeText(Utils.getApp(), msg);
    }

    public static void error(Context context, String msg) {
        makeText(context, msg);
    }

    public static void error(String msg) {
        makeText(Utils.getApp(), msg);
    }

    public static void errorLong(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Writes to the log only.
     */
    public static void print(Object msg) {
        System.out.println(msg);
    }
}
