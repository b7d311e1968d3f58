/*
 * Renders a type-2 table row as a left-hand label next to a vertical read-only list of field
 * values. Each bind builds a new nested adapter that uses
 * InspectionShowTableItemDelegate1.TextItemDelegate, and because the row's type is 2 that delegate
 * picks its text2 layouts.
 */
package com.obrodor.ui.produce_manage;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InspectionShowTableItemDelegate2 implements ItemViewDelegate<InspectionTableValvo> {

    private Context context;

    public InspectionShowTableItemDelegate2(Context context) {

        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_tableitem_delegate2;
    }

    @Override
    public boolean isForViewType(InspectionTableValvo item, int position) {
        // Only rows with table type TABLETYPE_2 match here, which complements the TABLETYPE_1
        // check in InspectionShowTableItemDelegate1.
        return item.getTableType() == InspectionTableValvo.TABLETYPE_2;
    }

    @Override
    public void convert(ViewHolder holder, InspectionTableValvo t, int position) {
        holder.setText(R.id.tv_Left, t.getLeftText());

        RecyclerView mRecyclerView2 = (RecyclerView) holder.getView(R.id.recycleView2);

        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(context, t.getValVoList());
        // The row's table type (2 here) is passed through so that TextItemDelegate inflates its
        // text2 layout rather than text1.
        multiItemTypeAdapter.addItemViewDelegate(new InspectionShowTableItemDelegate1.TextItemDelegate(t.getTableType()));

        mRecyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setAdapter(multiItemTypeAdapter);

    }
}
