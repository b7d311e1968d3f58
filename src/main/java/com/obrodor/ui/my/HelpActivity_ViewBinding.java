/*
 * Connects HelpActivity's view fields to the views under a given root view, wires two clickable
 * rows to the activity's click handler, and undoes all of this on unbind. The one-argument
 * constructor uses the window's decor view as that root, so it can only find the views after the
 * activity's layout has been set. Each lookup throws an exception naming the field if the id is
 * missing or the view has the wrong type. The two row views are also kept in this object so that
 * unbind can clear their listeners.
 */
package com.obrodor.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Held so unbind can remove the click listener set on the first row; the matching field on the
   * target is cleared separately.
   */
  private View rlSelect0View;

  private View rlSelect1View;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Delegates to the two-argument constructor with the window's decor view, so every id is
    // searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    // The same view fills the target field and receives the listener, so it is looked up once and
    // then cast to its field type.
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    rlSelect0View = view;
    // A debouncing listener drops clicks that follow too closely on one another before calling
    // onViewClicked, which gets the clicked view so it can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind call throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.llBase = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;

    // The listeners are removed so the rows stop referencing the activity through the anonymous
    // listener classes.
    rlSelect0View.setOnClickListener(null);
    rlSelect0View = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
  }
}
