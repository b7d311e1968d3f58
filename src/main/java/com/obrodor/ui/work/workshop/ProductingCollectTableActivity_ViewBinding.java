/*
 * Binds views from the layout of ProductingCollectTableActivity into the activity's fields and
 * routes clicks on the btn_empty_add button to target.onViewClicked through a debouncing listener.
 * unbind later clears those fields and removes the listener.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;

public class ProductingCollectTableActivity_ViewBinding implements Unbinder {
    private ProductingCollectTableActivity target;
    /**
     * Holds the raw btn_empty_add view separately from the cast field so that unbind can remove
     * its click listener after the activity's fields are nulled.
     */
    private View btnEmptyAddView;

    public ProductingCollectTableActivity_ViewBinding(ProductingCollectTableActivity target) {
        // With no source view given, the window's decor view becomes the root, so each id lookup
        // searches the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public ProductingCollectTableActivity_ViewBinding(final ProductingCollectTableActivity target, View source) {
        this.target = target;

        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
        target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
        // The view is fetched once and cast in the next step, rather than fetched with
        // findRequiredViewAsType, because the same uncast reference is kept for the listener and
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
        target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
        btnEmptyAddView = view;
        // DebouncingOnClickListener ignores a further click until the one in progress has been
        // dispatched, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductingCollectTableActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind call fails fast
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentView = null;
        target.bottomNavigationView = null;
        target.ivEmptyError = null;
        target.tvEmptyError = null;
        target.btnEmptyAdd = null;
        target.emptyView = null;

        // Detaching the listener drops the anonymous class that captured target, so the view no
        // longer holds the activity.
        btnEmptyAddView.setOnClickListener(null);
        btnEmptyAddView = null;
    }
}
