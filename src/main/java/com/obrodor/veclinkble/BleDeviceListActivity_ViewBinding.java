/*
 * Generated ButterKnife binder for BleDeviceListActivity. It finds the scan button, loading image
 * and list view in the source view, fills the target's fields, and sends debounced scan-button
 * clicks to onViewClicked. unbind nulls those fields and detaches the click listener, and it
 * throws if called twice.
 */
package com.obrodor.veclinkble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrodor.R;

public class BleDeviceListActivity_ViewBinding implements Unbinder {
  private BleDeviceListActivity target;

  private View btnScanClickView;

  public BleDeviceListActivity_ViewBinding(BleDeviceListActivity target) {
    // By default the lookup searches the activity's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public BleDeviceListActivity_ViewBinding(final BleDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // If btn_scan is missing, or is not a Button in the cast below, Utils throws with the quoted
    // field and method names in the message.
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    // The raw view is kept so unbind can remove the click listener after btnScan has been nulled.
    btnScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    BleDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnScan = null;
    target.imgLoading = null;
    target.listView = null;

    btnScanClickView.setOnClickListener(null);
    btnScanClickView = null;
  }
}
