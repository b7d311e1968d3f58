/*
 * Binds BeltlineInfActivity's ll field to the R.id.ll view, and clears it again in unbind.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltlineInfActivity_ViewBinding implements Unbinder {
  private BeltlineInfActivity target;

  public BeltlineInfActivity_ViewBinding(BeltlineInfActivity target) {
    // With no view given, the lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineInfActivity_ViewBinding(BeltlineInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeltlineInfActivity target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
