/*
 * Shows a paged list of grinding-wheel change records and lets the user search, filter, switch
 * between the pending and audited tabs, delete, and audit records one at a time or in bulk. Every
 * reload goes through customer, which builds a GET request from the search key, the current tab
 * status, the page number and any filter values in dialogList. Its response fills the shared list
 * that the RecyclerView adapter renders. The tab clicks, search edits, pull gestures, dialog
 * callbacks and onResume all trigger customer. The page counter, status and filter dialog are
 * state shared across these paths, and customer resets or uses each of them.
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
import com.king.zxing.CaptureActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseChangeGrindingWheelEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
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

public class ChangeWheelActivity extends ToolBarActivity {
    @BindView(R.id.lv)
    RecyclerView lv;
    private List<DevicehouseChangeGrindingWheelEntity> list = new ArrayList<>();
    CommonAdapter<DevicehouseChangeGrindingWheelEntity> adapter;

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.ll_base)
    LinearLayout llBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_wheel);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.CHANGEWHEEL.name);
        initView();
    }

    /**
     * Reloading page one on every resume means records added, audited or deleted in the screens
     * this one starts are shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        customer(1, 1, etSearch.getText().toString());
    }

    /**
     * The scan item is hidden every time, whatever the permissions. The add item is hidden only
     * when the user lacks the ADD permission for this module.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_scan, menu);
        final MenuItem menu_bujian = menu.findItem(R.id.menu_scan);
        final MenuItem li_add_pro = menu.findItem(R.id.menu_add);
        menu_bujian.setVisible(false);
        //当前模块无该权限，则隐藏权限
        if (!PermissonUtils.contains(ChangeWheelActivity.this, BaseEnum.CHANGEWHEEL.has(PermEnum.ADD))) {
            menu_bujian.setVisible(false);
            li_add_pro.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(ChangeWheelActivity.this, ChangeWheelAddActivity.class);
                        break;
                    case R.id.menu_scan:
                        if (ViewUtil.checkPer(ChangeWheelActivity.this)) {
                            Intent intent = new Intent(ChangeWheelActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, NewBaseUrl.SCANNING_CODE);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false does not mark the click as consumed. Each branch has already
                // done its work by then.
                return false;
            }
        });
        return true;
    }

    /**
     * Wires the select-all checkbox, row clicks, pull-to-refresh in both directions and the live
     * search box to the shared list and to customer. initAdapter must run first because the
     * listeners below touch the adapter.
     */
    private void initView() {
        etSearch.setHint("设备名称/编号");
        baseEnum = BaseEnum.CHANGEWHEEL;
        initAdapter();
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the master checkbox state into every loaded entity, then redraws, so the
                // row checkboxes follow it. Only rows already in list are affected. Rows loaded
                // later arrive with whatever check status the parser gives them.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The entity is read from the adapter's own data at the clicked position. The
                // detail screen gets the whole object plus its audit status as a separate string.
                DevicehouseChangeGrindingWheelEntity devicehouseChangeGrindingWheelEntity = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", devicehouseChangeGrindingWheelEntity);
                bundle.putString("status", devicehouseChangeGrindingWheelEntity.getAuditStatus());
                IntentUtils.startActivity(ChangeWheelActivity.this, ChangeWheelInfActivity.class, bundle);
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

        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Dropping the dialog and clearing dialogList removes every filter. The next tap
                // on the filter label then builds a fresh dialog, and this refresh asks for page
                // one with only the search key and tab status.
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The request uses the current counter and the counter is raised at once, before
                // any reply arrives. After a refresh sets page to 2, the first pull-up asks for
                // page 2 and leaves the counter at 3 for the next pull-up.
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
                // Every edit reloads page one with the trimmed text, so typing a word sends one
                // request per keystroke.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    /**
     * Binds each record to the shared workshop row layout. The views shown and the actions offered
     * depend on the record's audit status.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<DevicehouseChangeGrindingWheelEntity>(this, R.layout.reuse_list_workshop, list) {
            @Override
            protected void convert(ViewHolder holder, DevicehouseChangeGrindingWheelEntity entity, int position) {
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // Recycled rows still carry the listener of the entity they last showed. Removing
                // it before setChecked stops that old listener from writing this row's state into
                // another entity.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(entity.getCheckStatus());
                // From here on, ticking the row box only flips this entity's flag. The bulk audit
                // later reads that flag from list.
                cbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> entity.setCheckStatus(isChecked));

                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvTitle5 = holder.getView(R.id.tv_title5);
                TextView tvContent5 = holder.getView(R.id.tv_content5);
                holder.getView(R.id.tv_code).setVisibility(View.GONE);
                holder.getView(R.id.iv_status).setVisibility(View.GONE);
                holder.setText(R.id.tv_title1, "产线名称");
                holder.setText(R.id.tv_content1, entity.getBeltlineEntity().getBeltlineName());
                holder.setText(R.id.tv_title2, "设备名称");
                holder.setText(R.id.tv_content2, entity.getDeviceEntity().getDeviceName());
                holder.setText(R.id.tv_title3, "加工数量");
                holder.setText(R.id.tv_content3, entity.getMachiningNum() + "");
                holder.getView(R.id.ll_5).setVisibility(View.GONE);
                holder.getView(R.id.ll_6).setVisibility(View.GONE);
                holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                // Deleting goes through a confirm dialog in BaseNetUtil.actionDialog, using the
                // record id and token. On success the callback reloads page one with the untrimmed
                // search text.
                holder.getView(R.id.btn_del).setOnClickListener(v -> {
                    BaseNetUtil.actionDialog(ChangeWheelActivity.this, NewBaseUrl.workshop_devicehousechangegrindingwheel_delete
                            , entity.getId() + "", token, "删除" + BaseEnum.CHANGEWHEEL.name, new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                });
                // Status "0" rows are pending. They show the selection box, the current changer
                // and change time, and an audit button whose visibility permissionNew sets from
                // the CHECK permission. Status "1" rows are audited. They hide the box and the
                // audit button and show the auditor and audit time.
                switch (entity.getAuditStatus()) {
                    case "0":
                        cbStatus.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_title4, "本次更换人");
                        holder.setText(R.id.tv_content4, entity.getThisChangeUser().getRealName());

                        tvTime.setText(entity.getThisChangeTime());

                        Button btnCheck = holder.getView(R.id.btn_check);
                        btnCheck.setOnClickListener(v -> {
                            BaseNetUtil.actionDialog(ChangeWheelActivity.this
                                    , NewBaseUrl.workshop_devicehousechangegrindingwheel_verify, entity.getId() + ""
                                    , token, "审核" + BaseEnum.CHANGEWHEEL.name, new ActionCallback() {
                                        @Override
                                        public void run() {
                                            customer(1, 1, etSearch.getText().toString());
                                        }
                                    });
                        });

                        ViewUtil.permissionNew(getApplicationContext(), BaseEnum.CHANGEWHEEL.has(PermEnum.CHECK), btnCheck);
                        break;
                    case "1":
                        cbStatus.setVisibility(View.GONE);
                        holder.setText(R.id.tv_title4, "审核人");
                        holder.setText(R.id.tv_content4, entity.getAuditUser().getRealName());
                        tvTime.setText(entity.getAuditTime());
                        holder.getView(R.id.btn_check).setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Loads one page of records. type 1 restarts from the first page and replaces the list. Any
     * other type appends the page to what is already loaded. pageNum is the page sent to the
     * server and key is the search text.
     */
    public void customer(final Integer pageNum, final Integer type, String key) {
        // Any open filter dialog is closed before the request, since every reload path can start
        // while it is showing.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A restart sets page to 2 so the next pull-up continues from the second page.
        if (type == 1) {
            page = 2;
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.workshop_devicehousechangegrindingwheel_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", pageNum.toString())
                .params("auditStatus", status);
        // Each filter entry adds one extra query parameter, named by its submit name and valued
        // with the user's current choice. When dialogList is empty, the request carries only the
        // base parameters.
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringLoadingCallback(ChangeWheelActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                // The list is cleared only when the reply arrives, so the old rows stay visible
                // while a restart is loading.
                if (type == 1) {
                    list.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                // The reply's code is handed to ViewUtil.lagout before it is checked. Only code 0
                // is treated as a successful page.
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    // The page's "list" array is parsed into entities with JsonExcludeNull and
                    // appended, so a pull-up adds to the rows already there.
                    List<DevicehouseChangeGrindingWheelEntity> devicehouseChangeGrindingWheelEntities =
                            new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), DevicehouseChangeGrindingWheelEntity.class));
                    list.addAll(devicehouseChangeGrindingWheelEntities);
                    // The no-data label follows the total loaded size, not the size of this page.
                    // An empty later page leaves earlier rows showing and keeps the label hidden.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                    // staticsCount holds the totals for both tabs. For example, count0 = 4 and
                    // count1 = 9 set the tab labels to 待审核(4) and 已审核(9), whichever tab is active.
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // After each successful load the master checkbox is unticked and the bulk bar
                    // is shown or hidden for the active tab.
                    setCbMuti();
                    tvSelect0.setText("待审核(" + staticsCount.getCount0() + ")");
                    tvSelect1.setText("已审核(" + staticsCount.getCount1() + ")");
                } else {
                    // On a non-zero code the server's msg is shown as an error. For a restart the
                    // list was already cleared, so the redraw leaves it empty.
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the pull animation for both successful and failed replies.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Only the pending tab has a bulk action. There the bar gets its label, and permissionNew
     * decides from the CHECK permission and the loaded list whether rlMuti shows. Every other
     * status hides the bar.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                btnMuti.setText("一键审核");
                ViewUtil.permissionNew(this, baseEnum.has(PermEnum.CHECK), list, rlMuti);
                break;
            default:
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Switches tabs. It stores the new status that customer sends as auditStatus, highlights the
     * chosen tab's text and underline, unticks the master box, and reloads page one. Any status
     * other than "0" or "1" only updates the field and the checkbox, without recolouring or
     * reloading.
     */
    private void setStatus(String s) {
        this.status = s;
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                // This visibility call for the pending tab runs right after the request is sent.
                // setCbMuti runs again once the reply has arrived.
                ViewUtil.permissionNew(getApplicationContext(), BaseEnum.CHANGEWHEEL.has(PermEnum.CHECK), rlMuti);
                break;
            case "1":
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                rlMuti.setVisibility(View.GONE);
                customer(1, 1, etSearch.getText().toString());
                break;
        }
    }

    @OnClick({R.id.btn_muti, R.id.rl_select0, R.id.rl_select1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // getMutiCheck is called on the shared list. When it returns null, the
                // at_least_one message is shown and nothing is sent.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                switch (status) {
                    case "0":
                        // The bulk audit sends what getMutiCheck returns for the checked records
                        // to the verify endpoint through a confirm dialog. On success it reloads
                        // page one.
                        DialogUtils.mutiCheckDialog(ChangeWheelActivity.this, BaseEnum.CHANGEWHEEL.name
                                , "一键审核", NewBaseUrl.workshop_devicehousechangegrindingwheel_verify, ViewUtil.getMutiCheck(list), new ActionCallback() {
                                    @Override
                                    public void run() {
                                        customer(1, 1, etSearch.getText().toString());
                                    }
                                });
                        break;
                    // The audited tab has no bulk action, so the button does nothing there.
                    case "1":
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * Builds the filter dialog lazily and reuses it. While dialog is non-null, the same instance
     * and the same dialogList entries are shown again, so earlier choices are kept. A pull-down
     * refresh clears them by nulling dialog and emptying dialogList.
     */
    public void showDialog() {
        if (dialog == null) {
            dialogList.clear();
            // Four filters, for production line, device, last changer and current changer. Each
            // option source comes from BaseNetUtil.base for the given network type and the company
            // id.
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(ChangeWheelActivity.this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("deviceId", "设备名称", 1, BaseNetUtil.base(ChangeWheelActivity.this, NetworkEnum.DEVICE, mCompanyId)));
            dialogList.add(new DialogBean("lastChangeUserId", "上次更换人", 1, BaseNetUtil.base(ChangeWheelActivity.this, NetworkEnum.MAN, mCompanyId)));
            dialogList.add(new DialogBean("thisChangeUserId", "本次更换人", 1, BaseNetUtil.base(ChangeWheelActivity.this, NetworkEnum.MAN, mCompanyId)));
            dialog = DialogUtils.selectNewDialog(this, dialogList, new ActionCallback() {
                @Override
                public void run() {
                    // Applying filters reloads page one with an empty key, so the text in the
                    // search box is not sent with this request. The filters themselves come from
                    // dialogList inside customer.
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
