/*
 * Shows short toasts. Every message, success and error form ends in makeText(Context, String),
 * which shows a LENGTH_SHORT toast on the application context, while errorLong uses LENGTH_LONG.
 * The forms without a context get the application through app().
 */
package com.obrodor.Util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示: short toasts for messages, errors and successes; the one-argument forms use the application.
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * The running application, for the calls that bring no context.
     */
    static Context app() {
        try {
            // currentApplication is a static method, so invoke takes null as its target.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked, so a call without a context throws
            // instead of showing nothing.
            throw new IllegalStateException(e);
        }
    }

    public static void makeText(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void makeText(Context context, int resId) {
        // The resource text is resolved with the caller's context before it is shown.
        makeText(context, context.getString(resId));
    }

    public static void makeText(String msg) {
        makeText(app(), msg);
    }

    public static void success(Context context, String msg) {
        makeText(context, msg);
    }

    public static void success(String msg) {
        makeText(app(), msg);
    }

    public static void error(Context context, String msg) {
        makeText(context, msg);
    }

    public static void error(String msg) {
        makeText(app(), msg);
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
