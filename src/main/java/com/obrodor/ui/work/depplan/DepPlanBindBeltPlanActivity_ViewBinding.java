/*
 * Finds the activity's views by resource id under a root view, stores them in the activity's
 * fields, and routes clicks on three of them to the activity's onViewClicked handlers. The
 * constructor does all lookups and wiring at once. unbind undoes it by nulling every field and
 * detaching the listeners, and may run only once per binding.
 */
package com.obrodor.ui.work.depplan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class DepPlanBindBeltPlanActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; null afterwards marks the bindings as cleared.
     */
    private DepPlanBindBeltPlanActivity target;
    /**
     * Kept only so unbind can remove the click listeners from the same views it attached them to.
     */
    private View view2131755251;
    private View view2131755261;
    private View view2131755262;

    public DepPlanBindBeltPlanActivity_ViewBinding(DepPlanBindBeltPlanActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below will fail.
        this(target, target.getWindow().getDecorView());
    }

    public DepPlanBindBeltPlanActivity_ViewBinding(final DepPlanBindBeltPlanActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing under source or the view is not of the
        // given type, so a layout change surfaces here rather than as a later null field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        view2131755251 = view;
        // The debouncing listener suppresses a second click that arrives before the previous
        // debounced click has finished being handled, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This view calls the no-argument handler, while btn_del and btn_muti call the
                // overload that takes the clicked view, so that handler can tell those two apart.
                target.onViewClicked();
            }
        });
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
        // One lookup serves both the field and the listener; castView then checks the view's type
        // before it is assigned.
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        view2131755261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
        target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
        view2131755262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    }

    @Override
    public void unbind() {
        DepPlanBindBeltPlanActivity target = this.target;
        // A second unbind on the same binding fails fast here instead of nulling fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSelect = null;
        target.flEt = null;
        target.tl = null;
        target.llBase = null;
        target.cbMuti = null;
        target.btnDel = null;
        target.btnMuti = null;
        target.rlMuti = null;
        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.mMangeNodata = null;
        target.tvNum = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;

        // The anonymous listeners capture the activity, so removing them lets the activity be
        // released even if these views are kept alive elsewhere.
        view2131755251.setOnClickListener(null);
        view2131755251 = null;
        view2131755261.setOnClickListener(null);
        view2131755261 = null;
        view2131755262.setOnClickListener(null);
        view2131755262 = null;
    }
}
