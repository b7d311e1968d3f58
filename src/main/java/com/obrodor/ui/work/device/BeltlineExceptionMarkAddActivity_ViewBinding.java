/*
 * Binds the ll container, the sv scroll view and the OK button of BeltlineExceptionMarkAddActivity
 * from a root view. It routes debounced clicks on the OK button to onViewClicked, which submits
 * the form. unbind clears these fields and the listener, and throws if it is called a second time.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.CustomScrollview;

public class BeltlineExceptionMarkAddActivity_ViewBinding implements Unbinder {
  private BeltlineExceptionMarkAddActivity target;

  private View btnOkView;

  public BeltlineExceptionMarkAddActivity_ViewBinding(BeltlineExceptionMarkAddActivity target) {
    // Takes the window's decor view as the root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineExceptionMarkAddActivity_ViewBinding(final BeltlineExceptionMarkAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BeltlineExceptionMarkAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.sv = null;
    target.btnOk = null;

    // The listener is detached before the reference is dropped, so the button can no longer reach
    // the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
