/*
 * Connects SpcDeviceEditctivity to its layout. The one-argument constructor searches the window's
 * decor view for ll and btn_ok, and a debounced click on btn_ok calls onViewClicked. unbind()
 * clears both references and the listener; calling it a second time throws IllegalStateException.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class SpcDeviceEditctivity_ViewBinding implements Unbinder {
  private SpcDeviceEditctivity target;

  /**
   * Kept so unbind() can remove the click listener from the button after the target's field is
   * nulled.
   */
  private View btnOkView;

  public SpcDeviceEditctivity_ViewBinding(SpcDeviceEditctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcDeviceEditctivity_ViewBinding(final SpcDeviceEditctivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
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
    SpcDeviceEditctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
