/*
 * Binds the three view fields of ReportDetailActivity to their layout ids and sets them back to
 * null on unbind; each lookup fails if the id is missing or its view has another type.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // The single-argument constructor searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    // A second unbind is refused because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
  }
}
