/*
 * Implements ButterKnife's Unbinder for SpcReportErrorInfActivity, setting and clearing its ll
 * field. The one-argument constructor searches the window's decor view, and the two-argument one
 * fails if R.id.ll is missing or is not a LinearLayout.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class SpcReportErrorInfActivity_ViewBinding implements Unbinder {
  private SpcReportErrorInfActivity target;

  public SpcReportErrorInfActivity_ViewBinding(SpcReportErrorInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcReportErrorInfActivity_ViewBinding(SpcReportErrorInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpcReportErrorInfActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
