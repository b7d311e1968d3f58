/*
 * Finds the RecyclerView with id lv in the activity's window, or in a given view, and stores it in
 * the activity's lv field; unbind clears that field again.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DispatchingChildChildInfActivity_ViewBinding implements Unbinder {
    private DispatchingChildChildInfActivity target;

    public DispatchingChildChildInfActivity_ViewBinding(DispatchingChildChildInfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DispatchingChildChildInfActivity_ViewBinding(DispatchingChildChildInfActivity target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DispatchingChildChildInfActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
    }
}
