/*
 * Connects TallyEditActivity's view fields to their layout ids in a source view and attaches
 * debounced click listeners to three of them. A tap on tv_shift calls the no-argument
 * onViewClicked, while btn_del and btn_check both call onViewClicked with the tapped view. unbind
 * nulls every bound field, detaches the three listeners and may be called once.
 */
package com.obrodor.ui.work.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.MyListView;

public class TallyEditActivity_ViewBinding implements Unbinder {
  private TallyEditActivity target;

  /**
   * These hold the clickable views so unbind can still remove their listeners after the target's
   * fields have been nulled.
   */
  private View tvShiftView;
  private View btnDelView;
  private View btnCheckView;

  public TallyEditActivity_ViewBinding(TallyEditActivity target) {
    // This constructor looks views up in the window's decor view, so the activity's content must
    // already be set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TallyEditActivity_ViewBinding(final TallyEditActivity target, View source) {
    this.target = target;

    target.tvDeviceDep = Utils.findRequiredViewAsType(source, R.id.tv_device_dep, "field 'tvDeviceDep'", TextView.class);
    target.rlDeviceDep = Utils.findRequiredViewAsType(source, R.id.rl_device_dep, "field 'rlDeviceDep'", RelativeLayout.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
    View view;
    // findRequiredView fails if the id is absent, and castView checks the type. The description
    // string names the field and method to report in that failure.
    view = Utils.findRequiredView(source, R.id.tv_shift, "field 'tvShift' and method 'onViewClicked'");
    target.tvShift = Utils.castView(view, R.id.tv_shift, "field 'tvShift'", TextView.class);
    tvShiftView = view;
    // The debouncing listener drops taps that come too soon after an earlier one, so onViewClicked
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlShift = Utils.findRequiredViewAsType(source, R.id.rl_shift, "field 'rlShift'", RelativeLayout.class);
    target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
    target.lvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'lvResult'", MyListView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    // btn_del and btn_check share onViewClicked(View), which receives the tapped view to tell the
    // two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvShiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_shift_title, "field 'tvShiftTitle'", TextView.class);
    target.recycleViewException = Utils.findRequiredViewAsType(source, R.id.recycleView_exception, "field 'recycleViewException'", RecyclerView.class);
    target.svBase = Utils.findRequiredViewAsType(source, R.id.sv_base, "field 'svBase'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TallyEditActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceDep = null;
    target.rlDeviceDep = null;
    target.tvDevice = null;
    target.rlDevice = null;
    target.tvShift = null;
    target.rlShift = null;
    target.tvRemarkName = null;
    target.etRemark = null;
    target.lvResult = null;
    target.ll = null;
    target.btnDel = null;
    target.btnCheck = null;
    target.rlCheck = null;
    target.tvShiftTitle = null;
    target.recycleViewException = null;
    target.svBase = null;

    // Listeners are removed through the saved views, because the matching target fields were set
    // to null above.
    tvShiftView.setOnClickListener(null);
    tvShiftView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
