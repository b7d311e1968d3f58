/*
 * Connects the activity's annotated fields to views found under a root view. Clicks on the
 * start-time, end-time and add views are routed to onViewClicked. unbind clears those fields and
 * listeners, and it can succeed only once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PlanDispatching2Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private PlanDispatching2Activity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View ivAddView;

  public PlanDispatching2Activity_ViewBinding(PlanDispatching2Activity target) {
    // Uses the activity's window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PlanDispatching2Activity_ViewBinding(final PlanDispatching2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the view is missing or has the wrong
    // type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // A debouncing listener so rapid repeated taps are collapsed before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_batch_number, "field 'etBatchNumber'", EditText.class);
    target.etStoveNumber = Utils.findRequiredViewAsType(source, R.id.et_stove_number, "field 'etStoveNumber'", EditText.class);
    target.etSendworkCount = Utils.findRequiredViewAsType(source, R.id.et_sendwork_count, "field 'etSendworkCount'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanDispatching2Activity target = this.target;
    // A second call fails because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etBatchNumber = null;
    target.etStoveNumber = null;
    target.etSendworkCount = null;
    target.tvTitle = null;
    target.ivAdd = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
