/*
 * Binds TerminalDataVerifyActivity's fields to the views in its layout with ButterKnife and wires
 * three clickable labels to the activity's onViewClicked. Most views are found by id and cast to
 * the declared type. The refresh label and the two "more" labels are also kept here so their
 * listeners can be removed. unbind nulls every bound field on the activity and detaches those
 * three listeners. It may run only once.
 */
package com.obrodor.ui.work.management;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obrodor.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public class TerminalDataVerifyActivity_ViewBinding implements Unbinder {
  /**
   * This reference also marks the binder as live. unbind nulls it, and a later unbind then throws.
   */
  private TerminalDataVerifyActivity target;

  /**
   * The three fields below hold the only views given click listeners, so unbind can clear them:
   * tv_refresh, tv_more2 and tv_more5.
   */
  private View viewTvRefresh;

  private View viewTvMore5;

  private View viewTvMore2;

  public TerminalDataVerifyActivity_ViewBinding(TerminalDataVerifyActivity target) {
    // Uses the activity's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TerminalDataVerifyActivity_ViewBinding(final TerminalDataVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the cast throws if the view has another
    // type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    // tv_status must be a SuperButton and sw a SwitchMultiButton in the layout, or the typed
    // lookup fails at bind time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", SuperButton.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwitchMultiButton.class);
    // The three clickable labels all call the same onViewClicked. The activity tells them apart by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    viewTvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more2, "field 'tvMore2' and method 'onViewClicked'");
    target.tvMore2 = Utils.castView(view, R.id.tv_more2, "field 'tvMore2'", TextView.class);
    viewTvMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more5, "field 'tvMore5' and method 'onViewClicked'");
    target.tvMore5 = Utils.castView(view, R.id.tv_more5, "field 'tvMore5'", TextView.class);
    viewTvMore5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    // rl_muti is bound as a ScrollView, whatever its name suggests, so the layout element must be
    // a ScrollView.
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", ScrollView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
  }

  @Override
  public void unbind() {
    TerminalDataVerifyActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references. Any later use of them in
    // the activity would find null.
    target.ll = null;
    target.tvTitle1 = null;
    target.tvStatus = null;
    target.sw = null;
    target.tvRefresh = null;
    target.rl1 = null;
    target.tvTitle2 = null;
    target.tvContent2 = null;
    target.tvMore2 = null;
    target.rl2 = null;
    target.rv1 = null;
    target.tvTitle3 = null;
    target.tvContent3 = null;
    target.rl3 = null;
    target.rv2 = null;
    target.tvTitle4 = null;
    target.tvContent4 = null;
    target.rl4 = null;
    target.rv3 = null;
    target.tvTitle5 = null;
    target.tvMore5 = null;
    target.rl5 = null;
    target.rv4 = null;
    target.rlMuti = null;
    target.ivWifi = null;

    // Listeners are detached before the stored views are dropped, so no click can reach the
    // unbound activity.
    viewTvRefresh.setOnClickListener(null);
    viewTvRefresh = null;
    viewTvMore2.setOnClickListener(null);
    viewTvMore2 = null;
    viewTvMore5.setOnClickListener(null);
    viewTvMore5 = null;
  }
}
