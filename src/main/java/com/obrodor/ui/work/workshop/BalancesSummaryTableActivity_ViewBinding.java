/*
 * Binds the activity's annotated view fields to views found by id in its layout, and routes clicks
 * on the empty-view button to onViewClicked through a debouncing listener. The constructor must
 * run before those fields are used, and unbind() undoes it exactly once, nulling the fields and
 * removing the listener.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;

public class BalancesSummaryTableActivity_ViewBinding implements Unbinder {
  private BalancesSummaryTableActivity target;

  private View viewBtnEmptyAdd;

  @UiThread
  public BalancesSummaryTableActivity_ViewBinding(BalancesSummaryTableActivity target) {
    // With no source view given, views are looked up under the window's decor view, which contains
    // the content set by setContentView, so binding must happen after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalancesSummaryTableActivity_ViewBinding(final BalancesSummaryTableActivity target,
      View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind() can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    viewBtnEmptyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalancesSummaryTableActivity target = this.target;
    // A second unbind() fails because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    // Removing the listener drops its reference to the activity.
    viewBtnEmptyAdd.setOnClickListener(null);
    viewBtnEmptyAdd = null;
  }
}
