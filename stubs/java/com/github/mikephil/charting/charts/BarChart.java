// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// draws each bar from 0 to its value, at its x (groupBars places grouped bars), and its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always widens the x range by half a bar on each side, which the library does only after
     * setFitBars(true).
     */
    @Override
    protected float xPadding() {
        return getData().getBarWidth() / 2;
    }

    @Override
    protected boolean fromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        DecimalFormat format = new DecimalFormat("#.##");
        float half = getData().getBarWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : getData().getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float base = py(Math.max(yMin, Math.min(yMax, 0)));
                float top = py(e.getY());
                paint.setColor(set.getColor());
                canvas.drawRect(px(e.getX() - half), Math.min(base, top), px(e.getX() + half), Math.max(base, top), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(sp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format.format(e.getY()), px(e.getX()), top - 4 * density, paint);
                }
            }
        }
    }
}
