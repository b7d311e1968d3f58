/*
 * Binds the views of the user edit screen into UserEditActivity's fields and routes clicks on the
 * role, department, status and limit text views to the activity's one onViewClicked method. The
 * constructor looks up each view by id under the given root, so it must run after the activity's
 * layout is set. unbind clears every field and detaches the four click listeners whose views it
 * keeps, and a second unbind throws.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class UserEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private UserEditActivity target;

  /**
   * Kept only so unbind can remove the click listener from the role view; the three View fields
   * below do the same for department, status and limit.
   */
  private View view7f0908c4;

  private View view7f09077b;

  private View view7f0908eb;

  private View view7f0907e1;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content layout
   * is reachable from it.
   */
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description in its message when the id is absent or
    // the view has another class, so a layout change that drops one of these ids breaks binding
    // here.
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // Clickable views are first found untyped so the same View can be both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = Utils.castView(view, R.id.tv_role, "field 'tvRole'", TextView.class);
    view7f0908c4 = view;
    // The debouncing listener drops a repeat click that follows too closely, and it hands the
    // clicked view to onViewClicked so the shared handler receives which of the four was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
    target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
    view7f09077b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.etPostInformation = Utils.findRequiredViewAsType(source, R.id.et_postInformation, "field 'etPostInformation'", EditText.class);
    target.rlRole = Utils.findRequiredViewAsType(source, R.id.rl_role, "field 'rlRole'", RelativeLayout.class);
    target.rlDep = Utils.findRequiredViewAsType(source, R.id.rl_dep, "field 'rlDep'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", EditText.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // This password field is bound as ClearEditText, not EditText, so the layout must use that
    // widget for this id.
    target.etPwdAgin = Utils.findRequiredViewAsType(source, R.id.et_pwd_agin, "field 'etPwdAgin'", ClearEditText.class);
    target.rlPwdAgain = Utils.findRequiredViewAsType(source, R.id.rl_pwd_again, "field 'rlPwdAgain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view7f0908eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_limit, "field 'tvLimit' and method 'onViewClicked'");
    target.tvLimit = Utils.castView(view, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    view7f0907e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.etNo = null;
    target.etName = null;
    target.tvRole = null;
    target.tvDep = null;
    target.etPwd = null;
    target.etPhone = null;
    target.etMail = null;
    target.etPostInformation = null;
    target.rlRole = null;
    target.rlDep = null;
    target.btnSave = null;
    target.etRealname = null;
    target.tvRoleName = null;
    target.ll = null;
    target.etPwdAgin = null;
    target.rlPwdAgain = null;
    target.tvStatus = null;
    target.rlStatus = null;
    target.tvLimit = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
    view7f09077b.setOnClickListener(null);
    view7f09077b = null;
    view7f0908eb.setOnClickListener(null);
    view7f0908eb = null;
    view7f0907e1.setOnClickListener(null);
    view7f0907e1 = null;
  }
}
