/*
 * Shows the finished-goods warehouse as six tabs: a product list, a storage-location tree, three
 * paged table grids (inbound records, records awaiting outbound, outbound records) and a
 * frozen-column grid of locked-stock records. Selecting a tab stores its index in the inherited
 * status string. setStatus then switches the visible container and titleName, and customer sends
 * every load to the fetcher for that status. The three grids are built against column titles from
 * getTitles, and titlesLoading and rowsAfterTitles hold back any list reply that arrives before
 * them. The bottom button acts on the current tab's selection: it opens an entry screen or a
 * cancel dialog whose confirm reloads page one.
 */
package com.obrodor.ui.goods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.rmondjone.locktableview.LockTableView;
import com.rmondjone.locktableview.TableBean;
import com.rmondjone.xrecyclerview.XRecyclerView;
import com.obrodor.Adpter.tableView.TableViewGoodsAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BaseTreeNode;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.InboundOrderEntity;
import com.obrodor.JavaBean.OutboundOrderEntity;
import com.obrodor.JavaBean.ProductViewDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.JavaBean.SupportDynamicFieldUserForm;
import com.obrodor.JavaBean.TableViewCellTypeBean;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.spc.measuredata_tableview.model.Cell;
import com.obrodor.ui.spc.measuredata_tableview.model.ColumnHeader;
import com.obrodor.ui.spc.measuredata_tableview.model.RowHeader;
import com.obrodor.ui.work.workshop.product_warehouse_tableview.ProductWarehouseHeadCreater;
import com.obrodor.ui.work.workshop.product_warehouse_tableview.ProductWarehouseMeasureWidthHeightHelper;
import com.obrodor.ui.work.workshop.product_warehouse_tableview.ProductWarehouseMyLockColumnHolder;
import com.obrodor.ui.work.workshop.product_warehouse_tableview.ProductWarehouseMyUnlockColumnHolder;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.treeview.TreeNode;
import com.obrodor.widget.treeview.TreeView;
import com.obrodor.widget.treeview.holder.MyNodeViewFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成品仓
 */
public class GoodsFinishActivity extends ToolBarActivity {

    /**
     * Hidden at the start of every setStatus call.
     */
    @BindView(R.id.btn_del)
    Button btnDel;
    /**
     * The single action button for the current tab. setStatus relabels it per tab (inbound, undo,
     * outbound), and onViewClicked decides what it does by switching on status.
     */
    @BindView(R.id.btn_muti)
    Button btnMuti;
    /**
     * setStatus makes rl1 visible only on tab 0, rl2 only on tab 1 and rl3 only on tab 5.
     * initLocation adds the location tree view into rl2.
     */
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    /**
     * Each text change reloads page one of the current tab with the trimmed text, and the pull
     * gestures and filter dialog reuse the same text.
     */
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * Opens the filter dialog. setStatus shows it only on tabs 2 to 5.
     */
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * Grid used by tabs 2, 3 and 4. Its own inner pull-to-refresh scroll view is the one those
     * loaders pass to StringLoadingCallback.
     */
    @BindView(R.id.table)
    TableView table;
    @BindView(R.id.lv)
    RecyclerView lv;
    /**
     * Empty-state label that each loader shows or hides from the size of the data it has
     * accumulated.
     */
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Activity-level pull-to-refresh used by the product and location tabs. location() and
     * lockboundorder() end its refresh state themselves.
     */
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;

    //TableView列表
    private TableViewGoodsAdapter mTableViewAdapter;
    /**
     * Index into rowHeaderList of the last toggled grid row, or -1 when none. onViewClicked uses
     * it to index listInbound, listWait or listOutbound. This works because each loader adds
     * exactly one row header per entity, in the same order it appends the entity to its list.
     */
    int selectRow = -1;
    /**
     * Comma-joined ids of the checked row headers, rebuilt by selectRow. An empty or null value
     * means no selection, and the cancel dialogs hand this value to DialogUtils.check.
     */
    String selectedId = null;
    /**
     * Row headers, column headers and cell rows given to mTableViewAdapter and shared by tabs 2 to
     * 4. cellList.get(i) is always the row for rowHeaderList.get(i), because both lists are
     * appended together in each loader loop.
     */
    private List<RowHeader> rowHeaderList = new ArrayList<>();
    private List<ColumnHeader> columnHeaderList = new ArrayList<>();
    private List<List<Cell>> cellList = new ArrayList<>();
    /** Column title requests in flight, and the list reply that came before them. */
    private int titlesLoading = 0;
    /**
     * When this runs, titlesLoading is already 0, so the replayed onResponse passes its own
     * waitsForTitles check and builds the rows.
     */
    private Runnable rowsAfterTitles;
    List<InboundOrderEntity> inboundList = new ArrayList<>();
    /**
     * Root of the location tree, created once by initLocation. location() refills its children in
     * place on each load.
     */
    private TreeNode root;
    private TreeView treeView;
    String dialogStatus = "";
    //TabLayout选择时序列
    private String[] mTitles = {"产品视图", "库位视图", "入库记录", "待出库", "出库记录", "锁定库存记录"};
    //全部数据集合
    //产品视图数据
    private List<ProductViewDto> listProduct = new ArrayList<>();
    /**
     * Built lazily once by initAdapter over listProduct. product() adds to that same list and then
     * calls notifyDataSetChanged instead of creating a new adapter.
     */
    CommonAdapter<ProductViewDto> adapterProduct;
    //入库记录数据
    private List<InboundOrderEntity> listInbound = new ArrayList<>();
    //待出库数据
    private List<InboundOrderEntity> listWait = new ArrayList<>();
    //出库记录数据
    private List<OutboundOrderEntity> listOutbound = new ArrayList<>();
    /**
     * Stays true until the first counts reply after a launch with a status extra. That reply
     * scrolls the tab strip to the preselected tab and sets this to false, so later count
     * refreshes leave the strip where the user put it.
     */
    boolean jumpTab = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_finish);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean eventBean) {
        // On a titleorder event while tab 5 is active, clears the cached lock-table headers and
        // rows. The next lockboundorder then finds topTabs empty and fetches the titles before any
        // rows.
        if ("titleorder".equals(eventBean.getKey()) && status.equals("5")) {
            topTabs.clear();
            mTableDatas.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a status extra, each resume re-applies the current tab through setStatus and
        // reloads page one, including when the user comes back from a screen this activity
        // started. With the extra, resumes do not reload.
        if (getIntent().getStringExtra("status") == null) {
            setStatus();
        }
    }

    private void initView() {
        // BaseEnum.GOODSFINISH supplies the toolbar title. It is also checked for the ADD
        // permission in onCreateOptionsMenu.
        baseEnum = BaseEnum.GOODSFINISH;
        initToolBar(baseEnum.name);
        etSearch.setHint("品名/订单号/客户");

        //设置下拉刷新模式(上拉下拉都可以)
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新监听
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            //下拉刷新回调
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops every filter: p_id, the dialog, its chosen values in dialogList
                // and the manager that builds them. The reload then sends only the search text.
                // showDialog recreates the manager the next time the filter link is tapped.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;

                customer(1, 1, etSearch.getText().toString().trim());
            }

            //上拉加载更多回调
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Loads page number page and appends it, then advances the counter. customer set
                // the counter to 2 on the last page-1 load, so successive pull-ups ask for pages
                // 2, 3, 4 and so on.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, reloads page one with the trimmed
                // text. There is no delay between keystrokes, so each change sends its own
                // request.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes status as a string, "0" to "5". setStatus, customer,
                // getTitles, showDialog and onViewClicked all switch on this value. The filter
                // manager is nulled before showDialog so the filter fields are rebuilt for the new
                // tab.
                status = tab.getPosition() + "";
                dialogList.clear();
                searchDialogManager = null;
                showDialog();
                setStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect and reselect do nothing, so selecting an already selected tab never
                // reloads.
                return;
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                return;
            }
        });

        // Adds the six tabs in mTitles order. The tab whose index equals the status extra is added
        // as selected. Example: with extra "3", tab 0 is selected first as the first tab added,
        // and tab 3 is selected when it is added.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && (getIntent().getStringExtra("status")).equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
    }

    private void getGetCount() {
        // Per-tab counts are requested with the same filter parameters as the list requests, so
        // the labels match the active filters.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.finishgoods_productrepository_productStaticsCount).params("token", token);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        ViewUtil.intentSearch(this, request, "productOrderId");
        ViewUtil.intentSearch(this, request, "productId");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "数量: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    // staticsCount comes back as a nested object inside page and is parsed into
                    // StaticsCount, which has one count per tab.
                    String staticsCount = jsonObject.getJSONObject("page").getString("staticsCount");
                    StaticsCount count = JSON.parseObject(staticsCount, new TypeReference<StaticsCount>() {
                    });

                    // The visible tab's label is skipped because its own list reply writes
                    // totalCount for it. Tab 1 is always written here, because location() never
                    // sets a count. The counts for tabs 2 and 4 pass through
                    // StringUtils.getNumMoreCount before display.
                    if (!status.equals("0")) {
                        tl.getTabAt(0).setText(mTitles[0] + "(" + count.getCount0() + ")");
                    }
                    tl.getTabAt(1).setText(mTitles[1] + "(" + count.getCount1() + ")");
                    if (!status.equals("2")) {
                        tl.getTabAt(2).setText(mTitles[2] + "(" + StringUtils.getNumMoreCount(count.getCount2()) + ")");
                    }
                    if (!status.equals("3")) {
                        tl.getTabAt(3).setText(mTitles[3] + "(" + count.getCount3() + ")");
                    }
                    if (!status.equals("4")) {
                        tl.getTabAt(4).setText(mTitles[4] + "(" + StringUtils.getNumMoreCount(count.getCount4()) + ")");
                    }
                    if (!status.equals("5")) {
                        tl.getTabAt(5).setText(mTitles[5] + "(" + count.getCount5() + ")");
                    }
                    // Runs only once after a launch with a status extra. It scrolls the strip so
                    // the preselected tab is in view. This happens after the labels get their
                    // counts, because getTablayoutOffsetWidth estimates the offset from the label
                    // lengths.
                    if (getIntent().getStringExtra("status") != null && jumpTab) {
                        recomputeTlOffset1(tl.getSelectedTabPosition());
                        jumpTab = false;
                    }
                }

            }
        });
    }

    /**
     * Returns early after the first call. The adapter wraps listProduct directly, so later loads
     * only need notifyDataSetChanged.
     */
    private void initAdapter() {
        if (adapterProduct != null) {
            return;
        }
        adapterProduct = new CommonAdapter<ProductViewDto>(this, R.layout.item_goodsfinish_product, listProduct) {
            @Override
            protected void convert(ViewHolder holder, ProductViewDto item, int position) {
                holder.setVisible(R.id.cb_status, true);
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_status);
                // The listener is detached before setChecked. Otherwise a recycled holder's old
                // listener would write the newly bound state into the item it showed before.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.getCheckStatus());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The checked state lives on the item. ViewUtil.getMutiList(listProduct) reads
                    // it back when the tab 0 inbound button is pressed.
                    item.setCheckStatus(isChecked);
                });
                holder.setText(R.id.tv_name, item.getProductName());
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // A tap on the name opens the repertory screen for that product and passes
                        // both its id and the whole item.
                        bundle.putString("id", item.getId().toString());
                        bundle.putSerializable("ProductViewDto", item);
                        IntentUtils.startActivity(GoodsFinishActivity.this, GoodsRepertoryActivity.class, bundle);
                    }
                });
                // null2Zero keeps missing counts from showing as empty text.
                holder.setText(R.id.tv_exist_count, StringUtils.null2Zero(item.getExistingCount()));
                holder.setText(R.id.tv_wait_count, StringUtils.null2Zero(item.getWatingDeliveryCount()));
                holder.setText(R.id.tv_use_count, StringUtils.null2Zero(item.getAvailableCount()));
            }
        };
        lv.setAdapter(adapterProduct);
        // Vertical scrolling is turned off, so the outer PullToRefreshScrollView scrolls the list
        // and receives the pull gestures for refresh and paging.
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//禁止RecyclerView滑动
                    }
                };
        lv.setLayoutManager(mLayoutManager);
    }

    private void initLocation() {
        // The tree is built once. Later tab-1 loads only refill root's children.
        if (root != null) {
            return;
        }
        root = TreeNode.root();
        treeView = new TreeView(root, this, new MyNodeViewFactory(), new DefaultAcitonCallback() {
            @Override
            public void run(TreeNode node) {
                // Tapping a node with id "0" does nothing. Any other node opens the location
                // repertory screen with its id and displayed value.
                if (!node.getId().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", node.getId());
                    bundle.putString("name", node.getValue().toString());
                    IntentUtils.startActivity(GoodsFinishActivity.this, LocationRepertoryActivity.class, bundle);
                }
            }
        });
        View view = treeView.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rl2.addView(view);
    }

    /**
     * Sort-fields menu item. It is null until onCreateOptionsMenu runs, which is why setStatus
     * checks it for null before showing or hiding it.
     */
    MenuItem menuItemOrder;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem item_add = menu.findItem(R.id.menu_add);
        // The add item is hidden unless the user holds the ADD permission for this module.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            item_add.setVisible(false);
        }
        // One Bundle per menu creation is shared by every sort click. Each click overwrites
        // fieldCode with the current titleName before starting the sort screen.
        Bundle bundle = new Bundle();
        menuItemOrder = menu.findItem(R.id.menu_order);
        // Starts hidden. setStatus shows it only on tabs 2 to 5, which have a titleName.
        menuItemOrder.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_add: // 入库
                        IntentUtils.startActivity(GoodsFinishActivity.this, InProductActivity.class);
                        break;
                    case R.id.menu_order: // 字段排序
                        // titleName is null on tabs 0 and 1, so those tabs get a toast instead of
                        // the sort screen.
                        if (StringUtils.isEmpty(titleName)) {
                            ToastUtil.error(getApplicationContext(), "该表暂不支持标题排序");
                        } else {
                            bundle.putString("fieldCode", titleName);
                            IntentUtils.startActivity(GoodsFinishActivity.this, DataFieldOrderActivity.class, bundle);
                        }
                        break;
                }
                // Returns false for every item, including the ones handled here.
                return false;
            }
        });
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results for SCANNING_CODE that come back with RESULT_OK and data are handled.
        if (requestCode == NewBaseUrl.SCANNING_CODE && resultCode == RESULT_OK && null != data) {
            String result = data.getStringExtra("SCAN_RESULT");
            dealScan(result);
        }
    }

    @Override
    protected void dealScan(String result) {
        // find() accepts the path anywhere in the text. Example: a result containing "/picking/42"
        // gives group 1 "picking" and opens the whole result in the web view. A
        // "/sendworkmapping/7" match falls to the default branch and shows an error toast.
        Pattern p1 = Pattern.compile( "\\s*/(picking|sendworkmapping)/(\\d+)");
        Matcher m1 = p1.matcher(result);
        if (m1.find()) {
            switch (m1.group(1)) {
                //领料单二维码
                case "picking":
                    Bundle bundle = new Bundle();
                    bundle.putString("url", result);
                    bundle.putString("title", "工序领料码");
                    IntentUtils.startActivity(this, WebViewH5Activity.class, bundle);
                    break;
                default:
                    ToastUtil.error(getApplicationContext(), "无效的二维码");
                    break;
            }
        } else {
            ToastUtil.makeText(this, "无效的二维码");
        }
    }

    private void setStatus() {
        // Each branch sets every view it cares about, so switching tabs never leaves another tab's
        // container visible. A status outside "0" to "5" changes no views but still reloads.
        btnDel.setVisibility(View.GONE);
        switch (status) {
            case "0":
                if (menuItemOrder != null) menuItemOrder.setVisible(false);
                // Tabs 0 and 1 have no column config, so titleName becomes null here.
                // onCreateOptionsMenu relies on that to refuse the sort screen.
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                table.setVisibility(View.GONE);
                btnMuti.setVisibility(View.VISIBLE);
                btnMuti.setText("入库");
                tvSelect.setVisibility(View.GONE);
                titleName = null;
                break;
            case "1":
                if (menuItemOrder != null) menuItemOrder.setVisible(false);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.GONE);
                table.setVisibility(View.GONE);
                btnMuti.setVisibility(View.VISIBLE);
                btnMuti.setText("入库");
                tvSelect.setVisibility(View.GONE);
                titleName = null;
                break;
            case "2":
                if (menuItemOrder != null) menuItemOrder.setVisible(true);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                table.setVisibility(View.VISIBLE);
                btnMuti.setVisibility(View.VISIBLE);
                btnMuti.setText("撤销");
                tvSelect.setVisibility(View.VISIBLE);
                // Config code sent as the "code" parameter of the title request and as fieldCode
                // to the sort screen.
                titleName = "inboundOrderConfig";
                break;
            case "3":
                if (menuItemOrder != null) menuItemOrder.setVisible(true);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                table.setVisibility(View.VISIBLE);
                btnMuti.setVisibility(View.VISIBLE);
                btnMuti.setText("出库");
                tvSelect.setVisibility(View.VISIBLE);
                titleName = "toBeShippedConfig";
                break;
            case "4":
                if (menuItemOrder != null) menuItemOrder.setVisible(true);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                table.setVisibility(View.VISIBLE);
                btnMuti.setVisibility(View.VISIBLE);
                btnMuti.setText("撤销");
                tvSelect.setVisibility(View.VISIBLE);
                titleName = "outboundOrderConfig";
                break;
            case "5":
                if (menuItemOrder != null) menuItemOrder.setVisible(true);
                // Tab 5 hides the TableView and shows rl3, the container for the lock table's
                // content view.
                btnMuti.setVisibility(View.VISIBLE);
                btnMuti.setText("撤销");
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.VISIBLE);
                table.setVisibility(View.GONE);
                tvSelect.setVisibility(View.VISIBLE);
                titleName = "lockInventoryConfig";
                break;
        }
        // Every tab switch or status reapply ends with a page-1 load using the current search
        // text.
        customer(1, 1, etSearch.getText().toString().trim());
    }


    public void customer(Integer page, Integer type, String search) {
        // The selection index and ids are reset before any load, because row positions change once
        // new data arrives. The checked flags stored on the rows are not cleared here.
        selectRow = -1;
        selectedId = null;
        // A page 1 load makes page 2 the next one a pull-up asks for.
        if (type == 1) this.page = 2;
        getGetCount();

        // Tab 1 ignores page, type and search. location() reads the search box itself and always
        // replaces the whole tree.
        switch (status) {
            case "0":
                product(page, type, search);
                break;
            case "1":
                location();
                break;
            case "2":
                inboundorder(page, type, search);
                break;
            case "3":
                waitboundorder(page, type, search);
                break;
            case "4":
                outboundorder(page, type, search);
                break;
            case "5":
                lockboundorder(page, type, search);
                break;
            default:
                break;
        }
    }

    private void inboundorder(Integer page, Integer type, String search) {
        // Creates the grid adapter and listeners on first use. Tabs 2, 3 and 4 share the adapter
        // after that.
        initializeTableView();
        // Closes any dialog stored in the inherited dialog field before the new request goes out.
        if (dialog != null) {
            dialog.dismiss();
        }
        // This must come before the list request is sent. On a fresh load it clears the columns
        // and raises titlesLoading synchronously, so a list reply that arrives first is held back
        // instead of being built against an empty column list.
        getTitles(type);
        // The request carries the search key, paging, p_id and status, followed by each filter
        // from dialogList under its submit name.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.finishgoods_inboundorder_list).params("token", token).params("key", search)
                .params("limit", NewBaseUrl.num).params("page", page.toString()).params("id", p_id)
                .params("status", status);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        ViewUtil.intentSearch(this, request, "productOrderId");
        ViewUtil.intentSearch(this, request, "productId");
        request.execute(new StringLoadingCallback(this, table.getmPullToRefreshScrollView(), search) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // If titles are still loading, the whole callback is stored with its arguments and
                // replayed from getTitles' onAfter. Returning here leaves the grid unchanged until
                // then.
                if (waitsForTitles(() -> onResponse(isFromCache, s, request, response))) return;

                // The lists are cleared only on a fresh load, and only after the deferral check. A
                // deferred page-1 reply therefore still wipes the old rows when it finally runs.
                if (type == 1) {
                    cellList.clear();
                    rowHeaderList.clear();
                    listInbound.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("page");
                    // Writes this tab's total from the list reply, which is why getGetCount skips
                    // tab 2.
                    tl.getTabAt(2).setText(mTitles[2] + "(" + jsonObject1.getString("totalCount") + ")");

                    String data = jsonObject1.getString("list");
                    List<InboundOrderEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data, InboundOrderEntity.class));
                    listInbound.addAll(list);

                    for (int i = 0; i < list.size(); i++) {
                        List<Cell> cell = new ArrayList<Cell>();
                        InboundOrderEntity inboundOrderEntity = list.get(i);

                        // Decorates the order number in place on the entity when an order with a
                        // flag and number exists. deleteFlag -1 adds a deleted suffix. Order
                        // status "5" adds one of three cancel suffixes, chosen by cancelType "0",
                        // "1" or any other value. Both cases clear productOrderId. The entity in
                        // listInbound keeps these changes.
                        if (inboundOrderEntity.getOrderEntity() != null && inboundOrderEntity.getOrderEntity().getDeleteFlag() != null &&
                                StringUtils.isNotEmpty(inboundOrderEntity.getOrderEntity().getOrderNum())) {
                            if (inboundOrderEntity.getOrderEntity().getDeleteFlag() == -1) {
                                inboundOrderEntity.getOrderEntity().setOrderNum(inboundOrderEntity.getOrderEntity().getOrderNum() + "(已删除)");
                                inboundOrderEntity.setProductOrderId(null);
                            } else {
                                if (inboundOrderEntity.getOrderEntity().getStatus().equals("5")) {
                                    switch (inboundOrderEntity.getOrderEntity().getCancelType()) {
                                        case "0":
                                            inboundOrderEntity.getOrderEntity().setOrderNum(inboundOrderEntity.getOrderEntity().getOrderNum() + "(已取消)");
                                            break;
                                        case "1":
                                            inboundOrderEntity.getOrderEntity().setOrderNum(inboundOrderEntity.getOrderEntity().getOrderNum() + "(已取消重分配)");
                                            break;
                                        default:
                                            inboundOrderEntity.getOrderEntity().setOrderNum(inboundOrderEntity.getOrderEntity().getOrderNum() + "(已取消转库存)");
                                    }
                                    inboundOrderEntity.setProductOrderId(null);
                                }
                            }
                        }

                        // Reads the raw JSON element at the same index i as the parsed entity.
                        // Each column's fd path is then resolved against that record's JSON.
                        String jsonData = jsonObject1.getJSONArray("list").get(i).toString();
                        // The header carries the record id (collected into selectedId), the
                        // inbound type name and operateStatus. The same operateStatus is passed to
                        // every cell of the row.
                        rowHeaderList.add(new RowHeader(inboundOrderEntity.getId().toString(), inboundOrderEntity.getInboundTypeName(), inboundOrderEntity.getOperateStatus()));
                        // When no column titles came (their request failed), each row still gets
                        // an empty cell list. rowHeaderList and cellList therefore always have the
                        // same length.
                        if (columnHeaderList.size() != 0) {
                            for (ColumnHeader columnHeader : columnHeaderList) {
                                // Columns are matched on getData(). The order-number column takes
                                // the suffixed orderNum from above, or "" when there is no order
                                // entity. Every other column reads its fd path from the raw JSON.
                                // Example: fd "productEntity.productName" reads the nested product
                                // name.
                                switch (columnHeader.getData() + "") {
                                    case "订单号":
                                        cell.add(new Cell(columnHeader.getId(), inboundOrderEntity.getOrderEntity() == null ? "" : inboundOrderEntity.getOrderEntity().getOrderNum(), columnHeader.getTitle(), inboundOrderEntity.getOperateStatus()));
                                        break;
                                    default:
                                        cell.add(new Cell(columnHeader.getId(), JsonUtils.getJsonPathJson(jsonData, columnHeader.getFd()), columnHeader.getTitle(), inboundOrderEntity.getOperateStatus()));
                                        break;
                                }
                            }
                        }
                        cellList.add(cell);
                    }
                    table.setMeasureAllChildren(true);
                    // The same list objects are handed over on every load. A paged load has
                    // already appended its rows to them, so the grid shows all pages loaded so
                    // far.
                    mTableViewAdapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
                    // Title above the row-header column. getTitles leaves the matching column out
                    // on tab 2, so the type shows only once, in the row header.
                    mTableViewAdapter.setTitle("入库类型");
                    // The empty state depends on the accumulated rows. A paged load that returns
                    // nothing keeps the earlier rows visible.
                    if (cellList.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    private void waitboundorder(Integer page, Integer type, String search) {
        initializeTableView();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Called before the list request for the same reason as in inboundorder: titlesLoading
        // must be raised before any list reply can arrive.
        getTitles(type);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.finishgoods_outboundorder_getToBeShippedList).params("token", token).params("key", search)
                .params("limit", NewBaseUrl.num).params("page", page.toString()).params("id", p_id)
                .params("status", status);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        ViewUtil.intentSearch(this, request, "productOrderId");
        ViewUtil.intentSearch(this, request, "productId");
        request.execute(new StringLoadingCallback(this, table.getmPullToRefreshScrollView(), search) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // If titles are still loading, the reply is held back and replayed later, exactly
                // as in inboundorder.
                if (waitsForTitles(() -> onResponse(isFromCache, s, request, response))) return;
                if (type == 1) {
                    cellList.clear();
                    rowHeaderList.clear();
                    listWait.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("page");
                    // Tab 3's label takes its total from this reply, which is why getGetCount
                    // skips tab 3.
                    tl.getTabAt(3).setText(mTitles[3] + "(" + jsonObject1.getString("totalCount") + ")");

                    String data = jsonObject1.getString("list");
                    List<InboundOrderEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data, InboundOrderEntity.class));
                    listWait.addAll(list);

                    for (int i = 0; i < list.size(); i++) {
                        List<Cell> cell = new ArrayList<Cell>();
                        InboundOrderEntity inbound = list.get(i);

                        // Applies the same deleted and cancelled order-number suffixes as
                        // inboundorder, and clears productOrderId in both cases.
                        if (inbound.getOrderEntity() != null && inbound.getOrderEntity().getDeleteFlag() != null &&
                                StringUtils.isNotEmpty(inbound.getOrderEntity().getOrderNum())) {
                            if (inbound.getOrderEntity().getDeleteFlag() == -1) {
                                inbound.getOrderEntity().setOrderNum(inbound.getOrderEntity().getOrderNum() + "(已删除)");
                                inbound.setProductOrderId(null);
                            } else {
                                if (inbound.getOrderEntity().getStatus().equals("5")) {
                                    switch (inbound.getOrderEntity().getCancelType()) {
                                        case "0":
                                            inbound.getOrderEntity().setOrderNum(inbound.getOrderEntity().getOrderNum() + "(已取消)");
                                            break;
                                        case "1":
                                            inbound.getOrderEntity().setOrderNum(inbound.getOrderEntity().getOrderNum() + "(已取消重分配)");
                                            break;
                                        default:
                                            inbound.getOrderEntity().setOrderNum(inbound.getOrderEntity().getOrderNum() + "(已取消转库存)");
                                    }
                                    inbound.setProductOrderId(null);
                                }
                            }
                        }

                        // Uses the two-argument RowHeader: the product name is the header, and no
                        // operate status is passed.
                        rowHeaderList.add(new RowHeader(inbound.getId().toString(), inbound.getProductEntity().getProductName()));
                        String jsonData = jsonObject1.getJSONArray("list").get(i).toString();
                        if (columnHeaderList.size() != 0) {
                            for (ColumnHeader columnHeader : columnHeaderList) {
                                switch (columnHeader.getData() + "") {
                                    case "订单号":
                                        cell.add(new Cell(columnHeader.getId(), inbound.getOrderEntity() == null ? "" : inbound.getOrderEntity().getOrderNum(), columnHeader.getTitle(), inbound.getOperateStatus()));
                                        break;
                                    default:
                                        cell.add(new Cell(columnHeader.getId(), JsonUtils.getJsonPathJson(jsonData, columnHeader.getFd()), columnHeader.getTitle(), inbound.getOperateStatus()));
                                        break;
                                }
                            }
                        }
                        cellList.add(cell);
                    }

                    table.setMeasureAllChildren(true);
                    mTableViewAdapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
                    // The row headers show product names, and getTitles drops the product-name
                    // column on tab 3 to match.
                    mTableViewAdapter.setTitle("品名");
                    if (cellList.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    private void outboundorder(Integer page, Integer type, String search) {
        initializeTableView();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Called before the list request is built, so a fresh load's title fetch is already
        // counted in titlesLoading.
        getTitles(type);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.finishgoods_outboundorder_list)
                .params("token", token).params("key", search)
                .params("limit", NewBaseUrl.num).params("page", page.toString()).params("id", p_id)
                .params("status", status);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        ViewUtil.intentSearch(this, request, "productOrderId");
        ViewUtil.intentSearch(this, request, "productId");
        request.execute(new StringLoadingCallback(this, table.getmPullToRefreshScrollView(), search) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // A reply that arrives while titles are loading is stored and replayed, as in the
                // other grid loaders.
                if (waitsForTitles(() -> onResponse(isFromCache, s, request, response))) return;
                if (type == 1) {
                    cellList.clear();
                    rowHeaderList.clear();
                    listOutbound.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("page");
                    // Tab 4's label takes its total from this reply, which is why getGetCount
                    // skips tab 4.
                    tl.getTabAt(4).setText(mTitles[4] + "(" + jsonObject1.getString("totalCount") + ")");
                    String data = jsonObject1.getString("list");
                    List<OutboundOrderEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data, OutboundOrderEntity.class));
                    listOutbound.addAll(list);
                    for (int i = 0; i < list.size(); i++) {
                        List<Cell> cell = new ArrayList<Cell>();
                        OutboundOrderEntity outbound = list.get(i);

                        // Applies the same order-number suffixes and productOrderId clearing as
                        // the inbound and awaiting loaders, here on OutboundOrderEntity.
                        if (outbound.getOrderEntity() != null && outbound.getOrderEntity().getDeleteFlag() != null &&
                                StringUtils.isNotEmpty(outbound.getOrderEntity().getOrderNum())) {
                            if (outbound.getOrderEntity().getDeleteFlag() == -1) {
                                outbound.getOrderEntity().setOrderNum(outbound.getOrderEntity().getOrderNum() + "(已删除)");
                                outbound.setProductOrderId(null);
                            } else {
                                if (outbound.getOrderEntity().getStatus().equals("5")) {
                                    switch (outbound.getOrderEntity().getCancelType()) {
                                        case "0":
                                            outbound.getOrderEntity().setOrderNum(outbound.getOrderEntity().getOrderNum() + "(已取消)");
                                            break;
                                        case "1":
                                            outbound.getOrderEntity().setOrderNum(outbound.getOrderEntity().getOrderNum() + "(已取消重分配)");
                                            break;
                                        default:
                                            outbound.getOrderEntity().setOrderNum(outbound.getOrderEntity().getOrderNum() + "(已取消转库存)");
                                    }
                                    outbound.setProductOrderId(null);
                                }
                            }
                        }

                        String jsonData = jsonObject1.getJSONArray("list").get(i).toString();
                        // The header carries the outbound record id, the outbound type name and
                        // operateStatus, and the cells built below reuse that operateStatus.
                        rowHeaderList.add(new RowHeader(outbound.getId().toString(), outbound.getOutboundTypeName(), outbound.getOperateStatus()));
                        if (columnHeaderList.size() != 0) {
                            for (ColumnHeader columnHeader : columnHeaderList) {
                                switch (columnHeader.getData() + "") {
                                    case "订单号":
                                        cell.add(new Cell(columnHeader.getId(), outbound.getOrderEntity() == null ? "" : outbound.getOrderEntity().getOrderNum(), columnHeader.getTitle(), outbound.getOperateStatus()));
                                        break;
                                    default:
                                        cell.add(new Cell(columnHeader.getId(), JsonUtils.getJsonPathJson(jsonData, columnHeader.getFd()), columnHeader.getTitle(), outbound.getOperateStatus()));
                                        break;
                                }
                            }
                        }
                        cellList.add(cell);
                    }

                    mTableViewAdapter.setAllItems(columnHeaderList, rowHeaderList, cellList);
                    // getTitles drops the outbound-type column on tab 4, because the row header
                    // already shows it.
                    mTableViewAdapter.setTitle("出库类型");
                    if (cellList.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * The rows are built against the column titles, so a list reply that comes before the titles
     * that getTitles is fetching is kept and handled once they arrive.
     */
    private boolean waitsForTitles(Runnable rows) {
        // Returns false, meaning build the rows now, unless a fresh title request is still in
        // flight. Otherwise it keeps the callback and returns true. A second reply held back while
        // titles are still loading replaces the first, so only the latest one is replayed.
        if (titlesLoading == 0) return false;
        rowsAfterTitles = rows;
        return true;
    }

    private void getTitles(Integer type) {
        // Column titles are refetched only on a fresh load (type 1). The list is cleared at once,
        // but it is refilled only when this response arrives; a list reply that comes first waits
        // for it. Paging loads (type 2) reuse the columns that are already loaded.
        if (type == 1) {
            // Cleared synchronously, so no row built after this point uses the previous tab's
            // columns.
            columnHeaderList.clear();
            // Raised before the asynchronous request, and lowered in onAfter, which runs whether
            // the request succeeds or fails. Example: two quick fresh loads raise it to 2.
            // Held-back rows are released only when both title replies have ended and it is back
            // to 0.
            titlesLoading++;
            // The user id saved under "userid" is sent as supportUserId, and it defaults to an
            // empty string when none is stored.
            String id = (String) SPUtils.get(this, "userid", "");
            GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo).
                    params("code", titleName).params("supportUserId", id).params("supportApply", "2").params("token", token);
            Log.i("test", "getTitles: " + titleName);
            request.execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                    LogUtils.i("test", "标题数据: " + s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    int code = jsonObject.getInteger("code");
                    ViewUtil.lagout(code, getApplicationContext());
                    if (code == 0) {
                        String data1 = JsonUtils.getDataFromJson(s, "info.fieldVoList");
                        // listTitle and mListTitle are inherited fields. mListTitle is cleared and
                        // refilled on every successful reply.
                        listTitle = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data1, DynamicFieldVo.class));
                        mListTitle.clear();
                        for (DynamicFieldVo vo : listTitle) {
                            // Keeps only fields with displayVal 0 and a freeze value other than 2.
                            if (vo.getDisplayVal() == 0 && vo.getFreeze() != 2) {
                                mListTitle.add(vo);
                            }
                        }
                        // A ColumnHeader id is the field's index in mListTitle, so the excluded
                        // field's index is skipped. Example: fields A, 入库类型, B on tab 2 give ids
                        // "0" and "2". Only statuses "2", "3" and "4" add columns, so any other
                        // status leaves columnHeaderList empty.
                        for (int i = 0; i < mListTitle.size(); i++) {
                            if (status.equals("2")) {
                                switch (mListTitle.get(i).getName()) {
                                    case "入库类型":
                                        break;
                                    default:
                                        columnHeaderList.add(new ColumnHeader(i + "", mListTitle.get(i).getName(), mListTitle.get(i).getFd()));
                                        break;
                                }
                            } else if (status.equals("3")) {
                                switch (mListTitle.get(i).getName()) {
                                    case "品名":
                                        break;
                                    default:
                                        columnHeaderList.add(new ColumnHeader(i + "", mListTitle.get(i).getName(), mListTitle.get(i).getFd()));
                                        break;
                                }
                            } else if (status.equals("4")) {
                                switch (mListTitle.get(i).getName()) {
                                    case "出库类型":
                                        break;
                                    default:
                                        columnHeaderList.add(new ColumnHeader(i + "", mListTitle.get(i).getName(), mListTitle.get(i).getFd()));
                                        break;
                                }
                            }
                        }
                    } else {
                        ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    }
                }

                @Override
                public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onAfter(isFromCache, s, call, response, e);
                    titlesLoading--;
                    // The runnable is taken out before it runs. The replay therefore cannot be
                    // stored again or run a second time by a later onAfter.
                    if (titlesLoading == 0 && rowsAfterTitles != null) {
                        Runnable rows = rowsAfterTitles;
                        rowsAfterTitles = null;
                        rows.run();
                    }
                }
            });
        }
    }

    public void product(Integer page, Integer type, String search) {
        // Tab 0 has no column step. It only needs the adapter to exist before the reply arrives.
        initAdapter();
        if (dialog != null) {
            dialog.dismiss();
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.finishgoods_productViewList).params("token", token).params("key", search)
                .params("limit", NewBaseUrl.num).params("page", page.toString()).params("id", p_id)
                .params("status", status);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        ViewUtil.intentSearch(this, request, "productOrderId");
        ViewUtil.intentSearch(this, request, "productId");
        // Progress is tied to the activity-level scroll view here, while the grid loaders use the
        // TableView's inner one.
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, search) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // The list is cleared inside the reply, so the old products stay on screen until
                // the new page arrives.
                if (type == 1) {
                    listProduct.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());

                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("page");
                    String data = jsonObject1.getString("list");
                    List<ProductViewDto> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data, ProductViewDto.class));
                    listProduct.addAll(list);
                    // Tab 0's label takes its total from this reply, which is why getGetCount
                    // skips tab 0.
                    tl.getTabAt(0).setText(mTitles[0] + "(" + jsonObject1.getString("totalCount") + ")");
                    if (listProduct.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapterProduct.notifyDataSetChanged();
                } else {
                    // The adapter is notified on failure too, so a list already cleared by a fresh
                    // load shows as empty.
                    adapterProduct.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    private void initializeTableView() {
        // Runs once. The adapter, listeners and inner refresh setup are shared by tabs 2, 3 and 4.
        if (mTableViewAdapter != null) {
            return;
        }
        mTableViewAdapter = new TableViewGoodsAdapter(this);
        table.setAdapter(mTableViewAdapter);
        // The row-header column is set to a fixed 100 dp, converted to pixels for the current
        // screen.
        table.setRowHeaderWidth(DensityUtil.dip2px(this, 100));
        //点击事件
        table.setTableViewListener(new ITableViewListener() {
            @Override
            public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {
                // Tapping a cell and tapping a row header both go through selectRow and toggle the
                // whole row.
                selectRow(row);
            }

            @Override
            public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {

            }

            @Override
            public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView,
                                              int column) {
            }

            @Override
            public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView,
                                                  int column) {

            }

            @Override
            public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row) {
                selectRow(row);
            }

            @Override
            public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int row) {

            }
        });
        //设置下拉刷新模式(上拉下拉都可以)
        PullToRefreshScrollView mPullToRefreshScrollView = table.getmPullToRefreshScrollView();
        // This is the TableView's inner scroll view. The local variable shadows the activity field
        // of the same name.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新监听
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            //下拉刷新回调
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // This pull-down clears the same filter state as the one in initView.
                p_id = null;
                // Nulling the manager makes showDialog rebuild the filter fields the next time the
                // filter link is tapped.
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;

                customer(1, 1, etSearch.getText().toString().trim());
            }

            //上拉加载更多回调
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // customer resets selectRow and selectedId but not the checked flags stored on the
                // RowHeader and Cell objects. A checked row is therefore flipped back here first;
                // otherwise it would stay highlighted while selectedId is null.
                if (selectRow != -1 && mTableViewAdapter.getRowHeaderItem(selectRow).isChecked()) {
                    selectRow(selectRow);
                }
                selectRow = -1;
                selectedId = null;
                mTableViewAdapter.notifyDataSetChanged();
                // Appends page number page and then advances it, with the same numbering as the
                // activity-level pull-up.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });
    }

    private void selectRow(int row) {
        // Gives single selection: the previously selected row is unchecked only when a different
        // row is tapped.
        if (selectRow != -1 && row != selectRow) {
            mTableViewAdapter.getRowHeaderItem(selectRow).setChecked(false);
            List<Cell> cellRowItems = mTableViewAdapter.getCellRowItems(selectRow);
            for (Cell cell : cellRowItems) {
                cell.setChecked(false);
            }
        }
        // The tapped row's header is read before the cancel check. A row that cannot be selected
        // still ends any earlier selection.
        RowHeader rowHeader = mTableViewAdapter.getRowHeaderItem(row);
        // Rows whose header reports cancel cannot be selected. The previous row has already been
        // unchecked above, so tapping such a row clears the selection.
        if (rowHeader.isCancel()) {
            selectRow = -1;
            selectedId = null;
            mTableViewAdapter.notifyDataSetChanged();
            return;
        }
        // Tapping the same row twice toggles it off. Example: the first tap on row 3 sets
        // selectedId to that row's id. The second tap leaves selectRow at 3 but rebuilds
        // selectedId as "", which onViewClicked treats as no selection.
        selectRow = row;
        rowHeader.setChecked(!rowHeader.isChecked());
        List<Cell> cellRowItems = mTableViewAdapter.getCellRowItems(row);
        for (Cell cell : cellRowItems) {
            // Each cell is flipped on its own. The cells stay in step with the header because both
            // are always toggled together here.
            cell.setChecked(!cell.isChecked());
        }
        mTableViewAdapter.notifyDataSetChanged();
        String id = "";
        // Rebuilds the ids from every checked header rather than from selectRow. One checked row
        // gives a single id, and more would be joined with commas.
        for (int i = 0; i < rowHeaderList.size(); i++) {
            if (rowHeaderList.get(i).isChecked()) {
                String s = rowHeaderList.get(i).getId();
                if (id.equals("")) {
                    id = id + s;
                } else {
                    id = id + "," + s;
                }
            }
        }

        selectedId = id;
    }

    public void location() {
        initLocation();
        // The token goes as a header here rather than as a parameter. The untrimmed search text
        // filters the tree.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.goods_storagelocationinfo_tree).headers("token", token).
                params("key", etSearch.getText().toString());
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String data = jsonObject.getString("tree");
                    List<BaseTreeNode> treeLst = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data, BaseTreeNode.class));
                    // The children are replaced before expandAll, so the newly loaded nodes are
                    // the ones expanded and redrawn.
                    root.reFreshChildren(treeLst);
                    treeView.expandAll();
                    treeView.refreshTreeView();
                    // The empty state is hidden whatever the tree contains.
                    mMangeNodata.setVisibility(View.GONE);
                    // The refresh state is ended on success, on an error code and in onError, so
                    // the pull gesture never stays stuck.
                    mPullToRefreshScrollView.onRefreshComplete();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    //初始化表存储字段信息
    private List<SupportDynamicFieldUserForm> topTabs = new ArrayList<>();
    //初始化表数据
    private ArrayList<ArrayList<TableBean>> mTableDatas = new ArrayList<>();
    //可以左右滑动的TableView控件
    private LockTableView mLockTableView;
    private String yearMonth;
    //列表滚动的控件，主要是加载和刷新时使用
    private XRecyclerView xRecyclerView;
    //冻结列内容布局
    @BindView(R.id.contentView)
    LinearLayout contentView;

    private void lockboundorder(Integer page, Integer type, String search) {
        // Builds the lock table once. The rows are later pushed into it with setTableDatas.
        initTable();
        // Two phases. While no headers are cached, this call only fetches titles, and
        // getTitlesLock calls customer again once headers exist. That second call sends the row
        // request.
        if (topTabs.size() == 0) {
            getTitlesLock();
            return;
        }
        // Besides paging and the search key, the request sends yearMonth as month, companyId and
        // every filter from dialogList.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.materialmanage_lockinventoryrecord_list)
                .params("token", token)
                .params("limit", NewBaseUrl.num).params("page", page.toString())
                .params("month", yearMonth).params("companyId", companyId).params("key", search);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        ViewUtil.intentSearch(this, request, "productOrderId");
        ViewUtil.intentSearch(this, request, "productId");
        Log.i("test", "搜索参数: page=" + page + ", key=" + search);
        request.execute(new StringLoadingCallback(this, table.getmPullToRefreshScrollView(), search) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                LogUtils.i("test", "锁定库存记录: " + s);
                // When the table holds only its header row, it is scrolled back to the left edge
                // before new rows arrive.
                if (mTableDatas.size() == 1) {
                    mLockTableView.scrollToLeft();
                }
                // A fresh load rebuilds the table from the header. Row 0 of mTableDatas is always
                // the header from initTitle, and data rows follow it.
                if (type == 1) {
                    mTableDatas.clear();
                    initTitle();
                }

                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("page");
                    String data = jsonObject1.getString("list");
                    // The records stay as generic JSONObjects, because the columns come from the
                    // dynamic title config rather than from a fixed bean.
                    List<JSONObject> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data, JSONObject.class));
                    tl.getTabAt(5).setText(mTitles[5] + "(" + jsonObject1.getString("totalCount") + ")");
                    parseData(list);
                    // The accumulated rows, including earlier pages on paged loads, are pushed to
                    // the table.
                    mLockTableView.setTableDatas(mTableDatas);
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

                // A size of 1 or less means only the header row is present, so there is no data to
                // show.
                if (mTableDatas == null || mTableDatas.size() <= 1) {
                    mMangeNodata.setVisibility(View.VISIBLE);
                } else {
                    mMangeNodata.setVisibility(View.GONE);
                }
                mPullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                if (mTableDatas != null && mTableDatas.size() > 0) {

                }
            }

            @Override
            public void onAfter(boolean isFromCache, @Nullable String s, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                // xRecyclerView exists only after initTable. Its refresh or load-more state is
                // ended according to the load type.
                if (xRecyclerView == null) return;
                if (type == 1) {
                    xRecyclerView.refreshComplete();
                } else {
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    private void initTable() {
        if (mLockTableView != null) {
            return;
        }
        // 创建表格展示布局
        LockTableView mLockTableView = new LockTableView(GoodsFinishActivity.this, contentView, mTableDatas);
        this.mLockTableView = mLockTableView;
        // The first column and the header row are frozen. Column width is limited to 32–250, and
        // rows are at least 32 tall with no upper limit.
        mLockTableView.setLockFristColumn(true) //是否锁定第一列
                .setLockFristRow(true) //是否锁定第一行
                .setMaxColumnWidth(250) //列最大宽度
                .setMinColumnWidth(32) //列最小宽度
                .setMinRowHeight(32) //行最小高度
                .setMaxRowHeight(Integer.MAX_VALUE) //行最大高度
                .setFristRowBackGroudColor(R.color.white) //表头背景色
                .setTableHeadTextColor(R.color.black) //表头字体颜色
                .setmTableHeadTextSize(15) //表头字体大小
                .setCellPadding(8)  //设置单元格内边距(dp)
                .setNullableString(new TableBean(null, null)) //空值替换
                .setShowVerticalLine(true) //是否显示垂直线（false 不显示，true 显示）
                .setColumnTitleViewBold(true) //设置第2,3.4...列表头字体是否是粗体  true：是 false：不是
                .setTableViewListener(new LockTableView.OnTableViewListener() {
                    //设置横向滚动监听
                    @Override
                    public void onTableViewScrollChange(int x, int y) {
                    }
                })
                //设置点击事件
                .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                    @Override
                    public void onItemClick(View item, int position) {
                        Log.e("点击事件", position + "");
                    }
                })
                //设置长按事件
                .setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                    @Override
                    public void onItemLongClick(View item, int position) {
                        Log.e("长按事件", position + "");
                    }
                })
                .setOnItemSeletor(R.color.dashline_color) //设置Item被选中颜色
                .show(new ProductWarehouseHeadCreater(), new ProductWarehouseMyLockColumnHolder(GoodsFinishActivity.this), new ProductWarehouseMyUnlockColumnHolder(GoodsFinishActivity.this, mLockTableView), new ProductWarehouseMeasureWidthHeightHelper(GoodsFinishActivity.this, mLockTableView)); //表格换成自己的布局，根据业务自定义，换成自己的列，自己控制宽高，点击事件
        xRecyclerView = mLockTableView.getTableScrollView(); //这个方法是为了获取到锁定表格的滚动控件对象，便于加载和动刷新
        // The XRecyclerView's own pull and load-more are turned off. Paging for this tab goes
        // through the outer refresh callbacks instead.
        xRecyclerView.setPullRefreshEnabled(false); //设置下拉刷新是否开启
        xRecyclerView.setLoadingMoreEnabled(false); //设置加载更多是否开启
        xRecyclerView.setRefreshProgressStyle(17); //设置下拉刷新样式
        xRecyclerView.setLoadingMoreProgressStyle(17); //设置加载样式
    }

    private void getTitlesLock() {
        String id = (String) SPUtils.get(this, "userid", "");
        // Uses the same title endpoint as getTitles with titleName "lockInventoryConfig", but
        // parses the fields as SupportDynamicFieldUserForm.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo).
                params("code", titleName).params("supportUserId", id).params("supportApply", "2").params("token", token);
        Log.i("test", "getTitles: " + titleName);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    String data = JsonUtils.getDataFromJson(s, "info.fieldVoList", null);
                    List<SupportDynamicFieldUserForm> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data, SupportDynamicFieldUserForm.class));
                    // Cleared before refilling, so repeated title replies never duplicate headers.
                    topTabs.clear();
                    for (SupportDynamicFieldUserForm vo : list) {
                        // Only fields with displayVal 0 become columns.
                        if (vo.getDisplayVal() == 0) {
                            topTabs.add(vo);
                        }
                    }
                    // Sorting comes before initTitle, so the header and the data cells built by
                    // parseData follow orderVal.
                    sortTitle(topTabs);
                    initTitle();
                    // The header row is shown at once, before any data has arrived.
                    mLockTableView.setTableDatas(mTableDatas);
                    if (topTabs.size() > 0) {
                        // Type 2 keeps the row reply from clearing mTableDatas, so the header
                        // added just above stays as row 0. It also leaves page unchanged. With no
                        // fields, no row request is sent, and the next tab-5 load asks for titles
                        // again.
                        customer(1, 2, etSearch.getText().toString());
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

                if (topTabs.size() == 0) {
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed title request only shows a toast, so the table stays without headers
                // until the next load.
                ToastUtil.error(getApplicationContext(), "标题显示错误");
            }
        });
    }

    private void initTitle() {
        // With no fields, a header is added only while the table is empty, so repeated calls never
        // stack bare headers.
        if (topTabs.size() == 0 && mTableDatas.size() > 0) {
            return;
        }
        ArrayList<TableBean> rowBeans = new ArrayList<>();
        // The status column always comes first, whatever its orderVal. Example: fields [品名, 状态,
        // 库位名称] give the header [状态, 品名, 库位名称], because a field named 状态 is skipped in the loop.
        rowBeans.add(new TableBean("状态", true));
        for (int i = 0; i < topTabs.size(); i++) {
            if (!"状态".equals(topTabs.get(i).getName())) {
                rowBeans.add(new TableBean(topTabs.get(i).getName(), true));
            }
        }
        mTableDatas.add(rowBeans);
    }

    private void sortTitle(List<SupportDynamicFieldUserForm> list) {
        // Sorts in place by ascending orderVal.
        Collections.sort(list, new Comparator<SupportDynamicFieldUserForm>() {
            @Override
            public int compare(SupportDynamicFieldUserForm o1, SupportDynamicFieldUserForm o2) {
                return o1.getOrderVal().compareTo(o2.getOrderVal());
            }
        });
    }

    private void parseData(List<JSONObject> list) {
        for (int i = 0; i < list.size(); i++) {
            String jsonData = list.get(i).toJSONString();
            ArrayList<TableBean> rowBeans = new ArrayList<>();
            // Cell 0 is the status column. It is built with type 3 and the current mTableDatas
            // size as a string, so the first data row gets "1" because the header is row 0. Its
            // data is set from the field named 状态 when one exists.
            rowBeans.add(new TableBean("", 3, String.valueOf(mTableDatas.size())));
            //解析第i条 言行数据
            for (SupportDynamicFieldUserForm topTab : topTabs) {
                //获取到下标
                String[] split = topTab.getFd().split("\\[0].");
                // A plain path reads one value from the record. Columns whose name contains 百分比
                // are added with type 2, and all others with the two-argument TableBean.
                if (split.length == 1) {
                    String fd = split[0];
                    if (topTab.getName().equals("状态")) {
                        rowBeans.get(0).setData(JsonUtils.getDataFromCharactor(jsonData, fd));
                    } else {
                        if (topTab.getName().contains("百分比")) {
                            rowBeans.add(new TableBean(topTab.getName(), 2, JsonUtils.getDataFromCharactor(jsonData, fd)));
                        } else {
                            rowBeans.add(new TableBean(topTab.getName(), JsonUtils.getDataFromCharactor(jsonData, fd)));
                        }
                    }
                } else if (split.length == 2) {
                    String fd = null;
                    JSONArray objects = JSONArray.parseArray(JsonUtils.getDataFromJson(jsonData, split[0]));
                    fd = split[1];
                    List<TableViewCellTypeBean> list1 = new ArrayList<>();
                    //解析objects
                    if (objects != null) {
                        for (int j = 0; j < objects.size(); j++) {
                            String o = objects.get(j).toString();
                            //判断是否是百分比
                            if (topTab.getName().contains("百分比")) {
                                list1.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(o, fd), 2));
                            }
                            // Location-name entries are type 3 and carry what undoing a lock
                            // needs: the element id, canChecked only when its operateStatus is
                            // "0", and a map of the values cancelLockBoundDialog shows. Example:
                            // lockCount 5 gives lockCountAdd "+5".
                            if (topTab.getName().equals("库位名称")) {

                                String id = JsonUtils.getDataFromJson(o, "id");
                                boolean canChecked = "0".equals(JsonUtils.getDataFromJson(o, "operateStatus"));

                                HashMap<String, Object> map = new HashMap<>();
                                // productName and orderNum come from the record, while
                                // locationName, lockCount and inventoryCount come from the array
                                // element.
                                map.put("productName",JsonUtils.getJsonPathJson(jsonData,"productEntity.productName"));
                                map.put("orderNum",JsonUtils.getJsonPathJson(jsonData,"orderNum"));
                                map.put("locationName",JsonUtils.getJsonPathJson(o,"storageLocationInfoEntity.name"));
                                map.put("lockCount", JsonUtils.getJsonPathJson(o, "lockCount"));
                                map.put("lockCountAdd", "+" + JsonUtils.getJsonPathJson(o, "lockCount"));
                                map.put("inventoryCount", JsonUtils.getJsonPathJson(o, "inventoryCount"));
                                list1.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(o, fd), 3, id,map, canChecked));
                            } else {
                                list1.add(new TableViewCellTypeBean(JsonUtils.getDataFromCharactor(o, fd), 1));
                            }
                        }
                    }
                    rowBeans.add(new TableBean(topTab.getName(), 1, list1));
                }
            }
            mTableDatas.add(rowBeans);
        }
    }

    @OnClick({R.id.btn_muti, R.id.tv_select})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_select:
                // showDialog runs first so the manager exists, since refreshes and tab changes set
                // it to null. Then the dialog is opened.
                showDialog();
                searchDialogManager.showDialog();
                break;
            case R.id.btn_muti:
                switch (status) {
                    case "0": // 入库
                        // Tab 0 requires exactly one checked product, read from the check state
                        // stored on the items.
                        if (ViewUtil.getMutiList(listProduct) == null || ViewUtil.getMutiList(listProduct).size() != 1) {
                            ToastUtil.error(getApplicationContext(), "请选中1个选项");
                            return;
                        }
                        bundle.putSerializable("product", (Serializable) ViewUtil.getMutiList(listProduct).get(0));
                        IntentUtils.startActivity(this, InProductActivity.class, bundle);
                        break;
                    case "1": // 入库
                        // treeView exists here, because reaching status "1" runs location(), which
                        // builds it first.
                        if (treeView.getSelectedNodes().size() != 1) {
                            ToastUtil.error(getApplicationContext(), "请选中1个选项");
                            return;
                        }
                        bundle.putSerializable("location", (Serializable) treeView.getSelectedNodes().get(0));
                        IntentUtils.startActivity(this, InProductActivity.class, bundle);
                        break;
                    case "2":
                        // A non-empty selectedId means a row is checked and selectRow points at
                        // it. listInbound lines up with the rows because both are filled in the
                        // same loop.
                        if (StringUtils.isEmpty(selectedId)) {
                            ToastUtil.error(getApplicationContext(), "请选中1个选项");
                            return;
                        }

                        // 根据入库类型判断可以撤销的逻辑
                        String inboundType = listInbound.get(selectRow).getInboundType();
                        // Type "15" is refused with a toast. "11", "12" and "13" open the
                        // single-location dialog, "14" opens the two-location dialog, and any
                        // other type does nothing.
                        if (inboundType.equals("15")) {
                            ToastUtil.error(getApplicationContext(), "提示：锁定入库的记录在此视图下不可以撤销，请去锁定库存记录撤销");
                            return;
                        }
                        if (inboundType.equals("11") || inboundType.equals("12") || inboundType.equals("13")) {
                            cancelInBoundDialog();
                        } else if (inboundType.equals("14")) {
                            cancelMoveInBoundDialog();
                        }
                        break;
                    case "3": // 出库
                        if (StringUtils.isEmpty(selectedId)) {
                            ToastUtil.error(getApplicationContext(), "请选中1个选项");
                            return;
                        }
                        // The selected awaiting-outbound record is passed whole to the outbound
                        // screen.
                        bundle.putSerializable("wait", listWait.get(selectRow));
                        IntentUtils.startActivity(this, OutProductActivity.class, bundle);
                        break;
                    case "4": // 出库撤销
                        if (StringUtils.isEmpty(selectedId)) {
                            ToastUtil.error(getApplicationContext(), "请选中1个选项");
                            return;
                        }

                        // 根据出库类型判断可以撤销的逻辑
                        String outboundType = listOutbound.get(selectRow).getOutboundType();
                        // Type "56" is refused with a toast. "51" to "54" open the single-location
                        // dialog, "55" opens the two-location dialog, and any other type does
                        // nothing.
                        if (outboundType.equals("56")) {
                            ToastUtil.error(getApplicationContext(), "提示：锁定出库的记录在此视图下不可以撤销，请去锁定库存记录撤销");
                            return;
                        }
                        if (outboundType.equals("51") || outboundType.equals("52") ||
                                outboundType.equals("53") || outboundType.equals("54")) {
                            cancelOutBoundDialog();
                        } else if (outboundType.equals("55")) {
                            cancelMoveOutBoundDialog();
                        }
                        break;
                    case "5": // 撤销锁定
                        //判断是否只有一条数据
                        HashMap<String, Object> map = new HashMap<>();
                        String id = "";
                        // Collects the ids of checked, checkable location entries across every
                        // data row, skipping the header row. map keeps the last match, which is
                        // the only one once the count checks below pass.
                        for (int i = 0; i < mTableDatas.size(); i++) {
                            //第一条为表头，从第二条数据开始
                            if (i == 0) {
                                continue;
                            }
                            List<TableBean> tableBeans = mTableDatas.get(i);
                            for (TableBean tableBean : tableBeans) {
                                if ("库位名称".equals(tableBean.getColumnKey())) {
                                    List<TableViewCellTypeBean> columnValue = (List<TableViewCellTypeBean>) tableBean.getData();
                                    for (TableViewCellTypeBean bean : columnValue) {
                                        if (bean.isCanChecked() && bean.isChecked()) {
                                            map = bean.getMap();
                                            if (StringUtils.isEmpty(id)) {
                                                id = bean.getId();
                                            } else {
                                                id = id + "," + bean.getId();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Splitting "" on commas gives one empty element, so the length alone
                        // cannot detect an empty selection. The isEmpty check below catches it.
                        // Example: two checked entries give "7,9", two parts, and a toast.
                        String[] idArray = id.split(",");

                        if (StringUtils.isEmpty(id)) {
                            ToastUtil.error(getApplicationContext(), "请选中1个选项");
                            return;
                        }
                        if (idArray.length > 1) {
                            ToastUtil.error(getApplicationContext(), "请选中1个选项");
                            return;
                        }
                        // The chosen lock id is stored in selectedId, which the dialog's confirm
                        // sends.
                        selectedId = id;
                        cancelLockBoundDialog(map);
                        break;
                }
                break;
        }
    }

    //    入库撤销弹窗
    private void cancelInBoundDialog() {
        // Uses the record at selectRow, which onViewClicked has just checked.
        final InboundOrderEntity inboundOrderEntity = listInbound.get(selectRow);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_cancel, null);
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvProduct = view.findViewById(R.id.tv_product);
        TextView tvLocation = view.findViewById(R.id.tv_location);
        TextView tvNum = view.findViewById(R.id.tv_num);
        TextView tvChange = view.findViewById(R.id.tv_change);
        TextView tvProductResult = view.findViewById(R.id.tv_product_result);
        TextView tvLocationResult = view.findViewById(R.id.tv_location_result);
        TextView tvNumResult = view.findViewById(R.id.tv_num_result);

        tvType.setText("[" + inboundOrderEntity.getInboundTypeName() + "]");
        tvProduct.setText(inboundOrderEntity.getProductEntity().getProductName());
        tvProductResult.setText(inboundOrderEntity.getProductEntity().getProductName());
        tvLocation.setText(inboundOrderEntity.getLocationEntity().getName());
        tvLocationResult.setText(inboundOrderEntity.getLocationEntity().getName());

        // Both the count field and the result field show the location count minus the record's
        // product count. Example: 30 in stock and a count of 5 show 25, with the change "+5".
        tvNum.setText("" + (inboundOrderEntity.getLocationProductExistCount() - inboundOrderEntity.getProductCount()));
        tvNumResult.setText("" + (inboundOrderEntity.getLocationProductExistCount() - inboundOrderEntity.getProductCount()));
        tvChange.setText("+" + inboundOrderEntity.getProductCount());

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();

        // getButton returns a button only after show(), so the positive button's color and
        // listener are set here. Setting the listener on the view also means the dialog does not
        // close by itself, so onClick dismisses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogUtils.check gets selectedId, the inbound cancel endpoint and a callback
                // that reloads page one. The dialog is dismissed right after the call, not when
                // the callback runs.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_inboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }

    //    移库撤销弹窗
    private void cancelMoveInBoundDialog() {
        // Shows both sides of a move. The origin values come from the record's operate entity and
        // the destination values from the record itself.
        final InboundOrderEntity inboundOrderEntity = listInbound.get(selectRow);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_move_cancel, null);
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvLocationOrigin = view.findViewById(R.id.tv_location_origin);
        TextView tvLocationOriginResult = view.findViewById(R.id.tv_location_origin_result);
        TextView tvLocationDist = view.findViewById(R.id.tv_location_dist);
        TextView tvLocationDistResult = view.findViewById(R.id.tv_location_dist_result);
        TextView tvNumOrigin = view.findViewById(R.id.tv_num_origin);
        TextView tvNumDist = view.findViewById(R.id.tv_num_dist);
        TextView tvNumOriginResult = view.findViewById(R.id.tv_num_origin_result);
        TextView tvNumDistResult = view.findViewById(R.id.tv_num_dist_result);
        TextView tvChangeOrigin = view.findViewById(R.id.tv_change_origin);
        TextView tvChangeDist = view.findViewById(R.id.tv_change_dist);
        TextView tvProductOrigin = view.findViewById(R.id.tv_product_origin);
        TextView tvProductOriginResult = view.findViewById(R.id.tv_product_origin_result);
        TextView tvProductDist = view.findViewById(R.id.tv_product_dist);
        TextView tvProductDistResult = view.findViewById(R.id.tv_product_dist_result);

        tvType.setText("[" + inboundOrderEntity.getInboundTypeName() + "]");
        tvProductOrigin.setText(inboundOrderEntity.getProductEntity().getProductName());
        tvProductOriginResult.setText(inboundOrderEntity.getProductEntity().getProductName());
        tvProductDist.setText(inboundOrderEntity.getStorageOperateEntity().getProductEntity().getProductName());
        tvProductDistResult.setText(inboundOrderEntity.getStorageOperateEntity().getProductEntity().getProductName());
        tvLocationOrigin.setText(inboundOrderEntity.getStorageOperateEntity().getOriginLocationName());
        tvLocationOriginResult.setText(inboundOrderEntity.getStorageOperateEntity().getOriginLocationName());
        tvLocationDist.setText(inboundOrderEntity.getStorageOperateEntity().getDistLocationName());
        tvLocationDistResult.setText(inboundOrderEntity.getStorageOperateEntity().getDistLocationName());
        // Origin: the operate entity's count minus the product count, with change "-count".
        // Destination: the record's count plus the product count, with change "+count". Example:
        // 20 and 8 with a count of 5 show 15 ("-5") and 13 ("+5").
        tvNumOrigin.setText("" + (inboundOrderEntity.getStorageOperateEntity().getLocationProductExistCount() - inboundOrderEntity.getProductCount()));
        tvChangeOrigin.setText("-" + inboundOrderEntity.getProductCount());
        tvNumOriginResult.setText("" + (inboundOrderEntity.getStorageOperateEntity().getLocationProductExistCount() - inboundOrderEntity.getProductCount()));
        tvNumDist.setText("" + (inboundOrderEntity.getLocationProductExistCount() + inboundOrderEntity.getProductCount()));
        tvChangeDist.setText("+" + inboundOrderEntity.getProductCount());
        tvNumDistResult.setText("" + (inboundOrderEntity.getLocationProductExistCount() + inboundOrderEntity.getProductCount()));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Move records use the same inbound cancel endpoint as plain inbound records.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_inboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }

    // 出库撤销弹窗
    private void cancelOutBoundDialog() {
        // Uses the outbound record at selectRow, checked in onViewClicked just before.
        final OutboundOrderEntity outboundOrderEntity = listOutbound.get(selectRow);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_cancel, null);
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvProduct = view.findViewById(R.id.tv_product);
        TextView tvLocation = view.findViewById(R.id.tv_location);
        TextView tvNum = view.findViewById(R.id.tv_num);
        TextView tvChange = view.findViewById(R.id.tv_change);
        TextView tvProductResult = view.findViewById(R.id.tv_product_result);
        TextView tvLocationResult = view.findViewById(R.id.tv_location_result);
        TextView tvNumResult = view.findViewById(R.id.tv_num_result);

        tvType.setText("[" + outboundOrderEntity.getOutboundTypeName() + "]");
        tvProduct.setText(outboundOrderEntity.getProductEntity().getProductName());
        tvProductResult.setText(outboundOrderEntity.getProductEntity().getProductName());
        tvLocation.setText(outboundOrderEntity.getLocationEntity().getName());
        tvLocationResult.setText(outboundOrderEntity.getLocationEntity().getName());

        // Both count fields show the location count plus the product count. Example: 30 in stock
        // and a count of 5 show 35, with the change "+5".
        tvNum.setText("" + (outboundOrderEntity.getLocationProductExistCount() + outboundOrderEntity.getProductCount()));
        tvNumResult.setText("" + (outboundOrderEntity.getLocationProductExistCount() + outboundOrderEntity.getProductCount()));
        tvChange.setText("+" + outboundOrderEntity.getProductCount());

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts through the outbound cancel endpoint, and on success the callback reloads
                // page one.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_outboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }

    private void cancelMoveOutBoundDialog() {
        // Same layout as the inbound move dialog, filled from an outbound record.
        final OutboundOrderEntity outboundOrderEntity = listOutbound.get(selectRow);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_move_cancel, null);
        TextView tvType = view.findViewById(R.id.tv_type);
        TextView tvLocationOrigin = view.findViewById(R.id.tv_location_origin);
        TextView tvLocationOriginResult = view.findViewById(R.id.tv_location_origin_result);
        TextView tvLocationDist = view.findViewById(R.id.tv_location_dist);
        TextView tvLocationDistResult = view.findViewById(R.id.tv_location_dist_result);
        TextView tvNumOrigin = view.findViewById(R.id.tv_num_origin);
        TextView tvNumDist = view.findViewById(R.id.tv_num_dist);
        TextView tvNumOriginResult = view.findViewById(R.id.tv_num_origin_result);
        TextView tvNumDistResult = view.findViewById(R.id.tv_num_dist_result);
        TextView tvChangeOrigin = view.findViewById(R.id.tv_change_origin);
        TextView tvChangeDist = view.findViewById(R.id.tv_change_dist);
        TextView tvProductOrigin = view.findViewById(R.id.tv_product_origin);
        TextView tvProductOriginResult = view.findViewById(R.id.tv_product_origin_result);
        TextView tvProductDist = view.findViewById(R.id.tv_product_dist);
        TextView tvProductDistResult = view.findViewById(R.id.tv_product_dist_result);

        tvType.setText("[" + outboundOrderEntity.getOutboundTypeName() + "]");
        tvProductOrigin.setText(outboundOrderEntity.getProductEntity().getProductName());
        tvProductOriginResult.setText(outboundOrderEntity.getProductEntity().getProductName());
        tvProductDist.setText(outboundOrderEntity.getStorageOperateEntity().getProductEntity().getProductName());
        tvProductDistResult.setText(outboundOrderEntity.getStorageOperateEntity().getProductEntity().getProductName());

        tvType.setText("[" + outboundOrderEntity.getOutboundTypeName() + "]");
        tvLocationOrigin.setText(outboundOrderEntity.getStorageOperateEntity().getOriginLocationName());
        tvLocationOriginResult.setText(outboundOrderEntity.getStorageOperateEntity().getOriginLocationName());
        tvLocationDist.setText(outboundOrderEntity.getStorageOperateEntity().getDistLocationName());
        tvLocationDistResult.setText(outboundOrderEntity.getStorageOperateEntity().getDistLocationName());

        // The origin figures come from this record and the destination figures from its operate
        // record. The origin result adds the product count.
        tvNumOrigin.setText("" + (outboundOrderEntity.getLocationProductExistCount() + outboundOrderEntity.getProductCount()));
        tvChangeOrigin.setText("-" + outboundOrderEntity.getProductCount());
        tvNumOriginResult.setText("" + (outboundOrderEntity.getLocationProductExistCount() + outboundOrderEntity.getProductCount()));
        tvNumDist.setText("" + (outboundOrderEntity.getStorageOperateEntity().getLocationProductExistCount() - outboundOrderEntity.getProductCount()));
        tvChangeDist.setText("+" + outboundOrderEntity.getProductCount());
        tvNumDistResult.setText("" + (outboundOrderEntity.getStorageOperateEntity().getLocationProductExistCount() - outboundOrderEntity.getProductCount()));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Move records use the same outbound cancel endpoint as plain outbound records.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_outboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }

    // 取消锁定
    private void cancelLockBoundDialog(HashMap<String, Object> map) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_lock_cancel, null);
        TextView tvProduct1 = view.findViewById(R.id.tv_product1);
        TextView tvProduct2 = view.findViewById(R.id.tv_product2);
        TextView tvLocation1 = view.findViewById(R.id.tv_location1);
        TextView tvLocation2 = view.findViewById(R.id.tv_location2);
        TextView tvOrderNum1 = view.findViewById(R.id.tv_order_num1);
        TextView tvOrderNum2 = view.findViewById(R.id.tv_order_num2);
        TextView tvNum1 = view.findViewById(R.id.tv_num1);
        TextView tvNum2 = view.findViewById(R.id.tv_num2);
        TextView tvChangeNum = view.findViewById(R.id.tv_change_num);
        TextView tvLockNum1 = view.findViewById(R.id.tv_lock_num1);

        // The keys are listed in the same order as the views. The first five fill the before side.
        // The last five repeat them, except that lockCountAdd ("+" and the lock count) goes to the
        // change field.
        ViewUtil.setText(map,
                new String[]{"productName", "orderNum", "locationName", "inventoryCount","lockCount",
                        "productName", "orderNum", "locationName","inventoryCount","lockCountAdd"
                }
                , tvProduct1, tvOrderNum1, tvLocation1, tvNum1, tvLockNum1,
                tvProduct2, tvOrderNum2, tvLocation2, tvNum2, tvChangeNum);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", null)
                .setCancelable(true)
                .create();
        dialog.show();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.button_blue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected lock entry id in selectedId is sent through the lock cancel
                // endpoint, and success reloads page one.
                DialogUtils.check(selectedId, NewBaseUrl.finishgoods_lockboundorder_cacel, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                dialog.dismiss();
            }
        });
    }

    /**
     * tab指示器动画移动主方法
     *
     * @param index
     */
    private void recomputeTlOffset1(final int index) {
        // When called from getGetCount, index is the tab that is already selected, so select()
        // only fires the empty reselect callback and does not reload.
        if (tl.getTabAt(index) != null) {
            tl.getTabAt(index).select();
        }

        // Converts the dp estimate to pixels. Example: 230 dp at density 2 gives 460 px.
        final int width = (int) (getTablayoutOffsetWidth(index) * getResources().getDisplayMetrics().density);
        //延迟一下再动画移动到当前选中的tab
        tl.post(new Runnable() {
            @Override
            public void run() {
                tl.smoothScrollTo(width, 0);
            }
        });
    }

    /**
     * 偏移距离估算（指示器居中）
     *
     * @param position
     * @return int
     */
    private int getTablayoutOffsetWidth(int position) {
        // The estimate is in dp and counts the characters of every label before the tab. Example:
        // for position 2 with labels "产品视图(12)" (8 characters) and "库位视图(3)" (7 characters), the
        // result is 14 × 15 + 2 × 10 = 230.
        int width = 0;
        String mTabTitle = "";
        for (int i = 0; i < position; i++) {
            mTabTitle = mTabTitle + tl.getTabAt(i).getText();
        }
        // 每个字约14，每个tab间隔约10
        width = 14 * mTabTitle.length() + position * 10;
        return width;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void showDialog() {
        // The fields are built only when no manager exists. Callers null it to force a rebuild for
        // the current tab, and the rebuild also clears any chosen filter values.
        if (searchDialogManager == null) {
            this.searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> resultMap) {
                    // resultMap is not read here. The loaders send the chosen values held by the
                    // beans in dialogList.
                    customer(1, 1, etSearch.getText().toString());

                    searchDialogManager.dismissDialog();
                }
            });
            dialogList.clear();

            // Four filters are common to all tabs: product (limited to productStatus "1"), order
            // number, customer and a delivery date in yyyy-MM-dd format.
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId,
                    new HashMap<String, String>() {{
                        put("productStatus", "1");
                    }})));
            dialogList.add(new DialogBean("productOrderId", "订单号", 1, BaseNetUtil.base(this, NetworkEnum.THORDER, mCompanyId)));
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("deliveryTime", "交货日期", 2, "yyyy-MM-dd"));
            // Tabs 2, 4 and 5 add their own filters: inbound type, user and undo user; outbound
            // type, user and undo user; or a location tree, creator and undo user.
            if (status.equals("2")) {
                dialogList.add(new DialogBean("inboundType", "入库类型", 1, getResources().getStringArray(R.array.inProductTypeFull), 11));
                dialogList.add(new DialogBean("inboundUserId", "入库人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
                dialogList.add(new DialogBean("inboundCancleUserId", "撤销人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
            } else if (status.equals("4")) {
                dialogList.add(new DialogBean("outboundType", "出库类型", 1, getResources().getStringArray(R.array.outProductTypeFull), 51));
                dialogList.add(new DialogBean("outboundUserId", "出库人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
                dialogList.add(new DialogBean("outboundCancleUserId", "撤销人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
            } else if (status.equals("5")) {
                dialogList.add(new DialogBean("locationId", "库位名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.LOCATION, mCompanyId,
                        null), 4));
                dialogList.add(new DialogBean("createUserId", "创建人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
                dialogList.add(new DialogBean("cancleUserId", "撤销人", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
            }
        }
    }
}
