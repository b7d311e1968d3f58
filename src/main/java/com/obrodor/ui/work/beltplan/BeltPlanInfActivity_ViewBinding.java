/*
 * Wires BeltPlanInfActivity's container, its CustomScrollview and the OK button into the activity
 * and forwards OK clicks to onViewClicked(). unbind reverses each assignment and may be called
 * only once.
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
import com.obrodor.widget.CustomScrollview;

public class BeltPlanInfActivity_ViewBinding implements Unbinder {
  private BeltPlanInfActivity target;

  private View btnOkView;

  @UiThread
  public BeltPlanInfActivity_ViewBinding(BeltPlanInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanInfActivity_ViewBinding(final BeltPlanInfActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The view with this id must be a CustomScrollview; a plain ScrollView there would fail the
    // type check and throw.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener keeps rapid double taps on OK from reaching onViewClicked twice in a
    // row.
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
    BeltPlanInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.sv = null;
    target.btnOk = null;

    // Clearing the listener releases the reference the anonymous listener holds to the former
    // target.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
