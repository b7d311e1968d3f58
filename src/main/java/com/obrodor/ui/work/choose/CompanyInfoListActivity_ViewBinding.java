/*
 * Binds the company list screen's views to its fields, routes tv_select clicks to onViewClicked,
 * and undoes all of this in unbind. The one-argument constructor binds against the window's decor
 * view, so it has to run after setContentView; each findRequired call throws if its id is missing
 * from the layout. unbind nulls every bound field and removes the click listener, and a second
 * call throws IllegalStateException.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class CompanyInfoListActivity_ViewBinding implements Unbinder {
  private CompanyInfoListActivity target;

  /**
   * Keeps the tv_select view so unbind can remove its click listener.
   */
  private View view2131298511;

  public CompanyInfoListActivity_ViewBinding(CompanyInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoListActivity_ViewBinding(final CompanyInfoListActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view2131298511 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyInfoListActivity target = this.target;
    // A target of null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;

    view2131298511.setOnClickListener(null);
    view2131298511 = null;
  }
}
