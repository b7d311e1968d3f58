/*
 * Shows a monthly inbound summary as a scrollable table with a locked first row and first column,
 * grouped either by operator or by day through a bottom navigation bar. Loading runs in two
 * stages. getTitles fetches the column definitions for the current queryCode, keeps the visible
 * ones in topTabs sorted by order value, and writes the header row. customer then requests a page
 * of report rows, and parseData turns each JSON record into one table row. topTabs and mTableDatas
 * are shared across these steps, and an empty topTabs always sends the next load back through
 * getTitles first. Filters come from a search dialog whose entries are sent as extra query
 * parameters.
 */
package com.obrodor.ui.goods;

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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SupportDynamicFieldUserForm;
import com.obrodor.JavaBean.TableViewCellTypeBean;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.workshop.plan_tableview.PlanHeadCreater;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMeasureWidthHeightHelper;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMyLockColumnHolder;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMyUnlockColumnHolder;
import com.obrodor.widget.callback.StringLoadingCallback;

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

public class StorageCollectTableActivity extends ToolBarActivity {

    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.empty_view)

    LinearLayout emptyView;
    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    /**
     * Month in the "yyyy-MM" form used by the picker; it is sent as the month parameter and split
     * into year and month for the toolbar title.
     */
    private  String yearMonth;
    /**
     * Row 0 is the header built by initTitle and each later row is one record; the same list
     * instance is handed to the table view in initTable and pushed again after every change.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    private com.rmondjone.locktableview.LockTableView mLockTableView;
    private XRecyclerView xRecyclerView;
    /**
     * Each code selects both the report endpoint in customer and the column configuration fetched
     * in getTitles.
     */
    private static final String CODE_INBOUNDSUMMARYTABLEBYDAY = "inboundSummaryTableByDay";
    private static final String CODE_INBOUNDSUMMARYTABLEBYOPUSER = "inboundSummaryTableByOpUser";
    /**
     * Starts on the by-operator report, which matches the first bottom navigation item.
     */
    private String queryCode = CODE_INBOUNDSUMMARYTABLEBYOPUSER;
    /**
     * Visible column definitions in display order; it stays empty until getTitles succeeds, and
     * that empty state is what makes customer fetch titles instead of data.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<SupportDynamicFieldUserForm>();

    /**
     * Null means the dialog and its entries must be rebuilt on the next filter request;
     * clearSearchData resets it together with dialogList.
     */
    private SearchDialogManager searchDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_collect_table);
        // Binding must run before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
        initToolBar("入库汇总表");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // On a "titleorder" event both the columns and the rows are dropped, so refresh goes
        // through getTitles and rebuilds the header in the new order.
        if ("titleorder".equals(eventBean.getKey())) {
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        btnEmptyAdd.setText("重新加载");
        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();
        initTable();
        // topTabs is still empty here, so this call only triggers getTitles, which then loads page
        // 1 itself; the type argument has no effect on this path.
        customer(1, 2);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu_1:
                        // Switching report type drops columns, rows and filters, because each
                        // report has its own column set.
                        queryCode=CODE_INBOUNDSUMMARYTABLEBYOPUSER;
                        clearSearch();
                        refresh();
                        break;
                    case  R.id.menu_2:
                        queryCode=CODE_INBOUNDSUMMARYTABLEBYDAY;
                        clearSearch();
                        refresh();
                        break;
                    default: break;
                }
                return true;
            }
        });
    }

    /**
     * Emptying topTabs forces the next customer call to refetch titles before any data.
     */
    private void clearSearch() {
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    private void clearSearchData() {
        // Dropping the manager makes initSearchDialog rebuild every entry, and clearing dialogList
        // means no filter parameters go out on the next request.
        searchDialogManager = null;
        dialogList.clear();
    }

    private void initSearchDialog() {
        // Entries are added only while building a new manager; otherwise reopening the dialog
        // would append duplicate filters.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> rootMap) {
                    Log.i("test", "searchResults: " + rootMap.toString());
                    String inboundDayStart = rootMap.get("inboundDayStart");
                    String inboundDayEnd = rootMap.get("inboundDayEnd");
                    // The check runs only when both inbound dates are set; if compareTwoTime
                    // returns false the dialog stays open and no request is sent.
                    if(inboundDayStart!=null&&inboundDayEnd!=null&&!TimeUtil.compareTwoTime(inboundDayStart,inboundDayEnd)){
                        ToastUtil.makeText(StorageCollectTableActivity.this,"入库起始日期不能大于入库结束日期");
                        return;
                    }
                    // Closing before refresh keeps the entered values in dialogList, so customer
                    // sends them as parameters.
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });

            /**
             * 操作工
             */
            dialogList.add(new DialogBean("opUserId",
                    "操作工",
                    1,
                    BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));

            dialogList.add(new DialogBean("productId",
                    "品名",
                    1,
                    BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("locationId",
                    "库位名称",
                    BaseNetUtil.baseTree(this, "tree", NetworkEnum.LOCATION, mCompanyId, null),
                    4));
            dialogList.add(new DialogBean("productOrderId",
                    "订单号",
                    1,
                    BaseNetUtil.base(this, NetworkEnum.THORDER, mCompanyId)));
            dialogList.add(new DialogBean("customerId",
                    "客户",
                    1,
                    BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("deliveryTime",
                    "交货日期",
                    2,
                    "yyyy-MM-dd"));
            // This key and inboundDayEnd are the two values read back by name in searchResults for
            // the date range check.
            dialogList.add(new DialogBean("inboundDayStart",
                    "入库起始日期",
                    2,
                    "yyyy-MM-dd"));
            dialogList.add(new DialogBean("inboundDayEnd",
                    "入库结束日期",
                    2,
                    "yyyy-MM-dd"));

        }
    }

    private void initTable() {
        // The table keeps a reference to mTableDatas, which is why the code clears and refills
        // that list instead of replacing it.
        mLockTableView = new com.rmondjone.locktableview.LockTableView(this, contentView, mTableDatas);
        mLockTableView
                .setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(250)
                .setMinColumnWidth(32)
                .setMinRowHeight(32)
                .setMaxRowHeight(Integer.MAX_VALUE)
                .setFristRowBackGroudColor(R.color.blue_0089F0)
                .setTableHeadTextColor(R.color.colorPrimary)
                .setmTableHeadTextSize(15)
                .setCellPadding(8)
                .setNullableString(new TableBean(null, null))//设置空属性处理
                .setShowVerticalLine(true)
                .setColumnTitleViewBold(true)
                .setTableViewListener(new com.rmondjone.locktableview.LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewRangeListener(new com.rmondjone.locktableview.LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最左边");
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最右边");
                    }
                })
                .setOnLoadingListener(new com.rmondjone.locktableview.LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView view, ArrayList<ArrayList<TableBean>> mTableDatas1) {
                        // Pull-to-refresh discards the active filters, so page 1 is reloaded
                        // unfiltered but keeps the current month and report type.
                        clearSearchData();
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<TableBean>> mTableDatas1) {
                        // Appends the page after the last one loaded successfully.
                        customer(page + 1, 2);
                    }

                })
                .setOnItemClickListenter(new com.rmondjone.locktableview.LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        Log.e("点击事件", position + "");
                    }
                })
                .setOnItemLongClickListenter(new com.rmondjone.locktableview.LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                        Log.e("长按事件", position + "");
                    }
                })
                .setOnItemSeletor(R.color.dashline_color)
                .show(new PlanHeadCreater(), new PlanMyLockColumnHolder(this),
                        new PlanMyUnlockColumnHolder(this, mLockTableView),
                        new PlanMeasureWidthHeightHelper(this, mLockTableView));

        // The scroll view exists only after show, so it is fetched here and kept for the refresh
        // and load-more callbacks.
        xRecyclerView = mLockTableView.getTableScrollView();
        // Pull-to-refresh reloads page 1 and load-more appends the next page through onLoadMore.
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    private void getTitles() {
        // The stored user id is sent as supportUserId, with an empty string when none has been
        // saved.
        String name = (String) SPUtils.get(this, "userid", "");
        GetRequest httpRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", name)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + httpRequest.getParams().toString());
        httpRequest.execute(new StringCallback() {
                                @Override
                                public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                                    LogUtils.i("test", "标题数据: " + s);
                                    JSONObject jsonObject = JSON.parseObject(s);
                                    int errCode = jsonObject.getInteger("code");
                                    ViewUtil.lagout(errCode, getApplicationContext());
                                    if (errCode == 0) {
                                        // Column definitions are read from info.fieldVoList,
                                        // skipping null entries.
                                        List<SupportDynamicFieldUserForm> content1 = JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, ("info.fieldVoList"), null), SupportDynamicFieldUserForm.class);
                                        List<SupportDynamicFieldUserForm> tabsN = new ArrayList<SupportDynamicFieldUserForm>(content1);
                                        //更新标题后需要更新数据

                                        topTabs.clear();
                                        for (SupportDynamicFieldUserForm supportDynamicFieldUserForm : tabsN) {
                                            // Only fields with a display value of 0 become
                                            // columns.
                                            if (supportDynamicFieldUserForm.getDisplayVal() == 0) {
                                                topTabs.add(supportDynamicFieldUserForm);
                                            }
                                        }
                                        // Sorting by order value fixes the column order for both
                                        // the header and the cells that parseData builds.
                                        sortTitle(topTabs);
                                        // The header is rebuilt from scratch so columns left from
                                        // an earlier report or order are not kept.
                                        mTableDatas.clear();
                                        initTitle();
                                        // The table now holds only the header, so it is
                                        // pushed with just that row before the data request.
                                        mLockTableView.setTableDatas(mTableDatas);
                                        // Without visible fields no data request is made;
                                        // otherwise customer would see an empty topTabs again and
                                        // call back into getTitles.
                                        if (topTabs.size() > 0) {
                                            customer(1, 1);
                                        }

                                    } else {
                                        ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                                    }
                                    // The empty view is shown whenever no visible column is
                                    // available, whether the request failed or returned none.
                                    boolean emptyViewShowFlag = topTabs.size() == 0;
                                    ViewUtil.setOnResponseEmptyView(StorageCollectTableActivity.this, emptyViewShowFlag, emptyView, errCode, ivEmptyError, tvEmptyError, btnEmptyAdd, true);


                                }

                                @Override
                                public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                                    super.onError(isFromCache, call, response, e);

                                    boolean emptyViewShowFlag = topTabs.size() == 0;
                                    ViewUtil.setOnErrorEmptyView(StorageCollectTableActivity.this, emptyViewShowFlag, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
                                }

                            }
        );


    }


    private void initTitle() {
        // Hiding the content while there are no columns keeps a headerless table off screen.
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        //如果标题没加载出来 先不管数据
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }

        ArrayList<TableBean> titles = new ArrayList<>();
        // The first header cell is the fixed sequence-number column, which parseData fills from
        // indexNo, so a header with N visible fields has N + 1 cells.
        titles.add(new TableBean("序号", true));
        for (int j = 0; j < topTabs.size(); j++) {
            titles.add(new TableBean(topTabs.get(j).getName(), true));
        }
        mTableDatas.add(titles);
    }

    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void refresh() {
        customer(1, 1);
    }

    /**
     * Without loaded titles this only fetches them, and getTitles calls customer(1, 1) again once
     * at least one visible field exists. A type of 1 replaces the rows with page page1; 2 appends
     * page page1 after the rows already held.
     */
    private void customer(Integer page1, Integer type) {
        // Every loading path passes through this guard, so data is never requested without a
        // column layout.
        if (topTabs.size() == 0) {
            getTitles();
            return;
        }
        GetRequest httpRequest = null;
        // The two branches differ only in the endpoint; paging, month and company parameters are
        // the same.
        if (queryCode.equals(CODE_INBOUNDSUMMARYTABLEBYOPUSER)) {
            httpRequest = OkHttpUtils.get(NewBaseUrl.materialmanage_inboundorder_queryReportByOpUser4App) //按操作工
                    .params("token", token)
                    .params("limit", NewBaseUrl.num)
                    .params("page", page1.toString())
                    .params("month",yearMonth)
                    .params("companyId", companyId);
        } else {
            httpRequest = OkHttpUtils.get(NewBaseUrl.materialmanage_inboundorder_queryReportByDay4App) //按天
                    .params("token", token)
                    .params("limit", NewBaseUrl.num)
                    .params("page", page1.toString())
                    .params("month",yearMonth)
                    .params("companyId", companyId);
        }
        // Each search entry becomes a parameter named by its submit name, so filters stay active
        // across paging and month changes until cleared.
        for (DialogBean dialogBean : dialogList) {
            httpRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        Log.i("test", "搜索参数: " + httpRequest.getParams().toString());
        // The type is copied into an effectively final local so the callback can read it.
        int finalType = type;
        httpRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "入库汇总表: " + s);
                // A table holding only the header is scrolled back to its left edge before new
                // rows arrive.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // A replacing load clears the rows and re-adds the header even when the response
                // turns out to be an error, which leaves only the header on screen.
                if (finalType == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int errCode = jsonObject.getInteger("code");
                ViewUtil.lagout(errCode, getApplicationContext());
                if (errCode == 0) {
                    // Rows are read from page.list, skipping null records.
                    JSONObject jsonPage = jsonObject.getJSONObject("page");
                    String content = jsonPage.getString("list");
                    List<JSONObject> content1 = JsonExcludeNull.parseArrayExcludeNull(content, JSONObject.class);
                    List<JSONObject> dataList = new ArrayList<>(content1);
                    parseData(dataList);
                    mLockTableView.setTableDatas(mTableDatas);
                    // The page counter moves only after a successful response, so a failed
                    // load-more retries the same page next time.
                    page = page1;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // Size 1 or less means only the header, or nothing, is present, so the empty view
                // is shown.
                boolean emptyViewShowFlag = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnResponseEmptyView(StorageCollectTableActivity.this, emptyViewShowFlag, emptyView, errCode, ivEmptyError, tvEmptyError, btnEmptyAdd, true);


            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean emptyViewShowFlag = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnErrorEmptyView(StorageCollectTableActivity.this, emptyViewShowFlag, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // Ends whichever indicator matches the request type, on success and on error
                // alike.
                if (xRecyclerView == null) return;
                if (finalType == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });

    }

    private void parseData(List<JSONObject> dataList) {
        // Each record becomes one row whose cells follow topTabs order after the sequence-number
        // cell.
        for (int i = 0; i < dataList.size(); i++) {
            String content = dataList.get(i).toJSONString();
            // True for odd positions within this response only; it restarts at index 0 for every
            // page and is passed to each ordinary cell.
            final boolean ffs = i % 2 == 1;
            ArrayList<TableBean> TableBeans = new ArrayList<>();

            /**
             * 序号
             */
            TableBeans.add(new TableBean(JsonUtils.getDataFromJson(content, "indexNo")));
            for (SupportDynamicFieldUserForm userForm : topTabs) {
                String fd = userForm.getFd();
                // The pattern matches a literal "[0]" followed by any single character, so a field
                // path such as "items[0].qty" splits into the array key "items" and the inner key
                // "qty".
                String[] split = fd.split("\\[0].");

                // A single part is a plain key read straight from the record.
                if (split.length == 1) {
                    /**
                     * 单独的值
                     */
                    String key = split[0];
                    // Names containing 百分比 get cell type 2 instead of the alternating flag.
                    if (userForm.getName().contains("百分比")) {
                        TableBeans.add(new TableBean(userForm.getName(), 2, JsonUtils.getDataFromCharactor(content, key)));
                    } else {
                        TableBeans.add(new TableBean(userForm.getName(), ffs, JsonUtils.getDataFromCharactor(content, key)));
                    }
                } else if (split.length == 2) {
                    /**
                     * 列表中对象
                     */
                    JSONArray jsonArray = JSONArray.parseArray(JsonUtils.getDataFromJson(content, split[0]));
                    String key = split[1];
                    List<TableViewCellTypeBean> valueList = new ArrayList<>();
                    // A missing or non-array value gives an empty list, so the column still gets a
                    // cell and the row keeps the same length as the header.
                    if (jsonArray != null) {
                        for (int i1 = 0; i1 < jsonArray.size(); i1++) {
                            String arr = jsonArray.get(i1).toString();
                            if (userForm.getName().contains("百分比")) {
                                valueList.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(arr, key), 2));
                            } else {
                                valueList.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(arr, key), 1, ffs));
                            }
                        }
                    }
                    // The inner values of all array elements go into one cell, one entry per
                    // element.
                    TableBeans.add(new TableBean(userForm.getName(), 1, valueList));
                }
            }
            mTableDatas.add(TableBeans);
        }

    }


    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        // The reload button drops the filters and loads page 1, fetching titles first if none are
        // loaded.
        if (view.getId() == R.id.btn_empty_add) {
            clearSearchData();
            refresh();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem menu_help = menu.findItem(R.id.menu_help);
        MenuItem menu_month = menu.findItem(R.id.menu_month);
        MenuItem menu_choose = menu.findItem(R.id.menu_choose);
        MenuItem menu_sort = menu.findItem(R.id.menu_sort);


        // Item handling is set on the toolbar listener, not in onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                switch (item.getItemId()) {
                    case R.id.menu_choose:
                        initSearchDialog();
                        // The dialog is built on first use, or rebuilt after a reset, before being
                        // shown.
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_month:
                        // A new month keeps the current filters and report type, updates the title
                        // and reloads page 1.
                        PickerUtils.selectDateTime(StorageCollectTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String textTime) {
                                yearMonth = textTime;
                                initToolbarTitle();
                                refresh();

                            }
                        });
                        break;
                    case R.id.menu_sort:
                        // The sort screen receives the current report code as fieldCode, so it
                        // edits the same column set that getTitles loads.
                        bundle.putString("fieldCode",queryCode);
                        IntentUtils.startActivity(StorageCollectTableActivity.this, DataFieldOrderActivity.class,bundle);
                        break;
                    default:
                        break;
                }

                // Returning false marks the click as not consumed; the handling above has already
                // run.
                return false;
            }
        });


        return true;
    }

    private void initToolbarTitle() {
            // Assumes yearMonth has year and month separated by "-", as set in initView and by the
            // picker; the title is the year, the month and the table name.
            String[] time = yearMonth.split("-");
            initToolBar(time[0] + "年" + time[1] + "月" + "入库汇总表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
