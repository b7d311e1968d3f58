/*
 * Shows a paged, filterable list of products grouped into category tabs, and lets the user open,
 * add or bulk-delete them. Every reload goes through customer, which calls getCount; its response
 * rebuilds the category titles, codes and counts, builds the tabs once, and only then calls
 * getList, which reads the selected tab's code to fetch the rows. The list, the raw array, the
 * page counter, p_id, status and the filter entries in dialogList are shared by the
 * pull-to-refresh, search, tab, filter-dialog and delete paths. Type 1 loads replace the rows,
 * while type 2 loads append them.
 */
package com.obrodor.ui.order;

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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NewDialogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 物料信息
 */

public class ProductActivity extends ToolBarActivity {


    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.btn_del)
    Button btnDel;

    /**
     * Backing data for adapter, replaced on type 1 loads and appended on type 2 loads; each
     * entity's check flag drives select-all and bulk delete.
     */
    private List<ProductEntity> list = new ArrayList<>();
    CommonAdapter<ProductEntity> adapter;

    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * mTitles, codes and counts are parallel lists filled by getCount in server order; index i of
     * each belongs to tab i, and getList reads codes by the selected tab position.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> codes = new ArrayList<>();
    private List<String> counts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // view与控件 绑定
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since initView dereferences the bound views.
        initView();
    }

    private void initTab() {
        // Tabs are built only on the first successful count response; later responses only relabel
        // the existing tabs in getCount.
        if (tl.getTabCount() != 0){
            return;
        }
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab arg0) {
                // The tab position becomes status as a string, e.g. the third tab gives "2"; the
                // item click forwards it to the detail screen.
                status = arg0.getPosition()+"";
                // Selection events fired while the tabs below are still being added see fewer tabs
                // than titles, so they trigger no reload.
                if (tl.getTabCount() == mTitles.size()){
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
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles.get(i));
            // A status extra equal to the loop index preselects that tab, e.g. "1" selects the
            // second tab; otherwise TabLayout's default selection applies.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i+"")){
                tl.addTab(tab,true);
            }else {
                tl.addTab(tab);
            }
        }

        // Six or more tabs switch to scrollable mode instead of sharing a fixed width.
        if (tl.getTabCount() >= 6) {
            tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        final MenuItem item = menu.findItem(R.id.menu_add);
        // The add item is hidden unless the user holds the ADD permission for the product module.
        if (!PermissonUtils.contains(ProductActivity.this, baseEnum.has(PermEnum.ADD))) {
            item.setVisible(false);
        }
        menu.findItem(R.id.menu_order);
        final Bundle bundle = new Bundle();
        // Both items share one bundle, and the order screen receives titleName as fieldCode;
        // returning false leaves the click unconsumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(ProductActivity.this, ProductAddActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(ProductActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a "status" extra is present, this first stores the "etSearch" extra as p_id. Every
        // resume then reloads page 1, so the list reflects changes made on the add or detail
        // screens.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
        }
        customer(1, 1, etSearch.getText().toString());
    }

    private void initView() {
        // titleName is the field-config key passed to getTitles and to the field order screen;
        // baseEnum also supplies the toolbar title, the permission check and the delete record
        // text.
        titleName = "productConfig";
        baseEnum = BaseEnum.PRODUCT;
        initToolBar(baseEnum.name);

        //全选
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });

        btnMuti.setText("一键删除");
        etSearch.setHint("品名/品号/规格型号");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with the row's id and the current tab status; getId must
                // be non-null here or toString throws.
                ProductEntity item = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId().toString());
                bundle.putString("status", status);
                IntentUtils.startActivity(ProductActivity.this, ProductInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        lv.setLayoutManager(linearLayoutManager);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down resets to an unfiltered state: the p_id from the launch intent, the
                // dialog reference and all filter entries are dropped before page 1 reloads.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The current page is requested and page is advanced at once, before the response
                // arrives; after a pull-down sets page to 2, the first pull-up loads page 2 and
                // leaves page at 3.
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
                // Every text change reloads page 1 with the trimmed text, so each keystroke sends
                // a new count and list request.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ProductEntity>(this, R.layout.item_order_product, list) {
            @Override
            protected void convert(ViewHolder holder, final ProductEntity entity, int position) {
                // Each row shows its checkbox and status label; the title joins the name and code
                // through StringUtils.twoString.
                holder.setVisible(R.id.cb_status, true);
                holder.setText(R.id.tv_title, StringUtils.twoString(entity.getProductName(), entity.getProductCode()));
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                tv_status.setVisibility(View.VISIBLE);

                //1有效,2无效,3作废
                if (StringUtils.isNotEmpty(entity.getProductStatus())) {
                    // Values other than 1, 2 and 3 leave the label's text and color as they were.
                    switch (entity.getProductStatus()) {
                        case "1":
                            tv_status.setText("有效");
                            tv_status.setTextColor(getResources().getColor(R.color.tv_orange));
                            break;
                        case "2":
                            tv_status.setText("无效");
                            tv_status.setTextColor(getResources().getColor(R.color.black99));
                            break;
                        case "3":
                            tv_status.setText("作废");
                            tv_status.setTextColor(getResources().getColor(R.color.black99));
                            break;
                    }
                }

                CheckBox cbStatus = holder.getView(R.id.cb_status);
                // The old listener is removed before setChecked; otherwise a recycled holder would
                // write this row's state into the entity it showed before. The new listener then
                // keeps the entity in step with the box.
                cbStatus.setOnCheckedChangeListener(null);
                cbStatus.setChecked(entity.getCheckStatus());
                cbStatus.setOnCheckedChangeListener((buttonView, isChecked) -> entity.setCheckStatus(isChecked));
                setCustom(holder, position);
            }
        };
    }

    private void setStatus() {
        // Reloads page 1 with the current search text; used by tab changes and filter searches.
        customer(1, 1, etSearch.getText().toString());
    }

    /**
     * Type 1 means a fresh load: page is set to 2 so the next pull-up fetches the second page, and
     * getList later clears the rows; type 2 appends. getCount must answer first because it
     * supplies the tab codes getList needs, while getTitles is called right away without waiting
     * for that chain.
     */
    public void customer(Integer page, Integer type, final String key) {
        if (dialog != null){
            dialog.dismiss();
        }
        if (type == 1) {
            this.page = 2;
        }
        getCount(page, type, key);
        getTitles(adapter, titleName);
    }

    private void getList(Integer page, Integer type, final String key){
        // p_id is null unless set from the launch intent, and the category comes from codes at the
        // selected tab's index, which getCount has just filled.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.product_list)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id)
                .params("materialCategoryId", codes.get(tl.getSelectedTabPosition()));
        // Each filter chosen in the search dialog is sent as an extra parameter named by its
        // submit name; getCount sends the same filters.
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringLoadingCallback(ProductActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产品信息: " + s);
                // A type 1 response clears both the entities and the raw JSON rows in array,
                // keeping the two lists in the same order.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject parseObject = JSON.parseObject(s);
                int code = parseObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject data = parseObject.getJSONObject("page");
                    // Rows are parsed into ProductEntity objects through JsonExcludeNull, while
                    // array receives the raw JSON rows.
                    List<ProductEntity> excludeNull = JsonExcludeNull.parseArrayExcludeNull(data.getString("list"), ProductEntity.class);
                    ArrayList<ProductEntity> arrayList = new ArrayList<>(excludeNull);
                    list.addAll(arrayList);
                    array.addAll(data.getJSONArray("list"));
                    // The empty notice depends on the whole list, so an empty later page keeps
                    // earlier rows visible.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), parseObject.getString("msg"));
                }
            }
        });
    }


    @OnClick({R.id.btn_muti})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_muti) {
            // A null result from getMutiCheck means no row is checked. Deletion then runs in three
            // steps: a server check on the selected ids, a swipe-captcha confirmation, and the
            // delete call, after which page 1 reloads.
            if (ViewUtil.getMutiCheck(list) == null) {
                ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                return;
            }else {
                BaseNetUtil.getInf(NewBaseUrl.product_delete_check, ViewUtil.getMutiCheck(list), null, string -> {
                    // Any data value other than "true" stops the delete and shows why: a selected
                    // item is a child part in another item's BOM.
                    if (JsonUtils.get(string, "data").equals("true")){
                        NewDialogUtils.showSwipeCaptDialog(mActivity, "删除所选记录", view1 -> {
                            BaseNetUtil.action(mActivity, NewBaseUrl.product_delete, ViewUtil.getMutiCheck(list), token, "删除" + baseEnum.record(),
                                    () -> customer(1, 1, etSearch.getText().toString()));
                        });
                    }else{
                        ToastUtil.error("所选物料包含已被关联到其他物料的子件，请先使用电脑在其他物料的BOM中删除物料，或尝试逐条删除。");
                    }
                });
            }
        }
    }

    private void getCount(Integer page, Integer type, final String key){
        // Requests per-category counts using only the search key and filters, without page, p_id
        // or category.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.product_list_queryCount)
                .params("token", token)
                .params("key", key);
        for (DialogBean dialogBean : dialogList) {
            request.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        request.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                // Ends the pull-to-refresh spinner on failure, since getList is not reached.
                mPullToRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject pageObject = jsonObject.getJSONObject("page");
                    JSONArray list1 = pageObject.getJSONArray("list");
                    codes.clear();
                    mTitles.clear();
                    counts.clear();
                    // Each row holds one key, the tab title, mapped to an object with count and
                    // materialCategoryId; only the first key is read. For {"A":{"count":"5",...}}
                    // the title is A, the tab reads A(5), and its code feeds getList.
                    for (int i = 0; i < list1.size(); i++) {
                        JSONObject listIndex = (JSONObject) list1.get(i);
                        Map.Entry<String, Object> next = listIndex.entrySet().iterator().next();
                        JSONObject parseObject = (JSONObject) listIndex.get(next.getKey());
                        counts.add(parseObject.getString("count"));
                        codes.add(parseObject.getString("materialCategoryId"));
                        mTitles.add(next.getKey());
                    }
                    initTab();
                    // The relabel loop indexes mTitles and counts by tab index, so it relies on
                    // the tabs built earlier matching this response's order.
                    for (int i = 0; i < tl.getTabCount(); i++) {
                        tl.getTabAt(i).setText(mTitles.get(i) + "(" + counts.get(i)+")");
                    }
                    // The list is fetched only after the counts succeed, so a failed count leaves
                    // the rows as they were.
                    getList(page, type, key);
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    private void setCbMuti() {
        // Unticking select-all fires its listener when it was ticked, which clears every row's
        // flag; the bulk-delete bar is then hidden when the list is empty.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                break;
        }

        if (list.size() == 0) {
            rlMuti.setVisibility(View.GONE);
        } else {
            rlMuti.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 弹窗
     */
    public void showDialog() {
        // A new manager is built on first use, and again whenever dialogList is empty (for example
        // after a pull-down cleared it); otherwise the existing one is reopened with its choices.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> data) {
                    // Applying a search reloads page 1 so the filters in dialogList are sent.
                    setStatus();
                    searchDialogManager.dismissDialog();
                }
            });
            // The six filters are rebuilt in a fixed order; each DialogBean's first argument is
            // the parameter name later sent by getCount and getList, and its options come from
            // BaseNetUtil.base with mCompanyId.
            dialogList.clear();
            dialogList.add(new DialogBean("materialTypeId", "物料类型", 1, BaseNetUtil.base(this, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, new HashMap<String, String>() {
                {
                    put("dictType", "material_type");
                }
            })));
            dialogList.add(new DialogBean("materialId", "材质", 1, BaseNetUtil.base(this, NetworkEnum.DICTIONARYDATA_LISTORDERMATERIALS, mCompanyId, new HashMap<String, String>() {
                {
                    put("selectNoValue", "1");
                }
            })));
            dialogList.add(new DialogBean("materialRequireIds", "供应商", 1, BaseNetUtil.base(this, NetworkEnum.DICTIONARYDATA_LISTORDERMATERIALREQUIRES, mCompanyId, new HashMap<String, String>() {
                {
                    put("selectNoValue", "1");
                }
            })));
            dialogList.add(new DialogBean("artlineId", "工艺路线名称", 1, BaseNetUtil.base(this, NetworkEnum.ARTLINE, mCompanyId)));
            dialogList.add(new DialogBean("customerId", "客户", 1, BaseNetUtil.base(this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("circleType", "圈别", 1, BaseNetUtil.base(this, NetworkEnum.DICTIONARYDATA_LIST_GET, mCompanyId, new HashMap<String, String>() {
                {
                    put("dictType", "product_circle_types");
                }
            })));
            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }
    }

}
