/*
 * ButterKnife binding that looks up R.id.ll in a root view, by default the window's decor view,
 * and assigns it to the activity's ll field; unbind clears that field and may be called only once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class FinishedProductInfActivity_ViewBinding implements Unbinder {
  private FinishedProductInfActivity target;

  public FinishedProductInfActivity_ViewBinding(FinishedProductInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishedProductInfActivity_ViewBinding(FinishedProductInfActivity target, View source) {
    this.target = target;

    // Throws when the view is absent or is not a LinearLayout; the description string names the
    // field in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FinishedProductInfActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
