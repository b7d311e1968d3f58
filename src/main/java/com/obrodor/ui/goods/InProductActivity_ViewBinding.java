/*
 * Binds InProductActivity's ll field to the required LinearLayout with id ll under the given root,
 * which by default is the window's decor view. unbind sets ll back to null, and calling unbind a
 * second time throws IllegalStateException.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class InProductActivity_ViewBinding implements Unbinder {
  private InProductActivity target;

  public InProductActivity_ViewBinding(InProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InProductActivity_ViewBinding(InProductActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
