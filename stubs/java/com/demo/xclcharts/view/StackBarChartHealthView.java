// Stand-in for the XCL-Charts demo views (com.demo.xclcharts.view), written from the app's calls:
// stacked bars, one bar per label with the series on top of each other, a legend of the series names,
// and a scale up to the head count given to setDate (or the tallest bar, if higher).
package com.demo.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.chart.BarData;

import java.util.LinkedList;
import java.util.List;

public class StackBarChartHealthView extends View {

    public List<BarData> BarDataSet = new LinkedList<>();
    public List<String> chartLabels = new LinkedList<>();
    private int total;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StackBarChartHealthView(Context context) {
        this(context, null);
    }

    public StackBarChartHealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(int total, List<BarData> data, List<String> labels) {
        this.total = total;
        BarDataSet = data;
        chartLabels = labels;
        invalidate();
    }

    private double value(BarData series, int i) {
        Double v = i < series.getDataSet().size() ? series.getDataSet().get(i) : null;
        return v == null ? 0 : v;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        float text = paint.getTextSize();
        int n = chartLabels.size();
        if (n == 0) {
            return;
        }
        double max = total;
        for (int i = 0; i < n; i++) {
            double sum = 0;
            for (BarData series : BarDataSet) {
                sum += value(series, i);
            }
            max = Math.max(max, sum);
        }
        if (max <= 0) {
            max = 1;
        }
        float left = 8 * density, right = getWidth() - 8 * density;
        float top = text * 2 + 8 * density, bottom = getHeight() - text - 8 * density;
        float x = left;
        for (BarData series : BarDataSet) {
            paint.setColor(series.getColor());
            canvas.drawRect(x, text * 0.5f, x + text, text * 1.5f, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(series.getKey(), x + text * 1.3f, text * 1.4f, paint);
            x += text * 2 + paint.measureText(series.getKey());
        }
        float slot = (right - left) / n;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float y = bottom;
            for (BarData series : BarDataSet) {
                float h = (float) (value(series, i) / max * (bottom - top));
                paint.setColor(series.getColor());
                canvas.drawRect(left + slot * (i + 0.2f), y - h, left + slot * (i + 0.8f), y, paint);
                y -= h;
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(chartLabels.get(i), left + slot * (i + 0.5f), bottom + text + 2 * density, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
