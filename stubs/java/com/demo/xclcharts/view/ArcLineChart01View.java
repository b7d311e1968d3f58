// Stand-in for the XCL-Charts demo views (com.demo.xclcharts.view), written from the app's calls:
// concentric rings, one per value, each drawn round as far as its percentage, outermost first.
package com.demo.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.chart.ArcLineData;

import java.util.LinkedList;

public class ArcLineChart01View extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinkedList<ArcLineData> data = new LinkedList<>();

    public ArcLineChart01View(Context context) {
        this(context, null);
    }

    public ArcLineChart01View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void chartDataSet(LinkedList<ArcLineData> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        if (data.isEmpty() || radius <= 0) {
            return;
        }
        float ring = radius / (data.size() * 1.5f + 1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        RectF oval = new RectF();
        for (int i = 0; i < data.size(); i++) {
            float r = radius - ring * (0.5f + i * 1.5f);
            oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
            paint.setColor(Color.rgb(235, 235, 235));
            canvas.drawArc(oval, 0, 360, false, paint);
            paint.setColor(data.get(i).getColor());
            canvas.drawArc(oval, -90, (float) (3.6 * Math.max(0, Math.min(100, data.get(i).getPercentage()))), false, paint);
        }
    }
}
