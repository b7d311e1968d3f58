/*
 * Lists device transfer records from a paged server endpoint and lets the user search, filter,
 * refresh, load more, delete, audit one record or audit several at once. The list is split into a
 * pending tab (status "0") and an audited tab (status "1"). customer is the single loader: each
 * call also fires getCount for the tab totals and getTitles for the dynamic field layout, then
 * replaces or extends list. The outer adapter reads list, while setCustom reads the raw JSON held
 * in array at the same position to fill each row's dynamic fields. Request parameters come from
 * shared state (status, p_id, page, dialogList) that tabs, pull gestures and the filter dialog
 * change before reloading.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.obrodor.JavaBean.DeviceTransferRecordDto;
import com.obrodor.JavaBean.DynamicFieldVo;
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

/**
 * Much of the state used here (token, page, status, p_id, array, mListTitle, titleName, baseEnum,
 * dialogList, dialog, searchDialogManager, mCompanyId, toolbar) is not declared in this class and
 * is used as inherited members.
 */
public class DeviceTransfertActivity extends ToolBarActivity {


    @BindView(R.id.ll_base)
    LinearLayout llBase;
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
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * Backing rows of the outer adapter, cleared and refilled in place rather than reassigned;
     * each row's checkStatus carries the selection read by select-all and batch audit.
     */
    private List<DeviceTransferRecordDto> list = new ArrayList<>();
    /**
     * Built in initAdapter, so it stays null until onCreate has run initView.
     */
    CommonAdapter<DeviceTransferRecordDto> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noplan_submit);
        // Binding must follow setContentView so the @BindView fields resolve against this layout,
        // and initView relies on them being bound.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from the add, edit or detail screens
        // reloads page 1. When the launching intent carries a status, that tab is selected and its
        // reload happens inside setStatus; otherwise the current tab is reloaded with the search
        // box text.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            // The record id filter comes from the "etSearch" extra and is sent as the id parameter
            // until a pull-down refresh clears it.
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
        } else {
            customer(1, 1, etSearch.getText().toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem addItem = menu.findItem(R.id.menu_add);
        // The add action stays hidden unless the user holds the ADD permission for this module.
        if (!PermissonUtils.contains(DeviceTransfertActivity.this, baseEnum.has(PermEnum.ADD))) {
            addItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(DeviceTransfertActivity.this, DeviceTransfertAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // The order screen receives the title set of the current tab, which
                        // setStatus switches between two title names.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(DeviceTransfertActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                // Returning false reports the click as not consumed; the chosen screen has already
                // been started.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // Default title set for the pending tab; it has to be set before the first customer call,
        // which passes it to getTitles.
        titleName = "deviceTransfer4Verify";
        baseEnum = BaseEnum.DEVICETRANSFERT;
        initToolBar(baseEnum.name);

        etSearch.setHint("转移设备名称/新产线名称");
        initAdapter();
        //全选
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all writes the box state into every loaded row and redraws.
                // CompoundButton only reports real changes, so setChecked(false) from setStatus or
                // setCbMuti clears all rows only when the box was checked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads from the adapter's data, so the position maps straight to the tapped
                // record; the detail screen gets the record, its audit status and its id as a
                // string.
                DeviceTransferRecordDto deviceTransferRecordDto = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", deviceTransferRecordDto);
                bundle.putString("status", deviceTransferRecordDto.getAuditStatus());
                bundle.putString("id", deviceTransferRecordDto.getId() + "");
                IntentUtils.startActivity(DeviceTransfertActivity.this, DeviceTransFertInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(linearLayoutManager);
        //上下拉刷新
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        // With mode BOTH, pulling down reloads page 1 and pulling up appends the next page.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down drops the id filter from the intent, forgets the dialog and clears
                // every search filter, so the next showDialog builds a fresh filter list and
                // manager.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page holds the next page to fetch: a refresh sets it to 2, so the first pull-up
                // requests page 2 and leaves page at 3, the next requests 3, and so on.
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
                // Every text change, including clearing the box, reloads page 1 with the trimmed
                // text as key, which also refetches counts and titles.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<DeviceTransferRecordDto>(DeviceTransfertActivity.this, R.layout.item_device_transfert, list) {

            @Override
            protected void convert(ViewHolder holder, DeviceTransferRecordDto deviceTransferRecordDto, final int position) {

                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // The listener is detached before setChecked so that, when a recycled holder is
                // bound to another record, the previous record's listener is not fired with this
                // record's state.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(deviceTransferRecordDto.getCheckStatus());
                //选中状态改变
                cbStatus.setOnCheckedChangeListener((compoundButton, b) -> deviceTransferRecordDto.setCheckStatus(b));
                holder.setText(R.id.tv_title, deviceTransferRecordDto.getTransferedDevice().getDeviceName());
                // lastDevice "1" shows the iv marker; any other value, including null, hides it.
                if ("1".equals(deviceTransferRecordDto.getLastDevice())) {
                    holder.setVisible(R.id.iv, true);
                } else {
                    holder.setVisible(R.id.iv, false);
                }
                //设备删除
                holder.getView(R.id.btn_del).setOnClickListener(view -> BaseNetUtil.actionDialog(DeviceTransfertActivity.this, NewBaseUrl.company_devicetransferrecord_delete, deviceTransferRecordDto.getId() + "",
                        token, "删除" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString())));
                //权限设置删除
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                setCustom(holder, position);
                // Pending rows ("0") get a selection checkbox for batch audit and an audit button
                // shown only with CHECK permission; audited rows ("1") hide both.
                switch (deviceTransferRecordDto.getAuditStatus()) {
                    //待审核
                    case "0":
                        cbStatus.setVisibility(View.VISIBLE);
                        Button btnCheck = holder.getView(R.id.btn_check);
                        btnCheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", deviceTransferRecordDto);
                                // The audit button opens the edit screen in audit mode with the
                                // record and its id.
                                bundle.putString("id", deviceTransferRecordDto.getId().toString());
                                bundle.putString("type", "audit");
                                IntentUtils.startActivity(DeviceTransfertActivity.this, DeviceTransfertEditActivity.class, bundle);
                            }
                        });
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), btnCheck);

                        break;
                    //已审核
                    case "1":
                        cbStatus.setVisibility(View.GONE);
                        Button btnCheckGone = holder.getView(R.id.btn_check);
                        btnCheckGone.setVisibility(View.GONE);
                        break;
                }
                ViewGroup linearLayout = holder.getView(R.id.ll_btn);
                //判断是否有操作权限
                ViewUtil.showButtonRl(linearLayout, holder.getView(R.id.rl));
            }
        };

    }

    @Override
    public void setCustom(ViewHolder viewHolder, final int position) {
        if (mListTitle != null) {
            RecyclerView rv = (RecyclerView) viewHolder.getView(R.id.rv);
            // The row's dynamic fields come from the raw JSON at the same position in array, which
            // customer fills alongside list, so both must stay in step for positions to match.
            String s = JSONObject.toJSONString(array.get(position));
            // Each row gets its own copies of mListTitle, filled with this row's results.
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo fieldVo : rowTitles) {
                // Each title's fd is a JSON path evaluated against this row's JSON to produce the
                // shown value.
                fieldVo.setResult(JsonUtils.getJsonPathJson(s, fieldVo.getFd()));
                // A field titled "修改人" is drawn with red label and value text.
                if (fieldVo.getName().equals("修改人")) {
                    fieldVo.setMLeftTextColor(getResources().getColor(R.color.measure_text_red));
                    fieldVo.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
                }
            }
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(DeviceTransfertActivity.this, rowTitles);
            adapter.addItemViewDelegate(new TempHolder.TextDelegate());
            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A tap on the nested field list is forwarded as a click on the row's fl view,
                    // so the inner RecyclerView does not swallow it.
                    viewHolder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    /**
     * @param page     页码
     * @param type     1:刷新 2：加载
     * @param etSearch 搜索关键字
     */
    public void customer(final Integer page, final Integer type, final String etSearch) {
        // A refresh (type 1) resets the next pull-up page to 2; for a load (type 2)
        // onPullUpToRefresh advances page itself.
        if (type == 1) {
            this.page = 2;
        }
        if (null != dialog) {
            dialog.dismiss();
        }
        // Counts and titles are separate requests, so their responses may arrive before or after
        // the list response.
        getCount(etSearch);
        getTitles(adapter, titleName);
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.company_devicetransferrecord_appList)
                .params("token", token)
                .params("key", etSearch)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id)
                .params("auditStatus", status);
        // Each filter from the search dialog is sent under its submit name with its current
        // result, so filters chosen in showDialog apply to every later reload until a pull-down
        // clears them.
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());

        }

        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, etSearch) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                if (type == 1) {
                    // Clearing only on refresh makes a type 1 response replace the rows and a type
                    // 2 response append them; list and array are cleared and filled together so
                    // their indexes line up for setCustom.
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int status = jsonObject.getInteger("code");
                ViewUtil.lagout(status, getApplicationContext());
                if (status == 0) {
                    JSONObject page1 = jsonObject.getJSONObject("page");
                    // The page's list is read twice: as DTOs for the outer adapter and, just
                    // below, as raw JSON for the dynamic fields.
                    List<DeviceTransferRecordDto> deviceTransferRecordDtoList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page1.getString("list"),
                            DeviceTransferRecordDto.class));
                    list.addAll(deviceTransferRecordDtoList);
                    array.addAll(page1.getJSONArray("list"));
                    // Checked after appending, so on a load the empty view only shows when no rows
                    // are held at all.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Resetting select-all after each load means a checked select-all box unchecks
                    // every row, including rows a pull-up just appended.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(page1.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                } else {
                    // On a non-zero code the server's msg is shown; a refresh has already cleared
                    // the rows above, while a load keeps the earlier pages.
                    ToastUtil.error(DeviceTransfertActivity.this.getApplicationContext(), jsonObject.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the pull animation after both success and error responses.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void getCount(final String etSearch) {
        // Sends the same key, id and filter parameters as customer, but no page, limit or
        // auditStatus.
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.company_devicetransferrecord_queryCount)
                .params("token", token)
                .params("key", etSearch)
                .params("id", p_id);
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int state = jsonObject.getInteger("code");
                if (state == 0) {
                    String page = jsonObject.getJSONObject("page").getString("staticsCount");
                    StaticsCount staticsCount = JSON.parseObject(page, new TypeReference<StaticsCount>() {
                    });
                    // For example, count0 3 and count1 7 give the labels 待审核(3) and 已审核(7); on a
                    // non-zero code the labels keep their previous text.
                    tvSelect0.setText("待审核" + "(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("已审核" + "(" + staticsCount.getCount1() + ")");
                }


            }
        });
    }

    private void setStatus(String status) {
        // status is stored first because customer sends it as auditStatus and setCbMuti switches
        // on it.
        this.status = status;
        // Unchecking select-all clears the selection carried over from the other tab.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                // The pending tab uses the verify title set and the audited tab the config set;
                // getTitles and the order screen both read titleName.
                titleName = "deviceTransfer4Verify";

                break;
            case "1":
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                titleName = "deviceTransferVerifyConfig";
                break;
        }


        // Switching tab always reloads page 1 with the current search text.
        customer(1, 1, etSearch.getText().toString());

    }

    //批量审核栏仅在待审核时按权限显示
    private void setCbMuti() {
        switch (status) {
            case "0":
                // In the pending tab the batch bar depends on CHECK permission together with the
                // loaded list; the audited tab always hides it.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), list, rlMuti);
                cbMuti.setChecked(false);
                break;
            case "1":
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //待审核
            case R.id.rl_select0:
                setStatus("0");
                break;
            //已审核
            case R.id.rl_select1:
                setStatus("1");
                break;
            //批量审核
            case R.id.btn_muti:
                // A null from getMutiCheck counts as nothing selected: a toast asks for at least
                // one and no dialog opens.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    break;
                }
                // Batch audit is only wired for the pending tab; in the audited tab the button
                // does nothing.
                switch (status) {
                    case "0":
                        DialogUtils.mutiCheckDialog(DeviceTransfertActivity.this, baseEnum.name, "审核",
                                NewBaseUrl.company_devicetransferrecord_verify, ViewUtil.getMutiCheck(list), new ActionCallback() {
                                    @Override
                                    public void run() {
                                        // After the batch audit the tab reloads from page 1.
                                        customer(1, 1, etSearch.getText().toString());
                                    }
                                });
                        break;
                }
                break;

        }

    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    public void showDialog() {
        // An existing manager is reused only while dialogList still holds its filters; after a
        // pull-down has cleared the list, a new manager is created and the filters are rebuilt.
        if (null != searchDialogManager && dialogList.size() != 0) {
            searchDialogManager.showDialog();
            return;
        }
        // The manager receives dialogList before the five filters are added to that same list
        // object. The search callback does not use the map; it reloads page 1 because customer and
        // getCount read the chosen values straight from dialogList.
        searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
            @Override
            public void searchResults(Map<String, String> map) {
                customer(1, 1, etSearch.getText().toString());
                searchDialogManager.dismissDialog();
            }
        });

        // Each bean's first argument is the submit name that customer and getCount send as a
        // request parameter, such as oldDepartmentId.
        dialogList.add(new DialogBean("oldDepartmentId", "原部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE_AREA, mCompanyId, null), 4));
        dialogList.add(new DialogBean("oldBeltlineId", "原产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId, new HashMap<String, String>() {
        })));
        dialogList.add(new DialogBean("newDepartmentId", "新部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE_AREA, mCompanyId, null), 4));
        dialogList.add(new DialogBean("newBeltlineId", "新产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
        dialogList.add(new DialogBean("transferDeviceId", "转移设备名称", 1, NetworkEnum.DEVICE));
        // The dialog is shown only after all five filters are in dialogList.
        searchDialogManager.showDialog();
    }
}
