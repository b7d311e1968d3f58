/*
 * Lists picking records in four tabs: pending audit, audited, picking records and return records.
 * Records load page by page from the server, filtered by the search text, intent extras and a
 * filter dialog. The shared status string ("0" to "3", equal to the tab index) decides which URL
 * and parameters customer and getCount send, which batch buttons setStatus and setCbMuti show, and
 * which row actions the adapter binds. A page-1 load clears and refills list together with the
 * parallel raw JSON array, while pull-up appends the next page. Row actions open audit, print,
 * return, finish and report screens, or call the audit and delete endpoints and reload page 1 when
 * they succeed.
 */
package com.obrodor.ui.work.workshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.allen.library.SuperTextView;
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
import com.obrodor.JavaBean.ItemPermissionBean;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DefaultAcitonCallback;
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
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.work.device.BeltlineExceptionMarkAddActivity;
import com.obrodor.ui.work.scan.order.BindOrder2Activity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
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
 * Shares status, page, p_id, token, array, dialog and dialogList between loading, row binding and
 * filtering; baseEnum is assigned in initView before any permission lookup reads it.
 */
public class PickingAuditActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Each title's index, as a string, is the status value used by every request and binding
     * switch, so reordering these changes what each tab loads.
     */
    private String[] mTitles = {"待审核", "已审核", "领料记录", "退料记录"};
    /**
     * Row adapter over list; list is cleared and appended in place and never reassigned, so the
     * adapter keeps seeing it.
     */
    CommonAdapter<PickingDto> adapter;
    List<PickingDto> list = new ArrayList<>();
    /**
     * Built lazily by initSearchDialog and set to null on pull-down, so the next call rebuilds it
     * with a fresh filter list.
     */
    private SearchDialogManager searchDialogManager;
    /**
     * Quantity text from the single-audit dialog: seeded with the record's picking count, updated
     * on every edit, and read when the dialog's confirm button is pressed.
     */
    String count;
    /**
     * One-shot flag from the intent: when true and the audited tab loads exactly one record, the
     * adapter clicks that row's report button once and clears the flag.
     */
    boolean jump=false;
    /**
     * deviceId and beltlineId are sent on audit-list and count requests but not on the
     * return-record request; isfirstReport "1" makes the one-shot jump click btn_submit_first and
     * "0" makes it click btn_submit_more.
     */
    String beltlineId,deviceId,isfirstReport;

    /**
     * Sent as receiveUserId on audit-list and count requests, not on the return-record request.
     */
    String receiveUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picing_audit);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        // Intent fields are read before initView because initView may call setStatus, which starts
        // a load that already sends deviceId, beltlineId and receiveUserId.
        initIntent();
        initView();
    }

    /**
     * Copies launch extras into fields; a missing string extra becomes null and a missing jump
     * becomes false.
     */
    private void initIntent() {
        jump = getIntent().getBooleanExtra("jump",false);
        beltlineId = getIntent().getStringExtra("beltlineId");
        deviceId = getIntent().getStringExtra("deviceId");
        isfirstReport = getIntent().getStringExtra("isfirstReport");

        receiveUserId = getIntent().getStringExtra("receiveUserId");
    }

    /**
     * The listener is installed before the tabs are added, so adding them fires it: the first tab
     * added is selected automatically, and a tab added with true is selected at once. Because
     * setStatus is guarded by the tab count, these early selections only change status and do not
     * load anything.
     */
    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = "" + tab.getPosition();

                // Loads only once all four tabs exist. Example: with status extra "1", adding tab
                // 0 sets status "0" with one tab, and adding tab 1 sets "1" with two tabs; neither
                // loads, so the load already started in initView stands. Only an extra of "3"
                // loads here during setup, and every later user tap loads.
                if (tab.parent.getTabCount() == mTitles.length) {
                    setStatus();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // Selects the tab whose index equals the status extra; the comparison is on strings,
            // so a value such as "01" matches no tab.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals("" + i)) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }


    }

    /**
     * Adjusts the batch bar for the current tab, then reloads page 1 with the current search text.
     * It only relabels or hides parts; setCbMuti, run after a page-1 load, decides whether the bar
     * itself shows for the first two tabs.
     */
    private void setStatus() {
        switch (status) {
            case "0":
                btnDel.setVisibility(View.VISIBLE);
                // Pending tab: the left button prints the selected records and the right one
                // batch-audits them, shown only with CHECK permission.
                btnDel.setText("批量打印");
                btnMuti.setText("批量审核");
                ViewUtil.permissionNew(getApplicationContext(),baseEnum.has(PermEnum.CHECK),btnMuti,false);
                break;
            case "1":
                btnDel.setVisibility(View.VISIBLE);
                btnDel.setText("批量打印");
                // Audited tab offers batch printing only.
                btnMuti.setVisibility(View.GONE);
                break;
            case "2":
                // Picking-record and return-record tabs have no batch actions.
                rlMuti.setVisibility(View.GONE);
                break;
            case "3":
                rlMuti.setVisibility(View.GONE);
                break;
        }
        customer(1, 1, etSearch.getText().toString());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_add);
        // The add item stays hidden unless the user holds ADD permission for this screen.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_add) {
                    Bundle bundle = new Bundle();
                    // The add screen receives departmentId under the key "id".
                    bundle.putString("id", departmentId);
                    IntentUtils.startActivity(PickingAuditActivity.this, BeltlineExceptionMarkAddActivity.class, bundle);
                }
                return false;
            }
        });

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume only when the screen was opened without a status extra, so
        // returning from a detail or audit screen refreshes the list; with a status extra the
        // initial load comes from initView instead.
        if (StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            setStatus();
        }
    }

    private void initView() {
        // Print button starts hidden until setStatus shows it for the first two tabs.
        btnDel.setVisibility(View.GONE);
        // Must be set before initToolBar and before any baseEnum.has lookup in the permission
        // checks.
        baseEnum = BaseEnum.PICKINGAUDIT;
        initToolBar(baseEnum.name);
        cbMuti.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all ticks or unticks every loaded record, including rows appended by
                // pull-up, then rebinds so the row checkboxes follow.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });

        if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
            // A status extra also carries an id filter under the extra name etSearch; p_id is sent
            // as "id" until a pull-down clears it.
            p_id = getIntent().getStringExtra("etSearch");
            status = getIntent().getStringExtra("status");
            // Starts the first load before the tabs and adapter are built below; its reply is
            // handled in the request callback.
            setStatus();
        }
        initTab();
        etSearch.setHint("品名/客户/报工单号/二维码ID");
        initAdapter();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the record id, form type and current tab status, so
                // the detail screen knows which tab it was opened from.
                PickingDto bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId().toString());
                bundle.putString("formType", bean.getFormType());
                bundle.putString("status", status);
                IntentUtils.startActivity(PickingAuditActivity.this, PickingAuditInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // BOTH enables pull-down for a fresh load and pull-up for the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down resets every filter: the intent id filter, the dialog reference, the
                // filter values and the filter dialog. initSearchDialog then rebuilds the dialog
                // with fresh option lists before page 1 reloads.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager=null;
                initSearchDialog();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Asks for the page number stored by the last successful reply and appends it
                // (type 2) instead of replacing rows.
                customer(page, 2, etSearch.getText().toString().trim());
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
                // Every edit of the search text starts a new page-1 load with the trimmed text.
                customer(1, 1, s.toString().trim());
            }
        });

    }

    private void initAdapter() {
        adapter = new CommonAdapter<PickingDto>(this, R.layout.item_picking_audit,
                list) {
            @Override
            protected void convert(ViewHolder holder, PickingDto bean, int position) {
                // Reads the raw JSON object at the same position, so array must stay index-aligned
                // with list; customer clears and appends both together.
                String jsonObject = array.get(position).toString();
                holder.setVisible(R.id.cb_status, true);
                TextView tvStatus = holder.getView(R.id.tv_status);
                tvStatus.setVisibility(View.VISIBLE);
                // Title joins the product name, the receiver's real name read from the raw JSON
                // path receiveUser.realName, and the picking count with hyphens; null2无 and
                // null2Zero fill in missing values.
                holder.setText(R.id.tv_title, StringUtils.null2无(bean.getProductName()) + "-" + StringUtils.null2无(JsonUtils.getJsonPathJson(jsonObject, "receiveUser.realName")) + "-" + StringUtils.null2Zero(bean.getPickingCount()));


                CheckBox checkBox = holder.getView(R.id.cb_status);
                // Holders are recycled, so the old listener is removed first; otherwise setChecked
                // for this row would fire the previous row's listener and write the new state into
                // that row's bean.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(bean.getCheckStatus());
                // Ticking a row only updates its bean; the batch buttons read the ticks later
                // through ViewUtil.getMutiCheck(list).
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> bean.setCheckStatus(isChecked));
                ((SuperTextView) holder.getView(R.id.rl1)).setRightString(bean.getDepartmentName());
                ((SuperTextView) holder.getView(R.id.rl2)).setRightString(bean.getCustomerName());
                ((SuperTextView) holder.getView(R.id.rl3)).setRightString(bean.getOperateOrderName());
                ((SuperTextView) holder.getView(R.id.rl_belt)).setRightString(bean.getBeltlineName());
                ((SuperTextView) holder.getView(R.id.rl4)).setRightString(bean.getMappingNumReceiveUserName());
                ((SuperTextView) holder.getView(R.id.rl5)).setRightString(bean.getReportNumOpUserName());
                ((SuperTextView) holder.getView(R.id.rl6)).setRightString(bean.getQrGlobalId());
                ((SuperTextView) holder.getView(R.id.rl7)).setRightString(bean.getPrintNum());
                SuperTextView rl8 = holder.getView(R.id.rl8);
                rl8.setRightString(StringUtils.null2Zero(bean.getReturnCount()));
                Button btnQuit = holder.getView(R.id.btn_quit);
                Button btnMore = holder.getView(R.id.btn_more);
                // The more button starts hidden for every tab; only the audited tab passes it to
                // ViewUtil.getItemPopPermissions.
                ViewUtil.gone(btnMore);

                // Opens the QR code screen for this record alone, passing the whole bean plus its
                // id as ids.
                holder.getView(R.id.btn_code).setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    bundle.putString("ids", "" + bean.getId());
                    IntentUtils.startActivity(PickingAuditActivity.this, PickingZxingCodeActivity.class, bundle);
                });

                // With CHECK permission on SUBMITAUDIT the report button is relabelled to say it
                // also audits.
                if (PermissonUtils.contains(getApplicationContext(), BaseEnum.SUBMITAUDIT.has(PermEnum.CHECK)))
                    holder.setText(R.id.btn_submit_more, "量报并审核");
                // QR code button is gated on QRCODE permission in every tab.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), holder.getView(R.id.btn_code), false);
                switch (status) {
                    case "0":
                        holder.getView(R.id.btn_del).setOnClickListener(v -> {
                            // Asks for confirmation through actionDialog, sends the record id to
                            // the delete endpoint and reloads page 1 when the callback runs.
                            BaseNetUtil.actionDialog(PickingAuditActivity.this, NewBaseUrl.picking_audit_delete, "" + bean.getId(), token, "删除" + baseEnum.name, new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                        });
                        holder.getView(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens a numeric dialog preset with the record's picking count,
                                // so the auditor can confirm or change the audited quantity.
                                showEasyDialog(PickingAuditActivity.this, bean, "审核", "领料数量", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Map<String, Object> map = new HashMap<>();
                                        // A count that StringUtils.isZero reports as zero keeps
                                        // the dialog open and shows an error; otherwise the dialog
                                        // may close, and the record id and the edited count as
                                        // pickingCount go to the single-audit endpoint, followed
                                        // by a page-1 reload.
                                        if (StringUtils.isZero(count)) {
                                            DialogUtils.canCloseDialog(dialog, false);
                                            ToastUtil.error(getApplicationContext(), "请输入大于0的数！");
                                        } else {
                                            DialogUtils.canCloseDialog(dialog, true);
                                            map.put("id", "" + bean.getId());
                                            map.put("pickingCount", count);
                                            BaseNetUtil.actionMap(PickingAuditActivity.this, NewBaseUrl.picking_audit_verify1, map, token, "单个审核" + baseEnum.name, new ActionCallback() {
                                                @Override
                                                public void run() {
                                                    customer(1, 1, etSearch.getText().toString());
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                        // Pending rows offer audit and delete, each behind its own permission;
                        // report, return and finish buttons, the status label and the return count
                        // are hidden.
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), holder.getView(R.id.btn_check), false);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del), false);


                        ViewUtil.visible(holder.getView(R.id.rl), checkBox);
                        ViewUtil.gone(holder.getView(R.id.btn_submit_first), holder.getView(R.id.btn_submit_more), btnQuit, tvStatus, rl8, holder.getView(R.id.btn_finish));
                        break;
                    case "1":
                        // Each entry pairs a permission result with its button and a number; the
                        // list goes to ViewUtil.getItemPopPermissions with the more button, and
                        // the result is what the more button's popup offers.
                        List<ItemPermissionBean> typeSelects = new ArrayList<>();
                        Button btnMore1 = holder.getView(R.id.btn_submit_more);
                        boolean submitmore = ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.SUBMITMORE), btnMore1, false);
                        typeSelects.add(new ItemPermissionBean(submitmore, btnMore1, 2));

                        Button btnMore2 = holder.getView(R.id.btn_submit_first);
                        boolean submitfirst = ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.SUBMITFIRST), btnMore2, false);
                        typeSelects.add(new ItemPermissionBean(submitfirst, btnMore2, 4));

                        boolean quit = ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QUIT), btnQuit, false);
                        typeSelects.add(new ItemPermissionBean(quit, btnQuit, 3));

                        Button btnFinish = holder.getView(R.id.btn_finish);
                        boolean finishpicking = ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.FINISHPICKING), btnFinish, false);
                        typeSelects.add(new ItemPermissionBean(finishpicking, btnFinish, 1));
                        // The QR code button is added with a fixed true instead of a permission
                        // result.
                        typeSelects.add(new ItemPermissionBean(true, holder.getView(R.id.btn_code), 5));

                        List<ItemPermissionBean> permissions = ViewUtil.getItemPopPermissions(typeSelects, btnMore);

                        ViewUtil.gone(tvStatus, holder.getView(R.id.btn_check), holder.getView(R.id.btn_del));
                        ViewUtil.visible(holder.getView(R.id.rl), checkBox, rl8);
                        // Opens the return screen with the whole record.
                        btnQuit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", bean);
                                IntentUtils.startActivity(PickingAuditActivity.this, PickingQuitActivity.class, bundle);
                            }
                        });
                        btnMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Popup entries come from the permission list computed above for
                                // this row.
                                showOperateWindow(v,permissions);
                            }
                        });
                        holder.getView(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", "" + bean.getId());
                                // Finish screen receives only the record id.
                                IntentUtils.startActivity(PickingAuditActivity.this, PickingFinishActivity.class, bundle);
                            }
                        });
                        holder.getView(R.id.btn_submit_first).setOnClickListener((v) -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            bundle.putString("formType", "2");
                            // First report form gets the record and formType "2".
                            IntentUtils.startActivity(PickingAuditActivity.this, SubmitFirstActivity.class, bundle);
                        });
                        holder.getView(R.id.btn_submit_more).setOnClickListener((v) -> {
                            Bundle bundle = new Bundle();
                            // verify is added only with CHECK permission on SUBMITAUDIT, and
                            // pickingreportuser only when the record's QR id contains "PR".
                            if (PermissonUtils.contains(getApplicationContext(), BaseEnum.SUBMITAUDIT.has(PermEnum.CHECK)))
                                bundle.putString("verify", "1");
                            if (bean.getQrGlobalId().contains("PR"))
                                bundle.putString("pickingreportuser", "1");
                            bundle.putString("formType", "2");
                            bundle.putSerializable("bean", bean);

                            // The target screen depends on how many records the server links to
                            // this picking QR code: one opens SubmitMoreActivity, several open
                            // BindOrder2Activity with qrcodeId added, and none shows a toast and
                            // opens nothing.
                            getPickingBindMore("" + bean.getPickingQrcodeId(), new DefaultAcitonCallback() {
                                @Override
                                public void run(boolean isSuccess) {
                                    if (isSuccess) {
                                        IntentUtils.startActivity(PickingAuditActivity.this, SubmitMoreActivity.class, bundle);
                                    } else {
                                        bundle.putString("qrcodeId", ""+bean.getPickingQrcodeId());
                                        IntentUtils.startActivity(PickingAuditActivity.this, BindOrder2Activity.class, bundle);
                                    }
                                }
                            });
                        });

                        // When opened with a single record, go straight to the matching report form once
                        if(status.equals("1")&&jump&&list.size()==1&&isfirstReport.equals("1")){
                            // Clearing jump before performClick makes the auto-open happen once,
                            // although convert runs again on every rebind.
                            jump=false;
                            holder.getView(R.id.btn_submit_first).performClick();
                        }
                        else if(status.equals("1")&&jump&&list.size()==1&&isfirstReport.equals("0")){
                            jump=false;
                            holder.getView(R.id.btn_submit_more).performClick();
                        }
                        break;
                    case "2":
                        // Picking-record rows show their own state from queryStatus: "1" pending
                        // with the return count hidden, "2" audited but not fully reported, and
                        // any other value audited and fully reported.
                        switch (bean.getQueryStatus()) {
                            case "1":
                                tvStatus.setText("待审核");
                                tvStatus.setTextColor(getResources().getColor(R.color.s2));
                                ViewUtil.gone(rl8);
                                break;
                            case "2":
                                tvStatus.setText("已审核未报完");
                                tvStatus.setTextColor(getResources().getColor(R.color.s1));
                                ViewUtil.visible(rl8);
                                break;
                            default:
                                tvStatus.setText("已审核已报完");
                                tvStatus.setTextColor(getResources().getColor(R.color.button_blue));
                                ViewUtil.visible(rl8);
                                break;
                        }
                        // This tab is read-only: the checkbox and every action button except the
                        // QR code button are hidden.
                        checkBox.setVisibility(View.GONE);
                        ViewUtil.gone(holder.getView(R.id.btn_submit_first), holder.getView(R.id.btn_submit_more), holder.getView(R.id.btn_check), holder.getView(R.id.btn_del), holder.getView(R.id.btn_submit_more), btnQuit, holder.getView(R.id.btn_finish));
                        break;
                    case "3":
                        // Return rows use the same three labels as the picking-record tab but
                        // always show the return count.
                        switch (bean.getQueryStatus()) {
                            case "1":
                                tvStatus.setText("待审核");
                                tvStatus.setTextColor(getResources().getColor(R.color.s2));
                                break;
                            case "2":
                                tvStatus.setText("已审核未报完");
                                tvStatus.setTextColor(getResources().getColor(R.color.s1));
                                break;
                            default:
                                tvStatus.setText("已审核已报完");
                                tvStatus.setTextColor(getResources().getColor(R.color.button_blue));

                                break;

                        }
                        checkBox.setVisibility(View.GONE);
                        ViewUtil.gone(holder.getView(R.id.btn_submit_first), holder.getView(R.id.btn_submit_more), holder.getView(R.id.btn_check), holder.getView(R.id.btn_del), holder.getView(R.id.btn_submit_more), btnQuit, holder.getView(R.id.btn_finish));
                        ViewUtil.visible(rl8);
                        break;
                }
                // Runs after all per-tab visibility changes, so it sees the final state of the
                // row's buttons.
                ViewUtil.showButtonRl((ViewGroup) holder.getView(R.id.ll_btn), holder.getView(R.id.rl));
            }
        };
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off because the list sits inside the pull-to-refresh
        // ScrollView, which does the scrolling and detects the pull-up.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds one popup item per given button from its current text, in list order. Picking an item
     * clicks the button at the same index, so each popup choice reuses that button's label and
     * click handler.
     */
    final void showOperateWindow(View view, List<ItemPermissionBean> typeSelects_del) {
        List<TypeSelect> typeSelects = new ArrayList<>();
        for (ItemPermissionBean bean : typeSelects_del) {
            typeSelects.add(new TypeSelect(bean.getButton().getText().toString()));
        }
        new CustomOperationPopWindowManager(PickingAuditActivity.this, typeSelects, true, new CustomOperationPopWindowManager.OnItemListener() {

            @Override
            public void OnItemListener(int position, TypeSelect typeSelect) {
                typeSelects_del.get(position).getButton().performClick();
            }
        }).showPopupWindow(view);
    }


    /**
     * Loads one page of records for the current tab: type 1 replaces the rows and type 2 appends
     * to them. Example: after a fresh load, pull-up calls customer(2, 2, key), and a successful
     * reply sets page to 3.
     */
    public void customer(Integer page, Integer type, String key) {
        // Every page-1 reload means the next pull-up requests page 2.
        if (type == 1) {
            this.page = 2;
        }
        // The picking-record tab sends an empty auditStatus rather than "2"; the other audit tabs
        // send their own index.
        String status1 = status;
        if (status.equals("2")) {
            status1 = "";
        }
        // Closes the stored dialog, if any, before the new load starts.
        if(dialog!=null)
            dialog.dismiss();
        // Tab counts are refreshed alongside every list load, with the same key and filters.
        getCount(key);
        String url = NewBaseUrl.picking_audit_list;
        // Return tab uses its own URL and omits auditStatus, deviceId, beltlineId and
        // receiveUserId.
        if (status.equals("3")) {
            url = NewBaseUrl.picking_audit_list_return;
        }
        GetRequest getRequest;
        if (status.equals("3")) {
            getRequest = OkHttpUtils
                    .get(url)
                    .params("token", token)
                    .params("key", key)
                    .params("limit", NewBaseUrl.num)
                    .params("page", page.toString())
                    .params("id", p_id)
                    .params("picktoMappingId", getIntent().getStringExtra("mappingId"));
            // Each filter from the search dialog is sent with its submit name as the parameter
            // key.
            for (DialogBean bean : dialogList) {
                getRequest.params(bean.getSubmitName(), bean.getResult());
            }
            // combinePickingReportId and mappingId come straight from the launch intent and are
            // sent on every load.
            getRequest.params("combinePickingReportId",getIntent().getStringExtra("combinePickingReportId"));
        } else {
            getRequest = OkHttpUtils
                    .get(url)
                    .params("token", token)
                    .params("key", key)
                    .params("limit", NewBaseUrl.num)
                    .params("page", page.toString())
                    .params("id", p_id)
                    .params("auditStatus", status1)
                    .params("picktoMappingId", getIntent().getStringExtra("mappingId"))
                    .params("deviceId",deviceId)
                    .params("beltlineId",beltlineId)
                    .params("receiveUserId", receiveUserId);
            for (DialogBean bean : dialogList) {
                getRequest.params(bean.getSubmitName(), bean.getResult());
            }
            getRequest.params("combinePickingReportId",getIntent().getStringExtra("combinePickingReportId"));
        }
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // Fresh loads clear rows and raw JSON together, and only when a reply arrives, so
                // the two stay index-aligned.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }

                JSONObject json = JSON.parseObject(s);
                Integer code = json.getInteger("code");
                if (code == 0) {
                    JSONObject jsonObject = json.getJSONObject("page");
                    // A reply without a page object shows the no-data label and updates the batch
                    // bar.
                    if (null == jsonObject) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                        setCbMuti();
                        return;
                    }
                    // Typed rows and raw objects are parsed from the same "list" value, so
                    // position N in list matches position N in array.
                    List<PickingDto> temp = new ArrayList<>(JSONArray.parseArray(jsonObject.getString("list"), PickingDto.class));
                    list.addAll(temp);
                    array.addAll(jsonObject.getJSONArray("list"));
                    // Stores the requested page plus one as the page the next pull-up asks for.
                    PickingAuditActivity.this.page = page + 1;
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Batch bar visibility is rechecked only on fresh loads, because appended
                    // pages do not change it from empty to non-empty.
                    if (type == 1)
                        setCbMuti();
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-zero code the rows left in list are rebound and the server's msg is
                    // shown.
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });

    }

    /**
     * Asks the count endpoint with the same key, id, audit status, intent filters and dialog
     * filters as the list request, and writes the four totals into the tab titles, e.g. a count0
     * of 5 gives the first title followed by "(5)". The picking-record and return totals go
     * through StringUtils.getNumMoreCount first. Replies with a non-zero code leave the titles
     * unchanged.
     */
    private void getCount(String key) {
        String status1 = status;
        if (status.equals("2")) {
            status1 = "";
        }
        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.picking_audit_queryCount)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page + "")
                .params("id", p_id)
                .params("auditStatus", status1)
                .params("picktoMappingId", getIntent().getStringExtra("mappingId"))
                .params("deviceId",deviceId)
                .params("beltlineId",beltlineId)
                .params("receiveUserId", receiveUserId);
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.params("combinePickingReportId",getIntent().getStringExtra("combinePickingReportId"));
        getRequest.execute(new StringCallback() {
                               @Override
                               public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                   Log.i("test", "报工已领取列表: " + s);
                                   JSONObject json = JSON.parseObject(s);
                                   Integer code = json.getInteger("code");
                                   if (code == 0) {
                                       JSONObject jsonObject = json.getJSONObject("page");
                                       StaticsCount staticsCount = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                                       });
                                       tl.getTabAt(0).setText(mTitles[0] + "(" + staticsCount.getCount0() + ")");
                                       tl.getTabAt(1).setText(mTitles[1] + "(" + staticsCount.getCount1() + ")");
                                       tl.getTabAt(2).setText(mTitles[2] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount2()) + ")");
                                       tl.getTabAt(3).setText(mTitles[3] + "(" + StringUtils.getNumMoreCount(staticsCount.getCount3()) + ")");
                                   }

                               }
                           }
        );
    }


    /**
     * Looks up all picking records linked to a picking QR code and reports the result through the
     * callback: true for exactly one record, false for several. An empty result only shows a toast
     * and the callback is not run.
     */
    final void getPickingBindMore(String qrcodeId, DefaultAcitonCallback defaultAcitonCallback) {

        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.picking_queryInfosByQrcodeId4CombineReport)
                .params("token", token)
                .params("qrcodeId", qrcodeId)
                ;
        getRequest.execute(new StringLoadingCallback(PickingAuditActivity.this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                Log.i("test", "产线详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                // The code is passed to ViewUtil.lagout before it is checked.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    // This local list shadows the field, so the screen's rows are untouched;
                    // entries are parsed through JsonExcludeNull.
                    List<PickingDto> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), PickingDto.class));
                    if (list.size() == 0)
                        ToastUtil.error(getApplicationContext(), "暂无领料单");
                    else if (list.size() == 1) {
                        defaultAcitonCallback.run(true);
                    } else {
                        defaultAcitonCallback.run(false);
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

            }
        });
    }


    @OnClick({R.id.btn_muti, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // getMutiCheck returns null when no loaded row is ticked.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    break;
                }
                // Sends the ticked ids to the batch-audit endpoint after a confirm dialog whose
                // note says each record's own picking count is taken as its audited count; reloads
                // page 1 afterwards.
                DialogUtils.mutiCheckAlertDialog(this, baseEnum.name, "审核", "注：批量审核默认每一笔记录的领料数量即为审核领料数量！！！", NewBaseUrl.picking_audit_verify, ViewUtil.getMutiCheck(list), new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
                break;
            // Labelled as batch print in setStatus; opens the QR code screen with the ticked ids.
            case R.id.btn_del:
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("ids", ViewUtil.getMutiCheck(list));
                IntentUtils.startActivity(this, PickingZxingCodeActivity.class, bundle);
                break;

        }
    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        // Builds the filter dialog on first use, or after a pull-down discarded it, before showing
        // it.
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    /**
     * Decides whether the batch bar shows after a page-1 load, based on the current tab, whether
     * rows exist and the user's permissions.
     */
    private void setCbMuti() {
        // Select-all is unticked after each fresh load so it does not claim a selection on the
        // newly loaded rows.
        cbMuti.setChecked(false);
        if (status.equals("0")) {
            // Pending tab hides the bar when there are no rows or when the user has neither CHECK
            // nor QRCODE permission; each button is then gated by its own permission.
            if (list.size() == 0||
                    (PermissonUtils.notContains(getApplicationContext(), baseEnum.has(PermEnum.CHECK))&&
                            PermissonUtils.notContains(getApplicationContext(), baseEnum.has(PermEnum.QRCODE))))
                rlMuti.setVisibility(View.GONE);
            else
                rlMuti.setVisibility(View.VISIBLE);
            ViewUtil.permission(getApplicationContext(), baseEnum.has(PermEnum.CHECK), btnMuti);
            ViewUtil.permission(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), btnDel);
        } else if (status.equals("1")) {
            // Audited tab shows the bar whenever rows exist.
            if (list.size() == 0)
                rlMuti.setVisibility(View.GONE);
            else
                rlMuti.setVisibility(View.VISIBLE);

        } else {
            rlMuti.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a number-entry dialog preset with the record's picking count; the typed text is
     * mirrored into the count field, which the caller's confirm listener reads.
     */
    public void showEasyDialog(Activity activity, PickingDto bean, String title, String hint, DialogInterface.OnClickListener listener) {
        try {
            View textEntryView = LayoutInflater.from(activity).inflate(R.layout.dialog_et, null);
            ClearEditText et = (ClearEditText) textEntryView.findViewById(R.id.et);
            et.setHint(hint);
            et.setText(bean.getPickingCount() + "");
            // Seeding count means confirming without editing sends the original picking count.
            count = bean.getPickingCount() + "";
            // Number input class limits the keyboard to digits.
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {
                    count = et.getText().toString();
                }
            });

            AlertDialog.Builder alert = new AlertDialog.Builder(activity).setTitle(title);
            alert.setView(textEntryView);

            // Confirm is handled entirely by the caller's listener, including whether the dialog
            // may close.
            alert.setPositiveButton(R.string.app_dialog_ok, listener);
            alert.setNegativeButton(R.string.app_dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Cancel always marks the dialog as closable, in case a rejected confirm had
                    // blocked closing.
                    DialogUtils.canCloseDialog(dialog, true);
                }
            });
            alert.show();
        } catch (Exception e) {
            Log.i("PickingAuditActivity", "对话框所在界面不在栈顶！");
        }
    }

    /**
     * Creates the filter dialog once and fills dialogList with its fields; the manager holds the
     * same list, so values picked in the dialog are read directly by customer and getCount.
     * Applying a search ignores the result map, reloads page 1 with the current search text and
     * closes the dialog.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> result) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // Each DialogBean's first argument is the request parameter name; option lists come
            // from BaseNetUtil for the company in mCompanyId, and printNum is the only entry built
            // without an option list.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));

            dialogList.add(new DialogBean("productId", "产品名称", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("customerId", "客户名称", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, BaseNetUtil.base(this, NetworkEnum.ORDER, mCompanyId)));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("receiveUserId", "操作工", 1, BaseNetUtil.base(this, NetworkEnum.OPERATOR, mCompanyId)));
            dialogList.add(new DialogBean("printNum", "打印次数", 0, 2));
        }
    }

}
