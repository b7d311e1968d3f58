/*
 * Shows SysUserBo entries by real name, one text row each, through AdapterBase's hooks:
 * initConvertView inflates a row and keeps its name view in a SpinnerHolder, and handlerData
 * writes the user at that position into it.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrodor.JavaBean.SysUserBo;
import com.obrodor.R;

import java.util.List;

public class SpinnerNewAdapter extends AdapterBase<SysUserBo, SpinnerHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public SpinnerNewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    protected void handlerData(List<SysUserBo> dates, int position, SpinnerHolder holder) {
        SysUserBo sysUserBo = dates.get(position);
        holder.tv_name.setText(sysUserBo.getRealName());
    }

    @Override
    protected SpinnerHolder getItemViewHolder() {
        return new SpinnerHolder();
    }

    @Override
    protected View initConvertView(View convertView, SpinnerHolder holder) {
        // Each call inflates a new row with no parent.
        convertView = inflater.inflate(R.layout.dialog_item_spnnier, null);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        return convertView;
    }

    /**
     * No further data is loaded at the list's end.
     */
    @Override
    protected void onReachBottom() {

    }
}
