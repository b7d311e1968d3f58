/*
 * Shows a paged, filterable list of inspection records split across three audit-status tabs, and
 * lets the user open, edit, delete or print QR codes for each row. The selected tab, the search
 * box, the filter dialog and the pull gestures all lead to customer. customer builds one GET
 * request from status, the key, p_id and every DialogBean in dialogList, then clears or appends to
 * list and refreshes adapter. Type-1 requests bump listRequestSeq so that older replies are
 * dropped, and a first-page load also fetches per-tab totals through getGetCount. Row checkboxes
 * and the select-all box write checkStatus into the shared list, which getQrIds reads for batch
 * printing.
 */
package com.obrodor.ui.produce_manage;

import android.content.Intent;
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
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.workshop.QrcodePrintActivity;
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

public class ProjectInspectionListActivity extends ToolBarActivity {
    /**
     * Tab titles in position order; position i is sent as audit status string i, and getGetCount
     * appends the count0, count1 and count2 totals to them in the same order.
     */
    private String[] mTitles = {"待检验", "待审核", "已完成"};
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    private SearchDialogManager searchDialogManager;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;

    CommonAdapter<LibVo> adapter;
    /**
     * Cleared and appended in place and never reassigned; it is the list handed to adapter, and
     * the checkboxes and getQrIds read checkStatus from it.
     */
    private List<LibVo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_inspection_list);
        // Views must be bound before initView, which touches them at once.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化状态栏
     */
    private void initTab() {
        // The listener is registered before any tab is added, so a tab that becomes selected while
        // being added already runs onTabSelected and loads its list.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0, 1 or 2 becomes status "0", "1" or "2", which customer sends as
                // projectAuditStatus.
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
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // A "status" extra selects the tab whose index matches it as text; for example, extra
            // "1" selects the second tab.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
    }

    private void setStatus() {
        // Always reloads from page 1 with the current search text, so changing tabs drops any
        // appended pages.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only reloads when there is no "status" extra; with the extra, initView has already
        // loaded the list. Returning from the detail or edit screens therefore refreshes the list
        // in the no-extra case.
        if (StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            setStatus();
        }
    }

    private void initView() {
        baseEnum = BaseEnum.PROJECTINSPECTION;
        initToolBar(baseEnum.name);
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
            // The "etSearch" extra is stored in p_id, which customer sends as the id parameter
            // until a pull-down clears it.
            p_id = getIntent().getStringExtra("etSearch");
            status = getIntent().getStringExtra("status");
            setStatus();
        }

        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Select-all copies its state onto every loaded row, including rows appended by
                // earlier pull-ups.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }
                adapter.notifyDataSetChanged();
            }
        });

        initTab();
        etSearch.setHint("品名/报工单号/二维码ID");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                LibVo libVo = adapter.getDatas().get(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(libVo.getId()));
                bundle.putString("status", String.valueOf(libVo.getProjectAuditStatus()));
                IntentUtils.startActivity(ProjectInspectionListActivity.this, ProjectInspectionDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        // BOTH enables pull-down (reload page 1) and pull-up (append the next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Pull-down drops p_id and every filter, then rebuilds the search dialog so that
                // dialogList again holds fresh beans before the reload reads them.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // After any type-1 load page is 2, so the first pull-up requests page 2 and leaves
                // page at 3 for the next one.
                customer(page, 2, etSearch.getText().toString().trim());
                page += 1;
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
                // Each edit starts a new type-1 request; the sequence check in customer keeps only
                // the reply to the latest one, so typing "ab" quickly shows results for "ab", not
                // "a".
                customer(1, 1, s.toString().trim());
            }
        });
    }


    private void initAdapter() {
        adapter = new CommonAdapter<LibVo>(this, R.layout.item_project_inspection, list) {

            @Override
            protected void convert(ViewHolder holder, LibVo libVo, int position) {
                holder.setVisible(R.id.cb_status, true);
                ViewUtil.gone(holder.getView(R.id.tv_status));
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // The listener is detached before setChecked so that the previous item's listener
                // on a recycled holder does not write this item's state into the wrong LibVo.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(libVo.getCheckStatus());
                cbStatus.setOnCheckedChangeListener((compoundButton, b) -> libVo.setCheckStatus(b));
                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setTextColor(getResources().getColor(R.color.black33));
                tvStatus.setText(libVo.getLibSnapshotProjectIdShow());
                // The QR button appears only when the page's permissions include QRCODE.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), holder.getView(R.id.btn_qrcode), false);
                SuperTextView rl1 = holder.getView(R.id.rl1);
                SuperTextView rl2 = holder.getView(R.id.rl2);
                SuperTextView rl3 = holder.getView(R.id.rl3);
                SuperTextView rl4 = holder.getView(R.id.rl4);
                SuperTextView rl5 = holder.getView(R.id.rl5);
                // pickingId is reassigned below, so it is not effectively final; each case copies
                // it into a new local before a lambda captures it.
                String pickingId = "";
                String qualifiedCount = StringUtils.null2Empty(libVo.getQualifiedCount());
                String orderNum = libVo.getOrderDto() != null ? libVo.getOrderDto().getOrderNum() : "";
                String customer = libVo.getCustomerInfoEntity() != null ? libVo.getCustomerInfoEntity().getName() : "";
                String reportNum = "";
                String beltline = "";
                String user = "";
                if (libVo.getDevicehouseReportOrderEntity() != null) {
                    reportNum = libVo.getDevicehouseReportOrderEntity().getReportNum();
                    beltline = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity() != null && libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity() != null ? libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity().getBeltlineName() : "";
                    user = libVo.getDevicehouseReportOrderEntity().getOpUser() != null ? libVo.getDevicehouseReportOrderEntity().getOpUser().getRealName() : "";
                }
                String qrId = libVo.getPickingQrcodeEntity() != null ? libVo.getPickingQrcodeEntity().getQrGlobalId() : "";
                if (libVo.getPickingDto() != null) {
                    pickingId = StringUtils.null2Empty(libVo.getPickingDto().getId());
                }
                // Title is product name, report number and QR id joined with "/", each part passed
                // through StringUtils.null2无 on its own.
                holder.setText(R.id.tv_title, StringUtils.null2无(libVo.getDevicehouseReportOrderEntity() != null && libVo.getDevicehouseReportOrderEntity().getProductEntity() != null ? libVo.getDevicehouseReportOrderEntity().getProductEntity().getProductName() : "") + "/" + StringUtils.null2无(reportNum) + "/" + StringUtils.null2无(qrId));
                rl1.setRightString(StringUtils.null2Empty(orderNum));
                rl2.setRightString(StringUtils.null2Empty(customer));
                rl3.setRightString(StringUtils.null2Empty(beltline));
                rl4.setRightString(StringUtils.null2Empty(user));
                Log.i("test", "状态: " + libVo.getProjectAuditStatus());
                // Audit status decides the label and buttons: 0 offers submit, 1 offers check, 2
                // offers neither; every case keeps delete and print.
                switch (libVo.getProjectAuditStatus()) {
                    case 0: //daijy
                        rl5.setLeftString("待检数量");
                        rl5.setRightString(qualifiedCount);
                        // Delete goes through a confirmation dialog that calls the inspection
                        // delete endpoint with this row's id; the callback then reloads page 1
                        // with the current search text.
                        holder.getView(R.id.btn_del).setOnClickListener(v -> BaseNetUtil.actionDialog(ProjectInspectionListActivity.this, NewBaseUrl.inspection_lib_delete, libVo.getId() + "", token, "删除" + baseEnum.name, () -> {
                            customer(1, 1, etSearch.getText().toString());
                        }));
                        // Submit opens the edit screen with status 2 for this record.
                        holder.getView(R.id.btn_submit).setOnClickListener(v -> submit(libVo.getId(), 2));
                        String pickingIdForPrint = pickingId;
                        holder.getView(R.id.btn_qrcode).setOnClickListener(v -> {
                            printQrCode(pickingIdForPrint);
                        });
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.SUBMIT), holder.getView(R.id.btn_submit), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        ViewUtil.gone(holder.getView(R.id.btn_check));
                        ViewUtil.visible(tvStatus);
                        break;
                    case 1:
                        rl5.setLeftString("检验合格数量");
                        rl5.setRightString(qualifiedCount);
                        holder.getView(R.id.btn_del).setOnClickListener(v -> BaseNetUtil.actionDialog(ProjectInspectionListActivity.this, NewBaseUrl.inspection_lib_delete, libVo.getId() + "", token, "删除" + baseEnum.name, () -> {
                            customer(1, 1, etSearch.getText().toString());
                        }));
                        // Check opens the same edit screen with status 3.
                        holder.getView(R.id.btn_check).setOnClickListener(v -> submit(libVo.getId(), 3));
                        String pickingIdForPrint1 = pickingId;
                        holder.getView(R.id.btn_qrcode).setOnClickListener(v -> {
                            printQrCode(pickingIdForPrint1);
                        });
                        ViewUtil.gone(holder.getView(R.id.btn_submit));
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check), false);
                        ViewUtil.visible(tvStatus);
                        break;
                    case 2:
                        rl5.setLeftString("检验合格数量");
                        rl5.setRightString(qualifiedCount);
                        holder.getView(R.id.btn_del).setOnClickListener(v -> BaseNetUtil.actionDialog(ProjectInspectionListActivity.this, NewBaseUrl.inspection_lib_delete, libVo.getId() + "", token, "删除" + baseEnum.name, () -> {
                            customer(1, 1, etSearch.getText().toString());
                        }));
                        String pickingIdForPrint2 = pickingId;
                        holder.getView(R.id.btn_qrcode).setOnClickListener(v -> {
                            printQrCode(pickingIdForPrint2);
                        });
                        // Completed rows hide both submit and check, and hide the snapshot text
                        // shown for the other two states.
                        ViewUtil.gone(holder.getView(R.id.btn_submit), holder.getView(R.id.btn_check));
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);
                        ViewUtil.gone(tvStatus);
                        break;
                }
            }
        };
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off, so the list never scrolls by itself; further pages
        // arrive only through the pull-to-refresh pull-up.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        lv.setLayoutManager(layoutManager);
    }

    /**
     * Opens the QR print screen for a single picking id, with the same field code and batch URL
     * that the multi-select print uses.
     */
    private void printQrCode(String pickingId) {
        Intent intent1 = new Intent(ProjectInspectionListActivity.this, QrcodePrintActivity.class);
        intent1.putExtra("fieldCode", "pickingQrcodeConfig");
        intent1.putExtra("ids", pickingId);
        intent1.putExtra("qrGlobalIdUrl", NewBaseUrl.picking_createBatchQrcode);
        startActivity(intent1);
    }

    /**
     * Joins the picking ids of checked rows with commas; checked rows with picking ids 5 and 9
     * give "5,9". A checked row without a picking contributes an empty id.
     */
    private String getQrIds() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            LibVo libVo = list.get(i);
            if (libVo.getCheckStatus()) {
                String id = libVo.getPickingDto() != null ? StringUtils.null2Empty(libVo.getPickingDto().getId()) : "";
                if (StringUtils.isEmpty(ids)) {
                    ids = id;
                } else {
                    ids = ids + "," + id;
                }
            }
        }
        return ids;
    }

    /**
     * Passes the record id and the target status as an int to the edit screen.
     */
    private void submit(Long id, int i) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(id));
        bundle.putInt("status", i);
        IntentUtils.startActivity(this, ProjectInspectionEditActivity.class, bundle);
    }

    /**
     * Counts type-1 requests; a reply is used only if no newer type-1 request has started since it
     * was sent.
     */
    private int listRequestSeq;

    public void customer(Integer page, Integer type, String key) {
        // Type 2 (pull-up) reuses the current number, so a newer reload or search invalidates a
        // pending page append.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        // The status is captured now so that the reply can be compared with whichever tab is
        // selected when it arrives.
        String status1 = status;
        if (type == 1) {
            // Resetting to 2 means the next pull-up continues right after the page being loaded.
            this.page = 2;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.inspection_lib_queryCirculationLibVoPage).params("token", token).params("key", key).
                params("limit", NewBaseUrl.num).params("page", page.toString()).params("id", p_id).params("projectAuditStatus", status1);
        // Each filter bean adds its submit name and current result as a parameter, so the filter
        // dialog's choices narrow the list.
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        Log.i("test", "请求参数: " + getRequest.getParams().toString());
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", baseEnum.name + ": " + s);
                if (seq != listRequestSeq) {
                    return;
                }
                // A reply for a tab that is no longer selected is ignored.
                if (!status1.equals(status)) {
                    return;
                }
                // The list is cleared only after both stale checks pass, so a dropped reply never
                // wipes rows shown for the current query.
                if (type == 1) {
                    list.clear();
                }
                JSONObject jsonObject1 = JSON.parseObject(s);
                int code = jsonObject1.getInteger("code");
                if (code == 0) {
                    jsonObject1 = jsonObject1.getJSONObject("page");
                    // Rows come from page.list in the reply and are appended to whatever list
                    // holds after the optional clear.
                    List<LibVo> mList = new ArrayList<LibVo>(JSON.parseArray(jsonObject1.getString("list"), LibVo.class));
                    list.addAll(mList);
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Unchecks select-all after every successful load; if it was checked, its
                    // listener also unchecks every row, including the new ones.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    // Compares the page parameter of this request, not the field, so tab totals
                    // refresh only when page 1 is loaded.
                    if (page == 1) {
                        getGetCount();
                    }
                } else {
                    // On an error code the list may already be cleared, so notifying the adapter
                    // shows it empty before the message toast.
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject1.getString("msg"));
                }
            }

        });
    }

    /**
     * 标题数量
     */
    private void getGetCount() {
        // The count request sends the key and the filters but neither status nor id, so one reply
        // holds the totals for all three tabs.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.inspection_lib_queryCirculationLibVoCount).params("key", etSearch.getText().toString()).params("token", token);
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.name + "标题数量: " + s);
                JSONObject jsonObject1 = JSON.parseObject(s);
                int code = jsonObject1.getInteger("code");
                // The reply code goes to ViewUtil.lagout before the success check, whatever its
                // value.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    jsonObject1 = jsonObject1.getJSONObject("page");
                    String staticsCount = jsonObject1.getString("staticsCount");
                    // Each total is read from the staticsCount JSON string by path and appended in
                    // brackets to the fixed title.
                    tl.getTabAt(0).setText(mTitles[0] + "(" + JsonUtils.getJsonPathJson(staticsCount, "count0") + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + JsonUtils.getJsonPathJson(staticsCount, "count1") + ")");
                    tl.getTabAt(2).setText(mTitles[2] + "(" + JsonUtils.getJsonPathJson(staticsCount, "count2") + ")");
                }
            }

        });
    }

    private void setCbMuti() {
        // Called after each successful load; the check listener fires only if the box was checked.
        cbMuti.setChecked(false);
    }


    @OnClick({R.id.btn_muti})
    public void onViewClicked(View view) {//对列表列出来的数据进行操作
        // Used only to test that at least one row is checked; the ids actually sent come from
        // getQrIds.
        String mutiCheck = ViewUtil.getMutiCheck(list);
        if (view.getId() == R.id.btn_muti) {//二维码 ，全選
            if (StringUtils.isEmpty(mutiCheck)) {
                ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                return;
            }
            Log.i("test", "onViewClicked: " + mutiCheck);
            Intent intent = new Intent(ProjectInspectionListActivity.this, QrcodePrintActivity.class);
            intent.putExtra("fieldCode", "pickingQrcodeConfig");
            // Sends the picking ids of all checked rows, not the record ids.
            intent.putExtra("ids", getQrIds());
            intent.putExtra("qrGlobalIdUrl", NewBaseUrl.picking_createBatchQrcode);
            startActivity(intent);
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        // The dialog is built on demand, so it also works after a pull-down has discarded it.
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    private void initSearchDialog() {

        // The null check stops the four filter beans from being added twice; pull-down clears
        // dialogList and nulls the manager together so that a rebuild again holds exactly four.
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {

                @Override
                public void searchResults(Map<String, String> map) {
                    // The map is not read; the chosen values reach the request through the
                    // DialogBean results in dialogList, and page 1 is reloaded with them.
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // Each bean's first argument is the request parameter name under which customer and
            // getGetCount send its result.
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("opUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.OPERATOR, mCompanyId)));
        }
    }
}
