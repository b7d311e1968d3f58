/*
 * ButterKnife-style binding for DepartmentAddActivity: it binds ll and btnOk and sends clicks on
 * the OK button to onViewClicked.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DepartmentAddActivity_ViewBinding implements Unbinder {
  private DepartmentAddActivity target;

  /**
   * The button is kept here so that unbind can detach its click listener.
   */
  private View btnOkView;

  public DepartmentAddActivity_ViewBinding(DepartmentAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentAddActivity_ViewBinding(final DepartmentAddActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    // The description names both the field and the method, because the view serves both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DepartmentAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    // Removing the listener stops any later click from calling the activity after unbind.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
