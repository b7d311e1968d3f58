/*
 * Connects BindOrder2Activity's bound fields and its onViewClicked handler to views in the layout,
 * and releases them again in unbind.
 */
package com.obrodor.ui.work.scan.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class BindOrder2Activity_ViewBinding implements Unbinder {
  private BindOrder2Activity target;

  private View btn2ClickView;

  public BindOrder2Activity_ViewBinding(BindOrder2Activity target) {
    // Uses the window's decor view as the root, so all lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindOrder2Activity_ViewBinding(final BindOrder2Activity target, View source) {
    this.target = target;

    View view;
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    // Required lookups throw if the id is absent from the layout, so renaming a view id in the XML
    // breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", SuperButton.class);
    btn2ClickView = view;
    // The debouncing listener drops rapid repeat taps, which keeps onViewClicked from starting
    // SubmitMoreActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    BindOrder2Activity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlert = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.btn2 = null;
    target.mMangeNodata = null;

    // Removing the listener stops the button from keeping a reference back to the activity.
    btn2ClickView.setOnClickListener(null);
    btn2ClickView = null;
  }
}
