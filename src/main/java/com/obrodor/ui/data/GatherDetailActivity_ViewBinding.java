/*
 * Fills the activity's three bound view fields by looking up their ids under a root view, and
 * clears them again on unbind.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class GatherDetailActivity_ViewBinding implements Unbinder {
  private GatherDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before binding.
   */
  public GatherDetailActivity_ViewBinding(GatherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GatherDetailActivity_ViewBinding(GatherDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    GatherDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
  }
}
