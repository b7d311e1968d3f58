/*
 * Connects a ChangeWheelInfActivity to the views of its layout. The constructor finds each view by
 * resource id under a root view and stores it in the activity's fields. It also gives the two
 * clickable text views click handlers that both call the activity's single onViewClicked method.
 * Those two views are also kept in this object's own fields so that unbind can later detach their
 * listeners. unbind clears the activity's view fields and the listeners; a second call throws.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class ChangeWheelInfActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChangeWheelInfActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view7f090709;

  private View view7f090783;

  public ChangeWheelInfActivity_ViewBinding(ChangeWheelInfActivity target) {
    // Uses the window's decor view as the search root, so every required id must be present
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeWheelInfActivity_ViewBinding(final ChangeWheelInfActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if no view with this id exists under source,
    // and the description string names both the field and the handler in that message; castView
    // throws in the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_beltline, "field 'tvBeltline' and method 'onViewClicked'");
    target.tvBeltline = Utils.castView(view, R.id.tv_beltline, "field 'tvBeltline'", TextView.class);
    view7f090709 = view;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run, so a fast double tap reaches onViewClicked once; the clicked view is passed on so
    // the shared handler can tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onViewClicked'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    view7f090783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listeners, so they are found and type-checked in one call, and unbind
    // only has to null their fields.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.tvLastChangeMan = Utils.findRequiredViewAsType(source, R.id.tv_last_change_man, "field 'tvLastChangeMan'", TextView.class);
    target.tvLastChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_last_change_time, "field 'tvLastChangeTime'", TextView.class);
    target.tvThisChangeMan = Utils.findRequiredViewAsType(source, R.id.tv_this_change_man, "field 'tvThisChangeMan'", TextView.class);
    target.tvThisChangeTime = Utils.findRequiredViewAsType(source, R.id.tv_this_change_time, "field 'tvThisChangeTime'", TextView.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.tvCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_check_man, "field 'tvCheckMan'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.tvBeltlineTitle = Utils.findRequiredViewAsType(source, R.id.tv_beltline_title, "field 'tvBeltlineTitle'", TextView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeWheelInfActivity target = this.target;
    // The target reference doubles as the bound flag: after the first unbind it is null, so a
    // repeated call fails here before touching the activity or the listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeltline = null;
    target.tvDevice = null;
    target.etRemark = null;
    target.tvLastChangeMan = null;
    target.tvLastChangeTime = null;
    target.tvThisChangeMan = null;
    target.tvThisChangeTime = null;
    target.llChange = null;
    target.tvCheckMan = null;
    target.tvCheckTime = null;
    target.llCheck = null;
    target.tvBeltlineTitle = null;
    target.tvDeviceTitle = null;
    target.tvRemarkTitle = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer keep it reachable.
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f090783.setOnClickListener(null);
    view7f090783 = null;
  }
}
