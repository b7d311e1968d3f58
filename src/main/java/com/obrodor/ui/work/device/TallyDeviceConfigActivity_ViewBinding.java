/*
 * Connects TallyDeviceConfigActivity's fl field to the FrameLayout with id fl in the given view;
 * by default that view is the activity window's decor view. unbind clears the field and can run
 * only once; a second call throws IllegalStateException.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class TallyDeviceConfigActivity_ViewBinding implements Unbinder {
  private TallyDeviceConfigActivity target;

  public TallyDeviceConfigActivity_ViewBinding(TallyDeviceConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TallyDeviceConfigActivity_ViewBinding(TallyDeviceConfigActivity target, View source) {
    this.target = target;

    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TallyDeviceConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
  }
}
