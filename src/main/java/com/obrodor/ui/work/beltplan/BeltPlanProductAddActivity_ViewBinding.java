/*
 * Finds ll and btn_ok in a BeltPlanProductAddActivity's view tree, stores them in its fields and
 * sends OK clicks to onViewClicked(), which runs add(). unbind clears the fields and the listener,
 * and throws if called again.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltPlanProductAddActivity_ViewBinding implements Unbinder {
  private BeltPlanProductAddActivity target;

  /**
   * Kept so the listener can be removed even after btnOk is nulled on the activity.
   */
  private View btnOkView;

  @UiThread
  public BeltPlanProductAddActivity_ViewBinding(BeltPlanProductAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanProductAddActivity_ViewBinding(final BeltPlanProductAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // Debounced so that a fast double tap does not start two add() posts back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeltPlanProductAddActivity target = this.target;
    // Guards against a repeated unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
