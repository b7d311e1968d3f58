/*
 * Binds PlanAddActivity's R.id.ll LinearLayout to its ll field and nulls that field on unbind(),
 * which may run only once. No click listeners are attached, so unlike the other bindings there is
 * no saved view to detach.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PlanAddActivity_ViewBinding implements Unbinder {
  private PlanAddActivity target;

  public PlanAddActivity_ViewBinding(PlanAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanAddActivity_ViewBinding(final PlanAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
