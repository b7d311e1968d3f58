/*
 * Connects each view field of SubmitPlanEditActivity to its view in the layout and releases them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one takes any root view. Each id lookup writes the cast view straight into the
 * activity's package-visible fields, which is why those fields cannot be private. unbind first
 * clears the stored target and then nulls every field, so the activity no longer holds the views.
 * The cleared target also guards against a second unbind.
 */
package com.obrodor.ui.work.workplan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class SubmitPlanEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect that it already
   * ran.
   */
  private SubmitPlanEditActivity target;

  /**
   * Used when binding an activity without an explicit root: the decor view spans the whole window,
   * so every id in the content layout is reachable from it.
   */
  public SubmitPlanEditActivity_ViewBinding(SubmitPlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout passed in must contain all these ids with views of the
   * stated types, or binding fails at that field.
   */
  public SubmitPlanEditActivity_ViewBinding(SubmitPlanEditActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the failure message, to say which field could not be
    // bound.
    target.tvCompletedCount4 = Utils.findRequiredViewAsType(source, R.id.tv_completed_count4, "field 'tvCompletedCount4'", TextView.class);
    target.tvQualifiedCount4 = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count4, "field 'tvQualifiedCount4'", TextView.class);
    target.tvScrappedCount4 = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count4, "field 'tvScrappedCount4'", TextView.class);
    target.tvWasteCount4 = Utils.findRequiredViewAsType(source, R.id.tv_waste_count4, "field 'tvWasteCount4'", TextView.class);
    target.tvReuseCount4 = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count4, "field 'tvReuseCount4'", TextView.class);
    target.tvRemakeCount4 = Utils.findRequiredViewAsType(source, R.id.tv_remake_count4, "field 'tvRemakeCount4'", TextView.class);
    target.rlProgress4 = Utils.findRequiredViewAsType(source, R.id.rl_progress4, "field 'rlProgress4'", RelativeLayout.class);
    target.tvCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_check_man, "field 'tvCheckMan'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.rlCheckTime = Utils.findRequiredViewAsType(source, R.id.rl_check_time, "field 'rlCheckTime'", RelativeLayout.class);
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'llAudit'", LinearLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.tvCompletedCount3 = Utils.findRequiredViewAsType(source, R.id.tv_completed_count3, "field 'tvCompletedCount3'", TextView.class);
    target.tvQualifiedCount3 = Utils.findRequiredViewAsType(source, R.id.tv_qualified_count3, "field 'tvQualifiedCount3'", TextView.class);
    target.tvScrappedCount3 = Utils.findRequiredViewAsType(source, R.id.tv_scrapped_count3, "field 'tvScrappedCount3'", TextView.class);
    target.tvWasteCount3 = Utils.findRequiredViewAsType(source, R.id.tv_waste_count3, "field 'tvWasteCount3'", TextView.class);
    target.tvReuseCount3 = Utils.findRequiredViewAsType(source, R.id.tv_reuse_count3, "field 'tvReuseCount3'", TextView.class);
    target.tvRemakeCount3 = Utils.findRequiredViewAsType(source, R.id.tv_remake_count3, "field 'tvRemakeCount3'", TextView.class);
    target.rlProgress3 = Utils.findRequiredViewAsType(source, R.id.rl_progress3, "field 'rlProgress3'", RelativeLayout.class);
    // These six edit fields are bound as EditText, so the layout views must be EditText or a
    // subclass.
    target.etCompletedCount = Utils.findRequiredViewAsType(source, R.id.et_completed_count, "field 'etCompletedCount'", EditText.class);
    target.etQualifiedCount = Utils.findRequiredViewAsType(source, R.id.et_qualified_count, "field 'etQualifiedCount'", EditText.class);
    target.etScrappedCount = Utils.findRequiredViewAsType(source, R.id.et_scrapped_count, "field 'etScrappedCount'", EditText.class);
    target.etWasteCount = Utils.findRequiredViewAsType(source, R.id.et_waste_count, "field 'etWasteCount'", EditText.class);
    target.etRemakeCount = Utils.findRequiredViewAsType(source, R.id.et_remake_count, "field 'etRemakeCount'", EditText.class);
    target.etReuseCount = Utils.findRequiredViewAsType(source, R.id.et_reuse_count, "field 'etReuseCount'", EditText.class);
    target.llSumitMoreCount = Utils.findRequiredViewAsType(source, R.id.ll_sumit_more_count, "field 'llSumitMoreCount'", LinearLayout.class);
    // The id "ll" must exist in the layout, since the activity places its photo strip inside this
    // view.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    // The remark is bound as ClearEditText, so a plain EditText at this id would fail the type
    // check.
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", ClearEditText.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
    target.tvBeltline = Utils.findRequiredViewAsType(source, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvBeltlinePlanoutput = Utils.findRequiredViewAsType(source, R.id.tv_beltline_planoutput, "field 'tvBeltlinePlanoutput'", TextView.class);
    target.llMore1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'llMore1'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvEditMan = Utils.findRequiredViewAsType(source, R.id.tv_edit_man, "field 'tvEditMan'", TextView.class);
    target.tvEditTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'tvEditTime'", TextView.class);
    // After this last assignment every @BindView field in the activity is non-null, which initView
    // relies on.
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  /**
   * Call at most once per binding; a second call throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    SubmitPlanEditActivity target = this.target;
    // A null target means unbind already ran, so the second call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even this binding object stops referencing the
    // activity.
    this.target = null;

    // Nulling the fields lets the views be released along with the layout; any activity code
    // reading these fields afterwards gets null.
    target.tvCompletedCount4 = null;
    target.tvQualifiedCount4 = null;
    target.tvScrappedCount4 = null;
    target.tvWasteCount4 = null;
    target.tvReuseCount4 = null;
    target.tvRemakeCount4 = null;
    target.rlProgress4 = null;
    target.tvCheckMan = null;
    target.rlCheck = null;
    target.tvCheckTime = null;
    target.rlCheckTime = null;
    target.llAudit = null;
    target.rlMore = null;
    target.tvCompletedCount3 = null;
    target.tvQualifiedCount3 = null;
    target.tvScrappedCount3 = null;
    target.tvWasteCount3 = null;
    target.tvReuseCount3 = null;
    target.tvRemakeCount3 = null;
    target.rlProgress3 = null;
    target.etCompletedCount = null;
    target.etQualifiedCount = null;
    target.etScrappedCount = null;
    target.etWasteCount = null;
    target.etRemakeCount = null;
    target.etReuseCount = null;
    target.llSumitMoreCount = null;
    // The photo strip's parent is released too; the Camera object the activity built on it is not
    // touched here.
    target.ll = null;
    target.tvOrderRemarkName = null;
    target.etOrderRemark = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.llCreate = null;
    target.tvDep = null;
    target.tvBeltline = null;
    target.tvDay = null;
    target.tvBeltlinePlanoutput = null;
    target.llMore1 = null;
    target.ll1 = null;
    target.tvEditMan = null;
    target.tvEditTime = null;
    // This is the last of the fields bound in the constructor, so the two lists must be kept
    // matching whenever a bound view is added or removed.
    target.llCheck = null;
  }
}
