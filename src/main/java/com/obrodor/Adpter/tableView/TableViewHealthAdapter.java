/*
 * Supplies the TableView library with view holders for cells, column headers, row headers and the
 * corner, inflating each from a layout and binding Cell, ColumnHeader and RowHeader models into
 * them. The library calls each onCreate method to build a holder and the matching onBind method to
 * fill it as rows and columns come into view. The corner's title TextView is captured when the
 * corner is created, and setTitle writes into it, so a title only appears once the corner exists.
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

/**
 * Lombok generates accessors, equals, hashCode and toString from the fields; because setTitle is
 * written by hand, Lombok does not generate its own setter for title.
 */
@Data
public class TableViewHealthAdapter extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {

    private static final String LOG_TAG = TableViewHealthAdapter.class.getSimpleName();
    private final LayoutInflater mInflater;
    private Context context;
    private String title;
    private TextView tv_title;

    public TableViewHealthAdapter(Context context) {
        super(context);
        this.context=context;
        // One inflater is built here and reused by every onCreate method below.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        Log.e(LOG_TAG, " onCreateCellViewHolder has been called");
        // attachToRoot is false because the RecyclerView inside the table attaches holder views
        // itself.
        View layout = mInflater.inflate(R.layout.table_view_cell_layout_goods, parent, false);
        return new CellViewHolder(layout);
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object item,
                                     int rowPosition, int columnPosition) {
        // The casts require the item to be a Cell whose data is a String; anything else throws
        // ClassCastException.
        Cell cell = (Cell) item;
        CellViewHolder viewHolder = (CellViewHolder) holder;
        String cellData = (String) cell.getData();
        // Colors are set on every bind because holders are reused for different cells.
        viewHolder.cell_textview.setTextColor(context.getResources().getColor(R.color.black33));
        viewHolder.cell_textview.setBackgroundColor(context.getResources().getColor(R.color.white));
        // A null content shows the placeholder text before the cell is handed to the holder.
        if (cell.getContent() == null) {
            viewHolder.cell_textview.setText("无");
        }
        int viewType = holder.getItemViewType();
        viewHolder.setCell(cell);
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout_goods, parent, false);
        // The header holder is given the table view as well as its layout.
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object item, int position) {
        ColumnHeader columnHeader = (ColumnHeader) item;
        ColumnHeaderViewHolder viewHolder = (ColumnHeaderViewHolder) holder;
        viewHolder.setColumnHeader(columnHeader);
        String teamData = (String) columnHeader.getData();
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout, parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object item, int position) {
        RowHeader rowHeader = (RowHeader) item;
        RowHeaderViewHolder viewHolder = (RowHeaderViewHolder) holder;
        // String.valueOf turns null data into the text null instead of throwing.
        viewHolder.row_header_textview.setText(String.valueOf(rowHeader.getData()));
        viewHolder.row_header_textview.setTextColor(context.getResources().getColor(R.color.black33));
        viewHolder.row_header_textview.setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    public View onCreateCornerView() {
        // Inflated without a parent; the title view is kept so setTitle can reach it.
        View corner = mInflater.inflate(R.layout.table_view_corner_layout, null);
        tv_title = corner.findViewById(R.id.tv_title);
        return corner;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // Every position returns 0, so each header and cell shares one view type.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCellItemViewType(int columnPosition) {
        return 0;
    }

    public void setTitle(String title){
        this.title=title;
        // Before onCreateCornerView runs, tv_title is null; the exception is caught and printed,
        // and only the field keeps the title.
        try {
            tv_title.setText(title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
