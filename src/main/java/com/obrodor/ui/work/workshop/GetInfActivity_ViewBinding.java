/*
 * Binds the views of GetInfActivity's layout into the activity's fields and routes taps on five
 * header rows to its onViewClicked method. The constructor runs first and resolves every id under
 * one root view, checks each view's type and stores it in the matching target field. The five
 * clickable rows, one each for the order, plan, zpgdxx, zdtsj and zidtsj sections, get a listener
 * that forwards to the same handler, and the binder keeps its own reference to each row. unbind
 * later nulls every target field and detaches those five listeners; it may run only once per
 * binding.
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
import com.obrodor.widget.CustomProgressBar;

/**
 * Implements Unbinder so the owner can keep the instance and call unbind when its views go away.
 * Between construction and unbind, every bound field on the target points at a live view from the
 * supplied root.
 */
public class GetInfActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. A null value marks that unbind has already run, and
   * unbind checks it to reject a second call.
   */
  private GetInfActivity target;

  /**
   * The same view object as target.rlMoreOrder. The binder holds it separately because unbind
   * nulls the target's fields first and still needs this reference to remove the click listener.
   */
  private View rlMoreOrderView;

  /**
   * Binder-side reference to the plan row, kept only so unbind can detach its listener.
   */
  private View rlMorePlanView;

  /**
   * Binder-side reference to the zpgdxx row, kept for listener removal in unbind.
   */
  private View rlZpgdxxView;

  /**
   * Binder-side reference to the zdtsj row, kept for listener removal in unbind.
   */
  private View rlZdtsjView;

  /**
   * Binder-side reference to the zidtsj row, kept for listener removal in unbind.
   */
  private View rlZidtsjView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. It must therefore run after the activity has set its content view; otherwise the
   * required lookups find nothing and the constructor fails on the first one.
   */
  public GetInfActivity_ViewBinding(GetInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns target before any lookup because each click listener built below captures it. The
   * lookups then run in layout-section order; if any required id is absent or has the wrong type,
   * construction stops and no partial binding is returned.
   */
  public GetInfActivity_ViewBinding(final GetInfActivity target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable row. It carries the looked-up view from
    // findRequiredView through the cast, the binder-field store and the listener setup.
    View view;
    // Plain View fields use findRequiredView with no type check, since any View subclass is
    // acceptable for them.
    target.vorder = Utils.findRequiredView(source, R.id.vorder, "field 'vorder'");
    target.ivMoreOrder = Utils.findRequiredViewAsType(source, R.id.iv_more_order, "field 'ivMoreOrder'", ImageView.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // every binding that depended on this id.
    view = Utils.findRequiredView(source, R.id.rl_more_order, "field 'rlMoreOrder' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout before the assignment. A layout that
    // used another container for this id would fail here rather than later in the activity.
    target.rlMoreOrder = Utils.castView(view, R.id.rl_more_order, "field 'rlMoreOrder'", RelativeLayout.class);
    rlMoreOrderView = view;
    // DebouncingOnClickListener suppresses taps that arrive in rapid succession, so a quick double
    // tap on the header does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five rows call this one method with the tapped view. The handler has to tell the
        // rows apart by the view or its id.
        target.onViewClicked(v);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
    target.tvOrderDeliverDate = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_date, "field 'tvOrderDeliverDate'", TextView.class);
    target.llMoreOrder = Utils.findRequiredViewAsType(source, R.id.ll_more_order, "field 'llMoreOrder'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    // The plan section follows the same pattern as the order section: a plain view, an arrow
    // image, a clickable header row, detail text fields, and then the expandable and outer
    // containers.
    target.vplan = Utils.findRequiredView(source, R.id.vplan, "field 'vplan'");
    target.ivMorePlan = Utils.findRequiredViewAsType(source, R.id.iv_more_plan, "field 'ivMorePlan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_more_plan, "field 'rlMorePlan' and method 'onViewClicked'");
    target.rlMorePlan = Utils.castView(view, R.id.rl_more_plan, "field 'rlMorePlan'", RelativeLayout.class);
    rlMorePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPlanNum = Utils.findRequiredViewAsType(source, R.id.tv_plan_num, "field 'tvPlanNum'", TextView.class);
    target.tvPlanOnum = Utils.findRequiredViewAsType(source, R.id.tv_plan_onum, "field 'tvPlanOnum'", TextView.class);
    target.tvPlanDeptName = Utils.findRequiredViewAsType(source, R.id.tv_plan_dept_name, "field 'tvPlanDeptName'", TextView.class);
    target.tvPlanProductName = Utils.findRequiredViewAsType(source, R.id.tv_plan_product_name, "field 'tvPlanProductName'", TextView.class);
    target.tvPlanNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_plan_need_count, "field 'tvPlanNeedCount'", TextView.class);
    target.tvPlanArtline = Utils.findRequiredViewAsType(source, R.id.tv_plan_artline, "field 'tvPlanArtline'", TextView.class);
    target.llMorePlan = Utils.findRequiredViewAsType(source, R.id.ll_more_plan, "field 'llMorePlan'", LinearLayout.class);
    target.llPlan = Utils.findRequiredViewAsType(source, R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    // The zpgdxx section repeats the pattern; its detail fields cover the sendwork code, batch
    // number, stove number, count and status.
    target.vZpgdxx = Utils.findRequiredView(source, R.id.v_zpgdxx, "field 'vZpgdxx'");
    target.ivZpgdxx = Utils.findRequiredViewAsType(source, R.id.iv_zpgdxx, "field 'ivZpgdxx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zpgdxx, "field 'rlZpgdxx' and method 'onViewClicked'");
    target.rlZpgdxx = Utils.castView(view, R.id.rl_zpgdxx, "field 'rlZpgdxx'", RelativeLayout.class);
    rlZpgdxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSendworkCode = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_code, "field 'tvSendworkCode'", TextView.class);
    target.rlOrderCode = Utils.findRequiredViewAsType(source, R.id.rl_order_code, "field 'rlOrderCode'", RelativeLayout.class);
    target.tvBatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_batch_number, "field 'tvBatchNumber'", TextView.class);
    target.tvStoveNumber = Utils.findRequiredViewAsType(source, R.id.tv_stove_number, "field 'tvStoveNumber'", TextView.class);
    target.tvSendworkCount = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_count, "field 'tvSendworkCount'", TextView.class);
    target.tvSendworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_status, "field 'tvSendworkStatus'", TextView.class);
    target.llMoreZpgdxx = Utils.findRequiredViewAsType(source, R.id.ll_more_zpgdxx, "field 'llMoreZpgdxx'", LinearLayout.class);
    target.llZpgdxx = Utils.findRequiredViewAsType(source, R.id.ll_zpgdxx, "field 'llZpgdxx'", LinearLayout.class);
    // The zdtsj section binds a progress block whose field names end in 2. This keeps them
    // separate from the zidtsj block below, which uses the same layout ids without the suffix.
    target.vZdtsj = Utils.findRequiredView(source, R.id.v_zdtsj, "field 'vZdtsj'");
    target.ivZdtsj = Utils.findRequiredViewAsType(source, R.id.iv_zdtsj, "field 'ivZdtsj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zdtsj, "field 'rlZdtsj' and method 'onViewClicked'");
    target.rlZdtsj = Utils.castView(view, R.id.rl_zdtsj, "field 'rlZdtsj'", RelativeLayout.class);
    rlZdtsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tvProgress2'", TextView.class);
    // The progress bar must be the app's CustomProgressBar, because findRequiredViewAsType checks
    // against that class and not the platform ProgressBar.
    target.pbBase2 = Utils.findRequiredViewAsType(source, R.id.pb_base2, "field 'pbBase2'", CustomProgressBar.class);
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
    target.llMoreZdtsj = Utils.findRequiredViewAsType(source, R.id.ll_more_zdtsj, "field 'llMoreZdtsj'", LinearLayout.class);
    target.llZdtsj = Utils.findRequiredViewAsType(source, R.id.ll_zdtsj, "field 'llZdtsj'", LinearLayout.class);
    // The zidtsj section is the only one that also binds a title TextView for its header.
    target.vZidtsj = Utils.findRequiredView(source, R.id.v_zidtsj, "field 'vZidtsj'");
    target.tvZidtsjTitle = Utils.findRequiredViewAsType(source, R.id.tv_zidtsj_title, "field 'tvZidtsjTitle'", TextView.class);
    target.ivZidtsj = Utils.findRequiredViewAsType(source, R.id.iv_zidtsj, "field 'ivZidtsj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_zidtsj, "field 'rlZidtsj' and method 'onViewClicked'");
    target.rlZidtsj = Utils.castView(view, R.id.rl_zidtsj, "field 'rlZidtsj'", RelativeLayout.class);
    rlZidtsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Only the unsuffixed progress block binds a picking count. The zdtsj block has no
    // counterpart, so code that fills both blocks cannot treat them as identical.
    target.tvPickingCount = Utils.findRequiredViewAsType(source, R.id.tv_picking_count, "field 'tvPickingCount'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvBeltlineChild = Utils.findRequiredViewAsType(source, R.id.tv_beltline_child, "field 'tvBeltlineChild'", TextView.class);
    target.tvReceiveUserChild = Utils.findRequiredViewAsType(source, R.id.tv_receiveUser_child, "field 'tvReceiveUserChild'", TextView.class);
    target.tvSendworkCountChild = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_count_child, "field 'tvSendworkCountChild'", TextView.class);
    target.rlSendworkCountChild = Utils.findRequiredViewAsType(source, R.id.rl_sendwork_count_child, "field 'rlSendworkCountChild'", RelativeLayout.class);
    target.tvProductionCapacity = Utils.findRequiredViewAsType(source, R.id.tv_ProductionCapacity, "field 'tvProductionCapacity'", TextView.class);
    target.tvProductionDays = Utils.findRequiredViewAsType(source, R.id.tv_ProductionDays, "field 'tvProductionDays'", TextView.class);
    target.tvDispatchingStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatching_start_end_time, "field 'tvDispatchingStartEndTime'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvActualEndDate = Utils.findRequiredViewAsType(source, R.id.tv_actual_end_date, "field 'tvActualEndDate'", TextView.class);
    target.llMoreZidtsj = Utils.findRequiredViewAsType(source, R.id.ll_more_zidtsj, "field 'llMoreZidtsj'", LinearLayout.class);
    target.llZidtsj = Utils.findRequiredViewAsType(source, R.id.ll_zidtsj, "field 'llZidtsj'", LinearLayout.class);
    // The step list is bound as a RecyclerView only. Its adapter and layout manager are not set
    // here and remain the activity's job.
    target.stepRecycleView = Utils.findRequiredViewAsType(source, R.id.stepRecycleView, "field 'stepRecycleView'", RecyclerView.class);
  }

  /**
   * Releases everything the constructor bound. It copies the target to a local, clears the
   * binder's own field, nulls each view field on the activity, and finally removes the five click
   * listeners.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the instance field is cleared on the next lines while the
    // method still has to write through it.
    GetInfActivity target = this.target;
    // A second call finds target already null and throws. Callers must therefore unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the nulling work means a re-entrant or later call hits the guard
    // above instead of running again.
    this.target = null;

    // After these assignments the activity no longer holds any view from the bound tree. Any later
    // use of these fields in the activity will see null.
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
    target.vZpgdxx = null;
    target.ivZpgdxx = null;
    target.rlZpgdxx = null;
    target.tvSendworkCode = null;
    target.rlOrderCode = null;
    target.tvBatchNumber = null;
    target.tvStoveNumber = null;
    target.tvSendworkCount = null;
    target.tvSendworkStatus = null;
    target.llMoreZpgdxx = null;
    target.llZpgdxx = null;
    target.vZdtsj = null;
    target.ivZdtsj = null;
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
    target.llMoreZdtsj = null;
    target.llZdtsj = null;
    target.vZidtsj = null;
    target.tvZidtsjTitle = null;
    target.ivZidtsj = null;
    target.rlZidtsj = null;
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
    target.tvPickingCount = null;
    target.rlProgress = null;
    target.tvOrderName = null;
    target.tvBeltlineChild = null;
    target.tvReceiveUserChild = null;
    target.tvSendworkCountChild = null;
    target.rlSendworkCountChild = null;
    target.tvProductionCapacity = null;
    target.tvProductionDays = null;
    target.tvDispatchingStartEndTime = null;
    target.tvStartDate = null;
    target.tvActualEndDate = null;
    target.llMoreZidtsj = null;
    target.llZidtsj = null;
    target.stepRecycleView = null;

    // The listeners are removed through the binder's own references because the target's row
    // fields are already null at this point. Setting each listener to null drops the anonymous
    // listener, which captured the activity, from the view.
    rlMoreOrderView.setOnClickListener(null);
    rlMoreOrderView = null;
    rlMorePlanView.setOnClickListener(null);
    rlMorePlanView = null;
    rlZpgdxxView.setOnClickListener(null);
    rlZpgdxxView = null;
    rlZdtsjView.setOnClickListener(null);
    rlZdtsjView = null;
    rlZidtsjView.setOnClickListener(null);
    rlZidtsjView = null;
  }
}
