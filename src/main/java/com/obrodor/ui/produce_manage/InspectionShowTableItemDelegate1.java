/*
 * Renders a type-1 table row as a read-only vertical list. For each bind, convert builds a new
 * nested MultiItemTypeAdapter over the row's ValVo list, with a single TextItemDelegate that
 * accepts every entry. TextItemDelegate shows the field name, adds a required marker when needed,
 * and colours the value when its project field is flagged red. InspectionShowTableItemDelegate2
 * reuses the same nested delegate for type-2 rows.
 */
package com.obrodor.ui.produce_manage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.JavaBean.ValVo;
import com.obrodor.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InspectionShowTableItemDelegate1 implements ItemViewDelegate<InspectionTableValvo> {

    /**
     * Context passed to this instance's constructor; TextItemDelegate takes its context from its
     * own views.
     */
    private Context context;

    public InspectionShowTableItemDelegate1(Context context) {

        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tableitem_delegate1;
    }

    @Override
    public boolean isForViewType(InspectionTableValvo item, int position) {
        // Only rows with table type TABLETYPE_1 match here; type-2 rows are left for
        // InspectionShowTableItemDelegate2.
        return item.getTableType() == InspectionTableValvo.TABLETYPE_1;
    }

    @Override
    public void convert(ViewHolder holder, InspectionTableValvo t, int position) {
        RecyclerView mRecyclerView1 = (RecyclerView) holder.getView(R.id.recycleView1);

        // A fresh adapter and layout manager are built on every bind, so a recycled outer row
        // always shows the list of the row it is now bound to.
        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(context, t.getValVoList());
        multiItemTypeAdapter.addItemViewDelegate(new TextItemDelegate(t.getTableType()));

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mRecyclerView1.setAdapter(multiItemTypeAdapter);

    }


    public static class TextItemDelegate implements ItemViewDelegate<ValVo> {

        private int tableType;

        public TextItemDelegate(int tableType) {
            this.tableType = tableType;
        }

        @Override
        public int getItemViewLayoutId() {
            // A table type of 1 selects the text1 layout, and any other value, such as 2, selects
            // text2.
            return tableType == InspectionTableValvo.TABLETYPE_1 ? R.layout.item_tableitem_sub_delegate_text1 : R.layout.item_tableitem_sub_delegate_text2;
        }

        @Override
        public boolean isForViewType(ValVo item, int position) {
            // This delegate accepts every entry whatever its field type, so it renders the whole
            // list it is given.
            return true;
        }

        @Override
        public void convert(ViewHolder holder, ValVo valVoListBean, int position) {
            TextView tvTitle = holder.getView(R.id.tv_title);
            Context context = tvTitle.getContext();
            TextView tv_content = holder.getView(R.id.tv_content);
            tvTitle.setText(valVoListBean.getSnapshotFieldEntity().getName());

            // The required flag is a boxed value that can be null, so it is checked before
            // comparing. Only 1 shows the marker, and the else branch clears it so a recycled
            // title drops a previous row's marker.
            if (valVoListBean.getSnapshotFieldEntity().getRequired() != null && valVoListBean.getSnapshotFieldEntity().getRequired() == 1) {
                final Drawable drawable = context.getResources().getDrawable(R.mipmap.required);
                // setCompoundDrawables draws with the drawable's own bounds, so without setting
                // them the marker would have zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(null, null, drawable, null);
            } else {
                tvTitle.setCompoundDrawables(null, null, null, null);
            }
            // The project field may be absent. The red colour is applied only when it exists and
            // getRed() is 1; every other case resets the text to black33 for recycled views.
            if (valVoListBean.getSnapshotProjectFieldEntity() != null && valVoListBean.getSnapshotProjectFieldEntity().getRed() != null && valVoListBean.getSnapshotProjectFieldEntity().getRed() == 1) {
                tv_content.setTextColor(context.getResources().getColor(R.color.hot_110));
            } else {
                tv_content.setTextColor(context.getResources().getColor(R.color.black33));
            }

            tv_content.setText(valVoListBean.getVal());
        }
    }
}
