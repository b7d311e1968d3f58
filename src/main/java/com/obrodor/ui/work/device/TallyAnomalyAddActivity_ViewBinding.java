/*
 * Connects the activity's annotated fields to views in its layout and routes taps on the four
 * selector text views to onViewClicked. The two-argument constructor looks up each id under the
 * given root, fails through Utils when a view is missing, and casts it to the field's type. The
 * four tapped views are also kept here, so unbind can remove their listeners. unbind clears every
 * field that was set, and a second call throws.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class TallyAnomalyAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private TallyAnomalyAddActivity target;

  /**
   * Tapped views kept only so unbind can detach their listeners. viewa15 to viewa18 hold the
   * department, device, shift and reason views, in that order.
   */
  private View viewa15;

  private View viewa16;

  private View viewa17;

  private View viewa18;

  public TallyAnomalyAddActivity_ViewBinding(TallyAnomalyAddActivity target) {
    // Uses the whole window as the search root, so it only works once setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public TallyAnomalyAddActivity_ViewBinding(final TallyAnomalyAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dep, "field 'tvDep' and method 'onViewClicked'");
    target.tvDep = Utils.castView(view, R.id.tv_dep, "field 'tvDep'", TextView.class);
    viewa15 = view;
    // The debouncing listener ignores taps that follow too quickly, then passes the view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDep = Utils.findRequiredViewAsType(source, R.id.rl_dep, "field 'rlDep'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    viewa16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    viewa17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_anomaly_reason, "field 'tvAnomalyReason' and method 'onViewClicked'");
    target.tvAnomalyReason = Utils.castView(view, R.id.tv_anomaly_reason, "field 'tvAnomalyReason'", TextView.class);
    viewa18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAnomalyReason = Utils.findRequiredViewAsType(source, R.id.rl_anomaly_reason, "field 'rlAnomalyReason'", RelativeLayout.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TallyAnomalyAddActivity target = this.target;
    // A second call throws instead of nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDep = null;
    target.rlDep = null;
    target.tvDevice = null;
    target.rlDevice = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvAnomalyReason = null;
    target.rlAnomalyReason = null;
    target.tvRemarkName = null;
    target.etRemark = null;
    target.ll = null;

    // Removing the listeners stops the views from calling into the released activity.
    viewa15.setOnClickListener(null);
    viewa15 = null;
    viewa16.setOnClickListener(null);
    viewa16 = null;
    viewa17.setOnClickListener(null);
    viewa17 = null;
    viewa18.setOnClickListener(null);
    viewa18 = null;
  }
}
