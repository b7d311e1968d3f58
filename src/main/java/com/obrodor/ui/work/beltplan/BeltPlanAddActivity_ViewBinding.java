/*
 * Binds BeltPlanAddActivity's views to its fields and sends clicks from both OK buttons to the one
 * onViewClicked(View) handler, which tells them apart by the view it receives. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root it is
 * given. unbind() reverses the binding: it nulls the target's fields, then removes the two
 * listeners. Each required lookup throws an IllegalStateException naming the field if the id is
 * missing or the view has another type.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obrodor.R;

public class BeltPlanAddActivity_ViewBinding implements Unbinder {
  private BeltPlanAddActivity target;

  /**
   * Each clickable view is kept here, apart from the target's fields, so unbind() can still reach
   * it to remove its listener after those fields are nulled.
   */
  private View viewBtnOk2;
  private View viewBtnOk;

  @UiThread
  public BeltPlanAddActivity_ViewBinding(BeltPlanAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeltPlanAddActivity_ViewBinding(final BeltPlanAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The view is found untyped first, so the same object can be cast into the btnOk2 field and
    // also stored for unbind(); both references point at one view.
    view = Utils.findRequiredView(source, R.id.btn_ok2, "field 'btnOk2' and method 'onViewClicked'");
    target.btnOk2 = Utils.castView(view, R.id.btn_ok2, "field 'btnOk2'", Button.class);
    viewBtnOk2 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeltPlanAddActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind() call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk2 = null;
    target.btnOk = null;
    target.sv = null;

    // Detaching the listeners matters because each anonymous listener holds the final target and
    // would keep calling into the old activity.
    viewBtnOk2.setOnClickListener(null);
    viewBtnOk2 = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
