/*
 * Binds the single ll LinearLayout of a DeviceModeInfActivity using ButterKnife. The one-argument
 * constructor uses the window's decor view as the search root. unbind clears the field and may be
 * called only once.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceModeInfActivity_ViewBinding implements Unbinder {
  private DeviceModeInfActivity target;

  public DeviceModeInfActivity_ViewBinding(DeviceModeInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceModeInfActivity_ViewBinding(DeviceModeInfActivity target, View source) {
    this.target = target;

    // A missing view, or one that is not a LinearLayout, makes the lookup fail here, with a
    // message naming field 'll'.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceModeInfActivity target = this.target;
    // target is set to null before the field is cleared, so a repeated unbind throws right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
