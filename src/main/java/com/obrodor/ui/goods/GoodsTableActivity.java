/*
 * Shows one month's delivery plan as a table with a locked header row and a locked first column,
 * with pull-to-refresh and paged load-more. Columns are loaded first by getTitles, which keeps the
 * visible fields and sorts them by their order value. Rows then come from a paged query in
 * customer, and parseData flattens each JSON record into cells using each column's field path. The
 * header is always entry 0 of mTableDatas and data rows follow it, so a size of one means there is
 * no data. Emptying topTabs makes the next customer call reload the columns before any rows; the
 * month picker, the search filters and the retry button all lead back to refresh.
 */
package com.obrodor.ui.goods;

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
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SupportDynamicFieldUserForm;
import com.obrodor.JavaBean.TableViewCellTypeBean;
import com.obrodor.R;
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
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.goods.goods_tableview.GoodsHeadCreater;
import com.obrodor.ui.goods.goods_tableview.GoodsMeasureWidthHeightHelper;
import com.obrodor.ui.goods.goods_tableview.GoodsMyLockColumnHolder;
import com.obrodor.ui.goods.goods_tableview.GoodsMyUnlockColumnHolder;
import com.obrodor.ui.spc.DataFieldOrderActivity;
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

public class GoodsTableActivity extends ToolBarActivity {

    private XRecyclerView xRecyclerView;
    /**
     * Row set shown by the table. Index 0 is the header built by initTitle. Each later entry is a
     * data row whose first cell is a running row number.
     */
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    /**
     * Sent as the "month" query parameter and used for the title. initToolbarTitle needs it to
     * split on "-" into at least a year part and a month part.
     */
    private String yearMonth;
    private LockTableView mLockTableView;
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

    private CustomOperationPopWindowManager choosePopWindowManager;

    /**
     * Created lazily by initSearchDialog and set back to null by clearSearchData, so the filter
     * definitions are added to dialogList again only when the dialog is next opened.
     */
    private SearchDialogManager searchDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_table);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. onGetMessage receives its events on the main
        // thread.
        EventBus.getDefault().register(this);
        initToolBar("发货计划表");
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // A "titleorder" event drops both the cached columns and the rows, so refresh goes through
        // getTitles and rebuilds the header before page 1 is reloaded.
        if ("titleorder".equals(eventBean.getKey())) {
            clearSearch();
            refresh();
        }
    }

    private void initView() {
        btnEmptyAdd.setText("重新加载");
        //当前月份
        yearMonth = TimeUtil.getNowYearMonth();
        // Must run after yearMonth is assigned, because the title is split from it.
        initToolbarTitle();
        initTable();
        // No columns exist yet, so this call only fetches titles. getTitles then requests the
        // first page itself.
        customer(1, 2);
    }

    private void initSearchDialog() {
        // Because of the null check, the filter entries are added once per dialog instance.
        // Without it, every menu tap would append duplicate filters to dialogList.
        if (searchDialogManager == null) {
            //条件筛选
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    // After a search, page 1 is reloaded with type 1, and customer sends each
                    // dialogList entry as a query parameter.
                    searchDialogManager.dismissDialog();
                    refresh();
                }
            });
            dialogList.add(new DialogBean("orderId", "订单号", 1, NetworkEnum.THORDER));
            dialogList.add(new DialogBean("contractNum", "合同编号", 0));
            dialogList.add(new DialogBean("customerId", "客户", 1, NetworkEnum.CUSTOMER));
            dialogList.add(new DialogBean("productIds", "品名", 3, NetworkEnum.PRODUCT));

            // The status filter submits the string codes "0" to "5" paired with each label.
            List<ItemListBean> itemList = new ArrayList<>();
            itemList.add(new ItemListBean("待审核", "0"));
            itemList.add(new ItemListBean("待生产", "1"));
            itemList.add(new ItemListBean("生产中", "2"));
            itemList.add(new ItemListBean("已入库", "3"));
            itemList.add(new ItemListBean("已出库", "4"));
            itemList.add(new ItemListBean("已取消", "5"));
            dialogList.add(new DialogBean("status", "订单状态", 1, itemList));
            dialogList.add(new DialogBean("deliverDate", "交货日期", 2, "yyyy-MM-dd"));
        }
    }

    private void clearSearch() {
        // Clearing the columns as well as the rows is what sends the next customer call through
        // getTitles.
        topTabs.clear();
        mTableDatas.clear();
        clearSearchData();
    }

    private void clearSearchData() {
        // Dropping the manager together with its filter list means the next request carries no
        // filter parameters, and the dialog starts empty when reopened.
        searchDialogManager = null;
        dialogList.clear();
    }

    private void initTable() {
        // The table view is handed mTableDatas. Later code changes that same list in place and
        // passes it back through setTableDatas.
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
                .setCellPadding(8)//单元格内边距
                .setNullableString(new TableBean(null, null))//空值替换值
                .setShowVerticalLine(true) //是否显示垂直线
                .setColumnTitleViewBold(true)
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
                    public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        // Pull-to-refresh discards the search filters but keeps the loaded columns
                        // and the chosen month, then reloads page 1.
                        clearSearchData();
                        refresh();
                    }

                    @Override
                    public void onLoadMore(XRecyclerView xRecyclerView, ArrayList<ArrayList<TableBean>> mTableDatas) {
                        // Asks for the page after the last one that loaded successfully. page only
                        // advances in customer's success branch, so a failed load retries the same
                        // page number.
                        customer(page + 1, 2);
                    }
                })
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        Log.e("点击事件", "" + position);
                    }
                }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
            @Override
            public void onItemLongClick(View item, int position) {
                Log.e("长按事件", "" + position);
            }
        })
                .setOnItemSeletor(R.color.dashline_color)
                .show(new GoodsHeadCreater(), new GoodsMyLockColumnHolder(this),
                        new GoodsMyUnlockColumnHolder(this, mLockTableView),
                        new GoodsMeasureWidthHeightHelper(this, mLockTableView)
                );
        // The scroll view is fetched after show, so the refresh and load-more settings apply to
        // the list the table created.
        xRecyclerView = mLockTableView.getTableScrollView();
        xRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh and load-more are both switched on here. Load-more appends the next
        // page.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshProgressStyle(17);  //设置下拉刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(17);  //设置加载样式


    }

    /**
     * Loads the column config for the "deliveryFormConfig" code and rebuilds the header from it.
     * Only fields whose displayVal is 0 are kept, and they are sorted by orderVal. For example,
     * fields A (orderVal 3, displayVal 0), B (1, 1) and C (2, 0) give the columns C then A. When
     * at least one column remains, the first page of rows is requested; otherwise the empty view
     * is shown.
     */
    private void getTitles() {
        String userId = (String) SPUtils.get(this, "userid", "");
        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", "deliveryFormConfig")
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        LogUtils.i("test", "标题数据: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The field list is read from the "info.fieldVoList" path of the
                            // response, and null entries are excluded as it is parsed into forms.
                            List<SupportDynamicFieldUserForm> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList", null), SupportDynamicFieldUserForm.class));

                            topTabs.clear();
                            for (SupportDynamicFieldUserForm topbar : list) {
                                if (topbar.getDisplayVal()==0){
                                    topTabs.add(topbar);
                                }
                            }
                            sortTitle(topTabs);

                            // The table is reset to a header-only row set before rows arrive, so
                            // rows built for the old columns never appear under new headers.
                            mTableDatas.clear();
                            initTitle();
                            mLockTableView.setTableDatas(mTableDatas);

                            if (topTabs.size() > 0) {
                                customer(1, 2);
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                        // Here the empty view depends on the column count, not the row count,
                        // because no rows have been loaded yet.
                        boolean isEmpty = topTabs.size() == 0;
                        ViewUtil.setOnResponseEmptyView(GoodsTableActivity.this, isEmpty, emptyView, code, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        boolean isEmpty = topTabs.size() == 0;
                        ViewUtil.setOnErrorEmptyView(GoodsTableActivity.this, isEmpty, emptyView, ivEmptyError, tvEmptyError, btnEmptyAdd, true);
                    }
                });

    }

    /**
     * Builds the header row, a fixed row-number heading followed by each column's name, and
     * appends it to mTableDatas. Callers clear mTableDatas first, so the header lands at index 0.
     * The guard adds nothing when there are no columns but the list already holds entries.
     */
    private void initTitle() {
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> tableBeans = new ArrayList<>();
        tableBeans.add(new TableBean("序号", true));
        for (int i = 0; i < topTabs.size(); i++) {
            tableBeans.add(new TableBean(topTabs.get(i).getName(), true));
        }
        mTableDatas.add(tableBeans);
    }

    private void sortTitle(List<SupportDynamicFieldUserForm> list) {
        // Sorts in place by ascending orderVal. The same list order drives both the header and the
        // cell order in parseData.
        Collections.sort(list, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm order1, SupportDynamicFieldUserForm order2) {
                Integer orderVal1 = order1.getOrderVal();
                Integer orderVal2 = order2.getOrderVal();
                return orderVal1.compareTo(orderVal2);
            }
        });
    }

    /**
     * Visible columns in display order. When this is empty, the column config must be loaded again
     * before any row request.
     */
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();

    private void refresh() {
        // Type 1 means a full reload: customer clears the rows, rebuilds the header and ends the
        // pull-refresh indicator rather than the load-more one.
        customer(Integer.valueOf(1), Integer.valueOf(1));
    }


    /**
     * Requests one page of delivery rows. Type 1 replaces the table contents and any other type
     * appends to them. Without columns it only starts getTitles. The request carries the token,
     * page size, page number, month, company and one parameter per filter in dialogList. On
     * success, parseData turns the records into rows and page is stored; onAfter then ends the
     * loading indicator that matches type.
     */
    private void customer(final Integer page, final Integer type) {
        if (topTabs.size() == 0) {
            // A pull-refresh started with no columns is ended at once, because the getTitles call
            // that follows uses its own callbacks, not this method's.
            if (type == 1 && xRecyclerView != null)
                xRecyclerView.refreshComplete();
            getTitles();
            return;
        }

        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.devicehouse_planform_queryDeliveryForm)
                .params("token", token)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("month", yearMonth)
                .params("companyId", companyId);

        // Each filter adds its result under its submit name. After clearSearchData the list is
        // empty and no filter is sent.
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        Log.i("test", "搜索参数: "+getRequest.getParams().toString());
        getRequest.execute(new StringLoadingCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "发货计划表: " + s);
                // 只有表头时滚动到最左边
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // The rows are cleared in the response rather than before the request, so the old
                // rows stay visible until the new page arrives.
                if (type == 1) {
                    mTableDatas.clear();
                    initTitle();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                //退出登录
                ViewUtil.lagout(code, GoodsTableActivity.this.getApplicationContext());
                if ((code == 0)) {
                    JSONObject pageObject = jsonObject.getJSONObject("page");
                    List<JSONObject> list =
                            new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageObject.getString("list"), JSONObject.class));
                    parseData(list);
                    mLockTableView.setTableDatas(mTableDatas);
                    // page moves only on success, so onLoadMore's page + 1 asks for the same
                    // number again after a failure.
                    GoodsTableActivity.this.page = page;
                } else {
                    ToastUtil.error(GoodsTableActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                }
                // A size of one means only the header is present, which counts as empty.
                boolean isEmpty = (mTableDatas == null) || (mTableDatas.size() <= 1);
                ViewUtil.setOnResponseEmptyView(GoodsTableActivity.this,isEmpty,emptyView,code,ivEmptyError,tvEmptyError,btnEmptyAdd,true);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                boolean isEmpty = (mTableDatas == null) || (mTableDatas.size() <= 1);
                ViewUtil.setOnErrorEmptyView(GoodsTableActivity.this,isEmpty,emptyView,ivEmptyError,tvEmptyError,btnEmptyAdd,true);
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                if (xRecyclerView == null)
                    return;
                // Type decides which indicator is ended. getTitles passes 2, so its first-page
                // request ends the load-more indicator.
                if (type == 1)
                    GoodsTableActivity.this.xRecyclerView.refreshComplete();
                else
                    GoodsTableActivity.this.xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * Turns each record into one row: a row-number cell, then one cell per column in topTabs
     * order. A column's fd path is split on the regex "\\[0]." (its trailing dot matches any
     * character). One part is read as a plain key; two parts are read as an array name plus a key
     * inside each element. For example, fd "items[0].qty" gives the array "items" and the key
     * "qty", and the cell lists qty from every element of items.
     */
    private void parseData(List<JSONObject> list) {
        for (int i = 0; i < list.size(); i++) {

            String jsonString = list.get(i).toJSONString();
            ArrayList<TableBean> tableBeans = new ArrayList<>();
            // The row number is the row count before adding, and the header sits at index 0. So
            // the first record after a full reload gets "1", and with the header plus 20 rows
            // loaded, the next appended record gets "21".
            tableBeans.add(new TableBean(String.valueOf(mTableDatas.size())));

            for (SupportDynamicFieldUserForm form : topTabs) {
                String[] split = form.getFd().split("\\[0].");
                if (split.length == 1) {
                    String key = split[0];
                    // Cells get a type code: 3 for the column whose name equals the order-status
                    // label, 2 for names containing the percentage word, and the plain constructor
                    // otherwise.
                    if (form.getName().equals("订单状态")) {
                        tableBeans.add(new TableBean(form.getName(), 3, JsonUtils.getDataFromCharactor(jsonString, key)));
                    }else if(form.getName().contains("百分比")){
                        tableBeans.add(new TableBean(form.getName(), 2, JsonUtils.getDataFromCharactor(jsonString, key)));
                    } else {
                        tableBeans.add(new TableBean(form.getName(), JsonUtils.getDataFromCharactor(jsonString, key)));
                    }


                } else if (split.length == 2) {
                    //Array[i].xxx
                    JSONArray jsonArray = JSONArray.parseArray(JsonUtils.getDataFromJson(jsonString, split[0]));
                    String key = split[1];
                    List<TableViewCellTypeBean> tip = new ArrayList<>();

                    // A missing array leaves tip empty, so the column still gets a cell and the
                    // row stays aligned with the header.
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.size(); j++) {

                            String arrayJsonString = jsonArray.get(j).toString();

                            // Inside an array column, each element's value is typed 2 for
                            // percentage columns and 1 otherwise.
                            if (form.getName().contains("百分比")) {
                                tip.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(arrayJsonString, key), 2));
                            }else{
                                tip.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(arrayJsonString, key), 1));
                            }

                        }
                    }

                    tableBeans.add(new TableBean(form.getName(), 1, tip));
                }
            }

            mTableDatas.add(tableBeans);

        }
    }

    @OnClick(R.id.btn_empty_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_empty_add:
                // The retry button drops the filters and reloads. If no columns are loaded, this
                // goes through getTitles first.
                clearSearchData();
                refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Bundle savedInstanceState = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_month_choose_sort, menu);
        MenuItem help = menu.findItem(R.id.menu_help);
        MenuItem month = menu.findItem(R.id.menu_month);
        MenuItem choose = menu.findItem(R.id.menu_choose);
        MenuItem sort = menu.findItem(R.id.menu_sort);
        // Item clicks are handled through the toolbar's own listener instead of
        // onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_month:
                        // Picking a month updates yearMonth and the title, then reloads page 1
                        // with the current filters kept.
                        PickerUtils.selectDateTime(GoodsTableActivity.this, yearMonth, "yyyy-MM", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String s) {
                                yearMonth = s;
                                initToolbarTitle();
                                refresh();
                            }
                        });
                        break;
                    case R.id.menu_choose:
                        // The dialog is built on first open, or again after a reset, before being
                        // shown.
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id.menu_sort:
                        Bundle bundle = new Bundle();
                        // Passes the same config code that getTitles loads its columns for.
                        bundle.putString("fieldCode","deliveryFormConfig");
                        IntentUtils.startActivity(GoodsTableActivity.this, DataFieldOrderActivity.class,bundle);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initToolbarTitle() {
        // Needs a "-" in yearMonth; without one, reading s[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] s = yearMonth.split("-");
        String title = s[0]+"年"+s[1]+"月发货计划表";
        initToolBar(title);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(GoodsTableActivity.this);
    }
}
