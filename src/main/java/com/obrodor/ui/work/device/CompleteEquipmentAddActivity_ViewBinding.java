/*
 * Binds the activity's `ll` field to the required `LinearLayout` with id `R.id.ll`, using the
 * window's decor view when no source view is given, and nulls the field again on `unbind`.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CompleteEquipmentAddActivity_ViewBinding implements Unbinder {
  private CompleteEquipmentAddActivity target;

  public CompleteEquipmentAddActivity_ViewBinding(CompleteEquipmentAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteEquipmentAddActivity_ViewBinding(CompleteEquipmentAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompleteEquipmentAddActivity target = this.target;
    // A second `unbind` throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
