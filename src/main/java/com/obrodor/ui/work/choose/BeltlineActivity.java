/*
 * Shows a searchable, pageable list of belt line records loaded from the beltline list endpoint,
 * filtered by company, search key and optional dialog filters. Each row can open a detail screen,
 * be deleted, or have its QR code printed, and checked rows can be printed in one batch. onCreate
 * binds the views and initView wires the adapter, pull-to-refresh and the search box. onResume,
 * search edits, pull-down and filter changes call customer with type 1 to replace the rows, and
 * pull-up calls it with type 2 to append. Each response fills list (typed rows for the adapter)
 * and array (raw JSON for the per-row dynamic fields) in the same order, so index i means the same
 * row in both.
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
import android.widget.CompoundButton;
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
import com.obrodor.JavaBean.BeltlineEntity;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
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
import com.obrodor.ui.work.base.BeltlineInfActivity;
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

public class BeltlineActivity extends ToolBarActivity {
    /**
     * Backs the adapter; customer() replaces or appends its entries, and their check flags drive
     * batch printing.
     */
    private List<BeltlineEntity> list = new ArrayList<>();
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
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    @BindView(R.id.btn_del)
    Button btnDel;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_device_empty);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reloading page 1 on every resume picks up changes made on the add, detail or QR screens
     * opened from here; it also performs the first load after onCreate.
     */
    protected void onResume() {
        super.onResume();
        customer(1, 1, etSearch.getText().toString());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_add);
        // The add item stays visible only when the user holds the ADD permission for this module
        // and the company being viewed equals mCompanyId.
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD)) || !companyId.equals(mCompanyId)) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                Bundle bundle;
                switch (menuItem.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(BeltlineActivity.this, BeltlineAddActivity.class);
                        break;
                    case R.id.menu_order:
                        bundle = new Bundle();
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(BeltlineActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * The module identity (titleName, baseEnum) is set before initToolBar and before any
     * permission check, since both read baseEnum.
     */
    private void initView() {
        titleName = "appBeltlineConfig";
        baseEnum = BaseEnum.BELT;
        // An "id" extra replaces companyId, which every list request then sends as companyIds and
        // which scopes the department filter tree.
        if (getIntent().getStringExtra("id") != null) {
            companyId = getIntent().getStringExtra("id");
        }
        initToolBar(baseEnum.name);

        etSearch.setHint("产线编号/名称");
        // Must run before the adapter is dereferenced below when its click listener is set.
        initAdapter();
        btnMuti.setText("一键打印");
        // Master checkbox: toggling it sets every loaded row's check flag to the same value and
        // redraws all rows.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(z);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                BeltlineEntity beltline = adapter.getDatas().get(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(beltline.getId()));
                IntentUtils.startActivity(BeltlineActivity.this, BeltlineInfActivity.class, bundle);
            }

            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        });
        // BOTH enables pull-down (reload page 1 with the filters reset) and pull-up (load the next
        // page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Pull-down clears the selected filters, so the reload is unfiltered; because
                // dialogList is then empty, showDialog rebuilds the filter dialog next time.
                p_id = null;
                dialog = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // The current page is requested before the counter increments; after a reset
                // customer() sets page to 2, so the first pull-up fetches page 2 and leaves page
                // at 3.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Every edit triggers a fresh page-1 load; customer() drops responses whose key no
            // longer matches the box.
            public void afterTextChanged(Editable editable) {
                customer(1, 1, editable.toString().trim());
            }
        });
    }

    private CommonAdapter<BeltlineEntity> adapter;

    private void initAdapter() {
        adapter = new CommonAdapter<BeltlineEntity>(this, R.layout.item_choose_belt_empty, list) {
            protected void convert(ViewHolder viewHolder, BeltlineEntity beltlineEntity, int i) {
                TextView textView = (TextView) viewHolder.getView(R.id.tv_status);
                textView.setText(beltlineEntity.getRunStatusName());
                // A null name becomes empty before the switch, because switching on a null String
                // throws NullPointerException. The label was already set from the original value.
                // Any name other than the three listed ones, including empty, gets the orange
                // colour.
                beltlineEntity.setRunStatusName(StringUtils.null2Empty(beltlineEntity.getRunStatusName()));
                switch (beltlineEntity.getRunStatusName()) {
                    case "关机":
                        textView.setTextColor(getResources().getColor(R.color.belt_run_status_gray));
                        break;
                    case "空转":
                        textView.setTextColor(getResources().getColor(R.color.belt_run_status_blue));
                        break;
                    case "自动":
                        textView.setTextColor(getResources().getColor(R.color.belt_run_status_green));
                        break;
                    default:
                        textView.setTextColor(getResources().getColor(R.color.belt_run_status_orange));
                        break;
                }
                textView.setVisibility(View.VISIBLE);

                CheckBox checkBox = viewHolder.getView(R.id.cb_status);
                // A recycled holder still carries the previous row's listener; detaching it first
                // stops setChecked from writing this row's state into that other entity.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(beltlineEntity.getCheckStatus());
                checkBox.setOnCheckedChangeListener((l, b) -> beltlineEntity.setCheckStatus(b));

                viewHolder.setText(R.id.tv_title, beltlineEntity.getBeltlineName() + "（" + beltlineEntity.getBeltlineCode() + "）");
                // The delete and QR buttons are shown or hidden per row from the module's DELETE
                // and QRCODE permissions.
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), viewHolder.getView(R.id.btn_del));
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), viewHolder.getView(R.id.btn_qrcode));

                setCustom(viewHolder, i);
                viewHolder.getView(R.id.btn_del).setOnClickListener(v -> {
                    // The callback passed to the delete confirmation reloads page 1 with the
                    // current search text.
                    BaseNetUtil.actionDialog(BeltlineActivity.this, NewBaseUrl.beltline_delete, beltlineEntity.getId() + "", token, "删除" + baseEnum.name, () -> {
                        customer(1, 1, etSearch.getText().toString());
                    });
                });
                viewHolder.getView(R.id.btn_qrcode).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        printQrCode(String.valueOf(beltlineEntity.getId()), beltlineEntity.getBeltlineName());
                    }
                });
            }
        };
    }

    /**
     * Hands the ids, display names, QR template code and batch QR endpoint to ZxingCodeActivity; a
     * single row passes its own id and name, while the batch button passes the combined strings
     * built by ViewUtil.
     */
    private void printQrCode(String ids, String showNames) {
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        bundle.putString("code", "appBeltlineQrCodeConfig");
        bundle.putString("url", NewBaseUrl.company_belt_batchCreateQRcode);
        bundle.putString("name", "beltlines");
        bundle.putString("showNames", showNames);
        IntentUtils.startActivity(BeltlineActivity.this, ZxingCodeActivity.class, bundle);
    }

    @Override
    public void setCustom(ViewHolder viewHolder, int i) {

        // Dynamic fields are drawn only once titles exist; row i serialises array.get(i), which is
        // correct only while array stays aligned with list.
        if (mListTitle != null) {
            RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rv);
            String jsonString = JSONObject.toJSONString(array.get(i));
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo bean : rowTitles) {

                // Each field's value is read from the row JSON by the JSON path in getFd() and
                // stored as that field's result for TextDelegate to show.
                bean.setResult(JsonUtils.getJsonPathJson(jsonString, bean.getFd()));
            }
            MultiItemTypeAdapter adapter = new MultiItemTypeAdapter(this, rowTitles);
            adapter.addItemViewDelegate(new TempHolder.TextDelegate());
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder itemHolder, int position) {
                    // Forward clicks on the dynamic field list to the row itself
                    viewHolder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * Loads one page of rows. With type 1 (reset) the page counter becomes 2 and, once the
     * response is accepted, list and array are cleared before the new rows are added; type 2
     * appends. Example: customer(1, 1, "a") requests page 1 and sets page to 2.
     */
    public void customer(Integer page, Integer type, String key) {
        if (type == 1) {
            this.page = 2;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        getTitles(adapter, titleName);
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltline_list_get)
                .params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("id", p_id)
                .params("companyIds", companyId);
        // Each filter chosen in the search dialog is added as an extra query parameter under its
        // submit name.
        for (DialogBean bean : dialogList) {
            getRequest.params(bean.getSubmitName(), bean.getResult());
        }
        getRequest.execute(new StringLoadingCallback(BeltlineActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", this.getClass() + ": " + s);
                // A response for a key that no longer matches the search box is dropped before
                // anything is cleared, so a slower reply to an older keystroke cannot overwrite
                // newer results.
                if (!key.trim().equals(etSearch.getText().toString().trim())) {
                    return;
                }
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);

                Integer code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // Code 0 is success: the rows are under page.list, and the typed and raw copies
                // are appended in the same order to keep list and array aligned.
                if (code == 0) {
                    jsonObject = jsonObject.getJSONObject("page");
                    ArrayList<BeltlineEntity> beltlines = new ArrayList(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"), BeltlineEntity.class));
                    list.addAll(beltlines);
                    array.addAll(jsonObject.getJSONArray("list"));
                    // The empty view reflects everything loaded so far, not just this page.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Updates the batch-print bar and unchecks the master box; if the box was
                    // checked, its listener then clears every row's check flag.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                    StaticsCount staticsCount = JSON.parseObject(jsonObject.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Ends the refresh spinner for both success and error responses that pass the key
                // check.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void setCbMuti() {
        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.QRCODE), list, rlMuti);
        cbMuti.setChecked(false);
    }

    @OnClick({R.id.btn_muti, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // getMutiCheck builds the ids of the checked rows; when it returns null, only a
                // toast is shown and nothing is printed.
                String idStr = ViewUtil.getMutiCheck(list);
                if (idStr == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                // The display names come from the beltlineName field of the checked rows and go
                // with the ids to the QR screen.
                String showNames = ViewUtil.getMutiString(ViewUtil.getMutiList(list), "beltlineName");
                printQrCode(idStr, showNames);
                break;
            case R.id.tv_select:
                showDialog();
                break;
        }
    }

    public void showDialog() {
        // The filter dialog is rebuilt when it was never created or when pull-down emptied
        // dialogList; otherwise the existing manager is shown again with the earlier choices.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    // Applying the filters reloads page 1; the chosen values reach the request
                    // through dialogList in customer().
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            // Adds three filters, submitted as departmentId, beltlineStatus and runStatus: a
            // department tree scoped to companyId and two lists read from string arrays.
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, companyId, null), 4));
            dialogList.add(new DialogBean("beltlineStatus", "使用状态", 1, getResources().getStringArray(R.array.beltStatus)));
            dialogList.add(new DialogBean("runStatus", "运行状态", 1, getResources().getStringArray(R.array.beltRunStatus)));
            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }
    }
}
