/*
 * Builds the header strip of a LockTableView. For each header cell it adds a single-line, centred
 * TextView whose width comes from the column width list, followed by a 1dp vertical divider. The
 * caller supplies the container, the widths in dp and the styling options. Nothing is removed from
 * mHeadLayer, so calling this again appends a second set of cells after the first.
 */
package com.obrodor.ui.goods.goods_tableview;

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

public class GoodsHeadCreater implements LockTableView.OnCreateHeadListener {

        @Override
        public void createHead(Context context, List<TableBean> list, boolean headFlag, LinearLayout mHeadLayer, ArrayList<Integer> width, int
        index, int txtSize, int padding, boolean lastPlus, boolean mIsGrid){
            for (int i = 0; i < list.size(); i++) {
                TextView tx = new TextView(context);
                tx.setSingleLine();
                // index is used as a color resource id, and only when headFlag is set; otherwise
                // the TextView keeps its default text color.
                if (headFlag) {
                    tx.setTextColor(ContextCompat.getColor(context, index));
                }
                tx.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtSize);
                tx.setGravity(Gravity.CENTER);
                TableBean tableBean = list.get(i);
                // Header data must be a String, otherwise this cast throws ClassCastException.
                tx.setText((String) tableBean.getData());
                if (tableBean.isBold()) {
                    tx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗
                }
                LinearLayout.LayoutParams LP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LP.setMargins(padding, padding, padding, padding);
                tx.setLayoutParams(LP);


                // This is the same params object as LP, so setting its width here still takes
                // effect on the view.
                ViewGroup.LayoutParams layoutParams = tx.getLayoutParams();
                // With lastPlus the widths are read one slot ahead: header cell 0 uses
                // width.get(1), so width needs list.size() + 1 entries.
                if (lastPlus) {
                    layoutParams.width = DisplayUtil.dip2px(context, width.get(i + 1));
                } else {
                    layoutParams.width = DisplayUtil.dip2px(context, width.get(i));
                }
                mHeadLayer.addView(tx);
                View mView = new View(context);
                mView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 1f), ViewGroup.LayoutParams.MATCH_PARENT));
                if (headFlag) {
                    mView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
                } else {
                    mView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
                }
                // Dividers are made INVISIBLE rather than GONE, so they still take their 1dp and
                // keep header cells aligned with the body columns.
                if (!mIsGrid) {
                    mView.setVisibility(View.INVISIBLE);
                }

                mHeadLayer.addView(mView);
            }

}
}
