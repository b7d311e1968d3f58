/*
 * Binds the activity's ll field by looking up R.id.ll as a required LinearLayout, by default in
 * the window's decor view, and unbind sets the field back to null.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class UserInfoDetailActivity_ViewBinding implements Unbinder {
    private UserInfoDetailActivity target;

    public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UserInfoDetailActivity target = this.target;
        // Because target is nulled below, a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
