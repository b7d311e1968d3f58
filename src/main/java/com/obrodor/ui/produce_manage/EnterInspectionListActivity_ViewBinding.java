/*
 * Looks up the activity's views in a source view, stores them in the activity's fields, and
 * attaches debounced click listeners to the select text and the two buttons. The three view fields
 * keep those clickable views so that unbind can detach their listeners later. unbind nulls every
 * bound field and listener, and it can run only once per instance. The one-argument constructor
 * binds against the activity window's decor view.
 */
package com.obrodor.ui.produce_manage;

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

public class EnterInspectionListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, and a second unbind uses that to
     * detect the repeat call.
     */
    private EnterInspectionListActivity target;

    /**
     * These fields keep the three views that received click listeners, so unbind can reach them
     * again after the activity's own fields have been nulled.
     */
    private View view7f0908cf;
    private View view7f0900db;
    private View view7f0900f5;

    public EnterInspectionListActivity_ViewBinding(EnterInspectionListActivity target) {
        // Using the decor view as the source lets every lookup search the activity's whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public EnterInspectionListActivity_ViewBinding(final EnterInspectionListActivity target, View source) {
        this.target = target;

        View view;
        // A "required" lookup fails at bind time if the id is absent from the source view, instead
        // of leaving a null field to fail later.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
        target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
        view7f0908cf = view;
        // The debouncing listener drops repeat taps that arrive before it re-enables clicks. The
        // select text calls the no-argument onViewClicked, while both buttons call the overload
        // that takes the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
        target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        view7f0900db = view;
        // The delete and multi buttons share one handler, so the activity must tell them apart by
        // the id of the view it is passed.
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
    }

    @Override
    public void unbind() {
        EnterInspectionListActivity target = this.target;
        // A repeated unbind throws instead of silently doing nothing, which exposes a double
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSelect = null;
        target.flEt = null;
        target.tl = null;
        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.mMangeNodata = null;
        target.cbMuti = null;
        target.btnDel = null;
        target.btnMuti = null;
        target.rlMuti = null;

        // Detaching the listeners matters because each anonymous listener captures target and
        // would otherwise keep the activity reachable through these views.
        view7f0908cf.setOnClickListener(null);
        view7f0908cf = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
    }
}
