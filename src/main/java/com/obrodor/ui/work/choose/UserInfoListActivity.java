/*
 * Shows a paged, searchable list of users from the user-list endpoint, optionally scoped to one
 * company and one role passed in through the intent. initView reads the intent extras, builds the
 * adapter and wires the search box, the pull-to-refresh and row clicks; every one of these ends in
 * customer, which sends the query and fills list and the raw JSON array. onResume reloads page 1
 * each time the screen returns, so changes made in the add, detail or delete flows show up. The
 * filter entries in dialogList come from showDialog and are sent with every request until a
 * pull-down clears them.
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
import android.widget.ImageView;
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
import com.squareup.picasso.Picasso;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.SysUserEntity;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.CircleTransform;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.print.ZxingCodeActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.base.UserZxingCodeActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class UserInfoListActivity extends ToolBarActivity {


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
    private CommonAdapter<SysUserEntity> adapter;
    /**
     * Rows shown by the adapter; a page-1 load clears it and a load-more appends to it.
     */
    private List<SysUserEntity> list = new ArrayList<>();
    /**
     * Company id from the intent; it is sent as companyId in every query and compared with
     * mCompanyId to decide whether adding users is allowed.
     */
    private String id;
    /**
     * When non-empty, the list is limited to this role's members: the role filter is sent, the
     * title shows the role's total and the add, order and extra filter options are dropped.
     */
    private String roleId;
    private String roleName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, because it uses etSearch, lv and the
        // pull-to-refresh view.
        setContentView(R.layout.activity_list_no_multi_check);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run initView, so titleName, baseEnum, id and roleId are set before
        // this first query.
        customer(1, 1, etSearch.getText().toString().trim());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem addItem = menu.findItem(R.id.menu_add);
        MenuItem orderItem = menu.findItem(R.id.menu_order);

        // Add is hidden in three independent cases: no ADD permission, a role-scoped list, or a
        // company other than mCompanyId; any one of them is enough.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            addItem.setVisible(false);
        }
        if (StringUtils.isNotEmpty(roleId)) {
            addItem.setVisible(false);
            orderItem.setVisible(false);
        }
        if (StringUtils.isNotEmpty(id)) {// 非本企业时隐藏添加
            if (!id.equals(mCompanyId)) {
                addItem.setVisible(false);
            }
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(UserInfoListActivity.this, UserInfoAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(UserInfoListActivity.this, DataFieldOrderActivity.class, bundle);
                        break;

                }
                // Returning false leaves the click unconsumed after the new screen is started.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        // titleName and baseEnum must be set before initToolBar and before any query, since the
        // title, the menu, the permission checks and the custom-field lookup all read them.
        titleName = "userAppConfig";
        baseEnum = BaseEnum.USER;
        etSearch.setHint("真实姓名/手机号");
        id = getIntent().getStringExtra("id");
        roleId = getIntent().getStringExtra("roleId");
        roleName = getIntent().getStringExtra("roleName");

        if (StringUtils.isNotEmpty(roleId)) {
            // The count starts at 0 and is replaced with the server's totalCount once the first
            // response arrives.
            initToolBar(roleName + "(0)");
        } else {
            initToolBar(baseEnum.name);
        }

        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SysUserEntity user = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", user.getUserId());
                IntentUtils.startActivity(UserInfoListActivity.this, UserInfoDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(layout);
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down clears the filter state, so the reload carries no dialog filters and
                // the next showDialog builds a new filter dialog.
                p_id = null;
                dialog = null;
                dialogList.clear();

                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The request uses the current page and only then advances it: after a page-1 load
                // page is 2, so the first pull-up asks for page 2 and leaves page at 3.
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
                // Each edit sends a new page-1 query; customer drops any response whose text no
                // longer matches the box, so only results for the current text are shown.
                customer(1, 1, s.toString().trim());
            }
        });


    }

    private void initAdapter() {
        adapter = new CommonAdapter<SysUserEntity>(this, R.layout.item_userinfo_list, list) {
            @Override
            protected void convert(ViewHolder holder, final SysUserEntity userBean, int position) {
                CheckBox checkbox = holder.getView(R.id.cb_status);
                // The checkbox in the shared row layout is not used on this screen.
                ViewUtil.gone(checkbox);

                holder.setText(R.id.tv_title, userBean.getRealName());

                ImageView image = holder.getView(R.id.image);

                String imageUrl = userBean.getPhotoUrl();
                // A photo is loaded for a non-empty URL, otherwise the default head icon. If it
                // fails, the default head icon is shown, cropped to a circle.
                if (!StringUtils.isEmpty(imageUrl)) {
                    Picasso.with(UserInfoListActivity.this)
                            .load(imageUrl)
                            .error(R.mipmap.my_icon_head)
                            .transform(new CircleTransform())
                            .into(image);
                } else {
                    Picasso.with(UserInfoListActivity.this)
                            .load(R.mipmap.my_icon_head)
                            .transform(new CircleTransform())
                            .into(image);
                }
                // Fills the custom-field sub-list from the raw JSON object at the same position as
                // this row.
                setCustom(holder, position);

                Button btn_del = holder.getView(R.id.btn_del);
                // Each action button is shown or hidden by the user's permission for that action.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btn_del, false);

                Button btnUserQrcode = holder.getView(R.id.btn_user_qrcode);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.USER_QRCODE), btnUserQrcode, false);
                Button btnSubmitQrcode = holder.getView(R.id.btn_submit_qrcode);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.SUBMIT_QRCODE), btnSubmitQrcode, false);
                Button btnWorkArea = holder.getView(R.id.btn_work_area);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.WORK_AREA), btnWorkArea, false);

                // After a confirmed delete the list reloads from page 1; the text is trimmed later
                // in customer, so the response still matches the search box.
                btn_del.setOnClickListener(v -> BaseNetUtil.actionDialog(UserInfoListActivity.this, NewBaseUrl.sys_user_appDelete, userBean.getUserId(), token, "删除" + baseEnum.name, () -> customer(1, 1, etSearch.getText().toString())));
                btnUserQrcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printUserQrCode(userBean.getUserId());
                    }
                });
                btnSubmitQrcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printSubmitQrCode(userBean.getUserId());
                    }
                });
                btnWorkArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userBean.getUserId());
                        bundle.putString("companyId", userBean.getCompanyId());
                        IntentUtils.startActivity(UserInfoListActivity.this, UserWorkareaConfigActivity.class, bundle);
                    }
                });
            }
        };
    }


    // 打印用户二维码
    private void printUserQrCode(String ids) {
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("code", "appUserQrCodeConfig");
        bundle.putString("url", NewBaseUrl.sys_user_batchCreateQRcode_v2);
        bundle.putString("name", "users");

        IntentUtils.startActivity(UserInfoListActivity.this, ZxingCodeActivity.class, bundle);
    }


    // 打印提交二维码
    private void printSubmitQrCode(String ids) {
        Bundle bundle = new Bundle();
        // Unlike printUserQrCode, the user id goes under the key "id" as a Serializable for this
        // screen.
        bundle.putSerializable("id", ids);

        IntentUtils.startActivity(UserInfoListActivity.this, UserZxingCodeActivity.class, bundle);
    }


    @Override
    public void setCustom(ViewHolder holder, int position) {
        //自定义字段  绑定数据
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);
            String string = JSONObject.toJSONString(array.get(position));
            // The results are written into this row's own copies of mListTitle.
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo d : rowTitles) {
                // Evaluates the field's path (getFd) against the row's JSON and stores the text it
                // finds as that field's result.
                String jsonPathString = JsonUtils.getJsonPathJson(string, d.getFd());
                d.setResult(jsonPathString);
            }
            MultiItemTypeAdapter objectMultiItemTypeAdapter = new MultiItemTypeAdapter<>(this, rowTitles);
            objectMultiItemTypeAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
            rv.setAdapter(objectMultiItemTypeAdapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            objectMultiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position) {
                    // A tap on a custom-field line is passed on as a click on the row's fl view,
                    // so it acts like a tap on the row itself.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });


        }
    }



    /**
     * pageNo is the page to request; type 1 resets paging and replaces the list, type 2 appends
     * the next page; str is the search key and is also the text the response must still match.
     */
    public void customer(final Integer pageNo, final Integer type, String str) {

        if (type == 1) {
            // After a fresh load, the next pull-up must ask for page 2.
            page = 2;
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        // Called on every load so the custom-field titles for titleName are requested with this
        // query.
        getTitles(adapter, titleName);

        GetRequest params = OkHttpUtils.get(NewBaseUrl.user_list_get)
                .params("token", token)
                .params("key", str)
                .params("limit", NewBaseUrl.num)
                .params("page", pageNo.toString()).params("companyId", id);

        if (StringUtils.isNotEmpty(roleId)) {
            params.params("roleId", roleId);
        }


        // Each filter chosen in the search dialog is sent as its own parameter, named by the
        // entry's submitName.
        for (DialogBean dialogBean : dialogList) {
            params.params(dialogBean.getSubmitName(), dialogBean.getResult());
        }

        Log.i("test", "查找参数: " + params.getParams().toString());

        params.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, str) {
            @Override
            public void onResponse(boolean isSuccess, String s, Request request, Response response) {
                Log.i("test", getClass() + ": " + s);
                // A response for older search text is dropped completely, including the list
                // update.
                if (!str.trim().equals(etSearch.getText().toString().trim())) {
                    return;
                }

                // Clearing here, not when the request is sent, keeps the old rows on screen until
                // the new page arrives.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject object = JSON.parseObject(s);

                int code = object.getInteger("code");

                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = object.getJSONObject("page");
                    String datas = page.getString("list");
                    // The same "list" array is kept twice: as typed entities for the rows and as
                    // raw JSON for the custom fields in setCustom.
                    list.addAll(JsonExcludeNull.parseArrayExcludeNull(datas, SysUserEntity.class));

                    //自定义字段使用
                    array.addAll(page.getJSONArray("list"));

                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();

                    if (StringUtils.isNotEmpty(roleId)) {
                        // The title now shows the server's totalCount for the role, not the number
                        // of rows loaded so far.
                        initToolBar(roleName + "（" + page.getString("totalCount") + "）");
                    }

                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                    // After a failed page-1 load the list was already cleared above, so this shows
                    // it empty.
                    adapter.notifyDataSetChanged();
                }
                // Stops the pull-to-refresh spinner on success and on error codes alike.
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
        }
    }

    private void showDialog() {
        // A new dialog is built when none exists yet or a pull-down has emptied dialogList;
        // otherwise the existing dialog opens again with the values already chosen.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, companyId, (map) -> {
                // Applying the filters reloads from page 1 with the entries in dialogList as extra
                // parameters.
                customer(1, 1, etSearch.getText().toString().trim());
                searchDialogManager.dismissDialog();
            });
            dialogList.add(new DialogBean("departmentIdList", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE,companyId,null), 4));// 部门范围
            // Role, account type, status and last-login filters are offered only when the list is
            // not already scoped to one role; the department filter is always offered.
            if (StringUtils.isEmpty(roleId)) {
                dialogList.add(new DialogBean("roleId", "角色名称", 1, NetworkEnum.ROLE_SELECTBYUSER));// 角色范围
                dialogList.add(new DialogBean("accountType", "账号类型", 1, getResources().getStringArray(R.array.accountTypeName)));// 账号类型
                dialogList.add(new DialogBean("status", "状态", 1, getResources().getStringArray(R.array.statusName)));// 状态
                dialogList.add(new DialogBean("lastLoginTime", "最后登录时间", 2, "yyyy-MM-dd"));
            }
            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }

    }


}
