/*
 * Connects the activity's ll and btnSubmit fields to their views and routes button clicks to
 * onViewClicked; unbind undoes both.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ProjectInspectionEditActivity_ViewBinding implements Unbinder {
  private ProjectInspectionEditActivity target;

  private View btnSubmitView;

  public ProjectInspectionEditActivity_ViewBinding(ProjectInspectionEditActivity target) {
    // This form searches the whole window, so the layout must already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectInspectionEditActivity_ViewBinding(final ProjectInspectionEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // A required lookup throws if the id is absent, and the quoted text names the field in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a handled one, which limits
    // repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectInspectionEditActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    // Clearing the listener removes the view's reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
