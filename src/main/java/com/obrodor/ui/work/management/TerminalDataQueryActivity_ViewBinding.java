/*
 * Binds TerminalDataQueryActivity's annotated fields to their views with ButterKnife. It also
 * routes clicks on the time label and the OK button to onViewClicked. The constructor must run
 * after the layout is set, and unbind reverses every assignment.
 */
package com.obrodor.ui.work.management;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class TerminalDataQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing twice.
   */
  private TerminalDataQueryActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners after the fields are
   * nulled.
   */
  private View viewTvTime;

  private View viewBtnOk;

  public TerminalDataQueryActivity_ViewBinding(TerminalDataQueryActivity target) {
    // With no source view given, the window's decor view is the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalDataQueryActivity_ViewBinding(final TerminalDataQueryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout. The description string
    // names the field in that error.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on OK sends one query
    // instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.llOutput = Utils.findRequiredViewAsType(source, R.id.ll_output, "field 'llOutput'", LinearLayout.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TerminalDataQueryActivity target = this.target;
    // Calling unbind twice is an error, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rl = null;
    target.tvTitle = null;
    target.ll = null;
    target.btnOk = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.llOutput = null;
    target.llStatus = null;

    // Listeners are removed as well as fields nulled, so the kept views no longer call back into
    // the activity.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
