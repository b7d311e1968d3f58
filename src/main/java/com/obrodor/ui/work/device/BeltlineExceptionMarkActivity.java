/*
 * Shows beltline exception marks in three status tabs, loading them page by page from the server
 * with the search text, the filter-dialog choices and the selected tab as query parameters. Tab
 * selection, resume, pull-down refresh, text edits, filter submits and finished batch actions all
 * end in customer(1, 1, ...), which reloads the first page and also asks for per-tab counts and
 * the dynamic field titles. Rows carry a check flag used by the batch buttons, whose labels and
 * permissions setStatus sets per tab. The typed list and the raw JSON array are filled together,
 * so a row's position indexes both.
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
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineExceptionMarkDto;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.data.report.X5Activity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class BeltlineExceptionMarkActivity extends ToolBarActivity {

    @BindView(R.id.tv_select)
    TextView tvSelect;
    /**
     * Tab labels in display order; a tab's index is also the status value sent to the server and
     * passed on to detail and edit screens.
     */
    private String[] mTitles = {"待处理", "待审核", "已审核"};
    /**
     * Field-config codes indexed by tab position; the selected one becomes titleName, used to load
     * the row field titles and passed as fieldCode to the field-order screen. Indexes 1 and 2 hold
     * the same code.
     */
    private String[] titleNames = {"beltlineExpMarkVerifyAppConfig", "beltlineExpMark4DealConfig", "beltlineExpMark4DealConfig"};
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.btn_status)
    Button btnStatus;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;

    private String urlDp;
    /**
     * Built in initAdapter over the list field, so it sees every change to that list once
     * notifyDataSetChanged is called.
     */
    CommonAdapter<BeltlineExceptionMarkDto> adapter;
    private List<BeltlineExceptionMarkDto> list = new ArrayList<>();
    private SearchDialogManager searchDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beltline_exception_mark);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The listener is registered before the tabs are added, so adding the tabs fires selection
     * events; the tab-count guard lets setStatus run only once all three tabs exist, since the
     * count callback writes the labels of tabs 0 to 2.
     */
    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // status holds the tab position as text, "0", "1" or "2", which setStatus switches
                // on.
                status = tab.getPosition() + "";
                titleName = titleNames[tl.getSelectedTabPosition()];
                if (tl.getTabCount() == mTitles.length) {
                    setStatus();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            // An intent "status" extra equal to the index picks the first selected tab; for
            // example "1" adds the "待审核" tab as selected.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
        titleName = titleNames[tl.getSelectedTabPosition()];
    }

    /**
     * Sets the batch buttons for the current tab, then reloads page one with the current search
     * text. The btnMuti label set here decides what onViewClicked does: "处理" opens the edit
     * screen, "审核" opens a verify dialog, and tab "2" hides the button.
     */
    private void setStatus() {
        ViewUtil.permissionNew(getApplicationContext(), baseEnum.has("运行状态"), btnStatus, false);
        switch (status) {
            case "0":
                btnMuti.setText("处理");
                btnDel.setText("删除");
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DEALWITH), btnMuti, false);
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btnDel, false);
                break;
            case "1":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.CHECK), btnMuti, false);
                btnMuti.setText("审核");
                btnDel.setText("删除");
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btnDel, false);
                break;
            case "2":
                ViewUtil.permissionNew(getApplicationContext(), baseEnum.has(PermEnum.DELETE), btnDel, false);
                btnDel.setText("删除");
                btnMuti.setVisibility(View.GONE);
                break;
        }
        customer(1, 1, etSearch.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        // The add item is hidden when the user lacks the ADD permission.
        MenuItem add = menu.findItem(R.id.menu_add);
        if (!PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            add.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        // The new record screen receives departmentId under the "id" key.
                        bundle.putString("id", BeltlineExceptionMarkActivity.this.departmentId);
                        IntentUtils.startActivity(BeltlineExceptionMarkActivity.this, BeltlineExceptionMarkAddActivity.class, bundle);
                        break;
                    case R.id.menu_order:
                        // Passes the current tab's field-config code so the order screen edits the
                        // fields this tab shows.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(BeltlineExceptionMarkActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the front, so changes made on the add,
        // edit, detail or order screens show up; on first launch this runs after onCreate has
        // built the tabs and adapter.
        setStatus();
    }

    private void initView() {
        // Base of the web page URL that btn_status finishes with the company id and query
        // parameters.
        urlDp = NewBaseUrl.getH5() + "/appdp?id=";
        // baseEnum must be set before initToolBar and before any permission check in setStatus or
        // the menu reads it.
        baseEnum = BaseEnum.BELTLINEEXCEPTIONMARK;
        initToolBar(baseEnum.name);
        // The select-all box copies its state into every row's check flag and redraws the rows.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // With a "status" extra, p_id is taken from the "etSearch" extra and sent as the "id"
        // parameter of list and count requests until a pull-down refresh clears it.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("status"))) {
            p_id = getIntent().getStringExtra("etSearch");
        }
        initTab();
        etSearch.setHint("部门/产线名称");
        // initAdapter must run before the item listener is set, since adapter is null until then.
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped row's id and the current tab status open the detail screen.
                BeltlineExceptionMarkDto dto = adapter.getDatas().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", dto.getId().toString());
                bundle.putString("status", status);
                IntentUtils.startActivity(BeltlineExceptionMarkActivity.this, BeltlineExceptionMarkInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // BOTH enables pull-down to reload and pull-up to load the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the incoming id filter and every filter choice; with
                // searchDialogManager null, initSearchDialog rebuilds a fresh, empty set of filter
                // entries before page one is reloaded.
                p_id = null;
                dialog = null;
                dialogList.clear();
                searchDialogManager = null;
                initSearchDialog();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is used and then incremented right after the request is sent; after a fresh
                // load sets page to 2, the first pull-up asks for page 2, the next for page 3.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }

        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change reloads page one with the trimmed text, so each keystroke
                // sends a request.
                customer(1, 1, editable.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<BeltlineExceptionMarkDto>(this, R.layout.item_belt_exception_mark, list) {
            @Override
            protected void convert(ViewHolder holder, BeltlineExceptionMarkDto bean, int position) {
                // Each row shows its check box.
                holder.setVisible(R.id.cb_status, true);
                TextView tvStatus = holder.getView(R.id.tv_status);
                holder.setText(R.id.tv_title, bean.getBeltlineEntity().getBeltlineName());
                CheckBox checkBox = holder.getView(R.id.cb_status);
                // The old listener is removed before setChecked, because a recycled holder still
                // carries the listener of the row it showed before, and setting the state would
                // write into that row's bean.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(bean.getCheckStatus());
                checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> bean.setCheckStatus(isChecked)));
                setCustom(holder, position);
            }
        };
        lv.setAdapter(adapter);
        // Vertical scrolling is turned off so the list lays out all rows inside the
        // PullToRefreshScrollView, which does the scrolling and the pull gestures.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lv.setLayoutManager(manager);
    }

    @Override
    public void setCustom(ViewHolder holder, int position) {
        // Only when field titles have loaded does each row get a nested list of its dynamic
        // fields.
        if (mListTitle != null) {
            RecyclerView recyclerView = holder.getView(R.id.rv);
            // Reads the raw JSON row at the same position as the typed row, relying on customer
            // filling list and array in the same order.
            String json = JSONObject.toJSONString(array.get(position));
            // Each row works on its own copy of the titles, so setting results here does not
            // overwrite the values other rows show.
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo fieldVo : rowTitles) {
                // Each field's value comes from the row JSON at the field's path, fd; the "结束时间"
                // field is then replaced with the typed row's end time.
                fieldVo.setResult(JsonUtils.getJsonPathJson(json, fieldVo.getFd()));
                if (fieldVo.getName().equals("结束时间")) {
                    fieldVo.setResult(list.get(position).getEndTime());
                }
            }
            MultiItemTypeAdapter adapterDy = new MultiItemTypeAdapter(this, rowTitles);
            adapterDy.addItemViewDelegate(new TempHolder.TextDelegate());
            recyclerView.setAdapter(adapterDy);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            adapterDy.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                    // A tap on a field line is forwarded as a click on the row's fl view, so the
                    // nested list does not swallow the row tap.
                    holder.getView(R.id.fl).performClick();
                }

                @Override
                public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder itemHolder, int itemPosition) {
                    return false;
                }
            });
        }
    }

    /**
     * p is the page to fetch; type 1 is a fresh load, which resets page to 2 and replaces the
     * rows, and type 2 appends. The count and title requests are sent first, on their own.
     */
    public void customer(Integer p, Integer type, String key) {
        if (type == 1) {
            page = 2;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        getCount(key);
        getTitles(adapter, titleName);
        // The selected tab index goes out as status, so each tab lists only its own records.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.belt_exception_mark_list).params("token", token)
                .params("key", key).params("limit", NewBaseUrl.num).params("page", p.toString()).params("id", p_id)
                .params("status", tl.getSelectedTabPosition() + "");
        // Each filter entry adds its submitName=result pair, and a range entry adds two pairs from
        // its map; for example the date range sends endTimeDateStart and endTimeDateEnd.
        for (DialogBean bean : dialogList) {
            if (bean.getSubmitName() != null) {
                request.params(bean.getSubmitName(), bean.getResult());
            }
            if (bean.getOtherKeyValues() != null) {
                request.params(bean.getOtherKeyValues().get("submitName1"), bean.getOtherKeyValues().get("result1"));
                request.params(bean.getOtherKeyValues().get("submitName2"), bean.getOtherKeyValues().get("result2"));
            }
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", baseEnum.name + ": " + s);
                // Old rows are only cleared when the response arrives, so they stay visible while
                // a fresh load is pending; they are cleared before the code check, so a fresh load
                // that returns an error leaves the list empty.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject object = JSON.parseObject(s);
                if (object.getInteger("code") == 0) {
                    JSONObject pageJson = object.getJSONObject("page");
                    // Rows are parsed into typed beans, and the same JSON list is appended raw to
                    // array, keeping both aligned by position.
                    ArrayList<BeltlineExceptionMarkDto> data = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageJson.getString("list"), BeltlineExceptionMarkDto.class));
                    list.addAll(data);
                    array.addAll(pageJson.getJSONArray("list"));
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    // Each load resets select-all and hides the batch bar when there are no rows.
                    setCbMuti();
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }

    private void getCount(String key) {
        // Sends the same key, id, status and filter parameters as the list request, so the counts
        // match the current search.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.belt_exception_mark_queryCount).params("token", token).params("key", key)
                .params("limit", NewBaseUrl.num).params("page", page + "").params("id", p_id).params("status", tl.getSelectedTabPosition() + "");
        for (DialogBean bean : dialogList) {
            if (bean.getSubmitName() != null) {
                request.params(bean.getSubmitName(), bean.getResult());
            }
            if (bean.getOtherKeyValues() != null) {
                request.params(bean.getOtherKeyValues().get("submitName1"), bean.getOtherKeyValues().get("result1"));
                request.params(bean.getOtherKeyValues().get("submitName2"), bean.getOtherKeyValues().get("result2"));
            }

        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工已领取列表: " + s);
                JSONObject object = JSON.parseObject(s);
                if (object.getInteger("code") == 0) {
                    // staticsCount holds one count per tab, written into the labels; for example a
                    // count0 of 5 gives "待处理(5)". A non-zero code leaves the labels as they are.
                    JSONObject page = object.getJSONObject("page");
                    StaticsCount count = JSON.parseObject(page.getString("staticsCount"),
                            new TypeReference<StaticsCount>() {
                            });
                    tl.getTabAt(0).setText(mTitles[0] + "(" + count.getCount0() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + count.getCount1() + ")");
                    tl.getTabAt(2).setText(mTitles[2] + "(" + count.getCount2() + ")");
                }
            }
        });
    }

    @OnClick({R.id.btn_del, R.id.btn_status, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_status:
                // getMutiCheck returning null means no row is checked.
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                } else if (ViewUtil.getMutiList(list).size() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("html", urlDp
                            + ViewUtil.getMutiList(list).get(0).getCompanyId()
                            + "&index=6" + "&date=" + TimeUtil.getNowYearMonthDay()
                            + "&beltlineId=" + ViewUtil.getMutiList(list).get(0).getBeltlineId() + "&token=" + token);
                    IntentUtils.startActivity(this, X5Activity.class, bundle);
                } else {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.only_one));
                }
                break;
            case R.id.btn_del:
                if (ViewUtil.getMutiCheck(list) != null) {
                    // The delete dialog gets the getMutiCheck value for the checked rows and
                    // reloads page one when its callback runs.
                    DialogUtils.mutiCheckDialog(this, baseEnum.name, "删除", NewBaseUrl.belt_exception_mark_delete,
                            ViewUtil.getMutiCheck(list), new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                } else {
                    ToastUtil.makeText(getApplicationContext(), getResources().getString(R.string.at_least_one));
                }
                break;
            case R.id.btn_muti:
                if (ViewUtil.getMutiCheck(list) == null) {
                    ToastUtil.error(getApplicationContext(), getResources().getString(R.string.at_least_one));
                    return;
                }
                // The action follows the label setStatus gave the button for the current tab.
                if (btnMuti.getText().toString().equals("审核")) {
                    DialogUtils.mutiCheckDialog(this, baseEnum.name, "审核", NewBaseUrl.belt_exception_mark_verify,
                            ViewUtil.getMutiCheck(list), new ActionCallback() {
                                @Override
                                public void run() {
                                    customer(1, 1, etSearch.getText().toString());
                                }
                            });
                } else if (btnMuti.getText().toString().equals("处理")) {
                    if (ViewUtil.getMutiList(list).size() == 1) {
                        Bundle bundle = new Bundle();
                        // Editing takes exactly one checked row, whose getMutiCheck value goes to
                        // the edit screen as its id.
                        bundle.putString("id", ViewUtil.getMutiCheck(list));
                        bundle.putString("status", status);
                        IntentUtils.startActivity(BeltlineExceptionMarkActivity.this,
                                BeltlineExceptionMarkEditActivity.class, bundle);
                    } else {
                        ToastUtil.error(getApplicationContext(), getResources().getString(R.string.only_one));
                    }

                }
                break;
        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        // The filter entries and manager are built on first use before the dialog is shown.
        initSearchDialog();
        searchDialogManager.showDialog();
    }

    private void setCbMuti() {
        // Unchecking select-all fires its listener when it was checked, which clears every row's
        // check flag.
        cbMuti.setChecked(false);
        if (list.size() == 0) {
            rlMuti.setVisibility(View.GONE);
        } else {
            rlMuti.setVisibility(View.VISIBLE);
        }
    }

    private void initSearchDialog() {
        // The manager and the five filter entries are built only when there is no manager or the
        // entry list is empty, so the entries are not added twice; otherwise the existing dialog
        // is shown.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> params) {
                    // Submitting filters reloads page one with the current text; customer reads
                    // the choices from dialogList.
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("beltlineId", "产线名称", 1, NetworkEnum.BELTLINE));
            dialogList.add(new DialogBean("recordSrcType", "生成方式", 1, getResources().getStringArray(R.array.recordSrcType), 1));
            Map<String, String> map = new HashMap<>();
            map.put("submitName1", "endTimeDateStart");
            map.put("submitName2", "endTimeDateEnd");
            map.put("startTitle", "起始日期");
            map.put("endTitle", "结束日期");
            map.put("showToText", "0");
            map.put("ifEndMustBiggerThanStart", "1");
            // A date-range entry whose map names the two request keys it fills, with the end date
            // required to be after the start.
            dialogList.add(new DialogBean("起止日期", 5, "yyyy-MM-dd", map));
            // The exception-reason choices come from the dictionary list filtered by dictType.
            dialogList.add(new DialogBean("exceptionResId", "异常原因", 1, NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>() {{
                put("dictType", "beltline_exception_reasons");
            }}));
        } else {
            searchDialogManager.showDialog();
        }
    }

}
