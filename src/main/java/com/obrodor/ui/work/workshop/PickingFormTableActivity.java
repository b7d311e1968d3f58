/*
 * Shows a monthly summary of material pickups as a table with a locked first row and first column,
 * grouped by product, by process order or by user according to the bottom navigation tab. A load
 * first fetches the column definitions into topTabs, keeping only the shown ones sorted by order
 * value, and builds a header row in mTableDatas. Only then does customer request the data rows for
 * the chosen month, page and filters, and parseData appends one table row per record. Emptying
 * topTabs through clearSearch makes the next load fetch the columns again. The toolbar menu
 * changes the month, opens a filter dialog whose values become extra request parameters, or opens
 * field ordering, and an EventBus message resets and reloads the table.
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
 * @Description 领料汇总表
 */

public class PickingFormTableActivity extends ToolBarActivity {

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
     * Table widget that renders mTableDatas; it is created once in initTable and handed the
     * updated list after each response.
     */
    private LockTableView mLockTableView;
    /**
     * Row list handed to the table: index 0 is the header built by initTitle, and each later entry
     * is one record row from parseData.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    /**
     * Column definitions currently shown, sorted by order value; an empty list means the next
     * customer call fetches the columns before any data.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    private XRecyclerView xRecyclerView;
    /**
     * Selects both the column configuration requested in getTitles and the data endpoint chosen in
     * customer; it starts on the product grouping, matching the first navigation tab.
     */
    private String queryCode = "pickingsummaryproductConfig";
    /**
     * Month filter in yyyy-MM form; it is sent as the month parameter and split by
     * initToolbarTitle for the title.
     */
    private String yearMonth;
    /**
     * Built lazily by initSearchDialog; clearSearchData sets it back to null so the dialog and its
     * fields are rebuilt on the next open.
     */
    private SearchDialogManager searchDialogManager;
    private static final String PICKINGSUMMARYORDERCONFIG = "pickingsummaryorderConfig";
    private static final String PICKINGSUMMARYPRODUCTCONFIG = "pickingsummaryproductConfig";
    private static final String PICKINGSUMMARYUSERCONFIG = "pickingsummaryuserConfig";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picking_form_table);
        ButterKnife.bind(this);
        // Registration is needed for onGetMessage to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initToolBar("领料汇总表");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // On the titleorder key the column cache is dropped, so the refresh goes through getTitles
        // and picks up any new column order.
        if ("titleorder".equals(eventBean.getKey())) {
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        //修改button显示内容
        btnEmptyAdd.setText("重新加载");

        // Defaults to the current month; initToolbarTitle depends on it being set first.
        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();

        initTable();
        // topTabs is still empty here, so this call only triggers getTitles; the page and type
        // passed are not used, and the column callback then loads page 1 as a refresh.
        customer(1, 2);

        //设置底部菜单选中的监听事件
        bottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Each tab switches the grouping, then drops columns, rows and filters,
                        // because each grouping has its own column configuration.
                        switch (item.getItemId()) {
                            case R.id.menu_1:
                                queryCode = PICKINGSUMMARYPRODUCTCONFIG;
                                clearSearch();
                                //先清除掉顶部的筛选框
                                refresh();
                                break;
                            case R.id.menu_2:
                                queryCode = PICKINGSUMMARYORDERCONFIG;
                                clearSearch();
                                //先清除掉顶部的筛选框
                                refresh();
                                break;
                            case R.id.menu_3:
                                queryCode = PICKINGSUMMARYUSERCONFIG;
                                clearSearch();
                                //先清除掉顶部的筛选框
                                refresh();
                                break;
                        }

                        return true;
                    }
                });
    }

    /**
     * Full reset: without columns, the next customer call refetches the column definitions and
     * rebuilds the header.
     */
    private void clearSearch() {
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    /**
     * Drops the filter dialog and its chosen values, so later requests carry no filter parameters
     * until the dialog is opened again.
     */
    private void clearSearchData() {
        searchDialogManager = null;
        dialogList.clear();
    }

    /**
     * Builds the dialog once and adds four filter fields (department tree, product, process order,
     * person who picked up); each field's submit name and result are later sent by customer as
     * request parameters.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            // The callback map is only logged; refresh reads the chosen values from the dialogList
            // entries.
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    Log.i("test", "searchResults: " + map.toString());
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });
            //部门名称
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            //品名
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            //工序名称
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, BaseNetUtil.base(this, NetworkEnum.ORDER, mCompanyId)));
            //领料人
            dialogList.add(new DialogBean("pickingUserId", "领料人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
        }
    }

    /**
     * Configures the table once; later loads only replace its data through setTableDatas.
     */
    private void initTable() {
        mLockTableView = new LockTableView(this, contentView, mTableDatas);
        // Holds the widget's look and its listeners; pulling to refresh clears the filters and
        // reloads page 1 with the current columns.
        mLockTableView.setLockFristColumn(true)//是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250)//列最大宽度
                .setMinColumnWidth(32)//列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0)//表头背景色
                .setTableHeadTextColor(R.color.colorPrimary)//表头字体颜色
                .setmTableHeadTextSize(15)//表头字体大小
                .setCellPadding(8)//设置单元格内边距(dp)
                .setNullableString(new TableBean(null, null))//空值替换值
                .setShowVerticalLine(true)
                .setColumnTitleViewBold(true)//列表第一行是否加粗
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                }) //设置横向滚动的监听
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                    }
                }) //设置横向滚动到最左与最右的监听
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        clearSearchData();
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        customer(page + 1, 2);
                    }
                }) //设置XRecyclerView 的加载
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        Log.e("点击事件", position + "");
                    }
                }) //设置item的点击事件
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                        Log.e("长按事件", position + "");
                    }
                })
                .setOnItemSeletor(R.color.dashline_color)//设置Item被选中颜色
                .show(new PlanHeadCreater(),
                        new PlanMyLockColumnHolder(this),
                        new PlanMyUnlockColumnHolder(this, mLockTableView),
                        new PlanMeasureWidthHeightHelper(this, mLockTableView));


        // The widget's own list view is kept so the callback in customer can end the refresh or
        // load-more spinner.
        xRecyclerView = mLockTableView.getTableScrollView();
        xRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh is on and load-more is off.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    /**
     * Fetches the column configuration for queryCode and the stored user id; on success it
     * rebuilds the header and starts the first data load.
     */
    private void getTitles() {
        String userId = (String) SPUtils.get(this, "userid", "");
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", userId)
                .params("supportApply", "2");

        // token is added separately, after the base parameters.
        getRequest = getRequest.params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);

                JSONObject json = JSON.parseObject(s);
                // The code is handed to ViewUtil.lagout before anything else; only 0 counts as
                // success.
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                // Nulls are dropped while parsing info.fieldVoList; only fields with display value
                // 0 become columns.
                if (code == 0) {
                    List<SupportDynamicFieldUserForm> list = new ArrayList<>(
                            JsonExcludeNull.parseArrayExcludeNull(
                                    JsonUtils.getDataFromJson(s, "info.fieldVoList", null),
                                    SupportDynamicFieldUserForm.class)
                    );

                    //保留所有已经设置到页面显示的数据类
                    topTabs.clear();
                    for (SupportDynamicFieldUserForm form : list) {
                        if (form.getDisplayVal() == 0) {
                            topTabs.add(form);
                        }
                    }
                    //此处的数据需要进行 orderBy 排序
                    sortTitle(topTabs);
                    // The old rows are discarded because they no longer match the new columns; the
                    // header alone is shown until the data arrives.
                    mTableDatas.clear();
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    //初始化出title，通过title再进行联网获取数据
                    if (topTabs.size() > 0) {
                        // Type 1 rebuilds the header with the rows and finishes with
                        // refreshComplete, so a pending pull-to-refresh is ended.
                        customer(1, 1);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }

                // The empty view is shown when no column qualified, whether the request failed or
                // returned nothing to display.
                boolean isNull = topTabs.size() == 0;
                ViewUtil.setOnResponseEmptyView(PickingFormTableActivity.this, isNull, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isNull = topTabs.size() == 0;
                ViewUtil.setOnErrorEmptyView(PickingFormTableActivity.this, isNull, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }
        });
    }

    /**
     * Hides the table area when there are no columns, then appends a header made of an index
     * column followed by one cell per column name.
     */
    private void initTitle() {
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        // With no columns and rows already present, no second header is added; with no columns and
        // no rows, a header holding only the index column is still added.
        if (topTabs.size() == 0 && mTableDatas.size() > 0)
            return;

        ArrayList<TableBean> titles = new ArrayList<TableBean>();
        titles.add(new TableBean("序号", true));
        for (int a = 0; a < topTabs.size(); a++) {
            titles.add(new TableBean(topTabs.get(a).getName(), true));
        }
        mTableDatas.add(titles);
    }

    /**
     * 将已经筛选好的头部排序，按照orderBy排序
     */
    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {
        // Sorts in place by getOrderVal; equal values keep their order because Collections.sort is
        // stable.
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Page 1 as type 1, so the rows are replaced rather than appended.
        customer(1, 1);
    }

    /**
     * 网络请求  加载内容
     *
     * @param page 页码
     * @param type 1 刷新，其他 加载更多
     */
    private void customer(final Integer page, final Integer type) {
        // Without columns, rows cannot be parsed, so the columns are fetched first and their
        // callback calls customer(1, 1).
        if (topTabs.size() == 0) {
            getTitles();
            return;
        }
        // The user endpoint is the fallback when queryCode matches none of the three codes.
        String url = NewBaseUrl.devicehouse_pickingform_queryPickingFormByUser;
        switch (queryCode) {
            case PICKINGSUMMARYPRODUCTCONFIG:
                url = NewBaseUrl.devicehouse_pickingform_queryPickingFormByProduct;
                break;
            case PICKINGSUMMARYORDERCONFIG:
                url = NewBaseUrl.devicehouse_pickingform_queryPickingFormByOrder;
                break;
            case PICKINGSUMMARYUSERCONFIG:
                url = NewBaseUrl.devicehouse_pickingform_queryPickingFormByUser;
                break;
        }
        // Page size comes from NewBaseUrl.num; month and companyId limit the result.
        GetRequest getRequest = OkHttpUtils.get(url)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("month", yearMonth)
                .params("companyId", companyId);

        // Each chosen filter becomes a parameter named by its submit name, so an empty dialogList
        // sends only the base parameters.
        for (DialogBean bean : dialogList) {
            getRequest = getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        Log.i("test", "搜索参数: " + getRequest.getParams().toString());

        getRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                Log.i("test", "领料汇总表: " + body);
                // Only the header is present, so the table is scrolled back to its left edge
                // before new rows arrive.
                if (mTableDatas.size() == 1)
                    mLockTableView.scrollToLeft();
                // A refresh rebuilds the header on an empty list; any other type appends the new
                // page under the existing rows.
                if (type == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject json = JSON.parseObject(body);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                // Records come from page.list with nulls dropped, and each one adds a row.
                if (code == 0) {
                    //获取分页数据
                    JSONObject pageData = json.getJSONObject("page");
                    List<JSONObject> list = new ArrayList<JSONObject>(
                            JsonExcludeNull.parseArrayExcludeNull(pageData.getString("list"), JSONObject.class)
                    );
                    parseData(list);
                    mLockTableView.setTableDatas(mTableDatas);
                    // The stored page advances only on success, so a failed load does not skip a
                    // page.
                    PickingFormTableActivity.this.page = page;
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }

                // Size 1 or less means at most the header, so the empty view is shown.
                boolean isNull = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnResponseEmptyView(PickingFormTableActivity.this, isNull, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isNull = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnErrorEmptyView(PickingFormTableActivity.this, isNull, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // Closes whichever spinner this request matches: refresh for type 1, load more for
                // any other type.
                if (xRecyclerView == null)
                    return;
                if (type == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds one row per record: the indexNo value, then one cell per column in topTabs order, so
     * each row lines up with the header.
     */
    private void parseData(List<JSONObject> jsonObjects) {
        for (int i = 0; i < jsonObjects.size(); i++) {
            String jsonString = jsonObjects.get(i).toJSONString();
            // Odd record indexes get the alternate style, which gives striped rows.
            boolean style = i % 2 == 1;
            ArrayList<TableBean> datas = new ArrayList<TableBean>();
            datas.add(new TableBean(JsonUtils.getDataFromJson(jsonString, "indexNo")));
            for (SupportDynamicFieldUserForm userForm : topTabs) {
                String fd = userForm.getFd();
                // The regex splits a nested field path at "[0]" plus the following character; for
                // example "items[0].qty" gives "items" and "qty", and a plain path such as "qty"
                // stays one part.
                String[] fdList = fd.split("\\[0].");
                // One part: a single value read straight from the record.
                if (fdList.length == 1) {
                    String s = fdList[0];
                    // Columns whose name contains the percent label become cells of type 2 instead
                    // of taking the row style.
                    if (userForm.getName().contains("百分比")) {
                        datas.add(new TableBean(userForm.getName(), 2, JsonUtils.getDataFromCharactor(jsonString, s)));
                    } else {
                        datas.add(new TableBean(userForm.getName(), style, JsonUtils.getDataFromCharactor(jsonString, s)));
                    }

                } else if (fdList.length == 2) {
                    // Two parts: the first part names an array in the record, and the second part
                    // is read from each element, giving one cell per element.
                    String s = JsonUtils.getDataFromJson(jsonString, fdList[0]);
                    JSONArray array = JSONArray.parseArray(s);
                    String s1 = fdList[1];
                    List<TableViewCellTypeBean> cells = new ArrayList<TableViewCellTypeBean>();
                    // A missing or empty array still adds a cell with an empty list, so the row
                    // keeps one cell per column.
                    if (array != null) {
                        for (int j = 0; j < array.size(); j++) {
                            Object o = array.get(j);
                            String jsonItem = o.toString();
                            if (userForm.getName().contains("百分比")) {
                                cells.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(jsonItem, s1), 2));
                            } else {
                                cells.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(jsonItem, s1), 1, style));
                            }
                        }
                    }
                    datas.add(new TableBean(userForm.getName(), 1, cells));
                }
            }
            mTableDatas.add(datas);
        }
    }

    /**
     * Retry button on the empty view: it drops the filters and reloads page 1.
     */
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
        // The bundle is shared by every click, so fieldCode is overwritten with the current
        // queryCode each time sorting is opened.
        final Bundle bundle = new Bundle();

        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);

        //按月查询
        MenuItem menu_help = menu.findItem(R.id.menu_help);
        MenuItem menu_month = menu.findItem(R.id.menu_month);
        MenuItem menu_choose = menu.findItem(R.id.menu_choose);
        MenuItem menu_sort = menu.findItem(R.id.menu_sort);

        // Returning false from this listener tells the toolbar the click was not consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_choose://筛选
                        initSearchDialog();
                        // initSearchDialog makes sure the manager exists, even after
                        // clearSearchData has set it to null.
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_month:
                        //时间选择器
                        PickerUtils.selectDateTime(PickingFormTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String s) {
                                // The picked month replaces yearMonth, the title is rebuilt, and
                                // page 1 is reloaded for that month.
                                yearMonth = s;
                                initToolbarTitle();
                                refresh();
                            }
                        });
                        break;
                    case R.id.menu_sort://排序
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(PickingFormTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Splits yearMonth on "-", so it must hold a year and a month separated by "-" or s[1] is out
     * of bounds.
     */
    private void initToolbarTitle() {
        String[] s = yearMonth.split("-");
        initToolBar(s[0] + "年" + s[1] + "月领料汇总表");
    }

    /**
     * Unregisters the EventBus subscriber that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
