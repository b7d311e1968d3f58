/*
 * Binds the activity's required LinearLayout field ll from a view tree, by default the window's
 * decor view, and sets it back to null on unbind. The stored target is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PreMaintenanceInfActivity_ViewBinding implements Unbinder {
  private PreMaintenanceInfActivity target;

  public PreMaintenanceInfActivity_ViewBinding(PreMaintenanceInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreMaintenanceInfActivity_ViewBinding(PreMaintenanceInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreMaintenanceInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
