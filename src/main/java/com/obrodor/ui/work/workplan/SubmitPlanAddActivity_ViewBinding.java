/*
 * Binds SubmitPlanAddActivity's annotated fields to views in its layout and routes clicks on the
 * department, beltline and day views to onViewClicked. The constructor looks up each ID under the
 * root view and throws if one is missing or has the wrong type, so it must run after
 * setContentView. unbind() reverses the binding by nulling the fields and removing the three click
 * listeners, and it may be called only once.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class SubmitPlanAddActivity_ViewBinding implements Unbinder {
  private SubmitPlanAddActivity target;

  /**
   * These are kept so unbind can remove the click listeners from the exact views that received
   * them.
   */
  private View viewTvDep;
  private View viewTvBeltlineChild;
  private View viewTvDay;

  public SubmitPlanAddActivity_ViewBinding(SubmitPlanAddActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitPlanAddActivity_ViewBinding(final SubmitPlanAddActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, and the message names both for
    // the error raised if the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
    target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
    viewTvDep = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which looks up and casts the view
    // in one step.
    target.rlDep = Utils.findRequiredViewAsType(source, R.id.rl_dep, "field 'rlDep'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_beltline_child, "field 'tvBeltlineChild' and method 'onViewClicked'");
    target.tvBeltlineChild = Utils.castView(view, R.id.tv_beltline_child, "field 'tvBeltlineChild'", TextView.class);
    viewTvBeltlineChild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPlanoutput = Utils.findRequiredViewAsType(source, R.id.tv_planoutput, "field 'tvPlanoutput'", TextView.class);
    target.etCompletedCount = Utils.findRequiredViewAsType(source, R.id.et_completed_count, "field 'etCompletedCount'", ClearEditText.class);
    target.etQualifiedCount = Utils.findRequiredViewAsType(source, R.id.et_qualified_count, "field 'etQualifiedCount'", ClearEditText.class);
    target.etWasteCount = Utils.findRequiredViewAsType(source, R.id.et_waste_count, "field 'etWasteCount'", ClearEditText.class);
    target.etScrappedCount = Utils.findRequiredViewAsType(source, R.id.et_scrapped_count, "field 'etScrappedCount'", ClearEditText.class);
    target.etRemakeCount = Utils.findRequiredViewAsType(source, R.id.et_remake_count, "field 'etRemakeCount'", ClearEditText.class);
    target.etReuseCount = Utils.findRequiredViewAsType(source, R.id.et_reuse_count, "field 'etReuseCount'", ClearEditText.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubmitPlanAddActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDep = null;
    target.rlDep = null;
    target.tvBeltlineChild = null;
    target.tvDay = null;
    target.tvPlanoutput = null;
    target.etCompletedCount = null;
    target.etQualifiedCount = null;
    target.etWasteCount = null;
    target.etScrappedCount = null;
    target.etRemakeCount = null;
    target.etReuseCount = null;
    target.tvOrderRemarkName = null;
    target.etOrderRemark = null;
    target.ll = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewTvDep.setOnClickListener(null);
    viewTvDep = null;
    viewTvBeltlineChild.setOnClickListener(null);
    viewTvBeltlineChild = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
  }
}
