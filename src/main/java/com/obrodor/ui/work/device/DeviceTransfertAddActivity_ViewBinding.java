/*
 * Connects DeviceTransfertAddActivity's ll and btnOk fields to views under a root view and routes
 * btn_ok clicks to onViewClicked; unbind clears those fields and the click listener.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceTransfertAddActivity_ViewBinding implements Unbinder {
    private DeviceTransfertAddActivity target;

    private View viewBtnOk;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     */
    public DeviceTransfertAddActivity_ViewBinding(DeviceTransfertAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceTransfertAddActivity_ViewBinding(final DeviceTransfertAddActivity target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        // DebouncingOnClickListener suppresses repeated taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DeviceTransfertAddActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.btnOk = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
