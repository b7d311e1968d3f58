/*
 * Renders each MenuEntity2 in a list as a named row for DataFieldOrderActivity and colours the
 * name by the field's freeze value. In edit mode, a row shows an add icon when it is not selected
 * and its freeze value is empty, 0 or 1. Tapping that icon hands the entry to the activity's
 * AddMenu. Rows are recycled through a holder kept in the view tag, so every bind must reset the
 * icon's visibility, its image and its listener.
 */
package com.obrodor.Adpter.menu_manage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.Util.StringUtils;
import com.obrodor.ui.spc.DataFieldOrderActivity;

import java.util.List;

public class MenuChildAdapter2 extends BaseAdapter {
    /**
     * Serves both as the inflation context and as the target of the AddMenu callback.
     */
    private DataFieldOrderActivity context;
    private List<MenuEntity2> menuList;
    /**
     * Set only in the constructor and never changed afterwards, so switching mode means building a
     * new adapter.
     */
    private boolean IsEdit = false;
  public MenuChildAdapter2(DataFieldOrderActivity context, List<MenuEntity2> menuList, boolean isEdit){
        this.context=context;
        this.menuList=menuList;
        this.IsEdit=isEdit;
  }
    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public Object getItem(int i) {
        return menuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler viewHodler;

        // Inflates the row and looks up its two child views only on first use; a recycled view
        // reuses its tagged holder and skips findViewById.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.view_items_cate_child2,null);
            viewHodler=new ViewHodler();
            viewHodler.tv_item_cate_child_name=(TextView) view.findViewById(R.id.tv_item_cate_child_name);
            viewHodler.deleteImg=(ImageView) view.findViewById(R.id.delete_img);
            view.setTag(viewHodler);
        }else{
            viewHodler=(ViewHodler) view.getTag();
        }
            final MenuEntity2 menuEntity=menuList.get(i);
            if(IsEdit){
                    viewHodler.deleteImg.setVisibility(View.VISIBLE);
                    // Selected entries get no icon, and the click handler below ignores them as
                    // well.
                    if(menuEntity.isSelect()){
                        viewHodler.deleteImg.setVisibility(View.GONE);
                    }else {

                        // Freeze 2 or any other value hides the icon, so such fields cannot be
                        // added. For example, freeze 1 shows the add icon and freeze 2 hides it.
                        if(StringUtils.isEmpty(menuEntity.getDynamicFieldVo().getFreeze())||menuEntity.getDynamicFieldVo().getFreeze()==0||menuEntity.getDynamicFieldVo().getFreeze()==1){
                            viewHodler.deleteImg.setVisibility(View.VISIBLE);
                            viewHodler.deleteImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.use_btn_add));
                        }else {
                            viewHodler.deleteImg.setVisibility(View.GONE);
                        }

                    }

            }else{
                viewHodler.deleteImg.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row acts on the entity it now
            // shows rather than the one it held before.
            viewHodler.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!menuEntity.isSelect()){
                        context.AddMenu(menuEntity);
                    }
                }
            });

            viewHodler.tv_item_cate_child_name.setText(menuEntity.getDynamicFieldVo().getName());
            // Name colour by freeze value: empty or 0 is black, 1 is the primary colour and 2 is
            // grey.
            if (StringUtils.isEmpty(menuEntity.getDynamicFieldVo().getFreeze())||menuEntity.getDynamicFieldVo().getFreeze()==0) {
                viewHodler.tv_item_cate_child_name.setTextColor(context.getResources().getColor(R.color.black));
            } else if (menuEntity.getDynamicFieldVo().getFreeze() == 1) {
                viewHodler.tv_item_cate_child_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else if (menuEntity.getDynamicFieldVo().getFreeze() == 2) {
                viewHodler.tv_item_cate_child_name.setTextColor(context.getResources().getColor(R.color.gray99));
            }

        return view;
    }
    private class ViewHodler{
        private TextView tv_item_cate_child_name;
        private ImageView deleteImg;
    }
}
