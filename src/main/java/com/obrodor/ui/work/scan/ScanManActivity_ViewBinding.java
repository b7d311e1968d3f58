/*
 * Sets ScanManActivity's mPullToRefreshScrollView and rv to the views with those ids, and nulls
 * them again in unbind. The one-argument constructor searches under the window's decor view.
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.obrodor.ui.work.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class ScanManActivity_ViewBinding implements Unbinder {
  private ScanManActivity target;

  public ScanManActivity_ViewBinding(ScanManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanManActivity_ViewBinding(ScanManActivity target, View source) {
    this.target = target;

    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanManActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshScrollView = null;
    target.rv = null;
  }
}
