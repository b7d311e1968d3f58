/*
 * Binds the operate-order activity's views, among them a search field, a table view and a no-data
 * label, to its fields. Clicks on btn_muti go to the activity's no-argument onViewClicked().
 * Construction performs every lookup in order. unbind() reverses this once, nulling the same eight
 * fields and detaching the one listener.
 */
package com.obrodor.ui.goods;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.obrodor.R;
import com.obrodor.widget.ClearEditText;

public class StorageOperateOrderActivity_ViewBinding implements Unbinder {
  private StorageOperateOrderActivity target;

  /**
   * Retained so unbind() can clear its listener. Only this view gets one; btnDel is bound without
   * a click handler.
   */
  private View btnMutiView;

  public StorageOperateOrderActivity_ViewBinding(StorageOperateOrderActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public StorageOperateOrderActivity_ViewBinding(
          final StorageOperateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the collect-table binding, the clicked view is not passed on to the activity.
        target.onViewClicked();
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    StorageOperateOrderActivity target = this.target;
    // Fails once the bindings are cleared, so unbind() cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDel = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.table = null;
    target.mMangeNodata = null;

    // Detaching the listener lets the button be released without holding a reference to the
    // activity.
    btnMutiView.setOnClickListener(null);
    btnMutiView = null;
  }
}
