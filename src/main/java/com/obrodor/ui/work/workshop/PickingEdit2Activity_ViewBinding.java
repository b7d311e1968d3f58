/*
 * Finds the LinearLayout with id ll in a given view, or by default in the activity's window decor
 * view, and assigns it to the activity's ll field; unbind clears it.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PickingEdit2Activity_ViewBinding implements Unbinder {
  private PickingEdit2Activity target;

  public PickingEdit2Activity_ViewBinding(PickingEdit2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickingEdit2Activity_ViewBinding(PickingEdit2Activity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickingEdit2Activity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
