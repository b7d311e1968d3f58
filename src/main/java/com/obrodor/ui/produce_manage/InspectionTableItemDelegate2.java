/*
 * Renders a type-2 table row as an editable form: a left-hand label next to a vertical nested
 * list. The list reuses InspectionTableItemDelegate1's EditItemDelegate and SelectItemDelegate,
 * and because the row's type is 2 they pick their edit2 and select2 layouts. As in the type-1 row,
 * edits are written straight into the row's ValVo objects.
 */
package com.obrodor.ui.produce_manage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InspectionTableItemDelegate2 implements ItemViewDelegate<InspectionTableValvo> {

    private Context context;

    public InspectionTableItemDelegate2(Context context) {

        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tableitem_delegate2;
    }

    @Override
    public boolean isForViewType(InspectionTableValvo item, int position) {
        // Only rows with table type TABLETYPE_2 match here; TABLETYPE_1 rows go to
        // InspectionTableItemDelegate1.
        return item.getTableType() == InspectionTableValvo.TABLETYPE_2;
    }

    @Override
    public void convert(ViewHolder holder, InspectionTableValvo t, int position) {
        holder.setText(R.id.tv_Left, t.getLeftText());

        RecyclerView mRecyclerView2 = (RecyclerView) holder.getView(R.id.recycleView2);

        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(context, t.getValVoList());
        multiItemTypeAdapter.addItemViewDelegate(new InspectionTableItemDelegate1.EditItemDelegate(t.getTableType()));
        // The select delegate receives the adapter it belongs to, so clearing or picking a value
        // can refresh this nested list.
        multiItemTypeAdapter.addItemViewDelegate(new InspectionTableItemDelegate1.SelectItemDelegate(t.getTableType(), multiItemTypeAdapter));

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setAdapter(multiItemTypeAdapter);

    }

}
