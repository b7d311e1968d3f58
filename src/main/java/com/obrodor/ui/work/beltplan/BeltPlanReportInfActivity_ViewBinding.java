/*
 * Connects the activity's contentLayout field to the LinearLayout with id ll inside the given
 * root, or inside the window's decor view when no root is passed, and clears it again on unbind.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

/**
 * Binds the single field contentLayout. As with the other bindings, unbind() may run only once.
 */
public class BeltPlanReportInfActivity_ViewBinding implements Unbinder {
  private BeltPlanReportInfActivity target;

  public BeltPlanReportInfActivity_ViewBinding(BeltPlanReportInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanReportInfActivity_ViewBinding(BeltPlanReportInfActivity target, View source) {
    this.target = target;

    // The field name and the id differ: contentLayout is filled from R.id.ll.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeltPlanReportInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
