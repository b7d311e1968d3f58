/*
 * Binds the views of a BeltPlanDailyReportTableActivity by id into its fields and wires the
 * empty-state add button to the activity's onViewClicked(View), then clears them all in unbind.
 * The one-argument constructor searches the window's decor view, so setContentView must already
 * have run. unbind may run only once, because a second call finds target null and throws.
 */
package com.obrodor.ui.work.beltplan;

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

public class BeltPlanDailyReportTableActivity_ViewBinding implements Unbinder {
  private BeltPlanDailyReportTableActivity target;

  /**
   * Kept apart from target.btnEmptyAdd so unbind can still detach the click listener after the
   * activity's fields are nulled.
   */
  private View btnEmptyAddView;

  @UiThread
  public BeltPlanDailyReportTableActivity_ViewBinding(BeltPlanDailyReportTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanDailyReportTableActivity_ViewBinding(final BeltPlanDailyReportTableActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another type, so layout mismatches show up at bind time and not at first use.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    btnEmptyAddView = view;
    // The debouncing listener filters rapid repeat clicks on the add button before they reach the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, while the other bindings here call a no-argument
        // onViewClicked.
        target.onViewClicked(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeltPlanDailyReportTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind hit the guard above.
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnEmptyAddView.setOnClickListener(null);
    btnEmptyAddView = null;
  }
}
