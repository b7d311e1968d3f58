/*
 * Connects CustomerActivity's annotated fields to views found by id under a root view, and sends
 * clicks on tv_select and btn_muti to the two onViewClicked overloads through debounced listeners.
 * The one-argument constructor uses the window's decor view as that root. unbind nulls each bound
 * field and detaches both click listeners. A second call throws IllegalStateException.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class CustomerActivity_ViewBinding implements Unbinder {
    private CustomerActivity target;

    /**
     * Holds the tv_select view so unbind can remove its click listener.
     */
    private View view7f0908cf;

    /**
     * Holds the btn_muti view so unbind can remove its click listener.
     */
    private View view7f0900f5;

    public CustomerActivity_ViewBinding(CustomerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        // A required lookup fails when the id is absent from the layout, and the message names the
        // field and method.
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view7f0908cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The no-argument overload opens the filter dialog.
                target.onViewClicked();
            }
        });
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
        target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The overload that takes a View gets the clicked view, so its switch on the id
                // matches btn_muti.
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
        CustomerActivity target = this.target;
        // Bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSelect = null;
        target.flEt = null;
        target.cbMuti = null;
        target.btnMuti = null;
        target.rlMuti = null;
        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.mMangeNodata = null;

        view7f0908cf.setOnClickListener(null);
        view7f0908cf = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
    }
}
