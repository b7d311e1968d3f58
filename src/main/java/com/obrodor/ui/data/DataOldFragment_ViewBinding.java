/*
 * Connects DataOldFragment's view fields to the views in a given root. The constructor finds each
 * required view by id, casts it and stores it in the fragment, and sends taps on tv_data through a
 * debouncing listener to onViewClicked. unbind() reverses this by clearing those fields and
 * detaching the listener.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.obrodor.R;

public class DataOldFragment_ViewBinding implements Unbinder {
  private DataOldFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View tvDataView;

  public DataOldFragment_ViewBinding(final DataOldFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", RecyclerView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    View view;
    // tv_data is both a field and a click source, so it is looked up once and then used for both.
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.tvTitleLine = Utils.findRequiredViewAsType(source, R.id.tv_title_line, "field 'tvTitleLine'", TextView.class);
  }

  @Override
  public void unbind() {
    DataOldFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.gvData = null;
    target.lv = null;
    target.tvData = null;
    target.tvTitle = null;
    target.rlBase = null;
    target.ivStatus = null;
    target.bgaRefresh = null;
    target.tvTitleLine = null;

    // Detaching the listener drops its reference to the fragment, which the anonymous listener
    // holds through target.
    tvDataView.setOnClickListener(null);
    tvDataView = null;
  }
}
