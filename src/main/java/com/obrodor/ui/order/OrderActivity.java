/*
 * Lists orders in six status tabs, loads them page by page from the order list endpoint, and runs
 * batch actions on the rows the user has checked. Selecting a tab sets the shared status string.
 * setStatus then relabels and permission-gates the action buttons for that status and calls
 * customer for page one, which also refreshes the per-tab counts and the dynamic column titles.
 * Search text, pull gestures and the filter dialog all lead into customer, and every request
 * appends the filter values held in dialogList. The action buttons dispatch on their current label
 * text, so setStatus must have run before a click means anything. Cancel and reassign go through
 * cancel, which reloads the tab on success.
 */
package com.obrodor.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Adpter.SpinnerOrderAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.OrderDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.workshop.PlanAddActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OrderActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti2)
    Button btnMuti2;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.tl)
    TabLayout tl;

    /**
     * Rows behind the main list. The adapter holds this same list object, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<OrderDto> list = new ArrayList<>();
    /**
     * Candidate target orders for the reassign spinner, filled by getOrder and read again when the
     * reassign dialog is confirmed.
     */
    private List<OrderDto> listS = new ArrayList<>();
    CommonAdapter<OrderDto> adapter;
    EmptyWrapper wrapper;
    SpinnerOrderAdapter adapterS;
    //设置显示的数据
    private String[] mTitles = new String[]{"待审核", "待生产", "生产中", "已入库", "已出库", "已取消"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initView();
        // When a status extra is present, p_id comes from the etSearch extra. It is sent as the id
        // parameter of list requests until a pull-down clears it, and the same extra makes
        // onResume skip its reload.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("status"))){
            p_id = getIntent().getStringExtra("etSearch");
        }
        // initTab must run after initView, because selecting a tab calls setStatus and customer,
        // which need the adapter and the search field already set up.
        initTab();
    }

    private void initTab() {
        // The listener is registered before any tab is added, so a tab added with selected=true
        // below fires onTabSelected and starts the first load for that status.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 to 5 becomes the status string "0" to "5".
                OrderActivity.this.status=tab.getPosition()+"";
                setStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // Example: a status extra of "3" adds the fourth tab as selected, so the screen opens
            // on that status.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i+"")) {
                tl.addTab(tab,true);
            } else {
                tl.addTab(tab);
            }
        }
    }

    /**
     * Each branch sets which action buttons show and what they say; permissionNew gets the
     * permission check and the buttons it governs. The labels carry logic: onViewClicked compares
     * btnDel and btnMuti text with these same literals. For example, status "0" labels btnMuti for
     * review, so a click calls the verify endpoint, while "2" to "4" label it for reassignment, so
     * a click opens the reassign dialog. A status outside "0" to "5" leaves the buttons as they
     * were and still reloads.
     */
    private void setStatus() {
        switch (status) {
            case "1":
                // Under status "1", btnMuti cancels directly and btnDel deletes. btnMuti2, which
                // opens a workshop plan, is gated by the plan add permission rather than the order
                // one.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CANCEL), btnMuti);
                btnMuti.setText("取消");
                btnDel.setText("删除");
                ViewUtil.permissionNew(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.ADD), btnMuti2);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btnDel);
                break;
            case "2":
                ViewUtil.permissionNew(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.ADD), btnMuti2);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CANCEL), btnMuti, btnDel);
                btnDel.setText("转库存");
                btnMuti.setText("重分配");
                break;
            case "3":
                ViewUtil.permissionNew(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.ADD), btnMuti2);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CANCEL), btnMuti, btnDel);
                btnMuti.setText("重分配");
                btnDel.setText("转库存");
                break;
            case "4":
                btnMuti2.setVisibility(View.GONE);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CANCEL), btnMuti, btnDel);
                btnMuti.setText("重分配");
                btnDel.setText("转库存");
                break;
            case "5":
                // Under status "5" both btnMuti2 and btnMuti are hidden, and only delete remains,
                // gated by the delete permission.
                btnMuti2.setVisibility(View.GONE);
                btnMuti.setVisibility(View.GONE);
                btnMuti.setText("取消");
                btnDel.setText("删除");
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btnDel);
                break;
            case "0":
                btnMuti.setText("审核");
                btnDel.setText("删除");
                btnMuti2.setVisibility(View.GONE);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), btnMuti);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btnDel);
                break;
        }
        // Every status change reloads from page one with the current search text.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add item is hidden when the order add permission is missing.
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem itemAdd = menu.findItem(R.id.menu_add);
        if(!PermissonUtils.contains(this,baseEnum.has(PermEnum.ADD))){
            itemAdd.setVisible(false);
        }
        // One Bundle is reused for every menu click, so a key put by one click stays in it for
        // later launches.
        Bundle bundle=new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.menu_add:
                        bundle.putString("id", departmentId);
                        IntentUtils.startActivity(OrderActivity.this, OrderAddActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        // initView sets titleName to "orderConfig", so this check only shows its
                        // error if that value has been cleared.
                        if (StringUtils.isEmpty(titleName)) {
                            ToastUtil.error(getApplicationContext(), "该表暂不支持标题排序");
                        } else {
                            bundle.putString("fieldCode", titleName);
                            IntentUtils.startActivity(OrderActivity.this, DataFieldOrderActivity.class, bundle);
                        }
                        break;
                }
                // Every click returns false here; the screen launch, if any, has already happened
                // above.
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a status extra, each return to this screen reloads the current tab, so orders
        // added or edited elsewhere appear. This relies on status having been set by the tab
        // listener during onCreate. With the extra, only p_id is reset and no reload happens here.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("status"))){
            p_id = getIntent().getStringExtra("etSearch");
        }else {
            setStatus();
        }
    }
    private void initView() {
        // titleName selects the dynamic column configuration that getTitles loads, and it is the
        // field code passed to the sort screen.
        titleName = "orderConfig";
        baseEnum = BaseEnum.ORDER;
        initToolBar(baseEnum.name);
        // Select-all writes its state into every loaded row and redraws. setCbMuti unchecks it
        // after each load; if it was checked, that uncheck also clears every row's check through
        // this listener.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // setStatus replaces this label once a tab is selected.
        btnMuti.setText("一键删除");
        etSearch.setHint("订单号/品号/品名/客户");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A position outside the adapter's current rows throws here. That case is reported
                // as a pending network load instead of crashing.
                List<OrderDto> list = adapter.getDatas();
                OrderDto orderDto;
                try {
                    orderDto = list.get(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.error(getApplicationContext(), "请等待网络请求");
                    return;
                }
                Bundle bundle = new Bundle();
                // The detail screen receives the order id and the tab status it was opened from.
                bundle.putString("id", orderDto.getId().toString());
                bundle.putString("status", status);
                IntentUtils.startActivity(OrderActivity.this, OrderInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // BOTH enables pull-down refresh and pull-up paging.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the id filter and discards the search dialog together with its
                // fields. initSearchDialog then rebuilds them empty before the fresh load, so any
                // active filters are lost.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page was set to 2 by the last fresh load. Example: after a refresh this requests
                // page 2 and leaves page at 3, so the next pull-up asks for page 3. page advances
                // when the request is sent, not when it succeeds.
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
                // Each edit starts a fresh page-one load. Responses to earlier keystrokes are
                // dropped by the sequence check in customer.
                customer(1, 1, s.toString().trim());
            }
        });
    }


    private void initAdapter() {
        adapter = new CommonAdapter<OrderDto>(OrderActivity.this, R.layout.item_order_order, list) {
            @Override
            protected void convert(ViewHolder holder1, OrderDto orderDto, int position) {
                holder1.setVisible(R.id.cb_status, true);
                TextView tv_status = holder1.getView(R.id.tv_status);
                holder1.setText(R.id.tv_title, orderDto.getOrderNum());
                CheckBox cb = (CheckBox) holder1.getView(R.id.cb_status);
                // The old listener is detached before setChecked, so a recycled holder does not
                // write this row's state into the order it showed before. A new listener then ties
                // the box to this orderDto.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(orderDto.getCheckStatus());
                cb.setOnCheckedChangeListener((compoundButton, b) -> orderDto.setCheckStatus((b)));
                // Cancelled rows (status "5") show how they were cancelled. cancelType "1" and "2"
                // are the same codes cancel sends as type. A reassigned row also shows its new
                // order number on a second title line.
                if (orderDto.getStatus().equals("5")) {
                    tv_status.setVisibility(View.VISIBLE);
                    switch (orderDto.getCancelType()) {
                        case "0":
                            tv_status.setText("直接取消");
                            break;
                        case "1":
                            tv_status.setText("重分配订单");
                            holder1.setText(R.id.tv_title, orderDto.getOrderNum() + "\n" + orderDto.getDispatchOrderNum() + "(新)");
                            break;
                        case "2":
                            tv_status.setText("转库存生产");
                            break;
                    }
                } else {
                    tv_status.setVisibility(View.GONE);
                }
                // The order is serialized to JSON, and each configured field reads its value
                // through the path from getFd. The columns shown therefore follow the fetched
                // title configuration, not fixed getters.
                String s = JSONObject.toJSONString(orderDto);
                List<DynamicFieldVo> rowFields = copyOfTitles();
                for (DynamicFieldVo vo : rowFields) {
                    vo.setResult(JsonUtils.getJsonPathJson(s, vo.getFd()));
                    // A field whose name contains the percentage or completion-rate wording is
                    // switched to type 2, whatever type the configuration gave it.
                    if(vo.getName().contains("百分比")||vo.getName().contains("完成率")){
                        vo.setType(2);
                    }
                }
                RecyclerView rv = holder1.getView(R.id.rv);
                // A new nested adapter is built on every bind over this row's copy of mListTitle,
                // which was filled just above with this row's values.
                MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(mContext, rowFields);
                // Each field row is drawn by whichever of these two delegates accepts it.
                adapter.addItemViewDelegate(new TempHolder.ProgressDelegate());
                adapter.addItemViewDelegate(new TempHolder.TextDelegate());
                rv.setAdapter(adapter);
                rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // A tap on any nested field row is forwarded as a click on the row's fl
                        // view.
                        holder1.getView(R.id.fl).performClick();
                    }
                });
            }
        };
        // Vertical scrolling is turned off because the list sits inside the pull-to-refresh scroll
        // view, which does the scrolling.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        lv.setLayoutManager(mLinearLayoutManager);
        lv.setAdapter(adapter);
    }

    /**
     * Generation counter for list loads. Each fresh load (type 1) takes a new number, and a
     * response is applied only if its number is still the latest.
     */
    private int listRequestSeq;

    public void customer(Integer pageNum, Integer type, String key) {
        // Example: typing "a" then "ab" starts loads 1 and 2; if load 1 answers last, 1 != 2 and
        // it is discarded. A pull-up (type 2) reuses the current number, so a page that arrives
        // after a new search has begun is dropped as well.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        if (type == 1) {
            // A fresh load sets page to 2, so the next pull-up asks for the second page.
            page = 2;
        }
        // Any open search dialog is closed before loading.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Counts and column titles are refreshed on every load, including pull-up pages.
        getCount(key);
        getTitles(adapter, titleName);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.order_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num).params("page", pageNum.toString())
                .params("id", p_id)

                .params("status", status);
        // Each filter field adds its submit name and current result as a parameter. The same loop
        // in getOrder, getCount and cancel keeps those requests on this filter set.
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(),dialogBean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                if (seq != listRequestSeq) {
                    return;
                }
                // Old rows are cleared only when the fresh response arrives, so the list stays
                // filled while a load is in flight. A fresh load that returns a nonzero code still
                // clears it.
                if (type == 1) {
                    list.clear();
                }
                com.alibaba.fastjson.JSONObject responseBody1 = com.alibaba.fastjson.JSON.parseObject(s);
                int code = responseBody1.getInteger("code");
                if (code == 0) {
                    JSONObject pageObject = responseBody1.getJSONObject("page");
                    ArrayList<OrderDto> arrayList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageObject.getString("list"), OrderDto.class));
                    list.addAll(arrayList);
                    // The empty notice depends on the total row count, so an empty extra page
                    // leaves it hidden.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), responseBody1.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fills the reassign spinner with orders in statuses 1, 2 or 3, at most 1000 on one page, with
     * the checked order left out via excludeId. Each successful response builds a new spinner
     * adapter. An empty result shows a toast and leaves the spinner empty, and the reassign
     * confirm checks that through listS.
     */
    public void getOrder(final Spinner spinner) {
        listS.clear();
        GetRequest request = OkHttpUtils.get(NewBaseUrl.order_list)
                .params("token", token)
                .params("limit", "1000").params("page", "1")
                .params("id", p_id)
                .params("statues", "1,2,3");
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(),dialogBean.getResult());
        }
        request.params("excludeId",ViewUtil.getMutiCheck(list));
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, "") {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // Cleared again on response, so listS holds only the latest answer.
                listS.clear();
                com.alibaba.fastjson.JSONObject responseBody1 = com.alibaba.fastjson.JSON.parseObject(s);
                int code = responseBody1.getInteger("code");
                if (code == 0) {
                    JSONObject pageObject = responseBody1.getJSONObject("page");
                    ArrayList<OrderDto> arrayList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageObject.getString("list"), OrderDto.class));
                    listS.addAll(arrayList);
                    if (listS.size() == 0) {
                        ToastUtil.error(getApplicationContext(), "订单号为空!");
                    }
                    adapterS = new SpinnerOrderAdapter(getApplicationContext());
                    spinner.setAdapter(adapterS);
                    adapterS.refreshData(listS);
                }
            }
        });
    }

    /**
     * Loads per-status counts using the search key and filters but no status, and writes them into
     * the tab labels as title plus count in parentheses; counts for tabs 3 to 5 pass through
     * getNumMoreCount first. Only code 0 updates the labels. All six tabs must already exist,
     * which initTab ensures before the first load.
     */
    private void getCount(String key) {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.order_list_queryCount)
                .params("token", token)
                .params("key", key);
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(),dialogBean.getResult());
        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tl.getTabAt(0).setText(mTitles[0]+"("+staticsCount.getCount0()+")");
                    tl.getTabAt(1).setText(mTitles[1]+"("+staticsCount.getCount1()+")");
                    tl.getTabAt(2).setText(mTitles[2]+"("+staticsCount.getCount2()+")");
                    tl.getTabAt(3).setText(mTitles[3]+"("+ StringUtils.getNumMoreCount(staticsCount.getCount3())+")");
                    tl.getTabAt(4).setText(mTitles[4]+"("+StringUtils.getNumMoreCount(staticsCount.getCount4())+")");
                    tl.getTabAt(5).setText(mTitles[5]+"("+StringUtils.getNumMoreCount(staticsCount.getCount5())+")");
                }
            }
        });
    }

    @OnClick({R.id.btn_del, R.id.btn_muti, R.id.btn_muti2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                // All three buttons act on the checked rows. getMutiCheck returns null when none
                // is checked; otherwise its value is what the server receives as the order ids.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                // btnDel deletes under statuses 0, 1 and 5 and transfers to stock under 2 to 4, as
                // labelled by setStatus. The transfer path calls cancel with type "2" and no new
                // order id.
                if (btnDel.getText().toString().equals("删除")) {
                    DialogUtils.mutiCheckDialog(this, baseEnum.name, "删除", NewBaseUrl.order_delete, ViewUtil.getMutiCheck(list), new ActionCallback() {
                        @Override
                        public void run() {
                            customer(1, 1, etSearch.getText().toString());
                        }
                    });
                } else {
                    DialogUtils.showEasyDialog(OrderActivity.this, "转库存", "确认将当前订单转库存生产?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancel("2", null);
                        }
                    });
                }
                break;
            case R.id.btn_muti:
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                // btnMuti reviews under status 0, cancels directly under status 1, and reassigns
                // under 2 to 4.
                if (btnMuti.getText().toString().equals("审核")) {
                    DialogUtils.mutiCheckDialog(this, baseEnum.name, "审核", NewBaseUrl.order_verify, ViewUtil.getMutiCheck(list), new ActionCallback() {
                        @Override
                        public void run() {
                            customer(1, 1, etSearch.getText().toString());
                        }
                    });
                } else {
                    if (status.equals("1")) {
                        DialogUtils.mutiCheckDialog(this, baseEnum.name, "直接取消", NewBaseUrl.order_cancelDirect, ViewUtil.getMutiCheck(list), new ActionCallback() {
                            @Override
                            public void run() {
                                customer(1, 1, etSearch.getText().toString());
                            }
                        });
                    } else {
                        // The checked value is treated as a comma-separated id list, so a comma
                        // means more than one row, and reassignment accepts exactly one.
                        if (ViewUtil.getMutiCheck(list).contains(",")) {
                            ToastUtil.error(getApplicationContext(), "只能选择一个选项进行操作");
                            return;
                        }
                        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_order_cancel, null);
                        RadioGroup rg = (RadioGroup) view1.findViewById(R.id.rg);
                        RadioButton rb1 = (RadioButton) view1.findViewById(R.id.rb_1);
                        RadioButton rb2 = (RadioButton) view1.findViewById(R.id.rb_2);
                        Spinner spinner = (Spinner) view1.findViewById(R.id.sp);
                        RelativeLayout rl = (RelativeLayout) view1.findViewById(R.id.rl);
                        // The spinner fills asynchronously. Until getOrder answers, listS is
                        // empty, so a quick confirm is treated as having no target.
                        getOrder(spinner);

                        // The target spinner area is visible only while rb1 is checked.
                        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                if (rb1.isChecked()) {
                                    rl.setVisibility(View.VISIBLE);
                                } else {
                                    rl.setVisibility(View.GONE);
                                }
                            }
                        });
                        AlertDialog dialogS = new AlertDialog.Builder(this)
                                .setTitle("该条订单已生成车间计划及派工单，确定要重分配订单？")
                                .setView(view1)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("确定", null)
                                .setCancelable(true).create();
                        dialogS.show();
                        // The positive listener is attached after show() because getButton returns
                        // null before the dialog is shown. This listener replaces the default
                        // close behavior, so each branch dismisses the dialog itself.
                        dialogS.getButton(dialogS.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // rb1 reassigns to the order chosen in the spinner (cancel type
                                // "1" with that order's id); the other choice transfers to stock
                                // (type "2").
                                if (rb1.isChecked()) {
                                    if (listS.size() == 0) {
                                        ToastUtil.error(getApplicationContext(), "订单号为空,无法转存");
                                        dialogS.dismiss();
                                    } else {
                                        OrderDto orderDto = (OrderDto) spinner.getSelectedItem();
                                        if (StringUtils.isNotEmpty(orderDto.getOrderNum())) {
                                            cancel("1", orderDto.getId().toString());
                                            dialogS.dismiss();
                                        } else {
                                            ToastUtil.error(getApplicationContext(), "订单号为空,无法转存");
                                            dialogS.dismiss();
                                        }
                                    }
                                } else {
                                    cancel("2", null);
                                    dialogS.dismiss();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.btn_muti2:
                // btnMuti2 needs exactly one checked order, which is passed serialized to the
                // workshop plan screen.
                if (ViewUtil.getMutiList(list) == null||ViewUtil.getMutiList(list).size()!=1) {
                    ToastUtil.error(getApplicationContext(), "请选中1个选项");
                } else {
                    Bundle bundle =new Bundle();
                    bundle.putSerializable("orderDto", ViewUtil.getMutiList(list).get(0));
                    IntentUtils.startActivity(this, PlanAddActivity.class,bundle);
                }
                break;
        }
    }

    /**
     * Sends a cancel of the given type for the checked orders as oldOrderId; newOrderId carries
     * the target for reassignment and is null otherwise. Every response code goes to
     * ViewUtil.lagout. On code 0, setStatus reloads the current tab and the server message is
     * shown; other codes show nothing here.
     */
    private void cancel(String type, String newOrderId) {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.order_cancel)
                .params("token", token)
                .params("type", type)
                .params("newOrderId", newOrderId)
                .params("oldOrderId", ViewUtil.getMutiCheck(list));
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(),dialogBean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, "") {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                com.alibaba.fastjson.JSONObject responseBody1 = com.alibaba.fastjson.JSON.parseObject(s);
                int code = responseBody1.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    setStatus();
                    ToastUtil.success(getApplicationContext(), responseBody1.getString("msg"));
                }
            }
        });
    }

    @OnClick(R.id.mMenu)
    public void onViewClicked() {
        // The menu icon opens the filter dialog, building it first if it is new or a pull-down has
        // reset it.
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    private void setCbMuti() {
        // Runs after each successful load: select-all is reset, and the batch bar shows only when
        // rows exist.
        cbMuti.setChecked(false);
        if (list.size() == 0) {
            rlMuti.setVisibility(View.GONE);
        } else {
            rlMuti.setVisibility(View.VISIBLE);
        }
    }

    // Builds the search filter fields once, until the manager is reset
    private void initSearchDialog() {
        // Fields are appended only while the manager is null. A pull-down clears dialogList at the
        // same moment it nulls the manager, so the fields never duplicate. Confirming the dialog
        // reloads page one and closes it.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(OrderActivity.this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> results) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // The first argument of each field is the request parameter name that the filter loops
            // send; the second is its label.
            dialogList.add(new DialogBean("orderNum","订单号",0));
            dialogList.add(new DialogBean("contractNum","合同编号",0));
            dialogList.add(new DialogBean("customerId","客户",1,BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            // Product choices are limited to productStatus 1.
            dialogList.add(new DialogBean("productIds","品名",3,BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId, new HashMap<String,String>(){{put("productStatus","1");}})));
            dialogList.add(new DialogBean("inPercentRange","入库百分比",1,getResources().getStringArray(R.array.percentType),1));
            dialogList.add(new DialogBean("outPercentRange","出库百分比",1,getResources().getStringArray(R.array.percentType),1));
            dialogList.add(new DialogBean("deliveryDate","交货日期",2,"yyyy-MM-dd"));
        }
    }
}
