// Stand-in for the TableView library (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a table's column headers (CH), row headers (RH) and rows of cells (C); the subclass makes
 * and binds the holder of each. notifyDataSetChanged() redraws the TableView it is set on.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {
    protected Context mContext;
    private List<CH> mColumnHeaderItems = new ArrayList<>();
    private List<RH> mRowHeaderItems = new ArrayList<>();
    private List<List<C>> mCellItems = new ArrayList<>();
    private TableView mTableView;

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    /** Called by TableView.setAdapter. */
    public void setTableView(TableView tableView) {
        mTableView = tableView;
    }

    public ITableView getTableView() {
        return mTableView;
    }

    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        mColumnHeaderItems = columnHeaderItems;
        mRowHeaderItems = rowHeaderItems;
        mCellItems = cellItems;
        notifyDataSetChanged();
    }

    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    public List<RH> getRowHeaderItems() {
        return mRowHeaderItems;
    }

    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    /**
     * An index outside the list throws here, while the library returns null for it;
     * getCellRowItems below does the same.
     */
    public RH getRowHeaderItem(int row) {
        return mRowHeaderItems.get(row);
    }

    public List<C> getCellRowItems(int row) {
        return mCellItems.get(row);
    }

    public void notifyDataSetChanged() {
        if (mTableView != null) {
            mTableView.rebuild();
        }
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItem, int column, int row);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItem, int column);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItem, int row);

    public abstract View onCreateCornerView();

    public abstract int getColumnHeaderItemViewType(int column);

    public abstract int getRowHeaderItemViewType(int row);

    public abstract int getCellItemViewType(int column);
}
