/*
 * Builds the scrolling part of each table row for a LockTableView. For each cell bean it creates a
 * view sized from the shared column-width list, then adds a 1dp divider after it. Header rows get
 * plain centred text. Body rows pick a view by the bean's parent type: a nested vertical list of
 * sub-items (1), an inflated progress bar (2), a pair of status badges (3), or plain text for any
 * other value. Inside the nested list, each sub-item is drawn by whichever of the three static
 * delegates matches its type, and taps on it are passed back to the row.
 */
package com.obrodor.ui.work.workshop.product_warehouse_tableview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.obrodor.Util.ViewUtil;
import com.obrodor.widget.CustomProgressBar;
import com.obrodor.widget.RoundTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//解锁列的单元格View管理器
public class ProductWarehouseMyUnlockColumnHolder implements UnLockColumnAdapter.OnUnlockColumnCreateRowViewListener {

    /**
     * Used to create every cell view and to convert dp sizes to pixels.
     */
    private Context context;

    /**
     * Read once per cell, only for its vertical-line setting, which decides whether dividers are
     * visible.
     */
    private LockTableView lockTableView;

    public ProductWarehouseMyUnlockColumnHolder(Context context, LockTableView lockTableView) {
        this.context = context;
        this.lockTableView = lockTableView;
    }

    /**
     * Rebuilds rowLayout for one row, adding a cell view and then a divider for each bean, so n
     * beans give 2n children. Precondition: list holds the locked column's width at index 0,
     * followed by at least one width per bean. For example, with list [120, 80, 100] and two
     * beans, the cells get 80dp and 100dp. Every cell uses columnHeight in dp as its height.
     */
    @Override
    public void createRowView(LinearLayout rowLayout, List<TableBean> data, boolean isHeader, int rowPosition, int columnHeight, ArrayList<Integer> list) {
        // Clearing first stops a reused row layout from keeping the previous row's cells alongside
        // the new ones.
        rowLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TableBean bean = data.get(i);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            params.height = DisplayUtil.dip2px(context, columnHeight);
            //宽度列表的第0项属于锁定列，这里从第1项开始取
            params.width = DisplayUtil.dip2px(context, list.get(i + 1));
            // Header cells expect their data to be a String; any other value fails the cast.
            if (isHeader) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setText((String) bean.getData());
                textView.setLayoutParams(params);
                rowLayout.addView(textView);
            } else {
                String columnKey = bean.getColumnKey();
                int type = bean.getParentType();

                TextView textView;
                // Type 1 expects the bean's data to be a List of TableViewCellTypeBean, and each
                // item is drawn by the delegate whose type matches the item's own type.
                if (type == 1) {
                    RecyclerView recyclerView = new RecyclerView(context);
                    List<TableViewCellTypeBean> beans = (List<TableViewCellTypeBean>) bean.getData();
                    //选择、绑定要展示的适配器
                    MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(context, beans);
                    adapter.addItemViewDelegate(new TextDelegate());
                    adapter.addItemViewDelegate(new ProgressDelegate());
                    adapter.addItemViewDelegate(new CheckDelegate());
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutParams(params);
                    recyclerView.setFocusable(false);
                    // A tap or long press on a sub-item is replayed on rowLayout, so whatever
                    // click handling is attached to the row also fires from inside the nested
                    // list.
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            rowLayout.performClick();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            rowLayout.performLongClick();
                            // Returns false, reporting the long press as not consumed by this
                            // listener.
                            return false;
                        }
                    });
                    rowLayout.addView(recyclerView);
                } else if (type == 2) {
                    // Inflated without a parent, so the layout root's own params are not applied;
                    // the shared params set below give the cell its size.
                    View v = LayoutInflater.from(context).inflate(R.layout.item_tableview_cell_type_progress, null);
                    CustomProgressBar mProgressBar = v.findViewById(R.id.progressBar);
                    TextView tv = v.findViewById(R.id.tv_text);
                    // Data must be a number with an optional percent sign: "75.6%" becomes 75.6
                    // and is truncated to 75. The full text, sign included, is shown beside the
                    // bar.
                    mProgressBar.setCurProgress((int) Float.parseFloat(((String) bean.getData()).replace("%", "")));
                    tv.setText(bean.getData() + "");
                    v.setLayoutParams(params);
                    rowLayout.addView(v);
                } else if (type == 3) {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_tableview_cell_type_status, null);
                    RoundTextView rtv1 = v.findViewById(R.id.rtv_1);
                    RoundTextView rtv2 = v.findViewById(R.id.rtv_2);
                    String status = (String) bean.getData();
                    // A cancelled status may carry a second tag: "已取消转库存" shows two badges, "已取消"
                    // then "转库存". If both follow-up words appear, "转库存" wins because it is checked
                    // first. With neither, the second badge is hidden.
                    if (status.contains("已取消")) {
                        rtv2.setVisibility(View.VISIBLE);
                        rtv1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_5));
                        rtv1.setText("已取消");
                        if (status.contains("转库存")) {
                            rtv2.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_5_1));
                            rtv2.setText("转库存");
                        } else if (status.contains("重分配")) {
                            rtv2.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_5_2));
                            rtv2.setText("重分配");
                        } else {
                            rtv2.setVisibility(View.GONE);
                        }
                    } else {
                        rtv2.setVisibility(View.GONE);
                        // Other statuses must match a case exactly to get a colour; an unmatched
                        // status keeps the layout's default badge background but still shows its
                        // text.
                        switch (status) {
                            case "待审核":
                                rtv1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_0));
                                break;
                            case "待生产":
                                rtv1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_1));
                                break;
                            case "生产中":
                                rtv1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_2));
                                break;
                            case "已入库":
                                rtv1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_3));
                                break;
                            case "已出库":
                                rtv1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_4));
                                break;
                        }
                        rtv1.setText(status);
                    }
                    v.setLayoutParams(params);
                    rowLayout.addView(v);
                } else {
                    textView = new TextView(context);
                    textView.setTextColor(context.getResources().getColor(R.color.black));
                    textView.setGravity(Gravity.CENTER);
                    textView.setText((String) bean.getData());
                    // Only plain body cells can be bold; header cells never read the flag.
                    if (bean.isBold() && bean.isBold())
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setLayoutParams(params);
                    rowLayout.addView(textView);
                }
            }

            //添加cell的分割线
            View viewLine = new View(context);
            ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT);
            viewLine.setLayoutParams(linearParams);
            if (isHeader) {
                viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            } else {
                viewLine.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            }
            // INVISIBLE rather than GONE keeps the divider's 1dp width, so cell positions stay the
            // same whether or not lines are shown.
            if (!lockTableView.isShowVerticalLine()) {
                viewLine.setVisibility(View.INVISIBLE);
            }
            rowLayout.addView(viewLine);
        }
    }

    //文字单元格
    public static class TextDelegate implements ItemViewDelegate<TableViewCellTypeBean> {
        /**
         * Claims sub-items of type 1; the three delegates claim types 1, 2 and 3, so at most one
         * matches any item.
         */
        @Override
        public boolean isForViewType(TableViewCellTypeBean item, int position) {
            return item.getType() == 1;
        }

        @Override
        public void convert(ViewHolder holder, TableViewCellTypeBean t, int position) {
            holder.setText(R.id.tv_text, t.getData());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_tableview_cell_type_text;
        }
    }

    //进度单元格
    public static class ProgressDelegate implements ItemViewDelegate<TableViewCellTypeBean> {
        @Override
        public boolean isForViewType(TableViewCellTypeBean item, int position) {
            // Claims sub-items of type 2.
            return item.getType() == 2;
        }

        @Override
        public void convert(ViewHolder holder, TableViewCellTypeBean t, int position) {
            holder.setText(R.id.tv_text, t.getData());
            CustomProgressBar progressBar = holder.getView(R.id.progressBar);
            // Parsed the same way as a type-2 cell: the text must be numeric with an optional
            // percent sign, and the value is truncated to an int.
            progressBar.setCurProgress((int) Float.parseFloat(t.getData().replace("%", "")));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_tableview_cell_type_progress;
        }
    }

    //选择型单元格
    public static class CheckDelegate implements ItemViewDelegate<TableViewCellTypeBean> {
        @Override
        public boolean isForViewType(TableViewCellTypeBean item, int position) {
            // Claims sub-items of type 3.
            return item.getType() == 3;
        }

        @Override
        public void convert(ViewHolder holder, final TableViewCellTypeBean bean, int position) {
            holder.setText(R.id.tv_text, bean.getData());
            CheckBox checkbox = holder.getView(R.id.checkbox);
            // The listener is replaced before setChecked, so on a recycled holder the programmatic
            // change writes to this bean rather than the one bound before, and it only writes back
            // the value the bean already holds. A user's later toggle is stored in the bean, so it
            // survives rebinding.
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> bean.setChecked(isChecked));
            checkbox.setChecked(bean.isChecked());
            // Invisible rather than gone keeps the checkbox's space, so the text stays aligned
            // whether or not the item can be checked.
            if (bean.isCanChecked()) {
                ViewUtil.visible(checkbox);
            } else {
                ViewUtil.invisible(checkbox);
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_tableview_cell_type_check;
        }
    }
}
