/*
 * Connects SubmitMoreChcekActivity to its layout. The constructor looks up each view by id under a
 * root view and writes it straight into the activity's package-private @BindView fields. unbind
 * later sets the same fields back to null. The activity's ButterKnife.bind(this) call leads here,
 * so it must come after setContentView.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class SubmitMoreChcekActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SubmitMoreChcekActivity target;

  public SubmitMoreChcekActivity_ViewBinding(SubmitMoreChcekActivity target) {
    // Uses the window's decor view as the lookup root, which only works after the activity's
    // content view exists.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitMoreChcekActivity_ViewBinding(SubmitMoreChcekActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present in the layout and of the stated type; the quoted
    // field name labels the failure if it is not. Adding a @BindView field to the activity needs a
    // matching line here and in unbind.
    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tv_completed_count, "field 'tvCompletedCount'", TextView.class);
    target.tvQualifiedCount = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count, "field 'tvQualifiedCount'", TextView.class);
    target.tvScrappedCount = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count, "field 'tvScrappedCount'", TextView.class);
    target.tvWasteCount = Utils.findRequiredViewAsType(source, R.id.tv_waste_count, "field 'tvWasteCount'", TextView.class);
    target.tvRemakeCount = Utils.findRequiredViewAsType(source, R.id.tv_remake_count, "field 'tvRemakeCount'", TextView.class);
    target.tvReuseCount = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count, "field 'tvReuseCount'", TextView.class);
    target.etCompletedCount = Utils.findRequiredViewAsType(source, R.id.et_completed_count, "field 'etCompletedCount'", EditText.class);
    target.etQualifiedCount = Utils.findRequiredViewAsType(source, R.id.et_qualified_count, "field 'etQualifiedCount'", EditText.class);
    target.etScrappedCount = Utils.findRequiredViewAsType(source, R.id.et_scrapped_count, "field 'etScrappedCount'", EditText.class);
    target.etWasteCount = Utils.findRequiredViewAsType(source, R.id.et_waste_count, "field 'etWasteCount'", EditText.class);
    target.etRemakeCount = Utils.findRequiredViewAsType(source, R.id.et_remake_count, "field 'etRemakeCount'", EditText.class);
    target.etReuseCount = Utils.findRequiredViewAsType(source, R.id.et_reuse_count, "field 'etReuseCount'", EditText.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
    target.etBescrappedCount = Utils.findRequiredViewAsType(source, R.id.et_bescrapped_count, "field 'etBescrappedCount'", EditText.class);
    target.llSumitMoreCount = Utils.findRequiredViewAsType(source, R.id.ll_sumit_more_count, "field 'llSumitMoreCount'", LinearLayout.class);
    target.tvBeScrappedCount = Utils.findRequiredViewAsType(source, R.id.tv_beScrapped_count, "field 'tvBeScrappedCount'", TextView.class);
    target.spRemarkSelect = Utils.findRequiredViewAsType(source, R.id.sp_remark_select, "field 'spRemarkSelect'", Spinner.class);
  }

  @Override
  public void unbind() {
    SubmitMoreChcekActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail at once instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the activity no longer holds its views
    // after unbinding.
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
    target.etBescrappedCount = null;
    target.llSumitMoreCount = null;
    target.tvBeScrappedCount = null;
    target.spRemarkSelect = null;
  }
}
