/*
 * Connects DataFieldOrderActivity's six annotated view fields to the views found by id, and sets
 * them back to null on unbind.
 */
package com.obrodor.ui.spc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrodor.Adpter.menu_manage.DragGridView2;
import com.obrodor.R;
import com.ywanhzy.demo.drag.DragForScrollView;
import com.ywanhzy.demo.widget.CustomExpandableListView;

public class DataFieldOrderActivity_ViewBinding implements Unbinder {
    private DataFieldOrderActivity target;

    /**
     * Looks the views up under the window's decor view, so the activity's content view must
     * already be set.
     */
    public DataFieldOrderActivity_ViewBinding(DataFieldOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or belongs to another view type; the quoted string
     * names the field in that error.
     */
    public DataFieldOrderActivity_ViewBinding(DataFieldOrderActivity target, View source) {
        this.target = target;

        target.tvItemCateName = Utils.findRequiredViewAsType(source, R.id.tv_item_cate_name, "field 'tvItemCateName'", TextView.class);
        target.tvDragTip = Utils.findRequiredViewAsType(source, R.id.tv_drag_tip, "field 'tvDragTip'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", DragGridView2.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CustomExpandableListView.class);
        target.svIndex = Utils.findRequiredViewAsType(source, R.id.sv_index, "field 'svIndex'", DragForScrollView.class);
        target.expandableListViewStable = Utils.findRequiredViewAsType(source, R.id.expandableListView_stable, "field 'expandableListViewStable'", CustomExpandableListView.class);
    }

    @Override
    public void unbind() {
        DataFieldOrderActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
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
