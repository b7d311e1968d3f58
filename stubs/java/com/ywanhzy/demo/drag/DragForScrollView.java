// Stand-in for the drag-menu demo module (com.ywanhzy.demo), written from the app's calls.
package com.ywanhzy.demo.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView around a DragGridView: while an item is dragged (startDrag .. endDrag) it leaves the
 * finger's moves to the grid instead of scrolling. Reports its scroll offset to a listener.
 */
public class DragForScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(DragForScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener mScrollViewListener;
    private boolean mDragging;

    public DragForScrollView(Context context) {
        super(context);
    }

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    public void startDrag(int position) {
        mDragging = true;
    }

    public void endDrag(int position) {
        mDragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mDragging && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
