/*
 * Connects HandoverShiftAddActivity's annotated view fields and its OK-button handler to views,
 * and undoes those links. The one-argument constructor looks up views under the activity's decor
 * view. The two-argument constructor finds each required view, keeps the button so unbind can
 * detach its listener, and routes debounced clicks to onViewClicked. unbind nulls the fields and
 * the listener, and throws if it is called a second time.
 */
package com.obrodor.ui.work.handovershift;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class HandoverShiftAddActivity_ViewBinding implements Unbinder {
  private HandoverShiftAddActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same button view.
   */
  private View view7f0900f9;

  public HandoverShiftAddActivity_ViewBinding(HandoverShiftAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HandoverShiftAddActivity_ViewBinding(final HandoverShiftAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HandoverShiftAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;
    target.sv = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
