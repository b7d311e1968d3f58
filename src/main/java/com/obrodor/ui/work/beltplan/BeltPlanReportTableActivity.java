/*
 * Shows a belt-line production breakdown report in a table with a locked first row and first
 * column, grouped by date, reporting user, belt line or product as chosen in the bottom
 * navigation. Start-up loads the workshop department tree to fill departmentIds, then refresh()
 * clears the table and calls customer(). customer() picks the column field codes from a layout
 * saved in SPUtils under the current grouping key or, when none is saved, from the server field
 * list matched against a default title set. getData() then fetches up to 1000 rows and rebuilds
 * mTableDatas as a header row, an optional total row and the data rows. requestSeq is bumped on
 * every refresh and captured by each callback, so responses to older requests are dropped; the
 * department, date, field-order and reload controls all end in a refresh.
 */
package com.obrodor.ui.work.beltplan;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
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
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DepartmentEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.NoToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.workshop.plan_tableview.PlanHeadCreater;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMeasureWidthHeightHelper;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMyLockColumnHolder;
import com.obrodor.ui.work.workshop.plan_tableview.PlanMyUnlockColumnHolder;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeltPlanReportTableActivity extends NoToolBarActivity {

    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;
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
    @BindView(R.id.tv_depts)
    TextView tvDepts;
    @BindView(R.id.ll_depts)
    LinearLayout llDepts;
    @BindView(R.id.tv_statistics)
    TextView tvStatistics;
    @BindView(R.id.ll_statistics)
    LinearLayout llStatistics;
    @BindView(R.id.tv_month_day)
    TextView tvMonthDay;
    @BindView(R.id.ll_month_day)
    LinearLayout llMonthDay;
    @BindView(R.id.bottom_navigation_view)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.iv_scroll_screen)
    ImageView ivScrollScreen;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_scroll_screen2)
    ImageView ivScrollScreen2;

    /**
     * Scroll view taken from mLockTableView in initTable(); it stays null until then, which is why
     * completeLoading() checks for null.
     */
    private XRecyclerView mRecyclerView;
    /**
     * Rows of the table, with the header row at index 0. The same list object is handed to
     * LockTableView, emptied in clearSearch() and refilled in place, and then pushed again with
     * setTableDatas after each change.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();// 表格中的所有数据
    //TAB顺序
    private List<DynamicFieldVo> topTabs = new ArrayList<>();
    private LockTableView mLockTableView;
    private String departmentIds;
    /**
     * Passed as fieldCode to DataFieldOrderActivity from the field-order button.
     */
    private String queryCode = "beltlineplan_day_report_all_app";
    /**
     * Both hold yyyy-MM-dd strings and start as today's date; getData() sends them as the day
     * range.
     */
    private String createTimeStart, createTimeEnd;
    /**
     * In month mode getData() sends only the year-month of createTimeStart and ignores
     * createTimeEnd.
     */
    private int curTimeTab; //时间统计方式，0天，1月
    /**
     * These four values are sent to the server as the groupField, and they are also the SPUtils
     * keys under which a saved column layout is read, so each grouping keeps its own layout.
     */
    private static final String OPERUSER_APP = "reportUserId";
    private static final String CRATETIME_APP = "startTimeStr";
    private static final String PRODUCT_APP = "productId";
    private static final String BELTLINE_APP = "beltlineId";
    /**
     * Defaults to date grouping, the same value menu_1 sets.
     */
    private String groupField = "startTimeStr";
    /**
     * Field list endpoint, used by customer() when no layout is saved and passed on to
     * DataFieldOrderNewActivity.
     */
    private String fieldUrl = NewBaseUrl.beltlineplan_beltlineplanreport_breakDownReportField;
    /**
     * Generation counter for requests: refresh() increments it, and each callback compares its
     * captured copy so that only the newest request writes to the table.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belt_plan_report_table);
        ButterKnife.bind(this);
        setSupportActionBar(idToolBar);
        // 注册EventBus
        EventBus.getDefault().register(this);
        initView();
    }

    /** EventBus接收消息的方法
     * @param eventBean  消息对象 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean){
        String key = eventBean.getKey();
        if ("titleorder".equals(key)){
            // 重新请求数据并按顺序展示
            refresh();
        }
    }

    private void initView() {
        btnEmptyAdd.setText("重新加载");
        //天，月
        createTimeStart = TimeUtil.getNowYearMonthDay();
        createTimeEnd = TimeUtil.getNowYearMonthDay();
        // Reformats the yyyy-MM-dd start and end into "M月dd日" labels; when both labels are equal
        // only one is shown, otherwise the label is "start-end".
        String s = TimeUtils.getString(TimeUtils.string2Millis(createTimeStart, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("M月dd日"), 0, TimeConstants.DAY);
        String s2 = TimeUtils.getString(TimeUtils.string2Millis(createTimeEnd, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("M月dd日"), 0, TimeConstants.DAY);
        if (s.equals(s2))
            tvMonthDay.setText(s);
        else
            tvMonthDay.setText(s+"-"+s2);
        // Built before any request is sent so that mRecyclerView exists when the loading callbacks
        // call completeLoading().
        initTable();
        // Each tab switches the grouping and reloads from page 1; returning true marks the tapped
        // item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_1:
                        groupField = CRATETIME_APP;
                        refresh();
                        break;
                    case R.id.menu_2:
                        groupField = OPERUSER_APP;
                        refresh();
                        break;
                    case R.id.menu_3:
                        groupField = BELTLINE_APP;
                        refresh();
                        break;
                    case R.id.menu_4:
                        groupField = PRODUCT_APP;
                        refresh();
                        break;
                }
                return true;
            }
        });
        // Runs last; the first report load starts from inside its callback.
        getDep();
    }

    private void getDep() {
        // The token comes from SPUtils, and an empty string is used when none is stored.
        String token = (String) SPUtils.get(this, "token", "");
        //先默认获取车间部门
        OkHttpUtils.get(NewBaseUrl.department_tree_list_workarea)
                .headers("token", token)
                .params("companyId", mCompanyId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String info, Request request, Response response) {
                        Log.i("test", "获取部门树: " + info);
                        JSONObject obj = JSON.parseObject(info);
                        int code = obj.getInteger("code");
                        if (code == 0) {
                            ArrayList<DepartmentEntity> arrayList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(obj.getString("list"), DepartmentEntity.class));
                            // The result is treated as comma-separated ids below, so the label
                            // count is the number of parts after split(",").
                            departmentIds = ViewUtil.getMutiString(arrayList, "id");
                            if (StringUtils.isEmpty(departmentIds)) {
                                tvDepts.setText("部门(0)");
                            } else {
                                String[] ids = departmentIds.split(",");
                                tvDepts.setText("部门(" + ids.length + ")");
                            }
                            // Both branches call refresh(), so the report still loads when the
                            // tree request returns a non-zero code; departmentIds then keeps its
                            // previous value.
                            refresh();
                        } else {
                            refresh();
                        }
                    }
                });
    }

    /**
     * Clears columns and rows so the next response rebuilds the table from nothing; refresh()
     * calls it before every page-1 request.
     */
    private void clearSearch() {
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    private void clearSearchData() {
        dialogList.clear();
    }

    private void initTable() {
        // mLockTableView shows mTableDatas with the first row and first column locked, so the
        // header and the index column stay visible while scrolling. Columns are 32 to 250 wide and
        // rows at least 32 high with no upper bound.
        mLockTableView = new LockTableView(this, contentView, mTableDatas);
        mLockTableView.setLockFristColumn(true)
                .setLockFristRow(true)
                .setMaxColumnWidth(250)
                .setMinColumnWidth(32)
                .setMinRowHeight(32)
                .setMaxRowHeight(Integer.MAX_VALUE)
                .setFristRowBackGroudColor(R.color.blue_0089F0)
                .setTableHeadTextColor(R.color.colorPrimary)
                .setmTableHeadTextSize(15)
                .setCellPadding(8)
                .setNullableString(new TableBean(null,null))
                .setShowVerticalLine(true)
                .setColumnTitleViewBold(true)
                .setTableViewListener(new LockTableView.OnTableViewListener() {

                    @Override
                    public void onTableViewScrollChange(int x, int y) {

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
            // Pull-to-refresh resets dialogList and then does the same full reload as the filters.
            @Override
            public void onRefresh(XRecyclerView view, ArrayList<ArrayList<TableBean>> tableDatas) {
                clearSearchData();
                refresh();
            }

            @Override
            public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<TableBean>> tableDatas) {
                // Asks for the page after the last one loaded, with type 2 so completeLoading()
                // ends the load-more indicator; load-more is switched off below.
                customer(page + 1, 2);
            }
        }).setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
            @Override
            public void onItemClick(View item, int position) {
                Log.e("点击事件", "" + position);
            }
        }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
            @Override
            public void onItemLongClick(View item, int position) {
                Log.e("长按事件", "" + position);
            }
        }).setOnItemSeletor(R.color.dashline_color).show(
                new PlanHeadCreater(),
                new PlanMyLockColumnHolder(this),
                new PlanMyUnlockColumnHolder(this, mLockTableView),
                new PlanMeasureWidthHeightHelper(this, mLockTableView));
        // Read after show(), once the table has created its scroll view.
        mRecyclerView = this.mLockTableView.getTableScrollView();
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(17);
        mRecyclerView.setLoadingMoreProgressStyle(17);
    }


    /**
     * Keeps only the fields with displayVal 0, sorts them, appends the header row and pushes the
     * rows to the table. It appends to topTabs without clearing it, and relies on clearSearch()
     * having emptied it first.
     */
    private void dealTitle(List<DynamicFieldVo> dataVoList) {
        for (DynamicFieldVo dataVo : dataVoList) {
            if (dataVo.getDisplayVal() == 0) {
                topTabs.add(dataVo);
            }
        }
        sortTitle(topTabs);
        initTitle();
        mLockTableView.setTableDatas(mTableDatas);
    }

    /**
     * With no visible columns the table area is made invisible rather than removed, so the layout
     * does not shift.
     */
    private void initTitle() {
        if (topTabs.size() == 0) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        // Skips the header only when there are no columns and rows already exist. After a refresh
        // mTableDatas is empty, so a header holding only "序号" is still added.
        if (topTabs.size() == 0 && mTableDatas.size() > 0)
            return;
        ArrayList<TableBean> titleList = new ArrayList<>();
        // The first column holds the row index, which matches the indexNo cell that parseData()
        // puts first in each row.
        titleList.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            titleList.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(titleList);
    }

    private void sortTitle(List<DynamicFieldVo> dataVoList) {
        Collections.sort(dataVoList, new Comparator<DynamicFieldVo>() {
            @Override
            public int compare(DynamicFieldVo o1, DynamicFieldVo o2) {
                // Ascending by orderVal; Collections.sort is stable, so fields with equal orderVal
                // keep the order in which the server sent them.
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void refresh() {
        // Incremented before the request goes out, so any callback still pending for an earlier
        // request sees a different value and returns without touching the table.
        requestSeq++;
        clearSearch();
        // Always page 1 and type 1, meaning a refresh rather than load-more.
        customer(1, 1);
    }

    /**
     * Type 1 ends the pull-to-refresh indicator; any other value ends the load-more indicator.
     */
    private void completeLoading(Integer type) {
        if (mRecyclerView == null)
            return;
        if (type == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
    }


    private void customer(Integer page, Integer type) {
        // The saved layout is read under the current grouping key; an empty string parses to an
        // empty list, which sends control to the default path.
        String customStr = (String) SPUtils.get(getApplicationContext(), groupField, ""); //排版顺序暂存
        List<DynamicFieldVo> dataVoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(customStr,DynamicFieldVo.class));
        if (dataVoList.size() > 0) {
            String allTitleFd = null;
            for (DynamicFieldVo vo : dataVoList) {
                // A field is requested when it is shown and freeze is empty, 0 or 1, or when
                // freeze is 2 whatever its display flag. Example: saved a(display 0, freeze 1),
                // b(display 1, freeze 2), c(display 1, freeze 0) gives "a,b".
                if (vo.getDisplayVal() == 0 && (StringUtils.isEmpty(vo.getFreeze()) || vo.getFreeze() == 0 || vo.getFreeze() == 1)) {
                    if (StringUtils.isEmpty(allTitleFd)) {
                        allTitleFd = vo.getFd();
                    } else {
                        allTitleFd = allTitleFd + "," + vo.getFd();
                    }
                } else if (StringUtils.isNotEmpty(vo.getFreeze()) && vo.getFreeze() == 2) {
                    if (StringUtils.isEmpty(allTitleFd)) {
                        allTitleFd = vo.getFd();
                    } else {
                        allTitleFd = allTitleFd + "," + vo.getFd();
                    }
                }
            }
            // With a saved layout there is no field-list request; control goes straight to the
            // data request.
            getData(page, type, allTitleFd);
        } else {
            // Default path when nothing is saved. Each branch resets groupField to the same
            // literal as its constant, and any unrecognised value falls through to product
            // grouping.
            String[] defaltTitle;
            if (groupField.equals(CRATETIME_APP)) {
                groupField = "startTimeStr";
                defaltTitle = new String[]{"日期", "品名", "客户", "产线名称"};
            } else if (groupField.equals(OPERUSER_APP)) {
                groupField = "reportUserId";
                defaltTitle = new String[]{"操作工(报工)", "品名", "客户", "产线名称"};
            } else if (groupField.equals(BELTLINE_APP)) {
                groupField = "beltlineId";
                defaltTitle = new String[]{"产线名称", "品名", "客户"};
            } else {
                groupField = "productId";
                defaltTitle = new String[]{"品名", "客户", "产线名称"};
            }
            GetRequest request = OkHttpUtils.get(fieldUrl)
                    .params("groupField", groupField)
                    .params("token", token);
            Log.i("test", "getTitles: " + request.getParams().toString());
            String[] finalDefaltTitle = defaltTitle;
            // Captured so the title callback can tell whether a newer refresh has started.
            final int titleSeq = requestSeq;
            request.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String info, Request request, Response response) {
                    LogUtils.i("test", "标题数据: " + info);
                    if (titleSeq != requestSeq)
                        return;
                    JSONObject obj = JSON.parseObject(info);
                    int code = obj.getInteger("code");
                    ViewUtil.lagout(code, getApplicationContext());
                    if (code == 0) {
                        String allTitleFd = null;
                        List<DynamicFieldVo> dataVoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(info, "info.fieldVoList", null), DynamicFieldVo.class));
                        // Field codes follow the order of the default title list, not the server
                        // order. A title that matches several fields adds each one, and a title
                        // with no match is skipped. Example: with date grouping, server fields
                        // 品名→p and 日期→d give "d,p".
                        for (String titleName : finalDefaltTitle) {
                            for (DynamicFieldVo vo : dataVoList) {
                                if (titleName.equals(vo.getName())) {
                                    if (StringUtils.isEmpty(allTitleFd)) {
                                        allTitleFd = vo.getFd();
                                    } else {
                                        allTitleFd = allTitleFd + "," + vo.getFd();
                                    }
                                }
                            }
                        }
                        // allTitleFd stays null when nothing matched; getData() then shows a count
                        // of 0 and sends a null field list.
                        getData(page, type, allTitleFd);
                    } else {
                        // On a non-zero code the indicator is stopped here, because getData() and
                        // its onAfter never run.
                        ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        completeLoading(type);
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                    super.onError(isFromCache, call, response, e);
                    completeLoading(type);
                }
            });
        }
    }

    /**
     * 获取表格数据
     *
     * @param page  分页参数
     * @param type  下拉刷新类型，1表示刷新，2表示加载更多
     * @param field 开放字段
     */
    private void getData(Integer page, Integer type, String field) {
        // The statistics label counts the comma-separated field codes that are requested.
        if (StringUtils.isEmpty(field)) {
            tvStatistics.setText("分项统计(0)");
        } else {
            String[] ids = field.split(",");
            tvStatistics.setText("分项统计(" + ids.length + ")");
        }
        // At most 1000 rows per page; departmentIds limits the rows to the chosen departments.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_beltlineplanreport_breakDownReport)
                .params("token", token)
                .params("groupFieldList", field)
                .params("limit", "1000")
                .params("page", page.toString())
                .params("companyId", companyId)
                .params("departmentIdList", departmentIds) //部门id集合
                .params("groupField", groupField); //分组字段
        // curTimeTab 1 sends only the year-month of the start date; any other value sends both day
        // bounds.
        if (curTimeTab == 1) {
            //月
            request.params("yearMonth", TimeUtils.getString(TimeUtils.string2Millis(createTimeStart, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("yyyy-MM"), 0, TimeConstants.DAY));
        } else {
            //天
            request.params("createTimeStart", createTimeStart)
                    .params("createTimeEnd", createTimeEnd);
        }
        Log.i("test", "搜索参数: " + request.getParams().toString());
        // Captured so that a stale response does not write into rows a newer refresh has cleared.
        final int dataSeq = requestSeq;
        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String info, Request request, Response response) {
                Log.i("test", "产量报表: " + info);
                if (dataSeq != requestSeq)
                    return;
                if (mTableDatas.size() == 1)
                    mLockTableView.scrollToLeft();
                JSONObject obj = JSON.parseObject(info);
                int code = obj.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Rows are added in a fixed order: the header row from dealTitle(), then the
                    // total row when exResults.totalRow is present, then the data rows.
                    JSONObject pageObj = obj.getJSONObject("page");
                    List<DynamicFieldVo> dataVoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(info, "dynamicTableVo.fieldVoList", null), DynamicFieldVo.class));
                    dealTitle(dataVoList);
                    List<JSONObject> resultList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageObj.getString("list"), JSONObject.class));
                    JSONObject total = pageObj.getJSONObject("exResults").getJSONObject("totalRow");
                    if (total != null) {
                        parseTotal(total.toJSONString());
                    }
                    parseData(resultList);
                    mLockTableView.setTableDatas(mTableDatas);
                    // The page number is stored only on success, so onLoadMore asks for the page
                    // after the last one that loaded.
                    BeltPlanReportTableActivity.this.page = page;
                } else {
                    ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                }
                // The empty view shows when the table holds nothing or only the header row.
                boolean visible = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnResponseEmptyView(BeltPlanReportTableActivity.this, visible, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean visible = mTableDatas == null || mTableDatas.size() <= 1;
                ViewUtil.setOnErrorEmptyView(BeltPlanReportTableActivity.this, visible, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String info, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, info, call, response, e);
                // onAfter runs after both success and error here, so the indicator always stops
                // for this request type.
                completeLoading(type);
            }
        });
    }

    private void parseData(List<JSONObject> resultList) {
        // Each result row becomes an indexNo cell followed by one cell for each column in topTabs.
        for (int i = 0; i < resultList.size(); i++) {
            String info = resultList.get(i).toJSONString();
            ArrayList<TableBean> list = new ArrayList<>();
            list.add(new TableBean(JsonUtils.getDataFromJson(info, "indexNo")));

            for (DynamicFieldVo dataVo : topTabs) {
                // Only flat field codes get a cell: "qty" splits into one part and is read, while
                // "items[0].qty" splits into two parts and is skipped.
                String[] fds = dataVo.getFd().split("\\[0].");
                if (fds.length == 1) {
                    String fd = fds[0];
                    // Columns whose name contains "百分比" are built with the extra argument 2
                    // instead of the plain name/value constructor.
                    if (dataVo.getName().contains("百分比")) {
                        list.add(new TableBean(dataVo.getName(), 2, JsonUtils.getDataFromCharactor(info, fd)));
                    } else {
                        list.add(new TableBean(dataVo.getName(), JsonUtils.getDataFromCharactor(info, fd)));
                    }
                }
            }
            mTableDatas.add(list);
        }
    }

    /**
     * Builds one row labelled "总计" using the same column rules as parseData(), with cells flagged
     * true as the header cells are. It is appended before the data rows, so it sits directly under
     * the header.
     */
    private void parseTotal(String info) {
        ArrayList<TableBean> list = new ArrayList<>();
        list.add(new TableBean("总计", true));

        for (DynamicFieldVo dataVo : topTabs) {
            String[] fds = dataVo.getFd().split("\\[0].");
            if (fds.length == 1) {
                String fd = fds[0];
                if (dataVo.getName().contains("百分比")) {
                    list.add(new TableBean(dataVo.getName(), 2, true, JsonUtils.getDataFromCharactor(info, fd)));
                } else {
                    list.add(new TableBean(dataVo.getName(), true, JsonUtils.getDataFromCharactor(info, fd)));
                }
            }
        }
        mTableDatas.add(list);
    }

    @OnClick({R.id.ll_depts, R.id.ll_month_day, R.id.ll_statistics, R.id.tv_filedOrder, R.id.btn_empty_add, R.id.iv_scroll_screen, R.id.iv_scroll_screen2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scroll_screen:
            case R.id.iv_scroll_screen2:
                // Both rotate icons call the same toggle; changeScreen() decides the direction
                // from the current orientation.
                changeScreen();
                break;
            case R.id.btn_empty_add:
                // Retry from the empty view does a full reload.
                clearSearchData();
                refresh();
                break;
            case R.id.tv_filedOrder:
                Bundle bundle = new Bundle();
                bundle.putString("fieldCode", queryCode);
                IntentUtils.startActivity(BeltPlanReportTableActivity.this, DataFieldOrderActivity.class, bundle);
                break;
            case R.id.ll_depts:
                //选择部门
                SelectItemDialogUtils.showMultiTreeDialog(BeltPlanReportTableActivity.this, NetworkEnum.DEP_TREE_AREA, mCompanyId, "部门名称", departmentIds, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                    @Override
                    public void afterItemSelect(String beanStr, String idStr) {
                        departmentIds = idStr;
                        if (StringUtils.isEmpty(departmentIds)) {
                            tvDepts.setText("部门(0)");
                        } else {
                            String[] ids = departmentIds.split(",");
                            tvDepts.setText("部门(" + ids.length + ")");
                        }
                        refresh();
                    }

                    @Override
                    public void afterItemSelectJson(List<String> listSelectJSON) {

                    }
                });
                break;
            case R.id.ll_month_day:
                //日期范围选择
                PickerUtils.selectTwoDateTimeTab(BeltPlanReportTableActivity.this, createTimeStart, createTimeEnd, true, curTimeTab, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedTabListener() {
                    @Override
                    public void afterSelected(String dateStart, String dateEnd, int timeTab) {
                        createTimeStart = dateStart;
                        createTimeEnd = dateEnd;
                        curTimeTab = timeTab;
                        String s = TimeUtils.getString(TimeUtils.string2Millis(createTimeStart, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("M月dd日"), 0, TimeConstants.DAY);
                        String s2 = TimeUtils.getString(TimeUtils.string2Millis(createTimeEnd, new SimpleDateFormat("yyyy-MM-dd")), new SimpleDateFormat("M月dd日"), 0, TimeConstants.DAY);
                        if (s.equals(s2))
                            tvMonthDay.setText(s);
                        else
                            tvMonthDay.setText(s+"-"+s2);
                        refresh();
                    }
                });
                break;
            case R.id.ll_statistics:
                // The field-order screen gets the fixed first column for the current grouping plus
                // the remaining default titles. saveKey equals groupField, which is the key
                // customer() reads, so a saved order applies only to that grouping.
                Bundle bundle1 = new Bundle();
                bundle1.putString("fieldUrl", fieldUrl);
                ArrayList<String> stableTitleList = new ArrayList<>();
                if (groupField.equals(CRATETIME_APP)) {
                    stableTitleList.add("日期");
                } else if (groupField.equals(OPERUSER_APP)) {
                    stableTitleList.add("操作工(报工)");
                } else if (groupField.equals(BELTLINE_APP)) {
                    stableTitleList.add("产线名称");
                } else {
                    stableTitleList.add("品名");
                }
                bundle1.putString("groupField", groupField);
                bundle1.putStringArrayList("stableTitleList", stableTitleList);
                bundle1.putString("saveKey", groupField);
                bundle1.putStringArray("defaultTitles", getDefaultTitles());
                IntentUtils.startActivity(BeltPlanReportTableActivity.this, DataFieldOrderNewActivity.class, bundle1);
                break;
        }
    }

    /**
     * Same as the defaults in customer() minus the grouping column, which goes separately in
     * stableTitleList.
     */
    private String[] getDefaultTitles() {
        if (groupField.equals(CRATETIME_APP)) {
            return new String[]{"品名", "客户", "产线名称"};
        } else if (groupField.equals(OPERUSER_APP)) {
            return new String[]{"品名", "客户", "产线名称"};
        } else if (groupField.equals(BELTLINE_APP)) {
            return new String[]{"品名", "客户"};
        } else {
            return new String[]{"客户", "产线名称"};
        }
    }

    /**
     * 切换横竖屏
     */
    private void changeScreen() {
        // Landscape switches to portrait and brings back the status bar, toolbar, filter row and
        // bottom navigation. Portrait hides all of them and shows ivScrollScreen2 in their place.
        // Any other orientation value does nothing.
        int curOrientation = getResources().getConfiguration().orientation;
        if (curOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            BarUtils.setStatusBarVisibility(BeltPlanReportTableActivity.this, true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewUtil.visible(idToolBar, llFilter, bottomNavigationView);
            ViewUtil.gone(ivScrollScreen2);
        } else if (curOrientation == Configuration.ORIENTATION_PORTRAIT) {
            BarUtils.setStatusBarVisibility(BeltPlanReportTableActivity.this, false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ViewUtil.gone(idToolBar, llFilter, bottomNavigationView);
            ViewUtil.visible(ivScrollScreen2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate(), so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
