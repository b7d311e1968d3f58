/*
 * Fills one row of the locked first column with a single centred TextView, clearing the row first.
 * The cell's width is column 0 of the shared width list, and its height comes from the row height
 * list, read one entry ahead when isVisibility is true.
 */
package com.obrodor.ui.spc.measuredata_tableview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockColumnAdapter;
import com.rmondjone.locktableview.TableBean;

import java.util.ArrayList;
import java.util.List;

public class SpcMyLockColumnHolder implements LockColumnAdapter.OnLockColumnCreateRowViewListener {

    private Context context;


    public SpcMyLockColumnHolder(Context context) {
        this.context = context;
    }

    @Override
    public void createRowView(LinearLayout rowView, List<TableBean> rowData, int position, boolean isVisibility, int padding, ArrayList<Integer> columWidthList, ArrayList<Integer> rowHeightList) {
        // Removing old children first means binding the same row view again replaces its cell
        // instead of adding a second one.
        rowView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, padding);
        // When isVisibility is true, index 0 of rowHeightList is skipped, so position 0 takes
        // rowHeightList.get(1). Otherwise position 0 takes rowHeightList.get(0).
        if (isVisibility) {
            params.height = DisplayUtil.dip2px(context, rowHeightList.get(position + 1));
        } else {
            params.height = DisplayUtil.dip2px(context, rowHeightList.get(position));
        }
        params.width = DisplayUtil.dip2px(context, columWidthList.get(0));
        TextView info = new TextView(context);
        info.setGravity(Gravity.CENTER);
        // The text comes from rowData.get(position), so rowData must hold at least position + 1
        // entries.
        info.setText((String) rowData.get(position).getData());
        info.setLayoutParams(params);
        rowView.addView(info);
    }
}
