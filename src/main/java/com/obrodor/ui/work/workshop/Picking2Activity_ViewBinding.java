/*
 * Finds the ll container in a Picking2Activity's view tree and puts it in the activity's field.
 * unbind clears that field and throws if it is called a second time.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class Picking2Activity_ViewBinding implements Unbinder {
  private Picking2Activity target;

  @UiThread
  public Picking2Activity_ViewBinding(Picking2Activity target) {
    // Searching from the decor view needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Picking2Activity_ViewBinding(Picking2Activity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Picking2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
