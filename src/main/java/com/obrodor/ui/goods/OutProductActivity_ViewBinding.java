/*
 * Binds the activity's ll field to the LinearLayout with id ll and clears that field again on
 * unbind.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class OutProductActivity_ViewBinding implements Unbinder {
  private OutProductActivity target;

  public OutProductActivity_ViewBinding(OutProductActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OutProductActivity_ViewBinding(OutProductActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OutProductActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
