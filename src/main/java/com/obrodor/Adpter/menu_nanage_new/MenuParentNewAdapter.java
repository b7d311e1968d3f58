/*
 * Keeps all of MenuParentAdapter2's group and grid layout and changes only which adapter fills
 * each group's grid.
 */
package com.obrodor.Adpter.menu_nanage_new;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.obrodor.Adpter.menu_manage.MenuEntity2;
import com.obrodor.Adpter.menu_manage.MenuParentAdapter2;
import com.obrodor.ui.work.beltplan.DataFieldOrderNewActivity;

import java.util.List;

/**
 * The field groups of DataFieldOrderNewActivity: as MenuParentAdapter2, with MenuChildNewAdapter
 * grids.
 */
public class MenuParentNewAdapter extends MenuParentAdapter2 {

    public MenuParentNewAdapter(Activity context, List<MenuEntity2> menuList) {
        super(context, menuList);
    }

    @Override
    protected BaseAdapter childAdapter(List<MenuEntity2> childs) {
        // The context must be a DataFieldOrderNewActivity for this cast; isEdit is the parent's
        // flag at the moment the grid is built.
        return new MenuChildNewAdapter((DataFieldOrderNewActivity) context, childs, isEdit);
    }
}
