/*
 * Connects the activity's bound views and OK-button click: the constructors look up each view by
 * id under the given root (the window's decor view by default), assign it to the activity's
 * fields, and route debounced clicks on the button to onViewClicked. unbind reverses this and may
 * be called only once.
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

public class PreMaintenanceAddActivity_ViewBinding implements Unbinder {
  private PreMaintenanceAddActivity target;

  private View viewBtnOk;

  public PreMaintenanceAddActivity_ViewBinding(PreMaintenanceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreMaintenanceAddActivity_ViewBinding(final PreMaintenanceAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    // One lookup serves both the field and the click handler; the required lookup throws if the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PreMaintenanceAddActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.sv = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
