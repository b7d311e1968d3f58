/*
 * Decodes a drawable resource at a reduced sample size and then scales it to an exact width and
 * height. The first decode reads only the bounds. These bounds pick the sample size for the real
 * decode.
 */
package com.obrodor.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * The resource decoded and scaled to width x height.
     */
    public static Bitmap getBitmapFromResource(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode the decode fills outWidth and outHeight but returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        // The sample doubles while both halved sides stay at least the target. Example: 1000x800
        // to 200x200 gives 2 and then 4, and stops because 125 < 200, so the decode is about
        // 250x200.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap == null) {
            return null;
        }
        // The final scale ignores aspect ratio, so a 250x200 decode is stretched to 200x200.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
