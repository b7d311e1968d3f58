/*
 * Looks up the container layout and submit button of MultiPkgActivity under a root view and stores
 * them in its fields. It attaches a debouncing click listener that calls onViewClicked when the
 * button is tapped. unbind clears both fields and detaches the listener.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class MultiPkgActivity_ViewBinding implements Unbinder {
  private MultiPkgActivity target;

  /**
   * Holds the submit button view so unbind can remove its click listener.
   */
  private View view7f0a00b2;

  public MultiPkgActivity_ViewBinding(MultiPkgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiPkgActivity_ViewBinding(final MultiPkgActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0a00b2 = view;
    // The listener calls the no-argument onViewClicked, which runs update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MultiPkgActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    view7f0a00b2.setOnClickListener(null);
    view7f0a00b2 = null;
  }
}
