/*
 * Measures table cells off screen to fill in per-column widths and per-row heights, in dp, for a
 * LockTableView. Both passes build a view that matches each cell's parentType: 1 is a vertical
 * RecyclerView of unlock-column items, 2 the progress layout, 3 the status layout, and anything
 * else a centred TextView. The view is measured with ViewUtil, pixels are converted to dp, and the
 * result goes through the table's width or height filter. In the width pass, row 0 seeds one entry
 * per column and later rows can only enlarge it. The height pass appends one entry per row and
 * keeps the tallest cell; for wide text it reads the table's own column width list.
 */
package com.obrodor.ui.work.workshop.product_warehouse_tableview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.obrodor.R;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.widget.RoundTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductWarehouseMeasureWidthHeightHelper implements LockTableView.OnMeasureWidthHeightListener {
    private Context mContext;
    private LockTableView lockTableView;

    public ProductWarehouseMeasureWidthHeightHelper(Context mContext, LockTableView lockTableView) {
        this.mContext = mContext;
        this.lockTableView = lockTableView;
    }

    /**
     * Later rows read columnMaxWidths.get(column), so row 0 needs at least as many cells as any
     * other row or an IndexOutOfBoundsException follows. Example: a header measuring 80dp and a
     * later cell measuring 120dp leave 120 for that column.
     */
    @Override
    public void initEachClomnMaxWidth(ArrayList<ArrayList<TableBean>> listData, int tablePadding, ArrayList<Integer> columnMaxWidths) {
        // Rows are visited in order, so every entry exists before any later row compares against
        // it.
        for (int row = 0; row < listData.size(); row++) {
            ArrayList<TableBean> rowValues = listData.get(row);
            for (int column = 0; column < rowValues.size(); column++) {
                TableBean cellBean = rowValues.get(column);
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param1.setMargins(tablePadding, tablePadding, tablePadding, tablePadding);
                // Row 0 is always measured as plain text at the table's head text size, whatever
                // its parentType. Its width is appended, so entries match columns only when the
                // list starts empty.
                if (row == 0) {
                    TextView cellView = new TextView(mContext);
                    String cellVal = (String) cellBean.getData();
                    cellView.setText(cellVal);
                    cellView.setTextSize(lockTableView.getTableHeadTextSize());
                    int[] mesLay = ViewUtil.measureWidthHeight(cellView);
                    // Measured pixels become dp before filtering; the stored widths stay in dp,
                    // and consumers convert them back with dip2px.
                    int width = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, mesLay[0]));
                    columnMaxWidths.add(width);
                } else {
                    int width = columnMaxWidths.get(column);
                    cellBean.getColumnKey();
                    if (cellBean.getParentType() == 1) {
                        RecyclerView cellView = new RecyclerView(mContext);
                        MultiItemTypeAdapter multiItemTypeAdapter = null;
                        // For parentType 1 the data must be a List whose items one of the three
                        // delegates can render; the adapter picks a delegate for each item.
                        List unLockColumns = (List) cellBean.getData();
                        multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, unLockColumns);
                        multiItemTypeAdapter.addItemViewDelegate(new ProductWarehouseMyUnlockColumnHolder.TextDelegate());
                        multiItemTypeAdapter.addItemViewDelegate(new ProductWarehouseMyUnlockColumnHolder.ProgressDelegate());
                        multiItemTypeAdapter.addItemViewDelegate(new ProductWarehouseMyUnlockColumnHolder.CheckDelegate());
                        cellView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        cellView.setAdapter(multiItemTypeAdapter);
                        int[] mesLay = ViewUtil.measureWidthHeight(cellView);
                        // The list's measured width competes with the current column width; only a
                        // wider value replaces it.
                        int compareWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, mesLay[0]));
                        if (compareWidth > width) {
                            width = compareWidth;
                        }
                    } else {
                        if (cellBean.getParentType() == 2) {
                            // A progress cell's width comes from the layout alone, not from the
                            // cell's data.
                            View conttentView = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_progress, null);
                            int[] mesLay = ViewUtil.measureWidthHeight(conttentView);
                            int compareWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, mesLay[0]));
                            if (compareWidth > width) {
                                width = compareWidth;
                            }
                        } else if (cellBean.getParentType() == 3) {
                            View conttentView = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_status, null);
                            RoundTextView rtv1 = conttentView.findViewById(R.id.rtv_1);
                            RoundTextView rtv2 = conttentView.findViewById(R.id.rtv_2);
                            // Only rtv_1 carries text and rtv_2 is hidden, so the measured width
                            // matches the single badge that ProductWarehouseMyLockColumnHolder
                            // shows.
                            rtv2.setVisibility(View.GONE);
                            rtv1.setText((String) cellBean.getData());
                            int[] mesLay = ViewUtil.measureWidthHeight(conttentView);
                            int compareWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, mesLay[0]));
                            if (compareWidth > width) {
                                width = compareWidth;
                            }
                        } else {
                            // Body text is measured at the TextView's default size, not the head
                            // text size, and bold is applied first because bold glyphs are wider.
                            TextView cellView = new TextView(mContext);
                            cellView.setGravity(Gravity.CENTER);
                            String cellVal = (String) cellBean.getData();
                            cellView.setText(cellVal);
                            if (cellBean.isBold()) {
                                cellView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            }
                            int[] mesLay = ViewUtil.measureWidthHeight(cellView);
                            int compareWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, mesLay[0]));
                            if (compareWidth > width) {
                                width = compareWidth;
                            }
                        }
                    }

                    // width started from the current entry and only grows, so this keeps the
                    // column's maximum.
                    if (width > columnMaxWidths.get(column)) {
                        columnMaxWidths.set(column, width);
                    }
                }
            }
        }
    }

    /**
     * The height pass has no special case for row 0, so rowMaxHeights.get(n) belongs to
     * listData.get(n), header row included.
     */
    @Override
    public void initEachRowMaxHeight(ArrayList<ArrayList<TableBean>> listData, int tablePadding, ArrayList<Integer> rowMaxHeights, HashMap<Integer, Integer> mDecoration) {
        for (int row = 0; row < listData.size(); row++) {
            ArrayList<TableBean> rowValues = listData.get(row);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param1.setMargins(tablePadding, tablePadding, tablePadding, tablePadding);
            int height = 0;
            // A zero placeholder is appended first so that set(row, …) below has a slot; a row
            // whose cells all measure 0 keeps 0.
            rowMaxHeights.add(height);
            for (int column = 0; column < rowValues.size(); column++) {
                TableBean cellBean = rowValues.get(column);
                cellBean.getColumnKey();
                int cellHeight = 0;
                if (cellBean.getParentType() == 1) {
                    RecyclerView cellView = new RecyclerView(mContext);
                    MultiItemTypeAdapter multiItemTypeAdapter = null;
                    List unLockColumns = (List) cellBean.getData();
                    multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, unLockColumns);
                    multiItemTypeAdapter.addItemViewDelegate(new ProductWarehouseMyUnlockColumnHolder.TextDelegate());
                    multiItemTypeAdapter.addItemViewDelegate(new ProductWarehouseMyUnlockColumnHolder.ProgressDelegate());
                    multiItemTypeAdapter.addItemViewDelegate(new ProductWarehouseMyUnlockColumnHolder.CheckDelegate());

                    cellView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    cellView.setAdapter(multiItemTypeAdapter);
                    int[] mesLay = ViewUtil.measureWidthHeight(cellView);
                    // The height of a parentType 1 cell is the whole item list stacked vertically,
                    // so more items give a taller row.
                    cellHeight = lockTableView.getHeightByFilter(DensityUtil.px2dip(mContext, mesLay[1]));
                } else {
                    if (cellBean.getParentType() == 2) {
                        View conttentView = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_progress, null);
                        int[] mesLay = ViewUtil.measureWidthHeight(conttentView);
                        cellHeight = lockTableView.getHeightByFilter(DensityUtil.px2dip(mContext, mesLay[1]));
                    } else if (cellBean.getParentType() == 3) {
                        View conttentView = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_status, null);
                        int[] mesLay = ViewUtil.measureWidthHeight(conttentView);
                        // The status layout is measured without setting its text, so its height
                        // comes from the layout's own content.
                        cellHeight = lockTableView.getHeightByFilter(DensityUtil.px2dip(mContext, mesLay[1]));
                    } else {

                        TextView cellView = new TextView(mContext);
                        cellView.setGravity(Gravity.CENTER);
                        String cellVal = (String) cellBean.getData();
                        cellView.setText(cellVal);
                        if (cellBean.isBold()) {
                            cellView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        int[] mesLay = ViewUtil.measureWidthHeight(cellView);
                        //测量宽度超过限制宽度，改用定宽计算高度，重新测量
                        if (mesLay[0] > lockTableView.getMaxColumnWidth()) {
                            //限制所以单元格宽度为 max_column_width
                            if (column == 0) {
                                // Column 0 is capped at the table's first column width instead of
                                // the general maximum, so the table's column width list must
                                // already be filled.
                                cellView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getColumnMaxWidths().get(0).intValue()));
                            } else {
                                cellView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getMaxColumnWidth()));
                            }
                            // With a fixed width the text wraps, so mesLay[1] becomes the wrapped
                            // height; text about twice the cap wraps to roughly two lines.
                            mesLay = ViewUtil.measureWidthHeight(cellView);
                        }
                        cellHeight = lockTableView.getHeightByFilter(DensityUtil.px2dip(mContext, mesLay[1]));
                    }
                }

                // height holds the tallest cell seen so far in the row, so the stored entry only
                // ever rises.
                if (cellHeight > height) {
                    height = cellHeight;
                    rowMaxHeights.set(row, cellHeight);
                }
            }
        }
    }
}
