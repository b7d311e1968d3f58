/*
 * Binds TransferCodeAddActivity's field container and save button from the given root, and
 * forwards debounced clicks on the button to onViewClicked with the clicked view. unbind nulls
 * both fields, detaches the listener, and throws if called a second time.
 */
package com.obrodor.ui.material;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class TransferCodeAddActivity_ViewBinding implements Unbinder {
  private TransferCodeAddActivity target;

  /**
   * Held so unbind can detach the listener set in the constructor.
   */
  private View btnOkView;

  public TransferCodeAddActivity_ViewBinding(TransferCodeAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferCodeAddActivity_ViewBinding(final TransferCodeAddActivity target, View source) {
    this.target = target;

    // A missing id throws at bind time with the quoted field name in the message.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferCodeAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw above.
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
