package com.obrodor.Adpter.menu_manage;

import android.content.Context;
import android.util.AttributeSet;

import com.ywanhzy.demo.drag.DragGridView;

/**
 * The app's name for the drag-to-reorder grid, used by the field-order screens' layouts.
 */
public class DragGridView2 extends DragGridView {

    public DragGridView2(Context context) {
        super(context);
    }

    public DragGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
