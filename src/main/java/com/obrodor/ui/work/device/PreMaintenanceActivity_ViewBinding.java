/*
 * Binds twelve views of PreMaintenanceActivity by id. Four of them, tv_select, btn_del, btn_muti
 * and btn_pre, also get click listeners that all call target.onViewClicked. The constructor stores
 * those four views in fields so that unbind can detach their listeners after nulling every bound
 * field on the activity. Unbind may run only once.
 */
package com.obrodor.ui.work.device;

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

public class PreMaintenanceActivity_ViewBinding implements Unbinder {
  private PreMaintenanceActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners; they are not
   * exposed to the activity.
   */
  private View tvSelectClick;

  private View btnDelClick;

  private View btnMutiClick;

  private View btnPreClick;

  public PreMaintenanceActivity_ViewBinding(PreMaintenanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public PreMaintenanceActivity_ViewBinding(final PreMaintenanceActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // A single local is reused for each clickable view, while the field keeps its own reference.
    View view;
    // The description string appears in the exception thrown if the view is missing, so a failure
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    // Casting is a separate step from finding the view, so a wrong view type is reported against
    // the field alone.
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectClick = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
    // previous one has been handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share this handler, so onViewClicked has to tell them apart
        // from the clicked view.
        target.onViewClicked(clicked);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    // btn_pre is bound last, after the views that have no listeners, and is handled the same way
    // as the other three buttons.
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", Button.class);
    btnPreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PreMaintenanceActivity target = this.target;
    // The null check makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field, clickable or not, is nulled on the activity.
    target.lv = null;
    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tl = null;
    target.cbMuti = null;
    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.btnPre = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    tvSelectClick.setOnClickListener(null);
    tvSelectClick = null;
    btnDelClick.setOnClickListener(null);
    btnDelClick = null;
    btnMutiClick.setOnClickListener(null);
    btnMutiClick = null;
    btnPreClick.setOnClickListener(null);
    btnPreClick = null;
  }
}
