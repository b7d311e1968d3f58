/*
 * Column header cell for the evrencoskun TableView. It binds the header text and resizes its
 * container to fit that text, and repeats the resize whenever the sort state changes. A click
 * listener cycles the column's sort order through the ITableView passed in at construction.
 */
package com.obrodor.ui.spc.measuredata_tableview.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.obrodor.R;
import com.obrodor.ui.spc.measuredata_tableview.model.ColumnHeader;

public class ColumnHeaderViewHolder extends AbstractSorterViewHolder {
    private static final String LOG_TAG = ColumnHeaderViewHolder.class.getSimpleName();

    public final LinearLayout column_header_container;
    public final TextView column_header_textview;
    public final ITableView tableView;

    public ColumnHeaderViewHolder(View itemView, ITableView tableView) {
        super(itemView);
        this.tableView=tableView;
        column_header_textview = itemView.findViewById(R.id.column_header_textView);
        column_header_container = itemView.findViewById(R.id.column_header_container);
    }

    /**
     * Resetting the container width to WRAP_CONTENT before requesting layout lets the cell fit the
     * new text, even when the view was last sized for a different header.
     */
    public void setColumnHeader(ColumnHeader columnHeader) {
        column_header_textview.setText(String.valueOf(columnHeader.getData()));
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        column_header_textview.requestLayout();
    }

    @Override
    public void onSortingStatusChanged(SortState pSortState) {
        super.onSortingStatusChanged(pSortState);
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        column_header_textview.requestLayout();
        column_header_container.requestLayout();
        itemView.requestLayout();
    }

    private View.OnClickListener mSortButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View p_view) {
            // Ascending goes to descending and descending goes to ascending; any other state, such
            // as unsorted, starts at descending. The adapter position is used as the column index.
            if (getSortState() == SortState.ASCENDING) {
                tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
            } else if (getSortState() == SortState.DESCENDING) {
                tableView.sortColumn(getAdapterPosition(), SortState.ASCENDING);
            } else {
                tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
            }
        }
    };
}
