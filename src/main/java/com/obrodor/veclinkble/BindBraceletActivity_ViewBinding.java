/*
 * Generated ButterKnife binder for BindBraceletActivity. The constructor finds each view by id in
 * the source view and stores it in the target's fields, and it attaches a debouncing click
 * listener that forwards skip-button taps to onViewClicked. unbind reverses this by nulling those
 * fields and removing the listener, and it may only run once.
 */
package com.obrodor.veclinkble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BindBraceletActivity_ViewBinding implements Unbinder {
  private BindBraceletActivity target;

  private View notBindFirstBtnClickView;

  public BindBraceletActivity_ViewBinding(BindBraceletActivity target) {
    // The default source is the decor view, so lookups cover the whole window. This needs the
    // layout to be set first, which onCreate does by calling setContentView before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public BindBraceletActivity_ViewBinding(final BindBraceletActivity target, View source) {
    this.target = target;

    target.showConnectInfoTv = Utils.findRequiredViewAsType(source, R.id.show_connect_info_tv, "field 'showConnectInfoTv'", TextView.class);
    target.clickRemindTv = Utils.findRequiredViewAsType(source, R.id.click_remind_tv, "field 'clickRemindTv'", TextView.class);
    View view;
    // The quoted description is used in the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.not_bind_first_btn, "field 'notBindFirstBtn' and method 'onViewClicked'");
    target.notBindFirstBtn = Utils.castView(view, R.id.not_bind_first_btn, "field 'notBindFirstBtn'", Button.class);
    // The raw view is kept separately so that unbind can still clear its listener after the target
    // field has been nulled.
    notBindFirstBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivConnecting = Utils.findRequiredViewAsType(source, R.id.iv_connecting, "field 'ivConnecting'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindBraceletActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showConnectInfoTv = null;
    target.clickRemindTv = null;
    target.notBindFirstBtn = null;
    target.ivConnecting = null;

    notBindFirstBtnClickView.setOnClickListener(null);
    notBindFirstBtnClickView = null;
  }
}
