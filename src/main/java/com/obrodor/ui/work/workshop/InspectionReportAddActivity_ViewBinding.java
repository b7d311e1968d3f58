/*
 * ButterKnife binding for InspectionReportAddActivity: it finds the four form views in the source
 * view and stores them in the activity's fields. It routes clicks on the three picker views to the
 * single onViewClicked method, passing the clicked view. unbind clears the fields and listeners
 * exactly once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class InspectionReportAddActivity_ViewBinding implements Unbinder {
  private InspectionReportAddActivity target;

  private View tvBeltlineView;

  private View tvProductNameView;

  private View tvQualifiedView;

  /**
   * Looks up views under the window's decor view, so setContentView must have run first.
   */
  public InspectionReportAddActivity_ViewBinding(InspectionReportAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectionReportAddActivity_ViewBinding(final InspectionReportAddActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    tvBeltlineView = view;
    // Each listener forwards the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onViewClicked'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    tvProductNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The product model view is bound as a field only and gets no click listener.
    target.tvProductMode = Utils.findRequiredViewAsType(source, R.id.tv_product_mode, "field 'tvProductMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qualified, "field 'tvQualified' and method 'onViewClicked'");
    target.tvQualified = Utils.castView(view, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
    tvQualifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InspectionReportAddActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeltline = null;
    target.tvProductName = null;
    target.tvProductMode = null;
    target.tvQualified = null;

    // Each picker view's listener is removed so it no longer holds the activity.
    tvBeltlineView.setOnClickListener(null);
    tvBeltlineView = null;
    tvProductNameView.setOnClickListener(null);
    tvProductNameView = null;
    tvQualifiedView.setOnClickListener(null);
    tvQualifiedView = null;
  }
}
