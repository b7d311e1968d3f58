/*
 * Assigns PwdEditActivity's four view fields from views found by id under a root view, and sends
 * clicks on tv_msg to onViewClicked. unbind nulls those fields and removes the click listener, and
 * it may run only once for each binding.
 */
package com.obrodor.ui.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class PwdEditActivity_ViewBinding implements Unbinder {
  private PwdEditActivity target;

  private View view2131298312;

  public PwdEditActivity_ViewBinding(PwdEditActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PwdEditActivity_ViewBinding(final PwdEditActivity target, View source) {
    this.target = target;

    View view;
    target.etPwdOld = Utils.findRequiredViewAsType(source, R.id.et_pwd_old, "field 'etPwdOld'", ClearEditText.class);
    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'etPwdNew'", ClearEditText.class);
    target.etPwdNewSecond = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_second, "field 'etPwdNewSecond'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // The view is kept so that unbind can detach its listener later.
    view2131298312 = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so a double tap should
    // not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PwdEditActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwdOld = null;
    target.etPwdNew = null;
    target.etPwdNewSecond = null;
    target.tvMsg = null;

    view2131298312.setOnClickListener(null);
    view2131298312 = null;
  }
}
