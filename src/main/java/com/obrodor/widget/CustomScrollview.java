/*
 * Decides gesture by gesture whether the ScrollView takes over. It records where the finger went
 * down, then on each move yields to its children while the horizontal travel from that point
 * exceeds the vertical.
 */
package com.obrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves horizontal drags to its children (tables, sliding lists).
 */
public class CustomScrollview extends ScrollView {

    private float downX;
    private float downY;

    public CustomScrollview(Context context) {
        super(context);
    }

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Compares total travel since the down event. 30px across and 10px down returns
                // false, so the child keeps the events. 10 across and 30 down goes to super, which
                // may start a vertical scroll.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
