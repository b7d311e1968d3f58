/*
 * Connects a WorkshopMonthPlanAddActivity to its layout. It finds each required view by id, checks
 * its type, stores it in the activity's field, and routes clicks on three views to the activity's
 * two onViewClicked overloads. The views that carry listeners are also kept here so unbind can
 * detach them after nulling the activity fields, and unbind may run only once.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class WorkshopMonthPlanAddActivity_ViewBinding implements Unbinder {
  private WorkshopMonthPlanAddActivity target;

  /**
   * These three references outlive the activity fields during unbind, which clears the fields
   * before the listeners.
   */
  private View rlProductDepView;

  private View rlProductWorkdayView;

  private View tvOkView;

  public WorkshopMonthPlanAddActivity_ViewBinding(WorkshopMonthPlanAddActivity target) {
    // Uses the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkshopMonthPlanAddActivity_ViewBinding(WorkshopMonthPlanAddActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here with the quoted description, so layout
    // errors surface at bind time.
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_dep, "field 'rlProductDep' and method 'onViewClicked'");
    target.rlProductDep = Utils.castView(view, R.id.rl_product_dep, "field 'rlProductDep'", RelativeLayout.class);
    rlProductDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both layout rows pass the clicked view, and the activity's switch on its id picks the
        // department picker or the workday selector.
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
        // tv_ok uses the no-argument overload, which opens the fill-all confirmation.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkshopMonthPlanAddActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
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

    rlProductDepView.setOnClickListener(null);
    rlProductDepView = null;
    rlProductWorkdayView.setOnClickListener(null);
    rlProductWorkdayView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
