// Stand-in for the TableView library (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A table with a corner view, a row of column headers and, below, a column of row headers beside
 * the cells. The column headers scroll sideways with the cells; the row headers and the cells sit
 * in a PullToRefreshScrollView (getmPullToRefreshScrollView) that scrolls them down and carries
 * the pull-down / pull-up paging. Each column takes the width of its widest view and each row
 * the height of its tallest. Taps and long presses go to the ITableViewListener.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TableView extends FrameLayout implements ITableView {

    private final FrameLayout mCornerLayout;
    private final LinearLayout mColumnHeaderLayout;
    private final LinearLayout mRowHeaderLayout;
    private final LinearLayout mCellLayout;
    private final PullToRefreshScrollView mPullToRefreshScrollView;
    private AbstractTableAdapter mAdapter;
    private ITableViewListener mTableViewListener;
    private View mCornerView;
    private int mSortColumn = -1;
    private SortState mSortState;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCornerLayout = new FrameLayout(context);
        mColumnHeaderLayout = new LinearLayout(context);
        mRowHeaderLayout = new LinearLayout(context);
        mRowHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        mCellLayout = new LinearLayout(context);
        mCellLayout.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView[] scrolls = new HorizontalScrollView[2];
        scrolls[0] = syncedScrollView(context, scrolls, 1);
        scrolls[1] = syncedScrollView(context, scrolls, 0);
        scrolls[0].addView(mColumnHeaderLayout);
        scrolls[1].addView(mCellLayout);

        LinearLayout head = new LinearLayout(context);
        head.addView(mCornerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        head.addView(scrolls[0]);

        LinearLayout body = new LinearLayout(context);
        body.addView(mRowHeaderLayout);
        body.addView(scrolls[1]);
        mPullToRefreshScrollView = new PullToRefreshScrollView(context);
        mPullToRefreshScrollView.addView(body);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(head);
        root.addView(mPullToRefreshScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A sideways scroll view that moves scrolls[other] to its own offset. */
    private static HorizontalScrollView syncedScrollView(Context context, final HorizontalScrollView[] scrolls,
                                                         final int other) {
        return new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (scrolls[other].getScrollX() != l) {
                    scrolls[other].scrollTo(l, 0);
                }
            }
        };
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        mAdapter = adapter;
        adapter.setTableView(this);
        rebuild();
    }

    public void setTableViewListener(ITableViewListener listener) {
        mTableViewListener = listener;
    }

    /** Width of the row header column (and the corner) in pixels. */
    public void setRowHeaderWidth(int width) {
        mCornerLayout.getLayoutParams().width = width;
        mRowHeaderLayout.getLayoutParams().width = width;
        mCornerLayout.requestLayout();
        mRowHeaderLayout.requestLayout();
    }

    public PullToRefreshScrollView getmPullToRefreshScrollView() {
        return mPullToRefreshScrollView;
    }

    // Here the cell objects are compared themselves, or by their String.valueOf forms when they
    // are not Comparable values of one class; the library sorts by the getContent() values of
    // cells that implement ISortableModel.
    @Override
    public void sortColumn(final int column, SortState sortState) {
        List rowHeaders = mAdapter.getRowHeaderItems();
        final List<List> cells = mAdapter.getCellItems();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < cells.size(); i++) {
            order.add(i);
        }
        Comparator<Integer> byCell = new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                Object x = cells.get(a).get(column);
                Object y = cells.get(b).get(column);
                if (x instanceof Comparable && y != null && x.getClass() == y.getClass()) {
                    return ((Comparable) x).compareTo(y);
                }
                return String.valueOf(x).compareTo(String.valueOf(y));
            }
        };
        Collections.sort(order, sortState == SortState.DESCENDING ? Collections.reverseOrder(byCell) : byCell);
        List sortedHeaders = new ArrayList();
        List sortedCells = new ArrayList();
        for (int i : order) {
            sortedHeaders.add(rowHeaders.get(i));
            sortedCells.add(cells.get(i));
        }
        rowHeaders.clear();
        rowHeaders.addAll(sortedHeaders);
        cells.clear();
        cells.addAll(sortedCells);
        mSortColumn = column;
        mSortState = sortState;
        rebuild();
    }

    /** Draws every header and cell again from the adapter. Called by the adapter. */
    public void rebuild() {
        // Every header and cell view is created and bound at once on each call, with no recycling;
        // the library keeps its headers and cells in RecyclerViews that bind only the visible
        // items.
        if (mAdapter == null) {
            return;
        }
        if (mCornerView == null) {
            mCornerView = mAdapter.onCreateCornerView();
            if (mCornerView != null) {
                mCornerLayout.addView(mCornerView);
            }
        }
        mColumnHeaderLayout.removeAllViews();
        mRowHeaderLayout.removeAllViews();
        mCellLayout.removeAllViews();
        List<Integer> widths = new ArrayList<>();

        List columnHeaders = mAdapter.getColumnHeaderItems();
        List<View> headerViews = new ArrayList<>();
        for (int c = 0; c < columnHeaders.size(); c++) {
            final AbstractViewHolder holder = mAdapter.onCreateColumnHeaderViewHolder(mColumnHeaderLayout,
                    mAdapter.getColumnHeaderItemViewType(c));
            mAdapter.onBindColumnHeaderViewHolder(holder, columnHeaders.get(c), c);
            if (c == mSortColumn && holder instanceof AbstractSorterViewHolder) {
                ((AbstractSorterViewHolder) holder).onSortingStatusChanged(mSortState);
            }
            final int column = c;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTableViewListener != null) {
                        mTableViewListener.onColumnHeaderClicked(holder, column);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mTableViewListener != null) {
                        mTableViewListener.onColumnHeaderLongPressed(holder, column);
                    }
                    return mTableViewListener != null;
                }
            });
            mColumnHeaderLayout.addView(holder.itemView);
            headerViews.add(holder.itemView);
            widen(widths, c, holder.itemView);
        }
        sizeRow(headerViews, null);

        List rowHeaders = mAdapter.getRowHeaderItems();
        List<List> cells = mAdapter.getCellItems();
        List<List<View>> cellViews = new ArrayList<>();
        for (int r = 0; r < rowHeaders.size(); r++) {
            final int row = r;
            final AbstractViewHolder rowHolder = mAdapter.onCreateRowHeaderViewHolder(mRowHeaderLayout,
                    mAdapter.getRowHeaderItemViewType(r));
            mAdapter.onBindRowHeaderViewHolder(rowHolder, rowHeaders.get(r), r);
            rowHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTableViewListener != null) {
                        mTableViewListener.onRowHeaderClicked(rowHolder, row);
                    }
                }
            });
            rowHolder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mTableViewListener != null) {
                        mTableViewListener.onRowHeaderLongPressed(rowHolder, row);
                    }
                    return mTableViewListener != null;
                }
            });
            mRowHeaderLayout.addView(rowHolder.itemView);

            LinearLayout rowLayout = new LinearLayout(getContext());
            mCellLayout.addView(rowLayout);
            List<View> rowViews = new ArrayList<>();
            List rowCells = r < cells.size() ? cells.get(r) : Collections.emptyList();
            for (int c = 0; c < rowCells.size(); c++) {
                final int column = c;
                final AbstractViewHolder cellHolder = mAdapter.onCreateCellViewHolder(rowLayout,
                        mAdapter.getCellItemViewType(c));
                mAdapter.onBindCellViewHolder(cellHolder, rowCells.get(c), c, r);
                cellHolder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTableViewListener != null) {
                            mTableViewListener.onCellClicked(cellHolder, column, row);
                        }
                    }
                });
                cellHolder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mTableViewListener != null) {
                            mTableViewListener.onCellLongPressed(cellHolder, column, row);
                        }
                        return mTableViewListener != null;
                    }
                });
                rowLayout.addView(cellHolder.itemView);
                rowViews.add(cellHolder.itemView);
                widen(widths, c, cellHolder.itemView);
            }
            sizeRow(rowViews, rowHolder.itemView);
            cellViews.add(rowViews);
        }

        setWidths(headerViews, widths);
        for (List<View> rowViews : cellViews) {
            setWidths(rowViews, widths);
        }
    }

    private static void widen(List<Integer> widths, int column, View view) {
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        while (widths.size() <= column) {
            widths.add(0);
        }
        widths.set(column, Math.max(widths.get(column), view.getMeasuredWidth()));
    }

    /** Gives the views of one row (and its row header) the height of the tallest. */
    private static void sizeRow(List<View> views, View rowHeader) {
        int height = 0;
        for (View view : views) {
            height = Math.max(height, view.getMeasuredHeight());
        }
        if (rowHeader != null) {
            rowHeader.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            height = Math.max(height, rowHeader.getMeasuredHeight());
            rowHeader.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            rowHeader.getLayoutParams().height = height;
        }
        for (View view : views) {
            view.getLayoutParams().height = height;
        }
    }

    private static void setWidths(List<View> views, List<Integer> widths) {
        for (int c = 0; c < views.size(); c++) {
            ViewGroup.LayoutParams params = views.get(c).getLayoutParams();
            params.width = widths.get(c);
            views.get(c).setLayoutParams(params);
        }
    }
}
