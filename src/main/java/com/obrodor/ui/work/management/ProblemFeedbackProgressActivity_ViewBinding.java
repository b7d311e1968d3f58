/*
 * Connects ProblemFeedbackProgressActivity to its layout. The constructor looks up each bound view
 * by id, casts it to the field's type and stores it in the activity. The four rl_more header rows
 * also get click listeners that forward to onViewClicked, and those four views are kept in fields
 * of their own so unbind can detach the listeners. unbind clears the activity's view fields and
 * the listeners, and it may run only once per instance.
 */
package com.obrodor.ui.work.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class ProblemFeedbackProgressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that to reject a
   * second call.
   */
  private ProblemFeedbackProgressActivity target;

  /**
   * These four are kept only so unbind can remove their click listeners; the other views get no
   * listener and need no such field.
   */
  private View rlMore1View;
  private View rlMore2View;
  private View rlMore3View;
  private View rlMore4View;

  /**
   * The lookup searches the window's decor view, so it finds the views only after setContentView
   * has attached the layout, which onCreate does before binding.
   */
  public ProblemFeedbackProgressActivity_ViewBinding(ProblemFeedbackProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, makes the call fail with
   * a message naming the field. The layout must therefore contain all 38 ids bound below.
   */
  public ProblemFeedbackProgressActivity_ViewBinding(final ProblemFeedbackProgressActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    // Clickable headers are fetched untyped first so that the same View is cast, given a listener
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_more1, "field 'rlMore1' and method 'onViewClicked'");
    target.rlMore1 = Utils.castView(view, R.id.rl_more1, "field 'rlMore1'", RelativeLayout.class);
    rlMore1View = view;
    // The debouncing listener suppresses rapid repeat taps. It passes the tapped view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    // etProblem and etRemark are cast to ClearEditText, so their layout elements must be of that
    // type.
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", ClearEditText.class);
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
    target.tvProblemObject = Utils.findRequiredViewAsType(source, R.id.tv_problem_object, "field 'tvProblemObject'", TextView.class);
    target.tvBeltline = Utils.findRequiredViewAsType(source, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    target.rlBeltline = Utils.findRequiredViewAsType(source, R.id.rl_beltline, "field 'rlBeltline'", RelativeLayout.class);
    target.tvTerminal = Utils.findRequiredViewAsType(source, R.id.tv_terminal, "field 'tvTerminal'", TextView.class);
    target.rlTerminal = Utils.findRequiredViewAsType(source, R.id.rl_terminal, "field 'rlTerminal'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more2, "field 'rlMore2' and method 'onViewClicked'");
    target.rlMore2 = Utils.castView(view, R.id.rl_more2, "field 'rlMore2'", RelativeLayout.class);
    rlMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.tvEditMan = Utils.findRequiredViewAsType(source, R.id.tv_edit_man, "field 'tvEditMan'", TextView.class);
    target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'tvEditTime'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
    target.ivMore3 = Utils.findRequiredViewAsType(source, R.id.iv_more3, "field 'ivMore3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more3, "field 'rlMore3' and method 'onViewClicked'");
    target.rlMore3 = Utils.castView(view, R.id.rl_more3, "field 'rlMore3'", RelativeLayout.class);
    rlMore3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPreProgressMan = Utils.findRequiredViewAsType(source, R.id.tv_pre_progress_man, "field 'tvPreProgressMan'", TextView.class);
    target.tvPreProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_pre_progress_time, "field 'tvPreProgressTime'", TextView.class);
    target.llMore3 = Utils.findRequiredViewAsType(source, R.id.ll_more3, "field 'llMore3'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.tvDistributionMan = Utils.findRequiredViewAsType(source, R.id.tv_distribution_man, "field 'tvDistributionMan'", TextView.class);
    target.tvDistributionTime = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tvDistributionTime'", TextView.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.ivMore4 = Utils.findRequiredViewAsType(source, R.id.iv_more4, "field 'ivMore4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more4, "field 'rlMore4' and method 'onViewClicked'");
    target.rlMore4 = Utils.castView(view, R.id.rl_more4, "field 'rlMore4'", RelativeLayout.class);
    rlMore4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etHandler supplies the description that add sends, so a layout without it fails here at bind
    // time.
    target.etHandler = Utils.findRequiredViewAsType(source, R.id.et_handler, "field 'etHandler'", ClearEditText.class);
    target.llMore4 = Utils.findRequiredViewAsType(source, R.id.ll_more4, "field 'llMore4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProblemFeedbackProgressActivity target = this.target;
    // A second call to unbind throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    // All 38 view fields set in the constructor are set to null here, so the activity no longer
    // holds the layout's views.
    target.ivMore1 = null;
    target.rlMore1 = null;
    target.tvCode = null;
    target.tvCompany = null;
    target.rlCompany = null;
    target.etProblem = null;
    target.tvDep = null;
    target.tvProblemType = null;
    target.tvProblemObject = null;
    target.tvBeltline = null;
    target.rlBeltline = null;
    target.tvTerminal = null;
    target.rlTerminal = null;
    target.etRemark = null;
    target.llMore1 = null;
    target.ivMore2 = null;
    target.rlMore2 = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.llCreate = null;
    target.tvEditMan = null;
    target.tvEditTime = null;
    target.llEdit = null;
    target.llMore2 = null;
    target.ivMore3 = null;
    target.rlMore3 = null;
    target.tvPreProgressMan = null;
    target.tvPreProgressTime = null;
    target.llMore3 = null;
    target.ll = null;
    target.llFeedback = null;
    target.tvDistributionMan = null;
    target.tvDistributionTime = null;
    target.llDistribution = null;
    target.ivMore4 = null;
    target.rlMore4 = null;
    target.etHandler = null;
    target.llMore4 = null;

    // Each header's listener is removed before the kept view is dropped, so the view no longer
    // refers to this binding's target.
    rlMore1View.setOnClickListener(null);
    rlMore1View = null;
    rlMore2View.setOnClickListener(null);
    rlMore2View = null;
    rlMore3View.setOnClickListener(null);
    rlMore3View = null;
    rlMore4View.setOnClickListener(null);
    rlMore4View = null;
  }
}
