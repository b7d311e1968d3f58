/*
 * Binds SpcReportErrorChartActivity's RecyclerView and no-data TextView by id under a root view,
 * and clears both fields on unbind so the activity no longer refers to those views.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class SpcReportErrorChartActivity_ViewBinding implements Unbinder {
  private SpcReportErrorChartActivity target;

  /**
   * Uses the activity window's decor view as the root for the lookups.
   */
  public SpcReportErrorChartActivity_ViewBinding(SpcReportErrorChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcReportErrorChartActivity_ViewBinding(SpcReportErrorChartActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of a different type, so a layout
    // without rv or mMangeNodata fails at bind time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    SpcReportErrorChartActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mMangeNodata = null;
  }
}
