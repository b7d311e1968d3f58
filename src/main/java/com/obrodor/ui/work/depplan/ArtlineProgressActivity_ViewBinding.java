/*
 * Connects ArtlineProgressActivity to its layout by looking up each required view by id and
 * assigning it to the matching activity field. Three views get debouncing click listeners, and
 * each of them is also kept in its own field here so unbind can detach it. unbind works only once:
 * it clears this.target, nulls every activity field and then removes the three listeners. A second
 * call throws IllegalStateException.
 */
package com.obrodor.ui.work.depplan;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class ArtlineProgressActivity_ViewBinding implements Unbinder {
  private ArtlineProgressActivity target;

  /**
   * Holds iv_artline, which is looked up once for its listener and again below for the typed
   * ivArtline field.
   */
  private View view7f0908cf;

  /**
   * Holds btn_del so unbind can remove its listener.
   */
  private View view7f0900db;

  /**
   * Holds btn_muti so unbind can remove its listener.
   */
  private View view7f0900f5;

  /**
   * Searches for ids inside the window's decor view.
   */
  public ArtlineProgressActivity_ViewBinding(ArtlineProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtlineProgressActivity_ViewBinding(final ArtlineProgressActivity target, View source) {
    // Stored before any lookup, so unbind can tell whether the binding is still active.
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // iv_artline calls the no-argument onViewClicked. btn_del and btn_muti both call
    // onViewClicked(View) with the pressed view.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_artline, "method 'onViewClicked'");
    view7f0908cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // Button, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitleArtline = Utils.findRequiredViewAsType(source, R.id.tv_title_artline, "field 'tvTitleArtline'", AppCompatTextView.class);
    // Same view that received the click listener above; this lookup only supplies the
    // ImageView-typed field.
    target.ivArtline = Utils.findRequiredViewAsType(source, R.id.iv_artline, "field 'ivArtline'", ImageView.class);
    target.cbStatus = Utils.findRequiredViewAsType(source, R.id.cb_status, "field 'cbStatus'", CheckBox.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.rlBaseArtline = Utils.findRequiredViewAsType(source, R.id.rl_base_artline, "field 'rlBaseArtline'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtlineProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tl = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.tvNum = null;
    target.tvTitleArtline = null;
    target.ivArtline = null;
    target.cbStatus = null;
    target.tvContent2 = null;
    target.ll1 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.rlBaseArtline = null;
    target.tvTitle = null;

    // Listeners are detached through the held views, because the activity fields were already
    // nulled.
    view7f0908cf.setOnClickListener(null);
    view7f0908cf = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;
  }
}
