/*
 * Connects a MyFragment to a view tree. The constructor looks up each id in source, checks its
 * type and stores it in the matching field. For the eleven clickable ids it also installs a
 * debounced listener that forwards to onViewClicked and keeps that view in its own field. unbind
 * reverses all of this: it nulls every view field on the fragment, detaches each stored listener
 * and drops the stored views. target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.obrodor.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the binding as
   * released.
   */
  private MyFragment target;

  /**
   * These click-view fields exist only so that unbind can remove the listener set on each
   * clickable view.
   */
  private View rlBaseClickView;
  private View llWifiClickView;
  private View llPwdClickView;
  private View llFeedbackClickView;
  private View mSetClickView;
  private View btnExitClickView;
  private View llUpdateClickView;
  private View llCompamyClickView;
  private View llBleClickView;
  private View llHelpClickView;
  private View llChangeClickView;

  /**
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw when an id is
   * missing from source or has the wrong type, and the message names the field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the fragment field, kept for
    // unbind, then given its listener.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvInf = Utils.findRequiredViewAsType(source, R.id.tv_inf, "field 'tvInf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_base, "field 'rlBase' and method 'onViewClicked'");
    target.rlBase = Utils.castView(view, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
    rlBaseClickView = view;
    // A debounced listener drops a second click that arrives before the main thread has run again,
    // so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWifi = Utils.findRequiredViewAsType(source, R.id.mWifi, "field 'mWifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wifi, "field 'llWifi' and method 'onViewClicked'");
    target.llWifi = Utils.castView(view, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    llWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLockPwd = Utils.findRequiredViewAsType(source, R.id.mLockPwd, "field 'mLockPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pwd, "field 'llPwd' and method 'onViewClicked'");
    target.llPwd = Utils.castView(view, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    llPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNews = Utils.findRequiredViewAsType(source, R.id.mNews, "field 'mNews'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", ImageView.class);
    target.mHongdian = Utils.findRequiredViewAsType(source, R.id.mHongdian, "field 'mHongdian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSet, "field 'mSet' and method 'onViewClicked'");
    target.mSet = Utils.castView(view, R.id.mSet, "field 'mSet'", LinearLayout.class);
    mSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views, like this one, only have their field assigned.
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    btnExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onViewClicked'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    llUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_compamy, "field 'llCompamy' and method 'onViewClicked'");
    target.llCompamy = Utils.castView(view, R.id.ll_compamy, "field 'llCompamy'", LinearLayout.class);
    llCompamyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBle = Utils.findRequiredViewAsType(source, R.id.mBle, "field 'mBle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ble, "field 'llBle' and method 'onViewClicked'");
    target.llBle = Utils.castView(view, R.id.ll_ble, "field 'llBle'", LinearLayout.class);
    llBleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    llHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeClickView = view;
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
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding these views after onDestroyView; because
    // MyFragment reuses rootView, the next bind fills them again.
    target.ivHead = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvInf = null;
    target.rlBase = null;
    target.mWifi = null;
    target.llWifi = null;
    target.mLockPwd = null;
    target.llPwd = null;
    target.mNews = null;
    target.llFeedback = null;
    target.llAboutUs = null;
    target.mHongdian = null;
    target.mSet = null;
    target.cvItem = null;
    target.btnExit = null;
    target.ivUpdate = null;
    target.llUpdate = null;
    target.llCompamy = null;
    target.mBle = null;
    target.llBle = null;
    target.llHelp = null;
    target.llChange = null;

    // Removing each listener drops the reference to target that the listener captured, so the
    // views stop holding the fragment.
    rlBaseClickView.setOnClickListener(null);
    rlBaseClickView = null;
    llWifiClickView.setOnClickListener(null);
    llWifiClickView = null;
    llPwdClickView.setOnClickListener(null);
    llPwdClickView = null;
    llFeedbackClickView.setOnClickListener(null);
    llFeedbackClickView = null;
    mSetClickView.setOnClickListener(null);
    mSetClickView = null;
    btnExitClickView.setOnClickListener(null);
    btnExitClickView = null;
    llUpdateClickView.setOnClickListener(null);
    llUpdateClickView = null;
    llCompamyClickView.setOnClickListener(null);
    llCompamyClickView = null;
    llBleClickView.setOnClickListener(null);
    llBleClickView = null;
    llHelpClickView.setOnClickListener(null);
    llHelpClickView = null;
    llChangeClickView.setOnClickListener(null);
    llChangeClickView = null;
  }
}
