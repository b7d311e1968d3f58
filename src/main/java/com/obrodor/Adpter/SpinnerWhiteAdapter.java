/*
 * String spinner adapter inflated from dialog_item_spnnier_white, so it differs from a plain
 * string list only in its row layout. initConvertView sets up the row and tv_name, and handlerData
 * puts the string at each position into it.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.R;

import java.util.List;

public class SpinnerWhiteAdapter extends AdapterBase<String, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public SpinnerWhiteAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    protected void handlerData(List<String> datas, int position, SpinnerHolder holder) {
        String entity = datas.get(position);
        holder.tv_name.setText(entity);
    }

    protected SpinnerHolder getItemViewHolder() {
        return new SpinnerHolder();
    }

    protected View initConvertView(View convertView, SpinnerHolder holder) {
        // The white layout must still contain a TextView with id tv_name, or the holder field ends
        // up null.
        convertView = this.inflater.inflate(R.layout.dialog_item_spnnier_white, (ViewGroup) null);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        return convertView;
    }

    protected void onReachBottom() {

    }
}
