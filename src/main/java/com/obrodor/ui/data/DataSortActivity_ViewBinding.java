/*
 * Binds the activity's RecyclerView field from its layout and clears it in unbind. A missing or
 * wrongly typed recyclerView view throws IllegalStateException, and so does a second unbind.
 */
package com.obrodor.ui.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.R;

public class DataSortActivity_ViewBinding implements Unbinder {
  private DataSortActivity target;

  @UiThread
  public DataSortActivity_ViewBinding(DataSortActivity target) {
    // Looks the view up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataSortActivity_ViewBinding(DataSortActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
