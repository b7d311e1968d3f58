/*
 * Lets the user choose production-line plans to attach to the workshop plan passed in the intent
 * under "bean", and posts the chosen ids to the server. Each load first resets the table header
 * and requests summary counts. It then fetches one page of candidate plans and either replaces or
 * extends both the typed list and the raw JSON array. The request is filtered by the parent plan,
 * the search text and any search-dialog choices. Card taps and the select-all box keep each item's
 * check flag and listSelect in step. The confirm button sends listSelect and closes the screen.
 */
package com.obrodor.ui.work.depplan;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.DialogTypeEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.R;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.NewDialogUtils;
import com.obrodor.Util.ObjectCallback;
import com.obrodor.Util.SearchDialogManager;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.SpaceItemDecoration;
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

/**
 *  功能：车间计划 > 关联产线计划
 */
public class DepPlanBindBeltPlanActivity extends ToolBarActivity {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.rl_muti)
    RelativeLayout rlMuti;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.btn_muti)
    Button btnMuti;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.lv)
    RecyclerView lv;
    /**
     * list backs the adapter and is only changed in place (cleared or appended), never reassigned.
     * listSelect holds the checked items from list and is emptied after every successful load.
     */
    private List<BeltlineplanBaseVo> list = new ArrayList<>(), listSelect = new ArrayList<>();
    CommonAdapter<BeltlineplanBaseVo> adapter;
    /**
     * The parent workshop plan from the intent; getParams reads its department, dates, product and
     * id, and the confirm request sends its id.
     */
    BeltlineplanBaseVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_table_depplan_bind_beltplan);
        ButterKnife.bind(this);
        initIntent();
        initView();
    }

    private void initIntent() {
        // When the extra is missing the screen finishes, but finish() does not return early, so
        // the rest of onCreate still runs.
        bean = (BeltlineplanBaseVo) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            ToastUtil.error("数据有误，请联系管理员");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatus();
    }

    private void initView() {
        tvSelect.setVisibility(View.GONE);
        tvNum.setVisibility(View.VISIBLE);
        btnMuti.setText("确认");
        etSearch.setHint("部门/产线/工序");
        // baseEnum and the other fields used below but not declared here, such as page, array,
        // dialogList and token, are inherited from ToolBarActivity.
        baseEnum = BaseEnum.DEPPLAN;
        initToolBar("关联产线计划");

        initAdapter();
        // Select-all rebuilds listSelect from scratch. Checking adds every loaded item, and
        // unchecking leaves it empty. setCbMuti calls setChecked(false), which also runs this path
        // when the box was checked.
        cbMuti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listSelect.clear();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheckStatus(isChecked);
                    if (isChecked)
                        listSelect.add(list.get(i));
                }
                adapter.notifyDataSetChanged();
                setCount();
            }
        });

        lv.setAdapter(adapter);
        // Two-column grid, so the cards from item_depplan_binbeltplan_card sit side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        lv.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(20, 2);//显示间距
        lv.addItemDecoration(decoration);

        //  设置 - 上拉加载更多/下拉刷新模式两种都有
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置监听器
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉刷新
                listSelect.clear();
                // A pull-down also drops dialog and every search-dialog filter, so the reload uses
                // only the base filters and the search text.
                dialog = null;
                dialogList.clear();
                // Page 1 is loaded right now, so page is set to 2, the next page a pull-up should
                // ask for. Example: after a refresh, the first pull-up loads page 2 and leaves
                // page at 3.
                page = 2;
                customer(1, 1, etSearch.getText().toString().trim());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //上拉加载
                listSelect.clear();
                // The current selection is cleared before more rows are appended. setCbMuti clears
                // it again once the new page arrives.
                for (int i = 0; i < list.size(); i++)
                    list.get(i).setCheckStatus(false); //     取消全选
                adapter.notifyDataSetChanged();
                setCount();
                customer(page, 2, etSearch.getText().toString().trim());
                // The counter moves forward as soon as the request is sent, whether or not the
                // request succeeds.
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
                // Every edit reloads page 1 with the new key and restarts paging, so each
                // keystroke sends both a list request and a count request.
                page = 2;
                customer(1, 1, s.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter
                = new CommonAdapter<BeltlineplanBaseVo>(getApplicationContext(), R.layout.item_depplan_binbeltplan_card, list) {
            @Override
            protected void convert(ViewHolder holder, BeltlineplanBaseVo bean, int position) {
                // The order numbers come from the raw JSON row at the same position, not from the
                // typed bean. This only works while array and list stay index-aligned, which holds
                // as long as customer clears and appends them together. Example: "A,B,C" shows
                // title A with badge "+2", and a single value hides the badge.
                String[] orderId = JsonUtils.null2无(array.get(position), "operateOrderIdShow").split(",");
                if (orderId.length > 0) {
                    holder.setText(R.id.tv_title, orderId[0]);

                    if (orderId.length == 1)
                        holder.setVisible(R.id.iv, false);
                    else {
                        holder.setVisible(R.id.iv, true);
                        holder.setText(R.id.iv, "+" + (orderId.length - 1));
                    }
                }
                // The rl_select overlay marks a checked card.
                holder.setVisible(R.id.rl_select, bean.getCheckStatus());
                holder.setText(R.id.tv_dep, bean.getBeltlineEntity().getDepartmentName());
                holder.setText(R.id.tv_belt, bean.getBeltlineEntity().getBeltlineName());
                holder.setText(R.id.tv_num, StringUtils.null2Zero(bean.getPlanNum()));

                holder.setText(R.id.tv_time, StringUtils.subString("派工：", bean.getSendworkStartEndDateStr()));
            }
        };
        // A tap flips the item's flag and adds it to listSelect or removes it. List.remove(Object)
        // matches by equals.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BeltlineplanBaseVo bean = list.get(position);
                bean.setCheckStatus(!bean.getCheckStatus());
                if (bean.getCheckStatus())
                    listSelect.add(bean);
                else
                    listSelect.remove(bean);
                adapter.notifyDataSetChanged();
                setCount();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void setCount() {
        // Shows the selected count, e.g. "合计3条" when three cards are checked.
        tvNum.setText("合计" + listSelect.size() + "条");
    }

    /**
     * type 1 replaces the loaded rows (refresh, search, resume) and any other value appends a page
     * (pull-up). The page parameter hides the inherited page field, so this method never changes
     * the paging counter.
     */
    public void customer(Integer page, Integer type, String key) {
        // Header titles and the summary counts are requested again on every load, so they follow
        // the same key and filters as the list.
        getTitles(adapter, titleName);   //表头
        getCount(key);

        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_beltlineplanbase_totalCountList);//调表
        request = getParams(page, key, request);
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "调表中心: " + s);

                if (type == 1) { //下拉刷新
                    // list and array are cleared together here and appended together below, which
                    // keeps position i of both pointing at the same row for convert.
                    list.clear();
                    array.clear();
                }

                JSONObject object = JSON.parseObject(s);
                Integer code = object.getInteger("code");
                // The response code is passed to ViewUtil.lagout before it is checked here.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject page = object.getJSONObject("page");
                    // Rows come from page.list and are parsed with JsonExcludeNull into typed
                    // beans. The same JSON list is appended raw to array.
                    List<BeltlineplanBaseVo> newList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(page.getString("list"), BeltlineplanBaseVo.class));
                    list.addAll(newList);
                    array.addAll(page.getJSONArray("list"));

                    if (list.size() == 0)
                        mMangeNodata.setVisibility(View.VISIBLE);
                    else
                        mMangeNodata.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    // After a successful load the selection and the select-all box are reset, and
                    // the confirm bar is shown only when rows exist.
                    setCbMuti();
                } else {
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                    adapter.notifyDataSetChanged();
                }
                // Runs on both success and error, so the pull-to-refresh spinner always stops once
                // a response is handled.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });

    }

    /**
     * Shared by the list and count requests, so both queries see the same filters. getCount passes
     * page 0.
     */
    public GetRequest getParams(Integer page, String key, GetRequest request) {
        request = request.params("token", token);
        request = request.params("key", key);//模糊搜索
        request = request.params("limit", NewBaseUrl.num_ten);//每页数量
        request = request.params("page", page.toString());//页数

        // The base filters come from the parent workshop plan: its department, its send-work date
        // window and its product. The search dialog's filters are sent after them.
        request = request.params("departmentId", "" + bean.getDepartmentId());//部门
        request = request.params("innerSendworkStartDateStr", TimeUtil.dateToString(bean.getSendworkStartDate()));//开始时间
        request = request.params("innerSendworkEndDateStr", TimeUtil.dateToString(bean.getSendworkEndDate()));//结束时间
        request = request.params("innerSendworkEndDateStr", TimeUtil.dateToString(bean.getSendworkEndDate()));//结束时间

        // Only status 1 plans are requested, and noDepartment=true is added to the query.
        request = request.params("status", "1");//状态
        request = request.params("noDepartment", "true");//查询无部门的

        request = request.params("productId", bean.getProductId() + "");

        // Search-dialog filters are sent after the base filters. A date-range entry carries
        // otherKeyValues, so submitName1/result1 and submitName2/result2 are sent as two extra
        // pairs. For example, the delivery-date range is sent as deliveryTimeStart and
        // deliveryTimeEnd.
        for (DialogBean dialogBean : dialogList) {
            request = request.params(dialogBean.getSubmitName(), dialogBean.getResult());
            Map<String, String> otherKeyValues = dialogBean.getOtherKeyValues();
            if (otherKeyValues != null) {
                request = request.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                request = request.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
            }
        }

        return request;
    }

    /**
     * Fills the four summary labels from data.departmentId, data.beltlineId, data.orderId and
     * data.baseId of the count response. Each value gets its label prefix, and the labels are left
     * unchanged when the code is non-zero.
     */
    private void getCount(String key) {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_beltlineplanbase_totalCount);//数量
        request = getParams(0, key, request);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", mToolBarHelper.getTvTitle() + "列表: " + s);
                Integer code = JSON.parseObject(s).getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    tv1.setText(StringUtils.subString("部门：", JsonUtils.getJsonPathJson(s, "data.departmentId")));
                    tv2.setText(StringUtils.subString("产线：", JsonUtils.getJsonPathJson(s, "data.beltlineId")));
                    tv3.setText(StringUtils.subString("工序：", JsonUtils.getJsonPathJson(s, "data.orderId")));
                    tv4.setText(StringUtils.subString("计划：", JsonUtils.getJsonPathJson(s, "data.baseId")));
                }
            }
        });
    }

    /**
     * Full reload from page 1 with the current search text. It runs on every resume and after each
     * search-dialog submit.
     */
    private void setStatus() {
        page = 2;
        customer(1, 1, etSearch.getText().toString().trim());
    }

    /**
     * When the list is empty only rlMuti is hidden, and btnMuti keeps whatever visibility it had.
     */
    private void setCbMuti() {
        listSelect.clear();
        cbMuti.setChecked(false);
        setCount();
        if (list.size() != 0) {
            rlMuti.setVisibility(View.VISIBLE);
            btnMuti.setVisibility(View.VISIBLE);
        } else
            rlMuti.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_muti, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                break;
            case R.id.btn_muti:
                // Confirming needs at least one checked card, otherwise a toast is shown and
                // nothing is sent.
                if (listSelect.size() == 0) {
                    ToastUtil.error(mActivity.getResources().getString(R.string.at_least_one));
                    return;
                }
                NewDialogUtils.showAlertColor(mActivity, "提示", "是否确认将所选 " + listSelect.size() + "条 产线计划与车间计划关联?"
                        , listSelect.size() + "条", new NewDialogUtils.OnDialogPositiveListener() {
                            @Override
                            public void onClick(View v) {
                                // Posts the parent plan id as planBaseId and the ids of the
                                // checked plans as baseIdList. On success it shows the server's
                                // msg and closes the screen. The map is filled in an anonymous
                                // HashMap subclass initializer.
                                BaseNetUtil.postJsonInf(NewBaseUrl.depplanplan_appendChildren, new HashMap<String, Object>() {{
                                    put("planBaseId", bean.getId());//计划编号
                                    put("baseIdList", ViewUtil.getMutiIdList(listSelect));//主键数组
                                }}, new ObjectCallback() {
                                    @Override
                                    public void run(Object o) {
                                        ToastUtil.success(JsonUtils.get(o, "msg"));
                                        finish();
                                    }
                                });
                            }
                        });
                break;
        }
    }

    public void showDialog() {
        // The dialog is rebuilt when none exists yet or when dialogList has been emptied, for
        // example by a pull-down refresh. Otherwise the existing manager is shown again with the
        // user's earlier choices.
        if (searchDialogManager == null || dialogList.size() == 0) {
            searchDialogManager = new SearchDialogManager(this, dialogList, mCompanyId, new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> map) {
                    setStatus();
                    searchDialogManager.dismissDialog();
                }
            });

            dialogList.clear();
            // The month filter starts at the current year-month, both as shown content and as
            // submitted result, and is marked required.
            dialogList.add(new DialogBean("yearMonth", "月份", DialogTypeEnum.DATE.ordinal(), "yyyy-MM"));
            dialogList.get(0).setContent(TimeUtil.getNowYearMonth());
            dialogList.get(0).setResult(TimeUtil.getNowYearMonth());
            dialogList.get(0).setMust(true);
            dialogList.add(new DialogBean("departmentId", "部门名称", BaseNetUtil.baseTree(this, "tree", NetworkEnum.DEP_TREE, mCompanyId, null), 4));
            dialogList.add(new DialogBean("productId", "品名", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.PRODUCT));
            dialogList.add(new DialogBean("customerId", "客户", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.CUSTOMER));
            dialogList.add(new DialogBean("operationArtlineId", "工艺线路名称", DialogTypeEnum.CLICK.ordinal(), NetworkEnum.ARTLINEPRODUCT));

            // The delivery-date entry has no single submit name. Its two ends are submitted under
            // the names stored here, which getParams reads as submitName1 and submitName2.
            Map<String, String> otherKeyValues1=new HashMap<>();
            otherKeyValues1.put("submitName1","deliveryTimeStart");
            otherKeyValues1.put("submitName2","deliveryTimeEnd");
            otherKeyValues1.put("startTitle","起始日期");
            otherKeyValues1.put("endTitle","结束日期");
            otherKeyValues1.put("ifEndMustBiggerThanStart","1");
            dialogList.add(new DialogBean("交货日期", DialogTypeEnum.DATEDOUBLE.ordinal(), "yyyy-MM-dd",otherKeyValues1));           //交货日期
            // This local list hides the list field. The same yes/no options ("true"/"false") back
            // both the planBigQualified and the middleSendworkDate filters.
            List<ItemListBean> list = new ArrayList<>();
            list.add(new ItemListBean("是", "true"));
            list.add(new ItemListBean("否", "false"));
            dialogList.add(new DialogBean("planBigQualified", "完工数大于计划数", DialogTypeEnum.CLICK.ordinal(), list));

            // This local bean hides the parent-plan field for the rest of this block.
            DialogBean bean = new DialogBean("middleSendworkDate", "仅显示在产", DialogTypeEnum.CLICK.ordinal(), list);
            dialogList.add(bean);
            searchDialogManager.showDialog();
        } else
            searchDialogManager.showDialog();
    }

    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        showDialog();
    }
}
