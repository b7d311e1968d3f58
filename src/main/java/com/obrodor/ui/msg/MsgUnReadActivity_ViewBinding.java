package com.obrodor.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.obrodor.R;

/**
 * Binds the activity's fields to views in source and wires the tab clicks to onViewClicked. unbind
 * undoes all of it.
 */
public class MsgUnReadActivity_ViewBinding implements Unbinder {
  private MsgUnReadActivity target;

  private View rlSelect0View;

  private View rlSelect1View;

  public MsgUnReadActivity_ViewBinding(MsgUnReadActivity target) {
    // An activity binds against its whole window, through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MsgUnReadActivity_ViewBinding(final MsgUnReadActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or of another type. The quoted text names the field in that
    // error.
    target.tvSelect0 = Utils.findRequiredViewAsType(source, R.id.tv_select0, "field 'tvSelect0'", TextView.class);
    target.ivSelect0 = Utils.findRequiredViewAsType(source, R.id.iv_select0, "field 'ivSelect0'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_select0, "field 'rlSelect0' and method 'onViewClicked'");
    target.rlSelect0 = Utils.castView(view, R.id.rl_select0, "field 'rlSelect0'", RelativeLayout.class);
    // Kept so unbind can detach the listener.
    rlSelect0View = view;
    // ButterKnife's debouncing drops further clicks until the main loop has handled this one, so a
    // double tap does not switch tabs twice.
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
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgUnReadActivity target = this.target;
    // A second unbind fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops view references so the activity no longer holds its destroyed views.
    target.tvSelect0 = null;
    target.ivSelect0 = null;
    target.rlSelect0 = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.llBase = null;
    target.lv = null;
    target.mMangeNodata = null;
    target.view = null;
    target.bgaRefresh = null;

    // Detaching the listeners breaks the views' reference back to target.
    rlSelect0View.setOnClickListener(null);
    rlSelect0View = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
  }
}
