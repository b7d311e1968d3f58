package com.obrodor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ywanhzy.demo.widget.CustomExpandableListView;

/**
 * The app's name for the full-height expandable list (inside a ScrollView), used by its layouts.
 */
public class CustomerExpandableListView extends CustomExpandableListView {

    public CustomerExpandableListView(Context context) {
        super(context);
    }

    public CustomerExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
