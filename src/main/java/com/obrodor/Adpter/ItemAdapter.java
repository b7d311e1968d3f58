/*
 * Binds ItemBean names into item_item rows through the AdapterBase hooks. initConvertView inflates
 * the row and stores its name view in an ItemHolder, and handlerData writes the bean's name into
 * that view.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.bean.ItemBean;

import java.util.List;

public class ItemAdapter extends AdapterBase<ItemBean, ItemHolder> {
	private LayoutInflater inflater;
	private Context mContext;
	

	public ItemAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		
	}

	@Override
	protected void handlerData(List<ItemBean> list, int position, ItemHolder holder) {
		ItemBean info = list.get(position);
		holder.tv_name.setText(info.getName());
	}

	@Override
	protected ItemHolder getItemViewHolder() {
		return new ItemHolder();
	}

	@Override
	protected View initConvertView(View view, ItemHolder holder) {
		view = inflater.inflate(R.layout.item_item, null);
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		return view;
	}

	/**
	 * Nothing is loaded when the list's bottom is reached.
	 */
	@Override
	protected void onReachBottom() {
	}
}
