// Stand-in for the TableView library (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import com.evrencoskun.tableview.sort.SortState;

/** Column header holder that knows how its column is sorted (null until it is). */
public abstract class AbstractSorterViewHolder extends AbstractViewHolder {
    private SortState mSortState;

    public AbstractSorterViewHolder(View itemView) {
        super(itemView);
    }

    public void onSortingStatusChanged(SortState sortState) {
        mSortState = sortState;
    }

    public SortState getSortState() {
        return mSortState;
    }
}
