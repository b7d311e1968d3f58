/*
 * Wires a MaterialTraceActivity to its layout. The constructor looks up each required view under
 * the given root, casts it and stores it on the activity. It also attaches click listeners that
 * forward to the activity's onViewClicked handlers. The three clickable views are kept here so
 * that unbind can detach their listeners after it nulls every view field on the activity. The
 * one-argument constructor uses the window's decor view as the root, and unbind may run only once.
 */
package com.obrodor.ui.material;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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

public class MaterialTraceActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MaterialTraceActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the same holds
   * for the two button fields below.
   */
  private View tvSelectView;

  private View btnDelView;

  private View btnMutiView;

  public MaterialTraceActivity_ViewBinding(MaterialTraceActivity target) {
    // A lookup in the decor view only finds these views after the activity has set its content
    // view, so this constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialTraceActivity_ViewBinding(final MaterialTraceActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from the root, with the quoted
    // description in the message, so a layout missing any of these views fails at bind time rather
    // than on first use.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so one tap triggers one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This view calls the no-argument onViewClicked, whereas the two buttons below pass the
        // clicked view so the activity can tell them apart by id.
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiView = view;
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialTraceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any repeat call hit the exception above.
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tl = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tvTitle = null;
    target.tvNum = null;

    // The listeners are removed as well as the references dropped, because each anonymous listener
    // captures the activity.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnMutiView.setOnClickListener(null);
    btnMutiView = null;
  }
}
