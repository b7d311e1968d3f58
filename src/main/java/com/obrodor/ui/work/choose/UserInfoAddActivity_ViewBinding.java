/*
 * Connects UserInfoAddActivity's ll and btnSubmit fields to views found under a root view and
 * sends submit clicks to onViewClicked through a debouncing listener. unbind clears these links
 * and may run only once.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class UserInfoAddActivity_ViewBinding implements Unbinder {
  private UserInfoAddActivity target;

  private View view2131296534;

  public UserInfoAddActivity_ViewBinding(UserInfoAddActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoAddActivity_ViewBinding(final UserInfoAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The button is kept so unbind can detach its click listener.
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoAddActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    view2131296534.setOnClickListener(null);
    view2131296534 = null;
  }
}
