/*
 * Backs the draggable list of fields already chosen in DataFieldOrderActivity. setEdit and endEdit
 * switch edit mode and redraw the list. In edit mode, fields whose freeze value is empty or 0 show
 * a delete icon; clicking it reports the entry and its position to the activity's DelMeun and then
 * removes the entry from the list. reOrder, required by the drag interface, moves an entry between
 * positions and redraws. The adapter works on the same list object the caller passed in, so
 * setDatas and removals change that list in place.
 */
package com.obrodor.Adpter.menu_manage;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.ywanhzy.demo.drag.DragAdapterInterface;

import java.util.List;

public class MenuMyAdapter2 extends BaseAdapter implements DragAdapterInterface {
    private DataFieldOrderActivity context;
    private List<MenuEntity2> datas;
    private boolean IsEdit=false;
    private List<MenuEntity2>  userList;
    public MenuMyAdapter2(DataFieldOrderActivity context, List<MenuEntity2> datas, List<MenuEntity2> userList){
        this.context=context;
        this.datas  = datas;
        this.userList=userList;
    }
    /**
     * Refills the existing list instead of replacing the reference, so the caller's list stays the
     * one shown. This method does not redraw the list.
     */
    public void  setDatas(List<MenuEntity2> datas){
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

        MenuEntity2 entity = datas.get(position);
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_menu_manage2,
                    null);
            holder.deleteImg = (ImageView) convertView.findViewById(R.id.delete_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.container = convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The click uses the position captured at bind time, and DelMeun receives the entry before
        // it is removed from datas.
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.DelMeun(datas.get(position),position);
                datas.remove(position);
                userList=datas;
            }
        });


        // Only fields with an empty or 0 freeze value show the delete icon; freeze 1 or 2 hides
        // it.
        if (IsEdit) {
            if(StringUtils.isEmpty(entity.getDynamicFieldVo().getFreeze())||entity.getDynamicFieldVo().getFreeze()==0){
                holder.deleteImg.setVisibility(View.VISIBLE);
            }else{
                holder.deleteImg.setVisibility(View.GONE);
            }
        } else {
            holder.deleteImg.setVisibility(View.GONE);
        }
        holder.nameTv.setText(entity.getDynamicFieldVo().getName());
        // Same colour rule as the child list: empty or 0 is black, 1 is the primary colour and 2
        // is grey.
        if (StringUtils.isEmpty(entity.getDynamicFieldVo().getFreeze())||entity.getDynamicFieldVo().getFreeze()==0) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.black));
        } else if (entity.getDynamicFieldVo().getFreeze() == 1) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if(entity.getDynamicFieldVo().getFreeze() == 2) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.gray99));
        }
        // Reset on every bind so a recycled row always starts with a white background.
        holder.container.setBackgroundColor(Color.WHITE);
        return convertView;
    }



    @Override
    public void reOrder(int dragPosition, int dropPosition) {

                // The bound is checked against the size before the removal, so the insert index
                // stays valid. For example, with [A,B,C,D], drag 0 and drop 2, removing A gives
                // [B,C,D] and reinserting it at 2 gives [B,C,A,D].
                if (dropPosition < datas.size()) {
                    MenuEntity2 remove = datas.remove(dragPosition);
                    datas.add(dropPosition, remove);

                    userList=datas;
                    notifyDataSetChanged();
                }


    }

    public void setEdit(){
        this.IsEdit=true;
        this.notifyDataSetChanged();
    }
    public void getDatas(){
        for (MenuEntity2 menuEntity:datas){

        }
    }
    public void endEdit(){
        this.IsEdit=false;
        this.notifyDataSetChanged();
    }
    /**
     * Lets the activity read whether edit mode is currently on.
     */
    public boolean getEditStatue(){
        return IsEdit;
    }
    class Holder {
        public TextView nameTv;
        public ImageView deleteImg;
        public View container;
    }
}
