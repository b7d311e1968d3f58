/*
 * Fills the list of child menu entries for DataFieldOrderNewActivity and shows each entry's field
 * name, colored by its freeze level. In edit mode, it shows an add button on entries that are not
 * yet selected and whose freeze level is empty, 0 or 1. Tapping that button hands the entry back
 * to the activity through AddMenu, and the adapter itself never changes the list.
 */
package com.obrodor.Adpter.menu_nanage_new;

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

import java.util.List;

public class MenuChildNewAdapter extends BaseAdapter {
    private List<MenuEntity2> menuList;
    private DataFieldOrderNewActivity context;
    /**
     * Set only by the constructor and never changed afterwards, so a different edit mode needs a
     * new adapter.
     */
    private boolean IsEdit = false;

    public MenuChildNewAdapter(DataFieldOrderNewActivity context, List<MenuEntity2> menuList, boolean isEdit) {
        this.context = context;
        this.menuList = menuList;
        this.IsEdit = isEdit;
    }

    @Override
    public int getCount() { return menuList.size(); }

    @Override
    public Object getItem(int position) { return menuList.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when convertView is null; otherwise the holder stored as
        // the view's tag is reused, which avoids repeated findViewById calls.
        ViewHodler holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_items_cate_child2, null);
            holder = new ViewHodler();
            holder.tv_item_cate_child_name = (TextView) convertView.findViewById(R.id.tv_item_cate_child_name);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }

        final MenuEntity2 menuEntity = menuList.get(position);
        if (IsEdit) {
            holder.deleteImg.setVisibility(View.VISIBLE);
            // Selected entries never show the button, so they cannot be added twice. For
            // unselected entries, freeze 1 still shows the add icon but freeze 2 hides it.
            if (menuEntity.isSelect()) {
                holder.deleteImg.setVisibility(View.GONE);
            } else {
                if (StringUtils.isEmpty(menuEntity.getDynamicFieldVo().getFreeze()) || menuEntity.getDynamicFieldVo().getFreeze() == 0 || menuEntity.getDynamicFieldVo().getFreeze() == 1) {
                    holder.deleteImg.setVisibility(View.VISIBLE);
                    holder.deleteImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.use_btn_add));
                }else{
                    holder.deleteImg.setVisibility(View.GONE);
                }

            }
        } else {
            holder.deleteImg.setVisibility(View.GONE);
        }

        // The listener is attached again on every bind, so a recycled row acts on the entry it now
        // shows. The isSelect check keeps a selected entry from ever reaching AddMenu.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuEntity.isSelect()) {
                    context.AddMenu(menuEntity);
                }
            }
        });
        holder.tv_item_cate_child_name.setText(menuEntity.getDynamicFieldVo().getName());

        // Empty or 0 gives black, 1 gives the primary color, 2 gives gray, and any other value
        // sets no color.
        if (StringUtils.isEmpty(menuEntity.getDynamicFieldVo().getFreeze()) || menuEntity.getDynamicFieldVo().getFreeze() == 0) {
            holder.tv_item_cate_child_name.setTextColor(context.getResources().getColor(R.color.black));
        }else if (menuEntity.getDynamicFieldVo().getFreeze() == 1) {
            holder.tv_item_cate_child_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (menuEntity.getDynamicFieldVo().getFreeze() == 2){
            holder.tv_item_cate_child_name.setTextColor(context.getResources().getColor(R.color.gray99));
        }
        return convertView;
    }

    private class ViewHodler {
        private TextView tv_item_cate_child_name;
        private ImageView deleteImg;
    }

}
