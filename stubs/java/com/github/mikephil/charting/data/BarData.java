// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// the bar series of a bar chart, their bar width, and groupBars, which puts the bars of equal index
// side by side: group i starts at fromX + i * (number of series * (barWidth + barSpace) + groupSpace).
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = getDataSetCount();
        float groupWidth = sets * (barWidth + barSpace) + groupSpace;
        for (int s = 0; s < sets; s++) {
            java.util.List<BarEntry> values = getDataSetByIndex(s).getValues();
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setX(fromX + i * groupWidth + groupSpace / 2 + s * (barWidth + barSpace) + barSpace / 2 + barWidth / 2);
            }
        }
    }
}
