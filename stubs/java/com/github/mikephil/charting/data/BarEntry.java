// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// one bar's value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
