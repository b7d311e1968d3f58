/*
 * Binds RoleActivity's five annotated view fields to views found by id, and nulls them again on
 * unbind.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.MyListView;

public class RoleActivity_ViewBinding implements Unbinder {
  private RoleActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before binding.
   */
  public RoleActivity_ViewBinding(RoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoleActivity_ViewBinding(RoleActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws, naming the field in the
    // message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", FrameLayout.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    RoleActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.flEt = null;
    target.mMangeNodata = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
  }
}
