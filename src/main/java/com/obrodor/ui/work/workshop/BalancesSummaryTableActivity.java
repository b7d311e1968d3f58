/*
 * Shows a monthly balance summary as a scrollable table with a locked first row and column, built
 * from a server-defined column list and paged rows. The bottom navigation picks a report mode (by
 * order or by user), and that mode chooses both the column configuration code and the data
 * endpoint. customer() is the single entry point for loading. When no columns are known, it calls
 * getTitles() first, which rebuilds the header row and then calls customer() again. Rows are
 * appended to mTableDatas, where row 0 is always the header, and the search filters in dialogList
 * are added as query parameters to every data request.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 结存汇总表
 */
public class BalancesSummaryTableActivity extends ToolBarActivity {
    /**
     * Configuration code for the by-order report, sent as "code" when fetching columns; when it is
     * the current queryCode, customer() uses the by-order endpoint.
     */
    private static final String BALANCEREPORTBYORDERCONFIG = "balanceReportByOrderConfig";
    /**
     * Configuration code for the by-user report; selecting it switches both the column set and the
     * data endpoint.
     */
    private static final String BALANCEREPORTBYUSERCONFIG = "balanceReportByUserConfig";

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
     * Table model shared with mLockTableView: index 0 holds the header row, each later entry is
     * one data row whose cells follow the order of topTabs.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    private LockTableView mLockTableView;
    private XRecyclerView xRecyclerView;
    /**
     * Selected month in "yyyy-MM" form, sent as "month" and shown in the toolbar title.
     */
    private String yearMonth;
    /**
     * Visible columns from the server, sorted by orderVal; an empty list means the next customer()
     * call fetches titles instead of data.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    /**
     * Built lazily by initSearchDialog(); set back to null so the next filter dialog starts with
     * fresh, empty filters.
     */
    private SearchDialogManager searchDialogManager;
    /**
     * Current report mode; it starts as by-order to match the first bottom navigation item.
     */
    private String queryCode = BALANCEREPORTBYORDERCONFIG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balances_summary_table);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onGetMessage receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        initToolBar("结存汇总表");
        initView();
    }

    /**
     * On a "titleorder" event, the column list is cleared, so refresh() goes through getTitles()
     * and rebuilds the header from the server's current configuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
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
        // The first call finds topTabs empty, so it only triggers getTitles(), which then loads
        // page 1.
        customer(1,2);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tab sets queryCode and clears columns and filters, so the next load fetches
                // the columns for that mode before any rows.
                switch (item.getItemId()) {
                    case R.id.menu_1:
                        queryCode = BALANCEREPORTBYORDERCONFIG;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_2:
                        queryCode = BALANCEREPORTBYUSERCONFIG;
                        clearSearch();
                        refresh();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Drops columns, table rows and filters together; customer() will then re-request titles.
     */
    private void clearSearch() {
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    /**
     * Removing the filter beans means later requests carry no filter parameters, and the next
     * dialog open rebuilds them through initSearchDialog().
     */
    private void clearSearchData() {
        searchDialogManager = null;
        dialogList.clear();
    }

    /**
     * Builds the filter dialog only once until clearSearchData() resets it, so the chosen filter
     * values survive between dialog openings.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            // Each DialogBean's submit name and result are added as request parameters in
            // customer(), so a search only needs to dismiss the dialog and reload page 1.
            searchDialogManager = new SearchDialogManager(this, dialogList,
                    new SearchDialogManager.OnSearchDialogListener() {
                        @Override
                        public void searchResults(Map<String, String> map) {
                            Log.i("test", "searchResults: " + map.toString());
                            searchDialogManager.dismissDialog();
                            refresh();
                        }
                    });
            // The department filter uses a tree picker (last argument 4), while the other three
            // use list data from BaseNetUtil.base.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId,null), 4));
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, BaseNetUtil.base(this, NetworkEnum.ORDER, mCompanyId)));
            dialogList.add(new DialogBean("receiveUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
        }
    }

    private void initTable() {

        // The view is bound to mTableDatas; after any change to that list, setTableDatas is called
        // again to redraw.
        mLockTableView = new LockTableView(this, contentView, mTableDatas);//表格
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32) //行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE) //行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0) //表头背景色
                .setTableHeadTextColor(R.color.colorPrimary) //表头字体颜色
                .setmTableHeadTextSize(15) //表头字体大小
                .setCellPadding(8) //设置表格内填充距离
                .setNullableString(new TableBean(null, null))
                .setShowVerticalLine(true) //是否显示垂直线条
                .setColumnTitleViewBold(true)
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }).setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
            @Override
            public void onLeft(HorizontalScrollView view) {
            }

            @Override
            public void onRight(HorizontalScrollView view) {
            }
        }).setOnLoadingListener(new LockTableView.OnLoadingListener() {
            // Pull-to-refresh also drops the filters, then reloads page 1 with flag 1, which
            // replaces the rows.
            @Override
            public void onRefresh(XRecyclerView mRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                clearSearchData();
                refresh();
            }

            // Loads the next page with flag 2, so rows are appended; page only advances when a
            // response succeeds.
            @Override
            public void onLoadMore(XRecyclerView mRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                customer(page + 1,2);
            }

        }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
            @Override
            public void onItemClick(View item, int position) {
                Log.e("点击事件", position + "");

            }
        }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
            @Override
            public void onItemLongClick(View item, int position) {
                Log.e("长按事件", position + "");
            }
        }).setOnItemSeletor(R.color.dashline_color)
                .show(new PlanHeadCreater(),new PlanMyLockColumnHolder(this), new PlanMyUnlockColumnHolder(this, mLockTableView),new PlanMeasureWidthHeightHelper(this, mLockTableView));
        // The recycler view is kept so onAfter in customer() can stop the refresh or load-more
        // indicator.
        xRecyclerView = mLockTableView.getTableScrollView();
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(17);//指定Item的加载动画
        xRecyclerView.setLoadingMoreProgressStyle(17);//指定Item的加载更多动画

    }

    /**
     * 获取动态标题
     */
    private void getTitles() {
        // The user id stored in SPUtils selects that user's column setup.
        String s = (String) SPUtils.get(this, "userid", "");
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", s)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                LogUtils.i("test", "标题数据: " + s);
                // On success, the column list is rebuilt from info.fieldVoList. Only fields with
                // displayVal 0 become columns, so hidden fields never reach the header or
                // parseData.
                JSONObject jsonbject = JSON.parseObject(s);
                int code = jsonbject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    List<SupportDynamicFieldUserForm> fieldVoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));
                    topTabs.clear();
                    mTableDatas.clear();
                    for (SupportDynamicFieldUserForm bean : fieldVoList) {
                        if (bean.getDisplayVal() == 0) {
                            topTabs.add(bean);
                        }
                    }
                    // The header must be rebuilt after sorting, because parseData fills cells in
                    // topTabs order and each cell must line up under its header.
                    sortTitle(topTabs);
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    // Data is requested only when at least one column exists. Because customer()
                    // calls getTitles() when topTabs is empty, this check stops an endless request
                    // loop.
                    if (topTabs.size() > 0) {
                        // Flag 2 appends, which keeps the header row just added to the freshly
                        // cleared mTableDatas.
                        customer(1,2);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonbject.getString("msg"));
                }
                // The empty view depends on whether any columns exist, not on whether rows were
                // loaded.
                ViewUtil.setOnResponseEmptyView(BalancesSummaryTableActivity.this,
                        topTabs.size() == 0 , emptyView, code,
                        ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ViewUtil.setOnErrorEmptyView(BalancesSummaryTableActivity.this,
                        topTabs.size() == 0 , emptyView, ivEmptyError, tvEmptyError,
                        btnEmptyAdd, true);
            }
        });
    }

    /**
     * Hides the table while there are no columns, then appends a header of "序号" followed by each
     * column name. With no columns and an empty table, the header holds "序号" alone.
     */
    private void initTitle() {
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // With no columns and rows already present, no second header is added.
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> titles = new ArrayList<>();//表头名称
        titles.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            titles.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(titles);
    }

    /**
     * Orders columns by ascending orderVal. Example: orderVal 3, 1, 2 sorts to 1, 2, 3. The sort
     * works on the list passed in, which here is topTabs itself.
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
     * Reloads page 1 with flag 1, so the response replaces all rows under a new header.
     */
    private void refresh() {
        customer(1, 1);
    }

    /**
     * flag 1 means replace: the table is cleared on response and the refresh indicator is stopped.
     * Any other value means append and ends load-more. pageNo becomes the stored page only on
     * success.
     */
    private void customer(Integer pageNo, Integer flag) {
        if (topTabs.size() == 0) {
            getTitles();
            return;
        }

        // The endpoint follows queryCode: by order for the by-order code, by user otherwise.
        GetRequest params = OkHttpUtils.get(queryCode.equals(BALANCEREPORTBYORDERCONFIG)? NewBaseUrl.devicehouse_pickingbalanceform_queryPickingBalanceFormByOrder :
                        NewBaseUrl.devicehouse_pickingbalanceform_pickingbalanceform_queryPickingBalanceFormByUser)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", pageNo.toString())
                .params("month", yearMonth)
                .params("companyId", companyId);
        // Every filter from the search dialog is sent, keyed by its submit name.
        for (DialogBean bean : dialogList) {
            params.params(bean.getSubmitName(), bean.getResult());
        }
        Log.i("test", "搜索参数: " + params.getParams().toString());
        params.execute(new StringLoadingCallback(this) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "结存汇总表: " + s);
                // When only the header is present, the table is scrolled back to the left edge.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // Clearing happens in the callback, not before the request, so the old rows stay
                // visible until new data arrives.
                if (flag == 1) {
                    mTableDatas.clear();
                    initTitle();
                }

                JSONObject jsonbject = JSON.parseObject(s);
                int code = jsonbject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Rows come from page.list; each JSON object becomes one table row through
                    // parseData.
                    JSONObject page = jsonbject.getJSONObject("page");
                    List<JSONObject> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), JSONObject.class));
                    parseData(list);
                    mLockTableView.setTableDatas(mTableDatas);
                    BalancesSummaryTableActivity.this.page = pageNo;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonbject.getString("msg"));
                }
                // A size of 1 or less means only the header or nothing is present, so the empty
                // view is shown.
                boolean isEmpty = (mTableDatas == null || mTableDatas.size() <= 1);
                ViewUtil.setOnResponseEmptyView(BalancesSummaryTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = (mTableDatas == null || mTableDatas.size() <= 1);
                ViewUtil.setOnErrorEmptyView(BalancesSummaryTableActivity.this, isEmpty, emptyView,
                        ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            // onAfter ends whichever indicator the request started, after both success and error.
            @Override
            public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                if (xRecyclerView == null) {
                    return;
                }
                if (flag == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Turns each record into a row: the first cell is indexNo, then one cell per column in topTabs
     * order. Odd-indexed records get flag true, and that flag is passed to non-percentage cells.
     */
    private void parseData(List<JSONObject> list) {
        for (int i = 0; i < list.size(); i++) {
            String json = list.get(i).toJSONString();
            boolean flag = i % 2 == 1;
            ArrayList<TableBean> rows = new ArrayList<>();//表格行数据
            rows.add(new TableBean(JsonUtils.getDataFromJson(json, "indexNo")));
            for (SupportDynamicFieldUserForm form : topTabs) {
                // A field path such as "items[0].qty" splits into "items" and "qty" and is read as
                // a nested array. A path with no "[0]" marker stays one part and is read directly
                // from the record. The final dot in the pattern matches any single character.
                String[] names = form.getFd().split("\\[0].");
                if (names.length == 1) {
                    String fd = names[0];
                    // Columns whose name contains "百分比" get cell type 2 instead of the row's flag.
                    if (form.getName().contains("百分比")) {
                        rows.add(new TableBean(form.getName(), 2, JsonUtils.getDataFromCharactor(json, fd)));
                    } else {
                        rows.add(new TableBean(form.getName(), flag, JsonUtils.getDataFromCharactor(json, fd)));
                    }
                } else if (names.length == 2) {
                    // For a nested path, every element of the array contributes one value to a
                    // multi-value cell. When the array is absent, the cell is added with no
                    // values, so columns stay aligned.
                    JSONArray jsonArray = JSONArray.parseArray(JsonUtils.getDataFromJson(json, names[0]));
                    String fd = names[1];
                    List<TableViewCellTypeBean> cellBeans = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.size(); j++) {
                            String json1 = jsonArray.get(j).toString();
                            if (form.getName().contains("百分比")) {
                                cellBeans.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(json1, fd), 2));
                            } else {
                                cellBeans.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(json1, fd), 1, flag));
                            }
                        }
                    }
                    rows.add(new TableBean(form.getName(), 1, cellBeans));
                }
            }
            mTableDatas.add(rows);
        }

    }

    /**
     * The empty-view button ("重新加载") drops the filters and reloads. When no columns are loaded
     * yet, this reload starts with getTitles().
     */
    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_empty_add) {
            clearSearchData();
            refresh();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle params = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem help = menu.findItem(R.id.menu_help);

        MenuItem menuMonth = menu.findItem(R.id.menu_month);
        MenuItem menuChoose = menu.findItem(R.id.menu_choose);
        MenuItem menuSort = menu.findItem(R.id.menu_sort);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_month:
                        // After a month is picked, the title is updated and page 1 is reloaded for
                        // that month.
                        PickerUtils.selectDateTime(BalancesSummaryTableActivity.this, yearMonth, "yyyy-MM",
                                new PickerUtils.OnAfterSelectedListener() {
                                    @Override
                                    public void afterSelected(String dateTime) {
                                        yearMonth = dateTime;
                                        initToolbarTitle();
                                        refresh();
                                    }
                                });
                        break;
                    case R.id.menu_choose:
                        // The dialog must exist before it is shown, so it is built first if it was
                        // cleared.
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_sort:
                        // Opens the field order screen for the current report mode's configuration
                        // code.
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(BalancesSummaryTableActivity.this,
                                DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Splits "yyyy-MM" at the dash to build the "<year>年<month>月结存汇总表" title, so yearMonth must
     * contain a dash.
     */
    private void initToolbarTitle() {
        String[] split = yearMonth.split("-");
        initToolBar(split[0]+"年"+split[1]+"月结存汇总表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
