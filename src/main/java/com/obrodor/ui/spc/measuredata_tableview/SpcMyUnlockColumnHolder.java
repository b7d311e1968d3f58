/*
 * Fills one row of the scrolling part of the table with a centred TextView per cell and a 1dp
 * separator between neighbouring cells. Widths come from the shared column list shifted by one,
 * because index 0 belongs to the locked column. Data rows colour the result column by its value
 * and other columns grey, and a nonzero per-cell colour overrides both. The last row skips all
 * colouring and uses white separators.
 */
package com.obrodor.ui.spc.measuredata_tableview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.locktableview.UnLockColumnAdapter;
import com.obrodor.R;

import java.util.ArrayList;
import java.util.List;

public class SpcMyUnlockColumnHolder implements UnLockColumnAdapter.OnUnlockColumnCreateRowViewListener {
    private Context context;
    private LockTableView lockTableView;

    public SpcMyUnlockColumnHolder(Context context,LockTableView lockTableView) {
        this.context = context;
        this.lockTableView=lockTableView;
    }

    @Override
    public void createRowView(LinearLayout itemLayout, List<TableBean> rowData, boolean isLastRow, int padding, int heightPX, ArrayList<Integer> columWidthList) {
        itemLayout.removeAllViews();
        for (int w = 0; w < rowData.size(); w++) {
            TableBean bean = rowData.get(w);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            params.height = DisplayUtil.dip2px(context, heightPX);
            // Cell w reads columWidthList[w + 1]; for example the first scrolling cell takes the
            // second entry. The list therefore needs rowData.size() + 1 entries.
            params.width = DisplayUtil.dip2px(context, columWidthList.get(w + 1));
            if (isLastRow) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setText((String) bean.getData());
                textView.setLayoutParams(params);
                itemLayout.addView(textView);
            } else {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setText((String) bean.getData());
                String text=textView.getText().toString();
                // Result column: NG in red, anything else in green
                if(bean.getColumnKey().equals("测量结果")){
                    if(text.equals("NG")){
                        textView.setTextColor(context.getResources().getColor(R.color.measure_text_red));
                    }else{
                        textView.setTextColor(context.getResources().getColor(R.color.measure_text_green));
                    }
                }else{
                    textView.setTextColor(context.getResources().getColor(R.color.black66));
                }
                // This runs after the colour rules above, so any nonzero value from getColorRes
                // replaces the colour they chose.
                if (bean.getColorRes() != 0) {
                    textView.setTextColor(bean.getColorRes());
                }
                textView.setLayoutParams(params);
                itemLayout.addView(textView);
            }

            if (w != rowData.size() - 1) {
                View view = new View(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT));
                // Separators are white in the last row and light grey elsewhere, so the last row
                // shows no visible dividers on a white background.
                if (isLastRow) {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
                }
                // INVISIBLE keeps the 1dp slot, so cells stay the same width whether or not lines
                // are shown and stay aligned with the header.
                if (!lockTableView.isShowVerticalLine()) {
                    view.setVisibility(View.INVISIBLE);
                }
                itemLayout.addView(view);
            }
        }
    }
}
