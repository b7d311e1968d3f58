/*
 * Shows a paged table of stock in/out operation records loaded from a server, filtered by the
 * search box, by dialog-chosen filters and by optional intent extras, and lets the user revoke one
 * selected record. onResume and every edit of the search box call customer, which sets up the
 * table once, sends a GET request and, if the response is still current, rebuilds or extends the
 * row headers, the cells and the parallel listStorage. Tapping a row goes through selectRow, which
 * unchecks the previously selected row, toggles the tapped one and stores its index and id in
 * selectRow and selectedId. The revoke button reads the record at that index, opens one of four
 * confirmation dialogs chosen by operate type, and on confirmation calls DialogUtils.check and
 * reloads page 1.
 */
package com.obrodor.ui.goods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Adpter.tableView.TableViewGoodsAdapter;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.StorageOperateOrderDto;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.measuredata_tableview.model.Cell;
import com.obrodor.ui.spc.measuredata_tableview.model.ColumnHeader;
import com.obrodor.ui.spc.measuredata_tableview.model.RowHeader;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 出入库记录
 */
public class StorageOperateOrderActivity extends ToolBarActivity {
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.btn_del)
    Button btnDel;
    /**
     * initView relabels this button as the revoke action, and its click is handled by
     * onViewClicked.
     */
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.table)
    TableView table;

    /**
     * Null until the first customer call, which creates it through initializeTableView and then
     * reuses it for every later load.
     */
    private TableViewGoodsAdapter mTableViewAdapter;
    /**
     * Row headers and cell rows line up with listStorage by index: each record in a response adds
     * one entry to each list, in the same order, so one table row position indexes all three.
     */
    private List<RowHeader> rowHeaderList = new ArrayList<>();
    /**
     * Filled once by iniInColumnHeaderList with ids "0" to "3"; a page-1 response clears it and it
     * is filled again straight away.
     */
    private List<ColumnHeader> columnHeaderList = new ArrayList<>();
    private List<List<Cell>> cellList = new ArrayList<>();

    /**
     * Records behind the table rows; onViewClicked and the cancel dialogs read it at index
     * selectRow.
     */
    List<StorageOperateOrderDto> listStorage = new ArrayList<>();
    /**
     * -1 means no row has been selected; every customer call resets it so an old index is not used
     * after the rows change.
     */
    int selectRow = -1;
    /**
     * Comma-joined ids of the checked row headers; null after a reload, and onViewClicked treats
     * null or empty as nothing selected.
     */
    String selectedId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the annotated views exist, and initView
        // runs after it because it uses etSearch and the buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_operate_order);
        ButterKnife.bind(this);
        initToolBar("出入库记录");
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // With a non-empty "status" extra this branch only sets p_id from the "etSearch" extra and
        // starts no load; otherwise page 1 is reloaded with the current search text each time the
        // activity resumes.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("status"))){
            p_id=getIntent().getStringExtra("etSearch");
        }else{
            customer(1, 1, etSearch.getText().toString());
        }
    }

    private void initView() {
        // btnDel is hidden and btnMuti relabelled, which leaves revoke as the only action on this
        // screen.
        btnDel.setVisibility(View.GONE);
        btnMuti.setText("撤销");
        etSearch.setHint("订单号");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change of the search text reloads page 1 with the trimmed text; the
                // sequence check in customer drops responses from earlier keystrokes that arrive
                // late.
                customer(1, 1, editable.toString().trim());
            }
        });
    }
    private void initializeTableView() {
        // customer calls this at the start of every load; the first call creates the adapter and
        // the listeners, and later calls return here so the listeners are not attached again.
        if (mTableViewAdapter != null)
            return;
        mTableViewAdapter = new TableViewGoodsAdapter(this);
        table.setAdapter(mTableViewAdapter);
        // The 80dp row header width is converted to pixels for the current screen density.
        table.setRowHeaderWidth(DensityUtil.dip2px(this, 80));
        table.setTableViewListener(new ITableViewListener() {
            @Override
            public void onCellClicked(RecyclerView.ViewHolder holder, int columnPosition, int rowPosition) {
                // A tap on any cell selects its whole row, the same as a tap on the row header
                // below.
                selectRow(rowPosition);
            }

            @Override
            public void onCellLongPressed(RecyclerView.ViewHolder holder, int columnPosition, int rowPosition) {

            }

            @Override
            public void onColumnHeaderClicked(RecyclerView.ViewHolder holder, int columnPosition) {

            }

            @Override
            public void onColumnHeaderLongPressed(RecyclerView.ViewHolder holder, int columnPosition) {

            }

            @Override
            public void onRowHeaderClicked(RecyclerView.ViewHolder holder, int rowPosition) {
                selectRow(rowPosition);
            }

            @Override
            public void onRowHeaderLongPressed(RecyclerView.ViewHolder holder, int rowPosition) {

            }
        });
        PullToRefreshScrollView pullToRefreshScrollView = table.getmPullToRefreshScrollView();
        // BOTH enables both gestures: pulling down reloads page 1, and pulling up appends the next
        // page.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> babyRefreshScrollViewPullToRefreshBase) {
                        customer(1, 1, etSearch.getText().toString().trim());
                    }
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> babyRefreshScrollViewPullToRefreshBase) {
                        // The page is passed before it is incremented: a page-1 load sets page to
                        // 2, so the first pull-up requests page 2 and leaves page at 3 for the
                        // next one.
                        customer(page, 2, etSearch.getText().toString().trim());
                        page++;
                    }
                });
    }

    private void selectRow(int rowPosition) {
        // The previous row is unchecked only when a different row is tapped; tapping the same row
        // again reaches the toggle below and unchecks it.
        if(selectRow!=-1&&rowPosition!=selectRow){
            RowHeader item = mTableViewAdapter.getRowHeaderItem(selectRow);
            item.setChecked(false);
            for (Cell r : mTableViewAdapter.getCellRowItems(selectRow)) {
                r.setChecked(false);
            }
        }
        final RowHeader item = mTableViewAdapter.getRowHeaderItem(rowPosition);
        // Rows flagged as cancelled cannot be selected; this return comes after the previous row
        // was unchecked but before notifyDataSetChanged and before selectRow and selectedId are
        // updated.
        if(item.isCancel()){
            return;
        }
        // The index is kept even when the toggle unchecks the row; selectedId then ends up empty,
        // and onViewClicked checks that before using the index.
        selectRow=rowPosition;
        item.setChecked(!item.isChecked());
        for (Cell r : mTableViewAdapter.getCellRowItems(rowPosition)) {
            r.setChecked(!r.isChecked());
        }
        mTableViewAdapter.notifyDataSetChanged();
        String device_id = "";
        // Joins the ids of every checked row header with commas, for example ids "7" and "9" give
        // "7,9", and one checked row gives just its id.
        for (int i = 0; i < rowHeaderList.size(); i++) {
            if (rowHeaderList.get(i).isChecked()) {
                String goods_id = rowHeaderList.get(i).getId();
                if (device_id.equals("")) {
                    device_id = device_id + goods_id;
                } else {
                    device_id = device_id + "," + goods_id;
                }
            }
        }
        selectedId=device_id;
    }
    private int listRequestSeq;

    private void customer(Integer page, Integer type, String key) {
        // A page-1 load increments the counter, so any request started earlier is ignored when its
        // response arrives; a pull-up reuses the current value and stays valid unless a page-1
        // load starts first. Example: counter at 3, a search edit sends seq 4, and a late response
        // carrying seq 3 is dropped.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        // The selection is cleared before the request because the rows it points at are about to
        // be replaced or extended.
        selectRow = -1;
        selectedId=null;
        // A page 1 load makes page 2 the next one a pull-up asks for.
        if (type == 1) this.page = 2;
        // The table and its refresh listener are set up here, so the pull gestures exist from the
        // first load onward.
        initializeTableView();
        // The activity's dialog field, when set, is dismissed before each request.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Here page is the method parameter, not the field; limit comes from NewBaseUrl.num and id
        // from p_id.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.goods_listOperateOrder_list).params("token", token).params("key", key)
                .params("limit", NewBaseUrl.num).params("page", page.toString())
                .params("id", p_id);
        // Each DialogBean adds one filter parameter, named by its submit name and set to its
        // result.
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        //库位
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("locationId")))
            getRequest.params("locationId", getIntent().getStringExtra("locationId"));
        //商品
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("productId")))
            getRequest.params("productId", getIntent().getStringExtra("productId"));
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("orderId")))
            getRequest.params("orderId", getIntent().getStringExtra("orderId"));
        // The loading callback is given the pull-to-refresh view and the search key along with
        // this activity.
        getRequest.execute(new StringLoadingCallback(this,table.getmPullToRefreshScrollView(),key) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "出入库记录: "+s);
                // Drops responses from requests that a newer page-1 load has replaced; see the seq
                // rule above.
                if (seq != listRequestSeq) {
                    return;
                }
                // A page-1 response replaces all data, while a pull-up response is appended to
                // what is already shown.
                if (type == 1) {
                    cellList.clear();
                    rowHeaderList.clear();
                    columnHeaderList.clear();
                    listStorage.clear();
                }
                // Refills the column headers after a page-1 clear; on appends the list is already
                // filled and nothing changes.
                iniInColumnHeaderList();
                JSONObject jo = JSON.parseObject(s);
                int code = jo.getInteger("code");
                // The response code goes to ViewUtil.lagout for every response, before the success
                // branch below.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The parsed records are appended to listStorage in the same order the rows
                    // are built below, which keeps row positions and record indices aligned.
                    List<StorageOperateOrderDto> stocks = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jo.getString("list"), StorageOperateOrderDto.class));
                    listStorage.addAll(stocks);
                    for (int i = 0; i < stocks.size(); i++) {
                        final List<Cell> cotentList = new ArrayList<>();
                        StorageOperateOrderDto vo = stocks.get(i);
                        //已删除
                        if(vo.getOrderEntity()!=null&&vo.getOrderEntity().getDeleteFlag()!=null){
                            if(vo.getOrderEntity().getDeleteFlag()==-1){
                                vo.setOrderNum(vo.getOrderNum()+"(已删除)");
                            }else if(vo.getOrderEntity().getStatus().equals("5")){
                                //取消
                                String cancelType = vo.getOrderEntity().getCancelType();
                                switch (cancelType){
                                    case "0":
                                        vo.setOrderNum(vo.getOrderNum()+"(已取消)");
                                        break;
                                    //重分配
                                    case "1":
                                        vo.setOrderNum(vo.getOrderNum()+"(已取消重分配)");
                                        break;
                                    default:
                                        vo.setOrderNum(vo.getOrderNum()+"(已取消转库存)");
                                        break;
                                }
                            }
                        }
                        // One row header per record, built from its id, operate type name and
                        // operate status.
                        rowHeaderList.add(new RowHeader(vo.getId(), vo.getOperateTypeName(), vo.getOperateStatus()));
                        for (ColumnHeader columnHeader : columnHeaderList) {
                            // String compareTo compares character by character:
                            // "51".compareTo("20") is positive, so the out count, out user and out
                            // time fill the row, while "11" is negative and gives the in-side
                            // values. The order number column is the same in both branches.
                            if(vo.getOperateType().compareTo("20")>0){
                                // Column ids are the index strings "0" to "3" set by
                                // iniInColumnHeaderList; a column whose id is not listed here gets
                                // no cell.
                                switch (columnHeader.getId()){
                                    case "0"://出库数量
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getOutProductCount(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                    case "1"://单号
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getOrderNum(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                    case "2"://操作人
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getOutLocationUserName(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                    case "3"://时间
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getOutLocationTime(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                }
                            }else{
                                switch (columnHeader.getId()){
                                    case "0"://入库数量
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getInProductCount(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                    case "1"://单号
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getOrderNum(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                    case "2"://操作人
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getInLocationUserName(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                    case "3"://时间
                                        cotentList.add(new Cell(columnHeader.getId(), vo.getInLocationTime(), columnHeader.getTitle(), vo.getOperateStatus()));
                                        break;
                                }
                            }

                        }
                        cellList.add(cotentList);
                    }
                    // The whole accumulated lists are handed to the adapter each time, so after an
                    // append the earlier pages are shown again together with the new rows.
                    table.setMeasureAllChildren(true);
                    mTableViewAdapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
                    mTableViewAdapter.setTitle("出入库类型");
                    // The no-data label appears only when no rows exist at all, for example after
                    // a page-1 response with an empty list.
                    if (cellList.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-zero code the server message is shown as a toast, and the lists
                    // keep whatever state they had after the clearing above.
                    ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                }
            }
        });
    }

    /**
     * Titles are matched to cells by their index-string ids; the size check keeps appended pages
     * from adding a second set of headers.
     */
    private void iniInColumnHeaderList() {
        String[] TABLE_COLUMN_HEADERS = {"数量","订单号", "操作人",  "时间"};
        if (columnHeaderList.size() == 0) {
            for (int i = 0; i < TABLE_COLUMN_HEADERS.length; i++) {
                columnHeaderList.add(new ColumnHeader(i + "", TABLE_COLUMN_HEADERS[i]));
            }
        }
    }
    /**
     * 撤销
     */
    @OnClick(R.id.btn_muti)
    public void onViewClicked() {
        // A null or empty selectedId covers both no tap yet and a row that was tapped twice and so
        // unchecked.
        if(StringUtils.isEmpty(selectedId)){
            ToastUtil.error(getApplicationContext(),"请选中1个选项");
        }else{
            // selectRow indexes listStorage directly, because table rows and records line up one
            // to one.
            String operateType = listStorage.get(selectRow).getOperateType();
            // Types "15" and "56" are refused with a message telling the user to revoke them from
            // the locked stock records view instead.
            if(operateType.equals("15")){
                ToastUtil.error(getApplicationContext(),"提示：锁定入库的记录在此视图下不可以撤销，请去锁定库存记录撤销");
                return;
            }
            if(operateType.equals("56")){
                ToastUtil.error(getApplicationContext(),"提示：锁定出库的记录在此视图下不可以撤销，请去锁定库存记录撤销");
                return;
            }
            // 11, 12 and 13 open cancelInBoundDialog and 14 opens cancelMoveInBoundDialog; 51 to
            // 54 open cancelOutBoundDialog and 55 opens cancelMoveOutBoundDialog. The two if
            // chains are independent, but their type sets do not overlap, so at most one dialog
            // opens and any other type opens none.
            if(operateType.equals("11")||operateType.equals("12")||operateType.equals("13")){
                //入库
                cancelInBoundDialog();
            }else if(operateType.equals("14")){
                cancelMoveInBoundDialog();
            }
            if(operateType.equals("51")||operateType.equals("52")||operateType.equals("53")||operateType.equals("54")){
                //出库
                cancelOutBoundDialog();
            }else if(operateType.equals("55")){
                cancelMoveOutBoundDialog();
            }
        }
    }

    private void cancelInBoundDialog(){
        // The record comes from the index saved by selectRow; the dialog shows one product and its
        // destination location.
        StorageOperateOrderDto storageOperateOrderDto = listStorage.get(selectRow);
        //先弹出详情弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_cancel, null);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_product = (TextView) view.findViewById(R.id.tv_product);
        TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_change = (TextView) view.findViewById(R.id.tv_change);
        TextView tv_product_result = (TextView) view.findViewById(R.id.tv_product_result);
        TextView tv_location_result = (TextView) view.findViewById(R.id.tv_location_result);
        TextView tv_num_result = (TextView) view.findViewById(R.id.tv_num_result);
        tv_type.setText("["+storageOperateOrderDto.getOperateTypeName()+"]");
        tv_product.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_result.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_location.setText(storageOperateOrderDto.getDistLocationName());
        tv_location_result.setText(storageOperateOrderDto.getDistLocationName());
        // Count shown = location exist count minus in count, for example 30 - 10 = "20", with
        // change "+10"; both count labels get the same value.
        tv_num.setText(storageOperateOrderDto.getLocationProductExistCount()-storageOperateOrderDto.getInProductCount()+"");
        tv_num_result.setText(storageOperateOrderDto.getLocationProductExistCount()-storageOperateOrderDto.getInProductCount()+"");
        tv_change.setText("+"+storageOperateOrderDto.getInProductCount());
        // The positive button is created with no listener, and the real one is attached after
        // show(), because getButton returns the button only once the dialog is shown. The custom
        // listener replaces the automatic dismiss, so it closes the dialog itself.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", null).setCancelable(true).create();
        dialog.show();
        // The text colour is also set after show(), when the button exists.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the check with the selected id and the in-bound cancel endpoint; its
                // callback reloads page 1 with the current search text, and the dialog is
                // dismissed right after the check call returns.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_inboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }
    private void cancelMoveInBoundDialog(){
        // For a move-in record, the dialog shows the product at both the origin and the
        // destination location.
        StorageOperateOrderDto storageOperateOrderDto = listStorage.get(selectRow);
        //先弹出详情弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_move_cancel, null);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_location_origin = (TextView) view.findViewById(R.id.tv_location_origin);
        TextView tv_location_origin_result = (TextView) view.findViewById(R.id.tv_location_origin_result);
        TextView tv_location_dist = (TextView) view.findViewById(R.id.tv_location_dist);
        TextView tv_location_dist_result = (TextView) view.findViewById(R.id.tv_location_dist_result);
        TextView tv_num_origin = (TextView) view.findViewById(R.id.tv_num_origin);
        TextView tv_num_dist = (TextView) view.findViewById(R.id.tv_num_dist);
        TextView tv_num_origin_result = (TextView) view.findViewById(R.id.tv_num_origin_result);
        TextView tv_num_dist_result = (TextView) view.findViewById(R.id.tv_num_dist_result);
        TextView tv_change_origin = (TextView) view.findViewById(R.id.tv_change_origin);
        TextView tv_change_dist = (TextView) view.findViewById(R.id.tv_change_dist);
        TextView tv_product_origin = (TextView) view.findViewById(R.id.tv_product_origin);
        TextView tv_product_origin_result = (TextView) view.findViewById(R.id.tv_product_origin_result);
        TextView tv_product_dist = (TextView) view.findViewById(R.id.tv_product_dist);
        TextView tv_product_dist_result = (TextView) view.findViewById(R.id.tv_product_dist_result);
        tv_type.setText("["+storageOperateOrderDto.getOperateTypeName()+"]");
        tv_product_origin.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_origin_result.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_dist.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_dist_result.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_location_origin.setText(storageOperateOrderDto.getOriginLocationName());
        tv_location_origin_result.setText(storageOperateOrderDto.getOriginLocationName());
        tv_location_dist.setText(storageOperateOrderDto.getDistLocationName());
        tv_location_dist_result.setText(storageOperateOrderDto.getDistLocationName());

        //原库位
        tv_num_origin.setText(storageOperateOrderDto.getOutlocationProductExistCount()+storageOperateOrderDto.getInProductCount()+"");
        tv_change_origin.setText("-"+storageOperateOrderDto.getInProductCount());
        tv_num_origin_result.setText(storageOperateOrderDto.getOutlocationProductExistCount()+storageOperateOrderDto.getInProductCount()+"");
        //目标库位
        tv_num_dist.setText(storageOperateOrderDto.getLocationProductExistCount()-storageOperateOrderDto.getInProductCount()+"");
        tv_change_dist.setText("+"+storageOperateOrderDto.getInProductCount());
        tv_num_dist_result.setText(storageOperateOrderDto.getLocationProductExistCount()-storageOperateOrderDto.getInProductCount()+"");
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", null).setCancelable(true).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same in-bound cancel endpoint as cancelInBoundDialog, then reloads page
                // 1.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_inboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }
    private void cancelOutBoundDialog(){
        // Out-bound records show the origin location and the out count instead of the destination
        // and the in count.
        StorageOperateOrderDto storageOperateOrderDto = listStorage.get(selectRow);
        //先弹出详情弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_cancel, null);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_product = (TextView) view.findViewById(R.id.tv_product);
        TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_change = (TextView) view.findViewById(R.id.tv_change);
        TextView tv_product_result = (TextView) view.findViewById(R.id.tv_product_result);
        TextView tv_location_result = (TextView) view.findViewById(R.id.tv_location_result);
        TextView tv_num_result = (TextView) view.findViewById(R.id.tv_num_result);
        tv_type.setText("["+storageOperateOrderDto.getOperateTypeName()+"]");
        tv_product.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_result.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_location.setText(storageOperateOrderDto.getOriginLocationName());
        tv_location_result.setText(storageOperateOrderDto.getOriginLocationName());
        // Count shown = out-location exist count plus out count, for example 8 + 4 = "12", with
        // change "+4".
        tv_num.setText(storageOperateOrderDto.getOutlocationProductExistCount()+storageOperateOrderDto.getOutProductCount()+"");
        tv_num_result.setText(storageOperateOrderDto.getOutlocationProductExistCount()+storageOperateOrderDto.getOutProductCount()+"");
        tv_change.setText("+"+storageOperateOrderDto.getOutProductCount());
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", null).setCancelable(true).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the selected id to the out-bound cancel endpoint; the callback reloads
                // page 1.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_outboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }
    private void cancelMoveOutBoundDialog(){
        // Works like cancelMoveInBoundDialog, with the out count used in place of the in count.
        StorageOperateOrderDto storageOperateOrderDto = listStorage.get(selectRow);
        //先弹出详情弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_move_cancel, null);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_location_origin = (TextView) view.findViewById(R.id.tv_location_origin);
        TextView tv_location_origin_result = (TextView) view.findViewById(R.id.tv_location_origin_result);
        TextView tv_location_dist = (TextView) view.findViewById(R.id.tv_location_dist);
        TextView tv_location_dist_result = (TextView) view.findViewById(R.id.tv_location_dist_result);
        TextView tv_num_origin = (TextView) view.findViewById(R.id.tv_num_origin);
        TextView tv_num_dist = (TextView) view.findViewById(R.id.tv_num_dist);
        TextView tv_num_origin_result = (TextView) view.findViewById(R.id.tv_num_origin_result);
        TextView tv_num_dist_result = (TextView) view.findViewById(R.id.tv_num_dist_result);
        TextView tv_change_origin = (TextView) view.findViewById(R.id.tv_change_origin);
        TextView tv_change_dist = (TextView) view.findViewById(R.id.tv_change_dist);
        TextView tv_product_origin = (TextView) view.findViewById(R.id.tv_product_origin);
        TextView tv_product_origin_result = (TextView) view.findViewById(R.id.tv_product_origin_result);
        TextView tv_product_dist = (TextView) view.findViewById(R.id.tv_product_dist);
        TextView tv_product_dist_result = (TextView) view.findViewById(R.id.tv_product_dist_result);
        tv_type.setText("["+storageOperateOrderDto.getOperateTypeName()+"]");
        tv_product_origin.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_origin_result.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_dist.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_product_dist_result.setText(storageOperateOrderDto.getProductEntity().getProductName());
        tv_location_origin.setText(storageOperateOrderDto.getOriginLocationName());
        tv_location_origin_result.setText(storageOperateOrderDto.getOriginLocationName());
        tv_location_dist.setText(storageOperateOrderDto.getDistLocationName());
        tv_location_dist_result.setText(storageOperateOrderDto.getDistLocationName());

        //原库位
        tv_num_origin.setText(storageOperateOrderDto.getOutlocationProductExistCount()+storageOperateOrderDto.getOutProductCount()+"");
        tv_change_origin.setText("-"+storageOperateOrderDto.getOutProductCount());
        tv_num_origin_result.setText(storageOperateOrderDto.getOutlocationProductExistCount()+storageOperateOrderDto.getOutProductCount()+"");
        //目标库位
        tv_num_dist.setText(storageOperateOrderDto.getLocationProductExistCount()-storageOperateOrderDto.getOutProductCount()+"");
        tv_change_dist.setText("+"+storageOperateOrderDto.getOutProductCount());
        tv_num_dist_result.setText(storageOperateOrderDto.getLocationProductExistCount()-storageOperateOrderDto.getOutProductCount()+"");
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", null).setCancelable(true).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same out-bound cancel endpoint as cancelOutBoundDialog, then reloads
                // page 1.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_outboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }
}
