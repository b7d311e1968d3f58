/*
 * Connects a WorkshopMonthPlanActivity to its layout. The constructor looks up each required view
 * by id, checks its type, stores it in the matching activity field, and hooks the month label's
 * click to the activity's onViewClicked. unbind reverses this by clearing the fields and the click
 * listener, and it may be called only once per binding instance.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;
import com.obrodor.widget.WaveView;

public class WorkshopMonthPlanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterward, which is how a second unbind call is detected.
   */
  private WorkshopMonthPlanActivity target;

  /**
   * Kept apart from target.tvMonth so unbind can still detach the click listener after the
   * activity field has been nulled.
   */
  private View tvMonthView;

  /**
   * Binds against the window's decor view, so setContentView must already have run or the required
   * lookups will throw.
   */
  public WorkshopMonthPlanActivity_ViewBinding(WorkshopMonthPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkshopMonthPlanActivity_ViewBinding(WorkshopMonthPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent, so a layout without tv_month fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each findRequiredViewAsType both requires the view and checks it against the given class; a
    // mismatch, such as tv_title not being a LinearLayout, throws at bind time.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WaveView.class);
    target.wv2 = Utils.findRequiredViewAsType(source, R.id.wv2, "field 'wv2'", WaveView.class);
    target.nestScrollview2 = Utils.findRequiredViewAsType(source, R.id.nest_scrollview2, "field 'nestScrollview2'", NestedScrollView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bgaRefresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestScrollview'", NestedScrollView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.appLayput = Utils.findRequiredViewAsType(source, R.id.app_layput, "field 'appLayput'", AppBarLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    WorkshopMonthPlanActivity target = this.target;
    // A second unbind reaches this because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.wv = null;
    target.wv2 = null;
    target.nestScrollview2 = null;
    target.bgaRefresh = null;
    target.bottomNavigationView = null;
    target.tvTitle = null;
    target.lv = null;
    target.mMangeNodata = null;
    target.nestScrollview = null;
    target.tvCollect = null;
    target.tvFinish = null;
    target.appLayput = null;
    target.lineChart = null;

    // Detaching the listener drops the anonymous listener's reference to the activity along with
    // the view.
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
