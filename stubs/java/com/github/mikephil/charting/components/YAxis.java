// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// a y axis (the chart has a left and a right one; data sets name theirs).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
