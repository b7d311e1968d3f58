// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// the chart colour the app names.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xb5, 0xe5);
    }
}
