// Stand-in for the wheel view of Android-PickerView (com.contrarywind.view), written from the app's
// calls: one scrolling wheel of numbers; the time picker (com.bigkoo.pickerview) fills and reads it.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }
}
