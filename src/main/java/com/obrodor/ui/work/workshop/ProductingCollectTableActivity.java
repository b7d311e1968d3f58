/*
 * Shows a month's work-in-progress summary as a table with a locked header row and first column,
 * loaded page by page from the server in one of two modes chosen from the bottom navigation.
 * Column definitions are fetched first from a dynamic-table endpoint keyed by queryCode. Once
 * topTabs holds columns, customer requests data rows and parseData turns each JSON record into one
 * row in column order. mTableDatas is shared by every step: row 0 is the header, a refresh
 * rebuilds it, and load-more appends to it.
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

public class ProductingCollectTableActivity extends ToolBarActivity {
    private XRecyclerView xRecyclerView;
    private LockTableView mLockTableView;
    /**
     * Rows handed to the table view. Index 0 is the header built by initTitle and every later
     * entry is one record, so a size of 1 means there are no data rows.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    /**
     * Visible column definitions for the current queryCode, sorted by orderVal. While this list is
     * empty, any data request fetches the columns instead.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    /**
     * Sent as the "month" parameter, in the "yyyy-MM" form that the month picker uses and that
     * initToolbarTitle splits on the hyphen.
     */
    private String yearMonth;

    private SearchDialogManager searchDialogManager;

    private CustomOperationPopWindowManager choosePopWindowManager;

    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Selects both the column-configuration code sent by getTitles and which of the two data
     * endpoints customer calls.
     */
    private String queryCode="productlibFormByProduct";

    private static final String CODE_PRODUCTLIBFORMBYPRODUCT="productlibFormByProduct";
    private static final String CODE_PRODUCTLIBFORMBYORDER="productlibFormByOrder";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_producting_collect_table);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onGetMessage stops receiving events
        // once the screen is destroyed.
        EventBus.getDefault().register(this);
        initToolBar("在制汇总");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean){
        // A "titleorder" event drops the cached columns, rows and filters. refresh then goes back
        // through getTitles and rebuilds the table with whatever column set is returned at that
        // point.
        if ("titleorder".equals(eventBean.getKey())){
            clearSearch();
            refresh();
        }
    }

    private void initView(){
        btnEmptyAdd.setText("重新加载");
        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();
        initTable();
        // Columns are still empty here, so this call fetches titles, and getTitles then loads page
        // 1 as a refresh.
        customer(1, 2);
        //设置底部菜单
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu_1:
                        // Switching mode also clears the columns, because each query code has its
                        // own column configuration, so the next load starts with getTitles.
                        queryCode=CODE_PRODUCTLIBFORMBYPRODUCT;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_2:
                        queryCode=CODE_PRODUCTLIBFORMBYORDER;
                        clearSearch();
                        refresh();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Resets columns, rows and filters together, whereas clearSearchData alone keeps the current
     * columns.
     */
    private void clearSearch(){
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    private void clearSearchData(){
        // Nulling the manager makes initSearchDialog build a new dialog with fresh filter entries
        // on next use. The emptied dialogList means customer sends no filter parameters until
        // then.
        searchDialogManager=null;
        dialogList.clear();
    }

    private void initSearchDialog(){
        // Built once per set of filters. The four filter entries are appended only on creation, so
        // reopening the dialog keeps the earlier choices.
        if (searchDialogManager==null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> stringMap) {
                    // customer reads the chosen values from dialogList, so a plain refresh is
                    // enough to apply them.
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, BaseNetUtil.base(this, NetworkEnum.ORDER, mCompanyId)));
        }
    }

    private void initTable(){
        // The table reads from mTableDatas, and each later load pushes the changed list with
        // setTableDatas.
        mLockTableView = new LockTableView(this, contentView, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0) //表格第一行背景色
                .setTableHeadTextColor(R.color.colorPrimary) //表格第一行字体颜色
                .setmTableHeadTextSize(15) //表格第一行字体大小
                .setCellPadding(8) //设置表格内容padding
                .setNullableString(new TableBean(null,null)) //空值替换
                .setShowVerticalLine(true) //是否显示垂直线
                .setColumnTitleViewBold(true)//设置列头为粗体字
                .setTableViewListener(new LockTableView.OnTableViewListener() {

                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }) //设置横向、纵向滚动监听
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        Log.e("滚动边界","滚动到最左边");
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        Log.e("滚动边界","滚动到最右边");
                    }
                }) //设置横向滚动边界监听
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        //可在此方法中实现刷新时的动态数据检索
                        clearSearchData();
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        //可在此方法中实现加载更多时的动态数据检索
                        customer(page+1, 2);
                    }
                }) //设置加载刷新监听
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        Log.e("点击事件",""+position);
                    }
                }) //设置点击监听
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                        Log.e("长按事件",""+position);
                    }
                }) //设置长按监听
                .setOnItemSeletor(R.color.dashline_color)//设置水波纹背景
                .show(new PlanHeadCreater(),new PlanMyLockColumnHolder(this),new PlanMyUnlockColumnHolder(this,mLockTableView),new PlanMeasureWidthHeightHelper(this,mLockTableView));
        // The table's own list view carries the pull-to-refresh and load-more gestures, and
        // onAfter in customer ends their indicators.
        xRecyclerView = mLockTableView.getTableScrollView();
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    /**
     * Fetches the column configuration for queryCode, reading the user id from preferences with an
     * empty string as the default.
     */
    private void getTitles(){
        String userId = (String) SPUtils.get(this, "userid","");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + request.getParams().toString());
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Fields with displayVal 0 become columns, sorted by orderVal, and a header row is
                // added. When at least one column exists, page 1 is loaded as a refresh. Otherwise
                // the pull indicator is stopped here, since no data request follows.
                if (code == 0) {
                    List<SupportDynamicFieldUserForm> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));
                    topTabs.clear();
                    for (SupportDynamicFieldUserForm order : list){
                        if (order.getDisplayVal()==0){
                            topTabs.add(order);
                        }
                    }
                    sortTitle(topTabs);
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    if (topTabs.size() > 0) {
                        customer(1, 1);
                    } else {
                        xRecyclerView.refreshComplete();
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // At this stage the empty view depends on the column count, because no rows have
                // been loaded yet.
                boolean empty = topTabs.size() == 0;
                ViewUtil.setOnResponseEmptyView(ProductingCollectTableActivity.this, empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean empty = topTabs.size() == 0;
                ViewUtil.setOnErrorEmptyView(ProductingCollectTableActivity.this, empty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // With no columns the table is hidden but keeps its layout space (INVISIBLE rather than
        // GONE).
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // Skips the header when there are no columns but rows already exist. Otherwise it appends
        // a "序号" sequence cell followed by one cell per column name in topTabs order, which is the
        // same order parseData uses to fill each row.
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> mTitles = new ArrayList<>();
        mTitles.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            mTitles.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(mTitles);
    }

    private void sortTitle(List<SupportDynamicFieldUserForm> list){
        Collections.sort(list, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm item1, SupportDynamicFieldUserForm item2) {
                // compareTo is called on the first item's orderVal, so that value must be non-null
                // for every compared item.
                return item1.getOrderVal().compareTo(item2.getOrderVal());
            }
        });

    }

    /**
     * Requests page 1 with type 1, so the table is cleared and refilled rather than appended to.
     */
    private void refresh(){
        customer(1, 1);
    }

    /**
     * page is the page number to request. Type 1 replaces the table and anything else appends, and
     * the type also decides which indicator onAfter stops. Without columns the request is replaced
     * by getTitles, which ignores both arguments.
     */
    private void customer(Integer page, Integer type) {
        if (topTabs.size() == 0) {
            getTitles();
            return;
        }
        GetRequest request;
        if(queryCode.equals(CODE_PRODUCTLIBFORMBYPRODUCT)) {
            request = OkHttpUtils
                    .get(NewBaseUrl.devicehouse_productinglibform_queryProductingLibFormByProduct)
                    .params("token", token)
                    .params("limit", NewBaseUrl.num)
                    .params("page", page.toString())
                    .params("month", yearMonth)
                    .params("companyId", companyId);
        }else {
            request = OkHttpUtils
                    .get(NewBaseUrl.devicehouse_productinglibform_queryProductingLibFormByOrder)
                    .params("token", token)
                    .params("limit", NewBaseUrl.num)
                    .params("page", page.toString())
                    .params("month", yearMonth)
                    .params("companyId", companyId);
        }
        // Each search-dialog filter becomes a query parameter named by its submit name.
        for (DialogBean dialogBean : dialogList){
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        Log.i("test", "搜索参数: " + request.getParams().toString());
        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "在制汇总: " + s);
                // When only the header is present, the table is scrolled back to its first column
                // before the response is applied.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // The clear happens before the response code is checked, so a failed refresh
                // leaves just the header row.
                if (type == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject pageItem = jsonObject.getJSONObject("page");
                    List<JSONObject> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageItem.getString("list"), JSONObject.class));
                    parseData(list);
                    mLockTableView.setTableDatas(mTableDatas);
                    // The page counter advances only on success, so after a failed load-more the
                    // next attempt requests the same page again.
                    ProductingCollectTableActivity.this.page = page;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // Size 1 or 0 counts as empty because row 0 is always the header.
                boolean empty = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnResponseEmptyView(ProductingCollectTableActivity.this, empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean empty = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnErrorEmptyView(ProductingCollectTableActivity.this, empty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // Guards against this callback running before initTable has assigned the list
                // view.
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
     * Builds one row per record: a sequence cell, then one cell per column in topTabs order. The
     * sequence value is the table size before the row is added. With the header and 20 rows
     * present, the next row is numbered 21, so numbering continues across load-more pages.
     */
    private void parseData(List<JSONObject> list) {
        for (int j = 0; j < list.size(); j++) {
            String  s = list.get(j).toJSONString();
            // j indexes the current response only, so the odd-row flag restarts at 0 on each page.
            boolean isOddNumber = j % 2 == 1;
            ArrayList<TableBean> mBodys = new ArrayList<>();
            mBodys.add(new TableBean(String.valueOf(mTableDatas.size())));
            for (SupportDynamicFieldUserForm field : topTabs) {
                // A path like "items[0].qty" splits into the array path "items" and the
                // per-element key "qty". A path without the marker stays one piece and is read
                // directly from the record. The dot is a regex wildcard, so any single character
                // after "[0]" acts as the separator.
                String[] split = field.getFd().split("\\[0].");
                if (split.length == 1){
                    // Column names containing "百分比" get cell type 2 instead of the odd-row flag.
                    if (field.getName().contains("百分比")){
                        mBodys.add(new TableBean(field.getName(), 2, JsonUtils.getDataFromCharactor(s, split[0])));
                    }else {
                        mBodys.add(new TableBean(field.getName(), isOddNumber, JsonUtils.getDataFromCharactor(s, split[0])));
                    }
                }else if (split.length == 2){
                    // An array column yields one child cell per array element, each read with the
                    // key after the marker. A missing array still adds the cell, with no children,
                    // so the row keeps one cell per column.
                    JSONArray jsonArray = JSONArray.parseArray(JsonUtils.getDataFromJson(s, split[0]));
                    String fd = split[1];
                    List<TableViewCellTypeBean> children = new ArrayList<>();
                    if (jsonArray!=null) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            Object obj = jsonArray.get(i);
                            String t = obj.toString();
                            if (field.getName().contains("百分比")) {
                                children.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(t, fd), 2));
                            }else {
                                children.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(t, fd), 1, isOddNumber));
                            }
                        }
                    }
                    mBodys.add(new TableBean(field.getName(), 1, children));
                }
            }
            mTableDatas.add(mBodys);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem help = menu.findItem(R.id.menu_help);
        MenuItem month = menu.findItem(R.id.menu_month);
        MenuItem choose = menu.findItem(R.id.menu_choose);
        MenuItem sort = menu.findItem(R.id.menu_sort);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_month:
                        // A newly picked month updates the title and reloads page 1 with the
                        // current columns and filters.
                        PickerUtils.selectDateTime(ProductingCollectTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String dateString) {
                                yearMonth = dateString;
                                initToolbarTitle();
                                refresh();
                            }
                        });
                        break;
                    case R.id.menu_choose:
                        initSearchDialog();
                        // The dialog is created on first use after each filter reset.
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_sort:
                        Bundle bundle1 = new Bundle();
                        // The column-ordering screen receives the same configuration code that
                        // getTitles reads.
                        bundle1.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(ProductingCollectTableActivity.this, DataFieldOrderActivity.class, bundle1);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    @OnClick({R.id.btn_empty_add})
    public void onViewClicked(View view) {
        // The empty-view button acts as a retry: it drops the filters and reloads, going through
        // getTitles when no columns are cached.
        switch (view.getId()) {
            case R.id.btn_empty_add:
                clearSearchData();
                refresh();
                break;
        }
    }
    /**
     * 初始化toolbar标题
     */
    private void initToolbarTitle() {
        // Expects a "yyyy-MM" value, whose year and month parts are joined with 年 and 月 in front
        // of the screen title. A value with no hyphen would fail when dateArr[1] is read.
        String[] dateArr = yearMonth.split("-");
        initToolBar(dateArr[0] + "年" + dateArr[1] + "月" + "在制汇总");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
