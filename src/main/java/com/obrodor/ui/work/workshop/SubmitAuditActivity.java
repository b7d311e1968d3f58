/*
 * Shows a paged, searchable list of report records fetched from the server, split into two tabs by
 * audit status, and lets the user open a row, delete it, audit one row or audit several at once.
 * onCreate binds the views, wires the listeners, reads filter extras from the intent and then adds
 * the tabs. Selecting a tab sets status, which setStatus maps to auditStatus before customer and
 * getList fetch page 1. Every successful list reply is followed by getListCount, which puts the
 * per-tab totals into the tab titles. Both requests read the same fields: search text, the filter
 * dialog's selections, the intent filters and the page counter. Most actions reload page 1 when
 * their callback runs.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SubmitAuditActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Next page to request on pull-up. A reload through customer with type 1 fetches page 1 and
     * sets this back to 2. Each pull-up sends the current value and then adds one, so after a
     * reload the pulls fetch pages 2, 3, 4 in turn.
     */
    int page = 2;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    /**
     * Tab titles. A tab's index becomes the status string, so index 0 maps to auditStatus "0" and
     * index 1 to "1" in setStatus. getListCount rewrites these titles with counts appended.
     */
    private String[] mTitles = {"待审核", "已审核"};
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    private List<ReceiveSendworkOrderDto> list = new ArrayList<>();
    private String getID = "";
    private String receiveStatus = "";
    /**
     * Audit filter sent with every list and count request and passed to the detail screens. It
     * starts as "0" and only setStatus changes it.
     */
    private String auditStatus = "0";
    /**
     * Report-type filter from the intent. initIntent turns the value "rec" into null.
     */
    private String isfirstReport = "";
    String userId;
    String deviceId;
    /**
     * Filter dialog, built lazily. Null means showDialog must build it again with a fresh
     * dialogList; a pull-down sets it to null.
     */
    Dialog dialog;
    CommonAdapter<CombineEntity> adapter2;
    /**
     * Rows shown by adapter2. A type 1 load replaces its content and a type 2 load appends to it.
     * Each entity carries its own check flag, which the batch audit reads.
     */
    private List<CombineEntity> list2 = new ArrayList<>();
    private String qrcodeId;

    private String formType;
    /**
     * These stay null unless the intent carries a non-empty value; see initIntent.
     */
    private String sendworkId = null;
    private String mappingId = null;
    String beltlineId;
    String excludeOrderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initIntent must run before initTab, because adding a selected tab fires onTabSelected,
        // which starts the first load, and that request reads the filters initIntent fills.
        // initView also runs earlier, so the adapter and listeners exist when that load answers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_audit);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.SUBMITAUDIT.name);
        initView();
        initIntent();
        initTab();
    }

    /**
     * The listener is attached before the tabs are added, so the tab added as selected fires
     * onTabSelected and triggers the first load. Tab 1 starts selected only when the "status"
     * extra is "1". An extra of "0", a missing or empty extra, or any other value such as "2"
     * selects tab 0.
     */
    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position becomes the status string "0" or "1", which setStatus maps to
                // auditStatus before reloading.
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
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                // Example: extra "1" makes this false for i = 0, and the branch above selects i =
                // 1. Extra "2", or no extra, makes it true for i = 0 only.
                tl.addTab(tab, i == 0 && !"1".equals(getIntent().getStringExtra("status")));
            }
        }

    }


    /**
     * Copies filters from the intent into fields that getList and getListCount read. The
     * "etSearch" extra goes into p_id, which is sent as the id parameter until a pull-down clears
     * it.
     */
    private void initIntent() {
        formType = getIntent().getStringExtra("formType");
        qrcodeId = getIntent().getStringExtra("qrcodeId");
        p_id = getIntent().getStringExtra("etSearch");
        beltlineId = getIntent().getStringExtra("beltlineId");
        userId = getIntent().getStringExtra("userId");
        deviceId = getIntent().getStringExtra("deviceId");
        isfirstReport = getIntent().getStringExtra("isfirstReport");
        excludeOrderStatus = getIntent().getStringExtra("excludeOrderStatus");
        // The literal "rec" becomes null, so it is never sent as the isfirstReport parameter.
        if (isfirstReport != null && isfirstReport.equals("rec")) {
            isfirstReport = null;
        }
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("sendworkId"))) {
            sendworkId = getIntent().getStringExtra("sendworkId");
        }
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("mappingId"))) {
            mappingId = getIntent().getStringExtra("mappingId");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a "status" extra, page 1 is reloaded on every resume, so returning from a detail
        // or audit screen refreshes the rows. On first start this load comes after the one the tab
        // selection already began. With a "status" extra, resuming does not reload.
        if (StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            setStatus();
        }
    }

    private void initView() {
        // Must run first, because the listeners below use adapter2.
        initAdapter();
        etSearch.setHint("报工单号/品名/二维码ID");
        // Only an initial label. setCbMuti replaces it whenever a load succeeds on tab 0.
        btnMuti.setText("一键领取");
        baseEnum = BaseEnum.SUBMITAUDIT;
        // The header check box sets the flag on every loaded row and redraws. setCbMuti unchecks
        // it after each successful load. If it was checked, this listener then also clears the
        // flags of all rows.
        cbMuti.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list2.size(); i++) {
                    list2.get(i).setCheckStatus(isChecked);
                }
                adapter2.notifyDataSetChanged();
            }
        });
        rlMuti.setVisibility(View.GONE);
        // Tapping a row opens a detail screen with the entity, its id as a string and the current
        // auditStatus. Rows whose isfirstReport is 1 go to SubmitFirstInfActivity, and all others
        // go to SubmitMoreInfActivity.
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CombineEntity combineEntity = adapter2.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", combineEntity);
                bundle.putString("id", combineEntity.getId() + "");
                bundle.putString("status", auditStatus);
                //isfirstReport 1:首件 0:巡检
                if (combineEntity.getIsfirstReport() == 1) {
                    IntentUtils.startActivity(SubmitAuditActivity.this, SubmitFirstInfActivity.class, bundle);
                } else {
                    IntentUtils.startActivity(SubmitAuditActivity.this, SubmitMoreInfActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Vertical scrolling is turned off for the list, so the enclosing pull-to-refresh scroll
        // view handles drags and pull gestures. The list only lays out its rows inside it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(linearLayoutManager);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the filter dialog and its chosen filters and clears the intent
                // id filter. The reload then uses only the search text and the remaining intent
                // filters, and the next showDialog builds a fresh dialog.
                dialog = null;
                dialogList.clear();
                p_id = null;
                getID = null;
                customer(1, 1,etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Sends the current page and only then increments it. With type 2, customer leaves
                // page alone, so the request uses the number passed here.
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
                // Every edit reloads page 1 with the trimmed text, so typing one character at a
                // time starts one request per character.
                customer(1, 1,s.toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME send action or a hardware Enter key also reloads page 1. Returning true
                // consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    customer(1, 1,etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        // Binds one row per CombineEntity. Some getter chains sit in try blocks, so a failure
        // there leaves only that part of the row unset and binding goes on. Row views are
        // recycled, so visibilities and listeners are set again on each bind rather than once.
        adapter2 = new CommonAdapter<CombineEntity>(this, R.layout.item_workshop_submit, list2) {
            @Override
            protected void convert(ViewHolder holder, CombineEntity datas, int position) {
                //产品名称
                try {
                    // The product name comes from a chain of three getters. If any link is null,
                    // the exception is logged, the row position is shown as a toast, and binding
                    // continues.
                    holder.setText(R.id.tv_title, datas.getPlanEntity().getProductEntity().getProductName());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.print(position + "");
                }
                //下单客户
                holder.setText(R.id.tv_content, datas.getPlanEntity() != null ? datas.getPlanEntity().getCustomer() : "");

                TextView tv_status = holder.getView(R.id.tv_status);
                // The status label is forced visible on every bind. Its text and colour are set
                // further down from the order status.
                tv_status.setVisibility(View.VISIBLE);

                //报工单号
                SuperTextView rl_order = holder.getView(R.id.rl_order);
                //产线名称
                SuperTextView rl_belt = holder.getView(R.id.rl_belt);
                //首件/巡检数量
                SuperTextView rl_change = holder.getView(R.id.rl_change);
                //已完成/工单总数
                SuperTextView rl_complete = holder.getView(R.id.rl_complete);
                //操作人
                SuperTextView rl_man = holder.getView(R.id.rl_man);
                //最后修改人
                SuperTextView rl_edit = holder.getView(R.id.rl_edit);
                //二维码_原gid
                SuperTextView rl_qrcode = holder.getView(R.id.rl_qrcode);
                rl_qrcode.setRightString(datas.getQrGlobalId());
                //进度条
                CustomProgressBar pb_complete = holder.getView(R.id.pb_complete);
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // The listener of the row this view showed before is dropped first, and the new
                // one is attached after setChecked(), so the new value is only written back on
                // later user toggles of this row.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(datas.getCheckStatus());
                cbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    datas.setCheckStatus(isChecked);
                });
                // Row check boxes appear only when status is "0", matching setCbMuti, which hides
                // the batch bar on any other tab.
                switch (status) {
                    case "0":
                        cbStatus.setVisibility(View.VISIBLE);
                        break;
                    default:
                        cbStatus.setVisibility(View.GONE);
                }

                //工单名称、产线名称
                rl_order.setRightString(datas.getCombineChildSendworkMappingEntity().getOperationorderEntity().getOrderName());
                rl_belt.setRightString(datas.getCombineChildSendworkMappingEntity().getBeltlineEntity().getBeltlineName());
                //删除
                holder.setOnClickListener(R.id.btn_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete sends the row id and its isfirstReport flag as a map through
                        // actionMapDialog, together with the token. When that callback runs, page
                        // 1 is reloaded with the untrimmed search text.
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", datas.getId() + "");
                        map.put("isfirstReport", datas.getIsfirstReport() + "");
                        BaseNetUtil.actionMapDialog(SubmitAuditActivity.this, NewBaseUrl.workshop_submit_delete, map, token, "删除" + BaseEnum.SUBMITAUDIT.name, new ActionCallback() {
                            @Override
                            public void run() {
                                customer(1, 1, etSearch.getText().toString());
                            }
                        });
                    }
                });

                try {
                    //首件报工-巡检报工内容
                    if (datas.getIsfirstReport() == 1) {
                        // First-piece rows are audited here directly. The button sends the row id
                        // to the verify endpoint through actionDialog and reloads page 1 once the
                        // callback runs.
                        holder.getView(R.id.btn_check).setOnClickListener(v -> {
                            //判定首件
                            BaseNetUtil.actionDialog(SubmitAuditActivity.this, NewBaseUrl.workshop_submit_firstreport_verify, datas.getId() + "", token, "审核首件报工", new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                        });

                        rl_change.setLeftString("首件判定");
                        // Only "1" gives the pass text. Any other reportStatus, null included,
                        // shows the fail text.
                        rl_change.setRightString("1".equals(datas.getReportStatus()) ? "合格" : "不合格");
                    } else {
                        // All other rows open SubmitMoreChcekActivity with the whole entity
                        // instead of auditing here.
                        holder.getView(R.id.btn_check).setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", datas);
                            IntentUtils.startActivity(SubmitAuditActivity.this, SubmitMoreChcekActivity.class, bundle);
                        });
                        //巡检报工
                        if ("0".equals(datas.getAuditStatus())) {
                            // Pending rows show the submitted qualified count, and audited rows
                            // show the verified one; both come from getCounts12().
                            rl_change.setLeftString("提交合格数量");
                            //提交合格
                            rl_change.setRightString(datas.getCounts12().getQualifiedCount() + "");
                        } else {
                            rl_change.setLeftString("审核合格数量");
                            rl_change.setRightString(datas.getCounts12().getVerifyQualifiedCount() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //完成数/工单总数
                rl_complete.setRightString(datas.getCombineChildSendworkMappingEntity().getChildCompleteCount().getCompletedCount() + "/" + datas.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount());

                //进度
                pb_complete.setProgressPlan(datas.getCombineChildSendworkMappingEntity().getChildCompleteCount().getCompletedCount(), datas.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount());
                //工单状态
                try {
                    // Order status "0" and "1" each get their own label and colour. Any other
                    // value shows the ended label and makes the delete button visible. A null
                    // status throws inside the try, which leaves the label as it was last bound.
                    if (datas.getCombineParentSendworkorderEntity().getSendworkorderEntity().getOrderStatus().equals("0")) {
                        tv_status.setText("进行中");
                        tv_status.setTextColor(getResources().getColor(R.color.get_green));
                    } else if (datas.getCombineParentSendworkorderEntity().getSendworkorderEntity().getOrderStatus().equals("1")) {
                        tv_status.setText("暂停中");
                        tv_status.setTextColor(getResources().getColor(R.color.get_orange));
                    } else {
                        holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                        tv_status.setText("已结束");
                        tv_status.setTextColor(getResources().getColor(R.color.get_gray));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // auditStatus decides the row's buttons and person line. With "0", delete and
                // check are shown along with the operator, and the last editor appears only when
                // updateUserId differs from createUserId. With any other value, check is hidden
                // and the auditor is shown. Delete is made visible in both branches.
                if (datas.getAuditStatus().equals("0")) {
                    holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_check).setVisibility(View.VISIBLE);
                    rl_man.setLeftString("操作工");
                    rl_man.setRightString(datas.getOpUser().getRealName());
                    if (!datas.getUpdateUserId().equals(datas.getCreateUserId())) {
                        rl_edit.setRightString(datas.getUpdateUser().getRealName());
                        rl_edit.setVisibility(View.VISIBLE);
                    } else {
                        rl_edit.setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_check).setVisibility(View.GONE);
                    rl_man.setLeftString("审核人");
                    rl_man.setRightString(datas.getAuditUser().getRealName());
                    rl_edit.setVisibility(View.GONE);
                }
                // The permission calls run after all the visibility choices above, so on each bind
                // they are the last to act on the delete and check buttons. Delete is judged by
                // SUBMIT's DELETE right and check by SUBMITAUDIT's CHECK right.
                ViewUtil.permission(getApplicationContext(), BaseEnum.SUBMIT.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                ViewUtil.permission(getApplicationContext(), BaseEnum.SUBMITAUDIT.has(PermEnum.CHECK), holder.getView(R.id.btn_check));
            }
        };
    }


    /**
     * Entry point for every load. It closes the filter dialog if one exists, resets the pull-up
     * page to 2 for type 1, and passes page, type and text to getList. Example: customer(1, 1,
     * "x") fetches page 1, and the next pull-up fetches page 2. customer(3, 2, "x") fetches page 3
     * and leaves page as it is.
     */
    public void customer(Integer page, Integer type, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (type == 1) {
            this.page = 2;
        }
        getList(page, type, s);
    }

    private void getList(Integer page, Integer type, String key) {
        // One GET carries the token, search key, page size, page, the audit and report-type
        // filters, the intent filters and p_id as id. The loading callback also receives the
        // scroll view and the key.
        GetRequest request = OkHttpUtils
                .get(NewBaseUrl.workshop_submit_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page + "")
                .params("auditStatus", auditStatus)
                .params("isfirstReport", isfirstReport)
                .params("sendworkId", sendworkId)
                .params("mappingId", mappingId)
                .params("beltlineId", beltlineId)
                .params("scanUserId", userId)
                .params("deviceId", deviceId)
                .params("excludeOrderStatus", excludeOrderStatus)
                .params("id", p_id)
                .params("formType", formType)
                .params("qrcodeId", qrcodeId)
                .params("pickingId", getIntent().getStringExtra("pickingId"));
        // Filters picked in the filter dialog go in last, each under its submit name. The list is
        // empty until showDialog fills it, and a pull-down clears it.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }

        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工计划列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int i = jsonObject.getInteger("code");
                // ViewUtil.lagout receives every reply code before the code is checked, for
                // success and error alike.
                ViewUtil.lagout(i, getApplicationContext());
                if (i == 0) {
                    // Type 1 replaces the list and any other type appends. An error reply keeps
                    // the rows that are shown.
                    if (type == 1) {
                        list2.clear();
                    }
                    jsonObject = jsonObject.getJSONObject("page");
                    // Rows come from page.list, parsed through JsonExcludeNull into a new list
                    // that is then appended.
                    List<CombineEntity> entityList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), CombineEntity.class));
                    list2.addAll(entityList);
                    // The empty view depends on the whole list, so an empty later page keeps the
                    // earlier rows and keeps this view hidden.
                    if (list2.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    StaticsCount staticsCount = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // The adapter is set again on each success. getListCount then fetches the tab
                    // totals with the same filters, setCbMuti resets the batch controls, and the
                    // redraw shows the new rows.
                    lv.setAdapter(adapter2);
                    getListCount(page, type, key);
                    setCbMuti();
                    adapter2.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // The pull indicator is finished on success and on error replies alike.
                mPullToRefreshScrollView.onRefreshComplete();
            }


        });
    }

    /**
     * Unchecking the header box resets the batch selection through its listener, but only if it
     * was checked. When status is "0", the batch button text is set, and ViewUtil.permissionNew
     * receives the CHECK right, the rows and the batch bar. Any other status hides the bar.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                btnMuti.setText("一键审核");
                ViewUtil.permissionNew(this, baseEnum.has(PermEnum.CHECK), list2, rlMuti);
                break;
            default:
                rlMuti.setVisibility(View.GONE);
        }
    }

    private void getListCount(Integer page, Integer type, String key) {
        // Sends the same parameters as getList to the count endpoint, so the totals match the
        // filters of the list shown. The reply changes only the tab titles, and a non-zero code
        // changes nothing beyond the lagout call.
        GetRequest request = OkHttpUtils
                .get(NewBaseUrl.workshop_submit_list_queryCount)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page + "")
                .params("auditStatus", auditStatus)
                .params("isfirstReport", isfirstReport)
                .params("sendworkId", sendworkId)
                .params("mappingId", mappingId)
                .params("beltlineId", beltlineId)
                .params("scanUserId", userId)
                .params("deviceId", deviceId)
                .params("excludeOrderStatus", excludeOrderStatus)
                .params("formType", formType)
                .params("qrcodeId", qrcodeId)
                .params("pickingId", getIntent().getStringExtra("pickingId"))
                .params("id", p_id);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }

        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工计划列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int i = jsonObject.getInteger("code");
                ViewUtil.lagout(i, getApplicationContext());
                if (i == 0) {
                    jsonObject = jsonObject.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // Example: a count0 of 5 gives tab 0 its title followed by "(5)". Tab 1's
                    // total passes through StringUtils.getNumMoreCount before it goes inside the
                    // parentheses.
                    tl.getTabAt(0).setText(mTitles[0] + "(" + staticsCount.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                }
            }
        });
    }


    private void setStatus() {
        // Maps status "0" to auditStatus "0" and "1" to "1", clearing receiveStatus in both cases.
        // Any other value leaves both fields unchanged. Page 1 is then always reloaded with the
        // untrimmed search text.
        switch (status) {
            case "0":
                receiveStatus = "";
                auditStatus = "0";
                break;
            case "1":
                receiveStatus = "";
                auditStatus = "1";
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }

    public void mutiCheckDialog(String key) {
        // Calls check with the given key only from the positive button. Cancelling or dismissing
        // the dialog sends nothing.
        new AlertDialog.Builder(this)
                .setTitle("确认领取选中的派工信息吗？")
                .setPositiveButton("确认", (dialog, which) -> {
                    check(key);
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .setCancelable(true)
                .create()
                .show();
    }

    private void check(String key) {
        // POSTs the JSON body {"ids": key} with the token as a header, and the same key is also
        // appended to the endpoint path. Success shows the server message and reloads page 1; any
        // other code shows the message as an error.
        Map<String, String> map = new HashMap<>();
        map.put("ids", key);
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils
                .post(NewBaseUrl.workshop_get_get + key)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "领取派工信息: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int i = jsonObject.getInteger("code");
                        ViewUtil.lagout(i, getApplicationContext());
                        if (i == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            customer(1, 1, etSearch.getText().toString());
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    @OnClick({R.id.tv_select, R.id.btn_muti})
    public void onViewClicked(View view) {
        // tv_select opens the filter dialog. btn_muti needs at least one checked row: when
        // ViewUtil.getMutiCheck returns null, it shows an error and stops. Otherwise it hands the
        // selection to the batch-verify confirmation, whose callback reloads page 1.
        switch (view.getId()) {
            case R.id.tv_select:
                showDialog();
                break;
            case R.id.btn_muti:
                if (ViewUtil.getMutiCheck(list2) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                DialogUtils.mutiCheckAlertDialog(this, baseEnum.name, "审核", "注：一键审核即默认审核数据即为提交数据！！！", NewBaseUrl.workshop_submit_benchreport_batchVerifyByIds, ViewUtil.getMutiCheck(list2), new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                break;
            default:
        }

    }

    public void showDialog() {
        // The filter dialog is built once, with product and line filters whose choices come from
        // BaseNetUtil.base for mCompanyId. It is reused afterwards, so picked values stay in
        // dialogList between openings. Confirming reloads page 1 with an empty key, ignoring the
        // search box, and closes the dialog. A pull-down sets dialog to null, so the next call
        // builds it again.
        if (dialog == null) {
            dialogList.clear();
            dialogList.add(new DialogBean("productId", "品名", 1,
                    BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1,
                    BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialog = DialogUtils.selectNewDialog(SubmitAuditActivity.this, dialogList, new ActionCallback() {
                @Override
                public void run() {
                    customer(1, 1, "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }
    }

}
