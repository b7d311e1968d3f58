/*
 * Binds NoPlanReportActivity's view fields to views found by id under a root view, and connects
 * four of those views to the activity's click handler. The constructor can only run after the
 * activity's layout is set, because every lookup is required and fails when the id is missing or
 * the view has another type. The quoted field description names the field in that failure. The
 * four clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has cleared the activity's fields.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class NoPlanReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private NoPlanReportActivity target;

    /**
     * These views are held here only so unbind can remove their listeners. Each is stored at the
     * point where its listener is attached.
     */
    private View view7f0908cf;
    private View view7f0905c6;
    private View view7f0905c7;
    private View view7f0900f5;

    /**
     * The window's decor view is used as the search root, so the whole activity layout is
     * searched.
     */
    public NoPlanReportActivity_ViewBinding(NoPlanReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoPlanReportActivity_ViewBinding(final NoPlanReportActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        // tv_select is first found as a plain View so the same object can be cast for the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view7f0908cf = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, before
        // clicks are re-enabled on the main thread. tv_select calls the no-argument onViewClicked.
        // The other three clickable views pass the clicked view instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
        target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
        target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
        view7f0905c6 = view;
        // Passing p0 lets the shared onViewClicked(View) tell rl_select0 apart from rl_select1 and
        // btn_muti.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
        target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
        target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
        view7f0905c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
        target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    }

    /**
     * May be called at most once, because a second call finds target already null and throws.
     * Nulling every bound field lets the activity drop its references to the view tree.
     */
    @Override
    public void unbind() {
        NoPlanReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSelect = null;
        target.flEt = null;
        target.tvSelect0 = null;
        target.ivSelect0 = null;
        target.rlSelect0 = null;
        target.tvSelect1 = null;
        target.ivSelect1 = null;
        target.rlSelect1 = null;
        target.llBase = null;
        target.cbMuti = null;
        target.btnMuti = null;
        target.rlMuti = null;
        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.mMangeNodata = null;

        // Each anonymous listener holds the activity as target, so clearing the listeners stops
        // the views from linking back to it.
        view7f0908cf.setOnClickListener(null);
        view7f0908cf = null;
        view7f0905c6.setOnClickListener(null);
        view7f0905c6 = null;
        view7f0905c7.setOnClickListener(null);
        view7f0905c7 = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
    }
}
