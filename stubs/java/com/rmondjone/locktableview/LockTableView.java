// Stand-in for the LockTableView library (com.rmondjone.locktableview), written from the app's calls.
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table built into the given container from rows of TableBeans; row 0 is the head. The head row
 * stays on top (locked first row) and column 0 stays on the left (locked first column) while the
 * other columns scroll sideways together, head included. The body rows are an XRecyclerView
 * (pull-to-refresh and load-more go to the OnLoadingListener). The app draws every cell through
 * the four listeners given to show(): head cells, locked cells, the scrolling cells, and the
 * measuring of column widths and row heights (dp) that all of them read.
 */
public class LockTableView {

    private final Context mContext;
    private final ViewGroup mContentView;
    private ArrayList<ArrayList<TableBean>> mTableDatas;

    private boolean mLockFristColumn = true;
    private boolean mLockFristRow = true;
    private int mMaxColumnWidth = 100;
    private int mMinColumnWidth = 70;
    private int mMinRowHeight = 20;
    private int mMaxRowHeight = 60;
    private int mFristRowBackGroudColor;
    private int mTableHeadTextColor = android.R.color.black;
    private int mTableHeadTextSize = 16;
    private int mCellPadding;
    private TableBean mNullableString;
    private boolean mShowVerticalLine = true;
    private boolean mColumnTitleViewBold;
    private int mOnItemSeletor;
    private final Map<Integer, Integer> mColumnWidths = new HashMap<>();

    private OnTableViewListener mTableViewListener;
    private OnTableViewRangeListener mTableViewRangeListener;
    private OnLoadingListener mOnLoadingListener;
    private OnItemClickListenter mOnItemClickListenter;
    private OnItemLongClickListenter mOnItemLongClickListenter;

    private OnCreateHeadListener mHeadListener;
    private LockColumnAdapter.OnLockColumnCreateRowViewListener mLockListener;
    private UnLockColumnAdapter.OnUnlockColumnCreateRowViewListener mUnlockListener;
    private OnMeasureWidthHeightListener mMeasureListener;

    private final ArrayList<Integer> mColumnMaxWidths = new ArrayList<>();
    private final ArrayList<Integer> mRowMaxHeights = new ArrayList<>();
    private final ArrayList<TableBean> mLockColumnDatas = new ArrayList<>();

    private LinearLayout mHeadRow;
    private LinearLayout mLockHeadView;
    private LinearLayout mUnlockHeadView;
    private XRecyclerView mTableScrollView;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final List<HorizontalScrollView> mScrollViews = new ArrayList<>();
    private int mScrollX;
    private boolean mSyncing;
    private int mSelectedRow = -1;

    public LockTableView(Context context, ViewGroup contentView, ArrayList<ArrayList<TableBean>> tableDatas) {
        mContext = context;
        mContentView = contentView;
        mTableDatas = tableDatas;
    }

    public void show(OnCreateHeadListener headListener,
                     LockColumnAdapter.OnLockColumnCreateRowViewListener lockListener,
                     UnLockColumnAdapter.OnUnlockColumnCreateRowViewListener unlockListener,
                     OnMeasureWidthHeightListener measureListener) {
        mHeadListener = headListener;
        mLockListener = lockListener;
        mUnlockListener = unlockListener;
        mMeasureListener = measureListener;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mLockHeadView = new LinearLayout(mContext);
        mUnlockHeadView = new LinearLayout(mContext);
        mHeadRow = buildRow(mLockHeadView, mUnlockHeadView);
        if (mFristRowBackGroudColor != 0) {
            mHeadRow.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
        }
        mHeadRow.setVisibility(mLockFristRow ? View.VISIBLE : View.GONE);
        root.addView(mHeadRow);

        mTableScrollView = new XRecyclerView(mContext);
        mTableScrollView.setLayoutManager(new LinearLayoutManager(mContext));
        mTableScrollView.setAdapter(mRowAdapter);
        mTableScrollView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onRefresh(mTableScrollView, mTableDatas);
                }
            }

            @Override
            public void onLoadMore() {
                if (mOnLoadingListener != null) {
                    mOnLoadingListener.onLoadMore(mTableScrollView, mTableDatas);
                }
            }
        });
        root.addView(mTableScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        mContentView.removeAllViews();
        mContentView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setTableDatas(mTableDatas);
    }

    /**
     * A row: the locked part, then a sideways scrolling part kept at the same offset as every
     * other row. Without a locked first column both parts scroll.
     */
    private LinearLayout buildRow(LinearLayout lockPart, LinearLayout unlockPart) {
        LinearLayout row = new LinearLayout(mContext);
        HorizontalScrollView scrollView = new HorizontalScrollView(mContext) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                onRowScrolled(this, l, t);
            }
        };
        scrollView.setHorizontalScrollBarEnabled(false);
        mScrollViews.add(scrollView);
        if (mLockFristColumn) {
            row.addView(lockPart);
            scrollView.addView(unlockPart);
        } else {
            LinearLayout both = new LinearLayout(mContext);
            both.addView(lockPart);
            both.addView(unlockPart);
            scrollView.addView(both);
        }
        row.addView(scrollView);
        return row;
    }

    private void onRowScrolled(HorizontalScrollView source, int x, int y) {
        if (mSyncing) {
            return;
        }
        mSyncing = true;
        mScrollX = x;
        for (HorizontalScrollView other : mScrollViews) {
            if (other != source) {
                other.scrollTo(x, 0);
            }
        }
        mSyncing = false;
        if (mTableViewListener != null) {
            mTableViewListener.onTableViewScrollChange(x, y);
        }
        if (mTableViewRangeListener != null) {
            if (x == 0) {
                mTableViewRangeListener.onLeft(source);
            } else if (!source.canScrollHorizontally(1)) {
                mTableViewRangeListener.onRight(source);
            }
        }
    }

    /**
     * Shows these rows (row 0 is the head): null cells and short rows are filled with the nullable
     * bean, columns and rows are measured again, and the table is redrawn.
     */
    public void setTableDatas(ArrayList<ArrayList<TableBean>> tableDatas) {
        mTableDatas = tableDatas;
        if (mMeasureListener == null) {
            return;
        }
        int columns = tableDatas.isEmpty() ? 0 : tableDatas.get(0).size();
        for (ArrayList<TableBean> row : tableDatas) {
            for (int j = 0; j < row.size(); j++) {
                if (row.get(j) == null) {
                    row.set(j, mNullableString);
                }
            }
            while (row.size() < columns) {
                row.add(mNullableString);
            }
        }
        if (mColumnTitleViewBold && columns > 0) {
            for (int j = 1; j < columns; j++) {
                tableDatas.get(0).get(j).bold = true;
            }
        }
        mSelectedRow = -1;
        mColumnMaxWidths.clear();
        mRowMaxHeights.clear();
        mLockColumnDatas.clear();
        mLockHeadView.removeAllViews();
        mUnlockHeadView.removeAllViews();
        if (columns > 0) {
            mMeasureListener.initEachClomnMaxWidth(tableDatas, mCellPadding, mColumnMaxWidths);
            for (Map.Entry<Integer, Integer> fixed : mColumnWidths.entrySet()) {
                if (fixed.getKey() < mColumnMaxWidths.size()) {
                    mColumnMaxWidths.set(fixed.getKey(), fixed.getValue());
                }
            }
            mMeasureListener.initEachRowMaxHeight(tableDatas, mCellPadding, mRowMaxHeights, new HashMap<Integer, Integer>());
            for (int i = mLockFristRow ? 1 : 0; i < tableDatas.size(); i++) {
                mLockColumnDatas.add(tableDatas.get(i).get(0));
            }
            ArrayList<TableBean> head = tableDatas.get(0);
            mHeadListener.createHead(mContext, head.subList(0, 1), true, mLockHeadView, mColumnMaxWidths,
                    mTableHeadTextColor, mTableHeadTextSize, mCellPadding, false, mShowVerticalLine);
            mHeadListener.createHead(mContext, head.subList(1, columns), true, mUnlockHeadView, mColumnMaxWidths,
                    mTableHeadTextColor, mTableHeadTextSize, mCellPadding, true, mShowVerticalLine);
        }
        mRowAdapter.notifyDataSetChanged();
    }

    public void scrollToLeft() {
        mScrollX = 0;
        for (HorizontalScrollView scrollView : mScrollViews) {
            scrollView.scrollTo(0, 0);
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout lockPart;
        final LinearLayout unlockPart;
        final HorizontalScrollView scrollView;

        RowHolder(LinearLayout row, LinearLayout lockPart, LinearLayout unlockPart) {
            super(row);
            this.lockPart = lockPart;
            this.unlockPart = unlockPart;
            this.scrollView = (HorizontalScrollView) row.getChildAt(row.getChildCount() - 1);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout lockPart = new LinearLayout(mContext);
            LinearLayout unlockPart = new LinearLayout(mContext);
            final RowHolder holder = new RowHolder(buildRow(lockPart, unlockPart), lockPart, unlockPart);
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mSelectedRow >= 0 && mSelectedRow < getItemCount()) {
                        notifyItemChanged(mSelectedRow);
                    }
                    mSelectedRow = position;
                    notifyItemChanged(position);
                    if (mOnItemClickListenter != null) {
                        mOnItemClickListenter.onItemClick(holder.itemView, position);
                    }
                }
            };
            View.OnLongClickListener longClick = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemLongClickListenter == null) {
                        return false;
                    }
                    mOnItemLongClickListenter.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                    return true;
                }
            };
            lockPart.setOnClickListener(click);
            unlockPart.setOnClickListener(click);
            lockPart.setOnLongClickListener(longClick);
            unlockPart.setOnLongClickListener(longClick);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RowHolder holder, int position) {
            int dataRow = mLockFristRow ? position + 1 : position;
            ArrayList<TableBean> row = mTableDatas.get(dataRow);
            mLockListener.createRowView(holder.lockPart, mLockColumnDatas, position, mLockFristRow, mCellPadding,
                    mColumnMaxWidths, mRowMaxHeights);
            mUnlockListener.createRowView(holder.unlockPart, row.subList(1, row.size()), dataRow == 0, mCellPadding,
                    mRowMaxHeights.get(dataRow), mColumnMaxWidths);
            holder.itemView.setBackgroundColor(position == mSelectedRow && mOnItemSeletor != 0
                    ? ContextCompat.getColor(mContext, mOnItemSeletor) : Color.TRANSPARENT);
            holder.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    holder.scrollView.scrollTo(mScrollX, 0);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mTableDatas == null || mTableDatas.isEmpty() || mColumnMaxWidths.isEmpty()) {
                return 0;
            }
            return mLockFristRow ? mTableDatas.size() - 1 : mTableDatas.size();
        }
    }

    public XRecyclerView getTableScrollView() {
        return mTableScrollView;
    }

    /** Clamps a measured column width (dp) to the minimum and maximum column width. */
    public int getWidthByFilter(int width) {
        return Math.max(mMinColumnWidth, Math.min(mMaxColumnWidth, width));
    }

    /** Clamps a measured row height (dp) to the minimum and maximum row height. */
    public int getHeightByFilter(int height) {
        return Math.max(mMinRowHeight, Math.min(mMaxRowHeight, height));
    }

    public ArrayList<Integer> getColumnMaxWidths() {
        return mColumnMaxWidths;
    }

    public int getMaxColumnWidth() {
        return mMaxColumnWidth;
    }

    public int getTableHeadTextSize() {
        return mTableHeadTextSize;
    }

    public boolean isShowVerticalLine() {
        return mShowVerticalLine;
    }

    public LockTableView setLockFristColumn(boolean lockFristColumn) {
        mLockFristColumn = lockFristColumn;
        return this;
    }

    public LockTableView setLockFristRow(boolean lockFristRow) {
        mLockFristRow = lockFristRow;
        return this;
    }

    public LockTableView setMaxColumnWidth(int maxColumnWidth) {
        mMaxColumnWidth = maxColumnWidth;
        return this;
    }

    public LockTableView setMinColumnWidth(int minColumnWidth) {
        mMinColumnWidth = minColumnWidth;
        return this;
    }

    public LockTableView setMinRowHeight(int minRowHeight) {
        mMinRowHeight = minRowHeight;
        return this;
    }

    public LockTableView setMaxRowHeight(int maxRowHeight) {
        mMaxRowHeight = maxRowHeight;
        return this;
    }

    /** Colour resource of the head row's background. */
    public LockTableView setFristRowBackGroudColor(int colorRes) {
        mFristRowBackGroudColor = colorRes;
        return this;
    }

    /** Colour resource of the head text. */
    public LockTableView setTableHeadTextColor(int colorRes) {
        mTableHeadTextColor = colorRes;
        return this;
    }

    public LockTableView setmTableHeadTextSize(int textSize) {
        mTableHeadTextSize = textSize;
        return this;
    }

    public LockTableView setCellPadding(int cellPadding) {
        mCellPadding = cellPadding;
        return this;
    }

    /** The bean put in place of null cells and missing cells at the end of short rows. */
    public LockTableView setNullableString(TableBean nullableString) {
        mNullableString = nullableString;
        return this;
    }

    public LockTableView setShowVerticalLine(boolean showVerticalLine) {
        mShowVerticalLine = showVerticalLine;
        return this;
    }

    /** Makes the head cells of columns 2, 3, ... bold. */
    public LockTableView setColumnTitleViewBold(boolean bold) {
        mColumnTitleViewBold = bold;
        return this;
    }

    /** A fixed width (dp) for one column, used instead of the measured one. */
    public LockTableView setColumnWidth(int column, int width) {
        mColumnWidths.put(column, width);
        return this;
    }

    /** Colour resource of the last tapped row's background. */
    public LockTableView setOnItemSeletor(int colorRes) {
        mOnItemSeletor = colorRes;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        mTableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        mTableViewRangeListener = listener;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        mOnLoadingListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        mOnItemClickListenter = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        mOnItemLongClickListenter = listener;
        return this;
    }

    public interface OnCreateHeadListener {
        /**
         * Fills headLayout with one cell per bean: setTextColor asks for the head text colour
         * (textColor is a colour resource); with widthsAhead the cells take widths i + 1 (the
         * head of the scrolling columns), else widths i.
         */
        void createHead(Context context, List<TableBean> head, boolean setTextColor, LinearLayout headLayout,
                        ArrayList<Integer> columnMaxWidths, int textColor, int textSize, int cellPadding,
                        boolean widthsAhead, boolean showVerticalLine);
    }

    public interface OnMeasureWidthHeightListener {
        /** Appends one width (dp) per column, measured over all rows. */
        void initEachClomnMaxWidth(ArrayList<ArrayList<TableBean>> tableDatas, int cellPadding,
                                   ArrayList<Integer> columnMaxWidths);

        /** Appends one height (dp) per row, head included. */
        void initEachRowMaxHeight(ArrayList<ArrayList<TableBean>> tableDatas, int cellPadding,
                                  ArrayList<Integer> rowMaxHeights, HashMap<Integer, Integer> assist);
    }

    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView view, ArrayList<ArrayList<TableBean>> tableDatas);

        void onLoadMore(XRecyclerView view, ArrayList<ArrayList<TableBean>> tableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }
}
