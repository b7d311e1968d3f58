/*
 * Connects CompanyInfoEditActivity to its layout: it finds the ll container and the submit button,
 * stores them in the activity's fields, and sends button clicks to onViewClicked. unbind releases
 * them again.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CompanyInfoEditActivity_ViewBinding implements Unbinder {
  private CompanyInfoEditActivity target;

  private View btnSubmitView;

  public CompanyInfoEditActivity_ViewBinding(CompanyInfoEditActivity target) {
    // When only an activity is given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyInfoEditActivity_ViewBinding(final CompanyInfoEditActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoEditActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
