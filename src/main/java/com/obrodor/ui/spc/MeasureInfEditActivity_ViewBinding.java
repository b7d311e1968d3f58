/*
 * Wires MeasureInfEditActivity's views: it binds ll and the submit button, and forwards button
 * clicks to onViewClicked. findRequired calls throw if either id is absent from the root view. The
 * single-argument constructor uses the window's decor view as the root.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class MeasureInfEditActivity_ViewBinding implements Unbinder {
  private MeasureInfEditActivity target;

  private View btnSubmitView;

  public MeasureInfEditActivity_ViewBinding(MeasureInfEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeasureInfEditActivity_ViewBinding(final MeasureInfEditActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Rapid repeat taps are filtered before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeasureInfEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    // Clearing the listener removes its hold on the activity. A repeated unbind throws.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
