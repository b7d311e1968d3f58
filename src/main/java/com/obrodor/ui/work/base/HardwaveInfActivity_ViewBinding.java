/*
 * Binds the eight views of a HardwaveInfActivity through ButterKnife: six TextViews and two
 * CardViews, all looked up by id under a root view. The constructor fills each activity field in
 * declaration order. unbind clears the binding's target and then sets every one of those fields
 * back to null.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class HardwaveInfActivity_ViewBinding implements Unbinder {
  private HardwaveInfActivity target;

  public HardwaveInfActivity_ViewBinding(HardwaveInfActivity target) {
    // With no root given, the search starts from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HardwaveInfActivity_ViewBinding(HardwaveInfActivity target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of a different class fails binding, and the
    // message names the field, for example "field 'tvTitle'".
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyId = Utils.findRequiredViewAsType(source, R.id.tv_company_id, "field 'tvCompanyId'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.cvBase = Utils.findRequiredViewAsType(source, R.id.cv_base, "field 'cvBase'", CardView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    HardwaveInfActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; after this, any callback
    // that writes to them would hit null.
    target.tvTitle = null;
    target.tvCompanyId = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.cvBase = null;
    target.tvRemark = null;
    target.cvMore = null;
    target.tvUrl = null;
  }
}
