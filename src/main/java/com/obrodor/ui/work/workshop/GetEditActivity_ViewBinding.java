/*
 * Binds GetEditActivity's ll container from the layout root and clears it on unbind. unbind nulls
 * target on its first call, so a second call throws.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class GetEditActivity_ViewBinding implements Unbinder {
  private GetEditActivity target;

  public GetEditActivity_ViewBinding(GetEditActivity target) {
    // The decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GetEditActivity_ViewBinding(GetEditActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GetEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
