/*
 * Builds explicit intents for a target class and attaches an optional Bundle of extras. It starts
 * them from a Context, from an Activity for a result, or from a Fragment for a result. Each
 * shorter overload passes a null bundle to the fuller one.
 */
package com.obrodor.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens a screen, with its extras in a Bundle.
 */
public class IntentUtils {

    private IntentUtils() {
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode, null);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result returns to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started from the fragment, so the result comes back to its onActivityResult.
     */
    public static void startActivityForResult(Fragment fragment, Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        // The activity only supplies the context for the intent; the fragment issues the start.
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
