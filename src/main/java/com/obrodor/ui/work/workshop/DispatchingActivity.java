/*
 * Shows a paged, searchable list of dispatch work orders split into four tabs (pending review, in
 * progress, paused, ended), with row actions and a bulk review bar. Every load goes through
 * customer, which resets or advances paging, starts getCount for the tab totals and fetches one
 * page. That page is filtered by the search text, the tab's auditStatus/orderStatus pair, planId,
 * p_id and any values picked in the filter dialog. setStatus maps a tab key to that pair,
 * recolours the tabs and reloads page 1; row buttons, the popup menu and the review dialogs also
 * reload page 1 once their request finishes. Check flags live on the loaded entities in list,
 * which the adapter, the select-all box and getMutiCheck all share.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.example.zhouwei.library.CustomPopWindow;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CommonAdapterNew;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Uses token, p_id, dialogList, baseEnum and mCompanyId without declaring them, so they come
 * through ToolBarActivity; p_id and dialogList are sent with every list and count request.
 */
public class DispatchingActivity extends ToolBarActivity {


    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    @BindView(R.id.tv_select3)
    TextView tvSelect3;
    @BindView(R.id.rl_select3)
    RelativeLayout rlSelect3;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.iv_select3)
    ImageView ivSelect3;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * Built by initAdapter over the same list object, so changing list and then notifying the
     * adapter is how rows are redrawn.
     */
    CommonAdapterNew<SendworkorderEntity> adapter;
    /**
     * Grows with each pull-up page and is cleared only when a page-1 response arrives, so it holds
     * every page loaded since the last refresh.
     */
    private List<SendworkorderEntity> list = new ArrayList<>();
    /**
     * Together with orderStatus this defaults to the pair setStatus uses for tab "0": auditStatus
     * "0" with an empty orderStatus.
     */
    private String auditStatus = "0";
    private String orderStatus = "";
    /**
     * Tab key "0" to "3". setCbMuti reads it, and row clicks pass it to the detail screen.
     */
    private String status = "0";
    private String planId = "";
    /**
     * Lets getCount auto-select a tab at most once, and only while p_id is set.
     */
    private boolean isFirstChooseTab = true;

    /**
     * Holds the most recently built row menu. handleLogic's listener reads this field at click
     * time, so it dismisses whichever popup was created last.
     */
    private CustomPopWindow mCustomPopWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initToolBar and initView touch them. initView also sets baseEnum,
        // which setCbMuti needs. No data is loaded here; the first load happens in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatching);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.DISPATCHING.name);
        initIntent();
        initView();
    }

    private void initIntent() {
        // Stays null if the extra is missing; the value is sent as the planId query parameter
        // either way.
        planId = getIntent().getStringExtra("planId");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // getIntent returns the launching intent on every resume. If it carries "status", each
        // resume resets p_id from the "etSearch" extra and reselects that tab, which undoes a
        // pull-down reset of p_id. Otherwise page 1 is reloaded with the current search text, so
        // returning from another screen shows fresh rows.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
        } else {
            customer(1, 1, etSearch.getText().toString());
        }
    }

    private void initView() {
        baseEnum = BaseEnum.DISPATCHING;
        // The bulk review bar is gated on the CHECK permission for this screen; setCbMuti later
        // re-evaluates it after each load.
        ViewUtil.permission(getApplicationContext(), BaseEnum.DISPATCHING.has(PermEnum.CHECK), rlMuti);
        etSearch.setHint("派工单号/品号/品名");

        initAdapter();
        // Writes the flag into every loaded entity, including earlier pages, then redraws.
        // setCbMuti's setChecked(false) also triggers this listener when the box was checked,
        // which clears every flag after a reload.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Reads from the adapter's data at the clicked position and sends that entity to
                // the detail screen.
                SendworkorderEntity sendworkorderEntity = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", sendworkorderEntity);
                // Passes the current tab key so the detail screen receives the tab the row was
                // opened from.
                bundle.putString("status", status);
                IntentUtils.startActivity(DispatchingActivity.this, DispatchingInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;

            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        //下拉刷新
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the filter dialog, the p_id filter and the chosen filter values.
                // The refresh then uses only the search text, tab and planId, and the next
                // showDialog builds a fresh dialog.
                dialog = null;
                p_id = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is the next page to fetch: it is requested first and then incremented.
                // After a refresh page is 2, so the first pull-up asks for page 2 and leaves 3,
                // and the response is appended to list.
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
                // Each edit reloads page 1 and the tab counts.
                customer(1, 1, s.toString().trim());
            }
        });

    }

    /**
     * Binds each row and chooses which action buttons appear from the entity's auditStatus and
     * orderStatus, then applies permission gating last.
     */
    private void initAdapter() {
        adapter = new CommonAdapterNew<SendworkorderEntity>(this, R.layout.item_workshop_dispatching, list) {
            @Override
            protected void convert(ViewHolder holder, SendworkorderEntity item, int position) {
                holder.setText(R.id.tv_title, item.getProductEntity().getProductName());
                holder.setText(R.id.tv_content, item.getSendworkCode());
                SuperTextView rl_art = holder.getView(R.id.rl_art);
                SuperTextView rl_finish = holder.getView(R.id.rl_finish);
                SuperTextView rl_dis = holder.getView(R.id.rl_dis);
                rl_art.setRightString(item.getOperationArtlineEntity().getArtlineName());
                rl_dis.setRightString(item.getSendworkCount().toString());
                rl_finish.setRightString(item.getSendworkStaticsCount().getCompletedCount().toString());
                // Delete, continue, end and pause all go through BaseNetUtil.actionDialog with
                // their endpoint, the row id as a string, the token and a title (the Chinese verb
                // for the action plus the screen name). Each callback reloads page 1 with the
                // current search text.
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(DispatchingActivity.this, NewBaseUrl.workshop_sendworkorder_delete, item.getId() + "", token, "删除" + BaseEnum.DISPATCHING.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                holder.getView(R.id.btn_continue).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(DispatchingActivity.this, NewBaseUrl.workshop_sendworkorder_updateStatusContinue, item.getId() + "", token, "继续" + BaseEnum.DISPATCHING.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                holder.getView(R.id.btn_finish).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(DispatchingActivity.this, NewBaseUrl.workshop_sendworkorder_updateStatusEnd, item.getId() + "", token, "结束" + BaseEnum.DISPATCHING.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                holder.getView(R.id.btn_pause).setOnClickListener(v -> {

                    BaseNetUtil.actionDialog(DispatchingActivity.this, NewBaseUrl.workshop_sendworkorder_updateStatusPause, item.getId() + "", token, "暂停" + BaseEnum.DISPATCHING.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                holder.getView(R.id.btn_look_first).setOnClickListener(v -> {
                    lookFirst(item);
                });
                holder.getView(R.id.btn_look_more).setOnClickListener(v -> {
                    lookMore(item);
                });
                // The listener is re-pointed at this row's item before setChecked runs. A recycled
                // holder still carries the previous row's listener, which would otherwise write
                // the new row's checked state into the old entity.
                CheckBox cb_status = holder.getView(R.id.cb_status);
                cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    item.setCheckStatus(isChecked);
                });
                // auditStatus "0" is the pending-review state. Only the checkbox, delete and
                // review buttons show, and the box reflects the flag kept on the entity.
                if (item.getAuditStatus().equals("0")) {
                    cb_status.setChecked(item.getCheckStatus());
                    cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        item.setCheckStatus(isChecked);
                    });
                    // Reviews just this row by sending its single id through the same
                    // confirm-and-verify path as the bulk button.
                    holder.getView(R.id.btn_check).setOnClickListener(v -> {
                        mutiCheckDialog(item.getId() + "");
                    });
                    holder.getView(R.id.cb_status).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_check).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_more).setVisibility(View.GONE);
                    holder.getView(R.id.btn_pause).setVisibility(View.GONE);
                    holder.getView(R.id.btn_continue).setVisibility(View.GONE);
                    holder.getView(R.id.btn_finish).setVisibility(View.GONE);
                    holder.getView(R.id.btn_look_first).setVisibility(View.GONE);
                    holder.getView(R.id.btn_look_more).setVisibility(View.GONE);

                } else {
                    // Audited rows with orderStatus "0" (in progress) show the menu, pause, finish
                    // and view-more buttons.
                    if (item.getOrderStatus().equals("0")) {
                        holder.getView(R.id.cb_status).setVisibility(View.GONE);
                        holder.getView(R.id.btn_del).setVisibility(View.GONE);
                        holder.getView(R.id.btn_check).setVisibility(View.GONE);
                        holder.getView(R.id.btn_more).setVisibility(View.VISIBLE);
                        // Only the last row passes true, which makes showPopMenu open its menu 240
                        // pixels above the button's bottom edge instead of 20 below it.
                        if ((position + 1) == list.size()) {
                            holder.getView(R.id.btn_more).setOnClickListener(v -> {
                                showPopMenu((Button) v, item, true);
                            });
                        } else {
                            holder.getView(R.id.btn_more).setOnClickListener(v -> {
                                showPopMenu((Button) v, item, false);
                            });
                        }
                        holder.getView(R.id.btn_pause).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_continue).setVisibility(View.GONE);
                        holder.getView(R.id.btn_finish).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_look_first).setVisibility(View.GONE);
                        holder.getView(R.id.btn_look_more).setVisibility(View.VISIBLE);
                    } else if (item.getOrderStatus().equals("1")) {
                        holder.getView(R.id.cb_status).setVisibility(View.GONE);
                        holder.getView(R.id.btn_del).setVisibility(View.GONE);
                        holder.getView(R.id.btn_check).setVisibility(View.GONE);
                        holder.getView(R.id.btn_more).setVisibility(View.VISIBLE);
                        if ((position + 1) == list.size()) {
                            holder.getView(R.id.btn_more).setOnClickListener(v -> {
                                showPopMenu((Button) v, item, true);
                            });
                        } else {
                            holder.getView(R.id.btn_more).setOnClickListener(v -> {
                                showPopMenu((Button) v, item, false);
                            });
                        }
                        holder.getView(R.id.btn_pause).setVisibility(View.GONE);
                        holder.getView(R.id.btn_continue).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_finish).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_look_first).setVisibility(View.GONE);
                        holder.getView(R.id.btn_look_more).setVisibility(View.VISIBLE);
                    } else if (item.getOrderStatus().equals("2")) {
                        holder.getView(R.id.cb_status).setVisibility(View.GONE);
                        holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_check).setVisibility(View.GONE);
                        holder.getView(R.id.btn_more).setVisibility(View.GONE);
                        holder.getView(R.id.btn_pause).setVisibility(View.GONE);
                        holder.getView(R.id.btn_continue).setVisibility(View.GONE);
                        holder.getView(R.id.btn_finish).setVisibility(View.GONE);
                        holder.getView(R.id.btn_look_first).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_look_more).setVisibility(View.VISIBLE);
                    }
                }

                // These calls come after the status branches, so anything they set on a button is
                // the row's final state. Review and delete are gated on the screen name; pause,
                // finish and continue are gated on their own permissions.
                ViewUtil.permission(getApplicationContext(), BaseEnum.DISPATCHING.name, (Button) holder.getView(R.id.btn_check), (Button) holder.getView(R.id.btn_del));
                ViewUtil.permission(getApplicationContext(), BaseEnum.DISPATCHING.has(PermEnum.PAUSEWORK), holder.getView(R.id.btn_pause));
                ViewUtil.permission(getApplicationContext(), BaseEnum.DISPATCHING.has(PermEnum.ENDWORK), holder.getView(R.id.btn_finish));
                ViewUtil.permission(getApplicationContext(), BaseEnum.DISPATCHING.has(PermEnum.CONTINUEWORK), holder.getView(R.id.btn_continue));
                // Hides the checkbox for users without the CHECK permission, even on pending rows
                // where the branch above made it visible.
                if (!PermissonUtils.contains(getApplicationContext(), BaseEnum.DISPATCHING.has(PermEnum.CHECK))) {
                    holder.getView(R.id.cb_status).setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * A new popup is inflated and stored in mCustomPopWindow on every call. Delete (menu3) is
     * gated on the DELETE permission, and up only changes the vertical offset passed to
     * showAsDropDown.
     */
    private void showPopMenu(Button v, SendworkorderEntity item, boolean up) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu_dispatching, null);
        View menu3 = contentView.findViewById(R.id.menu3);
        ViewUtil.permission(getApplicationContext(), BaseEnum.DISPATCHING.has(PermEnum.DELETE), menu3);
        handleLogic(contentView, item);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
        if (up) {
            mCustomPopWindow.showAsDropDown(v, 0, -240);
        } else {
            mCustomPopWindow.showAsDropDown(v, 0, 20);
        }
    }


    /**
     * One listener serves all three entries. It dismisses the current popup first and then runs
     * view-first, view-more or the delete dialog, whose callback reloads page 1.
     */
    private void handleLogic(View contentView, SendworkorderEntity item) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1: {
                        lookFirst(item);
                        break;
                    }
                    case R.id.menu2: {
                        lookMore(item);
                        break;
                    }
                    case R.id.menu3: {
                        BaseNetUtil.actionDialog(DispatchingActivity.this, NewBaseUrl.workshop_sendworkorder_delete, item.getId() + "", token, "删除" + BaseEnum.DISPATCHING.name, () -> {
                            customer(1, 1, etSearch.getText().toString());
                        });
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
    }

    /**
     * Opens SubmitAuditActivity with status "2" for this order. It differs from lookFirst only in
     * sending isfirstReport "0" instead of "1".
     */
    private void lookMore(SendworkorderEntity item) {
        Bundle bundle = new Bundle();
        bundle.putString("isfirstReport", "0");
        bundle.putString("status", "2");
        bundle.putString("sendworkId", item.getId() + "");
        IntentUtils.startActivity(this, SubmitAuditActivity.class, bundle);
    }

    private void lookFirst(SendworkorderEntity item) {
        Bundle bundle = new Bundle();
        bundle.putString("status", "2");
        bundle.putString("isfirstReport", "1");
        bundle.putString("sendworkId", item.getId() + "");
        IntentUtils.startActivity(this, SubmitAuditActivity.class, bundle);
    }

    /**
     * page is the page to request and key is the search text. number 1 means refresh (replace the
     * list), while 2 means append, as used by pull-up.
     */
    public void customer(Integer page, Integer number, String key) {
        // A refresh resets the next pull-up page to 2, since this call loads page 1.
        if (number == 1) {
            this.page = 2;
        }
        // Closes the filter dialog if it exists, which also covers the call made from the dialog's
        // own confirm action.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The counts request is sent alongside the list request with the same filters; the two
        // responses arrive independently.
        getCount(page, number, key);
        GetRequest request = OkHttpUtils
                .get(NewBaseUrl.workshop_sendworkorder_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("auditStatus", auditStatus)
                .params("orderStatus", orderStatus)
                .params("planId", planId)
                .params("id", p_id);
        // Each filter value chosen in the dialog is added as an extra query parameter named by its
        // getSubmitName.
        for (DialogBean b : dialogList) {
            request.params(b.getSubmitName(), b.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "派工信息列表: " + s);
                // The list is cleared here, in the response, rather than before the request, so
                // old rows stay visible until the new page arrives.
                if (number == 1) {
                    list.clear();
                }
                JSONObject res = JSON.parseObject(s);
                int code = res.getInteger("code");
                // The response code is passed to ViewUtil.lagout before the success check, for
                // every code.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsonObject = res.getJSONObject("page");
                    // Rows are parsed with JsonExcludeNull and copied into a new ArrayList before
                    // being appended.
                    List<SendworkorderEntity> l = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), SendworkorderEntity.class));
                    list.addAll(l);
                    // The empty-state text depends on the accumulated list, so an empty later page
                    // does not show it while earlier rows remain.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged(3);
                    StaticsCount countBean = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });

                    // Resets the select-all box and the bulk bar after each successful load.
                    setCbMuti();
                } else {
                    ToastUtil.error(getApplicationContext(), res.getString("msg"));


                }
                // Runs for both success and error codes, so the pull indicator stops either way.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Sends the same parameters as customer to the count endpoint and updates only the four tab
     * labels. A non-zero code is ignored here; customer's response reports errors.
     */
    private void getCount(Integer page, Integer number, String key) {
        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.workshop_sendworkorder_queryCount)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("auditStatus", auditStatus)
                .params("orderStatus", orderStatus)
                .params("planId", planId)
                .params("id", p_id);
        // Adds the filter dialog values, as customer does; the same loop runs twice over
        // dialogList.
        for (DialogBean b : dialogList) {
            getRequest.params(b.getSubmitName(), b.getResult());
        }
        for (DialogBean b : dialogList) {
            getRequest.params(b.getSubmitName(), b.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject res = JSON.parseObject(s);
                int code = res.getInteger("code");
                if (code == 0) {
                    JSONObject page = res.getJSONObject("page");
                    String staticsCount = page.getString("staticsCount");
                    StaticsCount count = JSON.parseObject(staticsCount, new TypeReference<StaticsCount>() {
                    });
                    // Labels read pending review, in progress, paused and ended, each followed by
                    // its count in parentheses.
                    tvSelect0.setText("待审核(" + count.getCount0() + ")");
                    tvSelect1.setText("进行中(" + count.getCount1() + ")");
                    tvSelect2.setText("已暂停(" + count.getCount2() + ")");
                    tvSelect3.setText("已结束(" + count.getCount3() + ")");

                    // When the screen was opened with an ID, this picks the first tab whose count
                    // is above zero. For counts "0","3","1","0" it calls setStatus("1"), which
                    // reloads with orderStatus "0". That reload calls getCount again, but
                    // isFirstChooseTab is now false, so the selection does not repeat. If every
                    // count is zero, the flag stays true and the check runs again on the next
                    // load.
                    if (p_id != null && isFirstChooseTab) {
                        //如果带ID进本页  则默认选中有数据的tab
                        String[] count4 = {
                                count.getCount0(),
                                count.getCount1(),
                                count.getCount2(),
                                count.getCount3()
                        };
                        for (int i = 0; i < count4.length; i++) {
                            // Each count goes through StringUtils.null2Zero before
                            // Integer.parseInt.
                            if (Integer.parseInt(StringUtils.null2Zero(count4[i])) > 0) {
                                setStatus(String.valueOf(i));
                                isFirstChooseTab = false;
                                break;
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Tab "0" maps to auditStatus "0" with an empty orderStatus. Tabs "1", "2" and "3" map to an
     * empty auditStatus with orderStatus "0", "1" and "2". Each case highlights its own label and
     * bar, greys the other three and reloads page 1. Any other key only updates this.status and
     * triggers no reload.
     */
    private void setStatus(String status) {
        this.status = status;
        switch (status) {
            case "0":
                auditStatus = "0";
                orderStatus = "";
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                auditStatus = "";
                orderStatus = "0";
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));

                customer(1, 1, etSearch.getText().toString());
                break;
            case "2":
                auditStatus = "";
                orderStatus = "1";
                tvSelect2.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                tvSelect3.setTextColor(getResources().getColor(R.color.black33));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "3":
                auditStatus = "";
                orderStatus = "2";
                tvSelect3.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                ivSelect3.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
        }

    }

    /**
     * Always unchecks the select-all box. The bulk bar is shown only on the pending-review tab and
     * only through ViewUtil.permissionNew with the CHECK permission and the current list; every
     * other tab hides it.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                btnMuti.setText("一键审核");
                ViewUtil.permissionNew(DispatchingActivity.this, baseEnum.has(PermEnum.CHECK), list, rlMuti);
                break;
            default:
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Single-row review: on confirm, the one id goes to check. Cancel and outside taps just close
     * the dialog.
     */
    public void mutiCheckDialog(String id) {
        new AlertDialog.Builder(this)
                .setTitle("确认审核选中的派工信息吗？")
                .setPositiveButton("确认", (dialog, which) -> {
                    check(id);
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Bulk review: ids is the comma-joined string from getMutiCheck, and its confirm runs the same
     * check call.
     */
    public void mutiCheckDialogNew(String ids) {
        new AlertDialog.Builder(this)
                .setTitle("确认一键审核选中的派工信息吗？")
                .setPositiveButton("确认", (dialog, which) -> {
                    check(ids);
                })
                .setNegativeButton("取消", (dialog, which) -> {

                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Sends the ids twice, appended to the verify URL and as {"ids": ids} in the JSON body, with
     * the token in a header rather than a query parameter. On code 0 it shows the server message
     * and reloads page 1; otherwise it shows the message as an error.
     */
    private void check(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        String s = JsonUtils.obj2JsonString(map);
        OkHttpUtils
                .post(NewBaseUrl.workshop_sendworkorder_verify + ids)
                .headers("token", token)
                .postJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "审核派工信息: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code=jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code== 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            customer(1, 1, etSearch.getText().toString());
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));

                        }
                    }
                });
    }

    /**
     * Joins the ids of checked entities across all loaded pages with commas, so ids 5 and 8
     * checked give "5,8". It returns null when nothing is checked.
     */
    private String getMutiCheck() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheckStatus()) {
                if (sb.length() <= 0) {
                    sb.append(list.get(i).getId());
                } else {
                    sb.append(",");
                    sb.append(list.get(i).getId());
                }
            }
        }
        if (sb.length() <= 0) {
            return null;
        } else {
            return sb.toString();
        }
    }

    @OnClick({R.id.tv_select, R.id.rl_select0, R.id.rl_select1, R.id.rl_select2, R.id.rl_select3, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                showDialog();
                break;
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.rl_select2:
                setStatus("2");
                break;
            case R.id.rl_select3:
                setStatus("3");
                break;
            case R.id.btn_muti:
                // A null result shows the at-least-one message; otherwise the ids are built again
                // and passed to the bulk confirm dialog.
                if(getMutiCheck()==null){
                    ToastUtil.makeText(getApplicationContext(),getResources().getString(R.string.at_least_one));
                }else {
                    mutiCheckDialogNew(getMutiCheck());
                }
                break;
        }
    }

    /**
     * Builds the filter dialog once, with product, artline and beltline choices loaded for
     * mCompanyId, and reuses it on later taps so earlier selections stay until a pull-down clears
     * it.
     */
    public void showDialog() {
        if (dialog == null) {
            dialogList.clear();
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(DispatchingActivity.this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("artlineId", "工艺路线名称", 1, BaseNetUtil.base(DispatchingActivity.this, NetworkEnum.ARTLINE, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(DispatchingActivity.this, NetworkEnum.BELTLINE, mCompanyId)));
            dialog = DialogUtils.selectNewDialog(DispatchingActivity.this, dialogList, new ActionCallback() {
                @Override
                public void run() {
                    // Confirming the filters reloads page 1 with an empty key, ignoring the search
                    // box text; the chosen values travel through dialogList.
                    customer(1, 1, "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }

    }

    /**
     * The shared filter dialog. It is null until showDialog first runs and again after a
     * pull-down, and customer dismisses it on every load.
     */
    Dialog dialog;
    /**
     * The next page a pull-up will request. It starts at 2 because a refresh always loads page 1,
     * and customer resets it to 2 on each refresh.
     */
    int page = 2;
}
