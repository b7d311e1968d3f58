/*
 * Binds ItemTypeBean names into list rows, using the small row layout when the flag is 3 and
 * item_item_list for any other value. Only tv_name of the shared ItemHolder is filled.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.bean.ItemTypeBean;

import java.util.List;

public class ItemTypeAdapter extends AdapterBase<ItemTypeBean, ItemHolder> {
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Only 3 changes anything; any other value given to the second constructor falls back to the
	 * standard layout.
	 */
	private int mFlag = 1;

	public ItemTypeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public ItemTypeAdapter(Context context, int flag) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mFlag = flag;
	}

	@Override
	protected void handlerData(List<ItemTypeBean> list, int position, ItemHolder holder) {
		ItemTypeBean info = list.get(position);
		holder.tv_name.setText(info.getName());
	}

	@Override
	protected ItemHolder getItemViewHolder() {
		return new ItemHolder();
	}

	@Override
	protected View initConvertView(View view, ItemHolder holder) {
		view = inflater.inflate(R.layout.item_item_list, null);
		if (mFlag == 3) {
			view = inflater.inflate(R.layout.item_item_list_small, null);
		}
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		return view;
	}
	/**
	 * Nothing is loaded on reaching the bottom.
	 */
	@Override
	protected void onReachBottom() {
	}
}
