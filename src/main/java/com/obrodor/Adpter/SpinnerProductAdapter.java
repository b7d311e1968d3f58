/*
 * Spinner adapter for processing name/value entries that shows each entry's name dictionary value
 * in a dialog_item_spnnier row. initConvertView inflates the row and keeps its tv_name in the
 * SpinnerHolder, and handlerData fills it for the given position.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.JavaBean.ProductProcessingNameValueDto;
import com.obrodor.R;

import java.util.List;

public class SpinnerProductAdapter extends AdapterBase<ProductProcessingNameValueDto, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public SpinnerProductAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    protected void handlerData(List<ProductProcessingNameValueDto> datas, int position, SpinnerHolder holder) {
        ProductProcessingNameValueDto entity = datas.get(position);
        // Only the name entity's dictionary value is shown; nothing else from the entry reaches
        // the row.
        holder.tv_name.setText(entity.getNameEntity().getDictValue());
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
