/*
 * Sets ScanOrderPickingActivity's rv and mPullToRefreshScrollView to the views with those ids,
 * searched under the given root, which is the window's decor view by default.
 * findRequiredViewAsType throws if either view is missing, and unbind nulls both fields.
 */
package com.obrodor.ui.work.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class ScanOrderPickingActivity_ViewBinding implements Unbinder {
  private ScanOrderPickingActivity target;

  public ScanOrderPickingActivity_ViewBinding(ScanOrderPickingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanOrderPickingActivity_ViewBinding(ScanOrderPickingActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    ScanOrderPickingActivity target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mPullToRefreshScrollView = null;
  }
}
