// Stand-in for the IndeterminateCheckBox library (com.buildware.widget.indeterm), written from the
// app's calls: a check box with a third state. setState(null) only fades the box and leaves its
// checked flag as it is, so that no OnCheckedChangeListener fires for the in-between state.
package com.buildware.widget.indeterm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

public class IndeterminateCheckBox extends AppCompatCheckBox {

    public IndeterminateCheckBox(Context context) {
        super(context);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(Boolean state) {
        if (state != null) {
            setChecked(state);
        }
        Drawable button = CompoundButtonCompat.getButtonDrawable(this);
        if (button != null) {
            button.mutate().setAlpha(state == null ? 110 : 255);
        }
    }
}
