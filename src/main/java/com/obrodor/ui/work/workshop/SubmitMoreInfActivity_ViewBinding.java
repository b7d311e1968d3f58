/*
 * Binds the views of the SubmitMoreInfActivity layout to fields on that activity by resource id,
 * and routes taps on eleven of them to the activity's onViewClicked. The constructor finds every
 * view in one pass, checking that it exists and has the expected type, and keeps its own reference
 * to each tappable view. unbind undoes this: it clears the activity's fields, then detaches each
 * listener, and may run only once per binding. Most views come in sections made of a tappable
 * header row, an icon and a detail container, followed by operator, shift, time and remark views
 * and a step list.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the returned binding releases the views by
 * calling unbind, usually when the activity is torn down. Until then the binding keeps the
 * activity reachable through target and through the click listeners it installed.
 */
public class SubmitMoreInfActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. The null value is what marks the binding as
   * cleared, so a second unbind call fails instead of running twice.
   */
  private SubmitMoreInfActivity target;

  /**
   * Each of these eleven fields keeps a tappable view apart from the activity's own field for it.
   * unbind nulls the activity's fields first, so it needs these copies to reach the views
   * afterwards and remove their listeners.
   */
  private View moreOrderView;

  private View morePlanView;

  private View more2View;

  private View zdtsjView;

  private View more1View;

  private View moreLcView;

  /**
   * Unlike most of the others, this field holds a text view that takes taps itself, not a header
   * row around it.
   */
  private View qrcodeIdView;

  private View reportNumView;

  private View operatorView;

  private View shiftView;

  private View moreAutitView;

  public SubmitMoreInfActivity_ViewBinding(SubmitMoreInfActivity target) {
    // Searches the whole window's decor view, so it must run after the activity has set its
    // content view; otherwise the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root whose subtree is searched for every id. A view missing from that subtree,
   * or of the wrong class, makes the constructor throw before it returns, so a binding never
   * exists with only part of its views wired.
   */
  public SubmitMoreInfActivity_ViewBinding(final SubmitMoreInfActivity target, View source) {
    this.target = target;

    // Scratch variable reused by each tappable view: it holds the raw lookup result long enough to
    // cast it, keep it and attach a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
    // names the field in that message. Fields are assigned one by one in this order, so when a
    // later lookup throws, the fields set before it stay set.
    target.vorder = Utils.findRequiredView(source, R.id.vorder, "field 'vorder'");
    // findRequiredViewAsType finds the view and casts it in one call; a view found under this id
    // but not an ImageView also raises an error that names the field.
    target.ivMoreOrder = Utils.findRequiredViewAsType(source, R.id.iv_more_order, "field 'ivMoreOrder'", ImageView.class);
    // The description names both the field and the handler method, because this one view serves as
    // the field value and as a click source.
    view = Utils.findRequiredView(source, R.id.rl_more_order, "field 'rlMoreOrder' and method 'onViewClicked'");
    // castView checks the already found view against RelativeLayout, so the lookup and the type
    // check stay separate and the raw view can still be kept and given a listener.
    target.rlMoreOrder = Utils.castView(view, R.id.rl_more_order, "field 'rlMoreOrder'", RelativeLayout.class);
    // Saved before the listener is attached, so unbind can detach it even after the activity's
    // field has been cleared.
    moreOrderView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap calls doClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every tappable view sends its click to this same handler on the activity, so the view
        // passed in is the only thing that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    // The three text views after a header belong to the order section and take no listener; they
    // are only looked up and stored.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    target.tvOrderDeliverDate = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_date, "field 'tvOrderDeliverDate'", TextView.class);
    target.llMoreOrder = Utils.findRequiredViewAsType(source, R.id.ll_more_order, "field 'llMoreOrder'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    // The plan section repeats the order section's layout: a plain view, an icon, a tappable
    // header row, text views, an inner container and an outer one.
    target.vplan = Utils.findRequiredView(source, R.id.vplan, "field 'vplan'");
    target.ivMorePlan = Utils.findRequiredViewAsType(source, R.id.iv_more_plan, "field 'ivMorePlan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more_plan, "field 'rlMorePlan' and method 'onViewClicked'");
    target.rlMorePlan = Utils.castView(view, R.id.rl_more_plan, "field 'rlMorePlan'", RelativeLayout.class);
    morePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Six text views fill the plan section; each must be a TextView or the cast fails with the
    // field's name in the message.
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
    target.tvPlanOnum = Utils.findRequiredViewAsType(source, R.id.tv_plan_onum, "field 'tvPlanOnum'", TextView.class);
    target.tvPlanDeptName = Utils.findRequiredViewAsType(source, R.id.tv_plan_dept_name, "field 'tvPlanDeptName'", TextView.class);
    target.tvPlanProductName = Utils.findRequiredViewAsType(source, R.id.tv_plan_product_name, "field 'tvPlanProductName'", TextView.class);
    target.tvPlanNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_plan_need_count, "field 'tvPlanNeedCount'", TextView.class);
    target.tvPlanArtline = Utils.findRequiredViewAsType(source, R.id.tv_plan_artline, "field 'tvPlanArtline'", TextView.class);
    target.llMorePlan = Utils.findRequiredViewAsType(source, R.id.ll_more_plan, "field 'llMorePlan'", LinearLayout.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    // The more2 section follows the same header, icon and container pattern, with its own id and
    // listener.
    target.vMore2 = Utils.findRequiredView(source, R.id.v_more2, "field 'vMore2'");
    target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more2, "field 'rlMore2' and method 'onViewClicked'");
    target.rlMore2 = Utils.castView(view, R.id.rl_more2, "field 'rlMore2'", RelativeLayout.class);
    more2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSendworkCode = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_code, "field 'tvSendworkCode'", TextView.class);
    // rl_order_code is bound as a RelativeLayout but gets no listener, so taps on it never reach
    // onViewClicked from this binding.
    target.rlOrderCode = Utils.findRequiredViewAsType(source, R.id.rl_order_code, "field 'rlOrderCode'", RelativeLayout.class);
    target.tvBatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_batch_number, "field 'tvBatchNumber'", TextView.class);
    target.tvStoveNumber = Utils.findRequiredViewAsType(source, R.id.tv_stove_number, "field 'tvStoveNumber'", TextView.class);
    target.tvSendworkCount = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_count, "field 'tvSendworkCount'", TextView.class);
    target.tvSendworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_status, "field 'tvSendworkStatus'", TextView.class);
    target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    // The zdtsj section, bound by its ids as they stand, has the same header pattern as the
    // sections above.
    target.vzdtsj = Utils.findRequiredView(source, R.id.vzdtsj, "field 'vzdtsj'");
    target.ivMorezdtsj = Utils.findRequiredViewAsType(source, R.id.iv_morezdtsj, "field 'ivMorezdtsj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zdtsj, "field 'rlZdtsj' and method 'onViewClicked'");
    target.rlZdtsj = Utils.castView(view, R.id.rl_zdtsj, "field 'rlZdtsj'", RelativeLayout.class);
    zdtsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tvProgress2'", TextView.class);
    // The type check here is against the project's CustomProgressBar; a plain ProgressBar in the
    // layout under this id would fail the cast.
    target.pbBase2 = Utils.findRequiredViewAsType(source, R.id.pb_base2, "field 'pbBase2'", CustomProgressBar.class);
    // The suffix 2 marks this count set as apart from the unsuffixed set bound further down; each
    // text view has its own id, so the two sets never share a view.
    target.tvCompletedCount2 = Utils.findRequiredViewAsType(source, R.id.tv_completed_count2, "field 'tvCompletedCount2'", TextView.class);
    target.tvDemandCount2 = Utils.findRequiredViewAsType(source, R.id.tv_demand_count2, "field 'tvDemandCount2'", TextView.class);
    target.tvQualifiedCount2 = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count2, "field 'tvQualifiedCount2'", TextView.class);
    target.tvBeScrappedCount2 = Utils.findRequiredViewAsType(source, R.id.tv_beScrapped_count2, "field 'tvBeScrappedCount2'", TextView.class);
    target.tvScrappedCount2 = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count2, "field 'tvScrappedCount2'", TextView.class);
    target.tvWasteCount2 = Utils.findRequiredViewAsType(source, R.id.tv_waste_count2, "field 'tvWasteCount2'", TextView.class);
    target.tvRemakeCount2 = Utils.findRequiredViewAsType(source, R.id.tv_remake_count2, "field 'tvRemakeCount2'", TextView.class);
    target.tvReuseCount2 = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count2, "field 'tvReuseCount2'", TextView.class);
    target.tvCollectCount2 = Utils.findRequiredViewAsType(source, R.id.tv_collect_count2, "field 'tvCollectCount2'", TextView.class);
    target.rlProgress2 = Utils.findRequiredViewAsType(source, R.id.rl_progress2, "field 'rlProgress2'", RelativeLayout.class);
    target.llMorezdtsj = Utils.findRequiredViewAsType(source, R.id.ll_morezdtsj, "field 'llMorezdtsj'", LinearLayout.class);
    target.llZdtsj = Utils.findRequiredViewAsType(source, R.id.ll_zdtsj, "field 'llZdtsj'", LinearLayout.class);
    // The more1 section holds the unsuffixed progress text, progress bar and count views, plus
    // order name, child, operator and date text views.
    target.vMore1 = Utils.findRequiredView(source, R.id.v_more1, "field 'vMore1'");
    target.ivMore1 = Utils.findRequiredViewAsType(source, R.id.iv_more1, "field 'ivMore1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more1, "field 'rlMore1' and method 'onViewClicked'");
    target.rlMore1 = Utils.castView(view, R.id.rl_more1, "field 'rlMore1'", RelativeLayout.class);
    more1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same kinds of views as the suffix-2 set, found under ids without the suffix.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.pbBase = Utils.findRequiredViewAsType(source, R.id.pb_base, "field 'pbBase'", CustomProgressBar.class);
    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_count, "field 'tvCompletedCount'", TextView.class);
    target.tvDemandCount = Utils.findRequiredViewAsType(source, R.id.tv_demand_count, "field 'tvDemandCount'", TextView.class);
    target.tvQualifiedCount = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count, "field 'tvQualifiedCount'", TextView.class);
    target.tvBeScrappedCount = Utils.findRequiredViewAsType(source, R.id.tv_beScrapped_count, "field 'tvBeScrappedCount'", TextView.class);
    target.tvScrappedCount = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count, "field 'tvScrappedCount'", TextView.class);
    target.tvWasteCount = Utils.findRequiredViewAsType(source, R.id.tv_waste_count, "field 'tvWasteCount'", TextView.class);
    target.tvRemakeCount = Utils.findRequiredViewAsType(source, R.id.tv_remake_count, "field 'tvRemakeCount'", TextView.class);
    target.tvReuseCount = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count, "field 'tvReuseCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvBeltlineChild = Utils.findRequiredViewAsType(source, R.id.tv_beltline_child, "field 'tvBeltlineChild'", TextView.class);
    target.tvChildOperator = Utils.findRequiredViewAsType(source, R.id.tv_child_operator, "field 'tvChildOperator'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvActualEndDate = Utils.findRequiredViewAsType(source, R.id.tv_actual_end_date, "field 'tvActualEndDate'", TextView.class);
    target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    // Header of the Lc section, which takes in the third count set and the entry views down to the
    // remark field.
    target.vMoreLc = Utils.findRequiredView(source, R.id.v_more_lc, "field 'vMoreLc'");
    target.ivMoreLc = Utils.findRequiredViewAsType(source, R.id.iv_more_lc, "field 'ivMoreLc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more_lc, "field 'rlMoreLc' and method 'onViewClicked'");
    target.rlMoreLc = Utils.castView(view, R.id.rl_more_lc, "field 'rlMoreLc'", RelativeLayout.class);
    moreLcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The third count set has no progress text, progress bar or demand count, and binds
    // tv_gather_count3 where the other sets bind a collect count.
    target.tvCompletedCount3 = Utils.findRequiredViewAsType(source, R.id.tv_completed_count3, "field 'tvCompletedCount3'", TextView.class);
    target.tvQualifiedCount3 = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count3, "field 'tvQualifiedCount3'", TextView.class);
    target.tvBeScrappedCount3 = Utils.findRequiredViewAsType(source, R.id.tv_beScrapped_count3, "field 'tvBeScrappedCount3'", TextView.class);
    target.tvScrappedCount3 = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count3, "field 'tvScrappedCount3'", TextView.class);
    target.tvWasteCount3 = Utils.findRequiredViewAsType(source, R.id.tv_waste_count3, "field 'tvWasteCount3'", TextView.class);
    target.tvReuseCount3 = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count3, "field 'tvReuseCount3'", TextView.class);
    target.tvRemakeCount3 = Utils.findRequiredViewAsType(source, R.id.tv_remake_count3, "field 'tvRemakeCount3'", TextView.class);
    target.tvGatherCount3 = Utils.findRequiredViewAsType(source, R.id.tv_gather_count3, "field 'tvGatherCount3'", TextView.class);
    target.rlProgress3 = Utils.findRequiredViewAsType(source, R.id.rl_progress3, "field 'rlProgress3'", RelativeLayout.class);
    // This text view is itself a tap target: the field is typed TextView, and the same raw view is
    // kept in qrcodeIdView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_qrcodeId, "field 'tvQrcodeId' and method 'onViewClicked'");
    target.tvQrcodeId = Utils.castView(view, R.id.tv_qrcodeId, "field 'tvQrcodeId'", TextView.class);
    qrcodeIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The report number text view also forwards taps to onViewClicked and is kept in
    // reportNumView.
    view = Utils.findRequiredView(source, R.id.tv_report_num, "field 'tvReportNum' and method 'onViewClicked'");
    target.tvReportNum = Utils.castView(view, R.id.tv_report_num, "field 'tvReportNum'", TextView.class);
    reportNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title next to the operator value is bound without a listener; only tv_operator below
    // takes taps.
    target.tvOperatorTitle = Utils.findRequiredViewAsType(source, R.id.tv_operator_title, "field 'tvOperatorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operator, "field 'tvOperator' and method 'onViewClicked'");
    target.tvOperator = Utils.castView(view, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    operatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlOperator = Utils.findRequiredViewAsType(source, R.id.rl_operator, "field 'rlOperator'", RelativeLayout.class);
    // The shift value text view is tappable, while its surrounding rl_shift row is bound only as a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    shiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
    // The start and end time rows and their text views get no listeners here, so taps on them are
    // handled, if at all, outside this binding.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'rlStartTime'", RelativeLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_endTime, "field 'rlEndTime'", RelativeLayout.class);
    target.tvOperationTimesName = Utils.findRequiredViewAsType(source, R.id.tv_operationTimes_name, "field 'tvOperationTimesName'", TextView.class);
    target.tvOperationTimes = Utils.findRequiredViewAsType(source, R.id.tv_operationTimes, "field 'tvOperationTimes'", TextView.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    // The remark input must be the project's ClearEditText; the cast fails for a plain EditText
    // under this id.
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", ClearEditText.class);
    target.llMoreLc = Utils.findRequiredViewAsType(source, R.id.ll_more_lc, "field 'llMoreLc'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // findRequiredView with no type argument accepts any View subclass under this id, so the field
    // is typed only as View.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.ivMoreSh = Utils.findRequiredViewAsType(source, R.id.iv_more_sh, "field 'ivMoreSh'", ImageView.class);
    // Header of the last section, bound under rl_more_autit, while the icon and containers of the
    // same section use the _sh ids; each is bound by its own id as written.
    view = Utils.findRequiredView(source, R.id.rl_more_autit, "field 'rlMoreAutit' and method 'onViewClicked'");
    target.rlMoreAutit = Utils.castView(view, R.id.rl_more_autit, "field 'rlMoreAutit'", RelativeLayout.class);
    moreAutitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fourth count set matches the third but has no gather count.
    target.tvCompletedCount4 = Utils.findRequiredViewAsType(source, R.id.tv_completed_count4, "field 'tvCompletedCount4'", TextView.class);
    target.tvQualifiedCount4 = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count4, "field 'tvQualifiedCount4'", TextView.class);
    target.tvBeScrappedCount4 = Utils.findRequiredViewAsType(source, R.id.tv_beScrapped_count4, "field 'tvBeScrappedCount4'", TextView.class);
    target.tvScrappedCount4 = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count4, "field 'tvScrappedCount4'", TextView.class);
    target.tvWasteCount4 = Utils.findRequiredViewAsType(source, R.id.tv_waste_count4, "field 'tvWasteCount4'", TextView.class);
    target.tvReuseCount4 = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count4, "field 'tvReuseCount4'", TextView.class);
    target.tvRemakeCount4 = Utils.findRequiredViewAsType(source, R.id.tv_remake_count4, "field 'tvRemakeCount4'", TextView.class);
    target.rlProgress4 = Utils.findRequiredViewAsType(source, R.id.rl_progress4, "field 'rlProgress4'", RelativeLayout.class);
    target.llMoreSh = Utils.findRequiredViewAsType(source, R.id.ll_more_sh, "field 'llMoreSh'", LinearLayout.class);
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'llAudit'", LinearLayout.class);
    // Bound last and only found here; no adapter or layout manager is set on it by this binding.
    target.stepRecycleView = Utils.findRequiredViewAsType(source, R.id.stepRecycleView, "field 'stepRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the rest of the method still
    // reaches the activity.
    SubmitMoreInfActivity target = this.target;
    // Second call guard: once target has been set to null, any further unbind throws instead of
    // clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes the guard above hold for any later call.
    this.target = null;

    // Clears each field the constructor set, in the same order, so the activity no longer keeps
    // these views through its fields after unbinding.
    target.vorder = null;
    target.ivMoreOrder = null;
    target.rlMoreOrder = null;
    target.tvOrderNum = null;
    target.tvOrderCustomer = null;
    target.tvOrderDeliverDate = null;
    target.llMoreOrder = null;
    target.llOrder = null;
    target.vplan = null;
    target.ivMorePlan = null;
    target.rlMorePlan = null;
    target.tvPlanNum = null;
    target.tvPlanOnum = null;
    target.tvPlanDeptName = null;
    target.tvPlanProductName = null;
    target.tvPlanNeedCount = null;
    target.tvPlanArtline = null;
    target.llMorePlan = null;
    target.llPlan = null;
    target.vMore2 = null;
    target.ivMore2 = null;
    target.rlMore2 = null;
    target.tvSendworkCode = null;
    target.rlOrderCode = null;
    target.tvBatchNumber = null;
    target.tvStoveNumber = null;
    target.tvSendworkCount = null;
    target.tvSendworkStatus = null;
    target.llMore2 = null;
    target.ll2 = null;
    target.vzdtsj = null;
    target.ivMorezdtsj = null;
    target.rlZdtsj = null;
    target.tvProgress2 = null;
    target.pbBase2 = null;
    target.tvCompletedCount2 = null;
    target.tvDemandCount2 = null;
    target.tvQualifiedCount2 = null;
    target.tvBeScrappedCount2 = null;
    target.tvScrappedCount2 = null;
    target.tvWasteCount2 = null;
    target.tvRemakeCount2 = null;
    target.tvReuseCount2 = null;
    target.tvCollectCount2 = null;
    target.rlProgress2 = null;
    target.llMorezdtsj = null;
    target.llZdtsj = null;
    target.vMore1 = null;
    target.ivMore1 = null;
    target.rlMore1 = null;
    target.tvProgress = null;
    target.pbBase = null;
    target.tvCompletedCount = null;
    target.tvDemandCount = null;
    target.tvQualifiedCount = null;
    target.tvBeScrappedCount = null;
    target.tvScrappedCount = null;
    target.tvWasteCount = null;
    target.tvRemakeCount = null;
    target.tvReuseCount = null;
    target.tvCollectCount = null;
    target.rlProgress = null;
    target.tvOrderName = null;
    target.tvBeltlineChild = null;
    target.tvChildOperator = null;
    target.tvStartDate = null;
    target.tvActualEndDate = null;
    target.llMore1 = null;
    target.ll1 = null;
    target.vMoreLc = null;
    target.ivMoreLc = null;
    target.rlMoreLc = null;
    target.tvCompletedCount3 = null;
    target.tvQualifiedCount3 = null;
    target.tvBeScrappedCount3 = null;
    target.tvScrappedCount3 = null;
    target.tvWasteCount3 = null;
    target.tvReuseCount3 = null;
    target.tvRemakeCount3 = null;
    target.tvGatherCount3 = null;
    target.rlProgress3 = null;
    target.tvQrcodeId = null;
    target.tvReportNum = null;
    target.tvOperatorTitle = null;
    target.tvOperator = null;
    target.rlOperator = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.tvOperationTimesName = null;
    target.tvOperationTimes = null;
    target.tvOrderRemarkName = null;
    target.etOrderRemark = null;
    target.llMoreLc = null;
    target.ll = null;
    target.v = null;
    target.ivMoreSh = null;
    target.rlMoreAutit = null;
    target.tvCompletedCount4 = null;
    target.tvQualifiedCount4 = null;
    target.tvBeScrappedCount4 = null;
    target.tvScrappedCount4 = null;
    target.tvWasteCount4 = null;
    target.tvReuseCount4 = null;
    target.tvRemakeCount4 = null;
    target.rlProgress4 = null;
    target.llMoreSh = null;
    target.llAudit = null;
    target.stepRecycleView = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from view to
    // listener to activity; only the eleven views that got a listener are handled here.
    moreOrderView.setOnClickListener(null);
    moreOrderView = null;
    morePlanView.setOnClickListener(null);
    morePlanView = null;
    more2View.setOnClickListener(null);
    more2View = null;
    zdtsjView.setOnClickListener(null);
    zdtsjView = null;
    more1View.setOnClickListener(null);
    more1View = null;
    moreLcView.setOnClickListener(null);
    moreLcView = null;
    qrcodeIdView.setOnClickListener(null);
    qrcodeIdView = null;
    reportNumView.setOnClickListener(null);
    reportNumView = null;
    operatorView.setOnClickListener(null);
    operatorView = null;
    shiftView.setOnClickListener(null);
    shiftView = null;
    moreAutitView.setOnClickListener(null);
    // After this line the binding holds no views and no activity, and the object cannot be bound
    // again.
    moreAutitView = null;
  }
}
