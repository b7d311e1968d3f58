/*
 * Spinner adapter that shows a list of plain strings unchanged, one per dialog_item_spnnier row.
 * initConvertView inflates the row and keeps its tv_name in the SpinnerHolder, and handlerData
 * sets that view to the string at the given position.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.R;

import java.util.List;

public class SpinnerStringAdapter extends AdapterBase<String, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public SpinnerStringAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    protected void handlerData(List<String> datas, int position, SpinnerHolder holder) {
        String entity = datas.get(position);
        // The string is set as-is; a null entry leaves the TextView empty.
        holder.tv_name.setText(entity);
    }

    protected SpinnerHolder getItemViewHolder() {
        return new SpinnerHolder();
    }

    protected View initConvertView(View convertView, SpinnerHolder holder) {
        convertView = this.inflater.inflate(R.layout.dialog_item_spnnier, (ViewGroup) null);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        return convertView;
    }

    protected void onReachBottom() {

    }
}
