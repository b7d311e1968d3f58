/*
 * ButterKnife binding for OrderAddActivity: finds the required LinearLayout with id ll, in the
 * window's decor view unless a source view is given, and stores it in the activity's ll field.
 * unbind() nulls that field and throws if called again.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class OrderAddActivity_ViewBinding implements Unbinder {
  private OrderAddActivity target;

  public OrderAddActivity_ViewBinding(OrderAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddActivity_ViewBinding(OrderAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
