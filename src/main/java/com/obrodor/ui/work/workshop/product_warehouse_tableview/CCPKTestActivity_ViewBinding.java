/*
 * Binds the views of a CCPKTestActivity layout to the activity's fields and sends clicks on its
 * add and submit buttons to the activity's onViewClicked method, using ButterKnife's Unbinder
 * contract. The constructor finds each required view under the given source view and fails if one
 * is missing or of the wrong type. It keeps the two clickable views so their listeners can be
 * removed later. unbind may run only once: it nulls every bound field and detaches both listeners.
 */
package com.obrodor.ui.work.workshop.product_warehouse_tableview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class CCPKTestActivity_ViewBinding implements Unbinder {
  private CCPKTestActivity target;

  private View btnEmptyAddView;

  private View btnSubmitView;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public CCPKTestActivity_ViewBinding(CCPKTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCPKTestActivity_ViewBinding(final CCPKTestActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    btnEmptyAddView = view;
    // Both buttons share one handler, so onViewClicked has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CCPKTestActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;
    target.btnSubmit = null;

    // The anonymous listeners capture target, so clearing them stops the views from holding on to
    // the activity.
    btnEmptyAddView.setOnClickListener(null);
    btnEmptyAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
