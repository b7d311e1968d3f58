/*
 * Binds ScanBeltActivity's two view fields by their ids and sets them back to null on unbind. The
 * one-argument constructor searches from the window's decor view.
 */
package com.obrodor.ui.work.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class ScanBeltActivity_ViewBinding implements Unbinder {
  private ScanBeltActivity target;

  public ScanBeltActivity_ViewBinding(ScanBeltActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanBeltActivity_ViewBinding(ScanBeltActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks each view up by id and checks that it has the expected
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    ScanBeltActivity target = this.target;
    // A second unbind() call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mPullToRefreshScrollView = null;
  }
}
