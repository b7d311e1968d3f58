/*
 * Binds twelve TallyAddActivity view fields by resource id and sends clicks on tvDevice, tvShift,
 * tvDep and tvTime to onViewClicked(View), passing the clicked view so the handler can tell them
 * apart. The RelativeLayout bound next to each of them gets no listener, so only the TextView is
 * clickable through this binding. unbind nulls the fields, then detaches the four listeners, and
 * throws if called again.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.MyListView;

public class TallyAddActivity_ViewBinding implements Unbinder {
  private TallyAddActivity target;

  /**
   * The four clickable views, kept so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View tvDeviceViewRef;
  private View tvShiftViewRef;
  private View tvDepViewRef;
  private View tvTimeViewRef;

  public TallyAddActivity_ViewBinding(TallyAddActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TallyAddActivity_ViewBinding(final TallyAddActivity target, View source) {
    this.target = target;

    View view;
    // The first lookup is tv_device, so a layout without it fails before any field is set. A later
    // failure leaves the earlier fields assigned.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    tvDeviceViewRef = view;
    // Each listener passes v, so onViewClicked receives the TextView itself and can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    tvShiftViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", MyListView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
    target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
    tvDepViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDep = Utils.findRequiredViewAsType(source, R.id.rl_dep, "field 'rlDep'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TallyAddActivity target = this.target;
    // target is nulled before any field, so a second unbind throws here rather than failing on the
    // cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.rlDevice = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvRemarkName = null;
    target.etRemark = null;
    target.lvResult = null;
    target.ll = null;
    target.tvDep = null;
    target.rlDep = null;
    target.tvTime = null;
    target.rlTime = null;

    // Detaching each listener frees the anonymous class that captured the activity. The reference
    // is dropped after that.
    tvDeviceViewRef.setOnClickListener(null);
    tvDeviceViewRef = null;
    tvShiftViewRef.setOnClickListener(null);
    tvShiftViewRef = null;
    tvDepViewRef.setOnClickListener(null);
    tvDepViewRef = null;
    tvTimeViewRef.setOnClickListener(null);
    tvTimeViewRef = null;
  }
}
