/*
 * Binds a FirstInspectionInfActivity to the views under a root view. The constructor looks up each
 * required view, casts it and stores it in the activity's fields. It attaches click listeners to
 * four text views, and all four call the activity's onViewClicked. Those four views are also kept
 * in this object's own fields so that unbind can detach their listeners later. unbind clears the
 * activity's fields and listeners, and it works only once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class FirstInspectionInfActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private FirstInspectionInfActivity target;

  /**
   * Holds the tv_beltline view so unbind can remove its listener. The next three fields do the
   * same for the product name, product mode and qualified views.
   */
  private View view2131232418;

  private View view2131232440;

  private View view2131232444;

  private View view2131232443;

  public FirstInspectionInfActivity_ViewBinding(FirstInspectionInfActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. A required lookup throws when its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  public FirstInspectionInfActivity_ViewBinding(final FirstInspectionInfActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the error message when the view cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    view2131232418 = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share this one handler, so the activity must tell them apart by
        // the clicked view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onViewClicked'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    view2131232440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_mode, "field 'tvProductMode' and method 'onViewClicked'");
    target.tvProductMode = Utils.castView(view, R.id.tv_product_mode, "field 'tvProductMode'", TextView.class);
    view2131232444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qualified, "field 'tvQualified' and method 'onViewClicked'");
    target.tvQualified = Utils.castView(view, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
    view2131232443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only stored, with no listeners, so unbind just nulls them and this object
    // keeps no reference to them.
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.tvCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_check_man, "field 'tvCheckMan'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.rlCheckTime = Utils.findRequiredViewAsType(source, R.id.rl_check_time, "field 'rlCheckTime'", RelativeLayout.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvBeltlineTitle = Utils.findRequiredViewAsType(source, R.id.tv_beltline_title, "field 'tvBeltlineTitle'", TextView.class);
    target.tvProductNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_name_title, "field 'tvProductNameTitle'", TextView.class);
    target.tvQualifiedTitle = Utils.findRequiredViewAsType(source, R.id.tv_qualified_title, "field 'tvQualifiedTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstInspectionInfActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the instance counts as unbound from this point on.
    this.target = null;

    target.tvBeltline = null;
    target.tvProductName = null;
    target.tvProductMode = null;
    target.tvQualified = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.llCreate = null;
    target.tvCheckMan = null;
    target.rlCheck = null;
    target.tvCheckTime = null;
    target.rlCheckTime = null;
    target.llCheck = null;
    target.tvBeltlineTitle = null;
    target.tvProductNameTitle = null;
    target.tvQualifiedTitle = null;

    // The anonymous listeners hold the activity, so they are detached to stop the views from
    // keeping a dead activity alive.
    view2131232418.setOnClickListener(null);
    view2131232418 = null;
    view2131232440.setOnClickListener(null);
    view2131232440 = null;
    view2131232444.setOnClickListener(null);
    view2131232444 = null;
    view2131232443.setOnClickListener(null);
    view2131232443 = null;
  }
}
