/*
 * Looks up the PlanTableActivity's content area, bottom navigation, empty-state image, text,
 * button and container views by id and assigns them to the activity's fields. It also forwards
 * clicks on the empty-state button to the activity's onViewClicked. The binding holds the activity
 * and the button view until unbind, which clears each bound field and the listener so the views no
 * longer point back at the activity.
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

public class PlanTableActivity_ViewBinding implements Unbinder {
  private PlanTableActivity target;

  private View viewBtnEmptyAdd;

  public PlanTableActivity_ViewBinding(PlanTableActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlanTableActivity_ViewBinding(final PlanTableActivity target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.ivEmptyError = Utils.findRequiredViewAsType(source, R.id.iv_empty_error, "field 'ivEmptyError'", ImageView.class);
    target.tvEmptyError = Utils.findRequiredViewAsType(source, R.id.tv_empty_error, "field 'tvEmptyError'", TextView.class);
    View view;
    // Kept as a plain View before the cast so that unbind can later detach the click listener from
    // this same view.
    view = Utils.findRequiredView(source, R.id.btn_empty_add, "field 'btnEmptyAdd' and method 'onViewClicked'");
    target.btnEmptyAdd = Utils.castView(view, R.id.btn_empty_add, "field 'btnEmptyAdd'", Button.class);
    viewBtnEmptyAdd = view;
    // The debouncing listener drops rapid repeated taps, so a burst of clicks reaches
    // onViewClicked once.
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
    PlanTableActivity target = this.target;
    // The first unbind nulls the target, so a second call throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.bottomNavigationView = null;
    target.ivEmptyError = null;
    target.tvEmptyError = null;
    target.btnEmptyAdd = null;
    target.emptyView = null;

    viewBtnEmptyAdd.setOnClickListener(null);
    viewBtnEmptyAdd = null;
  }
}
