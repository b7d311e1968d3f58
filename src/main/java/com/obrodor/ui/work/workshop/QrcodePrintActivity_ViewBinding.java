/*
 * Binds the QrcodePrintActivity layout by looking up each view by id into the activity's fields
 * and wiring btn1 and btn2 to its onViewClicked with debounced listeners. unbind clears the fields
 * and both listeners, and it throws if called a second time.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class QrcodePrintActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private QrcodePrintActivity target;

    /**
     * These two views are kept only so unbind can remove the click listeners attached below.
     */
    private View btn1View;
    private View btn2View;

    /**
     * Searches from the window's decor view, so setContentView must have run first;
     * QrcodePrintActivity calls ButterKnife.bind right after it.
     */
    public QrcodePrintActivity_ViewBinding(QrcodePrintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the field, when the id is missing or the view has
     * another type, so the layout must contain every id listed here.
     */
    public QrcodePrintActivity_ViewBinding(final QrcodePrintActivity target, View source) {
        this.target = target;

        View view;
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.idToolBar = Utils.findRequiredViewAsType(source, R.id.id_tool_bar, "field 'idToolBar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
        target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
        btn1View = view;
        // Both buttons route to the same onViewClicked, which switches on the view id. Debouncing
        // ignores repeat taps that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    }

    @Override
    public void unbind() {
        QrcodePrintActivity target = this.target;
        // A second call throws here rather than failing later on the listener views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tv1 = null;
        target.tvToolbarTitle = null;
        target.idToolBar = null;
        target.btn1 = null;
        target.btn2 = null;
        target.linearLayout2 = null;
        target.tv4 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tvId = null;

        // The listeners capture the activity, so they are removed to stop these views keeping it
        // reachable.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
    }
}
