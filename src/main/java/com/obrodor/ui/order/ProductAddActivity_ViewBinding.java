/*
 * Connects a ProductAddActivity to its layout. The constructor looks up the ll, sv and btnOk views
 * in a source view, assigns them to the activity's fields, and wires the button to the activity's
 * onViewClicked. unbind may run only once after construction; it clears those fields and the
 * button listener.
 */
package com.obrodor.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.CustomScrollview;

public class ProductAddActivity_ViewBinding implements Unbinder {
  private ProductAddActivity target;

  private View btnOkView;

  public ProductAddActivity_ViewBinding(ProductAddActivity target) {
    // With no source given, lookups search the activity window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductAddActivity_ViewBinding(final ProductAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener forwards a click to onViewClicked and ignores repeat clicks fired in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProductAddActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.sv = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
