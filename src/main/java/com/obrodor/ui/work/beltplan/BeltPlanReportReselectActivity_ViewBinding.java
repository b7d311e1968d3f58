/*
 * Binds the ll container, the template scroll view and the submit button of
 * BeltPlanReportReselectActivity. The button also gets a click listener that calls onViewClicked.
 * unbind nulls the three fields and removes the listener, and it can run only once.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.CustomScrollview;

public class BeltPlanReportReselectActivity_ViewBinding implements Unbinder {
  private BeltPlanReportReselectActivity target;

  /**
   * The button is also kept here so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View btnSubmitView;

  public BeltPlanReportReselectActivity_ViewBinding(BeltPlanReportReselectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanReportReselectActivity_ViewBinding(final BeltPlanReportReselectActivity target,
      View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.scrollTemplate = Utils.findRequiredViewAsType(source, R.id.scroll_template, "field 'scrollTemplate'", CustomScrollview.class);
    // The button is found once as a plain view and then cast, and the same instance gets both the
    // field and the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Uses ButterKnife's debouncing listener, which ignores further clicks for a short interval,
    // so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BeltPlanReportReselectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.scrollTemplate = null;
    target.btnSubmit = null;

    // Removing the listener drops the reference from the button back to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
