/*
 * Connects GoodsTableActivity's annotated view fields and its retry-button click handler to views
 * found under a root view, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root. Every lookup is required, so a missing id fails during
 * binding. The button view is kept so unbind can remove its listener.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class GoodsTableActivity_ViewBinding implements Unbinder {
  private GoodsTableActivity target;

  /**
   * Holds the retry button so unbind can detach its click listener.
   */
  private View view7f0900e0;

  public GoodsTableActivity_ViewBinding(GoodsTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsTableActivity_ViewBinding(final GoodsTableActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    view7f0900e0 = view;
    // The debouncing listener forwards the click to onViewClicked and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsTableActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
