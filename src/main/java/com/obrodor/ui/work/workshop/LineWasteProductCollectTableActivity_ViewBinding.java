/*
 * Wires the views of a LineWasteProductCollectTableActivity to its fields and routes taps on the
 * empty-state add button to the activity's onViewClicked. The constructor looks up each view by id
 * under a root view, and each lookup throws if its view is missing. unbind reverses this: it
 * clears the activity's fields and the button listener, and it can run only once per binding.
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

public class LineWasteProductCollectTableActivity_ViewBinding implements Unbinder {
  private LineWasteProductCollectTableActivity target;

  /**
   * Holds the add button as a plain View so unbind can remove the click listener after the
   * activity's own field has been cleared.
   */
  private View btnEmptyAddView;

  public LineWasteProductCollectTableActivity_ViewBinding(
      LineWasteProductCollectTableActivity target) {
    // With no root given, the lookups search the whole window through its decor view, so the
    // activity's content must be set before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public LineWasteProductCollectTableActivity_ViewBinding(
      final LineWasteProductCollectTableActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    // One lookup serves both the field and the click handler, and its description string names
    // both so a missing view is reported against either use.
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    btnEmptyAddView = view;
    // The debouncing listener drops taps that come in quick succession before passing them on to
    // the activity.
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
    LineWasteProductCollectTableActivity target = this.target;
    // target is nulled just below, so a second unbind call ends here with an exception instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
