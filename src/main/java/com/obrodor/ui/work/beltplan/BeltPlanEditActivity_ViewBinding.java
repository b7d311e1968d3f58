/*
 * Binds BeltPlanEditActivity's container, scroll view and OK button, and routes OK clicks to the
 * no-argument onViewClicked; unbind undoes each assignment. Views are taken from the window's
 * decor view unless a source view is given, so the layout must be set before binding.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltPlanEditActivity_ViewBinding implements Unbinder {
  private BeltPlanEditActivity target;

  /**
   * Held so unbind can remove the OK listener after btnOk has been nulled.
   */
  private View btnOkView;

  @UiThread
  public BeltPlanEditActivity_ViewBinding(BeltPlanEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanEditActivity_ViewBinding(final BeltPlanEditActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // A single lookup serves both the field and the click handler, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeltPlanEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;
    target.sv = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
