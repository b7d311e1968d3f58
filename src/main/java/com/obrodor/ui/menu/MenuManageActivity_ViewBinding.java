/*
 * Looks up the seven bound views of MenuManageActivity by id in a source view and assigns them to
 * its fields. Utils.findRequiredViewAsType fails if a view is missing or of another type. unbind
 * nulls every field. The one-argument constructor searches the window's decor view, so it only
 * works after setContentView, as in onCreate.
 */
package com.obrodor.ui.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obrodor.R;
import com.ywanhzy.demo.drag.DragForScrollView;
import com.ywanhzy.demo.drag.DragGridView;
import com.ywanhzy.demo.widget.CustomExpandableListView;

public class MenuManageActivity_ViewBinding implements Unbinder {
  private MenuManageActivity target;

  public MenuManageActivity_ViewBinding(MenuManageActivity target) {
    // Uses the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public MenuManageActivity_ViewBinding(MenuManageActivity target, View source) {
    this.target = target;

    target.tvItemCateName = Utils.findRequiredViewAsType(source, R.id.tv_item_cate_name, "field 'tvItemCateName'", TextView.class);
    target.tvDragTip = Utils.findRequiredViewAsType(source, R.id.tv_drag_tip, "field 'tvDragTip'", TextView.class);
    target.dragGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'dragGridView'", DragGridView.class);
    target.tab_main = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tab_main'", TabLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CustomExpandableListView.class);
    target.sv_index = Utils.findRequiredViewAsType(source, R.id.sv_index, "field 'sv_index'", DragForScrollView.class);
    target.llDrag = Utils.findRequiredViewAsType(source, R.id.ll_drag, "field 'llDrag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MenuManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCateName = null;
    target.tvDragTip = null;
    target.dragGridView = null;
    target.tab_main = null;
    target.expandableListView = null;
    target.sv_index = null;
    target.llDrag = null;
  }
}
