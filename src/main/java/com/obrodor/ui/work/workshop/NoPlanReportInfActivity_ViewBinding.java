/*
 * Binds NoPlanReportInfActivity's ll field to the view with id R.id.ll and clears it on unbind.
 * The one-argument constructor looks up views from the window's decor view, so the content view
 * must already be set. unbind works only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class NoPlanReportInfActivity_ViewBinding implements Unbinder {
  private NoPlanReportInfActivity target;

  public NoPlanReportInfActivity_ViewBinding(NoPlanReportInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoPlanReportInfActivity_ViewBinding(NoPlanReportInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoPlanReportInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
