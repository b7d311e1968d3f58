/*
 * Binds the activity's fl FrameLayout from a root view and clears it again on unbind. A binding
 * can be unbound only once, because the cleared target makes a second unbind throw.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BeltPlanBeltConfigActivity_ViewBinding implements Unbinder {
  private BeltPlanBeltConfigActivity target;

  public BeltPlanBeltConfigActivity_ViewBinding(BeltPlanBeltConfigActivity target) {
    // Uses the window's decor view as root, so fl is searched for in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BeltPlanBeltConfigActivity_ViewBinding(BeltPlanBeltConfigActivity target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BeltPlanBeltConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
  }
}
