/*
 * Binds RoleInfoDetailActivity's ll field to the view with id R.id.ll under the given root, which
 * defaults to the window's decor view, and clears that field on unbind.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class RoleInfoDetailActivity_ViewBinding implements Unbinder {
    private RoleInfoDetailActivity target;

    @UiThread
    public RoleInfoDetailActivity_ViewBinding(RoleInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoleInfoDetailActivity_ViewBinding(RoleInfoDetailActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoleInfoDetailActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
