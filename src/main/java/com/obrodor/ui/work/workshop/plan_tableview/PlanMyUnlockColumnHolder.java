/*
 * Builds the scrolling (non-locked) cells of one table row. For each bean it adds a cell sized to
 * columnMaxWidths[i + 1] by the row height, followed by a 1dp divider. Header rows are plain text.
 * Body cells are drawn by parent type: 1 is a RecyclerView list of sub-cells, 2 is a progress bar
 * driven by a percent string, and anything else is text. The nested delegates render sub-cells of
 * type 1 as text and type 2 as progress, and PlanMeasureWidthHeightHelper uses the same delegates,
 * so measured sizes match the drawn cells.
 */
package com.obrodor.ui.work.workshop.plan_tableview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.locktableview.UnLockColumnAdapter;
import com.obrodor.JavaBean.TableViewCellTypeBean;
import com.obrodor.R;
import com.obrodor.widget.CustomProgressBar;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlanMyUnlockColumnHolder implements UnLockColumnAdapter.OnUnlockColumnCreateRowViewListener {
    private Context context;
    private LockTableView lockTableView;

    public PlanMyUnlockColumnHolder(Context context, LockTableView lockTableView) {
        this.context = context;
        this.lockTableView = lockTableView;
    }

    @Override
    public void createRowView(LinearLayout linearLayout, List<TableBean> list, boolean isHead, int size, int rowMaxHeights, ArrayList<Integer> columnMaxWidths) {
        // The layout may still hold an earlier call's cells, so it is cleared before rebuilding.
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TableBean tableBean = list.get(i);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(size, size, size, size);
            textViewParams.height = DisplayUtil.dip2px(context, rowMaxHeights);
            // The offset skips column 0, which PlanMyLockColumnHolder draws; for example, cell 0
            // of this row takes columnMaxWidths[1].
            textViewParams.width = DisplayUtil.dip2px(context, columnMaxWidths.get(i + 1));
            if (isHead) {
                // Header cells ignore parent type and bold, and always show their data as plain
                // text.
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setText((String) tableBean.getData());
                textView.setLayoutParams(textViewParams);
                linearLayout.addView(textView);
            } else {
                if (tableBean.getParentType() == 1) {
                    RecyclerView rv = new RecyclerView(context);
                    List<TableViewCellTypeBean> datas = (List<TableViewCellTypeBean>) tableBean.getData();
                    MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(context, datas);
                    multiItemTypeAdapter.addItemViewDelegate(new TextDelegate());
                    multiItemTypeAdapter.addItemViewDelegate(new ProgressDelegate());
                    rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    rv.setAdapter(multiItemTypeAdapter);
                    rv.setLayoutParams(textViewParams);
                    rv.setFocusable(false);
                    // Taps on an inner list item are passed on to the row layout, so the row's own
                    // click handling runs just as it does for taps elsewhere in the row.
                    multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            linearLayout.performClick();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            linearLayout.performLongClick();
                            // Triggers the row's long click; returning false reports the event as
                            // not consumed by this listener.
                            return false;
                        }
                    });
                    linearLayout.addView(rv);
                } else if (tableBean.getParentType() == 2) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tableview_cell_type_progress, null);
                    CustomProgressBar progressBar = view.findViewById(R.id.progressBar);
                    TextView textView = view.findViewById(R.id.tv_text);
                    // The "%" is stripped, the rest parsed as a float and truncated; for example,
                    // "37.8%" gives 37. Text that is not a number throws NumberFormatException.
                    progressBar.setCurProgress((int) Float.parseFloat(((String) tableBean.getData()).replace("%", "")));
                    // The label shows the raw data, "%" included.
                    textView.setText("" + tableBean.getData());
                    view.setLayoutParams(textViewParams);
                    linearLayout.addView(view);
                } else {
                    TextView textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText((String) tableBean.getData());
                    if (tableBean.isBold()) {
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    textView.setLayoutParams(textViewParams);
                    linearLayout.addView(textView);
                }
            }
            View verticalView = new View(context);
            // The divider is 1dp wide and as tall as the row.
            verticalView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT));
            if (isHead) {
                verticalView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            } else {
                verticalView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            }
            if (!lockTableView.isShowVerticalLine()) {
                // INVISIBLE keeps the 1dp slot, so body columns stay aligned with the header,
                // which hides its dividers the same way.
                verticalView.setVisibility(View.INVISIBLE);
            }
            linearLayout.addView(verticalView);
        }
    }

    /**
     * Renders a sub-cell of type 2 as a progress bar with its text; sub-cells whose type is
     * neither 1 nor 2 match no delegate.
     */
    public static class ProgressDelegate implements ItemViewDelegate<TableViewCellTypeBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_tableview_cell_type_progress;
        }

        @Override
        public boolean isForViewType(TableViewCellTypeBean item, int position) {
            return item.getType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, TableViewCellTypeBean tableBean, int position) {
            // The text keeps the "%" sign, while the bar below gets the truncated number.
            holder.setText(R.id.tv_text, tableBean.getData());
            CustomProgressBar customProgressBar = (CustomProgressBar) holder.getView(R.id.progressBar);
            // Same parsing as the type-2 cell: "%" is removed and the float is truncated to an
            // int.
            customProgressBar.setCurProgress((int) Float.parseFloat((tableBean.getData()).replace("%", "")));
        }
    }

    /**
     * Renders a sub-cell of type 1 as a single TextView.
     */
    public static class TextDelegate implements ItemViewDelegate<TableViewCellTypeBean> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_tableview_cell_type_text;
        }

        @Override
        public boolean isForViewType(TableViewCellTypeBean item, int position) {
            return item.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, TableViewCellTypeBean tableBean, int position) {
            TextView textView = holder.getView(R.id.tv_text);
            textView.setText(tableBean.getData());
            // Both branches set the typeface because views are reused; without the NORMAL branch,
            // a view that once showed bold text would stay bold.
            if (tableBean.isBold()) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
