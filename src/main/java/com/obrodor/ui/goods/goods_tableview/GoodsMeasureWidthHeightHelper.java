/*
 * Measures a LockTableView's cells off screen to find the widest cell in each column and the
 * tallest cell in each row, writing the results into the lists the table passes in. Each cell is
 * rendered into a throwaway view chosen by its parentType: a RecyclerView list, an inflated
 * progress layout, an inflated status layout or a plain TextView. That view is measured with
 * ViewUtil, converted from px to dp and passed through the table's width or height filter. Column
 * widths start from the header row and only ever grow. Row heights get one entry per row, header
 * included.
 */
package com.obrodor.ui.goods.goods_tableview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

public class GoodsMeasureWidthHeightHelper implements LockTableView.OnMeasureWidthHeightListener
{

    /**
     * Supplies the header text size, the filters applied to every measured value and the column
     * width limits used when text must wrap.
     */
    private LockTableView lockTableView;

    private Context mContext;

    public GoodsMeasureWidthHeightHelper(Context context, LockTableView lockTableView){
        mContext = context;
        this.lockTableView = lockTableView;
    }


    /**
     * Row 0 is the header, and each header cell appends one width, so columnMaxWidth must start
     * empty and its size becomes the column count. Body rows then read the slot at their column
     * index. A body row with more cells than the header row would make get(position) throw.
     */
    @Override
    public void initEachClomnMaxWidth(ArrayList<ArrayList<TableBean>> list, int padding, ArrayList<Integer> columnMaxWidth) {
        //测量计算出每一列的最大宽度
        //初始化每一列的宽度列表
        for (int i = 0; i < list.size(); i++) {
            ArrayList<TableBean> row = list.get(i);
            for (int j = 0; j < row.size(); j++) {
                TableBean tableBean = row.get(j);
                int position = j;
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rowParams.setMargins(padding, padding, padding, padding);
                if (i == 0) {
                    //头部
                    TextView textView = new TextView(mContext);
                    // Header data is cast to String and measured at the table's header text size;
                    // body text is measured at the default size.
                    textView.setText((String) tableBean.getData());
                    textView.setTextSize(lockTableView.getTableHeadTextSize());
                    int[] measureWidthHeight = ViewUtil.measureWidthHeight(textView);
                    int width = DensityUtil.px2dip(mContext, measureWidthHeight[0]);
                    columnMaxWidth.add(lockTableView.getWidthByFilter(width));
                } else {
                    //内容
                    Integer oldCMW = columnMaxWidth.get(position);
                    int itemWidth;
                    tableBean.getColumnKey();
                    // A type 1 cell holds a list. It is laid out vertically with the same text and
                    // progress delegates the unlocked column uses, so the measured width matches
                    // what is drawn.
                    if (tableBean.getParentType() == 1) {
                        RecyclerView recyclerView = new RecyclerView(mContext);
                        List listData = (List) tableBean.getData();
                        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, listData);
                        multiItemTypeAdapter.addItemViewDelegate(new GoodsMyUnlockColumnHolder.TextDelegate());
                        multiItemTypeAdapter.addItemViewDelegate(new GoodsMyUnlockColumnHolder.ProgressDelegate());
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(multiItemTypeAdapter);
                        int[] measureWidthHeight = ViewUtil.measureWidthHeight(recyclerView);
                        int width = DensityUtil.px2dip(mContext, measureWidthHeight[0]);
                        itemWidth = lockTableView.getWidthByFilter(width);
                    } else if (tableBean.getParentType() == 2) {
                        // A type 2 cell measures the progress layout alone, so its width does not
                        // depend on the cell's data.
                        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_progress, null);
                        int[] measureWidthHeight = ViewUtil.measureWidthHeight(inflate);
                        int width = DensityUtil.px2dip(mContext, measureWidthHeight[0]);
                        itemWidth = lockTableView.getWidthByFilter(width);
                    } else if (tableBean.getParentType() == 3) {
                        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_status, null);
                        RoundTextView rtv_1 = inflate.findViewById(R.id.rtv_1);
                        RoundTextView rtv_2 = inflate.findViewById(R.id.rtv_2);
                        // The second badge is shown only when the text contains the marker string
                        // checked here, which widens the status cell.
                        if (((String) tableBean.getData()).contains("已取消")) {
                            rtv_2.setVisibility(View.VISIBLE);
                        } else {
                            rtv_2.setVisibility(View.GONE);
                        }
                        int[] measureWidthHeight = ViewUtil.measureWidthHeight(inflate);
                        int width = DensityUtil.px2dip(mContext, measureWidthHeight[0]);
                        itemWidth = lockTableView.getWidthByFilter(width);
                    } else {
                        TextView textView = new TextView(mContext);
                        textView.setGravity(Gravity.CENTER);
                        textView.setText((String) tableBean.getData());
                        if (tableBean.isBold()) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗
                        }
                        int[] measureWidthHeight = ViewUtil.measureWidthHeight(textView);
                        int width = DensityUtil.px2dip(mContext, measureWidthHeight[0]);
                        itemWidth = lockTableView.getWidthByFilter(width);
                    }
                    // Widths only grow: with a header width of 60 and body cells of 45 and 80, the
                    // column ends at 80.
                    int newCol = Math.max(itemWidth, oldCMW);
                    if (newCol > oldCMW) {
                        columnMaxWidth.set(position, newCol);
                    }
                }
            }
        }
    }

    /**
     * Adds one height to rowMaxHeight for each row in mDatas, header row included, so the list
     * should start empty and ends with mDatas.size() entries. Each row's height is the largest
     * filtered height among its cells.
     */
    @Override
    public void initEachRowMaxHeight(ArrayList<ArrayList<TableBean>> mDatas, int padding, ArrayList<Integer> rowMaxHeight, HashMap<Integer, Integer> selfAdaptHeightRowMap) {
        //测量每一行的高度，为了对齐界面
        for (int i = 0; i < mDatas.size(); i++) {
            ArrayList<TableBean> row = mDatas.get(i);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowParams.setMargins(padding, padding, padding, padding);
            int itemHeight;
            int maxHeight = 0;
            // A placeholder 0 gives set(i, …) below a slot to write to; a row whose cells all
            // measure 0 keeps 0.
            rowMaxHeight.add(0);
            for (int j = 0; j < row.size(); j++) {
                TableBean tableBean = row.get(j);
                tableBean.getColumnKey();
                if (tableBean.getParentType() == 1) {
                    RecyclerView recyclerView = new RecyclerView(mContext);
                    List listData = (List) tableBean.getData();
                    MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, listData);
                    multiItemTypeAdapter.addItemViewDelegate(new GoodsMyUnlockColumnHolder.TextDelegate());
                    multiItemTypeAdapter.addItemViewDelegate(new GoodsMyUnlockColumnHolder.ProgressDelegate());
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(multiItemTypeAdapter);
                    int[] measureWidthHeight = ViewUtil.measureWidthHeight(recyclerView);
                    int height = DensityUtil.px2dip(mContext, measureWidthHeight[1]);
                    itemHeight = lockTableView.getHeightByFilter(height);
                } else if (tableBean.getParentType() == 2) {
                    @SuppressLint("InflateParams") View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_progress, null);
                    int[] measureWidthHeight = ViewUtil.measureWidthHeight(inflate);
                    int height = DensityUtil.px2dip(mContext, measureWidthHeight[1]);
                    itemHeight = lockTableView.getHeightByFilter(height);
                } else if (tableBean.getParentType() == 3) {
                    @SuppressLint("InflateParams") View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_status, null);
                    int[] measureWidthHeight = ViewUtil.measureWidthHeight(inflate);
                    int height = DensityUtil.px2dip(mContext, measureWidthHeight[1]);
                    itemHeight = lockTableView.getHeightByFilter(height);
                } else {
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText((String) tableBean.getData());
                    // Text longer than eight characters is shrunk to size 8 before measuring, so
                    // long values wrap into fewer lines.
                    if (textView.getText().length() > 8) {
                        textView.setTextSize(8);
                    }
                    if (tableBean.isBold()) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗
                    }
                    int[] measureWidthHeight = ViewUtil.measureWidthHeight(textView);
                    // Text wider than the limit is given a fixed width so that it wraps. Measuring
                    // again then returns the taller, wrapped height.
                    if (measureWidthHeight[0] > lockTableView.getMaxColumnWidth()) {//如果内容宽度大于最大宽度,设置为最大宽度
                        // The first column is fixed to the first entry of the table's column
                        // widths instead of the general maximum.
                        if (j == 0) {
                            textView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getColumnMaxWidths().get(0)));
                        } else {
                            textView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getMaxColumnWidth()));
                        }
                        measureWidthHeight = ViewUtil.measureWidthHeight(textView);
                    }
                    int height = DensityUtil.px2dip(mContext, measureWidthHeight[1]);
                    itemHeight = lockTableView.getHeightByFilter(height);
                }
                // Keeps the tallest cell: heights of 20, 34 and 28 in one row leave 34 in
                // rowMaxHeight at index i.
                if (itemHeight > maxHeight) {
                    maxHeight = itemHeight;
                    rowMaxHeight.set(i, itemHeight);
                }
            }
        }
    }


}
