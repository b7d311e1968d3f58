/*
 * Binds the collect-table activity's views to its fields and sends clicks on the empty-state add
 * button to the activity's onViewClicked(View), following ButterKnife's Unbinder contract. The
 * two-argument constructor does every lookup. unbind() may then run once, clearing each field it
 * set and detaching the click listener.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrodor.R;

public class StorageCollectTableActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() runs; a null value marks the bindings as already cleared.
   */
  private StorageCollectTableActivity target;

  /**
   * Kept only so unbind() can later remove the click listener from this button.
   */
  private View btnEmptyAddView;

  public StorageCollectTableActivity_ViewBinding(StorageCollectTableActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public StorageCollectTableActivity_ViewBinding(
          final StorageCollectTableActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the error
    // names the quoted field.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    btnEmptyAddView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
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
    StorageCollectTableActivity target = this.target;
    // A second call to unbind() fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    // Removing the listener means the button no longer reaches the activity through the anonymous
    // click handler.
    btnEmptyAddView.setOnClickListener(null);
    btnEmptyAddView = null;
  }
}
