/*
 * Builds the scrollable, non-locked cells of one LockTableView row. The table library calls
 * createRowView with a row's beans, and each bean becomes one child view in rootLayout, followed
 * by a 1dp vertical divider. Title rows get plain centred text, while data rows are chosen by the
 * bean's parent type: a nested list of sub-cells, a progress bar, a status badge pair, or plain
 * text. The nested list uses the two static delegates below, picked per item by its own type. Cell
 * widths come from the columnWidths list, and divider visibility comes from the LockTableView
 * given to the constructor.
 */
package com.obrodor.ui.goods.goods_tableview;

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
import com.obrodor.widget.RoundTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：非锁定列布局
 */
public class GoodsMyUnlockColumnHolder implements UnLockColumnAdapter.OnUnlockColumnCreateRowViewListener {
    private Context context;
    /**
     * Read for every cell to decide whether its divider is visible, so a change to the
     * vertical-line flag applies to rows built afterwards.
     */
    private LockTableView lockTableView;

    public GoodsMyUnlockColumnHolder(Context context, LockTableView lockTableView) {
        this.context = context;
        this.lockTableView = lockTableView;
    }

    /**
     * Rebuilds the row from scratch on each call, and clearing rootLayout first stops cells from
     * an earlier call piling up. Children end up alternating cell, divider, cell, divider, so a
     * row of n beans holds 2n views.
     */
    @Override
    public void createRowView(LinearLayout rootLayout, List<TableBean> data, boolean isTitleRow, int rowPosition,
                              int columnWidth, ArrayList<Integer> columnWidths) {
        /**非锁定列加载布局*/
        rootLayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            TableBean bean = data.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.setMargins(rowPosition, rowPosition, rowPosition, rowPosition);
            layoutParams.height = DisplayUtil.dip2px(context, columnWidth);
            // Widths are offset by one: cell i uses entry i + 1, entry 0 is never read here, and
            // the list needs at least data.size() + 1 entries. Both sizes are given in dp and
            // converted to pixels, and the height takes the columnWidth parameter.
            layoutParams.width = DisplayUtil.dip2px(context, columnWidths.get(i + 1));
            /**判断是否显示标头*/
            if (isTitleRow) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                // Title beans must hold a String, otherwise the cast throws ClassCastException.
                textView.setText((String) bean.getData());
                textView.setLayoutParams(layoutParams);
                rootLayout.addView(textView);
            } else {
                bean.getColumnKey();
                // Parent type selects the cell kind: 1 gives a nested list, 2 a progress bar, 3
                // status badges, and any other value plain text.
                switch (bean.getParentType()) {
                    case 1:
                        RecyclerView recyclerView=new RecyclerView(context);
                        // For type 1 the data is a list of sub-cell beans, and each one is
                        // rendered by whichever added delegate's isForViewType matches its own
                        // type.
                        List<TableViewCellTypeBean> listDate= (List<TableViewCellTypeBean>) bean.getData();
                        MultiItemTypeAdapter adapter=new MultiItemTypeAdapter(context,listDate);
                        adapter.addItemViewDelegate(new TextDelegate());
                        adapter.addItemViewDelegate(new ProgressDelegate());
                        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutParams(layoutParams);

                        recyclerView.setFocusable(false);
                        // 设置child的点击事件：
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                rootLayout.performClick();
                            }
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                rootLayout.performLongClick();
                                return false;
                            }
                        });
                        rootLayout.addView(recyclerView);
                        break;
                    case 2:
                        View view = LayoutInflater.from(context).inflate(R.layout.item_tableview_cell_type_progress, null);
                        CustomProgressBar progressBar=view.findViewById(R.id.progressBar);
                        TextView tv_text=view.findViewById(R.id.tv_text);
                        // The data must be a percent string: the sign is stripped and the value
                        // truncated, so "45.6%" becomes 45.6f and then 45. Text without a number
                        // throws NumberFormatException. The label below still shows the original
                        // string with its sign.
                        progressBar.setCurProgress((int) Float.parseFloat(((String) bean.getData()).replace("%","")));
                        tv_text.setText(bean.getData()+"");
                        view.setLayoutParams(layoutParams);
                        rootLayout.addView(view);
                        break;
                    case 3:
                        View view1 = LayoutInflater.from(context).inflate(R.layout.item_tableview_cell_type_status, null);
                        RoundTextView rtv_1=view1.findViewById(R.id.rtv_1);
                        RoundTextView rtv_2=view1.findViewById(R.id.rtv_2);
                        String status=(String) bean.getData();

                        // A status containing the first marker always shows that fixed label in
                        // the first badge. The second badge appears only when one of the two
                        // follow-up markers is also present, and the earlier check wins if both
                        // appear.
                        if(status.contains("已取消")){
                            rtv_2.setVisibility(View.VISIBLE);
                            rtv_1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_5));
                            rtv_1.setText("已取消");

                            if(status.contains("转库存")){
                                rtv_2.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_5_1));
                                rtv_2.setText("转库存");
                            }else if(status.contains("重分配")){
                                rtv_2.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_5_2));
                                rtv_2.setText("重分配");
                            }else{
                                rtv_2.setVisibility(View.GONE);
                            }
                        }else {
                            // Any other status gets a single badge showing the full status text.
                            // The switch only picks its colour by exact match, so unmatched text
                            // keeps the layout's default background.
                            rtv_2.setVisibility(View.GONE);
                            switch (status){
                                case "待审核":
                                    rtv_1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_0));
                                    break;
                                case "待生产":
                                    rtv_1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_1));
                                    break;
                                case "生产中":
                                    rtv_1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_2));
                                    break;
                                case "已入库":
                                    rtv_1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_3));
                                    break;
                                case "已出库":
                                    rtv_1.setBackgroungColor(context.getResources().getColor(R.color.order_status_bg_4));
                                    break;
                                default:
                                    break;
                            }
                            rtv_1.setText(status);
                        }

                        view1.setLayoutParams(layoutParams);
                        rootLayout.addView(view1);
                        break;
                    default:
                        TextView textView = new TextView(context);
                        textView.setTextColor(context.getResources().getColor(R.color.black));
                        textView.setGravity(Gravity.CENTER);

                        textView.setText((String) bean.getData());
                        // Bold styling is applied only when the bean asks for it; otherwise the
                        // default typeface stays.
                        if (bean.isBold() && bean.isBold()) {
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        }
                        textView.setLayoutParams(layoutParams);
                        rootLayout.addView(textView);
                        break;
                }
            }
            /**画竖向分割线*/
            View view = new View(context);//创建View
            // One dp wide and as tall as the row.
            view.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, 1), ViewGroup.LayoutParams.MATCH_PARENT));//设置宽高
            if (isTitleRow) {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
            }
            if (!lockTableView.isShowVerticalLine()) {
                // INVISIBLE rather than GONE keeps the 1dp slot, so cell positions are the same
                // whether lines are shown or not.
                view.setVisibility(View.INVISIBLE);//隐藏
            }
            rootLayout.addView(view);
        }
    }

    /**
     * Renders sub-cells whose type is 1 as plain text in the text cell layout.
     */
    public static class TextDelegate implements ItemViewDelegate<TableViewCellTypeBean> {
        public TextDelegate() {
            super();
        }

        @Override
        public boolean isForViewType(TableViewCellTypeBean item, int position) {
            return  (item.getType()==1);
        }

        public void convert(ViewHolder holder, TableViewCellTypeBean item, int position) {
            holder.setText(R.id.tv_text,item.getData());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_tableview_cell_type_text;
        }
    }
    /**
     * Renders sub-cells whose type is 2 with the same progress layout that top-level type 2 cells
     * use, showing the raw text and a bar set by the same percent parsing.
     */
    public static class ProgressDelegate implements ItemViewDelegate<TableViewCellTypeBean> {
        public ProgressDelegate() {
            super();
        }

        @Override
        public boolean isForViewType(TableViewCellTypeBean item, int position) {
            return  (item.getType()==2);
        }

        public void convert(ViewHolder holder, TableViewCellTypeBean item, int position) {
            holder.setText(R.id.tv_text,item.getData());
            CustomProgressBar progressBar=holder.getView(R.id.progressBar);
            // Same truncation as the top-level progress cell: "80%" gives 80, and a value without
            // a number throws NumberFormatException.
            progressBar.setCurProgress((int) Float.parseFloat(item.getData().replace("%","")));
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_tableview_cell_type_progress;
        }
    }


}
