/*
 * Moves the button with the finger once a gesture passes the touch slop, and keeps it inside its
 * parent. isDrag is reset on each ACTION_DOWN. Once a drag begins, later events skip the
 * superclass, so no click fires.
 */
package com.obrodor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating button the user can drag inside its parent; a tap without a drag is a click.
 */
public class DragFloatActionButton extends FloatingActionButton {

    private float lastX;
    private float lastY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses raw screen coordinates, since coordinates relative to the button would shift as the
        // button moves.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                // lastX and lastY stay at the down point until the slop is passed, so the first
                // step applies the whole offset. With a slop of 16, a 10px move does nothing and a
                // move to 20px jumps the button 20px.
                if (isDrag || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    isDrag = true;
                    View parent = (View) getParent();
                    // Clamps to 0..parent size minus button size; the parent must be a View.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    lastX = x;
                    lastY = y;
                }
                break;
            default:
                break;
        }
        // Short-circuit: while dragging, super never sees the event, so lifting the finger ends
        // the drag without a click.
        return isDrag || super.onTouchEvent(event);
    }
}
