/*
 * Binds DataFragment's six view fields from a source view and sends clicks on tv_select and iv_add
 * to onViewClicked; unbind reverses each step.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obrodor.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  /**
   * These fields keep the two clickable views so that unbind can detach their listeners after the
   * target fields are cleared.
   */
  private View view7f0902bf;

  private View view7f0908cf;

  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw an IllegalStateException that names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bgaRefresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSelect = null;
    target.rv = null;
    target.mMangeNodata = null;
    target.bgaRefresh = null;
    target.ivAdd = null;

    // Removing the listeners stops the views from keeping the fragment reachable.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
  }
}
