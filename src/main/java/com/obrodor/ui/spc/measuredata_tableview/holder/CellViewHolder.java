package com.obrodor.ui.spc.measuredata_tableview.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.obrodor.R;
import com.obrodor.ui.spc.measuredata_tableview.model.Cell;

/**
 * A table cell; the layout holds R.id.cell_container and R.id.cell_textview.
 */
public class CellViewHolder extends AbstractViewHolder {

    public final TextView cell_textview;
    public final LinearLayout cell_container;

    public CellViewHolder(View itemView) {
        super(itemView);
        cell_textview = (TextView) itemView.findViewById(R.id.cell_textview);
        cell_container = (LinearLayout) itemView.findViewById(R.id.cell_container);
    }

    /**
     * Shows the value; a missing one keeps the text set before (the adapters set "无").
     */
    public void setCell(Cell cell) {
        if (cell.getContent() != null) {
            cell_textview.setText(String.valueOf(cell.getContent()));
        }
        cell_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        cell_textview.requestLayout();
    }
}
