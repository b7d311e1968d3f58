/*
 * Shows a row of right-hand measurement cells in a RecyclerView, one TextView per cell holding the
 * cell's value. Data arrives through setDatas, which replaces the list and redraws every item;
 * until then the count is zero. Cells with the result title are drawn red when the value is NG and
 * green otherwise. All other cells get back the colour their layout gave them.
 */
package com.obrodor.Adpter.measure_data_horizontal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.SpcMeasureDataRight;
import com.obrodor.R;

import java.util.List;

public class MeasureDataRightScrollAdapter extends RecyclerView.Adapter<MeasureDataRightScrollAdapter.ScrollViewHolder> {

    private Context context;
    private List<SpcMeasureDataRight> rightDatas;


    public MeasureDataRightScrollAdapter(Context context) {
        this.context = context;
    }


    public void setDatas(List<SpcMeasureDataRight> datas) {
        rightDatas = datas;
        notifyDataSetChanged();
    }


    @Override
    public ScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_measure_data_right_scroll, parent, false);
        return new ScrollViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrollViewHolder holder, int position) {
        // The position is always below getItemCount, which returns the list size, so a non-zero
        // count means the list has been set.
        SpcMeasureDataRight right = rightDatas.get(position);
        holder.mTvScrollItem.setText(right.getValue());
        // Views are recycled, so every branch sets a colour; without the else, red or green left
        // over from an earlier cell would show on an unrelated one.
        if (right.getTitle().equals("测量结果")) {
            //改变字体颜色
            if (right.getValue().equals("NG")) {
                holder.mTvScrollItem.setTextColor(context.getResources().getColor(
                        R.color.measure_text_red));
            } else {
                holder.mTvScrollItem.setTextColor(context.getResources().getColor(
                        R.color.measure_text_green));
            }
        } else {
            holder.mTvScrollItem.setTextColor(holder.mDefaultTextColors);
        }
    }

    @Override
    public int getItemCount() {
        return rightDatas == null ? 0 : rightDatas.size();
    }

    class ScrollViewHolder extends RecyclerView.ViewHolder {
        TextView mTvScrollItem;
        ColorStateList mDefaultTextColors;

        public ScrollViewHolder(View itemView) {
            super(itemView);
            mTvScrollItem = (TextView) itemView.findViewById(R.id.tv_right_scroll);
            // Read once when the holder is built, before any bind changes it, so it keeps the
            // layout's original colours for restoring.
            mDefaultTextColors = mTvScrollItem.getTextColors();
        }
    }

}
