/*
 * Lists centre adjust-table records for a workshop in a pull-to-refresh list that is split into
 * two status tabs, with search, filters, per-row actions and bulk actions. `onCreate` binds the
 * views, builds the adapter and listeners, reads the intent and then creates the tabs; selecting a
 * tab or resuming the screen reloads page one through `customer`. `customer` sends the search key,
 * `p_id`, the status, the page and every filter in `dialogList`, fills `list` and `array`, and
 * then updates the empty-state text, the tab counts and the bulk-action bar. Scanning a user code
 * opens the add screen for that user. Row and bulk actions go through confirmation dialogs whose
 * callbacks reload page one.
 */
package com.obrodor.ui.work.workshop;

import android.content.Intent;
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
import com.obrodor.JavaBean.DevicehouseAdjustTableEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 中心调表
 */
public class CenterTableActivity extends ToolBarActivity {


    /**
     * Master checkbox; checking or unchecking it sets every loaded row's check flag to match.
     */
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;

    @BindView(R.id.et_search)
    ClearEditText etSearch;


    @BindView(R.id.lv)
    RecyclerView lv;


    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
    /**
     * Created in `initAdapter` over `list`, so it must exist before `initView` attaches listeners
     * to it.
     */
    CommonAdapter<DevicehouseAdjustTableEntity> adapter;
    /**
     * Backing data of the adapter, shared by the response handler, the master checkbox,
     * `setCbMuti` and the bulk actions; a reload with type 1 clears it before refilling it.
     */
    private List<DevicehouseAdjustTableEntity> list = new ArrayList<>();
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tl)
    TabLayout tl;

    /**
     * Tab captions; the tab index (0 or 1) becomes `status`, and `customer` appends each tab's
     * count in brackets to these captions.
     */
    private String[] mTitles = {"待处理", "已处理"};
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table);
        ButterKnife.bind(this);
        // The order matters: `initView` creates the adapter and sets `baseEnum` and `titleName`
        // before any load; `initIntent` sets `p_id` before `initTab` can trigger the first
        // request.
        initView();
        initIntent();
        initTab();
    }

    /**
     * 先执行 然后 在创建 tab
     */
    private void initIntent() {
        // Takes `p_id` from the "etSearch" extra, which the list request sends as "id"; it stays
        // null when the extra is absent.
        Intent intent = getIntent();
        p_id = intent.getStringExtra("etSearch");

    }

    private void initTab() {
        //TabLayout
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The status sent to the server is the tab position as a string, so "0" for the
                // first tab and "1" for the second.
                status = tab.getPosition() + "";
                // Adding the first tab selects it and fires this listener before the other tab
                // exists, so loading waits until all tabs are added.
                if (tl.getTabCount() == mTitles.length) {
                    setStatus();
                }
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
            // A "status" extra equal to the loop index preselects that tab; for example, "1"
            // selects the second tab, and with no extra TabLayout's default selection of the first
            // tab applies.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) &&
                    getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化
        setStatus();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //解析
        if (requestCode == NewBaseUrl.SCANNING_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    dealScan(result);
                }
            }
        }
    }

    @Override
    protected void dealScan(String result) {
        // Looks for a "/kind/number" path anywhere in the scan result; for example, "/user/42"
        // gives kind "user" and id "42".
        Matcher matcher = Pattern.compile("\\s*/(device|user|terminal|beltline)/(\\d+)").matcher(result);
        if (matcher.find()) {
            String group = matcher.group(1);
            // Only user codes are acted on; device, terminal and beltline codes match the pattern
            // but get the invalid-code error toast.
            switch (group) {
                case "user":
                    get(matcher.group(2));
                    break;
                default:
                    ToastUtil.error(getApplicationContext(), "无效的二维码");
                    break;


            }
        } else {
            // Text with no matching path at all gets a plain toast instead of the error toast.
            ToastUtil.makeText(this, "无效的二维码");
        }

    }


    public void get(String id) {
        // The user id goes both at the end of the URL and in the "id" parameter.
        OkHttpUtils.get(NewBaseUrl.user_info_get + id)
                .params("token", token)
                .params("id", id)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "人员详情: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        // Passes every response code to `ViewUtil.lagout` before the success
                        // check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // On code 0 the "user" object is parsed and handed to the add screen
                            // under the key "bean".
                            SysUserEntity mUserEntity = JSON.parseObject(jo.getString("user"), SysUserEntity.class);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", mUserEntity);
                            IntentUtils.startActivity(CenterTableActivity.this, CenterTableAddActivity.class, bundle);
                        } else {
                            ToastUtil.makeText(getApplicationContext(), jo.getString("msg"));
                            // On any nonzero code this screen closes after showing the server
                            // message.
                            finish();
                        }

                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem itemAdd = menu.findItem(R.id.menu_add);
        // The add item stays visible only when the user has add permission for this module and
        // `companyId` equals `mCompanyId`.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD)) ||
                !companyId.equals(mCompanyId)
        ) {
            itemAdd.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                switch (i) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(CenterTableActivity.this, CenterTableAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // The order screen gets `titleName`, the same field code that `customer`
                        // passes to `getTitles`.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(CenterTableActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                    default:
                        break;
                }
                // Returns false for both handled and unhandled items.
                return false;
            }
        });
        return true;
    }


    private void initView() {
        btnMuti.setText("一键处理");
        etSearch.setHint("产线名称/品名");

        // `baseEnum` must be set before `initToolBar`, which takes its name, and before any
        // permission check that uses `baseEnum`.
        baseEnum = BaseEnum.CENTERTABLE;
        initToolBar(baseEnum.name);

        // Field-configuration code, used by `getTitles` for the row layout and sent to the
        // field-order screen.
        titleName = "app-adjusttableConfig";

        initAdapter();
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the adapter's data by position, then opens the detail screen with
                // that row's status and id as strings.
                DevicehouseAdjustTableEntity mS = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("status", mS.getStatus());
                bundle.putString("id", mS.getId() + "");
                IntentUtils.startActivity(CenterTableActivity.this, CenterTableInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        };
        lv.setLayoutManager(manager);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //获得最新的数据
                dialog = null;
                p_id = null;
                // Emptying `dialogList` also makes the next `showDialog` call rebuild the filter
                // dialog.
                dialogList.clear();

                customer(1, 1, etSearch.getText().toString().trim());

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current `page` and then advances it. A type-1 load resets `page` to
                // 2, so the first pull-up after a reload asks for page 2 and leaves `page` at 3.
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
                // Each text edit reloads page one with the trimmed text as the key.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {

        adapter = new CommonAdapter<DevicehouseAdjustTableEntity>(this, R.layout.item_spc_centertable, list) {
            @Override
            protected void convert(ViewHolder holder, DevicehouseAdjustTableEntity s, int position) {
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                cbStatus.setVisibility(View.VISIBLE);
                // Clears the listener before `setChecked` so that a recycled row view does not
                // write the new value into the item it showed before.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(s.getCheckStatus());
                // Each row's checkbox writes straight to its item's check flag, which the bulk
                // actions later read through `ViewUtil.getMutiCheck`.
                cbStatus.setOnCheckedChangeListener((buttonView, isChecked) ->
                        s.setCheckStatus(isChecked));

                holder.setText(R.id.tv_title, s.getBeltlineName());
                ViewUtil.permissionNew(getApplicationContext(), BaseEnum.CENTERTABLE.has(PermEnum.DELETE),
                        holder.getView(R.id.btn_del));
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    // Deletes this row by id after confirmation and then reloads page one with the
                    // current search text. With no beltline name, the message is only the trailing
                    // text.
                    BaseNetUtil.actionDialog(CenterTableActivity.this, NewBaseUrl.workshop_devicehouseadjusttable_delete
                            , s.getId() + "", token, s.getBeltlineEntity().getBeltlineName() != null ?
                                    "删除" + s.getBeltlineEntity().getBeltlineName() + "的调表中心记录" : "的调表中心记录"
                            , () -> {
                                customer(1, 1, etSearch.getText().toString());
                            });
                });
                // Applies the layout configured for `titleName`, which `getTitles` loads on each
                // `customer` call.
                setCustom(holder, position);
                Button btnDeal = holder.getView(R.id.btn_deal);
                // Status "0" rows get a process action gated by the process permission, and status
                // "1" rows hide the button. Other values change nothing, so a recycled view keeps
                // whatever state it had before.
                switch (s.getStatus()) {
                    case "0":

                        btnDeal.setOnClickListener(v -> {
                            BaseNetUtil.actionDialog(CenterTableActivity.this, NewBaseUrl.workshop_devicehouseadjusttable_process
                                    , s.getId() + "", token, s.getBeltlineEntity().getBeltlineName() == null ? "处理调表中心记录" : "处理" + s.getBeltlineEntity().getBeltlineName() + "的调表中心记录"
                                    , () -> {
                                        customer(1, 1, etSearch.getText().toString());
                                    });

                        });
                        ViewUtil.permissionNew(getApplicationContext(), BaseEnum.CENTERTABLE.has(PermEnum.DEALWITH),
                                btnDeal);
                        break;
                    case "1":
                        btnDeal.setVisibility(View.GONE);
                        break;
                }

            }
        };

    }

    public void customer(Integer pageIndex, Integer type, String key) {
        if (type == 1) {
            // A type-1 call is a fresh load: it resets the pull-up page counter to 2, and its
            // response clears the old rows.
            page = 2;
        }
        // Called on every load, before the list request.
        getTitles(adapter, titleName);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.workshop_devicehouseadjusttable_list)
                .params("token", token)
                .params("key", key)
                .params("id", p_id)
                .params("limit", NewBaseUrl.num)
                .params("page", pageIndex.toString())
                .params("status", status);
        // Each filter condition is added as a query parameter named by its submit name, with the
        // chosen result as its value.
        for (DialogBean db : dialogList) {
            request.params(db.getSubmitName(), db.getResult());
        }
        request.execute(new StringLoadingCallback(CenterTableActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "调表中心: " + s);
                // type 1 reloads from scratch, otherwise results are appended
                if (type == 1) {
                    CenterTableActivity.this.list.clear();
                    // `list` and `array` are cleared together, so they stay in step: parsed
                    // entities and the raw JSON rows of the same response.
                    array.clear();
                }

                JSONObject jo = JSON.parseObject(s);
                int code = jo.getInteger("code");
                ViewUtil.lagout(code, CenterTableActivity.this.getApplicationContext());
                if (code == 0) {
                    JSONObject page = jo.getJSONObject("page");
                    // Parses the rows through `JsonExcludeNull` and appends them, so a page-2
                    // response adds to the rows already shown.
                    List<DevicehouseAdjustTableEntity> list1 = JsonExcludeNull.parseArrayExcludeNull(page.getString("list"),
                            DevicehouseAdjustTableEntity.class);
                    list.addAll(list1);
                    array.addAll(page.getJSONArray("list"));

                    // The no-data text shows whenever the accumulated list is empty after this
                    // response.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // Both tab captions come from the server's `staticsCount`; the second count
                    // goes through `StringUtils.getNumMoreCount` and the first is shown as given.
                    tl.getTabAt(0).setText(mTitles[0] + "(" + staticsCount.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                    // Resets the master checkbox and the bulk bar for the current status and row
                    // count.
                    setCbMuti();

                } else {
                    ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                    // On an error code the toast shows the server message, and the adapter is
                    // refreshed so that any clearing done above for type 1 is shown.
                    adapter.notifyDataSetChanged();
                }

                // Ends the pull-to-refresh animation for both success and error codes.
                mPullToRefreshScrollView.onRefreshComplete();
            }

        });
    }

    private void setStatus() {
        // Both cases are empty, so every status leads to the same page-one reload with the current
        // search text.
        switch (status) {
            case "0":

                break;
            case "1":
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }

    private void setCbMuti() {
        // Unchecking the master box fires its listener, which clears every row's check flag.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                btnMuti.setText("一键处理");
                // On the first tab the bar shows when the user has process permission or when the
                // list is empty; the delete button depends only on delete permission.
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DEALWITH)) ||
                        list.size() == 0) {
                    rlMuti.setVisibility(View.VISIBLE);
                    btnMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }

                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE))) {
                    btnDel.setVisibility(View.VISIBLE);
                } else {
                    btnDel.setVisibility(View.GONE);
                }
                break;
            case "1":
                btnMuti.setVisibility(View.GONE);
                // On the second tab the bulk button is hidden, and the bar shows only with delete
                // permission and at least one row.
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)) && list.size() != 0) {
                    btnDel.setVisibility(View.VISIBLE);
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;

        }
    }

    @OnClick({R.id.btn_del, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                // `ViewUtil.getMutiCheck` returning null means no row is checked, and the user is
                // asked to select at least one.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {

                    BaseNetUtil.actionDialog(CenterTableActivity.this, NewBaseUrl.workshop_devicehouseadjusttable_delete
                            , ViewUtil.getMutiCheck(list), token, "删除" + baseEnum.name + "记录"
                            , () -> {
                                customer(1, 1, etSearch.getText().toString());
                            });
                }
                break;
            case R.id.btn_muti:
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {
                    // The bulk endpoint follows the current status: "0" processes, "1" completes
                    // and "2" closes the checked records. Each one reloads page one on success.
                    switch (status) {
                        case "0":

                            DialogUtils.mutiCheckDialog(this, baseEnum.name + "记录", "一键处理",
                                    NewBaseUrl.workshop_devicehouseadjusttable_process, ViewUtil.getMutiCheck(list)
                                    , new ActionCallback() {
                                        @Override
                                        public void run() {
                                            customer(1, 1, etSearch.getText().toString());

                                        }
                                    });
                            break;
                        case "1":
                            DialogUtils.mutiCheckDialog(this, "派工单", "一键完工",
                                    NewBaseUrl.workshop_devicehouseadjusttable_complete, ViewUtil.getMutiCheck(list)
                                    , new ActionCallback() {
                                        @Override
                                        public void run() {
                                            customer(1, 1, etSearch.getText().toString());

                                        }
                                    });
                            break;
                        case "2":
                            DialogUtils.mutiCheckDialog(this, "派工单", "一键结案",
                                    NewBaseUrl.workshop_devicehouseadjusttable_closecase, ViewUtil.getMutiCheck(list)
                                    , new ActionCallback() {
                                        @Override
                                        public void run() {
                                            customer(1, 1, etSearch.getText().toString());

                                        }
                                    });
                            break;
                    }

                }
                break;
        }
    }

    @OnClick(R.id.ll_filter)
    public void onViewClicked() {
        showDialog();
    }

    public void showDialog() {
        // The filter dialog is rebuilt when none exists yet or when `dialogList` is empty, for
        // example after a pull-down. Otherwise the existing one is shown again with its earlier
        // choices.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    // Applying the filters reloads page one, and `customer` sends the conditions
                    // held in `dialogList`.
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // The manager is created first and the condition list is then refilled in a fixed
            // order: report type, department tree, beltlines and operators.
            dialogList.clear();
            dialogList.add(new DialogBean("reportType", "通知类型", 1, getResources().getStringArray(R.array.ReportType)));

            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("beltlineIds", "产线名称", 3, NetworkEnum.BELTLINE));
            dialogList.add(new DialogBean("operatorUserIds", "通知人员", 3, NetworkEnum.MAN));
            searchDialogManager.showDialog();
        } else searchDialogManager.showDialog();
    }
}
