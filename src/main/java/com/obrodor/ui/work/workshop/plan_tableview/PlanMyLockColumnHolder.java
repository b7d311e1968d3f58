/*
 * Builds the locked first-column cell of one table row. It clears the row layout, then adds one
 * black, centred TextView for list[position], sized to column 0's width and to that row's height,
 * with size used as the margin on every side.
 */
package com.obrodor.ui.work.workshop.plan_tableview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockColumnAdapter;
import com.rmondjone.locktableview.TableBean;
import com.obrodor.R;

import java.util.ArrayList;
import java.util.List;

public class PlanMyLockColumnHolder implements LockColumnAdapter.OnLockColumnCreateRowViewListener {
    private Context context;

    public PlanMyLockColumnHolder(Context context) {
        this.context = context;
    }

    @Override
    public void createRowView(LinearLayout linearLayout, List<TableBean> list, int position, boolean isSwipe, int size, ArrayList<Integer> columnMaxWidths, ArrayList<Integer> rowMaxHeights) {
        // The same row layout may already hold a cell from an earlier call, so it is emptied
        // before the new cell is added.
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.setMargins(size, size, size, size);
        // With isSwipe, heights are read one index further on; for example, position 0 reads
        // rowMaxHeights[1], which skips the header row's height.
        if (isSwipe) {
            textViewParams.height = DisplayUtil.dip2px(context, rowMaxHeights.get(position + 1));
        } else {
            textViewParams.height = DisplayUtil.dip2px(context, rowMaxHeights.get(position));
        }
        // Always column 0, since only the first column is locked.
        textViewParams.width = DisplayUtil.dip2px(context, columnMaxWidths.get(0));
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        textView.setGravity(Gravity.CENTER);
        // list holds one bean per row, so position indexes it directly; the data must be a String.
        TableBean tableBean = list.get(position);
        textView.setText((String) tableBean.getData());
        if (tableBean.isBold()) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        textView.setLayoutParams(textViewParams);
        linearLayout.addView(textView);
    }

}
