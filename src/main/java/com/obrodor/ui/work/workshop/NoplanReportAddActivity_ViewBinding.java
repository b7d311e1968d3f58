/*
 * Binds NoplanReportAddActivity's ll and btnSubmit fields to their views and sends submit-button
 * clicks to the activity's onViewClicked. btnSubmitView keeps the button so unbind can remove the
 * listener after the target's fields are nulled. As with the other binders, unbind may run only
 * once and throws IllegalStateException on a repeat.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class NoplanReportAddActivity_ViewBinding implements Unbinder {
  private NoplanReportAddActivity target;

  private View btnSubmitView;

  public NoplanReportAddActivity_ViewBinding(NoplanReportAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoplanReportAddActivity_ViewBinding(final NoplanReportAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The lookup fails if the btn_submit view is missing; the description string names both the
    // field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps do
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NoplanReportAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    // Removing the listener breaks the button's reference back to the activity through the click
    // handler.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
