/*
 * Looks up the sixteen views of the person detail layout by id and stores them in
 * UserInfActivity's fields, with no click handling. A lookup fails with the quoted field name when
 * an id is missing or its view has another class. unbind sets every field back to null and throws
 * if the bindings were already cleared.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class UserInfActivity_ViewBinding implements Unbinder {
  private UserInfActivity target;

  /**
   * Searches from the decor view, so it only works after setContentView has installed the layout.
   */
  public UserInfActivity_ViewBinding(UserInfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This form accepts any root view that contains all sixteen ids.
   */
  public UserInfActivity_ViewBinding(UserInfActivity target, View source) {
    this.target = target;

    // Some bound views, such as tvContent1, tvContent3 and cvMore, are not written by
    // UserInfActivity's get, but they must still exist in the layout for binding to succeed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleNo = Utils.findRequiredViewAsType(source, R.id.tv_title_no, "field 'tvTitleNo'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.cvBase = Utils.findRequiredViewAsType(source, R.id.cv_base, "field 'cvBase'", CardView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3Title = Utils.findRequiredViewAsType(source, R.id.tv_content3_title, "field 'tvContent3Title'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tvContent5'", TextView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    target.tvTitle2Name = Utils.findRequiredViewAsType(source, R.id.tv_title2_name, "field 'tvTitle2Name'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tv_content6, "field 'tvContent6'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleNo = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.cvBase = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3Title = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.cvMore = null;
    target.tvTitle2Name = null;
    target.tvTitle5 = null;
    target.tvContent6 = null;
  }
}
