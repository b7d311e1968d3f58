/*
 * Shows inbound inspection records in two tabs, pending and audited, loaded page by page from the
 * server, with a search box, a filter dialog, per-row delete and audit actions, and a batch audit
 * bar. Picking a tab stores its index in status; setStatus then adjusts the batch bar and calls
 * customer to reload. customer sends the token, search key, page size, page number, audit status
 * and any filter-dialog values. It drops stale replies, then either replaces or appends rows in
 * list, which backs the adapter. On page 1 it also refreshes the tab counts through getGetCount.
 * Each LibVo carries its own check flag, which the row checkboxes, the select-all box and the
 * batch audit all read or write.
 */
package com.obrodor.ui.produce_manage;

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
import com.obrodor.JavaBean.LibVo;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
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

//入库检验
public class EnterInspectionListActivity extends ToolBarActivity {

    /**
     * Tab labels, indexed by tab position. The position is also sent as auditStatus, so index 0 is
     * pending and index 1 is audited; getGetCount appends counts to these base texts.
     */
    private String[] mTitles = {"待审核", "已审核"};

    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * Select-all box in the batch bar; toggling it sets the check flag on every loaded row.
     */
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.btn_muti)
    Button btnMuti;

    /**
     * Rows for the current tab and search, shared by the adapter, the select-all box and the batch
     * audit; a reload clears it and a load-more appends to it.
     */
    private List<LibVo> list = new ArrayList<>();
    private CommonAdapter<LibVo> adapter;
    private SearchDialogManager searchDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_inspection_list);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The listener is attached before any tab is added, so the selections made while adding tabs
     * already trigger setStatus and a list load.
     */
    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = tab.getPosition() + "";
                setStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout auto-selects the first tab added to an empty layout, so tab 0 fires a load. If
        // the status extra is "1", tab 1 is then added as selected and fires a second load; the
        // request sequence check in customer drops the older reply.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
                if (getIntent().getStringExtra("status").equals(i + "")) {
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
     * Reacts to the status string set from the tab position; the "2" case cannot come from the two
     * tabs.
     */
    private void setStatus() {
        switch (status) {
            case "0":
                rlMuti.setVisibility(View.VISIBLE);
                btnMuti.setText("审核");
                // Pending tab: the batch bar offers "审核", and onViewClicked acts only when the
                // button shows exactly this text; permissionNew decides from the CHECK permission
                // whether the bar stays usable.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), rlMuti, false);
                break;
            case "1":
                rlMuti.setVisibility(View.GONE);

                break;
            case "2":
                rlMuti.setVisibility(View.GONE);
                break;
        }
        // Every status change reloads from page 1 with the current search text, not trimmed here.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no status extra, the list reloads on every resume, so returning from a detail or
        // audit screen shows fresh data. With the extra, tab selection has already done the load.
        if (StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            setStatus();
        }
    }

    private void initView() {
        baseEnum = BaseEnum.INSPECTIONCHECK;
        initToolBar(baseEnum.name);
        // Unchecking through setCbMuti after each load also comes through here, clearing every
        // row's flag; setChecked(false) on a box already unchecked fires nothing.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        initTab();

        etSearch.setHint("品名/报工单号/二维码ID");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the record id and audit status passed as strings.
                LibVo bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(bean.getId()));
                bundle.putString("status", String.valueOf(bean.getAuditStatus()));
                IntentUtils.startActivity(EnterInspectionListActivity.this, EnterInspectionDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // BOTH enables pull-down to reload and pull-up to load the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down resets the filters: clearing dialogList and dropping the manager lets
                // initSearchDialog rebuild it, adding the four filter entries again without
                // duplicates.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page holds the next page to fetch. After a reload it is 2, so the first pull-up
                // asks for page 2 and leaves page at 3.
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
                // Each edit reloads page 1. Fast typing sends many requests, and only the reply to
                // the newest one is shown.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        // Binds one LibVo per row. Missing nested entities leave their fields as empty strings.
        adapter = new CommonAdapter<LibVo>(this, R.layout.item_enter_inspection, list) {


            @Override
            protected void convert(ViewHolder holder, LibVo bean, int position) {
                holder.setVisible(R.id.cb_status, true);
                ViewUtil.gone(holder.getView(R.id.tv_status));
                String reportNum = "";
                String qualifiedCount = "";
                String qrGlobalId = "";
                String productName = "";
                String beltlineName = "";
                String orderName = "";
                String opUserName = "";
                if (bean.getDevicehouseReportOrderEntity() != null) {
                    reportNum = bean.getDevicehouseReportOrderEntity().getReportNum();
                    qualifiedCount = bean.getDevicehouseReportOrderEntity().getVerifyQualifiedCount();
                    // Each nested entity is null-checked before it is read; for example, a record
                    // with no product entity shows "" as product name, which null2无 then formats
                    // in the title.
                    productName = bean.getDevicehouseReportOrderEntity().getProductEntity() != null ? bean.getDevicehouseReportOrderEntity().getProductEntity().getProductName() : "";
                    if (bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity() != null) {
                        beltlineName = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity() != null ?
                                bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity().getBeltlineName() : "";
                        orderName = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity() != null ?
                                bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity().getOrderName() : "";
                    }
                    opUserName = bean.getDevicehouseReportOrderEntity().getOpUser() != null ? bean.getDevicehouseReportOrderEntity().getOpUser().getRealName() : "";
                }
                if (bean.getPickingQrcodeEntity() != null) {
                    qrGlobalId = bean.getPickingQrcodeEntity().getQrGlobalId();
                }
                holder.setText(R.id.tv_title, StringUtils.null2无(productName) + "/" + StringUtils.null2无(reportNum) + "/" + StringUtils.null2Null(qrGlobalId));
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_status);
                // The old listener is removed before setChecked, so a recycled holder does not
                // write the new check state into the bean it showed before.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(bean.getCheckStatus());
                checkBox.setOnCheckedChangeListener((view, bool) -> {
                    bean.setCheckStatus(bool);
                });
                SuperTextView superTextView = holder.getView(R.id.rl1);
                SuperTextView superTextView1 = holder.getView(R.id.rl2);
                SuperTextView superTextView2 = holder.getView(R.id.rl3);
                SuperTextView superTextView3 = holder.getView(R.id.rl4);
                SuperTextView superTextView4 = holder.getView(R.id.rl5);
                superTextView.setRightString(orderName);
                superTextView1.setRightString(beltlineName);
                superTextView2.setRightString(opUserName);
                superTextView3.setRightString(qualifiedCount);
                superTextView4.setRightString(StringUtils.null2Empty(bean.getAuditCount()));
                // 0 (pending) gets delete and single audit. 1 (audited) gets delete only and hides
                // the checkbox and audit button. 2 keeps the view as it is. After a delete, the
                // list reloads from page 1.
                switch (bean.getAuditStatus()) {
                    case 0:
                        holder.getView(R.id.btn_del).setOnClickListener((v) -> BaseNetUtil.actionDialog(EnterInspectionListActivity.this, NewBaseUrl.inspection_lib_delete, bean.getId() + "", token, "删除" + baseEnum.name, () -> {
                            customer(1, 1, etSearch.getText().toString());
                        }));
                        holder.getView(R.id.btn_check).setOnClickListener((view) -> {
                            checkSingle(bean);
                        });
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        break;
                    case 1:
                        holder.getView(R.id.btn_del).setOnClickListener((v) -> BaseNetUtil.actionDialog(EnterInspectionListActivity.this, NewBaseUrl.inspection_lib_delete, bean.getId() + "", token, "删除" + baseEnum.name, () -> {
                            customer(1, 1, etSearch.getText().toString());
                        }));
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        ViewUtil.gone(checkBox, holder.getView(R.id.btn_check));
                        break;
                    case 2:
                        break;
                }
            }


        };
        lv.setAdapter(adapter);
        // The RecyclerView cannot scroll by itself. It sits inside the PullToRefreshScrollView,
        // which handles scrolling and the pull gestures.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        lv.setLayoutManager(mLayoutManager);
    }

    /**
     * Incremented by each reload, so replies to older requests can be recognized and ignored.
     */
    private int listRequestSeq;

    /**
     * page is the page number sent. action 1 means reload: bump the sequence, reset the next page
     * to 2, and replace list. action 2 means append: keep the current sequence and add to list.
     * key is the search text.
     */
    public void customer(Integer page, Integer action, String key) {
        // A load-more shares the current sequence, so its reply is dropped if any reload starts
        // before it arrives.
        final int seq = action == 1 ? ++listRequestSeq : listRequestSeq;
        // The tab status is captured when the request is sent, so the reply can be checked against
        // the tab selected when it arrives.
        String status = this.status;
        if (action == 1) {
            this.page = 2;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.inspection_lib_queryVoPage)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("auditStatus", status);
        // Each filter adds one parameter named by its submit name, such as productId or
        // beltlineId, with the chosen result as value.
        for (DialogBean b : dialogList) {

            getRequest.params(b.getSubmitName(), b.getResult());
        }
        Log.i("test", "请求参数：" + getRequest.getParams().toString());
        //3.请求网络
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "入检验库-列表:" + s);
                if (seq != listRequestSeq) {
                    return;
                }
                // A reply for a tab that is no longer selected is ignored.
                if (!String.valueOf(status).equals(String.valueOf(EnterInspectionListActivity.this.status))) {
                    return;
                }
                // The clear happens only after both stale checks, so a dropped reply never empties
                // the list currently shown.
                if (action == 1) {
                    list.clear();
                }
                JSONObject json = JSON.parseObject(s);
                // On success the rows are read from page.list. If list is still empty, the no-data
                // text is shown.
                if (json.getInteger("code") == 0) {
                    json = json.getJSONObject("page");
                    List<LibVo> libVos;
                    libVos = new ArrayList<>(JSON.parseArray(json.getString("list"), LibVo.class));
                    list.addAll(libVos);
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    // Counts are refreshed only for page 1 loads, meaning reloads, not load-more.
                    if (page == 1) {
                        getGetCount();
                    }

                } else {
                    // Notifying here still redraws after a failed reload has already cleared list.
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    /**
     * Fetches the pending and audited counts for the tab titles using the same search key and
     * filters as the list, but without auditStatus, so one reply covers both tabs.
     */
    private void getGetCount() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.inspection_lib_queryVoCount)
                .params("key", etSearch.getText().toString())
                .params("token", token);

        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }

        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                Log.i("test", baseEnum.name + "标题数量: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    json = json.getJSONObject("page");

                    // staticsCount is a JSON string whose count0 and count1 entries match tab
                    // positions 0 and 1; for example, 5 and 12 give "待审核(5)" and "已审核(12)".
                    String conditionSql = json.getString("staticsCount");
                    String count0 = JsonUtils.getJsonPathJson(conditionSql, "count0");
                    String count1 = JsonUtils.getJsonPathJson(conditionSql, "count1");

                    tl.getTabAt(0).setText(mTitles[0] + "(" + count0 + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + count1 + ")");
                }
            }
        });
    }


    /**
     * Called after each successful list load; unchecking the select-all box goes through its
     * listener and clears all row flags.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
    }

    @OnClick({R.id.btn_muti, R.id.btn_del})
    public void onViewClicked(View view) {
        // getMutiCheck yields the checked ids as one comma-separated string, which is empty when
        // nothing is checked.
        String s = ViewUtil.getMutiCheck(list);
        if (view.getId() == R.id.btn_muti) {
            if (StringUtils.isEmpty(s)) {
                ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                return;
            }
            // The button text acts as the mode switch; setStatus sets it to "审核" only on the
            // pending tab.
            if (btnMuti.getText().toString().equals("审核")) {
                Log.i("test", "onViewClicked: " + s);
                // The ids are split on commas and serialized as a JSON array for the batch audit
                // request; after it succeeds the list reloads from page 1.
                s = JsonUtils.obj2JsonString(s.split(","));
                DialogUtils.mutiCheckAlertPostDialog(this, "记录", "一键审核", "注：一键审核默认所选记录的入检验库数量即为报工审核数量！！！", NewBaseUrl.inspection_lib_batchAuditInputLib, s, new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
            }
        }
    }

    /**
     * Passes the whole record as a Serializable, so the audit screen gets it without another
     * fetch.
     */
    private void checkSingle(LibVo bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        IntentUtils.startActivity(this, EnterInspectionCheckActivity.class, bundle);
    }

    /**
     * Opens the filter dialog, creating it first if needed.
     */
    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    private void initSearchDialog() {
        // Built once per manager. The manager receives dialogList itself, and the four entries are
        // added only when it is created, so repeated opens do not duplicate filters.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> resultMap) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });

            // Each entry's first argument is the parameter name that customer and getGetCount send
            // with the selected value.
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("operOrderId", "工序名称", 1, BaseNetUtil.base(this, NetworkEnum.ORDER, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("opUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.OPERATOR, mCompanyId)));


        }
    }


}
