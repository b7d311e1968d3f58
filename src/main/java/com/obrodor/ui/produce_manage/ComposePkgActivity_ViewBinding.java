/*
 * Binds ll and the submit button of ComposePkgActivity, and sends debounced submit clicks to
 * onViewClicked, which takes no view argument. unbind clears both fields and the button's
 * listener. It throws when called a second time, because target is cleared on the first call.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ComposePkgActivity_ViewBinding implements Unbinder {
  private ComposePkgActivity target;

  /**
   * Holds the submit button so that unbind can detach its listener.
   */
  private View view7f090116;

  public ComposePkgActivity_ViewBinding(ComposePkgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComposePkgActivity_ViewBinding(final ComposePkgActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ComposePkgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
