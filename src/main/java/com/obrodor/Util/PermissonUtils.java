package com.obrodor.Util;

import android.content.Context;
import android.content.SharedPreferences;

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

    private PermissonUtils() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static Set<String> perms(Context context) {
        return sp(context).getStringSet(KEY, new HashSet<String>());
    }

    /**
     * Replaces the stored set.
     */
    public static void save(Context context, Collection<String> permissions) {
        sp(context).edit().putStringSet(KEY, new HashSet<>(permissions)).apply();
    }

    public static boolean contains(Context context, String permission) {
        return perms(context).contains(permission);
    }

    public static boolean contains(String permission) {
        return contains(ToastUtil.app(), permission);
    }

    public static boolean notContains(Context context, String permission) {
        return !contains(context, permission);
    }

    public static boolean notContains(String permission) {
        return !contains(permission);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
