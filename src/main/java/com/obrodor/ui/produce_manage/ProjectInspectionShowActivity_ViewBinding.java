/*
 * Binds the single ll container of ProjectInspectionShowActivity. The one-argument constructor
 * searches the window's decor view, and unbind throws if it is called a second time; otherwise it
 * clears the target and the field.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ProjectInspectionShowActivity_ViewBinding implements Unbinder {
  private ProjectInspectionShowActivity target;

  public ProjectInspectionShowActivity_ViewBinding(ProjectInspectionShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectInspectionShowActivity_ViewBinding(ProjectInspectionShowActivity target,
      View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectInspectionShowActivity target = this.target;
    // The target is cleared before the field, so a repeated unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
