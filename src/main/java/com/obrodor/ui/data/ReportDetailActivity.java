/*
 * Shows a paged list of production report records for the current user, fetched from a GET
 * endpoint and bound into cards that can expand. Every load goes through customer, which adds the
 * search conditions held in the inherited dialogList. A type 1 load replaces the shared bean list
 * and its parallel raw JSON array, and a type 2 load appends to both and advances the inherited
 * page counter. The intent extra "type" sets the mode: "month" turns on pull-up paging, a larger
 * page size, a current year-month filter and the search and chart menu items. Any other value
 * loads a single record and offers pull-down refresh only.
 */
package com.obrodor.ui.data;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.StaticsCount;
import com.obrodor.R;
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
import com.obrodor.bean.EventBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inherited fields such as page, p_id, dialog, dialogList, array, listTitle, token and userId are
 * shared by the loader, the card binder and the search dialog.
 */
public class ReportDetailActivity extends ToolBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;
    /**
     * Rebuilt by initAdapter on each pull-down; every instance wraps the same list, so customer
     * only has to change list and notify.
     */
    CommonAdapter<BeltlineplanReportVo> adapter;
    /**
     * Index i here matches index i of the inherited raw JSON array, which setCustom reads by
     * adapter position.
     */
    private List<BeltlineplanReportVo> list = new ArrayList<>();
    private SearchDialogManager searchDialogManager;
    /**
     * Only the value "month" changes behaviour; null or any other value takes the single-record
     * path.
     */
    private String fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        // Unregistered in onDestroy, so onGetMessage receives events only while the activity
        // exists.
        EventBus.getDefault().register(this);
        initToolBar("报工详情");
        initView();
        // Type 1 replaces the list with page 1; the page field is not set here.
        customer(1, 1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean event) {
        // Only events keyed with this screen's field code cause a reload; page 2 becomes the next
        // pull-up request once page 1 has been reloaded.
        if (titleName.equals(event.getKey())) {
            page = 2;
            customer(1, 1);
        }
    }

    private void initView() {
        fromType = getIntent().getStringExtra("type");
        // Used as the title code in customer, as the fieldCode extra for the sort screen, and as
        // the event key that onGetMessage matches.
        titleName = "beltlineplan_report_app";
        initAdapter();
        //列表化布局
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-up paging is offered only in month mode, because the other mode asks for one
        // record.
        if ("month".equals(fromType)) {
            mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        }
        //上拉加载，下拉刷新
        mPullToRefreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        //清空数据
                        p_id = null;
                        dialog = null;
                        clearSearchData();
                        page = 2;
                        initAdapter();
                        recyclerView.setAdapter(adapter);
                        customer(1, 1);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // 上拉加载
                        customer(page, 2);
                    }

                });
    }

    private void clearSearchData() {
        // With the manager null, initSearchDialog rebuilds it and re-adds its three conditions the
        // next time the search menu is opened.
        searchDialogManager = null;
        dialogList.clear();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<BeltlineplanReportVo>(this, R.layout.item_report_detail, list) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, BeltlineplanReportVo bean, int position) {
                TabLayout tabLayout = holder.getView(R.id.tab);
                // Each tab label joins its caption with one of the product's unit names and is set
                // only when the product is present.
                if (bean.getBeltlineplanBaseVo().getProductEntity() != null) {
                    tabLayout.getTabAt(0).setText(StringUtils.twoString("主单位", bean.getBeltlineplanBaseVo().getProductEntity().getUnitName()));
                    tabLayout.getTabAt(1).setText(StringUtils.twoString("辅助单位", bean.getBeltlineplanBaseVo().getProductEntity().getAssistUnitName()));
                }

                holder.setText(R.id.tv_date, TimeUtil.dateToString(bean.getCreateTime(), "MM/dd"));

                holder.setText(R.id.tv_beltline, JsonUtils.get(bean, "beltlineplanBaseVo.beltlineEntity.beltlineName"));

                holder.setText(R.id.tv_product, JsonUtils.get(bean, "beltlineplanBaseVo.productEntity.productName"));

                holder.setText(R.id.tv_gatherCount, StringUtils.null2Zero(bean.getGatherCountShow()));

                // Row views are recycled, so the listener tied to the previous bean is removed
                // before the one for this bean is added.
                tabLayout.clearOnTabSelectedListeners();
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        switch (tab.getPosition()) {
                            case 0://主单位

                                holder.setText(R.id.tv_completedCount, StringUtils.null2Null(bean.getCompletedCountShow()));
                                holder.setText(R.id.tv_qualifiedCount, StringUtils.null2Null(bean.getQualifiedCountShow()));
                                holder.setText(R.id.tv_remakeCount, StringUtils.null2Null(bean.getRemakeCountShow()));
                                holder.setText(R.id.tv_reuseCount, StringUtils.null2Null(bean.getReuseCountShow()));
                                holder.setText(R.id.tv_scrappedCount, StringUtils.null2Null(bean.getScrappedCountShow()));
                                holder.setText(R.id.tv_bescrappedCount, StringUtils.null2Null(bean.getBescrappedCountShow()));
                                holder.setText(R.id.tv_wasteCount, StringUtils.null2Null(bean.getWasteCountShow()));
                                holder.setText(R.id.tv_blameCount, StringUtils.null2Null(bean.getBlameCountShow()));

                                break;
                            // Only qualified and reuse weights have values in the auxiliary unit;
                            // every other cell is set to "/".
                            case 1://辅助单位

                                holder.setText(R.id.tv_completedCount, "/");
                                holder.setText(R.id.tv_qualifiedCount, StringUtils.null2MyText(StringUtils.null2Zero(bean.getQualifiedWeightCountShow()), "/"));
                                holder.setText(R.id.tv_remakeCount, "/");
                                holder.setText(R.id.tv_reuseCount, StringUtils.null2MyText(StringUtils.null2Null(bean.getReuseWeightCountShow()), "/"));
                                holder.setText(R.id.tv_scrappedCount, "/");
                                holder.setText(R.id.tv_bescrappedCount, "/");
                                holder.setText(R.id.tv_wasteCount, "/");
                                holder.setText(R.id.tv_blameCount, "/");

                                break;
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // Selecting tab 1 and then tab 0 makes onTabSelected fire for tab 0 even if it was
                // already selected, since reselecting a selected tab calls onTabReselected
                // instead; this fills the counts for the bean just bound.
                tabLayout.getTabAt(1).select();
                tabLayout.getTabAt(0).select();
                holder.setOnClickListener(R.id.ll_open_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.getView(R.id.rv).getVisibility() == View.VISIBLE) {
                            holder.setVisible(R.id.rv, false);
                            holder.setImageResource(R.id.iv_open_close, R.mipmap.down);
                            holder.setText(R.id.tv_open_close, "展开");
                        } else {
                            holder.setVisible(R.id.rv, true);
                            holder.setImageResource(R.id.iv_open_close, R.mipmap.upward);
                            holder.setText(R.id.tv_open_close, "收起");
                        }
                    }
                });

                // Every bind starts collapsed, so a recycled row does not carry over the expanded
                // state of another record.
                holder.setVisible(R.id.rv, false);
                holder.setImageResource(R.id.iv_open_close, R.mipmap.down);
                holder.setText(R.id.tv_open_close, "展开");
                setCustom(holder, position, holder.getView(R.id.ll_open_close));
            }
        };
    }

    /**
     * Lists the title fields that the card does not already show for one row, and does nothing
     * while listTitle is null. array.get(position) is turned into JSON so that a dotted path in
     * fd, such as beltlineplanBaseVo.productEntity.productName, can be looked up for each field.
     */
    public void setCustom(ViewHolder holder, int position, LinearLayout ll_open_close) {
        if (listTitle != null) {
            RecyclerView rv = holder.getView(R.id.rv);
            String json = JSONObject.toJSONString(array.get(position));
            //不显示的字段展示在这里
            List<DynamicFieldVo> solidListTitle = new ArrayList<>();
            // A field is skipped if displayVal is non-null and non-zero, if freeze is 2, or if its
            // fd is already on the card. Because && binds tighter than ||, each null check guards
            // only its own comparison. For example, displayVal 0, freeze 1 and fd "batchNo" is
            // kept.
            for (DynamicFieldVo vo : listTitle) {
                if (vo.getDisplayVal() != null && vo.getDisplayVal() != 0 ||
                        vo.getFreeze() != null && vo.getFreeze() == 2 ||
                        "gatherCountShow".equals(vo.getFd()) ||
                        "qualifiedWeightCountShow".equals(vo.getFd()) ||
                        "completedCountShow".equals(vo.getFd()) ||
                        "qualifiedCountShow".equals(vo.getFd()) ||
                        "remakeCountShow".equals(vo.getFd()) ||
                        "reuseCountShow".equals(vo.getFd()) ||
                        "bescrappedCountShow".equals(vo.getFd()) ||
                        "scrappedCountShow".equals(vo.getFd()) ||
                        "wasteCountShow".equals(vo.getFd()) ||
                        "blameCountShow".equals(vo.getFd()) ||
                        "createTime".equals(vo.getFd()) ||
                        "beltlineplanBaseVo.beltlineEntity.beltlineName".equals(vo.getFd()) ||
                        "beltlineplanBaseVo.productEntity.productName".equals(vo.getFd())) {
                } else {
                    solidListTitle.add(vo);
                }
            }
            CommonAdapter<DynamicFieldVo> adapter_sub = new CommonAdapter<DynamicFieldVo>(this, R.layout.item_report_detail_sub, solidListTitle) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, DynamicFieldVo bean, int position) {
                    Log.i("test", "convert: " + JsonUtils.obj2JsonString(bean));
                    holder.setText(R.id.tv_title, bean.getName() + "：");
                    holder.setText(R.id.tv_content, JsonUtils.getDataFromJson(json, bean.getFd()));
                }
            };
            rv.setAdapter(adapter_sub);
            rv.setLayoutManager(new LinearLayoutManager(this));
            if (solidListTitle.size() > 0) {
                ViewUtil.visible(ll_open_close);
            } else {
                ViewUtil.invisible(ll_open_close);
            }
        }
    }

    /**
     * Type 1 clears list and array before adding the response. Type 2 appends and, on success,
     * stores page + 1 as the next page to fetch. The parameter shadows the field of the same name,
     * hence the qualified assignment.
     */
    public void customer(final Integer page, final Integer type) {
        //关闭之前的dialog
        if (dialog != null) {
            dialog.dismiss();
        }
        getTitles(adapter, titleName);

        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.beltlineplanreport_list)
                .params("token", token)
                .params("page", page.toString())
                .params("id", p_id)
                .params("reportUserId", userId);
        // Month mode asks for NewBaseUrl.num records per page, and the other mode asks for one.
        if ("month".equals(fromType)) {
            getRequest.params("limit", NewBaseUrl.num);
        } else {
            getRequest.params("limit", "1");
        }

        // Each condition adds its own key and value; a date-range condition also adds start and
        // end keys from otherKeyValues, such as createTimeStart and createTimeEnd.
        for (DialogBean dialogBean : dialogList) {
            if (dialogBean.getSubmitName() != null) {
                getRequest.params(dialogBean.getSubmitName(), dialogBean.getResult());
            }
            Map<String, String> otherKeyValues = dialogBean.getOtherKeyValues();
            if (otherKeyValues != null) {
                getRequest.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                getRequest.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
                // In month mode a date range with both ends empty falls back to the current year
                // and month.
                if ("month".equals(fromType)) {
                    if (StringUtils.isEmpty(otherKeyValues.get("result1")) && StringUtils.isEmpty(otherKeyValues.get("result2")))
                        getRequest.params("yearMonth", TimeUtil.getNowYearMonth());
                }
            }
        }

        // When there are no conditions at all, month mode limits the query to the current year and
        // month; when dialogList is not empty, the loop above decides instead.
        if ("month".equals(fromType)&&dialogList.size() == 0) {
            getRequest.params("yearMonth",TimeUtil.getNowYearMonth());
        }
        Log.i("test", "customer: " + getRequest.getParams().toString());

        getRequest.execute(new StringLoadingCallback(ReportDetailActivity.this, mPullToRefreshScrollView) {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {

                Log.i("test", getClass() + ": " + s);

                // Clearing inside the callback keeps the old rows on screen until the response
                // arrives, and clearing both collections keeps their indexes aligned.
                if (type == 1) {
                    list.clear();
                    array.clear();
                }
                StaticsCount staticsCount;

                JSONObject aJSON = JSON.parseObject(s);

                Integer code = aJSON.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject pageJson = aJSON.getJSONObject("page");
                    // The same list is also appended below as raw JSON, so both collections grow
                    // by the same count in the same order.
                    ArrayList<BeltlineplanReportVo> reportList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageJson.getString("list"), BeltlineplanReportVo.class));
                    list.addAll(reportList);

                    JSONArray jsonArray = pageJson.getJSONArray("list");
                    array.addAll(jsonArray);
                    // The no-data text depends on the whole merged list, so an empty appended page
                    // does not show it.
                    if (list.size() == 0) {
                        mMangeNodata.setVisibility(View.VISIBLE);
                    } else {
                        mMangeNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    if (type == 2) {
                        ReportDetailActivity.this.page = page + 1;
                    }

                    staticsCount = JSON.parseObject(pageJson.getString("staticsCount"), new TypeReference<StaticsCount>() {
                    });

                } else {
                    // A type 1 load has already cleared list and array before this point, so the
                    // redraw is empty and the response's msg is shown as an error.
                    ToastUtil.error(getApplicationContext(), aJSON.getString("msg"));
                    adapter.notifyDataSetChanged();
                }

                // Runs on both the success and the error branch so the pull indicator stops.
                mPullToRefreshScrollView.onRefreshComplete();

            }
        });

    }


    /**
     * Builds the manager only while it is null; the three conditions go into dialogList, which
     * customer reads on every request.
     */
    private void initSearchDialog() {
        if (searchDialogManager == null) {
            // 查询弹出框初始化
            searchDialogManager = new SearchDialogManager(this,  dialogList,new SearchDialogManager.OnSearchDialogListener() {
                @Override
                public void searchResults(Map<String, String> results) {
                    // A new search restarts from page 1 and leaves page 2 as the next pull-up
                    // request.
                    page = 2;
                    customer(1, 1);
                    searchDialogManager.dismissDialog();
                }
            });

            dialogList.add(new DialogBean("beltlineId", "产线", 1, BaseNetUtil.base(this, NetworkEnum.BELTLINE, mCompanyId)));
            dialogList.add(new DialogBean("productId", "品名", 1, BaseNetUtil.base(this, NetworkEnum.PRODUCT, mCompanyId)));

            Map<String, String> map = new HashMap<>();
            map.put("submitName1", "createTimeStart");
            map.put("submitName2", "createTimeEnd");
            map.put("startTitle", "起始日期");
            map.put("endTitle", "结束日期");
            map.put("showToText", "0");
            map.put("ifEndMustBiggerThanStart", "1");
            // customer reads this condition's submit names from otherKeyValues as submitName1 and
            // submitName2.
            dialogList.add(new DialogBean("起止日期", 5, "yyyy-MM-dd", map));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_choose_reportinf, menu);
        if (!"month".equals(fromType)) {
            MenuItem item = menu.findItem(R.id.menu_choose);
            MenuItem itemm = menu.findItem(R.id.menu_chart);
            item.setVisible(false);
            itemm.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();

                switch (item.getItemId()) {
                    case R.id.menu_choose:
                        initSearchDialog();
                        searchDialogManager.showDialog();
                        break;
                    case R.id. menu_chart:
                        bundle.putString("type", getIntent().getStringExtra("type"));
                        IntentUtils.startActivity(ReportDetailActivity.this, ReportDetailLineChartActivity.class, bundle);
                        break;
                    case R.id.menu_sort:
                        // The sort screen gets the same field code that onGetMessage matches.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(ReportDetailActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });

        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
