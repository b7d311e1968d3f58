/*
 * Binds only the ll container of BeltPlanProductInfActivity, which initList later clears and
 * refills, and nulls it again in unbind. A second unbind throws because target is already null.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltPlanProductInfActivity_ViewBinding implements Unbinder {
  private BeltPlanProductInfActivity target;

  @UiThread
  public BeltPlanProductInfActivity_ViewBinding(BeltPlanProductInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanProductInfActivity_ViewBinding(BeltPlanProductInfActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no LinearLayout with id ll.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeltPlanProductInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
