/*
 * Binds ProblemFeedbackAddActivity's views to its fields and routes clicks on six text views to
 * its onViewClicked(View), then releases all of it in unbind. The constructor finds each view by
 * id under a source view, casts it to the field's type and keeps a private reference to each view
 * that got a listener. unbind uses those references to remove exactly those listeners. It may run
 * once; a second call throws because target is already null.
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

public class ProblemFeedbackAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; nulled by unbind, which is how a repeated unbind is detected.
   */
  private ProblemFeedbackAddActivity target;

  /**
   * Clickable views kept for unbind: this one holds tv_company, and the fields below hold tv_dep,
   * tv_problem_type, tv_problem_object, tv_beltline and tv_terminal.
   */
  private View view2131297451;

  private View view2131297418;

  private View view2131297439;

  private View view2131297440;

  private View view2131297415;

  private View view2131297438;

  public ProblemFeedbackAddActivity_ViewBinding(ProblemFeedbackAddActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemFeedbackAddActivity_ViewBinding(final ProblemFeedbackAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, and castView checks
    // the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view2131297451 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
    target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
    view2131297418 = view;
    // Every listener here passes the clicked view, and the handler's switch on its id picks the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem_type, "field 'tvProblemType' and method 'onViewClicked'");
    target.tvProblemType = Utils.castView(view, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem_object, "field 'tvProblemObject' and method 'onViewClicked'");
    target.tvProblemObject = Utils.castView(view, R.id.tv_problem_object, "field 'tvProblemObject'", TextView.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terminal, "field 'tvTerminal' and method 'onViewClicked'");
    target.tvTerminal = Utils.castView(view, R.id.tv_terminal, "field 'tvTerminal'", TextView.class);
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener and need only their fields.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.rlBeltline = Utils.findRequiredViewAsType(source, R.id.rl_beltline, "field 'rlBeltline'", RelativeLayout.class);
    target.rlTerminal = Utils.findRequiredViewAsType(source, R.id.rl_terminal, "field 'rlTerminal'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // rlDep is bound even when initView later hides it, because visibility does not affect lookup.
    target.rlDep = Utils.findRequiredViewAsType(source, R.id.rl_dep, "field 'rlDep'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled first, so any later call hits the exception.
    ProblemFeedbackAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field of the activity is cleared so it no longer references the views.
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
    target.rlDep = null;

    // Listeners come off only the six views that got one, and each reference is nulled afterwards.
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
  }
}
