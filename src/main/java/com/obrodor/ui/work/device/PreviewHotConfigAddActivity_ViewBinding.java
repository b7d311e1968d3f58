/*
 * Binds the one LinearLayout, ll, that PreviewHotConfigAddActivity renders its form rows into, and
 * clears that field on unbind.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PreviewHotConfigAddActivity_ViewBinding implements Unbinder {
  private PreviewHotConfigAddActivity target;

  public PreviewHotConfigAddActivity_ViewBinding(PreviewHotConfigAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewHotConfigAddActivity_ViewBinding(PreviewHotConfigAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviewHotConfigAddActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
