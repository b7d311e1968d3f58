/*
 * Looks up NoPlanReportCheckActivity's ll container and submit button by id, and sends button
 * clicks to its onViewClicked, which starts check. unbind reverses this and may be called only
 * once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class NoPlanReportCheckActivity_ViewBinding implements Unbinder {
    private NoPlanReportCheckActivity target;

    /**
     * Kept only so unbind can remove the button's listener after the activity's fields are
     * cleared.
     */
    private View view7f090116;

    public NoPlanReportCheckActivity_ViewBinding(NoPlanReportCheckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoPlanReportCheckActivity_ViewBinding(final NoPlanReportCheckActivity target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f090116 = view;
        // Ignores a click that arrives right after another, before clicks are re-enabled on the
        // main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NoPlanReportCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.btnSubmit = null;

        view7f090116.setOnClickListener(null);
        view7f090116 = null;
    }
}
