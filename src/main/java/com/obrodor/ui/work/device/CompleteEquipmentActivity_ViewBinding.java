/*
 * Wires the equipment list screen's views to fields of CompleteEquipmentActivity, and forwards
 * four clickable views to its click handlers. Views that are only displayed are looked up and cast
 * to the field type, and a missing or wrong-typed view fails the bind at once. The four clickable
 * views are also stored here so that unbind() can detach their listeners after nulling every bound
 * field. unbind() may be called only once.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.obrodor.R;

public class CompleteEquipmentActivity_ViewBinding implements Unbinder {
  private CompleteEquipmentActivity target;

  /**
   * These four fields keep the clickable views themselves, because unbind() nulls the target's
   * fields and would otherwise lose the references it needs to remove the listeners.
   */
  private View tvSelectView;

  private View rlSelect1View;

  private View rlSelect2View;

  private View btnMutiView;

  public CompleteEquipmentActivity_ViewBinding(CompleteEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteEquipmentActivity_ViewBinding(final CompleteEquipmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Looking the view up before casting lets the same reference both fill the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, and the clicked view is passed on so onViewClicked can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEt = Utils.findRequiredViewAsType(source, R.id.fl_et, "field 'flEt'", RelativeLayout.class);
    target.tvSelect1 = Utils.findRequiredViewAsType(source, R.id.tv_select1, "field 'tvSelect1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    // The first and second select rows share tvSelect's handler, so all three arrive at the same
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.rl_select1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select1, "field 'rlSelect1'", RelativeLayout.class);
    rlSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelect2 = Utils.findRequiredViewAsType(source, R.id.tv_select2, "field 'tvSelect2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select2, "field 'rlSelect2' and method 'onViewClicked'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select2, "field 'rlSelect2'", RelativeLayout.class);
    rlSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
    target.cbMuti = Utils.findRequiredViewAsType(source, R.id.cb_muti, "field 'cbMuti'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_muti, "field 'btnMuti' and method 'onViewClicked'");
    target.btnMuti = Utils.castView(view, R.id.btn_muti, "field 'btnMuti'", Button.class);
    btnMutiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the three select controls, the batch button calls the no-argument
        // onViewClicked().
        target.onViewClicked();
      }
    });
    target.rlMuti = Utils.findRequiredViewAsType(source, R.id.rl_muti, "field 'rlMuti'", RelativeLayout.class);
    // The pull-to-refresh scroll view comes from a third-party library and is bound by type like
    // the standard widgets.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshScrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompleteEquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSelect = null;
    target.flEt = null;
    target.tvSelect1 = null;
    target.ivSelect1 = null;
    target.rlSelect1 = null;
    target.tvSelect2 = null;
    target.ivSelect2 = null;
    target.rlSelect2 = null;
    target.llBase = null;
    target.cbMuti = null;
    target.btnMuti = null;
    target.rlMuti = null;
    target.mPullToRefreshScrollView = null;
    target.mMangeNodata = null;
    target.lv = null;

    // Listeners are removed only after the fields are nulled, which works because the views are
    // still held in these stored references.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    rlSelect1View.setOnClickListener(null);
    rlSelect1View = null;
    rlSelect2View.setOnClickListener(null);
    rlSelect2View = null;
    btnMutiView.setOnClickListener(null);
    btnMutiView = null;
  }
}
