/*
 * Binds the views that BindOrderActivity declares with @BindView, routes btn2 clicks to
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each view by id and
 * fails if one is absent or has the wrong type. It keeps a reference to btn2 so that unbind can
 * remove its listener later.
 */
package com.obrodor.ui.work.scan.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class BindOrderActivity_ViewBinding implements Unbinder {
    private BindOrderActivity target;

    private View btn2View;

    public BindOrderActivity_ViewBinding(BindOrderActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BindOrderActivity_ViewBinding(final BindOrderActivity target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", SuperButton.class);
        btn2View = view;
        // Rapid repeated taps are debounced before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    }

    @Override
    public void unbind() {
        BindOrderActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.mPullToRefreshScrollView = null;
        target.btn2 = null;
        target.mMangeNodata = null;
        target.etSearch = null;
        target.tvSelect = null;
        target.flEt = null;
        target.tl = null;

        btn2View.setOnClickListener(null);
        btn2View = null;
    }
}
