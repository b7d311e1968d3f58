/*
 * Connects ProblemItemActivity's annotated fields to views found by id and wires tv_select's click
 * to onViewClicked(); unbind() undoes both.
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

public class ProblemItemActivity_ViewBinding implements Unbinder {
  private ProblemItemActivity target;

  /**
   * Kept so that unbind() can detach the click listener from the tv_select view.
   */
  private View view7f0908cf;

  /**
   * Binds against the window's decor view, so every id in the activity's content layout can be
   * found.
   */
  public ProblemItemActivity_ViewBinding(ProblemItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemItemActivity_ViewBinding(final ProblemItemActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    // One lookup serves both the tvSelect field and the click binding, and the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    // A debounced listener, so rapid repeated taps are not all forwarded to onViewClicked().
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
    ProblemItemActivity target = this.target;
    // A second unbind() call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tvSelect = null;
    target.flEt = null;

    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
  }
}
