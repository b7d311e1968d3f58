/*
 * Connects a DeviceInfActivity to its layout through ButterKnife: the constructor finds the
 * LinearLayout with id ll and stores it in the activity's ll field, and unbind sets that field
 * back to null.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceInfActivity_ViewBinding implements Unbinder {
  private DeviceInfActivity target;

  public DeviceInfActivity_ViewBinding(DeviceInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfActivity_ViewBinding(DeviceInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceInfActivity target = this.target;
    // Unbinding clears target first, so a second unbind call finds null and throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
