/*
 * Connects DepPlanAddActivity to its layout. ll, sv and ll_button are stored as plain view fields.
 * btn_ok, btn_ok2 and tv_alert are stored and wired through debouncing listeners to the same
 * onViewClicked(View) method, which receives the clicked view. unbind clears the fields, detaches
 * the three listeners and throws if called again.
 */
package com.obrodor.ui.work.depplan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DepPlanAddActivity_ViewBinding implements Unbinder {
  private DepPlanAddActivity target;

  private View view7f0900f9;

  private View view7f0900fa;

  private View view7f0906fc;

  public DepPlanAddActivity_ViewBinding(DepPlanAddActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DepPlanAddActivity_ViewBinding(final DepPlanAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Each clickable view is fetched once, cast to its field type, remembered for unbind, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sv is typed as a plain ScrollView here, unlike the CustomScrollview used by the progress
    // detail screen.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok2, "field 'btnOk2' and method 'onViewClicked'");
    target.btnOk2 = Utils.castView(view, R.id.btn_ok2, "field 'btnOk2'", Button.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_alert, "field 'tvAlert' and method 'onViewClicked'");
    target.tvAlert = Utils.castView(view, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    view7f0906fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DepPlanAddActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;
    target.sv = null;
    target.btnOk2 = null;
    target.llButton = null;
    target.tvAlert = null;

    // Detaching the listeners drops the references from the views back to the activity.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0906fc.setOnClickListener(null);
    view7f0906fc = null;
  }
}
