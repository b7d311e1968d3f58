/*
 * Looks up the two views the activity declares by resource id and stores them in its fields. A
 * view that is missing or has the wrong type makes the lookup fail. unbind clears both fields and
 * the target.
 */
package com.obrodor.ui.work.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class ScanDeviceEmptyActivity_ViewBinding implements Unbinder {
  private ScanDeviceEmptyActivity target;

  public ScanDeviceEmptyActivity_ViewBinding(ScanDeviceEmptyActivity target) {
    // With no source view given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanDeviceEmptyActivity_ViewBinding(ScanDeviceEmptyActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    ScanDeviceEmptyActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mPullToRefreshScrollView = null;
  }
}
