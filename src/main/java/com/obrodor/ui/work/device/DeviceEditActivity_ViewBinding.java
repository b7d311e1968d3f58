/*
 * Binds DeviceEditActivity's ll and btnSubmit from the given root view, which defaults to the
 * window's decor view. Clicks on the submit button go through a debouncing listener to
 * onViewClicked, and unbind undoes these bindings once.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceEditActivity_ViewBinding implements Unbinder {
  private DeviceEditActivity target;

  private View view7f090116;

  public DeviceEditActivity_ViewBinding(DeviceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceEditActivity_ViewBinding(final DeviceEditActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceEditActivity target = this.target;
    // A second unbind call throws, because the first call set target to null. Removing the
    // listener stops the button from calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
