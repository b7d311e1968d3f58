// Stand-in for the XCL-Charts demo views (com.demo.xclcharts.view), written from the app's calls:
// a pie of the slices' percentages (a selected slice pulled out a little) with a legend of the slice
// labels beside it.
package com.demo.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.chart.PieData;

import java.util.ArrayList;
import java.util.List;

public class PieChart01View extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PieData> data = new ArrayList<>();

    public PieChart01View(Context context) {
        this(context, null);
    }

    public PieChart01View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(List<PieData> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float r = Math.min(getWidth() / 2f, getHeight()) / 2f - 6 * density;
        if (data.isEmpty() || r <= 0) {
            return;
        }
        float cx = r + 6 * density, cy = getHeight() / 2f;
        double total = 0;
        for (PieData d : data) {
            total += Math.max(0, d.getPercentage());
        }
        float start = -90;
        RectF oval = new RectF();
        paint.setStyle(Paint.Style.FILL);
        for (PieData d : data) {
            float sweep = total > 0 ? (float) (360 * Math.max(0, d.getPercentage()) / total) : 0;
            double mid = Math.toRadians(start + sweep / 2);
            float shift = d.isSelected() ? 5 * density : 0;
            float x = cx + (float) Math.cos(mid) * shift, y = cy + (float) Math.sin(mid) * shift;
            oval.set(x - r, y - r, x + r, y + r);
            paint.setColor(d.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        float line = paint.getTextSize() * 1.5f;
        float top = cy - line * data.size() / 2;
        float left = cx + r + 12 * density;
        for (int i = 0; i < data.size(); i++) {
            float y = top + i * line + line / 2;
            paint.setColor(data.get(i).getColor());
            canvas.drawRect(left, y - paint.getTextSize() / 2, left + paint.getTextSize(), y + paint.getTextSize() / 2, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(data.get(i).getLabel(), left + paint.getTextSize() * 1.5f, y + paint.getTextSize() / 3, paint);
        }
    }
}
