/*
 * Shows one month's locked-inventory records in a LockTableView whose first row and first column
 * stay fixed, with pull-to-refresh and load-more. Column definitions come first from a
 * dynamic-table config request (getTitles). Only columns with displayVal 0 are kept, sorted by
 * orderVal, and they fill topTabs. Once topTabs is non-empty, customer fetches record pages, and
 * parseData turns each JSON record into a row aligned with those columns. All rows live in
 * mTableDatas, with the header at index 0, and that list is handed back to the table after each
 * response. The month picker, the search dialog, pull-to-refresh and the "titleorder" event all
 * lead back to a page-1 reload, while submit collects the ids of checked storage-location cells.
 */
package com.obrodor.ui.work.workshop.product_warehouse_tableview;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SupportDynamicFieldUserForm;
import com.obrodor.JavaBean.TableViewCellTypeBean;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * token, companyId, mCompanyId, page, dialogList and toolbar are not declared here, so they are
 * inherited from ToolBarActivity; page holds the last page loaded successfully.
 */
public class CCPKTestActivity extends ToolBarActivity {

    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Table model: index 0 is the header row built by initTitle and each later index is a data row
     * from parseData, so a size of 1 or less means there are no records; the same list is given to
     * the LockTableView constructor and to setTableDatas.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    private LockTableView mLockTableView;
    private XRecyclerView xRecyclerView;
    private SearchDialogManager searchDialogManager;
    /**
     * Sent as "code" when loading columns and as "fieldCode" to the field-order screen, so both
     * read the same column configuration.
     */
    private static final String queryCode = "lockInventoryConfig";
    /**
     * Columns in display order; while empty, customer fetches titles instead of records, so
     * clearing this list forces the column set to be reloaded.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    //选择月份
    private String yearMonth;
    private CustomOperationPopWindowManager choosePopWindowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccpktext_table);
        ButterKnife.bind(this);
        // Needed for onGetMessage to receive events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initToolBar("锁定库存记录");
        initView();
    }

    /**
     * Handles a "titleorder" event by emptying topTabs, the rows and the search state; refresh
     * then finds no columns, so it reloads the titles first, and records in the new column order
     * follow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean event) {
        if ("titleorder".equals(event.getKey())) {
            //数据排序
            clearSearch();
            refresh();
        }
    }

    /**
     * The order matters: yearMonth must be set before initToolbarTitle splits it, and the table
     * must exist before any response calls mLockTableView; customer(1, 2) here only triggers
     * getTitles, because topTabs is still empty.
     */
    private void initView() {

        // The empty-view button is relabelled "reload"; its click clears the filters and
        // refreshes.
        btnEmptyAdd.setText("重新加载");

        //默认查询本月
        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();
        initTable();
        customer(1, 2);
    }


    /**
     * Builds the search fields only while searchDialogManager is null, so after clearSearchData
     * nulls it, the next open rebuilds the fields with no previous input; confirming a search
     * dismisses the dialog and reloads page 1, and customer sends each field's result as a request
     * parameter.
     */
    private void initSearchDialog() {

        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });

            //订单号*
            dialogList.add(new DialogBean("orderId", "订单号", 1, BaseNetUtil.base(this, NetworkEnum.THORDER, mCompanyId)));
            //合同号*
            dialogList.add(new DialogBean("contractNum", "合同编号", 0));
            //客户*
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            //品名*
            dialogList.add(new DialogBean("productIds", "品名", 3, BaseNetUtil.base(this, NetworkEnum.PRODUCT,mCompanyId)));
            //状态*
            List<ItemListBean> lists = new ArrayList<>();
            // Order-status choices pair a label with the code that is submitted: pending review
            // "0", awaiting production "1", in production "2", stocked in "3", shipped out "4",
            // cancelled "5".
            lists.add(new ItemListBean("待审核", "0"));
            lists.add(new ItemListBean("待生产", "1"));
            lists.add(new ItemListBean("生产中", "2"));
            lists.add(new ItemListBean("已入库", "3"));
            lists.add(new ItemListBean("已出库", "4"));
            lists.add(new ItemListBean("已取消", "5"));
            dialogList.add(new DialogBean("status", "订单状态", 1, lists));
            //交货日期*
            dialogList.add(new DialogBean("deliverDate", "交货日期", 2, "yyyy-MM-dd"));

        }

    }


    /**
     * Emptying both the columns and the rows means the next customer call goes through getTitles
     * and rebuilds the header row from scratch.
     */
    private void clearSearch() {
        //tab头
        topTabs.clear();
        mTableDatas.clear();
        //初始化搜索框数据
        clearSearchData();
    }

    //清空用于搜索的数据
    private void clearSearchData() {
        // Nulling the manager makes initSearchDialog rebuild it, and clearing dialogList removes
        // every filter parameter from the next records request.
        searchDialogManager = null;
        dialogList.clear();
    }



    /**
     * Wires the table behaviour once: the locked header row and first column, the size limits, and
     * an empty TableBean used in place of empty cells; the refresh and load-more callbacks route
     * back into customer.
     */
    private void initTable() {
        mLockTableView = new LockTableView(this, contentView, mTableDatas)
                .setLockFristColumn(true)//是否锁定第一列
                .setLockFristRow(true)//是否锁定第一行
                .setMaxColumnWidth(250)//列最大宽度
                .setMinColumnWidth(32)//列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.white)//表头背景色
                .setTableHeadTextColor(R.color.black)//表头字体颜色
                .setmTableHeadTextSize(15) //表头字体大小
                .setCellPadding(8)//单元格内边距
                .setNullableString(new TableBean(null,null))//空值替换
                .setShowVerticalLine(true)//是否显示垂直线
                .setColumnTitleViewBold(true)
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最左边");

                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最右边");
                    }
                })
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        //刷新
                        clearSearchData();
                        refresh();
                    }

                    // Load-more asks for page + 1 with type 2; page only advances after a
                    // successful response, so a failed load retries the same page next time.
                    @Override
                    public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        //加载

                        customer(page + 1, 2);
                    }
                })
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {

                    @Override
                    public void onItemClick(View item, int position) {
                        //点击事件
                        Log.e("点击事件", "" + position);
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {

                    @Override
                    public void onItemLongClick(View item, int position) {
                        //长按事件
                        Log.e("长按事件", "" + position);
                    }
                })
                .setOnItemSeletor(R.color.dashline_color);
        //开始渲染
        mLockTableView.show(new ProductWarehouseHeadCreater(), new ProductWarehouseMyLockColumnHolder(this)
                , new ProductWarehouseMyUnlockColumnHolder(this, mLockTableView), new ProductWarehouseMeasureWidthHeightHelper(this, mLockTableView));

        //下拉刷新,上滑更多
        xRecyclerView = mLockTableView.getTableScrollView();
        //可刷新
        xRecyclerView.setPullRefreshEnabled(true);
        //设置加载更多
        xRecyclerView.setLoadingMoreEnabled(true);

        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);


    }

    /**
     * Requests the column configuration for queryCode and the stored "userid" (empty string when
     * none is stored). On code 0 it keeps the displayVal-0 fields, sorts them, appends the header
     * row and starts loading records. The empty view is driven by whether any columns are known,
     * not by the response code.
     */
    private void getTitles() {
        String userId = (String) SPUtils.get(this, "userid", "");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);

        Log.i("test", "getTitles: " + request.getParams().toString());

        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {

                    // Fields are read from info.fieldVoList with null entries excluded.
                    List<SupportDynamicFieldUserForm> supportDynamicFieldUserFormList =
                            new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));

                    // Cleared before filling, so a repeated title response cannot duplicate
                    // columns.
                    topTabs.clear();

                    //找出标题displayVal=0
                    for (SupportDynamicFieldUserForm temp : supportDynamicFieldUserFormList) {
                        if (temp.getDisplayVal() == 0) {
                            topTabs.add(temp);
                        }
                    }

                    //标题排序
                    sortTitle(topTabs);

                    // mTableDatas is empty at this point on every path that reaches getTitles, so
                    // the header lands at index 0.
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);

                    // Type 2 keeps the header just added, because only type 1 clears the rows;
                    // onAfter then ends a load-more indicator rather than a refresh.
                    if (topTabs.size() > 0) {
                        customer(1, 2);
                    }


                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }

                boolean isEmpty;
                // The empty layout is shown when no column survived the displayVal filter,
                // including after a non-zero code.
                isEmpty = topTabs.size()==0;

                //刷新空数据布局
                ViewUtil.setOnResponseEmptyView(CCPKTestActivity.this,isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty;
                isEmpty = topTabs.size()==0;

                //刷新空数据布局
                ViewUtil.setOnErrorEmptyView(CCPKTestActivity.this,isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }
        });
    }

    /**
     * The header always starts with a "status" column. Any server column with that name is skipped
     * here, because parseData writes its value into cell 0 instead, which keeps header and rows
     * the same width. For example, columns [A, status, B] give the header [status, A, B]. The
     * early return skips a status-only header when there are no columns but rows already exist.
     */
    private void initTitle() {
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        //标题列ArrayList<TableBean>
        ArrayList<TableBean> tableTitle = new ArrayList<>();
        tableTitle.add(new TableBean("状态", true));

        for (int i = 0; i < topTabs.size(); i++) {
            if (!"状态".equals(topTabs.get(i).getName())) {
                tableTitle.add(new TableBean(topTabs.get(i).getName(), true));
            }
        }
        mTableDatas.add(tableTitle);
    }

    /**
     * 列表排序
     */
    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {

        // Sorts the list in place in ascending orderVal order; because topTabs is passed, the same
        // list drives both the header order and the cell order.
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {

                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });

    }

    /**
     * Page 1 with type 1: the response replaces all rows, and onAfter ends the pull-to-refresh
     * indicator.
     */
    private void refresh() {
        customer(1, 1);
    }

    /**
     * type 1 replaces the rows and any other value appends them. When no columns are loaded, the
     * page and type given are dropped and getTitles later calls customer(1, 2) itself.
     */
    private void customer(Integer page, Integer type) {

        if (topTabs.size() == 0) {
            getTitles();
            return;
        }


        // Fixed parameters: page size NewBaseUrl.num, the requested page, the selected month and
        // the company; the search filters are added after these.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.materialmanage_lockinventoryrecord_list)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("month", yearMonth)
                .params("companyId", companyId);

        //搜索参数
        for (DialogBean bean : dialogList) {
            // Each search field adds its submit name and result, so an empty dialogList sends no
            // filters.
            request.params(bean.getSubmitName(), bean.getResult());
        }

        Log.i("test", "搜索参数: " + request.getParams().toString());

        request.execute(new StringLoadingCallback(this) {

            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                LogUtils.i("test", "锁定库存记录: " + s);
                // Checked before any type-1 clearing, so the scroll resets to the left when the
                // table held only its header row before this response.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }

                // type 为 1 时表示刷新
                if (type == 1) {
                    // The rows are cleared when the response arrives rather than when the request
                    // is sent, so the old rows stay visible while loading; initTitle then re-adds
                    // the header from the current topTabs.
                    mTableDatas.clear();
                    initTitle();
                }

                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {

                    //数据
                    JSONObject pageInfo = json.getJSONObject("page");
                    // Records come from page.list with null entries excluded, and are appended
                    // after any rows already present.
                    List<JSONObject> jsonObjectList =
                            new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageInfo.getString("list"), JSONObject.class));

                    parseData(jsonObjectList);
                    mLockTableView.setTableDatas(mTableDatas);
                    // Stores the page that loaded successfully; load-more reads it as page + 1, so
                    // after page 1 succeeds the next request is page 2.
                    CCPKTestActivity.this.page = page;

                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }

                boolean isEmpty;
                // Size 1 or less means that only the header, or nothing at all, is in the table.
                isEmpty = mTableDatas == null || mTableDatas.size() <= 1;


                //刷新空数据布局
                ViewUtil.setOnResponseEmptyView(CCPKTestActivity.this,isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty;
                isEmpty = mTableDatas == null || mTableDatas.size() <= 1;

                //刷新空数据布局
                ViewUtil.setOnErrorEmptyView(CCPKTestActivity.this,isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            // Runs after a response or an error and stops whichever indicator matches the request
            // type; the null check covers a scroll view that was never obtained.
            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response,
                                Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                if (xRecyclerView == null) {
                    return;
                }

                if (type == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

    }

    /**
     * 将返回的数据按标题列转换为表格行
     */
    private void parseData(List<JSONObject> list)
    {

        // Each record becomes one row whose cells follow topTabs. The row is appended to
        // mTableDatas, so each row's index comes from the table size at that moment.
        for (int i = 0; i < list.size(); i++)
        {
            String data = list.get(i).toJSONString();
            //内容行ArrayList<TableBean>
            ArrayList<TableBean> tableBody = new ArrayList<>();

            // Cell 0 is the status cell of type 3. Its initial data is the row's future index (the
            // first data row after the header gets "1"), and it is replaced by the status value
            // when a "status" column exists.
            tableBody.add(new TableBean("", 3, String.valueOf(mTableDatas.size())));

            for (SupportDynamicFieldUserForm temp : topTabs)
            {
                String str = temp.getFd();
                // The regex matches a literal "[0" followed by "]" and any one character, so
                // "items[0].name" splits into ["items", "name"] and "name" stays as ["name"]. A
                // path that yields three or more parts adds no cell for that column.
                String[] tempStr = str.split("\\[0].");
                if (tempStr.length == 1)
                {
                    String jsonKey = tempStr[0];
                    // Plain field: the "status" column fills cell 0, names containing "percentage"
                    // become type-2 cells, and the rest become plain cells keyed by column name.
                    if (temp.getName().equals("状态"))
                    {
                        tableBody.get(0).setData(JsonUtils.getDataFromCharactor(data,jsonKey));
                    } else if (temp.getName().contains("百分比"))
                    {
                        tableBody.add(new TableBean(temp.getName(), 2,JsonUtils.getDataFromCharactor(data,jsonKey)));
                    }else
                    {
                        tableBody.add(new TableBean(temp.getName(), JsonUtils.getDataFromCharactor(data,jsonKey)));
                    }
                } else if (tempStr.length == 2)
                {
                    //题头存在：多列相同name
                    JSONArray json = JSONArray.parseArray(JsonUtils.getDataFromJson(data, tempStr[0]));
                    // The first part names the array in the record and the second names the key
                    // read from each element, giving one sub-cell per element.
                    String jsonKey = tempStr[1];
                    List<TableViewCellTypeBean> list1 = new ArrayList<>();
                    // A missing array still adds a cell, holding an empty list, so the row keeps
                    // one cell per column.
                    if (json != null)
                    {
                        for(int j=0; j<json.size(); j++)
                        {
                            String itemJSon = json.get(j).toString();
                            if (temp.getName().contains("百分比"))
                            {
                                list1.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(itemJSon,jsonKey),2));
                            }
                            else if (temp.getName().equals("库位名称"))
                            {
                               // Storage-location entries keep the element id and are checkable
                               // only when operateStatus is "0"; submit later reads these flags
                               // and ids.
                               String id = JsonUtils.getDataFromJson(itemJSon, "id");
                               boolean isCanChecked = ("0").equals( JsonUtils.getDataFromJson(itemJSon, "operateStatus"));
                               list1.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(itemJSon,jsonKey),3,id,isCanChecked));

                            } else {
                                list1.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(itemJSon,jsonKey),1));
                            }
                        }
                    }

                    // One type-1 cell holds all the sub-values of this column for this record.
                    tableBody.add(new TableBean(temp.getName(), 1, list1));
                }
            }

            mTableDatas.add(tableBody);
        }

    }

    /**
     * Reload re-requests page 1 without filters. Submit gathers the ids from the storage-location
     * cells of every data row and passes them to DialogUtils.showDialog.
     */
    @OnClick({R.id.btn_empty_add, R.id.btn_submit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_empty_add:
                //重新加载
                clearSearchData();
                refresh();
                break;
            case R.id.btn_submit:
                //提交
                String baseId = "";
                // Index 0 is the header row, which has no selectable cells, so it is skipped.
                for (int i = 0; i< mTableDatas.size(); i++)
                {
                    if (i == 0)
                    {
                        continue;
                    }else
                    {
                        List<TableBean> tableTemps = mTableDatas.get(i);
                        for (TableBean temp : tableTemps)
                        {
                            if ("库位名称".equals(temp.getColumnKey()))
                            {
                                // The cast relies on parseData having stored a
                                // TableViewCellTypeBean list in this column's cells.
                                List<TableViewCellTypeBean> list =(List<TableViewCellTypeBean>) temp.getData();
                                for (TableViewCellTypeBean bean : list)
                                {
                                    // Only cells that are both checkable (operateStatus "0") and
                                    // checked contribute an id.
                                    if (bean.isCanChecked())
                                    {
                                        //选中项目
                                        if (bean.isChecked())
                                        {
                                            // Ids are joined with commas: checked ids 7 and 9 give
                                            // "7,9", and no checked cells give an empty string.
                                            if (StringUtils.isEmpty(baseId))
                                            {
                                                baseId = bean.getId();
                                            }else
                                            {
                                                baseId = baseId+","+ bean.getId();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //前往dialog
                DialogUtils.showDialog(this, baseId);


                break;
            default:
                break;
        }
    }

    /**
     * Inflates the month, filter, sort and help menu and installs a toolbar click listener that
     * handles month, search and sort.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        Bundle bundle = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);

        menu.findItem(R.id.menu_help);
        menu.findItem(R.id.menu_month);

        menu.findItem(R.id.menu_choose);
        menu.findItem(R.id.menu_sort);


        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_month:

                        // The picker works in "yyyy-MM"; the chosen month replaces yearMonth,
                        // retitles the toolbar and reloads page 1, while the search filters are
                        // kept.
                        PickerUtils.selectDateTime(CCPKTestActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String result) {
                                yearMonth = result;
                                initToolbarTitle();
                                refresh();
                            }
                        });

                        break;
                    case R.id.menu_choose:
                        //搜索
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_sort:
                        //数据排序
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(CCPKTestActivity.this, DataFieldOrderActivity.class, bundle);
                        break;


                    default:
                        break;
                }
                return false;
            }
        });

        return true;
    }



    /**
     * Expects yearMonth in a "year-month" form: splitting on "-" gives the year and month, which
     * are shown as "<year>年<month>月" followed by the page title. A value without "-" has no second
     * part to read.
     */
    private void initToolbarTitle() {

        String[] times = yearMonth.split("-");
        initToolBar(times[0] + "年" + times[1] + "月锁定库存记录");
    }

    /**
     * Unregisters the EventBus subscription made in onCreate, so no further events reach this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
