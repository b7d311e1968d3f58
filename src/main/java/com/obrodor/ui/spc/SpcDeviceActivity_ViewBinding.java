/*
 * Binds the SPC device list screen's views into the activity's fields and routes clicks on the
 * select text and the multi button to the activity. The constructor finds and type-checks each
 * view by id; unbind() nulls the fields and detaches both listeners. It follows the same once-only
 * unbind rule as the other bindings.
 */
package com.obrodor.ui.spc;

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

/**
 * Binding for one activity instance; target stays non-null until unbind().
 */
public class SpcDeviceActivity_ViewBinding implements Unbinder {
  private SpcDeviceActivity target;

  /**
   * These two views are held so unbind() can remove their click listeners.
   */
  private View tvSelectView;

  private View btnMutiView;

  public SpcDeviceActivity_ViewBinding(SpcDeviceActivity target) {
    // Uses the window's decor view as the root, so the ids must be in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public SpcDeviceActivity_ViewBinding(final SpcDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // Unlike the measure-message screen, this view passes the clicked view to onViewClicked(View),
    // the same handler the multi button uses.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiView = view;
    // The debouncing listener drops a second click arriving before the first has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    // tl is required like the others; a layout without it makes construction throw.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SpcDeviceActivity target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tl = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    btnMutiView.setOnClickListener(null);
    btnMutiView = null;
  }
}
