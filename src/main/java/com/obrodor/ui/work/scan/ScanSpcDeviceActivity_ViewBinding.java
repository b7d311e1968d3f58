/*
 * Binds ScanSpcDeviceActivity's rv and mPullToRefreshScrollView fields to views found by id under
 * a source view, and nulls them on unbind.
 */
package com.obrodor.ui.work.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class ScanSpcDeviceActivity_ViewBinding implements Unbinder {
  private ScanSpcDeviceActivity target;

  public ScanSpcDeviceActivity_ViewBinding(ScanSpcDeviceActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanSpcDeviceActivity_ViewBinding(ScanSpcDeviceActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name when the id is missing or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    ScanSpcDeviceActivity target = this.target;
    // Because target is nulled below, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mPullToRefreshScrollView = null;
  }
}
