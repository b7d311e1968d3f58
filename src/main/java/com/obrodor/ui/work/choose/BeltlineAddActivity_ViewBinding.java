/*
 * Binds BeltlineAddActivity's ll container and OK button from the given root view, and forwards
 * debounced OK clicks to onViewClicked(). unbind may run once; it clears both fields and the
 * listener.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltlineAddActivity_ViewBinding implements Unbinder {
  private BeltlineAddActivity target;

  private View btnOkView;

  public BeltlineAddActivity_ViewBinding(BeltlineAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineAddActivity_ViewBinding(final BeltlineAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Both lookups are required, so a layout missing either id fails here with an exception naming
    // the field, rather than later with a null.
    View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BeltlineAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
