/*
 * Builds the header row for a LockTableView as a run of single-line, centred TextViews in the
 * supplied LinearLayout, with a 1dp separator View between neighbouring cells. The text colour is
 * chosen per title, so a fixed set of titles shows in orange and every other title in dark grey.
 * Cell widths come from the shared column width list, which holds dp values and may reserve index
 * 0 for a locked first column.
 */
package com.obrodor.ui.spc.measuredata_tableview;

import android.content.Context;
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

public class SpcHeadCreater implements LockTableView.OnCreateHeadListener {
    public SpcHeadCreater() {
    }

    @Override
    public void createHead(Context mContext, List<TableBean> HeadData, boolean isUnLockHead, LinearLayout tableLayout, ArrayList<Integer> widths, int textColor, int textSize, int padding, boolean isLockFirstColumn, boolean isVisibility) {
        // One pass per header entry; the cell and its trailing separator are added in order, so
        // the layout alternates cell, line, cell, and no line follows the last cell.
        for(int i = 0; i < HeadData.size(); ++i) {
            TextView textView = new TextView(mContext);
            textView.setSingleLine();
            if (isUnLockHead) {
                textView.setTextColor(ContextCompat.getColor(mContext, textColor));
            }

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setText((String) HeadData.get(i).getData());
            // The title is read back from the TextView rather than from the bean, so the
            // comparison below sees exactly the text that was set.
            String title=textView.getText().toString();
            // Highlighted header titles
            if(title.equals("测量结果")||title.equals("A/B面测量均值")||title.equals("A面均值偏移")||title.equals("AB均值")
            ||title.equals("AB面均值变量")||title.equals("测量时间")||title.equals("A/B面最小最大值")||title.equals("A/B面变量值")||title.equals("数据序号")){
                textView.setTextColor(mContext.getResources().getColor(R.color.measure_text_orange));
            }else{
                textView.setTextColor(mContext.getResources().getColor(R.color.black33));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            textView.setLayoutParams(params);
            // This is the same params object that was just set, so changing its width here takes
            // effect before the view is added.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // With a locked first column, widths[0] belongs to that column, so header i reads
            // widths[i + 1]; for example the first header takes widths.get(1). The stored value is
            // in dp and is converted to px.
            if (isLockFirstColumn) {
                layoutParams.width = DisplayUtil.dip2px(mContext, (float)widths.get(i + 1).intValue());
            } else {
                layoutParams.width = DisplayUtil.dip2px(mContext, (float)widths.get(i).intValue());
            }

            tableLayout.addView(textView);
            // The check against the last index keeps a separator from trailing the final cell;
            // with a single header entry no separator is added at all.
            if (i != HeadData.size() - 1) {
                View view = new View(mContext);
                view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(mContext, 1.0F), ViewGroup.LayoutParams.MATCH_PARENT));
                if (isUnLockHead) {
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                } else {
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                }

                // INVISIBLE rather than GONE keeps the 1dp slot, so header cells stay aligned with
                // body cells whose separators are laid out the same way.
                if (!isVisibility) {
                    view.setVisibility(View.INVISIBLE);
                }

                tableLayout.addView(view);
            }
        }

    }
}
