/*
 * Wires RoleInfoEditActivity's ll and btnSubmit fields to views under the given root, the window's
 * decor view by default, and routes submit clicks to onViewClicked through a
 * DebouncingOnClickListener. The button view is kept in its own field so unbind can detach the
 * listener after clearing the target's fields.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class RoleInfoEditActivity_ViewBinding implements Unbinder {
    private RoleInfoEditActivity target;

    private View btnSubmitView;

    @UiThread
    public RoleInfoEditActivity_ViewBinding(RoleInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoleInfoEditActivity_ViewBinding(final RoleInfoEditActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Held here because unbind nulls target.btnSubmit before it removes the listener.
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoleInfoEditActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
