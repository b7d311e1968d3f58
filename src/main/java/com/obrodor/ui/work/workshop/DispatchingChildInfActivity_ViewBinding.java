/*
 * Binds the activity's lv field to the RecyclerView with id lv, found in a given view or by
 * default in the window's decor view, and clears it again on unbind.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DispatchingChildInfActivity_ViewBinding implements Unbinder {
    private DispatchingChildInfActivity target;

    public DispatchingChildInfActivity_ViewBinding(DispatchingChildInfActivity target) {
        // The one-argument form searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public DispatchingChildInfActivity_ViewBinding(DispatchingChildInfActivity target, View source) {
        this.target = target;

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DispatchingChildInfActivity target = this.target;
        // unbind works once; after target is cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
    }
}
