/*
 * Connects a PickingFormTableActivity to its layout by looking up six views by id and storing them
 * in the activity's fields. It makes the retry button call onViewClicked through a debouncing
 * listener. unbind reverses this by clearing the fields and removing the click listener, and a
 * second call throws.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;

public class PickingFormTableActivity_ViewBinding implements Unbinder {
  private PickingFormTableActivity target;

  private View view7f0900e0;

  /**
   * Uses the window's decor view as the root, so setContentView must already have been called, as
   * onCreate does.
   */
  public PickingFormTableActivity_ViewBinding(PickingFormTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickingFormTableActivity_ViewBinding(final PickingFormTableActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    // Kept so unbind can remove the click listener afterwards.
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickingFormTableActivity target = this.target;
    // The null target marks bindings already cleared, so repeat calls fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
  }
}
