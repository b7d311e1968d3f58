/*
 * Shows a paged, filterable list of equipment condition-check records split into two tabs by check
 * status, and lets the user open, delete or audit records one at a time or in bulk. Every reload
 * goes through customer, which sends the tab-count request and the list request with the same
 * status, keyword, id and filter parameters, then replaces or extends the shared list and array
 * that the adapter renders. setStatus switches the tab and the field-config name titleName before
 * reloading. Pull-down, typing in the search box, the filter dialog, deletes and audits all end in
 * a page-1 reload. A scanned device code is looked up and opens the add screen prefilled with that
 * device.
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
import com.obrodor.JavaBean.CompleteEquipmentRecordDto;
import com.obrodor.JavaBean.DeviceEntity;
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
 * Fields used below but not declared here, such as token, companyId, p_id, dialog, dialogList,
 * array, titleName and baseEnum, are inherited through ToolBarActivity.
 */
public class CompleteEquipmentActivity extends ToolBarActivity {
    /**
     * Created in initAdapter, which must run before initView attaches the click listener and
     * before any response calls notifyDataSetChanged.
     */
    CommonAdapter<CompleteEquipmentRecordDto> adapter;
    /**
     * "0" is the first tab, whose label shows count0, and "1" is the second tab, showing count1.
     * It is sent as checkStatus on both the list and count requests. setStatus restyles and
     * reloads only for these two values.
     */
    String status = "0";
    /**
     * Next page to request on pull-up. Page 1 is always loaded by a reload, so paging starts at 2,
     * and every page-1 reload resets it to 2.
     */
    int page = 2;
    /**
     * Rows behind the adapter, cleared on page-1 responses and appended to on later pages. Each
     * row's mCheckStatus holds its bulk-selection tick, and row i must match array entry i.
     */
    List<CompleteEquipmentRecordDto> list = new ArrayList<>();
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_equipment);
        // Binding has to happen before initView, which reads and configures the bound views.
        ButterKnife.bind(this);
        initView();
        initToolBar("设备完好检查");
    }

    /**
     * Reloads page 1 every time the screen returns to the front, so edits made in child screens
     * show up. A "status" extra picks the tab and its "etSearch" extra becomes the id filter on the
     * first resume; later resumes keep the current tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            // p_id is set before setStatus so that the reload it starts already carries the id
            // filter.
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
            getIntent().removeExtra("status");
        }else {
            setStatus(status);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem menu_add = menu.findItem(R.id.menu_add);
        // The add entry is shown only when the user holds ADD on CHECK.
        if (!PermissonUtils.contains(this, BaseEnum.CHECK.has(PermEnum.ADD))) {
            menu_add.setVisible(false);
        }
        // One Bundle serves both menu actions, so after one action it still holds the other
        // action's key on later clicks.
        Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        // The department id is the "id" extra this screen was started with.
                        bundle.putString("departmentId", getIntent().getStringExtra("id"));
                        IntentUtils.startActivity(CompleteEquipmentActivity.this, CompleteEquipmentAddActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        // Uses the current titleName, so the ordering screen works on the config
                        // of whichever tab is active.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(CompleteEquipmentActivity.this, DataFieldOrderActivity.class, bundle);
                        break;

                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // These defaults match status "0" before any setStatus call.
        titleName = "completeEquipment4VerifyConfig";
        baseEnum = BaseEnum.CHECK;
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        id_2 = getIntent().getStringExtra("id");
        // Ticking the master box sets every loaded row's flag to the same value and redraws the
        // list. setCbMuti unchecks it after each status-0 load, so if it was ticked, this listener
        // also clears every row's flag.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setMCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The adapter must exist before its item click listener can be set just below.
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the record id and the current tab status.
                bundle.putString("id", list.get(position).getId().toString());
                bundle.putString("status", status);
                IntentUtils.startActivity(CompleteEquipmentActivity.this, CompleteEquipmentInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the filter dialog, the id filter and the chosen filter values,
                // so the reload is narrowed only by the search text. The next showDialog builds a
                // fresh dialog.
                dialog = null;
                p_id = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current page and then advances it. After a reload, page is 2, so
                // the first pull-up asks for page 2 and leaves page at 3.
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
                // Every edit to the search box starts a page-1 reload with the trimmed text.
                customer(1, 1, s.toString().trim());

            }
        });
        // Same intent handling as in onResume. Only onResume removes the extra afterwards.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
        }
    }

    private void initAdapter() {
        adapter = new CommonAdapter<CompleteEquipmentRecordDto>(CompleteEquipmentActivity.this, R.layout.item_pre_device, list) {
            @Override
            protected void convert(ViewHolder holder, final CompleteEquipmentRecordDto dto, final int position) {
                // Each row shows the selection checkbox in place of the status text.
                holder.setVisible(R.id.cb_status, true);
                ((TextView) holder.getView(R.id.tv_status)).setVisibility(View.GONE);
                CheckBox cb_status = holder.getView(R.id.cb_status);
                // The old listener is cleared before setChecked. Otherwise a recycled view would
                // write the bound value into the previous row's dto.
                cb_status.setOnCheckedChangeListener(null);
                cb_status.setChecked(dto.getMCheckStatus());
                cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> dto.setMCheckStatus(isChecked));

                ((SuperTextView) holder.getView(R.id.rl1)).setRightString(dto.getDepartmentEntity().getDepartmentName());
                // Device names are joined with commas. If the result is longer than 20 characters,
                // it is cut to 19 and ".." is appended. For example, a 25-character join becomes
                // its first 19 characters plus "..", 21 in all. When the device list is null, rl2
                // is left as it was.
                StringBuilder sb = new StringBuilder();
                SuperTextView rl2 = holder.getView(R.id.rl2);
                if (dto.getCompleteRecordDevices() != null) {
                    for (int i = 0; i < dto.getCompleteRecordDevices().size(); i++) {
                        if (sb.length() == 0) {
                            sb.append(dto.getCompleteRecordDevices().get(i).getDeviceEntity().getDeviceName());
                        } else {
                            sb.append(",");
                            sb.append(dto.getCompleteRecordDevices().get(i).getDeviceEntity().getDeviceName());
                        }
                    }
                    if (sb.length() > 20) {
                        sb.setLength(19);
                        sb.append("..");
                    }
                    rl2.setRightString(sb.toString());
                }
                ((SuperTextView) holder.getView(R.id.rl3)).setRightString(dto.getDeviceTypeEntity().getDeviceTypeName());
                SuperTextView rl4 = holder.getView(R.id.rl4);
                // Both actions go through BaseNetUtil.actionDialog with the record id and token.
                // Each passes a callback that reloads page 1.
                holder.getView(R.id.btn_del).setOnClickListener(v -> BaseNetUtil.actionDialog(CompleteEquipmentActivity.this, NewBaseUrl.completeequipmentrecord_delete, "" + dto.getId(), token, "删除" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString())));
                holder.getView(R.id.btn_check).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(CompleteEquipmentActivity.this, NewBaseUrl.completeequipmentrecord_verify, "" + dto.getId(), token, "审核" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString()));
                });
                // Takes the raw JSON at the same position, which relies on array and list being
                // filled in the same order.
                ViewUtil.CreateAutoView(getApplicationContext(), holder, array.get(position), listTitle);
                // On tab "0" the row shows the creation time and the creator, and the audit and
                // delete buttons follow permissions. On tab "1" it shows the audit time and the
                // auditor, the audit button is hidden, and only delete follows permissions.
                switch (status) {
                    case "0":
                        holder.setText(R.id.tv_title, dto.getCreateTime());
                        rl4.setRightString(dto.getCreateUser().getRealName());
                        rl4.setLeftString("提交人员");
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check));
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                        break;
                    case "1":
                        holder.setText(R.id.tv_title, dto.getAuditTime());
                        rl4.setRightString(dto.getAuditUser().getRealName());
                        rl4.setLeftString("审核人员");
                        holder.setVisible(R.id.btn_check, false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                        break;
                }

            }
        };
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off in the RecyclerView itself, leaving scrolling and pull
        // gestures to the pull-to-refresh scroll view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(linearLayoutManager);
    }

    /**
     * page1 is the page to fetch. type 1 means replace the list from page 1 and reset page to 2.
     * type 2 means append the fetched page.
     */
    public void customer(final Integer page1, final Integer type, final String keyword) {
        if (type == 1) {
            page = 2;
        }
        // Counts are requested with the same status, keyword, id and filter values, so the tab
        // labels follow the current filters.
        getCount(page1, type, keyword);
        // Passes the current titleName, so the field config matches the tab that setStatus
        // selected.
        getTitles(adapter, titleName);
        // p_id is null unless an intent supplied an "etSearch" id filter that pull-down has not
        // cleared yet.
        GetRequest params = OkHttpUtils.get(NewBaseUrl.completeequipmentrecord_list_get)
                .params("companyId", companyId)
                .params("token", token)
                .params("key", keyword)
                .params("limit", NewBaseUrl.num)
                .params("page", page1.toString())
                .params("checkStatus", status)
                .params("id", p_id);
        // Each filter-dialog entry adds its chosen value under its submit name.
        for (DialogBean bean : dialogList) {
            params.params(bean.getSubmitName(), bean.getResult());
        }
        params.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, keyword) {
            @Override
            public void onResponse(boolean arg0, String arg1, Request arg2, Response arg3) {
                Log.i("test", "完好检查: " + arg1);
                // Clearing waits for the response, so old rows stay on screen until new data
                // arrives. On a type-1 failure, the lists are cleared and the emptied list is
                // redrawn.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject jb = JSON.parseObject(arg1);
                int code = jb.getInteger("code");
                // The code is passed to ViewUtil.lagout before it is checked for success.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject pageJson = jb.getJSONObject("page");

                    // Typed rows, parsed with nulls excluded, go into list. The same raw JSON
                    // array goes into array in the same order, keeping the two aligned by
                    // position.
                    List<CompleteEquipmentRecordDto> list2 = new ArrayList<CompleteEquipmentRecordDto>(JsonExcludeNull.parseArrayExcludeNull(pageJson.getString("list"), CompleteEquipmentRecordDto.class));
                    list.addAll(list2);
                    array.addAll(pageJson.getJSONArray("list"));
                    // The no-data text depends on the combined list, so an empty later page keeps
                    // earlier rows visible.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // Resets the bulk-audit bar and master checkbox after each successful load.
                    setCbMuti();
                } else {
                    ToastUtil.error(getApplicationContext(), jb.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // The pull indicator is completed on both success and error codes.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
        // The bulk-audit bar is hidden when the user lacks audit permission on CHECK.
        if (!PermissonUtils.contains(this, BaseEnum.CHECK.has(PermEnum.CHECK))) {
            rlMuti.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches only page.staticsCount from the response. count0 is shown as is, while count1 passes
     * through StringUtils.getNumMoreCount first. A non-zero code leaves both labels unchanged.
     */
    private void getCount(Integer page, final Integer type, String keyword) {
        GetRequest params = OkHttpUtils.get(NewBaseUrl.completeequipmentrecord_count)
                .params("token", token)
                .params("key", keyword)
                .params("checkStatus", status)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id);
        for (DialogBean bean : dialogList) {
            params.params(bean.getSubmitName(), bean.getResult());
        }
        params.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject jb = JSON.parseObject(s);
                int code = jb.getInteger("code");
                if (code == 0) {
                    JSONObject pageJson = jb.getJSONObject("page");
                    StaticsCount staticsCount = JSON.parseObject(pageJson.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tvSelect1.setText("待审核(" + staticsCount.getCount0() + ")");
                    tvSelect2.setText("已审核(" + StringUtils.getNumMoreCount(staticsCount.getCount1()) + ")");
                }
            }
        });

    }


    @OnClick({R.id.rl_select1, R.id.rl_select2, R.id.tv_select})
    public void onViewClicked(View view) {
        // A tab click reloads page 1 with that tab's status. tv_select opens the filter dialog.
        switch (view.getId()) {
            case R.id.rl_select1:
                setStatus("0");
                break;
            case R.id.rl_select2:
                setStatus("1");
                break;
            case R.id.tv_select:
                showDialog();
                break;
        }
    }

    private void setStatus(String status) {
        // The field is set first because customer reads status when it builds both requests. Any
        // other value is stored, but nothing is restyled or reloaded.
        this.status = status;
        switch (status) {
            case "0":
                // Each tab has its own field-config name, which customer passes to getTitles.
                titleName = "completeEquipment4VerifyConfig";
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "1":
                titleName = "completeEquipmentVerifyConfig";
                tvSelect2.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
        }
    }

    public void mutiCheckDialog(String ids) {
        // Only the confirm button sends the audit. Cancel, or dismissing the dialog, does nothing.
        new AlertDialog.Builder(this)
                .setTitle("确认审核选中的完好检查记录？")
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
     * The comma-separated ids go both at the end of the verify URL and in the JSON body under
     * "ids", with the token sent as a header. On success, the server message is shown and page 1
     * reloads.
     */
    private void check(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        String json = JsonUtils.obj2JsonString(map);
        OkHttpUtils
                .post(NewBaseUrl.completeequipmentrecord_verify + ids)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "审核预维护: " + s);
                        JSONObject jb = JSON.parseObject(s);
                        int code = jb.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            ToastUtil.makeText(getApplicationContext(), jb.getString("msg"));
                            customer(1, 1, etSearch.getText().toString());
                        } else {
                            ToastUtil.error(getApplicationContext(), jb.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Joins the ids of ticked rows with commas in list order. For rows with ids 5, 7 and 9 where 5
     * and 9 are ticked, the result is "5,9". Returns null when none are ticked.
     */
    private String getMutiCheck() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMCheckStatus()) {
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

    @OnClick(R.id.btn_muti)
    public void onViewClicked() {
        // With no ticked row, a toast asks for at least one. Otherwise the joined ids go to the
        // confirmation dialog.
        if (getMutiCheck() == null) {
            ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
        } else {
            mutiCheckDialog(getMutiCheck());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful result that carries data, under SCANNING_CODE. That is the
        // code used when the scanner is started in onRequestPermissionsResult.
        if (requestCode == NewBaseUrl.SCANNING_CODE && resultCode == RESULT_OK && data != null) {
            String re = data.getStringExtra("SCAN_RESULT");
            dealScan(re);
        }
    }

    @Override
    protected void dealScan(String re) {
        // find() lets the pattern match anywhere in the scanned text: optional whitespace, a
        // slash, one of four kinds, a slash, then digits. For example, ".../device/42" gives kind
        // "device" and id "42", which leads to get("42").
        Matcher matcher = Pattern.compile("\\s*/(device|user|terminal|beltline)/(\\d+)").matcher(re);
        if (matcher.find()) {
            String type = matcher.group(1);
            // Only "device" has an action. "user" and "terminal" are ignored, and "beltline"
            // matches no case, so it also does nothing.
            switch (type) {
                case "device":
                    get(matcher.group(2));
                    break;
                case "user":
                case "terminal":
                    break;
            }
        } else {
            ToastUtil.makeText(this, "无效的二维码");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1002, a granted first permission opens CustomCaptureActivity for a
        // result. Any other outcome calls ViewUtil.Dialog.
        if (requestCode == 1002) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(CompleteEquipmentActivity.this, CustomCaptureActivity.class);
                startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
            } else {
                ViewUtil.Dialog(this);
            }
        }
    }

    private void setCbMuti() {

        // On tab "0", ViewUtil.permissionNew decides the bulk bar from the audit permission and
        // the loaded list, and the master box is unchecked. Tab "1" always hides the bar.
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

    public void get(String deviceId) {
        // The device id is sent both at the end of the URL and as the "id" parameter.
        GetRequest params = OkHttpUtils
                .get(NewBaseUrl.device_info_get + deviceId)
                .params("token", token)
                .params("id", deviceId);

        params.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject jb = JSON.parseObject(s);
                int code = jb.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // On success, the add screen opens with the device's department and identity
                // prefilled. On an error code, the message is shown and finish() closes this list
                // screen.
                if (code == 0) {
                    DeviceEntity device = JSON.parseObject(jb.getString("device"), DeviceEntity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("departmentId", device.getDepartmentId() + "");
                    bundle.putString("departmentName", device.getDepartmentName());
                    bundle.putString("device_id", device.getId() + "");
                    bundle.putString("device_name", device.getDeviceName());
                    IntentUtils.startActivity(CompleteEquipmentActivity.this, CompleteEquipmentAddActivity.class, bundle);
                } else {
                    ToastUtil.makeText(getApplicationContext(), jb.getString("msg"));
                    finish();
                }
            }
        });
    }

    public void showDialog() {
        // The five-filter dialog is built once and then reused, so chosen values persist across
        // openings until pull-down clears dialog and dialogList.
        if (dialog == null) {
            dialogList.clear();
            dialogList.add(new DialogBean("departmentId", "部门名称", 1, BaseNetUtil.base(this, NetworkEnum.DEP, mCompanyId)));
            dialogList.add(new DialogBean("deviceTypeId", "设备类别", 1, BaseNetUtil.base(this, NetworkEnum.DEVICETYPE, mCompanyId)));
            dialogList.add(new DialogBean("deviceId", "设备名称", 1, BaseNetUtil.base(this, NetworkEnum.DEVICECHECK, mCompanyId)));
            dialogList.add(new DialogBean("createUserIds", "提交人员", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
            dialogList.add(new DialogBean("auditUserIds", "审核人员", 1, BaseNetUtil.base(this, NetworkEnum.MAN, mCompanyId)));
            // Confirming reloads page 1 with an empty keyword, even if the search box still holds
            // text, and then closes the dialog.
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
