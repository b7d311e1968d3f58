// Stand-in for the SuperTextView widget library (com.allen.library), written from the app's calls:
// a row with a label on the left and a value on the right (optionally with an icon after it).
// XML may set both texts with app:sLeftTextString / app:sRightTextString (res/values/widgetstubs.xml).
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        leftView = new TextView(context);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightView.setCompoundDrawablePadding(pad / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = pad;
        addView(leftView, lp);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        rp.rightMargin = pad;
        addView(rightView, rp);
        int l = attrId(context, "sLeftTextString");
        int r = attrId(context, "sRightTextString");
        if (attrs != null && l != 0 && r != 0) {
            // obtainStyledAttributes wants the ids in ascending order
            boolean leftFirst = l < r;
            TypedArray a = context.obtainStyledAttributes(attrs, leftFirst ? new int[]{l, r} : new int[]{r, l});
            leftView.setText(a.getString(leftFirst ? 0 : 1));
            rightView.setText(a.getString(leftFirst ? 1 : 0));
            a.recycle();
        }
    }

    private static int attrId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        rightView.setCompoundDrawables(null, null, drawable, null);
        return this;
    }
}
