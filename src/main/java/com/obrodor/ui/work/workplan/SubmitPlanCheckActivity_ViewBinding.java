/*
 * Binds SubmitPlanCheckActivity's fourteen annotated fields to views found under a root view,
 * throwing if any ID is missing or has another type. No click listeners are attached, so unbind()
 * only nulls the fields and clears its target, and it throws if called twice.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class SubmitPlanCheckActivity_ViewBinding implements Unbinder {
  private SubmitPlanCheckActivity target;

  public SubmitPlanCheckActivity_ViewBinding(SubmitPlanCheckActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitPlanCheckActivity_ViewBinding(SubmitPlanCheckActivity target, View source) {
    this.target = target;

    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_count, "field 'tvCompletedCount'", TextView.class);
    target.tvQualifiedCount = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count, "field 'tvQualifiedCount'", TextView.class);
    target.tvScrappedCount = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count, "field 'tvScrappedCount'", TextView.class);
    target.tvWasteCount = Utils.findRequiredViewAsType(source, R.id.tv_waste_count, "field 'tvWasteCount'", TextView.class);
    target.tvRemakeCount = Utils.findRequiredViewAsType(source, R.id.tv_remake_count, "field 'tvRemakeCount'", TextView.class);
    target.tvReuseCount = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count, "field 'tvReuseCount'", TextView.class);
    // These IDs are cast to EditText to match this activity's field types, while the add screen's
    // binding casts its same-named IDs to ClearEditText.
    target.etCompletedCount = Utils.findRequiredViewAsType(source, R.id.et_completed_count, "field 'etCompletedCount'", EditText.class);
    target.etQualifiedCount = Utils.findRequiredViewAsType(source, R.id.et_qualified_count, "field 'etQualifiedCount'", EditText.class);
    target.etScrappedCount = Utils.findRequiredViewAsType(source, R.id.et_scrapped_count, "field 'etScrappedCount'", EditText.class);
    target.etWasteCount = Utils.findRequiredViewAsType(source, R.id.et_waste_count, "field 'etWasteCount'", EditText.class);
    target.etRemakeCount = Utils.findRequiredViewAsType(source, R.id.et_remake_count, "field 'etRemakeCount'", EditText.class);
    target.etReuseCount = Utils.findRequiredViewAsType(source, R.id.et_reuse_count, "field 'etReuseCount'", EditText.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    SubmitPlanCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat call hits the exception above.
    this.target = null;

    target.tvCompletedCount = null;
    target.tvQualifiedCount = null;
    target.tvScrappedCount = null;
    target.tvWasteCount = null;
    target.tvRemakeCount = null;
    target.tvReuseCount = null;
    target.etCompletedCount = null;
    target.etQualifiedCount = null;
    target.etScrappedCount = null;
    target.etWasteCount = null;
    target.etRemakeCount = null;
    target.etReuseCount = null;
    target.tvOrderRemarkName = null;
    target.etOrderRemark = null;
  }
}
