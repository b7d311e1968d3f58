/*
 * Shows a searchable, paged list of terminals fetched from the server and opens a detail screen
 * for the one tapped. Every fetch goes through customer, which queries with the current search key
 * and either replaces the list (type 1, used by the first load, pull-down and each text change) or
 * appends to it (type 2, used by pull-up). The shared list backs the adapter, and page holds the
 * next page for pull-up, so each replacing path resets it to 2. onCreate must bind the views
 * before initView runs, because initView attaches listeners to those bound fields.
 */
package com.obrodor.ui.work.choose;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.LoadingEmptyActivity;
import com.obrodor.ui.work.base.TerminalInfActivity;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class TerminalActivity extends LoadingEmptyActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    /**
     * Rows shown by the adapter; customer clears it on a replacing response, adds the parsed rows
     * to it and then notifies the adapter.
     */
    private List<ItemListBean> list = new ArrayList<>();
    CommonAdapter<ItemListBean> adapter;
    /**
     * Next page to request on pull-up; it starts at 2 because page 1 comes from the replacing
     * fetches. After the first load, a pull-up asks for page 2 and leaves this at 3.
     */
    int page = 2;
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_terminal_list);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        initIntent();
        initView();
        initLoad();
    }

    @Override
    public void load() {
        // Whenever load is called on this screen, it closes the activity instead of fetching
        // again.
        finish();
    }

    private void initIntent() {
        Bundle mBundle = getIntent().getExtras();
        // With no extras the title is null; otherwise the string under "msg" becomes the toolbar
        // title.
        msg = mBundle != null ? mBundle.getString("msg") : null;
        initToolBar(msg);
    }

    private void initView() {
        // BOTH enables pull-down to refresh and pull-up to load more.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter must exist first, because the next line attaches the click listener to it.
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is read from the adapter's data at the tapped position, and only its id
                // is passed on to TerminalInfActivity.
                ItemListBean itemListBean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", itemListBean.getID());
                IntentUtils.startActivity(TerminalActivity.this, TerminalInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // The initial load requests the first page, replacing the list, with an empty search key.
        customer(1, 1, "");
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting to 2 keeps the next pull-up in step with the freshly reloaded page 1.
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                customer(page, 2, etSearch.getText().toString().trim());
                // The counter advances as soon as the request is sent, before its response
                // arrives.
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
                // Every edit restarts from page 1 with the trimmed text; replies for older keys
                // are dropped in customer.
                page = 2;
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ItemListBean>(this, R.layout.item_item_list, list) {
            @Override
            protected void convert(ViewHolder holder, ItemListBean itemListBean, int position) {
                holder.setText(R.id.tv_name, itemListBean.getName());
            }
        };
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Requests one page of terminals for the department id passed in the intent extra "id",
     * filtered by key, with NewBaseUrl.num as the page size. A type of 1 replaces the list, and
     * any other value appends to it.
     */
    public void customer(Integer page, final Integer type, final String key) {
        OkHttpUtils.get(NewBaseUrl.terminal_list_get)
                .params("departmentIdList", getIntent().getStringExtra("id"))
                .params("companyId", companyId)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "终端列表: " + s);
                        // For a replace, a reply whose key no longer matches the search box is
                        // discarded. If the user types "ab" quickly, a slower reply for "a"
                        // therefore cannot overwrite the results for "ab". Appends skip this
                        // check.
                        if (type == 1) {
                            if (!etSearch.getText().toString().trim().equals(key)) {
                                return;
                            }
                            // Clearing happens before the code is checked, so a replace that fails
                            // with a non-zero code leaves the list empty when the adapter is
                            // notified.
                            list.clear();
                        }
                        JSONObject jsonObject = JSON.parseObject(s);
                        int error = jsonObject.getInteger("code");
                        // The raw code is handed to ViewUtil.lagout before the success branch
                        // runs.
                        ViewUtil.lagout(error, getApplicationContext());
                        if (error == 0) {
                            // Rows come from page.list, and each row keeps only terminalName and
                            // id.
                            JSONArray datalist = jsonObject.getJSONObject("page").getJSONArray("list");
                            for (int i = 0; i < datalist.size(); i++) {
                                ItemListBean bean = new ItemListBean(datalist.getJSONObject(i).getString("terminalName"), datalist.getJSONObject(i).getString("id"));
                                list.add(bean);
                            }
                            // isEmpty receives the list and the no-data view after parsing, so it
                            // sees the final row count.
                            isEmpty(list, mMangeNodata);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                            adapter.notifyDataSetChanged();
                        }
                        // Ends the pull spinner on every reply that gets past the stale-key check.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Network failures post an ErrorCallback to the screen's loadService after
                        // a delay and leave the list untouched.
                        PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
                    }
                });
    }

    @Override
    protected Activity getContent() {
        return this;
    }
}
