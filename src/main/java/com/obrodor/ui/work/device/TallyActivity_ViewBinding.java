/*
 * Fills TallyActivity's nineteen view fields with views found by resource id, and sends clicks on
 * five of them (tvSelect, rlSelect1, rlSelect2, btnMuti, rlSelect0) to the activity's
 * onViewClicked handlers. The constructor assigns fields in order and throws at the first missing
 * id or wrong type, leaving earlier fields assigned. unbind nulls every field, then detaches the
 * five listeners through the saved view references, and may run only once.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class TallyActivity_ViewBinding implements Unbinder {
  private TallyActivity target;

  /**
   * The raw views that got click listeners are kept here so unbind can still reach them after the
   * target's typed fields are nulled.
   */
  private View tvSelectViewRef;
  private View rlSelect1ViewRef;
  private View rlSelect2ViewRef;
  private View btnMutiViewRef;
  private View rlSelect0ViewRef;

  /**
   * Searches from the window's decor view, so setContentView must have run first or the required
   * lookups throw.
   */
  public TallyActivity_ViewBinding(TallyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it, and those listeners keep the
   * activity reachable until unbind removes them.
   */
  public TallyActivity_ViewBinding(final TallyActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    // A clickable view takes two steps: findRequiredView returns the raw View kept for unbind, and
    // castView checks its type before it is stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectViewRef = view;
    // The debouncing listener ignores a click that follows another debounced click before the main
    // thread re-enables clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    rlSelect1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select2, "field 'rlSelect2' and method 'onViewClicked'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select2, "field 'rlSelect2'", RelativeLayout.class);
    rlSelect2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiViewRef = view;
    // Unlike the other four handlers, this one calls the no-argument onViewClicked overload, so
    // the handler is not told which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    rlSelect0ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TallyActivity target = this.target;
    // Clearing target first makes a repeat call fail here with IllegalStateException, not later on
    // the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's hold on each view so a discarded layout is not kept alive through these
    // fields.
    target.etSearch = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.tvSelect2 = null;
    target.ivSelect2 = null;
    target.rlSelect2 = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.lv = null;

    // Removing each listener releases the anonymous class and the activity it captured. Only then
    // is the reference nulled, because after that nothing else here reaches the view.
    tvSelectViewRef.setOnClickListener(null);
    tvSelectViewRef = null;
    rlSelect1ViewRef.setOnClickListener(null);
    rlSelect1ViewRef = null;
    rlSelect2ViewRef.setOnClickListener(null);
    rlSelect2ViewRef = null;
    btnMutiViewRef.setOnClickListener(null);
    btnMutiViewRef = null;
    rlSelect0ViewRef.setOnClickListener(null);
    rlSelect0ViewRef = null;
  }
}
