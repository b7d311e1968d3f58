/*
 * Binds PlanDispatchingActivity's start and end time texts, three EditTexts and a RecyclerView to
 * its fields. Only the two time texts get listeners, and both send their clicks to
 * onViewClicked(View). unbind() nulls all six fields, then removes both listeners, and throws if
 * called twice.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PlanDispatchingActivity_ViewBinding implements Unbinder {
  private PlanDispatchingActivity target;

  /**
   * Saved so unbind() can remove this listener after the target's tvStartTime field is nulled.
   */
  private View tvStartTimeClickView;

  private View tvEndTimeClickView;

  public PlanDispatchingActivity_ViewBinding(PlanDispatchingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanDispatchingActivity_ViewBinding(final PlanDispatchingActivity target, View source) {
    this.target = target;

    View view;
    // The time texts are the only clickable views, so onViewClicked receives either
    // R.id.tv_start_time or R.id.tv_end_time from this binding.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeClickView = view;
    // Debouncing drops a second click that arrives before the first is handled, so a quick double
    // tap on a time text runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input views and lv are bound without listeners. If any of their ids is missing, the
    // constructor throws after both time listeners are already set.
    target.etSendworkCount = Utils.findRequiredViewAsType(source, R.id.et_sendwork_count, "field 'etSendworkCount'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.etStoveNumber = Utils.findRequiredViewAsType(source, R.id.et_stove_number, "field 'etStoveNumber'", EditText.class);
    target.etBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_batch_number, "field 'etBatchNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    PlanDispatchingActivity target = this.target;
    // target is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etSendworkCount = null;
    target.lv = null;
    target.etStoveNumber = null;
    target.etBatchNumber = null;

    tvStartTimeClickView.setOnClickListener(null);
    tvStartTimeClickView = null;
    tvEndTimeClickView.setOnClickListener(null);
    tvEndTimeClickView = null;
  }
}
