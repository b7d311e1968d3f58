/*
 * Looks up the six views of TerminalActivity by id, stores them in its fields, and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of the wrong class fails
 * during construction with the field named in the message.
 */
package com.obrodor.ui.work.choose;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class TerminalActivity_ViewBinding implements Unbinder {
  private TerminalActivity target;

  public TerminalActivity_ViewBinding(TerminalActivity target) {
    // The window's decor view serves as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalActivity_ViewBinding(TerminalActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TerminalActivity target = this.target;
    // A second unbind throws instead of passing silently. Because target is nulled before the
    // fields are cleared, this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.mMangeNodata = null;
    target.mPullToRefreshScrollView = null;
    target.lv = null;
    target.tvSelect = null;
    target.flEt = null;
  }
}
