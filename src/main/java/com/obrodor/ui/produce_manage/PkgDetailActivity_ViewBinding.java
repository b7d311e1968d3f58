/*
 * Finds the required LinearLayout with id ll in the given view, defaulting to the activity's decor
 * view, and assigns it to PkgDetailActivity.ll; unbind sets that field back to null.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PkgDetailActivity_ViewBinding implements Unbinder {
  private PkgDetailActivity target;

  public PkgDetailActivity_ViewBinding(PkgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PkgDetailActivity_ViewBinding(PkgDetailActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PkgDetailActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
