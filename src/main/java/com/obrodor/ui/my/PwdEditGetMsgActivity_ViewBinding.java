/*
 * Assigns PwdEditGetMsgActivity's four view fields from views found by id under a root view.
 * Clicks on btn_msg and on tv_oldPwdModify both go to the single onViewClicked(View), which tells
 * them apart by the clicked view's id. unbind nulls the fields and detaches both listeners, and a
 * second call throws.
 */
package com.obrodor.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class PwdEditGetMsgActivity_ViewBinding implements Unbinder {
  private PwdEditGetMsgActivity target;

  /**
   * Holds the btn_msg view so that unbind can remove its listener.
   */
  private View view2131296498;

  /**
   * Holds the tv_oldPwdModify view for the same reason.
   */
  private View view2131298354;

  public PwdEditGetMsgActivity_ViewBinding(PwdEditGetMsgActivity target) {
    // Uses the window's decor view, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public PwdEditGetMsgActivity_ViewBinding(final PwdEditGetMsgActivity target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", Button.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along so that the handler can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oldPwdModify, "field 'tvOldPwdModify' and method 'onViewClicked'");
    target.tvOldPwdModify = Utils.castView(view, R.id.tv_oldPwdModify, "field 'tvOldPwdModify'", TextView.class);
    view2131298354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PwdEditGetMsgActivity target = this.target;
    // Throws on a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.etMsg = null;
    target.btnMsg = null;
    target.tvOldPwdModify = null;

    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131298354.setOnClickListener(null);
    view2131298354 = null;
  }
}
