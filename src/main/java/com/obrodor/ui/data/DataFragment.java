/*
 * Shows a pull-to-refresh list of data-analysis categories, where each row's content comes from
 * its own request. get() needs department names first; while departmentNames is null it calls
 * getDep, which loads the company's department tree, stores the joined ids and names, updates the
 * header and calls get() again. get() then loads the category list, keeps entries whose type is at
 * most 6, and calls getType for each row. getType posts to that row's url with departmentIds and
 * date and stores the reply on the row. Reloads come from onResume, pull-to-refresh, EventBus
 * messages, the popup menu and the query screen's result.
 */
package com.obrodor.ui.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DataAnalysisTypeEntity;
import com.obrodor.JavaBean.DepartmentEntity;
import com.obrodor.MyApplication;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.NetworkUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.test.OKHttpUtilsRx2;
import com.obrodor.ui.BaseFragment;
import com.obrodor.ui.data.report.DataHolder;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ren.yale.android.retrofitcachelibrx2.RetrofitCache;

public class DataFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.bgaRefresh)
    BGARefreshLayout bgaRefresh;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Set by the bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private CustomOperationPopWindowManager choosePopWindowManager;
    /**
     * Sent as the "day" parameter of every row request and shown in tvSelect; starts as today and
     * is replaced by the query screen's result.
     */
    public String date;
    /**
     * departmentIds starts from preferences and is overwritten by getDep or the query result;
     * departmentNames stays null until getDep succeeds, and get() treats null as "load departments
     * first".
     */
    String departmentIds, departmentNames;
    /**
     * Backed by the same listData instance, so every change to listData must be followed by a
     * notify call.
     */
    MultiItemTypeAdapter<DataAnalysisTypeEntity> adapter;
    /**
     * Inflated once in onCreate with no parent and returned by every onCreateView, so rows and
     * bindings survive view recreation.
     */
    View rootView;
    boolean isFirst = true;
    private List<DataAnalysisTypeEntity> listData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here lets initView use the view fields before onCreateView has run.
        rootView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_data_new, null);
        ButterKnife.bind(this, rootView);
        initView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);// 注册 EventBus
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean msg) {
        // Both keys lead to the same full reload.
        if ("dataSort".equals(msg.getKey())) {
            get();
        } else if ("refresh".equals(msg.getKey())) {
            get();
        }

    }

    /**
     * Appends to listData without clearing it, so a second call would duplicate these six rows.
     */
    private void initList() {
        listData.add(new DataAnalysisTypeEntity(0, "设备OEE"));
        listData.add(new DataAnalysisTypeEntity(2, "开机两小时"));
        listData.add(new DataAnalysisTypeEntity(3, "无效时长统计"));
        listData.add(new DataAnalysisTypeEntity(4, "报修维修"));
        listData.add(new DataAnalysisTypeEntity(5, "大屏看板"));
        listData.add(new DataAnalysisTypeEntity(6, "数据报表"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rv.setLayoutManager(linearLayoutManager);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        // Stored in the inherited token field and used by get(); getType and getDep read the
        // preference again instead.
        token = (String) SPUtils.get(mActivity, "token", "");

        OKHttpUtilsRx2.INSTANCE.init(mActivity);

        RetrofitCache.getInstance().init(mActivity).enableMock(true);

        date = TimeUtil.getNowYearMonthDay();
        departmentIds = (String) SPUtils.get(mActivity, "departmentId", "");
        // Shows the saved department name until getDep replaces it with the loaded names.
        tvSelect.setText(date + "-" + SPUtils.get(mActivity, "departmentName", ""));
        initAdapter();
        rv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        rv.setLayoutManager(linearLayoutManager);

        BGANormalRefreshViewHolder normalRefreshViewHolder = new BGANormalRefreshViewHolder(MyApplication.getInstance(), false);
        bgaRefresh.setRefreshViewHolder(normalRefreshViewHolder);
        bgaRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Cancels in-flight row requests, which carry this fragment as their tag, before
                // starting a new load.
                OkHttpUtils.getInstance().cancelTag(DataFragment.this);
                // When offline, the spinner is stopped here, because no callback would ever end
                // it.
                if (NetworkUtils.checkNetState(mActivity)) {//判断网络是否有效
                    get();
                } else {
                    bgaRefresh.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off load-more.
                return false;
            }
        });
    }

    private void initAdapter() {
        // Holds a reference to listData rather than a copy.
        adapter = new MultiItemTypeAdapter<DataAnalysisTypeEntity>(mActivity, listData);
        // MultiItemTypeAdapter chooses, for each row, the first registered delegate whose
        // isForViewType accepts it, so the registration order matters.
        DataHolder dataHolder = new DataHolder(mActivity, this);
        adapter.addItemViewDelegate((dataHolder.getDelegate0()));
        adapter.addItemViewDelegate((dataHolder.getDelegate1()));
        adapter.addItemViewDelegate((dataHolder.getDelegate2()));
        adapter.addItemViewDelegate((dataHolder.getDelegate3()));
        adapter.addItemViewDelegate((dataHolder.getDelegate4()));
        adapter.addItemViewDelegate((dataHolder.getDelegate5()));
        adapter.addItemViewDelegate((dataHolder.getDelegate6()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("test", "AFragment-->onCreateView");
        // On view recreation rootView may still sit in the old container; adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds the reused rootView again and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("数据页新");
        // Reloads every time the page becomes visible; exceptions thrown while starting the load
        // are only printed.
        try {
            get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the tagged row requests while the page is hidden.
        OkHttpUtils.getInstance().cancelTag(this);
        MobclickAgent.onPageEnd("数据页新");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; later callbacks therefore check bgaRefresh for null.
        unbinder.unbind();
    }

    /**
     * Runs in two stages: if departmentNames is null it defers to getDep, which calls back into
     * get() once the names are set. Otherwise it requests the category list, rebuilds listData and
     * starts one getType request per row.
     */
    public void get() {
        if (departmentNames == null) {
            getDep();
            return;
        }
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.dataanalysis_dataanalysistype_list);
        // This request carries no tag, so cancelTag(this) does not cancel it.
        postRequest.headers("token", token).params("isShow", "0").params("moduleType", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                        Log.i("test", "消息详情: " + body);
                        JSONObject jsonObject = JSON.parseObject(body);
                        int code = jsonObject.getInteger("code");
                        String message = jsonObject.getString("msg");
                        if (code == 0) {
                            // Cleared only on success, so an error code leaves the previous rows
                            // on screen.
                            listData.clear();
                            List<DataAnalysisTypeEntity> dataAnalysisTypeEntities = new ArrayList<DataAnalysisTypeEntity>(JSONArray.parseArray(jsonObject.getString("list"), DataAnalysisTypeEntity.class));// 先把JS串转成List类型对象集合
                            for (DataAnalysisTypeEntity bean : dataAnalysisTypeEntities) {
                                // Filters by type: for example types 0 through 6 are kept and a
                                // type 7 entry is dropped.
                                if (bean.getType() <= 6) {
                                    listData.add(bean);
                                }
                            }

                            // Each row's position, found with indexOf, is sent with its request
                            // and used to write the reply back to that row.
                            for (DataAnalysisTypeEntity dataAnalysisTypeEntity : listData) {
                                getType("" + dataAnalysisTypeEntity.getType(), listData.indexOf(dataAnalysisTypeEntity), dataAnalysisTypeEntity.getUrl());
                            }
                            // Rows are shown at once without info; each one is refreshed later by
                            // notifyItemChanged when its reply arrives.
                            adapter.notifyDataSetChanged();
                            try {
                                // The empty-state text is shown only when no category was kept.
                                if (listData.size() <= 0) {
                                    mMangeNodata.setVisibility(View.VISIBLE);
                                } else {
                                    mMangeNodata.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.print(message);
                        }
                        // Refreshing ends after both success and error codes; the null check
                        // covers replies that arrive after unbind.
                        if (bgaRefresh != null) {
                            bgaRefresh.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // The error path must also stop the spinner, or it would spin until the
                        // next refresh.
                        super.onError(isFromCache, call, response, e);
                        if (bgaRefresh != null) {
                            bgaRefresh.endRefreshing();
                        }
                    }
                });
    }

    /**
     * Posts to NewBaseUrl.base joined by "/" to the row's url, so a url "a/b" becomes base +
     * "/a/b", with type, position, departmentIds and date. On code 0 the reply's info object is
     * stored on row i.
     */
    public void getType(String type, int i, String url) {
        String token = (String) SPUtils.get(mActivity, "token", "");
        // Snapshot of the row at send time, or null when i is out of range; the reply handler
        // compares against it.
        final DataAnalysisTypeEntity sentEntity = i >= 0 && i < listData.size() ? listData.get(i) : null;
        PostRequest postRequest = OkHttpUtils.post(NewBaseUrl.base + "/" + url);
        postRequest.headers("token", token).
                params("type", type).params("position", i + "")
                .params("departmentIds", departmentIds).params("day", date)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                        Log.i("test", "消息详情: " + body);
                        JSONObject jsonObject = JSON.parseObject(body);
                        int code = jsonObject.getInteger("code");
                        String message = jsonObject.getString("msg");
                        if (code == 0) {
                            // Parses the info string into a JSONObject through the static
                            // parseObject that JSONArray inherits from JSON.
                            JSONObject info = JSONArray.parseObject(jsonObject.getString("info"));
                            // i was captured at send time. If the list is reloaded before this
                            // reply arrives, the row at i is no longer the one sent, and the reply is dropped.
                            if (sentEntity != null && i < listData.size() && listData.get(i) == sentEntity) {
                                listData.get(i).setInf(info);
                                // Only the changed row is rebound.
                                adapter.notifyItemChanged(i);
                            }
                        } else {
                            ToastUtil.print(message);
                        }
                    }
                });
        return;
    }

    //获取部门
    public void getDep() {
        String token = (String) SPUtils.get(mActivity, "token", "");
        OkHttpUtils.get(NewBaseUrl.department_tree_list_workarea).headers("token", token).params("companyId", mCompanyId).
                execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, Response response) {
                        Log.i("test", "获取部门树: " + body);
                        JSONObject jsonObject = JSON.parseObject(body);
                        int code = jsonObject.getInteger("code");
                        switch (code) {
                            case 0:
                                List<DepartmentEntity> list = new ArrayList<DepartmentEntity>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), DepartmentEntity.class));// 先把JS串转成List类型对象集合
                                // Replaces the department id loaded from preferences with all ids
                                // from the tree.
                                departmentIds = ViewUtil.getMutiString(list, "id");
                                departmentNames = ViewUtil.getMutiString(list, "departmentName");
                                try {
                                    tvSelect.setText(date + "-" + departmentNames);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                get();
                                break;
                            case 401:
                                break;
                            default:
                                ToastUtil.error(mActivity, jsonObject.getString("msg"));
                                break;
                        }
                        // On code 0 the spinner is left running, because the get() just started
                        // will end it.
                        if (code != 0 && bgaRefresh != null) {
                            bgaRefresh.endRefreshing();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        if (bgaRefresh != null) {
                            bgaRefresh.endRefreshing();
                        }
                    }
                });
    }

    /**
     * Chains the department-tree request into the category-list request with RxJava. The map step
     * stores ids and names like getDep and passes departmentIds on. flatMap ignores that value and
     * requests the list with the same fixed "0" arguments that get() uses.
     */
    public void getDepRx() {
        OKHttpUtilsRx2.INSTANCE.getApi()
                .getUserTreeBycompanyId(token, mCompanyId)
                .compose(OKHttpUtilsRx2.INSTANCE.IoMain())
                .map(new Function<JSONObject, String>() {
                    @Override
                    public String apply(JSONObject jsonObject) throws Exception {
                        int code = jsonObject.getInteger("code");
                        ViewUtil.lagout(code, mActivity);
                        switch (code) {
                            case 0:
                                List<DepartmentEntity> list = new ArrayList(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), DepartmentEntity.class));// 先把JS串转成List类型对象集合
                                departmentIds = ViewUtil.getMutiString(list, "id");
                                departmentNames = ViewUtil.getMutiString(list, "departmentName");
                                try {
                                    tvSelect.setText(date + "-" + departmentNames);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        // Returned for every code, so flatMap runs even when the tree request did
                        // not return 0.
                        return departmentIds;
                    }
                }).flatMap(new Function<String, Observable<JSONObject>>() {
            @Override
            public Observable<JSONObject> apply(String s) throws Exception {
                return OKHttpUtilsRx2.INSTANCE.getApi().dataanalysistypeList(token, "0", "0");
            }
        }).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                String result = jsonObject.toString();

            }

            @Override
            public void onError(Throwable e) {
                // Errors from either request in the chain arrive here.
                ToastUtil.error(mActivity, e.getMessage());
                ToastUtil.print(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showChooseWindow() {
        // The popup is built on the first tap and reused afterwards.
        if (choosePopWindowManager == null) {
            List<TypeSelect> titleStr = new ArrayList<>();
            titleStr.add(new TypeSelect("刷新\b\b\b\b\b\b"));
            titleStr.add(new TypeSelect("排序"));
            (choosePopWindowManager = new CustomOperationPopWindowManager(mActivity, titleStr, new CustomOperationPopWindowManager.OnItemListener() {
                @Override
                public void OnItemListener(int position, TypeSelect data) {
                    // Position 0 reloads the list; position 1 opens the sort screen without
                    // waiting for a result.
                    switch (position) {
                        case 0:
                            get();
                            break;
                        case 1:
                            IntentUtils.startActivity(mActivity, DataSortActivity.class);
                            break;
                    }
                }
            })).setTriangleGravity(Gravity.RIGHT);
            choosePopWindowManager.showPopupWindow(ivAdd);
        } else {
            choosePopWindowManager.showPopupWindow(ivAdd);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 999:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            ArrayList<String> listIds = data.getStringArrayListExtra("departmentIds");
                            ArrayList<String> listNames = data.getStringArrayListExtra("departmentNames");
                            // getStringExtra returns null when the extra is absent, and date takes
                            // that value.
                            date = data.getStringExtra("date");
                            // Only the ids are updated; departmentNames stays as it was, so get()
                            // does not reload departments once they have been loaded.
                            departmentIds = ViewUtil.getMutiString(listIds);
                            tvSelect.setText(date + "-" + ViewUtil.getMutiString(listNames));
                            get();
                        }
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.iv_add, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                showChooseWindow();
                break;
            case R.id.tv_select:
                // Stops the row requests before leaving; the current date and ids go to the query
                // screen in the extras bundle.
                OkHttpUtils.getInstance().cancelTag(this);
                Bundle b = new Bundle();
                b.putString("date", date);
                b.putString("departmentIds", departmentIds);
                // Request code 999 must match the case in onActivityResult.
                IntentUtils.startActivityForResult(this, mActivity, DataQueryActivity.class, 999, b);
                break;
        }
    }
}
