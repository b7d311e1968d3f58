/*
 * Binds BindWorkshopPlanActivity's view fields to views found by id under a root view, routes btn2
 * clicks to onViewClicked through a debouncing listener, and clears all of it in unbind.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.CustomScrollview;

public class BindWorkshopPlanActivity_ViewBinding implements Unbinder {
  private BindWorkshopPlanActivity target;

  private View btn2View;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView has set the
   * layout.
   */
  public BindWorkshopPlanActivity_ViewBinding(BindWorkshopPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWorkshopPlanActivity_ViewBinding(final BindWorkshopPlanActivity target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    // btn2 is looked up as a plain View first so the same view can be cast into the field, kept as
    // btn2View and given the listener.
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", SuperButton.class);
    btn2View = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // onViewClicked is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", CustomScrollview.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    BindWorkshopPlanActivity target = this.target;
    // A null target marks the binding as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.btn2 = null;
    target.tvAlert = null;
    target.ll = null;
    target.sv = null;
    target.mMangeNodata = null;

    // Removes the click listener and drops the view reference so the binding keeps no view.
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
