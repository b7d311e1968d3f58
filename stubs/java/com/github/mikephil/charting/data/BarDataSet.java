// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// one series of bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
