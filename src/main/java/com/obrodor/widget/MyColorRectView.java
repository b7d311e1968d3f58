/*
 * Draws a label line across the top and, below it, a bar of five equal colour bands with a marker
 * at percent of the width. The label is centred on the marker but kept inside the view.
 * setPercent, setExampleString and SetReverseColor only store state and invalidate; onDraw lays
 * everything out from the current size.
 */
package com.obrodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar from red to green with a marker at the given share (0-1) and its label (the industry
 * value) over it. SetReverseColor runs the colours from green to red, for values where less is
 * better.
 */
public class MyColorRectView extends View {

    private static final int[] COLORS = {Color.parseColor("#F25757"), Color.parseColor("#FFB340"),
            Color.parseColor("#FFE14D"), Color.parseColor("#7ED321"), Color.parseColor("#28C76F")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percent;
    private String exampleString = "";
    private boolean reverse;

    public MyColorRectView(Context context) {
        this(context, null);
    }

    public MyColorRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPercent(float percent) {
        // Clamped to 0..1, so 0 puts the marker at the left edge and 1 at the right.
        this.percent = Math.max(0, Math.min(percent, 1));
        invalidate();
    }

    public void setExampleString(String exampleString) {
        this.exampleString = exampleString;
        invalidate();
    }

    /**
     * Reverses the order of COLORS across the bands; once set, reverse stays set for this view.
     */
    public void SetReverseColor() {
        reverse = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = paint.descent() - paint.ascent();
        // The bar starts 6px below a line one text-height tall, which holds the label.
        float top = textHeight + 6;
        float bottom = getHeight();
        float part = (float) getWidth() / COLORS.length;
        for (int i = 0; i < COLORS.length; i++) {
            // With reverse, band i takes its colour from the other end of COLORS.
            paint.setColor(COLORS[reverse ? COLORS.length - 1 - i : i]);
            canvas.drawRect(part * i, top, part * (i + 1), bottom, paint);
        }
        float x = getWidth() * percent;
        paint.setColor(Color.DKGRAY);
        // The marker is 2px wide and rises 4px above the bar into the gap under the label.
        canvas.drawRect(x - 1, top - 4, x + 1, bottom, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        float half = paint.measureText(exampleString) / 2;
        // The centre is clamped to [half, width - half], so a 40px label at percent 0 on a 200px
        // view centres at 20 rather than being cut off. A baseline of -ascent puts the text's top
        // at y 0.
        canvas.drawText(exampleString, Math.max(half, Math.min(x, getWidth() - half)), -paint.ascent(), paint);
    }
}
