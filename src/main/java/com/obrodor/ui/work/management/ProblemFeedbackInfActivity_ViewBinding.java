/*
 * Connects the widgets of an inflated layout to fields of ProblemFeedbackInfActivity and sends
 * taps on thirteen of them to that activity's single onViewClicked method. The constructor finds
 * each view by resource id, casts it to the field's type and stores it on the activity. For
 * clickable views it also keeps the View here and attaches a debouncing listener. unbind reverses
 * all of this: it nulls the 59 activity fields and then detaches the 13 listeners through the
 * Views kept here. Construct once after the layout exists, and call unbind at most once.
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

public class ProblemFeedbackInfActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind, and unbind uses its
   * null state to reject a second call.
   */
  private ProblemFeedbackInfActivity target;

  /**
   * Each of the thirteen *View fields holds the same View that was assigned to a clickable
   * activity field. They exist because unbind nulls the activity fields first, so these copies are
   * the only references left for removing the listeners.
   */
  private View rlMore1View;

  private View tvCompanyView;

  private View tvDepView;

  private View tvProblemTypeView;

  private View tvProblemObjectView;

  private View tvBeltlineView;

  private View tvTerminalView;

  private View rlMore2View;

  private View rlMore3View;

  private View tvPreProgressManView;

  private View tvPreProgressTimeView;

  private View rlMore4View;

  private View rlMore5View;

  /**
   * Searches the whole window hierarchy for the ids. The activity's content view must already be
   * set, or every required lookup fails with an exception.
   */
  public ProblemFeedbackInfActivity_ViewBinding(ProblemFeedbackInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException if the id is
   * absent from source or the view is not of the requested type. The quoted description string is
   * used only to build that error message. A layout missing any one of these ids therefore aborts
   * binding at the first missing view, and later fields stay unassigned.
   */
  public ProblemFeedbackInfActivity_ViewBinding(final ProblemFeedbackInfActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. Each block overwrites it, so it is only
    // meaningful between a findRequiredView call and the listener attachment that follows.
    View view;
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    // Clickable views are fetched untyped first and cast separately, because the untyped View is
    // needed three ways: for the activity field, for the retained rlMore1View, and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_more1, "field 'rlMore1' and method 'onViewClicked'");
    target.rlMore1 = Utils.castView(view, R.id.rl_more1, "field 'rlMore1'", RelativeLayout.class);
    rlMore1View = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick and ignores further
    // clicks from any debouncing listener until the main thread re-enables them, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class passes the tapped View to the same method, so onViewClicked
        // has to tell them apart, for example by clickedView.getId() being R.id.tv_company or
        // R.id.rl_more1.
        target.onViewClicked(clickedView);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlCompany and etProblem are bound as plain fields. No listener is attached, so taps on them
    // never reach onViewClicked through this class.
    target.rlCompany = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
    target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
    tvDepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvProblemType and tvProblemObject follow the same find, cast, retain and listen pattern as
    // tvDep. Each gets its own listener instance, but all of them call the same handler.
    view = Utils.findRequiredView(source, R.id.tv_problem_type, "field 'tvProblemType' and method 'onViewClicked'");
    target.tvProblemType = Utils.castView(view, R.id.tv_problem_type, "field 'tvProblemType'", TextView.class);
    tvProblemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_problem_object, "field 'tvProblemObject' and method 'onViewClicked'");
    target.tvProblemObject = Utils.castView(view, R.id.tv_problem_object, "field 'tvProblemObject'", TextView.class);
    tvProblemObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    tvBeltlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rlBeltline and rlTerminal are plain fields, unlike the clickable tvBeltline and tvTerminal
    // bound just before them.
    target.rlBeltline = Utils.findRequiredViewAsType(source, R.id.rl_beltline, "field 'rlBeltline'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_terminal, "field 'tvTerminal' and method 'onViewClicked'");
    target.tvTerminal = Utils.castView(view, R.id.tv_terminal, "field 'tvTerminal'", TextView.class);
    tvTerminalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTerminal = Utils.findRequiredViewAsType(source, R.id.rl_terminal, "field 'rlTerminal'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    // The layout repeats one pattern for sections 1 to 5: an ivMoreN image, a clickable rlMoreN
    // row and an llMoreN container. Only the rlMoreN rows get listeners here. Changing the image
    // or the container's visibility is left to onViewClicked.
    target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more2, "field 'rlMore2' and method 'onViewClicked'");
    target.rlMore2 = Utils.castView(view, R.id.rl_more2, "field 'rlMore2'", RelativeLayout.class);
    rlMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The creation, edit, distribution, handler and check details in sections 2 to 5 are bound
    // without listeners, so the activity can only read or set them.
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
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // In section 3, tvPreProgressMan and tvPreProgressTime are the only clickable widgets besides
    // the rlMore3 row. They are the two in the detail area that use the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_pre_progress_man, "field 'tvPreProgressMan' and method 'onViewClicked'");
    target.tvPreProgressMan = Utils.castView(view, R.id.tv_pre_progress_man, "field 'tvPreProgressMan'", TextView.class);
    tvPreProgressManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_progress_time, "field 'tvPreProgressTime' and method 'onViewClicked'");
    target.tvPreProgressTime = Utils.castView(view, R.id.tv_pre_progress_time, "field 'tvPreProgressTime'", TextView.class);
    tvPreProgressTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDistributionMan = Utils.findRequiredViewAsType(source, R.id.tv_distribution_man, "field 'tvDistributionMan'", TextView.class);
    target.tvDistributionTime = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tvDistributionTime'", TextView.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.llMore3 = Utils.findRequiredViewAsType(source, R.id.ll_more3, "field 'llMore3'", LinearLayout.class);
    target.ivMore4 = Utils.findRequiredViewAsType(source, R.id.iv_more4, "field 'ivMore4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more4, "field 'rlMore4' and method 'onViewClicked'");
    target.rlMore4 = Utils.castView(view, R.id.rl_more4, "field 'rlMore4'", RelativeLayout.class);
    rlMore4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // etHandler is a ClearEditText like etProblem and etRemark. A cast to the wrong type here
    // would fail at binding time rather than at first use.
    target.etHandler = Utils.findRequiredViewAsType(source, R.id.et_handler, "field 'etHandler'", ClearEditText.class);
    target.llHanderImg = Utils.findRequiredViewAsType(source, R.id.ll_hander_img, "field 'llHanderImg'", LinearLayout.class);
    target.tvHandlermanMan = Utils.findRequiredViewAsType(source, R.id.tv_handlerman_man, "field 'tvHandlermanMan'", TextView.class);
    target.tvHandlermanTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_handlerman_time_start, "field 'tvHandlermanTimeStart'", TextView.class);
    target.tvHandlermanTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_handlerman_time_end, "field 'tvHandlermanTimeEnd'", TextView.class);
    target.tvHandlermanTime = Utils.findRequiredViewAsType(source, R.id.tv_handlerman_time, "field 'tvHandlermanTime'", TextView.class);
    target.llHandleman = Utils.findRequiredViewAsType(source, R.id.ll_handleman, "field 'llHandleman'", LinearLayout.class);
    target.llMore4 = Utils.findRequiredViewAsType(source, R.id.ll_more4, "field 'llMore4'", LinearLayout.class);
    target.ivMore5 = Utils.findRequiredViewAsType(source, R.id.iv_more5, "field 'ivMore5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more5, "field 'rlMore5' and method 'onViewClicked'");
    target.rlMore5 = Utils.castView(view, R.id.rl_more5, "field 'rlMore5'", RelativeLayout.class);
    rlMore5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_check_man, "field 'tvCheckMan'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.llMore5 = Utils.findRequiredViewAsType(source, R.id.ll_more5, "field 'llMore5'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The nine *Title views are all cast to TextView, including etProblemTitle and etHandlerTitle.
    // castView accepts any subclass of the requested type, so this succeeds whatever TextView
    // subclass the layout uses.
    target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
    target.etProblemTitle = Utils.findRequiredViewAsType(source, R.id.et_problem_title, "field 'etProblemTitle'", TextView.class);
    target.tvProblemTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_type_title, "field 'tvProblemTypeTitle'", TextView.class);
    target.tvProblemObjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_object_title, "field 'tvProblemObjectTitle'", TextView.class);
    target.tvPreProgressManTitle = Utils.findRequiredViewAsType(source, R.id.tv_pre_progress_man_title, "field 'tvPreProgressManTitle'", TextView.class);
    target.tvPreProgressTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_pre_progress_time_title, "field 'tvPreProgressTimeTitle'", TextView.class);
    target.etHandlerTitle = Utils.findRequiredViewAsType(source, R.id.et_handler_title, "field 'etHandlerTitle'", TextView.class);
    target.tvDepTitle = Utils.findRequiredViewAsType(source, R.id.tv_dep_title, "field 'tvDepTitle'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
  }

  /**
   * Must run on the object the constructor filled, and at most once. After it returns, the
   * activity's bound fields are null, so any code that touches them later gets a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    ProblemFeedbackInfActivity target = this.target;
    // A second unbind call fails here with IllegalStateException, before any field is touched.
    // Clearing is therefore never done twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even if a later step throws, this binding already reads as
    // unbound.
    this.target = null;

    // Nulls the activity's 59 fields in the order they were bound. This drops the activity's
    // references to the view hierarchy.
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
    target.llFeedback = null;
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
    target.tvDistributionMan = null;
    target.tvDistributionTime = null;
    target.llDistribution = null;
    target.llMore3 = null;
    target.ivMore4 = null;
    target.rlMore4 = null;
    target.etHandler = null;
    target.llHanderImg = null;
    target.tvHandlermanMan = null;
    target.tvHandlermanTimeStart = null;
    target.tvHandlermanTimeEnd = null;
    target.tvHandlermanTime = null;
    target.llHandleman = null;
    target.llMore4 = null;
    target.ivMore5 = null;
    target.rlMore5 = null;
    target.tvCheckMan = null;
    target.tvCheckTime = null;
    target.llCheck = null;
    target.llMore5 = null;
    target.ll = null;
    target.tvCompanyTitle = null;
    target.etProblemTitle = null;
    target.tvProblemTypeTitle = null;
    target.tvProblemObjectTitle = null;
    target.tvPreProgressManTitle = null;
    target.tvPreProgressTimeTitle = null;
    target.etHandlerTitle = null;
    target.tvDepTitle = null;
    target.tvRemarkTitle = null;

    // Listeners are removed through the retained Views, not the activity fields, because those
    // were nulled above. Each View is set to null after its listener is cleared so this binding
    // keeps no view alive. All thirteen are assumed non-null because the constructor assigned
    // every one or threw.
    rlMore1View.setOnClickListener(null);
    rlMore1View = null;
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
    rlMore2View.setOnClickListener(null);
    rlMore2View = null;
    rlMore3View.setOnClickListener(null);
    rlMore3View = null;
    tvPreProgressManView.setOnClickListener(null);
    tvPreProgressManView = null;
    tvPreProgressTimeView.setOnClickListener(null);
    tvPreProgressTimeView = null;
    rlMore4View.setOnClickListener(null);
    rlMore4View = null;
    rlMore5View.setOnClickListener(null);
    rlMore5View = null;
  }
}
