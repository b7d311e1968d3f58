/*
 * Connects DataCustomManActivity's annotated fields to views found under a source view and routes
 * clicks on the three time fields and the OK button to its onViewClicked. Each clickable view is
 * also kept in its own field so unbind() can remove its listener later. unbind() then clears every
 * reference and may run only once.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.SmallManProgressBar;

public class DataCustomManActivity_ViewBinding implements Unbinder {
  private DataCustomManActivity target;

  private View view7f090836;

  private View view7f090838;

  private View view7f090727;

  private View view7f0900f9;

  public DataCustomManActivity_ViewBinding(DataCustomManActivity target) {
    // The one-argument form searches the activity's window decor view, so the content view must
    // already be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public DataCustomManActivity_ViewBinding(final DataCustomManActivity target, View source) {
    this.target = target;

    View view;
    target.spb1 = Utils.findRequiredViewAsType(source, R.id.spb1, "field 'spb1'", SmallManProgressBar.class);
    // findRequiredView throws when the id is missing from the layout and uses the description
    // string in its message. The DebouncingOnClickListener wrapper suppresses quick repeated
    // clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_open_before, "field 'tvOpenBefore' and method 'onViewClicked'");
    target.tvOpenBefore = Utils.castView(view, R.id.tv_open_before, "field 'tvOpenBefore'", TextView.class);
    view7f090836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spb2 = Utils.findRequiredViewAsType(source, R.id.spb2, "field 'spb2'", SmallManProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_open_late, "field 'tvOpenLate' and method 'onViewClicked'");
    target.tvOpenLate = Utils.castView(view, R.id.tv_open_late, "field 'tvOpenLate'", TextView.class);
    view7f090838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spb3 = Utils.findRequiredViewAsType(source, R.id.spb3, "field 'spb3'", SmallManProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_close_before, "field 'tvCloseBefore' and method 'onViewClicked'");
    target.tvCloseBefore = Utils.castView(view, R.id.tv_close_before, "field 'tvCloseBefore'", TextView.class);
    view7f090727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataCustomManActivity target = this.target;
    // A second unbind() finds target null and throws, so the bindings are released exactly once.
    // The target reference is cleared first, then the view fields, then each stored click
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spb1 = null;
    target.tvOpenBefore = null;
    target.spb2 = null;
    target.tvOpenLate = null;
    target.spb3 = null;
    target.tvCloseBefore = null;
    target.btnOk = null;

    view7f090836.setOnClickListener(null);
    view7f090836 = null;
    view7f090838.setOnClickListener(null);
    view7f090838 = null;
    view7f090727.setOnClickListener(null);
    view7f090727 = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
