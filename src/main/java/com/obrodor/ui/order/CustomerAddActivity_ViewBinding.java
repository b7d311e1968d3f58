/*
 * Assigns CustomerAddActivity.ll from the given root view, which defaults to the window's decor
 * view. unbind clears the field and throws IllegalStateException if it is called a second time.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CustomerAddActivity_ViewBinding implements Unbinder {
    private CustomerAddActivity target;

    public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerAddActivity_ViewBinding(CustomerAddActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomerAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
