/*
 * Shows the detail of one dispatch order. The order id and a status code come from the launching
 * intent, and the full record is fetched over HTTP each time the screen resumes. Each successful
 * response replaces the held entity and rebuilds the whole view: header fields, counts, the
 * progress bar, the audit step list and the sub-item list. The status string decides which
 * sections show, which audit steps are listed and whether the toolbar edit action appears. Item
 * clicks, the edit action, the floating button and the progress row pass the loaded entity and
 * status on to other screens, and all but item clicks first check that a record has loaded.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.OperationorderAllMappingsDto;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;
import com.obrodor.widget.DragFloatActionButton;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Relies on ToolBarActivity for initToolBar, setTvTitle, the toolbar field and the token sent with
 * the detail request, none of which are declared here.
 */
public class DispatchingInfActivity extends ToolBarActivity {

    @BindView(R.id.tv_sendwork_date)
    TextView tvSendworkDate;
    @BindView(R.id.tv_completework_date)
    TextView tvCompleteworkDate;
    @BindView(R.id.tv_sendwork_code)
    TextView tvSendworkCode;
    @BindView(R.id.tv_plan_id)
    TextView tvPlanId;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_artline)
    TextView tvArtline;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.et_batch_number)
    ClearEditText etBatchNumber;
    @BindView(R.id.et_stove_number)
    ClearEditText etStoveNumber;
    @BindView(R.id.et_sendwork_count_title)
    TextView etSendworkCountTitle;
    @BindView(R.id.et_sendwork_count)
    ClearEditText etSendworkCount;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_more_p)
    LinearLayout llMoreP;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.rl_order_num)
    RelativeLayout rlOrderNum;
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.fb_chilid)
    DragFloatActionButton fbChilid;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.v_p)
    View v_p;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more_p)
    ImageView ivMoreP;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.lv)
    RecyclerView lv;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.pb_base)
    CustomProgressBar pbBase;
    @BindView(R.id.tv_demand_count)
    TextView tvDemandCount;
    @BindView(R.id.tv_qualified_count)
    TextView tvQualifiedCount;
    @BindView(R.id.tv_completed_count)
    TextView tvCompletedCount;
    @BindView(R.id.tv_scrapped_count)
    TextView tvScrappedCount;
    @BindView(R.id.tv_waste_count)
    TextView tvWasteCount;
    @BindView(R.id.tv_beScrapped_count)
    TextView tvBeScrappedCount;
    @BindView(R.id.tv_reuse_count)
    TextView tvReuseCount;
    @BindView(R.id.tv_remake_count)
    TextView tvRemakeCount;
    @BindView(R.id.rl_list)
    RelativeLayout rlList;
    @BindView(R.id.stepRecycleView)
    RecyclerView stepRecycleView;
    private CommonAdapter<StepBean> stepAdapter;
    /**
     * Kept for the life of the activity and refilled on every reload, so the step adapter always
     * renders this same list instance.
     */
    private List<StepBean> stepList = new ArrayList<StepBean>();
    /**
     * Status code from the intent, compared as the strings "0" to "3"; read once in initIntent and
     * not changed afterwards.
     */
    String status;
    /**
     * Null until the first successful detail response; every path that uses it after a click
     * checks for that first.
     */
    SendworkorderEntity bean;
    /**
     * Id of the order to load, appended to the detail URL on each resume.
     */
    private Long curId;
    CommonAdapter<OperationorderAllMappingsDto> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatching_inf);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.DISPATCHING.name + "详情");
        // Must run before the first onResume, because loadDispatchingInfDetail reads curId and
        // initView reads status.
        initIntent();
    }

    private void initIntent() {
        status = getIntent().getStringExtra("status");

        // Only the id is taken from the passed entity; the full record is always reloaded from the
        // server instead of shown from the intent.
        curId = ((SendworkorderEntity) getIntent().getSerializableExtra("bean")).getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that, after returning from the edit or sub-item screens
        // started here, the page shows the server's current data.
        loadDispatchingInfDetail();
    }

    /**
     * Fills every widget from bean, so it may run only after bean is assigned; it is called solely
     * from the success branch of the detail request and rebuilds both adapters each time.
     */
    private void initView() {
        initStepAdapter();
        initAdapter();
        setTvTitle(bean.getProductEntity().getProductName());
        tvSendworkDate.setText(bean.getSendworkDate());
        tvCompleteworkDate.setText(bean.getCompleteworkDate());
        tvSendworkCode.setText(bean.getSendworkCode());
        tvPlanId.setText(bean.getPlanEntity().getPlanNum());
        tvCustomer.setText(bean.getPlanEntity().getCustomer());
        tvArtline.setText(bean.getOperationArtlineEntity().getArtlineName());

        tvProductName.setText(bean.getProductEntity().getProductName());
        etBatchNumber.setText(bean.getBatchNumber());
        etStoveNumber.setText(bean.getStoveNumber());
        // Appending "" turns the numeric count into text; the same trick is used for the other
        // counts below.
        etSendworkCount.setText(bean.getSendworkCount() + "");


        tvQualifiedCount.setText("合格数量:" + bean.getSendworkStaticsCount().getQualifiedCount());
        tvBeScrappedCount.setText("前废数量:" + bean.getSendworkStaticsCount().getBescrappedCount());
        tvScrappedCount.setText("报废数量:" + bean.getSendworkStaticsCount().getScrappedCount());
        tvCompletedCount.setText(bean.getSendworkStaticsCount().getCompletedCount() + "");
        tvWasteCount.setText("料废数量:" + bean.getSendworkStaticsCount().getWasteCount());
        tvRemakeCount.setText("返工数量:" + bean.getSendworkStaticsCount().getRemakeCount());
        tvReuseCount.setText("回用数量:" + bean.getSendworkStaticsCount().getReuseCount());


        tvDemandCount.setText(bean.getSendworkCount() + "");
        // The demand count is the bar's maximum; converting it through a string and
        // Integer.parseInt yields an int whatever numeric type the getter returns.
        pbBase.setMaxProgress(Integer.parseInt(bean.getSendworkCount() + ""));
        // Clamps progress to the maximum: with 100 demanded and 80 completed the bar goes to 80,
        // but with 120 completed it stops at 100. The 2000 argument is passed straight to
        // CustomProgressBar.
        if (bean.getSendworkCount() >= bean.getSendworkStaticsCount().getCompletedCount()) {
            pbBase.setCurProgress(Integer.parseInt("" + bean.getSendworkStaticsCount().getCompletedCount()), 2000);
        } else {
            pbBase.setCurProgress(Integer.parseInt("" + bean.getSendworkCount()), 2000);
        }


        // Every field on this screen is display-only; changes are made in
        // DispatchingInfEditActivity, opened from the toolbar.
        ViewUtil.unedit(etBatchNumber, etSendworkCount, etStoveNumber);
        ViewUtil.unclick(tvCompleteworkDate, tvSendworkDate);

        // Status "0" hides the progress block; "3" also marks the inputs and date fields through
        // ViewUtil.done; every other status, and "3", collapses the extra section and sets its
        // arrow icon to match.
        if (status.equals("0")) {
            ViewUtil.gone(llProgress);
        } else if (status.equals("3")) {
            ViewUtil.done(etBatchNumber, etSendworkCount, etStoveNumber, tvCompleteworkDate, tvSendworkDate);
            ViewUtil.gone(llMore);
            ivMore.setImageResource(R.mipmap.report_icon_arrows);
        } else {
            ViewUtil.gone(llMore);
            ivMore.setImageResource(R.mipmap.report_icon_arrows);
        }
        // Shows how many sub-item rows arrived, including any hidden -99 rows.
        ToastUtil.print("数量" + bean.getOperationorderAllMappings().size());
    }

    private void loadDispatchingInfDetail() {
        Log.i("tag", "loadDispatchingInfDetail: " + curId);
        // The order id is concatenated onto the base path, and the token goes as a query
        // parameter.
        OkHttpUtils.get(NewBaseUrl.workshop_plan_sendworkorder_info + curId)
                .params("token", token)
                .execute(new StringLoadingCallback(this) {

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "派工信息（详情）: " + s);
                        JSONObject object = JSON.parseObject(s);
                        // A "code" of 0 means success; any other value shows the server's "msg"
                        // text and leaves bean and the view as they were.
                        if (object.getInteger("code") == 0) {
                            JSONObject jsonObject = object.getJSONObject("sendworkorder");
                            Log.i("tag", "详情: " + jsonObject.toJSONString());
                            // Parsing goes through JsonExcludeNull rather than plain fastjson, and
                            // the result replaces bean wholesale.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObject.toJSONString(), SendworkorderEntity.class);
                            // Called only after bean is assigned, since initView dereferences it
                            // throughout.
                            initView();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        // The adapter is backed by the entity's own mapping list, so a new response brings a new
        // list and a new adapter.
        adapter = new CommonAdapter<OperationorderAllMappingsDto>(this, R.layout.item_item_list_dispatching, this.bean.getOperationorderAllMappings()) {

            @Override
            protected void convert(ViewHolder holder, OperationorderAllMappingsDto bean, int position) {
                holder.setText(R.id.tv_name, bean.getOrderName());
                // Rows whose order id is -99 stay in the adapter but collapse to GONE, so they
                // still count toward positions and the item total.
                if (bean.getOrderId() == -99) {
                    holder.getView(R.id.rl_item).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.rl_item).setVisibility(View.VISIBLE);
                }
            }
        };
        lv.setAdapter(adapter);
        // The RecyclerView outlives each reload, so without this check every response would add
        // another divider.
        if (lv.getItemDecorationCount() == 0) {
            lv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // This bean is the activity's whole order entity, not the row's item; the
                // receiving screen uses position to find the row, and hidden -99 rows count toward
                // that position.
                bundle.putSerializable("bean", bean);
                bundle.putInt("position", position);
                bundle.putString("status", status);
                // Request code 1000; the fresh data on return comes from the reload in onResume.
                IntentUtils.startActivityForResult(DispatchingInfActivity.this, DispatchingChildChildInfActivity.class, 1000, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void initStepAdapter() {
        // Cleared first so a repeated reload does not append a second set of steps.
        stepList.clear();

        // Status "0" lists modifier then creator; "1", "2" and "3" add the auditor in front,
        // giving three steps; any other status leaves the list empty.
        if (status.equals("0")) {
            // A missing user shows an empty name instead of failing; the time is passed as
            // returned.
            stepList.add(new StepBean("修改人：", bean.getUpdateUser() == null ? "" : bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
            stepList.add(new StepBean("创建人：", bean.getCreateUser() == null ? "" : bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        } else if (status.equals("1")) {
            stepList.add(new StepBean("审核人：", bean.getAuditUser() == null ? "" : bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
            stepList.add(new StepBean("修改人：", bean.getUpdateUser() == null ? "" : bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
            stepList.add(new StepBean("创建人：", bean.getCreateUser() == null ? "" : bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        } else if (status.equals("2")) {
            stepList.add(new StepBean("审核人：", bean.getAuditUser() == null ? "" : bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
            stepList.add(new StepBean("修改人：", bean.getUpdateUser() == null ? "" : bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
            stepList.add(new StepBean("创建人：", bean.getCreateUser() == null ? "" : bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        } else if (status.equals("3")) {
            stepList.add(new StepBean("审核人：", bean.getAuditUser() == null ? "" : bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime()));
            stepList.add(new StepBean("修改人：", bean.getUpdateUser() == null ? "" : bean.getUpdateUser().getRealName(), "修改时间：", bean.getUpdateTime()));
            stepList.add(new StepBean("创建人：", bean.getCreateUser() == null ? "" : bean.getCreateUser().getRealName(), "创建时间：", bean.getCreateTime()));
        }
        stepAdapter = new CommonAdapter<StepBean>(this, R.layout.item_vertical_stepview, this.stepList) {

            @Override
            protected void convert(ViewHolder holder, StepBean bean, int position) {
                // The first step shows the top marker, and the last step paints its bottom
                // connector white so the line stops there; with three steps that is position 2.
                if (position == 0) {
                    holder.setVisible(R.id.iv_top_img, true);
                }
                if (position == stepList.size() - 1) {
                    holder.setBackgroundRes(R.id.v_line_bottom, R.color.white);
                }
                holder.setText(R.id.tv_operator, bean.getTextOperator());
                holder.setText(R.id.tv_operator_value, bean.getTextOperatorValue());
                holder.setText(R.id.tv_operatetime, bean.getTextOperateTime());
                holder.setText(R.id.tv_operatetime_value, bean.getTextOperateTimeValue());
            }
        };
        stepRecycleView.setAdapter(stepAdapter);
        // Vertical scrolling is turned off so the short step list lays out at full height and
        // moves with the enclosing ScrollView.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        stepRecycleView.setLayoutManager(manager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem editItem = menu.findItem(R.id.menu_edit);
        // Either completed status "3" or a missing edit permission hides the edit action; both are
        // checked on their own.
        if (status.equals("3")) {
            editItem.setVisible(false);
        }
        if (!PermissonUtils.contains(this, BaseEnum.DISPATCHING.has(PermEnum.EDIT))) {
            editItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        // The menu can be tapped before the detail request returns, so a missing
                        // record or id gives a toast instead of opening the editor.
                        if (bean != null && bean.getId() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("status", status);
                            bundle.putSerializable("bean", bean);
                            // Request code 1400; the edit screen receives the whole loaded entity
                            // and the same status.
                            IntentUtils.startActivityForResult(DispatchingInfActivity.this, DispatchingInfEditActivity.class, 1400, bundle);
                        } else {
                            ToastUtil.makeText(DispatchingInfActivity.this, "数据加载失败，无法操作");
                        }
                        break;
                }
                // Returns false after handling the edit action.
                return false;
            }
        });
        // True lets the inflated menu appear.
        return true;

    }

    @OnClick({R.id.rl_more, R.id.rl, R.id.fb_chilid})
    public void onViewClicked(View view) {
        // The first two cases pass each collapsible section and its arrow icon to ViewUtil.hide2;
        // the third opens the sub-order screen.
        switch (view.getId()) {
            case R.id.rl_more:
                ViewUtil.hide2(llMore, ivMore);
                break;
            case R.id.rl:
                ViewUtil.hide2(llMoreP, ivMoreP);
                break;
            case R.id.fb_chilid:
                // break skips the navigation below, so nothing opens without a loaded record.
                if (bean == null || bean.getId() == null) {
                    ToastUtil.makeText(this, "数据加载失败，无法操作");
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("status", status);
                bundle.putSerializable("bean", bean);
                IntentUtils.startActivity(this, DispatchingChildInfActivity.class, bundle);
                break;
        }
    }

    @OnClick(R.id.rl_progress)
    public void onViewClicked() {
        if (bean == null || bean.getId() == null) {
            ToastUtil.makeText(this, "数据加载失败，无法操作");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putSerializable("bean", bean);
        IntentUtils.startActivity(this, DispatchingChildInfActivity.class, bundle);
    }
}
