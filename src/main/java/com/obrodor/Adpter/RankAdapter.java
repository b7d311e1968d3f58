/*
 * Binds ranking rows through AdapterBase's hooks: initConvertView inflates a row and fills a
 * RankHolder, and handlerData writes one RankBean into it. A row's rank is its list position plus
 * one, so the caller's ordering decides who ranks first. The top three rows get crown images and a
 * highlight colour, and the rest hide the crown.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obrodor.R;
import com.obrodor.bean.RankBean;

import java.text.DecimalFormat;
import java.util.List;

public class RankAdapter extends AdapterBase<RankBean, RankHolder> {
    private LayoutInflater inflater;
    private Context mContext;

    public RankAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    protected void handlerData(List<RankBean> dates, int position, RankHolder holder) {
        RankBean beans = dates.get(position);
        holder.tv_name.setText(beans.getName());
        // Rank is 1-based, so position 0 shows 1.
        int i = position + 1;
        // Status must be numeric text, because parseDouble throws on anything else or on null. It
        // is shown with two decimals, so "7.5" becomes "7.50".
        double b=Double.parseDouble(beans.getStatus());
        holder.tv_number.setText(""+i);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(b);//format 返回的是字符串
        holder.tv_status.setText(p);
        if (i == 1) {
            holder.iv_show.setImageResource(R.mipmap.rankgoldcrown);
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.s2));
            holder.iv_show.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            holder.iv_show.setImageResource(R.mipmap.rankslivercrown);
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.s2));
            holder.iv_show.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            holder.iv_show.setImageResource(R.mipmap.rankcoppercrown);
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.s2));
            holder.iv_show.setVisibility(View.VISIBLE);
        } else {
            holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.green));
            // INVISIBLE keeps the crown's space in the row, unlike GONE.
            holder.iv_show.setVisibility(View.INVISIBLE);
        }
        // A null or empty head falls back to the default avatar, and a URL that fails to load
        // shows the same image.
        if (beans.getHead() == null || beans.getHead().equals("")) {
            Picasso.with(mContext).load(R.mipmap.avatar_default_login).into(holder.iv_head);
        } else {
            Picasso.with(mContext).load(beans.getHead()).error(R.mipmap.avatar_default_login).into(holder.iv_head);
        }
    }

    @Override
    protected RankHolder getItemViewHolder() {
        return new RankHolder();
    }

    @Override
    protected View initConvertView(View convertView, RankHolder holder) {
        // Inflates with no parent, so each call builds a fresh row and binds its five views into
        // the holder.
        convertView = inflater.inflate(R.layout.item_rank, null);
        holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
        holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        holder.iv_show = (ImageView) convertView.findViewById(R.id.iv_show);
        holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        return convertView;
    }

    /**
     * Nothing more is loaded when the list reaches its end.
     */
    @Override
    protected void onReachBottom() {

    }
}
