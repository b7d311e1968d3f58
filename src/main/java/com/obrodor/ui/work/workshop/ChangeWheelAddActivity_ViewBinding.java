/*
 * Binds the add screen's two picker text views and its count field into the activity. Clicks on
 * both pickers go to the same onViewClicked handler, which receives the clicked view and branches
 * on its id. The picker views are kept so that unbind can detach their listeners after nulling the
 * activity's fields, and a second unbind call throws.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class ChangeWheelAddActivity_ViewBinding implements Unbinder {
  private ChangeWheelAddActivity target;

  private View tvBeltlineClickView;

  private View tvDeviceClickView;

  public ChangeWheelAddActivity_ViewBinding(ChangeWheelAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWheelAddActivity_ViewBinding(final ChangeWheelAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    tvBeltlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable. The first view is already saved in its own field, so nothing
    // is lost.
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    tvDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    ChangeWheelAddActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeltline = null;
    target.tvDevice = null;
    target.etRemark = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    tvBeltlineClickView.setOnClickListener(null);
    tvBeltlineClickView = null;
    tvDeviceClickView.setOnClickListener(null);
    tvDeviceClickView = null;
  }
}
