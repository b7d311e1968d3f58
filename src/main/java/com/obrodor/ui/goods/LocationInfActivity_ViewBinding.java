/*
 * ButterKnife binding for LocationInfActivity: it looks up the ll container in the given root view
 * and stores it in the activity's field. unbind clears that field once; a second call throws.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class LocationInfActivity_ViewBinding implements Unbinder {
  private LocationInfActivity target;

  public LocationInfActivity_ViewBinding(LocationInfActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already have
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationInfActivity_ViewBinding(LocationInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocationInfActivity target = this.target;
    // A second unbind finds target already null and fails fast here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
