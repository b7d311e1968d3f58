/*
 * Binds the activity's ll, sv and btnOk fields to views under the given source and routes
 * debounced OK-button clicks to onViewClicked. unbind clears those fields and the click listener,
 * and it can succeed only once.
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

public class BeltlineExceptionMarkEditActivity_ViewBinding implements Unbinder {
  private BeltlineExceptionMarkEditActivity target;

  private View viewBtnOk;

  public BeltlineExceptionMarkEditActivity_ViewBinding(BeltlineExceptionMarkEditActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineExceptionMarkEditActivity_ViewBinding(final BeltlineExceptionMarkEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BeltlineExceptionMarkEditActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.sv = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
