/*
 * Looks up a PreviewHotActivity's layout views by resource id and stores them in the activity's
 * fields. For six of those views it also routes clicks to the activity's onViewClicked method, and
 * unbind later reverses all of this. The constructor fails fast if any required id is missing or
 * has the wrong type. Each clickable view is also kept in a field here, so unbind can still detach
 * its listener after the activity's fields are cleared.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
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
import com.obrodor.widget.CustomerExpandableListView;

public class PreviewHotActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the bindings as already cleared.
   */
  private PreviewHotActivity target;

  /**
   * This and the next five fields hold only views that got a click listener, so unbind can remove
   * those listeners without reading the activity's fields, which it has already nulled.
   */
  private View rlSelect0View;

  private View rlSelect1View;

  private View rlSelect2View;

  private View btnAllView;

  private View btnContraryView;

  private View btnPreviewHotView;

  public PreviewHotActivity_ViewBinding(PreviewHotActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewHotActivity_ViewBinding(final PreviewHotActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    // Throws if no view with this id exists; the description text is what the error message
    // reports.
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    rlSelect0View = view;
    // The debouncing listener ignores a click if another debounced click was already handled in
    // the same main-thread pass, so rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so the activity must tell them apart by
        // v's id.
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
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select2, "field 'rlSelect2' and method 'onViewClicked'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select2, "field 'rlSelect2'", RelativeLayout.class);
    rlSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llBase is only stored; it gets no click listener.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contrary, "field 'btnContrary' and method 'onViewClicked'");
    target.btnContrary = Utils.castView(view, R.id.btn_contrary, "field 'btnContrary'", Button.class);
    btnContraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview_hot, "field 'btnPreviewHot' and method 'onViewClicked'");
    target.btnPreviewHot = Utils.castView(view, R.id.btn_preview_hot, "field 'btnPreviewHot'", Button.class);
    btnPreviewHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are stored without click handling; lv2 uses the project's own expandable
    // list widget.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mStateRefresh = Utils.findRequiredViewAsType(source, R.id.mState_refresh, "field 'mStateRefresh'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", CustomerExpandableListView.class);
  }

  @Override
  public void unbind() {
    PreviewHotActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the guard above catches any later call.
    this.target = null;

    // Nulling the activity's view fields lets those views be garbage collected even if the
    // activity object stays reachable.
    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.tvSelect2 = null;
    target.ivSelect2 = null;
    target.rlSelect2 = null;
    target.llBase = null;
    target.btnAll = null;
    target.btnContrary = null;
    target.btnPreviewHot = null;
    target.ll = null;
    target.lv = null;
    target.mStateRefresh = null;
    target.mMangeNodata = null;
    target.lv2 = null;

    // Removing each listener breaks the view's reference to the anonymous listener, which captures
    // the activity.
    rlSelect0View.setOnClickListener(null);
    rlSelect0View = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    rlSelect2View.setOnClickListener(null);
    rlSelect2View = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnContraryView.setOnClickListener(null);
    btnContraryView = null;
    btnPreviewHotView.setOnClickListener(null);
    btnPreviewHotView = null;
  }
}
