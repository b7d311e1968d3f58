/*
 * Shows every menu group of the screen as an expandable list. Each group header carries the group
 * title, and its single child is a four-column grid of that group's menus. The isEdit flag is
 * shared by the outer adapter and every ChildAdapter. The flag decides whether a grid tap opens
 * the menu or whether each cell shows its add or remove button. Those buttons hand the entity to
 * static methods on MenuManageActivity.
 */
package com.obrodor.ui.menu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.ui.menu.MenuJump;
import com.obrodor.ui.menu.MenuManageActivity;
import com.squareup.picasso.Picasso;
import com.ywanhzy.demo.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部应用: one group per menu group, its menus in a grid under the name. A tap opens the menu;
 * in edit mode a chosen menu shows a remove button and the others an add button, which update the
 * user's menus through MenuManageActivity.
 */
public class MenuParentAdapter extends BaseExpandableListAdapter {
    /**
     * Serves as the inflater context, for logSave before a jump, and as the MenuJump target.
     */
    private final MenuManageActivity context;
    private final ArrayList<MenuEntity> menuList;
    /**
     * Read by both the grid click listener and ChildAdapter.getView, so one toggle changes every
     * group.
     */
    private boolean isEdit = false;

    public MenuParentAdapter(MenuManageActivity context, ArrayList<MenuEntity> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    public void setEdit() {
        isEdit = true;
        // Re-binding the groups rebuilds each child grid, so the buttons and click behaviour
        // follow the new flag.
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
        // Exactly one child per group: the grid that holds all of the group's menus, not one row
        // per menu.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole menu list of the group, matching the single grid child.
        return menuList.get(groupPosition).getChilds();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group this is always 0.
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
        name.setText(menuList.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final List<MenuEntity> childs = menuList.get(groupPosition).getChilds();
        // A new grid is built on every call, with an adapter over the group's current list.
        GridView gridView = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measuring with an AT_MOST bound this large lets the grid take the full height of
                // all its rows inside the expandable list, instead of a one-row, self-scrolling
                // box. The shift keeps the size inside the bits MeasureSpec reserves for it.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        // Nine menus, for example, fill three rows: 4, 4 and 1.
        gridView.setNumColumns(4);
        gridView.setAdapter(new ChildAdapter(childs));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode taps do nothing; only the add and remove buttons act.
                if (!isEdit) {
                    MenuEntity entity = childs.get(position);
                    // The visit is logged by id before the jump, which picks the target by title.
                    context.logSave(entity.getId());
                    MenuJump.go(context, entity.getTitle());
                }
            }
        });
        return gridView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Binds one group's menus; position here is the index inside that group, not in the whole
     * screen.
     */
    private class ChildAdapter extends BaseAdapter {
        private final List<MenuEntity> childs;

        ChildAdapter(List<MenuEntity> childs) {
            this.childs = childs;
        }

        @Override
        public int getCount() {
            // A group whose child list is null shows an empty grid rather than failing.
            return childs == null ? 0 : childs.size();
        }

        @Override
        public Object getItem(int position) {
            return childs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.view_item_menu, parent, false);
            }
            final MenuEntity entity = childs.get(position);
            ImageView icon = convertView.findViewById(R.id.iv_icon);
            TextView name = convertView.findViewById(R.id.name_tv);
            ImageView button = convertView.findViewById(R.id.delete_img);
            name.setText(entity.getTitle());
            if (StringUtils.isNotEmpty(entity.getIco())) {
                Picasso.with(context).load(entity.getIco()).into(icon);
            } else {
                // Clearing the image keeps a recycled cell from showing the previous menu's icon.
                icon.setImageDrawable(null);
            }
            button.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // A chosen menu gets the system delete icon, an unchosen one the add icon.
            button.setImageResource(entity.isSelect() ? android.R.drawable.ic_delete : R.mipmap.use_btn_add);
            // The listener is set again on each bind so it acts on the entity and position now in
            // this cell.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.isSelect()) {
                        // Whether a menu counts as chosen is read when the button is clicked, not
                        // at bind time.
                        MenuManageActivity.DelMeunParent(entity, position);
                    } else {
                        MenuManageActivity.AddMenu(entity);
                    }
                }
            });
            return convertView;
        }
    }
}
