/*
 * Looks up the views of a ProductingLibActivity layout by id, stores them in the activity's
 * fields, and attaches debounced click handlers to the select text and to the delete and multi
 * buttons. The constructor does all the binding. unbind then nulls every field and removes the
 * three listeners, and it may run only once per instance.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Implements ButterKnife's Unbinder, so the activity holds this object and calls unbind to release
 * the bound views.
 */
public class ProductingLibActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private ProductingLibActivity target;

    /**
     * These three views are kept only so unbind can detach the click listeners set in the
     * constructor.
     */
    private View tvSelectView;
    private View btnDelView;
    private View btnMutiView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set before this runs.
     */
    public ProductingLibActivity_ViewBinding(ProductingLibActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the field, if the id is absent or the view has another
     * type, so the layout ids and the field types must stay in step.
     */
    public ProductingLibActivity_ViewBinding(final ProductingLibActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        tvSelectView = view;
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The select text calls the no-argument onViewClicked, unlike the two buttons
                // below, which pass the clicked view.
                target.onViewClicked();
            }
        });
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        btnDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // btnDel and btnMuti share this handler, so the activity must tell them apart by
                // the view passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
        target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
        btnMutiView = view;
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
    }

    @Override
    public void unbind() {
        ProductingLibActivity target = this.target;
        // A second call throws here rather than failing later on the listener views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSelect = null;
        target.flEt = null;
        target.tl = null;
        target.cbMuti = null;
        target.btnDel = null;
        target.btnMuti = null;
        target.rlMuti = null;
        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.mMangeNodata = null;

        // The listeners capture the activity, so they are removed to stop the views keeping it
        // reachable.
        tvSelectView.setOnClickListener(null);
        tvSelectView = null;
        btnDelView.setOnClickListener(null);
        btnDelView = null;
        btnMutiView.setOnClickListener(null);
        btnMutiView = null;
    }
}
