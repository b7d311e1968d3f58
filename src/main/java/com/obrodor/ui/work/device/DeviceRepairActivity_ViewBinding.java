/*
 * Connects a DeviceRepairActivity to the views of its list screen with ButterKnife. The
 * constructor finds nineteen required views, including a search box, three selector rows, a
 * multi-select checkbox and button, a pull-to-refresh scroll view, a no-data label and a
 * RecyclerView. It assigns each to a field of the activity. Five of them also get debounced click
 * listeners that call the activity's onViewClicked overloads. unbind clears the same nineteen
 * fields, then detaches those five listeners, and throws if called a second time.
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

public class DeviceRepairActivity_ViewBinding implements Unbinder {
  private DeviceRepairActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener.
   */
  private View view7f0908cf;

  private View view7f0905c7;

  private View view7f0905c8;

  private View view7f0900f5;

  private View view7f0905c6;

  public DeviceRepairActivity_ViewBinding(DeviceRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceRepairActivity_ViewBinding(final DeviceRepairActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the view or its type does not match; the
    // description string names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view7f0908cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so one handler can tell tv_select, rl_select0, rl_select1
        // and rl_select2 apart.
        target.onViewClicked(v);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    // findRequiredView is followed by castView, because this view is needed both as a typed field
    // and as a listener target.
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    view7f0905c7 = view;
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
    view7f0905c8 = view;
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
    view7f0900f5 = view;
    // btn_muti is the only one of the five that calls the no-argument onViewClicked, so it does
    // not share the view-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    // The pull-to-refresh scroll view comes from the pulltorefreshlib library rather than the
    // platform.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    view7f0905c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is the last view bound; unbind clears it too.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    // Every field set in the constructor is reset to null here, in the same order it was bound.
    target.etSearch = null;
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
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.lv = null;

    // Listeners are removed from the kept views, not through the activity's fields, which are
    // already null at this point.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f0905c8.setOnClickListener(null);
    view7f0905c8 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
  }
}
