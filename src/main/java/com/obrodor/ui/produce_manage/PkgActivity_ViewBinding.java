/*
 * Finds the required LinearLayout with id ll in the given view, or in the activity's decor view
 * when only the activity is passed, and stores it in PkgActivity.ll; unbind clears it and throws
 * IllegalStateException if called again.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PkgActivity_ViewBinding implements Unbinder {
  private PkgActivity target;

  public PkgActivity_ViewBinding(PkgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PkgActivity_ViewBinding(PkgActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PkgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
