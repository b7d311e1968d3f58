/*
 * Lists device models from the server in a pull-to-refresh list with keyword search, a filter
 * dialog, per-row dynamic fields, delete, add and field-order entries. Every load goes through
 * customer. Type 1 restarts at page 1 and replaces the data when the response arrives. Type 2
 * appends whatever page it is given. The typed entity list and the raw JSON array are filled from
 * the same response, so their positions match, which setCustom relies on when it reads
 * array.get(position). Filters chosen in the dialog live in dialogList and are sent with every
 * request until a pull-down clears them.
 */
package com.obrodor.ui.work.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.alibaba.fastjson.TypeReference;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceModeEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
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
import com.obrodor.ui.work.base.DeviceModeInfActivity;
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

/**
 * 设备型号管理
 *
 */
public class DeviceModeActivity extends ToolBarActivity {


    /**
     * Its text is the key parameter for every load, and each edit triggers a fresh page-1 load.
     */
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    private CommonAdapter<DeviceModeEntity> adapter;
    /**
     * Typed rows shown by the adapter. They are cleared only when a type-1 response arrives, and
     * they stay index-aligned with array.
     */
    private List<DeviceModeEntity> list =new ArrayList<>();
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_devicemode);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 here refreshes the list after returning from the add, detail or
        // ordering screens.
        customer(1,1,etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // The add entry is hidden unless the user holds the ADD permission for this module.
        if (!PermissonUtils.contains(this,baseEnum.has(PermEnum.ADD))){
            item.setVisible(false);
        }
        // Add opens the creation form, and order opens the field ordering screen keyed by
        // titleName; the listener returns false for every item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(DeviceModeActivity.this,DeviceModeAddActivity.class);
                        break;

                    case R.id.menu_order: {
                        Bundle bundle =new Bundle();
                        bundle.putString("fieldCode",titleName);
                        IntentUtils.startActivity(DeviceModeActivity.this, DataFieldOrderActivity.class,bundle);
                    }
                }
                return false;
            }
        });
        return true;
    }
    private void initView() {

        // titleName doubles as the dynamic-field key: getTitles loads the row fields for it, and
        // the ordering screen receives it as fieldCode.
        titleName ="deviceMode4App";
        baseEnum =BaseEnum.DEVICEMODE;
        initToolBar(baseEnum.name);

        etSearch.setHint("设备型号编号/名称");


        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is read from the adapter's current data at the clicked position, and its
                // id is passed to the detail screen as a string.
                DeviceModeEntity   bean = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(bean.getId()));
                IntentUtils.startActivity(DeviceModeActivity.this, DeviceModeInfActivity.class, bundle);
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

        //加载更多
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down restarts from page 1, and pull-up appends the next page.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // 下拉刷新
                p_id = null;
                // Pull-down also drops the parent id, the dialog reference and all filters. The
                // reload is then unfiltered except for the search text, and showDialog rebuilds
                // its filters next time.
                dialog = null;
                dialogList.clear();
                customer(1,1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 上拉加载


                customer(page,2,  etSearch.getText().toString().trim());
                // page is incremented after the request is sent. After a type-1 load sets page to
                // 2, the first pull-up asks for page 2 and leaves page at 3; the next pull-up asks
                // for page 3.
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

                // Every text change, including clearing the box, fires a fresh page-1 request.
                customer(1,1,s.toString().trim());
            }
        });


    }

    private void initAdapter() {
        // Rows use list as their backing data, so the screen updates by mutating list and calling
        // notifyDataSetChanged.
        adapter = new CommonAdapter<DeviceModeEntity>(this, R.layout.item_choose_device_type_empty, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceModeEntity bean, int position) {

                TextView tv_status = holder.getView(R.id.tv_status);
                tv_status.setText(bean.getStatusName());
                // Status "0" is colored green and "1" gray; any other value leaves the color the
                // view already has.
                switch (bean.getStatus()){
                    case "0":
                        tv_status.setTextColor(getResources().getColor(R.color.belt_run_status_green));
                        break;
                    case "1":
                        tv_status.setTextColor(getResources().getColor(R.color.belt_run_status_gray));
                        break;
                }
                tv_status.setVisibility(View.VISIBLE);
                holder.getView(R.id.cb_status).setVisibility(View.GONE);
                holder.setText(R.id.tv_title,bean.getDeviceModeName()+"（"+bean.getDeviceModeCode()+"）");
                // Shows or hides the row's delete button according to the DELETE permission for
                // this module.
                ViewUtil.permissionNew(DeviceModeActivity.this.getApplicationContext(),DeviceModeActivity.this.baseEnum.has(PermEnum.DELETE),holder.getView(R.id.btn_del));

                // Fills the row's nested field list from the raw JSON at the same position.
                setCustom(holder,position);
                holder.getView(R.id.btn_del).setOnClickListener((p)->{
                    // The delete runs through a confirmation action with the row id. Afterwards
                    // page 1 is reloaded with the current search text.
                    BaseNetUtil.actionDialog(DeviceModeActivity.this,NewBaseUrl.devicemode_delete,bean.getId()+"",token,"删除"+baseEnum.name,()->{
                        customer(1,1,etSearch.getText().toString());
                    });
                });

            }
        };
    }

    @Override
    public void setCustom(ViewHolder viewHolder, int position) {
        // If no titles are loaded, the nested list is left untouched.
        if (mListTitle!=null){
            RecyclerView recyclerView = viewHolder.getView(R.id.rv);
            // Serializes the raw row so each field path can be evaluated against it; this needs
            // array to hold that row at the same index as list.
            String str = JSONObject.toJSONString(array.get(position));
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo fieldVo : rowTitles) {
                // Each title's getFd() is a JSON path into the row's raw object. The value is
                // stored on this row's copy of the DynamicFieldVo.
                fieldVo.setResult(JsonUtils.getJsonPathJson(str, fieldVo.getFd()));
            }

            // Each row gets its own adapter over its own title copies, so values from one row are
            // not shown in another.
            MultiItemTypeAdapter adapters = new MultiItemTypeAdapter<DynamicFieldVo>(this, rowTitles);
            adapters.addItemViewDelegate(new TempHolder.TextDelegate());
            recyclerView.setAdapter(adapters);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapters.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                // Tapping a nested field clicks the row's fl view, so a tap on the nested list
                // behaves like a tap on the row.
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {viewHolder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Loads one page of device models. pageNo is the page to fetch, and key is the search text.
     * Type 1 resets page to 2 and replaces the data on response, while type 2 appends. Each filter
     * bean in dialogList adds a parameter named by its submit name.
     */
    public void customer(Integer pageNo, Integer type,String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Refreshes the dynamic field titles for titleName before each load, so setCustom has
        // them.
        getTitles(adapter,titleName);
        if (type == 1) {
            page = 2;
        }
        // limit is the page size from NewBaseUrl, and id carries p_id, which pull-down resets to
        // null.
        GetRequest request  = OkHttpUtils.get(NewBaseUrl.devicemode_list_get)
                .params("token", token)
                .params("key",key)
                .params("limit", NewBaseUrl.num)
                .params("page", pageNo.toString())
                .params("id", p_id);

        for (DialogBean bean:dialogList){
            request.params(bean.getSubmitName(), bean.getResult());
        }

        request.execute(new StringLoadingCallback(this,mPullToRefreshScrollView,key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                // Clearing happens in the response rather than before the request, so old rows
                // stay visible until new data arrives.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                Integer code = jsonObject.getInteger("code");
                // lagout receives every response code before the code is checked here.
                ViewUtil.lagout(code,getApplicationContext());
                if(code == 0){
                    JSONObject page = jsonObject.getJSONObject("page");
                    // Both the typed list and the raw array are read from the same page.list in
                    // the same order, which keeps their indexes aligned for setCustom.
                    List<DeviceModeEntity> ary  = new ArrayList<  >(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), DeviceModeEntity.class));
                    list.addAll(ary);
                    array.addAll(page.getJSONArray("list"));
                    // The empty-state text depends on the whole list, so an empty appended page
                    // keeps earlier rows and keeps the text hidden.
                    if(list.size() == 0){
                        mMangeNodata.setVisibility(View.VISIBLE);
                    }else{
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {});
                }else{
                    // On an error code the server message is shown and the existing rows stay.
                    ToastUtil.error(getApplicationContext(),jsonObject.getString("msg") );
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh animation for success and error codes alike.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Handles clicks from the filter text, which opens the filter dialog, and from the batch
     * button.
     */
    @OnClick({R.id.tv_select, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                showDialog();
                break;
            case R.id.btn_muti:
                break;
        }
    }
    public void showDialog() {
        // A new manager and filter set are built when none exists or dialogList is empty, for
        // example after a pull-down cleared it. Otherwise the previous dialog is reopened with its
        // chosen values.
        if (searchDialogManager == null || dialogList.size() == 0){
            searchDialogManager = new SearchDialogManager(this,dialogList,mCompanyId,new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> maps) {
                    // The chosen values are read back from the beans in dialogList, which customer
                    // sends as request parameters.
                    customer(1,1,etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // Adds two filters: device category, loaded through NetworkEnum.DEVICETYPE, and
            // status, picked from the status string array. They are submitted as deviceTypeId and
            // status.
            dialogList.add(new DialogBean("deviceTypeId","设备类别",1, NetworkEnum.DEVICETYPE));
            dialogList.add(new DialogBean("status","状态",1, getResources().getStringArray(R.array.status)));
            searchDialogManager.showDialog();
        }else {
            searchDialogManager.showDialog();
        }
    }

}
