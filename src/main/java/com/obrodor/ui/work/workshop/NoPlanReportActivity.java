/*
 * Lists unplanned work reports that are waiting for audit or already audited, with a tab for each,
 * and lets the user search, filter, delete, audit one report or audit several at once. customer
 * loads one page of reports for the current tab, search text, id and filter values; getCount
 * fetches the per-tab totals for the tab labels. Paging state is shared through page, list and
 * array: list holds the parsed rows the adapter shows, and array holds the same rows as raw JSON
 * for the configurable fields. Fields such as p_id, status, page, dialog, dialogList, array,
 * titleName, token and baseEnum are inherited and set here.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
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
import com.obrodor.widget.ClearEditText;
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

public class NoPlanReportActivity extends ToolBarActivity {
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;

    /**
     * Rows shown by the adapter, kept index-aligned with the raw JSON in array because both are
     * cleared and appended together in customer.
     */
    private List<DevicehouseReportOrderEntity> list = new ArrayList<>();
    CommonAdapter<DevicehouseReportOrderEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, and binding has to happen before
        // initView, which uses the bound views.
        setContentView(R.layout.activity_noplan_submit);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With a "status" extra, the id filter comes from the "etSearch" extra and setStatus loads
        // that tab, once. Otherwise page 1 is reloaded with the current search text, so changes
        // made in the add, check or detail screens show up on return.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id=getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
            getIntent().removeExtra("status");
        } else {
            customer(1,1,etSearch.getText().toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order,menu);
        MenuItem menu_add = menu.findItem(R.id.menu_add);

        // Without the ADD permission for this screen's enum, the add entry stays in the menu but
        // is hidden.
        if (!PermissonUtils.contains(this,baseEnum.has(PermEnum.ADD))) {
            menu_add.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(NoPlanReportActivity.this,NoplanReportAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // Passes the current tab's field-config key, so the ordering screen edits
                        // the fields for whichever tab is showing.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(NoPlanReportActivity.this, DataFieldOrderActivity.class,bundle);
                        break;
                    }
                // Returning false marks the click as not consumed, even after one of the screens
                // has been started.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // 标题与权限标识
        titleName = "noplanReport4VerifyConfig";
        // baseEnum has to be set before initToolBar, which takes its name, and before the
        // permission checks in the menu and the adapter.
        baseEnum = BaseEnum.NOPLANSUBMIT;
        // 初始化工具栏
        initToolBar(baseEnum.name);
        etSearch.setHint("品名/产线/操作工");

        // The adapter has to exist before the listeners below are attached to it and before it is
        // given to the RecyclerView.
        initAdapter();
        //全选多选
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all copies its state onto every loaded row, and the notify rebinds each
                // checkbox from its row's checkStatus.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DevicehouseReportOrderEntity item = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", item);

                // The detail screen gets the whole row, plus its audit status and its id as a
                // string (an id of 12 becomes "12").
                bundle.putString("status", item.getAuditStatus());
                bundle.putString("id", item.getId()+"");
                IntentUtils.startActivity(NoPlanReportActivity.this, NoPlanReportInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        RecyclerView.LayoutManager mLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                };
        lv.setLayoutManager(mLayoutManager);

        // 设置刷新方向：BOTH（顶部底部都可刷新）
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // 监听刷新事件
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down clears the id filter and every search-dialog filter, so the refresh
                // shows the tab limited only by the search text. Because dialogList is now empty,
                // the next showDialog builds the filter dialog again.
                p_id=null;
                dialog=null;
                dialogList.clear();
                customer(1,1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // type 2 appends. page advances when the load succeeds, in customer. Example: after
                // a refresh page is 2, the pull-up requests page 2 and page becomes 3.
                customer(page,2, etSearch.getText().toString().trim());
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
                // Each edit reloads page 1 with the trimmed text, so typing "abc" sends three
                // requests.
                customer(1,1, s.toString().trim());
            }
        });

    }

    private void initAdapter() {
        adapter = new CommonAdapter<DevicehouseReportOrderEntity>(this, R.layout.item_workshop_noplan, list) {
            @Override
            protected void convert(ViewHolder holder, DevicehouseReportOrderEntity item, int position) {
                // A recycled holder still carries the listener of the row it showed before.
                // Removing it before setChecked stops that call from writing this row's state onto
                // the earlier row.
                final CheckBox checkBox = holder.getView(R.id.cb_status);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.getCheckStatus());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                        item.setCheckStatus(isChecked));

                holder.setText(R.id.tv_title, item.getBeltlineEntity().getBeltlineName());
                //删除
                holder.getView(R.id.btn_del).setOnClickListener(v -> BaseNetUtil
                        .actionDialog(NoPlanReportActivity.this, NewBaseUrl.devicehouse_noplanreport_delete,
                                item.getId()+ "", token, "删除" + baseEnum.name, () -> customer(1,1, etSearch.getText().toString())));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));

                setCustom(holder, position);
                // Pending reports ("0") show the selection checkbox and a check button, which
                // opens the single-report audit screen. Audited reports ("1") hide both.
                switch (item.getAuditStatus()) {
                    case "0": {
                        checkBox.setVisibility(View.VISIBLE);
                        Button btnCheck = holder.getView(R.id.btn_check);
                        btnCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", item);
                                IntentUtils.startActivity(NoPlanReportActivity.this, NoPlanReportCheckActivity.class, bundle);
                            }
                        });
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), btnCheck);
                        break;
                    }
                    case "1": {
                        checkBox.setVisibility(View.GONE);
                        Button btnCheck = holder.getView(R.id.btn_check);
                        btnCheck.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        };
    }

    /**
     * 设置自定义字段
     *  @param holder
     * @param position
     */
    @Override
    public void setCustom(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
        // With no field titles loaded there are no configurable fields, and the nested list is
        // left as it was.
        if (mListTitle == null) {
            return;
        }
        RecyclerView rv = holder.getView(R.id.rv);
        //请求到的数据
        String string = JSONObject.toJSONString(array.get(position));
        // Each row fills its own copy of the titles, because setResult and the colours are written
        // onto these objects.
        List<DynamicFieldVo> rowTitles = copyOfTitles();
        for (DynamicFieldVo dynamicFieldVo : rowTitles) {//设置字段值属性
            dynamicFieldVo.setResult(JsonUtils.getJsonPathJson(string, dynamicFieldVo.getFd()));
            if (dynamicFieldVo.getName().equals("修改人")) {
                dynamicFieldVo.setMLeftTextColor(getResources().getColor(R.color.measure_text_red));
                dynamicFieldVo.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
            }
        }
        //设置适配器、布局、点击事件
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<DynamicFieldVo>(this, rowTitles);
        adapter.addItemViewDelegate(new TempHolder.TextDelegate());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder2, int position) {
                // Taps on the nested list are passed to the row's fl view through performClick
                // instead of stopping at the inner RecyclerView.
                holder.getView(R.id.fl).performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * @param startPage 页码
     * @param type      分页操作的类型
     */
    public void customer(final Integer startPage,final Integer type, String key) {
        // type 1 means a reset to page 1, and page is set to 2 at once so a pull-up before the
        // response comes back asks for page 2. type 2 appends and leaves page alone until it
        // succeeds.
        if (type == 1)
            page = 2;
        if (dialog != null)
            dialog.dismiss();
        // The totals come from a separate request, so the tab labels can update before or after
        // the list does.
        getCount(key);
//确定列表头部
        getTitles(adapter,titleName);

//设置公共参数
        GetRequest request = OkHttpUtils.get(NewBaseUrl.devicehouse_noplanreport_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", startPage.toString())
                .params("id", p_id)
                .params("auditStatus", status);

        //根据公共参数的不同需求添加不同的参数
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }

//设置公共回调
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView,key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                // Rows are cleared only once a reply arrives, so the old rows stay on screen while
                // loading. A reset whose reply has a non-zero code still ends with an empty list.
                if (type == 1) {//type==1作为区分上拉加载与下拉刷新
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");

                    // The same "list" array is parsed into entities and also appended raw to
                    // array. After page 1 with 10 rows and a pull-up with 10 more, both hold 20
                    // items, and index 15 refers to the same report in each.
                    List<DevicehouseReportOrderEntity> list2 = JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), DevicehouseReportOrderEntity.class);
                    list.addAll(new ArrayList<>(list2));

                    array.addAll(page.getJSONArray("list"));
                    // After startPage 2 succeeds, page becomes 3 and the next pull-up asks for
                    // page 3. A failed load leaves page unchanged, so the same page is asked for
                    // again.
                    NoPlanReportActivity.this.page = startPage + 1;
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    //选择框
                    if (type == 1)
                        setCbMuti();
                    //更新适配
                    adapter.notifyDataSetChanged();
//设置统计数量
                    StaticsCount count = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>(){});
                } else {
                    // On an error code the adapter is still notified, because a reset has already
                    // cleared list, and the server's msg is shown.
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg"));
                }
                //停止刷新
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }
    /**
     * Sends the same search text, id and filters as the list but no status or page, so one reply
     * holds the totals for both tabs.
     */
    private void getCount( String key) {
        //设置公共参数
        GetRequest request = OkHttpUtils.get(NewBaseUrl.devicehouse_noplanreport_count)
                .params("token", token)
                .params("key", key)
                .params("id", p_id);
        //根据公共参数的不同需求添加不同的参数
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");

//设置统计数量
                    StaticsCount count = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>(){});
                    // The labels show the totals in brackets after each tab name, for example
                    // 待审核(5) and 已审核(12).
                    tvSelect0.setText("待审核(" + count.getCount0() + ")");
                    tvSelect1.setText("已审核(" + count.getCount1() + ")");
                }
            }
        });
    }
    /**
     * Switches tabs: it records the status, recolours the two headers and underlines, picks the
     * field-config key for that tab and reloads page 1. For example, setStatus("1") highlights the
     * second tab, uses noplanReportVerifyConfig and sends auditStatus=1.
     */
    private void setStatus(String status) {
        this.status = status;
        // If select-all was checked, unchecking it fires its listener, which clears checkStatus on
        // every loaded row before the new tab loads.
        cbMuti.setChecked(false);
        switch (status) {
            case "0": {
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));

                titleName = "noplanReport4VerifyConfig";

                break;
            }
            case "1": {
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));

                titleName = "noplanReportVerifyConfig";
                break;
            }
        }

        customer(1,1, etSearch.getText().toString());
    }

    private void setCbMuti() {
        switch (status) {
            case "0": {
                // On the pending tab, whether the batch bar shows is decided from the CHECK
                // permission and the loaded rows, and select-all starts unchecked.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), list, rlMuti);
                cbMuti.setChecked(false);
                break;
            }
            case "1": {
                rlMuti.setVisibility(View.GONE);
                break;
            }
        }
    }

    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0: {
                setStatus("0");
                break;
            }
            case R.id.rl_select1: {
                setStatus("1");
                break;
            }
            case R.id.btn_muti:
                // getMutiCheck returns null when no row is selected, so the batch action stops
                // with the "at least one" message.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    break;
                }
                switch (status) {
                    case "0": {

                        // Only pending reports can be audited in bulk: the dialog sends the
                        // selected rows to the audit endpoint and reloads page 1 when it is done.
                        // On the audited tab the button does nothing.
                        DialogUtils.mutiCheckAlertDialog(this, baseEnum.name, "审核", "审核数量与提交数量默认保持一致", NewBaseUrl.devicehouse_noplanreport_audit,
                                ViewUtil.getMutiCheck(list),()->customer(1,1, etSearch.getText().toString()));
                        break;
                    }
                }
                break;

        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * 显示弹窗
     *
     */
    public void showDialog() {
        //已有筛选条件时直接显示
        if ((searchDialogManager != null)&&(dialogList.size()!=0)) {
            searchDialogManager.showDialog();
            return;
        }
        searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
            @Override
            public void searchResults(Map<String, String> map) {

                customer(1,1, etSearch.getText().toString());
                searchDialogManager.dismissDialog();
            }
        });
        //列表形式的字段配置
        dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this,"tree",NetworkEnum.DEP_TREE, mCompanyId,null), 4));
        dialogList.add(new DialogBean("shiftId", "班次",1, BaseNetUtil.base(this,NetworkEnum.SHIFTANDTIME, mCompanyId, new HashMap<String, String>() {
        })));
        dialogList.add(new DialogBean("productId", "品名",1, BaseNetUtil.base(this,NetworkEnum.PRODUCT, mCompanyId)));
        dialogList.add(new DialogBean("operateOrderIds", "工序名称", 3, BaseNetUtil.base(this,NetworkEnum.ORDER, mCompanyId)));
        dialogList.add(new DialogBean("beltlineId", "产线名称",1, BaseNetUtil.base(this,NetworkEnum.BELTLINE, mCompanyId)));
        dialogList.add(new DialogBean("opUserId", "操作工",1, BaseNetUtil.base(this,NetworkEnum.MAN, mCompanyId)));
        searchDialogManager.showDialog();
    }

}
