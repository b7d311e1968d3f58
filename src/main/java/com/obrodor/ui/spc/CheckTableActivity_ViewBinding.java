/*
 * Connects CheckTableActivity's view fields to views in the layout, routes btn_ok taps to
 * onViewClicked(), and clears all of this again in unbind(). Each lookup is required, so a missing
 * id or a wrong view type fails during binding.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class CheckTableActivity_ViewBinding implements Unbinder {
  private CheckTableActivity target;

  private View btnOkView;

  public CheckTableActivity_ViewBinding(CheckTableActivity target) {
    // With only the activity given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CheckTableActivity_ViewBinding(final CheckTableActivity target, View source) {
    this.target = target;

    target.tvZeroTitle = Utils.findRequiredViewAsType(source, R.id.tv_zero_title, "field 'tvZeroTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.sbHint = Utils.findRequiredViewAsType(source, R.id.sb_hint, "field 'sbHint'", SuperButton.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.etDiffience = Utils.findRequiredViewAsType(source, R.id.et_diffience, "field 'etDiffience'", ClearEditText.class);
    target.tvZero = Utils.findRequiredViewAsType(source, R.id.tv_zero, "field 'tvZero'", TextView.class);
    // btn_ok is looked up once and used as both the field and the click source; it is kept in
    // btnOkView so unbind() can remove the listener.
    View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener filters out rapid repeat taps before it calls onViewClicked().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.include1 = Utils.findRequiredView(source, R.id.include1, "field 'include1'");
  }

  @Override
  public void unbind() {
    CheckTableActivity target = this.target;
    // Because target is cleared on the next line, a second unbind() throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZeroTitle = null;
    target.imageView = null;
    target.tvName = null;
    target.sbHint = null;
    target.textView4 = null;
    target.etDiffience = null;
    target.tvZero = null;
    target.btnOk = null;
    target.include1 = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
