/*
 * Shows device pre-maintenance records in three tabs, and each tab position doubles as the status
 * string "0", "1" or "2" that picks the list URL and the checkStatus filter. Every list load goes
 * through customer, which also refreshes the per-tab counts and the dynamic field titles. It then
 * fills two parallel lists: typed records in list and raw JSON rows in the inherited array, which
 * setCustom uses to build each row's field views. Pull-down, search edits, tab changes, onResume
 * and finished actions reload page 1, pull-up appends the next page, and a sequence counter drops
 * responses overtaken by a newer page-1 reload. Row checkboxes drive the bulk buttons, whose
 * visibility setCbMuti sets per tab from permissions.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.PreMaintenanceRecordDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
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
import com.obrodor.widget.CustomCaptureActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 *设备预维护
 */
public class PreMaintenanceActivity extends ToolBarActivity {

    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;

    /**
     * Tab position as a string ("0", "1" or "2"); customer maps it to the list URL and
     * checkStatus, and it also picks the row-click target, the bulk bar layout and the delete URL.
     */
    String status = "0";
    /**
     * The next page for pull-up loading. It starts at 2 because a pull-down always loads page 1.
     * Every page-1 reload resets it, including search edits and tab changes.
     */
    int page = 2;
    /**
     * Bumped by each page-1 load; each response compares the value it captured with the current
     * one, so only the newest reload and the pages appended after it are applied.
     */
    private int listRequestSeq = 0;
    /**
     * Typed rows shown by the adapter, kept index-aligned with the inherited raw JSON array: both
     * are cleared together on a page-1 response and appended together from the same "list"
     * payload.
     */
    List<PreMaintenanceRecordDto> list = new ArrayList<>();

    /**
     * Tab labels, index-aligned with titleNames and with the status values; getCount rewrites them
     * with a "(count)" suffix.
     */
    private String[] mTitles = new String[]
            {
                    "待维护", "待审核", "已审核"
            };
    /**
     * Field-config codes per tab, passed to getTitles and to the field-order screen as fieldCode.
     */
    private String[] titleNames =
            {
                    "premain4ShouldConfig", "premain4VerifyConfig", "premainVerifyConfig"
            };
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    /**
     * Created in initAdapter over the same list instance, so changes to list only appear after
     * notifyDataSetChanged.
     */
    CommonAdapter<PreMaintenanceRecordDto> adapter;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.btn_pre)
    Button btnPre;

    /**
     * The order matters: views are bound before initView uses them, and initTab runs after
     * initView so the tab listener's reload finds the adapter already built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_maintenance);
        ButterKnife.bind(this);
        initView();
        initToolBar("设备预维护");
        initTab();
    }


    /**
     * The first list load happens here, and every return to this screen reloads page 1 with the
     * current search text and tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setStatus();
    }

    /**
     * 初始化标签页
     */

    private void initTab() {

        // The listener is attached before the tabs are added, so it sees the automatic selection
        // of the first tab and any selection forced by the intent.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the status string used by customer and the dialogs, for
                // example the second tab gives "1".
                status = tab.getPosition() + "";
                titleName = titleNames[tl.getSelectedTabPosition()];
                // Dropping the manager makes showDialog rebuild the filter fields, whose set
                // depends on the tab (the maintainer filter is left out on the first tab).
                searchDialogManager = null;
                // While initTab is still adding tabs the count is below three, and no load is
                // started; getCount's response writes the text of all three tabs.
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
            // An intent extra "status" equal to this index selects the tab as it is added; a
            // missing or non-matching value leaves the first tab selected.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
        // Set here because the listener's own assignment happens before all tabs exist, and
        // titleName must match the tab finally selected.
        titleName = titleNames[tl.getSelectedTabPosition()];

    }

    /**
     * The add item is hidden without the ADD permission for PRE; the click listener builds a
     * Bundle for the new screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem reset = menu.findItem(R.id.menu_add);
        // Created once per menu inflation and reused by every click handled by the listener below.
        Bundle bundle = new Bundle();
        if (!PermissonUtils.contains(this, BaseEnum.PRE.has(PermEnum.ADD)))
            if (reset != null)
                reset.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        // The add screen receives the department id this screen was opened with.
                        bundle.putString("departmentId", getIntent().getStringExtra("id"));
                        IntentUtils.startActivity(PreMaintenanceActivity.this, PreMaintenanceAddActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        // The order screen gets the current tab's field-config code, so each tab
                        // has its own field order.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(PreMaintenanceActivity.this, DataFieldOrderActivity.class, bundle);
                        break;

                }
                return false;
            }
        });
        return true;

    }


    /**
     * 初始化布局
     */

    private void initView() {
        // The inherited baseEnum supplies the permission scope and the display name used in the
        // action dialog titles.
        baseEnum = BaseEnum.PRE;
        // BOTH enables the pull-down (reload) and pull-up (next page) callbacks below.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        id_2 = getIntent().getStringExtra("id");
        // An initial record id filter from the intent, sent as "id" with every list and count
        // request until a pull-down clears it.
        p_id = getIntent().getStringExtra("etSearch");
        // Checking or unchecking the header box sets every loaded row's check flag to the same
        // value and redraws them, so bulk actions then cover all loaded rows.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setMCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });


        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // On the to-maintain tab the whole record goes to the add screen; on the other
                // tabs only the id and status go to the detail screen.
                if (status.equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", list.get(position));
                    IntentUtils.startActivity(PreMaintenanceActivity.this, PreMaintenanceAddActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", list.get(position).getId().toString());
                    bundle.putString("status", status);
                    IntentUtils.startActivity(PreMaintenanceActivity.this, PreMaintenanceInfActivity.class, bundle);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down resets all extra filters: the intent id, the filter dialog fields
                // and the inherited dialog, before reloading page 1.
                dialog = null;
                p_id = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Loads the current next page, then advances it, for example page 2 is requested
                // and the next pull-up asks for 3; a page-1 reload sets it back to 2.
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
                // Every edit starts a page-1 load; the sequence check in customer discards
                // responses from earlier keystrokes that arrive late.
                customer(1, 1, s.toString().trim());
            }
        });
    }


    private void initAdapter() {
        adapter = new CommonAdapter<PreMaintenanceRecordDto>(this, R.layout.item_pre_device, list) {

            @Override
            protected void convert(ViewHolder holder, PreMaintenanceRecordDto bean, int position) {
                // Each row gets its title, checkbox, dynamic fields and per-row delete and review
                // buttons bound here; the status text view is always hidden.
                holder.setVisible(R.id.cb_status, true);
                TextView textView = holder.getView(R.id.tv_status);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                tv_title.setText(bean.getDeviceNames() + "(" + bean.getDeviceCodes() + ")");
                textView.setVisibility(View.GONE);
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_status);
                // The old listener is removed before setChecked, so restoring the state of a
                // recycled view does not write into the previous row's record.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(bean.getMCheckStatus());
                checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                    bean.setMCheckStatus(b);
                });


                setCustom(holder, position, bean);

                // Single-row delete and review confirm through actionDialog with this record's id
                // and then reload page 1 with the untrimmed search text.
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(PreMaintenanceActivity.this, NewBaseUrl.premaintenancerecord_delete, bean.getId() + "", token, "删除" + baseEnum.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });

                });
                holder.getView(R.id.btn_check).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(PreMaintenanceActivity.this, NewBaseUrl.premaintenancerecord_verify, bean.getId() + "", token, "审核" + baseEnum.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });


            }
        };


        lv.setAdapter(adapter);
        // Vertical scrolling is turned off for the list, so it lays out inside the pull-to-refresh
        // ScrollView and the outer view does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // RecyclerView是否可以滚动
                return false;
            }
        };
        lv.setLayoutManager(layoutManager);

    }

    /**
     * Builds a small list of label/value rows inside an item from the titles that getTitles
     * loaded; when mListTitle is null the nested list is left untouched.
     */
    public void setCustom(ViewHolder holder, int position, PreMaintenanceRecordDto bean) {
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);
            // The raw JSON row at the same position as the typed record is serialized so that each
            // title's fd path can be looked up in it.
            String json = JSONObject.toJSONString(array.get(position));
            // Each row fills the entries returned by copyOfTitles() rather than mListTitle itself.
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo dto : rowTitles) {
                dto.setResult(JsonUtils.getJsonPathJson(json, dto.getFd()));
                // The "已运行周期" field is colored red when the first pre-device result is expired and
                // dark otherwise; records with no results keep the default color.
                if (dto.getName().equals("已运行周期") && bean.getPreDeviceResults() != null && !bean.getPreDeviceResults().isEmpty()) {
                    if (bean.getPreDeviceResults().get(0).isExpire()) {
                        dto.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
                    } else {
                        dto.setMRightTextColor(getResources().getColor(R.color.black33));
                    }
                }
            }
            MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter<>(this, rowTitles);
            multiItemTypeAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
            rv.setAdapter(multiItemTypeAdapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position) {
                    // A tap on a nested field row is forwarded to the outer item's fl view.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }


    /**
     * 预维护列表
     */
    public void customer(Integer page, Integer type, String key) {
        // A page-1 load resets the field behind the page parameter, which shadows it, and takes a
        // new sequence number; appends reuse the current number so a later reload cancels them
        // too.
        if (type == 1) {
            this.page = 2;
        }
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        // Counts and titles are refetched on every call, appends included, alongside the list
        // request.
        getCount(page, type, key);
        getTitles(adapter, titleName);
        if (dialog != null) {
            dialog.dismiss();
        }

        String url;
        String mStatus = null;
        // Tab "0" uses the should-maintain list with no checkStatus; tabs "1" and "2" share the
        // list URL and send checkStatus "0" and "1".
        if (status.equals("0")) {
            url = NewBaseUrl.premaintenancerecord_listShould;
        } else {
            url = NewBaseUrl.premaintenancerecord_list_get;
            if (status.equals("1")) {
                mStatus = "0";
            } else {
                mStatus = "1";
            }
        }
        GetRequest getRequest = OkHttpUtils.get(url)
                                .params("companyId", companyId)
                                .params("token", token).params("key", key).params("limit", NewBaseUrl.num).params("page", page.toString()).params("checkStatus", mStatus).params("id", p_id);
        // Each filter field from the search dialog is added as its own query parameter, named by
        // its submit name.
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        // The loading callback also gets the refresh view and the search key.
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "预维护列表: " + s);
                // A stale response returns before touching the lists and before onRefreshComplete.
                if (seq != listRequestSeq) {
                    return;
                }

                // Old rows are cleared only when the new page-1 response arrives, so they stay
                // visible while it loads; an error code after this leaves the list empty.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }

                JSONObject jo = JSON.parseObject(s);
                int code = jo.getInteger("code");
                // Every response code, success or not, is first passed to ViewUtil.lagout.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    jo = jo.getJSONObject("page");

                    // Typed records and raw JSON come from the same "list" value, so indexes in
                    // list and array stay aligned for setCustom.
                    ArrayList<PreMaintenanceRecordDto> dto = new ArrayList<>
                            (JsonExcludeNull.parseArrayExcludeNull(jo.getString("list"), PreMaintenanceRecordDto.class));
                    list.addAll(dto);
                    array.addAll(jo.getJSONArray("list"));
                    // The empty view depends on the whole list, so an appended page with no rows
                    // keeps it hidden when earlier rows exist.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();
                    // The bulk bar and the header checkbox are reset after each successful load.
                    setCbMuti();
                } else {
                    ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                mPullToRefreshScrollView.onRefreshComplete();

            }
        });
        // This runs as soon as the request is sent; setCbMuti later sets the same bar again from
        // the response.
        if (!PermissonUtils.contains(this, BaseEnum.PRE.has(PermEnum.CHECK))) {
            rlMuti.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the per-status totals and writes them into the three tab labels, for example
     * "待审核(3)"; any non-zero code leaves the labels unchanged.
     */
    private void getCount(Integer page, Integer type, String key) {
        // Unlike the list request, the raw tab status is sent here as checkStatus.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.premaintenancerecord_count)
                        .params("token", token).params("key", key).params("checkStatus", status)
                        .params("limit", NewBaseUrl.num)
                        .params("page", page.toString()).params("id", p_id);
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject jo = JSON.parseObject(s);
                int code = jo.getInteger("code");
                if (code == 0) {
                    jo = jo.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(jo.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tl.getTabAt(0).setText(mTitles[0] + "(" + staticsCount.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + staticsCount.getCount1() + ")");
                    tl.getTabAt(2).setText(mTitles[2] + "(" + staticsCount.getCount2() + ")");

                }
            }
        });
    }


    /**
     * Reloads page 1 for the current tab with the current search text; the switch takes no action
     * for any status.
     */
    private void setStatus() {
        status = status;
        switch (status) {
            case "0":
                break;
            case "1":
                break;
            case "2":
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }

    /**
     * Asks for confirmation before check sends a review of the given ids; cancelling does nothing.
     */
    public void mutiCheckDialog(final String ids) {
        new AlertDialog.Builder(this).setTitle("确认审核选中的预维护记录？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(ids);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }


    /**
     * 审核
     */
    private void check(String ids) {
        // The ids go both into the JSON body and at the end of the URL, and the token is sent as a
        // header.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        String s = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.premaintenancerecord_verify + ids)
                .headers("token", token).postJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "审核预维护: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jo.getString("msg"));
                            // A successful review reloads page 1 so the reviewed records leave the
                            // current tab.
                            customer(1, 1, etSearch.getText().toString());
                        } else {
                            ToastUtil.error(getApplicationContext(), jo.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request 1002 opens the scanner for a result on SCANNING_CODE when the first
            // permission is granted; otherwise ViewUtil.Dialog is shown.
            case 1002:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, CustomCaptureActivity.class);
                    startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                } else {
                    ViewUtil.Dialog(this);
                }
                break;

        }

    }

    /**
     * Sets the bulk bar per tab from permissions: tab "0" offers delete and re-maintain, tab "1"
     * offers delete and review, and tab "2" offers delete only.
     */
    private void setCbMuti() {
        switch (status) {
            case "0":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.ADD), list, rlMuti, btnPre);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), list, btnDel);
                btnMuti.setVisibility(View.GONE);
                // Unchecking the header box clears every row's check flag through its listener,
                // but only when the box was checked before.
                cbMuti.setChecked(false);

                break;
            case "1":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), list, btnDel);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), list, btnMuti);
                btnPre.setVisibility(View.GONE);
                // On the review tab the bar is hidden only when both bulk buttons are hidden.
                if (btnDel.getVisibility() == View.GONE && btnMuti.getVisibility() == View.GONE) {
                    rlMuti.setVisibility(View.GONE);
                } else {
                    rlMuti.setVisibility(View.VISIBLE);
                }
                cbMuti.setChecked(false);
                break;
            case "2":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), list, rlMuti, btnDel);
                btnMuti.setVisibility(View.GONE);
                btnPre.setVisibility(View.GONE);
                cbMuti.setChecked(false);
                break;
        }
    }


    /**
     * Loads one device and opens the add screen prefilled with its department and device; on a
     * non-zero code it shows the message and closes this screen.
     */
    public void get(String deviceId) {
        OkHttpUtils.get(NewBaseUrl.device_info_get + deviceId)
                .params("token", token).params("id", deviceId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "设备详情: " + s);
                        JSONObject jo = JSON.parseObject(s);
                        int code = jo.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            DeviceEntity device = JSON.parseObject(jo.getString("device"), DeviceEntity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("departmentId", device.getDepartmentId() + "");
                            bundle.putString("departmentName", device.getDepartmentName());
                            bundle.putString("device_id", device.getId() + "");
                            bundle.putString("device_name", device.getDeviceName());
                            IntentUtils.startActivity(PreMaintenanceActivity.this, PreMaintenanceAddActivity.class, bundle);
                        } else {
                            ToastUtil.makeText(getApplicationContext(), jo.getString("msg"));
                            finish();
                        }
                    }
                });
    }


    public void showDialog() {
        // The dialog is rebuilt when there is no manager or no filter fields, which happens after
        // a tab change or a pull-down, and otherwise reopened with its earlier values.
        if(searchDialogManager==null || dialogList.size()==0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    // Applying the filters reloads page 1, since customer adds each field in
                    // dialogList as a query parameter.
                    customer(1, 1, etSearch.getText().toString().trim());
                    searchDialogManager.dismissDialog();
                }
            });
            // The fields are added after the manager is built over the same list, so it sees them
            // when shown.
            dialogList.clear();
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("deviceId", "设备名称", 1, NetworkEnum.DEVICEPRE));
            dialogList.add(new DialogBean("deviceTypeId", "设备类别", 1, NetworkEnum.DEVICETYPE));
            if (!status.equals("0")) {
                dialogList.add(new DialogBean("createUserIds", "保养人", 3, NetworkEnum.MAN));
            }
            dialogList.add(new DialogBean("itemIds", "预维护项目", 3, NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>() {{
                put("dictType", "pre_maintenance_project");
            }}));
            searchDialogManager.showDialog();
        }else{
            searchDialogManager.showDialog();
        }

    }

    @OnClick({R.id.tv_select, R.id.btn_del, R.id.btn_muti, R.id.btn_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                // A null id string is treated as no selection and stops the action with a hint.
                if (ViewUtil.getMutiString(list, "mCheckStatus", "id") == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                // Bulk delete on the to-maintain tab uses delete_2, and the other tabs use the
                // single-record delete URL.
                BaseNetUtil.actionDialog(this, status.equals("0") ? NewBaseUrl.premaintenancerecord_delete_2 : NewBaseUrl.premaintenancerecord_delete, ViewUtil.getMutiString(list, "mCheckStatus", "id"), token, "删除" + baseEnum.name, () -> {
                    customer(1, 1, etSearch.getText().toString());
                });
                break;
            case R.id.btn_muti:
                if (ViewUtil.getMutiString(list, "mCheckStatus", "id") == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                BaseNetUtil.actionDialog(this, NewBaseUrl.premaintenancerecord_verify, ViewUtil.getMutiString(list, "mCheckStatus", "id"), token, "审核" + baseEnum.name, () -> {
                    customer(1, 1, etSearch.getText().toString());
                });
                break;
            case R.id.btn_pre:
                // Re-maintain needs exactly one checked row: none or more than one shows the
                // only-one error.
                if (ViewUtil.getMutiString(list, "mCheckStatus", "id") == null || ViewUtil.getMutiList(list, "mCheckStatus").size() > 1) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.only_one));
                    return;
                }
                Bundle bundle = new Bundle();
                // The single checked record is passed whole to the add screen, as a row tap does
                // on the first tab.
                bundle.putSerializable("bean", (Serializable) ViewUtil.getMutiList(list, "mCheckStatus").get(0));
                IntentUtils.startActivity(PreMaintenanceActivity.this, PreMaintenanceAddActivity.class, bundle);
                break;
            // Opens the filter dialog, which shows or rebuilds the field list as needed.
            case R.id.tv_select:
                showDialog();
                break;
        }
    }


}
