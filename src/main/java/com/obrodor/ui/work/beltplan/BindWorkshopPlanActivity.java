/*
 * Shows a pull-to-refresh, paged list of workshop plans for the department and product passed in
 * the launching intent, lets the user check one row, and on the button press either returns that
 * row to the caller or, in reselect mode, re-links the report held in beanChange. onCreate binds
 * views and builds the adapter before it reads the intent and loads page 1, so customer runs with
 * adapter and titleName in place. customer is the one loader: a page-1 response replaces list and
 * array, and later pages append to both. EventBus messages can trigger a reload or close the
 * screen.
 */
package com.obrodor.ui.work.beltplan;

import android.content.Intent;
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
import butterknife.OnClick;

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
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.DialogBean;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.CustomScrollview;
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

public class BindWorkshopPlanActivity extends ToolBarActivity {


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
    @BindView(R.id.sv)
    CustomScrollview sv;
    @BindView(R.id.mMangeNodata)
    TextView mMangeNodata;

    /**
     * Typed rows shown by the adapter; array below holds the same rows as raw JSON, and the
     * delegates read array.get(position), so customer clears and fills both together.
     */
    private List<BeltlineplanBaseVo> list = new ArrayList<BeltlineplanBaseVo>();
    MultiItemTypeAdapter<BeltlineplanBaseVo> adapter;
    JSONArray array = new JSONArray();
    String departmentId;
    String beltlineId;
    String beltlineName;
    String productId;
    String productName;
    List<TemplateInfBean> listTemp = new ArrayList<>();
    TemplateInfBean beltlineItem, productItem;
    private TempInfAdapter adapterTemp;
    int type=0;
    /**
     * Id of the row to pre-check and mark; when non-empty it overrides the selectId returned by
     * the server.
     */
    String selectId = "";//选中id
    /**
     * When true, the screen reselects a workshop plan for the report in beanChange, and the line,
     * product, department and selection are read from beanChange instead of from the extras.
     */
    boolean isChange=false;//是否重选车间计划报工
    BeltlineplanReportVo beanChange;//报工单
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_workshopplan);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onGetMessage receives events only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        initToolBar("关联车间计划");
        // initView must run before initIntent, because initIntent ends with customer, which uses
        // adapter and titleName.
        initView();
        initIntent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean bean) {
        // Reloads page 1 with an empty key, replacing the current rows.
        if ("titleorder".equals(bean.getKey())) {
            customer(1, 1, "");
        }
        if ("finish".equals(bean.getKey())) {
            finish();
        }
    }

    private void initIntent() {
        type = getIntent().getIntExtra("type", 0);
        // Any nonzero type swaps the word 报工 in the alert text for 产线计划.
        if (type!=0){
            tvAlert.setText(tvAlert.getText().toString().replace("报工","产线计划"));
        }
        departmentId = getIntent().getStringExtra("departmentId");
        beltlineId = getIntent().getStringExtra("beltlineId");
        beltlineName = getIntent().getStringExtra("beltlineName");
        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        selectId = getIntent().getStringExtra("selectId");//选中项
        isChange = getIntent().getBooleanExtra("isChange",false);
        beanChange = (BeltlineplanReportVo) getIntent().getSerializableExtra("beanChange");
        // In reselect mode the extras for line, product, department and selection are overwritten
        // with values read by path from beanChange, and the alert is hidden.
        if(isChange){//重选车间计划
            initToolBar("重选车间计划");
            tvAlert.setVisibility(View.GONE);
            beltlineId = JsonUtils.get(beanChange, "beltlineplanBaseVo.beltlineId");
            beltlineName = JsonUtils.get(beanChange, "beltlineplanBaseVo.beltlineEntity.beltlineName");
            departmentId = JsonUtils.get(beanChange, "beltlineplanBaseVo.beltlineEntity.departmentId");
            productId = JsonUtils.get(beanChange, "beltlineplanBaseVo.productEntity.id");
            productName = JsonUtils.get(beanChange,  "beltlineplanBaseVo.productEntity.productName");
            selectId = JsonUtils.get(beanChange, "beltlineplanBaseVo.planBaseId");
        }
        // initList must run after these values are final, since it copies them into the template
        // items.
        initList();
        customer(1, 1, "");
    }

    private void initList() {

        // Two required, non-editable click fields for line and product; each holds the display
        // text and the id it submits.
        beltlineItem = TemplateInfBean.builder.newBuilder().withName("beltlineId").withTitle("产线名称")
                .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.BELTLINE).withNecessary(true).withEdit(false).build();
        productItem = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名")
                .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).withEdit(false).build();

        beltlineItem.setContentAndResult(beltlineName,beltlineId);
        productItem.setContentAndResult(productName,productId);
        listTemp.addAll(Arrays.asList(beltlineItem, productItem));
        adapterTemp = new TempInfAdapter(listTemp, this, ll,true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        titleName = "beltlineplan_report_department_app_link";
        initAdapter();
        mMangeNodata.setText("暂无可关联的车间计划");
        // Only pull-down is enabled as the mode, although onPullUpToRefresh is also wired.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A refresh drops the dialog filters and key so the reload is unfiltered, and sets
                // page to 2 so the next pull-up asks for page 2.
                p_id = null;
                dialog = null;
                dialogList.clear();
                page = 2;
                customer(1, 1, null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Loads the current page in append mode, then advances it: after a refresh page is
                // 2, so the first pull-up fetches page 2 and leaves page at 3; page++ runs as soon
                // as the request starts, not when it completes.
                customer(page, 2, null);
                page++;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_order, menu);
        Bundle bundle = new Bundle();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                if (i == R.id.menu_order) {
                    // Opens the field-order screen keyed by titleName, the same code used by
                    // getTitles.
                    bundle.putString("fieldCode", titleName);
                    IntentUtils.startActivity(BindWorkshopPlanActivity.this, DataFieldOrderActivity.class, bundle);
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        return true;
    }

    private void initAdapter() {
        adapter = new MultiItemTypeAdapter<>(getApplicationContext(), list);
        // SelectedDelegate matches checked rows and UnSelectedDelegate unchecked ones, so exactly
        // one delegate handles each row.
        adapter.addItemViewDelegate(new SelectedDelegate());
        adapter.addItemViewDelegate(new UnSelectedDelegate());
        lv.setAdapter(adapter);
        lv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single-choice toggle: every row is cleared, then the clicked one is flipped.
                // Clicking the checked row leaves nothing checked and disables btn2; clicking an
                // unchecked row checks only it and enables btn2.
                boolean beCheckStatus = list.get(position).getCheckStatus();
                for(BeltlineplanBaseVo vo : list)vo.setCheckStatus(false);
                list.get(position).setCheckStatus(!beCheckStatus);
                btn2.setEnabled(!beCheckStatus);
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
        // Does nothing when adapterTemp.isNull() is true.
        if (adapterTemp != null && adapterTemp.isNull()) return;
        // Calls report for every checked row.
        for(BeltlineplanBaseVo vo : list){
            if(vo.getCheckStatus()){
                report(vo);
            }
        }
    }

    /**
     * 报工
     */
    private void report(final BeltlineplanBaseVo vo){
        Bundle bundle = new Bundle();
        if(isChange){//重选车间计划并报工（取消原车间计划，添加新车间计划，并报工）
            // A row with no id is the placeholder appended in reselect mode; it opens
            // BeltPlanReportReselectActivity with the line, department and beanChange instead of
            // calling the server.
            if(vo.getId() == null){
                bundle.putString("beltId", beltlineId);
                bundle.putString("beltName", beltlineName);
                bundle.putString("departmentId",  departmentId);
                bundle.putBoolean("isChange",isChange);
                bundle.putSerializable("beanChange",beanChange);
                startActivity(BeltPlanReportReselectActivity.class, bundle);
            }else{
                // Sends beanChange's id, allUpdate false and the chosen row's id as planBaseId,
                // passing finish as the callback.
                Map<String,String> map = new HashMap<>();
                map.put("allUpdate","false");
                map.put("id",beanChange.getId()+"");
                String url;
                if(vo.getId() == null){//重选不是产线计划
                    url = NewBaseUrl.beltlineplan_change2NoPlan;//将原关联的产线计划更新
                }else{
                    url = NewBaseUrl.beltlineplan_department_changeDepartmentPlan;
                    map.put("planBaseId",vo.getId()+"");
                }
                BaseNetUtil.actionFromDialog(mActivity, url,
                        map, token, "重选车间计划", () -> finish());
            }
        }else {
            // Normal mode: the chosen row goes back to the caller on the launching intent with
            // RESULT_OK.
            Intent intent = getIntent();
            intent.putExtra("BeltlineplanBaseVo", vo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public class SelectedDelegate implements ItemViewDelegate<BeltlineplanBaseVo> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindworkshop_selected;
        }

        @Override
        public boolean isForViewType(BeltlineplanBaseVo item, int position) {
            return item.getCheckStatus();
        }

        @Override
        public void convert(ViewHolder holder, BeltlineplanBaseVo beltlineplanBaseVo, int position) {
            // A row with no id is the reselect placeholder, so only rl1 is shown and the plan
            // fields and mark are hidden.
            if(beltlineplanBaseVo.getId() == null){
                holder.setVisible(R.id.rl1, true);
                holder.setVisible(R.id.ll1, false);
                holder.setVisible(R.id.iv_mark, false);
            }else {
                holder.setVisible(R.id.rl1, false);
                holder.setVisible(R.id.ll1, true);
                if (beltlineplanBaseVo.getProductEntity() != null)
                    holder.setText(R.id.tv_title, StringUtils.twoString(beltlineplanBaseVo.getProductEntity().getProductName(), beltlineplanBaseVo.getPlanCode()));
                // The mark shows on the row whose id string equals selectId, apart from which row
                // is currently checked.
                holder.setVisible(R.id.iv_mark, (beltlineplanBaseVo.getId() + "").equals(selectId));
                // Field views are built from the raw JSON at the same position in array, laid out
                // by listTitle.
                ViewUtil.CreateAutoViewSelected(getApplicationContext(), holder, array.get(position), listTitle);
            }
        }
    }

    /**
     * Same as SelectedDelegate except for the layout and the ViewUtil call used for unchecked
     * rows.
     */
    public class UnSelectedDelegate implements ItemViewDelegate<BeltlineplanBaseVo> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_card_bindworkshop_unselected;
        }

        @Override
        public boolean isForViewType(BeltlineplanBaseVo item, int position) {
            return !item.getCheckStatus();
        }


        @Override
        public void convert(ViewHolder holder, BeltlineplanBaseVo beltlineplanBaseVo, int position) {
            if(beltlineplanBaseVo.getId() == null){
                holder.setVisible(R.id.rl1, true);
                holder.setVisible(R.id.ll1, false);
                holder.setVisible(R.id.iv_mark, false);
            }else {
                holder.setVisible(R.id.rl1, false);
                holder.setVisible(R.id.ll1, true);
                if (beltlineplanBaseVo.getProductEntity() != null)
                    holder.setText(R.id.tv_title, StringUtils.twoString(beltlineplanBaseVo.getProductEntity().getProductName(), beltlineplanBaseVo.getPlanCode()));
                holder.setVisible(R.id.iv_mark, (beltlineplanBaseVo.getId() + "").equals(selectId));
                ViewUtil.CreateAutoViewUnSelected(getApplicationContext(), holder, array.get(position), listTitle);
            }
        }
    }

    /**
     * page is the page number sent; page_id 1 replaces the rows and any other value appends;
     * p_tounched_id is sent as the key parameter.
     */
    public void customer(final Integer page, final Integer page_id, String p_tounched_id) {
        if (dialog != null) dialog.dismiss();
        // Returns before any request when adapterTemp.isNullIgnore() is true.
        if (adapterTemp != null && adapterTemp.isNullIgnore()) return;
        // btn2 stays disabled until a response checks a row again.
        btn2.setEnabled(false);
        getTitles(adapter,titleName);
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_department_departmentPlan)
                .params("token", token)
                .params("key", p_tounched_id)
                .params("limit", NewBaseUrl.num)
                .params("page", page.toString())
                .params("departmentId", departmentId)
                .params("productIdList", productId);

        // Each stored dialog filter is added as an extra query parameter.
        for (DialogBean db : dialogList) {
                request.params(db.getSubmitName(), db.getResult());
        }


        request.execute(new StringLoadingCallback(BindWorkshopPlanActivity.this, mPullToRefreshScrollView, p_tounched_id) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "产品信息: "+s);
                        // Clearing both list and array on page 1 makes positions restart at 0 in
                        // both.
                        if (page_id == 1) {
                            list.clear();
                            array.clear();
                        }
                        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(s);
                        int code = json.getInteger("code");
                        // The code is passed to ViewUtil.lagout before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // The server's selectId is used unless the local selectId is
                            // non-empty.
                            String checkedId = json.getString("selectId");
                            if ( StringUtils.isNotEmpty(selectId) ) {
                                checkedId = selectId;
                            }
                            array.addAll(json.getJSONArray("list"));
                            List<BeltlineplanBaseVo> _list = new ArrayList<>(JSONObject.parseArray(json.getString("list"), BeltlineplanBaseVo.class));
                            // Labeled block: break dialog leaves the whole if at the first match,
                            // so at most one row per response is checked. With checkedId "12" and
                            // rows with ids 7, 12 and 30, only 12 is checked and btn2 is enabled.
                            dialog:
                            if (StringUtils.isNotEmpty(checkedId)) {
                                for (BeltlineplanBaseVo vo1 : _list) {
                                    if (checkedId.equals(StringUtils.null2Null(vo1.getId()))) {
                                        vo1.setCheckStatus(true);
                                        btn2.setEnabled(true);
                                        break dialog;
                                    }
                                }
                            }
                            list.addAll(_list);
                            // Appends a placeholder with no id and no entry in array after each
                            // successful response in this mode; the delegates do not read array
                            // for rows without an id.
                            if(isChange){//重选车间计划
                                list.add(new BeltlineplanBaseVo());
                            }
                            // Shows the empty-state text when no rows remain, including none from
                            // earlier pages.
                            if(list.size()==0){
                                mMangeNodata.setVisibility(View.VISIBLE);
                            }else {
                                mMangeNodata.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            // On an error code, a page-1 request has already cleared the rows, so
                            // the notify shows the empty list before the message.
                            adapter.notifyDataSetChanged();
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                }

                );
    }
}
