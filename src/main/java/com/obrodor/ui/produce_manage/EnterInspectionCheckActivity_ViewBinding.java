/*
 * Binds EnterInspectionCheckActivity's ll and btnSubmit fields and routes submit-button clicks to
 * onViewClicked. The button view is kept in its own field so unbind() can detach the click
 * listener after it has cleared the activity's fields.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class EnterInspectionCheckActivity_ViewBinding implements Unbinder {
  private EnterInspectionCheckActivity target;

  /**
   * Kept apart from target.btnSubmit, so the listener can still be removed after the activity
   * field has been nulled.
   */
  private View btnSubmitView;

  public EnterInspectionCheckActivity_ViewBinding(EnterInspectionCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterInspectionCheckActivity_ViewBinding(final EnterInspectionCheckActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // One lookup serves both the field and the click handler. It fails if the layout has no
    // btn_submit view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat taps, which limits duplicate approval requests
    // from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnterInspectionCheckActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    // Removing the listener stops the view from still holding the activity after unbinding.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
