/*
 * Spinner adapter for OrderDto items that shows each order as the text of its toString() in the
 * tv_name view of a dialog_item_oder row. getItemViewHolder creates the holder and initConvertView
 * fills it, before handlerData writes the text for each position.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.JavaBean.OrderDto;
import com.obrodor.R;

import java.util.List;

public class SpinnerOrderAdapter extends AdapterBase<OrderDto, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public SpinnerOrderAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    protected void handlerData(List<OrderDto> datas, int position, SpinnerHolder holder) {
        OrderDto entity = datas.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        // The row text depends entirely on OrderDto.toString(), so changing that method changes
        // what the spinner shows.
        holder.tv_name.setText(entity.toString());
    }

    @Override
    protected SpinnerHolder getItemViewHolder() {
        return new SpinnerHolder();
    }

    @Override
    protected View initConvertView(View convertView, SpinnerHolder holder) {
        convertView = this.inflater.inflate(R.layout.dialog_item_oder, (ViewGroup) null);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }
}
