/*
 * Connects DeviceAddActivity to its layout. The constructor finds ll and btn_submit in the given
 * root view, which is the window's decor view by default, and routes submit clicks through a
 * DebouncingOnClickListener to onViewClicked. unbind clears those fields and the listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceAddActivity_ViewBinding implements Unbinder {
    private DeviceAddActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View btnSubmitView;

    public DeviceAddActivity_ViewBinding(DeviceAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAddActivity_ViewBinding(final DeviceAddActivity target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // Required lookup; the description string names the field and method reported if the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail the null check above.
        this.target = null;

        target.ll = null;
        target.btnSubmit = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
