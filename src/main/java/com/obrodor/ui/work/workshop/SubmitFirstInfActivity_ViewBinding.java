/*
 * Wires the views of SubmitFirstInfActivity's layout into that activity's fields, and routes
 * clicks from nine of them to its single onViewClicked method, following Butter Knife's Unbinder
 * contract. The constructor looks up each view by resource id under a root view, checks its type
 * and stores it on the activity. For each clickable view it also keeps a private reference of its
 * own, so the listener can be removed later. unbind undoes all of this once: it nulls every
 * activity field, strips the nine listeners and drops the activity reference. Binding must happen
 * after the layout is inflated, and unbind may run at most once per instance.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;

/**
 * Holds the link between one activity instance and its bound views. An instance is single-use:
 * after unbind the target is gone, and a second unbind call throws.
 */
public class SubmitFirstInfActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is non-null from construction until unbind, and
     * unbind treats null here as the marker that bindings were already cleared.
     */
    private SubmitFirstInfActivity target;

    /**
     * Views that carry a click listener, kept here rather than read back from the activity because
     * unbind nulls the activity's fields before it removes the listeners. Each listener holds the
     * final target, so leaving it attached would keep the activity reachable from these views.
     */
    private View rlMoreOrderView;
    private View rlMorePlanView;
    private View rlMore2View;
    private View rlZdtsjView;
    private View rlMore1View;
    private View rlMoreView;
    private View tvReportNumView;
    private View tvOperatorView;
    private View tvShiftView;

    /**
     * Binds against the whole window by using its decor view as the lookup root. This works only
     * after the activity has set its content view; called earlier, the first required lookup fails
     * with an exception.
     */
    public SubmitFirstInfActivity_ViewBinding(SubmitFirstInfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order, and the first missing id or wrong view type throws an
     * IllegalStateException whose message includes the quoted field description. Fields bound
     * before that point stay set on the activity. source can be any ancestor of the views, not
     * only the decor view.
     */
    public SubmitFirstInfActivity_ViewBinding(final SubmitFirstInfActivity target, View source) {
        this.target = target;

        // findRequiredView returns a plain View, so no class check is made for this field; the
        // typed lookups below also check the class and fail on a mismatch.
        target.vorder = Utils.findRequiredView(source, R.id.vorder, "field 'vorder'");
        target.ivMoreOrder = Utils.findRequiredViewAsType(source, R.id.iv_more_order, "field 'ivMoreOrder'", ImageView.class);
        // Clickable views are found once as a plain View and then cast, so the same instance
        // serves both the activity field and the listener registration. The description names both
        // uses, so an error message points at either.
        View view = Utils.findRequiredView(source, R.id.rl_more_order, "field 'rlMoreOrder' and method 'onViewClicked'");
        target.rlMoreOrder = Utils.castView(view, R.id.rl_more_order, "field 'rlMoreOrder'", RelativeLayout.class);
        // Saved for unbind, which must detach this listener after the activity field has already
        // been nulled.
        rlMoreOrderView = view;
        // The debouncing listener ignores further clicks that arrive before it re-enables itself,
        // so a quick double tap on this row reaches the activity once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every click-bound view in this class forwards the clicked view itself, so the
                // activity's onViewClicked has to tell the nine sources apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderCustomer = Utils.findRequiredViewAsType(source, R.id.tv_order_customer, "field 'tvOrderCustomer'", TextView.class);
        target.tvOrderDeliverDate = Utils.findRequiredViewAsType(source, R.id.tv_order_deliver_date, "field 'tvOrderDeliverDate'", TextView.class);
        target.llMoreOrder = Utils.findRequiredViewAsType(source, R.id.ll_more_order, "field 'llMoreOrder'", LinearLayout.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.vplan = Utils.findRequiredView(source, R.id.vplan, "field 'vplan'");
        target.ivMorePlan = Utils.findRequiredViewAsType(source, R.id.iv_more_plan, "field 'ivMorePlan'", ImageView.class);
        // Same find, cast, store and listen sequence as the order row above. The local view2 is
        // what the listener field keeps, not the activity field.
        View view2 = Utils.findRequiredView(source, R.id.rl_more_plan, "field 'rlMorePlan' and method 'onViewClicked'");
        target.rlMorePlan = Utils.castView(view2, R.id.rl_more_plan, "field 'rlMorePlan'", RelativeLayout.class);
        rlMorePlanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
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
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.ivMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more2, "field 'ivMore2'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.rl_more2, "field 'rlMore2' and method 'onViewClicked'");
        target.rlMore2 = Utils.castView(view3, R.id.rl_more2, "field 'rlMore2'", RelativeLayout.class);
        rlMore2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvSendworkCode = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_code, "field 'tvSendworkCode'", TextView.class);
        // Unlike the rows around it, this RelativeLayout gets no listener; it is only stored on
        // the activity, and clicks on it are not routed through onViewClicked by this class.
        target.rlOrderCode = Utils.findRequiredViewAsType(source, R.id.rl_order_code, "field 'rlOrderCode'", RelativeLayout.class);
        target.tvBatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_batch_number, "field 'tvBatchNumber'", TextView.class);
        target.tvStoveNumber = Utils.findRequiredViewAsType(source, R.id.tv_stove_number, "field 'tvStoveNumber'", TextView.class);
        target.tvSendworkCount = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_count, "field 'tvSendworkCount'", TextView.class);
        target.tvSendworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_status, "field 'tvSendworkStatus'", TextView.class);
        target.llMore2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'llMore2'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.vzdtsj = Utils.findRequiredView(source, R.id.vzdtsj, "field 'vzdtsj'");
        target.ivMorezdtsj = Utils.findRequiredViewAsType(source, R.id.iv_morezdtsj, "field 'ivMorezdtsj'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.rl_zdtsj, "field 'rlZdtsj' and method 'onViewClicked'");
        target.rlZdtsj = Utils.castView(view4, R.id.rl_zdtsj, "field 'rlZdtsj'", RelativeLayout.class);
        rlZdtsjView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'tvProgress2'", TextView.class);
        // CustomProgressBar comes from the app's widget package. If the layout declares a
        // different class at this id, binding stops with an exception at this point and the views
        // after it stay unbound.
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
        // Second progress block mirrors the first one bound further down, with the same kinds of
        // widgets under ids ending in 2, so a layout change must keep both sets of ids present.
        target.rlProgress2 = Utils.findRequiredViewAsType(source, R.id.rl_progress2, "field 'rlProgress2'", RelativeLayout.class);
        target.llMorezdtsj = Utils.findRequiredViewAsType(source, R.id.ll_morezdtsj, "field 'llMorezdtsj'", LinearLayout.class);
        target.llZdtsj = Utils.findRequiredViewAsType(source, R.id.ll_zdtsj, "field 'llZdtsj'", LinearLayout.class);
        target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        View view5 = Utils.findRequiredView(source, R.id.rl_more1, "field 'rlMore1' and method 'onViewClicked'");
        target.rlMore1 = Utils.castView(view5, R.id.rl_more1, "field 'rlMore1'", RelativeLayout.class);
        rlMore1View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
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
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
        target.tvBeltlineChild = Utils.findRequiredViewAsType(source, R.id.tv_beltline_child, "field 'tvBeltlineChild'", TextView.class);
        target.tvChildOperator = Utils.findRequiredViewAsType(source, R.id.tv_child_operator, "field 'tvChildOperator'", TextView.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        target.tvActualEndDate = Utils.findRequiredViewAsType(source, R.id.tv_actual_end_date, "field 'tvActualEndDate'", TextView.class);
        target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.ivMoreSj = Utils.findRequiredViewAsType(source, R.id.iv_more_sj, "field 'ivMoreSj'", ImageView.class);
        View view6 = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
        target.rlMore = Utils.castView(view6, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Not clickable itself; only the report-number text right after it receives a listener.
        target.tvQrcodeId = Utils.findRequiredViewAsType(source, R.id.tv_qrcodeId, "field 'tvQrcodeId'", TextView.class);
        // TextViews can be click targets too; this one, the operator text and the shift text each
        // register with the same handler as the expandable rows.
        View view7 = Utils.findRequiredView(source, R.id.tv_report_num, "field 'tvReportNum' and method 'onViewClicked'");
        target.tvReportNum = Utils.castView(view7, R.id.tv_report_num, "field 'tvReportNum'", TextView.class);
        tvReportNumView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound as android.widget.Switch, so the layout element at this id must be that class or a
        // subclass. No change listener is attached here, so any toggle handling has to live in the
        // activity.
        target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", Switch.class);
        target.tvQualified = Utils.findRequiredViewAsType(source, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
        target.tvOperatorTitle = Utils.findRequiredViewAsType(source, R.id.tv_operator_title, "field 'tvOperatorTitle'", TextView.class);
        View view8 = Utils.findRequiredView(source, R.id.tv_operator, "field 'tvOperator' and method 'onViewClicked'");
        target.tvOperator = Utils.castView(view8, R.id.tv_operator, "field 'tvOperator'", TextView.class);
        tvOperatorView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only the operator text inside this row is click-bound; the surrounding RelativeLayout is
        // stored without a listener, as is the shift row below.
        target.rlOperator = Utils.findRequiredViewAsType(source, R.id.rl_operator, "field 'rlOperator'", RelativeLayout.class);
        View view9 = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
        target.tvShift = Utils.castView(view9, R.id.tv_shift, "field 'tvShift'", TextView.class);
        tvShiftView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
        target.tvOperationTimesName = Utils.findRequiredViewAsType(source, R.id.tv_operationTimes_name, "field 'tvOperationTimesName'", TextView.class);
        target.tvOperationTimes = Utils.findRequiredViewAsType(source, R.id.tv_operationTimes, "field 'tvOperationTimes'", TextView.class);
        // ClearEditText comes from the app's widget package; the cast check rejects a plain
        // EditText at this id.
        target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", ClearEditText.class);
        target.llMoreSj = Utils.findRequiredViewAsType(source, R.id.ll_more_sj, "field 'llMoreSj'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // Last lookup. Every activity field in this list is set only once this one succeeds, since
        // an earlier failure throws before reaching it.
        target.stepRecycleView = Utils.findRequiredViewAsType(source, R.id.stepRecycleView, "field 'stepRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the remaining steps still
        // reach the activity.
        SubmitFirstInfActivity target = this.target;
        // A second call finds null here and throws, which turns a duplicate unbind into a visible
        // error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so from here on this binder no longer references the
        // activity, even if a later line were to throw.
        this.target = null;

        // Activity fields are nulled in the same order they were bound. The views themselves stay
        // in the hierarchy; only the activity's references to them go.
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
        target.v2 = null;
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
        target.v1 = null;
        target.ivMore = null;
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
        target.v = null;
        target.ivMoreSj = null;
        target.rlMore = null;
        target.tvQrcodeId = null;
        target.tvReportNum = null;
        target.sw = null;
        target.tvQualified = null;
        target.tvOperatorTitle = null;
        target.tvOperator = null;
        target.rlOperator = null;
        target.tvShift = null;
        target.rlShift = null;
        target.tvOperationTimesName = null;
        target.tvOperationTimes = null;
        target.etOrderRemark = null;
        target.llMoreSj = null;
        target.ll = null;
        target.stepRecycleView = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // listener's captured target. Each view field is then nulled, so this binder holds nothing
        // either. These calls use the binder's own fields because the activity's matching fields
        // were already set to null above.
        rlMoreOrderView.setOnClickListener(null);
        rlMoreOrderView = null;
        rlMorePlanView.setOnClickListener(null);
        rlMorePlanView = null;
        rlMore2View.setOnClickListener(null);
        rlMore2View = null;
        rlZdtsjView.setOnClickListener(null);
        rlZdtsjView = null;
        rlMore1View.setOnClickListener(null);
        rlMore1View = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
        tvReportNumView.setOnClickListener(null);
        tvReportNumView = null;
        tvOperatorView.setOnClickListener(null);
        tvOperatorView = null;
        tvShiftView.setOnClickListener(null);
        // Last of the nine click-bound views. Adding a new clickable view means adding a matching
        // field, a listener registration in the constructor and a removal pair here, or its
        // listener would outlive unbind.
        tvShiftView = null;
    }
}
