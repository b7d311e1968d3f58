/*
 * Wires the activity's ll and btnOk fields to views from the given source and routes btnOk clicks
 * to onViewClicked through a debouncing listener. unbind reverses this once by clearing the fields
 * and the click listener.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceTransfertEditActivity_ViewBinding implements Unbinder {
    private DeviceTransfertEditActivity target;

    private View btnOkView;

    public DeviceTransfertEditActivity_ViewBinding(DeviceTransfertEditActivity target) {
        // Uses the window's decor view as the source, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceTransfertEditActivity_ViewBinding(final DeviceTransfertEditActivity target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceTransfertEditActivity target = this.target;
        // Unbinding a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.btnOk = null;

        // The kept reference lets the click listener be removed after the activity's field is
        // cleared.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
