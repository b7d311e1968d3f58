/*
 * Binds ShiftEmptyActivity's ListView and no-data TextView, searching the window's decor view
 * unless another root is given, and fails with an exception naming the field if either id is
 * missing or has another type. unbind nulls both fields and throws IllegalStateException if called
 * again.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ShiftEmptyActivity_ViewBinding implements Unbinder {
  private ShiftEmptyActivity target;

  public ShiftEmptyActivity_ViewBinding(ShiftEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShiftEmptyActivity_ViewBinding(ShiftEmptyActivity target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ShiftEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.mMangeNodata = null;
  }
}
