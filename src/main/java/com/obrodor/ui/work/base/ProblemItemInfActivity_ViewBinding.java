/*
 * Binds the nine views of a ProblemItemInfActivity through ButterKnife: seven TextViews and two
 * CardViews. The constructor looks each one up by id under a root view and assigns it to the
 * matching activity field. unbind reverses this. It clears the binding's own target reference
 * first and then sets each activity field to null.
 */
package com.obrodor.ui.work.base;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ProblemItemInfActivity_ViewBinding implements Unbinder {
  private ProblemItemInfActivity target;

  public ProblemItemInfActivity_ViewBinding(ProblemItemInfActivity target) {
    // The one-argument form searches from the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemItemInfActivity_ViewBinding(ProblemItemInfActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class stops binding with an
    // error that names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleNo = Utils.findRequiredViewAsType(source, R.id.tv_title_no, "field 'tvTitleNo'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.cvBase = Utils.findRequiredViewAsType(source, R.id.cv_base, "field 'cvBase'", CardView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.cvMore = Utils.findRequiredViewAsType(source, R.id.cv_more, "field 'cvMore'", CardView.class);
  }

  @Override
  public void unbind() {
    ProblemItemInfActivity target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws
    // IllegalStateException rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so a network callback arriving later
    // would fail when it sets text.
    target.tvTitle = null;
    target.tvTitleNo = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.cvBase = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.cvMore = null;
  }
}
