/*
 * Backs the draggable grid of the user's own menus and keeps that list in order. Removal and
 * reordering both change the shared datas list in place. Each change then writes the list to
 * appContext under "UsersTemp" and refreshes the grid. The isEdit flag only controls whether each
 * cell's delete button is shown.
 */
package com.obrodor.ui.menu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.ui.menu.MenuManageActivity;
import com.squareup.picasso.Picasso;
import com.ywanhzy.demo.AppContext;
import com.ywanhzy.demo.drag.DragAdapterInterface;
import com.ywanhzy.demo.entity.MenuEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的应用: the user's chosen menus, reordered by dragging; in edit mode each has a remove
 * button. Every change is kept as the "UsersTemp" snapshot that saving turns into "Users".
 */
public class MyAdapter extends BaseAdapter implements DragAdapterInterface {
    private final MenuManageActivity context;
    private final AppContext appContext;
    /**
     * The same list object is mutated here and written out on every change, so callers see its new
     * order and contents.
     */
    private final List<MenuEntity> datas;
    private boolean isEdit = false;

    public MyAdapter(MenuManageActivity context, AppContext appContext, List<MenuEntity> datas) {
        this.context = context;
        this.appContext = appContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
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
        MenuEntity entity = datas.get(position);
        ImageView icon = convertView.findViewById(R.id.iv_icon);
        TextView name = convertView.findViewById(R.id.name_tv);
        ImageView deleteImg = convertView.findViewById(R.id.delete_img);
        name.setText(entity.getTitle());
        if (StringUtils.isNotEmpty(entity.getIco())) {
            Picasso.with(context).load(entity.getIco()).into(icon);
        } else {
            icon.setImageDrawable(null);
        }
        // Every menu in this list is already chosen, so the button is always the delete icon.
        deleteImg.setImageResource(android.R.drawable.ic_delete);
        deleteImg.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DelMeun keeps at least one menu; only then the menu leaves the list.
                boolean removable = datas.size() > 1;
                MenuManageActivity.DelMeun(datas.get(position), position);
                if (removable) {
                    // Removing by the bound position is correct because notifyDataSetChanged
                    // re-binds every cell and refreshes the positions its listener captured.
                    datas.remove(position);
                    // The cast needs datas to be a Serializable list implementation, or it throws
                    // ClassCastException.
                    appContext.saveObject((Serializable) datas, "UsersTemp");
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Moves the dragged menu to the drop position.
     */
    @Override
    public void reOrder(int dragPosition, int dropPosition) {
        // A drop at or past the end is ignored. For [A,B,C,D,E] with drag 1 and drop 3, B is
        // removed to give [A,C,D,E], then inserted at index 3 to give [A,C,D,B,E].
        if (dropPosition < datas.size()) {
            MenuEntity remove = datas.remove(dragPosition);
            datas.add(dropPosition, remove);
            appContext.saveObject((Serializable) datas, "UsersTemp");
            notifyDataSetChanged();
        }
    }

    public void setEdit() {
        isEdit = true;
        notifyDataSetChanged();
    }

    public void endEdit() {
        isEdit = false;
        notifyDataSetChanged();
    }

    /**
     * Lets the screen ask whether the delete buttons are currently showing.
     */
    public boolean getEditStatue() {
        return isEdit;
    }
}
