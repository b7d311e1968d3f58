/*
 * Fills RemindInfActivity's seven TextView fields and two CardView fields with views looked up by
 * id, and sets them back to null on unbind. The constructor fills every field or fails. The held
 * target marks the binding as live, so it can be unbound only once.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class RemindInfActivity_ViewBinding implements Unbinder {
  private RemindInfActivity target;

  @UiThread
  public RemindInfActivity_ViewBinding(RemindInfActivity target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindInfActivity_ViewBinding(RemindInfActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type,
    // and the quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.cvBase = Utils.findRequiredViewAsType(source, R.id.cv_base, "field 'cvBase'", CardView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvTitle4 = null;
    target.tvTitle5 = null;
    target.cvBase = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.cvMore = null;
    target.tvTitle6 = null;
  }
}
