/*
 * Connects the inspection activity's annotated fields to views looked up by id from its window or
 * a given root view, and routes clicks on the ll_depts and ll_month_day containers to the
 * activity's onViewClicked through debouncing listeners. Every lookup is required, so a missing id
 * or a view of the wrong type fails during binding. unbind clears the fields and both click
 * listeners, and a second unbind throws.
 */
package com.obrodor.ui.work.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class BeltlineInspectActivity_ViewBinding implements Unbinder {
  private BeltlineInspectActivity target;

  /**
   * Both container views are kept so unbind can detach their click listeners later.
   */
  private View llDeptsView;
  private View llMonthDayView;

  public BeltlineInspectActivity_ViewBinding(BeltlineInspectActivity target) {
    // Without an explicit root, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineInspectActivity_ViewBinding(final BeltlineInspectActivity target, View source) {
    this.target = target;

    // Reused local for the two clickable containers, which need both a typed field and a click
    // listener.
    View view;
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    // One lookup serves both the typed llDepts field and the click handler, so the failure message
    // names both.
    view = Utils.findRequiredView(source, R.id.ll_depts, "field 'llDepts' and method 'onViewClicked'");
    target.llDepts = Utils.castView(view, R.id.ll_depts, "field 'llDepts'", LinearLayout.class);
    llDeptsView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens one selection dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month_day, "field 'llMonthDay' and method 'onViewClicked'");
    target.llMonthDay = Utils.castView(view, R.id.ll_month_day, "field 'llMonthDay'", LinearLayout.class);
    llMonthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottom'", BottomNavigationView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    BeltlineInspectActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of running again on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMangeNodata = null;
    target.view = null;
    target.llBase = null;
    target.ivRight = null;
    target.iv = null;
    target.rlNodata = null;
    target.tvHint = null;
    target.tvSelect0 = null;
    target.llDepts = null;
    target.tvSelect1 = null;
    target.llMonthDay = null;
    target.bottom = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    llDeptsView.setOnClickListener(null);
    llDeptsView = null;
    llMonthDayView.setOnClickListener(null);
    llMonthDayView = null;
  }
}
