/*
 * Looks up the activity's layout views by resource id and stores them in fields of a
 * SubmitMoreInfEditActivity, so the activity can use them without its own lookups. Four of those
 * views (shift, operator, start time and end time) also get click listeners that all forward to
 * the activity's single onViewClicked method. The binding keeps the target and the four clickable
 * views until unbind, which clears every field and listener. After unbind, the binding cannot be
 * used again.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class SubmitMoreInfEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; a null target is how a second unbind
   * call is detected.
   */
  private SubmitMoreInfEditActivity target;

  /**
   * These four fields keep the views that got click listeners (tv_shift, tv_operator,
   * tv_startTime, tv_endTime, in that order), so unbind can detach the listeners after the
   * activity's fields are cleared.
   */
  private View viewRef;
  private View viewRef1;
  private View viewRef2;
  private View viewRef3;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * hierarchy; the layout must already be set, or the first required lookup throws.
   */
  public SubmitMoreInfEditActivity_ViewBinding(SubmitMoreInfEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitMoreInfEditActivity_ViewBinding(final SubmitMoreInfEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has
    // another type, and the quoted text names the field in that message; the constructor stops at
    // the first failure, leaving any later fields unset.
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.etCompletedCount = Utils.findRequiredViewAsType(source, R.id.et_completed_count, "field 'etCompletedCount'", EditText.class);
    target.etQualifiedCount = Utils.findRequiredViewAsType(source, R.id.et_qualified_count, "field 'etQualifiedCount'", EditText.class);
    target.etScrappedCount = Utils.findRequiredViewAsType(source, R.id.et_scrapped_count, "field 'etScrappedCount'", EditText.class);
    target.etWasteCount = Utils.findRequiredViewAsType(source, R.id.et_waste_count, "field 'etWasteCount'", EditText.class);
    target.etRemakeCount = Utils.findRequiredViewAsType(source, R.id.et_remake_count, "field 'etRemakeCount'", EditText.class);
    target.etReuseCount = Utils.findRequiredViewAsType(source, R.id.et_reuse_count, "field 'etReuseCount'", EditText.class);
    target.llSumitMoreCount = Utils.findRequiredViewAsType(source, R.id.ll_sumit_more_count, "field 'llSumitMoreCount'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", ClearEditText.class);
    // The lookup and the cast are separate steps so the same View can fill the typed field and
    // also receive the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    viewRef=view;
    // The debouncing listener suppresses repeated clicks in quick succession, such as a double
    // tap. All four listeners call the same onViewClicked, so that method must tell the views
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
    target.tvOperatorTitle = Utils.findRequiredViewAsType(source, R.id.tv_operator_title, "field 'tvOperatorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operator, "field 'tvOperator' and method 'onViewClicked'");
    target.tvOperator = Utils.castView(view, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    viewRef1=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlOperator = Utils.findRequiredViewAsType(source, R.id.rl_operator, "field 'rlOperator'", RelativeLayout.class);
    target.etAddNumber = Utils.findRequiredViewAsType(source, R.id.et_AddNumber, "field 'etAddNumber'", EditText.class);
    target.tvAddNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_AddNumber_title, "field 'tvAddNumberTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    viewRef2=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlStartTime = Utils.findRequiredViewAsType(source, R.id.rl_startTime, "field 'rlStartTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    viewRef3=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlEndTime = Utils.findRequiredViewAsType(source, R.id.rl_endTime, "field 'rlEndTime'", RelativeLayout.class);
    target.etBescrappedCount = Utils.findRequiredViewAsType(source, R.id.et_bescrapped_count, "field 'etBescrappedCount'", EditText.class);
    // The spinner is bound as a field only; no selection listener is attached here.
    target.spRemarkSelect= Utils.findRequiredViewAsType(source, R.id.sp_remark_select, "field 'spRemarkSelect'", Spinner.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // reaches the null check and throws instead of clearing the activity twice.
    SubmitMoreInfEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; code that runs after
    // unbind must not read these fields.
    target.rlMore = null;
    target.etCompletedCount = null;
    target.etQualifiedCount = null;
    target.etScrappedCount = null;
    target.etWasteCount = null;
    target.etRemakeCount = null;
    target.etReuseCount = null;
    target.llSumitMoreCount = null;
    target.ll = null;
    target.tvOrderRemarkName = null;
    target.etOrderRemark = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvOperatorTitle = null;
    target.tvOperator = null;
    target.rlOperator = null;
    target.etAddNumber = null;
    target.tvAddNumberTitle = null;
    target.tvStartTime = null;
    target.rlStartTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.etBescrappedCount = null;
    target.spRemarkSelect = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which still
    // hold the activity through their captured target.
    viewRef.setOnClickListener(null);
    viewRef=null;
    viewRef1.setOnClickListener(null);
    viewRef1=null;
    viewRef2.setOnClickListener(null);
    viewRef2=null;
    viewRef3.setOnClickListener(null);
    viewRef3=null;
  }
}
