/*
 * Binds a CompanyActivity to its layout: the search field, no-data text, list, pull-to-refresh
 * container, select text and a RelativeLayout. Each is looked up as a required view and cast to
 * its declared type. Clicks on the select text go through a debouncing listener to the no-argument
 * onViewClicked(). unbind may run once; it nulls all six fields and detaches the listener.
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

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  private View tvSelectView;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    // The search box is bound as a plain EditText here, and the list as MyListView. A view of
    // another type under the same id makes the cast throw.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    View view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mMangeNodata = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.tvSelect = null;
    target.flEt = null;

    // Removing the listener releases its reference to the activity captured by the anonymous
    // class.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
  }
}
