/*
 * Shows device repair records in three tabs chosen by status "0", "1" and "2", labelled awaiting
 * repair, awaiting audit and audited. Records load five at a time into a non-scrolling
 * RecyclerView inside a pull-to-refresh scroll view. Every load goes through customer(), which
 * sends the search text, the current status, the optional id from the launching intent and any
 * search-dialog filters, then replaces or extends both the typed list and the raw JSON array that
 * row binding reads side by side. Row buttons start, finish, audit or delete a record through
 * other screens or confirmation requests that reload page one, and on the audit tab checked rows
 * can be audited together. Scanning a code containing /device/ and digits fetches that device and
 * opens the add screen for it. Fields such as token, companyId, dialogList, array, titleName and
 * baseEnum are not declared here and so come from ToolBarActivity or its ancestors.
 */
package com.obrodor.ui.work.device;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.allen.library.SuperTextView;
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
import com.obrodor.JavaBean.DeviceRepairRecordEntity;
import com.obrodor.JavaBean.DictionaryDataEntity;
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
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.CustomCaptureActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the state of the current tab: status picks the tab, page is the next page a pull-up asks
 * for, and list and the inherited array must keep the same length and order because convert
 * indexes both by position.
 */
public class DeviceRepairActivity extends ToolBarActivity {


    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    /**
     * Starts on tab "0"; the value is sent as checkStatus and also picks the row layout in
     * convert.
     */
    String status = "0";
    /**
     * Next page for a pull-up; starts at 2 because every fresh load asks for page 1.
     */
    int page = 2;
    List<DeviceRepairRecordEntity> list = new ArrayList<>();
    CommonAdapter<DeviceRepairRecordEntity> adapter;

    /**
     * Replaced on each successful load with the preItemMapList object from the response's
     * exResults.
     */
    Map<String, List<DictionaryDataEntity>> map;

    /**
     * Views are bound before initIntent and initView because initView uses them; the first load
     * comes from onResume, or earlier from setStatus when the intent carries a status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_repair);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    /**
     * Set from the "jump" extra; when the first result on tab "0" is empty it switches once to tab
     * "1", and customer() clears it first so the switch cannot repeat.
     */
    boolean jump = false;

    private void initIntent() {
        id_2 = getIntent().getStringExtra("id");
        jump = getIntent().getBooleanExtra("jump", false);
    }

    /**
     * Reloads page one on every return, so changes made in the edit, add or order screens show
     * without a manual pull.
     */
    @Override
    protected void onResume() {
        super.onResume();
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem scan = menu.findItem(R.id.menu_scan);
        MenuItem add = menu.findItem(R.id.menu_add);
        // Without the REPAIR add permission both the scan and add items are hidden; findItem
        // returns null for an id the menu lacks, hence the null checks.
        if (PermissonUtils.contains(this, BaseEnum.REPAIR.has(PermEnum.ADD))) {

        } else {
            if (scan != null) {
                scan.setVisible(false);
            }
            if (add != null) {
                add.setVisible(false);
            }
        }
        // One Bundle is shared by every click on this toolbar, so keys put by an earlier click are
        // still in it for later ones.
        Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        // The add screen gets the inherited departmentId and status "0" here,
                        // while a scanned device opens it with status "2" in get().
                        bundle.putString("id", departmentId);
                        bundle.putString("status", "0");
                        IntentUtils.startActivity(DeviceRepairActivity.this, DeviceRepairAddActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(DeviceRepairActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        titleName = "repairDevice4RepairConfig";
        baseEnum = BaseEnum.REPAIR;
        initToolBar(baseEnum.name);
        // BOTH enables pull-down, which reloads from page one, and pull-up, which fetches the next
        // page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        initAdapter();
        lv.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //获取item数据
                final DeviceRepairRecordEntity bean = adapter.getDatas().get(position);
                // The edit screen receives the whole record plus the tab status it was opened
                // from.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                bundle.putString("status", status);
                IntentUtils.startActivity(DeviceRepairActivity.this, DeviceRepairEditActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The select-all box copies its state to every loaded record and redraws, so each
                // row checkbox shows it on the next convert.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect_status(b);
                }
                adapter.notifyDataSetChanged();
            }
        });

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the search filters: dialogList is emptied before the request, so
                // no filter params are sent, and nulling searchDialogManager makes
                // initSearchDialog rebuild it and re-add its four filters on next use.
                dialog = null;
                p_id = null;
                dialogList.clear();
                searchDialogManager = null;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page grows as soon as the request is sent, not on success; after a fresh load
                // page is 2, so the first pull-up asks for page 2 and leaves page at 3.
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
                // Every change to the search text, each keystroke included, starts a fresh
                // page-one load with the trimmed text.
                customer(1, 1, s.toString().trim());
            }
        });
        // When launched with a status, the "etSearch" extra becomes p_id, which is sent as the id
        // param of the list request, and setStatus switches tab and loads.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
        }
    }

    //初始化适配器
    private void initAdapter() {
        // Binds one record per row; which views and buttons show depends on the activity's current
        // status, not on the record itself.
        adapter = new CommonAdapter<DeviceRepairRecordEntity>(this, R.layout.item_device_repair_new, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceRepairRecordEntity bean, int position) {
                // elapsedRealtime is monotonic, so the duration logged at the end is not affected
                // by wall-clock changes.
                long startTime = SystemClock.elapsedRealtime();
                TextView tv_status = holder.getView(R.id.tv_status);
                tv_status.setText(bean.getId());
                SuperTextView rl1 = holder.getView(R.id.rl1);
                SuperTextView rl2 = holder.getView(R.id.rl2);
                SuperTextView rl3 = holder.getView(R.id.rl3);
                SuperTextView rl4 = holder.getView(R.id.rl4);
                CheckBox cb_status = holder.getView(R.id.cb_status);
                Button btn_end = holder.getView(R.id.btn_end);
                Button btn_start = holder.getView(R.id.btn_start);
                Button btn_check = holder.getView(R.id.btn_check);

                // The listener is removed before setChecked because rows are recycled; otherwise
                // setting this record's state would fire the listener left by the previous record
                // and overwrite its selection.
                cb_status.setOnCheckedChangeListener(null);
                cb_status.setChecked(bean.isSelect_status());
                cb_status.setOnCheckedChangeListener((b1, c) -> {
                    bean.setSelect_status(c);
                });

                StringBuilder sb = new StringBuilder();
                // Joins the record's problem item names with "、"; an empty problem list leaves the
                // text empty.
                for (int i = 0; i < bean.getProblemItemEntities().size(); i++) {
                    if (sb.length() <= 0) {
                        sb.append(bean.getProblemItemEntities().get(i).getItemName());
                    } else {
                        sb.append("、").append(bean.getProblemItemEntities().get(i).getItemName());
                    }
                }
                // Text of 15 or more chars keeps its first 15 followed by "...": 20 chars become
                // 18, and exactly 15 chars simply gain "..." because replace(15, 15, ...) inserts
                // at the end.
                if (sb.length() >= 15) {
                    sb.replace(15, sb.length(), "...");
                }
                rl1.setRightString(bean.getDeviceEntity().getDepartmentEntity().getDepartmentName());
                rl2.setRightString(sb.toString());

                // Adds the configurable fields for this row from the raw JSON at the same position
                // in array, using listTitle; this is why array must match list index for index.
                ViewUtil.CreateAutoView(
                        getApplicationContext(),
                        holder,
                        array.get(position),
                        listTitle);

                // Tab "0" shows the reporter and report time, "1" the repairer and repair end
                // time, and "2" the auditor and audit time.
                switch (status) {
                    case "0":
                        holder.setText(R.id.tv_title, bean.getCreateTime());
                        btn_check.setVisibility(View.GONE);
                        cb_status.setVisibility(View.GONE);
                        rl4.setRightString(bean.getCreateUser().getRealName());
                        rl4.setLeftString("申报人员");
                        rl3.setRightString(bean.getCreateTime());
                        rl3.setLeftString("申报时间");
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                        // With both repair and start permissions the row shows start until the
                        // record has started, then finish; with repair permission alone only
                        // finish shows; otherwise neither does.
                        if (bean.isHasRepairPerm() && bean.isHasStartPerm()) {
                            if (bean.isHasStart()) {
                                btn_end.setVisibility(View.VISIBLE);
                                btn_start.setVisibility(View.GONE);
                            } else {
                                btn_end.setVisibility(View.GONE);
                                btn_start.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (bean.isHasRepairPerm()) {
                                btn_end.setVisibility(View.VISIBLE);
                                btn_start.setVisibility(View.GONE);
                            } else {
                                btn_end.setVisibility(View.GONE);
                                btn_start.setVisibility(View.GONE);
                            }

                        }
                        // Finishing a repair opens the edit screen with status "3" rather than the
                        // tab status.
                        btn_end.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            bundle.putString("status", "3");
                            IntentUtils.startActivity(DeviceRepairActivity.this, DeviceRepairEditActivity.class, bundle);
                        });
                        // Starting goes through BaseNetUtil.actionDialog with the start endpoint
                        // and the record id, and passes a callback that reloads page one.
                        btn_start.setOnClickListener(v -> BaseNetUtil.actionDialog(DeviceRepairActivity.this, NewBaseUrl.devicerepairrecord_startRepair, ("" + bean.getId()), token, "开始维修", () -> customer(1, 1, etSearch.getText().toString())));
                        break;
                    case "1":
                        holder.setText(R.id.tv_title, bean.getCreateTime());
                        btn_end.setVisibility(View.GONE);
                        btn_start.setVisibility(View.GONE);
                        rl4.setRightString(bean.getRepairUser().getRealName());
                        rl4.setLeftString("维修人员");
                        rl3.setRightString(bean.getRepairEndTime());
                        rl3.setLeftString("维修时间");
                        // On the audit tab the audit button and the row checkbox follow the CHECK
                        // permission.
                        ViewUtil.permissionMore(getApplicationContext(), baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check), cb_status);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                        break;
                    case "2":
                        holder.setText(R.id.tv_title, bean.getAuditTime());
                        ViewUtil.gone(btn_end, btn_start, btn_check, cb_status);
                        rl4.setRightString(bean.getAuditUser().getRealName());
                        rl4.setLeftString("审核人员");
                        rl3.setLeftString("审核时间");
                        rl3.setRightString(bean.getAuditTime());
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                        break;
                }
                // Delete and audit listeners are set on every row whatever the tab; whether a
                // button can be tapped depends on the visibility set above. Both pass a callback
                // that reloads page one.
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(DeviceRepairActivity.this, NewBaseUrl.devicerepairrecord_delete, ("" + bean.getId()), token, "删除" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString()));

                });
                holder.getView(R.id.btn_check).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(DeviceRepairActivity.this, NewBaseUrl.devicerepairrecord_verify, ("" + bean.getId()), token, "审核" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString()));
                });
                long endTime = SystemClock.elapsedRealtime();
                long duration = endTime - startTime;
                Log.d("时间测试", "单个卡片()[" + duration + "ms]");
            }
        };
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off so the enclosing pull-to-refresh scroll view does the
        // scrolling and its pull-up paging.
        LinearLayoutManager layoutManager = new LinearLayoutManager(DeviceRepairActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(layoutManager);
    }


    /**
     * Requests one page of five records: val is the page number, cleanSta 1 replaces the list and
     * resets paging while any other value appends, and key is the search text.
     */
    public void customer(Integer val, final Integer cleanSta, String key) {
        // Resetting to 2 keeps the next pull-up on the page after the one now being requested.
        if (cleanSta == 1) {
            page = 2;
        }
        // cleanSta 为 1 时先清空列表，否则追加下一页
        if (dialog != null) {
            dialog.dismiss();
        }

        // The inherited getTitles is called with the current tab's titleName before each request.
        getTitles(adapter, titleName);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.devicerepairrecord_list_get)
                .params("companyId", companyId)
                .params("token", token)
                .params("key", key)
                .params("limit", "5")
                .params("page", val.toString())
                .params("checkStatus", status)
                .params("privilege", "4")
                .params("id", p_id)
                ;
        // Each filter chosen in the search dialog becomes a param named by its submit name with
        // its result; an empty dialogList adds none.
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        // Both branches end with onRefreshComplete, so the pull indicator stops after a success or
        // an error code.
        request.execute(new StringLoadingCallback(DeviceRepairActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean arg0, String response, Request arg1, Response arg2) {
                Log.i("test", "报修维修列表: " + response);
                // Clearing waits for the response, so old rows stay on screen during the request;
                // list and array are cleared together so they stay aligned.
                if (cleanSta == 1) {
                    list.clear();
                    array.clear();
                }

                JSONObject jsonObject = JSON.parseObject(response);
                // The code is passed to ViewUtil.lagout before it is checked; 0 means success,
                // anything else shows msg, and with cleanSta 1 the rows are already cleared by
                // then.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    JSONObject exResults = page.getJSONObject("exResults");
                    map = JSON.parseObject(exResults.getString("preItemMapList"), new TypeReference<Map<String, List<DictionaryDataEntity>>>() {
                    });

                    // Typed records and the raw JSON array both come from the page's "list" value
                    // and are appended in the same order.
                    List<DeviceRepairRecordEntity> temp = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), DeviceRepairRecordEntity.class));
                    list.addAll(temp);

                    array.addAll(page.getJSONArray("list"));

                    // list.size() counts every loaded record, so the empty view shows only when
                    // nothing is loaded; the jump switch to tab "1" starts a new load through
                    // setStatus.
                    if (list.size() == 0) {
                        if (jump && status.equals("0")) {
                            jump = false;
                            setStatus("1");
                        }
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // setCbMuti runs after list is filled because the multi-audit bar's visibility
                    // is decided from the list.
                    setCbMuti();

                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // Tab labels show the counts from staticsCount; count2 goes through
                    // StringUtils.getNumMoreCount.
                    tvSelect0.setText("待维修(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("待审核(" + staticsCount.getCount1() + ")");
                    tvSelect2.setText("已审核" + "(" + StringUtils.getNumMoreCount(staticsCount.getCount2()) + ")");

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * The three tab rows switch status; tv_select builds the search dialog on first use and shows
     * it.
     */
    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.rl_select2, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.rl_select2:
                setStatus("2");
                break;
            case R.id.tv_select:
                initSearchDialog();
                searchDialogManager.showDialog();
                break;
        }
    }

    /**
     * Stores the tab, picks its field configuration name, highlights its title and underline and
     * reloads page one; any other status value only updates the field and loads nothing.
     */
    private void setStatus(String status) {
        this.status = status;
        switch (status) {
            case "0":
                titleName = "repairDevice4RepairConfig";
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));

                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                titleName = "repairDevice4VerifyConfig";
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));

                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "2":
                titleName = "repairDeviceVerifyConfig";
                tvSelect2.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));

                ivSelect2.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
        }
    }


    /**
     * Asks for confirmation before auditing the comma-joined ids; cancelling does nothing.
     */
    public void mutiCheckDialog(final String ids) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认审核选中的维修记录？")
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
                }).setCancelable(true)
                .create().show();
    }

    /**
     * Posts to the verify endpoint with ids appended to the URL and also sent as an "ids" JSON
     * body, with the token as a header; on code 0 it shows the message and reloads page one.
     */
    private void check(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicerepairrecord_verify + ids)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean arg0, String response, Request arg1, Response arg2) {
                        Log.i("test", "审核保修维修: " + response);
                        JSONObject jsonObject = JSON.parseObject(response);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                            customer(1, 1, etSearch.getText().toString());
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }

                    }
                });
    }

    /**
     * Joins the ids of selected records with commas: with ids 3 and 8 selected it gives "3,8". It
     * returns null when none is selected so callers can test for an empty selection.
     */
    private String getMutiCheck() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect_status()) {
                if (sb.length() <= 0) {
                    sb.append(list.get(i).getId());
                } else {
                    sb.append(",").append(list.get(i).getId());
                }
            }
        }
        if (sb.length() <= 0) {
            return null;
        }
        return sb.toString();
    }

    /**
     * The selection is built twice, once to test for none and once to pass on; with none selected
     * a toast asks for at least one.
     */
    @OnClick(R.id.btn_muti)
    public void onViewClicked() {
        if (getMutiCheck() == null) {
            ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
        } else {
            mutiCheckDialog(getMutiCheck());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request code with an OK result and data is handled; the scanned text is
        // read from the SCAN_RESULT extra.
        if (requestCode == NewBaseUrl.SCANNING_CODE && resultCode == RESULT_OK && null != data) {
            // 获取扫描结果
            String scanResult = data.getStringExtra("SCAN_RESULT");
            dealScan(scanResult);
        }
    }

    @Override
    protected void dealScan(String scanResult) {
        // find() searches anywhere in the text for a slash, one of four kinds, a slash and digits:
        // "x/device/42" gives kind "device" and id "42", "x/user/7" matches but is ignored, and
        // "x/device/ab" does not match and shows the invalid-code toast.
        Pattern pattern = Pattern.compile("\\s*/(device|user|terminal|beltline)/(\\d+)");//用于检查二维码或者url二维码共有的部分
        Matcher matcher = pattern.matcher(scanResult);
        if (!matcher.find()) {
            ToastUtil.makeText(this, "无效的二维码");
            return;
        }

        // Only device codes lead anywhere; the other three kinds fall into the empty default.
        switch (matcher.group(1)) {
            case "device":
                get(matcher.group(2));
                break;
            default:

        }
    }

    /**
     * The multi-audit bar appears only on tab "1", where it follows the CHECK permission and the
     * loaded list; unchecking a checked select-all box fires its listener and clears every row's
     * selection.
     */
    private void setCbMuti() {
        switch (status) {
            case "0":
                rlMuti.setVisibility(View.GONE);
                break;
            case "1":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), list, rlMuti);
                cbMuti.setChecked(false);
                break;
            case "2":
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // For request 1002 a grant opens CustomCaptureActivity, whose result returns to
            // onActivityResult under SCANNING_CODE; a denial shows ViewUtil.Dialog.
            case 1002:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(this, CustomCaptureActivity.class), NewBaseUrl.SCANNING_CODE);
                } else {
                    // Permission Denied
                    ViewUtil.Dialog(DeviceRepairActivity.this);
                }
                break;
        }
    }

    /**
     * Loads one device, with its id both in the URL and as a param, and opens the add screen with
     * its department, id, name and status "2"; a non-zero code shows the message and finishes this
     * activity.
     */
    public void get(final String id) {
        GetRequest post = OkHttpUtils.get(NewBaseUrl.device_info_get + id)
                .params("token", token)
                .params("id", id);
        post.execute(new StringCallback() {
            @Override
            public void onResponse(boolean arg0, String response, Request arg1, Response arg2) {
                Log.i("test", "设备详情: " + response);
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    DeviceEntity bean = JSON.parseObject(jsonObject.getString("device"), DeviceEntity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + bean.getDepartmentId());
                    bundle.putString("deviceId", "" + bean.getId());
                    bundle.putString("status", "2");
                    bundle.putString("deviceName", bean.getDeviceName());
                    IntentUtils.startActivity(DeviceRepairActivity.this, DeviceRepairAddActivity.class, bundle);
                } else {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                }
            }
        });
    }

    /**
     * The dialog and its filters are built only while the manager is null, so repeated taps do not
     * add duplicate filters; its listener reloads page one with the chosen filters and closes the
     * dialog.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {

            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> values) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });

            // Each filter gets a submit name, a label, a type number and a source from
            // BaseNetUtil.base limited to the department; the problem-item source also passes
            // status "0".
            dialogList.add(new DialogBean("deviceId", "设备名称", 1, BaseNetUtil.base(DeviceRepairActivity.this, NetworkEnum.DEVICECHECK, mCompanyId, new HashMap<String, String>() {{
                put("departmentId", departmentId);
            }})));
            dialogList.add(new DialogBean("problemItemIds", "故障项目", 3, BaseNetUtil.base(DeviceRepairActivity.this, NetworkEnum.PROBLEMITEM, mCompanyId, new HashMap<String, String>() {{
                put("status", "0");
                put("departmentId", departmentId);
            }})));

            dialogList.add(new DialogBean("createUserIds", "报修人员", 3, BaseNetUtil.base(DeviceRepairActivity.this, NetworkEnum.DEVICEREPAIRRECORDMAN, mCompanyId, new HashMap<String, String>() {{
                put("departmentId", departmentId);
            }})));
            dialogList.add(new DialogBean("repairUserIds", "维修人员", 3, BaseNetUtil.base(DeviceRepairActivity.this, NetworkEnum.REPAIRMAN, mCompanyId, new HashMap<String, String>() {{
                put("departmentId", departmentId);
            }})));
        }
    }
}
