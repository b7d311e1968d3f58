/*
 * Fills the twelve view fields of TerminalInfActivity from its layout, searching the window's
 * decor view unless another root is given. Every lookup is required, so a missing id or a view of
 * the wrong type fails at bind time with a message naming the field rather than leaving a null
 * field. No click listeners are attached, so unbind only has to null the fields, and it throws
 * IllegalStateException on a binding that was already cleared.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class TerminalInfActivity_ViewBinding implements Unbinder {
  private TerminalInfActivity target;

  public TerminalInfActivity_ViewBinding(TerminalInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TerminalInfActivity_ViewBinding(TerminalInfActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleNo = Utils.findRequiredViewAsType(source, R.id.tv_title_no, "field 'tvTitleNo'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    // These fields are bound as CardView, so the layout elements with these ids must be CardView
    // instances or subclasses, or binding fails.
    target.cvBase = Utils.findRequiredViewAsType(source, R.id.cv_base, "field 'cvBase'", CardView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    target.tvTitle4name = Utils.findRequiredViewAsType(source, R.id.tv_title4_name, "field 'tvTitle4name'", TextView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
  }

  @Override
  public void unbind() {
    TerminalInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local before this.target is nulled, so the activity's fields can
    // still be cleared below while any later unbind call fails the guard.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleNo = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.tvTitle5 = null;
    target.cvBase = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.cvMore = null;
    target.tvTitle4name = null;
    target.tvTitle6 = null;
  }
}
