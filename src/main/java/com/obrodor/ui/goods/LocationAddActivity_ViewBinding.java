/*
 * Binds LocationAddActivity's ll field to the layout's required ll view and clears it in unbind.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class LocationAddActivity_ViewBinding implements Unbinder {
  private LocationAddActivity target;

  public LocationAddActivity_ViewBinding(LocationAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationAddActivity_ViewBinding(LocationAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocationAddActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
