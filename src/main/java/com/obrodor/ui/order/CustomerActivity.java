/*
 * Shows a customer list that can be searched, filtered, paged and bulk-deleted. Every load goes
 * through customer(). Type 1 resets to page 1 and replaces the list. Type 2 appends the page held
 * in the page field. A sequence counter throws away responses from refreshes that a newer refresh
 * has replaced. The search text, the filter selections in dialogList and p_id go out as query
 * parameters, and the results fill the shared list that the adapter, the select-all box and the
 * delete button all read. Tapping a row opens the detail screen, the add toolbar item opens the
 * add screen, and onResume reloads page 1.
 */
package com.obrodor.ui.order;

import android.graphics.Color;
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
import com.alibaba.fastjson.TypeReference;
import com.allen.library.SuperTextView;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.CustomerInfoEntity;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.toolbar.ToolBarActivity;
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
 * 功能：客户信息
 */
public class CustomerActivity extends ToolBarActivity {
    /**
     * Changed in place and never reassigned, and each change is followed by notifyDataSetChanged.
     * Rows, select-all state and the delete selection all come from this one list.
     */
    private List<CustomerInfoEntity> list = new ArrayList<>();
    CommonAdapter<CustomerInfoEntity> adapter;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add, menu);
        MenuItem item = menu.findItem(R.id.menu_add);
        // The add item stays visible only when the permission check passes for the ADD right of
        // baseEnum.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            item.setVisible(false);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_add) {
                    Bundle bundle = new Bundle();
                    // The add screen gets departmentId under the "id" key.
                    bundle.putString("id", departmentId);
                    IntentUtils.startActivity(CustomerActivity.this, CustomerAddActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty "status" extra first copies the "etSearch" extra into p_id. Page 1 is then
        // reloaded on every resume, which also brings in customers saved on the add screen.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
        }
        customer(1, 1, etSearch.getText().toString());
    }

    private void initView() {
        // baseEnum must be set before initToolBar reads its name and before the menu checks its
        // permissions.
        baseEnum = BaseEnum.CUSTOMER;
        initToolBar(baseEnum.name);
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the checked state into every entity and then rebinds. setCbMuti unchecks
                // this box after each load, and the listener runs then as well.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        btnMuti.setText("一键删除");
        etSearch.setHint("客户名称/中文缩写/英文缩写");
        // The adapter must exist before the click listener is attached and before it is given to
        // the RecyclerView.
        initAdapter();

        //条目点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CustomerInfoEntity entity = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", entity.getId().toString());
                // The detail screen gets the entity id and the current status.
                bundle.putString("status", status);
                IntentUtils.startActivity(CustomerActivity.this, CustomerInfActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        //列表设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(layoutManager);
        //下拉刷新上拉加载
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down clears p_id, the filter dialog and its selections. The refresh is then
                // filtered only by the search text, and the next showDialog builds a new dialog.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Asks for the current page and then moves the counter on before the response
                // arrives. Example: after a refresh page is 2, so the first pull-up loads page 2
                // and leaves page at 3.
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
                // Each edit starts a new page-1 query. Example: typing "ab" sends "a" as seq 1,
                // then "ab" as seq 2. If the "a" response arrives last, it is ignored.
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<CustomerInfoEntity>(this, R.layout.item_order_customer, list) {

            @Override
            protected void convert(ViewHolder holder, CustomerInfoEntity entity, int position) {
                // The per-row checkbox is always shown.
                holder.setVisible(R.id.cb_status, true);
                holder.setText(R.id.tv_title, entity.getName());
                ImageView iv = holder.getView(R.id.iv);
                // A tint is applied only for a non-empty colour that contains '#'. A value that
                // still fails to parse is caught, and the icon is left as it was.
                if (StringUtils.isNotEmpty(entity.getColor())) {
                    if (entity.getColor().contains("#")) {
                        try {
                            iv.setColorFilter(Color.parseColor(entity.getColor()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                CheckBox cbBox = holder.getView(R.id.cb_status);
                // The old listener is detached before setChecked so a recycled holder does not
                // write this row's state into the entity it showed before.
                cbBox.setOnCheckedChangeListener(null);
                cbBox.setChecked(entity.getCheckStatus());
                cbBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    entity.setCheckStatus(isChecked);
                });
                SuperTextView rl1 = holder.getView(R.id.rl1);
                if (StringUtils.isNotEmpty(entity.getAreaFullName())) {
                    rl1.setRightString(entity.getAreaFullName());
                }
                SuperTextView rl2 = holder.getView(R.id.rl2);
                // enterpriseType is read as a 1-based index into the enterpriseType string array:
                // "1" shows element 0 and "3" shows element 2. An empty value clears the text.
                rl2.setRightString(StringUtils.isNotEmpty(entity.getEnterpriseType()) ? getResources().getStringArray(R.array.enterpriseType)[Integer.valueOf(entity.getEnterpriseType()) - 1] : null);
                SuperTextView rl3 = holder.getView(R.id.rl3);
                rl3.setRightString(entity.getContactUser());
                SuperTextView rl4 = holder.getView(R.id.rl4);
                rl4.setRightString(entity.getContactNumber());
            }
        };
    }


    /**
     * Counts page-1 requests. Only the response tagged with the latest value is applied.
     */
    private int listRequestSeq;

    /**
     * 客户
     *
     * @param page
     * @param type
     */
    public void customer(final Integer page, final Integer type, String value) {
        // A refresh takes a new number. A load-more reuses the current one, so a refresh started
        // after it makes the appended page stale as well.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        if (type == 1) {
            // After any refresh, the next load-more asks for page 2.
            this.page = 2;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.customerinfo_list)
                .params("token", token)
                .params("key", value)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id);
        // Each filter selection from the dialog adds its own parameter, keyed by its submit name.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, value) {
            @Override
            public void onResponse(boolean flag, String result, Request request, Response response) {
                Log.i("test", "测量信息: " + result);
                if (seq != listRequestSeq) {
                    return;
                }
                // The list is cleared only once the response is accepted, so a stale reply leaves
                // the rows alone. An accepted page-1 reply clears them even when its code is not
                // 0.
                if (type == 1) {
                    list.clear();
                }
                JSONObject properties = JSON.parseObject(result);
                int coder = properties.getInteger("code");
                // The code is handed to lagout before success is checked.
                ViewUtil.lagout(coder, getApplicationContext());
                if (coder == 0) {
                    JSONObject data = properties.getJSONObject("page");
                    //获取数据集合
                    List<CustomerInfoEntity> mList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(data.getString("list"), CustomerInfoEntity.class));
                    list.addAll(mList);
                    // The empty-state label depends on the whole list after the append, not only
                    // on this page.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Unchecks select-all and shows the bulk bar only when there are rows.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(data.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // The title shows count0 from page.staticsCount.
                    initToolBar("客户信息(" + staticsCount.getCount0() + ")");

                } else {
                    // Rebinding here shows a list that a failed page-1 reply has just cleared.
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), properties.getString("msg"));
                }
            }
        });
    }


    @OnClick(R.id.btn_muti)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // A null result from getMutiCheck means nothing to delete, so the at-least-one
                // toast is shown.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(com.obrodor.R.string.at_least_one));
                    break;
                }
                // The delete dialog opens only when status is "0". Other values do nothing. After
                // a delete, page 1 reloads with the search text.
                switch (status) {
                    case "0":
                        DialogUtils.mutiCheckDialog(this, baseEnum.name, "一键删除", NewBaseUrl.customerinfo_delete, ViewUtil.getMutiCheck(list), new ActionCallback() {
                            @Override
                            public void run() {
                                customer(1, 1, etSearch.getText().toString());
                            }
                        });
                        break;
                }
                break;

        }
    }


    /**
     * 筛选
     */
    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();
    }


    /**
     * 是否展示多选
     */
    private void setCbMuti() {
        // Clearing select-all here also runs cbMuti's listener, which unchecks every row.
        cbMuti.setChecked(false);
        switch (status) {
            case "0":
                break;
            case "-1":
                break;
        }
        // The bulk-action bar is hidden for an empty list.
        if (list.size() == 0) {
            rlMuti.setVisibility(View.GONE);
        } else {
            rlMuti.setVisibility(View.VISIBLE);
        }
    }

    public void showDialog() {
        // The dialog is built once and reused, so its selections last between openings. It is
        // rebuilt, with dialogList cleared, only after a pull-down has set it to null. Confirming
        // reloads page 1 with an empty search key, not the search box text.
        if (dialog == null) {
            dialogList.clear();
            dialog = DialogUtils.selectNewDialog(this, dialogList, new ActionCallback() {
                @Override
                public void run() {
                    customer(1, 1, "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            dialog.show();
        }
    }
}
