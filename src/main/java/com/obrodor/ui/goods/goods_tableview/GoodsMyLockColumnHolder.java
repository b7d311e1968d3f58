/*
 * Draws one row of a LockTableView's locked first column as a single TextView. Its size comes from
 * the table's width and height lists, so it lines up with the scrolling part of the same row. The
 * container is cleared first, so a reused row item shows only the current value.
 */
package com.obrodor.ui.goods.goods_tableview;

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

public class GoodsMyLockColumnHolder implements LockColumnAdapter.OnLockColumnCreateRowViewListener {

    private Context context;
    /**
     * Stays false when the one-argument constructor is used, which centres the text both ways.
     */
    private boolean isGravityLeft;

    public GoodsMyLockColumnHolder(Context context) {
        this.context = context;
    }

    public GoodsMyLockColumnHolder(Context context, boolean isGravityLeft) {
        this.context = context;
        this.isGravityLeft = isGravityLeft;
    }


    /**
     * @param mLockColumn LockColumnAdapter Item View的第一级布局容器LinearLayout
     * @param list        每一行的数据
     * @param row         行数
     * @param header      是否有标题
     * @param padding     边距
     * @param width       固定列宽度的 integer型arrayList
     * @param height      每一行高度的  integer型arrayList
     */
    @Override
    public void createRowView(LinearLayout mLockColumn, List<TableBean> list, int row, boolean header,
                              int padding, ArrayList<Integer> width, ArrayList<Integer> height) {
        // Row containers are reused, so without clearing them the old TextView would stay and
        // cells would pile up.
        mLockColumn.removeAllViews();
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayoutParams.setMargins(padding, padding, padding, padding);
        // When there is a header, height index 0 belongs to it, so body row r reads height.get(r +
        // 1); row 0 reads height.get(1).
        if (header) {
            rowLayoutParams.height = DisplayUtil.dip2px(context, height.get(row + 1));
        } else {
            rowLayoutParams.height = DisplayUtil.dip2px(context, height.get(row));
        }
        // The locked column always takes the first width in the list.
        rowLayoutParams.width = DisplayUtil.dip2px(context, width.get(0));
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.black));
        if (isGravityLeft) {
            // CENTER_VERTICAL alone leaves the text at the start edge horizontally.
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        // The data list is indexed by row directly, without the header offset that the heights
        // use.
        TableBean tableBean = list.get(row);
        textView.setText((String) tableBean.getData());
        if (tableBean.isBold()) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗
        }
        textView.setLayoutParams(rowLayoutParams);
        mLockColumn.addView(textView);

    }


}
