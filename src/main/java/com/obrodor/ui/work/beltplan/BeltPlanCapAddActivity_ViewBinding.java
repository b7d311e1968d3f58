/*
 * Wires BeltPlanCapAddActivity's ll layout and btn_ok button from a root view, and routes button
 * clicks to onViewClicked through a debouncing listener. Unbind nulls the fields and detaches the
 * listener, and it throws if the bindings were already cleared.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltPlanCapAddActivity_ViewBinding implements Unbinder {
  private BeltPlanCapAddActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the button.
   */
  private View btnOkView;

  public BeltPlanCapAddActivity_ViewBinding(BeltPlanCapAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanCapAddActivity_ViewBinding(final BeltPlanCapAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // One lookup serves both the btnOk field and the click handler, so the button must exist in
    // the layout or binding fails.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BeltPlanCapAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
