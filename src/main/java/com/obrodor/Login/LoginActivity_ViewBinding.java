/*
 * Binds LoginActivity's views to its fields and sends clicks on five views to its onViewClicked
 * method, then undoes all of it in unbind. The two-argument constructor looks up each view under
 * the given root and casts it to the field's type. It keeps each clickable view in a field of its
 * own, so unbind can detach that view's listener after the activity's fields are cleared. The
 * one-argument constructor uses the window's decor view as the root, so it only finds the views
 * once the activity's content has been set. unbind may run only once; a second call throws.
 */
package com.obrodor.Login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.AdvancedAutoCompleteTextView;
import com.obrodor.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how unbind recognises a second call.
   */
  private LoginActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners; tvAgreementView has no
   * matching field on the activity.
   */
  private View btnMsgView;

  private View btnLoginView;

  private View tvMsgView;

  private View tvForgetView;

  private View tvAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is not found under source or
    // the view has another type.
    target.cbRememberpwd = Utils.findRequiredViewAsType(source, R.id.cb_rememberpwd, "field 'cbRememberpwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", Button.class);
    btnMsgView = view;
    // Every listener below forwards to the same onViewClicked with the clicked view as its
    // argument, and the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", AdvancedAutoCompleteTextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    target.LLEdit = Utils.findRequiredViewAsType(source, R.id.LL_edit, "field 'LLEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement view is looked up only to attach its click listener; nothing is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer points at the views after unbinding.
    target.cbRememberpwd = null;
    target.btnMsg = null;
    target.etAccount = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.ivTitle = null;
    target.etMsg = null;
    target.tvMsg = null;
    target.rlMsg = null;
    target.LLEdit = null;
    target.tvForget = null;

    // The anonymous listeners capture the activity, so each one is detached before its view
    // reference is dropped.
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
