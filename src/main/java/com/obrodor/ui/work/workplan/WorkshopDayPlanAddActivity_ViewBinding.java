/*
 * Connects the views of the WorkshopDayPlanAddActivity layout to that activity's fields and sends
 * clicks on five of them (department row, workday row, default-value link, default-day row, add
 * button) to the activity's single onViewClicked, which tells them apart by view id. The
 * constructor must run after the layout is set, because each lookup is required and fails when its
 * id is absent. unbind reverses everything once: it nulls the activity's fields and detaches the
 * five listeners, using the view references this class keeps for that purpose.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class WorkshopDayPlanAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; unbind sets it to null and uses that null to refuse a second call.
   */
  private WorkshopDayPlanAddActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other four
   * View fields below.
   */
  private View rlProductDepView;

  private View rlProductWorkdayView;

  private View tvOkView;

  private View rlDefaultDayView;

  private View btnAddView;

  public WorkshopDayPlanAddActivity_ViewBinding(WorkshopDayPlanAddActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  public WorkshopDayPlanAddActivity_ViewBinding(final WorkshopDayPlanAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    // The description names both the field and the click method, so a missing view produces an
    // error that says what it was needed for.
    view = Utils.findRequiredView(source, R.id.rl_product_dep, "field 'rlProductDep' and method 'onViewClicked'");
    target.rlProductDep = Utils.castView(view, R.id.rl_product_dep, "field 'rlProductDep'", RelativeLayout.class);
    rlProductDepView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The view with id tv_title is cast to LinearLayout, so that view in the layout must be a
    // LinearLayout or the cast fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDefaultDay = Utils.findRequiredViewAsType(source, R.id.tv_default_day, "field 'tvDefaultDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_default_day, "field 'rlDefaultDay' and method 'onViewClicked'");
    target.rlDefaultDay = Utils.castView(view, R.id.rl_default_day, "field 'rlDefaultDay'", RelativeLayout.class);
    rlDefaultDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkshopDayPlanAddActivity target = this.target;
    // The check makes a second unbind throw instead of silently doing nothing.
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
    target.tvDefaultDay = null;
    target.rlDefaultDay = null;
    target.btnAdd = null;

    // The listeners are anonymous inner classes that capture the activity, so detaching them stops
    // the views from keeping it reachable.
    rlProductDepView.setOnClickListener(null);
    rlProductDepView = null;
    rlProductWorkdayView.setOnClickListener(null);
    rlProductWorkdayView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    rlDefaultDayView.setOnClickListener(null);
    rlDefaultDayView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
