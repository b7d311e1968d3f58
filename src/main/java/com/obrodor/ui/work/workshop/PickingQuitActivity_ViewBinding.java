/*
 * Binds PickingQuitActivity's ll field to the view with id ll, looked up from the window's decor
 * view by default, and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PickingQuitActivity_ViewBinding implements Unbinder {
  private PickingQuitActivity target;

  public PickingQuitActivity_ViewBinding(PickingQuitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickingQuitActivity_ViewBinding(PickingQuitActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickingQuitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
