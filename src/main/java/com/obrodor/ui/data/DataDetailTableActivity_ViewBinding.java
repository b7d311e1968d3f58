/*
 * Binds the activity's annotated fields and the retry click for ButterKnife. The constructor finds
 * each required view in the source view, stores it on the target, and gives btn_empty_add a
 * debouncing listener that forwards to onViewClicked. unbind nulls those fields and removes the
 * listener.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DataDetailTableActivity_ViewBinding implements Unbinder {
  private DataDetailTableActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View btnEmptyAddView;

  public DataDetailTableActivity_ViewBinding(DataDetailTableActivity target) {
    // Searches the window's decor view, so it must run after setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public DataDetailTableActivity_ViewBinding(final DataDetailTableActivity target, View source) {
    this.target = target;

    // The required lookups fail with an exception naming the field if the view is missing or has
    // another type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    btnEmptyAddView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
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
    DataDetailTableActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    btnEmptyAddView.setOnClickListener(null);
    btnEmptyAddView = null;
  }
}
