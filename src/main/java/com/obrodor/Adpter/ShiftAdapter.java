/*
 * Binds shift rows that show a name, a start time and an end time, plus edit and delete icons, and
 * routes taps on both icons to one ActionClickListener. Each bind stores the row position in the
 * icon's tag, and onClick turns it back into the ShiftEntity through getItem before calling the
 * matching callback. Icons for which the user lacks the edit or delete permission are hidden when
 * the row is inflated.
 */
package com.obrodor.Adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.JavaBean.ShiftEntity;
import com.obrodor.R;
import com.obrodor.Util.PermissonUtils;

import java.util.List;

public class ShiftAdapter extends AdapterBase<ShiftEntity, ShiftHoledr> implements  View.OnClickListener {
    private LayoutInflater inflater;
    private ActionClickListener actionClickListener;
    private Context mContext;

    /**
     * Callbacks for the row icons; both receive the row's ShiftEntity.
     */
    public interface ActionClickListener {
        void onDelClick(ShiftEntity bean);
        void onEditClick(ShiftEntity bean);
    }
    /**
     * May be left unset, in which case icon taps do nothing.
     */
    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }
    public ShiftAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    protected void handlerData(List<ShiftEntity> dates, int position, ShiftHoledr holedr) {
        ShiftEntity bean = dates.get(position);
        holedr.tv_name.setText(bean.getShiftName());
        holedr.tv_time_start.setText(bean.getStartTime());
        holedr.tv_time_end.setText(bean.getEndTime());
        // The adapter itself is the shared listener, and setting the tag on every bind keeps a
        // recycled row pointing at its current position.
        holedr.iv_edit.setOnClickListener(this);
        holedr.iv_edit.setTag(position);
        holedr.iv_del.setOnClickListener(this);
        holedr.iv_del.setTag(position);
    }

    @Override
    protected ShiftHoledr getItemViewHolder() {
        return new ShiftHoledr();
    }

    @Override
    protected View initConvertView(View convertView, ShiftHoledr holedr) {
        convertView = inflater.inflate(R.layout.item_shift, null);
        holedr.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        holedr.tv_time_start = (TextView) convertView.findViewById(R.id.tv_time_start);
        holedr.tv_time_end = (TextView) convertView.findViewById(R.id.tv_time_end);
        holedr.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
        holedr.iv_del = (ImageView) convertView.findViewById(R.id.iv_del);
        // Permission is checked only at inflation, and INVISIBLE keeps the icon's space in the
        // row.
        if (!(PermissonUtils.contains(mContext, BaseEnum.SHIFT.has(PermEnum.EDIT)))) {
            holedr.iv_edit.setVisibility(View.INVISIBLE);
        }
        if (!(PermissonUtils.contains(mContext, BaseEnum.SHIFT.has(PermEnum.DELETE)))) {
            holedr.iv_del.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    protected void onReachBottom() {

    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer set in handlerData, unboxed here to find the entity.
        int position = (int) v.getTag();
        ShiftEntity bean = getItem(position);

        // The view id tells the two icons apart.
        switch (v.getId()) {
            case R.id.iv_del:   // 删除点击
               if (actionClickListener != null) {
                    actionClickListener.onDelClick(bean);
                }
                break;
            case R.id.iv_edit:   // 编辑点击
                if (actionClickListener != null) {
                    actionClickListener.onEditClick(bean);
                }
                break;
        }
    }
}
