/*
 * Connects HardwaveActivity's bound fields and its click handler to views in the layout, and
 * undoes the connection on unbind. The constructor finds each view by ID under the given root and
 * throws if a view is missing or has the wrong type. It also routes tv_select clicks to
 * onViewClicked() through a debouncing listener. unbind() works once: it nulls every bound field
 * and detaches the click listener.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.MyListView;

public class HardwaveActivity_ViewBinding implements Unbinder {
  private HardwaveActivity target;

  /**
   * Kept so unbind() can remove the click listener.
   */
  private View tvSelectView;

  public HardwaveActivity_ViewBinding(HardwaveActivity target) {
    // The activity form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HardwaveActivity_ViewBinding(final HardwaveActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HardwaveActivity target = this.target;
    // Clearing target first makes any second unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mMangeNodata = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.tvSelect = null;
    target.flEt = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
