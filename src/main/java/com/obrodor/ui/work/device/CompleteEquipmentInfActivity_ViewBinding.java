/*
 * Binds the activity's ll container by looking up R.id.ll, either in the window's decor view or
 * under a given root view. unbind later clears both the field and the stored target.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CompleteEquipmentInfActivity_ViewBinding implements Unbinder {
  private CompleteEquipmentInfActivity target;

  public CompleteEquipmentInfActivity_ViewBinding(CompleteEquipmentInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteEquipmentInfActivity_ViewBinding(CompleteEquipmentInfActivity target, View source) {
    this.target = target;

    // The lookup fails at once if no view with this id exists or it is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompleteEquipmentInfActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
