/*
 * Connects EnterInspectionActivity's ll field to the R.id.ll view in a root view, and unbind()
 * clears that field again.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class EnterInspectionActivity_ViewBinding implements Unbinder {
  private EnterInspectionActivity target;

  public EnterInspectionActivity_ViewBinding(EnterInspectionActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EnterInspectionActivity_ViewBinding(EnterInspectionActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterInspectionActivity target = this.target;
    // A second unbind on the same instance throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
