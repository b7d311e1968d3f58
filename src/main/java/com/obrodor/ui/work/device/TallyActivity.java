/*
 * Shows the device spot-check screen as three tabs driven by the string `status`. Tab "0" lists
 * per-device check entries through adapterDevice; tabs "1" and "2" list check records, filtered by
 * checkStatus, through adapter. setStatus stores the tab, attaches the matching adapter and calls
 * customer, which is the single loader. customer resets paging, refreshes the tab counts through
 * getCount, and builds a GET with the shared filters (company, token, search key, id_2, p_id and
 * every dialogList pair). It then replaces or appends the active list. The bulk button acts on the
 * selected rows of the active list and reloads page 1, and a scanned device code opens the add
 * screen for that device.
 */
package com.obrodor.ui.work.device;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.king.zxing.CaptureActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceCheckRecordEntity;
import com.obrodor.JavaBean.DeviceCheckUserVo;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.JavaBean.DictionaryDataEntity;
import com.obrodor.JavaBean.ShiftEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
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
import com.obrodor.bean.ItemTypeBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.my.HelpActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Much of the state used here (token, companyId, mCompanyId, departmentId, p_id, id_2, dialog,
 * dialogList, searchDialogManager, array, listTitle, titleName, baseEnum) is not declared in this
 * class and comes from the ToolBarActivity hierarchy; this class reads, resets and passes it on.
 */
public class TallyActivity extends ToolBarActivity {


    /**
     * Each of the three tabs is a label, an underline image and a clickable container; setStatus
     * recolours the label and underline of the chosen tab, and getCount rewrites the labels with
     * their counts.
     */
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
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    /**
     * Opens the filter dialog; setStatus hides it on tab "0" and shows it on the record tabs.
     */
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Select-all box; its listener writes the new state into whichever list the current status
     * uses.
     */
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    /**
     * Row holding the select-all box and the bulk button; setCbMuti shows it only when the user
     * has the needed permission and the active list is non-empty.
     */
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * The adapter is swapped between adapterDevice and adapter by setStatus; its layout manager
     * disables vertical scrolling so the surrounding scroll view does all scrolling.
     */
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Pull-down reloads page 1 and pull-up appends the next page; both go through customer.
     */
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.btn_muti)
    Button btnMuti;

    /**
     * Records for tabs "1" and "2", backing adapter; a page-1 load clears it when its response
     * arrives and a pull-up appends to it, always in step with the raw array.
     */
    List<DeviceCheckRecordEntity> list = new ArrayList<>();
    /**
     * Rows for tab "0", backing adapterDevice; cleared and refilled the same way as list.
     */
    List<DeviceCheckUserVo> listDevice = new ArrayList<>();
    CommonAdapter<DeviceCheckRecordEntity> adapter;
    CommonAdapter<DeviceCheckUserVo> adapterDevice;
    /**
     * Current tab: "0", "1" or "2", also sent as checkStatus for the record tabs; adapters and
     * listeners read it at event time, so change it only through setStatus, which also swaps the
     * adapter and reloads.
     */
    String status = "0";
    /**
     * Holds the next page for pull-up to fetch. Pull-down loads page 1 and resets this to 2, and
     * each pull-up fetches `page` and then increments it, so the first pull-up asks for page 2.
     * Tab switches, searches and reloads after an action also load page 1 and reset this to 2.
     */
    int page = 2;
    boolean isFirst = true;
    /**
     * Set from the intent; when tab "0" first comes back empty it makes the screen switch to tab
     * "1" once, and is then cleared.
     */
    boolean jump = false;
    MenuItem menuItemOrder;
    /**
     * Check-item dictionary keyed by string, replaced on every successful record-list response and
     * passed to TallyEditActivity in the item click bundles; null until such a response has
     * arrived.
     */
    Map<String, List<DictionaryDataEntity>> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally);
        ButterKnife.bind(this);
        initView();
        initToolBar("设备点检");

        // Intent extras are read after the views are bound but before any loading, because the
        // first load happens in onResume, which runs after onCreate, so the extras already apply
        // to it.
        initIntent();
    }

    private void initIntent() {
        // Extras are applied only when a non-empty status extra is present; the etSearch extra
        // goes into p_id, not into the search box, and the id extra into id_2, both sent as
        // filters on every list and count request.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
            status = getIntent().getStringExtra("status");
            id_2 = getIntent().getStringExtra("id");
            jump = getIntent().getBooleanExtra("jump", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of the remembered tab on every resume, so returning from the add, edit or
        // fill screens shows fresh data.
        setStatus(status);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One Bundle is shared by every menu click, so keys put by the help or order entries stay
        // in it and travel with later fill, config or daily launches from the same menu.
        final Bundle bundle = new Bundle();
        getMenuInflater().inflate(R.menu.toolbar_add_scan_exception, menu);
        MenuItem menu_scan = menu.findItem(R.id.menu_scan);
        MenuItem menu_add = menu.findItem(R.id.menu_add);
        menu.findItem(R.id.menu_help);
        MenuItem menu_add_anomaly = menu.findItem(R.id.menu_add_anomaly);
        MenuItem menu_fill = menu.findItem(R.id.menu_fill);
        MenuItem menu_config = menu.findItem(R.id.menu_config);
        MenuItem menu_status = menu.findItem(R.id.menu_status);
        // Kept in a field because setStatus toggles it per tab; setStatus checks for null because
        // it can run before this method has stored the item.
        this.menuItemOrder = menu.findItem(R.id.menu_order);
        menuItemOrder.setVisible(false);

        // Each entry is hidden when the user lacks the matching TALLY permission; ADD alone gates
        // scan, add and add-anomaly together.
        if (!PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.ADD))) {
            menu_scan.setVisible(false);
            menu_add.setVisible(false);
            menu_add_anomaly.setVisible(false);
        }
        if (!PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.FILL))) {
            menu_fill.setVisible(false);
        }
        if (!PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.DEVICECONFIG))) {
            menu_config.setVisible(false);
        }
        if (!PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.TALLYDAILY))) {
            menu_status.setVisible(false);
        }
        // The listener is set on the toolbar directly, and returns false for every item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_scan:
                        // checkPer returns false and requests the camera permission when it is
                        // missing; in that case the scanner is started later from
                        // onRequestPermissionsResult instead of here.
                        if (checkPer()) {
                            Intent intent = new Intent(TallyActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                        }
                        break;
                    case R.id.menu_add:
                        // Add does not open the screen directly: checkTallyTime asks the server
                        // first and opens TallyAddActivity only when the response code is 0.
                        checkTallyTime(item);
                        break;
                    case R.id.menu_add_anomaly:
                        IntentUtils.startActivity(TallyActivity.this, TallyAnomalyAddActivity.class);
                        break;
                    case R.id.menu_help:
                        bundle.putString("status", "1");
                        bundle.putString("etSearch", baseEnum.name);
                        IntentUtils.startActivity(TallyActivity.this, HelpActivity.class, bundle);
                        break;
                    case R.id.menu_fill:
                        IntentUtils.startActivity(TallyActivity.this, TallyFillActivity.class, bundle);
                        break;
                    case R.id.menu_config:
                        IntentUtils.startActivity(TallyActivity.this, TallyDeviceConfigActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        // fieldCode carries the current titleName, which setStatus sets per tab,
                        // so the order screen edits the column set of the visible tab.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(TallyActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                    case R.id.menu_status:
                        IntentUtils.startActivity(TallyActivity.this, TallyDailyActivity.class, bundle);
                        break;
                }

                return false;
            }
        });
        return true;
    }

    private void initView() {
        // The default titleName matches tab "1"; baseEnum TALLY is used for permission checks and
        // in action dialog titles.
        titleName = "checkDevice4VerifyConfig";
        baseEnum = BaseEnum.TALLY;
        btnMuti.setText("一键点检");
        initAdapter();
        // BOTH enables pull-down and pull-up on the scroll view.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The branch is chosen by the tab at click time; toggling overwrites the selection
                // of every row in the active list, including rows the user ticked one by one.
                if (status.equals("0")) {
                    for (int i = 0; i < listDevice.size(); i++) {
                        listDevice.get(i).setCheckStatus(isChecked);
                    }
                    adapterDevice.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect_status(isChecked);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Runs the listener over lists that are still empty here; the per-tab select-all state is
        // set again by setCbMuti after each successful load.
        cbMuti.setChecked(true);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops all filter state: the dialog, the p_id from the intent, the
                // filter fields and the filter manager, so initSearchDialog rebuilds the filter
                // fields on next use and this reload runs without any filter.
                dialog = null;
                p_id = null;
                dialogList.clear();
                searchDialogManager = null;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Uses the trimmed search text so appended pages follow the same search as page 1;
                // the page counter moves on as soon as the request is sent.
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
                // Every text change loads page 1; responses for text that no longer matches the
                // box are dropped inside customer's callbacks.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    /**
     * pageNo is the page to request, refresh 1 replaces the active list and 2 appends, key is the
     * search text; the count request and the list request are sent one after the other and
     * complete independently.
     */
    public void customer(final Integer pageNo, final Integer refresh, String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A refresh is a page-1 load, so the next pull-up must ask for page 2.
        if (refresh == 1) {
            page = 2;
        }
        // Tab counts are refreshed with the same key and filters on every list load, appends
        // included.
        getCount(key);
        if (status.equals("0")) {
            // Tab "0" endpoint: no checkStatus, ten rows per page, page number sent as a string.
            GetRequest request = OkHttpUtils.get(NewBaseUrl.devicecheckuser_list_get)
                    .params("companyId", companyId)
                    .params("token", token)
                    .params("key", key)
                    .params("limit", NewBaseUrl.num_ten)
                    .params("page", pageNo.toString())
                    .params("departmentId", id_2)
                    .params("id", p_id);
            // Each filter field from the search dialog adds its submit name and result as an extra
            // query parameter; dialogList stays empty until the filter dialog has been built.
            for (DialogBean bean : dialogList) {
                request.params(bean.getSubmitName(), bean.getResult());
            }
            request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    Log.i("test", "点检列表: " + s);
                    // Drops a page-1 response whose key no longer matches the box: typing "ab"
                    // sends "a" then "ab", and if the "a" reply arrives when the box reads "ab" it
                    // is ignored; appended pages are always applied.
                    if (refresh == 1 && !key.trim().equals(etSearch.getText().toString().trim())) {
                        return;
                    }
                    // The old rows are cleared only once the reply arrives, so they stay visible
                    // during the request.
                    if (refresh == 1) {
                        listDevice.clear();
                    }
                    JSONObject json = JSON.parseObject(s);
                    int code = json.getInteger("code");
                    ViewUtil.lagout(code, getApplicationContext());
                    if (code == 0) {
                        JSONObject page = json.getJSONObject("page");
                        page.getJSONObject("exResults");

                        // Every device row starts selected, so the bulk check covers the whole
                        // loaded list unless the user unticks rows.
                        List<DeviceCheckUserVo> list_tmp = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), DeviceCheckUserVo.class));
                        for (DeviceCheckUserVo vo : list_tmp) {
                            vo.setCheckStatus(true);
                        }
                        listDevice.addAll(list_tmp);
                        // Runs after the rows are added because the bulk row's visibility depends
                        // on the list size.
                        setCbMuti();
                        if (listDevice.size() == 0) {
                            // Only when the intent set jump and tab "0" came back empty; jump is
                            // cleared before setStatus so the reload of tab "1" cannot trigger it
                            // again.
                            if (jump) {
                                if (status.equals("0")) {
                                    jump = false;
                                    setStatus("1");
                                }
                            }
                            mMangeNodata.setVisibility(View.VISIBLE);
                        } else
                            mMangeNodata.setVisibility(View.GONE);
                        adapterDevice.notifyDataSetChanged();
                    } else {
                        ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        adapterDevice.notifyDataSetChanged();
                    }
                    // Ends the refresh animation in both the success and the error branch.
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            });
        } else {
            // Loads the column set named by titleName for the record tabs; listTitle is read by
            // the record adapter's convert.
            getTitles(adapter, titleName);
            GetRequest request;
            // Same filters as tab "0" plus checkStatus, which carries the tab value "1" or "2".
            request = OkHttpUtils.get(NewBaseUrl.devicecheckrecord_list_get)
                    .params("companyId", companyId)
                    .params("token", token)
                    .params("key", key)
                    .params("limit", NewBaseUrl.num_ten)
                    .params("page", pageNo.toString())
                    .params("checkStatus", status)
                    .params("departmentId", id_2)
                    .params("id", p_id);
            for (DialogBean bean : dialogList) {
                request.params(bean.getSubmitName(), bean.getResult());
            }
            request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    Log.i("test", "点检列表: " + s);
                    if (refresh == 1 && !key.trim().equals(etSearch.getText().toString().trim())) {
                        return;
                    }
                    if (refresh == 1) {
                        list.clear();
                        // array holds the raw JSON of each record and is cleared together with
                        // list, so a row position in convert points at the same record in both.
                        array.clear();
                    }
                    JSONObject json = JSON.parseObject(s);
                    int code = json.getInteger("code");
                    ViewUtil.lagout(code, getApplicationContext());
                    if (code == 0) {
                        JSONObject page = json.getJSONObject("page");
                        JSONObject exResults = page.getJSONObject("exResults");
                        // map is replaced on every successful reply, appended pages included.
                        map = JSON.parseObject(exResults.getString("checkItemMapList"), new TypeReference<Map<String, List<DictionaryDataEntity>>>() {
                        });
                        List<DeviceCheckRecordEntity> list_tmp = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), DeviceCheckRecordEntity.class));
                        // Only records whose checkStatus is "0" start selected; any other status
                        // starts unselected.
                        for (DeviceCheckRecordEntity entity : list_tmp) {
                            if (entity.getCheckStatus().equals("0")) {
                                entity.setSelect_status(true);
                            }
                        }
                        list.addAll(list_tmp);
                        // Appended from the same JSON "list" as list_tmp, so list and array stay
                        // aligned index by index.
                        array.addAll(page.getJSONArray("list"));
                        setCbMuti();
                        if (list.size() == 0) {
                            mMangeNodata.setVisibility(View.VISIBLE);
                        } else
                            mMangeNodata.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        adapter.notifyDataSetChanged();
                    }
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Fetches the three tab counts with the same search key and filters as the list but without
     * paging or status; a non-zero code leaves the labels as they were.
     */
    private void getCount(String key) {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.devicecheckuser_list_count)
                .params("companyId", companyId)
                .params("token", token)
                .params("key", key)
                .params("departmentId", id_2)
                .params("id", p_id);
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                if (code == 0) {
                    JSONObject page = json.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tvSelect0.setText("待点检(" + staticsCount.getCount0() + ")");
                    // The counts for tabs "1" and "2" go through StringUtils.getNumMoreCount,
                    // while the tab "0" count is printed as received.
                    tvSelect1.setText("待审核(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                    tvSelect2.setText("已审核(" + StringUtils.getNumMoreCount(staticsCount.getCount2()) + ")");
                }
            }
        });
    }

    /**
     * A tab click calls setStatus even on the current tab, which reloads page 1; the filter text
     * builds the filter dialog on first use before showing it.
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

    private void initAdapter() {
        // Binds item_tally rows; its layout depends on status at bind time, which setStatus keeps
        // in step by reloading after each tab change.
        adapter = new CommonAdapter<DeviceCheckRecordEntity>(this, R.layout.item_tally, list) {
            @Override
            protected void convert(ViewHolder holder, final DeviceCheckRecordEntity bean, int position) {
                TextView tv_status = holder.getView(R.id.tv_status);
                tv_status.setVisibility(View.VISIBLE);
                if (status.equals("0")) {
                    holder.getView(R.id.ll_1).setVisibility(View.GONE);
                    holder.getView(R.id.ll_2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_name2, bean.getDeviceName());
                    holder.setText(R.id.tv_no2, "(" + bean.getDeviceEntity().getDeviceCode() + ")");
                    CheckBox cb_status = holder.getView(R.id.cb_status2);
                    cb_status.setChecked(bean.isSelect_status());
                    cb_status.setOnCheckedChangeListener((cb, isChecked) -> bean.setSelect_status(isChecked));
                    if (bean.isOutOfTime()) {
                        holder.getView(R.id.cb_status2).setVisibility(View.INVISIBLE);
                        holder.setTextColor(R.id.tv_name2, mContext.getResources().getColor(R.color.black99));
                        holder.setTextColor(R.id.tv_no2, mContext.getResources().getColor(R.color.black99));
                    } else {
                        holder.getView(R.id.cb_status2).setVisibility(View.VISIBLE);
                        holder.setTextColor(R.id.tv_name2, mContext.getResources().getColor(R.color.button_blue));
                        holder.setTextColor(R.id.tv_no2, mContext.getResources().getColor(R.color.button_blue));
                    }
                } else {
                    // Record tabs use the ll_1 detail layout with four label rows.
                    final SuperTextView rl1 = holder.getView(R.id.rl1);
                    final SuperTextView rl2 = holder.getView(R.id.rl2);
                    final SuperTextView rl3 = holder.getView(R.id.rl3);
                    final SuperTextView rl4 = holder.getView(R.id.rl4);
                    holder.getView(R.id.ll_1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_2).setVisibility(View.GONE);
                    rl1.setRightString(bean.getDeviceEntity().getDepartmentEntity().getDepartmentName());
                    rl2.setRightString(bean.getShiftName());
                    CheckBox cb_status = holder.getView(R.id.cb_status);
                    // The listener is detached before setChecked so a recycled row's old listener
                    // does not write this bean's value into the previous bean; it is then
                    // reattached bound to the current bean.
                    cb_status.setOnCheckedChangeListener(null);
                    cb_status.setChecked(bean.isSelect_status());
                    cb_status.setOnCheckedChangeListener((cb, isChecked) -> bean.setSelect_status(isChecked));
                    // passAllIf "0" shows pass in green and any other value fail in orange; on tab
                    // "2" an exception flag can relabel it further down.
                    if (bean.getPassAllIf().equals("0")) {
                        tv_status.setText("通过");
                        tv_status.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        tv_status.setText("不通过");
                        tv_status.setTextColor(getResources().getColor(R.color.measure_text_orange));
                    }
                    // When a column set is loaded, CreateAutoView builds the row from the raw JSON
                    // at the same position and the default rl block is hidden; this relies on list
                    // and array being aligned.
                    if (listTitle.size() != 0) {
                        ViewUtil.CreateAutoView(getApplicationContext(), holder, array.get(position), listTitle);
                        holder.setVisible(R.id.rl, false);
                    } else {
                        holder.setVisible(R.id.rl, true);
                    }
                    // Tab "1" shows the submitter and check time and gates review, selection and
                    // delete by permission; tab "2" shows the auditor and audit time, hides review
                    // and the checkbox, and gates only delete.
                    switch (status) {
                        case "1":
                            holder.setText(R.id.tv_title, bean.getCreateTime());
                            rl4.setRightString(bean.getCheckUser().getRealName());
                            rl4.setLeftString("提交人员");
                            rl3.setRightString(bean.getCreateTime());
                            rl3.setLeftString("点检时间");
                            // The CHECK permission gates both the review button and the row
                            // checkbox, because bulk review uses that selection.
                            ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check));
                            ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), cb_status);
                            ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                            break;
                        case "2":
                            holder.setText(R.id.tv_title, bean.getAuditTime());
                            rl4.setRightString(bean.getAuditUser().getRealName());
                            rl4.setLeftString("审核人员");
                            rl3.setRightString(bean.getAuditTime());
                            rl3.setLeftString("审核时间");
                            holder.setVisible(R.id.btn_check, false);
                            cb_status.setVisibility(View.GONE);
                            ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                            String exception = bean.getException();
                            // Only an exception value of "1" relabels the status; null or any
                            // other value keeps the pass or fail text.
                            if (exception != null) {
                                if (exception.equals("1")) {
                                    tv_status.setText("异常");
                                    tv_status.setTextColor(getResources().getColor(R.color.measure_text_red));
                                }
                            }
                            break;
                    }
                    // Delete and review both confirm through BaseNetUtil.actionDialog with the
                    // record id; the callback reloads page 1 with the current, untrimmed search
                    // text.
                    holder.getView(R.id.btn_del).setOnClickListener(v -> {
                        BaseNetUtil.actionDialog(TallyActivity.this, NewBaseUrl.devicecheckrecord_delete, bean.getId() + "", token, "删除" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString()));
                    });
                    holder.getView(R.id.btn_check).setOnClickListener(v -> {
                        BaseNetUtil.actionDialog(TallyActivity.this, NewBaseUrl.devicecheckrecord_verify, bean.getId() + "", token, "审核" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString()));

                    });
                }

            }
        };
        // Binds tab "0" rows; the coloured status badge is derived from the nested check record,
        // not from the row itself.
        adapterDevice = new CommonAdapter<DeviceCheckUserVo>(this, R.layout.item_tally_device, listDevice) {
            @Override
            protected void convert(ViewHolder holder, final DeviceCheckUserVo item, int position) {
                holder.setText(R.id.tv_name2, item.getDeviceEntity().getDeviceName());
                holder.setText(R.id.tv_no2, "(" + item.getDeviceEntity().getDeviceCode() + ")");
                CheckBox cb_status = holder.getView(R.id.cb_status2);
                // Same detach, set and reattach pattern as the record rows, so binding a recycled
                // view does not change the previous item.
                cb_status.setOnCheckedChangeListener(null);
                cb_status.setChecked(item.getCheckStatus());
                // 列表正在布局时延后更新选中状态
                cb_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                        // item is final and captured by the listener, so the delayed write still
                        // updates the row bound when the box was toggled.
                        if (lv.isComputingLayout()) {
                            lv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    item.setCheckStatus(isChecked);
                                }
                            }, 50);
                        } else {
                            item.setCheckStatus(isChecked);
                        }
                    }
                });
                SuperButton btn_status = holder.getView(R.id.tv_status);
                // No record, a null status or status "0" shows to-check in red, "1" pending review
                // in orange, any other value reviewed in green; a record with status "2" shows
                // reviewed.
                if (item.getDeviceCheckRecordEntity() != null && item.getDeviceCheckRecordEntity().getCheckStatus() != null && !item.getDeviceCheckRecordEntity().getCheckStatus().equals("0")) {
                    if (item.getDeviceCheckRecordEntity().getCheckStatus().equals("1")) {
                        holder.setText(R.id.tv_status, "待审核");
                        btn_status.setTextColor(getResources().getColor(R.color.tally_text_orange));
                        btn_status.setShapeSolidColor(getResources().getColor(R.color.tally_bg_orange));
                    } else {
                        holder.setText(R.id.tv_status, "已审核");
                        btn_status.setTextColor(getResources().getColor(R.color.tally_text_green));
                        btn_status.setShapeSolidColor(getResources().getColor(R.color.tally_bg_green));
                    }
                } else {
                    holder.setText(R.id.tv_status, "待点检");
                    btn_status.setTextColor(getResources().getColor(R.color.tally_text_red));
                    btn_status.setShapeSolidColor(getResources().getColor(R.color.tally_bg_red));
                }
                // Applies the shape colours set in the branches above.
                btn_status.setUseShape();
            }
        };
        // Opens the record editor with the record, the current tab and the check-item map; records
        // out of their time window show an error toast instead.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DeviceCheckRecordEntity entity = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", entity);
                bundle.putString("status", status);
                // map may still be null here if no record list reply has arrived yet.
                bundle.putSerializable("map", (Serializable) map);
                if (entity.isOutOfTime()) {
                    ToastUtil.error(getApplicationContext(), "不在点检时间内，若有疑问请联系管理员");
                } else {
                    IntentUtils.startActivity(TallyActivity.this, TallyEditActivity.class, bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapterDevice.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Routing follows the badge: status "1" opens the editor with "1", any other
                // non-zero status with "2", and to-check rows open the add screen when the user
                // has ADD.
                DeviceCheckUserVo item = adapterDevice.getDatas().get(position);
                DeviceCheckRecordEntity deviceCheckRecordEntity = item.getDeviceCheckRecordEntity();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", deviceCheckRecordEntity);
                bundle.putSerializable("map", (Serializable) map);
                if (item.getDeviceCheckRecordEntity() != null && item.getDeviceCheckRecordEntity().getCheckStatus() != null
                        && !item.getDeviceCheckRecordEntity().getCheckStatus().equals("0")) {
                    if (item.getDeviceCheckRecordEntity().getCheckStatus().equals("1")) {
                        bundle.putString("status", "1");
                        IntentUtils.startActivity(TallyActivity.this, TallyEditActivity.class, bundle);
                    } else {
                        bundle.putString("status", "2");
                        IntentUtils.startActivity(TallyActivity.this, TallyEditActivity.class, bundle);
                    }
                } else {
                    if (PermissonUtils.contains(getApplicationContext(), BaseEnum.TALLY.has(PermEnum.ADD))) {
                        // Replaces the "bean" put above, which may be null here, with the device
                        // entity the add screen needs.
                        bundle.putSerializable("bean", item.getDeviceEntity());
                        IntentUtils.startActivity(TallyActivity.this, TallyAddActivity.class, bundle);
                    } else {
                        ToastUtil.error(getApplicationContext(), "无新增权限");
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Vertical scrolling is disabled so the list lays out at full height inside the
        // pull-to-refresh scroll view, which handles scrolling and pull gestures.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TallyActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(mLayoutManager);
    }

    /**
     * Any other value is stored but changes nothing else and loads nothing.
     */
    private void setStatus(String status) {
        this.status = status;
        switch (status) {
            case "0":
                etSearch.setHint("设备名称/编号");
                // The adapter is attached before customer runs so its reply notifies the adapter
                // now on screen.
                lv.setAdapter(adapterDevice);
                tvSelect.setVisibility(View.GONE);
                if (menuItemOrder != null) {
                    menuItemOrder.setVisible(false);
                }
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                etSearch.setHint("设备名称/编号");
                tvSelect.setVisibility(View.VISIBLE);
                lv.setAdapter(adapter);
                if (menuItemOrder != null) {
                    menuItemOrder.setVisible(true);
                }
                // Tabs "1" and "2" use different column set names, which customer passes to
                // getTitles and the order menu passes on as fieldCode.
                titleName = "checkDevice4VerifyConfig";
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "2":
                etSearch.setHint("设备名称/编号");
                tvSelect.setVisibility(View.VISIBLE);
                lv.setAdapter(adapter);
                if (menuItemOrder != null) {
                    menuItemOrder.setVisible(true);
                }
                titleName = "checkDeviceVerifyConfig";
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
     * Called after every successful list reply: tab "0" needs ADD and a non-empty device list, tab
     * "1" needs CHECK and a non-empty record list, tab "2" never shows the bulk row.
     */
    private void setCbMuti() {
        switch (status) {
            case "0":
                btnMuti.setText("一键点检");
                // If the box was unchecked this fires its listener and reselects every device row,
                // matching the all-selected default of each reply.
                cbMuti.setChecked(true);
                List<String> list_tmp = new ArrayList<>();
                for (DeviceCheckRecordEntity entity : list) {
                    if (entity.isOutOfTime()) {
                        list_tmp.add("1");
                        break;
                    }
                }
                if (PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.ADD)) && listDevice.size() != 0) {
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;
            case "1":
                if (PermissonUtils.contains(this, BaseEnum.TALLY.has(PermEnum.CHECK)) && list.size() != 0) {
                    rlMuti.setVisibility(View.VISIBLE);
                    btnMuti.setText("一键审核");
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                // If the box was checked this fires its listener and clears every record's
                // selection, so tab "1" starts with nothing selected.
                cbMuti.setChecked(false);
                break;
            case "2":
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Tab "1" reviews the selected records after a confirm dialog; tab "0" posts the selected
     * devices through DialogUtils; a null selection shows the at-least-one message, and tab "2"
     * does nothing.
     */
    @OnClick(R.id.btn_muti)
    public void onViewClicked() {
        switch (status) {
            case "1":
                if (getMutiCheck() == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {
                    mutiCheckDialog(getMutiCheck());
                }
                break;
            case "0":
                if (ViewUtil.getMutiCheck(listDevice) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {
                    // The payload is built from listDevice using the checkStatus and deviceId
                    // names; on success page 1 is reloaded with the current search text.
                    DialogUtils.mutiCheckDialog(this, baseEnum.name, "一键点检", NewBaseUrl.devicecheckuser_checkrecords, ViewUtil.getMutiString(listDevice,"checkStatus", "deviceId"), new ActionCallback() {
                        @Override
                        public void run() {
                            customer(1, 1, etSearch.getText().toString());
                        }
                    });

                }
                break;
        }
    }

    /**
     * Confirm runs check with the given ids; cancel and back only close the dialog.
     */
    public void mutiCheckDialog(final String ids) {
        new AlertDialog.Builder(this).setTitle("确认审核选中的点检记录？")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                check(ids);
                            }
                        })

                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setCancelable(true).create().show();
    }

    /**
     * Sends the ids both appended to the URL and as a JSON body {"ids": ids} with the token
     * header; success shows the server message and reloads page 1, failure shows the message and
     * keeps the list.
     */
    private void check(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        final String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils.post(NewBaseUrl.devicecheckrecord_verify + ids)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "审核点检: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                            customer(1, 1, etSearch.getText().toString());
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Joins the ids of selected records that are not out of time, in list order; selected ids 5
     * and 9 with 7 unselected give "5,9", and no match gives null.
     */
    private String getMutiCheck() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect_status() && !list.get(i).isOutOfTime()) {
                // The comma goes only before the second and later ids, so the result has no
                // leading or trailing comma.
                if (sb.length() > 0) {
                    sb.append(",");
                    sb.append(list.get(i).getId());
                } else {
                    sb.append(list.get(i).getId());
                }
            }
        }
        return sb.length() <= 0 ? null : sb.toString();
    }

    /**
     * type 为 1 时显示 content1/content2 两项，否则隐藏
     *
     * @param type
     * @param value
     */
    public void message(int type, ItemTypeBean value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_item_type, null);
        TextView tv_content1 = view.findViewById(R.id.tv_content1);
        TextView tv_content2 = view.findViewById(R.id.tv_content2);
        TextView tv_content3 = view.findViewById(R.id.tv_content3);
        TextView tv_content4 = view.findViewById(R.id.tv_content4);
        TextView tv_content5 = view.findViewById(R.id.tv_content5);
        TextView tv_content6 = view.findViewById(R.id.tv_content6);
        RelativeLayout rl3 = view.findViewById(R.id.rl3);
        RelativeLayout rl4 = view.findViewById(R.id.rl4);
        // Number, name, remark and status are always filled; the title is the item name and the
        // confirm button only closes the dialog.
        tv_content1.setText(value.getNo());
        tv_content2.setText(value.getName());
        tv_content5.setText(value.getRemark());
        tv_content6.setText(value.getStatus());
        if (type == 1) {
            tv_content3.setText(value.getContent1());
            tv_content4.setText(value.getContent2());
        } else {
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
        }
        builder.setTitle(value.getName())
                .setView(view)
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {

                            }
                        }).setCancelable(true).create();
        builder.show();

    }

    /**
     * Only the scanner request with RESULT_OK is handled; the text is read from the SCAN_RESULT
     * extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NewBaseUrl.SCANNING_CODE && resultCode == RESULT_OK) {
            // 处理扫描结果
            if (null != data) {
                String result = data.getStringExtra("SCAN_RESULT");
                dealScan(result);
            }
        }
    }

    @Override
    protected void dealScan(String result) {
        // find() looks anywhere in the text for a slash, one of four type words, a slash and
        // digits; a text ending in /device/123 loads device "123", /user/5 matches but is
        // rejected, and no match shows the invalid-code toast.
        Pattern pattern = Pattern.compile("\\s*/(device|user|terminal|beltline)/(\\d+)");
        Matcher matcher = pattern.matcher(result);
        if (matcher.find()) {
            String type = matcher.group(1);
            switch (type) {
                case "device":
                    get(matcher.group(2));
                    break;
                default:
                    ToastUtil.error(getApplicationContext(), "无效的二维码");
                    break;
            }
        } else {
            ToastUtil.makeText(this, "无效的二维码");
        }
    }


    /**
     * Returns true only when the camera is already granted; otherwise it requests it with code
     * 1002 and returns false so the caller does not open the scanner.
     */
    private boolean checkPer() {
        //检测权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //申请camera权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    1002);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1002 is the code checkPer uses; on grant the scanner opens at once, while a denial or an
        // empty result, as when the request is dismissed, shows the settings dialog.
        if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //相机权限已获得,执行操作
                startActivityForResult(new Intent(this, CaptureActivity.class), NewBaseUrl.SCANNING_CODE);
            } else {
                Dialog();
            }
        }
    }

    /**
     * The layout is set on the window after show(), and the button lookups search that content; an
     * outside tap does not close it, exit dismisses it, and go_set opens this app's details
     * settings without dismissing it.
     */
    public void Dialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.location_dialog1);
        dialog.setCanceledOnTouchOutside(false);
        final android.app.AlertDialog finalDialog = dialog;
        dialog.getWindow().findViewById(R.id.exit1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

        dialog.getWindow().findViewById(R.id.go_set1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    /**
     * The id goes both in the path and as a parameter; success opens the add screen with the
     * device, and a non-zero code shows the message and finishes this activity.
     */
    public void get(String id) {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.device_info_get + id)
                .params("token", token)
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    DeviceEntity beans = JSON.parseObject(json.getString("device"), DeviceEntity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", beans);
                    IntentUtils.startActivity(TallyActivity.this, TallyAddActivity.class, bundle);
                } else {
                    ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                    finish();
                }
            }
        });
    }


    /**
     * Branches on the reply code: 0 carries on with the passed menu item, -999 lists the allowed
     * shift windows in a long toast, and any other code shows the server message.
     */
    public void checkTallyTime(MenuItem item){
        GetRequest request = OkHttpUtils.get(NewBaseUrl.devicecheckrecord_checkshifttime)
                .params("token", token)
                .params("subDepartment", "true");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "检查详情: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    switch (item.getItemId()){
                        case R.id.menu_add:
                            IntentUtils.startActivity(TallyActivity.this, TallyAddActivity.class);
                            break;
                        case R.id.menu_scan:
                            if (checkPer()) {
                                Intent intent = new Intent(TallyActivity.this, CustomCaptureActivity.class);
                                startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                            }
                            break;
                    }
                } else if (code == -999){
                    // Both branches append the same text, so each shift becomes one line
                    // "name(start-end)"; shift A from 08:00 to 09:00 gives "A(08:00-09:00)" and a
                    // newline, and an empty list leaves only the heading.
                    List<ShiftEntity> shiftEntities = new ArrayList<>(JSONArray.parseArray(json.getString("list"), ShiftEntity.class));
                    StringBuilder sb = new StringBuilder();
                    for (ShiftEntity entity : shiftEntities) {
                        if (sb.length() == 0) {
                            sb.append(entity.getShiftName());
                            sb.append("(");
                            sb.append(entity.getDeviceCheckStartTime());
                            sb.append("-");
                            sb.append(entity.getDeviceCheckEndTime());
                            sb.append(")");
                            sb.append("\n");
                        } else {
                            sb.append(entity.getShiftName());
                            sb.append("(");
                            sb.append(entity.getDeviceCheckStartTime());
                            sb.append("-");
                            sb.append(entity.getDeviceCheckEndTime());
                            sb.append(")");
                            sb.append("\n");
                        }
                    }
                    String message = "请在以下点检时间段内进行点检:\n" +  sb.toString();
                    ToastUtil.errorLong(getApplicationContext(), message);
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }
    /**
     * Built once and rebuilt only after pull-down clears the manager and the fields; on search it
     * reloads page 1, which reads the chosen values from the dialogList beans rather than from the
     * map argument, then closes the dialog.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            dialogList.add(new DialogBean("deviceId", "设备名称", 1, BaseNetUtil.base(this, NetworkEnum.DEVICE, mCompanyId)));
            dialogList.add(new DialogBean("shiftId", "班次", 1, BaseNetUtil.base(this, NetworkEnum.SHIFTANDTIME, mCompanyId, new HashMap<String, String>() {
                {
                    // The shift choices are limited to departmentId as it is when the dialog is
                    // built; a later change needs the rebuild that a pull-down triggers.
                    put("departmentId", departmentId);
                }
            })));
            dialogList.add(new DialogBean("createUserIds", "点检人员", 3, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));

        }
    }

}
