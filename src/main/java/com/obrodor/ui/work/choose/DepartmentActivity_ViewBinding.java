/*
 * Connects DepartmentActivity's annotated fields and click handler to views found by id in a
 * source view, and undoes this on unbind. The constructor looks up each required view, casts it to
 * the field's type and stores it on the target. tv_select and btn_submit also get debouncing
 * listeners that forward to onViewClicked. Those two views are kept in fields so unbind can detach
 * them, and unbind clears the target, nulls each bound field and removes both listeners.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class DepartmentActivity_ViewBinding implements Unbinder {
  private DepartmentActivity target;

  /**
   * Kept only so unbind can remove the tv_select listener.
   */
  private View view7f0908cf;

  /**
   * Kept only so unbind can remove the btn_submit listener.
   */
  private View view7f090116;

  /**
   * Uses the activity window's decor view as the search root, so the content layout must be set
   * before binding.
   */
  public DepartmentActivity_ViewBinding(DepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentActivity_ViewBinding(final DepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    // Fails with the quoted description if the id is absent. The view is fetched and then cast in
    // separate steps because it also receives a click listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DepartmentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mMangeNodata = null;
    target.mPullToRefreshScrollView = null;
    target.tvSelect = null;
    target.flEt = null;
    target.fl = null;
    target.btnSubmit = null;

    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
