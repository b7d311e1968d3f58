/*
 * Binds the LinearLayout with resource id ll into the activity's ll field, and clears it on
 * unbind. unbind works only once, because it nulls target first and a second call throws.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class PreviewHotConfigInfActivity_ViewBinding implements Unbinder {
  private PreviewHotConfigInfActivity target;

  public PreviewHotConfigInfActivity_ViewBinding(PreviewHotConfigInfActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewHotConfigInfActivity_ViewBinding(PreviewHotConfigInfActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviewHotConfigInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
