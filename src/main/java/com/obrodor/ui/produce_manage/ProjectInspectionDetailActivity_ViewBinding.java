/*
 * Connects ProjectInspectionDetailActivity's ll field to the R.id.ll view, searching the window's
 * decor view when only the activity is given. Unbind sets the field and target to null, and a
 * second unbind throws IllegalStateException.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ProjectInspectionDetailActivity_ViewBinding implements Unbinder {
    private ProjectInspectionDetailActivity target;

    public ProjectInspectionDetailActivity_ViewBinding(ProjectInspectionDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProjectInspectionDetailActivity_ViewBinding(ProjectInspectionDetailActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProjectInspectionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
