/*
 * Spinner adapter listing ProductEntity items by product name, one dialog_item_spnnier row per
 * item. initConvertView sets up the row view and its tv_name, and handlerData writes the name for
 * each position.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.R;

import java.util.List;

public class SpinnerProductNewAdapter extends AdapterBase<ProductEntity, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public SpinnerProductNewAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    protected void handlerData(List<ProductEntity> datas, int position, SpinnerHolder holder) {
        ProductEntity entity = datas.get(position);
        // Only the product name is shown, so two products with the same name look identical in the
        // list.
        holder.tv_name.setText(entity.getProductName());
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
