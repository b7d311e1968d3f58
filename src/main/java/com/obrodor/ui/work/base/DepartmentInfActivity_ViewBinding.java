/*
 * Connects DepartmentInfActivity's ll field to the view with id ll in the given source, clears it
 * on unbind, and throws if unbind is called twice.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DepartmentInfActivity_ViewBinding implements Unbinder {
  private DepartmentInfActivity target;

  @UiThread
  public DepartmentInfActivity_ViewBinding(DepartmentInfActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentInfActivity_ViewBinding(DepartmentInfActivity target, View source) {
    this.target = target;

    // Throws when no view with this id exists, or when it is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the bindings as released, which makes the check above fail on any
    // later call.
    this.target = null;

    target.ll = null;
  }
}
