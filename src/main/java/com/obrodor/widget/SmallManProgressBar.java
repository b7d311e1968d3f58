/*
 * Stores a 0..1 share from setProgress and draws ten figures, each a circle over a rounded body in
 * its own tenth of the width. The first round(share × 10) figures use the filled colour.
 */
package com.obrodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of ten small figures, as many filled as the share of people the value stands for.
 */
public class SmallManProgressBar extends View {

    private static final int COUNT = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float share;

    public SmallManProgressBar(Context context) {
        this(context, null);
    }

    public SmallManProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress, int total) {
        // A total of 0 or less fills none; otherwise the share is clamped, so 25 of 20 fills all
        // ten.
        share = total > 0 ? Math.max(0, Math.min(1f, (float) progress / total)) : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COUNT;
        float h = getHeight();
        // Figures scale with the smaller of cell width and height. The head radius is a fifth of
        // that, centred 1.2 radii down, and the body is 2.4 radii wide, from 2.6 radii down to the
        // bottom.
        float head = Math.min(cell, h) / 5;
        // Rounds to the nearest figure: 7 of 20 is 0.35, which gives 3.5 and rounds to 4.
        int filled = Math.round(share * COUNT);
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i < filled ? Color.parseColor("#3F7FFF") : Color.parseColor("#D8D8D8"));
            float cx = cell * i + cell / 2;
            canvas.drawCircle(cx, head * 1.2f, head, paint);
            canvas.drawRoundRect(cx - head * 1.2f, head * 2.6f, cx + head * 1.2f, h, head / 2, head / 2, paint);
        }
    }
}
