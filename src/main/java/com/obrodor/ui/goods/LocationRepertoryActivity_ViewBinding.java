/*
 * ButterKnife binding for LocationRepertoryActivity: it looks up eleven views in the given root
 * and stores them in the activity's fields. The three action buttons get click listeners that
 * forward to onViewClicked. Those buttons are also kept in the view7f… fields so that unbind can
 * detach their listeners after clearing the activity's references. unbind works once; a second
 * call throws.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class LocationRepertoryActivity_ViewBinding implements Unbinder {
  private LocationRepertoryActivity target;

  /**
   * Holds btn1 so that unbind can remove its click listener.
   */
  private View view7f0900bf;

  private View view7f0900c0;

  private View view7f0900c1;

  public LocationRepertoryActivity_ViewBinding(LocationRepertoryActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public LocationRepertoryActivity_ViewBinding(final LocationRepertoryActivity target,
      View source) {
    this.target = target;

    // One temporary view is reused for each button: it is looked up once, cast into the field,
    // stored and given a listener.
    View view;
    // Each required lookup throws if the id is missing or the type is wrong, using the quoted text
    // to name the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    // The description names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    view7f0900bf = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationRepertoryActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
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

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // the forwarding listeners.
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
