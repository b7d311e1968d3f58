/*
 * Renders a goods table through the TableView library. Column headers, row headers and cells each
 * get their own inflated layout and view holder, each with a single view type. A row header shows
 * a stock-movement label whose text color depends on the kind of movement. Both row headers and
 * cells are shaded by state: cancelled first, then checked, otherwise white. The corner title is
 * kept in a field, so it ends up shown whether setTitle runs before or after the library creates
 * the corner view. Lombok's @Data generates accessors for the fields.
 */
package com.obrodor.Adpter.tableView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.obrodor.R;
import com.obrodor.ui.spc.measuredata_tableview.holder.CellViewHolder;
import com.obrodor.ui.spc.measuredata_tableview.holder.ColumnHeaderViewHolder;
import com.obrodor.ui.spc.measuredata_tableview.holder.RowHeaderViewHolder;
import com.obrodor.ui.spc.measuredata_tableview.model.Cell;
import com.obrodor.ui.spc.measuredata_tableview.model.ColumnHeader;
import com.obrodor.ui.spc.measuredata_tableview.model.RowHeader;

import lombok.Data;

@Data
public class TableViewGoodsAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {

    private static final String LOG_TAG = TableViewGoodsAdapter.class.getSimpleName();

    /**
     * Built from mContext, the context the base adapter holds once super(...) has run, so it must
     * be created after that call.
     */
    private final LayoutInflater mInflater;

    /**
     * Used for color lookups in each bind method.
     */
    private Context context;
    private String title;
    /**
     * Null until onCreateCornerView has run.
     */
    private TextView tv_title;

    public TableViewGoodsAdapter(Context p_joContext) {
        super(p_joContext);

        context = p_joContext;

        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Logged at error level each time a cell view is created.
        Log.e(LOG_TAG, " onCreateCellViewHolder has been called");

        View layout = mInflater.inflate(R.layout.table_view_cell_layout_goods, parent, false);
        // Create a Cell ViewHolder
        return new CellViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object p_jObject, int columnPosition, int rowPosition) {
        // Text color is reset to black33 on each bind, so a recycled cell never keeps an earlier
        // color. The background checks cancel first, then checked, then falls back to white; a
        // cell that is both cancelled and checked gets the delete color.
        Cell cell = (Cell) p_jObject;
        CellViewHolder viewHolder = (CellViewHolder) holder;

        Object data = cell.getData();
        viewHolder.cell_textview.setTextColor(context.getResources().getColor(R.color.black33));
        if (cell.isCancel()) {
            viewHolder.cell_textview.setBackgroundColor(context.getResources().getColor(R.color.delete_content));
        } else if (cell.isChecked()) {
            viewHolder.cell_textview.setBackgroundColor(context.getResources().getColor(R.color.goods_selected));
        } else {
            viewHolder.cell_textview.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // For a null content a placeholder text is set first; setCell then binds the cell to the
        // holder.
        if (cell.getContent() == null) {
            viewHolder.cell_textview.setText("无");
        }

        holder.getItemViewType();
        viewHolder.setCell(cell);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout_goods, parent, false);

        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object p_jObject, int position) {
        ColumnHeader columnHeader = (ColumnHeader) p_jObject;
        ColumnHeaderViewHolder viewHolder = (ColumnHeaderViewHolder) holder;

        // The header's text and behaviour come from ColumnHeaderViewHolder.setColumnHeader.
        viewHolder.setColumnHeader(columnHeader);
        String data = (String) columnHeader.getData();
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout, parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object p_jObject, int position) {
        RowHeader rowHeader = (RowHeader) p_jObject;
        RowHeaderViewHolder rowHeaderViewHolder = ((RowHeaderViewHolder) holder);
        // The label text comes from String.valueOf, so a null data value shows as "null".
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeader.getData()));
        // Set to black33 before the switch, so a label not listed below keeps that color and a
        // recycled header never keeps an earlier label's color.
        rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.black33));
        // Matches the label text exactly. Inbound and outbound labels of the same kind share a
        // color: the two order labels are green, the two lock labels grey, the two move labels
        // orange and the two correction labels yellow.
        switch (String.valueOf(rowHeader.getData())) {
            case "订单出库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_green));
                break;
            case "损毁报废":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_red));
                break;
            case "出库修正":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_yellow));
                break;
            case "试用出库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_blue));
                break;
            case "锁定-出库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_grey));
                break;
            case "移库-出库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_orange));
                break;
            case "移库-入库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_orange));
                break;
            case "入库修正":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_yellow));
                break;
            case "订单入库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_green));
                break;
            case "锁定-入库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_grey));
                break;
            case "非订单入库":
                rowHeaderViewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.location_blue));
                break;
        }
        // Uses the same precedence as the cells: cancelled, then checked, then white.
        if (rowHeader.isCancel()) {
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(context.getResources().getColor(R.color.delete_content));
        } else if (rowHeader.isChecked()) {
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(context.getResources().getColor(R.color.goods_selected));
        } else {
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public View onCreateCornerView() {
        // Inflated without a parent. A title stored earlier is applied here, which covers a
        // setTitle call made before this view existed.
        View mCornerView = mInflater.inflate(R.layout.table_view_corner_layout, null);
        tv_title = mCornerView.findViewById(R.id.tv_title);
        if (title != null) {
            tv_title.setText(title);
        }
        return mCornerView;
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreateCornerView runs, tv_title is null. The resulting exception is caught and
        // printed, and the title saved above is shown once the corner view is created.
        try {
            tv_title.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Column headers, row headers and cells each return a single view type, so every item in a
     * part uses the same layout.
     */
    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int position) {

        return 0;
    }
}
