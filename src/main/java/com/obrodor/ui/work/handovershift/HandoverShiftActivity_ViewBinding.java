/*
 * Connects HandoverShiftActivity's view fields to the views of its layout and routes clicks on
 * tv_select, btn_del and btn_muti to the activity's onViewClicked methods. The constructor looks
 * up each required view in source, failing when an id is missing or the view has the wrong type.
 * It keeps the three clickable views so that unbind can detach their listeners. unbind nulls every
 * bound field and clears those listeners, and may run only once.
 */
package com.obrodor.ui.work.handovershift;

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

public class HandoverShiftActivity_ViewBinding implements Unbinder {
    private HandoverShiftActivity target;

    /**
     * Held only so that unbind can remove the click listener; the activity keeps its own reference
     * to the same view.
     */
    private View view7f0908cf;
    private View view7f0900db;
    private View view7f0900f5;

    public HandoverShiftActivity_ViewBinding(HandoverShiftActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run, as it
        // does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public HandoverShiftActivity_ViewBinding(final HandoverShiftActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view7f0908cf = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run, so a fast double tap opens the filter dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // tv_select goes to the no-argument overload, while btn_del and btn_muti go to
                // onViewClicked(View), which switches on the view id.
                target.onViewClicked();
            }
        });
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
        target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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

    @Override
    public void unbind() {
        HandoverShiftActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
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

        // Removing the listeners keeps the views from referencing the activity through their click
        // callbacks after unbind.
        view7f0908cf.setOnClickListener(null);
        view7f0908cf = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
    }
}
