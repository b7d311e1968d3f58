/*
 * Keeps a clear icon in the right compound-drawable slot in step with focus, text and enabled
 * state. onFocusChanged and onTextChanged both go through setClearIconVisible, which inserts or
 * removes mClearDrawable. onTouchEvent treats an ACTION_UP inside the icon's strip as a request to
 * empty the text. hasFocus records the last focus change, so text changes can decide visibility.
 */
package com.obrodor.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input with a clear button at its end: the button shows while the field has focus and text,
 * and a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative set is the end drawable from the layout. When none is set, a
        // platform icon is used.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 1.2
        // times the text size; 16px text gives a 19px square.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checks the absolute right slot because setClearIconVisible fills that slot. That slot is
        // null while the icon is hidden, so taps there do nothing then.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit strip runs from the icon's left edge to the view's right edge, so the right
            // padding counts as part of the target.
            boolean touchable = event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < getWidth();
            if (touchable && isEnabled()) {
                // Emptying the text triggers onTextChanged, which hides the icon. The event still
                // reaches super, so the caret and focus behave as usual.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor sets the initial text, which calls this method before
        // mClearDrawable is assigned.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus && text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables as they are; a disabled field never shows the
        // icon.
        setCompoundDrawables(drawables[0], drawables[1], visible && isEnabled() ? mClearDrawable : null, drawables[3]);
    }
}
