/*
 * Lists workshop plans (车间计划) under three tabs, pending audit, in progress and ended, and lets the
 * user audit, complete, delete or dispatch them. Every load goes through customer, which builds a
 * GET from the tab fields auditStatus and planStatus, the plan id p_id, an optional productOrderId
 * intent extra and the results held in dialogList. The reply fills list, which the adapter
 * renders, and getGetCount then refreshes the tab counts. Row actions post to the server and
 * reload page 1 on success, or open detail and dispatch screens. Pull-down resets the filters and
 * reloads; pull-up appends the page held in page.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.example.zhouwei.library.CustomPopWindow;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.PlanEntity;
import com.obrodor.JavaBean.SendworkorderEntity;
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
import com.obrodor.widget.CustomProgressBar;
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
 * customer and getGetCount send the same filter parameters, so the tab counts match the listed
 * rows only while both requests are built alike. Fields such as token, p_id, dialogList,
 * searchDialogManager, mListTitle, baseEnum, titleName, mCompanyId and departmentId are inherited
 * from ToolBarActivity or its ancestors.
 */
public class PlanActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * Opens the filter dialog; its click is routed through onViewClicked.
     */
    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Each tab is a label plus an underline image; setStatus colours the chosen tab's pair blue
     * and resets the other two to black text and a white underline.
     */
    @BindView(R.id.iv_select0)
    ImageView ivSelect0;
    @BindView(R.id.tv_select0)
    TextView tvSelect0;
    /**
     * Tapping tab rows 0, 1 and 2 calls setStatus with the matching key through onViewClicked.
     */
    @BindView(R.id.rl_select0)
    RelativeLayout rlSelect0;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.tv_select1)
    TextView tvSelect1;
    @BindView(R.id.rl_select1)
    RelativeLayout rlSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.tv_select2)
    TextView tvSelect2;
    @BindView(R.id.rl_select2)
    RelativeLayout rlSelect2;
    /**
     * Select-all for the batch audit bar; its listener writes the check flag of every loaded plan.
     */
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.lv)
    RecyclerView lv;
    /**
     * Bar holding select-all and the batch audit button; setCbMuti decides its final visibility
     * after each fresh load.
     */
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;

    /**
     * Built once in initAdapter over list itself, so clearing or appending to list changes what it
     * shows after notifyDataSetChanged.
     */
    CommonAdapter<PlanEntity> adapter;

    /**
     * Filter dialog built by showDialog and kept for reuse; customer dismisses it before each load
     * and a pull-down drops it.
     */
    Dialog dialog;

    /**
     * Holds the popup shown last, so a click inside it can dismiss it before the chosen action
     * runs.
     */
    private CustomPopWindow mCustomPopWindow;//弹出menu

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        // Views must be bound before initToolBar and initView touch them.
        ButterKnife.bind(this);
        initToolBar(BaseEnum.PLAN.name);
        initView();
    }

    /**
     * Next page number for pull-up. Page 1 comes from the refreshing loads, and customer sets this
     * to the loaded page plus one on success.
     */
    int page = 2;
    /**
     * Appends ten default-constructed PlanEntity rows to the shared list.
     */
    private void initList() {
        for (int i = 0; i < 10; i++) {
            list.add(new PlanEntity());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the add, detail or dispatch screens
        // reloads the list. An intent carrying "status" selects that tab once, which reloads by
        // itself. It also filters by the plan id passed under the "etSearch" extra.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            //计划单号
            p_id = getIntent().getStringExtra("etSearch");
            setStatus(getIntent().getStringExtra("status"));
            // Without this removal, every later resume would again set p_id from the intent and
            // reselect that tab.
            getIntent().removeExtra("status");
        } else {
            // Plain resumes reload page 1 of the current tab with the untrimmed search text. This
            // includes the first resume after onCreate, which loads tab 0 from the field defaults.
            customer(1, 1, etSearch.getText().toString());
        }
    }

    private void initView() {
        // titleName is also the fieldCode that the menu passes to DataFieldOrderActivity.
        baseEnum = BaseEnum.PLAN;
        titleName = "planConfig";
        etSearch.setHint("计划单号/序号/品号/品名");
        // The text watcher is attached later in this method, so this initial text from the key
        // extra does not trigger a load; onResume's load picks it up instead.
        etSearch.setText(getIntent().getStringExtra("key"));
        // Shows or hides the batch audit bar by the CHECK permission of the plan module; setCbMuti
        // applies the check again after each fresh load.
        ViewUtil.permission(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.CHECK), rlMuti);

        // The adapter must exist before the listeners below refer to it.
        initAdapter();
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Marks every loaded row, on any tab, although the bar that triggers this is shown
                // only on tab 0.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(isChecked);
                }
                // Redraws the rows so each checkbox rebinds to its new flag.
                adapter.notifyDataSetChanged();
            }
        });


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getDatas is the same list object, so position indexes list directly.
                PlanEntity entity = adapter.getDatas().get(position);
                //跳转
                Bundle b = new Bundle();
                b.putString("id", String.valueOf(entity.getId()));
                // The detail screen receives the current tab key along with the plan id.
                b.putString("status", status);
                IntentUtils.startActivity(PlanActivity.this, PlanInfActivity.class, b);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off for the list itself, which leaves scrolling and the
        // pull gestures to mPullToRefreshScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(layoutManager);
        // BOTH enables pull-down refresh and pull-up load-more.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down clears the plan id taken from the intent's etSearch extra, drops the
                // cached filter dialog and its beans, and builds a fresh set of filter beans.
                // Every filter is therefore reset before page 1 is reloaded.
                p_id = null;
                dialog = null;
                // The clear must come before initSearchDialog, which adds six beans whenever the
                // manager is null; without it the filter parameters would be sent twice.
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                // Also reset here, so a pull-up that follows a failed refresh still asks for page
                // 2.
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Type 2 keeps the current rows and appends the requested page.
                customer(page, 2, etSearch.getText().toString().trim());
                // The counter advances only when the load succeeds, in customer. A page whose
                // load failed is therefore requested again by the next pull-up.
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
                // Every edit reloads page 1 with the trimmed text, so each keystroke sends its own
                // request.
                customer(1, 1, s.toString().trim());
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载菜单
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        // The add item stays visible only when the user holds the plan ADD permission.
        MenuItem menu_add = menu.findItem(R.id.menu_add);
        if (!PermissonUtils.contains(this, BaseEnum.PLAN.has(PermEnum.ADD))) {
            menu_add.setVisible(false);
        }
        // One Bundle is reused by every click and its keys are overwritten each time, so an add
        // launch always carries departmentId as id and status "0".
        final Bundle b = new Bundle();
        MenuItem menu_order = menu.findItem(R.id.menu_order);
        // The field-order item is hidden whatever permissions the user holds.
        menu_order.setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_add:
                        //跳转
                        b.putString("id", departmentId);
                        b.putString("status", "0");
                        IntentUtils.startActivity(PlanActivity.this, PlanAddActivity.class, b);
                        break;
                    case R.id.menu_order:
                        b.putString("fieldCode", titleName);
                        IntentUtils.startActivity(PlanActivity.this, DataFieldOrderActivity.class, b);
                        break;
                }
                // Reports the click as not handled by this listener.
                return false;
            }
        });

        // Returning true lets the menu be displayed.
        return true;
    }


    private void initAdapter() {
        // Rows are recycled, so each bind sets the buttons' visibility again from the plan's state
        // instead of relying on the layout defaults.
        adapter = new CommonAdapter<PlanEntity>(this, R.layout.item_workshop_plan, list) {
            @Override
            protected void convert(ViewHolder holder, PlanEntity item, int position) {


                // The nested getters getProductEntity, getDepartmentEntity and
                // getPlanCompleteCount are dereferenced without null checks, so a row needs all
                // three set.
                holder.setText(R.id.tv_title, item.getProductEntity().getProductName());

                holder.setText(R.id.tv_content, item.getPlanNum());

                SuperTextView rl_dep = holder.getView(R.id.rl_dep);
                SuperTextView rl_plan = holder.getView(R.id.rl_plan);
                SuperTextView rl_dis = holder.getView(R.id.rl_dis);
                SuperTextView rl_day = holder.getView(R.id.rl_day);

                rl_dep.setRightString(item.getDepartmentEntity().getDepartmentName());
                // Plan progress shows completed over demand, e.g. 30 completed of a 100 demand
                // gives "30/100". Dispatch progress on the next line shows completed over
                // dispatched, e.g. 30 of 40 dispatched gives "30/40".
                rl_plan.setRightString(item.getPlanCompleteCount().getCompletedCount() + "/" + item.getDemandCount());
                //派工/完工
                rl_dis.setRightString(item.getPlanCompleteCount().getCompletedCount() + "/" + item.getPlanCompleteCount().getDispatchCount());

                rl_day.setRightString(item.getProvideDate());

                //计划进度
                CustomProgressBar pb_plan = holder.getView(R.id.pb_plan);
                // Both bars take the completed count first and the matching total second.
                pb_plan.setProgressPlan(item.getPlanCompleteCount().getCompletedCount(), item.getDemandCount());

                //派工进度
                CustomProgressBar pb_dis = holder.getView(R.id.pb_dis);
                pb_dis.setProgressPlan(item.getPlanCompleteCount().getCompletedCount(), item.getPlanCompleteCount().getDispatchCount());

                holder.getView(R.id.btn_del).setOnClickListener(v -> deleteDialog(item));
                holder.getView(R.id.btn_look).setOnClickListener(v -> jump(item));
                // An auditStatus of "0" marks a plan awaiting audit: the row offers its own
                // checkbox, delete and audit, and hides the completion, dispatch and view actions.
                // A null auditStatus would throw here.
                if (item.getAuditStatus().equals("0")) {
                    CheckBox cb_status = holder.getView(R.id.cb_status);
                    // The listener is removed before setChecked, so restoring the flag on a
                    // recycled view does not write into the plan that was bound to it before.
                    cb_status.setOnCheckedChangeListener(null);
                    cb_status.setChecked(item.isCheck());
                    cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> item.setCheck(isChecked));
                    holder.getView(R.id.cb_status).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_check).setVisibility(View.VISIBLE);
                    ViewUtil.permission(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.CHECK), holder.getView(R.id.btn_check));
                    ViewUtil.permission(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                    // The single-row audit sends just this plan's id through the same check call
                    // that the batch button uses.
                    holder.getView(R.id.btn_check).setOnClickListener(v -> mutiCheckDialog(item.getId() + ""));
                    holder.getView(R.id.btn_more).setVisibility(View.GONE);
                    holder.getView(R.id.btn_pg).setVisibility(View.GONE);
                    holder.getView(R.id.btn_finish).setVisibility(View.GONE);
                    holder.getView(R.id.btn_look).setVisibility(View.GONE);
                } else {
                    // A planStatus of "0" marks a plan in progress: finish, dispatch (btn_pg) and
                    // view are offered, and the row checkbox is hidden.
                    if (item.getPlanStatus().equals("0")) {
                        holder.getView(R.id.cb_status).setVisibility(View.GONE);
                        //完成
                        holder.getView(R.id.btn_finish).setOnClickListener(v -> completeConfirm(item));
                        holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_check).setVisibility(View.GONE);
                        holder.getView(R.id.btn_more).setVisibility(View.GONE);

                        // For the last row, the popups open with a vertical offset of -160 instead
                        // of 20, which places them higher. With 8 rows, for example, position 7 is
                        // passed true.
                        if (position + 1 == list.size()) {
                            holder.getView(R.id.btn_more).setOnClickListener(v -> showPopMenu((Button) v, item, true));
                            holder.getView(R.id.btn_pg).setOnClickListener(v -> showPopMenu2((Button) v, item, true));
                        } else {
                            holder.getView(R.id.btn_more).setOnClickListener(v -> showPopMenu((Button) v, item, false));
                            holder.getView(R.id.btn_pg).setOnClickListener(v -> showPopMenu2((Button) v, item, false));
                        }

                        holder.getView(R.id.btn_pg).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_finish).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_look).setVisibility(View.VISIBLE);
                    } else if (item.getPlanStatus().equals("2")) {
                        // A planStatus of "2" marks an ended plan: only delete and view remain.
                        holder.getView(R.id.cb_status).setVisibility(View.GONE);
                        holder.getView(R.id.btn_del).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_check).setVisibility(View.GONE);
                        holder.getView(R.id.btn_more).setVisibility(View.GONE);
                        holder.getView(R.id.btn_pg).setVisibility(View.GONE);
                        holder.getView(R.id.btn_finish).setVisibility(View.GONE);
                        holder.getView(R.id.btn_look).setVisibility(View.VISIBLE);
                        holder.getView(R.id.btn_look).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jump(item);
                            }
                        });
                    }
                }

                // These calls run after the status branches, so the permission checks are applied
                // on top of the visibility each branch set.
                ViewUtil.permission(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.FINISH), holder.getView(R.id.btn_finish));
                ViewUtil.permission(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                ViewUtil.permission(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.DISPATCHING), holder.getView(R.id.btn_pg));
                // Without the CHECK permission the row checkbox is hidden on every tab.
                if (!PermissonUtils.contains(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.CHECK))) {
                    holder.getView(R.id.cb_status).setVisibility(View.GONE);
                }

                // When mListTitle is set, each row also shows a nested list of configured fields.
                if (mListTitle != null) {
                    RecyclerView rv = holder.getView(R.id.rv);

                    // The plan is serialized once, and each field's path (getFd) is then read from
                    // that JSON by JsonUtils.getJsonPathJson.
                    String itemStr = JSONObject.toJSONString(item);
                    // setResult mutates these objects, so the row relies on copyOfTitles returning
                    // objects that are not shared with other rows.
                    List<DynamicFieldVo> rowTitles = copyOfTitles();
                    for (DynamicFieldVo e : rowTitles) {
                        e.setResult(JsonUtils.getJsonPathJson(itemStr, e.getFd()));
                        // The two completion-rate fields are matched by their Chinese display
                        // names and set to type 2, while the others keep the type they came with.
                        // A renamed title would lose this type.
                        if (e.getName().equals("计划完成率") || e.getName().equals("派工完成率")) {
                            e.setType(2);
                        }
                    }

                    // A new adapter is made on each bind, so the nested list is rebuilt every time
                    // the row is shown.
                    MultiItemTypeAdapter newAdapter = new MultiItemTypeAdapter(mContext, rowTitles);
                    newAdapter.addItemViewDelegate(new TempHolder.ProgressDelegate());
                    newAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
                    rv.setAdapter(newAdapter);
                    rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                    newAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder itemHolder, int position) {
                            // Taps on the nested list are forwarded to the row's fl view through
                            // performClick.
                            holder.getView(R.id.fl).performClick();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder itemHolder, int position) {
                            return false;
                        }
                    });
                }
            }
        };
    }

    /**
     * Builds the confirm message from the dispatch orders still open. The prefix "有未结束的派工单(" is
     * nine characters long, so a length of 9 means no code has been appended yet and the first
     * code goes in without a comma. For example, codes P1 and P2 give "有未结束的派工单(P1,P2),是否完工?". An
     * empty list leaves the message empty, and only the title asks for confirmation.
     */
    public void completeDialog(PlanEntity bean, List<SendworkorderEntity> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list.size() != 0) {
            stringBuilder.append("有未结束的派工单(");
            for (SendworkorderEntity sendworkorderEntity : list) {
                if (stringBuilder.length() == 9) {
                    stringBuilder.append(sendworkorderEntity.getSendworkCode());
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(sendworkorderEntity.getSendworkCode());
                }
            }
            stringBuilder.append("),是否完工?");
        }

        new AlertDialog.Builder(this)
                .setTitle("确定要完成车间计划？")
                .setMessage(stringBuilder.toString())
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button posts the completion; cancel and back just
                        // close the dialog.
                        complete(bean);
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
     * First step of completing a plan: a GET to the confirm endpoint returns the open dispatch
     * orders under "list", and completeDialog shows them before complete is called.
     */
    private void completeConfirm(PlanEntity bean) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("ids" , "" + bean.getId());
        JsonUtils.obj2JsonString(bodyMap);

        OkHttpUtils
                .get(NewBaseUrl.workshop_plan_complete_confirm + bean.getId())
                .headers("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "完工车间计划: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The parsed orders are copied into a new ArrayList before they are
                            // shown.
                            List<SendworkorderEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), SendworkorderEntity.class));
                            completeDialog(bean, list);
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }

                    }
                });
    }

    /**
     * Second step: posts {"ids": id} to the complete endpoint, with the id also appended to the
     * URL. On code 0 page 1 is reloaded so the row shows the server's new state; any other code
     * shows the server's msg.
     */
    private void complete(PlanEntity bean) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("ids" , "" + bean.getId());
        String json = JsonUtils.obj2JsonString(bodyMap);

        OkHttpUtils
                .post(NewBaseUrl.workshop_plan_complete + bean.getId())
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "完工车间计划: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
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
     * Asks for confirmation; only the positive button calls delete.
     */
    public void deleteDialog(PlanEntity bean){
        new AlertDialog.Builder(this)
                .setTitle("确定要删除车间计划？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(bean);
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
     * Posts the id both in the URL and as {"ids": id}. On code 0 the list reloads from page 1 with
     * the current search text; otherwise the server's msg is shown.
     */
    private void delete(PlanEntity bean) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("ids" , "" + bean.getId());
        String json = JsonUtils.obj2JsonString(bodyMap);

        OkHttpUtils
                .post(NewBaseUrl.workshop_plan_dekete + bean.getId())
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "删除车间计划: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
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
     * Central loader: page is the page to fetch, type 1 replaces the rows and type 2 appends them,
     * and key is the search text. The tab fields, p_id, the intent's productOrderId and each
     * filter bean's submitName/result pair are all sent as query parameters.
     */
    public void customer(Integer page, Integer type, String key) {
        // Any open filter dialog is closed first.
        if (dialog != null)
            dialog.dismiss();
        GetRequest r = OkHttpUtils.get(NewBaseUrl.workshop_plan_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                //审核状态
                .params("auditStatus", auditStatus)
                //计划单ID
                .params("id", p_id)
                //完成状态
                .params("planStatus", planStatus);

        // The order filter applies for as long as the intent carries the productOrderId extra; a
        // pull-down does not clear it.
        if (getIntent().getStringExtra("productOrderId") != null) {
            r.params("orderId", getIntent().getStringExtra("productOrderId"));
        }

        // Each filter bean adds its own parameter, e.g. departmentId with the value chosen in the
        // dialog.
        for (DialogBean bean : dialogList) {
            r.params(bean.getSubmitName(), bean.getResult());
        }

        r.execute(new StringLoadingCallback(PlanActivity.this, mPullToRefreshScrollView, key) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "车间计划列表: " + s);
                        // Type 1 clears the rows before the code is checked, so a refresh that
                        // returns an error code leaves the list empty.
                        if (type == 1) {
                            list.clear();
                        }
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            JSONObject obj = jsonObject.getJSONObject("page");
                            // Rows come from page.list in the reply.
                            List<PlanEntity> data = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(obj.getString("list"), PlanEntity.class));
                            list.addAll(data);
                            // The next pull-up page follows the one just loaded: loading page 1
                            // sets 2, and loading page 3 sets 4. Failed loads leave the counter
                            // unchanged.
                            PlanActivity.this.page = page + 1;
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            // Only fresh loads reset select-all and the batch bar; appended pages
                            // keep them as they are.
                            if (type == 1)
                                setCbMuti();

                            // The tab counts are refreshed with the same filters after each
                            // successful load.
                            getGetCount(page,key);
                        } else {
                            adapter.notifyDataSetChanged();
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                        // Runs on success and on an error code alike, ending the pull gesture
                        // either way.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }

                });
    }


    /**
     * Sends the same query as customer to the count endpoint and writes the three totals from
     * page.staticsCount into the tab labels; a count1 of 5, for example, shows "进行中(5)". A
     * non-zero code leaves the labels as they were.
     */
    private void getGetCount(Integer page, String key) {
        GetRequest r = OkHttpUtils.get(NewBaseUrl.workshop_plan_queryCount)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                //审核状态
                .params("auditStatus", auditStatus)
                //计划单ID
                .params("id", p_id)
                //完成状态
                .params("planStatus", planStatus);

        if (getIntent().getStringExtra("productOrderId")!=null) {
            r.params("orderId",getIntent().getStringExtra("productOrderId"));
        }

        for (DialogBean bean : dialogList) {
            r.params(bean.getSubmitName(), bean.getResult());
        }

        r.execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "报工已领取列表: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            JSONObject obj = jsonObject.getJSONObject("page");
                            StaticsCount countBean = JSON.parseObject(obj.getString("staticsCount"), new TypeReference<StaticsCount>() {
                            });
                            tvSelect0.setText("待审核("+countBean.getCount0()+")");
                            tvSelect1.setText("进行中("+countBean.getCount1()+")");
                            tvSelect2.setText("已结束("+countBean.getCount2()+")");
                        }
                    }
                });
    }


    /**
     * Tab state sent with each query. The defaults match tab 0: auditStatus "0" and an empty
     * planStatus.
     */
    private String auditStatus = "0";
    private String planStatus = "";
    /**
     * Current tab key, "0", "1" or "2"; setCbMuti and the detail screen read it.
     */
    private String status = "0";

    /**
     * Maps a tab key to the two query fields, recolours the labels and underlines, and reloads
     * page 1. Key "0" sends auditStatus 0 with an empty planStatus, "1" sends planStatus 0 with an
     * empty auditStatus, and "2" sends planStatus 2. An unknown key is still stored in status but
     * changes nothing else.
     */
    private void setStatus(String s) {
        status = s;
        switch (s) {
            case "0":
                auditStatus = "0";
                planStatus = "";
                tvSelect0.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());

                // The permission is applied here only for tab 0; setCbMuti sets the bar's final
                // visibility when the load returns.
                ViewUtil.permission(getApplicationContext(), BaseEnum.PLAN.has(PermEnum.CHECK), rlMuti);
                break;
            case "1":
                auditStatus = "";
                planStatus = "0";
                tvSelect1.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect2.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            case "2":
                auditStatus = "";
                planStatus = "2";
                tvSelect2.setTextColor(getResources().getColor(R.color.button_blue));
                tvSelect1.setTextColor(getResources().getColor(R.color.black33));
                tvSelect0.setTextColor(getResources().getColor(R.color.black33));
                ivSelect2.setBackgroundColor(getResources().getColor(R.color.button_blue));
                ivSelect1.setBackgroundColor(getResources().getColor(R.color.white));
                ivSelect0.setBackgroundColor(getResources().getColor(R.color.white));
                customer(1, 1, etSearch.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Unticking select-all fires its listener when it was ticked, and that clears the check flag
     * on every loaded plan. So selections never survive a reload; a next-page load skips this.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
        // The batch bar is offered only on tab 0, and there only when the user has CHECK and the
        // list is not empty.
        switch (status) {
            case "0":
                btnMuti.setText("一键审核");
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.CHECK)) && list.size() != 0) {
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;
            default:
                rlMuti.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps an outside status code to a tab: "4" goes to tab 2, "0" to tab 0, and both "1" and "2"
     * to tab 1. Any other code is ignored.
     */
    public void setSelect(String s) {
        switch (s) {
            case "4":
                setStatus("2");
                break;
            case "0":
                setStatus("0");
                break;
            case "2":
                setStatus("1");
                break;
            case "1":
                setStatus("1");
                break;
            default:
                break;
        }
    }

    /**
     * The rows the adapter renders. The field is never reassigned, only cleared and appended to,
     * so the adapter built over it stays in step.
     */
    private List<PlanEntity> list = new ArrayList<>();

    /**
     * Popup for a row's more button: menu1 opens the dispatching screen through jump, menu2 asks
     * to delete, and menu3 only closes the popup. z selects the vertical offset, -160 for the last
     * row and 20 for the others.
     */
    private void showPopMenu(Button view, PlanEntity item, boolean z) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        // 设置按钮的点击事件
        View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCustomPopWindow holds the popup shown last, which is this one, so it is closed
                // before the chosen action runs.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.menu1:
                        //查看
                        jump(item);
                        break;
                    case R.id.menu2:
                        //删除
                        deleteDialog(item);
                        break;
                    case R.id.menu3:
                        break;
                    default:
                        break;
                }
            }
        };

        // 设置按钮的点击事件
        contentView.findViewById(R.id.menu1).setOnClickListener(menuItemOnClickListener);
        contentView.findViewById(R.id.menu2).setOnClickListener(menuItemOnClickListener);
        contentView.findViewById(R.id.menu3).setOnClickListener(menuItemOnClickListener);

        // Each call builds a new popup and replaces the field.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                //处理popWindow 显示内容
                .create();

        //显示PopupWindow
        if (z)
            mCustomPopWindow.showAsDropDown(view, 0, -160);
        else
            mCustomPopWindow.showAsDropDown(view, 0, 20);
    }

    /**
     * Popup for the dispatch button. It reuses pop_menu, relabels its first two items for
     * process-linked and manual production-line dispatch, and leaves menu3 without a listener.
     * Both actions pass the plan under "bean" through putSerializable, which needs PlanEntity to
     * be Serializable.
     */
    private void showPopMenu2(Button view, PlanEntity item, boolean z) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        ((TextView) contentView.findViewById(R.id.tv_menu1)).setText("工序关联产线派工");
        ((TextView) contentView.findViewById(R.id.tv_menu2)).setText("手动添加产线派工");
        View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                Bundle b = new Bundle();
                switch (v.getId()) {
                    case R.id.menu1:
                        b.putSerializable("bean", item);
                        //工序派工
                        IntentUtils.startActivity(PlanActivity.this, PlanDispatchingActivity.class, b);
                        break;
                    case R.id.menu2:
                        b.putSerializable("bean", item);
                        //产线派工
                        IntentUtils.startActivity(PlanActivity.this, PlanDispatching2Activity.class, b);
                        break;
                    default:
                        break;
                }
            }
        };

        // 设置按钮的点击事件
        contentView.findViewById(R.id.menu1).setOnClickListener(menuItemOnClickListener);
        contentView.findViewById(R.id.menu2).setOnClickListener(menuItemOnClickListener);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                //处理popWindow 显示内容
                .create();

        //显示PopupWindow
        if (z)
            mCustomPopWindow.showAsDropDown(view, 0, -160);
        else
            mCustomPopWindow.showAsDropDown(view, 0, 20);
    }


    /**
     * Opens DispatchingActivity with the plan id as a string under planId.
     */
    private void jump(PlanEntity item) {
        //跳转
        Bundle b = new Bundle();
        b.putString("planId", item.getId() + "");
        IntentUtils.startActivity(this, DispatchingActivity.class, b);
    }

    /**
     * Used by a row's audit button with a single id.
     */
    public void mutiCheckDialog(String id) {
        new AlertDialog.Builder(this)
                .setTitle("确认审核选中的车间计划吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(id);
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
     * Same as mutiCheckDialog apart from the title; btn_muti calls it with the comma-joined ids.
     */
    public void mutiCheckDialogNew(String id) {
        new AlertDialog.Builder(this)
                .setTitle("确认一键审核选中的车间计划吗？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        check(id);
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
     * Audits one or many plans: ids, e.g. "12,15", is appended to the verify URL and also sent as
     * {"ids": ids}. Success reloads page 1, which also unticks select-all through setCbMuti.
     */
    private void check(String ids) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("ids" , ids);
        String json = JsonUtils.obj2JsonString(bodyMap);

        OkHttpUtils
                .post(NewBaseUrl.workshop_plan_verify + ids)
                .headers("token", token)
                .postJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "审核车间计划: " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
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
     * Joins the ids of the checked rows with commas. With ids 12 and 15 checked and 13 unchecked,
     * for example, it returns "12,15". It returns null when no row is checked.
     */
    private String getMutiCheck() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                if (stringBuilder.length() <= 0)
                    stringBuilder.append(list.get(i).getId());
                else {
                    stringBuilder.append(",");
                    stringBuilder.append(list.get(i).getId());
                }
            }
        }
        if (stringBuilder.length() <= 0) {
            return null;
        }
        return stringBuilder.toString();
    }

    /**
     * ButterKnife routes clicks on these five views here.
     */
    @OnClick({R.id.tv_select, R.id.rl_select0, R.id.rl_select1, R.id.rl_select2,R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The filter button goes through the SearchDialogManager; initSearchDialog makes sure
            // the manager and its beans exist before showDialog is called.
            case R.id.tv_select:
                // 筛选
                initSearchDialog();
                searchDialogManager.showDialog();
                break;
            case R.id.btn_muti:
                // getMutiCheck runs twice here, and the list does not change between the two
                // calls.
                if (getMutiCheck() == null) {
                    ToastUtil.makeText(getApplicationContext(),getResources().getString(R.string.at_least_one));
                }else {
                    mutiCheckDialogNew(getMutiCheck());
                }
                break;
            case R.id.rl_select0:
                setStatus("0");
                break;
            case R.id.rl_select1:
                setStatus("1");
                break;
            case R.id.rl_select2:
                setStatus("2");
                break;
            default:
                break;
        }
    }



    //筛选对话框
    public void showDialog() {
        // Builds the filter beans and a DialogUtils dialog once, then reuses the dialog. Applying
        // it reloads page 1 with an empty key, so the search text is not sent.
        if (dialog == null) {
            // Clearing first keeps beans added by initSearchDialog from being sent a second time
            // alongside these.
            dialogList.clear();

            //部门名称
            dialogList.add(new DialogBean("departmentId", "部门名称", 1, BaseNetUtil.base(this, NetworkEnum.DEP, mCompanyId)));
            //品名
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            //订单号
            dialogList.add(new DialogBean("orderId", "订单号", 1, BaseNetUtil.base(this, NetworkEnum.THORDER, mCompanyId)));
            //客户
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));

            dialogList.add(new DialogBean("artlineId", "工艺路线", 1, BaseNetUtil.base(this, NetworkEnum.ARTLINE, mCompanyId)));

            //交货日期
            dialogList.add(new DialogBean("provideDate", "交货日期", 2, "yyyy-MM-dd"));
            // The delivery-date bean is type 2, and its last argument is its date pattern; the
            // others are type 1 and carry the BaseNetUtil.base result for their NetworkEnum value.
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


    /**
     * Creates the SearchDialogManager over dialogList and adds the six filter beans only while the
     * manager is null, so one set of beans belongs to each manager. Applying the filters reloads
     * page 1 with the current search text and then closes the dialog.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            searchDialogManager =new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> results) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });

            //部门名称
            dialogList.add(new DialogBean("departmentId", "部门名称", 1, BaseNetUtil.base(this, NetworkEnum.DEP, mCompanyId)));
            //品名
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));
            //订单号
            dialogList.add(new DialogBean("orderId", "订单号", 1, BaseNetUtil.base(this, NetworkEnum.THORDER, mCompanyId)));
            //客户
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));

            dialogList.add(new DialogBean("artlineId", "工艺路线", 1, BaseNetUtil.base(this, NetworkEnum.ARTLINE, mCompanyId)));

            //交货日期
            dialogList.add(new DialogBean("provideDate", "交货日期", 2, "yyyy-MM-dd"));

        }
    }
}
