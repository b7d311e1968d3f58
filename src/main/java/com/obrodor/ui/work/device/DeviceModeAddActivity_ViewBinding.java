/*
 * Connects a DeviceModeAddActivity to its views with ButterKnife. The constructor looks up the
 * required ll and btn_ok views and stores them in the activity's fields. It also routes debounced
 * clicks on btn_ok to onViewClicked. unbind later clears those fields and the listener, and works
 * only once per binding.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceModeAddActivity_ViewBinding implements Unbinder {
  private DeviceModeAddActivity target;

  private View view7f0900f9;

  public DeviceModeAddActivity_ViewBinding(DeviceModeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceModeAddActivity_ViewBinding(final DeviceModeAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // The clicked view is kept in view7f0900f9 so unbind can detach its listener even after the
    // activity's btnOk field has been nulled.
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceModeAddActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
