/*
 * Lists producting lib records under two tabs, loading them page by page from a list endpoint
 * while a count endpoint fills in the tab titles. All loads go through customer(page, type, key),
 * which sends shared state: status (the selected tab index as a string, sent as lastOrder), page,
 * p_id and the filter beans in dialogList. Search text changes, tab selection, pull gestures, the
 * filter dialog and completed deletes all trigger a reload of the first page. Pulling up appends
 * the next page instead. Each row offers delete, picking, stock-in and inspection actions; which
 * ones appear depends on the tab and on permissions.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.goods.InProductActivity;
import com.obrodor.ui.produce_manage.EnterInspectionActivity;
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

public class ProductingLibActivity extends ToolBarActivity {
    /**
     * Created in initAdapter and bound to list, so every load only changes list and then calls
     * notifyDataSetChanged.
     */
    CommonAdapter<ProductingLibDto> adapter;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * The array index matches both the tab position and the status value. getCount appends a count
     * to each title.
     */
    private String[] mTitles = {"其他工序", "末道工序"};
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Backing list shared with the adapter. It is cleared or appended in place, never replaced,
     * and each item carries its own checkbox state.
     */
    private List<ProductingLibDto> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_producting_lib);
        ButterKnife.bind(this);
        initView();
    }

    private void initTab() {
        // The listener is registered before any tab is added, so selections made while tabs are
        // being added still reach setStatus.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab position of 0 or 1 becomes status "0" or "1". The request sends this as
                // lastOrder and the row binding switches on it.
                status = tab.getPosition() + "";
                setStatus();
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
            // When the intent supplies a status, the tab whose index equals it is added as
            // selected, which fires onTabSelected and loads that tab. For example, status "1"
            // selects the second tab.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
                if (getIntent().getStringExtra("status").equals(i + "")) {
                    tl.addTab(tab, true);
                } else {
                    tl.addTab(tab);
                }
            } else {
                tl.addTab(tab);
            }
        }
    }

    /**
     * Resets the batch button, applies the delete permission to btnDel, then reloads page 1 using
     * the current search text.
     */
    private void setStatus() {
        btnMuti.setVisibility(View.GONE);//还原初始状态
        switch (status) {
            case "0":
                btnDel.setText("删除");
                ViewUtil.permissionNew(getApplicationContext(),
                        baseEnum.has(PermEnum.DELETE), btnDel, false);
                break;
            case "1":
                btnDel.setText("删除");
                ViewUtil.permissionNew(getApplicationContext(),
                        baseEnum.has(PermEnum.DELETE), btnDel, false);

                break;
            case "2":
                ViewUtil.permissionNew(getApplicationContext(),
                        baseEnum.has(PermEnum.DELETE), btnDel, false);

                btnDel.setText("删除");
                btnMuti.setVisibility(View.GONE);
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only screens opened without a status extra reload on every resume, which includes
        // returning from a screen started by a row button. With a status extra, loading comes from
        // initView and the tab selection instead.
        if (StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            setStatus();
        }
    }

    private void initView() {
        // baseEnum must be set before initToolBar and before setStatus, because both read it for
        // the title and the permission checks.
        baseEnum = BaseEnum.PRODUCTINGLIB;
        initToolBar(baseEnum.name);
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all writes the flag into every loaded item. Row checkboxes read those
                // flags when rows are next bound.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
            // The etSearch extra is kept as p_id and sent as the id parameter on both the list and
            // count requests until a pull-down clears it.
            p_id = getIntent().getStringExtra("etSearch");
            status = getIntent().getStringExtra("status");
            setStatus();
        }
        initTab();
        etSearch.setHint("品名/客户/报工单号/二维码ID");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // BOTH enables pull-down refresh and pull-up paging on the same scroll view.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the intent id, the filter beans and the dialog manager.
                // initSearchDialog then rebuilds the manager and refills dialogList with fresh
                // filter beans, so earlier filter choices are discarded.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                // customer with type 1 sets page to 2 again as well. The next pull-up therefore
                // asks for page 2.
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The current page is requested first and incremented afterwards. After a first
                // load page is 2, so a pull-up fetches page 2 and leaves page at 3. Type 2 appends
                // rather than replaces.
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
                // Every edit of the search box reloads page 1 with the trimmed text, which also
                // resets paging.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ProductingLibDto>(this, R.layout.item_producting_lib, list) {
            @Override
            protected void convert(ViewHolder holder, ProductingLibDto item, int position) {
                // Row binding runs for every visible row, including recycled holders, so each
                // visibility and listener is set on every bind.
                holder.setVisible(R.id.cb_status, true);
                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                holder.setText(R.id.tv_title, item.getProductName());
                CheckBox cb_status = (CheckBox) holder.getView(R.id.cb_status);
                // The old listener is removed before setChecked. Otherwise a recycled holder's
                // listener would write this row's state into the item it was previously bound to.
                cb_status.setOnCheckedChangeListener(null);
                cb_status.setChecked(item.getCheckStatus());
                cb_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Storing the state on the item keeps it across rebinds and makes it visible
                    // to ViewUtil.getMutiCheck for batch delete.
                    item.setCheckStatus(isChecked);
                });
                ((SuperTextView) holder.getView(R.id.rl0)).setRightString(item.getDepartmentName());
                ((SuperTextView) holder.getView(R.id.rl1)).setRightString(item.getCustomerName());
                ((SuperTextView) holder.getView(R.id.rl2)).setRightString(StringUtils.null2无(item.getOperateOrderName()));
                ((SuperTextView) holder.getView(R.id.rl3)).setRightString(item.getReportNumOpUserName());
                ((SuperTextView) holder.getView(R.id.rl4)).setRightString(StringUtils.null2Zero(item.getQualifiedCount()));
                ((SuperTextView) holder.getView(R.id.rl5)).setRightString(item.getQrGlobalId());
                holder.getView(R.id.btn_del).setOnClickListener((view) -> {
                    // Deletes this single record through a confirmation dialog, then reloads page
                    // 1 with the current search text.
                    BaseNetUtil.actionDialog(ProductingLibActivity.this, NewBaseUrl.productinglib_delete, item.getId() + "", token, "删除" + baseEnum.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                // Users who hold the audit check permission see a different label, and their
                // picking screen receives verify "1", as set in the click handler below.
                if (PermissonUtils.contains(getApplicationContext(), BaseEnum.PICKINGAUDIT.has(PermEnum.CHECK))) {
                    holder.setText(R.id.btn_get, "领料并审核");
                }
                ViewUtil.permission(getApplicationContext(), BaseEnum.PRODUCTINGLIB.has(PermEnum.PICKING), holder.getView(R.id.btn_get));//领料
                holder.getView(R.id.btn_get).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        if (PermissonUtils.contains(getApplicationContext(), BaseEnum.PICKINGAUDIT.has(PermEnum.CHECK)))
                            bundle.putString("verify", "1");
                        bundle.putSerializable("bean", item);
                        IntentUtils.startActivity(ProductingLibActivity.this, Picking2Activity.class, bundle);
                    }
                });
                //入库
                holder.getView(R.id.btn_in).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ProductingLibDto", item);
                        IntentUtils.startActivity(ProductingLibActivity.this, InProductActivity.class, bundle);
                    }
                });
                //入库验货
                holder.getView(R.id.btn_in_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ProductingLibDto", item);
                        IntentUtils.startActivity(ProductingLibActivity.this, EnterInspectionActivity.class, bundle);
                    }
                });
                // btn_in is shown again on every bind because the status "1" branch may have
                // hidden it on a recycled holder.
                holder.getView(R.id.btn_in).setVisibility(View.VISIBLE);
                switch (status) {
                    case "0":
                        // Tab 0 never shows stock-in inspection, and picking follows the picking
                        // permission.
                        holder.getView(R.id.btn_in_check).setVisibility(View.GONE);//入库验货
                        ViewUtil.permissionNew(getApplicationContext(), BaseEnum.PRODUCTINGLIB.has(PermEnum.PICKING), holder.getView(R.id.btn_get));//领料
                        break;
                    case "1":
                        ViewUtil.permissionNew(getApplicationContext(),
                                baseEnum.has(PermEnum.ENTER_INSPECTION), holder.getView(R.id.btn_in_check), false);
                        // Tab 1 hides picking. Stock-in and inspection stay only for items whose
                        // status is exactly "0", so a null status hides both as well.
                        holder.getView(R.id.btn_get).setVisibility(View.GONE);
                        if(!"0".equals(item.getStatus())){
                            ViewUtil.gone(holder.getView(R.id.btn_in_check),holder.getView(R.id.btn_in));
                        }
                        break;
                }
            }
        };
        lv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {//禁止recyclerView滚动播放
                return false;
            }
        };
        lv.setLayoutManager(linearLayoutManager);
    }

    public void customer(Integer page, Integer type, String key) {//1首次 2上拉加载
        // Any open dialog is dismissed before a reload starts.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Tab counts are refreshed with the same filters on every load, independently of the list
        // response.
        getCount(key);
        // A fresh load (type 1) resets paging so that the next pull-up requests page 2. A pull-up
        // (type 2) leaves page for the caller to advance.
        if (type == 1) {
            this.page = 2;
        }
        GetRequest getRequest= OkHttpUtils.get(NewBaseUrl.productinglib_list).params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page + "")
                .params("id", p_id)
                .params("lastOrder", status);
                // Each filter bean adds one query parameter, named by its submit name and set to
                // its current result.
                for (DialogBean dialogBean : dialogList) {
                    getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
                }
                getRequest.execute(new StringLoadingCallback(ProductingLibActivity.this, mPullToRefreshScrollView, key) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", baseEnum.name + ": " + s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // A code of 0 means success, and the records are read from page.list. Any
                        // other code shows the server's msg as an error toast.
                        if (jsonObject.getInteger("code") == 0) {
                            jsonObject = jsonObject.getJSONObject("page");
                            List<ProductingLibDto> dto = JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), ProductingLibDto.class);
                            List<ProductingLibDto> tempList = new ArrayList<>(dto);
                            // Type 1 replaces the contents of list and type 2 appends to them; the
                            // list object itself stays the same.
                            if (type == 1) {
                                list.clear();
                            }
                            list.addAll(tempList);
                            // The no-data text reflects the whole accumulated list, not only the
                            // page just received.
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            // Each load unchecks select-all and hides the batch bar. If select-all
                            // was checked, its listener also clears every item's flag, including
                            // newly added ones.
                            setCbMuti();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Sends the same parameters as the list request and reads page.staticsCount. For example,
     * count0 = 5 and count1 = 2 give the two tabs their titles followed by "(5)" and "(2)". A
     * non-zero code leaves the titles unchanged.
     */
    private void getCount(String key) {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.productinglib_queryCount).params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page + "")
                .params("id", p_id)
                .params("lastOrder", status);
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 0) {
                    jsonObject = jsonObject.getJSONObject("page");
                    StaticsCount count = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tl.getTabAt(0).setText(mTitles[0] + "(" + count.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + count.getCount1() + ")");
                }
            }
        });
    }

    @OnClick({R.id.btn_del, R.id.btn_muti})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_del) {
            // getMutiCheck returning null means no row is checked, so the user is asked to select
            // at least one.
            if (ViewUtil.getMutiCheck(list) == null) ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
            else {
                // The checked ids are deleted as a batch after confirmation, and the callback
                // reloads page 1.
                DialogUtils.mutiCheckDialog(this, baseEnum.name, "删除", NewBaseUrl.productinglib_delete, ViewUtil.getMutiCheck(list), new ActionCallback() {
                    @Override
                    public void run() {
                        customer(1, 1, etSearch.getText().toString());
                    }
                });
            }
        }
    }

    /**
     * Created lazily in initSearchDialog and set to null on pull-down, so the next use builds a
     * new one.
     */
    private SearchDialogManager searchDialogManager;

    /**
     * Tapping 筛选 opens the filter dialog.
     */
    @OnClick(R.id.tv_select)//筛选
    public void onViewClicked() {
        // The manager must exist before showDialog, because it is created only on first use or
        // after a pull-down.
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    private void setCbMuti() {
        cbMuti.setChecked(false);
        rlMuti.setVisibility(View.GONE);
    }

    /**
     * The null check ensures the five filter beans are added once per manager, so repeated taps on
     * the filter label do not duplicate them in dialogList.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    // Filter results reach the request through dialogList, which is shared with
                    // the manager. The reload reads each bean's result rather than the map passed
                    // to this callback.
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // Each bean's first argument becomes the query parameter name in customer and
            // getCount. Its options are built from lookups for the current company.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(ProductingLibActivity.this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("productId", "产品名称", 1, BaseNetUtil.base(ProductingLibActivity.this, NetworkEnum.PRODUCT, mCompanyId)));
            dialogList.add(new DialogBean("customerId", "客户名称", 1, BaseNetUtil.base(ProductingLibActivity.this, NetworkEnum.CUSTOMER, mCompanyId)));
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, BaseNetUtil.base(ProductingLibActivity.this, NetworkEnum.ORDER, mCompanyId)));
            dialogList.add(new DialogBean("opUserId", "操作工", 1, BaseNetUtil.base(ProductingLibActivity.this, NetworkEnum.OPERATOR, mCompanyId)));
        }
    }

}
