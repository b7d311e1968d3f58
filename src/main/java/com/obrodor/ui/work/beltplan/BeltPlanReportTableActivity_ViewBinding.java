/*
 * Looks up the report table screen's views under a given root, stores them in the activity's
 * fields, and sends clicks on seven of those views to the activity's onViewClicked method. The
 * constructor does all of this binding at once on the UI thread. unbind reverses it by clearing
 * the activity's fields and removing every listener the constructor attached. The stored target
 * also records whether binding is still active, so unbind must run once, after construction; a
 * second call fails.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;

public class BeltPlanReportTableActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private BeltPlanReportTableActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after it has cleared those fields.
   */
  private View clickableBtnEmptyAdd;

  private View clickableLlDepts;

  private View clickableLlMonthDay;

  private View clickableLlStatistics;

  private View clickableIvScrollScreen;

  private View clickableIvScrollScreen2;

  private View clickableTvFiledOrder;

  @UiThread
  public BeltPlanReportTableActivity_ViewBinding(BeltPlanReportTableActivity target) {
    // The window's decor view is the search root, so every id looked up below must already be in
    // the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanReportTableActivity_ViewBinding(final BeltPlanReportTableActivity target,
      View source) {
    this.target = target;

    // This variable is reused for each clickable view. It holds the untyped lookup result long
    // enough to cast it into the field, remember it for unbind and attach the listener.
    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type. A layout change therefore fails as soon as binding runs, not later as a null
    // field.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    clickableBtnEmptyAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same method and pass the clicked view, so the handler has
        // to tell the sources apart by the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.tvDepts = Utils.findRequiredViewAsType(source, R.id.tv_depts, "field 'tvDepts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_depts, "field 'llDepts' and method 'onViewClicked'");
    target.llDepts = Utils.castView(view, R.id.ll_depts, "field 'llDepts'", LinearLayout.class);
    clickableLlDepts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tvMonthDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month_day, "field 'llMonthDay' and method 'onViewClicked'");
    target.llMonthDay = Utils.castView(view, R.id.ll_month_day, "field 'llMonthDay'", LinearLayout.class);
    clickableLlMonthDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_statistics, "field 'llStatistics' and method 'onViewClicked'");
    target.llStatistics = Utils.castView(view, R.id.ll_statistics, "field 'llStatistics'", LinearLayout.class);
    clickableLlStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scroll_screen, "field 'ivScrollScreen' and method 'onViewClicked'");
    target.ivScrollScreen = Utils.castView(view, R.id.iv_scroll_screen, "field 'ivScrollScreen'", ImageView.class);
    clickableIvScrollScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_screen2, "field 'ivScrollScreen2' and method 'onViewClicked'");
    target.ivScrollScreen2 = Utils.castView(view, R.id.iv_scroll_screen2, "field 'ivScrollScreen2'", ImageView.class);
    clickableIvScrollScreen2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is bound only for clicks. No activity field receives it, so its lookup message
    // names just the method and unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_filedOrder, "method 'onViewClicked'");
    clickableTvFiledOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeltPlanReportTableActivity target = this.target;
    // The first call sets this.target to null just below. A second call therefore throws here
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy, because this.target is already null at this
    // point.
    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;
    target.tvDepts = null;
    target.llDepts = null;
    target.tvMonthDay = null;
    target.llMonthDay = null;
    target.tvStatistics = null;
    target.llStatistics = null;
    target.ivScrollScreen = null;
    target.tvToolbarTitle = null;
    target.idToolBar = null;
    target.llFilter = null;
    target.ivScrollScreen2 = null;

    // Each listener holds the final target, so setting it to null stops the views from keeping the
    // activity reachable through their click handlers.
    clickableBtnEmptyAdd.setOnClickListener(null);
    clickableBtnEmptyAdd = null;
    clickableLlDepts.setOnClickListener(null);
    clickableLlDepts = null;
    clickableLlMonthDay.setOnClickListener(null);
    clickableLlMonthDay = null;
    clickableLlStatistics.setOnClickListener(null);
    clickableLlStatistics = null;
    clickableIvScrollScreen.setOnClickListener(null);
    clickableIvScrollScreen = null;
    clickableIvScrollScreen2.setOnClickListener(null);
    clickableIvScrollScreen2 = null;
    clickableTvFiledOrder.setOnClickListener(null);
    clickableTvFiledOrder = null;
  }
}
