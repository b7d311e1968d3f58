// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), written from the app's calls:
// the chart view. It keeps the data, the description, the x axis and both y axes and the marker the
// app gives it, and draws simply: the whole x range of the values (the stand-in neither drags nor
// zooms), the left axis labels and limit lines, the x labels through the axis formatter, the data
// (drawn by LineChart / BarChart) and a legend of the data set labels. A tap highlights the nearest
// value and shows the marker on it.
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    /**
     * Kept only for the app's settings and never drawn here, while the library draws the
     * description text in a corner unless it is disabled.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Kept only for the app's settings and never drawn, while the library draws the right axis and
     * its labels unless the app disables it.
     */
    private final YAxis axisRight = new YAxis();
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private Entry highlighted;
    private int highlightedSet;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    protected final float density;
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Redraws at once; the stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    // The original draws a border only with setDrawBorders(true), which the app never calls.
    public void setBorderColor(int color) {
    }

    // The stand-in shows the whole range and neither drags nor zooms: these settings change nothing.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Room the data needs beside its x values (bars are wider than a point). */
    protected float xPadding() {
        return 0;
    }

    /** Whether the y range must reach 0 (bars grow from 0). */
    protected boolean fromZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /**
     * Scales by the user's font size as well as the screen density, while the library converts
     * text sizes with the density alone, so text here can come out larger.
     */
    protected float sp(float size) {
        return size * getResources().getDisplayMetrics().scaledDensity;
    }

    private boolean computeRanges() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Object set : data.getDataSets()) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return false;
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            yMin = Math.min(yMin, line.getLimit());
            yMax = Math.max(yMax, line.getLimit());
        }
        if (fromZero()) {
            yMin = Math.min(yMin, 0);
            yMax = Math.max(yMax, 0);
        }
        // The y range ends exactly at the data, limit lines and 0, while the library's y axis adds
        // ten percent of the range above and below by default.
        xMin -= xPadding();
        xMax += xPadding();
        if (!Float.isNaN(xAxis.getAxisMinimum())) xMin = xAxis.getAxisMinimum();
        if (!Float.isNaN(xAxis.getAxisMaximum())) xMax = xAxis.getAxisMaximum();
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        if (xMax <= xMin) xMax = xMin + 1;
        if (yMax <= yMin) yMax = yMin + 1;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(sp(10));
        if (data == null || !computeRanges()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float pad = 8 * density;
        float text = paint.getTextSize();
        boolean left = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelWidth = left ? Math.max(paint.measureText(axisLeft.getFormattedLabel(yMin)),
                paint.measureText(axisLeft.getFormattedLabel(yMax))) + pad : 0;
        content.set(pad + labelWidth, pad + (xLabels && !bottom ? text + pad : 0),
                getWidth() - pad, getHeight() - pad - (xLabels && bottom ? text + pad : 0) - text - pad);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas);
        if (xLabels) {
            drawXLabels(canvas, bottom ? content.bottom + pad + text : content.top - pad);
        }
        drawData(canvas);
        drawLegend(canvas, getHeight() - pad);
        if (highlighted != null) {
            paint.setColor(((DataSet<?>) data.getDataSets().get(highlightedSet)).getHighLightColor());
            paint.setStrokeWidth(density);
            canvas.drawLine(px(highlighted.getX()), content.top, px(highlighted.getX()), content.bottom, paint);
            if (marker != null) {
                marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()), getWidth(), getHeight());
            }
        }
    }

    /** One colour square and label per data set, in a row along the bottom. */
    private void drawLegend(Canvas canvas, float baseline) {
        paint.setTextSize(sp(10));
        paint.setTextAlign(Paint.Align.LEFT);
        float text = paint.getTextSize();
        float x = content.left;
        for (Object o : data.getDataSets()) {
            DataSet<?> set = (DataSet<?>) o;
            if (set.getLabel() == null) {
                continue;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - text * 0.8f, x + text * 0.8f, baseline, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), x + text, baseline, paint);
            x += text * 2 + paint.measureText(set.getLabel());
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        int n = axisLeft.getLabelCount();
        paint.setStrokeWidth(1);
        for (int i = 0; i < n; i++) {
            float v = yMin + i * (yMax - yMin) / (n - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, py(v), content.right, py(v), paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), content.left - 4 * density, py(v) + paint.getTextSize() / 3, paint);
            }
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(Math.max(1, line.getLineWidth() * density));
            float y = py(line.getLimit());
            canvas.drawLine(content.left, y, content.right, y, paint);
            if (line.getLabel() != null) {
                boolean atLeft = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
                paint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), atLeft ? content.left + 2 * density : content.right - 2 * density, y - 2 * density, paint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, float y) {
        float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / Math.max(1, xAxis.getLabelCount() - 1));
        if (xAxis.getGranularity() > 0) {
            step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        }
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float first = step > 0 ? (float) Math.ceil(xMin / step) * step : xMin;
        for (int i = 0; i < 100 && first + i * step <= xMax + step / 1000; i++) {
            float v = first + i * step;
            canvas.drawText(xAxis.getFormattedLabel(v), px(v), y, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlight(event.getX());
            performClick();
        }
        return true;
    }

    private void highlight(float touchX) {
        Entry nearest = null;
        int nearestSet = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (Entry e : ((DataSet<?>) data.getDataSets().get(s)).getValues()) {
                if (nearest == null || Math.abs(px(e.getX()) - touchX) < Math.abs(px(nearest.getX()) - touchX)) {
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        highlighted = nearest == highlighted ? null : nearest;
        highlightedSet = nearestSet;
        if (highlighted != null && marker != null) {
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY(), highlightedSet));
        }
        invalidate();
    }
}
