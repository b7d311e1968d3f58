/*
 * Works out, in dp, the width of every column and the height of every row of the plan table before
 * it is drawn. Each cell is rebuilt as a throwaway view, measured, converted from px to dp and
 * passed through lockTableView's width or height filter. Row 0 is the header: it appends one width
 * per header cell, and later rows can only enlarge those entries. Cells are drawn by parent type:
 * 1 is a vertical list of sub-cells built with the same delegates as PlanMyUnlockColumnHolder, 2
 * is the progress layout, and anything else is plain text. Height measuring reads
 * lockTableView.getColumnMaxWidths(), so the column widths must already be in place there when
 * heights are computed.
 */
package com.obrodor.ui.work.workshop.plan_tableview;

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
import com.obrodor.JavaBean.TableViewCellTypeBean;
import com.obrodor.R;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.ViewUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlanMeasureWidthHeightHelper implements LockTableView.OnMeasureWidthHeightListener {

    /**
     * Used only to create and inflate the views that are measured.
     */
    private Context mContext;
    /**
     * Supplies the header text size, the width and height filters, and the column width limits.
     */
    private LockTableView lockTableView;

    public PlanMeasureWidthHeightHelper(Context mContext, LockTableView lockTableView) {
        this.mContext = mContext;
        this.lockTableView = lockTableView;
    }

    @Override
    public void initEachClomnMaxWidth(ArrayList<ArrayList<TableBean>> allTableBeans, int spHorizontal, ArrayList<Integer> columnMaxWidths) {
        for (int i = 0; i < allTableBeans.size(); i++) {
            ArrayList<TableBean> oneLineData = allTableBeans.get(i);
            for (int j = 0; j < oneLineData.size(); j++) {
                TableBean tb = oneLineData.get(j);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textViewParams.setMargins(spHorizontal, spHorizontal, spHorizontal, spHorizontal);

                if (i == 0) {
                    TextView textView = new TextView(mContext);
                    textView.setText((String) tb.getData());
                    // The header uses the table's head text size, while body text cells below are
                    // measured at the TextView's default size.
                    textView.setTextSize(lockTableView.getTableHeadTextSize());
                    int[] textW = ViewUtil.measureWidthHeight(textView);
                    // textW[0] is the measured width in px; it is converted to dp before
                    // filtering, because every stored width is in dp.
                    int textWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, textW[0]));
                    columnMaxWidths.add(textWidth);

                } else {
                    // A body row with more cells than the header makes get(j) throw
                    // IndexOutOfBoundsException.
                    int tempWidth = columnMaxWidths.get(j);

                    // For type 1 the data must be a List of TableViewCellTypeBean; the same
                    // adapter and delegates as the real cell are used so the measured width
                    // matches what is drawn.
                    if (tb.getParentType() == 1) {
                        RecyclerView rv = new RecyclerView(mContext);
                        List<TableViewCellTypeBean> datas = (List<TableViewCellTypeBean>) tb.getData();
                        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, datas);
                        multiItemTypeAdapter.addItemViewDelegate(new PlanMyUnlockColumnHolder.TextDelegate());
                        multiItemTypeAdapter.addItemViewDelegate(new PlanMyUnlockColumnHolder.ProgressDelegate());
                        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        rv.setAdapter(multiItemTypeAdapter);
                        int[] textW = ViewUtil.measureWidthHeight(rv);
                        int textWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, textW[0]));
                        // Widths only grow; for example, a header width of 60 and a body cell of
                        // 90 in that column leave 90.
                        if (textWidth > tempWidth) {
                            columnMaxWidths.set(j, textWidth);
                        }
                    } else if (tb.getParentType() == 2) {
                        // The progress layout is inflated without its value, so every type-2 cell
                        // measures the layout's own natural width whatever its percentage.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_progress, null);
                        int[] textW = ViewUtil.measureWidthHeight(view);
                        int textWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, textW[0]));
                        if (textWidth > tempWidth) {
                            columnMaxWidths.set(j, textWidth);
                        }

                    } else {
                        // Centring and bold match the body text cell, because bold text can be
                        // wider.
                        TextView textView = new TextView(mContext);
                        textView.setGravity(Gravity.CENTER);
                        textView.setText((String) tb.getData());
                        if (tb.isBold()) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        int[] textW = ViewUtil.measureWidthHeight(textView);
                        int textWidth = lockTableView.getWidthByFilter(DensityUtil.px2dip(mContext, textW[0]));
                        if (textWidth > tempWidth) {
                            columnMaxWidths.set(j, textWidth);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void initEachRowMaxHeight(ArrayList<ArrayList<TableBean>> allTableBeans, int spVertical, ArrayList<Integer> rowMaxHeights, HashMap<Integer, Integer> assistMap) {
        for (int i = 0; i < allTableBeans.size(); i++) {
            // Tracks the tallest cell seen so far in row i; rowMaxHeights[i] is written only when
            // a taller cell turns up.
            int currRowMaxHeight = 0;
            ArrayList<TableBean> oneLineData = allTableBeans.get(i);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(spVertical, spVertical, spVertical, spVertical);
            // Appending 0 first means a row with no cells keeps height 0, and index i is correct
            // only if rowMaxHeights starts empty.
            rowMaxHeights.add(0);
            for (int j = 0; j < oneLineData.size(); j++) {
                TableBean tb = oneLineData.get(j);
                if (tb.getParentType() == 1) {
                    RecyclerView rv = new RecyclerView(mContext);
                    List<TableViewCellTypeBean> datas = (List<TableViewCellTypeBean>) tb.getData();
                    MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(mContext, datas);
                    multiItemTypeAdapter.addItemViewDelegate(new PlanMyUnlockColumnHolder.TextDelegate());
                    multiItemTypeAdapter.addItemViewDelegate(new PlanMyUnlockColumnHolder.ProgressDelegate());
                    rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    rv.setAdapter(multiItemTypeAdapter);
                    // textW[1] is the measured height in px.
                    int[] textW = ViewUtil.measureWidthHeight(rv);
                    int textHeight = lockTableView.getHeightByFilter(DensityUtil.px2dip(mContext, textW[1]));
                    if (textHeight > currRowMaxHeight) {
                        currRowMaxHeight = textHeight;
                        rowMaxHeights.set(i, currRowMaxHeight);
                    }
                } else if (tb.getParentType() == 2) {
                    // As with widths, type 2 always measures the bare progress layout.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_tableview_cell_type_progress, null);
                    int[] textW = ViewUtil.measureWidthHeight(view);
                    int textHeight = lockTableView.getHeightByFilter(DensityUtil.px2dip(mContext, textW[1]));
                    if (textHeight > currRowMaxHeight) {
                        currRowMaxHeight = textHeight;
                        rowMaxHeights.set(i, currRowMaxHeight);
                    }
                } else {
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText((String) tb.getData());
                    if (tb.isBold()) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    int[] textW = ViewUtil.measureWidthHeight(textView);
                    // Compares in dp because getMaxColumnWidth is a dp value.
                    if (DensityUtil.px2dip(mContext, textW[0]) > lockTableView.getMaxColumnWidth()) {
                        //如果当前textview的宽度大于控件的最大宽度，则修改textview 的宽度为控件的最大宽度以取到正确的测量高度
                        if (j == 0) {
                            // Column 0 is the locked column, so its text is wrapped to that
                            // column's own width rather than the global maximum; for example,
                            // 300dp of text in a 150dp-wide column gets a fixed 150dp width and
                            // roughly twice the line height.
                            textView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getColumnMaxWidths().get(0)));
                        } else {
                            textView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getMaxColumnWidth()));
                        }
                        // Measuring again with the fixed width gives the wrapped height.
                        textW = ViewUtil.measureWidthHeight(textView);
                    }
                    int textHeight = lockTableView.getHeightByFilter(DensityUtil.px2dip(mContext, textW[1]));
                    if (textHeight > currRowMaxHeight) {
                        currRowMaxHeight = textHeight;
                        rowMaxHeights.set(i, currRowMaxHeight);
                    }
                }
            }

        }
    }
}
