/*
 * Connects the activity's annotated view fields to views in a layout and routes taps on tv_select
 * to onViewClicked, then undoes both in unbind. The constructor looks up each view by id and fails
 * if one is missing or has the wrong type.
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

public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target fields are cleared.
   */
  private View tvSelectView;

  public RemindActivity_ViewBinding(RemindActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RemindActivity_ViewBinding(final RemindActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so a double
    // tap opens the dialog once.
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
    RemindActivity target = this.target;
    // A second call throws, since target is set to null just below.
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
