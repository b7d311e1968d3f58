/*
 * Connects MsgActivity's view fields to the views under a source view and sends clicks on the two
 * selector rows to target.onViewClicked. The constructor looks up every view by its id and stores
 * the matching MsgActivity field. It also keeps its own references to the two clickable rows.
 * unbind() then nulls every field and removes both click listeners. Construct the binding first
 * and call unbind() once; a second call throws.
 */
package com.obrodor.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obrodor.R;

/**
 * Holds the activity until unbind(), which sets it to null to mark these bindings as cleared.
 */
public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  /**
   * Kept apart from target.rlSelect0 so unbind() can still reach the row and remove its listener
   * after the target's fields are cleared.
   */
  private View rlSelect0View;
  private View rlSelect1View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    // Fetched as a plain View once, so the same object is cast into the field, kept in
    // rlSelect0View and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    rlSelect0View = view;
    // The debouncing listener filters rapid repeated clicks before it forwards them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both rows call the same method, which tells them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // Reading and nulling target first makes a second unbind() fail fast instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.llBase = null;
    target.lv = null;
    target.mMangeNodata = null;
    target.view = null;
    target.bgaRefresh = null;

    rlSelect0View.setOnClickListener(null);
    rlSelect0View = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
  }
}
