/*
 * Shows SPC measurement records in a scrollable table whose first row and first column stay
 * locked. The columns come from a per-user field configuration, and the rows come from a paged
 * report list. Loading happens in two steps: customer notices that topTabs is empty and calls
 * getTitles, which fills topTabs and the title row and then calls customer again for page 1. The
 * filter dialog, the time-range popup and pull-to-refresh all share the same state: the dialog
 * item results, timeFull and startTime/endTime. Every reload goes through customer, so a change to
 * that shared state takes effect on the next request. If a "bean" extra is passed, the screen is
 * limited to one device, and its department id is sent as companyId.
 */
package com.obrodor.ui.spc;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SpcDeviceProjectConfigAppVo;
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
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.NoToolBarActivity;
import com.obrodor.ui.spc.measuredata_tableview.SpcHeadCreater;
import com.obrodor.ui.spc.measuredata_tableview.SpcMeasureWidthHeightHelper;
import com.obrodor.ui.spc.measuredata_tableview.SpcMyLockColumnHolder;
import com.obrodor.ui.spc.measuredata_tableview.SpcMyUnlockColumnHolder;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;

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

/**
 * 测量数据
 */
public class SpcMeasureDataActivity extends NoToolBarActivity {
    /**
     * Anchor view for the action popup that offers filter, reorder and, for a single device only,
     * chart.
     */
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    private LockTableView mLockTableView;
    /**
     * Table rows. Index 0 is always the title row built by initTitle, and each later index is one
     * record. A size of 1 or less therefore means there is no data, and the empty view is driven
     * by that test.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    private XRecyclerView xRecyclerView;
    /**
     * Column definitions. Only fields with displayVal 0 are kept, sorted by orderVal. An empty
     * list is what makes customer fetch the titles before it fetches any data.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();

    @BindView(R.id.id_tool_bar)
    Toolbar idToolBar;
    @BindView(R.id.tv_top)
    TextView tvTop;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Device configuration passed in as the "bean" extra. When it is null, the screen lists
     * records for the whole company and the filter dialog gets extra department and device items.
     */
    private SpcDeviceProjectConfigAppVo bean;

    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;

    private CustomOperationPopWindowManager customOperationPopWindowManager;
    /**
     * Quick time-range code sent with every list request. Options 本日/本周/本月 set it to "1", "2" or
     * "3". It is null whenever a custom start/end range is active, and the default "1" matches the
     * first option.
     */
    private String timeFull = "1";
    /**
     * Custom range bounds, kept apart from the dialog so that clearSearchData can write them back
     * into the rebuilt time items.
     */
    private String startTime;
    private String endTime;

    /**
     * Created lazily on the first tap. The item list is fixed at that moment, so the chart entry
     * depends on bean as it was then.
     */
    private CustomOperationPopWindowManager choosePopWindowManager;
    private SearchDialogManager searchDialogManager;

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
        setContentView(R.layout.activity_spc_measure_data);
        ButterKnife.bind(this);
        setSupportActionBar(idToolBar);
        // Registers for EventBus here. onDestroy unregisters, so onGetMessage only runs while the
        // activity is alive.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * A "titleorder" event drops the columns, rows and filters. The refresh that follows then
     * finds topTabs empty and fetches the column list again before it reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        if ("titleorder".equals(eventBean.getKey())) {
            clearSearch();
            refresh();
        }
    }

    /**
     * The dialog is built before the table and the first request, because customer reads
     * dialogList for its query parameters.
     */
    private void initView() {
        bean = (SpcDeviceProjectConfigAppVo) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            ViewUtil.gone(llTop);
        } else {
            ViewUtil.visible(llTop);

        }
        // The empty-state button is turned into a retry button, which onViewClicked handles by
        // resetting filters and reloading.
        btnEmptyAdd.setText("重新加载");

        initSearchDialog();
        initTable();
        // Page 1 with type 2. Since topTabs is still empty, this only triggers getTitles, and
        // getTitles starts the real data request.
        customer(1, 2);
    }

    /**
     * Builds the filter dialog only once. clearSearchData nulls the manager and empties dialogList
     * to force a rebuild, which drops every filter selection but a custom time range.
     */
    private void initSearchDialog() {
        if(searchDialogManager == null){
            searchDialogManager = new SearchDialogManager(SpcMeasureDataActivity.this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> paramMap) {
                    // The dialog's start and end values are checked against each other only when
                    // both are filled. A reversed range shows a toast and keeps the dialog open.
                    String start = paramMap.get("startTime");
                    String end = paramMap.get("endTime");
                    if(StringUtils.isNotEmpty(start) && StringUtils.isNotEmpty(end) && !TimeUtil.compareTwoTimeFull(start, end)){
                        ToastUtil.makeText(SpcMeasureDataActivity.this,"开始时间不能大于结束时间");
                        return;
                    }
                    // Setting either bound switches from the quick range to a custom range, so
                    // timeFull is not sent with the next request.
                    if(StringUtils.isNotEmpty(start) || StringUtils.isNotEmpty(end)){
                        timeFull = null;
                    }
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });
            // Department and device filters are multi-select items (type 3) and are offered only
            // without a fixed device, because with bean the device id is already sent.
            if (bean == null) {
                dialogList.add(new DialogBean("departmentIdList", "量具部门", 3, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.DEP, mCompanyId)));
                dialogList.add(new DialogBean("deviceIdList", "量具名称", 3, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.SPCDEVICEPROJECTCONFIG_DEVICESELECTVO, mCompanyId)));
            }
            List<ItemListBean> apply = new ArrayList<>();
            // The measuring-result filter submits "1" for OK and "2" for NG.
            apply.add(new ItemListBean("OK", "1"));
            apply.add(new ItemListBean("NG", "2"));
            dialogList.add(new DialogBean("measuringResult", "测量结果", 1, apply));
            // Picking a product clears the chosen measuring item and reloads its options filtered
            // by that product id. Clearing the product reloads the options without a filter.
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.PRODUCT, mCompanyId), new SearchDialogManager.OnSearchDialogItemAfterCallback() {
                @Override
                public void after(Map<String, String> paramMap) {
                    searchDialogManager.clearDialogItemContent("processingParametersId");
                    Map<String, String> map = new HashMap<>();
                    map.put("id", paramMap.get("productId"));
                    searchDialogManager.reDialogItemList("processingParametersId", BaseNetUtil.base(getApplicationContext(), "param", NetworkEnum.ORDERACTIONORDER2, mCompanyId,map));
                }

                @Override
                public void onClearThis(Map<String, String> paramMap) {
                    searchDialogManager.clearDialogItemContent("processingParametersId");
                    searchDialogManager.reDialogItemList("processingParametersId", BaseNetUtil.base(getApplicationContext(), "param", NetworkEnum.ORDERACTIONORDER2, mCompanyId,null));
                }
            }));

            dialogList.add(new DialogBean("deviceOrderId", "工序名称", 1, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.ORDER, mCompanyId)));

            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.BELTLINE, mCompanyId)));
            Map<String, String> map = new HashMap<>();
            map.put("companyIdParam", mCompanyId);
            dialogList.add(new DialogBean("companyDeviceId", "设备名称", 1, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.DEVICE, mCompanyId, map)));
            // The measuring-item list has no source of its own in the item. It is filled by the
            // reDialogItemList call below and replaced whenever the product changes.
            dialogList.add(new DialogBean("processingParametersId", "测量项目名称", 1, new SearchDialogManager.OnSearchDialogItemBeforeCallback() {
                @Override
                public boolean ifContinue(Map<String, String> paramMap) {
                    return true;
                }
            }));
            searchDialogManager.reDialogItemList("processingParametersId", BaseNetUtil.base(getApplicationContext(), "param", NetworkEnum.ORDERACTIONORDER2, mCompanyId,null));
            Map<String, String> map1 = new HashMap<>();
            // Passed only to the inspection-mode source, which is built with a null company id and
            // asks for options with enableVal 1.
            map1.put("enableVal", "1");

            List<ItemListBean> detectMode = new ArrayList<>();
            detectMode.add(new ItemListBean("单端", "1"));
            detectMode.add(new ItemListBean("双端", "2"));
            dialogList.add(new DialogBean("detectMode", "测量模式", 1, detectMode));

            dialogList.add(new DialogBean("inspectionMode", "检测模式", 1, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.SPCDEVICEDETECTMODECONFIG, null, map1)));


            dialogList.add(new DialogBean("cardUserIdList", "测量人员", 3, BaseNetUtil.base(SpcMeasureDataActivity.this, NetworkEnum.MAN, mCompanyId)));
            dialogList.add(new DialogBean("averOffsetA1", "A面均值偏移", 1, getResources().getStringArray(R.array.averOffsetA1)));
            // The time items (type 2) copy their values into startTime/endTime, and clearing an
            // item nulls its field. This keeps the fields in step with what the dialog will
            // submit.
            dialogList.add(new DialogBean("startTime", "开始时间", 2, new SearchDialogManager.OnSearchDialogItemAfterCallback() {
                @Override
                public void after(Map<String, String> paramMap) {
                    startTime = paramMap.get("startTime");
                }

                @Override
                public void onClearThis(Map<String, String> paramMap) {
                    startTime = null;
                }
            }));
            dialogList.add(new DialogBean("endTime", "结束时间", 2, new SearchDialogManager.OnSearchDialogItemAfterCallback() {
                @Override
                public void after(Map<String, String> paramMap) {
                    endTime = paramMap.get("endTime");
                }

                @Override
                public void onClearThis(Map<String, String> paramMap) {
                    endTime = null;
                }
            }));
        }
    }

    /**
     * Full reset used when the column order changes. Emptying topTabs forces customer to fetch the
     * titles first, and emptying mTableDatas removes the old title row.
     */
    private void clearSearch(){
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    /**
     * Dropping the manager is what lets initSearchDialog build it again. dialogList must be
     * emptied first, or every item would be added twice.
     */
    private void clearSearchData(){
        searchDialogManager = null;
        dialogList.clear();
        initSearchDialog();
        // A custom range (timeFull null) is put back into the rebuilt time items, so a reload
        // keeps its time limit.
        if(timeFull == null){
            searchDialogManager.refresh("startTime", startTime, startTime);
            searchDialogManager.refresh("endTime", endTime, endTime);
        }
    }

    /**
     * The table is bound to the mTableDatas list, and the rows are pushed again with setTableDatas
     * after every change. The first column is fixed at width 94, and column widths are kept
     * between 32 and 250.
     */
    private void initTable() {
        mLockTableView = new LockTableView(SpcMeasureDataActivity.this, contentView, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setColumnWidth(0, 94)//设置指定列宽，给第几列设置为多宽
                .setMaxColumnWidth(250)//设置最大列宽
                .setMinColumnWidth(32)//设置最小列宽
                .setMinRowHeight(32)//设置最小行高
                .setMaxRowHeight(Integer.MAX_VALUE)//设置最大行高
                .setFristRowBackGroudColor(R.color.white)//第一行表格颜色
                .setTableHeadTextColor(R.color.black)//表头字体颜色
                .setmTableHeadTextSize(15)//表头字体大小
                .setCellPadding(8)//设置表格内边距
                .setNullableString(new TableBean(null, null))//设置空值替换
                .setShowVerticalLine(true)//是否显示垂直线
                .setColumnTitleViewBold(true)
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int scrollX, int scrollY) {

                    }
                })//设置滚动视图的代理监听
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最左边");
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        Log.e("滚动边界", "滚动到最右边");
                    }
                })//设置滚动视图左右滚动的监听
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    // Pull-to-refresh resets all filters but keeps the loaded titles and the
                    // current timeFull or custom range, then reloads page 1.
                    @Override
                    public void onRefresh(XRecyclerView mRecy, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        clearSearchData();
                        refresh();
                    }

                    // Load-more asks for the page after the last one that loaded successfully.
                    // Because page is only updated on a code-0 response, a failed page is asked
                    // for again on the next attempt.
                    @Override
                    public void onLoadMore(XRecyclerView mRecy, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        customer(page + 1, 2);
                    }
                })//设置上下拉刷新 监听
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        Log.e("点击事件", "" + position);
                    }
                })//设置每一条item的监听
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                        Log.e("长按事件", "" + position);
                    }
                })//设置每一条item的长按监听
                .setOnItemSeletor(R.color.dashline_color)//设置每一条item点击效果
                .show(new SpcHeadCreater(), new SpcMyLockColumnHolder(SpcMeasureDataActivity.this), new SpcMyUnlockColumnHolder(SpcMeasureDataActivity.this, mLockTableView), new SpcMeasureWidthHeightHelper(SpcMeasureDataActivity.this, mLockTableView));//添加标头 主数据 锁列数据 的ViewHolder协助类
        // The scroll view is taken after show(), so the pull-refresh and load-more flags below
        // apply to the list the table created.
        xRecyclerView = mLockTableView.getTableScrollView();

        //xRecyclerView属性自定义
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(17);
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    /**
     * Fetches the user's field configuration for the "spc_device_report2_app" code, which is the
     * same code the reorder screen receives. It then rebuilds topTabs and the title row, and only
     * starts the data request if at least one column is left.
     */
    private void getTitles() {
        String userId = (String) SPUtils.get(SpcMeasureDataActivity.this, "userid", "");
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", "spc_device_report2_app")
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " +request.getParams().toString());
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                // getInteger is unboxed straight to int, so a response without "code" throws here
                // instead of being treated as an error.
                int code = (int) jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // The fields are read from info.fieldVoList. Only entries whose displayVal is
                    // 0 become columns, and they are then ordered by orderVal before the title row
                    // is built from them.
                    List<SupportDynamicFieldUserForm> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));
                    topTabs.clear();
                    for(SupportDynamicFieldUserForm item : list){
                        if(item.getDisplayVal() == 0){
                            topTabs.add(item);
                        }
                    }
                    sortTitle(topTabs);
                    // The table is cleared before initTitle, so exactly one title row exists even
                    // when the titles are loaded again.
                    mTableDatas.clear();
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    // If no column is visible, no data request is made. The empty view below then
                    // shows because topTabs.size() is 0.
                    if (topTabs.size() > 0) {
                        customer(1, 2);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                ViewUtil.setOnResponseEmptyView(SpcMeasureDataActivity.this, topTabs.size() == 0, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd,true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                ViewUtil.setOnErrorEmptyView(SpcMeasureDataActivity.this, topTabs.size() == 0, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd,true);
            }
        });
    }

    /**
     * Builds row 0. The first cell is always "序号/量具名称", and any configured column with that same
     * name is skipped so it does not appear twice. The guard keeps an existing table untouched
     * while no columns are known, but with an empty table it still adds a one-cell header.
     */
    private void initTitle() {
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> mTitleDatas0 = new ArrayList<>();
        mTitleDatas0.add(new TableBean("序号/量具名称", true));
        for (int i = 0; i < topTabs.size(); i++) {
            if(!"序号/量具名称".equals(topTabs.get(i).getName())){
                mTitleDatas0.add(new TableBean(topTabs.get(i).getName(), true));
            }
        }

        mTableDatas.add(mTitleDatas0);
    }

    /**
     * Sorts in place, ascending by orderVal. A null orderVal on the left-hand item would throw in
     * compareTo.
     */
    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm lhs, SupportDynamicFieldUserForm rhs) {
                return lhs.getOrderVal().compareTo(rhs.getOrderVal());
            }
        });
    }

    /**
     * Type 1 means a full reload: customer clears the table before it appends page 1, and it ends
     * the pull-refresh indicator instead of load-more.
     */
    private void refresh() {
        customer(1, 1);
    }

    /**
     * page is the page to request. type 1 replaces the rows, and any other value appends them.
     * When there are no columns yet, it only fetches the titles and returns, ending a pending
     * pull-refresh first so the spinner does not hang.
     */
    private void customer(Integer page, Integer type) {
        if (topTabs.size() == 0) {
            if (type == 1 && xRecyclerView != null) {
                xRecyclerView.refreshComplete();
            }
            getTitles();
            return;
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.spcdevicereport_list)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("ngListActive", "true")
                .params("timeFull",timeFull);
        // With a fixed device, its id is sent as deviceId and its department id as companyId.
        // Otherwise the screen's companyId is used.
        if(bean != null){
            request.params("deviceId",bean.getSpcDeviceAppVo().getId().toString());
            request.params("companyId", bean.getSpcDeviceAppVo().getDepartmentId().toString());
        }else{
            request.params("companyId", companyId);
        }
        // Every dialog item adds its own parameter under its submit name, including items that
        // have no selection, so the request always carries the full filter set.
        for(DialogBean item : dialogList){
            request.params(item.getSubmitName(),item.getResult());
        }
        Log.i("test", "搜索参数: " +request.getParams().toString());
        request.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "测量数据: " +s);
                // Only the title row is present, so the new rows start from an empty table and the
                // view is scrolled back to the first column.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // Clearing happens before the code check, so a type-1 reload that fails also
                // empties the table down to a fresh title row.
                if(type == 1){
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = (int) jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // The page field is updated only after a successful parse. For example, after page
                // 3 loads, load-more asks for 4, and if page 4 fails it stays at 3.
                if (code == 0) {
                    JSONObject pageJsonObject = jsonObject.getJSONObject("page");
                    List<JSONObject> mList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageJsonObject.getString("list"), JSONObject.class));

                    parseData(mList);
                    mLockTableView.setTableDatas(mTableDatas);
                    SpcMeasureDataActivity.this.page = page;
                    // The header text comes from the first record's configuration snapshot and
                    // reads 【process】-【project】-【limits】. It is cleared only when page 1 is empty,
                    // so an empty later page keeps the current header.
                    if(mList.size() > 0){
                        String jsonStr = mList.get(0).toJSONString();
                        String deviceOrderIdShow = JsonUtils.getDataFromJson(jsonStr, "spcDeviceProjectConfigSnapshotVo.deviceOrderIdShow");
                        String projectName = JsonUtils.getDataFromJson(jsonStr, "spcDeviceProjectConfigSnapshotVo.projectName");
                        String avg1UslLsl = JsonUtils.getDataFromJson(jsonStr, "spcDeviceProjectConfigSnapshotVo.avg1UslLsl");
                        tvTop.setText("【" + deviceOrderIdShow + "】-【" + projectName + "】-【" + avg1UslLsl + "】");
                    }else if(page == 1){
                        tvTop.setText(null);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // The empty view is shown when only the title row (or nothing) is left after this
                // response.
                ViewUtil.setOnResponseEmptyView(SpcMeasureDataActivity.this, mTableDatas == null || mTableDatas.size() <= 1, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd,true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                ViewUtil.setOnErrorEmptyView(SpcMeasureDataActivity.this, mTableDatas == null || mTableDatas.size() <= 1, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd,true);
            }

            // Runs after success or error and stops whichever indicator matches the request type:
            // refresh for type 1, load-more for anything else, including the first type-2 load.
            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                if(xRecyclerView == null){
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
     * 解析数据
     */
    private void parseData(List<JSONObject> mList) {
        // Appends one row per record. Row numbers come from the current table size, which counts
        // the title row. For example, with the title and 20 rows present, the next record is
        // numbered 21.
        for (int j = 0; j < mList.size(); j++) {
            String jsonStr = mList.get(j).toJSONString();
            // ngList holds the field paths that are out of tolerance for this record. A cell is
            // shown in red when its whole fd string appears in this list.
            List<String> errList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(
                    JsonUtils.getJsonPathJson(jsonStr, "ngList"), String.class));

            ArrayList<TableBean> mTableDatas1 = new ArrayList<>();
            // Placeholder for the locked first cell, holding the row number. Its displayed text is
            // set later if a "序号/量具名称" column is configured.
            mTableDatas1.add(new TableBean("", 3, String.valueOf(mTableDatas.size())));
            String modeShow = JsonUtils.getDataFromJson(jsonStr, "detectModeShow");
            for (SupportDynamicFieldUserForm item : topTabs) {
                String fd = item.getFd();
                // A field spec may list several paths. "~" separates lines in a cell and "/"
                // separates values on one line. For example, "a/b~c/d" shows as "va/vb" on one
                // line and "vc/vd" on the next.
                String[] fds = fd.split("~");
                // Single-ended records keep only the part before the first "~", so "a/b~c/d" shows
                // just "va/vb".
                if("单端".equals(modeShow) && fds.length > 1){
                    fds = new String[]{fds[0]};
                }
                String value = "";
                for(int i = 0; i < fds.length; i++){
                    if(i > 0){
                        value += "\n";
                    }
                    String[] _fds = fds[i].split("/");
                    for(int j1 = 0; j1 < _fds.length; j1++){
                        if(j1 > 0){
                            value += "/";
                        }
                        value += JsonUtils.getDataFromJson(jsonStr, _fds[j1]);
                    }
                }
                // The configured "序号/量具名称" column is not added as its own cell. Its data is merged
                // into the locked first cell as number/value, using getDataFromCharactor on the
                // raw fd.
                if(item.getName().equals("序号/量具名称")){
                    mTableDatas1.get(0).setData(mTableDatas.size() + "/" + JsonUtils.getDataFromCharactor(jsonStr, item.getFd()));
                }else{
                    // The match uses the full fd string, so the spec must appear in ngList exactly
                    // as configured for the red colour to apply.
                    if(isContain(errList, fd)){
                        mTableDatas1.add(new TableBean(item.getName(), value, getResources().getColor(R.color.measure_text_red)));
                    }else{
                        mTableDatas1.add(new TableBean(item.getName(), value));
                    }
                }
            }

            mTableDatas.add(mTableDatas1);
        }
    }

    /**
     * Exact, case-sensitive match. A null list counts as no match.
     */
    private boolean isContain(List<String> list, String key) {
        if(list == null){
            return false;
        }
        for(String item : list){
            if(item.equals(key)){
                return true;
            }
        }
        return false;
    }

    /**
     * Unregisters so EventBus stops sending events to this instance after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The popup is created once and reused. The first three options select a fixed range, clear
     * both dialog time items and reload. The fourth switches to a custom range through a date-time
     * picker.
     */
    private void showTimeChooseWindow(){
        if(customOperationPopWindowManager == null){
            List<TypeSelect> types = new ArrayList<>();
            types.add(new TypeSelect("本日"));
            types.add(new TypeSelect("本周"));
            types.add(new TypeSelect("本月"));
            types.add(new TypeSelect("自定义"));
            customOperationPopWindowManager = new CustomOperationPopWindowManager(this, types, new CustomOperationPopWindowManager.OnItemListener() {
                @Override
                public void OnItemListener(int ii, TypeSelect item) {
                    tvTimeChoose.setText(item.getItem());
                    // Only the fixed-range options clear the dialog's time items, so the dialog
                    // never submits a custom range alongside a timeFull code.
                    if (ii < 3) {
                        searchDialogManager.clearDialogItemContent("startTime");
                        searchDialogManager.clearDialogItemContent("endTime");
                    }
                    switch (ii){
                        case 0:
                            timeFull = "1";
                            startTime = null;
                            endTime = null;
                            refresh();
                            break;
                        case 1:
                            timeFull = "2";
                            startTime = null;
                            endTime = null;
                            refresh();
                            break;
                        case 2:
                            timeFull = "3";
                            startTime = null;
                            endTime = null;
                            refresh();
                            break;
                        case 3:
                            // timeFull is cleared as soon as 自定义 is chosen. The picker opens with
                            // the current startTime/endTime, which may be null.
                            timeFull = null;
                            PickerUtils.selectTwoDateTime(SpcMeasureDataActivity.this,startTime, endTime, true, new PickerUtils.OnTwoAfterSelectedListener() {
                                @Override
                                public void afterSelected(String startTime, String endTime) {
                                    // The picked range is stored in the fields and in both dialog
                                    // items, so the dialog later shows it and customer submits it
                                    // as startTime/endTime.
                                    SpcMeasureDataActivity.this.startTime = startTime;
                                    SpcMeasureDataActivity.this.endTime = endTime;
                                    searchDialogManager.refresh("startTime",startTime, startTime);
                                    searchDialogManager.refresh("endTime",endTime, endTime);
                                    refresh();
                                }
                            });
                            break;
                    }
                }
            });
            customOperationPopWindowManager.setTriangleGravity(Gravity.RIGHT);
            customOperationPopWindowManager.showPopupWindow(tvTimeChoose);
        }else{
            customOperationPopWindowManager.showPopupWindow(tvTimeChoose);
        }
    }

    /**
     * Option index 2 (chart) exists only when bean was non-null at first creation. Index 1 opens
     * the column-order screen, and a later "titleorder" event reloads the titles.
     */
    private void showChooseWindow(){
        if(choosePopWindowManager == null){
            List<TypeSelect> types = new ArrayList<>();
            types.add(new TypeSelect("筛选"));
            types.add(new TypeSelect("修改排序"));
            if(bean != null){
                types.add(new TypeSelect("统计图"));
            }
            choosePopWindowManager = new CustomOperationPopWindowManager(this, types, new CustomOperationPopWindowManager.OnItemListener() {
                @Override
                public void OnItemListener(int ii, TypeSelect item) {
                    switch (ii){
                        case 0:
                            searchDialogManager.showDialog();
                            break;
                        case 1:
                            // The same field code used by getTitles is passed on, so the reorder
                            // screen edits the columns this table loads.
                            Bundle bundle = new Bundle();
                            bundle.putString("fieldCode", "spc_device_report2_app");
                            IntentUtils.startActivity(SpcMeasureDataActivity.this, DataFieldOrderActivity.class, bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putSerializable("bean",bean);
                            IntentUtils.startActivity(SpcMeasureDataActivity.this, MeasureDataChartActivity.class, bundle);
                            break;
                    }
                }
            });
            choosePopWindowManager.showPopupWindow(tvChoose);
        }else{
            choosePopWindowManager.showPopupWindow(tvChoose);
        }
    }

    @OnClick({R.id.tv_choose, R.id.tv_time_choose, R.id.btn_empty_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                showChooseWindow();
                break;
            case R.id.tv_time_choose:
                showTimeChooseWindow();
                break;
            // The retry button resets every filter except a custom time range and reloads page 1,
            // fetching the titles first if topTabs is still empty.
            case R.id.btn_empty_add:
                clearSearchData();
                refresh();
                break;
        }
    }

}
