/*
 * ButterKnife view binding for the repair-add screen. The constructor looks up each required view
 * in source, casts it, and stores it into the activity's fields. The device and problem text views
 * also get debounced click listeners that forward to onViewClicked. unbind clears those fields and
 * listeners, and it can run only once per binding.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DeviceRepairAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a second call as an error.
   */
  private DeviceRepairAddActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View tvDeviceClick;

  private View tvProblemClick;

  public DeviceRepairAddActivity_ViewBinding(DeviceRepairAddActivity target) {
    // Binding against the window's decor view lets the lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceRepairAddActivity_ViewBinding(final DeviceRepairAddActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the layout lacks the id, and the quoted field and method names appear
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    tvDeviceClick = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvProblem' and method 'onViewClicked'");
    target.tvProblem = Utils.castView(view, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    tvProblemClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlProblem = Utils.findRequiredViewAsType(source, R.id.rl_problem, "field 'rlProblem'", RelativeLayout.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvProblemDetail = Utils.findRequiredViewAsType(source, R.id.tv_problem_detail, "field 'tvProblemDetail'", TextView.class);
    target.etProblemDetail = Utils.findRequiredViewAsType(source, R.id.et_problem_detail, "field 'etProblemDetail'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceRepairAddActivity target = this.target;
    // A second unbind call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.rlDevice = null;
    target.tvProblem = null;
    target.rlProblem = null;
    target.tvRemarkName = null;
    target.etRemark = null;
    target.tvProblemDetail = null;
    target.etProblemDetail = null;
    target.ll = null;
    target.tvItemName = null;
    target.rlItem = null;
    target.rvItem = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // callbacks.
    tvDeviceClick.setOnClickListener(null);
    tvDeviceClick = null;
    tvProblemClick.setOnClickListener(null);
    tvProblemClick = null;
  }
}
