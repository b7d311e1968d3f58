/*
 * Looks up each view BeltPlanConfigActivity needs from a root view and assigns it to the
 * activity's fields. These views are the search box, tabs, multi-select controls, list,
 * pull-to-refresh container, empty-state text and title labels. Three clickable views get
 * listeners that call the activity's onViewClicked. unbind() clears every field and detaches those
 * listeners, and it works only once.
 */
package com.obrodor.ui.work.beltplan;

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

public class BeltPlanConfigActivity_ViewBinding implements Unbinder {
  private BeltPlanConfigActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the two fields below do the same
   * for their views.
   */
  private View view7f0908cf;

  private View view7f0900db;

  private View view7f0900f5;

  /**
   * With no root given, lookups start from the activity window's decor view.
   */
  public BeltPlanConfigActivity_ViewBinding(BeltPlanConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanConfigActivity_ViewBinding(final BeltPlanConfigActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // findRequiredView throws when the id is missing from the layout, so a layout without
    // tv_select fails at bind time and not later at click time.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    // The debouncing listener lets clicks that arrive in quick succession reach the handler only
    // once; tv_select calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_del and btn_muti both pass the clicked view, so the shared handler can tell the two
        // buttons apart by it.
        target.onViewClicked(p0);
      }
    });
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    BeltPlanConfigActivity target = this.target;
    // Binding is single use; a second unbind() throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener captures target, so removing it drops the view's reference to the activity
    // after unbinding.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
