/*
 * Looks up fourteen views in a root view and stores each one in the matching field of a
 * BeltPlanReportChooseBeltActivity, then sets those fields back to null on unbind. The
 * one-argument constructor uses the activity window's decor view as the root, so the activity's
 * content view must be set before it runs. A binding can be released only once, because unbind
 * clears its own target reference before it clears the fields.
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
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class BeltPlanReportChooseBeltActivity_ViewBinding implements Unbinder {
  private BeltPlanReportChooseBeltActivity target;

  public BeltPlanReportChooseBeltActivity_ViewBinding(BeltPlanReportChooseBeltActivity target) {
    // Uses the decor view as the search root, so every listed id has to be present somewhere in
    // the layout the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanReportChooseBeltActivity_ViewBinding(BeltPlanReportChooseBeltActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has a different type;
    // the quoted text names the field in that error. A layout that drops any one of these ids
    // makes construction fail.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    target.btnMuti = Utils.findRequiredViewAsType(source, R.id.btn_muti, "field 'btnMuti'", Button.class);
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BeltPlanReportChooseBeltActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind call meets the null check above and
    // throws instead of running again.
    this.target = null;

    // The views are released in the same order they were bound, and every bound field is covered
    // so the activity keeps no view references after unbind.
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
    target.rlNodata = null;
    target.tvHint = null;
  }
}
