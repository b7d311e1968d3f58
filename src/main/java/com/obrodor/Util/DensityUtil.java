/*
 * Converts between dp and px with the display density, rounding by adding 0.5 before truncating.
 */
package com.obrodor.Util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and px conversions.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        // Example: 10dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dpValue) {
        // Uses the system resources' density, so it needs no Context.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        // Example: 28 px at density 2.75 is about 10.18, plus 0.5 truncates to 10 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
