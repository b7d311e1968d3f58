/*
 * Shows one dispatch work-order assignment in full. Each time the screen resumes it fetches the
 * record named by the "id" extra and parses it into the DTO held in bean. It then fills the order,
 * plan, dispatch, statistics and progress sections and an operation-history list. The "status"
 * extra, read once in onCreate, decides which sections appear and how the history is built. The
 * toolbar edit item hands the loaded bean to GetEditActivity, and tapping a section header
 * collapses or expands that section's details. initView reads bean, which is set only in the
 * network callback after a response with code 0, so it must never run before that.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ArleadyReceiveSendworkOrderCount;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.CustomProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Detail screen whose bound views are filled entirely from one ReceiveSendworkOrderDto.
 * ToolBarActivity supplies toolbar, token and baseEnum, which the methods below read or set.
 */
public class GetInfActivity extends ToolBarActivity {
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.tv_order_deliver_date)
    TextView tvOrderDeliverDate;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.tv_plan_onum)
    TextView tvPlanOnum;
    @BindView(R.id.tv_plan_dept_name)
    TextView tvPlanDeptName;
    @BindView(R.id.tv_plan_product_name)
    TextView tvPlanProductName;
    @BindView(R.id.tv_plan_need_count)
    TextView tvPlanNeedCount;
    @BindView(R.id.tv_plan_artline)
    TextView tvPlanArtline;
    @BindView(R.id.tv_sendwork_code)
    TextView tvSendworkCode;
    @BindView(R.id.tv_batch_number)
    TextView tvBatchNumber;
    @BindView(R.id.tv_stove_number)
    TextView tvStoveNumber;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_sendwork_count)
    TextView tvSendworkCount;
    @BindView(R.id.tv_sendwork_status)
    TextView tvSendworkStatus;
    @BindView(R.id.tv_progress2)
    TextView tvProgress2;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_actual_end_date)
    TextView tvActualEndDate;
    @BindView(R.id.tv_qualified_count)
    TextView tvQualifiedCount;
    @BindView(R.id.tv_beScrapped_count)
    TextView tvBeScrappedCount;
    @BindView(R.id.tv_scrapped_count)
    TextView tvScrappedCount;
    @BindView(R.id.tv_completed_count)
    TextView tvCompletedCount;
    @BindView(R.id.tv_waste_count)
    TextView tvWasteCount;
    @BindView(R.id.tv_remake_count)
    TextView tvRemakeCount;
    @BindView(R.id.tv_reuse_count)
    TextView tvReuseCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_demand_count)
    TextView tvDemandCount;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_beltline_child)
    TextView tvBeltlineChild;
    @BindView(R.id.tv_sendwork_count_child)
    TextView tvSendworkCountChild;
    @BindView(R.id.tv_ProductionCapacity)
    TextView tvProductionCapacity;
    @BindView(R.id.tv_ProductionDays)
    TextView tvProductionDays;
    @BindView(R.id.tv_dispatching_start_end_time)
    TextView tvDispatchingStartEndTime;
    @BindView(R.id.tv_receiveUser_child)
    TextView tvReceiveUserChild;
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.rl_progress2)
    RelativeLayout rlProgress2;
    @BindView(R.id.iv_more_order)
    ImageView ivMoreOrder;
    @BindView(R.id.rl_more_order)
    RelativeLayout rlMoreOrder;
    @BindView(R.id.iv_more_plan)
    ImageView ivMorePlan;
    @BindView(R.id.rl_more_plan)
    RelativeLayout rlMorePlan;
    @BindView(R.id.iv_zpgdxx)
    ImageView ivZpgdxx;
    @BindView(R.id.rl_zpgdxx)
    RelativeLayout rlZpgdxx;
    @BindView(R.id.iv_zidtsj)
    ImageView ivZidtsj;
    @BindView(R.id.rl_zidtsj)
    RelativeLayout rlZidtsj;
    @BindView(R.id.iv_zdtsj)
    ImageView ivZdtsj;
    @BindView(R.id.rl_zdtsj)
    RelativeLayout rlZdtsj;

    @BindView(R.id.pb_base)
    CustomProgressBar pbBase;
    @BindView(R.id.pb_base2)
    CustomProgressBar pbBase2;
    @BindView(R.id.tv_picking_count)
    TextView tvPickingCount;
    /**
     * Built again on every initView, so each reload replaces the previous adapter and its rows.
     */
    private CommonAdapter<StepBean> stepAdapter;
    /**
     * Shared with the adapter: convert compares positions against its size to find the last row,
     * so it is cleared and refilled before each new adapter is built.
     */
    private List<StepBean> stepList = new ArrayList<>();
    /**
     * Stays null until the first successful response; the edit menu handler checks for null so a
     * tap before loading does nothing.
     */
    private ReceiveSendworkOrderDto bean;
    /**
     * Taken from the "status" extra; initView and initStepAdapter treat "0" and "1" specially and
     * every other value, including null, like the remaining branch.
     */
    private String status;
    @BindView(R.id.rl_sendwork_count_child)
    RelativeLayout rlSendworkCountChild;
    @BindView(R.id.ll_more_order)
    LinearLayout llMoreOrder;
    @BindView(R.id.ll_more_plan)
    LinearLayout llMorePlan;
    @BindView(R.id.ll_more_zpgdxx)
    LinearLayout llMoreZpgdxx;
    @BindView(R.id.ll_more_zidtsj)
    LinearLayout llMoreZidtsj;
    @BindView(R.id.ll_more_zdtsj)
    LinearLayout llMoreZdtsj;
    @BindView(R.id.stepRecycleView)
    RecyclerView stepRecycleView;
    @BindView(R.id.vorder)
    View vorder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.vplan)
    View vplan;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.v_zpgdxx)
    View vZpgdxx;
    @BindView(R.id.ll_zpgdxx)
    LinearLayout llZpgdxx;
    @BindView(R.id.v_zidtsj)
    View vZidtsj;
    @BindView(R.id.ll_zidtsj)
    LinearLayout llZidtsj;
    @BindView(R.id.v_zdtsj)
    View vZdtsj;
    @BindView(R.id.ll_zdtsj)
    LinearLayout llZdtsj;
    @BindView(R.id.tv_zidtsj_title)
    TextView tvZidtsjTitle;
    @BindView(R.id.tv_qualified_count2)
    TextView tvQualifiedCount2;
    @BindView(R.id.tv_beScrapped_count2)
    TextView tvBeScrappedCount2;
    @BindView(R.id.tv_scrapped_count2)
    TextView tvScrappedCount2;
    @BindView(R.id.tv_completed_count2)
    TextView tvCompletedCount2;
    @BindView(R.id.tv_waste_count2)
    TextView tvWasteCount2;
    @BindView(R.id.tv_remake_count2)
    TextView tvRemakeCount2;
    @BindView(R.id.tv_reuse_count2)
    TextView tvReuseCount2;
    @BindView(R.id.tv_collect_count2)
    TextView tvCollectCount2;
    @BindView(R.id.tv_demand_count2)
    TextView tvDemandCount2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_inf);
        ButterKnife.bind(this);
        initToolBar(BaseEnum.GET.detail());
        baseEnum = BaseEnum.SUBMIT;
        initIntent();
    }

    private void initIntent() {
        status = getIntent().getStringExtra("status");
    }

    /**
     * Reloading on every resume, not only in onCreate, means returning from GetEditActivity or
     * PickingAuditActivity shows the server's current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    /**
     * Copies bean into the views and picks the visible sections by status. Only the department,
     * product, artline and the dispatch date pair are null-checked; when one of those is absent
     * its view keeps whatever text it already had.
     */
    private void initView() {
        initStepAdapter();
        setTvTitle(bean.getProductEntity().getProductName());
        tvOrderName.setText(bean.getOperationorderEntity().getOrderName());
        tvBeltlineChild.setText(bean.getBeltlineEntity().getBeltlineName());
        // Concatenating with "" turns the count into a string, so setText receives text rather
        // than a number.
        tvSendworkCountChild.setText("" + bean.getSendworkOrderMappingEntity().getWorkCount());
        tvProductionCapacity.setText(bean.getSendworkOrderMappingEntity().getProductionCapacity());
        tvProductionDays.setText(bean.getSendworkOrderMappingEntity().getProductionDays());
        // The range "start~end" is written only when both ends exist; with one missing the view is
        // left untouched.
        if (bean.getSendworkOrderMappingEntity().getSwStartDateShow() != null && bean.getSendworkOrderMappingEntity().getSwEndDateShow() != null) {
            tvDispatchingStartEndTime.setText(bean.getSendworkOrderMappingEntity().getSwStartDateShow() + "~" + bean.getSendworkOrderMappingEntity().getSwEndDateShow());
        }

        tvReceiveUserChild.setText(bean.getSendworkOrderMappingEntity().getReceiveUser().getRealName());
        tvStartDate.setText(bean.getSendworkOrderMappingEntity().getStartDate());
        tvActualEndDate.setText(bean.getSendworkOrderMappingEntity().getCompleteDate());
        // Both progress text labels are made invisible, so only the bars themselves show progress.
        ViewUtil.invisible(tvProgress, tvProgress2);
        tvOrderNum.setText(bean.getPlanEntity().getOrderNum());
        tvOrderCustomer.setText(bean.getPlanEntity().getCustomer());
        tvOrderDeliverDate.setText(bean.getPlanEntity().getProvideDate());
        tvPlanNum.setText(bean.getPlanEntity().getPlanNum());
        tvPlanOnum.setText(bean.getPlanEntity().getPlanOrderNum());
        if (bean.getPlanEntity().getDepartmentEntity() != null) {
            tvPlanDeptName.setText(bean.getPlanEntity().getDepartmentEntity().getDepartmentName());
        }

        if (bean.getPlanEntity().getProductEntity() != null) {
            tvPlanProductName.setText(bean.getPlanEntity().getProductEntity().getProductName());
        }

        tvPlanNeedCount.setText(StringUtils.null2Empty(bean.getPlanEntity().getDemandCount()));
        if (bean.getPlanEntity().getOperationArtlineEntity() != null) {
            tvPlanArtline.setText(bean.getPlanEntity().getOperationArtlineEntity().getArtlineName());
        }
        SendworkorderEntity sendworkorderEntity = bean.getSendworkorderEntity();
        // Second-level counts come from the dispatch order's statistics block; most are written
        // with a label prefix, while the completed and dispatch counts are written bare.
        tvQualifiedCount2.setText("合格数量:" + sendworkorderEntity.getSendworkStaticsCount().getQualifiedCount());
        tvBeScrappedCount2.setText("前废数量:" + sendworkorderEntity.getSendworkStaticsCount().getBescrappedCount());
        tvScrappedCount2.setText("报废数量:" + sendworkorderEntity.getSendworkStaticsCount().getScrappedCount());
        tvCompletedCount2.setText("" + sendworkorderEntity.getSendworkStaticsCount().getCompletedCount());
        tvWasteCount2.setText("料废数量:" + sendworkorderEntity.getSendworkStaticsCount().getWasteCount());
        tvRemakeCount2.setText("返工数量:" + sendworkorderEntity.getSendworkStaticsCount().getRemakeCount());
        tvReuseCount2.setText("回用数量:" + sendworkorderEntity.getSendworkStaticsCount().getReuseCount());
        tvCollectCount2.setText("采集数量:" + sendworkorderEntity.getSendworkStaticsCount().getGatherCount());
        tvDemandCount2.setText("" + sendworkorderEntity.getSendworkCount());
        // The bar's maximum is the dispatch count, and the current value is capped at it. Example:
        // dispatch 100 and completed 120 gives progress 100; completed 80 gives progress 80.
        pbBase2.setMaxProgress(Integer.parseInt("" + sendworkorderEntity.getSendworkCount()));
        if (sendworkorderEntity.getSendworkCount() >= sendworkorderEntity.getSendworkStaticsCount().getCompletedCount()) {
            pbBase2.setCurProgress(Integer.parseInt("" + sendworkorderEntity.getSendworkStaticsCount().getCompletedCount()), 2000);
        } else {
            pbBase2.setCurProgress(Integer.parseInt("" + sendworkorderEntity.getSendworkCount()), 2000);
        }
        tvSendworkCode.setText(sendworkorderEntity.getSendworkCode());
        tvBatchNumber.setText(sendworkorderEntity.getBatchNumber());
        tvStoveNumber.setText(sendworkorderEntity.getStoveNumber());
        tvSendworkCount.setText("" + sendworkorderEntity.getSendworkCount());
        // Audit status overrides order status. An empty or "0" audit status shows pending review
        // whatever the order status is. Otherwise an empty or "0" order status shows in progress,
        // "1" paused and "2" ended. Any other order status leaves the text empty, for example
        // audit "1" with order "5".
        String auditStatus = bean.getSendworkorderEntity().getAuditStatus();
        String orderStatus = bean.getSendworkorderEntity().getOrderStatus();
        String orderStatusStr = "";
        if (StringUtils.isEmpty(auditStatus) || "0".equals(auditStatus)) {
            orderStatusStr = "待审核";
        } else {
            if (StringUtils.isEmpty(orderStatus) || "0".equals(orderStatus)) {
                orderStatusStr = "进行中";
            } else if ("1".equals(orderStatus)) {
                orderStatusStr = "暂停中";
            } else if ("2".equals(orderStatus)) {
                orderStatusStr = "已结束";
            }
        }
        tvSendworkStatus.setText(orderStatusStr);
        // With status "0" the received-progress row is hidden and the section title is replaced,
        // and none of the received counts below are filled.
        if ("0".equals(status)) {
            ViewUtil.gone(rlProgress);
            tvZidtsjTitle.setText("子派工单信息");
        } else {
            // For any other status the child dispatch-count row is hidden and the counts come from
            // the already-received totals instead.
            ViewUtil.gone(rlSendworkCountChild);
            ArleadyReceiveSendworkOrderCount arleadyReceiveSendworkOrderCount = bean.getArleadyReceiveSendworkOrderCount();
            tvQualifiedCount.setText("合格数量:" + arleadyReceiveSendworkOrderCount.getQualifiedCount());
            tvBeScrappedCount.setText("前废数量:" + arleadyReceiveSendworkOrderCount.getBescrappedCount());
            tvScrappedCount.setText("报废数量:" + arleadyReceiveSendworkOrderCount.getScrappedCount());
            tvCompletedCount.setText("" + arleadyReceiveSendworkOrderCount.getCompletedCount());
            tvWasteCount.setText("料废数量:" + arleadyReceiveSendworkOrderCount.getWasteCount());
            tvRemakeCount.setText("返工数量:" + arleadyReceiveSendworkOrderCount.getRemakeCount());
            tvReuseCount.setText("回用数量:" + arleadyReceiveSendworkOrderCount.getReuseCount());
            tvDemandCount.setText("" + bean.getSendworkOrderMappingEntity().getWorkCount());
            tvCollectCount.setText("采集数量:" + arleadyReceiveSendworkOrderCount.getGatherCount());
            tvPickingCount.setText("领料数量:" + arleadyReceiveSendworkOrderCount.getPickingCount());
            // Opens the picking audit screen for this mapping with status "2". Setting the
            // listener on every reload replaces the previous one, so it always uses the current
            // bean.
            tvPickingCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mappingId", bean.getMappingId() + "");
                    bundle.putString("status", "2");
                    IntentUtils.startActivity(GetInfActivity.this, PickingAuditActivity.class, bundle);
                }
            });
            // The progress row is shown only when the mapping and the completed count are both
            // present; otherwise it is hidden and the title replaced, as in the "0" branch. A
            // value whose text does not parse as an int ends the block through the empty catch,
            // leaving the row as far as it got.
            try {
                if (bean.getSendworkOrderMappingEntity() != null && arleadyReceiveSendworkOrderCount.getCompletedCount() != null) {
                    rlProgress.setVisibility(View.VISIBLE);
                    pbBase.setMaxProgress(Integer.parseInt("" + bean.getSendworkOrderMappingEntity().getWorkCount()));
                    // Same capping as the dispatch bar: with a work count of 50 and 60 completed
                    // the bar shows 50.
                    if (bean.getSendworkOrderMappingEntity().getWorkCount() >= arleadyReceiveSendworkOrderCount.getCompletedCount()) {
                        pbBase.setCurProgress(Integer.parseInt("" + arleadyReceiveSendworkOrderCount.getCompletedCount()), 2000);
                    } else {
                        pbBase.setCurProgress(Integer.parseInt("" + bean.getSendworkOrderMappingEntity().getWorkCount()), 2000);
                    }
                } else {
                    ViewUtil.gone(rlProgress);
                    tvZidtsjTitle.setText("子派工单信息");
                }
            } catch (NumberFormatException e) {

            }
        }
    }

    /**
     * 初始化操作记录
     */
    private void initStepAdapter() {
        // Clearing first keeps repeated resumes from stacking duplicate history entries. Status
        // "1" gives two entries, the receiver with receive time and then the modifier with update
        // time; every other status gives only the modifier entry. Times pass through
        // TimeUtil.dateToString.
        stepList.clear();
        if ("0".equals(status)) {
            stepList.add(new StepBean("修改人：", bean.getSendworkOrderMappingEntity().getUpdateUser().getRealName(), "修改时间：", TimeUtil.dateToString(bean.getSendworkOrderMappingEntity().getUpdateTime())));
        } else {
            if ("1".equals(status)) {
                stepList.add(new StepBean("领取人：", bean.getSendworkOrderMappingEntity().getAccReceiveUser().getRealName(), "领取时间：", TimeUtil.dateToString(bean.getSendworkOrderMappingEntity().getReceiveDate())));
                stepList.add(new StepBean("修改人：", bean.getSendworkOrderMappingEntity().getUpdateUser().getRealName(), "修改时间：", TimeUtil.dateToString(bean.getSendworkOrderMappingEntity().getUpdateTime())));
            } else {
                stepList.add(new StepBean("修改人：", bean.getSendworkOrderMappingEntity().getUpdateUser().getRealName(), "修改时间：", TimeUtil.dateToString(bean.getSendworkOrderMappingEntity().getUpdateTime())));
            }

        }
        // Row 0 shows the top image and the row at size-1 paints its bottom line white; with a
        // single entry both apply to that row.
        stepAdapter = new CommonAdapter<StepBean>(GetInfActivity.this, R.layout.item_vertical_stepview, stepList) {
            @Override
            protected void convert(ViewHolder holder, StepBean s, int position) {
                if (position == 0) {//第一条记录时，显示顶部不可用线
                    holder.setVisible(R.id.iv_top_img, true);
                }
                if (position == stepList.size() - 1) {//最后一条记录时，隐藏底部的可用线
                    holder.setBackgroundRes(R.id.v_line_bottom, R.color.white);
                }
                holder.setText(R.id.tv_operator, s.getTextOperator());
                holder.setText(R.id.tv_operator_value, s.getTextOperatorValue());
                holder.setText(R.id.tv_operatetime, s.getTextOperateTime());
                holder.setText(R.id.tv_operatetime_value, s.getTextOperateTimeValue());
            }
        };
        stepRecycleView.setAdapter(stepAdapter);
        // Vertical scrolling is turned off so the history list does not scroll on its own inside
        // the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(GetInfActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        stepRecycleView.setLayoutManager(layoutManager);
    }

    /**
     * Inflates the edit item and hides it when the stored permissions lack EDIT for baseEnum or
     * the "orderStatus" extra is "2". Because bean is re-read when the item is tapped, the edit
     * screen always gets the latest loaded DTO and its mapping id. The listener returns false for
     * every item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem item = menu.findItem(R.id.menu_edit);
        if (!PermissonUtils.contains(getApplicationContext(), baseEnum.has(PermEnum.EDIT)) || getIntent().getStringExtra("orderStatus").equals("2")) {
            item.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        if (bean == null) {
                            break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", bean);
                        bundle.putString("id", "" + bean.getMappingId());
                        IntentUtils.startActivity(GetInfActivity.this, GetEditActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Requests the record at combinereport_inf plus the "id" extra, sends that id again as a query
     * parameter with page 1 and limit 100, and passes the session token as a header.
     */
    public void get() {
        GetRequest request = OkHttpUtils.get(NewBaseUrl.combinereport_inf + getIntent().getStringExtra("id"));
        request.headers("token", token)
                .params("id", getIntent().getStringExtra("id"))
                .params("page", "1")
                .params("limit", "100")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        // The raw response is logged under the "test" tag, prefixed with
                        // baseEnum's detail text.
                        Log.i("test", baseEnum.detail() + ": " + s);
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        obj.getJSONObject("page");
                        // lagout receives the code before the branch, so it sees failures as well
                        // as successes.
                        ViewUtil.lagout(code, getApplicationContext());
                        // Only code 0 replaces bean and redraws. Any other code shows the server's
                        // "msg" text and keeps the previous bean and views unchanged.
                        if (code == 0) {
                            bean = JsonExcludeNull.parseClassExcludeNull(obj.getString("data"), ReceiveSendworkOrderDto.class);
                            initView();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Each header row toggles its own details pane together with its arrow image through
     * ViewUtil.hide2. The five cases are independent, so opening one section does not close
     * another.
     */
    @OnClick({R.id.rl_more_order, R.id.rl_more_plan, R.id.rl_zpgdxx, R.id.rl_zidtsj, R.id.rl_zdtsj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more_order:
                ViewUtil.hide2(llMoreOrder, ivMoreOrder);
                break;
            case R.id.rl_more_plan:
                ViewUtil.hide2(llMorePlan, ivMorePlan);
                break;
            case R.id.rl_zpgdxx:
                ViewUtil.hide2(llMoreZpgdxx, ivZpgdxx);
                break;
            case R.id.rl_zidtsj:
                ViewUtil.hide2(llMoreZidtsj, ivZidtsj);
                break;
            case R.id.rl_zdtsj:
                ViewUtil.hide2(llMoreZdtsj, ivZdtsj);
                break;
        }
    }

}
