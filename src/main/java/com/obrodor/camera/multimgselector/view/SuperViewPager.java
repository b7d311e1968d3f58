/*
 * A ViewPager subclass that only forwards the two standard constructors and adds no behaviour of
 * its own.
 */
package com.obrodor.camera.multimgselector.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class SuperViewPager extends ViewPager {

    public SuperViewPager(Context context) {
        super(context);
    }

    public SuperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
