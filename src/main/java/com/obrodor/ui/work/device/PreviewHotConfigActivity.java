/*
 * Lists warm-up configurations in two tabs, pending audit ("0") and audited ("1"), filtered by
 * search text and by fields chosen in a filter dialog, with pull-down reload, pull-up paging,
 * per-row delete and audit, and batch audit of checked rows. Every load goes through customer,
 * which sends the tab, search key, page and each dialog filter as query parameters and either
 * replaces or extends the shared list that backs the adapter. Search edits, tab switches,
 * resuming, pull-down and the callbacks of the action dialogs all trigger a page-1 replace load.
 * The inherited page counter, filter dialog and filter list are shared between these paths.
 */
package com.obrodor.ui.work.device;

import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.JavaBean.WarmUpConfigEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomCaptureActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class PreviewHotConfigActivity extends ToolBarActivity {

    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Backing list handed to the adapter itself, so clearing or adding here and then calling
     * notifyDataSetChanged is how rows change on screen.
     */
    private List<WarmUpConfigEntity> list = new ArrayList<>();
    CommonAdapter<WarmUpConfigEntity> adapter;
    /**
     * Sent as the auditStatus query parameter; setStatus switches it between "0" (pending tab) and
     * "1" (audited tab), and setCbMuti reads it to decide whether the batch-audit row is shown.
     */
    private String auditStatus = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_hot_config);
        ButterKnife.bind(this);
        initView();

    }


    /**
     * Reloads page 1 on every resume, so rows added, edited or audited on the screens this one
     * opens are shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        customer(1, 1, etSearch.getText().toString());

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        progressBar = new ProgressBar(this);
        getMenuInflater().inflate(R.menu.toolbar_add_scan, menu);
        final MenuItem menu_scan = menu.findItem(R.id.menu_scan);
        final MenuItem menu_add = menu.findItem(R.id.menu_add);
        // The scan item is hidden here whatever the permissions, so only the add item can appear,
        // and only with the ADD permission.
        menu_scan.setVisible(false);
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            menu_scan.setVisible(false);
            menu_add.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_scan:
                        if (ViewUtil.checkPer(PreviewHotConfigActivity.this)) {
                            Intent intent = new Intent(PreviewHotConfigActivity.this, CustomCaptureActivity.class);
                            startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                        }

                        break;
                    case R.id.menu_add:
                        IntentUtils.startActivity(PreviewHotConfigActivity.this, PreviewHotConfigAddActivity.class);

                        break;
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        return true;

    }

    private void initView() {
        baseEnum = BaseEnum.PREVIEWHOTCONFIG;
        initToolBar(baseEnum.name);
        // The batch-audit row is gated on the CHECK permission; setCbMuti applies the same check
        // again after each load.
        ViewUtil.permission(getApplicationContext(),
                baseEnum.has(PermEnum.CHECK), rlMuti);
        initAdapter();
        // Select-all writes the flag into every loaded row, including rows from pages appended by
        // pull-up, then redraws so each row's checkbox follows.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Reads from the adapter's data, which is the same list as the field, so the
                // position maps straight to the tapped bean.
                WarmUpConfigEntity bean = adapter.getDatas().get(position);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("bean", bean);
                mBundle.putString("status", bean.getAuditStatus() + "");
                IntentUtils.startActivity(PreviewHotConfigActivity.this
                        , PreviewHotConfigInfActivity.class, mBundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager);
        // BOTH enables pull-down (fresh page 1) and pull-up (next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Dropping the cached dialog and clearing the filter list means a pull-down reload
                // sends no dialog filters, and the next showDialog builds a fresh dialog.
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // customer with type 2 leaves the counter alone, so the page is requested first
                // and bumped after; after a replace load sets page to 2, pull-ups request 2, then
                // 3, then 4.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });
        // Each edit starts a page-1 replace load; responses that arrive for an older key are
        // dropped by the check in customer's onResponse.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                customer(1, 1, editable.toString().trim());

            }
        });

    }

    /**
     * Rows are bound from reused views, so each branch of convert must set every view it shows or
     * hides.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<WarmUpConfigEntity>(this, R.layout.reuse_list_warmup, list) {


            @Override
            protected void convert(ViewHolder holder, WarmUpConfigEntity bean, final int position) {
                holder.setText(R.id.tv_time, bean.getCreateTime());
                // The code and status views of the shared row layout are always hidden on this
                // screen.
                holder.getView(R.id.tv_code).setVisibility(View.GONE);
                holder.getView(R.id.iv_status).setVisibility(View.GONE);
                holder.setText(R.id.tv_title1, "预热时间");
                holder.setText(R.id.tv_content1, bean.getStartTime() + "-" + bean.getEndTime());
                holder.setText(R.id.tv_title2, "部门名称");
                holder.setText(R.id.tv_content2, bean.getDepartmentName());
                // Type 1 shows the production line name; any other type falls back to the device
                // name.
                if (bean.getWarmUpType() == 1) {
                    holder.setText(R.id.tv_title3, "产线名称");
                    holder.setText(R.id.tv_content3, bean.getBeltlineName());
                } else {
                    holder.setText(R.id.tv_title3, "设备名称");
                    holder.setText(R.id.tv_content3, bean.getDeviceName());
                }
                //删除
                holder.getView(R.id.btn_del).setOnClickListener((v) -> {
                    // The delete and audit buttons send the row id with the token through
                    // actionDialog, and its callback reloads page 1 with the current search text.
                    BaseNetUtil.actionDialog(PreviewHotConfigActivity.this, NewBaseUrl.management_warmupterminalconfig_delete, bean.getId() + "", token, "删除" + baseEnum.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                //审核
                holder.getView(R.id.btn_check).setOnClickListener((v) -> {
                    BaseNetUtil.actionDialog(PreviewHotConfigActivity.this, NewBaseUrl.management_warmupterminalconfig_audit, bean.getId() + "", token, "审核" + baseEnum.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                holder.getView(R.id.ll_6).setVisibility(View.GONE);

                // Pending rows show creation time, creator, a checkbox and audit and delete
                // buttons gated by permission; audited rows show audit time and auditor, hide the
                // checkbox and audit button, and keep delete under the DELETE permission.
                if (bean.getAuditStatus().equals("0")) {
                    holder.setText(R.id.tv_time, bean.getCreateTime());
                    ViewUtil.permissionNew(getApplicationContext(),
                            baseEnum.has(PermEnum.CHECK), holder.getView(R.id.cb_status));
                    ViewUtil.permissionNew(getApplicationContext(),
                            baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check));
                    ViewUtil.permissionNew(getApplicationContext(),
                            baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));

                    holder.setText(R.id.tv_title4, "创建人");
                    holder.setText(R.id.tv_content4, bean.getCreateUserName());
                    CheckBox cb = holder.getView(R.id.cb_status);
                    // The listener is removed before setChecked because a recycled view still
                    // holds the previous row's listener, which would otherwise write this row's
                    // state into another bean.
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(bean.getCheckStatus());
                    cb.setOnCheckedChangeListener((compoundButton, b) -> {
                        bean.setCheckStatus(b);
                    });

                } else {
                    ViewUtil.permissionNew(getApplicationContext(),
                            baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                    holder.setText(R.id.tv_time, bean.getAuditTime());
                    holder.getView(R.id.cb_status).setVisibility(View.GONE);
                    holder.getView(R.id.btn_check).setVisibility(View.GONE);
                    holder.setText(R.id.tv_title4, "审核人");
                    holder.setText(R.id.tv_content4, bean.getAuditUserName());
                }


            }
        };


    }

    /**
     * page is the page to request; type 1 is a replace load that resets the counter, and type 2
     * appends; key is sent as the search parameter.
     */
    public void customer(Integer page, Integer type, String key) {
        // Any open filter dialog is closed before a load starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A replace load fetches page 1 itself, so the next pull-up must ask for page 2.
        if (type == 1) {
            this.page = 2;
        }
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.management_warmupterminalconfig_list)
                .params("token", token);
        getRequest
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("auditStatus", auditStatus);
        // Each dialog filter adds one parameter named by its submit name, so a field swapped in
        // the dialog also changes which parameter is sent.
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "首件质检列表: " + s);
                // Only replace loads are checked: if the search text changed while this request
                // was in flight, a newer request owns the list and this response is ignored, so
                // typing "ab" quickly cannot leave the results for "a" on screen.
                if (type == 1 && !key.trim().equals(etSearch.getText().toString().trim())) {
                    return;
                }
                // The list is cleared only after a successful response code, so a replace load
                // that returns an error code keeps the current rows.
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    if (type == 1) {
                        list.clear();
                    }
                    // The "page" object carries both the rows under "list" and the tab counts
                    // under "staticsCount".
                    JSONObject object = json.getJSONObject("page");
                    ArrayList<WarmUpConfigEntity> arrayList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object.getString("list"), WarmUpConfigEntity.class));
                    list.addAll(arrayList);
                    // The empty text is judged on the merged list, so an empty appended page after
                    // earlier rows keeps it hidden.
                    if(list.size() == 0){
                        mMangeNodata.setVisibility(View.VISIBLE);
                    }else{
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // setCbMuti runs before the redraw because unchecking select-all can clear
                    // every row's check flag through the select-all listener.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    // Tab labels are rewritten from the counts on every successful load, so they
                    // follow the current filters, such as "待审核(3)" when three pending rows match.
                    StaticsCount staticsCount = JSON.parseObject(object.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tvSelect0.setText("待审核(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("已审核(" + staticsCount.getCount1() + ")");


                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    @OnClick({R.id.rl_select0, R.id.rl_select1, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;

            case R.id.btn_muti:
                // A null result shows the "select at least one" toast; otherwise the same result
                // is passed to the batch-audit dialog, whose callback reloads page 1.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), "请至少选中一个可审核选项");
                } else {
                    {
                        DialogUtils.mutiCheckDialog(this, baseEnum.name
                                , NewBaseUrl.management_warmupterminalconfig_audit,
                                ViewUtil.getMutiCheck(list), new ActionCallback() {
                                    @Override
                                    public void run() {
                                        customer(1, 1, etSearch.getText().toString());
                                    }
                                });
                    }
                }
                break;

        }
    }

    /**
     * Switching tabs changes the status sent with each request, recolours the labels and indicator
     * bars to mark the chosen tab, and reloads page 1 under the current search text.
     */
    private void setStatus(String status) {
        switch (status) {
            case "0":
                auditStatus = "0";
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;

            case "1":
                auditStatus = "1";
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;

        }
    }

    /**
     * On the audited tab the batch-audit row is always hidden; on the pending tab its visibility
     * is decided from the CHECK permission and the loaded list.
     */
    private void setCbMuti() {
        switch (auditStatus) {
            case "1":
                rlMuti.setVisibility(View.GONE);
                break;
            case "0":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), list, rlMuti);
                // Unchecking fires the select-all listener only if the box was checked, and then
                // clears the check flag on every row.
                cbMuti.setChecked(false);
                break;
        }

    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * The dialog is built once and reused; its filter list is rebuilt only when the cached dialog
     * was dropped by a pull-down reload.
     */
    public void showDialog() {
        if (dialog == null) {
            dialogList.clear();
            // Both line and device entries are created up front so the type callback can swap
            // between these same two objects.
            DialogBean beltBean = new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId));
            DialogBean deviceBean = new DialogBean("deviceId", "设备名称", 1, BaseNetUtil.base(this, NetworkEnum.DEVICE, mCompanyId));
            // Filter order is fixed: index 0 department, index 1 warm-up type, index 2 line or
            // device; the callback relies on index 2.
            dialogList.add(new DialogBean("departmentId", "部门名称", 1, BaseNetUtil.base(this, NetworkEnum.DEP, mCompanyId)));
            dialogList.add(new DialogBean("warmUpType", "预热类型"
                    , 1, getResources().getStringArray(R.array.warmUpType)
                    , 1, new DefaultAcitonCallback() {
                @Override
                public void run(ItemListBean bean, Dialog dialog) {
                    super.run(bean, dialog);
                    // Swap the third filter entry between production line and device depending on the warm-up type
                    if (bean.getID().equals("1") && !dialogList.get(2).getName().equals("产线名称")) {
                        dialogList.set(2, beltBean);
                        // The dialog is built from the list, so after swapping index 2 it is
                        // dismissed, rebuilt and shown again to display the new field; picking the
                        // type already in place does nothing.
                        PreviewHotConfigActivity.this.dialog.dismiss();
                        PreviewHotConfigActivity.this.dialog = DialogUtils.selectNewDialog(PreviewHotConfigActivity.this, dialogList, new ActionCallback() {
                            @Override
                            public void run() {
                                customer(1, 1, etSearch.getText().toString());
                                PreviewHotConfigActivity.this.dialog.dismiss();
                            }
                        });
                        PreviewHotConfigActivity.this.dialog.show();
                    } else if (bean.getID().equals("2") && !dialogList.get(2).getName().equals("设备名称")) {
                        dialogList.set(2, deviceBean);
                        PreviewHotConfigActivity.this.dialog.dismiss();
                        PreviewHotConfigActivity.this.dialog = DialogUtils.selectNewDialog(PreviewHotConfigActivity.this, dialogList, new ActionCallback() {
                            @Override
                            public void run() {
                                customer(1, 1, etSearch.getText().toString());
                                PreviewHotConfigActivity.this.dialog.dismiss();
                            }
                        });
                        PreviewHotConfigActivity.this.dialog.show();
                    }
                }
            }));
            // The third entry starts as production line, matching warm-up type 1.
            dialogList.add(beltBean);


            dialog = DialogUtils.selectNewDialog(this, dialogList, new ActionCallback() {
                @Override
                public void run() {
                    // This first build's confirm reloads with the current search text, as the
                    // rebuilt dialogs do.
                    customer(1, 1, etSearch.getText().toString());
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            // Reopening the cached dialog keeps the choices made earlier.
            dialog.show();
        }
    }
}
