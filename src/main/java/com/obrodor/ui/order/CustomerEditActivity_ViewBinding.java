/*
 * Finds the LinearLayout with id ll in the given view (by default the window's decor view) and
 * assigns it to the activity's ll field. unbind clears that field again.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CustomerEditActivity_ViewBinding implements Unbinder {
  private CustomerEditActivity target;

  public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerEditActivity_ViewBinding(CustomerEditActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerEditActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
