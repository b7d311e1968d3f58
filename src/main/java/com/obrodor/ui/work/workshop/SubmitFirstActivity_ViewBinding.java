/*
 * Binds the views of a SubmitFirstActivity layout to that activity's fields, routes clicks on the
 * shift and operator views to its onViewClicked method, and undoes both in unbind. The constructor
 * looks up every id under one root view and keeps the two clickable views so their listeners can
 * be detached later. unbind may run only once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class SubmitFirstActivity_ViewBinding implements Unbinder {
  private SubmitFirstActivity target;

  /**
   * Kept separately because unbind nulls the target's tvShift field before it removes this view's
   * listener.
   */
  private View tvShiftView;

  private View tvOperatorView;

  public SubmitFirstActivity_ViewBinding(SubmitFirstActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitFirstActivity_ViewBinding(final SubmitFirstActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class, so a
    // layout mismatch fails at bind time.
    target.tvSendworkCode = Utils.findRequiredViewAsType(source, R.id.tv_sendwork_code, "field 'tvSendworkCode'", TextView.class);
    target.rlOrderCode = Utils.findRequiredViewAsType(source, R.id.rl_order_code, "field 'rlOrderCode'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvBeltlineChild = Utils.findRequiredViewAsType(source, R.id.tv_beltline_child, "field 'tvBeltlineChild'", TextView.class);
    target.tvQualified = Utils.findRequiredViewAsType(source, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", Switch.class);
    target.tvOrderRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_name, "field 'tvOrderRemarkName'", TextView.class);
    target.etOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'etOrderRemark'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing view cites
    // both.
    View view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    tvShiftView = view;
    // Butter Knife's debouncing listener suppresses a rapid repeat click, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share this handler, so onViewClicked must tell them apart by the passed
        // view's id.
        target.onViewClicked(p0);
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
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
    target.etAddNumber = Utils.findRequiredViewAsType(source, R.id.et_add_number, "field 'etAddNumber'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    SubmitFirstActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendworkCode = null;
    target.rlOrderCode = null;
    target.tvProductName = null;
    target.tvOrderName = null;
    target.tvBeltlineChild = null;
    target.tvQualified = null;
    target.sw = null;
    target.tvOrderRemarkName = null;
    target.etOrderRemark = null;
    target.ll = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvOperator = null;
    target.rlOperator = null;
    target.etAddNumber = null;

    // Clearing the listeners drops their references to the target activity held by the anonymous
    // listener objects.
    tvShiftView.setOnClickListener(null);
    tvShiftView = null;
    tvOperatorView.setOnClickListener(null);
    tvOperatorView = null;
  }
}
