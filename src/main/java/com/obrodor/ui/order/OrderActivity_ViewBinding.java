/*
 * Connects OrderActivity's fields to their views inside the given view (by default the window's
 * decor view) and routes clicks on four of them to the activity's onViewClicked methods. Each
 * clickable view is kept in its own field so unbind can remove its listener, and unbind also nulls
 * every bound activity field. Each lookup throws when a required view is missing from the layout.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * These four view fields hold the clickable views until unbind, which needs them to detach the
   * listeners.
   */
  private View view7f0908cf;

  private View view7f0900f5;

  private View view7f0900db;

  private View view7f0900f6;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onViewClicked. The other three pass the clicked view, so
        // one handler can tell them apart.
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    // findRequiredView keeps the plain view for attaching the listener, and castView then checks
    // its type before assigning the field.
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
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muti2, "field 'btnMuti2' and method 'onViewClicked'");
    target.btnMuti2 = Utils.castView(view, R.id.btn_muti2, "field 'btnMuti2'", Button.class);
    view7f0900f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tl = null;
    target.btnDel = null;
    target.btnMuti2 = null;

    // Listeners are detached as well as fields nulled, so these views no longer call into the
    // released activity.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
