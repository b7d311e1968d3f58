/*
 * Binds views from MeaasureDataActivity's layout into its fields and sends clicks on the chart and
 * time-choose views to onViewClicked with the clicked view, where the activity switches on its id.
 * Both clickable views are held here so that unbind can detach their listeners after nulling every
 * bound field.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obrodor.R;

public class MeaasureDataActivity_ViewBinding implements Unbinder {
  private MeaasureDataActivity target;

  private View chartView;

  private View tvTimeChooseView;

  /**
   * Takes the decor view as the search root, so setContentView must already have run.
   */
  public MeaasureDataActivity_ViewBinding(MeaasureDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeaasureDataActivity_ViewBinding(final MeaasureDataActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type throws, with the field
    // name in the message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bgaRefresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    // One local view variable serves both clickable views; each is saved to its own field before
    // the variable is reused.
    view = Utils.findRequiredView(source, R.id.chart, "field 'chart' and method 'onViewClicked'");
    target.chart = Utils.castView(view, R.id.chart, "field 'chart'", TextView.class);
    chartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeaasureDataActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.idToolBar = null;
    target.tvTitle = null;
    target.lv = null;
    target.bgaRefresh = null;
    target.mMangeNodata = null;
    target.chart = null;
    target.tvTimeChoose = null;

    // Listeners are removed through the saved views, not the activity fields, so this still works
    // after those fields were nulled above.
    chartView.setOnClickListener(null);
    chartView = null;
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
