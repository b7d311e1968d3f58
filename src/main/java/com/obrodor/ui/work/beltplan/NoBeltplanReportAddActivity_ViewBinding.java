/*
 * Binds the views of NoBeltplanReportAddActivity from a root view into the activity's fields, and
 * connects the submit, previous-step and next-step buttons to its single onViewClicked handler.
 * Each click listener is debounced. The constructor does all lookups and fails if a required view
 * is absent. unbind later nulls the same fields and detaches the three listeners, so the binding
 * must not be used after that call.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.CustomScrollview;

public class NoBeltplanReportAddActivity_ViewBinding implements Unbinder {
    private NoBeltplanReportAddActivity target;

    /**
     * Keeps the submit button so unbind can detach its click listener; the two fields below do the
     * same for the previous-step and next-step buttons.
     */
    private View view7f090116;

    private View view7f0900ea;

    private View view7f0900f8;

    /**
     * Binds against the activity's window decor view, so it has to run after the content view is
     * set; otherwise the required lookups below throw.
     */
    public NoBeltplanReportAddActivity_ViewBinding(NoBeltplanReportAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoBeltplanReportAddActivity_ViewBinding(final NoBeltplanReportAddActivity target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        // The view is looked up once, then both cast into the Button field and kept for the click
        // listener, so the field and the listener share one instance.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f090116 = view;
        // Rapid repeated taps are ignored by the debouncing listener, so onViewClicked is not run
        // twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTopText1 = Utils.findRequiredViewAsType(source, R.id.tv_top_text_1, "field 'tvTopText1'", TextView.class);
        target.tvTopText2 = Utils.findRequiredViewAsType(source, R.id.tv_top_text_2, "field 'tvTopText2'", TextView.class);
        target.tvTopText3 = Utils.findRequiredViewAsType(source, R.id.tv_top_text_3, "field 'tvTopText3'", TextView.class);
        target.tvBottomText1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text_1, "field 'tvBottomText1'", TextView.class);
        target.tvBottomText2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text_2, "field 'tvBottomText2'", TextView.class);
        target.tvBottomText3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text_3, "field 'tvBottomText3'", TextView.class);
        target.scrollTemplate = Utils.findRequiredViewAsType(source, R.id.scroll_template, "field 'scrollTemplate'", CustomScrollview.class);
        view = Utils.findRequiredView(source, R.id.btn_last_step, "field 'btnLastStep' and method 'onViewClicked'");
        target.btnLastStep = Utils.castView(view, R.id.btn_last_step, "field 'btnLastStep'", Button.class);
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        view7f0900f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NoBeltplanReportAddActivity target = this.target;
        // A second call fails here because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.btnSubmit = null;
        target.tvTopText1 = null;
        target.tvTopText2 = null;
        target.tvTopText3 = null;
        target.tvBottomText1 = null;
        target.tvBottomText2 = null;
        target.tvBottomText3 = null;
        target.scrollTemplate = null;
        target.btnLastStep = null;
        target.btnNextStep = null;

        // Listeners are removed before the references are dropped, so the buttons stop holding
        // listeners that capture the activity.
        view7f090116.setOnClickListener(null);
        view7f090116 = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f0900f8.setOnClickListener(null);
        view7f0900f8 = null;
    }
}
