/*
 * Fills the activity's ll field from the R.id.ll view in the given source and nulls it again on
 * unbind. The one-argument constructor uses the window's decor view as the source.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CenterTableInfActivity_ViewBinding implements Unbinder {
    private CenterTableInfActivity target;

    public CenterTableInfActivity_ViewBinding(CenterTableInfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CenterTableInfActivity_ViewBinding(CenterTableInfActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CenterTableInfActivity target = this.target;
        // A second unbind throws, because target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
