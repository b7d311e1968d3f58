/*
 * Connects the multi-field report screen's layout to its fields using ButterKnife's Utils lookups.
 * Five views (shift, operator, start-time row, end-time row and btn1) get debounced listeners that
 * all call the same onViewClicked, which has to tell them apart by view id. unbind clears every
 * field and removes those five listeners.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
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

public class SubmitMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call to unbind then throws.
   */
  private SubmitMoreActivity target;

  /**
   * One saved reference for each clickable view, kept so that unbind can detach its listener.
   */
  private View tvShiftView;
  private View tvOperatorView;
  private View rlTimeStartView;
  private View rlTimeEndView;
  private View btn1View;

  /**
   * Searches from the window's decor view, so the layout must already be set when this constructor
   * runs.
   */
  public SubmitMoreActivity_ViewBinding(SubmitMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitMoreActivity_ViewBinding(final SubmitMoreActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or the wrong view type throws at this point, naming the field in the message.
    target.tvSendworkCode = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_code, "field 'tvSendworkCode'", TextView.class);
    target.rlOrderCode = Utils.findRequiredViewAsType(source, R.id.rl_order_code, "field 'rlOrderCode'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvBeltlineChild = Utils.findRequiredViewAsType(source, R.id.tv_beltline_child, "field 'tvBeltlineChild'", TextView.class);
    // The count inputs from here on are bound as ClearEditText, so the layout must declare that
    // widget type for each of these ids.
    target.etCompletedCount = Utils.findRequiredViewAsType(source, R.id.et_completed_count, "field 'etCompletedCount'", ClearEditText.class);
    target.etQualifiedCount = Utils.findRequiredViewAsType(source, R.id.et_qualified_count, "field 'etQualifiedCount'", ClearEditText.class);
    target.etWasteCount = Utils.findRequiredViewAsType(source, R.id.et_waste_count, "field 'etWasteCount'", ClearEditText.class);
    target.etScrappedCount = Utils.findRequiredViewAsType(source, R.id.et_scrapped_count, "field 'etScrappedCount'", ClearEditText.class);
    target.etRemakeCount = Utils.findRequiredViewAsType(source, R.id.et_remake_count, "field 'etRemakeCount'", ClearEditText.class);
    target.etReuseCount = Utils.findRequiredViewAsType(source, R.id.et_reuse_count, "field 'etReuseCount'", ClearEditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    // etOrderRemark is bound as a plain EditText here, unlike the ClearEditText of the same id on
    // the edit screen.
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
    // Shift label: bound for both its field and its click handler, which is why the lookup and the
    // cast are split.
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    tvShiftView = view;
    // The debouncing listener drops a rapid repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
    // Operator label: this follows the same click pattern as the shift label above.
    view = Utils.findRequiredView(source, R.id.tv_operator, "field 'tvOperator' and method 'onViewClicked'");
    target.tvOperator = Utils.castView(view, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    tvOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOperator = Utils.findRequiredViewAsType(source, R.id.rl_operator, "field 'rlOperator'", RelativeLayout.class);
    target.tvGather = Utils.findRequiredViewAsType(source, R.id.tv_gather, "field 'tvGather'", TextView.class);
    target.etAddNumber = Utils.findRequiredViewAsType(source, R.id.et_add_number, "field 'etAddNumber'", ClearEditText.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    // The whole start-time row is clickable, not only its text view. The same holds for the
    // end-time row below.
    view = Utils.findRequiredView(source, R.id.rl_time_start, "field 'rlTimeStart' and method 'onViewClicked'");
    target.rlTimeStart = Utils.castView(view, R.id.rl_time_start, "field 'rlTimeStart'", RelativeLayout.class);
    rlTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_time_end, "field 'rlTimeEnd' and method 'onViewClicked'");
    target.rlTimeEnd = Utils.castView(view, R.id.rl_time_end, "field 'rlTimeEnd'", RelativeLayout.class);
    rlTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBescrappedCount = Utils.findRequiredViewAsType(source, R.id.et_bescrapped_count, "field 'etBescrappedCount'", ClearEditText.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    // btn1 is the fifth and last clickable view that shares onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // Spinner bound with no listener here; any selection handling must be set on it elsewhere.
    target.spRemarkSelect = Utils.findRequiredViewAsType(source, R.id.sp_remark_select, "field 'spRemarkSelect'", Spinner.class);
  }

  @Override
  public void unbind() {
    SubmitMoreActivity target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendworkCode = null;
    target.rlOrderCode = null;
    target.tvProductName = null;
    target.tvOrderName = null;
    target.tvBeltlineChild = null;
    target.etCompletedCount = null;
    target.etQualifiedCount = null;
    target.etWasteCount = null;
    target.etScrappedCount = null;
    target.etRemakeCount = null;
    target.etReuseCount = null;
    target.ll = null;
    target.tvOrderRemarkName = null;
    target.etOrderRemark = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvOperator = null;
    target.rlOperator = null;
    target.tvGather = null;
    target.etAddNumber = null;
    target.tvTimeStart = null;
    target.rlTimeStart = null;
    target.tvTimeEnd = null;
    target.rlTimeEnd = null;
    target.etBescrappedCount = null;
    target.tvAlert = null;
    target.btn1 = null;
    target.llBtn = null;
    target.spRemarkSelect = null;

    // Each clickable view loses its listener before its reference is dropped, so none of them
    // keeps the activity reachable.
    tvShiftView.setOnClickListener(null);
    tvShiftView = null;
    tvOperatorView.setOnClickListener(null);
    tvOperatorView = null;
    rlTimeStartView.setOnClickListener(null);
    rlTimeStartView = null;
    rlTimeEndView.setOnClickListener(null);
    rlTimeEndView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
