package com.obrodor.Util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 历史账号: one entry per account, the account's LoginHistoryBean as JSON. Kept in its own file so
 * that SPUtils.clear at sign-out leaves the history.
 */
public class SpLoginHistoryUtil {

    private static SharedPreferences sp;

    private SpLoginHistoryUtil() {
    }

    public static void init(Context context) {
        sp = context.getSharedPreferences("login_history", Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAll() {
        return new java.util.HashMap<>(sp.getAll());
    }

    public static void put(String account, String json) {
        sp.edit().putString(account, json).apply();
    }

    public static void remove(String account) {
        sp.edit().remove(account).apply();
    }
}
