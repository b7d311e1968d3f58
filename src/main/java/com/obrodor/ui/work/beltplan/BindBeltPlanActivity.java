/*
 * Lets the user pick one production-line plan from a paged server list, either to start a new
 * report or to re-bind an existing report given as `beanChange`. `onCreate` binds the views and
 * builds the list adapter, then `initIntent` decides whether to show the department and line
 * picker form (`initList`) and whether to load plans right away. `customer` fetches a page and
 * keeps `list` and the raw JSON `array` index-aligned, because the item delegates read
 * `array.get(position)` for the same row. A blank entry with a null id at the end of the list
 * stands for "no plan". Clicking an item selects it alone and enables `btn2`, and `onViewClicked`
 * passes the selection to `report`, which opens the next screen or sends the re-bind request.
 */
package com.obrodor.ui.work.beltplan;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperButton;
import com.itheima.pulltorefreshlib.PullToRefreshBase;
import com.itheima.pulltorefreshlib.PullToRefreshScrollView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.DensityUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.SPUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.CustomProgressBar;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBeltPlanActivity extends ToolBarActivity {
    /**
     * Renders `list` with two delegates, picked by each item's check status.
     */
    MultiItemTypeAdapter<BeltlineplanBaseVo> adapter;
    private TempInfAdapter adapterTemp;
    TemplateInfBean departmentTemplate;
    TemplateInfBean beltlineTemplate;
    /**
     * The report being re-bound; it is set only when `isChange` is true.
     */
    BeltlineplanReportVo beanChange;
    String beltlineId;
    String beltlineName;
    String deviceId;
    boolean isChange;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.mPullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.btn2)
    SuperButton btn2;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Parsed plans shown by the adapter. Position i here matches position i in `array`, and the
     * list always ends with the blank entry after a successful load.
     */
    private List<BeltlineplanBaseVo> list = new ArrayList<>();
    JSONArray array = new JSONArray();
    List<TemplateInfBean> listTemp = new ArrayList<>();
    /**
     * Id of the plan the report is bound to now, used to show `iv_mark` on that card. It stays
     * empty unless `isChange` is set.
     */
    public String selectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_beltplan);
        // Binding has to happen before `initView` and `initIntent`, because both use the bound
        // views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar("关联产线计划");
        initView();
        // Runs after `initView` so that `customer` finds `adapter` already set up.
        initIntent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean message) {
        // Reloads the first page, replacing the list, for example after the field order has been
        // changed.
        if ("titleorder".equals(message.getKey())) {
            customer(1, 1, "");
        }
        if ("finish".equals(message.getKey())) {
            finish();
        }
    }

    private void initIntent() {
        // Keeps the inherited `departmentId` unless the intent carries a non-empty one.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("departmentId"))) {
            departmentId = getIntent().getStringExtra("departmentId");
        }
        isChange = getIntent().getBooleanExtra("isChange", false);
        beltlineId = getIntent().getStringExtra("beltlineId");
        beltlineName = getIntent().getStringExtra("beltlineName");
        deviceId = getIntent().getStringExtra("deviceId");
        // In change mode the line and department come from the report being changed, not from the
        // intent extras, and the form is shown locked next to the list.
        if (isChange) {
            beanChange = (BeltlineplanReportVo) getIntent().getSerializableExtra("beanChange");
            beltlineId = JsonUtils.get(beanChange, "beltlineplanBaseVo.beltlineEntity.id");
            beltlineName = JsonUtils.get(beanChange, "beltlineplanBaseVo.beltlineEntity.beltlineName");
            departmentId = JsonUtils.get(beanChange, "beltlineplanBaseVo.beltlineEntity.departmentId");
            departmentName = JsonUtils.get(beanChange, "beltlineplanBaseVo.beltlineEntity.departmentName");
            selectId = beanChange.getBeltlineplanBaseVo().getId() + "";
            initToolBar("重选产线计划");
            tvAlert.setVisibility(View.GONE);
            initList();
            customer(1, 1, "");
        } else {
            // With neither a line nor a device given, the user has to choose them in the form
            // first. Otherwise plans are listed at once, filtered by whichever id was passed.
            if (StringUtils.isEmpty(beltlineId) && StringUtils.isEmpty(deviceId)) {
                initList();
            } else {
                customer(1, 1, "");
            }
        }
    }

    private void initList() {
        // Two required form fields: a department tree, and a line chooser whose query map carries
        // the chosen `departmentId` to filter lines.
        departmentTemplate = TemplateInfBean.builder.newBuilder().withName("departmentId").
                withTitle("部门名称").
                withType(ViewTypeEnum.TREE).
                withNetwork(NetworkEnum.DEP_TREE_AREA).
                withNecessary(true).
                withEdit(true).
                build();
        beltlineTemplate = TemplateInfBean.builder.newBuilder().withName("beltlineId").
                withTitle("产线名称").
                withType(ViewTypeEnum.CLICK).
                withNetwork(NetworkEnum.BELTLINEBYDEP).
                withNecessary(true).
                withEdit(true).
                build();
        departmentTemplate.setContentAndResult(departmentName, departmentId);
        beltlineTemplate.getMap().put("departmentId", departmentId);
        // For a new binding when the `muti_company` preference is set, both fields are cleared, so
        // the user must choose the department and then the line.
        if (isChange == false && (Boolean) SPUtils.get(this, "muti_company", false)) {
            departmentTemplate.clear();
            beltlineTemplate.getMap().clear();
        }
        listTemp.addAll(Arrays.asList(departmentTemplate, beltlineTemplate));
        // Changing the department clears the chosen line and points the line query at the new
        // department.
        departmentTemplate.setClick(() -> {
            beltlineTemplate.clear();
            departmentId = departmentTemplate.getResult();
            beltlineTemplate.getMap().put("departmentId", departmentTemplate.getResult());
        });
        // Choosing a line stores its id and name, then loads the first page of that line's plans.
        beltlineTemplate.setClick(new ActionCallback() {
            @Override
            public void run() {
                beltlineId = beltlineTemplate.getResult();
                beltlineName = beltlineTemplate.getContent();
                customer(1, 1, "");
            }
        });
        // In change mode the user cannot edit either field. The line field shows the line of the
        // current report.
        if (isChange) {
            departmentTemplate.setEdit(false);
            beltlineTemplate.setEdit(false);
            beltlineTemplate.setContentAndResult(beltlineName, beltlineId);
        }
        TempUtils.setPreHandler(this, beltlineTemplate, departmentTemplate);
        // Renders the form rows into the `ll` container.
        adapterTemp = new TempInfAdapter(listTemp, this, ll, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        // Field code used both to fetch the card titles (`getTitles`) and, as `fieldCode`, for the
        // field-order screen.
        titleName = "beltlineplan_base_app_link";
        initAdapter();
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pulling down drops the filter state (`p_id`, `dialog`, `dialogList`) and reloads
                // page 1. Page 1 is now loaded, so `page` is set to 2, the next page to append.
                p_id = null;
                dialog = null;
                dialogList.clear();
                page = 2;
                customer(1, 1, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Appends page `page` (state 2), then moves the counter on to the next page.
                customer(page, 2, null);
                page++;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_order, menu);
        // One bundle is created per menu inflation and reused on each click of the order item.
        Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_order) {
                    bundle.putString("fieldCode", titleName);
                    IntentUtils.startActivity(BindBeltPlanActivity.this, DataFieldOrderActivity.class, bundle);
                }
                // Returning false leaves the menu event unconsumed.
                return false;
            }
        });
        return true;
    }

    private void initAdapter() {
        adapter = new MultiItemTypeAdapter<BeltlineplanBaseVo>(getApplicationContext(), list);
        adapter.addItemViewDelegate(new SelectedDelegate());
        adapter.addItemViewDelegate(new UnSelectedDelegate());
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Single selection: every item is cleared, then the clicked one is toggled.
                // Clicking the selected item leaves nothing selected and disables `btn2`. Clicking
                // another item selects only that one. The trailing blank entry can be selected
                // too.
                boolean status = list.get(position).getCheckStatus();
                for (BeltlineplanBaseVo beanTemp : list) {
                    beanTemp.setCheckStatus(false);
                }
                list.get(position).setCheckStatus(!status);
                btn2.setEnabled(!status);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.btn2)
    public void onViewClicked() {
        // Returns while the form adapter reports `isNull`.
        if (adapterTemp != null && adapterTemp.isNull()) {
            return;
        }
        // At most one item is checked, so `report` runs at most once.
        for (BeltlineplanBaseVo bean : list) {
            if (bean.getCheckStatus()) {
                report(bean);
            }
        }
    }

    private void report(BeltlineplanBaseVo bean) {
        Bundle bundle = new Bundle();
        // A null id means the blank "no plan" entry was chosen. That case opens an activity with
        // the line and department. A real plan goes straight to a change request.
        if (isChange) {
            if (bean.getId() == null) {
                bundle.putString("beltId", beltlineId);
                bundle.putString("beltName", beltlineName);
                bundle.putString("departmentId", departmentId);
                bundle.putBoolean("isChange", isChange);
                bundle.putSerializable("beanChange", beanChange);
                IntentUtils.startActivity(this, BeltPlanReportReselectActivity.class, bundle);
            } else {
                // The request carries `allUpdate=false` and the id of the report being changed,
                // plus `baseId` for the chosen plan. The callback closes this screen.
                Map map = new HashMap();
                map.put("allUpdate", "false");
                map.put("id", "" + beanChange.getId());
                String url = null;
                if (bean.getId() == null) {
                    url = NewBaseUrl.beltlineplan_change2NoPlan;
                } else {
                    url = NewBaseUrl.beltlineplan_change2HasPlan;
                    map.put("baseId", "" + bean.getId());
                }
                BaseNetUtil.actionFromDialog(this,
                        url,
                        map,
                        token, "重选产线计划", () -> {
                            finish();
                        });
            }
        } else {
            // A new binding always opens `NoBeltplanReportAddActivity` in add mode. `hasPlan`
            // tells it whether a real plan (`planBean`) or the blank entry was chosen.
            if (bean.getId() == null) {
                bundle.putString("beltId", beltlineId);
                bundle.putString("beltName", beltlineName);
                bundle.putString("departmentId", departmentId);
                bundle.putBoolean("isChange", isChange);
                bundle.putBoolean("isAdd", true);
                bundle.putBoolean("hasPlan", false);
                bundle.putSerializable("beanChange", beanChange);
                IntentUtils.startActivity(this, NoBeltplanReportAddActivity.class, bundle);
            } else {
                bundle.putBoolean("isChange", isChange);
                bundle.putSerializable("planBean", bean);
                bundle.putBoolean("isAdd", true);
                bundle.putBoolean("hasPlan", true);
                bundle.putSerializable("beanChange", beanChange);
                IntentUtils.startActivity(this, NoBeltplanReportAddActivity.class, bundle);
            }
        }
    }

    public void initData(ViewHolder holder, BeltlineplanBaseVo bean, int position) {
        CustomProgressBar cpb = (CustomProgressBar) holder.getView(R.id.pb_base);
        holder.setText(R.id.tv_completed_count, StringUtils.null2Zero(bean.getCompletedCount()));
        holder.setText(R.id.tv_demand_count, StringUtils.null2Zero(bean.getPlanNum()));
        // Right margin in dp of the completed-count label. It is 200 for zero progress and shrinks
        // by 2 per percent done.
        int x = 200;
        TextView dt = holder.getView(R.id.tv_completed_count);
        // A zero plan count means zero progress, which avoids dividing by zero.
        if (bean.getPlanNum() == 0) {
            cpb.setCurProgress(0);
        } else {
            try {
                // Example: completed 30 of 120 gives progress 25, then x = 2 × (100 − 25) = 150
                // dp.
                cpb.setCurProgress((int) (bean.getCompletedCount() * 100 / bean.getPlanNum()));
                x = (int) (2.0 * (100.0 - bean.getCompletedCount() * 100 / bean.getPlanNum()));
                // At 97% or more, and also when completed exceeds the plan, x would drop below 6.
                // It is clamped to 6 dp.
                if (x < 6) {
                    x = 6;
                }
            } catch (Exception e) {
                e.printStackTrace();
                cpb.setCurProgress(0);
            }
        }
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) dt.getLayoutParams();
        params1.setMarginEnd(DensityUtil.dip2px(getApplicationContext(), x));
        dt.setLayoutParams(params1);
        // The title combines the product name and the product code.
        holder.setText(R.id.tv_title, StringUtils.twoString(bean.getProductEntity().getProductName(), bean.getProductEntity().getProductCode()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the `register` call in `onCreate`.
        EventBus.getDefault().unregister(this);
    }

    /**
     * `page` is the 1-based page to fetch. `state` 1 replaces the list and 2 appends to it. `key`
     * is passed on as the search parameter.
     */
    public void customer(Integer page, Integer state, String key) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nothing is fetched while the form adapter reports `isNull`.
        if (adapterTemp != null && adapterTemp.isNull()) {
            return;
        }
        // A load can change the rows, so the confirm button stays off until an item is clicked
        // again.
        this.btn2.setEnabled(false);
        getTitles(adapter, titleName);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_list).
                params("token", token)
                .params("key", key)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("beltlineId", beltlineId)
                .params("deviceId", deviceId);
        // Each active filter in `dialogList` adds its submit name and value as an extra query
        // parameter.
        for (DialogBean bean : dialogList) {
            request.params(bean.getSubmitName(), bean.getResult());
        }
        request.execute(new StringLoadingCallback(this, mPullToRefreshScrollView, key) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "产品信息: " + s);
                // The reset happens before the response code is checked. On a replace that the
                // server rejects, the list is left empty.
                if (state == 1) {
                    list.clear();
                    array.clear();
                }
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                // The response code is first handed to `ViewUtil.lagout` before any result is
                // handled.
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    JSONObject msg = json.getJSONObject("page");
                    // On append, the previous trailing blank entry is dropped so it stays last.
                    if (state == 2 && !list.isEmpty() && list.get(list.size() - 1).getId() == null) {
                        list.remove(list.size() - 1);
                        array.remove(array.size() - 1);
                    }
                    // Raw rows are kept next to the parsed beans, so the delegates can build the
                    // dynamic fields from the same index.
                    array.addAll(msg.getJSONArray("list"));

                    ArrayList<BeltlineplanBaseVo> beans = new ArrayList<>(JSONObject.parseArray(msg.getString("list"), BeltlineplanBaseVo.class));
                    list.addAll(beans); //展示的对象

                    // A blank entry with a null id goes at the end of both collections and renders
                    // as the rl1 layout. Every successful response leaves exactly one at the end.
                    array.add(new JSONArray());
                    list.add(new BeltlineplanBaseVo());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }

    public class UnSelectedDelegate implements ItemViewDelegate<BeltlineplanBaseVo> {

        @Override
        public boolean isForViewType(BeltlineplanBaseVo item, int position) {
            // Unchecked items use this layout. The blank entry shows only `rl1`, and real plans
            // show the card.
            return !item.getCheckStatus();
        }

        @Override
        public void convert(ViewHolder holder, BeltlineplanBaseVo news, int position) {
            if (news.getId() == null) {
                holder.setVisible(R.id.rl1, true);
                holder.setVisible(R.id.ll1, false);
                holder.setVisible(R.id.iv_mark, false);
            } else {
                holder.setVisible(R.id.rl1, false);
                holder.setVisible(R.id.ll1, true);
                initData(holder, news, position);
                // Builds the configurable fields of the card from the raw JSON row with the titles
                // in `listTitle`.
                ViewUtil.CreateAutoViewUnSelected(getApplicationContext(), holder, array.get(position), listTitle);
                // Marks the card of the plan the report is bound to now.
                holder.setVisible(R.id.iv_mark, selectId.equals(news.getId() + ""));
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindbelt_unselected;
        }
    }

    public class SelectedDelegate implements ItemViewDelegate<BeltlineplanBaseVo> {

        @Override
        public boolean isForViewType(BeltlineplanBaseVo item, int position) {
            // Checked items use this layout. Rendering matches `UnSelectedDelegate` apart from the
            // layout and the field builder.
            return item.getCheckStatus();
        }

        @Override
        public void convert(ViewHolder holder, BeltlineplanBaseVo news, int position) {
            if (news.getId() == null) {
                holder.setVisible(R.id.rl1, true);
                holder.setVisible(R.id.ll1, false);
                holder.setVisible(R.id.iv_mark, false);
            } else {
                holder.setVisible(R.id.rl1, false);
                holder.setVisible(R.id.ll1, true);
                initData(holder, news, position);
                // Uses the selected style of the dynamic field builder.
                ViewUtil.CreateAutoViewSelected(getApplicationContext(), holder, array.get(position), listTitle);
                holder.setVisible(R.id.iv_mark, selectId.equals(news.getId() + ""));
            }
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindbelt_selected;
        }
    }
}
