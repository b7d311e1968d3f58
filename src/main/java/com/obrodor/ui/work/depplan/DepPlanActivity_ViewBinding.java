/*
 * Connects DepPlanActivity to its layout. The constructor looks up each bound view under a root
 * view, the window's decor view by default, and stores it in the activity's fields. It also
 * attaches debouncing click listeners to tv_alert, btn_del, btn_muti and btn_single_select_button
 * that call the activity's onViewClicked methods. Each clickable view is kept in its own field so
 * unbind can detach its listener; unbind then nulls every field and the target, and a second call
 * throws.
 */
package com.obrodor.ui.work.depplan;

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

import com.allen.library.SuperButton;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class DepPlanActivity_ViewBinding implements Unbinder {
  private DepPlanActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can remove its listener.
   */
  private View view7f0908cf;

  private View view7f0900db;

  private View view7f0900f5;

  private View view7f090113;

  public DepPlanActivity_ViewBinding(DepPlanActivity target) {
    // Without an explicit root, views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DepPlanActivity_ViewBinding(final DepPlanActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // tv_alert is looked up twice: here only to attach the click handler, and further down to fill
    // tvAlert.
    view = Utils.findRequiredView(source, R.id.tv_alert, "method 'onViewClicked'");
    view7f0908cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_alert calls the no-argument onViewClicked, while the three buttons call the overload
        // that receives the clicked view.
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    // btn_del is both stored in btnDel and wired to onViewClicked(View), so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_single_select_button, "field 'btnSingleSelectButton' and method 'onViewClicked'");
    target.btnSingleSelectButton = Utils.castView(view, R.id.btn_single_select_button, "field 'btnSingleSelectButton'", SuperButton.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSingleSelectButton = Utils.findRequiredViewAsType(source, R.id.rl_single_select_button, "field 'rlSingleSelectButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DepPlanActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check and throws rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tabLayout = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.listView = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvAlert = null;
    target.btnSingleSelectButton = null;
    target.rlSingleSelectButton = null;

    // Listeners are detached from the stored views, so those views no longer call back into the
    // activity.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
