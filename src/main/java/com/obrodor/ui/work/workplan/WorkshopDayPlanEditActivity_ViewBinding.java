/*
 * Binds WorkshopDayPlanEditActivity's text, input and list views to its fields, and makes five of
 * them clickable. All five clickable views feed one onViewClicked(View) handler, which must
 * distinguish them by the view it receives. Every clickable view goes through the same sequence:
 * an untyped lookup, a cast into its field, a saved reference, then a debouncing listener.
 * unbind() nulls all of the target's fields, then removes the five listeners; it may run only
 * once.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.Button;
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

public class WorkshopDayPlanEditActivity_ViewBinding implements Unbinder {
  private WorkshopDayPlanEditActivity target;

  /**
   * One saved reference per clickable view; unbind() needs these because it nulls the target's own
   * fields before removing the listeners.
   */
  private View viewRlProductDep;
  private View viewRlProductWorkday;
  private View viewTvOk;
  private View viewRlDefaultDay;
  private View viewBtnAdd;

  @UiThread
  public WorkshopDayPlanEditActivity_ViewBinding(WorkshopDayPlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkshopDayPlanEditActivity_ViewBinding(final WorkshopDayPlanEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if R.id.tv_dep is
    // absent or is not a TextView. The layout must therefore contain every id bound here, or the
    // constructor fails.
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_dep, "field 'rlProductDep' and method 'onViewClicked'");
    target.rlProductDep = Utils.castView(view, R.id.rl_product_dep, "field 'rlProductDep'", RelativeLayout.class);
    viewRlProductDep = view;
    // The debouncing listener drops a second click that arrives before the first is handled,
    // guarding against repeated actions from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkday = Utils.findRequiredViewAsType(source, R.id.tv_workday, "field 'tvWorkday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_workday, "field 'rlProductWorkday' and method 'onViewClicked'");
    target.rlProductWorkday = Utils.castView(view, R.id.rl_product_workday, "field 'rlProductWorkday'", RelativeLayout.class);
    viewRlProductWorkday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two EditTexts are bound without listeners, so typing in them never reaches
    // onViewClicked.
    target.etMonthPlan = Utils.findRequiredViewAsType(source, R.id.et_month_plan, "field 'etMonthPlan'", EditText.class);
    target.etDayPlan = Utils.findRequiredViewAsType(source, R.id.et_day_plan, "field 'etDayPlan'", EditText.class);
    // tvTitle is looked up and cast as a LinearLayout, so the activity's field must be declared as
    // LinearLayout or a supertype for this assignment to compile.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    // The OK text is a TextView made clickable by the listener below; its clicks arrive in
    // onViewClicked with R.id.tv_ok.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDefaultDay only displays; its enclosing row rl_default_day is the view that gets the
    // listener.
    target.tvDefaultDay = Utils.findRequiredViewAsType(source, R.id.tv_default_day, "field 'tvDefaultDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_default_day, "field 'rlDefaultDay' and method 'onViewClicked'");
    target.rlDefaultDay = Utils.castView(view, R.id.rl_default_day, "field 'rlDefaultDay'", RelativeLayout.class);
    viewRlDefaultDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If a lookup throws partway through, fields assigned earlier stay set on the target and no
    // binding object is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopDayPlanEditActivity target = this.target;
    // The first unbind() nulls target, so a second call finds null and throws.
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

    // The saved views are separate from the nulled fields, so they are still available here to
    // have their listeners removed, which drops the listeners' hold on the old target.
    viewRlProductDep.setOnClickListener(null);
    viewRlProductDep = null;
    viewRlProductWorkday.setOnClickListener(null);
    viewRlProductWorkday = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewRlDefaultDay.setOnClickListener(null);
    viewRlDefaultDay = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
