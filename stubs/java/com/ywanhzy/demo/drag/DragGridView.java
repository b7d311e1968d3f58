// Stand-in for the drag-menu demo module (com.ywanhzy.demo), written from the app's calls.
package com.ywanhzy.demo.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView as tall as all its rows (it sits in a DragForScrollView) whose items can be dragged:
 * after startDrag(position), moving the finger over another item has the adapter (a
 * DragAdapterInterface) reOrder the dragged item to that place; lifting the finger ends the drag.
 * The DragCallback hears both ends.
 */
public class DragGridView extends GridView {

    private DragCallback mDragCallback;
    private int mDragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback dragCallback) {
        mDragCallback = dragCallback;
    }

    public void startDrag(int position) {
        mDragPosition = position;
        if (mDragCallback != null) {
            mDragCallback.startDrag(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != mDragPosition) {
                    ((DragAdapterInterface) getAdapter()).reOrder(mDragPosition, position);
                    mDragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dropped = mDragPosition;
                mDragPosition = INVALID_POSITION;
                // Lets the grid drop its own press / long-press state.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                if (mDragCallback != null) {
                    mDragCallback.endDrag(dropped);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
