/*
 * Binds ProductInfActivity's ll field to the R.id.ll LinearLayout found in a source view, which
 * defaults to the window's decor view. unbind clears the field and throws if it is called a second
 * time.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ProductInfActivity_ViewBinding implements Unbinder {
  private ProductInfActivity target;

  public ProductInfActivity_ViewBinding(ProductInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductInfActivity_ViewBinding(ProductInfActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw instead of leaving ll null.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
