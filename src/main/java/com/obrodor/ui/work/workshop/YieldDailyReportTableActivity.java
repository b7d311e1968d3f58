/*
 * Shows a monthly production-output report as a scrollable table with a locked header row and
 * first column, grouped by operator, production line or product as picked in the bottom
 * navigation. Each load first fetches the column definitions for the current grouping code, keeps
 * the visible ones sorted by their order value, then pages through the matching output endpoint
 * and turns each record into one table row. The title list, the row list and the filter list are
 * shared state: clearing the titles makes the next data request fetch titles first, and clearing
 * the filter list drops every filter parameter. Month choice, the filter dialog, pull-to-refresh,
 * load-more, the reload button and a title-order event all funnel into the same request method.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YieldDailyReportTableActivity extends ToolBarActivity {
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
    /**
     * Row 0 is the header built by initTitle and every later row is one record; the same list
     * object is handed to the table view, so clearing or appending here changes what the table
     * shows on the next setTableDatas call.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    private LockTableView mLockTableView;
    private XRecyclerView xRecyclerView;

    private SearchDialogManager searchDialogManager;
    private CustomOperationPopWindowManager choosePopWindowManager;

    /**
     * Holds only fields whose display value is 0, sorted ascending by order value; an empty list
     * is the signal for customer to request titles instead of data.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();//上面显示的标题字段

    private static final String CODE_OUTPUTFORMCONFIGBYOPUSER = "outputFormConfigByOpUser";
    private static final String CODE_OUTPUTFORMCONFIGBYPRODUCT = "outputFormConfigByProduct";
    private static final String CODE_OUTPUTFORMCONFIGBYBELTLINE = "outputFormConfigByBeltline";
    /**
     * Decides both the title configuration code sent to the title service and, in customer, which
     * of the three output endpoints is queried; it starts on the operator grouping, matching the
     * first bottom menu item.
     */
    private String queryCode = CODE_OUTPUTFORMCONFIGBYOPUSER;

    /**
     * Kept in yyyy-MM form, the same format the month picker uses, because initToolbarTitle splits
     * it on the dash and customer sends it as the month parameter.
     */
    private String yearMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yield_daily_report_table);
        ButterKnife.bind(this);
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        initToolBar("产量日报表");
        initView();

    }

    /**
     * An event keyed titleorder resets titles, rows and filters, so the refresh reloads the column
     * list in its new order before any data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean event) {
        if ("titleorder".equals(event.getKey())) {
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        btnEmptyAdd.setText("重新加载");
        // The month must be set before initToolbarTitle, which splits it and would fail on null.
        yearMonth = TimeUtil.getNowYearMonth();
        initToolbarTitle();
        initTable();

        // With no titles loaded yet, this call only triggers getTitles; the page and state passed
        // here are ignored, and getTitles then issues customer(1, 1) itself once titles arrive.
        customer(1, 2);


        //改动bottomNavigationView的状态来刷新
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each grouping change empties titles and rows and discards filters before
                // refreshing, so the header, the filter dialog and the endpoint are all rebuilt
                // for the new grouping.
                switch (item.getItemId()) {
                    case R.id.menu_1:
                        queryCode = CODE_OUTPUTFORMCONFIGBYOPUSER;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_2:
                        queryCode = CODE_OUTPUTFORMCONFIGBYBELTLINE;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_3:
                        queryCode = CODE_OUTPUTFORMCONFIGBYPRODUCT;
                        clearSearch();
                        refresh();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Empties everything that depends on the grouping; after this customer will refetch titles
     * because topTabs is empty.
     */
    private void clearSearch() {
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    /**
     * Nulling the manager makes initSearchDialog build a fresh dialog next time, and clearing
     * dialogList means customer adds no filter parameters until the dialog is rebuilt.
     */
    private void clearSearchData() {
        searchDialogManager = null;

        dialogList.clear();
    }

    private void initSearchDialog() {
        // Filter entries are added only when a new manager is created, so reopening the dialog
        // reuses the earlier choices instead of adding duplicate entries.
        if (searchDialogManager == null) {
            // The manager receives the dialogList reference before the entries below are appended,
            // so it sees them through the shared list.
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> stringStringMap) {
                    Log.i("test", "searchResults: " + stringStringMap.toString());
                    searchDialogManager.dismissDialog();
                    // The chosen values stay inside the DialogBean entries, and customer reads
                    // them from dialogList on this refresh, so the map passed in is only logged.
                    refresh();

                }
            });
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, BaseNetUtil.base(this, NetworkEnum.ORDER, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("opUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
            dialogList.add(new DialogBean("productIds", "品名", 3, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));

            // The date range entry has no single submit name; customer instead reads
            // submitName1/result1 and submitName2/result2 from this map and sends them as
            // queryStartDate and queryEndDate.
            Map<String, String> otherKeyValues1 = new HashMap<>();
            otherKeyValues1.put("submitName1", "queryStartDate");
            otherKeyValues1.put("submitName2", "queryEndDate");
            otherKeyValues1.put("startTitle", "起始日期");
            otherKeyValues1.put("endTitle", "结束日期");
            otherKeyValues1.put("showToText", "0");
            otherKeyValues1.put("ifEndMustBiggerThanStart", "1");

            dialogList.add(new DialogBean("起止日期", 5, "yyyy-MM-dd", otherKeyValues1));
        }
    }

    private void initTable() {
        // The table view is bound to mTableDatas once here; later loads mutate that list and call
        // setTableDatas rather than creating a new table.
        mLockTableView = new LockTableView(YieldDailyReportTableActivity.this, contentView, mTableDatas);

        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0)//表头背景色
                .setTableHeadTextColor(R.color.colorPrimary)//表头字体颜色
                .setmTableHeadTextSize(15) //字体大小
                .setCellPadding(8)//设置表格内边距
                .setNullableString(new TableBean(null, null))//设置空值填充数据
                .setShowVerticalLine(true) //设置显示竖向表格线
                .setColumnTitleViewBold(true)//第一列标题粗体显示
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int scrollX, int scrollY) {
                    }
                }).setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
            @Override
            public void onLeft(HorizontalScrollView view) {
                Log.e("滚动边界", "滚动到最左边");
            }

            @Override
            public void onRight(HorizontalScrollView view) {
                Log.e("滚动边界", "滚动到最右边");
            }
        }).setOnLoadingListener(new LockTableView.OnLoadingListener() {
            @Override
            public void onRefresh(XRecyclerView view, ArrayList<ArrayList<TableBean>> tableDatas) {
                // Pull-to-refresh also drops any active filters before reloading from page 1.
                clearSearchData();
                refresh();
            }

            @Override
            public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<TableBean>> tableDatas) {
                // Load-more asks for the page after the last one that loaded successfully; state 2
                // makes customer append rows and end the load-more spinner. For example, with page
                // 3 loaded this requests 4, and if that fails page stays 3 so the next attempt
                // asks for 4 again.
                customer(page + 1, 2);
            }

        }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
            @Override
            public void onItemClick(View view, int postion) {
                Log.e("点击事件", postion + "");
            }
        }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
            @Override
            public void onItemLongClick(View view, int postion) {
                Log.e("长按事件", postion + "");
            }
        }).setOnItemSeletor(R.color.dashline_color);//设置Item选中颜色
        mLockTableView
                .show(new PlanHeadCreater(),
                        new PlanMyLockColumnHolder(this),
                        new PlanMyUnlockColumnHolder(this, mLockTableView),
                        new PlanMeasureWidthHeightHelper(this, mLockTableView));

        //获取控制表格滚动容器
        xRecyclerView = mLockTableView.getTableScrollView();
        // Both pull-to-refresh and load-more are turned on so the onRefresh and onLoadMore
        // callbacks above can fire.
        xRecyclerView.setPullRefreshEnabled(true);//开启下拉刷新
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);

    }

    /**
     * Fetches the column configuration for the current queryCode and this user, rebuilds the
     * header row from it, and then starts the first data page.
     */
    private void getTitles() {
        //动态表格字段查询
        String supportUserId = (String) SPUtils.get(this, "userid", "");
        GetRequest request = OkHttpUtils
                .get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", supportUserId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + request.getParams().toString());
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = (int) jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String fieldVoListJson = JsonUtils.getDataFromJson(s, "info.fieldVoList", null);
                    List<SupportDynamicFieldUserForm> parseArray =  JsonExcludeNull.parseArrayExcludeNull(fieldVoListJson, SupportDynamicFieldUserForm.class);
                    List<SupportDynamicFieldUserForm> supportDynamicFieldUserFormList = new ArrayList<>(parseArray);
                    topTabs.clear();
                    for (SupportDynamicFieldUserForm supportDynamicFieldUserForm : supportDynamicFieldUserFormList) {
                        // Only fields with display value 0 become columns; all others are dropped
                        // from the title list.
                        if (supportDynamicFieldUserForm.getDisplayVal() == 0) {
                            topTabs.add(supportDynamicFieldUserForm);
                        }
                    }
                    sortTitle(topTabs);

                    // Rows are reset and only the new header is put back, so the table shows the
                    // new columns with no stale data while page 1 loads.
                    mTableDatas.clear();
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    // customer() calls getTitles whenever topTabs is empty. Requesting data only
                    // when titles exist prevents an endless title request loop. State 1 rebuilds
                    // the header row and ends the refresh spinner.
                    if (topTabs.size() > 0) {
                        customer(1, 1);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // The empty view here depends on titles, not rows, because with no titles no data
                // request is made.
                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnResponseEmptyView(YieldDailyReportTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnErrorEmptyView(YieldDailyReportTableActivity.this, isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

            }
        });
    }

    /**
     * Makes the table area invisible when there are no titles, then appends the header row: a
     * fixed index column followed by one cell per title name in title order.
     */
    private void initTitle() {

        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // With no titles and rows already present, no header is added; with no titles and no rows,
        // a header holding only the index column is still added.
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> column = new ArrayList<>();
        column.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            column.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(column);
    }

    /**
     * Sorts the given list in place, ascending by each field's order value, which fixes
     * left-to-right column order.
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
     * Reloads from page 1 with state 1, which keeps the current titles but replaces all rows; if
     * titles are empty it falls through to getTitles.
     */
    private void refresh() {
        customer(1, 1);
    }

    /**
     * 访问获取数据
     */
    private void customer(Integer pageid, Integer state) {
        // Without titles no row can be laid out, so the title request runs first and it calls back
        // into this method with page 1 and state 1.
        if (topTabs.size() == 0) {
            getTitles();
            return;
        }
        // The product endpoint is the fallback URL if queryCode matches none of the three codes.
        String url = NewBaseUrl.devicehouse_planform_queryOutputByProduct;

        if (queryCode.equals(CODE_OUTPUTFORMCONFIGBYOPUSER)) {
            url = NewBaseUrl.devicehouse_planform_queryOutputByOpUser;
        } else if (queryCode.equals(CODE_OUTPUTFORMCONFIGBYBELTLINE)) {
            url = NewBaseUrl.devicehouse_planform_queryOutputByBeltline;
        } else if (queryCode.equals(CODE_OUTPUTFORMCONFIGBYPRODUCT)) {
            url = NewBaseUrl.devicehouse_planform_queryOutputByProduct;
        }
        GetRequest request = OkHttpUtils
                .get(url)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", pageid.toString())
                .params("month", yearMonth)
                .params("companyId", companyId)
        ;
        // Each filter entry with a submit name adds its own parameter, and each entry with extra
        // key values adds the two range parameters from that map.
        for (DialogBean b : dialogList) {
            if (b.getSubmitName() != null) {
                request.params(b.getSubmitName(), b.getResult());
            }

            Map<String, String> otherKeyValues = b.getOtherKeyValues();
            if (otherKeyValues != null) {
                request.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                request.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
            }
        }
        Log.i("test", "搜索参数: " + request.getParams().toString());

        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产量日报表: " + s);
                // When only the header row is present the table is scrolled back to its left edge
                // before new rows are shown.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // State 1 (refresh) replaces all rows with a fresh header and this page; any other
                // state appends this page after the rows already present.
                if (state.intValue() == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page1 = jsonObject.getJSONObject("page");
                    ArrayList<JSONObject> jsonObjectList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page1.getString("list"), JSONObject.class));
                    parseData(jsonObjectList);

                    mLockTableView.setTableDatas(mTableDatas);
                    // The page counter moves only on a successful response, so a failed load-more
                    // does not skip a page.
                    page = pageid;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

                // A size of 1 or less means only the header or nothing, so the empty view is
                // shown.
                boolean isEmpty = (mTableDatas == null || mTableDatas.size() <= 1);

                ViewUtil.setOnResponseEmptyView(YieldDailyReportTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = (mTableDatas == null || mTableDatas.size() <= 1);

                ViewUtil.setOnErrorEmptyView(YieldDailyReportTableActivity.this, isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                if (xRecyclerView == null) {
                    return;
                }
                // The spinner that is stopped matches the request kind: state 1 ends
                // pull-to-refresh, anything else ends load-more.
                if (state.intValue() == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }


            }
        });
    }

    /**
     * Builds one row per record: first the record's indexNo, then one cell per title field read
     * from the record JSON.
     */
    private void parseData(List<JSONObject> datas) {
        for (int i = 0; i < datas.size(); i++) {
            JSONObject data = datas.get(i);
            String json = data.toJSONString();
            // The odd/even flag is taken from the position within this page only, so the second
            // record of every page gets true.
            boolean isOdd = i % 2 == 1;
            ArrayList<TableBean> row = new ArrayList<>();
            String indexNo = JsonUtils.getDataFromJson(json, "indexNo");
            row.add(new TableBean(indexNo));
            for (SupportDynamicFieldUserForm fieldVal : topTabs) {
                // A field path containing "[0]." names a list plus a field inside each element;
                // for example "records[0].qty" splits into "records" and "qty". A path without the
                // marker splits into one part and is read directly from the record.
                String[] fdA = fieldVal.getFd().split("\\[0].");
                if (fdA.length == 1) {
                    String fd = fdA[0];
                    // Fields whose name contains 百分比 pass type 2 instead of the odd/even flag to
                    // the cell.
                    if (fieldVal.getName().contains("百分比")) {
                        row.add(new TableBean(fieldVal.getName(), 2, JsonUtils.getDataFromCharactor(json, fd)));
                    } else {
                        row.add(new TableBean(fieldVal.getName(), isOdd, JsonUtils.getDataFromCharactor(json, fd)));
                    }
                } else if (fdA.length == 2) {
                    // The list is read from the record by the first part, and the second part is
                    // then read from each element, giving one sub-cell per element.
                    JSONArray outputRecords = JSONArray.parseArray(JsonUtils.getDataFromJson(json, fdA[0]));
                    String fd = fdA[1];
                    List<TableViewCellTypeBean> subCells = new ArrayList<>();
                    // When the record has no such list the cell is still added with no sub-cells,
                    // keeping the row aligned with the header.
                    if (outputRecords != null) {
                        for (int j = 0; j < outputRecords.size(); j++) {
                            String s = outputRecords.get(j).toString();
                            if (fieldVal.getName().contains("百分比")) {
                                subCells.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(s, fd), 2));
                            } else {
                                subCells.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(s, fd), 1, isOdd));
                            }
                        }
                    }
                    row.add(new TableBean(fieldVal.getName(), 1, subCells));
                }
            }

            mTableDatas.add(row);
        }
    }

    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_empty_add:
                // The reload button drops filters as well before refreshing.
                clearSearchData();

                refresh();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle savedInstanceState = new Bundle();
        MenuInflater inflater = getMenuInflater();
        //填充菜单
        inflater.inflate(R.menu.toolbar_month_choose_sort, menu);
        //通过item的id来设置监听事件
        MenuItem itemHelp = menu.findItem(R.id.menu_help);
        MenuItem itemMonth = menu.findItem(R.id.menu_month);
        MenuItem itemChoose = menu.findItem(R.id.menu_choose);
        MenuItem itemSort = menu.findItem(R.id.menu_sort);
        // Menu clicks are handled through the toolbar listener rather than onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                switch (item.getItemId()) {
                    case R.id.menu_help:

                        break;
                    case R.id.menu_month:
                        // A new month keeps the current titles and filters, updates the toolbar
                        // text and reloads page 1 of data for that month.
                        PickerUtils.selectDateTime(YieldDailyReportTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String result) {
                                yearMonth = result;
                                initToolbarTitle();
                                refresh();
                            }
                        });
                        break;
                    case R.id.menu_choose:

                        // The dialog must be built before showing it, since clearSearchData may
                        // have set the manager to null.
                        initSearchDialog();
                        searchDialogManager.showDialog();

                        break;
                    case R.id.menu_sort:
                        // The ordering screen receives the current grouping code so it edits the
                        // column order for this grouping.
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(YieldDailyReportTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }

                return false;
            }
        });

        return true;
    }

    /**
     * Builds the toolbar text from the year part and month part of yearMonth; a value without a
     * dash would make split[1] throw an index exception.
     */
    private void initToolbarTitle() {
        String[] split = yearMonth.split("-");

        initToolBar(split[0] + "年" + split[1] + "月产量日报表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the event bus would keep a reference to this destroyed activity
        // and still deliver titleorder events to it.
        EventBus.getDefault().unregister(this);
    }
}
