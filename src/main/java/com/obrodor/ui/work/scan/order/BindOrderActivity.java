/*
 * Lists the picking records linked to the QR code id passed in the intent, split into two tabs by
 * status, and lets the user choose one record to continue with. customer() loads one page into two
 * parallel collections: the parsed PickingDto list, which drives selection, and the raw JSON
 * array, which the row delegates render from. getCount() fills the tab labels with totals. Tab
 * changes, search edits, pull-down and onResume all reload from page 1, while pull-up appends the
 * next page. Tapping a row leaves at most one row checked, which enables btn2, and btn2 forwards
 * the intent's extras plus the chosen record's id to the next screen.
 */
package com.obrodor.ui.work.scan.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.alibaba.fastjson.TypeReference;
import com.allen.library.SuperButton;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.PickingDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.scan.ScanOrderPickingActivity;
import com.obrodor.ui.work.workshop.SubmitMoreActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class BindOrderActivity extends ToolBarActivity {
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.btn2)
    SuperButton btn2;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Parsed rows; their positions must line up with array, because the delegates read
     * array.get(position) for the row with the same index.
     */
    private List<PickingDto> list = new ArrayList<>();
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tl)
    TabLayout tl;
    /**
     * Raw JSON of each loaded row, appended and cleared in step with list so that index i in both
     * describes the same record.
     */
    JSONArray array = new JSONArray();
    /**
     * Tab titles; the index of each title is the status value sent with the list request, and
     * getCount appends totals to them.
     */
    private String[] mTitles = {"进行领料单", "历史领料单"};
    MultiItemTypeAdapter<PickingDto> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_order);
        ButterKnife.bind(this);
        initToolBar("关联领料单(单选)");
        initView();
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the foreground, keeping the current
        // search text, so changes made on another screen show up.
        customer(1, 1, etSearch.getText().toString());
    }

    private void initTab() {
        // The listener is set before the tabs are added, so a tab added as selected also runs a
        // load with its status.
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // status is sent to the list request as the tab index, "0" or "1".
                status = tab.getPosition() + "";
                customer(1, 1, etSearch.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab mTab = tl.newTab();
            mTab.setText(mTitles[i]);
            // The tab whose index equals the intent's status extra, e.g. "1", is added as
            // selected; the other tabs are added without an explicit selection.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(mTab, true);
            } else {
                tl.addTab(mTab);
            }
        }

    }

    private void initView() {
        // titleName names the field configuration used both by getTitles in customer() and as
        // fieldCode for the field order menu.
        titleName = "qrcodeSelectPickingConfig";
        etSearch.setHint("品名/二维码ID");
        initAdapter();
        // BOTH turns on pull-down to reload and pull-up to load more.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the dialog and every filter in dialogList, so the reload runs
                // with only the search text and the tab status.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current page and then advances it: after a fresh load page is 2, so
                // the first pull-up fetches page 2 and leaves page at 3.
                customer(page, 2, etSearch.getText().toString());
                page++;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_order, menu);
        // One bundle is reused for every menu click; it only ever holds fieldCode.
        Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_order) {
                    bundle.putString("fieldCode", titleName);
                    IntentUtils.startActivity(BindOrderActivity.this, DataFieldOrderActivity.class, bundle);
                }
                // Returning false leaves the menu click unconsumed.
                return false;
            }
        });
        return true;
    }

    private void initAdapter() {
        adapter = new MultiItemTypeAdapter(getApplicationContext(), list);
        // Exactly one delegate matches each item because their isForViewType checks are opposite,
        // so checked rows use the selected layout.
        adapter.addItemViewDelegate(new SelectedDelegate());
        adapter.addItemViewDelegate(new UnSelectedDelegate());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Single choice: the tapped row's old state is read before every row is cleared.
                // Tapping an unchecked row checks it and enables btn2; tapping the checked row
                // leaves nothing checked and disables btn2.
                boolean checkStatus = list.get(position).getCheckStatus();
                for (PickingDto bean : list) {
                    bean.setCheckStatus(false);
                }
                list.get(position).setCheckStatus(!checkStatus);
                btn2.setEnabled(!checkStatus);
                adapter.notifyDataSetChanged();

            }
        });
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads page 1 with the trimmed text, replacing the rows shown.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    @OnClick(R.id.btn2)
    public void onViewClicked() {
        // Every checked row starts a screen; the item click handler leaves at most one row
        // checked.
        for (PickingDto bean : list) {
            if (bean.getCheckStatus()) {
                Bundle mBundle = new Bundle();
                mBundle.putString("qrcodeId", getIntent().getStringExtra("qrcodeId"));
                mBundle.putString("url", getIntent().getStringExtra("url"));
                mBundle.putString("formType", getIntent().getStringExtra("formType"));
                // The chosen record's id is added to the extras copied from this screen's intent.
                mBundle.putString("pickingId", bean.getId() + "");
                mBundle.putString("verify", getIntent().getStringExtra("verify"));
                mBundle.putString("pickingreportuser", getIntent().getStringExtra("pickingreportuser"));
                // A non-empty submit_more extra sends the whole record, serialized, to
                // SubmitMoreActivity instead of ScanOrderPickingActivity.
                if (StringUtils.isNotEmpty(getIntent().getStringExtra("submit_more"))) {
                    mBundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(BindOrderActivity.this, SubmitMoreActivity.class, mBundle);
                } else {
                    //正常情况
                    IntentUtils.startActivity(BindOrderActivity.this, ScanOrderPickingActivity.class, mBundle);
                }
            }
        }
    }

    public class SelectedDelegate implements ItemViewDelegate<PickingDto> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindorder_selected;
        }

        @Override
        public boolean isForViewType(PickingDto item, int position) {
            return item.getCheckStatus();
        }

        @Override
        public void convert(ViewHolder holder, PickingDto bean, int position) {

            holder.setText(R.id.tv_title, bean.getQrGlobalId());

            // Row fields come from the raw JSON at the same position and are laid out with
            // listTitle.
            ViewUtil.CreateAutoViewSelected(getApplicationContext(), holder, array.get(position), listTitle);
        }
    }

    public class UnSelectedDelegate implements ItemViewDelegate<PickingDto> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindorder_unselected;
        }

        @Override
        public boolean isForViewType(PickingDto item, int position) {
            return !item.getCheckStatus();
        }

        @Override
        public void convert(ViewHolder holder, PickingDto bean, int position) {

            holder.setText(R.id.tv_title, bean.getQrGlobalId());

            ViewUtil.CreateAutoViewUnSelected(getApplicationContext(), holder, array.get(position), listTitle);
        }
    }

    /**
     * Loads one page of records. Type 1 is a fresh load: it resets the paging counter to 2 and,
     * when the reply arrives, clears both collections before appending. Type 2 appends to what is
     * already shown. The page argument shadows the page field, so the request uses the argument,
     * while this.page only tracks the next page to fetch.
     */
    public void customer(Integer page, Integer type, String key) {
        if (type == 1) {
            this.page = 2;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // After any load the button stays disabled until a row is tapped again.
        btn2.setEnabled(false);

        // Counts are refreshed on each load so the tab labels follow the search key and the
        // filters.
        getCount(key);

        getTitles(adapter, titleName);
        GetRequest get = OkHttpUtils.get(NewBaseUrl.picking_getPickingRecordsByQrcodeIdHis);
        get.params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("qrcodeId", getIntent().getStringExtra("qrcodeId"))
        .params("status",status);
        // Each filter in dialogList is sent as its own parameter, named by getSubmitName.
        for (DialogBean bean : dialogList) {
            get.params(bean.getSubmitName(), bean.getResult());
        }
        get.execute(new StringLoadingCallback(BindOrderActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {

                Log.i("test", "产品信息: " + s);
                // Clearing happens in the callback rather than before the request, so the old rows
                // stay visible until the new reply arrives.
                if (type == 1) {
                    list.clear();
                    array.clear();
                    adapter.notifyDataSetChanged();
                }
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {

                    // array and list are both filled from the same "list" field so their indexes
                    // match.
                    array.addAll(object.getJSONArray("list"));

                    List<PickingDto> lists = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object.getString("list"), PickingDto.class));
                    list.addAll(lists);

                    // The no-data text depends on the total number of rows shown, so an empty
                    // later page keeps it hidden.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                } else {
                    // Any non-zero code shows the server message and appends nothing; on a fresh
                    // load the rows were already cleared above.
                    ToastUtil.error(BindOrderActivity.this.getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    /**
     * Fetches the totals for both tabs. Unlike customer(), it sends no status or paging, and a
     * non-zero code leaves the labels unchanged.
     */
    private void getCount(String key) {
        GetRequest get = OkHttpUtils.get(NewBaseUrl.picking_getPickingRecordsByQrcodeIdHis_count);
        get.params("token", token)
                .params("key", key)
                .params("qrcodeId", getIntent().getStringExtra("qrcodeId"));
        for (DialogBean bean : dialogList) {
            get.params(bean.getSubmitName(), bean.getResult());
        }
        get.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "数量: " + s);
                JSONObject object = JSON.parseObject(s);
                int code1 = object.getInteger("code");
                if (code1 == 0) {
                    //code==0表示业务没出异常
                    JSONObject pageData = object.getJSONObject("page");
                    // Totals sit under page.staticsCount; count0 and count1 label tabs 0 and 1,
                    // e.g. a count0 of 3 gives the first tab the text 进行领料单(3).
                    StaticsCount bean = JSON.parseObject(pageData.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    tl.getTabAt(0).setText(mTitles[0] + "(" + bean.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + bean.getCount1() + ")");

                }

            }
        });
    }

}
