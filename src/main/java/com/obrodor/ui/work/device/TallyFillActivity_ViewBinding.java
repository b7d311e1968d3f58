/*
 * Binds the activity's ll field to the LinearLayout with id ll and clears it again on unbind. The
 * one-argument constructor searches the window's decor view, and a second unbind throws.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class TallyFillActivity_ViewBinding implements Unbinder {
    private TallyFillActivity target;

    public TallyFillActivity_ViewBinding(TallyFillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TallyFillActivity_ViewBinding(TallyFillActivity target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TallyFillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
    }
}
