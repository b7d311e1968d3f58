/*
 * Binds the layout view with id ll to the activity's ll field, and clears that field when unbind
 * is called.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CascadeRecordInfActivity_ViewBinding implements Unbinder {
  private CascadeRecordInfActivity target;

  public CascadeRecordInfActivity_ViewBinding(CascadeRecordInfActivity target) {
    // When no source view is passed, the activity window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public CascadeRecordInfActivity_ViewBinding(CascadeRecordInfActivity target, View source) {
    this.target = target;

    // Binding fails with an exception if id ll is missing or is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CascadeRecordInfActivity target = this.target;
    // The target reference is cleared before the field is nulled, so a repeated unbind call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
