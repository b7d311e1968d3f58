/*
 * Connects InspectionReporInfActivity's annotated fields to views found by id under a root view,
 * and routes clicks on four of them to onViewClicked. The constructor assigns every field, and for
 * the clickable views it also keeps each view in a field of its own so unbind can later remove its
 * listener. unbind clears the activity's fields and those listeners only once; a second call
 * throws.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class InspectionReporInfActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private InspectionReporInfActivity target;

    /**
     * Clickable views are kept only so that unbind can detach their listeners after the activity
     * fields are cleared.
     */
    private View view7f090709;
    private View view7f09087e;
    private View view7f09087c;
    private View view7f09088b;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public InspectionReporInfActivity_ViewBinding(InspectionReporInfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InspectionReporInfActivity_ViewBinding(final InspectionReporInfActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // absent from source. A layout without tv_beltline therefore fails at bind time rather
        // than later.
        view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
        target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
        view7f090709 = view;
        // The debouncing listener filters rapid repeat clicks, then hands the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onViewClicked'");
        target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        view7f09087e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Product mode also gets a listener, although onViewClicked takes no action for its id.
        view = Utils.findRequiredView(source, R.id.tv_product_mode, "field 'tvProductMode' and method 'onViewClicked'");
        target.tvProductMode = Utils.castView(view, R.id.tv_product_mode, "field 'tvProductMode'", TextView.class);
        view7f09087c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qualified, "field 'tvQualified' and method 'onViewClicked'");
        target.tvQualified = Utils.castView(view, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
        view7f09088b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are only assigned, with no listener, so unbind does not need to keep
        // them.
        target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
        target.tvBeltlineTitle = Utils.findRequiredViewAsType(source, R.id.tv_beltline_title, "field 'tvBeltlineTitle'", TextView.class);
        target.tvProductNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_name_title, "field 'tvProductNameTitle'", TextView.class);
        target.tvQualifiedTitle = Utils.findRequiredViewAsType(source, R.id.tv_qualified_title, "field 'tvQualifiedTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be nulled first while the activity's fields are
        // still cleared through the local.
        InspectionReporInfActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBeltline = null;
        target.tvProductName = null;
        target.tvProductMode = null;
        target.tvQualified = null;
        target.tvCreateMan = null;
        target.tvCreateTime = null;
        target.llCreate = null;
        target.tvBeltlineTitle = null;
        target.tvProductNameTitle = null;
        target.tvQualifiedTitle = null;

        // The listeners capture the activity, so removing them from the retained views stops those
        // views from holding it after unbind.
        view7f090709.setOnClickListener(null);
        view7f090709 = null;
        view7f09087e.setOnClickListener(null);
        view7f09087e = null;
        view7f09087c.setOnClickListener(null);
        view7f09087c = null;
        view7f09088b.setOnClickListener(null);
        view7f09088b = null;
    }
}
