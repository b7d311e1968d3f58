/*
 * Measures every cell's text to fill two shared lists that the table later uses for sizing: one
 * width per column and one height per row, both in dp. Row 0 is treated as the header row: it is
 * measured at the table's head text size and creates each column's entry. Later rows can only
 * widen a column. For row heights, text wider than the column limit is wrapped at a fixed width
 * and measured again, and the tallest cell becomes that row's height.
 */
package com.obrodor.ui.spc.measuredata_tableview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SpcMeasureWidthHeightHelper implements LockTableView.OnMeasureWidthHeightListener {


    private Context mContext;
    private  LockTableView lockTableView;


    public SpcMeasureWidthHeightHelper(Context mContext,LockTableView lockTableView) {
        this.mContext=mContext;
        this.lockTableView=lockTableView;
    }

    @Override
    public void initEachClomnMaxWidth(ArrayList<ArrayList<TableBean>> tableDatas, int padding, ArrayList<Integer> columWidthList) {
        for (int j = 0; j < tableDatas.size(); j++) {//j:行
            ArrayList<TableBean> columnList = tableDatas.get(j);
            for (int k = 0; k < columnList.size(); k++) {//k:列
                TableBean tableBean = columnList.get(k);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, padding, padding);
                // The header row is measured with getTableHeadTextSize, so a larger head font can
                // make a column wider than any of its data cells.
                if (j == 0) {
                    TextView textView = new TextView(mContext);
                    textView.setText((String) tableBean.getData());
                    textView.setTextSize(lockTableView.getTableHeadTextSize());
                    int viewWidth[] = ViewUtil.measureWidthHeight(textView);
                    int finalWidth = viewWidth[0];// px

                    // The measured px width is converted to dp and passed through getWidthByFilter
                    // before it is stored, so the list holds filtered dp values.
                    int maxWidthD = DensityUtil.px2dip(mContext, (float) finalWidth);
                    int maxWidth = lockTableView.getWidthByFilter(maxWidthD);
                    columWidthList.add(maxWidth);

                } else {
                    int widthPre = columWidthList.get(k);
                    TextView textView = new TextView(mContext);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText((String) tableBean.getData());
                    int viewWidth[] = ViewUtil.measureWidthHeight(textView);
                    int finalWidth = viewWidth[0];// px
                    int maxWidthD = DensityUtil.px2dip(mContext, (float) finalWidth);
                    int maxWidth = lockTableView.getWidthByFilter(maxWidthD);
                    // Keeps the running maximum. If the header measures 40 and a data cell
                    // measures 60 after filtering, the entry becomes 60, and a later 50 leaves it
                    // at 60.
                    if (maxWidth > widthPre) {
                        columWidthList.set(k, maxWidth);
                    }
                }
            }
        }
    }

    @Override
    public void initEachRowMaxHeight(ArrayList<ArrayList<TableBean>> tableDatas, int padding, ArrayList<Integer> rowHeightList, HashMap<Integer, Integer> measureModelMap) {
        for (int j = 0; j < tableDatas.size(); j++) {//j:行
            ArrayList<TableBean> columnList = tableDatas.get(j);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            int maxHeight = 0;
            // A 0 placeholder is added first so rowHeightList.set(j, …) below has an index to
            // write to. A row with no cells keeps a height of 0, and index j lines up with
            // tableDatas, header row included.
            rowHeightList.add(maxHeight);
            for (int k = 0; k < columnList.size(); k++) {//k:列
                TableBean tableBean = columnList.get(k);
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setText((String) tableBean.getData());
                int viewHeight[] = ViewUtil.measureWidthHeight(textView);
                // A text that fits on one line needs no extra work. A longer text is given a fixed
                // width, so it wraps and the second measurement returns the taller, multi-line
                // height.
                if (viewHeight[0] > lockTableView.getMaxColumnWidth()) {
                    // Too wide: wrap at the column width and measure again
                    if (k == 0) {
                        textView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getColumnMaxWidths().get(0).intValue()));
                    } else {
                        textView.setWidth(DensityUtil.dip2px(mContext, lockTableView.getMaxColumnWidth()));
                    }
                    viewHeight = ViewUtil.measureWidthHeight(textView);
                }
                int finalHeight = viewHeight[1];// px

                int maxHeightD = DensityUtil.px2dip(mContext, (float) finalHeight);
                int maxHeightT = lockTableView.getHeightByFilter(maxHeightD);
                // The local maxHeight tracks the tallest cell in the row, so the list entry is
                // only rewritten when a taller cell appears.
                if (maxHeightT > maxHeight) {
                    maxHeight = maxHeightT;
                    rowHeightList.set(j, maxHeight);
                }

            }

        }

    }
}
