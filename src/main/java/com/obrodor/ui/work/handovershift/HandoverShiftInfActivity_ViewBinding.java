/*
 * Binds HandoverShiftInfActivity's ll field to its required view. When built with only the
 * activity, it looks under the window's decor view. unbind nulls the field and throws
 * IllegalStateException if called again.
 */
package com.obrodor.ui.work.handovershift;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class HandoverShiftInfActivity_ViewBinding implements Unbinder {
  private HandoverShiftInfActivity target;

  public HandoverShiftInfActivity_ViewBinding(HandoverShiftInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandoverShiftInfActivity_ViewBinding(HandoverShiftInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HandoverShiftInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
