/*
 * Shows a searchable, pull-to-refresh list of company records loaded page by page from a GET
 * endpoint, and opens a detail screen for a tapped row or an add screen from the toolbar. Every
 * trigger (resume, pull down, pull up, text edit, filter dialog) goes through customer() with a
 * page number, a type (1 replaces the list, anything else appends) and the search key. Each
 * response fills two parallel collections: the typed list shown by the adapter and the inherited
 * raw JSON array, which setCustom reads by row position to render extra dynamic fields. Filters
 * chosen in the search dialog sit in the inherited dialogList and are sent as extra query
 * parameters on every request.
 */
package com.obrodor.ui.work.choose;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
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
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.SysCompanyEntity;
import com.obrodor.R;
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
import com.obrodor.ui.spc.DataFieldOrderActivity;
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

public class CompanyInfoListActivity extends ToolBarActivity {
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;
    /**
     * Backs the adapter and is cleared and refilled by customer; setCustom reads the inherited
     * array at the same row position, so the two collections are always cleared and appended
     * together.
     */
    private List<SysCompanyEntity> list = new ArrayList<>();
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    private CommonAdapter<SysCompanyEntity> adapter;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_no_multi_check);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so records added or edited in the screens opened from
        // here show up on return; the key is sent untrimmed, but the stale-response check trims
        // both sides, so the response is still accepted.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // Hides the add item when the permission check for this screen's enum with ADD fails.
        if (!PermissonUtils.contains(CompanyInfoListActivity.this, baseEnum.has(PermEnum.ADD))) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_order:
                        Bundle bundle1 = new Bundle();
                        // The order screen gets titleName as its fieldCode, the same code that
                        // getTitles uses to load the dynamic field titles.
                        bundle1.putString("fieldCode",titleName);
                        IntentUtils.startActivity(CompanyInfoListActivity.this, DataFieldOrderActivity.class, bundle1);
                        break;
                    case R.id.menu_add:
                        IntentUtils.startActivity(CompanyInfoListActivity.this, CompanyInfoAddActivity.class);
                        break;
                }
                // Returns false for every item, so the click is reported as not consumed even
                // after a screen is started.
                return false;
            }
        });
        return true;
    }


    private void initView() {
        // titleName and baseEnum must be set before initToolBar and before any customer() call,
        // because both read them.
        titleName = "appCompanyConfig";
        baseEnum = BaseEnum.COMPANY;
        initToolBar(baseEnum.name);

        etSearch.setHint("企业编码/简称");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the tapped entity's id to the detail screen as a string under "id".
                SysCompanyEntity entity = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(entity.getId()));
                IntentUtils.startActivity(CompanyInfoListActivity.this, CompanyInfoDetailActivity.class,
                        bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(manager);

        // BOTH allows pull down (reload page 1) and pull up (load the next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull down drops the inherited filter state, so the reload runs without filter
                // parameters and the next showDialog builds a new manager because dialogList is
                // empty.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // customer sets page to 2 on every type-1 load, so the first pull up requests page
                // 2 and leaves page at 3, the next requests 3, and so on.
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
                // Each edit reloads page 1 with the trimmed text; several requests can be in
                // flight, and onResponse drops any whose key no longer matches the box.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<SysCompanyEntity>(CompanyInfoListActivity.this, R.layout.item_choose_device_empty, list) {
            @Override
            protected void convert(final ViewHolder holder, final SysCompanyEntity entity, final int pos) {
                CheckBox checkBox = holder.getView(R.id.cb_status);
                // The listener is cleared before setChecked so that, on a recycled holder, the
                // previous row's listener does not write this row's state into the old entity.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(entity.getCheckStatus());
                // The box is hidden, but its state is still wired to the entity.
                checkBox.setVisibility(View.GONE);
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> entity.setCheckStatus(isChecked));
                holder.setText(R.id.tv_title, entity.getCompanyName());
                ViewUtil.gone(holder.getView(R.id.ll), holder.getView(R.id.rl));
                setCustom(holder, pos);
            }


        };
    }
    @Override
    public void setCustom(final ViewHolder holder, final int pos) {
        // Without the inherited title list, no extra fields are drawn for the row.
        if (mListTitle == null)
            return;
        //显示额外字段
        RecyclerView recyclerView = holder.getView(R.id.rv);
        // Each title's result comes from evaluating its fd path against this row's raw JSON, which
        // is why array must line up with list by position.
        String s = JSONObject.toJSONString(array.get(pos));
        List<DynamicFieldVo> rowTitles = copyOfTitles();
        for (DynamicFieldVo v : rowTitles) {
            v.setResult(JsonUtils.getJsonPathJson(s, v.getFd()));
        }
        MultiItemTypeAdapter<DynamicFieldVo> multiAdapter = new MultiItemTypeAdapter<>(this, rowTitles);
        multiAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
        recyclerView.setAdapter(multiAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        multiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position) {
                // A tap on a line of the nested field list is forwarded as a click on the row's fl
                // view.
                holder.getView(R.id.fl).performClick();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder1, int position) {
                return false;
            }
        });
    }
    /**
     * page is the page to request; type 1 resets the page counter to 2 and clears both collections
     * when the response arrives; the titles are reloaded on every call.
     */
    @SuppressWarnings("unchecked")

    public void customer(Integer page, final Integer type, final String key) {
        if (type == 1) {
            this.page = 2;
        }
        if (dialog != null)
            dialog.dismiss();
        getTitles(adapter, titleName);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.company_list_get)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString());
        // Each filter adds one parameter named by its submit name with its chosen result.
        for (DialogBean b:dialogList){
            request.params(b.getSubmitName(),b.getResult());
        }
        request.execute( new StringLoadingCallback(CompanyInfoListActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "" + getClass() + ": " + s);
                // Stale-response guard: typing "a" then "ab" sends two requests, and if the reply
                // for "a" arrives after the box reads "ab", it is discarded.
                if (!key.trim().equals(etSearch.getText().toString().trim())) {
                    return;
                }
                // Clearing happens before the code check, so a failed replace load leaves the list
                // empty.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    com.alibaba.fastjson.JSONObject page = object.getJSONObject("page");
                    // The typed list and the raw array are both appended from the same page.list.
                    ArrayList<SysCompanyEntity> list1 = new ArrayList(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), SysCompanyEntity.class));
                    list.addAll(list1);
                    array.addAll(page.getJSONArray("list"));
                    // The empty-state text depends on the whole accumulated list, so an empty
                    // later page keeps the earlier rows and hides nothing.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh animation on both the success and the error path.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }


    @OnClick(R.id.tv_select)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                showDialog();
                break;
            default:
                break;
        }
    }

    public void showDialog() {
        // A new manager is built when none exists or dialogList is empty (for example after a pull
        // down), so the three filters are added once per build; otherwise the existing manager and
        // its selections are shown again.
        if (searchDialogManager == null || dialogList.size() == 0) {
            //筛选参数
            searchDialogManager = new SearchDialogManager(this, dialogList,mCompanyId,
                    new SearchDialogManager.OnSearchDialogListener() {
                        @Override
                        public void searchResults(Map<String, String> params) {
                            // The params map is not read here; customer takes the chosen values
                            // from dialogList.
                            customer(1, 1, etSearch.getText().toString());
                            searchDialogManager.dismissDialog();
                        }
                    });
            // The first argument becomes the query parameter name in customer; the options come
            // from string-array resources.
            dialogList.add(new DialogBean("companyNature","企业性质", 1,getResources().getStringArray(R.array.companyNatureName)));
            dialogList.add(new DialogBean("companySize","企业规模", 1,getResources().getStringArray(R.array.companySizeName)));
            dialogList.add(new DialogBean("isSign","是否签约", 1,getResources().getStringArray(R.array.isSignName)));

            searchDialogManager.showDialog();

        } else {
            searchDialogManager.showDialog();
        }
    }
}
