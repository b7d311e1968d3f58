/*
 * Wires the LinearLayout with id ll into a PlanInfActivity and later releases it. One constructor
 * searches the activity's decor view, the other a given root. unbind then nulls the field and the
 * held activity.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PlanInfActivity_ViewBinding implements Unbinder {
  private PlanInfActivity target;

  public PlanInfActivity_ViewBinding(PlanInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanInfActivity_ViewBinding(final PlanInfActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when no view with id ll exists under source, or when that view
    // is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanInfActivity target = this.target;
    // target is null only after an earlier unbind, so each binding can be released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
