/*
 * Binds EnterInspectionDetailActivity's ll field to the LinearLayout with id ll, searching the
 * window's decor view when only the activity is given. unbind nulls the field, and a second unbind
 * throws because target is cleared first.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class EnterInspectionDetailActivity_ViewBinding implements Unbinder {
  private EnterInspectionDetailActivity target;

  public EnterInspectionDetailActivity_ViewBinding(EnterInspectionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterInspectionDetailActivity_ViewBinding(EnterInspectionDetailActivity target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterInspectionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
