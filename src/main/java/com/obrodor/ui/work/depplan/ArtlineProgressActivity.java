/*
 * Shows the child progress rows of one plan record that arrives as the "bean" extra. Its product
 * details fill a fixed header, and its id scopes every page of child rows fetched from the server.
 * Loads come from onResume, pull-to-refresh and each search-box edit, and all of them go through
 * customer. customer either replaces or appends two parallel lists, typed rows in list and raw
 * JSON rows in array, which share adapter positions. Checked rows collect in listSelect, and the
 * "操作" button passes them to selectMenu, which acts on the first selected row.
 */
package com.obrodor.ui.work.depplan;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.DialogTypeEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.templateActivity.controler.TempHolder;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.work.beltplan.BeltPlanActivity;
import com.obrodor.ui.work.beltplan.BeltPlanReportActivity;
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

import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads and resets state it does not declare here (page, status, titleName, array, listTitle,
 * dialogList, searchDialogManager), so it shares that state with ToolBarActivity.
 */
public class ArtlineProgressActivity extends ToolBarActivity {

    @BindView(R.id.tl)
    TabLayout tl;

    @BindView(R.id.cb_status)
    CheckBox cbStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;

    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.btn_del)
    Button btnDel;

    @BindView(R.id.rl_base_artline)
    RelativeLayout rlBaseArtline;
    @BindView(R.id.tv_title_artline)
    AppCompatTextView tvTitleArtline;
    @BindView(R.id.iv_artline)
    ImageView ivArtline;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.ll1)
    LinearLayout ll1;

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;

    /**
     * Parent record from the launching screen. Its product entity fills the header, its id scopes
     * every list request, and its technologyOrderCalculateId marks matching rows and is stamped
     * onto opened rows.
     */
    BeltlineplanBaseVo bean;//产品详情
    private String beltlineId;
    long opId;
    CommonAdapter<BeltlineplanBaseVo> adapter;
    /**
     * Typed rows for the adapter, kept index-aligned with the inherited array of raw JSON rows,
     * because convert and the item click read both at the same position.
     */
    private List<BeltlineplanBaseVo> list = new ArrayList<>();
    private String[] mTitles = {"全部", "待审核", "待完工", "暂停中", "已完工",};
    private String[] titleNames = {"beltlineplan_department_app",
            "beltlineplan_department_app",
            "beltlineplan_department_app",
            "beltlineplan_department_app",
            "beltlineplan_department_app",
    };
    /**
     * Rows currently checked. It is reset after each successful load, on pull-up and by the
     * select-all box, and setCount shows its size.
     */
    private List<BeltlineplanBaseVo> listSelect = new ArrayList<>();
    private String reportUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table_depplan_artline);
        ButterKnife.bind(this);
        // initIntent must run before initView, because initAdapter reads bean's product entity to
        // fill the header.
        initIntent();
        initView();
    }

    private void initIntent() {
        // The launcher must pass the parent record as a Serializable "bean" extra; when it is
        // absent an error toast is shown and finish is called.
        bean = (BeltlineplanBaseVo) getIntent().getSerializableExtra("bean");
        if (null == bean) {
            ToastUtil.error("数据有误，请联系管理员");
            finish();
        }
    }


    private void initTab() {

        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals(i + "")) {

                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }

        }

        tl.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches page 1 each time the screen returns to the foreground, and this is also the
        // first load after onCreate.
        setStatus();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        // Only the ordering item acts: it opens DataFieldOrderActivity with the current titleName
        // as fieldCode. Returning false leaves the click unconsumed.
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_order) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fieldCode", titleName);
                    IntentUtils.startActivity(mActivity, DataFieldOrderActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    private void initView() {
        ViewUtil.gone(llBase, tvSelect, ivArtline);
        tvNum.setVisibility(View.VISIBLE);
        btnMuti.setText("操作");
        etSearch.setHint("部门/工序/操作工");

        // Field set passed to getTitles and to the ordering screen; it must be set before onResume
        // makes the first customer call.
        titleName = "beltlineplan_department_artline_app";
        baseEnum = BaseEnum.ARTLINEPROGRESS;
        initToolBar(baseEnum.name);
        initAdapter();
        // Select-all rebuilds listSelect from scratch: checked adds every loaded row, unchecked
        // leaves it empty. Each row's checkStatus is also set so that rebound row checkboxes
        // match.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listSelect.clear();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                    if (isChecked) {
                        listSelect.add(list.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
                setCount();
            }
        });
        lv.setAdapter(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        lv.setLayoutManager(mLayoutManager);

        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Pull-down also drops the cached search dialog state, so the next showDialog
                // builds a new one. page becomes 2 because page 1 is requested right here.
                listSelect.clear();
                dialog = null;
                dialogList.clear();
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {


                // Selection is discarded before more rows load, unchecking every row so listSelect
                // and the checkboxes stay in step.
                listSelect.clear();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(false);
                }
                adapter.notifyDataSetChanged();
                setCount();
                // Appends page number page (status0 2) and then advances it. After a fresh load
                // page is 2, so the first pull-up requests page 2 and leaves page at 3. The
                // counter advances at once, before the response arrives.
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
                // Each edit starts a fresh page-1 search with the trimmed text as key, so typing
                // sends one request per character.
                page = 2;
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        // The header shows the parent's product, with name and code joined through
        // StringUtils.twoString.
        tvTitleArtline.setText(StringUtils.twoString(bean.getProductEntity().getProductName(), bean.getProductEntity().getProductCode()));
        tvContent2.setText(bean.getProductEntity().getSpecModel());
        tvContent3.setText(bean.getProductEntity().getCategoryCodeName());
        tvContent4.setText(bean.getProductEntity().getMaterialTypeName());
        // Adapter over list. convert also takes the raw JSON row from array at the same position
        // for the title and the dynamic fields.
        adapter = new CommonAdapter<BeltlineplanBaseVo>(getApplicationContext(), R.layout.item_artlineprogess_child, list) {
            @Override
            protected void convert(ViewHolder holder, BeltlineplanBaseVo bean, int i) {

                // The title comes from the raw JSON field operateOrderIdShow, read through
                // JsonUtils.null2无.
                holder.setText(R.id.tv_title, JsonUtils.null2无(array.get(i), "operateOrderIdShow"));
                ImageView iv = holder.getView(R.id.iv);
                iv.setVisibility(View.GONE);
                // The marker shows only when an entry of the row's operateOrderIdList equals the
                // parent's technologyOrderCalculateId. The parameter bean shadows the field, hence
                // ArtlineProgressActivity.this.bean. Example: [5, 9] with parent id 9 shows it; an
                // empty list leaves it hidden.
                for (Long db : bean.getOperateOrderIdList()) {
                    if (db.equals(ArtlineProgressActivity.this.bean.getTechnologyOrderCalculateId())) {
                        iv.setVisibility(View.VISIBLE);
                        break;
                    } else {
                        iv.setVisibility(View.GONE);
                    }
                }

                CheckBox cb = holder.getView(R.id.cb_status);
                cb.setVisibility(View.VISIBLE);
                // The listener is replaced before setChecked, so on a recycled view the previous
                // row's listener cannot fire with this row's state. If setChecked changes the box,
                // the new listener re-adds a checked row, and the contains check keeps listSelect
                // free of duplicates.
                cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    bean.setCheckStatus(isChecked);
                    if (isChecked) {
                        if (!listSelect.contains(bean)) {
                            listSelect.add(bean);
                        }
                    } else {
                        listSelect.remove(bean);
                    }
                    setCount();
                });
                cb.setChecked(bean.getCheckStatus());
                // The field list is built from the raw JSON object at this position, not from the
                // typed bean.
                setCustom(holder, array.get(i));
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Before it is sent, the clicked row gets the parent's technologyOrderCalculateId.
                // The detail screen also receives the raw JSON row and the current titles as an
                // array.
                list.get(position).setTechnologyOrderCalculateId(bean.getTechnologyOrderCalculateId());
                bundle.putSerializable("bean", (Serializable) list.get(position));
                bundle.putString("jsonObject", JSONObject.toJSONString(array.get(position)));
                bundle.putSerializable("listTitle", (Serializable) listTitle.toArray(new DynamicFieldVo[]{}));

                IntentUtils.startActivity(mActivity, ArtlineProgressInfActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }

    private void setCount() {
        // Shows the selection size; for example, three checked rows read 合计3条.
        tvNum.setText("合计" + listSelect.size() + "条");
    }

    /**
     * Fills the row's nested RecyclerView with one entry per title, each value taken from the
     * row's JSON under the title's fd key. When mListTitle is null the nested list is left as it
     * was.
     */
    public void setCustom(ViewHolder holder, Object object) {
        if (mListTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);

            // Works on the list returned by copyOfTitles, and a new nested adapter is built over
            // it for every bound row.
            List<DynamicFieldVo> rowTitles = copyOfTitles();
            for (DynamicFieldVo vo : rowTitles) {
                int grayDivider = ContextCompat.getColor(this, R.color.beltplan_green_b);


                // The default value is the JSON field named by fd. The checks below override
                // result, colors, icon or type for particular titles, matched on their exact
                // display name.
                vo.setResult(JsonUtils.get(object, vo.getFd()));


                if (vo.getName().equals("修改人")) {
                    vo.setMLeftTextColor(getResources().getColor(R.color.measure_text_red));
                    vo.setMRightTextColor(getResources().getColor(R.color.measure_text_red));
                }

                if (vo.getName().equals("派工起止日期")) {
                    // Overdue takes precedence: when outTime and beltlineplanWarning are both
                    // "true", only the overdue icon is set.
                    if (JsonUtils.get(object, "outTime").equals("true")){
                        vo.setTitleImgSrc(R.mipmap.ico_depplan_overdue);
                    }else if (JsonUtils.get(object, "beltlineplanWarning").equals("true")){
                        vo.setTitleImgSrc(R.mipmap.ico_depplan_delay);
                    }else {
                        // Neither flag is set, so the row's field shows no icon.
                        vo.setTitleImgSrc(0);
                    }
                }

                if (vo.getName().equals("实际生产天数")) {

                    // The value stays only for status "2" or "3"; any other status, for example
                    // "1", shows "/" instead.
                    if (!JsonUtils.get(object, "status").equals("3") && !JsonUtils.get(object, "status").equals("2")) {
                        vo.setResult("/");
                    }
                }

                if (vo.getName().equals("上道工序库存")) {

                    // Missing upstream stock is shown as zero through JsonUtils.null2Zero with
                    // default 0, rather than left empty.
                    vo.setResult(JsonUtils.null2Zero(object, vo.getFd(), 0));

                }
                if (vo.getName().equals("完工/计划")) {
                    vo.setMRightLeftTextColor(getResources().getColor(R.color.beltplan_blue));
                    vo.setMRightTextColor(getResources().getColor(R.color.black33));
                    vo.setType(5);
                }


            }


            // Both delegates are registered, and MultiItemTypeAdapter picks one per entry through
            // each delegate's own type check.
            MultiItemTypeAdapter mAdapter = new MultiItemTypeAdapter<DynamicFieldVo>(this, rowTitles);
            mAdapter.addItemViewDelegate(new TempHolder.TextDelegate());
            mAdapter.addItemViewDelegate(new TempHolder.TextNumDelegate());
            rv.setAdapter(mAdapter);

            rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position) {

                    // Taps on the nested list are forwarded as a click on the row's fl view.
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
     * Requests one page of child rows for the parent bean, NewBaseUrl.num_ten rows per page. A
     * status0 of 1 replaces the current rows and any other value appends. key is the search text
     * as given. Titles are refreshed through getTitles before the request.
     */
    public void customer(Integer page, final Integer status0, String key) {

        getTitles(adapter, titleName);

        OkHttpUtils.get(NewBaseUrl.depplan_appListChildren)
                .params("token", token)
                .params("key", key)
                .params("id", bean.getId() + "")
                .params("limit", NewBaseUrl.num_ten)
                .params("page", page.toString())
                .execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "调表中心: " + s);
                        // Clearing happens before the response code is checked, so a refresh that
                        // fails still leaves both lists empty.
                        if (status0 == 1) {
                            list.clear();
                            array.clear();
                        }
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            JSONObject page = json.getJSONObject("page");

                            // The same page.list is parsed twice, into typed rows for list and as
                            // raw objects for array, so the two grow by the same rows in the same
                            // order.
                            List<BeltlineplanBaseVo> newList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), BeltlineplanBaseVo.class));
                            list.addAll(newList);

                            JSONArray a = page.getJSONArray("list");
                            array.addAll(a);
                            // The no-data label depends on the total after merging, so an empty
                            // appended page keeps it hidden when rows already exist.
                            if (list.size() == 0) {
                                mMangeNodata.setVisibility(View.VISIBLE);
                            } else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            // Each successful load resets the selection, the select-all box and
                            // the count, and shows the operations bar only when rows exist.
                            setCbMuti();
                        } else {
                            adapter.notifyDataSetChanged();
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }

                        // Ends the pull indicator after both success and error codes.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    private void setStatus() {
        // page is set to 2 because page 1 is requested immediately, so the next pull-up continues
        // from page 2.
        page = 2;
        customer(1, 1, etSearch.getText().toString().trim());
    }

    private void setCbMuti() {
        listSelect.clear();
        // Unchecking cbMuti fires its listener only if it was checked, and that listener then also
        // unchecks every row.
        cbMuti.setChecked(false);
        setCount();
        btnMuti.setText("操作");
        if (list.size() != 0) {

            rlMuti.setVisibility(View.VISIBLE);
            btnMuti.setVisibility(View.VISIBLE);

        } else {
            rlMuti.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_muti, R.id.btn_del})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.btn_muti) {
            // status is the inherited status string. selectMenu calls run(Object) with a row id,
            // which does nothing here; run() would reload page 1.
            selectMenu(mActivity, listSelect, status, new ActionCallback() {
                @Override
                public void run() {
                    setStatus();
                }

                @Override
                public void run(Object o) {

                }
            });
        }
    }

    /**
     * Opens an action sheet for the checked rows, acting on the first one only. An empty selection
     * shows a toast and returns with no dialog. "查看产线计划" is added to the menu list only when more
     * than one row is selected; the other entries come from the bottom_dialiog_artline0 menu
     * resource.
     */
    public static void selectMenu(ToolBarActivity mActivity, List<BeltlineplanBaseVo> listSelect, String status, ActionCallback callback) {

        Bundle bundle = new Bundle();

        if (listSelect.size() == 0) {

            ToastUtil.error(mActivity.getResources().getString(R.string.at_least_one));
            return;
        }
        BeltlineplanBaseVo mBean = listSelect.get(0);//默认查看第一条
        List<String> menu = new ArrayList<>();
        if (listSelect.size() > 1) {
            menu.addAll(new ArrayList<>(Arrays.asList("查看产线计划")));
        }

        BottomDialog bottomDialog = new BottomDialog(mActivity)
                .title("操作")
                .layout(1)
                .orientation(1)
                .menuList(menu);


        bottomDialog.inflateMenu(R.menu.bottom_dialiog_artline0, new me.curzbin.library.OnItemClickListener() {
            @Override
            public void click(Item item) {
                switch (item.getTitle()) {
                    case "查看产线计划":
                        bundle.putSerializable("bean", mBean);
                        // Both actions need a non-empty childDataBaseIdList. They then ask the
                        // server for a count over those ids in the current month before opening a
                        // screen, and the answer arrives after the sheet has already been
                        // dismissed below.
                        if (StringUtils.isEmpty(mBean.getChildDataBaseIdList())) {
                            ToastUtil.error("暂无记录");
                            // Returning here skips both the callback and dismiss, so the sheet
                            // stays open.
                            return;
                        }
                        BaseNetUtil.getInf(NewBaseUrl.beltlineplan_appListCount, new HashMap<String, Object>() {{
                                    put("status", "0");
                                    put("yearMonth", TimeUtil.getNowYearMonth());
                                    put("selectIdsList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                                }},
                                r -> {
                                    // A count7 of "0" means nothing opens; otherwise the ids are
                                    // passed on as selectIdsList to BeltPlanActivity.
                                    if (JsonUtils.get(r, "page.staticsCount.count7").equals("0")) {
                                        ToastUtil.error("暂无记录");
                                        return;
                                    } else {
                                        bundle.putString("selectIdsList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                                        IntentUtils.startActivity(mActivity, BeltPlanActivity.class, bundle);
                                    }
                                });
                        break;
                    case "报工详情":
                        bundle.putSerializable("bean", mBean);
                        if (StringUtils.isEmpty(mBean.getChildDataBaseIdList())) {
                            ToastUtil.error("暂无记录");
                            return;
                        }
                        BaseNetUtil.getInf(NewBaseUrl.beltlineplanreport_queryCount,
                                new HashMap<String, Object>() {{
                                    put("yearMonth", TimeUtil.getNowYearMonth());
                                    put("baseIdList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                                }},
                                r -> {
                                    // Unlike the plan action, the report screen always opens, with
                                    // status "1" when count0 is "0" and "0" otherwise, and the
                                    // same ids as baseIdList.
                                    if (JsonUtils.get(r, "page.staticsCount.count0").equals("0")) {
                                        bundle.putString("status", "1");
                                        bundle.putString("baseIdList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                                    } else {
                                        bundle.putString("status", "0");
                                        bundle.putString("baseIdList", ViewUtil.getMutiStringEmpty(mBean.getChildDataBaseIdList()));
                                    }
                                    IntentUtils.startActivity(mActivity, BeltPlanReportActivity.class, bundle);
                                });
                        break;
                }

                // The callback gets the id of the only selected row, or 0L when several are
                // selected. It runs right after the request is sent, not after the answer.
                if (callback != null) {
                    if (listSelect.size() == 1) {
                        callback.run(listSelect.get(0).getId());
                    } else {
                        callback.run(0L);
                    }
                }
                bottomDialog.dismiss();
            }
        });

        bottomDialog.show();
    }

    @OnClick(R.id.iv_artline)
    public void onViewClicked() {
        showDialog();
    }

    public void showDialog() {
        // Reuses the existing dialog while dialogList still holds its fields. Pull-down empties
        // dialogList, which forces a rebuild with fresh defaults such as the current month.
        if (searchDialogManager != null && dialogList.size() != 0) {
            searchDialogManager.showDialog();
            return;
        }

        searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {

            public void searchResults(Map<String, String> mapResult) {
                // Applying a search reloads page 1 and then closes the dialog.
                setStatus();
                searchDialogManager.dismissDialog();
            }
        });
        dialogList.clear();

        // Month is required and defaults to the current year-month for both the shown content and
        // the submitted result.
        dialogList.add(new DialogBean("yearMonth", "月份", DialogTypeEnum.DATE.ordinal(), "yyyy-MM"));
        dialogList.get(0).setContent(TimeUtil.getNowYearMonth());
        dialogList.get(0).setResult(TimeUtil.getNowYearMonth());
        dialogList.get(0).setMust(true);
        // The department filter is a tree built by BaseNetUtil.baseTree for the company's
        // department tree.
        dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE_AREA, mCompanyId, null), 4));

        dialogList.add(new DialogBean("productId", "品名", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.PRODUCT));
        dialogList.add(new DialogBean("customerId", "客户", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.CUSTOMER));
        dialogList.add(new DialogBean("operationArtlineId", "工艺线路名称", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.ARTLINEPRODUCT));
        dialogList.add(new DialogBean("deliveryTime", "交货日期", DialogTypeEnum.DATEDOUBLE.ordinal(), "yyyy-MM-dd"));

        // This local list shadows the rows field. The same yes/no options back both the
        // planBigQualified and the middleSendworkDate filters.
        List<ItemListBean> list = new ArrayList<>();
        list.add(new ItemListBean("是", "true"));
        list.add(new ItemListBean("否", "false"));
        dialogList.add(new DialogBean("planBigQualified", "完工数大于计划数", DialogTypeEnum.CLICK.ordinal(), list));

        DialogBean bean = new DialogBean("middleSendworkDate", "仅显示在产", DialogTypeEnum.CLICK.ordinal(), list);

        dialogList.add(bean);


        searchDialogManager.showDialog();

    }
}
