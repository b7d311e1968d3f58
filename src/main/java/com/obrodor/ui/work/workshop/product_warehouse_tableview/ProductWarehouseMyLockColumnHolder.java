/*
 * Renders the locked first-column cell of a row as a status badge. It clears ll_content, inflates
 * the status layout, hides the second badge, colours the first badge by its text and adds it,
 * sized to column 0's width and the row's height. "正常" gets white text on one background, "部分撤销"
 * primary-coloured text on blue, and any other value grey. The bean's data must be a non-null
 * String, or the cast or equals call throws.
 */
package com.obrodor.ui.work.workshop.product_warehouse_tableview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockColumnAdapter;
import com.rmondjone.locktableview.TableBean;
import com.obrodor.R;
import com.obrodor.widget.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class ProductWarehouseMyLockColumnHolder implements LockColumnAdapter.OnLockColumnCreateRowViewListener {

    private Context context;

    public ProductWarehouseMyLockColumnHolder(Context context) {
        this.context = context;
    }

    /**
     * row indexes tableBeanList directly, and it also indexes rowMaxHeights, offset by one when
     * showVerticalLine is set.
     */
    @Override
    public void createRowView(LinearLayout ll_content, List<TableBean> tableBeanList, int row, boolean showVerticalLine, int tablePadding, ArrayList<Integer> columnMaxWidths, ArrayList<Integer> rowMaxHeights) {
        // Clearing first lets the same container be reused for another row without stacking
        // badges.
        ll_content.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(tablePadding, tablePadding, tablePadding, tablePadding);
        //表头
        if (showVerticalLine) {
            // When showVerticalLine is set, heights are read one index ahead, so row 0 uses entry
            // 1; the dp values are converted to pixels.
            params.height = DisplayUtil.dip2px(context, rowMaxHeights.get(row + 1));
        } else {
            params.height = DisplayUtil.dip2px(context, rowMaxHeights.get(row));
        }
        params.width = DisplayUtil.dip2px(context, columnMaxWidths.get(0));

        TableBean cellBean = tableBeanList.get(row);

        View conttentView = LayoutInflater.from(context).inflate(R.layout.item_tableview_cell_type_status, null);
        RoundTextView rtv1 = conttentView.findViewById(R.id.rtv_1);
        RoundTextView rtv2 = conttentView.findViewById(R.id.rtv_2);
        rtv2.setVisibility(View.GONE);

        String data = (String) cellBean.getData();
        // Matching uses exact string equality, so any other spelling or extra spaces fall through
        // to the grey default.
        if (data.equals("正常")) {
            rtv1.setTextColor(context.getResources().getColor(R.color.white));
            rtv1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_4));
        } else if (data.equals("部分撤销")) {
            rtv1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            rtv1.setBackgroungColor(context.getResources().getColor(R.color.blue_0089F0));
        } else {
            rtv1.setTextColor(context.getResources().getColor(R.color.black99));
            rtv1.setBackgroungColor(context.getResources().getColor(R.color.line_grey));
        }
        rtv1.setText(data);

        conttentView.setLayoutParams(params);
        ll_content.addView(conttentView);
    }
}
