/*
 * Connects DepartmentEditActivity's ll and btnOk fields to views found in the given source view,
 * and sends debounced clicks on the button to onViewClicked. unbind clears those fields and the
 * click listener, and a second call throws.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DepartmentEditActivity_ViewBinding implements Unbinder {
  private DepartmentEditActivity target;

  private View viewBtnOk;

  @UiThread
  public DepartmentEditActivity_ViewBinding(DepartmentEditActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentEditActivity_ViewBinding(final DepartmentEditActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // findRequiredView throws when the id is missing, and the string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    // Kept so that unbind can remove the click listener.
    viewBtnOk = view;
    // The debouncing listener ignores repeat clicks until the next frame, so a double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.ll = null;
    target.btnOk = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
