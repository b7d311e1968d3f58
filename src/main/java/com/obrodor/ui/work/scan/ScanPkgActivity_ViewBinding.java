/*
 * Sets ScanPkgActivity's rv to the view with id rv, searched under the window's decor view by
 * default, and nulls it in unbind.
 */
package com.obrodor.ui.work.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class ScanPkgActivity_ViewBinding implements Unbinder {
  private ScanPkgActivity target;

  public ScanPkgActivity_ViewBinding(ScanPkgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanPkgActivity_ViewBinding(ScanPkgActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanPkgActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
