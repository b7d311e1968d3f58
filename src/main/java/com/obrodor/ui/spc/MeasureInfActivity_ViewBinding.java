/*
 * Binds MeasureInfActivity's ll container from the given root view, or from the window's decor
 * view by default. unbind nulls it out.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class MeasureInfActivity_ViewBinding implements Unbinder {
  private MeasureInfActivity target;

  public MeasureInfActivity_ViewBinding(MeasureInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureInfActivity_ViewBinding(MeasureInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeasureInfActivity target = this.target;
    // A second unbind fails, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
