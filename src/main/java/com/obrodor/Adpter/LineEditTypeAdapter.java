/*
 * Binds change-over history entries to list rows, showing each entry's name, operator, time and a
 * labelled change time. No input is handled, and reaching the end of the list does nothing.
 */
package com.obrodor.Adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.bean.LineEditTypeBean;

import java.util.List;

public class LineEditTypeAdapter extends AdapterBase<LineEditTypeBean, LineEditTypeHolder> {

    private LayoutInflater inflater;
    private Context mContext;

    public LineEditTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Fields are copied as they are; only the change time gets a fixed label prefix, and a null
     * change time shows as the text "null" after that label.
     */
    @Override
    protected void handlerData(List<com.obrodor.bean.LineEditTypeBean> list, int position, final LineEditTypeHolder holder) {
        LineEditTypeBean bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_operator.setText(bean.getOperator());
        holder.tv_time.setText(bean.getTime());
        holder.tv_time_change.setText("换型时间：" + bean.getChangeTime());

    }

    @Override
    protected LineEditTypeHolder getItemViewHolder() {
        return new LineEditTypeHolder();
    }

    /**
     * Each call inflates a new row and stores its four text views in the holder; the name is shown
     * in the view with id tv_title.
     */
    @SuppressLint("InflateParams")
    @Override
    protected View initConvertView(View convertView, LineEditTypeHolder holder) {
        convertView = inflater.inflate(R.layout.item_list_type_history, null);
        holder.tv_operator = (TextView) convertView.findViewById(R.id.tv_operator);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_time_change = (TextView) convertView.findViewById(R.id.tv_time_change);
        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }
}
