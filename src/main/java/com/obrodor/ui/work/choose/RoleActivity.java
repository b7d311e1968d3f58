/*
 * Shows a searchable, paged list of one company's roles and opens a role's detail screen when a
 * row is tapped. Every load goes through customer, which sends the token, the company id from the
 * launching intent, the search key and a page number. It then either replaces the list (type 1) or
 * appends to it (type 2). The pull-up handler reads the shared fields page and totalPage, and the
 * response callback updates them. The first load, pull-down and every search edit restart at page
 * 1 and reset page to 2.
 */
package com.obrodor.ui.work.choose;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Adpter.ItemListAdapter;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.LoadingEmptyActivity;
import com.obrodor.ui.work.base.RoleInfActivity;
import com.obrodor.widget.MyListView;
import com.obrodor.widget.callback.ErrorCallback;
import com.obrodor.widget.callback.PostUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RoleActivity extends LoadingEmptyActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.fl_et)
    FrameLayout flEt;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * The adapter and its single accumulated result list; the whole list is handed back to the
     * adapter after each successful response.
     */
    ItemListAdapter adapter;
    List<ItemListBean> list = new ArrayList<>();

    /**
     * Overrides the inherited load hook by closing the screen instead of fetching anything.
     */
    @Override
    public void load() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_role_list);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initLoad();
    }
    /**
     * The optional "msg" extra becomes the toolbar title; a missing bundle gives a null title.
     */
    private void initIntent(){
        Bundle bundle=getIntent().getExtras();
        msg=bundle!=null?bundle.getString("msg"):null;
        initToolBar(msg);//初始化并设置标题

        baseEnum = BaseEnum.ROLE;
    }
    private void initView(){
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter=new ItemListAdapter(RoleActivity.this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the role detail screen with the tapped row's id under the "id" key.
                ItemListBean bean = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getID());
                IntentUtils.startActivity(RoleActivity.this, RoleInfActivity.class, bundle);
            }
        });
        // The first load asks for page 1 in replace mode with an empty key, which matches the
        // empty search box in the stale-response check in onResponse.
        customer(1,1,"");
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting page to 2 while page 1 reloads makes the next pull-up ask for page 2,
                // not for a page counted from the old results.
                page = 2;
                customer(1,1,etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up asks for the current page; it advances only once that page has arrived.
                if(page>totalPage){
                    // Past the last page the server reported, the indicator is simply closed with
                    // no request. With totalPage 3, pulls ask for pages 2 and 3, and a third pull
                    // stops here because page is then 4.
                    mPullToRefreshScrollView.onRefreshComplete();
                    return;
                }
                customer(page,2,etSearch.getText().toString().trim());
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
                // Every edit restarts the search at page 1; replies for earlier keys are dropped
                // in onResponse.
                page = 2;
                customer(1,1,s.toString().trim());
            }
        });
    }
    /**
     * totalPage starts high so pull-up can request pages before any response arrives; page is the
     * next page a pull-up requests, which is 2 once page 1 is shown.
     */
    int totalPage=100;
    int page=2;
    /**
     * The page parameter shadows the field, so the callback has to write the field as
     * RoleActivity.this.page.
     */
    public void customer(Integer page,Integer type, String key){
        OkHttpUtils.get(NewBaseUrl.role_list_get)
                .params("token",token)
                .params("companyId",this.getIntent().getStringExtra("id"))
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        mPullToRefreshScrollView.onRefreshComplete();
                        // On a network failure the refresh indicator is closed and the load
                        // service shows the error state after a delay.
                        PostUtil.postCallbackDelayed(loadService, ErrorCallback.class);
                    }

                    @Override
                    public void onResponse(boolean b, String s, Request request, Response response) {
                        Log.i("test", "角色列表: "+s);
                        // A response whose key no longer matches the search box is ignored, so a
                        // slow reply for "ab" cannot overwrite the results for "abc".
                        if (!key.trim().equals(etSearch.getText().toString().trim())) {
                            return;
                        }
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code,getApplicationContext());
                        if (code == 0) {
                            // The clear happens only for a successful response.
                            if(type==1){
                                list.clear();
                            }
                            JSONObject data = json.getJSONObject("page");
                            // Each successful response refreshes totalPage, which bounds later
                            // pull-ups.
                            totalPage=data.getIntValue("totalPage");
                            if(type==2){
                                // Only appends move the cursor: after page 2 arrives, page becomes
                                // 3.
                                RoleActivity.this.page=page+1;
                            }
                            JSONArray array = data.getJSONArray("list");
                            for (int i = 0; i < array.size(); i++) {
                                // Each row is built from the entry's roleName and roleId.
                                ItemListBean bean = new ItemListBean(array.getJSONObject(i).getString("roleName"), array.getJSONObject(i).getString("roleId"));
                                list.add(bean);
                            }
                            adapter.refreshData(list);
                            isEmpty(list,mMangeNodata);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                        }
                        // The indicator is closed both for success and for an error code.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected Activity getContent() {
        return this;
    }
}
