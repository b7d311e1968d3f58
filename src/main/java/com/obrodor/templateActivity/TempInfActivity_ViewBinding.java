/*
 * Connects TempInfActivity to its layout by finding the required LinearLayout with id ll and
 * storing it in the activity's ll field. unbind clears that field once and throws if called again.
 */
package com.obrodor.templateActivity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class TempInfActivity_ViewBinding implements Unbinder {
  private TempInfActivity target;

  public TempInfActivity_ViewBinding(TempInfActivity target) {
    // Roots the lookup at the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public TempInfActivity_ViewBinding(TempInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TempInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
