/*
 * Lists production-line report entries in two audit tabs, status "0" (待审核) and "1" (已审核), and lets
 * the user search, filter, page, delete, open and batch-audit them. onResume picks the tab through
 * setStatus, which highlights that tab and calls customer to fetch page 1. customer sends the
 * search text, tab status, the id filter p_id and any filter-dialog values, then fills the shared
 * list that the CommonAdapter draws. Pull-down, search edits, tab clicks, deletes and batch audits
 * reload page 1, while pull-up appends the next page. The filter dialog is built once and kept in
 * dialog, with its fields in dialogList, until a pull-down discards both.
 */
package com.obrodor.ui.work.workplan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceHouseProductReportEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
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

import okhttp3.Request;
import okhttp3.Response;

//提交计划
public class WorkshopSubmitActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.ll_base)
    LinearLayout llBase;

    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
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
     * Backing list shared by the adapter, the select-all checkbox and the batch button; customer
     * clears it on a first-page reply and appends on later pages, so it holds every page loaded
     * since the last reset.
     */
    private List<DeviceHouseProductReportEntity> list = new ArrayList<DeviceHouseProductReportEntity>();

    /**
     * Created in initAdapter, which initView calls before attaching any listener that uses it.
     */
    CommonAdapter<DeviceHouseProductReportEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workshop_submit);
        // Binding has to come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty "status" extra selects the tab once. The "etSearch" extra is then sent as the
        // id filter on every request.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
            // Removing the extra makes later resumes reuse the current tab instead of the launch
            // tab; p_id keeps the value set here for every later request.
            getIntent().removeExtra("status");
        } else {
            // Also reloads each time the screen returns, such as after the edit or check screen
            // closes, so changes made there show in the list.
            setStatus(status);
        }
    }

    private void initView() {
        baseEnum = BaseEnum.WORKSHOPSUBMIT;
        initToolBar(baseEnum.name);
        etSearch.setHint("产线名称");
        initAdapter();
        // Select-all copies its state into every loaded entry and redraws; setStatus and setCbMuti
        // uncheck it, which clears every row's flag through this listener.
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
                // The adapter's data is the same list, so position indexes the entry shown; its
                // audit status is also passed on its own for the edit screen.
                DeviceHouseProductReportEntity bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("status", bean.getAuditStatus());
                IntentUtils.startActivity(WorkshopSubmitActivity.this, SubmitPlanEditActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager);
        // BOTH enables pull-down to reload page 1 and pull-up to load the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Dropping the cached dialog and its values clears every dialog filter, so this
                // reload uses the search text only and the next showDialog builds a fresh dialog.
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A first-page load sets page to 2, so the first pull-up requests page 2 and
                // leaves page at 3; the increment runs as soon as the request is queued, not when
                // it succeeds.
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
                // Each edit refetches page 1 with the trimmed text, one request per change.
                customer(1, 1, s.toString().trim());
            }
        });

    }

    private void initAdapter() {
        adapter = new CommonAdapter<DeviceHouseProductReportEntity>(this, R.layout.reuse_list_workshop, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceHouseProductReportEntity item, int position) {

                //选择
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // Detaching first stops a recycled holder's previous listener from writing this
                // checked state into the entry it was last bound to.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(item.getCheckStatus());
                cbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> item.setCheckStatus(isChecked));

                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_title5 = holder.getView(R.id.tv_title5);
                TextView tv_content5 = holder.getView(R.id.tv_content5);
                holder.getView(R.id.tv_code).setVisibility(View.GONE);
                holder.getView(R.id.iv_status).setVisibility(View.GONE);


                holder.setText(R.id.tv_title1, "部门名称");
                holder.setText(R.id.tv_content1, item.getDepartmentName());
                holder.setText(R.id.tv_title2, "产线名称");
                holder.setText(R.id.tv_content2, item.getBeltlineName());
                holder.setText(R.id.tv_title3, "日期");
                holder.setText(R.id.tv_content3, item.getDay() + "");


                holder.setText(R.id.tv_title4, "产线计划数");
                holder.setText(R.id.tv_content4, item.getBeltlinePlanOutput() + "");
                holder.getView(R.id.ll_6).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    // Sends this entry's id to the delete endpoint through
                    // BaseNetUtil.actionDialog; its callback reloads page 1 with the search text
                    // untrimmed.
                    BaseNetUtil.actionDialog(WorkshopSubmitActivity.this, NewBaseUrl.devicehouseproductreport_delete,
                            item.getId() + "", token, "删除" + baseEnum.name, () -> {
                                //刷新
                                customer(1, 1, etSearch.getText().toString());
                            });
                });
                // After being made visible above, the delete button's final visibility is left to
                // ViewUtil.permissionNew with the DELETE permission result.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE),
                        holder.getView(R.id.btn_del));
                // A status other than "0" or "1" leaves title 5, rows 6, the time, checkbox and
                // check button as the recycled view last had them.
                switch (item.getAuditStatus()) {
                    //待审核
                    case "0":
                        holder.setText(R.id.tv_title5, "提交完工数");
                        holder.setText(R.id.tv_content5, item.getFinishCount() + "");
                        // Only pending rows show the checkbox, matching setCbMuti, which offers
                        // the batch bar only on tab "0".
                        cbStatus.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title6, "报工人");
                        holder.setText(R.id.tv_content6, item.getCreateUserName());
                        tv_time.setText(item.getCreateTime());
                        // Opens the single-entry audit screen for this item; the button's
                        // visibility follows the CHECK permission.
                        Button btnCheck = holder.getView(R.id.btn_check);
                        btnCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", item);
                                IntentUtils.startActivity(WorkshopSubmitActivity.this, SubmitPlanCheckActivity.class, bundle);
                            }
                        });
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), btnCheck);
                        break;
                    //已审核
                    case "1":
                        holder.setText(R.id.tv_title5, "审核完工数");
                        holder.setText(R.id.tv_content5, item.getVerifyFinishCount() + "");
                        cbStatus.setVisibility(View.GONE);
                        holder.setText(R.id.tv_title6, "审核人");
                        holder.setText(R.id.tv_content6, item.getAuditUserName());
                        tv_time.setText(item.getAuditTime());
                        Button btn_check = holder.getView(R.id.btn_check);
                        btn_check.setVisibility(View.GONE);

                        break;
                }
            }
        };
    }

    /**
     * Fetches one page: page is the number sent, flag 1 means reload from the start (resets the
     * paging counter to 2 and clears the list on reply) and flag 2 means append; key is the search
     * text.
     */
    public void customer(Integer page, Integer flag, String key) {
        if (flag == 1) {
            this.page = 2;
        }
        // Closes the filter dialog if one is showing; the object stays cached for reuse.
        if (dialog != null) {
            dialog.dismiss();
        }

        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.devicehouseproductreport_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("auditStatus", status)
                .params("id", p_id);
        // Each filter field adds its result under its submit name, such as departmentId; the list
        // is empty until showDialog fills it.
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", this.getClass() + ": " + s);
                //1是第一页 2是下一页
                if (flag == 1) {
                    // Clearing happens on reply rather than at request time, so the old rows stay
                    // on screen while loading.
                    list.clear();
                }
                JSONObject result = JSON.parseObject(s);
                int code = result.getInteger("code");
                //判断重新登陆
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // Expected reply: page.list holds the entries and page.staticsCount the tab
                    // totals; null fields are dropped while the entries are parsed.
                    JSONObject pageEntity = result.getJSONObject("page");
                    List<DeviceHouseProductReportEntity> categoriesList =
                            new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageEntity.getString("list"), DeviceHouseProductReportEntity.class));
                    list.addAll(categoriesList);
                    // The no-data label follows the whole list, so an empty later page leaves it
                    // hidden while earlier rows remain.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(pageEntity.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // Tab labels show the totals from staticsCount, e.g. count0 of 5 gives 待审核(5).
                    tvSelect0.setText("待审核(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("已审核(" + staticsCount.getCount1() + ")");
                    setCbMuti();
                } else {
                    ToastUtil.error(getApplicationContext(), result.getString("msg"));
                }
                // Stops the pull animation for both success and error codes.
                mPullToRefreshScrollView.onRefreshComplete();

            }

        });
    }

    /**
     * Stores the tab, unchecks select-all (which clears every row flag), colours the chosen tab's
     * text and underline, and reloads page 1 with the current search text; a value other than "0"
     * or "1" only stores and unchecks.
     */
    private void setStatus(String status) {
        this.status = status;
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
        }
    }

    /**
     * Runs after each successful load: on tab "0", ViewUtil.permissionNew decides the batch bar
     * from the CHECK permission and the list, and select-all is reset; on tab "1" the bar is
     * hidden.
     */
    private void setCbMuti() {
        switch (status) {
            case "0":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), list, rlMuti);
                cbMuti.setChecked(false);
                break;
            case "1":
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick({R.id.rl_select1, R.id.rl_select0, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.btn_muti:
                // getMutiCheck returns null when no row is selected; otherwise its result goes to
                // the batch-audit dialog.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    break;
                }
                switch (status) {
                    case "0":
                        // After the batch audit the callback reloads page 1 with the current
                        // search text.
                        DialogUtils.mutiCheckDialog(this, baseEnum.name, "批量审核",
                                NewBaseUrl.devicehouseproductreport_audit,
                                ViewUtil.getMutiCheck(list), new ActionCallback() {
                                    @Override
                                    public void run() {
                                        customer(1, 1, etSearch.getText().toString());
                                    }
                                });

                        break;
                    case "1":
                        // Tab "1" has no batch action.
                        break;
                }
                break;
        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * Builds the filter dialog on first use: department and production-line fields take options
     * from BaseNetUtil.base for mCompanyId, and day is a type-2 field. Confirming reloads page 1
     * with an empty key, ignoring the search box; later calls reshow the cached dialog with its
     * chosen values.
     */
    public void showDialog() {
        if (dialog == null) {
            dialogList.clear();
            dialogList.add(new DialogBean("departmentId", "部门名称", 1,
                    BaseNetUtil.base(this, NetworkEnum.DEP, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1,
                    BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("day", "日期", 2));
            dialog = DialogUtils.selectNewDialog(this, dialogList, new ActionCallback() {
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
