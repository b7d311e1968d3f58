/*
 * Looks up RemindInfNewActivity's single ll container by id when constructed and nulls it on
 * unbind, after which the binding cannot be used again.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class RemindInfNewActivity_ViewBinding implements Unbinder {
  private RemindInfNewActivity target;

  @UiThread
  public RemindInfNewActivity_ViewBinding(RemindInfNewActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindInfNewActivity_ViewBinding(RemindInfNewActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindInfNewActivity target = this.target;
    // A second unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
