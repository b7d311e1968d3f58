/*
 * Binds the measure-message screen's views from a root view into the activity's fields and routes
 * clicks on four of them to the activity's click handlers. The constructor looks up each view by
 * id, checks its type and assigns it; unbind() later reverses this. The four clickable views are
 * also kept here, so unbind() can detach their listeners after the activity's fields are cleared.
 * unbind() may run only once per binding.
 */
package com.obrodor.ui.spc;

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

/**
 * Binding for one activity instance; its target field is non-null from construction until unbind()
 * runs.
 */
public class MeasureMessageActivity_ViewBinding implements Unbinder {
  private MeasureMessageActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the same holds for the next
   * three view fields.
   */
  private View tvSelectView;

  private View rlSelect0View;

  private View rlSelect1View;

  private View btnMutiView;

  /**
   * Binds against the window's decor view, so every id below must be somewhere in the activity's
   * content.
   */
  public MeasureMessageActivity_ViewBinding(MeasureMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field if the id is
   * absent, and castView throws if the view has the wrong type, so a layout change fails here
   * rather than later with a null.
   */
  public MeasureMessageActivity_ViewBinding(final MeasureMessageActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, which keeps a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This view calls the no-argument overload of onViewClicked, while the other three
        // clickable views pass the clicked view to the one-argument overload.
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    rlSelect0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // rlSelect0, rlSelect1 and btnMuti share one handler, which has to tell them apart by the
        // view passed in.
        target.onViewClicked(v);
      }
    });
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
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
    MeasureMessageActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once
    // only.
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
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;

    // Listeners are cleared after the fields, so the views no longer keep the anonymous listeners
    // and, through them, the activity.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    rlSelect0View.setOnClickListener(null);
    rlSelect0View = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    btnMutiView.setOnClickListener(null);
    btnMutiView = null;
  }
}
