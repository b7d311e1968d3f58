/*
 * Shows a paged, searchable list of company handover shift records with multi-select deletion and
 * a filter dialog. Every reload goes through customer(), which sends the search text, p_id,
 * status, page and each dialogList filter to the list endpoint, then replaces or appends to list,
 * the adapter's backing data. Typing in the search box, pull-down, filter results, resume and
 * deletion each trigger a page-1 load, and pull-up fetches the next page. Fields such as status,
 * page, p_id, token, dialogList, array and baseEnum are inherited from ToolBarActivity and shared
 * by all these paths.
 */
package com.obrodor.ui.work.handovershift;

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
import com.obrodor.JavaBean.CompanyHandoverShiftDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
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
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HandoverShiftActivity extends ToolBarActivity {

    /**
     * Built over the same list object as its data, so changes to list appear only after
     * notifyDataSetChanged.
     */
    CommonAdapter<CompanyHandoverShiftDto> adapter;
    private List<CompanyHandoverShiftDto> list = new ArrayList<>();

    /**
     * mTitles and titleNames are indexed by tab position: titleNames[i] becomes titleName, the
     * field code used by getTitles and the ordering screen, when tab i is selected.
     */
    private String[] mTitles = {"待审核", "已审核"};
    private String[] titleNames = {"beltlineplan_report_0_app", "beltlineplan_report_1_app"};

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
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

    /**
     * Order matters: bind must run before initView touches the views, and initView installs the
     * search watcher before initIntent sets the text, so that setText fires the watcher and starts
     * a load; onResume then loads again through setStatus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table_notab);
        ButterKnife.bind(this);
        initView();
        initIntent();
    }

    private void initIntent() {
        // The extra named etSearch becomes p_id, sent as the id parameter on list and count
        // requests until a pull-down clears it.
        p_id = getIntent().getStringExtra("etSearch");
        etSearch.setText(getIntent().getStringExtra("key"));
    }

    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = "" + tab.getPosition();
                titleName = titleNames[tl.getSelectedTabPosition()];
                // Adding the first tab selects it automatically and fires this callback while the
                // second tab is still missing; the count check holds the reload until every tab
                // exists.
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

        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // The tab whose index matches the status extra is added selected; for example status
            // "1" selects the second tab, and without the extra the first tab stays selected.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals("" + i)) {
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

        MenuItem addItem = menu.findItem(R.id.menu_add);
        // The add entry is hidden when the user lacks ADD permission for this record type.
        if (PermissonUtils.notContains(this, baseEnum.has(PermEnum.ADD))) {
            addItem.setVisible(false);
        }
        // One bundle is shared by all later menu clicks, so keys left from an earlier click must
        // be removed before reuse.
        Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_order:
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(HandoverShiftActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                    case R.id.menu_add:
                        // Clearing both keys first means only the bean on the current intent is
                        // forwarded, with deviceBean taking precedence over beltBean.
                        bundle.remove("deviceBean");
                        bundle.remove("beltBean");
                        if (getIntent().getSerializableExtra("deviceBean") != null) {
                            bundle.putSerializable("deviceBean", getIntent().getSerializableExtra("deviceBean"));
                        } else if (getIntent().getSerializableExtra("beltBean") != null) {
                            bundle.putSerializable("beltBean", getIntent().getSerializableExtra("beltBean"));
                        }
                        IntentUtils.startActivity(HandoverShiftActivity.this, HandoverShiftAddActivity.class, bundle);
                        break;

                }
                return false;
            }
        });
        return true;
    }

    /**
     * baseEnum and titleName are set before initToolBar and initAdapter use them, and the adapter
     * is created before listeners reference it and before lv receives it.
     */
    private void initView() {
        btnMuti.setText("删除");
        etSearch.setHint("设备名称/产线名称");
        baseEnum = BaseEnum.HANDOVERSHIFT;
        titleName = "companyshiftingofduty";
        initToolBar(baseEnum.name);
        initAdapter();
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies the select-all state into every loaded item, so unchecking the box also
                // unchecks each row.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getDatas returns the backing list, so position indexes list directly.
                CompanyHandoverShiftDto bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId() + "");
                IntentUtils.startActivity(HandoverShiftActivity.this, HandoverShiftInfActivity.class, bundle);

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

        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);//两者都支持

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Pull-down drops every external filter: the device and belt beans from the
                // launching intent, p_id and the filter dialog entries, so the reload uses only
                // the search text and status.
                getIntent().removeExtra("deviceBean");
                getIntent().removeExtra("beltBean");
                dialog = null;
                p_id = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page holds the next page to fetch: a page-1 load sets it to 2, so the first
                // pull-up requests page 2 and leaves page at 3.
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
            public void afterTextChanged(Editable editable) {
                // Each edit issues a fresh page-1 load; responses for text no longer in the box
                // are dropped in customer.
                customer(1, 1, editable.toString().trim());

            }
        });
    }



    private void initAdapter() {
        adapter = new CommonAdapter<CompanyHandoverShiftDto>(this, R.layout.item_beltplan_companyhandovermatters, list) {
            @Override
            protected void convert(ViewHolder holder, CompanyHandoverShiftDto bean, int position) {
                CheckBox checkBox = holder.getView(R.id.cb_status);
                checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked because a recycled holder still
                // carries the listener of the bean it showed before, which would otherwise receive
                // this bean's state.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(bean.getCheckStatus());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    bean.setCheckStatus(isChecked);
                });

                holder.setText(R.id.tv_title, JsonUtils.null2无(bean, "hoTime") + " | " + JsonUtils.null2无(bean, "hoUserName"));
                holder.setText(R.id.tv_content, JsonUtils.null2无(bean, "beltlineName") + "/" + JsonUtils.null2无(bean, "deviceName"));
                holder.setText(R.id.iv, JsonUtils.null2无(bean, "shiftName"));

                setCustom(holder, position);
            }
        };


    }

    /**
     * type 1 starts over: page is reset to 2 and the response replaces list and array; any other
     * type appends to them. The page argument is the page number sent, and key is the search text,
     * also passed to getCount.
     */
    public void customer(Integer page, Integer type, String key) {

        getTitles(adapter, titleName);
        getCount(key);
        if (type == 1) {
            this.page = 2;
        }

        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.companyhandovershift_list)
                .params("token", token)
                .params("key", key)
                .params("id", p_id)
                .params("limit", NewBaseUrl.num)//条数
                .params("page", page.toString())//页数
                .params("status", status)
                ;
        // Each dialog filter adds one parameter named by getSubmitName, carrying its getResult
        // value.
        for (DialogBean bean:dialogList){
            getRequest.params(bean.getSubmitName(),bean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(HandoverShiftActivity.this, mPullToRefreshScrollView, key) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                        Log.i("test", "调表中心: " + s);
                        // For a type-1 load, a response whose key differs from the current search
                        // text is stale and is dropped, so quick typing cannot show results for
                        // older text; onRefreshComplete is skipped on this path.
                        if (type == 1 && !key.trim().equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        if (type == 1) {
                            // Clearing waits for the response, so the old rows stay visible while
                            // the request is in flight.
                            list.clear();
                            array.clear();
                        }

                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            jsonObject = jsonObject.getJSONObject("page");
                            // Each row is appended both as a typed DTO in list and as a raw JSON
                            // object in array, keeping the two in the same order.
                            List<CompanyHandoverShiftDto> list1 = new ArrayList<>(JSONObject.parseArray(jsonObject.getString("list"), CompanyHandoverShiftDto.class));
                            list.addAll(list1);
                            array.addAll(jsonObject.getJSONArray("list"));
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            setCbMuti();
                        } else {
                            // On a non-zero code the server's msg is shown and the rows already
                            // loaded stay as they are.
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                            adapter.notifyDataSetChanged();
                        }
                        // Ends the pull animation after both success and error codes.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                }
        );


    }


    /**
     * Sends the same key, id, status and filter parameters as the list request, but without limit
     * or page.
     */
    private void getCount(String key) {

        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.companyhandovershift_queryCount)
                .params("token", token)
                .params("key", key)
                .params("id", p_id)
                .params("status", status)
                ;
        for (DialogBean bean:dialogList){
            getRequest.params(bean.getSubmitName(),bean.getResult());
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工计划列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    jsonObject = jsonObject.getJSONObject("page");
                    StaticsCount count = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                }

            }
        });
    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * The existing dialog is reused while it exists and dialogList still has entries; after a
     * pull-down empties dialogList, the next tap builds a new manager with fresh filter entries,
     * discarding earlier choices.
     */
    public void showDialog() {
        if (searchDialogManager != null && dialogList.size() != 0) {
            searchDialogManager.showDialog();
        } else {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> result) {
                    // The result map is not read here; the reload sends whatever each dialogList
                    // entry's getResult returns.
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            dialogList.clear();
            // Each entry pairs a request parameter name, such as departmentId, with a labelled
            // filter; customer appends them as parameters in this order.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, NetworkEnum.BELTLINEALL));
            dialogList.add(new DialogBean("deviceId", "设备名称", 1, NetworkEnum.DEVICE));
            dialogList.add(new DialogBean("shiftId", "班次", 1, NetworkEnum.SHIFT));
            dialogList.add(new DialogBean("hoUserId", "交班人员", 1, NetworkEnum.OPERATOR));
            dialogList.add(new DialogBean("matterIds", "交接事项", 1, NetworkEnum.HANDOVERMATTERS));
            searchDialogManager.showDialog();
        }
    }

    private void setStatus() {

        switch (status) {
            case "0":
                break;
            case "1":
                break;

        }

        // Reloads page 1 for the current status and search text.
        customer(1, 1, etSearch.getText().toString());
    }

    /**
     * Runs after each successful list load: unchecking select-all also clears every item's check
     * through its listener if the box was checked, and the batch bar appears only with DELETE
     * permission and a non-empty list.
     */
    private void setCbMuti() {
        cbMuti.setChecked(false);

        if (PermissonUtils.contains(this, baseEnum.has(PermEnum.DELETE)) && list.size() != 0) {
            rlMuti.setVisibility(View.VISIBLE);
        } else {
            rlMuti.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_del, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_muti:
                // Only btn_muti is handled here; ViewUtil.getMutiCheck returns null when no row is
                // checked, otherwise the checked ids that are sent for deletion.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                } else {
                    checkDel(ViewUtil.getMutiCheck(list));
                }
                break;

        }
    }

    private void checkDel(String ids) {
        // Passes the ids, token and a title built from baseEnum.record() to
        // BaseNetUtil.actionDialog; the callback reloads page 1 with the current search text.
        BaseNetUtil.actionDialog(this, NewBaseUrl.companyhandovershift_delete, ids, token, "删除" + baseEnum.record(), () -> {
            customer(1, 1, etSearch.getText().toString());
        });
    }
}
