/*
 * Binds the container ll of PickingAuditInfActivity, which initList fills, from a root view that
 * defaults to the window's decor view. unbind nulls it and throws if called a second time.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PickingAuditInfActivity_ViewBinding implements Unbinder {
  private PickingAuditInfActivity target;

  public PickingAuditInfActivity_ViewBinding(PickingAuditInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickingAuditInfActivity_ViewBinding(PickingAuditInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickingAuditInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
