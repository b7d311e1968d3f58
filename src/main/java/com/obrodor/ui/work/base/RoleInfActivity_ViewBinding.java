/*
 * Fills RoleInfActivity's five TextView fields, two CardView fields and the ll container with
 * views looked up by id, and sets all eight back to null on unbind. The constructor fills every
 * field or fails. unbind may run only once, because it clears target before it clears the fields.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class RoleInfActivity_ViewBinding implements Unbinder {
  private RoleInfActivity target;

  @UiThread
  public RoleInfActivity_ViewBinding(RoleInfActivity target) {
    // Searching the decor view requires the layout to be set first, which RoleInfActivity does
    // before it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleInfActivity_ViewBinding(RoleInfActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyId = Utils.findRequiredViewAsType(source, R.id.tv_company_id, "field 'tvCompanyId'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.cvBase = Utils.findRequiredViewAsType(source, R.id.cv_base, "field 'cvBase'", CardView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    // ll must be present in the layout because role() adds its headings and expandable lists to
    // it.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleInfActivity target = this.target;
    // Reaching this with target already null means unbind was called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCompanyId = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.cvBase = null;
    target.cvMore = null;
    target.ll = null;
  }
}
