/*
 * Looks up the activity's content, navigation and empty-state views under a root view and stores
 * them in the activity's fields. It also attaches a debouncing click listener to the empty-state
 * add button that calls onViewClicked with the clicked view. The one-argument constructor searches
 * from the window's decor view. unbind reverses this by clearing every bound field and detaching
 * the listener.
 */
package com.obrodor.ui.produce_manage;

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

public class InspectionWasteCollectTableActivity_ViewBinding implements Unbinder {
  private InspectionWasteCollectTableActivity target;

  /**
   * Holds the add button's view so that unbind can remove its click listener after the activity's
   * own field has been cleared.
   */
  private View view7f0a00e6;

  public InspectionWasteCollectTableActivity_ViewBinding(
      InspectionWasteCollectTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectionWasteCollectTableActivity_ViewBinding(
      final InspectionWasteCollectTableActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    // findRequiredView returns the raw view here because the same object is cast into btnEmptyAdd
    // and also kept for the listener, which passes it on to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InspectionWasteCollectTableActivity target = this.target;
    // unbind can succeed only once; target is nulled straight after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
  }
}
