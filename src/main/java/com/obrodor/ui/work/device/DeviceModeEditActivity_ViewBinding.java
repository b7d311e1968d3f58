/*
 * Connects a DeviceModeEditActivity to its views with ButterKnife. It finds the required ll
 * container and the btn_ok button, assigns them to the activity's fields, and forwards debounced
 * button clicks to onViewClicked, which starts the save. unbind reverses all of this.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceModeEditActivity_ViewBinding implements Unbinder {
  private DeviceModeEditActivity target;

  private View view7f0900f9;

  public DeviceModeEditActivity_ViewBinding(DeviceModeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceModeEditActivity_ViewBinding(final DeviceModeEditActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // The button view is kept separately so unbind can still remove its listener after the
    // activity's field is cleared.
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
    DeviceModeEditActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops them from holding on to the layout after unbind.
    target.ll = null;
    target.btnOk = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
