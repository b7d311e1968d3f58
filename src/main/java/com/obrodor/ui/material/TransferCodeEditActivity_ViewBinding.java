/*
 * Connects the activity's ll and btnOk fields to views in its layout and sends btn_ok clicks to
 * onViewClicked through a debouncing listener. unbind undoes both links.
 */
package com.obrodor.ui.material;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class TransferCodeEditActivity_ViewBinding implements Unbinder {
    private TransferCodeEditActivity target;

    /**
     * Kept so unbind can detach the click listener from the same button.
     */
    private View view7f0900f9;

    public TransferCodeEditActivity_ViewBinding(TransferCodeEditActivity target) {
        // Searches from the window's decor view, so the content view must be set first, as
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public TransferCodeEditActivity_ViewBinding(final TransferCodeEditActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws at once, naming the field in the message.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        view7f0900f9 = view;
        // The debouncing listener drops a second click that arrives too quickly after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TransferCodeEditActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.btnOk = null;

        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
    }
}
