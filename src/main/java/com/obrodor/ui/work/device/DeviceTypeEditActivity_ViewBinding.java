/*
 * Wires DeviceTypeEditActivity's ll and btnOk fields to views in its window and routes OK-button
 * taps to onViewClicked. ButterKnife.bind(this) in the activity looks this class up by name and
 * constructs it. unbind clears both fields and the listener, and a second call throws.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceTypeEditActivity_ViewBinding implements Unbinder {
  private DeviceTypeEditActivity target;

  private View viewBtnOk;

  public DeviceTypeEditActivity_ViewBinding(DeviceTypeEditActivity target) {
    // The decor view is the search root, so R.id.ll and R.id.btn_ok must be present once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTypeEditActivity_ViewBinding(final DeviceTypeEditActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The description names both the field and the method, so a missing button is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener drops rapid repeat taps, so a double tap cannot post the update
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTypeEditActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
