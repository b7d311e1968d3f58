/*
 * Shows a paged, searchable device list with per-row actions. onResume, search-text edits,
 * pull-down, the filter dialog and deletes all call customer with type 1, which resets paging and
 * replaces the list; pull-up calls it with type 2 and the page field to append the next page. Each
 * response fills two parallel stores: list of DeviceEntity for the adapter, and the inherited raw
 * JSON array that setCustom reads by the same row index for dynamic fields. Row checkboxes write
 * into each entity's check status, which the select-all box and batch QR printing read back.
 */
package com.obrodor.ui.work.device;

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
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.toolbar.WebViewH5Activity;
import com.obrodor.ui.print.ZxingCodeActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.base.DeviceInfActivity;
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

/**
 * Relies on inherited state (token, companyId, page, p_id, dialog, dialogList, array, mListTitle,
 * titleName, baseEnum) shared with ToolBarActivity's helpers.
 */
public class DeviceActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    private CommonAdapter<DeviceEntity> adapter;
    /**
     * Backing list handed to the CommonAdapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged, never replaced by a new list.
     */
    private List<DeviceEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_device_empty);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every return to this screen, so changes made in the add,
        // detail or transfer screens appear; the search text is sent untrimmed here.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_add);
        // The add item stays visible only when the ADD permission is held and companyId equals
        // mCompanyId; otherwise it is hidden.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD)) || !companyId.equals(mCompanyId)) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(DeviceActivity.this, DeviceAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // Passes titleName so the ordering screen works on the same field config
                        // that getTitles loads for the rows.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(DeviceActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // titleName and baseEnum must be set before the toolbar, the adapter and any load, since
        // permission checks in convert and getTitles read them.
        titleName = "deviceConfig4App";
        baseEnum = BaseEnum.DEVICEINF;
        initToolBar(baseEnum.name);
        etSearch.setHint("设备编号/名称");
        initAdapter();
        btnMuti.setText("一键打印");
        // Select-all writes the state into every entity, then redraws so each row checkbox picks
        // it up through convert.
        cbMuti.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheckStatus(isChecked);
            }
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DeviceEntity device = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(device.getId()));
                IntentUtils.startActivity(DeviceActivity.this, DeviceInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        };
        lv.setLayoutManager(linearLayoutManager);

        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops p_id, the dialog and all filter beans, so the reload uses only
                // the search text; an empty dialogList also makes showDialog build a fresh dialog.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is sent, then incremented: after a type-1 load page is 2, so the first
                // pull-up asks for page 2 and leaves page at 3.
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
                // Every edit reloads page 1 with the trimmed text.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<DeviceEntity>(this, R.layout.item_choose_device_empty, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceEntity item, int i) {
                CheckBox cb = holder.getView(R.id.cb_status);
                // The old listener is removed before setChecked so a recycled holder's previous
                // listener cannot write this item's state into the item it showed before.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(item.getCheckStatus());
                cb.setOnCheckedChangeListener((buttonView, isChecked) -> item.setCheckStatus(isChecked));
                holder.setText(R.id.tv_title, item.getDeviceName() + "（" + item.getDeviceCode() + "）");
                // ViewUtil.permissionNew gets each row button together with the permission it
                // needs.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), holder.getView(R.id.btn_qrcode));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DEVICETRANS), holder.getView(R.id.btn_device_trans));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DEVICERESUME), holder.getView(R.id.btn_resume));
                setCustom(holder, i);
                holder.getView(R.id.btn_resume).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The record page URL carries the device id and app=1.
                        bundle.putString("url", NewBaseUrl.getH5() + "/h5/html/deviceRecord/index.html?id=" + item.getId() + "&app=1");
                        bundle.putString("title", "设备履历");
                        IntentUtils.startActivity(DeviceActivity.this, WebViewH5Activity.class, bundle);
                    }
                });
                // Delete goes through BaseNetUtil.actionDialog with the id as a string; its
                // callback reloads page 1 with the current search text.
                holder.getView(R.id.btn_del).setOnClickListener(view -> BaseNetUtil.actionDialog(DeviceActivity.this, NewBaseUrl.company_device_delete, item.getId() + "", token, "删除" + baseEnum.name, () -> {
                    customer(1, 1, etSearch.getText().toString());
                }));
                holder.getView(R.id.btn_qrcode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printQrCode(String.valueOf(item.getId()), item.getDeviceName());
                    }
                });
                holder.getView(R.id.btn_device_trans).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(item.getId()));
                        // The transfer screen receives both the device id and its companyId as
                        // strings.
                        bundle.putString("companyId", String.valueOf(item.getCompanyId()));
                        IntentUtils.startActivity(DeviceActivity.this, DeviceTransfertAddActivity.class, bundle);
                    }
                });
            }
        };
    }

    /**
     * Shared by the per-row button and batch printing: ids and showNames pass through as given,
     * with a fixed config code, request URL and name.
     */
    private void printQrCode(String ids, String showNames) {
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("code", "deviceQrcodeConfig");
        bundle.putString("url", NewBaseUrl.company_device_batchCreateQRcode);
        bundle.putString("name", "devices");
        bundle.putString("showNames", showNames);
        IntentUtils.startActivity(DeviceActivity.this, ZxingCodeActivity.class, bundle);
    }

    @Override
    public void setCustom(ViewHolder holder, int i) {
        // Until titles are loaded no dynamic fields are bound for the row.
        if (mListTitle == null) return;
        RecyclerView rv = holder.getView(R.id.rv);
        // array and list are appended together in onResponse, so index i here matches row i; row 3
        // reads the fourth raw JSON object.
        String json = JSONObject.toJSONString(array.get(i));
        // Each field's result is filled from the row JSON using the field's getFd value as a JSON
        // path.
        List<DynamicFieldVo> rowFields = copyOfTitles();
        for (int i1 = 0; i1 < rowFields.size(); i1++) {
            DynamicFieldVo dynamicFieldVo = rowFields.get(i1);
            dynamicFieldVo.setResult(JsonUtils.getJsonPathJson(json, dynamicFieldVo.getFd()));
        }
        // A new nested adapter is built on every bind, showing the fields with
        // TempHolder.TextDelegate.
        MultiItemTypeAdapter multiAdapter = new MultiItemTypeAdapter(this, rowFields);
        multiAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
        rv.setAdapter(multiAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        multiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holderx, int i) {
                // A tap on a nested field calls performClick on the row's fl view.
                holder.getView(R.id.fl).performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holderx, int i) {
                return false;
            }
        });
    }

    public void customer(Integer page, Integer type, String key) {
        // Type 1 sets the next pull-up page to 2; the page argument shadows the field, so
        // this.page is needed.
        if (type == 1) {
            this.page = 2;
        }
        // Any open dialog is dismissed before each request.
        if (dialog != null) {
            dialog.dismiss();
        }
        getTitles(adapter, titleName);
        // p_id, status and each filter bean's submit name and result are sent along with key,
        // paging and companyId.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.device_list_get)
                .params("token", token)
                .params("key", key)
                .params("companyIdParam", companyId)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id)
                .params("auditStatus", status);
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(DeviceActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                // Type 1 clears both stores only when the response arrives, so old rows stay
                // visible until then; type 2 appends.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                // The code is passed to ViewUtil.lagout before the branch; 0 means success.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    ArrayList<DeviceEntity> currentList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), DeviceEntity.class));
                    list.addAll(currentList);
                    array.addAll(page.getJSONArray("list"));
                    // Shows the no-data label only when the combined list is empty, so an empty
                    // later page keeps earlier rows.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Runs after the list is refilled so the visibility check sees the new rows.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    StaticsCount count = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                } else {
                    // On error the message from the response is shown; for type 1 the list is
                    // already cleared, so the redraw shows an empty list.
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh indicator on both branches.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void setCbMuti() {
        // rlMuti visibility is decided from the QRCODE permission and the current list.
        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), list, rlMuti);
        // If the box was checked, its listener runs and clears every entity's status; if it was
        // already unchecked, no listener runs.
        cbMuti.setChecked(false);
    }

    @OnClick({R.id.tv_select, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                showDialog();
                break;
            case R.id.btn_muti:
                // A null from getMutiCheck is treated as nothing selected: a toast is shown and
                // nothing prints.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                // The ids come from the checked entities and the display names from their
                // deviceName values.
                printQrCode(ViewUtil.getMutiCheck(list), ViewUtil.getMutiString(ViewUtil.getMutiList(list),"deviceName"));
                break;
        }
    }

    public void showDialog() {
        // The dialog is built once and rebuilt only after pull-down has emptied dialogList.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> results) {
                    // Confirming reloads page 1, where customer sends each filter bean's result
                    // under its submit name.
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // Three filters are added (department tree, device type, device model), each loaded
            // for companyId.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, companyId, null), 4));
            dialogList.add(new DialogBean("deviceType", "设备类别", 1, BaseNetUtil.base(this, NetworkEnum.DEVICETYPE, companyId)));
            dialogList.add(new DialogBean("deviceMode", "设备型号", 1, BaseNetUtil.base(this, NetworkEnum.DEVICEMODE, companyId)));
            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }
    }
}
