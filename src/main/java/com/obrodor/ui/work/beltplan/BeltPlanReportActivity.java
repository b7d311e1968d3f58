/*
 * Shows a list of belt-line plan production reports split into a pending tab (status "0") and an
 * audited tab (status "1"), with paging, keyword and filter-dialog search, single and batch audit,
 * and delete. Every reload goes through customer, which clears the list only on a first-page
 * response and drops responses from superseded reloads. The list request and the per-tab count
 * request share getParams, so both see the same filters. Each row's extra fields come from the raw
 * JSON kept in the inherited array, matched to the typed list by position. The inherited status,
 * titleName, page, p_id and dialogList fields carry the current query between these calls.
 */
package com.obrodor.ui.work.beltplan;

import android.content.DialogInterface;
import android.graphics.Color;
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
import com.allen.library.SuperButton;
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
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NewDialogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.workshop.CenterTableAddActivity;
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
 * Screen for the belt-line plan report list. Many fields it uses (status, titleName, page, p_id,
 * token, array, dialogList, mListTitle, baseEnum, searchDialogManager) are inherited from
 * ToolBarActivity.
 */
public class BeltPlanReportActivity extends ToolBarActivity {
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.btn_del_new)
    Button btnDelNew;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    /**
     * Typed rows shown by the adapter. It is cleared and refilled in place, so the adapter built
     * over it sees each change after notifyDataSetChanged.
     */
    private List<BeltlineplanReportVo> list = new ArrayList<>();
    CommonAdapter<BeltlineplanReportVo> adapter;
    /**
     * Tab captions. Their order must match the status values "0" and "1" sent to the server and
     * the entries of titleNames.
     */
    private String[] mTitles = {"待审核", "已审核"};
    /**
     * Field codes for the dynamic row fields, one per tab and indexed by tab position. They are
     * passed to getTitles and to the field-order screen.
     */
    private String[] titleNames = {"beltlineplan_report_0_app", "beltlineplan_report_1_app"};

    /**
     * initView must run before initTab. Adding tabs can fire onTabSelected, which reaches customer
     * and so needs the adapter that initView builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table_report);
        ButterKnife.bind(this);
        initView();
        initIntent();
        initTab();
    }

    /**
     * The "etSearch" extra becomes the inherited p_id, which is sent as the "id" request parameter
     * until a pull-down refresh sets it to null.
     */
    private void initIntent() {
        p_id = getIntent().getStringExtra("etSearch");
    }

    /**
     * The listener is attached before any tab is added so that the tab chosen through the "status"
     * extra also sets status and titleName.
     */
    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 and 1 become the status strings "0" and "1" that getParams, the
                // row binding and setCbMuti switch on.
                status = tab.getPosition() + "";
                titleName = titleNames[tl.getSelectedTabPosition()];
                // The list is loaded here only once both tabs exist. TabLayout selects the first
                // added tab by itself while the count is still 1, and that early selection must
                // not trigger a load.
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
        // If the "status" extra is "1", the second tab is added as selected. The tab count is 2 at
        // that moment, so the list loads for that tab. Otherwise the first tab is selected
        // automatically.
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
    }

    /**
     * Reloads page 1 each time the screen returns to the front, so rows audited or deleted on
     * other screens are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setStatus();
    }

    /**
     * Fetches one user by id. On code 0 it passes the parsed SysUserEntity as "bean" to
     * CenterTableAddActivity. On any other code it shows the server message and closes this
     * screen.
     */
    public void get(String id) {
        OkHttpUtils.get(NewBaseUrl.user_info_get + id)
                .params("token", token)
                .params("id", id).execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "人员详情: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // ViewUtil.lagout gets the code first, so it can react to the code before the
                // success branch runs.
                if (code == 0) {
                    SysUserEntity bean = JSON.parseObject(jsonObject.getString("user"), SysUserEntity.class);
                    Bundle b1 = new Bundle();
                    b1.putSerializable("bean", bean);
                    IntentUtils.startActivity(BeltPlanReportActivity.this, CenterTableAddActivity.class, b1);
                } else {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                }
            }
        });
    }

    /**
     * Hides the add item when the user has neither the report permission nor the report-and-audit
     * permission.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // Both permission checks must fail before the item is hidden. Either permission alone
        // keeps it visible.
        if (PermissonUtils.notContains(this, baseEnum.has("报工")) && PermissonUtils.notContains(this, baseEnum.has("报工并审核"))) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(BeltPlanReportActivity.this, BindBeltPlanActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle b = new Bundle();
                        b.putString("fieldCode", titleName);
                        IntentUtils.startActivity(BeltPlanReportActivity.this, DataFieldOrderActivity.class, b);
                        break;
                }
                // Returns false after handling the item, so the click is not marked as consumed.
                return false;
            }
        });

        return true;
    }

    /**
     * Sets the labels, toolbar and adapter, and wires the select-all box, row clicks,
     * pull-to-refresh and live search. All of these end in customer.
     */
    private void initView() {
        btnMuti.setText("审核");
        etSearch.setHint("品名/产线/报工单号");
        baseEnum = BaseEnum.BELTREPORT;
        initToolBar(baseEnum.name);
        initAdapter();
        // Select-all writes the flag into every loaded row bean and redraws. Per-row checkboxes
        // read the flag back during binding, so the choice survives recycling.
        cbMuti.setOnCheckedChangeListener((view, isChecked) -> {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheckStatus(isChecked);
            }
            adapter.notifyDataSetChanged();
        });
        // A row tap opens the detail screen with the row's status and id as strings.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                BeltlineplanReportVo reportVo = adapter.getDatas().get(i);
                Bundle b = new Bundle();
                b.putString("status", reportVo.getStatus() + "");
                b.putString("id", reportVo.getId() + "");
                IntentUtils.startActivity(BeltPlanReportActivity.this, BeltPlanReportInfActivity.class, b);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager);
        // BOTH enables pull-down for a fresh first page and pull-up for the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down drops the dialog, the p_id from the intent and all filter values.
                // The next showDialog then rebuilds the filters, and getParams falls back to the
                // current month.
                dialog = null;
                p_id = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Uses the page number before incrementing it. customer(1, 1, ...) sets page to 2,
                // so the first pull-up asks for page 2 and leaves page at 3.
                customer(page, 2, etSearch.getText().toString().trim());
                page += 1;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reloads page 1. Overlapping responses from fast typing are sorted out
                // by the sequence check in customer.
                customer(1, 1, editable.toString().trim());
            }
        });
    }

    /**
     * Binds one report row: the selection box, the product title, the report-model badge and
     * buttons, the audit buttons for the current tab, and the dynamic field list.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<BeltlineplanReportVo>(this, R.layout.item_beltplan_report, list) {
            @Override
            protected void convert(ViewHolder viewHolder, BeltlineplanReportVo bean, int position) {
                Button btnCheck = viewHolder.getView(R.id.btn_check);
                Button btnCheck2 = viewHolder.getView(R.id.btn_check2);
                Button btnChange = viewHolder.getView(R.id.btn_change);
                Button btnChangeWork = viewHolder.getView(R.id.btn_change_dep);
                SuperButton sb = viewHolder.getView(R.id.sb);
                CheckBox cbStatus = viewHolder.getView(R.id.cb_status);
                cbStatus.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked. Otherwise restoring the state of
                // a recycled view would fire the previous row's listener and write into that row's
                // bean.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(bean.getCheckStatus());
                cbStatus.setOnCheckedChangeListener((view, isChecked) -> {
                    bean.setCheckStatus(isChecked);
                });
                viewHolder.setText(R.id.tv_title, JsonUtils.null2无(bean, "beltlineplanBaseVo.productEntity.productName"));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), viewHolder.getView(R.id.btn_del));

                // The filter dialog labels models 1, 2 and 3 as production-line plan, workshop
                // plan and no-plan reports. Model 1 may show only the re-pick-plan button, model 2
                // only the workshop re-pick button, and model 3 checks permission for both. Other
                // values leave the badge text and buttons as they are.
                switch (bean.getReportModel()) {
                    case 1:
                        sb.setText("产");
                        sb.setShapeSolidColor(Color.parseColor("#ECF3FB"));
                        sb.setShapeStrokeColor(Color.parseColor("#BAD2F1"));
                        sb.setTextColor(Color.parseColor("#0089F0"));
                        ViewUtil.permissionCondition(getApplicationContext(), baseEnum.has("重选计划"), viewHolder.getView(R.id.btn_change), true);
                        btnChangeWork.setVisibility(View.GONE);
                        break;
                    case 2:
                        sb.setText("车");
                        sb.setShapeSolidColor(Color.parseColor("#EFF8EB"));
                        sb.setShapeStrokeColor(Color.parseColor("#D1ECC3"));
                        sb.setTextColor(Color.parseColor("#67C23A"));
                        btnChange.setVisibility(View.GONE);
                        ViewUtil.permissionCondition(getApplicationContext(), baseEnum.has("重选计划"), viewHolder.getView(R.id.btn_change_dep), true);
                        break;
                    case 3:
                        sb.setShapeSolidColor(Color.parseColor("#F2F3F5"));
                        sb.setShapeStrokeColor(Color.parseColor("#D8DBE2"));
                        sb.setTextColor(Color.parseColor("#7D8AA1"));
                        sb.setText("无");
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has("重选计划"), viewHolder.getView(R.id.btn_change_dep));
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has("重选计划"), viewHolder.getView(R.id.btn_change));
                        break;
                }

                sb.setUseShape();
                // One Bundle per bind, shared by the four button listeners below. Extras put by
                // one click stay in it for a later click on the same row.
                Bundle b = new Bundle();
                viewHolder.getView(R.id.btn_del).setOnClickListener(view -> checkDel(bean.getId() + ""));
                setCustom(viewHolder, position);
                //审核
                btnCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        b.putString("type", "1");
                        b.putSerializable("bean", bean);
                        // A beltlineplanBaseVo.type of "1" opens the report screen with hasPlan
                        // false, and any other type with hasPlan true. Both branches open the same
                        // activity with the same audit flag.
                        if (JsonUtils.get(bean, "beltlineplanBaseVo.type").equals("1")) {
                            b.putBoolean("hasPlan", false);
                            b.putBoolean("isCheck", true);
                            IntentUtils.startActivity(BeltPlanReportActivity.this, NoBeltplanReportAddActivity.class, b);
                        } else {
                            b.putBoolean("hasPlan", true);
                            b.putBoolean("isCheck", true);
                            IntentUtils.startActivity(BeltPlanReportActivity.this, NoBeltplanReportAddActivity.class, b);
                        }
                    }
                });
                //二次审核
                btnCheck2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        b.putString("type", "2");
                        b.putSerializable("bean", bean);
                        if (JsonUtils.get(bean, "beltlineplanBaseVo.type").equals("1")) {
                            b.putBoolean("hasPlan", false);
                            b.putBoolean("isDoubleCheck", true);
                            IntentUtils.startActivity(BeltPlanReportActivity.this, NoBeltplanReportAddActivity.class, b);
                        } else {
                            b.putBoolean("hasPlan", true);
                            b.putBoolean("isDoubleCheck", true);
                            IntentUtils.startActivity(BeltPlanReportActivity.this, NoBeltplanReportAddActivity.class, b);
                        }

                    }
                });
                btnChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        b.putSerializable("beanChange", bean);
                        b.putBoolean("isChange", true);
                        IntentUtils.startActivity(BeltPlanReportActivity.this, BindBeltPlanActivity.class, b);
                    }
                });
                btnChangeWork.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        b.putSerializable("beanChange", bean);
                        b.putBoolean("isChange", true);
                        IntentUtils.startActivity(BeltPlanReportActivity.this, BindWorkshopPlanActivity.class, b);
                    }
                });

                // The pending tab offers the first audit, subject to the CHECK permission. The
                // audited tab offers the second audit, subject to its own permission. The other
                // button is always hidden.
                switch (status) {
                    case "0":
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), btnCheck);
                        btnCheck2.setVisibility(View.GONE);
                        break;
                    case "1":
                        btnCheck.setVisibility(View.GONE);
                        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has("二次审核"), btnCheck2);
                        break;
                }
            }
        };
    }

    /**
     * Fills the row's inner list with the dynamic fields chosen for this tab. Values are read from
     * the raw JSON at the same index as the row, so array and list must stay the same length and
     * order.
     */
    @Override
    public void setCustom(ViewHolder holder, int index) {
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);


            // The raw JSONObject for this position is serialised once and queried by JSON path for
            // every field.
            String s = JSONObject.toJSONString(array.get(index));
            // Each row gets its own copies of mListTitle, filled with this row's results and colours.
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo bean : rowTitles) {
                String json = s;
                // getFd is the field's JSON path. For example, a field whose path is "updateTime"
                // shows that key's value from the row JSON.
                bean.setResult(JsonUtils.getJsonPathJson(json, bean.getFd()));
                switch (bean.getName()) {
                    case "修改时间":
                        // When updateTime equals createTime the row was never changed, so the
                        // modified-time field shows "/" instead of a time.
                        if (JsonUtils.getJsonPathJson(json, "updateTime").equals(JsonUtils.getJsonPathJson(json, "createTime"))) {
                            bean.setResult("/");
                        }
                        break;
                    case "完工时间":
                    case "开工时间":
                        // Drops the last three characters, so a "yyyy-MM-dd HH:mm:ss" value is
                        // shown as "yyyy-MM-dd HH:mm". A result shorter than three characters,
                        // such as the empty time of an unfinished report, is shown as it is.
                        if (bean.getResult().length() >= 3) {
                            bean.setResult(bean.getResult().substring(0, bean.getResult().length() - 3));
                        }
                        break;
                    case "修改人":
                        // The modifier field is drawn in red on both sides, and shows "/" under
                        // the same never-modified rule as the modified time.
                        bean.setMLeftTextColor(getResources().getColor(R.color.measure_text_red));
                        bean.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
                        if (JsonUtils.getJsonPathJson(json, "updateTime").equals(JsonUtils.getJsonPathJson(json, "createTime"))) {
                            bean.setResult("/");
                        }
                        break;
                }
            }
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(BeltPlanReportActivity.this, rowTitles);
            adapter.addItemViewDelegate(new TempHolder.TextDelegate());
            adapter.addItemViewDelegate(new TempHolder.TextImageLeftDelegate());
            rv.setAdapter(adapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    // A tap on an inner field is turned into a click on the row's fl view, so the
                    // inner RecyclerView does not swallow taps meant for the row.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    return false;
                }
            });

        }

    }

    /**
     * Counts first-page reloads. A response is applied only if no newer reload has started since
     * its request was sent.
     */
    private int listRequestSeq;

    /**
     * Loads one page of reports. finalPage 1 means a fresh first page that replaces the rows. Any
     * other value appends. Titles and tab counts are fetched again on each call.
     */
    public void customer(Integer page, Integer finalPage, String key) {
        // Only a fresh load takes a new number. Typing "a" then "ab" gives seq 1 and 2, so a late
        // answer for "a" is ignored. A pull-up keeps the current number and is dropped if a reload
        // starts before it returns.
        final int seq = finalPage == 1 ? ++listRequestSeq : listRequestSeq;
        if (finalPage == 1) {
            // The next pull-up after a fresh load asks for page 2.
            this.page = 2;
        }
        // Dynamic field titles are requested for the current tab's field code before rows arrive.
        // setCustom skips the inner list while mListTitle is null.
        getTitles(adapter, titleName);
        getCount(key);
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplanreport_list);
        getParams(page, key, getRequest);
        getRequest.execute(new StringLoadingCallback(BeltPlanReportActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "调表中心: " + s);
                // A stale response returns before touching the data, so the list is not refreshed
                // and onRefreshComplete is not called for it.
                if (seq != listRequestSeq) {
                    return;
                }
                // Rows are cleared when the response arrives, not when the request is sent, so the
                // old rows stay visible while loading. list and array are cleared together to keep
                // their indexes aligned.
                if (finalPage == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);

                Integer code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    // The same "list" array is parsed twice: into typed beans for the adapter and
                    // as raw JSON into array for the path lookups in setCustom.
                    List<BeltlineplanReportVo> beanList = JSONObject.parseArray(page.getString("list"), BeltlineplanReportVo.class);
                    list.addAll(new ArrayList<>(beanList));
                    array.addAll(page.getJSONArray("list"));

                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // After every successful load the select-all box is cleared and the batch
                    // buttons are set again for the current tab and row count.
                    setCbMuti();

                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
                // Stops the pull indicator on both success and error codes. A failed request never
                // reaches this callback.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the query shared by the list and count requests. It adds the token, keyword, p_id,
     * page size and page, the current tab status, every filter value, any range pair, the month
     * default and the baseIdList extra.
     */
    public void getParams(Integer page, String key, GetRequest getRequest) {
        getRequest
                .params("token", token)
                .params("key", key)
                .params("id", p_id)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
        ;
        getRequest.params("status", status);
        boolean ifContainYearMonth = false;
        // Each filter sends its submitName and result. Date-range filters also carry
        // submitName1/result1 and submitName2/result2 in otherKeyValues, which give the start and
        // end parameters, for example createTimeStart and createTimeEnd.
        for (DialogBean dialogBean : dialogList) {
            if ("yearMonth".equals(dialogBean.getSubmitName())) {
                ifContainYearMonth = true;
            }
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
            Map<String, String> otherKeyValues = dialogBean.getOtherKeyValues();
            if (otherKeyValues != null) {
                getRequest.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                getRequest.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
            }

        }
        // Without a month filter, such as before the dialog is first opened or after a pull-down,
        // the query is limited to the current year-month.
        if (!ifContainYearMonth) {
            getRequest.params("yearMonth", TimeUtil.getNowYearMonth());
        }
        // The baseIdList extra is sent unchanged with each request.
        getRequest.params("baseIdList", getIntent().getStringExtra("baseIdList"));

    }

    /**
     * Requests the per-status totals with the same filters as the list and writes them into the
     * tab captions, e.g. "待审核(5)". The audited total goes through StringUtils.getNumMoreCount
     * first.
     */
    private void getCount(String key) {

        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplanreport_queryCount);
        getParams(page, key, getRequest);


        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "报工计划列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    StaticsCount bean = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // Only updates tab text. A non-zero code leaves the previous captions in
                    // place.
                    tl.getTabAt(0).setText(mTitles[0] + "(" + bean.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + StringUtils.getNumMoreCount(bean.getCount1()) + ")");
                }
            }
        });

    }

    /**
     * The status switch has no branch with any effect, so every call reloads page 1 of the current
     * tab with the untrimmed search text.
     */
    private void setStatus() {
        switch (status) {
            case "0":
                break;
            case "1":
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }

    /**
     * Sets the batch bar for the current tab. The select-all box is cleared first, so it never
     * stays ticked over a newly loaded list. An empty list hides all batch actions.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                btnMuti.setText("一键审核");
                btnDelNew.setVisibility(View.GONE);
                // Pending tab: batch audit needs the CHECK permission and delete needs DELETE. The
                // bar is shown if either button is shown.
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.CHECK)) && list.size() != 0) {
                    btnMuti.setVisibility(View.VISIBLE);
                } else {
                    btnMuti.setVisibility(View.GONE);
                }
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)) && list.size() != 0) {
                    btnDel.setVisibility(View.VISIBLE);
                } else {
                    btnDel.setVisibility(View.GONE);
                }
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.CHECK)) && list.size() != 0 ||
                        PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)) && list.size() != 0) {
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;
            // Audited tab: batch audit and the pending-tab delete button are hidden. The separate
            // delete button and the bar follow only the DELETE permission.
            case "1":
                btnMuti.setVisibility(View.GONE);
                btnDel.setVisibility(View.GONE);
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)) && list.size() != 0) {
                    btnDelNew.setVisibility(View.VISIBLE);
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Batch audit and both delete buttons act on the ticked rows. ViewUtil.getMutiCheck returns
     * null when none are ticked, and the user is then asked to pick at least one.
     */
    @OnClick({R.id.btn_muti, R.id.btn_del, R.id.btn_del_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // After a confirmed batch audit the callback reloads page 1, so audited rows leave
                // the pending tab.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {
                    DialogUtils.mutiCheckDialog(this, baseEnum.name, "一键审核", NewBaseUrl.beltlineplanreport_batchAudit, ViewUtil.getMutiCheck(list), new ActionCallback() {
                        @Override
                        public void run() {
                            customer(1, 1, etSearch.getText().toString());
                        }
                    });
                }
                break;
            case R.id.btn_del:
            case R.id.btn_del_new:
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else {
                    checkDel(ViewUtil.getMutiCheck(list));
                }
                break;
        }
    }

    /**
     * Asks the server whether the ids can be deleted, then branches on the returned flag. It is
     * used for single-row deletes (one id) and batch deletes (ids joined by commas).
     */
    private void checkDel(String ids) {
        DialogUtils.preCheck(ids, NewBaseUrl.beltlineplanreport_delPreCheck, new ActionCallback() {
            @Override
            public void run() {
            }

            @Override
            public void run(int flag) {

                String errorMsg = "所选报工记录根据配置自动生成了出入库记录，不支持批量删除，若要删除，请逐条删除！";
                switch (flag) {
                    // Flag 0: a plain confirmation dialog deletes the ids and reloads page 1.
                    case 0:
                        BaseNetUtil.actionDialog(BeltPlanReportActivity.this, NewBaseUrl.beltlineplanreport_delete, ids, token, "删除" + baseEnum.record(), () -> customer(1, 1, etSearch.getText().toString()));
                        break;
                    case 1:
                        // Flag 1 means generated stock records exist. A comma marks several ids,
                        // which are refused with the error toast. A single id may go on after a
                        // cascade warning.
                        if (ids.contains(",")) {
                            ToastUtil.error(getApplicationContext(), errorMsg);
                        } else {
                            DialogUtils.showEasyDialog(BeltPlanReportActivity.this, "提示", "此条报工记录已根据配置自动生成了出入库记录，删除报工记录会级联删除对应的出入库记录，确定对所选记录进行删除操作吗？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The cascade delete needs two steps: the warning dialog and
                                    // then a swipe-check dialog. Only after both does it call the
                                    // delete and reload page 1.
                                    NewDialogUtils.showSwipeCaptDialog(BeltPlanReportActivity.this, "删除所选记录", new NewDialogUtils.OnDialogPositiveListener() {
                                        @Override
                                        public void onClick(View view) {
                                            BaseNetUtil.action(BeltPlanReportActivity.this, NewBaseUrl.beltlineplanreport_delete, ids, token, baseEnum.record(), () -> {
                                                customer(1, 1, etSearch.getText().toString());
                                            });
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    // Any flag other than 0 or 1 is treated like a refused batch and only shows
                    // the error message.
                    default:
                        ToastUtil.error(getApplicationContext(), errorMsg);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * Opens the filter dialog. The existing manager is reused only while it exists and dialogList
     * still holds filters. After a pull-down clears the list, the filters are rebuilt with
     * defaults.
     */
    public void showDialog() {
        // Reuse keeps the user's earlier filter choices, because getParams reads the same
        // dialogList entries.
        if (searchDialogManager != null && dialogList.size() != 0) {
            searchDialogManager.showDialog();
        } else {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> params) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            //初始化弹窗参数
            dialogList.clear();
            // The month filter is required and starts at the current year-month, the same value
            // getParams uses when no month filter is present.
            dialogList.add(new DialogBean("yearMonth", "月份", 2, "yyyy-MM"));
            dialogList.get(0).setContent(TimeUtil.getNowYearMonth());
            dialogList.get(0).setResult(TimeUtil.getNowYearMonth());
            dialogList.get(0).setMust(true);
            List<ItemListBean> reportModelList = new ArrayList<>();
            reportModelList.add(new ItemListBean("产线计划报工", "1"));
            reportModelList.add(new ItemListBean("车间计划报工", "2"));
            reportModelList.add(new ItemListBean("无计划报工", "3"));
            dialogList.add(new DialogBean("reportModel", "报工类型", 1, reportModelList));
            // Filter types 0, 1, 2, 4 and 5 are handled by SearchDialogManager. The department
            // entry is given a tree built by BaseNetUtil.baseTree for the current company.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(BeltPlanReportActivity.this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, NetworkEnum.BELTLINEALL));
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, NetworkEnum.ORDER));
            dialogList.add(new DialogBean("productId", "品名", 1, NetworkEnum.PRODUCT));
            dialogList.add(new DialogBean("reportUserId", "操作工（报工）", 1, NetworkEnum.OPERATOR));
            dialogList.add(new DialogBean("batchNum", "批次号", 0));
            dialogList.add(new DialogBean("createUserId", "报工人", 1, NetworkEnum.OPERATOR));
            dialogList.add(new DialogBean("auditUserId", "审核人", 1, NetworkEnum.OPERATOR));

            // The range keys submitName1 and submitName2 are the names getParams reads, so these
            // strings become the request parameters createTimeStart and createTimeEnd. The audit
            // range below works the same way.
            Map<String, String> reportMap = new HashMap<>();
            reportMap.put("submitName1", "createTimeStart");
            reportMap.put("submitName2", "createTimeEnd");
            reportMap.put("startTitle", "起始日期");
            reportMap.put("endTitle", "结束日期");
            reportMap.put("showToText", "0");
            reportMap.put("ifEndMustBiggerThanStart", "1");
            dialogList.add(new DialogBean("报工日期", 5, "yyyy-MM-dd", reportMap));


            Map<String, String> auditMap = new HashMap<>();
            auditMap.put("submitName1", "auditTimeStart");
            auditMap.put("submitName2", "auditTimeEnd");
            auditMap.put("startTitle", "起始日期");
            auditMap.put("endTitle", "结束日期");
            auditMap.put("showToText", "0");
            auditMap.put("ifEndMustBiggerThanStart", "1");
            dialogList.add(new DialogBean("审核日期", 5, "yyyy-MM-dd", auditMap));

            searchDialogManager.showDialog();
        }
    }
}
