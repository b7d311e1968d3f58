package com.obrodor.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The signed-in user's permissions: names such as "报修维修新增" (menu name + action, BaseEnum.has),
 * saved by the work tab when it loads the user's menus and kept in their own file until sign-out.
 */
public class PermissonUtils {

    private static final String FILE_NAME = "permission";
    private static final String KEY = "perms";
    private static Set<String> perms;

    private PermissonUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static synchronized Set<String> perms(Context context) {
        if (perms == null) {
            perms = new HashSet<>(sp(context).getStringSet(KEY, new HashSet<String>()));
        }
        return perms;
    }

    /**
     * Replaces the stored set.
     */
    public static synchronized void save(Context context, Collection<String> permissions) {
        perms = new HashSet<>(permissions);
        sp(context).edit().putStringSet(KEY, new HashSet<>(perms)).apply();
    }

    public static boolean contains(Context context, String permission) {
        return perms(context).contains(permission);
    }

    public static boolean contains(String permission) {
        return contains(Utils.getApp(), permission);
    }

    public static boolean notContains(Context context, String permission) {
        return !contains(context, permission);
    }

    public static boolean notContains(String permission) {
        return !contains(permission);
    }

    public static synchronized void clear(Context context) {
        perms = null;
        sp(context).edit().clear().apply();
    }
}
