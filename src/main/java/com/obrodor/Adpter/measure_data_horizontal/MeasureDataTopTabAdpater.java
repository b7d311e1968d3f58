/*
 * Fills a header row in a RecyclerView with one TextView per field, each showing the field's name.
 * setDatas swaps in a new list and redraws every item; while no list is set, the row is empty.
 * Names in a fixed set are drawn orange, and every other name goes back to the default colour its
 * holder read when it was built.
 */
package com.obrodor.Adpter.measure_data_horizontal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.SupportDynamicFieldUserForm;
import com.obrodor.R;

import java.util.List;

public class MeasureDataTopTabAdpater extends RecyclerView.Adapter<MeasureDataTopTabAdpater.TabViewHolder> {

    private Context context;
    private List<SupportDynamicFieldUserForm> datas;

    public MeasureDataTopTabAdpater(Context context) {
        this.context = context;
    }


    public void setDatas(List<SupportDynamicFieldUserForm> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_item_measure_data_toptab_scroll, parent, false);
        return new TabViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        SupportDynamicFieldUserForm supportDynamicFieldUserForm = datas.get(position);
        // The name must not be null, since each equals check below is called on it.
        String name = supportDynamicFieldUserForm.getName();
        holder.mTabTv.setText(name);
        // These seven names are matched exactly and drawn in orange. Any other name gets the
        // layout's own colour back.
        if (name.equals("测量结果") || name.equals("A/B面测量均值") ||
                name.equals("AB面均变量") || name.equals("测量时间") ||
                name.equals("LSL/USL") || name.equals("A/B面变量值") ||
                name.equals("数据序号")) {
            holder.mTabTv.setTextColor(context.getResources().getColor(R.color.measure_text_orange));
        } else {
            holder.mTabTv.setTextColor(holder.mDefaultColors);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
       TextView mTabTv;
       ColorStateList mDefaultColors;

        public TabViewHolder(View itemView) {
            super(itemView);
            // This uses the same view id as the right-hand cell layout, so the tab item layout
            // must hold a TextView with that id, or the lookup gives null and the next line fails.
            mTabTv = (TextView) itemView.findViewById(R.id.tv_right_scroll);
            // Read before any bind so the else branch can clear orange left on a recycled view.
            mDefaultColors = mTabTv.getTextColors();
        }
    }

}
