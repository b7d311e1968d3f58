/*
 * Connects LocationActivity's view fields to its layout and sends taps on the filter text and the
 * multi button to onViewClicked, then undoes both in unbind. Each lookup is required, so a layout
 * that lacks any of these ids fails at bind time rather than leaving a null field.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Kept so unbind can take the click listener off the tv_select view.
   */
  private View view7f0908cf;

  /**
   * Kept so unbind can take the click listener off the btn_muti view.
   */
  private View view7f0900f5;

  /**
   * Searches from the window's decor view, so the content view must already be set, as onCreate
   * does before binding.
   */
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    // The debouncing wrapper drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.cbMuti = null;
    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.fl = null;

    // Removing the listeners stops these views from holding a reference to the activity.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
