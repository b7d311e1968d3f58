/*
 * Spinner adapter for dictionary entries that displays each entry's dictionary value in a
 * dialog_item_spnnier row. initConvertView inflates the row and stores tv_name in the holder, and
 * handlerData writes the value for the requested position.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrodor.JavaBean.DictionaryDataEntity;
import com.obrodor.R;

import java.util.List;

public class SpinnerProductValueAdapter extends AdapterBase<DictionaryDataEntity, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public SpinnerProductValueAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    protected void handlerData(List<DictionaryDataEntity> datas, int position, SpinnerHolder holder) {
        DictionaryDataEntity entity = datas.get(position);

        // Only the dictionary value is shown; the entity itself stays in datas at the same
        // position.
        holder.tv_name.setText(entity.getDictValue());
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
