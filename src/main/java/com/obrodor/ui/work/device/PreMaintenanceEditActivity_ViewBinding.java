/*
 * Binds PreMaintenanceEditActivity's ll, sv and btnOk views from a root view, which defaults to
 * the window's decor view, and routes btn_ok clicks to onViewClicked through a
 * DebouncingOnClickListener. unbind clears those fields and detaches the listener. A second call
 * to unbind throws IllegalStateException because target is already null by then.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.CustomScrollview;

public class PreMaintenanceEditActivity_ViewBinding implements Unbinder {
  private PreMaintenanceEditActivity target;

  /**
   * btnOkView is kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btnOkView;

  public PreMaintenanceEditActivity_ViewBinding(PreMaintenanceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreMaintenanceEditActivity_ViewBinding(PreMaintenanceEditActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    View view;
    // findRequiredView fails when btn_ok is absent from the layout; the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PreMaintenanceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.sv = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
