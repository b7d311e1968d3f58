// Stand-in for the SuperButton widget of the SuperTextView library (com.allen.library), written from
// the app's calls: a button whose rounded shape takes the fill and stroke colours set on it once
// setUseShape() is called.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    private int solidColor;
    private int strokeColor;

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public SuperButton setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public void setUseShape() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(solidColor);
        shape.setCornerRadius(4 * density);
        shape.setStroke(Math.max(1, (int) density), strokeColor);
        setBackground(shape);
    }
}
