/*
 * Binds a DispatchingActivity to its layout. The constructor finds each view by id under a root
 * view, writes it into one of the activity's twenty-two view fields, and wires six of them
 * (tvSelect, the four RelativeLayouts rlSelect0 to rlSelect3, and btnMuti) to the activity's
 * onViewClicked. Those six views are also held in this object's fields only so that unbind can
 * remove their listeners. A missing id or a wrong widget type throws during construction, and any
 * fields after that point stay unassigned. unbind clears all the view fields and the six
 * listeners, and may be called only once.
 */
package com.obrodor.ui.work.workshop;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class DispatchingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private DispatchingActivity target;

  /**
   * Each of the six View fields holds a view that received a click listener; unbind uses them to
   * detach it, then nulls them.
   */
  private View view7f0908cf;

  private View view7f0905c6;

  private View view7f0905c7;

  private View view7f0905c8;

  private View view7f0905c9;

  private View view7f0900f5;

  public DispatchingActivity_ViewBinding(DispatchingActivity target) {
    // Searches from the window's decor view, so the activity's content must contain every required
    // id below.
    this(target, target.getWindow().getDecorView());
  }

  public DispatchingActivity_ViewBinding(final DispatchingActivity target, View source) {
    this.target = target;

    View view;
    // etSearch gets no listener, so one call both finds and casts it; views that also need a
    // listener are fetched with findRequiredView first, so the same reference can be stored, cast
    // and wired.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // The description mentions both the field and onViewClicked, so the exception thrown for a
    // missing id points at both.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    // Debounced: clicks arriving before the listener's main-thread reset has run are dropped, so
    // rapid taps on any bound view produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    // Each select group follows the same pattern: tvSelectN and ivSelectN are stored as plain
    // fields, and only rlSelectN gets a listener, so onViewClicked is passed the RelativeLayout
    // itself, never the text or image view.
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    view7f0905c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    view7f0905c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select2, "field 'rlSelect2' and method 'onViewClicked'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select2, "field 'rlSelect2'", RelativeLayout.class);
    view7f0905c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect3 = Utils.findRequiredViewAsType(source, R.id.tv_select3, "field 'tvSelect3'", TextView.class);
    target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select3, "field 'rlSelect3' and method 'onViewClicked'");
    target.rlSelect3 = Utils.castView(view, R.id.rl_select3, "field 'rlSelect3'", RelativeLayout.class);
    view7f0905c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    // cbMuti gets no listener here, so changes to its checked state do not reach onViewClicked;
    // only btnMuti in this group is wired.
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    // lv and mPullToRefreshScrollView are only stored; no adapter, layout manager or refresh
    // listener is attached by this binding.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    DispatchingActivity target = this.target;
    // Guards against a second unbind: without it the listener views below would already be null
    // and the calls would throw a NullPointerException instead of this clearer message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they can be collected
    // even if the activity object outlives its layout.
    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.tvSelect2 = null;
    target.ivSelect2 = null;
    target.rlSelect2 = null;
    target.tvSelect3 = null;
    target.ivSelect3 = null;
    target.rlSelect3 = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;

    // Detaching each listener removes the anonymous listener's reference to the activity, which
    // would otherwise keep it reachable from these views.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f0905c9.setOnClickListener(null);
    view7f0905c9 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
