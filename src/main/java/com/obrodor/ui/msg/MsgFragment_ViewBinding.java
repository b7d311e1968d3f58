/*
 * Connects five MsgFragment view fields to the views under a source view, found by id. No
 * listeners are set up. unbind() nulls those same fields once, and a second call throws.
 * MsgFragment binds twice, in onCreate and in onCreateView, and each bind creates a separate
 * binding.
 */
package com.obrodor.ui.msg;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * Every view is required, so a missing id or a wrong type fails here rather than leaving a field
   * null.
   */
  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }


  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMsg = null;
    target.bgaRefresh = null;
    target.etSearch = null;
    target.mMangeNodata = null;

  }
}
