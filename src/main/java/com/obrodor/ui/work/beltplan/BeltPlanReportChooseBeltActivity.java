/*
 * Lists the production lines the user can report work for, in a two-column grid under two
 * review-status tabs, with search, pull-down refresh and pull-up paging. Tab selection, resume,
 * search edits and pulls all funnel into customer. customer builds one GET request from the search
 * key, the id from the intent, the tab status, the page and the dialog filters, and on success
 * fills the bean list and a parallel JSON array. Tapping a line first calls isBind to ask whether
 * that line has any plan, then opens either the plan-bound screen or the no-plan add screen.
 * status, page, array, dialogList, p_id and token are inherited from ToolBarActivity.
 */
package com.obrodor.ui.work.beltplan;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.toolbar.ToolBarActivity;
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

/**
 * 跟据产线报工
 */

public class BeltPlanReportChooseBeltActivity extends ToolBarActivity {

    /**
     * Tab labels; each tab's index also becomes the status parameter, "0" or "1".
     */
    private String[] mTitles = {"待审核", "已审核"};
    /**
     * Indexed like mTitles; the entry for the selected tab is passed to getTitles on every list
     * request.
     */
    private String[] titleNames = {"beltlineplan_report_0_app", "beltlineplan_report_1_app"};
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.fl_et)
    RelativeLayout flEt;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.cb_muti)
    CheckBox cbMuti;
    @BindView(R.id.btn_del)
    Button btnDel;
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
    /**
     * Rows are counted from list, but convert and the click listener read the parallel JSON array
     * at the same position.
     */
    CommonAdapter<ItemListBean> adapter;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Cleared on first-page loads and appended on later pages, always in step with array.
     */
    private List<ItemListBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belt_plan_report_choose_belt);
        // Views must be bound before initView uses them, and initView must run before initTab,
        // because selecting a tab can start a load that uses the adapter and the search box.
        ButterKnife.bind(this);

        initView();
        initIntent();
        initTab();
    }

    private void initIntent() {
        // The extra named etSearch seeds p_id, which customer sends as the id filter until a
        // pull-down refresh clears it.
        p_id = getIntent().getStringExtra("etSearch");
    }

    private void initTab() {
        tl.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, the second tab yields status "1".
                status = tab.getPosition() + "";
                titleName = titleNames[tl.getSelectedTabPosition()];
                // 所有标签添加完成后才加载数据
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
        for (int j = 0; j < mTitles.length; j++) {
            TabLayout.Tab tab = tl.newTab();
            tab.setText(mTitles[j]);
            // A tab is added selected when the status extra equals its index. The first tab added
            // to an empty TabLayout is selected anyway, but only one tab exists then, so the guard
            // above skips loading. For example, status "1" selects the second tab once the count
            // reaches two and loads. In the other cases the first load comes from onResume.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("status")) && getIntent().getStringExtra("status").equals("" + j)) {
                tl.addTab(tab, true);
            } else {
                tl.addTab(tab);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one every time the activity resumes, including right after onCreate.
        setStatus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);//加菜单
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    IntentUtils.startActivity(BeltPlanReportChooseBeltActivity.this, BeltPlanBeltConfigActivity.class);//要指向的class
                }
                // Returning false leaves the click unconsumed; only the edit item is acted on.
                return false;
            }
        });
        return true;
    }

    private void initView() {
        btnMuti.setText("一键审核");
        etSearch.setHint("品名/产线/报工单号");
        baseEnum = BaseEnum.BELTREPORT;
        initToolBar("选择产线");
        initAdapter();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final RecyclerView.ViewHolder holder, int position) {//position代表了adapter里面位置
                // Reads the JSON row rather than the bean, so array must line up with the
                // adapter's list.
                final JSONObject json = (JSONObject) array.get(position);
                final Bundle bundle = new Bundle();
                // The choice of screen is made inside the asynchronous isBind callback, once the
                // plan lookup answers.
                isBind(mActivity, JsonUtils.get(json, "id"), token, new DefaultAcitonCallback() {
                    @Override
                    public void run(boolean isBind) {
                        if (isBind) {
                            // This branch passes beltlineId and beltlineName, while the no-plan
                            // branch below uses the keys beltId and beltName.
                            bundle.putString("beltlineId", JsonUtils.get(json, "id"));
                            bundle.putString("beltlineName", JsonUtils.get(json, "name"));
                            bundle.putString("departmentId", JsonUtils.get(json, "other.departmentEntity.id"));
                            bundle.putString("deviceId", JsonUtils.get(json, "deviceId"));
                            IntentUtils.startActivity(mActivity, BindBeltPlanActivity.class, bundle);//要指向的class
                        } else {
                            bundle.putString("beltId", JsonUtils.get(json, "id"));
                            bundle.putString("beltName", JsonUtils.get(json, "name"));
                            bundle.putString("departmentId", JsonUtils.get(json, "other.departmentEntity.id"));
                            bundle.putBoolean("hasPlan", false);
                            bundle.putBoolean("isAdd", true);
                            IntentUtils.startActivity(mActivity, NoBeltplanReportAddActivity.class, bundle);//要指向的class
                        }
                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        lv.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Rows are shown in two columns.
        lv.setLayoutManager(gridLayoutManager);
        // BOTH enables pull-down refresh and pull-up paging.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // Pull-down drops the dialog state, the id from the intent and all dialog
                        // filters, keeping only the search text.
                        dialog = null;
                        p_id = null;//下拉刷新清空进入前的搜索条件
                        dialogList.clear();
                        customer(1, 1, etSearch.getText().toString().trim());
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                        // After a first-page load page is 2, so the first pull-up asks for page 2
                        // and page becomes 3. The counter advances right after the call, not when
                        // the response arrives.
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
                // Every edit starts a new first-page request; the sequence check in customer
                // ignores replies to earlier keystrokes.
                customer(1, 1, editable.toString().trim());
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ItemListBean>(this, R.layout.item_beltplan_choose_belt, list) {
            @Override
            protected void convert(ViewHolder holder, ItemListBean itemListBean, int position) {
                // The row is taken from array by position; the ItemListBean argument is not read.
                final JSONObject json = (JSONObject) array.get(position);
                TextView tv = (TextView) holder.getView(R.id.tv_time);
                ImageView iv = (ImageView) holder.getView(R.id.iv_time);
                holder.setText(R.id.tv_name, JsonUtils.get(json, "name"));

                // When this time text is empty, only the label is shown, in grey.
                String time = JsonUtils.get(json, "other.dateStr");
                if (StringUtils.isEmpty(time)) {
                    tv.setText("上次报工:");
                    tv.setTextColor(getResources().getColor(R.color.black66));
                    iv.setColorFilter(getResources().getColor(R.color.black66));
                } else {
                    tv.setText(StringUtils.subString("上次报工:", TimeUtil.getPublicDateTimeAxis(TimeUtil.strToDateLong(time))));
                    // 24小时内报过工的产线高亮显示
                    if (TimeUtil.isIn24Hour(TimeUtil.strToDateLong(time))) {
                        tv.setTextColor(getResources().getColor(R.color.button_blue));
                        iv.setColorFilter(getResources().getColor(R.color.button_blue));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.black66));
                        iv.setColorFilter(getResources().getColor(R.color.black66));
                    }
                }
            }
        };

    }

    /**
     * Bumped by each first-page request; replies tagged with an older value are ignored.
     */
    private int listRequestSeq;

    public void customer(final Integer page, final Integer type, final String key) {
        // Only type 1 takes a new number, while type 2 paging reuses the current one. For example,
        // request 3 is in flight when the user types and request 4 starts; when 3 returns, 3 != 4
        // and it is dropped. A refresh started after a pull-up also discards that page.
        final int seq = type == 1 ? ++listRequestSeq : listRequestSeq;
        if (type == 1) {
            // The parameter page shadows the field; this sets the field, so the next pull-up asks
            // for page 2.
            this.page = 2;
        }
        getTitles(adapter, titleName);
        GetRequest gr = OkHttpUtils.get(NewBaseUrl.beltlineplanreport_userBeltlineList)//
                .params("token", token)
                .params("key", key)
                .params("id", p_id)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("status", status);
        boolean isContainYearMonth = false;
        // Each dialog filter adds its submitName=result pair, plus the submitName1/result1 and
        // submitName2/result2 pairs from otherKeyValues when that map exists.
        for (DialogBean dialogBean : dialogList) {
            if ("yearMonth".equals(dialogBean.getSubmitName())) {
                isContainYearMonth = true;
            }
            gr.params(dialogBean.getSubmitName(), dialogBean.getResult());
            Map<String, String> otherKeyValues = dialogBean.getOtherKeyValues();
            if (otherKeyValues != null) {
                gr.params(otherKeyValues.get("submitName1"), otherKeyValues.get("result1"));
                gr.params(otherKeyValues.get("submitName2"), otherKeyValues.get("result2"));
            }
        }
        // 未选择年月时默认查询当月
        if (!isContainYearMonth) {
            gr.params("yearMonth", TimeUtil.getNowYearMonth());
        }
        gr
                .execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "调表中心: " + s);
                        // This stale check runs before anything is cleared, so an outdated reply
                        // cannot wipe newer rows.
                        if (seq != listRequestSeq) {
                            return;
                        }
                        // Only first-page loads clear the collections; paging appends.
                        if (type == 1) {
                            BeltPlanReportChooseBeltActivity.this.list.clear();
                            // 清空原来的list
                            BeltPlanReportChooseBeltActivity.this.array.clear();
                        }
                        JSONObject json = JSON.parseObject(s);
                        int c = json.getInteger("code");
                        ViewUtil.lagout(c, getApplicationContext());
                        if (c == 0) {
                            // The same JSON list is parsed into beans and also appended raw to
                            // array, keeping both collections the same length and order.
                            List<ItemListBean> mList = new ArrayList<>(JSONObject.parseArray(json.getString("list"), ItemListBean.class));
                            BeltPlanReportChooseBeltActivity.this.list.addAll(mList);

                            BeltPlanReportChooseBeltActivity.this.array.addAll(json.getJSONArray("list"));

                            // The empty state depends on the total accumulated size, not just on
                            // this page.
                            if (BeltPlanReportChooseBeltActivity.this.list.size() == 0) {
                                tvHint.setText("暂无报工产线，点击右上角 【编辑】\n添加要报工的所有产线");
                                rlNodata.setVisibility(View.VISIBLE);
                            } else {
                                tvHint.setText("找不到要报工的产线?点击右上方“编辑”添加");
                                rlNodata.setVisibility(View.GONE);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            // The adapter is refreshed on error too, since a first-page load has
                            // just cleared the collections.
                            adapter.notifyDataSetChanged();
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                        // Ends the pull indicator for both success and error codes.
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                });
    }


    private void setStatus() {
        // Both cases are empty, so every status falls through to the reload below.
        switch (status) {
            case "0":
                break;
            case "1":
                break;
        }
        // Reloads page one with the current search text, untrimmed here.
        customer(1, 1, etSearch.getText().toString());
    }


    /**
     * Requests page one of the plans for the given line and reports through the callback whether
     * any exist. The result is true only when the code is 0 and the list is non-empty. Callers
     * must act inside the callback, because it runs after the response arrives.
     */
    public static void isBind(Context context, String beltlineId, String token, final DefaultAcitonCallback defaultAcitonCallback) {
        GetRequest gr = OkHttpUtils.get(NewBaseUrl.beltlineplan_list)//
                .params("token", token)
                .params("limit", NewBaseUrl.num_ten)
                .params("page", "1")
                .params("beltlineId", beltlineId);
        gr.execute(new StringLoadingCallback(context) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产品信息: " + s);
                JSONObject json = JSON.parseObject(s);
                int c = json.getInteger("code");
                ViewUtil.lagout(c, context);
                if (c == 0) {
                    JSONObject jsonObject = json.getJSONObject("page");
                    List<BeltlineplanBaseVo> list = new ArrayList<>(JSONObject.parseArray(jsonObject.getString("list"), BeltlineplanBaseVo.class));
                    // 产线已有计划时视为已绑定
                    if (list.size() > 0) {
                        defaultAcitonCallback.run(true);
                    } else {
                        defaultAcitonCallback.run(false);
                    }
                } else {
                    // A non-zero code is reported the same as a line with no plan.
                    defaultAcitonCallback.run(false);
                }
            }
        });
    }
}
