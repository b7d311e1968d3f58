/*
 * Binds the activity's layout view with id ll to its ll field, and clears that field again on
 * unbind.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltlineExceptionMarkInfActivity_ViewBinding implements Unbinder {
  private BeltlineExceptionMarkInfActivity target;

  public BeltlineExceptionMarkInfActivity_ViewBinding(BeltlineExceptionMarkInfActivity target) {
    // With no source view given, the window's decor view is used as the root to search for the
    // bound view.
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineExceptionMarkInfActivity_ViewBinding(BeltlineExceptionMarkInfActivity target,
      View source) {
    this.target = target;

    // Throws when the layout has no view with id ll, or when that view is not a LinearLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeltlineExceptionMarkInfActivity target = this.target;
    // unbind works only once: the target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
