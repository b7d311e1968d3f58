/*
 * Connects the activity's six view fields to layout views. The constructor looks up each one by id
 * under the given root, by default the window's decor view, and casts it to the field's type.
 * unbind nulls those fields and clears the target, so a second call throws IllegalStateException.
 */
package com.obrodor.ui.work.beltplan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.Adpter.menu_manage.DragGridView2;
import com.obrodor.R;
import com.ywanhzy.demo.drag.DragForScrollView;
import com.ywanhzy.demo.widget.CustomExpandableListView;

public class DataFieldOrderNewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DataFieldOrderNewActivity target;

  public DataFieldOrderNewActivity_ViewBinding(DataFieldOrderNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataFieldOrderNewActivity_ViewBinding(DataFieldOrderNewActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or has the wrong type, naming the quoted field in
    // the message.
    target.tvItemCateName = Utils.findRequiredViewAsType(source, R.id.tv_item_cate_name, "field 'tvItemCateName'", TextView.class);
    target.tvDragTip = Utils.findRequiredViewAsType(source, R.id.tv_drag_tip, "field 'tvDragTip'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", DragGridView2.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CustomExpandableListView.class);
    target.svIndex = Utils.findRequiredViewAsType(source, R.id.sv_index, "field 'svIndex'", DragForScrollView.class);
    target.expandableListViewStable = Utils.findRequiredViewAsType(source, R.id.expandableListView_stable, "field 'expandableListViewStable'", CustomExpandableListView.class);
  }

  @Override
  public void unbind() {
    DataFieldOrderNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCateName = null;
    target.tvDragTip = null;
    target.gridview = null;
    target.expandableListView = null;
    target.svIndex = null;
    target.expandableListViewStable = null;
  }
}
