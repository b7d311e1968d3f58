/*
 * Shows finished-product inbound records awaiting or past audit in two tabs, and lets the user
 * search, filter, page, delete, open and batch-approve them. Tab selection, the search box, the
 * filter dialog, pull gestures and finished actions all end in customer(), which fetches one page
 * of the list and also refreshes both tab counts through getCount(). The shared status field ("0"
 * pending, "1" audited) decides which records are requested and whether audit controls are
 * visible. listRequestSeq makes sure only the newest list request can write into list, which the
 * adapter renders directly.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.allen.library.SuperTextView;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.InboundOrderPreEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.goods.InProductActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class FinishedProductLibAuditActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * The tab index doubles as the status value sent as checkStatus, so index 0 means pending and
     * index 1 means audited.
     */
    private String[] mTitles = {
            "待审核", "已审核"
    };
    CommonAdapter<InboundOrderPreEntity> adapter;
    private List<InboundOrderPreEntity> list = new ArrayList<>();
    // Sequence of the latest list request; responses to earlier ones are ignored.
    private int listRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_producting_lib);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 审核状态标签
     */
    private void initTab() {
        // The listener is attached before any tab is added, so the first tab added (selected
        // automatically) or the tab added with selected=true fires onTabSelected and loads that
        // status.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = "" + tab.getPosition();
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
            // A status extra selects the matching tab up front; with no extra the first tab,
            // pending, is selected.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
                if (getIntent().getStringExtra("status").equals("" + i)) {
                    tl.addTab(tab, true);
                } else {
                    tl.addTab(tab);
                }
            } else {
                tl.addTab(tab);
            }
        }
    }

    /**
     * 按状态刷新
     */
    private void setStatus() {
        // Only pending records can be batch-approved, so the select-all bar depends on the CHECK
        // permission there and is hidden for audited records.
        switch (status) {
            case "0":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), rlMuti, true);
                break;
            case "1":
                rlMuti.setVisibility(View.GONE);
                break;
        }
        // Always reloads from page 1 so the list matches the newly chosen status.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a status extra, every return to this screen reloads the current tab, for example
        // after a record was audited elsewhere; with an extra, the load already happened in
        // initView.
        if (StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            setStatus();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // baseEnum must be set before initToolBar and before any permission check reads
        // baseEnum.has().
        baseEnum = BaseEnum.FINISHEDPRODUCTLIBAUDIT;
        initToolBar(baseEnum.name);
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all only affects records already loaded; rows fetched later by pull-up
                // keep their own flags.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setMCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
            // An intent carrying a status also supplies an id filter from the "etSearch" extra,
            // which is sent as the id parameter until the next pull-down clears it.
            p_id = getIntent().getStringExtra("etSearch");
            status = getIntent().getStringExtra("status");
            setStatus();
        }
        initTab();
        etSearch.setHint("订单号/客户/二维码ID");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the record id and the current tab status.
                InboundOrderPreEntity bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId().toString());
                bundle.putString("status", status);
                IntentUtils.startActivity(FinishedProductLibAuditActivity.this, FinishedProductInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the id filter from the intent and all filter dialog choices,
                // then rebuilds the dialog so it starts empty before page 1 is reloaded.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current next-page number, then advances it; after a refresh page is
                // 2, so the first pull-up loads page 2 and leaves page at 3.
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
                // Each edit starts a fresh page-1 search; the sequence check in customer() keeps
                // only the response for the latest text.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<InboundOrderPreEntity>(this, R.layout.item_finished_product_lib_audit, list) {
            @Override
            protected void convert(ViewHolder holder, InboundOrderPreEntity bean, int position) {
                holder.setVisible(R.id.cb_status, true);
                TextView tv_status = holder.getView(R.id.tv_status);
                tv_status.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title, bean.getProductName());
                holder.setText(R.id.tv_content, bean.getDevicehouseReportOrderEntity().getReportNum());
                CheckBox cb_status = holder.getView(R.id.cb_status);
                // The listener is removed before setChecked so that a recycled row's old listener
                // cannot write this row's state into the record it showed before.
                cb_status.setOnCheckedChangeListener(null);
                cb_status.setChecked(bean.getMCheckStatus());
                cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    bean.setMCheckStatus(isChecked);
                });
                ((SuperTextView) holder.getView(R.id.rl1)).setRightString(bean.getLocationName());
                ((SuperTextView) holder.getView(R.id.rl2)).setRightString(StringUtils.null2Zero(bean.getProductCount()));
                ((SuperTextView) holder.getView(R.id.rl3)).setRightString(StringUtils.null2无(bean.getOrderNum()));
                SuperTextView rl4 = holder.getView(R.id.rl4);
                // A failure while filling customer or delivery time is logged so the rest of the
                // row is still bound.
                try {
                    rl4.setRightString(bean.getCustomerName());
                    ((SuperTextView) holder.getView(R.id.rl5)).setRightString(bean.getDeliveryTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((SuperTextView) holder.getView(R.id.rl6)).setRightString(bean.getQrGlobalId());
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    // After the delete confirmation succeeds, the list is reloaded from page 1.
                    BaseNetUtil.actionDialog(FinishedProductLibAuditActivity.this, NewBaseUrl.finished_product_delete,
                            bean.getId() + "", token, "删除" + baseEnum.name, () -> {
                                customer(1, 1, etSearch.getText().toString());
                            });
                });
                holder.getView(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The whole record is passed to the audit screen, not only its id.
                        bundle.putSerializable("InboundOrderPreEntity", bean);
                        IntentUtils.startActivity(FinishedProductLibAuditActivity.this, InProductActivity.class, bundle);
                    }
                });
                // Inbound type "11" is labelled as order inbound in blue; any other value is
                // labelled as non-order inbound in green.
                if (bean.getInboundType().equals("11")) {
                    tv_status.setText("订单入库");
                    tv_status.setTextColor(getResources().getColor(R.color.button_blue));
                } else {
                    tv_status.setText("非订单入库");
                    tv_status.setTextColor(getResources().getColor(R.color.green));
                }
                // The per-row audit button follows the same rule as the select-all bar:
                // permission-gated for pending records, hidden for audited ones.
                switch (status) {
                    case "0":
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check), false);
                        break;
                    case "1":
                        holder.getView(R.id.btn_check).setVisibility(View.GONE);
                        break;
                }
            }
        };
        lv.setAdapter(adapter);
        // Disables the list's own vertical scrolling; more rows arrive through the pull-up of
        // mPullToRefreshScrollView instead.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(manager);
    }

    /**
     * type 1 replaces the list and restarts paging at page 2 for the next pull-up; type 2 appends
     * the requested page to what is already loaded.
     */
    public void customer(Integer page, Integer type, String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Tab counts are refreshed with the same key and filters on every list request.
        getCount(key);
        if (type == 1) {
            this.page = 2;
        }
        // A replacing request takes a new sequence number, while an append reuses the current one.
        // If refresh #3 is still pending when typing starts refresh #4, the answer to #3 is
        // dropped; a pull-up issued under #3 is dropped too.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.finished_product_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id).params("checkStatus", status);
        // Each filter dialog entry adds its result under its own parameter name.
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // Stale responses return before touching list, so older results can neither clear
                // nor extend the current list.
                if (seq != listRequestSeq) {
                    return;
                }
                // The list is cleared only when the replacing response arrives, so old rows stay
                // visible while the request is pending.
                if (type == 1) {
                    list.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    List<InboundOrderPreEntity> listTmp = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), InboundOrderPreEntity.class));
                    list.addAll(listTmp);
                    // The empty-state text depends on the whole list, so it also shows when a
                    // refresh returns nothing.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Resets select-all and the bar visibility for the list just loaded.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-zero code the list has already been cleared for a type 1 request
                    // but is not redrawn.
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Fetches the pending and audited totals for the tab titles, for example "待审核(5)" and
     * "已审核(12)". The field page is sent here, not the page of the triggering request, and
     * responses are applied in arrival order with no sequence check.
     */
    private void getCount(String key) {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.finished_product_queryCount)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", "" + page)
                .params("id", p_id).params("checkStatus", status);
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "数量: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    StaticsCount data = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tl.getTabAt(0).setText(mTitles[0] + "(" + data.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + data.getCount1() + ")");
                }
            }
        });
    }

    @OnClick({R.id.btn_del, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // getMutiCheckNew returning null is treated as no record selected.
                if (ViewUtil.getMutiCheckNew(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {
                    // On confirmation the selected records are posted to the verify endpoint, and
                    // the list is reloaded from page 1 afterwards.
                    DialogUtils.mutiCheckAlertDialog(this, baseEnum.name, "审核", "注:一键审核默认所选记录的入成品库数量，即为报工审核合格数量！！！",
                            NewBaseUrl.finished_product_verify, ViewUtil.getMutiCheckNew(list), new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                }
                break;
        }
    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        // Builds the filter dialog on first use so that dialogList is filled before it is shown.
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    /**
     * 设置全选
     */
    private void setCbMuti() {
        // If select-all was checked, unchecking it runs its listener, which clears every loaded
        // record's check flag.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                // On the pending tab the batch bar appears only when there is at least one record
                // to select.
                if (list.size() == 0) {
                    rlMuti.setVisibility(View.GONE);
                } else {
                    rlMuti.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    private SearchDialogManager searchDialogManager;

    private void initSearchDialog() {
        // The dialog and its four filter fields are created once; pull-down sets the manager to
        // null and clears dialogList so the next call rebuilds both.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    // Applying filters reloads page 1 with the current search text and the new
                    // dialogList results.
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // Each DialogBean pairs the request parameter name with its label; the id filters for
            // product, location and order are loaded from base data for mCompanyId.
            dialogList.add(new DialogBean("productId", "产品名称", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("locationId", "库位名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.LOCATION, mCompanyId, null), 4));
            dialogList.add(new DialogBean("productOrderId", "订单号", 1, BaseNetUtil.base(this, NetworkEnum.ORDERMANAGE_ORDER, mCompanyId)));
            dialogList.add(new DialogBean("deliveryTime", "交货日期", 2, "yyyy-MM-dd"));
        }
    }

}
