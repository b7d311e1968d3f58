package com.obrodor.Util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Hides the title and the status bar; call before setContentView.
     */
    public static void fullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
