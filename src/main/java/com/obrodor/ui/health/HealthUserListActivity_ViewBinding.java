/*
 * Binds the table and the no-data label of HealthUserListActivity from its layout and nulls both
 * on unbind. Each lookup throws if the id is missing or has another type, and a second unbind
 * throws because the first one clears target.
 */
package com.obrodor.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.obrodor.R;

public class HealthUserListActivity_ViewBinding implements Unbinder {
  private HealthUserListActivity target;

  public HealthUserListActivity_ViewBinding(HealthUserListActivity target) {
    // Searches from the window's decor view, so both ids must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public HealthUserListActivity_ViewBinding(HealthUserListActivity target, View source) {
    this.target = target;

    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", TableView.class);
    target.mMangeNodata = Utils.findRequiredViewAsType(source, R.id.mMangeNodata, "field 'mMangeNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthUserListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.mMangeNodata = null;
  }
}
