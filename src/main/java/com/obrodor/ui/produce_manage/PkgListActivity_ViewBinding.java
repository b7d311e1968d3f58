/*
 * Looks up the views of a PkgListActivity layout, stores them in the activity's fields, and gives
 * four of them debounced click listeners that call the activity's onViewClicked methods. The
 * two-argument constructor does all lookups against a given root view, and the one-argument form
 * passes the window's decor view. The four clickable views are also kept here so that unbind can
 * detach their listeners. unbind clears everything once; a second call throws.
 */
package com.obrodor.ui.produce_manage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class PkgListActivity_ViewBinding implements Unbinder {
  private PkgListActivity target;

  private View tvSelectView;

  private View btnMultiPkgView;

  private View btnPkgView;

  private View btnMultiQrcodeView;

  public PkgListActivity_ViewBinding(PkgListActivity target) {
    // Lookups run against the decor view, so the activity's content view must already be set when
    // this constructor runs, or required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public PkgListActivity_ViewBinding(final PkgListActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error ButterKnife raises when a required id is
    // missing or the view is not of the requested type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // Debouncing ignores a second click that arrives while an earlier one is still being
    // dispatched; tvSelect calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_multi_pkg, "field 'btnMultiPkg' and method 'onViewClicked'");
    target.btnMultiPkg = Utils.castView(view, R.id.btn_multi_pkg, "field 'btnMultiPkg'", Button.class);
    btnMultiPkgView = view;
    // The three buttons share onViewClicked(View) and pass the clicked view, so the handler must
    // tell them apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pkg, "field 'btnPkg' and method 'onViewClicked'");
    target.btnPkg = Utils.castView(view, R.id.btn_pkg, "field 'btnPkg'", Button.class);
    btnPkgView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_multi_qrcode, "field 'btnMultiQrcode' and method 'onViewClicked'");
    target.btnMultiQrcode = Utils.castView(view, R.id.btn_multi_qrcode, "field 'btnMultiQrcode'", Button.class);
    btnMultiQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields below be cleared after this.target is set to null, which also
    // marks the binding as released.
    PkgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tl = null;
    target.cbMuti = null;
    target.btnMultiPkg = null;
    target.btnPkg = null;
    target.rlMuti = null;
    target.lv = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.btnMultiQrcode = null;

    // The anonymous listeners hold a reference to the activity, so they are removed before the
    // views are dropped to keep the views from holding onto it.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    btnMultiPkgView.setOnClickListener(null);
    btnMultiPkgView = null;
    btnPkgView.setOnClickListener(null);
    btnPkgView = null;
    btnMultiQrcodeView.setOnClickListener(null);
    btnMultiQrcodeView = null;
  }
}
