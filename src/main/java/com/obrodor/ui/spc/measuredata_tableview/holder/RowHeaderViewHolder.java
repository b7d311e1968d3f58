/*
 * Row header cell for the evrencoskun TableView. It keeps a reference to its TextView, looked up
 * once when the holder is created, so binding avoids another findViewById.
 */
package com.obrodor.ui.spc.measuredata_tableview.holder;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.obrodor.R;

public class RowHeaderViewHolder extends AbstractViewHolder {

    public final TextView row_header_textview;

    public RowHeaderViewHolder(View itemView) {
        super(itemView);
        row_header_textview = (TextView) itemView.findViewById(R.id.row_header_textview);
    }
}
