/*
 * ButterKnife-style view binding for CompanyInfActivity. The constructors look up each required
 * view by id and assign it to the matching field of the activity. unbind nulls those fields so the
 * activity no longer holds references to the views.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CompanyInfActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and that null marks the bindings as cleared.
   */
  private CompanyInfActivity target;

  public CompanyInfActivity_ViewBinding(CompanyInfActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups use the given source view, so each id must exist somewhere inside that view.
   */
  public CompanyInfActivity_ViewBinding(CompanyInfActivity target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given type; the quoted string names the
    // field, for use in the error message if the view is missing.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyId = Utils.findRequiredViewAsType(source, R.id.tv_company_id, "field 'tvCompanyId'", TextView.class);
    target.tvCompanyXz = Utils.findRequiredViewAsType(source, R.id.tv_company_xz, "field 'tvCompanyXz'", TextView.class);
    target.tvCompanyGm = Utils.findRequiredViewAsType(source, R.id.tv_company_gm, "field 'tvCompanyGm'", TextView.class);
    target.tvCompanyQy = Utils.findRequiredViewAsType(source, R.id.tv_company_qy, "field 'tvCompanyQy'", TextView.class);
    // The two CardView containers are bound the same way as the text views.
    target.cvBase = Utils.findRequiredViewAsType(source, R.id.cv_base, "field 'cvBase'", CardView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3Title = Utils.findRequiredViewAsType(source, R.id.tv_content3_title, "field 'tvContent3Title'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tvContent5'", TextView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tv_content6, "field 'tvContent6'", TextView.class);
    target.tvContent7 = Utils.findRequiredViewAsType(source, R.id.tv_content7, "field 'tvContent7'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyInfActivity target = this.target;
    // Calling unbind twice throws this exception instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here.
    target.tvCompany = null;
    target.tvCompanyId = null;
    target.tvCompanyXz = null;
    target.tvCompanyGm = null;
    target.tvCompanyQy = null;
    target.cvBase = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3Title = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.cvMore = null;
    target.tvContent6 = null;
    target.tvContent7 = null;
  }
}
