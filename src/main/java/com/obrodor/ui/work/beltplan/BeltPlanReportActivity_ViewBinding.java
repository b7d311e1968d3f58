/*
 * Binds BeltPlanReportActivity's search box, tabs, multi-select controls, list, pull-to-refresh
 * wrapper and empty-list text from a source view into the activity's fields with ButterKnife, and
 * attaches click handlers to four of them. The select text view calls the no-argument
 * onViewClicked, while the three buttons call onViewClicked with the clicked view. unbind clears
 * every field and listener and may be called only once per binding.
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

public class BeltPlanReportActivity_ViewBinding implements Unbinder {
  private BeltPlanReportActivity target;

  /**
   * Each view* field keeps a view that got a click listener, so unbind can still detach it after
   * the activity's own fields are nulled.
   */
  private View viewTvSelect;

  private View viewBtnDel;

  private View viewBtnMuti;

  private View viewBtnDelNew;

  public BeltPlanReportActivity_ViewBinding(BeltPlanReportActivity target) {
    // Searches under the window's decor view, so call this only after the content view is set; any
    // required view that is missing throws.
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanReportActivity_ViewBinding(final BeltPlanReportActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // Views that get both a field and a listener use findRequiredView plus castView, so a single
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This handler takes no argument, unlike the button handlers below, which receive the
        // clicked view so the activity can branch on its id.
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    viewBtnMuti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del_new, "field 'btnDelNew' and method 'onViewClicked'");
    target.btnDelNew = Utils.castView(view, R.id.btn_del_new, "field 'btnDelNew'", Button.class);
    viewBtnDelNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BeltPlanReportActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail with this exception rather
    // than a null dereference.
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
    target.btnDelNew = null;

    // Detaching listeners releases the anonymous handlers, each of which holds the activity.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnMuti.setOnClickListener(null);
    viewBtnMuti = null;
    viewBtnDelNew.setOnClickListener(null);
    viewBtnDelNew = null;
  }
}
