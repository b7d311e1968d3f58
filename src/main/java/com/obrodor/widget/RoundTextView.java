/*
 * Centres its text on a rounded rectangle with 4dp corners that the view owns, and
 * setBackgroungColor recolours that drawable.
 */
package com.obrodor.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A status label on a rounded background whose colour the code sets.
 */
public class RoundTextView extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        // Set after super, so any background or gravity from the layout is replaced by these.
        setBackground(background);
        setGravity(Gravity.CENTER);
    }

    public void setBackgroungColor(int color) {
        // Recolours this view's own GradientDrawable in place; no new background is set.
        background.setColor(color);
        invalidate();
    }
}
