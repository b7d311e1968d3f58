/*
 * Binds GoodsFinishActivity's search field, tabs, buttons, list, pull-to-refresh scroll view,
 * table and containers to its fields, and sends clicks on tvSelect and btnMuti to one shared
 * handler, onViewClicked(View). That handler receives the clicked view, so it has to tell the two
 * apart, for example by the view's id. Any missing or wrongly typed view throws during
 * construction, before later fields are set. unbind nulls every field, then removes both
 * listeners, and may be called only once.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class GoodsFinishActivity_ViewBinding implements Unbinder {
  private GoodsFinishActivity target;

  /**
   * Each clickable view is kept separately because unbind must remove its listener after the
   * target fields are already cleared.
   */
  private View viewTvSelect;

  private View viewBtnMuti;

  public GoodsFinishActivity_ViewBinding(GoodsFinishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsFinishActivity_ViewBinding(final GoodsFinishActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    // Found untyped first so the same view is both cast into tvSelect and given a listener; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewTvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the clicked view, so the shared handler can branch on which view was tapped.
        target.onViewClicked(v);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    // btnDel is bound only as a field and gets no listener in this class.
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    // Same pattern as tvSelect: one view becomes the field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    viewBtnMuti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same handler as tvSelect, distinguished only by the view passed in.
        target.onViewClicked(v);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsFinishActivity target = this.target;
    // A cleared target means unbind already ran; a second call throws instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tl = null;
    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.lv = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.llBase = null;
    target.table = null;
    target.contentView = null;

    // Listeners are removed last through the saved views, since the target fields were already
    // nulled above.
    viewTvSelect.setOnClickListener(null);
    viewTvSelect = null;
    viewBtnMuti.setOnClickListener(null);
    viewBtnMuti = null;
  }
}
