/*
 * Wires a NoplanReportEditActivity to its layout: it finds the ll container and the submit button,
 * stores them in the activity's fields, and sends debounced button clicks to the activity's
 * onViewClicked. unbind undoes all of this and works only once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class NoplanReportEditActivity_ViewBinding implements Unbinder {
  private NoplanReportEditActivity target;

  /**
   * Holds on to the button so unbind can remove its click listener after the activity's fields are
   * cleared.
   */
  private View view7f090116;

  @UiThread
  public NoplanReportEditActivity_ViewBinding(NoplanReportEditActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoplanReportEditActivity_ViewBinding(final NoplanReportEditActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f090116 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoplanReportEditActivity target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
  }
}
