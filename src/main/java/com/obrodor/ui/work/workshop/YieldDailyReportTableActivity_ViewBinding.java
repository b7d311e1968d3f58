/*
 * Links the views of the activity's layout to the activity's fields and sends taps on the
 * empty-state add button to the activity's onViewClicked. The constructor does all lookups at
 * once, so every listed id must exist in the source view with the expected type. unbind reverses
 * this by clearing the fields and detaching the click listener, and it may be called only once per
 * binding.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;

public class YieldDailyReportTableActivity_ViewBinding implements Unbinder {
  private YieldDailyReportTableActivity target;

  /**
   * Keeps the add button so that unbind can still remove its listener after the target reference
   * has been cleared.
   */
  private View view7f0900e0;

  public YieldDailyReportTableActivity_ViewBinding(YieldDailyReportTableActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YieldDailyReportTableActivity_ViewBinding(final YieldDailyReportTableActivity target,
                                                  View source) {
    this.target = target;

    // The findRequired helpers fail when the id is absent or the view has another type, instead of
    // leaving the field null.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    view7f0900e0 = view;
    // A debouncing listener collapses rapid repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YieldDailyReportTableActivity target = this.target;
    // The target is nulled on the first call, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the button no
    // longer references it.
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
