/*
 * Connects the views of WorkshopDayPlanActivity's layout to the activity's fields through
 * ButterKnife lookups, and sends clicks on the month label to the activity's onViewClicked. The
 * constructor does all the binding in one pass. unbind clears every field and the click listener.
 * A binding can be unbound only once, so the pair must be used as bind once, then unbind once.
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

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;
import com.obrodor.widget.WaveView;

public class WorkshopDayPlanActivity_ViewBinding implements Unbinder {
  private WorkshopDayPlanActivity target;

  /**
   * The month label is also kept here so unbind can detach the click listener it set.
   */
  private View viewTvMonth;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public WorkshopDayPlanActivity_ViewBinding(WorkshopDayPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkshopDayPlanActivity_ViewBinding(final WorkshopDayPlanActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails if the id is absent from the source tree, and its error message
    // includes the description string.
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onViewClicked'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    viewTvMonth = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'waveView'", WaveView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.waveView2 = Utils.findRequiredViewAsType(source, R.id.wv2, "field 'waveView2'", WaveView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    // findRequiredViewAsType also checks the view's class, so this field works only while the
    // layout's tv_title really is a LinearLayout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
    target.appLayput = Utils.findRequiredViewAsType(source, R.id.app_layput, "field 'appLayput'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'recyclerView'", RecyclerView.class);
    target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestScrollview'", NestedScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.nestScrollview2 = Utils.findRequiredViewAsType(source, R.id.nest_scrollview2, "field 'nestScrollview2'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    WorkshopDayPlanActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
    target.waveView = null;
    target.tvCollect = null;
    target.waveView2 = null;
    target.tvFinish = null;
    target.tvTitle = null;
    target.appLayput = null;
    target.recyclerView = null;
    target.nestScrollview = null;
    target.mMangeNodata = null;
    target.bgaRefresh = null;
    target.bottomNavigationView = null;
    target.barChart = null;
    target.nestScrollview2 = null;

    // Detaching the listener breaks the reference from the view to the activity held by the
    // anonymous listener.
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
  }
}
