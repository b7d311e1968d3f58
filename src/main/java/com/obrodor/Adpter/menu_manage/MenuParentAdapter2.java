/*
 * Drives an expandable list in which each group from menuList has exactly one child row: a
 * four-column grid built over that group's child list. The edit flag is copied into each grid's
 * adapter when childAdapter creates it, so setEdit and endEdit redraw the list and the grids are
 * rebuilt with the new mode. Subclasses change the grid adapter by overriding childAdapter.
 */
package com.obrodor.Adpter.menu_manage;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import java.util.List;

/**
 * The groups of fields in DataFieldOrderActivity: each group shows its name, and under it one grid
 * of its fields (MenuChildAdapter2), which in edit mode offers the add button.
 */
public class MenuParentAdapter2 extends BaseExpandableListAdapter {
    protected final Activity context;
    private final List<MenuEntity2> menuList;
    protected boolean isEdit = false;

    public MenuParentAdapter2(Activity context, List<MenuEntity2> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    protected BaseAdapter childAdapter(List<MenuEntity2> childs) {
        // The context must be a DataFieldOrderActivity, or this cast throws ClassCastException.
        return new MenuChildAdapter2((DataFieldOrderActivity) context, childs, isEdit);
    }

    public void setEdit() {
        isEdit = true;
        notifyDataSetChanged();
    }

    public void endEdit() {
        isEdit = false;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return menuList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: all of a group's fields sit in a single grid rather than one row per
        // field.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole child list whatever childPosition is, to match the single grid
        // child.
        return menuList.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_items_cate2, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_item_cate_name);
        name.setText(menuList.get(groupPosition).getDynamicFieldVo().getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new grid is built on every call and convertView is ignored, so each redraw gets a grid
        // bound to the current isEdit.
        GridView gridView = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its
                // mode bits. AT_MOST with that size lets the grid measure all its rows, so it
                // shows at full height inside the scrolling list instead of scrolling on its own.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        gridView.setNumColumns(4);
        gridView.setAdapter(childAdapter(menuList.get(groupPosition).getChilds()));
        return gridView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
