/*
 * Binds BeltPlanCapInfActivity's ll container from a root view when constructed and clears it on
 * unbind.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltPlanCapInfActivity_ViewBinding implements Unbinder {
  private BeltPlanCapInfActivity target;

  public BeltPlanCapInfActivity_ViewBinding(BeltPlanCapInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanCapInfActivity_ViewBinding(BeltPlanCapInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeltPlanCapInfActivity target = this.target;
    // A second unbind() throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
