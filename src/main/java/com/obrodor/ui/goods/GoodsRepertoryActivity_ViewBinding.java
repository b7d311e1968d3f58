/*
 * ButterKnife view binding for GoodsRepertoryActivity. It looks up each annotated view by id in
 * the source view, defaulting to the window's decor view, and assigns it to the matching field. It
 * also routes clicks on the three bottom buttons to onViewClicked through debouncing listeners.
 * unbind() nulls every field and detaches those listeners. It may be called only once.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class GoodsRepertoryActivity_ViewBinding implements Unbinder {
  private GoodsRepertoryActivity target;

  /**
   * These keep the three clickable views so unbind() can remove their listeners after the target's
   * fields are already nulled.
   */
  private View btn1Click;

  private View btn2Click;

  private View btn3Click;

  public GoodsRepertoryActivity_ViewBinding(GoodsRepertoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsRepertoryActivity_ViewBinding(final GoodsRepertoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails at binding time, not later.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", SuperButton.class);
    btn1Click = view;
    // DebouncingOnClickListener drops a repeated click arriving before the previous one has been
    // handled, so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", SuperButton.class);
    btn2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", SuperButton.class);
    btn3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsRepertoryActivity target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.cbMuti = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.rlMuti = null;
    target.mMangeNodata = null;

    btn1Click.setOnClickListener(null);
    btn1Click = null;
    btn2Click.setOnClickListener(null);
    btn2Click = null;
    btn3Click.setOnClickListener(null);
    btn3Click = null;
  }
}
