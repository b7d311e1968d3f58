/*
 * Binds SpcDeviceInfActivity's ll field to the view with id R.id.ll under the given root, and
 * clears that field on unbind.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class SpcDeviceInfActivity_ViewBinding implements Unbinder {
  private SpcDeviceInfActivity target;

  /**
   * Uses the activity window's decor view as the root for the lookup.
   */
  public SpcDeviceInfActivity_ViewBinding(SpcDeviceInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcDeviceInfActivity_ViewBinding(SpcDeviceInfActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpcDeviceInfActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
