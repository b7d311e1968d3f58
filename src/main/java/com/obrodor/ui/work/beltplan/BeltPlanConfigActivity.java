/*
 * Shows two server-backed lists of belt-line configuration records on one screen, switched by
 * tabs, with paging, keyword search, a filter dialog, multi-select delete and per-row dynamic
 * fields. The selected tab's position, kept as the string status, decides which endpoint, adapter,
 * row list, search hint, add screen and filter set are used. Every load goes through customer,
 * which tab changes, resume, pull gestures, search edits, filter submits and finished deletes
 * start. Replies fill list or list2 and also the raw JSON array, which setCustom reads by row
 * position. The counter loadSeq lets only the newest fresh load apply its reply.
 */
package com.obrodor.ui.work.beltplan;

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
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBeltlineConfigVo;
import com.obrodor.JavaBean.BeltlineplanConfigProductVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NewDialogUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds on ToolBarActivity state such as status, page, array, dialogList, p_id and token, and
 * overrides its setCustom hook to fill each row's nested field list.
 */
public class BeltPlanConfigActivity extends ToolBarActivity {
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select)
    TextView tvSelect;


    /**
     * Rows for tab 0 and tab 1, each backing its own adapter; both are cleared on every fresh
     * load, whichever tab is active.
     */
    private List<BeltlineplanBeltlineConfigVo> list = new ArrayList<>();
    private List<BeltlineplanConfigProductVo> list2 = new ArrayList<>();
    CommonAdapter<BeltlineplanBeltlineConfigVo> adapter;
    CommonAdapter<BeltlineplanConfigProductVo> adapter2;
    /**
     * Tab captions and the field codes used for column titles and the field-order screen; both are
     * indexed by tab position, so they must keep the same length and order.
     */
    private String[] mTitles = {"产线产品产能配置", "产线产品配置"};
    private String[] titleNames = {"beltlineplan_beltline_config_app", "beltlineplan_config_product_app"};
    MenuItem menuItem;
    /**
     * Bumped on each fresh load (pageByP == 1); a reply carrying an older value is dropped, so a
     * slow earlier search or tab load cannot overwrite newer rows.
     */
    private int loadSeq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table);
        ButterKnife.bind(this);
        // initView must run first: it sets baseEnum and builds both adapters, which the tab
        // listener added in initTab uses as soon as a tab is selected.
        initView();
        initIntent();
        initTab();
    }

    private void initIntent() {
        // Optional id filter taken from the "etSearch" extra; it is sent with every load until a
        // pull-down sets it to null.
        p_id = getIntent().getStringExtra("etSearch");
    }

    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // status becomes "0" or "1", the key every switch in this class branches on.
                status = tab.getPosition() + "";
                titleName = titleNames[tl.getSelectedTabPosition()];
                // TabLayout selects a tab while initTab is still adding tabs, so loading waits
                // until all tabs exist; otherwise a load would start with only one tab present.
                if (tl.getTabCount() == mTitles.length) {
                    dialogList.clear();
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
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // A "status" extra of "1" adds the second tab as selected; that selection arrives with
            // the full tab count and triggers setStatus, and onResume then loads again, where
            // loadSeq keeps only the later reply.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatus();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        menuItem = menu.findItem(R.id.menu_add);
        if (menuItem != null) {
            // Add is shown only with the ADD permission; setStatus repeats this check because the
            // menu may be created after the first tab selection.
            if (PermissonUtils.contains(mActivity, baseEnum.has(PermEnum.ADD))) {
                menuItem.setVisible(true);
            } else {
                menuItem.setVisible(false);
            }
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        // The add screen depends on the active tab: capacity config for "0",
                        // product config otherwise.
                        if (status.equals("0")) {
                            IntentUtils.startActivity(mActivity, BeltPlanCapAddActivity.class);
                        } else {
                            IntentUtils.startActivity(mActivity, BeltPlanProductAddActivity.class);
                        }
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode", titleName);
                        // The field-order screen receives the current tab's field code, so
                        // ordering applies to the list being viewed.
                        IntentUtils.startActivity(BeltPlanConfigActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        btnMuti.setText("删除");
        etSearch.setHint("产线/品名/品号/工序");
        baseEnum = BaseEnum.BELTPLANCONFIG;
        initToolBar("产线车间配置");
        initAdapter();
        tvNum.setVisibility(View.VISIBLE);
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all flips checkStatus on every row of the active tab's list only, then
                // redraws its adapter.
                if (status.equals("0")) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheckStatus(isChecked);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < list2.size(); i++) {
                        list2.get(i).setCheckStatus(isChecked);
                    }
                    adapter2.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the capacity detail for the tapped row, passing its id as a string.
                BeltlineplanBeltlineConfigVo info = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", info.getId() + "");
                IntentUtils.startActivity(mActivity, BeltPlanCapInfActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BeltlineplanConfigProductVo configProductVo = adapter2.getDatas().get(position);
                Bundle bundle = new Bundle();
                // Product detail needs both the belt-line id and the record id.
                bundle.putString("beltlineId", configProductVo.getBeltlineId() + "");
                bundle.putString("id", configProductVo.getId() + "");
                IntentUtils.startActivity(mActivity, BeltPlanProductInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Tab 0's adapter is attached first; setStatus swaps adapters when the tab changes.
        lv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(manager); // 设置管理器
        // BOTH allows pull-down (fresh load) and pull-up (next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops every filter, including the id extra and the filter dialog's
                // selections, before reloading page 1.
                dialog = null;
                p_id = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // After a fresh load page is 2, so the first pull-up requests page 2 and leaves
                // page at 3.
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
                // Each edit starts a fresh load; while typing, loadSeq makes only the reply for
                // the latest text apply.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<BeltlineplanBeltlineConfigVo>(this, R.layout.item_order_product, list) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BeltlineplanBeltlineConfigVo config, int position) {
                holder.setVisible(R.id.cb_status, true);
                holder.setText(R.id.tv_title, config.getProductEntity().getProductName());
                CheckBox checkBox = holder.getView(R.id.cb_status);
                // Recycled holders keep the previous row's listener; clearing it first stops
                // setChecked from changing another row's checkStatus.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(config.getCheckStatus());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    config.setCheckStatus(isChecked);
                    // Recounts with ViewUtil.getMutiList(list) on every toggle so the total text
                    // stays current.
                    tvNum.setText("合计" + ViewUtil.getMutiList(list).size() + "条");
                });
                setCustom(holder, position);
            }
        };
        adapter2 = new CommonAdapter<BeltlineplanConfigProductVo>(this, R.layout.item_order_product, list2) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BeltlineplanConfigProductVo config, int position) {
                holder.setVisible(R.id.cb_status, true);
                // Tab 1 rows are titled by belt-line name, tab 0 rows by product name.
                holder.setText(R.id.tv_title, config.getBeltlineEntity().getBeltlineName());
                CheckBox checkBox = holder.getView(R.id.cb_status);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(config.getCheckStatus());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    config.setCheckStatus(isChecked);
                    tvNum.setText("合计" + ViewUtil.getMutiList(list2).size() + "条");
                });
                setCustom(holder, position);
            }
        };
    }

    @Override
    public void setCustom(com.zhy.adapter.recyclerview.base.ViewHolder holder, int position) {
        // Nothing goes into the nested field list while mListTitle is null.
        if (mListTitle != null) {
            RecyclerView listView = holder.getView(R.id.rv);
            // array holds the raw JSON of the loaded rows in the same order as list or list2,
            // since both are cleared and appended together, so position picks the matching row.
            String json = JSONObject.toJSONString(array.get(position));
            // A fresh copy per row keeps one row's results from overwriting another's field
            // objects.
            List<DynamicFieldVo> rowFields = copyOfTitles();
            for (DynamicFieldVo fieldVo : rowFields) {
                fieldVo.setResult(JsonUtils.getJsonPathJson(json, fieldVo.getFd()));
                // On tab 1 the field whose name contains 品名 is rebuilt from productStrList: with 9
                // products it is renamed 品名(9) and shows 7 lines followed by a line of "...".
                if (status.equals("1") && fieldVo.getName().contains("品名")) {
                    // 品名按行列出，最多7个，过长的截断
                    BeltlineplanConfigProductVo configProductVo = list2.get(position);
                    fieldVo.setName("品名(" + configProductVo.getProductStrList().size() + ")");
                    StringBuilder sb = new StringBuilder();
                    for (String p : configProductVo.getProductStrList()) {
                        // Stops at the eighth item (index 7), appending the ellipsis line and
                        // leaving the loop.
                        if (configProductVo.getProductStrList().indexOf(p) >= 7) {
                            sb.append("...");
                            sb.append("\r\n");
                            break;
                        }
                        if (p.length() > 20) {
                            // A 25-character name keeps its first 19 characters plus "..", giving
                            // 21 characters.
                            p = p.substring(0, 19) + "..";
                        }
                        if (sb.length() == 0) {
                            sb.append(p);
                        } else {
                            sb.append("\r\n");
                            sb.append(p);
                        }
                    }
                    fieldVo.setResult(sb.toString());
                }
            }
            // Both delegates are registered so each field can use the text or the
            // text-with-left-image layout.
            MultiItemTypeAdapter adapter1 = new MultiItemTypeAdapter(this, rowFields);
            adapter1.addItemViewDelegate(new TempHolder.TextDelegate());
            adapter1.addItemViewDelegate(new TempHolder.TextImageLeftDelegate());
            listView.setAdapter(adapter1);
            listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holderItem, int posi) {
                    // Taps inside the nested list are forwarded to the row's fl view, so they
                    // reach the row's own click handling instead of stopping in the inner list.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }


    }

    /**
     * totalPagesP is the page number sent to the server; pageByP 1 means a fresh load that
     * replaces rows, any other value appends.
     */
    public void customer(Integer totalPagesP, Integer pageByP, String keyword) {
        String baseUrl = "";
        switch (status) {
            case "0":
                baseUrl = NewBaseUrl.beltlineplanbeltlineconfig_list;
                // Column titles for the active tab are requested before the rows, through the
                // adapter that will show them.
                getTitles(adapter, titleName);
                break;
            case "1":
                baseUrl = NewBaseUrl.beltlineplanconfigproduct_list;
                getTitles(adapter2, titleName);
                break;
        }
        // A fresh load resets the next pull-up page to 2 and starts a new load sequence.
        if (pageByP == 1) {
            page = 2;
            loadSeq++;
        }
        final int seq = loadSeq;
        GetRequest getRequest = OkHttpUtils.get(baseUrl).params("token", token).params("key", keyword).
                params("id", p_id).params("limit", NewBaseUrl.num).params("page", totalPagesP.toString()).params("status", status);
        // Each filter from the dialog is sent under its own submit name with its chosen result.
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, keyword) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                // Example: a search starts with loadSeq 3, the user types again and loadSeq
                // becomes 4; the reply tagged 3 returns here with no change and no refresh
                // completion.
                if (seq != loadSeq) {
                    return;
                }
                Log.i("test", "调表中心: " + s);
                // Both row lists and the raw array are cleared together to keep positions aligned
                // for setCustom.
                if (pageByP == 1) {
                    list.clear();
                    list2.clear();
                    array.clear();
                }
                JSONObject jsonObject1 = JSON.parseObject(s);
                int code = jsonObject1.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsonObject = jsonObject1.getJSONObject("page");
                    // Raw rows go into array as well as into the typed list below, in the same
                    // order.
                    array.addAll(jsonObject.getJSONArray("list"));
                    switch (status) {
                        case "0":
                            List<BeltlineplanBeltlineConfigVo> tables = JSONObject.parseArray(jsonObject.getString("list"), BeltlineplanBeltlineConfigVo.class);
                            List<BeltlineplanBeltlineConfigVo> lists2 = new ArrayList<>(tables);
                            list.addAll(lists2);
                            // The empty view depends on the whole list, so an empty later page
                            // does not show it once rows exist.
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case "1":
                            List<BeltlineplanConfigProductVo> items = JSONObject.parseArray(jsonObject.getString("list"), BeltlineplanConfigProductVo.class);
                            List<BeltlineplanConfigProductVo> lists = new ArrayList<>(items);
                            list2.addAll(lists);
                            if (list2.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter2.notifyDataSetChanged();
                            break;
                    }
                    // Resets select-all and the total and delete bar for the new rows.
                    setCbMuti();
                } else {
                    // On a non-zero code both adapters redraw and the server's msg is shown.
                    adapter.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject1.getString("msg"));
                }
                // Ends the pull spinner on every reply that passes the sequence check.
                mPullToRefreshScrollView.onRefreshComplete();
            }

        });
    }

    private void setStatus() {
        // Applies the tab: add-button permission, search hint, adapter, then a fresh page-1 load.
        switch (status) {
            case "0":
                if (menuItem != null) {
                    if (PermissonUtils.contains(mActivity, baseEnum.has(PermEnum.ADD))) {
                        menuItem.setVisible(true);
                    } else {
                        menuItem.setVisible(false);
                    }
                }
                etSearch.setHint("产线/品名/品号/工序");
                lv.setAdapter(adapter);
                break;
            case "1":
                if (menuItem != null) {
                    if (PermissonUtils.contains(mActivity, baseEnum.has(PermEnum.ADD))) {
                        menuItem.setVisible(true);
                    } else {
                        menuItem.setVisible(false);
                    }
                }
                etSearch.setHint("产线/品名/品号");
                lv.setAdapter(adapter2);
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }


    private void setCbMuti() {
        // Unchecking select-all, if it was checked, also clears the row checks through its
        // listener.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                tvNum.setText("合计" + ViewUtil.getMutiList(list).size() + "条");
                // The delete bar appears only with the DELETE permission and at least one row.
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)) && list.size() != 0) {
                    btnMuti.setVisibility(View.VISIBLE);
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;
            case "1":
                tvNum.setText("合计" + ViewUtil.getMutiList(list2).size() + "条");
                if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)) && list2.size() != 0) {
                    btnMuti.setVisibility(View.VISIBLE);
                    rlMuti.setVisibility(View.VISIBLE);
                } else {
                    rlMuti.setVisibility(View.GONE);
                }
                break;

        }

    }

    @OnClick({R.id.btn_muti, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // Every fresh load clears both lists, so normally only the active tab's list can
                // hold a selection here.
                if (ViewUtil.getMutiCheck(list) != null || ViewUtil.getMutiCheck(list2) != null) {
                    if (status.equals("0")) {
                        NewDialogUtils.showSwipeCaptDialog(mActivity, "删除所选记录", new NewDialogUtils.OnDialogPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the checked rows from ViewUtil.getMutiCheck(list) to the
                                // delete endpoint and reloads page 1 when it finishes.
                                BaseNetUtil.action(mActivity, NewBaseUrl.beltlineplanbeltlineconfig_delete, ViewUtil.getMutiCheck(list), token, "删除记录"
                                        , () -> {
                                            customer(1, 1, etSearch.getText().toString());
                                        });
                            }
                        });
                    } else {
                        // A tab 1 row can carry several masterIds; all are gathered, before the
                        // dialog opens, and sent through ViewUtil.getMutiString.
                        List<String> ids = new ArrayList<>();
                        for (BeltlineplanConfigProductVo vo : ViewUtil.getMutiList(list2)) {
                            ids.addAll(vo.getMasterIds());
                        }
                        NewDialogUtils.showSwipeCaptDialog(mActivity, "删除所选记录", new NewDialogUtils.OnDialogPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                BaseNetUtil.action(mActivity, NewBaseUrl.beltlineplanconfigproduct_delete, ViewUtil.getMutiString(ids), token, "删除记录"
                                        , () -> {
                                            customer(1, 1, etSearch.getText().toString());
                                        });
                            }
                        });
                    }

                } else {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));//获取资源文件String
                }
                break;

        }
    }


    @OnClick({R.id.tv_select})
    public void onViewClicked() {
        // The filter button opens the search dialog for the active tab.
        showDialog();
    }

    public void showDialog() {
        // The dialog is rebuilt when none exists or dialogList is empty, which tab changes and
        // pull-downs cause, so the filters match the current tab.
        if (searchDialogManager == null || dialogList.size() == 0) {
            // The params map is not read; customer takes the filter values from dialogList.
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> params) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // dialogList is passed to the manager, then cleared and refilled with the active tab's
            // filters before showing.
            dialogList.clear();
            switch (status) {
                case "0":
                    // Tab 0 sends beltlineId, productId and operateOrderIdList, while tab 1 uses
                    // the list forms beltlineIdList and productIdList and has no operation filter.
                    dialogList.add(new DialogBean("departmentIdList", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
                    dialogList.add(new DialogBean("beltlineId", "产线名称", 1, NetworkEnum.BELTLINEALL));
                    dialogList.add(new DialogBean("productId", "品名", 1, NetworkEnum.PRODUCT));
                    dialogList.add(new DialogBean("operateOrderIdList", "工序名称", 1, NetworkEnum.ORDER));
                    break;
                case "1":
                    dialogList.add(new DialogBean("departmentIdList", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
                    dialogList.add(new DialogBean("beltlineIdList", "产线名称", 1, NetworkEnum.BELTLINEALL));
                    dialogList.add(new DialogBean("productIdList", "品名", 1, NetworkEnum.PRODUCT));
                    break;
            }
            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }

    }



}
