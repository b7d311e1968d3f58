/*
 * Shows a monthly production summary as a scrollable table whose first row and first column stay
 * fixed, built from field definitions the server sends. Loading runs in two stages: customer()
 * first checks that column titles exist, and if they do not it calls getTitles(). getTitles()
 * keeps only the displayed fields, sorts them and builds the header row, then calls customer(1, 1)
 * to load the first page of data. parseData() turns each JSON row into cells, one per field. The
 * activity's state is shared by all these methods: mTableDatas (row 0 is the header), topTabs, the
 * dialogList filters, yearMonth and queryCode. queryCode chooses between two configurations and is
 * set from the bottom navigation.
 */
package com.obrodor.ui.work.workshop;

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
import com.rmondjone.locktableview.LockTableView;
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
 * 生产汇总表（支持动态字段，配置关联的条件筛选项，横向和纵向滚动）
 */
public class PlanTableActivity extends ToolBarActivity {

    /**
     * Host for the LockTableView; initTitle() hides it while no title fields are loaded.
     */
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    /**
     * Empty or error placeholder, toggled by the ViewUtil helpers after each title or data
     * response.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    /**
     * Relabelled as a reload button in initView(); a click on it reaches onViewClicked().
     */
    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;
    /**
     * Created once in initTable(); each successful load hands it mTableDatas again through
     * setTableDatas().
     */
    private LockTableView mLockTableView;
    /**
     * The table's own scrolling list, taken from mLockTableView after show(); onAfter() uses it to
     * end the refresh or load-more indicator.
     */
    private XRecyclerView xRecyclerView;
    /**
     * Row 0 is the header (序号 plus one name per field) and every later row is data, so a size of 1
     * or less means there are no data rows.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<ArrayList<TableBean>>();
    /**
     * Fields with displayVal 0, sorted by orderVal. While this list is empty, customer() fetches
     * titles instead of data, so clearing it forces a title reload.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    /**
     * Expected as year and month joined by a hyphen; it is sent as the month parameter and split
     * for the toolbar title.
     */
    private String yearMonth;//当前年月
    /**
     * Built lazily in initSearchDialog() and set to null by clearSearchData(), so the next search
     * opens with filters rebuilt for the current queryCode.
     */
    private SearchDialogManager searchDialogManager;
    private CustomOperationPopWindowManager choosePopWindowManager;
    private static final String CODE_PLANFORMCONFIG = "planFormConfig";
    private static final String CODE_BELTLINEPLANFORMCONFIG = "beltlinePlanFormConfig";
    /**
     * Chooses the title config code, the data endpoint and the filter set, and is passed to the
     * field-order screen.
     */
    private String queryCode = CODE_PLANFORMCONFIG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView() runs, because it reads bound views; the EventBus
        // registration is matched by the unregister in onDestroy().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_table);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar("生产汇总表");
        initView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // On a titleorder event, titles, rows and filters are all dropped, so refresh() ends up
        // re-fetching titles in the new order before it reloads data.
        if ("titleorder".equals(eventBean.getKey())) {//重置标题字段
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        btnEmptyAdd.setText("重新加载");

        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();

        initTable();
        // topTabs is still empty here, so this call only triggers getTitles(); that method then
        // requests page 1 with type 1, and the type 2 given here is never used.
        customer(1, 2);

        //处理底部点击事件
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_1:
                        // queryCode is set before clearing and refreshing so that the title fetch,
                        // the data endpoint and later filters all follow the chosen tab.
                        queryCode = CODE_PLANFORMCONFIG;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_2:
                        queryCode = CODE_BELTLINEPLANFORMCONFIG;

                        clearSearch();
                        refresh();
                        break;
                }
                return true;
            }
        });
    }

    private void clearSearch() {
        // Emptying topTabs makes the next customer() call fetch titles first. Clearing mTableDatas
        // also removes the old header row.
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    /*搜索项清除后重新初始化*/
    private void clearSearchData() {
        // Dropping both the manager and its list discards the chosen filter values, so the next
        // data request carries no search parameters.
        searchDialogManager = null;
        dialogList.clear();
    }

    /**
     * The filter list is filled only when a new manager is created, so reopening the dialog keeps
     * earlier selections until clearSearchData() runs.
     */
    private void initSearchDialog() {
        //初始化搜索条件
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> maps) {
                    // A confirmed search goes back to page 1; customer() reads each DialogBean's
                    // result when it builds the request.
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });

            // The plan configuration gets six filters and the belt-line configuration gets five.
            // The belt-line set passes 3 to DialogBean for customer and product, where the plan
            // set passes 1.
            if(queryCode.equals(CODE_PLANFORMCONFIG)){
                //部门
                dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
                //品名
                dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));

                //订单号
                dialogList.add(new DialogBean("orderId", "订单号", 1, BaseNetUtil.base(this, NetworkEnum.THORDER, mCompanyId)));

                //客户
                dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));

                //工艺线路
                dialogList.add(new DialogBean("artlineId", "工艺线路", 1, BaseNetUtil.base(this, NetworkEnum.ARTLINE, mCompanyId)));

                //交货日期
                dialogList.add(new DialogBean("deliverDate", "交货日期", 2, "yyyy-MM-dd"));

            }else if(queryCode.equals(CODE_BELTLINEPLANFORMCONFIG)){
                //部门
                dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
                //生产线
                dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
                //操作工
                dialogList.add(new DialogBean("opUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
                //客户
                dialogList.add(new DialogBean("customerIds", "客户", 3, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
                //品名
                dialogList.add(new DialogBean("productIds", "品名", 3, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            }

        }
    }


    /**
     * The table is configured once and holds a reference to mTableDatas; later loads change that
     * list and push it back through setTableDatas().
     */
    private void initTable() {
        mLockTableView = new LockTableView(this, contentView, mTableDatas);
        mLockTableView
                .setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0) //表头背景色
                .setTableHeadTextColor(R.color.colorPrimary) //表头字体颜色
                .setmTableHeadTextSize(15) //表头字体大小
                .setCellPadding(8) //单元格的单位dp像素
                .setNullableString(new TableBean(null, null)) //空值替换字符串
                .setShowVerticalLine(true) //是否显示垂直线
                .setColumnTitleViewBold(true)//标题项加粗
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
                    public void onRefresh(XRecyclerView view, ArrayList<ArrayList<TableBean>> datas) {
                        //刷新监听
                        clearSearchData();
                        // A pull-to-refresh discards the filters but keeps the loaded titles, so
                        // it reloads page 1 of data without a new title request.
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<TableBean>> datas) {
                        //加载更多监听
                        customer((page + 1), 2);
                    }
                }) //设置刷新监听事件
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        //item点击事件
                        Log.e("点击事件", postion + "");
                    }
                })//设置item点击事件
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View view, int postion) {
                        //item长按点击事件
                        Log.e("长按事件", postion + "");
                    }
                })
                .setOnItemSeletor(R.color.dashline_color) //设置点击某项的颜色
                .show(new PlanHeadCreater(),
                        new PlanMyLockColumnHolder(this),
                        new PlanMyUnlockColumnHolder(this, mLockTableView),
                        new PlanMeasureWidthHeightHelper(this, mLockTableView)); //显示表格
        // Only available after show() has built the table; the refresh and load-more switches are
        // set on it here.
        xRecyclerView = mLockTableView.getTableScrollView();
        //实例化xRecyclerView刷新框架
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        //加载动画样式
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    private void getTitles() {
        // The user id comes from SharedPreferences and defaults to an empty string when none is
        // stored.
        String userid = (String) SPUtils.get(this, "userid", "");

        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", userid)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Field definitions are read from info.fieldVoList, with null entries left
                    // out.
                    List<SupportDynamicFieldUserForm> tabs = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));

                    topTabs.clear();
                    for (SupportDynamicFieldUserForm item : tabs) {
                        // Only fields whose displayVal is 0 become columns.
                        if (item.getDisplayVal() == 0) {
                            topTabs.add(item);
                        }
                    }
                    sortTitle(topTabs);
                    initTitle();
                    // The header row is shown right away, before any data arrives.
                    mLockTableView.setTableDatas(mTableDatas);
                    // With no displayed fields, no data is requested and the empty view below
                    // takes over.
                    if (topTabs.size() > 0) {
                        customer(1, 1);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // Here emptiness is judged by the title count, not by the rows.
                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnResponseEmptyView(PlanTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnErrorEmptyView(PlanTableActivity.this, isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }
        });
    }

    /*标题加入*/
    private void initTitle() {
        // The table is hidden, not removed, while there are no fields, so its layout is kept for
        // the next load.
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        // With no fields and rows already held, no second header is added. With no fields and an
        // empty table, a header holding only 序号 is still added.
        if ((topTabs.size() == 0) && (mTableDatas.size() > 0)) {
            return;
        }
        ArrayList<TableBean> titles = new ArrayList<>();
        titles.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            TableBean tableBean = new TableBean(topTabs.get(i).getName(), true);
            titles.add(tableBean);
        }

        mTableDatas.add(titles);
    }

    /**
     * Sorts the list in place by ascending orderVal, using that value's own compareTo.
     */
    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    /**
     * Page 1 with type 1, so the rows are rebuilt from a fresh header.
     */
    private void refresh() {
        customer(1, 1);
    }

    /**
     * p is the page to request. type 1 rebuilds the rows and type 2 appends them, and type also
     * decides which indicator onAfter() stops.
     */
    private void customer(Integer p, Integer type) {
        if (topTabs.size() == 0) {
            getTitles();
            return;
        }

        final GetRequest getRequest;

        // Both endpoints take the same paging, month and company parameters. Every DialogBean in
        // dialogList then adds its submit name and result as an extra parameter.
        if (queryCode.equals(CODE_PLANFORMCONFIG)) {
            //车间计划表
            getRequest = OkHttpUtils
                    .get(NewBaseUrl.devicehouse_planform_queryPlanForm)
                    .params("token", token)
                    .params("limit", NewBaseUrl.num)
                    .params("page", p.toString())
                    .params("month", yearMonth)
                    .params("companyId", companyId);
        } else {
            //产线计划表
            getRequest = OkHttpUtils
                    .get(NewBaseUrl.devicehouse_planform_queryBeltlinePlan)
                    .params("token", token)
                    .params("limit", NewBaseUrl.num)
                    .params("page", p.toString())
                    .params("month", yearMonth)
                    .params("companyId", companyId);
        }

        //拼接搜索条件
        for (DialogBean item : dialogList) {
            //拼接搜索参数
            getRequest.params(item.getSubmitName(), item.getResult());
        }
        Log.i("test", "搜索参数: " + getRequest.getParams().toString());

        getRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "车间计划表: " + s);

                // When only the header is held, the table is scrolled back to its left edge before
                // new rows arrive.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }

                // Only a refresh (type 1) rebuilds the table from the title row. Type 2 appends to
                // the rows already held.
                if (type == 1) {//若是刷新，则先把数据清除，防止数据叠加问题;
                    // The rows are cleared before the response code is checked, so a refresh
                    // answered with a nonzero code leaves only the header row.
                    mTableDatas.clear();
                    initTitle();
                }

                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    // Data rows are read from page.list, with null entries left out.
                    JSONObject data = jsonObject.getJSONObject("page");
                    ArrayList<JSONObject> myDatas = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data.getString("list"), JSONObject.class));
                    parseData(myDatas);

                    mLockTableView.setTableDatas(mTableDatas);
                    // The page is recorded only on success; onLoadMore() reads it to ask for the
                    // next page.
                    page = p;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

                // Only a header row counts as empty.
                boolean isEmpty = (mTableDatas == null || mTableDatas.size() <= 1);
                ViewUtil.setOnResponseEmptyView(PlanTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = (mTableDatas == null || mTableDatas.size() <= 1);
                ViewUtil.setOnErrorEmptyView(PlanTableActivity.this, isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // Ends the pull-refresh indicator for type 1 and the load-more indicator
                // otherwise. It returns early if the scroll view was never set.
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

    /*配置数据*/
    private void parseData(List<JSONObject> myDatas) {
        for (int j = 0; j < myDatas.size(); j++) {
            String jsonItem = myDatas.get(j).toJSONString();
            ArrayList<TableBean> row = new ArrayList<>();
            //随行序号
            row.add(new TableBean(String.valueOf(mTableDatas.size())));

            String jsonKey, jsonKey2;
            for (SupportDynamicFieldUserForm tab : topTabs) {
                // The pattern matches a literal "[0]" followed by any one character. A path such
                // as list[0].name splits into list and name, while a path with no "[0]" stays a
                // single key.
                String[] a = tab.getFd().split("\\[0].");
                if (a.length == 1) {
                    jsonKey = a[0];
                    //百分比类型
                    if (tab.getName().contains("百分比")) {
                        // A single-key field reads that key straight from the row's JSON. Field
                        // names containing 百分比 use the cell constructor with type 2.
                        row.add(new TableBean(tab.getName(), 2, JsonUtils.getDataFromCharactor(jsonItem, jsonKey)));
                    } else {
                        row.add(new TableBean(tab.getName(), JsonUtils.getDataFromCharactor(jsonItem, jsonKey)));
                    }
                } else if (a.length == 2) {
                    jsonKey = a[0];
                    // For a two-part path, the first key holds an array, and the second key is
                    // read from each element to make one entry of a multi-value cell.
                    JSONArray array = JSONArray.parseArray(JsonUtils.getDataFromJson(jsonItem, jsonKey));
                    jsonKey2 = a[1];
                    List<TableViewCellTypeBean> list = new ArrayList<>();
                    // A missing array still adds a cell, with an empty list, so the columns stay
                    // aligned with the header.
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            String itemJson = array.get(i).toString();
                            //百分比类型
                            if (tab.getName().contains("百分比")) {
                                list.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(itemJson, jsonKey2), 2));
                            } else {
                                list.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(itemJson, jsonKey2), 1));
                            }
                        }
                    }
                    // Each entry is typed 2 for percentage fields and 1 otherwise; the cell itself
                    // is built with 1 and the whole list.
                    row.add(new TableBean(tab.getName(), 1, list));
                }
            }
            mTableDatas.add(row);
        }
    }

    @OnClick({R.id.btn_empty_add})
    public void onViewClicked(View view) {
        // Reload drops the filters and goes back to page 1. If no titles were loaded, customer()
        // fetches them first.
        if (view.getId() == R.id.btn_empty_add) {
            //重新加载
            clearSearchData();
            refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = new Bundle();
        // Menu actions are handled by the toolbar's click listener below.
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem help = menu.findItem(R.id.menu_help);
        MenuItem month = menu.findItem(R.id.menu_month);
        MenuItem choose = menu.findItem(R.id.menu_choose);//搜索
        MenuItem sort = menu.findItem(R.id.menu_sort);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_choose:
                        // initSearchDialog() must run first because clearSearchData() may have set
                        // the manager to null.
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_month:
                        // Picking a month updates yearMonth and the title, then reloads page 1
                        // with the current filters kept.
                        PickerUtils.selectDateTime(PlanTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String s) {
                                yearMonth = s;
                                initToolbarTitle();
                                refresh();
                            }
                        });
                        break;
                    case R.id.menu_sort:
                        Bundle bundle = new Bundle();
                        // The field-order screen receives queryCode as fieldCode, so it works on
                        // the configuration currently shown.
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(PlanTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });


        return true;
    }

    /**
     * The month value split on its hyphen gives the year and then the month, which fill the 年 and
     * 月 slots of the title.
     */
    private void initToolbarTitle() {
        //设置统计月份
        String[] a = yearMonth.split("-");
        initToolBar(a[0] + "年" + a[1] + "月生产汇总表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate(), so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
