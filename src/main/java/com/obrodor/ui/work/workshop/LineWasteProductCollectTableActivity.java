/*
 * Shows a month's online waste summary in a table with a locked header row and first column, in
 * three views picked from the bottom navigation: by product, by user and by date. Column
 * definitions are loaded first from a dynamic-table config keyed by queryCode. Only visible ones
 * are kept, sorted by orderVal. Only when titles exist does customer() request data rows for
 * yearMonth plus any search-dialog filters. mTableDatas is shared by every step: row 0 is the
 * header built by initTitle, parseData appends data rows after it, and LockTableView renders the
 * list. Tab switches, month changes, searches, reloads and "titleorder" events clear what they
 * must and then call refresh().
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
 * Screen state lives in topTabs (columns), mTableDatas (rows), queryCode (view), yearMonth (month)
 * and the search dialog's entries; nearly every handler resets some of these before calling
 * refresh().
 */
public class LineWasteProductCollectTableActivity extends ToolBarActivity {

    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Row 0 is the header once titles are known; a size of 1 or less therefore means no data rows,
     * which drives the empty view and the scroll-left check.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    /**
     * An empty list makes the next customer() call fetch titles instead of data, so clearing it
     * forces the column config to be reloaded.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();//顶部标签
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    private LockTableView mLockTableView;
    private XRecyclerView xRecyclerView;
    /**
     * Held in yyyy-MM form: sent as the month parameter and split on "-" to build the toolbar
     * title.
     */
    private String yearMonth;
    /**
     * Each code serves twice: as the config code when fetching titles, and in customer() to choose
     * the data endpoint for the matching tab.
     */
    private static final String ONLINEWASTEPRODUCTCONFIG = "onlinewasteProductConfig";
    private static final String ONLINEWASTEUSERCONFIG = "onlinewasteUserConfig";
    private static final String ONLINEWASTEDATECONFIG = "onlinewasteDateConfig";
    /**
     * 查询代码
     */
    private String queryCode = ONLINEWASTEPRODUCTCONFIG;
    /**
     * Created lazily in initSearchDialog and set to null by clearSearchData, so the dialog is
     * rebuilt after any reset.
     */
    private SearchDialogManager searchDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_waste_product_collect_table);
        ButterKnife.bind(this);
        // Registration must come before any event can arrive; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        initToolBar("线上废品汇总");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean e) {
        // Clearing topTabs makes refresh() go through getTitles, so the changed column order or
        // visibility is fetched before data is reloaded.
        if ("titleorder".equals(e.getKey())) {
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        btnEmptyAdd.setText("重新加载");
        // The current month is set before initToolbarTitle, which splits it and needs it non-null.
        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();
        initTable();
        // topTabs is still empty here, so this only triggers getTitles; getTitles then requests
        // page 1 itself.
        customer(1, 2);
        //点击事件
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each tab sets its config code and then clears titles and filters, because column
                // sets differ between views and filters from one view must not leak into another.
                switch (item.getItemId()) {
                    case R.id.menu_1:
                        queryCode = ONLINEWASTEPRODUCTCONFIG;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_2:
                        queryCode = ONLINEWASTEUSERCONFIG;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_3:
                        queryCode = ONLINEWASTEDATECONFIG;
                        clearSearch();
                        refresh();
                        break;
                    default:
                }
                return true;
            }
        });
    }

    /**
     * Full reset: columns, rows and filters; the next customer() call starts again from fetching
     * titles.
     */
    private void clearSearch() {
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    /**
     * Only filters are dropped; titles stay, so a following refresh() goes straight to the data
     * request without search parameters.
     */
    private void clearSearchData() {
        searchDialogManager = null;
        dialogList.clear();
    }

    private void initSearchDialog() {
        // Built once per filter reset; dialogList is filled only on that first build, so entries
        // are not added twice.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> data) {
                    String startDate = data.get("startDateStr");
                    String endDate = data.get("endDateStr");
                    // Checked only when both dates are set; if compareTwoTime reports the order as
                    // invalid, the dialog stays open and no request is made.
                    if (startDate != null && endDate != null && !TimeUtil.compareTwoTime(startDate, endDate)) {
                        ToastUtil.makeText(LineWasteProductCollectTableActivity.this, "开始日期不能大于结束日期");
                        return;
                    }
                    // Dismiss and reload page 1; customer() reads the chosen values from
                    // dialogList.
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });
            // Each entry's first argument is the request parameter name that customer() later
            // sends with the entry's result.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("opUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
            dialogList.add(new DialogBean("startDateStr", "开始日期", 2, "yyyy-MM-dd"));
            dialogList.add(new DialogBean("endDateStr", "结束日期", 2, "yyyy-MM-dd"));
        }
    }

    private void initTable() {
        // The view is given the same list object that the rest of the class mutates, and
        // setTableDatas is called after each change to show it.
        mLockTableView = new LockTableView(this, contentView, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0)//表头背景色
                .setTableHeadTextColor(R.color.colorPrimary) //表头字段颜色
                .setmTableHeadTextSize(15)//表头字段大小
                .setCellPadding(8)//内容格子字体上下左右边距
                .setNullableString(new TableBean(null, null))//空值替换值
                .setShowVerticalLine(true) //是否显示垂直线（默认显示）
                .setColumnTitleViewBold(true)//表头字段是否加深
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                //设置控制器滚动监听
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {//滚动到最左侧
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {//滚动到最右侧
                    }
                })
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        // Pull-to-refresh drops the search filters before reloading, so a pulled
                        // table is always unfiltered.
                        clearSearchData();
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        // Type 2 appends the next page's rows without clearing; page holds the
                        // last page that loaded successfully.
                        customer(page + 1, 2);
                    }
                })
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        Log.e("点击事件", position + "");
                    }
                })
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                        Log.e("长按事件", position + "");
                    }
                })
                .setOnItemSeletor(R.color.dashline_color)//设置Item默认选中背景
                .show(
                        new PlanHeadCreater(),
                        new PlanMyLockColumnHolder(this),
                        new PlanMyUnlockColumnHolder(this, mLockTableView),
                        new PlanMeasureWidthHeightHelper(this, mLockTableView)
                );
        // The table's own list view is kept so request callbacks can stop its refresh or load-more
        // indicator.
        xRecyclerView = mLockTableView.getTableScrollView();
        xRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh is on and load-more is off here.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }


    /**
     * 获取标题
     */
    private void getTitles() {
        // The stored user id (default empty) and queryCode choose which saved column configuration
        // the server returns.
        String userId = (String) SPUtils.get(this, "userid", "");
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject titles = JSON.parseObject(s);
                // The code is handed to ViewUtil.lagout before it is checked, so every response,
                // success or not, goes through that call.
                int code = titles.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Column definitions come from info.fieldVoList; JsonExcludeNull parses them,
                    // and the result is copied into a new list.
                    List<SupportDynamicFieldUserForm> list2 = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));
                    topTabs.clear();
                    for (SupportDynamicFieldUserForm bean : list2) {
                        //0:可用
                        if (bean.getDisplayVal() == 0) {
                            topTabs.add(bean);
                        }
                    }
                    sortTitle(topTabs);
                    // The header is rebuilt from the sorted titles before any data arrives, so
                    // data rows always line up with it.
                    mTableDatas.clear();
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    // With no visible columns, no data request is made; otherwise customer() would
                    // see empty titles and call getTitles again.
                    if (topTabs.size() > 0) {
                        // Type 2 keeps the header just built; type 1 would clear mTableDatas and
                        // rebuild it on response.
                        customer(1, 2);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), titles.getString("msg"));
                }
                // Emptiness here depends on titles, not rows, since no rows exist yet at this
                // point.
                boolean empty = topTabs.size() == 0;
                ViewUtil.setOnResponseEmptyView(LineWasteProductCollectTableActivity.this, empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean empty = topTabs.size() == 0;
                ViewUtil.setOnErrorEmptyView(LineWasteProductCollectTableActivity.this, empty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // A refresh that had to load the titles first ends here, whatever the outcome.
                if (xRecyclerView != null) {
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Hides the table area when there are no columns, then appends a header row: an index column
     * "序号" followed by each title's name in topTabs order.
     */
    private void initTitle() {
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // With no columns but existing rows, no header is appended, so no header is added to a
        // table without columns.
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> tableHeadList = new ArrayList<>();
        tableHeadList.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            tableHeadList.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(tableHeadList);
    }

    /**
     * order排序
     *
     * @param list
     */
    private void sortTitle(List<SupportDynamicFieldUserForm> list) {
        // Ascending by orderVal, so columns appear in the saved order; Collections.sort keeps ties
        // in server order.
        Collections.sort(list, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void refresh() {
        // Page 1 with type 1: on response the rows are cleared and the header rebuilt before new
        // rows are added.
        customer(1, 1);
    }

    /**
     * 请求数据（刷新数据，加载更多）
     *
     * @param pageNum 页数
     * @param type    刷新还是加载更多，1刷新，2加载更多
     */
    private void customer(Integer pageNum, Integer type) {
        // No titles yet: fetch them and stop; getTitles calls back into customer(1, 2) once
        // columns exist.
        if (topTabs.size() == 0) {
            getTitles();
            return;
        }
        String url;
        // The date endpoint is also the fallback for any code other than the product and user
        // codes.
        if (queryCode.equals(ONLINEWASTEPRODUCTCONFIG)) {
            url = NewBaseUrl.devicehouse_planscrapform_queryFormByProduct;
        } else if (queryCode.equals(ONLINEWASTEUSERCONFIG)) {
            url = NewBaseUrl.devicehouse_planscrapform_queryFormByUser;
        } else {
            url = NewBaseUrl.devicehouse_planscrapform_queryFormByDate;
        }
        GetRequest getRequest = OkHttpUtils.get(url)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", pageNum.toString())
                .params("month", yearMonth)
                .params("companyId", companyId);
        // Every dialog entry adds a parameter, so the request carries filters only while
        // dialogList is filled.
        for (DialogBean dialog : dialogList) {
            getRequest.params(dialog.getSubmitName(), dialog.getResult());
        }
        Log.i("test", "搜索参数: " + getRequest.getParams().toString());
        getRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "线上废品汇总: " + s);
                // When only the header is shown, the table is scrolled back to the left, so the
                // new data is shown from its first column.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // Old rows are cleared only when a refresh response arrives, not when the request
                // is sent, so they stay visible while loading.
                if (type == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = object.getJSONObject("page");
                    // Rows come from page.list; each element stays a raw JSONObject so parseData
                    // can read fields by configured paths.
                    List<JSONObject> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), JSONObject.class));
                    parseData(list);
                    mLockTableView.setTableDatas(mTableDatas);
                    // page is updated only on success, so load-more continues after the last page
                    // that loaded.
                    LineWasteProductCollectTableActivity.this.page = pageNum;
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
                // At most one row means only the header, so the empty view counts that as no data.
                boolean empty = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnResponseEmptyView(LineWasteProductCollectTableActivity.this, empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean empty = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnErrorEmptyView(LineWasteProductCollectTableActivity.this, empty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                if (xRecyclerView == null) {
                    return;
                }
                // Stops the indicator that matches the request type: refresh for type 1, load-more
                // for type 2.
                if (type == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds one row per element, with one cell per column in topTabs order. On the product and
     * date views, odd list positions are count rows: gray, with a blank index. Even positions are
     * numbered (mTableDatas.size()+1)/2: with only the header, i=0 gives (1+1)/2=1, i=1 is blank,
     * and i=2 gives (3+1)/2=2. The user view numbers every row with mTableDatas.size(), giving 1,
     * 2, 3.
     */
    private void parseData(List<JSONObject> list) {
        boolean isUserPage = bottomNavigationView.getSelectedItemId() == R.id.menu_2;
        for (int i = 0; i < list.size(); i++) {
            String listData = list.get(i).toJSONString();
            boolean isCountRow = i % 2 == 1;
            boolean isGray = isCountRow && !isUserPage;
            ArrayList<TableBean> dateList = new ArrayList<>();
            if (isUserPage) {
                String index = String.valueOf(mTableDatas.size());
                dateList.add(new TableBean(index));
            } else {
                if (isCountRow) {
                    dateList.add(new TableBean(""));
                } else {
                    String index = String.valueOf((mTableDatas.size() + 1) / 2);
                    dateList.add(new TableBean(index));
                }
            }
            for (SupportDynamicFieldUserForm title : topTabs) {
                // Cells of the column named "总计" get the same flag as gray count-row cells.
                boolean isVolume = "总计".equals(title.getName());
                // The regex splits on "[0]" plus any one character, so a path such as
                // "items[0].qty" gives ["items", "qty"], while a path without "[0]" stays whole.
                String[] jsonStrings = title.getFd().split("\\[0].");
                if (jsonStrings.length == 1) {
                    String oneJsonString = jsonStrings[0];
                    // Columns whose name contains "百分比" use cell type 2 and skip the gray flag;
                    // the rest pass isOther.
                    if (title.getName().contains("百分比")) {
                        String name = title.getName();
                        String passrate = JsonUtils.getDataFromCharactor(listData, oneJsonString);
                        dateList.add(new TableBean(name, 2, passrate));
                    } else {
                        String name = title.getName();
                        boolean isOther = isGray || isVolume;
                        String one = JsonUtils.getDataFromCharactor(listData, oneJsonString);
                        dateList.add(new TableBean(name, isOther, one));
                    }
                } else if (jsonStrings.length == 2) {
                    String twoJsonString = jsonStrings[1];
                    // The first path part names an array in the row; each element's value at the
                    // second part becomes a sub-cell, and a missing array yields a cell with no
                    // sub-cells.
                    JSONArray arr = JSON.parseArray(JsonUtils.getDataFromJson(listData, jsonStrings[0]));
                    List<TableViewCellTypeBean> titles = new ArrayList<>();
                    if (arr != null) {
                        for (int j = 0; j < arr.size(); j++) {
                            String json = arr.get(j).toString();
                            if (title.getName().contains("百分比")) {
                                String passrate = JsonUtils.getDataFromCharactor(json, twoJsonString);
                                //2百分比
                                titles.add(new TableViewCellTypeBean(passrate, 2));
                            } else {
                                String two = JsonUtils.getDataFromCharactor(json, twoJsonString);
                                boolean isOther = isGray || isVolume;
                                titles.add(new TableViewCellTypeBean(two, 1, isOther));
                            }
                        }
                    }
                    String name = title.getName();
                    // The cell is added even when titles is empty, so a missing array does not
                    // shift the following columns.
                    dateList.add(new TableBean(name, 1, titles));
                }
            }
            mTableDatas.add(dateList);
        }
    }

    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_empty_add:
                clearSearchData();
                refresh();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One Bundle is shared by all clicks from this menu; each sort click puts the current
        // queryCode into it before starting the order screen.
        Bundle bundle = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem menu_help = menu.findItem(R.id.menu_help);
        MenuItem menu_month = menu.findItem(R.id.menu_month);
        MenuItem menu_choose = menu.findItem(R.id.menu_choose);
        MenuItem menu_sort = menu.findItem(R.id.menu_sort);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_choose:
                        // The manager may be null after a reset, so it must be built before it is
                        // shown.
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_month:
                        // The picker uses yyyy-MM, the same form initToolbarTitle splits and the
                        // data request sends.
                        PickerUtils.selectDateTime(LineWasteProductCollectTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String time) {
                                // The new month is stored before the title is redrawn and
                                // refresh() sends it as the month parameter.
                                yearMonth = time;
                                initToolbarTitle();
                                refresh();
                            }
                        });
                        break;
                    case R.id.menu_sort:
                        // The current view's config code is passed so the order screen edits the
                        // columns of the tab on show.
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(LineWasteProductCollectTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initToolbarTitle() {
        // A yyyy-MM value splits into year and month parts, and the title reads year 年 month
        // 月线上废品汇总.
        String[] split = yearMonth.split("-");
        initToolBar(split[0] + "年" + split[1] + "月线上废品汇总");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so a finished activity no longer receives
        // titleorder events.
        EventBus.getDefault().unregister(this);
    }
}
