/*
 * Binds DataCompanyActivity's views. The constructor looks up each required view under the given
 * root, stores it in the activity's fields, and routes tv_data clicks through a debouncing
 * listener to onViewClicked. unbind clears those fields and the click listener, and a second
 * unbind throws IllegalStateException.
 */
package com.obrodor.ui.data.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.obrodor.R;

public class DataCompanyActivity_ViewBinding implements Unbinder {
  private DataCompanyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View tvDataView;

  /**
   * Uses the window's decor view as root, so binding has to happen after setContentView, as
   * onCreate does.
   */
  public DataCompanyActivity_ViewBinding(DataCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataCompanyActivity_ViewBinding(final DataCompanyActivity target, View source) {
    this.target = target;

    View view;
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
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", RecyclerView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.tvTitleLine = Utils.findRequiredViewAsType(source, R.id.tv_title_line, "field 'tvTitleLine'", TextView.class);
  }

  @Override
  public void unbind() {
    DataCompanyActivity target = this.target;
    // target doubles as the bound flag; null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvData = null;
    target.tvTitle = null;
    target.ivStatus = null;
    target.lineChart = null;
    target.rlBase = null;
    target.gvData = null;
    target.lv = null;
    target.tvTitleLine = null;

    tvDataView.setOnClickListener(null);
    tvDataView = null;
  }
}
