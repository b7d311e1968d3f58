/*
 * Shows a monthly inspection-waste summary in a table with a frozen header row and first column,
 * grouped by product, inspection project or inspecting user according to the bottom navigation
 * tab. Column definitions are fetched first for the current query code, filtered to visible fields
 * and sorted, then turned into a header row; only after that are data pages requested and parsed
 * into rows that line up with those columns. topTabs, mTableDatas and dialogList are shared state:
 * emptying topTabs makes the next load refetch columns, and each filter bean in dialogList becomes
 * a request parameter. Page requests either replace the rows (style 1) or append to them (style
 * 2), and the matching list spinner is stopped when each request finishes.
 */
package com.obrodor.ui.produce_manage;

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

public class InspectionWasteCollectTableActivity extends ToolBarActivity {
    /**
     * Each query code has three uses: it is sent to the title endpoint to pick the column layout,
     * it decides which data endpoint customer calls, and it is passed to the field-order screen.
     */
    private static final String CODE_INSPECTION_WASTE_COUNT_PRODUCT = "inspection_waste_count_product";
    private static final String CODE_INSPECTION_WASTE_COUNT_PROJECT = "inspection_waste_count_project";
    private static final String CODE_INSPECTION_WASTE_COUNT_USER = "inspection_waste_count_user";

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
    @BindView(R.id.contentView)
    LinearLayout contentView;
    private LockTableView mLockTableView;//核心自定义视图
    /**
     * Row 0 is the header built by initTitle; every later row is one record from parseData,
     * starting with the record's index number.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    private XRecyclerView xRecyclerView;
    private SearchDialogManager searchDialogManager;
    /**
     * Visible column definitions in display order; while this is empty, customer loads columns
     * instead of data, so clearing it is how a tab switch or reorder forces new columns.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    private String queryCode = CODE_INSPECTION_WASTE_COUNT_PRODUCT;
    /**
     * Month filter in yyyy-MM form; it feeds the checkTimeYearMonth parameter and the toolbar
     * title.
     */
    private String yearMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_waste_collect_table);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onGetMessage only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
        initToolBar("检验废品汇总表");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventMessage) {
        // Only the titleorder key reacts: columns and filters are dropped so the refresh fetches
        // the column config again before loading data.
        if ("titleorder".equals(eventMessage.getKey())) {
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        btnEmptyAdd.setText("重新加载");

        // yearMonth must be set before initToolbarTitle, which splits it, and before the first
        // data request reads it.
        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();

        initTable();
        // initTable must run first so mLockTableView and xRecyclerView exist; this first call
        // finds no columns yet and so starts with getTitles.
        customer(1, 2);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    // Each tab sets its query code and clears columns and filters, so the refresh
                    // below refetches columns for the new grouping before loading page 1.
                    case R.id.menu_1:
                        queryCode = CODE_INSPECTION_WASTE_COUNT_PRODUCT;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_2:
                        queryCode = CODE_INSPECTION_WASTE_COUNT_PROJECT;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_3:
                        queryCode = CODE_INSPECTION_WASTE_COUNT_USER;
                        clearSearch();
                        refresh();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Resets columns, rows and filters together, so the next customer call starts over from
     * getTitles.
     */
    private void clearSearch() {
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    private void clearSearchData() {
        // Dropping the manager makes initSearchDialog rebuild it with fresh filter beans after
        // dialogList is emptied, so no earlier filter values reach the next request.
        searchDialogManager = null;
        dialogList.clear();
    }

    /**
     * 搜索弹出窗
     */
    private void initSearchDialog() {
        // The manager and its four filters are built once and reused until clearSearchData resets
        // them; the beans are added to the same dialogList the manager was given.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> data) {
                    // The map is only logged; the chosen values reach the request through each
                    // DialogBean's getResult when customer builds it.
                    Log.i("test", "searchResults: " + data.toString());
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });
            // Each bean's submit name is used unchanged as a query parameter name in customer.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("projectId", "检验项目", 1, BaseNetUtil.base(this, NetworkEnum.INSPECTION_PROJECT_QUERYSELECT, mCompanyId)));
            dialogList.add(new DialogBean("checkUserId", "检验人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
        }
    }

    private void initTable() {//初始化表格
        mLockTableView = new LockTableView(this, contentView, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0)//表头背景色
                .setTableHeadTextColor(R.color.colorPrimary)//表头字体颜色
                .setmTableHeadTextSize(15)//表头字体大小
                .setCellPadding(8)//设置表格内文字内边距（四边）
                .setNullableString(new TableBean(null, null)) //空值替换值
                .setShowVerticalLine(true)//是否显示竖线
                .setColumnTitleViewBold(true)  //是否字体加粗
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                    }
                }).setOnLoadingListener(new LockTableView.OnLoadingListener() {
            @Override
            public void onRefresh(XRecyclerView xRecyclerView, final ArrayList<ArrayList<TableBean>> mTableDatas) {
                // Pull-to-refresh drops filters but keeps the columns, then reloads page 1 with
                // style 1, replacing every row below the header.
                clearSearchData();
                refresh();
            }

            @Override
            public void onLoadMore(XRecyclerView xRecyclerView, final ArrayList<ArrayList<TableBean>> mTableDatas) {
                // Asks for the page after the last one that loaded; page only advances in the
                // success branch of customer, so after a failed request the same number is asked
                // for again.
                customer(page + 1, 2);
            }
        }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
            @Override
            public void onItemClick(View item, int position) {
                Log.e("点击事件", position + "");
            }
        }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
            @Override
            public void onItemLongClick(final View item, int position) {
                Log.e("长按事件", "" + position);
            }
        }).setOnItemSeletor(R.color.dashline_color).show(new PlanHeadCreater(), new PlanMyLockColumnHolder(InspectionWasteCollectTableActivity.this), new PlanMyUnlockColumnHolder(InspectionWasteCollectTableActivity.this, mLockTableView), new PlanMeasureWidthHeightHelper(this, mLockTableView));
        // The scroll view is taken after show so pull-refresh and load-more can be enabled on it
        // and customer can stop its spinners.
        xRecyclerView = mLockTableView.getTableScrollView();
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);//开启加载更多
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    private void getTitles() {
        // Read from shared preferences, defaulting to an empty string when nothing is stored.
        String supportUserId = (String) SPUtils.get(InspectionWasteCollectTableActivity.this, "userid", "");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", supportUserId)
                .params("supportApply", "2")
                .params("token", token);

        Log.i("test", "getTitles: " + request.getParams().toString());
        // The request carries the current query code, so the columns it returns belong to the
        // selected grouping.
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonOBject = JSON.parseObject(s);
                int code = jsonOBject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 is success; any other code shows the server message and leaves topTabs
                // and the rows as they were.
                if (code == 0) {
                    List<SupportDynamicFieldUserForm> foumList
                            = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));//解析标题template

                    topTabs.clear();
                    for (SupportDynamicFieldUserForm form : foumList) {
                        // Only fields whose displayVal is 0 become columns.
                        if (form.getDisplayVal() == 0) {
                            topTabs.add(form);
                        }
                    }
                    // Sorting happens before initTitle so the header order and the order parseData
                    // fills cells in agree.
                    sortTitle(topTabs);
                    // Rows are dropped because the header is rebuilt; rows built for the old
                    // columns would no longer line up with it.
                    mTableDatas.clear();
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    // Data is requested only when at least one column is visible; with none,
                    // customer would just call getTitles again.
                    if (topTabs.size() > 0) {
                        customer(1, 2);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonOBject.getString("msg"));
                }
                // Here emptiness is judged by the column count, not the row count.
                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnResponseEmptyView(InspectionWasteCollectTableActivity.this, isEmpty,
                        emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnErrorEmptyView(InspectionWasteCollectTableActivity.this, isEmpty, emptyView,
                        ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }
        });
    }

    private void initTitle() {
        if (topTabs.size() == 0) {
            // With no columns the table area is made invisible; it becomes visible again once a
            // column list arrives.
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        // With no columns but rows already present, nothing is added; with no columns and no rows,
        // a header holding only the index title is still added.
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }

        // The header starts with the index title so that each data row, which starts with indexNo,
        // lines up one cell per column.
        ArrayList<TableBean> title = new ArrayList<>();
        title.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            title.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(title);
    }

    /**
     * 表头排序
     */
    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {
        // Sorts the list in place, ascending by orderVal.
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void refresh() {
        // A refresh is page 1 with style 1, so it replaces rows rather than appending.
        customer(1, 1);
    }

    /**
     * page is the 1-based page to fetch; style 1 clears the rows and ends the pull-refresh
     * spinner, any other value appends rows and ends the load-more spinner.
     */
    private void customer(Integer page, Integer style) {
        if (topTabs.size() == 0) {
            // The title request runs without this page's callback, so the pull-refresh spinner
            // is ended here.
            if (style == 1 && xRecyclerView != null) {
                xRecyclerView.refreshComplete();
            }
            getTitles();
            return;
        }
        GetRequest request;
        // The query code picks the endpoint; any code other than the product or project one goes
        // to the check-user endpoint.
        if (queryCode.equals(CODE_INSPECTION_WASTE_COUNT_PRODUCT)) {
            request = OkHttpUtils.get(NewBaseUrl.inspection_lib_queryWasteVoByProduct)
                    .params("token", token);
        } else if (queryCode.equals(CODE_INSPECTION_WASTE_COUNT_PROJECT)) {
            request = OkHttpUtils.get(NewBaseUrl.inspection_lib_queryWasteVoByProject)
                    .params("token", token);
        } else {//默认人员
            request = OkHttpUtils.get(NewBaseUrl.inspection_lib_queryWasteVoByCheckUser)
                    .params("token", token);
        }

        // limit uses the shared page size, and checkTimeYearMonth restricts results to the
        // selected month.
        request.params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("checkTimeYearMonth", yearMonth)

                .params("appReport", "true");
        request.params("companyId", companyId);
        // Each filter bean adds its result under its submit name; an empty dialogList adds no
        // filter parameters.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        Log.i("test", "搜索参数: " + request.getParams().toString());
        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "检验废品汇总表: " + s);
                // When only the header is present, the table is scrolled back to the left so the
                // new rows are shown from their first column.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // For style 1 the old rows are dropped and the header is rebuilt before parsing,
                // even when the server reports an error, so a refresh never mixes old and new
                // records.
                if (style == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {//成功
                    // Records come from page.list; the page field is only updated on success, so
                    // load-more keeps asking for the first page not yet loaded.
                    JSONObject pageVo = jsonObject.getJSONObject("page");
                    List<JSONObject> actModelVoList
                            = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageVo.getString("list"), JSONObject.class));
                    parseData(actModelVoList);
                    mLockTableView.setTableDatas(mTableDatas);
                    InspectionWasteCollectTableActivity.this.page = page;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

                // A size of 1 means only the header row is left, which counts as empty, as when a
                // first page returns no records.
                boolean isEmpty = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnResponseEmptyView(InspectionWasteCollectTableActivity.this, isEmpty,
                        emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnErrorEmptyView(InspectionWasteCollectTableActivity.this, isEmpty, emptyView,
                        ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // Runs after both success and failure, so the spinner belonging to this kind of
                // load is stopped either way.
                if (xRecyclerView == null) {
                    return;
                }
                if (style == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Each record becomes one row: the indexNo cell first, then one cell per entry of topTabs, in
     * the same order as the header.
     */
    private void parseData(List<JSONObject> actModelVoList) {
        String projectReportTempJson;
        for (int i = 0; i < actModelVoList.size(); i++) {
            projectReportTempJson = actModelVoList.get(i).toJSONString();
            // Records at odd positions (1, 3, 5 and so on) get true here, which is passed into
            // their non-percentage cells.
            boolean isDouble = i % 2 == 1 ? true : false;
            ArrayList<TableBean> mList = new ArrayList<>();
            mList.add(new TableBean(JsonUtils.getDataFromJson(projectReportTempJson, "indexNo")));
            String cell;//单元格内容
            String key;//查找的字段

            for (SupportDynamicFieldUserForm form : topTabs) {
                String s = form.getFd();
                // The field path is split on a literal [0] followed by any one character, so
                // items[0].count gives items and count, while a plain count gives one part.
                String[] split = s.split("\\[0].");
                // A plain field is read straight from the record; column names containing the
                // percentage word use cell type 2 instead of the odd-row flag.
                if (split.length == 1) {
                    key = split[0];
                    cell = JsonUtils.getDataFromCharactor(projectReportTempJson, key);
                    if (form.getName().contains("百分比")) {//添加百分比标志
                        mList.add(new TableBean(form.getName(), 2, cell));
                    } else {
                        mList.add(new TableBean(form.getName(), isDouble, cell));
                    }
                } else if (split.length == 2) {//数组字段，一格多行
                    String fieldName = split[0];
                    JSONArray array = JSONArray.parseArray(JsonUtils.getDataFromJson(projectReportTempJson, fieldName));
                    String key2 = split[1];
                    List<TableViewCellTypeBean> cellTypeBeanList = new ArrayList<>();
                    if (array != null) {
                        for (int j = 0; j < array.size(); j++) {//遍历数组
                            TableViewCellTypeBean cellTypeBean;
                            String projectReportTempMain = array.get(j).toString();
                            if (form.getName().contains("百分比")) {//添加百分比标志
                                cellTypeBean = new TableViewCellTypeBean(
                                        JsonUtils.getDataFromCharactor(projectReportTempMain, key2), 2);
                            } else {
                                cellTypeBean = new TableViewCellTypeBean(
                                        JsonUtils.getDataFromCharactor(projectReportTempMain, key2), 1, isDouble);
                            }
                            cellTypeBeanList.add(cellTypeBean);
                        }
                    }
                    mList.add(new TableBean(form.getName(), 1, cellTypeBeanList));
                }
            }

            mTableDatas.add(mList);
        }
    }

    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        // Reload drops filters but keeps the columns; if columns were never loaded, customer
        // fetches them first.
        if (view.getId() == R.id.btn_empty_add) {
            clearSearchData();
            refresh();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle savedInstanceState = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem menu_cancel = menu.findItem(R.id.menu_help);
        MenuItem menu_month = menu.findItem(R.id.menu_month);
        MenuItem menu_choose = menu.findItem(R.id.menu_choose);
        MenuItem menu_sort = menu.findItem(R.id.menu_sort);
        // Menu clicks are handled by this toolbar listener.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_choose:
                        // The dialog is built on first use, and again after a reset has cleared
                        // it.
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_month:
                        // The picker starts at the current month in yyyy-MM form; the chosen value
                        // updates the title and reloads page 1 with the current filters.
                        PickerUtils.selectDateTime(InspectionWasteCollectTableActivity.this, yearMonth,
                                "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                                    @Override
                                    public void afterSelected(String value) {
                                        yearMonth = value;
                                        initToolbarTitle();
                                        refresh();
                                    }
                                });
                        break;
                    case R.id.menu_sort:
                        // The sort screen gets the current query code as fieldCode, so its
                        // ordering is tied to the selected grouping.
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(InspectionWasteCollectTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initToolbarTitle() {
        // Expects a yyyy-MM value: the part before the hyphen becomes the year and the part after
        // it the month in the title; a value without a hyphen would throw here.
        String[] split = yearMonth.split("-");
        initToolBar(split[0] + "年" + split[1] + "月检验废品汇总表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
