/*
 * Shows a searchable, pull-to-refresh list of system roles, loaded page by page from the role list
 * endpoint. customer() is the single loader: onResume, pull-down, search-text changes and the
 * delete callback request page one with type 1, which replaces the data, while pull-up requests
 * the next page with type 2, which appends. Each response fills two parallel collections: the
 * typed list bound to the adapter, and the raw JSON array that setCustom reads at the same
 * position to fill each row's dynamic fields. Row buttons open the role's users or delete the
 * role, each shown according to permissions.
 */
package com.obrodor.ui.work.choose;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.JavaBean.SysRoleEntity;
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

/**
 * Sets titleName and baseEnum in initView; later code reads them for menu permissions, the
 * dynamic-field titles and dialog texts.
 */
public class RoleInfoListActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;

    private CommonAdapter<SysRoleEntity> adapter;
    /**
     * Backing list handed to the adapter, mutated in place by customer() and followed by
     * notifyDataSetChanged, so the reference must never be replaced.
     */
    private List<SysRoleEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_no_multi_check_no_select);
        ButterKnife.bind(this);

        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first after onCreate, so returning from the add,
        // detail or user screens reloads page one with the current search text.
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // The add item stays visible only when the stored permissions contain the ROLE add
        // permission.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            item.setVisible(false);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                switch (i) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(RoleInfoListActivity.this, RoleInfoAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        // Passes the same titleName used for getTitles, so the order screen edits
                        // this list's field configuration.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(RoleInfoListActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        titleName = "roleAppConfig";
        baseEnum = BaseEnum.ROLE;
        initToolBar(baseEnum.name);

        etSearch.setHint("角色编号/名称");


        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The item is read from the adapter's data at the clicked position, and its role
                // id is sent as a string under "id".
                SysRoleEntity entity = adapter.getDatas().get(position);

                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(entity.getRoleId()));
                IntentUtils.startActivity(RoleInfoListActivity.this, RoleInfoDetailActivity.class, bundle);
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

        // BOTH enables pull-down for a fresh first page and pull-up for the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing dialogList drops the extra filter parameters that customer() appends to
                // the request, so pull-down reloads without them.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Requests the current page and only then increments it. After customer(1, 1, ...)
                // sets page to 2, the first pull-up fetches page 2 and leaves page at 3.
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
                // Every edit fires a page-one request; responses for text that no longer matches
                // the box are dropped in onResponse.
                customer(1, 1, s.toString().trim());
            }
        });

    }


    private void initAdapter() {

        adapter = new CommonAdapter<SysRoleEntity>(this, R.layout.item_sys_role, list) {
            @Override
            protected void convert(ViewHolder holder, SysRoleEntity item, int position) {
                View[] v;

                // The status checkbox is hidden in every role row.
                ViewUtil.gone(v = new View[]{holder.getView(R.id.cb_status)});
                holder.setText(R.id.tv_title, item.getRoleName());
                setCustom(holder, position);
                Button btn_del = holder.getView(R.id.btn_del);
                // The delete and role-user buttons are each passed through permissionNew with
                // their own permission before the role-specific checks below.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btn_del, false);

                Button btn_role_person = holder.getView(R.id.btn_role_person);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.ROLE_MAN), btn_role_person, false);


                // These checks run after the permission call, so hiding the delete button here is
                // applied last for public roles.
                if (1 == item.getIsPublic()) {
                    ViewUtil.gone(btn_del);
                }
                //公共角色以及编号为1和26的角色不允许删除
                if (1 == item.getRoleId() || 26 == item.getRoleId()) {
                    ViewUtil.gone(btn_del);
                }

                // The lambda passed to the delete dialog reloads page one with the current search
                // text.
                btn_del.setOnClickListener((view) -> BaseNetUtil.actionDialog2(RoleInfoListActivity.this, NewBaseUrl.sys_role_delete, item.getRoleId().toString(), token, "删除" + baseEnum.name, () -> {
                    customer(1, 1, etSearch.getText().toString());

                }));

                btn_role_person.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("roleId", item.getRoleId().toString());
                        bundle.putString("roleName", item.getRoleName());
                        // Opens the user list filtered to this role, passing both its id and its
                        // name.
                        IntentUtils.startActivity(RoleInfoListActivity.this, UserInfoListActivity.class, bundle);
                    }
                });
            }


        };
    }

    @Override
    public void setCustom(ViewHolder holder, int position) {
        // Dynamic fields are filled only when mListTitle is non-null; otherwise the row's inner
        // list is left unchanged.
        if (mListTitle != null) {
            RecyclerView rcl = holder.getView(R.id.rv);
            // array holds the raw JSON rows in the same order as list, so position selects the
            // JSON of the row being bound.
            String json = JSONObject.toJSONString(array.get(position));
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo vo : rowTitles) {
                // Each title's fd is used as a JSON path into the row, and the extracted text
                // becomes that field's displayed result.
                String result = JsonUtils.getJsonPathJson(json, vo.getFd());
                vo.setResult(result);
            }

            MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(this, rowTitles);
            multiItemTypeAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
            rcl.setAdapter(multiItemTypeAdapter);
            rcl.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            // 点击动态字段时转发为整行的点击
            multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position1) {
                    // holder is the outer row's holder, so any field click triggers the row
                    // container's click regardless of position1.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder1, int position1) {
                    return false;
                }
            });
        }
    }

    /**
     * type 1 replaces the data and resets the next page to 2; type 2 appends the requested page.
     * key is the search text sent with the request.
     */
    public void customer(final Integer page, final Integer type, String key) {

        if (dialog != null) {
            dialog.dismiss();
        }

        // getTitles is called before every request with the adapter and titleName.
        getTitles(adapter, titleName);
        if (type == 1) {
            this.page = 2;
        }

        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.role_list_get).params("token", token).params("key", key).
                params("companyId", mCompanyId).params("limit", NewBaseUrl.num).params("page", page.toString());
        // Each DialogBean adds one extra query parameter, named by its submit name and set to its
        // result.
        for (DialogBean dialogBean : dialogList) {
            getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }

        getRequest.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                // Drops a response whose search key no longer matches the trimmed text in the box.
                // This keeps a slow reply for an earlier keystroke from overwriting newer results.
                if (!key.trim().equals(etSearch.getText().toString().trim())) {
                    return;
                }
                // Both collections are cleared together so positions in list and array stay
                // aligned.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }

                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                // lagout receives the code before it is checked for success.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject object_page = object.getJSONObject("page");
                    // The same "list" string is parsed twice: into typed entities for the adapter
                    // and into raw JSON for array, one entry each per role.
                    List<SysRoleEntity> arrayList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(object_page.getString("list"), SysRoleEntity.class));
                    list.addAll(arrayList);
                    JSONArray jsonArray = object_page.getJSONArray("list");
                    array.addAll(jsonArray);
                    // Checks the whole accumulated list, so an empty appended page does not show
                    // the no-data text while earlier rows remain.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    StaticsCount count = JSON.parseObject(object_page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });

                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                    // After a type 1 load the list was already cleared, so this redraw shows an
                    // empty list alongside the error toast.
                    adapter.notifyDataSetChanged();
                }
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }
}
