/*
 * Binds OrderEditActivity's ll field to the LinearLayout with id ll, looked up by default in the
 * window's decor view, and clears the field again on unbind.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class OrderEditActivity_ViewBinding implements Unbinder {
  private OrderEditActivity target;

  public OrderEditActivity_ViewBinding(OrderEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEditActivity_ViewBinding(OrderEditActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderEditActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
