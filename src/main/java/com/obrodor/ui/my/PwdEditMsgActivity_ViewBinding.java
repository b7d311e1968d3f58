/*
 * Assigns PwdEditMsgActivity's two password fields from views found by id under a root view. No
 * click listeners are set, so unbind only nulls the fields and refuses a second call.
 */
package com.obrodor.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class PwdEditMsgActivity_ViewBinding implements Unbinder {
  private PwdEditMsgActivity target;

  public PwdEditMsgActivity_ViewBinding(PwdEditMsgActivity target) {
    // Uses the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PwdEditMsgActivity_ViewBinding(PwdEditMsgActivity target, View source) {
    this.target = target;

    target.etPwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwd_new, "field 'etPwdNew'", ClearEditText.class);
    target.etPwdNewSecond = Utils.findRequiredViewAsType(source, R.id.et_pwd_new_second, "field 'etPwdNewSecond'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    PwdEditMsgActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwdNew = null;
    target.etPwdNewSecond = null;
  }
}
