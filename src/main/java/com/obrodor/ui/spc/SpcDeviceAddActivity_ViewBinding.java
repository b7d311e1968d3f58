/*
 * Binds the add-device screen's container, scroll view and OK button into the activity's fields
 * and routes OK clicks to the activity's handler. unbind() nulls those fields and detaches the
 * button's listener, and may run only once.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

/**
 * Binding for one activity instance; target stays non-null until unbind().
 */
public class SpcDeviceAddActivity_ViewBinding implements Unbinder {
  private SpcDeviceAddActivity target;

  /**
   * Held so unbind() can remove the OK button's listener.
   */
  private View btnOkView;

  public SpcDeviceAddActivity_ViewBinding(SpcDeviceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws here, with the quoted field named in the
   * message.
   */
  public SpcDeviceAddActivity_ViewBinding(final SpcDeviceAddActivity target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops a quick second tap, so one press leads to one call of
    // onViewClicked and one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SpcDeviceAddActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.btnOk = null;
    target.sv = null;

    // Removing the listener stops the button from keeping the anonymous listener, which captures
    // the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
