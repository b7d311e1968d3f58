/*
 * Binds the four text views of the new-inspection form to fields on its activity. Clicks on the
 * line, product and status views go to onViewClicked along with the clicked view; the product mode
 * view is bound but not clickable. The three click views are kept so unbind can remove their
 * listeners. unbind may run once, and a second call throws.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class FirstInspectionAddActivity_ViewBinding implements Unbinder {
  private FirstInspectionAddActivity target;

  private View beltlineClickView;
  private View productNameClickView;
  private View qualifiedClickView;

  public FirstInspectionAddActivity_ViewBinding(FirstInspectionAddActivity target) {
    // Looks up ids from the window's decor view, which covers all the content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  public FirstInspectionAddActivity_ViewBinding(final FirstInspectionAddActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    beltlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity switch on its id to choose which dialog to
        // open.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onViewClicked'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    productNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductMode = Utils.findRequiredViewAsType(source, R.id.tv_product_mode, "field 'tvProductMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qualified, "field 'tvQualified' and method 'onViewClicked'");
    target.tvQualified = Utils.castView(view, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
    qualifiedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstInspectionAddActivity target = this.target;
    // A null target means unbind has already run; failing here stops the fields from being cleared
    // on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeltline = null;
    target.tvProductName = null;
    target.tvProductMode = null;
    target.tvQualified = null;

    // Removing each listener releases an anonymous listener object that holds the activity.
    beltlineClickView.setOnClickListener(null);
    beltlineClickView = null;
    productNameClickView.setOnClickListener(null);
    productNameClickView = null;
    qualifiedClickView.setOnClickListener(null);
    qualifiedClickView = null;
  }
}
