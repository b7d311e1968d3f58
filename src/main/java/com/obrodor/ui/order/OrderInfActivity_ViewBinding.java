/*
 * Sets OrderInfActivity's ll field to the LinearLayout with id ll in a given view tree, which
 * defaults to the window's decor view. unbind clears the field again and may run only once, since
 * a second call throws IllegalStateException.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class OrderInfActivity_ViewBinding implements Unbinder {
    private OrderInfActivity target;

    public OrderInfActivity_ViewBinding(OrderInfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderInfActivity_ViewBinding(OrderInfActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderInfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
