/*
 * Connects DeviceTypeInfActivity's ll field to the R.id.ll view and clears it again on unbind.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceTypeInfActivity_ViewBinding implements Unbinder {
  private DeviceTypeInfActivity target;

  public DeviceTypeInfActivity_ViewBinding(DeviceTypeInfActivity target) {
    // Without an explicit root view, the search runs from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTypeInfActivity_ViewBinding(DeviceTypeInfActivity target, View source) {
    this.target = target;

    // Fails with an exception naming field 'll' if the view is missing or is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceTypeInfActivity target = this.target;
    // A second unbind throws because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
