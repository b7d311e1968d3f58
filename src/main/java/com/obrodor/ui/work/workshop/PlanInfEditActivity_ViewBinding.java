/*
 * Looks up the LinearLayout with id ll for a PlanInfEditActivity and drops it again on unbind. The
 * one-argument constructor passes the activity's decor view as the root to search.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PlanInfEditActivity_ViewBinding implements Unbinder {
  private PlanInfEditActivity target;

  public PlanInfEditActivity_ViewBinding(PlanInfEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanInfEditActivity_ViewBinding(final PlanInfEditActivity target, View source) {
    this.target = target;

    // A missing ll, or a view of another type under that id, fails here with IllegalStateException
    // rather than leaving the field null.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlanInfEditActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
