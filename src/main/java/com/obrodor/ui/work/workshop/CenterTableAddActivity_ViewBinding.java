/*
 * Connects CenterTableAddActivity to its layout. The constructor finds ll, btn_ok and sv under the
 * source view, stores them in the activity's fields, and makes btn_ok call onViewClicked through a
 * debouncing listener. unbind clears those fields and that listener, and a second call throws
 * IllegalStateException.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CenterTableAddActivity_ViewBinding implements Unbinder {
  private CenterTableAddActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the activity.
   */
  private View btnOkView;

  public CenterTableAddActivity_ViewBinding(CenterTableAddActivity target) {
    // The decor view is searched, so setContentView must already have run, as it does in onCreate
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CenterTableAddActivity_ViewBinding(final CenterTableAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CenterTableAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;
    target.sv = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
