/*
 * Connects BleMainActivity's annotated fields and click handler to the views under a given root.
 * The constructor finds each required view by id and casts it to its field's type. For each of the
 * three buttons it installs a DebouncingOnClickListener that forwards to onViewClicked, and it
 * keeps the button so unbind can detach it. unbind clears the fields and listeners and may run
 * once.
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

public class BleMainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the bindings as cleared.
   */
  private BleMainActivity target;

  private View view7f0900df;

  private View view7f090112;

  private View view7f09011c;

  public BleMainActivity_ViewBinding(BleMainActivity target) {
    // Uses the activity's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BleMainActivity_ViewBinding(final BleMainActivity target, View source) {
    this.target = target;

    View view;
    target.showmsg = Utils.findRequiredViewAsType(source, R.id.showmsg, "field 'showmsg'", TextView.class);
    // The description names both the field and the method, so a missing view reports which
    // bindings needed it.
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "field 'btnDisconnect' and method 'onViewClicked'");
    target.btnDisconnect = Utils.castView(view, R.id.btn_disconnect, "field 'btnDisconnect'", Button.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendsms, "field 'btnSendsms' and method 'onViewClicked'");
    target.btnSendsms = Utils.castView(view, R.id.btn_sendsms, "field 'btnSendsms'", Button.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btnUnbind' and method 'onViewClicked'");
    target.btnUnbind = Utils.castView(view, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivConnect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    target.deviceMac = Utils.findRequiredViewAsType(source, R.id.device_mac, "field 'deviceMac'", TextView.class);
  }

  @Override
  public void unbind() {
    BleMainActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showmsg = null;
    target.btnDisconnect = null;
    target.btnSendsms = null;
    target.btnUnbind = null;
    target.ivConnect = null;
    target.deviceName = null;
    target.deviceMac = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
  }
}
