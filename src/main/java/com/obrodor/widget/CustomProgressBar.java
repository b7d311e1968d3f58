/*
 * Draws a grey track, a coloured fill and an optional label from three fields: maxProgress,
 * curProgress and desc. setCurProgress derives desc as a whole percentage of maxProgress.
 * setProgressPlan resets the scale to 100 and keeps the given text as the label, and its count
 * overload first turns counts into such a text. Every setter invalidates, and onDraw only reads
 * the stored fields.
 */
package com.obrodor.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with its percentage written after the bar (setIsShowDesc(false) hides
 * it). setProgressPlan takes a percentage text such as "45.8%" or a done and a planned count.
 */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int curProgress;
    /**
     * The label drawn after the bar. It is set together with curProgress and is never recomputed
     * in onDraw.
     */
    private String desc = "0%";
    private boolean isShowDesc = true;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setCurProgress(int curProgress) {
        // Clamps to 0..maxProgress, and the label uses integer division: 45 of 200 gives 22%.
        this.curProgress = Math.max(0, Math.min(curProgress, maxProgress));
        desc = maxProgress > 0 ? this.curProgress * 100 / maxProgress + "%" : "0%";
        invalidate();
    }

    /**
     * Moves to the value over {@code duration} milliseconds.
     */
    public void setCurProgress(int curProgress, long duration) {
        // Starts from 0 on every call, not from the current value, with the target clamped as in
        // setCurProgress. Each frame goes through setCurProgress, so the label follows the fill.
        ValueAnimator animator = ValueAnimator.ofInt(0, Math.max(0, Math.min(curProgress, maxProgress)));
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setCurProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setProgressPlan(String percent) {
        // Forces a 0..100 scale, replacing any earlier setMaxProgress.
        maxProgress = 100;
        float value = 0;
        try {
            // Text that does not parse, including null (the NullPointerException is caught as
            // well), leaves value at 0.
            value = Float.parseFloat(percent.replace("%", "").trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fill truncates while the label keeps the text: "45.8%" fills 45 of 100 and shows
        // "45.8%". "120" fills the whole bar but shows "120%".
        curProgress = (int) Math.max(0, Math.min(value, 100));
        desc = percent == null ? "0%" : percent.endsWith("%") ? percent : percent + "%";
        invalidate();
    }

    public void setProgressPlan(Long done, Long plan) {
        long d = done == null ? 0 : done;
        long p = plan == null ? 0 : plan;
        // Null counts are treated as 0, and a plan of 0 gives "0%". Otherwise integer division
        // applies: 3 done of 8 gives 300 / 8 = 37, so "37%".
        setProgressPlan(p > 0 ? d * 100 / p + "%" : "0%");
    }

    public void setIsShowDesc(boolean isShowDesc) {
        this.isShowDesc = isShowDesc;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reserves the width of "100.0%" whenever the label shows, so the bar length never changes
        // with the label text.
        float textWidth = isShowDesc ? paint.measureText("100.0%") : 0;
        float barWidth = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        // The bar is 8dp high, or the view height if that is smaller, and is centred vertically.
        float barHeight = Math.min(getHeight(), 8 * getResources().getDisplayMetrics().density);
        float top = (getHeight() - barHeight) / 2;
        float left = getPaddingLeft();
        RectF rect = new RectF(left, top, left + barWidth, top + barHeight);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        if (maxProgress > 0 && curProgress > 0) {
            // The fill covers the same share of the track: on a 300px track, 45 of 100 ends 135px
            // from the left.
            rect.right = left + barWidth * curProgress / maxProgress;
            paint.setColor(Color.parseColor("#3F7FFF"));
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        }
        if (isShowDesc) {
            paint.setColor(Color.DKGRAY);
            // The text starts 4px after the bar. A baseline at half the height minus the mean of
            // ascent and descent centres it vertically.
            canvas.drawText(desc, left + barWidth + 4, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
