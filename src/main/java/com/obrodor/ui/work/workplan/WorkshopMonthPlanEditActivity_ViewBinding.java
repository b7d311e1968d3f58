/*
 * Connects the annotated fields of WorkshopMonthPlanEditActivity to views in its layout and wires
 * three clickable views to its onViewClicked handlers; unbind undoes all of this. Lookups go
 * through ButterKnife's Utils, which receive a description to report when a required view is
 * missing or has the wrong type. Clicks use DebouncingOnClickListener. The two row layouts call
 * onViewClicked(View), and tvOk calls the overload that takes no arguments.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class WorkshopMonthPlanEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call finds null and throws.
   */
  private WorkshopMonthPlanEditActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View rlProductDepView;

  private View rlProductWorkdayView;

  private View tvOkView;

  @UiThread
  public WorkshopMonthPlanEditActivity_ViewBinding(WorkshopMonthPlanEditActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity must have set
    // its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkshopMonthPlanEditActivity_ViewBinding(final WorkshopMonthPlanEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    // The view is looked up once, cast to the field type, and kept for its click listener.
    view = Utils.findRequiredView(source, R.id.rl_product_dep, "field 'rlProductDep' and method 'onViewClicked'");
    target.rlProductDep = Utils.castView(view, R.id.rl_product_dep, "field 'rlProductDep'", RelativeLayout.class);
    rlProductDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity's switch on its id tell the two rows apart.
        target.onViewClicked(p0);
      }
    });
    target.tvWorkday = Utils.findRequiredViewAsType(source, R.id.tv_workday, "field 'tvWorkday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_workday, "field 'rlProductWorkday' and method 'onViewClicked'");
    target.rlProductWorkday = Utils.castView(view, R.id.rl_product_workday, "field 'rlProductWorkday'", RelativeLayout.class);
    rlProductWorkdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMonthPlan = Utils.findRequiredViewAsType(source, R.id.et_month_plan, "field 'etMonthPlan'", EditText.class);
    target.etDayPlan = Utils.findRequiredViewAsType(source, R.id.et_day_plan, "field 'etDayPlan'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tvOk routes to the no-argument onViewClicked overload, which opens the default-value
        // dialog.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopMonthPlanEditActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDep = null;
    target.rlProductDep = null;
    target.tvWorkday = null;
    target.rlProductWorkday = null;
    target.etMonthPlan = null;
    target.etDayPlan = null;
    target.tvTitle = null;
    target.lv = null;
    target.tvOk = null;

    // The listeners are cleared through the kept views because the target's fields were already
    // set to null above.
    rlProductDepView.setOnClickListener(null);
    rlProductDepView = null;
    rlProductWorkdayView.setOnClickListener(null);
    rlProductWorkdayView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
