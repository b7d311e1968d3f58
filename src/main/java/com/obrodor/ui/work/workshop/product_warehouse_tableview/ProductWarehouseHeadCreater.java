/*
 * Builds the header row of a LockTableView. For each header bean it appends a single-line, centred
 * TextView sized from the column width list to llHead, followed by a 1dp light-grey vertical
 * divider. The header therefore holds two views per column, in text-then-divider order. Text
 * colour is applied only when showSort is set, and bold comes from the bean.
 */
package com.obrodor.ui.work.workshop.product_warehouse_tableview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.obrodor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建表头
 */
public class ProductWarehouseHeadCreater implements LockTableView.OnCreateHeadListener {

    public ProductWarehouseHeadCreater() {
    }

    /**
     * Each bean's data is cast to String, so a non-String header cell throws ClassCastException;
     * widths in columnMaxWidths are in dp and converted to pixels here.
     */
    @Override
    public void createHead(Context context, List<TableBean> lockHeadList, boolean showSort, LinearLayout llHead, ArrayList<Integer> columnMaxWidths, int textColor, int textSize, int tablePadding, boolean useAutoWidth, boolean showVerticalLine) {
        for (int i = 0; i < lockHeadList.size(); i++) {
            TextView oneColumn = new TextView(context);
            oneColumn.setSingleLine();
            if (showSort) {
                // textColor is treated as a colour resource id, not a packed colour value.
                oneColumn.setTextColor(ContextCompat.getColor(context, textColor));
            }
            oneColumn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            oneColumn.setGravity(Gravity.CENTER);
            TableBean tableBean = lockHeadList.get(i);
            oneColumn.setText((String) tableBean.getData());
            if (tableBean.isBold()) {
                oneColumn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(tablePadding, tablePadding, tablePadding, tablePadding);
            oneColumn.setLayoutParams(params);
            // lp is the same params object set just above, so changing its width still takes
            // effect when the view is added below.
            ViewGroup.LayoutParams lp = oneColumn.getLayoutParams();
            if (useAutoWidth) {
                // With useAutoWidth the width is read one index ahead, so the list needs at least
                // size + 1 entries; for example, header cell 0 takes entry 1 and the last cell
                // takes entry size.
                lp.width = DisplayUtil.dip2px(context, columnMaxWidths.get(i + 1));
            } else {
                lp.width = DisplayUtil.dip2px(context, columnMaxWidths.get(i));
            }
            /**
             * 加入到表头子view
             */
            llHead.addView(oneColumn);
            View verticallineView = new View(context);
            ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
            verticallineView.setLayoutParams(vlp);
            if (showSort) {
                verticallineView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            } else {
                verticallineView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            }
            // INVISIBLE rather than GONE keeps the divider's 1dp width, so column positions do not
            // shift when lines are hidden.
            if (!showVerticalLine) {
                verticallineView.setVisibility(View.INVISIBLE);
            }
            llHead.addView(verticallineView);
        }
    }
}
