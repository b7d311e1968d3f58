/*
 * Shows inspection items as switch rows. Pass/fail is drawn from each bean's check_status, and
 * when the switch is toggled in edit mode both check_status and passIf are written back.
 * handlerData rebinds the switch with its listener detached and tags tv_more and the switch with
 * the row position, so the click handlers can find the bean. notifyDataSetChanged after a toggle
 * redraws the label.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.obrodor.R;
import com.obrodor.bean.ItemTypeBean;

import java.util.List;

public class ItemTypeCheckOldAdapter extends AdapterBase<ItemTypeBean, ItemTypeCheckOldHolder>
		implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
	private LayoutInflater inflater;
	private Context mContext;
	private ActionClickListener actionClickListener;

	/**
	 * Defaults to true, so toggling works until isEdit(false) is called.
	 */
	private boolean editable = true ;

	public ItemTypeCheckOldAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.mContext = context;
	}

	public void setActionClickListener(ActionClickListener listener) {
		this.actionClickListener = listener;
	}

	public interface ActionClickListener {
		void onDetailClick(ItemTypeBean bean);

		void onCheckClick(ItemTypeBean bean);
	}

	@Override
	protected void handlerData(List<ItemTypeBean> list, int position, ItemTypeCheckOldHolder holder) {
		ItemTypeBean info = list.get(position);
		holder.tv_name.setText(info.getName());
		holder.tv_more.setOnClickListener(this);
		holder.tv_more.setTag(position);
		// Detached so that setChecked on a recycled row doesn't report a change against the
		// previous bean.
		holder.sw_status.setOnCheckedChangeListener(null);
		// Only check_status "0" shows a pass; any other value shows a fail.
		if (info.getCheck_status().equals("0")) {
			holder.sw_status.setChecked(true);
			holder.tv_status.setText("通过");
			holder.tv_status.setTextColor(Color.parseColor("#53D666"));
		} else {
			holder.sw_status.setChecked(false);
			holder.tv_status.setText("不通过");
			holder.tv_status.setTextColor(Color.parseColor("#CCCCCE"));
		}
		holder.sw_status.setTag(position);
		holder.sw_status.setOnCheckedChangeListener(this);
	}

	@Override
	protected ItemTypeCheckOldHolder getItemViewHolder() {
		return new ItemTypeCheckOldHolder();
	}

	@Override
	protected View initConvertView(View view, ItemTypeCheckOldHolder holder) {
		view = inflater.inflate(R.layout.item_item_check_old, null);

		holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
		holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
		holder.tv_more = (TextView) view.findViewById(R.id.tv_more);
		holder.sw_status = (Switch) view.findViewById(R.id.sw_status);
		return view;
	}

	@Override
	protected void onReachBottom() {
	}

	@Override
	public void onClick(View v) {
		ItemTypeBean bean = getItem((Integer) v.getTag());
		switch (v.getId()) {
		case R.id.tv_more:
			if (actionClickListener != null) {
				actionClickListener.onDetailClick(bean);
			}
			break;
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// In edit mode, turning the switch on writes "0" to check_status and passIf and turning it
		// off writes "1", then the list re-binds so the label follows. Otherwise the switch is put
		// back.
		if (editable) {
			ItemTypeBean bean = getItem((Integer) buttonView.getTag());
			if (isChecked) {
				bean.setCheck_status("0");
				bean.setPassIf("0");
				notifyDataSetChanged();
			} else {
				bean.setCheck_status("1");
				bean.setPassIf("1");
				notifyDataSetChanged();
			}
		} else {
			buttonView.setChecked(!isChecked);
		}
   }
	/**
	 * Takes effect on the next toggle; rows are not redrawn.
	 */
	public void isEdit(boolean isEdit) {
			this.editable = isEdit;
	}
}
