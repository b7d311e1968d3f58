/*
 * Shows a scrolling table with a locked first row and column, listing data for the production
 * lines and day passed in the intent. Column titles are fetched first (fields with displayVal 0,
 * sorted by orderVal). Only once titles exist does customer() post for pages of rows, and
 * parseData turns each result into a row. mTableDatas is shared by the requests, the LockTableView
 * and the empty-state check: index 0 is the header row and the data rows follow it. Status 1
 * replaces the rows and status 2 appends them. Filters chosen in the search dialog travel as extra
 * POST parameters, and clearing topTabs makes the next fetch reload the titles.
 */
package com.obrodor.ui.data;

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
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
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
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.goods.goods_tableview.GoodsHeadCreater;
import com.obrodor.ui.goods.goods_tableview.GoodsMeasureWidthHeightHelper;
import com.obrodor.ui.goods.goods_tableview.GoodsMyLockColumnHolder;
import com.obrodor.ui.goods.goods_tableview.GoodsMyUnlockColumnHolder;
import com.obrodor.ui.spc.DataFieldOrderActivity;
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
 * Uses token, mCompanyId, page, dialogList and toolbar from ToolBarActivity; page holds the last
 * page number loaded successfully.
 */
public class DataDetailTableActivity extends ToolBarActivity {

    @BindView(R.id.contentView)
    LinearLayout contentView;//表格的容器
    //数据列表
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    //锁列表
    private LockTableView mLockTableView;
    //列表滚动框
    private XRecyclerView xRecyclerView;
    /**
     * Read from the "ids" extra and sent unchanged as the beltlineIds parameter of every data
     * request.
     */
    private String beltlineIds;
    /**
     * Read from the "time" extra and sent as the "day" parameter.
     */
    private String time;

    @BindView(R.id.iv_empty_error)
    ImageView ivEmptyError;
    @BindView(R.id.tv_empty_error)
    TextView tvEmptyError;
    @BindView(R.id.btn_empty_add)
    Button btnEmptyAdd;
    /**
     * Shown or hidden by the ViewUtil empty-view helpers after every title or data response.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * The visible columns in display order. While it is empty, customer() fetches titles instead
     * of data, so clearing it forces the column layout to be rebuilt.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    /**
     * Created lazily by initSearchDialog and set back to null together with dialogList, so the
     * filter options and their values are rebuilt as a pair.
     */
    private SearchDialogManager searchDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_table);
        ButterKnife.bind(this);
        // Registered before any request is made and unregistered in onDestroy; onGetMessage
        // depends on this registration.
        EventBus.getDefault().register(this);
        initToolBar("数据详情");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // Only the "titleorder" key is handled. It drops titles, rows and filters, and refresh()
        // then refetches the titles because topTabs is empty, which picks up the new column order.
        if ("titleorder".equals(eventBean.getKey())) {
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        // The extras are read before the first request because customer() sends them as
        // parameters.
        beltlineIds = getIntent().getStringExtra("ids");
        time = getIntent().getStringExtra("time");
        btnEmptyAdd.setText("重新加载");
        initTable();
        // topTabs is still empty here, so this call only starts getTitles, which requests page 1
        // itself once columns exist.
        customer(1, 2);
    }

    private void initSearchDialog() {
        // Builds the dialog and its three filters only when the manager is null. After
        // clearSearchData, both the manager and dialogList are recreated from scratch.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> result) {
                    searchDialogManager.dismissDialog();
                    // The chosen values stay in the dialogList entries, and customer() reads them
                    // as request parameters, so a plain page-1 refresh applies the filter.
                    refresh();
                }
            });
            dialogList.add(new DialogBean("departmentIdsStr", "部门名称", BaseNetUtil.baseTree(DataDetailTableActivity.this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("deviceIds", "设备名称", 3, BaseNetUtil.base(DataDetailTableActivity.this, NetworkEnum.DEVICE, mCompanyId)));
            dialogList.add(new DialogBean("operateUserIds", "操作工", 3, BaseNetUtil.base(DataDetailTableActivity.this, NetworkEnum.MAN, mCompanyId)));
        }
    }

    private void clearSearch() {
        // Clearing topTabs as well as the rows makes the next customer() call go through getTitles
        // rather than straight to data.
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    private void clearSearchData() {
        // Keeps the titles but discards every filter. The manager is dropped with the list because
        // it was built around the entries being removed.
        searchDialogManager = null;
        dialogList.clear();
    }

    /**
     * 初始化表格
     */
    private void initTable() {
        // The table receives the mTableDatas list object itself. Later changes to that list are
        // pushed through setTableDatas.
        mLockTableView = new LockTableView(this, contentView, mTableDatas);
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(200) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32) //行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE)//行最大高度
                .setFristRowBackGroudColor(R.color.blue_0089F0) //表头行背景色
                .setTableHeadTextColor(R.color.colorPrimary) //表头字体颜色
                .setmTableHeadTextSize(15)
                .setCellPadding(8)//设置单元格内边距(dp)
                .setNullableString(new TableBean(null, null)) //空值替换
                .setShowVerticalLine(true)
                .setColumnTitleViewBold(true)
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    @Override
                    public void onTableViewScrollChange(int x, int y) {

                    }
                })//设置横向滚动回调监听
                .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                    @Override
                    public void onLeft(HorizontalScrollView view) {
                        //滚动到最左边
                        Log.e("滚动边界", "滚动到最左边");
                    }

                    @Override
                    public void onRight(HorizontalScrollView view) {
                        //滚动到最右边
                        Log.e("滚动边界", "滚动到最右边");
                    }
                })
                .setOnLoadingListener(new LockTableView.OnLoadingListener() {
                    @Override
                    public void onRefresh(XRecyclerView view, ArrayList<ArrayList<TableBean>> mTableDatas) {

                        // A pull-down refresh discards any active filters before reloading page 1
                        // with status 1.
                        clearSearchData();
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView view, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        // Asks for the page after the last one loaded successfully. Because page
                        // changes only on a successful response, a failed load-more retries the
                        // same page.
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
                .setOnItemSeletor(R.color.dashline_color)//设置Item被选中颜色
                .show(new GoodsHeadCreater(), new GoodsMyLockColumnHolder(this, true), new GoodsMyUnlockColumnHolder(this, mLockTableView), new GoodsMeasureWidthHeightHelper(this, mLockTableView));//显示表格

        //获取到表格容器
        xRecyclerView = mLockTableView.getTableScrollView();
        // Both gestures feed the OnLoadingListener above: pull-down goes to onRefresh, and
        // scrolling past the end goes to onLoadMore.
        xRecyclerView.setPullRefreshEnabled(true);//开启下拉刷新
        xRecyclerView.setLoadingMoreEnabled(true);//开启上拉加载
        //下拉刷新样式
        xRecyclerView.setRefreshProgressStyle(17);
        //上拉加载样式
        xRecyclerView.setLoadingMoreProgressStyle(17);
    }

    /**
     * GETs the column configuration for code "dataAnalysisDataInfo" and the stored user id (empty
     * string if none is stored). On code 0 it keeps fields with displayVal 0, sorts them, rebuilds
     * the header row and requests page 1.
     */
    private void getTitles() {
        String userId = (String) SPUtils.get(this, "userid", "");
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", "dataAnalysisDataInfo")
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
                    String reStr = JsonUtils.getDataFromJson(s, "info.fieldVoList", null);
                    List<SupportDynamicFieldUserForm> tempTabs = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(reStr, SupportDynamicFieldUserForm.class));
                    // Cleared before refilling so that a repeated call does not duplicate columns.
                    topTabs.clear();
                    for (SupportDynamicFieldUserForm supportDynamicFieldUserForm : tempTabs) {
                        if (supportDynamicFieldUserForm.getDisplayVal() == 0) {
                            topTabs.add(supportDynamicFieldUserForm);
                        }
                    }
                    sortTitle(topTabs);
                    // Leaves the header as the only row, so the status-2 request that follows
                    // appends data directly under it.
                    mTableDatas.clear();
                    initTitle();
                    mLockTableView.setTableDatas(mTableDatas);
                    // Without this guard, customer() would find no titles and call getTitles
                    // again, repeating the request.
                    if (topTabs.size() > 0){
                        customer(1, 2);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                boolean Empty;
                // Emptiness here depends on having any visible column, not on having rows.
                if (topTabs.size() == 0) {
                    Empty = true;
                } else {
                    Empty = false;
                }

                ViewUtil.setOnResponseEmptyView(DataDetailTableActivity.this, Empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);

            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean Empty;
                // On failure the empty or error view is chosen the same way, by whether any column
                // is known.
                if (topTabs.size() == 0) {
                    Empty = true;
                } else {
                    Empty = false;
                }
                ViewUtil.setOnErrorEmptyView(DataDetailTableActivity.this, Empty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }
        });
    }

    /**
     * Builds the header row. The first cell always merges 序号 and 产线名称. For titles [序号, 产线名称, 温度]
     * the header is ["序号  产线名称", "温度"]. It adds nothing when there are no titles but rows already
     * exist.
     */
    private void initTitle() {
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> TableBeans = new ArrayList<>();
        TableBeans.add(new TableBean("序号  产线名称", true));
        for (int i = 0; i < topTabs.size(); i++) {
            // 序号和产线名称已合并到第一列
            if ("序号".equals(topTabs.get(i).getName()) || "产线名称".equals(topTabs.get(i).getName())) {
                continue;
            }
            TableBeans.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(TableBeans);
    }

    private void sortTitle(List<SupportDynamicFieldUserForm> topTabs) {
        // Ascending by orderVal. Collections.sort is stable, so fields with equal orderVal keep
        // the order the server sent.
        Collections.sort(topTabs, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void refresh() {
        // Page 1 with status 1, so the response replaces the current rows instead of appending.
        customer(1, 1);
    }

    /**
     * page is the page to request, and status is 1 to replace the rows or 2 to append. With no
     * titles it fetches those instead and stops any pull-down spinner here, because no data
     * callback will run to stop it.
     */
    private void customer(Integer page, Integer status) {
        if (topTabs.size() == 0) {
            if (status == 1 && xRecyclerView != null) {
                xRecyclerView.refreshComplete();//停止刷新
            }
            getTitles();
            return;
        }
        // Limit, page, company, lines and day are always sent; filter values are appended below.
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.dataanalysis_dataanalysisindex_getBeltlineList)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("companyId", mCompanyId)
                .params("beltlineIds", beltlineIds)
                .params("day", time);
        // Each filter is sent under its own submit name with its current result.
        for (DialogBean d : dialogList) {
            postRequest.params(d.getSubmitName(), d.getResult());
        }
        Log.i("test", "搜索参数: " + postRequest.getParams().toString());
        postRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean b, final String s, Request request, Response response) {
                Log.i("test", "数据详情: " + s);
                // Checked before the status-1 clear: a size of 1 means only the header row was
                // showing, and the table is scrolled back to its left edge.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // Happens before the code check, so a refresh answered with a non-zero code leaves
                // only the header.
                if (status == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject info = jsonObject.getJSONObject("page");
                    // Rows come from page.list in the response, and each element becomes one table
                    // row.
                    List<JSONObject> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(info.getString("list"), JSONObject.class));
                    parseData(list);
                    mLockTableView.setTableDatas(mTableDatas);
                    //当前页为刷新后的页
                    DataDetailTableActivity.this.page = page;
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));

                }
                boolean Empty;
                // A size of 1 or less means at most the header, which counts as empty.
                if (mTableDatas == null || mTableDatas.size() <= 1) {
                    Empty = true;
                } else {
                    Empty = false;
                }
                ViewUtil.setOnResponseEmptyView(DataDetailTableActivity.this, Empty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean Empty;
                if (mTableDatas == null || mTableDatas.size() <= 1) {
                    Empty = true;
                } else {
                    Empty = false;
                }
                ViewUtil.setOnErrorEmptyView(DataDetailTableActivity.this, Empty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // The null check covers a response arriving before initTable has assigned
                // xRecyclerView.
                if (xRecyclerView == null) {
                    return;
                }
                // Stops whichever indicator this request belongs to: the pull-down spinner for
                // status 1, otherwise the load-more footer.
                if (status == 1) {

                    xRecyclerView.refreshComplete();//停止刷新
                } else {

                    xRecyclerView.loadMoreComplete();//停止加载
                }
            }
        });
    }

    /**
     * Appends one row per JSON object, with cells in topTabs order. The first cell starts as the
     * row number mTableDatas.size(); with a header and two rows already present, the next row gets
     * 3. It is then overwritten with the 序号 and 产线名称 values once either is found.
     */
    private void parseData(List<JSONObject> list) {
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i).toJSONString();
            List<TableBean> TableBeans = new ArrayList<>();
            String xuhaoStr = null;
            String lineName = null;
            //序号
            TableBeans.add(new TableBean("", 3, String.valueOf(mTableDatas.size())));

            for (SupportDynamicFieldUserForm topTab : topTabs) {
                // Splits a field path on "[0].". For example, "items[0].value" gives ["items",
                // "value"] (an array column), and "temp" gives one part (a plain value). Paths
                // with more parts add no cell.
                String[] strings = topTab.getFd().split("\\[0].");
                int length = strings.length;
                if (length == 1) {
                    String topDataFd = strings[0];
                    if (topTab.getName().equals("序号")) {
                        xuhaoStr = JsonUtils.getDataFromCharactor(str, topTab.getFd());
                    }else if (topTab.getName().equals("产线名称")) {
                        lineName = JsonUtils.getDataFromCharactor(str, topTab.getFd());
                    }else{
                        // A plain field becomes one text cell read from the row's JSON by its
                        // path.
                        TableBeans.add(new TableBean(topTab.getName(), JsonUtils.getDataFromCharactor(str, topDataFd)));
                    }
                } else if (length == 2) {
                    String topFd = strings[0];
                    String secondFd = strings[1];
                    // Reads the array under the first part. Each element adds one entry holding
                    // its second-part value, so a missing array gives a cell with no entries.
                    String thirdFieldData = JsonUtils.getDataFromJson(str, topFd);
                    JSONArray jsonArray = JSONArray.parseArray(thirdFieldData);
                    List<TableViewCellTypeBean> cellDataList = new ArrayList<>();
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.size(); j++) {
                            String textString = jsonArray.get(j).toString();
                            cellDataList.add(new TableViewCellTypeBean(
                                    JsonUtils.getDataFromCharactor(textString,  secondFd), 1));
                        }
                    }
                    // 序号 and 产线名称 are looked up with the full path and go into the merged first
                    // cell rather than their own columns, matching the header built by initTitle.
                    if (topTab.getName().equals("序号")) {
                        xuhaoStr = JsonUtils.getDataFromCharactor(str, topTab.getFd());
                    }else if (topTab.getName().equals("产线名称")) {
                        lineName = JsonUtils.getDataFromCharactor(str, topTab.getFd());
                    }else{
                        TableBeans.add(new TableBean(topTab.getName(), 1, cellDataList));
                    }
                }
                // Runs after every column, so the row-number text is replaced as soon as any
                // column exists. If 序号 is absent the row number is kept, and an absent 产线名称
                // leaves its part blank.
                TableBeans.get(0).setData((xuhaoStr != null ? xuhaoStr : String.valueOf(mTableDatas.size())) + "  " + (lineName != null ? lineName : ""));
            }
            // The cast holds because the list was created as an ArrayList.
            mTableDatas.add((ArrayList<TableBean>) TableBeans);
        }

    }

    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        // The retry button keeps the current titles but clears the filters, then reloads page 1.
        // If no titles were ever loaded, that reload fetches them first.
        switch (view.getId()) {
            case R.id.btn_empty_add:
                clearSearchData();
                refresh();
                break;
        }
    }

    /**
     * Inflates the menu and installs the toolbar's click handling. Returning true makes the menu
     * show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle bundle = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_choose_sort, menu);
        menu.findItem(R.id.menu_help);
        menu.findItem(R.id.menu_choose);
        menu.findItem(R.id.menu_sort);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_choose:
                        // Must run before showDialog, because clearSearchData may have set the
                        // manager to null.
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_sort:
                        Bundle bundle = new Bundle();
                        // Uses the same code that getTitles requests, so an order edited there
                        // applies to these columns.
                        bundle.putString("fieldCode", "dataAnalysisDataInfo");
                        IntentUtils.startActivity(DataDetailTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                    default:
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
