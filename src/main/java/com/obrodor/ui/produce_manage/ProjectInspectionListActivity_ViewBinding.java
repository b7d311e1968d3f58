/*
 * Binds the views of ProjectInspectionListActivity's layout into its fields and wires two click
 * handlers, following ButterKnife's Unbinder contract. The constructors run every lookup eagerly,
 * so a missing id or a wrong widget class fails at bind time with an IllegalStateException that
 * names the field. unbind reverses the work once: it drops the target, nulls each field and
 * detaches the two listeners.
 */
package com.obrodor.ui.produce_manage;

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

public class ProjectInspectionListActivity_ViewBinding implements Unbinder {
  private ProjectInspectionListActivity target;

  /**
   * Kept so unbind can detach the click listener; the anonymous listener captures target, so
   * leaving it attached would keep the activity reachable from the view.
   */
  private View viewTvSelect;

  private View viewBtnMuti;

  /**
   * Uses the window's decor view as the search root, so the activity must have called
   * setContentView before binding.
   */
  public ProjectInspectionListActivity_ViewBinding(ProjectInspectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectInspectionListActivity_ViewBinding(final ProjectInspectionListActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tv_select click calls the no-argument onViewClicked, while btn_muti below calls the
        // overload that takes the clicked view.
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    viewBtnMuti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProjectInspectionListActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tl = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;

    // Listeners are removed through the saved views rather than the target's fields, because those
    // fields were just set to null.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewBtnMuti.setOnClickListener(null);
    viewBtnMuti = null;
  }
}
