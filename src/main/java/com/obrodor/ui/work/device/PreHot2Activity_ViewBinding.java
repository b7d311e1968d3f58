/*
 * Connects PreHot2Activity's mStateExpandable field to the R.id.lv view and releases it again on
 * unbind.
 */
package com.obrodor.ui.work.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.CustomerExpandableListView;

public class PreHot2Activity_ViewBinding implements Unbinder {
  private PreHot2Activity target;

  public PreHot2Activity_ViewBinding(PreHot2Activity target) {
    // The decor view is used as the root of the view search.
    this(target, target.getWindow().getDecorView());
  }

  public PreHot2Activity_ViewBinding(PreHot2Activity target, View source) {
    this.target = target;

    // Throws if R.id.lv is missing or is not a CustomerExpandableListView.
    target.mStateExpandable = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mStateExpandable'", CustomerExpandableListView.class);
  }

  @Override
  public void unbind() {
    PreHot2Activity target = this.target;
    // Calling unbind twice throws, since the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateExpandable = null;
  }
}
