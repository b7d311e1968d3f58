/*
 * Backs the draggable list of menu entries the user has chosen in DataFieldOrderNewActivity. It
 * implements DragAdapterInterface, so a drag gesture reorders the backing list through reOrder.
 * Edit mode, entered with setEdit and left with endEdit, shows a delete button on entries whose
 * freeze level is empty or 0. Tapping that button reports the entry to the activity's DelMeun and
 * then removes it from the list. The list given to the constructor is the one this adapter
 * mutates, so the caller's list reflects reorders, removals and setDatas.
 */
package com.obrodor.Adpter.menu_nanage_new;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.Adpter.menu_manage.MenuEntity2;
import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.ui.work.beltplan.DataFieldOrderNewActivity;
import com.ywanhzy.demo.drag.DragAdapterInterface;

import java.util.List;

/**
 * 菜单管理适配器
 */

public class MenuMyNewAdapter extends BaseAdapter implements DragAdapterInterface {
    private DataFieldOrderNewActivity context;
    private boolean IsEdit = false;
    private List<MenuEntity2> datas;
    private List<MenuEntity2> userList;

    public MenuMyNewAdapter(DataFieldOrderNewActivity context, List<MenuEntity2> datas, List<MenuEntity2> userList) {
        this.context = context;
        this.datas = datas;
        this.userList = userList;
    }

    /**
     * Refills the existing list instead of replacing the reference, so the list held by the caller
     * keeps matching what the adapter shows.
     */
    public void setDatas(List<MenuEntity2> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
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
        final MenuEntity2 dataType = datas.get(position);
        final Holder holder;

        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_menu_manage2, null);
            holder.deleteImg = convertView.findViewById(R.id.delete_img);
            holder.nameTv = convertView.findViewById(R.id.name_tv);
            holder.container = convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }


        // DelMeun runs before the removal, so the activity still gets the entry at that position.
        // The position used is the one captured when this row was bound.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.DelMeun(datas.get(position), position);
                datas.remove(position);
                userList = datas;
            }
        });


        if (!IsEdit) {
            holder.deleteImg.setVisibility(View.GONE);
        } else {
            // Only entries with an empty or 0 freeze level can be deleted; levels 1 and 2 stay in
            // place even in edit mode.
            if (StringUtils.isEmpty(dataType.getDynamicFieldVo().getFreeze()) || dataType.getDynamicFieldVo().getFreeze() == 0) {
                holder.deleteImg.setVisibility(View.VISIBLE);
            } else {
                holder.deleteImg.setVisibility(View.GONE);
            }
        }


        holder.nameTv.setText(dataType.getDynamicFieldVo().getName());
        // Uses the same coloring as the child list: empty or 0 black, 1 primary, 2 gray.
        if (StringUtils.isEmpty(dataType.getDynamicFieldVo().getFreeze()) || dataType.getDynamicFieldVo().getFreeze() == 0) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.black));
        } else if (dataType.getDynamicFieldVo().getFreeze() == 1) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (dataType.getDynamicFieldVo().getFreeze() == 2) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray99));
        }

        // Reset on every bind, so a recycled row always starts from a white background.
        holder.container.setBackgroundColor(Color.WHITE);
        return convertView;
    }


    @Override
    public void reOrder(int fromPosition, int toPosition) {
        // Moves one entry by removing and reinserting it. For example, with [A, B, C],
        // fromPosition 0 and toPosition 2, removal gives [B, C] and insertion gives [B, C, A]. A
        // toPosition equal to or beyond the size is ignored, and the order stays unchanged.
        if (toPosition < datas.size()) {
            MenuEntity2 dataType = datas.remove(fromPosition);
            datas.add(toPosition, dataType);
            userList = datas;
            notifyDataSetChanged();

        }
    }


    /**
     * 进入编辑模式
     */
    public void setEdit() {
        // Redrawing makes every visible row evaluate its delete button again.
        IsEdit = true;
        notifyDataSetChanged();
    }

    public void getDatas() {
        for (MenuEntity2 datum : datas) {

        }
    }

    /**
     * 退出编辑模式
     */
    public void endEdit() {
        IsEdit = false;
        notifyDataSetChanged();
    }

    public boolean getEditStatue() {
        return IsEdit;
    }

    class Holder {
        public ImageView deleteImg;
        public TextView nameTv;
        public View container;
    }

}
