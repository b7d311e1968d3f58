/*
 * Connects CenterTableActivity to its layout. The constructor finds each required view by id under
 * the source view, casts it, and stores it in the activity's fields. It also attaches debouncing
 * click listeners to the filter row and to the delete and multi buttons, and these call back into
 * the activity. unbind reverses this by clearing the fields and listeners, and it may run only
 * once per binding.
 */
package com.obrodor.ui.work.workshop;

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

public class CenterTableActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private CenterTableActivity target;

  /**
   * The filter, delete and multi views are kept here, apart from the activity's fields, so unbind
   * can detach their listeners; the filter row has no field on the activity at all.
   */
  private View llFilterView;

  private View btnDelView;

  private View btnMutiView;

  /**
   * Searches the window's decor view, so it only finds views once the activity's content view has
   * been set.
   */
  public CenterTableActivity_ViewBinding(CenterTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CenterTableActivity_ViewBinding(final CenterTableActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException, naming the quoted field or method in
    // its message, when the id is absent or the view has another type, so a layout that drops one
    // of these ids fails here at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    View view;
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    llFilterView = view;
    // The filter row calls the no-argument onViewClicked; the debouncing listener drops a repeated
    // click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    // This view is both stored in a field and given a listener, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // btnDel and btnMuti share this overload and receive the clicked View, while llFilter uses
        // the no-argument onViewClicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiView = view;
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
  }

  @Override
  public void unbind() {
    CenterTableActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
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

    // Removing the listeners drops the anonymous classes' reference to the activity, so views that
    // stay alive elsewhere do not keep it reachable.
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnMutiView.setOnClickListener(null);
    btnMutiView = null;
  }
}
