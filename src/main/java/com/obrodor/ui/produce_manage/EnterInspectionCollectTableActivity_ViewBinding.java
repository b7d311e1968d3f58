/*
 * Connects EnterInspectionCollectTableActivity's view fields to views in its layout, and sends
 * clicks on the empty-state add button to the activity's onViewClicked. The constructors look up
 * each view by id and assign it into the activity. unbind later nulls those fields and detaches
 * the click listener, and it may run only once.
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

public class EnterInspectionCollectTableActivity_ViewBinding implements Unbinder {
  private EnterInspectionCollectTableActivity target;

  /**
   * Holds the button view separately so unbind can still remove its listener after the activity's
   * btnEmptyAdd field has been cleared.
   */
  private View btnEmptyAddView;

  public EnterInspectionCollectTableActivity_ViewBinding(EnterInspectionCollectTableActivity target) {
    // When only the activity is given, views are searched from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EnterInspectionCollectTableActivity_ViewBinding(final EnterInspectionCollectTableActivity target,
      View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    // The button is first found as a plain View because the same reference is both cast into the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    btnEmptyAddView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before it forwards the clicked
    // view to onViewClicked.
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
    EnterInspectionCollectTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the check above,
    // instead of nulling everything again.
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    btnEmptyAddView.setOnClickListener(null);
    btnEmptyAddView = null;
  }
}
