/*
 * Shows a monthly production-line daily report as a lockable, scrollable table whose columns come
 * from a per-user field configuration fetched from the server. Every load goes through customer:
 * while no column titles are held it calls getTitles, which keeps the visible fields sorted by
 * order value, writes the header row into mTableDatas and then asks customer for page one; once
 * titles exist it fetches report rows for the chosen month, grouping field and search filters and
 * appends them through parseData. The code shares mTableDatas, topTabs, dialogList and queryCode
 * as state: the bottom navigation changes the grouping, the toolbar menu changes the month or
 * filters, and an EventBus message forces titles to be fetched again. Once a load has filled it,
 * row 0 of mTableDatas is the header, so a size of one or less counts as empty.
 */
package com.obrodor.ui.work.beltplan;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeltPlanDailyReportTableActivity extends ToolBarActivity {

    /**
     * Field-configuration codes for the four bottom tabs; the active one is sent as the title
     * query code, handed to the field-order screen, and mapped in customer to a groupField value.
     */
    private static final String CODE_BELTLINEPLAN_DAY_REPORT_CRATETIME_APP = "beltlineplan_day_report_cratetime_app";
    private static final String CODE_BELTLINEPLAN_DAY_REPORT_OPERUSER_APP = "beltlineplan_day_report_operuser_app";
    private static final String CODE_BELTLINEPLAN_DAY_REPORT_BELTLINE_APP = "beltlineplan_day_report_beltline_app";
    private static final String CODE_BELTLINEPLAN_DAY_REPORT_PRODUCT_APP = "beltlineplan_day_report_product_app";

    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    /**
     * Built lazily by initSearchDialog and set to null by clearSearchData, so the next open builds
     * it again with empty filters.
     */
    private SearchDialogManager searchDialogManager;
    /**
     * Selected month as "yyyy-MM"; sent with every report request and split by initToolbarTitle
     * for the title.
     */
    private String yearMonth;

    private LockTableView mLockTableView;
    @BindView(R.id.contentView)
    LinearLayout contentView;

    /**
     * Rows handed to LockTableView: index 0 is the header built by initTitle, and each later row
     * comes from parseData, holding the index number first and then one cell per title.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();

    private XRecyclerView xRecyclerView;
    /**
     * Visible column definitions in display order; an empty list tells customer to fetch titles
     * before any report data.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();

    /**
     * Starts on the create-time grouping, matching the first bottom navigation item.
     */
    private String queryCode = CODE_BELTLINEPLAN_DAY_REPORT_CRATETIME_APP;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belt_plan_daily_report_table);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onGetMessage receives its events on the main
        // thread.
        EventBus.getDefault().register(this);
        initToolBar("产线车间日报表");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // Dropping titles, rows and filters makes the following refresh go through getTitles, so
        // the columns are read again before data loads.
        if ("titleorder".equals(eventBean.getKey())) {
            clearSearch();
            refresh();
        }
    }


    private void initView() {
        btnEmptyAdd.setText("重新加载");
        yearMonth = TimeUtil.getNowYearMonth();

        // initTable has to run first: the title callback uses mLockTableView, and customer checks
        // xRecyclerView.
        initToolbarTitle();
        initTable();
        // With no titles yet this only fetches titles; getTitles then loads page one in load-more
        // mode, appending rows under the new header.
        customer(1, 2);

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_1:
                        // Each tab switches the grouping and clears the titles, since each code
                        // has its own field set, then reloads from page one.
                        queryCode = CODE_BELTLINEPLAN_DAY_REPORT_CRATETIME_APP;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_2:
                        queryCode = CODE_BELTLINEPLAN_DAY_REPORT_OPERUSER_APP;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_3:
                        queryCode = CODE_BELTLINEPLAN_DAY_REPORT_BELTLINE_APP;
                        clearSearch();
                        refresh();
                        break;
                    case R.id.menu_4:
                        queryCode = CODE_BELTLINEPLAN_DAY_REPORT_PRODUCT_APP;
                        clearSearch();
                        refresh();
                        break;
                }

                return true;
            }
        });
    }

    /**
     * 清空搜索和页面数据
     */
    private void clearSearch() {
        // Clears titles and rows as well as filters, so the next customer call fetches titles
        // again; clearSearchData alone keeps the titles.
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    private void clearSearchData() {
        // Clearing dialogList together with nulling the manager keeps initSearchDialog from
        // appending a second set of filter entries when it rebuilds.
        searchDialogManager = null;
        dialogList.clear();
    }


    /**
     * 初始化搜索框
     */
    private void initSearchDialog() {
        // Builds only when no manager is held; an existing manager keeps its dialogList entries
        // and their chosen values.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> searchMap) {
                    Log.i("test", "searchResults: " + searchMap.toString());
                    searchDialogManager.dismissDialog();
                    // The chosen values stay in the dialogList beans, which customer reads while
                    // building the request, so a plain refresh applies them.
                    refresh();
                }
            });
            // The first argument of each bean is the request parameter name that customer sends
            // its result under.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("operateOrderIdList", "工序名称", 3, NetworkEnum.ORDER));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, NetworkEnum.BELTLINEALL));
            dialogList.add(new DialogBean("reportUserId", "操作工", 1, NetworkEnum.MAN));
            dialogList.add(new DialogBean("productIdList", "品名", 3, NetworkEnum.PRODUCT));

            // The date-range bean carries its two parameter names in this map; customer reads
            // submitName1, submitName2, result1 and result2 from each bean's other key values and
            // sends createTimeStart and createTimeEnd.
            Map<String, String> map = new HashMap<>();
            map.put("submitName1", "createTimeStart");
            map.put("submitName2", "createTimeEnd");
            map.put("startTitle", "起始日期");
            map.put("endTitle", "结束日期");
            map.put("showToText", "0");
            map.put("ifEndMustBiggerThanStart", "1");
            dialogList.add(new DialogBean("起止日期", 5, "yyyy-MM-dd", map));
        }
    }


    private void initTable() {
        // Later loads pass the list to the table again through setTableDatas.
        mLockTableView = new LockTableView(this, contentView, mTableDatas);

        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32)  //列最小宽度
                .setMinRowHeight(32)//行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0)//表格第一行背景色
                .setTableHeadTextColor(R.color.colorPrimary)//表头字体颜色
                .setmTableHeadTextSize(15)//表头字体大小
                .setCellPadding(8)//单元格文字距离上下左右的距离
                .setNullableString(new TableBean(null, null))
                .setShowVerticalLine(true)//是否显示垂直分割线
                .setColumnTitleViewBold(true)  //用户自定义-用户所属部分列的首列标题字体显示加粗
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
                    public void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        // Pull-to-refresh drops the filters but keeps the titles, so it reloads
                        // page one with the current columns and no filters.
                        clearSearchData();
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        // Asks for the page after the inherited page field, which customer moves
                        // forward only on a successful response, so a failed load-more asks for
                        // the same page again.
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
                .setOnItemSeletor(R.color.dashline_color)   //触摸点击非横竖屏滑动item的背景色
                .show(new PlanHeadCreater(),
                        new PlanMyLockColumnHolder(this),
                        new PlanMyUnlockColumnHolder(this, mLockTableView),
                        new PlanMeasureWidthHeightHelper(BeltPlanDailyReportTableActivity.this, mLockTableView)
                );      //表格创建器加载表格数据

        xRecyclerView = mLockTableView.getTableScrollView();
        xRecyclerView.setPullRefreshEnabled(true);//设置是否可以下拉刷新
        // Pulling up to load more is enabled, so reaching the end requests the next page through onLoadMore.
        xRecyclerView.setLoadingMoreEnabled(true);//设置是否可以上拉加载
        xRecyclerView.setRefreshProgressStyle(17);//样式
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    private void getTitles() {
        // The stored user id, or an empty string if none is stored, selects this user's field
        // configuration for queryCode.
        String userId = (String) SPUtils.get(BeltPlanDailyReportTableActivity.this, "userid", "");
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", queryCode)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());

        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Reads info.fieldVoList from the response; only fields whose displayVal is 0
                    // become columns.
                    List<SupportDynamicFieldUserForm> tabs = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));
                    topTabs.clear();
                    for (SupportDynamicFieldUserForm supportDynamicFieldUserForm : tabs) {
                        if (supportDynamicFieldUserForm.getDisplayVal() == 0) {
                            topTabs.add(supportDynamicFieldUserForm);
                        }
                    }
                    // Sorting before initTitle makes the header cells and the cells parseData
                    // builds follow the same order-value sequence.
                    sortTitle(topTabs);
                    // Only the header is rebuilt; any old data rows are discarded.
                    mTableDatas.clear();
                    initTitle();

                    mLockTableView.setTableDatas(mTableDatas);
                    // Data is requested only when at least one column is visible; with none the
                    // empty view shows, instead of customer falling back into getTitles again.
                    if(topTabs.size()>0){
                        // In load-more mode onAfter calls loadMoreComplete, and the response
                        // appends to the header just built without clearing it.
                        customer(1, 2);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnResponseEmptyView(BeltPlanDailyReportTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = topTabs.size() == 0;
                ViewUtil.setOnErrorEmptyView(BeltPlanDailyReportTableActivity.this, isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }
        });
    }

    private void initTitle() {

        // Hides the table area while no columns exist, keeping its layout space.
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // With no titles and rows already present nothing is added; otherwise a header row is
        // appended, which with no titles holds only the index column.
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> beanList = new ArrayList<>();

        // The first header cell labels the index column that parseData fills from indexNo.
        beanList.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            TableBean bean = new TableBean(topTabs.get(i).getName(), true);
            beanList.add(bean);
        }
        mTableDatas.add(beanList);
    }


    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {

                // Ascending by orderVal, so values 3, 1, 2 give the columns in the order 1, 2, 3.
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void refresh() {
        // Page one in refresh mode, so the rows are replaced rather than appended.
        customer(1, 1);
    }

    /**
     * 先加载表头字段，再加载表格数据
     *
     * @param type1 页码
     * @param type2 1-刷新，2-loadmore
     */
    private void customer(Integer type1, Integer type2) {
        // With no titles, any pull-refresh spinner is stopped now because this call makes no data
        // request; getTitles then calls back here for page one.
        if (topTabs.size() == 0) {
            if (type2 == 1 && xRecyclerView != null) {
                xRecyclerView.refreshComplete();
            }
            getTitles();
            return;
        }
        // Page size comes from NewBaseUrl.num, and the page number is type1.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplan_beltlineplanreport_appDayReport)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", type1.toString())
                .params("yearMonth", yearMonth)
                .params("companyId", companyId);

        // Maps the tab code to the server grouping field; any code other than the first three
        // falls to productId.
        if (queryCode.equals(CODE_BELTLINEPLAN_DAY_REPORT_CRATETIME_APP)) {
            getRequest.params("groupField", "createTimeStr");
        } else if (queryCode.equals(CODE_BELTLINEPLAN_DAY_REPORT_OPERUSER_APP)) {
            getRequest.params("groupField", "reportUserId");
        } else if (queryCode.equals(CODE_BELTLINEPLAN_DAY_REPORT_BELTLINE_APP)) {
            getRequest.params("groupField", "beltlineId");
        } else {
            getRequest.params("groupField", "productId");
        }
        // Filter parameters: a bean with a submit name sends its result, and a bean with extra key
        // values, like the date range, sends two parameters.
        for (DialogBean dialogBean : dialogList) {
            if (dialogBean.getSubmitName() != null) {
                getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
            }
            Map<String, String> otherKeyValues = dialogBean.getOtherKeyValues();
            if (otherKeyValues != null) {
                getRequest.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                getRequest.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
            }
        }
        Log.i("test", "搜索参数: " + getRequest.getParams().toString());
        getRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "产线车间日报表: " + s);
                // A table holding only the header is moved back to the left edge before new rows
                // arrive.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // Refresh mode empties the table and rebuilds the header before parsing, so page
                // one replaces the old rows; load-more keeps them and appends.
                if (type2 == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The rows sit in page.list; each element is kept as a JSONObject for
                    // parseData.
                    JSONObject page = jsonObject.getJSONObject("page");
                    List<JSONObject> jsonObjects = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull
                            (page.getString("list"), JSONObject.class));
                    parseData(jsonObjects);
                    mLockTableView.setTableDatas(mTableDatas);
                    // The page counter moves forward only on success, so page + 1 in onLoadMore
                    // points at the next page not yet loaded.
                    BeltPlanDailyReportTableActivity.this.page = type1;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

                // One row means only the header, so the empty view shows when the response added
                // no data rows.
                boolean isEmpty = mTableDatas == null||mTableDatas.size()<=1;
                ViewUtil.setOnResponseEmptyView(BeltPlanDailyReportTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = mTableDatas == null||mTableDatas.size()<=1;
                ViewUtil.setOnErrorEmptyView(BeltPlanDailyReportTableActivity.this, isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean b, String s, Call call, Response response, Exception e) {
                super.onAfter(b, s, call, response, e);
                if (xRecyclerView == null) return;
                // Ends whichever spinner matches the mode, after both success and error.
                if (type2 == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    private void parseData(List<JSONObject> jsonArray) {
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each row is turned back into a string so the JsonUtils helpers can read its fields.
            String json = jsonArray.get(i).toJSONString();
            ArrayList<TableBean> row = new ArrayList<>();
            row.add(new TableBean(JsonUtils.getDataFromJson(json, "indexNo")));

            for (int j = 0; j < topTabs.size(); j++) {
                SupportDynamicFieldUserForm title = topTabs.get(j);
                // The regex matches "[0]" followed by any character, so a plain field stays one
                // part: "qty" gives one part and gets a cell, while "list[0].qty" gives two and
                // adds no cell for that title.
                String[] fds = title.getFd().split("\\[0].");
                if (fds.length == 1) {
                    String fd = fds[0];
                    // Titles whose name contains the percentage word use the three-argument
                    // TableBean form with 2.
                    if (title.getName().contains("百分比")) {
                        row.add(new TableBean(title.getName(), 2, JsonUtils.getDataFromCharactor(json, fd)));
                    } else {
                        row.add(new TableBean(title.getName(), JsonUtils.getDataFromCharactor(json, fd)));
                    }
                }
            }
            mTableDatas.add(row);
        }
    }


    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_empty_add:
                // The reload button clears the filters but keeps the titles, then reloads page
                // one; with no titles it fetches them first.
                clearSearchData();
                refresh();
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One bundle per menu creation, reused by every sort click; it only carries the current
        // queryCode.
        Bundle bundle = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem menuItem1 = menu.findItem(R.id.menu_help);
        MenuItem menuItem = menu.findItem(R.id.menu_month);
        MenuItem menuItem3 = menu.findItem(R.id.menu_choose);
        MenuItem menuItem2 = menu.findItem(R.id.menu_sort);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_choose:
                        // Builds the dialog on first use or after the filters were cleared.
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_month:
                        // The picked "yyyy-MM" value replaces the month, retitles the toolbar and
                        // reloads page one, keeping titles and filters.
                        PickerUtils.selectDateTime(BeltPlanDailyReportTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String result) {
                                yearMonth = result;
                                initToolbarTitle();
                                refresh();
                            }
                        });
                        break;

                    case R.id.menu_sort:
                        // The field-order screen gets the active tab code; onGetMessage reloads
                        // titles when a "titleorder" event arrives.
                        bundle.putString("fieldCode", queryCode);
                        IntentUtils.startActivity(BeltPlanDailyReportTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }

                return false;
            }
        });

        return true;
    }

    private void initToolbarTitle() {
        // Expects "yyyy-MM": split[0] is the year and split[1] the month.
        String[] split = yearMonth.split("-");
        initToolBar(split[0] + "年" + split[1] + "月产线车间日报表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
