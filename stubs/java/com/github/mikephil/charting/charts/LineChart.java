// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// draws each line (straight or smoothed), its circles, values and icons.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Values are always written with at most two decimals here, while the library's default
        // value formatter picks its number of decimals from the range of the data.
        DecimalFormat format = new DecimalFormat("#.##");
        for (Object o : getData().getDataSets()) {
            LineDataSet set = (LineDataSet) o;
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            Path path = new Path();
            path.moveTo(px(values.get(0).getX()), py(values.get(0).getY()));
            for (int i = 1; i < values.size(); i++) {
                float x0 = px(values.get(i - 1).getX()), y0 = py(values.get(i - 1).getY());
                float x1 = px(values.get(i).getX()), y1 = py(values.get(i).getY());
                if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    path.cubicTo((x0 + x1) / 2, y0, (x0 + x1) / 2, y1, x1, y1);
                } else {
                    path.lineTo(x1, y1);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : values) {
                float x = px(e.getX()), y = py(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // The hole is always white here, while the library fills it with the set's
                        // circle hole colour, which is white unless the app changes it.
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, set.getCircleHoleRadius() * density, paint);
                    }
                }
                Drawable icon = e.getIcon();
                if (icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() / 2 : (int) (6 * density);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() / 2 : (int) (6 * density);
                    icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                    icon.draw(canvas);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(sp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(format.format(e.getY()), x, y - 6 * density, paint);
                }
            }
        }
    }
}
