/*
 * Shows a searchable, pull-to-refresh list of device types loaded page by page from the server.
 * Each row shows a status, the name with its code, a delete button and a nested list of extra
 * fields. Every load goes through customer(...). Type 1 restarts at page 1 and replaces the rows;
 * onResume, the search box, pull-down and the delete callback use it. Type 2, used by pull-up,
 * appends the next page. Rows are held twice: as typed entities in list for the adapter, and as
 * raw JSON in array for setCustom. Both are cleared and filled together so their positions match.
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
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeviceTypeEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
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

import okhttp3.Request;
import okhttp3.Response;

public class DeviceTypeActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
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
    /**
     * The adapter is built over this same list instance, so customer changes it in place and then
     * calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<DeviceTypeEntity> list = new ArrayList<>();
    private CommonAdapter<DeviceTypeEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_devicetype);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses etSearch, lv and the refresh view.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the foreground, so rows added in the add
        // screen or changed from the detail screen appear. The search text is not trimmed here,
        // unlike the pull and search paths.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // The add item is hidden unless the permission set contains the add permission for
        // baseEnum, which initView assigned during onCreate.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(DeviceTypeActivity.this, DeviceTypeAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // titleName, set to "deviceType4App" in initView, is passed as the
                        // fieldCode extra to the field-order screen.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(DeviceTypeActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // titleName and baseEnum must be set before initToolBar and initAdapter, because the
        // toolbar title, the search hint, the permission checks and the title loading in customer
        // all read them.
        titleName = "deviceType4App";
        baseEnum = BaseEnum.DEVICETYPE;
        initToolBar(baseEnum.name);
        etSearch.setHint(baseEnum.name + "编号/名称");
        // initAdapter must run before the click listener and lv.setAdapter below, or both would
        // act on a null adapter.
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row is read from the adapter's data at the tapped position, and its numeric
                // id is sent to the detail screen as the string extra "id".
                DeviceTypeEntity deviceTypeEntity = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(deviceTypeEntity.getId()));
                IntentUtils.startActivity(DeviceTypeActivity.this, DeviceTypeInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager);
        // BOTH turns on pull-down (reload page 1) and pull-up (append the next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // customer sends p_id as the "id" parameter and each dialogList entry as an extra
                // parameter. Clearing them here means a pull-down reload sends none of them.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // type 2 appends; the counter moves only after the request is sent, e.g. page 2 is
                // requested and page becomes 3. Every type 1 load resets it.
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
                // Each text change reloads page 1 with the trimmed text, so every keystroke sends
                // its own request.
                customer(1, 1, s.toString().trim());
            }
        });

    }

    private void initAdapter() {
        adapter = new CommonAdapter<DeviceTypeEntity>(this, R.layout.item_choose_device_type_empty, list) {
            @Override
            protected void convert(ViewHolder holder, DeviceTypeEntity deviceTypeEntity, int position) {
                TextView tv_status = holder.getView(R.id.tv_status);
                tv_status.setText(deviceTypeEntity.getStatusName());
                // Status "0" shows green and "1" shows gray. Any other value leaves the text color
                // as it was.
                switch (deviceTypeEntity.getStatus()) {
                    case "0":
                        tv_status.setTextColor(getResources().getColor(R.color.belt_run_status_green));
                        break;
                    case "1":
                        tv_status.setTextColor(getResources().getColor(R.color.belt_run_status_gray));
                        break;
                    default:
                        break;
                }
                tv_status.setVisibility(View.VISIBLE);
                CheckBox cbStatus = holder.getView(R.id.cb_status);
                cbStatus.setVisibility(View.GONE);
                // The title reads as name followed by the code in full-width parentheses.
                holder.setText(R.id.tv_title, deviceTypeEntity.getDeviceTypeName() + "（" + deviceTypeEntity.getDeviceTypeCode() + "）");
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), holder.getView(R.id.btn_del));
                setCustom(holder, position);
                // The delete action passes the delete endpoint, the row id as a string and the
                // token to BaseNetUtil.actionDialog. The lambda passed last reloads page 1 with
                // the untrimmed search text.
                holder.getView(R.id.btn_del).setOnClickListener(v -> BaseNetUtil.actionDialog(DeviceTypeActivity.this, NewBaseUrl.devicetype_delete, deviceTypeEntity.getId() + "", token, "删除" + baseEnum.name,
                        () -> customer(1, 1, etSearch.getText().toString())));

            }
        };
    }

    /**
     * Fills the row's nested rv with the dynamic fields. It does nothing while mListTitle is null,
     * so rows show no extra fields until titles exist.
     */
    @Override
    public void setCustom(ViewHolder holder, int position) {
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);
            // position indexes array, which customer fills in the same order as list. So adapter
            // row n reads raw JSON object n.
            String jsonString = JSONObject.toJSONString(array.get(position));
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo fieldVo : rowTitles) {
                // Each row fills its own copies of the fields with this row's values.
                fieldVo.setResult(JsonUtils.getJsonPathJson(jsonString, fieldVo.getFd()));
            }
            // A fresh nested adapter and layout manager are built on every bind, so a recycled row
            // never keeps the previous row's fields.
            MultiItemTypeAdapter<DynamicFieldVo> multiItemTypeAdapter = new MultiItemTypeAdapter<>(this, rowTitles);
            multiItemTypeAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
            rv.setAdapter(multiItemTypeAdapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // A tap on any nested field is forwarded as a click on the row's fl view, so
                    // the field area reacts like the rest of the row.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * page is the page to request, type 1 replaces the rows and type 2 appends them, and s is the
     * search key. The parameter page hides the field, so this.page below is the counter that
     * pull-up reads.
     */
    public void customer(Integer page, Integer type, String s) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Every type 1 caller passes page 1, so the next page for pull-up starts at 2.
        if (type == 1) {
            this.page = 2;
        }
        getTitles(adapter, titleName);
        // The query carries the token, the search key, the page size NewBaseUrl.num, the page
        // number and p_id as "id".
        GetRequest customer = OkHttpUtils.get(NewBaseUrl.devicetype_list_get).params("token", token)
                .params("key", s)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id);
        // Each DialogBean adds one parameter, named by its submitName and holding its result.
        for (DialogBean dialogBean : dialogList) {
            customer.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }
        customer.execute(new StringLoadingCallback(DeviceTypeActivity.this, mPullToRefreshScrollView, s) {
            @Override
            public void onResponse(boolean isFromCache, String response, Request request, Response response2) {
                Log.i("test", getClass() + ": " + response);
                // Clearing happens when the response arrives, not when the request is sent, so old
                // rows stay visible until then. list and array are cleared together to keep their
                // positions aligned.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject parse = JSON.parseObject(response);
                int code = parse.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject jsonObject = parse.getJSONObject("page");
                    // The rows sit in page.list. That array is parsed twice: into typed entities
                    // for list, and as a raw JSONArray for array.
                    final ArrayList<DeviceTypeEntity> newList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), DeviceTypeEntity.class));
                    list.addAll(newList);
                    array.addAll(jsonObject.getJSONArray("list"));
                    // The empty label depends on the whole merged list. An empty appended page
                    // therefore does not show it while earlier rows remain.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                } else {
                    ToastUtil.error(getApplicationContext(), parse.getString("msg"));
                    // For type 1 the rows were already cleared above, so on an error code this
                    // refresh shows an empty list.
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh animation whichever branch was taken.
                mPullToRefreshScrollView.onRefreshComplete();
            }

        });

    }


    /**
     * The binding class routes clicks on tv_select and btn_muti here.
     */
    @OnClick({R.id.tv_select, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                break;
            case R.id.btn_muti:
                break;
        }
    }
}
