/*
 * Wires a BeltlineActivity to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the activity's fields. Clicks on the select text and on the multi button
 * both go to the activity's onViewClicked(View). unbind may run once after construction; it clears
 * those fields and detaches both listeners, so neither side keeps the other alive.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class BeltlineActivity_ViewBinding implements Unbinder {
  private BeltlineActivity target;

  private View tvSelectView;

  private View btnMutiView;

  /**
   * Searches the activity's whole window decor view, so it must run after the content view is set,
   * or the required lookups fail.
   */
  public BeltlineActivity_ViewBinding(BeltlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeltlineActivity_ViewBinding(final BeltlineActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The raw View is kept in tvSelectView as well as cast into the field, because unbind needs it
    // to remove the listener after the typed field has been nulled.
    View view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    // The same local variable is reused for the second clickable view. Both listeners pass the
    // clicked View, so the activity tells them apart by its id.
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BeltlineActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.cbMuti = null;
    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;

    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    btnMutiView.setOnClickListener(null);
    btnMutiView = null;
  }
}
