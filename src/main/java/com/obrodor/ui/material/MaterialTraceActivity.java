/*
 * Lists material trace records in three status tabs, with search, pull-to-refresh paging, a filter
 * dialog and batch actions on checked rows. Every load goes through customer(), which sends the
 * search key, the intent id, the tab status and the filter values. In replace mode it restarts
 * paging and bumps replaceSeq, so only the reply to the newest replace request is shown. Each
 * reply is stored twice: as typed rows in list for the fixed fields and checkboxes, and as raw
 * JSON in array for the dynamic fields. getCount runs beside each list load and writes per-status
 * counts into the tab titles.
 */
package com.obrodor.ui.material;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.MaterialTraceDto;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.CommentsDialogManager;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NewDialogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.Util.dialoglistener.DialogValueListener;
import com.obrodor.bean.DialogBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.beltplan.BeltPlanEditActivity;
import com.obrodor.ui.work.beltplan.BeltPlanRedistributionActivity;
import com.obrodor.ui.work.workshop.NoplanReportAddActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.curzbin.library.BottomDialog;
import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Screen state is shared through fields such as status, titleName, page, p_id, dialogList, array
 * and token, which this class reads and writes but does not declare; status always holds the
 * selected tab position as a string ("0", "1" or "2").
 */
public class MaterialTraceActivity extends ToolBarActivity {

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.btn_del)
    Button btnDel;

    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;


    /**
     * Typed rows shown by adapter and read for checkbox state; index i must match index i of
     * array, because convert() pairs them by position.
     */
    private List<MaterialTraceDto> list = new ArrayList<MaterialTraceDto>();
    /**
     * Single adapter bound to list; it is created in initView before lv.setAdapter, so every later
     * notifyDataSetChanged redraws the same rows.
     */
    CommonAdapter<MaterialTraceDto> adapter;
    /**
     * Generation counter for replace loads: each customer call with type1 == 1 increments it, and
     * a reply whose captured value no longer matches is dropped.
     */
    private int replaceSeq;


    /**
     * Tab labels in tab order; the index of a label becomes the status value sent to the server,
     * and getCount appends a count in brackets to each.
     */
    private String[] mTitles = {"待流转", "流转中", "已结束"};
    /**
     * Field code per tab, picked by the selected tab position and passed to getTitles and to the
     * field-order screen; it must have the same length as mTitles.
     */
    private String[] titleNames = {"beltlineplan_base_app","beltlineplan_base_app","beltlineplan_base_app"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table);
        ButterKnife.bind(this);
        initView();
        initIntent();
        initTab();

    }

    /**
     * An optional id from the launching intent becomes p_id, which customer and getCount send as
     * the "id" filter until a pull-down refresh clears it.
     */
    private void initIntent() {
        p_id = getIntent().getStringExtra("etSearch");
    }

    /**
     * The listener is attached before any tab is added, so selections made while tabs are being
     * added also update status and titleName.
     */
    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the status filter, e.g. the third tab gives "2", which
                // also picks the bottom menu resource and hides nothing in the row trace block.
                status = "" + tab.getPosition();
                titleName = titleNames[tl.getSelectedTabPosition()];
                // TabLayout selects the first tab while it is still being added; this check skips
                // loading until all three tabs exist, and onResume loads afterwards in any case.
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

        // A tab is preselected when the intent's "status" extra equals its index, e.g. "1" selects
        // the middle tab; with no extra the first tab stays selected and status is "0".
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[i]);
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals("" + i)) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
    }


    /**
     * Reloads page one on every resume, so the list reflects changes made in the edit, add or
     * report screens opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setStatus();

    }


    /**
     * The toolbar menu offers adding a transfer code and reordering data fields; the order screen
     * receives the current tab's titleName as "fieldCode".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        menu.findItem(R.id.menu_add);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivity(MaterialTraceActivity.this, TransferCodeAddActivity.class);
                        break;
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode",titleName);
                        IntentUtils.startActivity(MaterialTraceActivity.this, DataFieldOrderActivity.class,bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }


    /**
     * Sets up the counter, the action button label, the search hint, the module enum and its
     * toolbar title, then the adapter, select-all box, layout manager, refresh modes and search
     * watcher.
     */
    private void initView() {
        tvNum.setVisibility(View.VISIBLE);
        btnMuti.setText("操作");
        etSearch.setHint("批次号/流转码ID/品号/客户");
        baseEnum = BaseEnum.MATERIALTRACE;
        initToolBar(baseEnum.name);


        initAdapter();
        // Select-all writes the new state into every loaded row and recounts the checked rows; the
        // rows' own checkbox listeners are reset in convert, so redrawing does not feed back into
        // this loop.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(b);
                }
                adapter.notifyDataSetChanged();
                tvNum.setText("合计" + ViewUtil.getMutiList(list).size() + "条");
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
        };
        lv.setLayoutManager(layoutManager);


        // BOTH enables pull-down (reload page one) and pull-up (append the next page).
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down drops the intent id filter and all search-dialog filters before
                // reloading, so the list returns to key-and-status filtering only.
                dialog = null;
                p_id = null;
                dialogList.clear();
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // page is 2 after any replace load, so the first pull-up asks for page 2 and then
                // moves page to 3; append mode does not touch replaceSeq, so a newer replace load
                // can still win.
                customer(page, 2, etSearch.getText().toString().trim());
                page++;
            }
        });
        // Every edit of the search box starts a replace load; replies to earlier keystrokes are
        // discarded by the replaceSeq check in customer.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                customer(1, 1, editable.toString().trim());
            }
        });
    }

    /**
     * Binds one MaterialTraceDto per row: fixed texts, an optional current-trace block, the row
     * checkbox and the dynamic fields built from the raw JSON at the same position.
     */
    private void initAdapter() {
        adapter = new CommonAdapter<MaterialTraceDto>(MaterialTraceActivity.this, R.layout.item_materialtrace_list, list) {
            @Override
            protected void convert(final ViewHolder holder, final MaterialTraceDto data, int position) {
                holder.setVisible(R.id.cb_status, true);
                holder.setVisible(R.id.cb_status, true);
                holder.setText(R.id.tv_title, StringUtils.null2无(data.getProductName()));
                holder.setText(R.id.tv_content, StringUtils.null2无(data.getBatchNumber()));
                holder.setText(R.id.tv_status, StringUtils.null2无(data.getCrtOpTypeName()));
                //非待流转状态显示当前流转记录
                if (!status.equals("0") && data.getCurrentTraceLog() != null) {
                    holder.setText(R.id.sb1, StringUtils.null2无(data.getCurrentTraceLog().getDepartmentNames()));
                    holder.setText(R.id.sb2, StringUtils.null2无(data.getCurrentTraceLog().getOperateOrderNames()));
                    holder.setText(R.id.sb3, StringUtils.null2无(data.getCurrentTraceLog().getBeltlineNames()));
                    holder.setText(R.id.sb4, StringUtils.null2无(data.getCurrentTraceLog().getHouseNames()));
                    holder.setText(R.id.sb5, StringUtils.null2无(data.getCurrentTraceLog().getLocationNames()));
                    holder.getView(R.id.wv).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.wv).setVisibility(View.GONE);
                }

                CheckBox checkBox = holder.getView(R.id.cb_status);
                // The old listener is removed before setChecked, otherwise a recycled holder would
                // write this row's state into the record it showed before.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(data.getCheckStatus());
                // A single toggle updates only this record and recomputes the checked total from
                // the whole list.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    data.setCheckStatus(isChecked);
                    tvNum.setText("合计" + ViewUtil.getMutiList(list).size() + "条");
                });
                // Dynamic fields are read from the raw JSON object at the same position, not from
                // the DTO, so array must be filled in step with list.
                setCustom(holder, array.get(position));
            }
        };

    }

    //动态显示自定义字段
    public void setCustom(ViewHolder holder, Object bean) {
        // Nothing is drawn for dynamic fields until mListTitle has been set.
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);
            // Each row gets its own list from copyOfTitles, on which results and colors are set
            // before it is handed to a new adapter for the nested RecyclerView.
            List<DynamicFieldVo> rowFields = copyOfTitles();
            for (DynamicFieldVo vo : rowFields) {
                ContextCompat.getColor(MaterialTraceActivity.this, R.color.beltplan_green_b);
                // The value shown for each field is looked up in the row's JSON by the field's fd
                // key.
                vo.setResult(JsonUtils.get(bean, vo.getFd()));
                // Two fields are styled by their display name: "修改人" gets red text on both sides,
                // and "完工/计划" gets its own colors and type 5.
                if(vo.getName().equals("修改人")) {
                    vo.setMLeftTextColor(getResources().getColor(R.color.measure_text_red));
                    vo.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
                }
                if (vo.getName().equals("完工/计划")) {
                    vo.setMRightLeftTextColor(getResources().getColor(R.color.beltplan_blue));
                    vo.setMRightTextColor(getResources().getColor(R.color.black33));
                    vo.setType(5);
                }
            }
            MultiItemTypeAdapter<DynamicFieldVo> dateAdapter = new MultiItemTypeAdapter<DynamicFieldVo>(MaterialTraceActivity.this, rowFields);
            dateAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
            dateAdapter.addItemViewDelegate(new TempHolder.TextNumDelegate());
            rv.setAdapter(dateAdapter);
            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            // A tap on any dynamic field is forwarded to the row's fl view, so the nested list
            // does not swallow the row click.
            dateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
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
     * type is the page number to request; type1 selects the mode, where 1 replaces the list from
     * scratch and any other value appends. In replace mode the next pull-up page is set to 2 and
     * the generation is advanced.
     */
    public void customer(Integer type, Integer type1, String key) {
        if (type1 == 1) {
            page = 2;
            replaceSeq++;
        }
        // The generation is captured now and compared when the reply arrives; e.g. typing "a" then
        // "ab" starts generations 1 and 2, and a late reply for "a" is dropped.
        final int seq = replaceSeq;
        // Titles and tab counts are requested again on every load, with the same key, id, status
        // and filters.
        getTitles(adapter, titleName);
        getCount(key);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.materialtrace_list)
                .params("token", token)
                .params("key", key)
                .params("id", p_id)
                .params("limit", NewBaseUrl.num_ten)
                .params("page", type.toString())
                .params("status", status);
        // Each filter chosen in the search dialog is sent as an extra query parameter named by its
        // submit name.
        for(DialogBean d : dialogList) {
            request.params(d.getSubmitName(),d.getResult());
        }
        request.execute(new StringLoadingCallback(MaterialTraceActivity.this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "调表中心: " + s);
                // A stale reply only ends the refresh spinner; the current rows are left
                // unchanged.
                if (seq != replaceSeq) {
                    mPullToRefreshScrollView.onRefreshComplete();
                    return;
                }
                // Clearing happens in the reply rather than before the request, so the old rows
                // stay visible while a replace load is pending.
                if (type1 == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    // The same "list" array is parsed into DTOs for list and appended raw to
                    // array, which keeps both collections the same length and order.
                    List<MaterialTraceDto> data = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), MaterialTraceDto.class));
                    list.addAll(data);
                    array.addAll(page.getJSONArray("list"));
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // After each successful load the select-all box is reset and the total and
                    // action bar are refreshed.
                    setCbMuti();
                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }


                // Reached on both success and error codes, so the pull-to-refresh spinner always
                // stops for a current reply.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });

    }

    /**
     * Requests counts with the same key, id, status and filters as the list and writes them into
     * the three tab titles; nothing else on screen depends on this reply.
     */
    private void getCount(String key) {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.materialtrace_queryCount)
                .params("token", token)
                .params("key", key)
                .params("id", p_id)
                .params("status", status);
        for(DialogBean d : dialogList) {
            request.params(d.getSubmitName(),d.getResult());
        }
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工计划列表: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = jsonObject.getJSONObject("page");
                    StaticsCount data = JSON.parseObject(page.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });
                    // The first tab shows count7 as is; the other two tabs pass count0 and count1
                    // through StringUtils.getNumMoreCount before display.
                    tl.getTabAt(0).setText(mTitles[0] + "(" + data.getCount7() + ")");
                    tl.getTabAt(1).setText(mTitles[1] + "(" + StringUtils.getNumMoreCount(data.getCount0()) + ")");
                    tl.getTabAt(2).setText(mTitles[2] + "(" + StringUtils.getNumMoreCount(data.getCount1()) + ")");


                }
            }
        });
    }

    /**
     * Reloads page one for the current tab with the untrimmed search text.
     */
    private void setStatus() {
        customer(1, 1, etSearch.getText().toString());
    }

    private void setCbMuti() {
        // If select-all was on, unchecking it fires its listener, which clears the check on every
        // loaded row; if it was already off, nothing is fired and row states stay as loaded.
        cbMuti.setChecked(false);
        tvNum.setText("合计" + ViewUtil.getMutiList(list).size() + "条");
        btnMuti.setText("操作");
        // The action bar is shown only when rows are loaded; with an empty list it is hidden.
        if (list.size() != 0) {
            rlMuti.setVisibility(View.VISIBLE);
            btnMuti.setVisibility(View.VISIBLE);
        } else {
            rlMuti.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_del, R.id.btn_muti})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_muti:
                // Only rows whose checkStatus is set take part; with none checked a toast is shown
                // and no menu opens.
                final List<MaterialTraceDto> listSelect = ViewUtil.getMutiList(list);
                Bundle bundle = new Bundle();
                if(listSelect.size() == 0) {
                    ToastUtil.error(getApplicationContext(),getResources().getString(R.string.at_least_one));
                    return ;
                }
                List<String> menuList = new ArrayList<>();
                List<String> moreList = new ArrayList<String>(Arrays.asList("修改", "审核", "删除", "暂停", "恢复", "留言", "重分配", "修改", "继续"));
                // The extra labels passed to the dialog are the ones for which
                // PermissonUtils.notContains returns true for this module's permission key.
                for (String s : moreList) {
                    if (PermissonUtils.notContains(this, baseEnum.has(s))) {
                        menuList.add(s);
                    }
                }
                int menuRes = 0;
                // The menu resource follows the current tab; a status other than "0", "1" or "2"
                // leaves menuRes at 0.
                switch (status) {
                    case "0":
                        menuRes = R.menu.bottom_dialiog_material0;
                        break;
                    case "1":
                        menuRes = R.menu.bottom_dialiog_material1;
                        break;
                    case "2":
                        menuRes = R.menu.bottom_dialiog_material2;
                        break;
                }
                // With more than one row checked, more labels are appended to the list given to
                // the dialog.
                if (listSelect.size() > 1) {
                    menuList.addAll(new ArrayList<String>(Arrays.asList("修改", "质检", "入库", "领料", "报工", "出库", "拆分", "结束", "品名变更")));
                    menuList.add("流转过程");
                    menuList.add("流转码");
                    menuList.add("修改流转码");
                    menuList.add("留言");
                    menuList.add("重分配");
                }


                BottomDialog bottomDialog;
                bottomDialog = new BottomDialog(this).title("操作")
                        .layout(BottomDialog.GRID).orientation(BottomDialog.VERTICAL)
                        .menuList(menuList);
                // Each case runs on the clicked item's title; cases that open a screen use only
                // the first checked record, while batch cases send every checked id and reload
                // page one when done.
                bottomDialog.inflateMenu(menuRes, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        switch (item.getTitle()) {
                            case "修改":
                                // One Bundle is shared by all cases, and each case that starts an
                                // activity puts its record under "bean" before starting.
                                bundle.putSerializable("bean", (Serializable) listSelect.get(0));
                                IntentUtils.startActivity(MaterialTraceActivity.this, BeltPlanEditActivity.class, bundle);
                                break;
                            case "删除":
                                //删除逻辑
                                NewDialogUtils.showSwipeCaptDialog(MaterialTraceActivity.this, "删除所选记录", new NewDialogUtils.OnDialogPositiveListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deletion runs only after the swipe-confirm dialog is
                                        // accepted; the success message is the item title plus the
                                        // module's record text.
                                        BaseNetUtil.action(MaterialTraceActivity.this, NewBaseUrl.materialtrace_delete, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), () -> {
                                            customer(1, 1, etSearch.getText().toString());
                                        });
                                    }
                                });
                                break;
                            case "修改流转码":
                                bundle.putSerializable("bean", (Serializable) listSelect.get(0));
                                IntentUtils.startActivity(MaterialTraceActivity.this,TransferCodeEditActivity.class,bundle);
                                break;

                            case "报工":
                                bundle.putSerializable("bean", (Serializable) listSelect.get(0));
                                bundle.putBoolean("hasPlan",true);
                                bundle.putBoolean("isCheck",true);
                                IntentUtils.startActivity(MaterialTraceActivity.this, NoplanReportAddActivity.class, bundle);
                                break;

                            case "继续":
                                // Continue, pause, resume and audit share the same pattern: a
                                // confirm dialog, then a post with all checked ids, then a replace
                                // load of page one.
                                BaseNetUtil.actionDialog(MaterialTraceActivity.this, NewBaseUrl.beltlineplan_restart, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), () -> {
                                    customer(1, 1, etSearch.getText().toString());
                                });
                                break;


                            case "暂停":
                                BaseNetUtil.actionDialog(MaterialTraceActivity.this, NewBaseUrl.beltlineplan_stop, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), () -> {
                                    customer(1, 1, etSearch.getText().toString());
                                });
                                break;
                            case "恢复":
                                // Resume also shows a note that the plan returns to the
                                // pending-completion state.
                                BaseNetUtil.actionDialog(MaterialTraceActivity.this, NewBaseUrl.beltlineplan_continueBase, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), "注:执行【恢复】操作之后，该产线计划重新进入待完工状态", () -> {
                                    customer(1, 1, etSearch.getText().toString());
                                });
                                break;
                            case "审核":
                                BaseNetUtil.actionDialog(MaterialTraceActivity.this, NewBaseUrl.beltlineplan_batchAudit, ViewUtil.getMutiCheck(list), token, item.getTitle() + baseEnum.record(), () -> {
                                    customer(1, 1, etSearch.getText().toString());
                                });
                                break;

                            case "留言":
                                // The comment dialog returns the entered text, which is posted as
                                // "note" with the first checked record's id as "typeId", followed
                                // by a reload.
                                new CommentsDialogManager(MaterialTraceActivity.this, new DialogValueListener() {
                                    @Override
                                    public void onValue(final Object value) {
                                        BaseNetUtil.actionMap(MaterialTraceActivity.this, NewBaseUrl.beltlineplan_addMsg, new HashMap<String, Object>() {
                                            {
                                                put("typeId", listSelect.get(0).getId());
                                                put("note", value);
                                            }
                                        }, token, "添加留言", new ActionCallback() {
                                            @Override
                                            public void run() {
                                                customer(1, 1, etSearch.getText().toString());
                                            }
                                        });
                                    }
                                }).showDialog();
                                break;

                            case "重分配":
                                bundle.putSerializable("bean", (Serializable) listSelect.get(0));
                                IntentUtils.startActivity(MaterialTraceActivity.this, BeltPlanRedistributionActivity.class, bundle);
                                break;
                        }
                        // The menu closes after any item, including titles that match no case.
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
                break;

        }
    }


    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        showDialog();

    }

    /**
     * The filter dialog is rebuilt when none exists or when its filter list is empty, for example
     * after a pull-down refresh has cleared it; otherwise the same dialog is shown again with its
     * earlier selections.
     */
    public void showDialog() {
        if (searchDialogManager == null || dialogList.size() == 0) {
            // The dialog's callback reloads page one and then closes the dialog; customer reads
            // the chosen values from dialogList.
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    customer(1, 1, etSearch.getText().toString());
                    searchDialogManager.dismissDialog();
                }
            });
            //品名，客户，供应商，材质，工序名称
            dialogList.clear();
            dialogList.add(new DialogBean("productId", "品名", 1, NetworkEnum.PRODUCT));
            dialogList.add(new DialogBean("customerId", "客户", 1, NetworkEnum.CUSTOMER));
            dialogList.add(new DialogBean("materialRequireId", "供应商", 1, NetworkEnum.DICTIONARYDATA_LIST_GET, new HashMap<String, String>() {{put("dictType", "order_material_require");}}));
            dialogList.add(new DialogBean("materialId", "材质", 1, NetworkEnum.METARIALBYREQUIRE));
            dialogList.add(new DialogBean("operateOrderId", "工序名称", 1, NetworkEnum.ORDER));
            searchDialogManager.showDialog();
        } else {
            searchDialogManager.showDialog();
        }
    }
}
