/*
 * Builds the header row of the plan table. For each header bean it appends a single-line, centred
 * TextView whose width comes from the measured column widths. A 1dp light-grey divider follows
 * each TextView, and it is hidden but still takes up space when vertical lines are turned off. The
 * result lines up with the body cells that PlanMyUnlockColumnHolder builds.
 */
package com.obrodor.ui.work.workshop.plan_tableview;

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

public class PlanHeadCreater implements LockTableView.OnCreateHeadListener {
    /**
     * When b is true the widths are read one index further on, so header cell 0 takes
     * columnMaxWidths[1], cell 1 takes [2], and so on; the list then needs tbc.size() + 1 entries.
     */
    @Override
    public void createHead(Context context, List<TableBean> tbc, boolean setTextColor, LinearLayout linearLayout, ArrayList<Integer> columnMaxWidths, int color, int textSize, int margin, boolean b, boolean isShowVerticalLine) {
        for (int i = 0; i < tbc.size(); i++) {
            TextView textView = new TextView(context);
            textView.setSingleLine();
            if (setTextColor) {
                // color is a colour resource id and is resolved through ContextCompat, not a raw
                // ARGB value.
                textView.setTextColor(ContextCompat.getColor(context, color));
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setGravity(Gravity.CENTER);
            TableBean tb = tbc.get(i);
            // The header data must be a String, or the cast throws ClassCastException.
            textView.setText((String) tb.getData());

            if (tb.isBold()) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(margin, margin, margin, margin);

            textView.setLayoutParams(textViewParams);

            // getLayoutParams returns the params object just set, so only the width changes; the
            // height stays wrap-content.
            ViewGroup.LayoutParams layoutParams1 = textView.getLayoutParams();
            if (b) {
                // Widths are stored in dp and converted to pixels here; for example, a stored 80
                // becomes 160px on a density-2 screen.
                layoutParams1.width = DisplayUtil.dip2px(context, columnMaxWidths.get(i + 1));
            } else {
                layoutParams1.width = DisplayUtil.dip2px(context, columnMaxWidths.get(i));
            }

            linearLayout.addView(textView);
            //添加分隔线
            View verticalView = new View(context);
            // The divider is 1dp wide and fills the parent row's height.
            verticalView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT));
            if (setTextColor) {
                verticalView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            } else {
                verticalView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            }
            if (!isShowVerticalLine) {
                // INVISIBLE rather than GONE keeps the 1dp slot, so header columns stay aligned
                // with body rows, which add the same divider.
                verticalView.setVisibility(View.INVISIBLE);
            }
            linearLayout.addView(verticalView);
        }
    }
}
