/*
 * ButterKnife binding that assigns the activity's ll field from R.id.ll. It uses the window's
 * decor view unless a source view is given, and unbind clears the field again.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CompleteEquipmentEditActivity_ViewBinding implements Unbinder {
  private CompleteEquipmentEditActivity target;

  public CompleteEquipmentEditActivity_ViewBinding(CompleteEquipmentEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteEquipmentEditActivity_ViewBinding(CompleteEquipmentEditActivity target,
      View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompleteEquipmentEditActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
