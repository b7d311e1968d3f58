/*
 * Shows ItemListBean rows whose layout and extra text lines depend on a flag fixed at
 * construction. initConvertView picks the layout and binds only the content views that layout has,
 * and handlerData fills exactly those views. The two methods must therefore agree on which flag
 * uses which fields.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.bean.ItemListBean;

import java.util.List;

public class ItemListAdapter extends AdapterBase<ItemListBean, ItemHolder> {
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * 1 (the default) and any unlisted value use item_item_list; 2 is the select layout, 3 the
	 * small one, 4 adds one content line, 5 three and 6 four.
	 */
	private int mFlag = 1;

	public ItemListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public ItemListAdapter(Context context, int flag) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mFlag = flag;
	}

	@Override
	protected void handlerData(List<ItemListBean> list, int position, ItemHolder holder) {
		ItemListBean info = list.get(position);
		holder.tv_name.setText(info.getName());
		
		if (mFlag == 4) {
			holder.tv_content1.setText(info.getRemark());
		}

		// For example, with flag 5 and remark "A01", tv_content1 reads "故障项目编号:A01"; remark2 and
		// remark3 fill the next two lines behind their own labels.
		if (mFlag == 5) {
			holder.tv_content1.setText("故障项目编号:" + info.getRemark());
			holder.tv_content2.setText("故障项目类别名称:" + info.getRemark2());
			holder.tv_content3.setText("修改时间:" + info.getRemark3());
		}
		
		if (mFlag == 6) {	
			holder.tv_content1.setText("设备型号编号:" + info.getRemark());
			holder.tv_content2.setText("设备型号名称:" + info.getRemark2());
			holder.tv_content3.setText("设备类别名称:" + info.getRemark3());
			holder.tv_content4.setText("修改时间:" + info.getRemark4());
		}
	}

	@Override
	protected ItemHolder getItemViewHolder() {
		return new ItemHolder();
	}

	@Override
	protected View initConvertView(View view, ItemHolder holder) {
		view = inflater.inflate(R.layout.item_item_list, null);
		if (mFlag == 2) {
			view = inflater.inflate(R.layout.item_item_list_select, null);
		}
		if (mFlag == 3) {
			view = inflater.inflate(R.layout.item_item_list_small, null);
		}
		if (mFlag == 4) {
			view = inflater.inflate(R.layout.item_item_list_content, null);
			holder.tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
		}
		if (mFlag == 5){
			view = inflater.inflate(R.layout.item_item_list_content_problem, null);
			holder.tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
			holder.tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
			holder.tv_content3 = (TextView) view.findViewById(R.id.tv_content3);
		}

		if (mFlag == 6) {
			view = inflater.inflate(R.layout.item_item_list_content_mode, null);
			holder.tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
			holder.tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
			holder.tv_content3 = (TextView) view.findViewById(R.id.tv_content3);
			holder.tv_content4 = (TextView) view.findViewById(R.id.tv_content4);
		}

		// Every layout variant must contain tv_name, because it is bound after the flag-specific
		// views.
		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		return view;
	}

	@Override
	protected void onReachBottom() {
	}
}
