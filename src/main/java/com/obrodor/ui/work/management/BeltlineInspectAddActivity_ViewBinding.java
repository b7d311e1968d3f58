/*
 * Butter Knife binding for BeltlineInspectAddActivity. The constructor looks up each bound view in
 * the source view, assigns it to the activity's fields, and wires the six clickable TextViews to
 * onViewClicked through debouncing listeners. unbind reverses this once, clearing the fields and
 * detaching the listeners so the activity no longer holds the views.
 */
package com.obrodor.ui.work.management;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class BeltlineInspectAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null as meaning it already ran.
   */
  private BeltlineInspectAddActivity target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener after the activity's
   * fields are nulled.
   */
  private View tvCompanyView;

  private View tvDepView;

  private View tvProblemTypeView;

  private View tvProblemObjectView;

  private View tvBeltlineView;

  private View tvTerminalView;

  public BeltlineInspectAddActivity_ViewBinding(BeltlineInspectAddActivity target) {
    // Binds against the window's decor view, so setContentView must have run first, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineInspectAddActivity_ViewBinding(final BeltlineInspectAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap opens one picker dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast to their field type in one step.
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
    target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
    tvDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem_type, "field 'tvProblemType' and method 'onViewClicked'");
    target.tvProblemType = Utils.castView(view, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
    tvProblemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem_object, "field 'tvProblemObject' and method 'onViewClicked'");
    target.tvProblemObject = Utils.castView(view, R.id.tv_problem_object, "field 'tvProblemObject'", TextView.class);
    tvProblemObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    tvBeltlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terminal, "field 'tvTerminal' and method 'onViewClicked'");
    target.tvTerminal = Utils.castView(view, R.id.tv_terminal, "field 'tvTerminal'", TextView.class);
    tvTerminalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.rlBeltline = Utils.findRequiredViewAsType(source, R.id.rl_beltline, "field 'rlBeltline'", RelativeLayout.class);
    target.rlTerminal = Utils.findRequiredViewAsType(source, R.id.rl_terminal, "field 'rlTerminal'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeltlineInspectAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.rlCompany = null;
    target.etProblem = null;
    target.tvDep = null;
    target.tvProblemType = null;
    target.tvProblemObject = null;
    target.tvBeltline = null;
    target.tvTerminal = null;
    target.etRemark = null;
    target.rlBeltline = null;
    target.rlTerminal = null;
    target.ll = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity from the
    // views.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvDepView.setOnClickListener(null);
    tvDepView = null;
    tvProblemTypeView.setOnClickListener(null);
    tvProblemTypeView = null;
    tvProblemObjectView.setOnClickListener(null);
    tvProblemObjectView = null;
    tvBeltlineView.setOnClickListener(null);
    tvBeltlineView = null;
    tvTerminalView.setOnClickListener(null);
    tvTerminalView = null;
  }
}
