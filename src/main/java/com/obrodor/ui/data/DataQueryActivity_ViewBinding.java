/*
 * Binds DataQueryActivity's views to its fields, routes clicks on the confirm button and the date
 * label to onViewClicked, and undoes both in unbind.
 */
package com.obrodor.ui.data;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DataQueryActivity_ViewBinding implements Unbinder {
  private DataQueryActivity target;

  /**
   * The two click-bearing views are kept so unbind can remove their listeners after the target
   * fields are nulled.
   */
  private View viewBtnOk;

  private View viewTvTime;

  @UiThread
  public DataQueryActivity_ViewBinding(DataQueryActivity target) {
    // The one-argument form searches the whole window's decor view. It therefore needs the content
    // view to be set already, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataQueryActivity_ViewBinding(final DataQueryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Required lookup: it throws IllegalStateException if the layout has no btn_ok.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // Both listeners call the same method, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataQueryActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnOk = null;
    target.tvTime = null;
    target.rl = null;
    target.fl = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
