/*
 * Binds the dispatching detail screen's views to the fields of a DispatchingInfActivity and wires
 * four of them to its onViewClicked handlers, using ButterKnife's helper calls. The constructor
 * looks up each view by resource id under one root view, casts it to the field's type and stores
 * it straight into the activity. The four clickable views are also kept in this object so that
 * unbind can later remove their listeners. Construction and unbind form a pair, and unbind may run
 * only once per binding.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;
import com.obrodor.widget.DragFloatActionButton;

public class DispatchingInfActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, and that null marks the
     * binding as cleared.
     */
    private DispatchingInfActivity target;

    /**
     * Clickable views kept only so unbind can remove the listeners set on them.
     */
    private View rlView;
    private View rlMoreView;
    private View rlProgressView;
    private View fbChilidView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window content; this only works after the activity has set its content view.
     */
    public DispatchingInfActivity_ViewBinding(DispatchingInfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A lookup that finds no view with the id, or finds one of the wrong type, throws an
     * IllegalStateException. The quoted text names the field in that error, so a layout that lacks
     * any of these ids fails here, not later at first use.
     */
    public DispatchingInfActivity_ViewBinding(final DispatchingInfActivity target, View source) {
        this.target = target;

        target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
        target.v_p = Utils.findRequiredView(source, R.id.v_p, "field 'v_p'");
        target.ivMoreP = Utils.findRequiredViewAsType(source, R.id.iv_more_p, "field 'ivMoreP'", ImageView.class);
        View view;
        // One lookup serves both the field and the click binding: the same view is cast for the
        // field, stored for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
        target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
        rlView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llMoreP = Utils.findRequiredViewAsType(source, R.id.ll_more_p, "field 'llMoreP'", LinearLayout.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
        target.tvBeScrappedCount = Utils.findRequiredViewAsType(source, R.id.tv_beScrapped_count, "field 'tvBeScrappedCount'", TextView.class);
        target.pbBase = Utils.findRequiredViewAsType(source, R.id.pb_base, "field 'pbBase'", CustomProgressBar.class);
        target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_count, "field 'tvCompletedCount'", TextView.class);
        target.tvDemandCount = Utils.findRequiredViewAsType(source, R.id.tv_demand_count, "field 'tvDemandCount'", TextView.class);
        target.tvQualifiedCount = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count, "field 'tvQualifiedCount'", TextView.class);
        target.tvWasteCount = Utils.findRequiredViewAsType(source, R.id.tv_waste_count, "field 'tvWasteCount'", TextView.class);
        target.tvScrappedCount = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count, "field 'tvScrappedCount'", TextView.class);
        target.tvRemakeCount = Utils.findRequiredViewAsType(source, R.id.tv_remake_count, "field 'tvRemakeCount'", TextView.class);
        target.tvReuseCount = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count, "field 'tvReuseCount'", TextView.class);
        // Unlike the other three bindings, this listener calls the no-argument onViewClicked
        // overload, so the clicked view is not passed on.
        view = Utils.findRequiredView(source, R.id.rl_progress, "field 'rlProgress' and method 'onViewClicked'");
        target.rlProgress = Utils.castView(view, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        rlProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);

        // Clicks on this row go to the same view-taking onViewClicked as rl and fb_chilid, so the
        // handler has to tell these sources apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
        target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSendworkCode = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_code, "field 'tvSendworkCode'", TextView.class);
        target.rlOrderCode = Utils.findRequiredViewAsType(source, R.id.rl_order_code, "field 'rlOrderCode'", RelativeLayout.class);
        target.tvSendworkDate = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_date, "field 'tvSendworkDate'", TextView.class);
        target.rlOrderNum = Utils.findRequiredViewAsType(source, R.id.rl_order_num, "field 'rlOrderNum'", RelativeLayout.class);
        target.tvCompleteworkDate = Utils.findRequiredViewAsType(source, R.id.tv_completework_date, "field 'tvCompleteworkDate'", TextView.class);
        target.tvPlanId = Utils.findRequiredViewAsType(source, R.id.tv_plan_id, "field 'tvPlanId'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvArtline = Utils.findRequiredViewAsType(source, R.id.tv_artline, "field 'tvArtline'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_batch_number, "field 'etBatchNumber'", ClearEditText.class);
        target.etStoveNumber = Utils.findRequiredViewAsType(source, R.id.et_stove_number, "field 'etStoveNumber'", ClearEditText.class);
        target.etSendworkCountTitle = Utils.findRequiredViewAsType(source, R.id.et_sendwork_count_title, "field 'etSendworkCountTitle'", TextView.class);
        target.etSendworkCount = Utils.findRequiredViewAsType(source, R.id.et_sendwork_count, "field 'etSendworkCount'", ClearEditText.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);

        target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.stepRecycleView = Utils.findRequiredViewAsType(source, R.id.stepRecycleView, "field 'stepRecycleView'", RecyclerView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);

        // The floating button is cast to DragFloatActionButton; the cast fails in the same way as
        // the lookups above if the layout uses another class.
        view = Utils.findRequiredView(source, R.id.fb_chilid, "field 'fbChilid' and method 'onViewClicked'");
        target.fbChilid = Utils.castView(view, R.id.fb_chilid, "field 'fbChilid'", DragFloatActionButton.class);
        fbChilidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the rest of the method can
        // still reach the activity.
        DispatchingInfActivity target = this.target;
        // A second unbind call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding no longer holds the activity even if a later step throws.
        this.target = null;

        // Every bound field is set to null so the activity stops holding views from a layout that
        // is being torn down.
        target.v = null;
        target.v_p = null;
        target.ivMoreP = null;
        target.rl = null;
        target.llMoreP = null;
        target.llProgress = null;
        target.v2 = null;
        target.tvBeScrappedCount = null;
        target.pbBase = null;
        target.tvCompletedCount = null;
        target.tvDemandCount = null;
        target.tvQualifiedCount = null;
        target.tvWasteCount = null;
        target.tvScrappedCount = null;
        target.tvRemakeCount = null;
        target.tvReuseCount = null;
        target.rlProgress = null;
        target.ivMore = null;
        target.rlMore = null;
        target.tvSendworkCode = null;
        target.rlOrderCode = null;
        target.tvSendworkDate = null;
        target.rlOrderNum = null;
        target.tvCompleteworkDate = null;
        target.tvPlanId = null;
        target.tvCustomer = null;
        target.tvArtline = null;
        target.tvProductName = null;
        target.etBatchNumber = null;
        target.etStoveNumber = null;
        target.etSendworkCountTitle = null;
        target.etSendworkCount = null;
        target.llMore = null;
        target.llOrder = null;
        target.ivRight = null;
        target.rlList = null;
        target.lv = null;
        target.stepRecycleView = null;
        target.scroll = null;
        target.fbChilid = null;

        // Each listener is an anonymous class that holds the final target, so it is removed from
        // its view to stop the view from keeping the activity. The four view references are
        // cleared as well.
        rlView.setOnClickListener(null);
        rlView = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
        rlProgressView.setOnClickListener(null);
        rlProgressView = null;
        fbChilidView.setOnClickListener(null);
        fbChilidView = null;
    }
}
