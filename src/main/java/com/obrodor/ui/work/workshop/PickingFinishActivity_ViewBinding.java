/*
 * Binds the activity's ll field to the R.id.ll view and clears that field again. The one-argument
 * constructor looks in the window's decor view, and unbind nulls the field.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PickingFinishActivity_ViewBinding implements Unbinder {
  private PickingFinishActivity target;

  @UiThread
  public PickingFinishActivity_ViewBinding(PickingFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickingFinishActivity_ViewBinding(PickingFinishActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickingFinishActivity target = this.target;
    // Throws if unbind is called a second time, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
