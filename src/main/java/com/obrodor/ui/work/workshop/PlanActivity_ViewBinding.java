/*
 * Binds PlanActivity's search box, pull-to-refresh scroll view, three select rows, multi-select
 * controls and list to its fields. Clicks from five of these views go to one onViewClicked(View)
 * handler, which must tell them apart by the view it receives. Each clickable view is looked up
 * untyped, cast into its field, remembered for unbind() and given a debouncing listener. unbind()
 * nulls the target's fields and then removes the five listeners; a second call throws.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  /**
   * The five saved click views exist only so unbind() can remove their listeners after the
   * target's fields are nulled.
   */
  private View tvSelectClickView;

  private View rlSelect0ClickView;

  private View rlSelect1ClickView;

  private View rlSelect2ClickView;

  private View btnMutiClickView;

  public PlanActivity_ViewBinding(PlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanActivity_ViewBinding(final PlanActivity target, View source) {
    this.target = target;

    View view;
    // etSearch is cast to the app's ClearEditText, so R.id.et_search must be that class or a
    // subclass, or construction throws.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The scroll view is cast to pulltorefreshlib's PullToRefreshScrollView, and the same type
    // rule applies to R.id.mPullToRefreshScrollView.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    // tvSelect is itself clickable, unlike the icon and text inside each numbered row further
    // down.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For each numbered row, only the enclosing rl_select row gets a listener, so onViewClicked
    // receives the row view, for example R.id.rl_select0, rather than its icon or label.
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    rlSelect0ClickView = view;
    // Debouncing drops a second click that arrives before the first is handled, so a quick double
    // tap on a row runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    rlSelect1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select2, "field 'rlSelect2' and method 'onViewClicked'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select2, "field 'rlSelect2'", RelativeLayout.class);
    rlSelect2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbMuti is bound without a listener, unlike btnMuti beside it, so tapping the checkbox never
    // reaches onViewClicked.
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv and rlMuti are bound last and only hold views; a missing id here still throws, after
    // every listener above has already been attached.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlanActivity target = this.target;
    // Clearing target on the first call makes any repeat unbind() fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.llBase = null;
    target.flEt = null;
    target.tvSelect = null;
    target.ivSelect0 = null;
    target.tvSelect0 = null;
    target.rlSelect0 = null;
    target.ivSelect1 = null;
    target.tvSelect1 = null;
    target.rlSelect1 = null;
    target.ivSelect2 = null;
    target.tvSelect2 = null;
    target.rlSelect2 = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.lv = null;
    target.rlMuti = null;

    // Each listener holds the final target, so removing all five keeps the views from calling into
    // a finished activity.
    tvSelectClickView.setOnClickListener(null);
    tvSelectClickView = null;
    rlSelect0ClickView.setOnClickListener(null);
    rlSelect0ClickView = null;
    rlSelect1ClickView.setOnClickListener(null);
    rlSelect1ClickView = null;
    rlSelect2ClickView.setOnClickListener(null);
    rlSelect2ClickView = null;
    btnMutiClickView.setOnClickListener(null);
    btnMutiClickView = null;
  }
}
