/*
 * Binds BeltPlanActivity's view fields to their layout views and wires three clickable views to
 * its onViewClicked handlers, following the ButterKnife Unbinder pattern. The constructor looks up
 * each view inside the given root. unbind clears every bound field, detaches the three listeners
 * and drops the target, so it can succeed only once.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class BeltPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private BeltPlanActivity target;

  /**
   * The three views that received click listeners are kept so unbind can remove those listeners.
   */
  private View viewBtnMuti;
  private View viewFlEt;
  private View viewBtnDel;

  @UiThread
  public BeltPlanActivity_ViewBinding(BeltPlanActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanActivity_ViewBinding(final BeltPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so the layout and the field types must agree.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    viewBtnMuti = view;
    // DebouncingOnClickListener filters repeated taps in quick succession, so a double tap on
    // btn_muti reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_muti and btn_del pass the clicked view to onViewClicked(View), so the activity can
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_et, "field 'flEt' and method 'onViewClicked'");
    target.flEt = Utils.castView(view, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    viewFlEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // fl_et calls the no-argument onViewClicked overload, not the one the two buttons use.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeltPlanActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvNum = null;
    target.cbMuti = null;
    target.tvSelect = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.flEt = null;
    target.tvTitle = null;
    target.btnDel = null;
    target.lv = null;
    target.mMangeNodata = null;
    target.mPullToRefreshScrollView = null;
    target.llBase = null;
    target.tl = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reference the activity after unbind.
    viewBtnMuti.setOnClickListener(null);
    viewBtnMuti = null;
    viewFlEt.setOnClickListener(null);
    viewFlEt = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
  }
}
