/*
 * Shows a read-only detail screen for one first-article work report. onCreate binds the views,
 * then initIntent reads a status string and a serialized CombineEntity. initView then fills the
 * qualified switch, remark, photos, parent dispatch-order and child-process counters with capped
 * progress bars, plan and order details, and a vertical timeline of who reported, modified and
 * audited the record. Both initView and the timeline read status and beanM, so initIntent must run
 * before them. The edit menu item opens an edit screen with request code 1600, and a successful
 * result there closes this screen. Tapping section headers collapses or expands their bodies.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrodor.Enum.NetworkEnum;
import com.obrodor.JavaBean.ChildCompleteCount;
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.JavaBean.PerentCompleteCount;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.StepBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首件报工详情页面
 */
public class SubmitFirstInfActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more1)
    RelativeLayout rlMore1;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;

    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.rl_more2)
    RelativeLayout rlMore2;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    /**
     * Progress bar for the parent dispatch order: its maximum is the sendwork count, and its
     * current value is the completed count capped at that maximum.
     */
    @BindView(R.id.pb_base2)
    CustomProgressBar pbBase2;
    @BindView(R.id.rl_progress2)
    RelativeLayout rlProgress2;
    @BindView(R.id.tv_progress2)
    TextView tvProgress2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    /**
     * Progress bar for the child process mapping: its maximum is the mapping's work count, and its
     * current value is the completed count capped at that maximum.
     */
    @BindView(R.id.pb_base)
    CustomProgressBar pbBase;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * Counters ending in 2 show the parent dispatch order's totals (PerentCompleteCount); the
     * unsuffixed counters from tvQualifiedCount on show the child mapping's totals
     * (ChildCompleteCount).
     */
    @BindView(R.id.tv_qualified_count2)
    TextView tvQualifiedCount2;
    @BindView(R.id.tv_beScrapped_count2)
    TextView tvBeScrappedCount2;
    @BindView(R.id.tv_scrapped_count2)
    TextView tvScrappedCount2;
    @BindView(R.id.tv_completed_count2)
    TextView tvCompletedCount2;
    @BindView(R.id.tv_demand_count2)
    TextView tvDemandCount2;
    @BindView(R.id.tv_waste_count2)
    TextView tvWasteCount2;
    @BindView(R.id.tv_remake_count2)
    TextView tvRemakeCount2;
    @BindView(R.id.tv_reuse_count2)
    TextView tvReuseCount2;
    @BindView(R.id.tv_collect_count2)
    TextView tvCollectCount2;
    @BindView(R.id.tv_qualified_count)
    TextView tvQualifiedCount;
    @BindView(R.id.tv_beScrapped_count)
    TextView tvBeScrappedCount;
    @BindView(R.id.tv_scrapped_count)
    TextView tvScrappedCount;
    @BindView(R.id.tv_completed_count)
    TextView tvCompletedCount;
    @BindView(R.id.tv_demand_count)
    TextView tvDemandCount;
    @BindView(R.id.tv_waste_count)
    TextView tvWasteCount;
    @BindView(R.id.tv_remake_count)
    TextView tvRemakeCount;
    @BindView(R.id.tv_reuse_count)
    TextView tvReuseCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;


    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.rl_more_order)
    RelativeLayout rlMoreOrder;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.ll_more_order)
    LinearLayout llMoreOrder;
    @BindView(R.id.iv_more_order)
    ImageView ivMoreOrder;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.vorder)
    View vorder;
    @BindView(R.id.rl_more_plan)
    RelativeLayout rlMorePlan;
    @BindView(R.id.ll_more_plan)
    LinearLayout llMorePlan;
    @BindView(R.id.iv_more_plan)
    ImageView ivMorePlan;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.vplan)
    View vplan;
    @BindView(R.id.rl_zdtsj)
    RelativeLayout rlZdtsj;
    @BindView(R.id.ll_morezdtsj)
    LinearLayout llMorezdtsj;
    @BindView(R.id.iv_morezdtsj)
    ImageView ivMorezdtsj;
    @BindView(R.id.ll_zdtsj)
    LinearLayout llZdtsj;
    @BindView(R.id.vzdtsj)
    View vzdtsj;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.rl_operator)
    RelativeLayout rlOperator;
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.stepRecycleView)
    RecyclerView stepRecycleView;
    /**
     * Read from the intent extra "status". "0" gives a two-row timeline, and "1" adds an audit row
     * and hides the edit menu item. Any other value leaves the timeline empty. A null value makes
     * the equals calls throw NullPointerException.
     */
    private String status;
    @BindView(R.id.tv_qrcodeId)
    TextView tvQrcodeId;
    @BindView(R.id.tv_report_num)
    TextView tvReportNum;
    @BindView(R.id.tv_operator_title)
    TextView tvOperatorTitle;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.tv_operationTimes_name)
    TextView tvOperationTimesName;
    @BindView(R.id.tv_operationTimes)
    TextView tvOperationTimes;
    /**
     * Display-only: clicking is disabled in initView, and its change listener keeps tvQualified's
     * text in step with the checked state.
     */
    @BindView(R.id.sw)
    Switch sw;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    @BindView(R.id.ll_more_sj)
    LinearLayout llMoreSj;
    @BindView(R.id.iv_more_sj)
    ImageView ivMoreSj;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    /**
     * Shows the report's extra description and is made non-editable by ViewUtil.unedit in
     * initView.
     */
    @BindView(R.id.et_order_remark)
    ClearEditText etOrderRemark;

    //订单物料详情
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.tv_order_deliver_date)
    TextView tvOrderDeliverDate;

    //生产计划详情
    @BindView(R.id.tv_plan_artline)
    TextView tvPlanArtline;
    @BindView(R.id.tv_plan_need_count)
    TextView tvPlanNeedCount;
    @BindView(R.id.tv_plan_product_name)
    TextView tvPlanProductName;
    @BindView(R.id.tv_plan_dept_name)
    TextView tvPlanDeptName;
    @BindView(R.id.tv_plan_onum)
    TextView tvPlanOnum;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;

    //派工单详情
    @BindView(R.id.tv_sendwork_code)
    TextView tvSendworkCode;
    @BindView(R.id.tv_sendwork_status)
    TextView tvSendworkStatus;
    @BindView(R.id.tv_batch_number)
    TextView tvBatchNumber;
    @BindView(R.id.tv_stove_number)
    TextView tvStoveNumber;
    @BindView(R.id.tv_sendwork_count)
    TextView tvSendworkCount;
    //子工序
    @BindView(R.id.tv_beltline_child)
    TextView tvBeltlineChild;
    @BindView(R.id.tv_child_operator)
    TextView tvChildOperator;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_actual_end_date)
    TextView tvActualEndDate;

    /**
     * Timeline rows, filled once in initStepAdapter before the adapter is created; the adapter's
     * convert reads its size to find the last row.
     */
    private List<StepBean> stepList = new ArrayList<>();
    private CommonAdapter<StepBean> stepAdapter;
    /**
     * The report being shown. The shift and operator pickers change it in memory, and it is sent
     * unchanged to the edit screen under the key "bean".
     */
    private CombineEntity beanM;

    /**
     * Returned by ViewUtil.createPhoto in initView; onActivityResult forwards every result to it,
     * so it must exist before any result arrives.
     */
    Camera camera;
    Dialog dialog;


    /**
     * setContentView must come before ButterKnife.bind so the bound ids resolve, and initIntent
     * must come before initView because initView reads status and beanM.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_first_inf);
        ButterKnife.bind(this);
        initToolBar("首件报工详情");
        initIntent();
        initView();
    }

    /**
     * Keys "status" and "bean" match those put into the bundle when the edit screen is launched
     * from the menu.
     */
    private void initIntent() {
        status = getIntent().getStringExtra("status");
        beanM = (CombineEntity) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // Built first, so the timeline rows exist before the rest of the page is filled.
        initStepAdapter();
        //首件报工界面
        sw.setClickable(false);
        // Registered before setChecked below, so programmatic changes also update the label; the
        // label is set explicitly as well.
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvQualified.setText("是");
                } else {
                    tvQualified.setText("否");
                }
            }
        });


        ViewUtil.unedit(new EditText[]{etOrderRemark});
        // Puts the shift and operator fields into their view-only state, in line with the
        // non-editable remark above.
        ViewUtil.unclick(tvShift, tvOperator);
        // A report status of "0" means not qualified, and any other value means qualified; a null
        // status throws NullPointerException here.
        if (beanM.getReportStatus().equals("0")) {
            sw.setChecked(false);
            tvQualified.setText("否");
        } else {
            sw.setChecked(true);
            tvQualified.setText("是");
        }
        etOrderRemark.setText(beanM.getReportAddDesc());
        // Copies each image's path into an array for the photo section; an empty image list gives
        // a zero-length array.
        int size = beanM.getImages().size();
        String[] urls = new String[size];
        for (int i = 0; i < size; i++) {
            urls[i] = beanM.getImages().get(i).getImagePath();
        }
        // Builds the photo section inside llMoreSj from the URLs and keeps the returned Camera for
        // onActivityResult.
        camera = ViewUtil.createPhoto("产品图片", urls, camera, this, llMoreSj,  true);
        tvQrcodeId.setText(beanM.getQrGlobalId());
        tvReportNum.setText(beanM.getReportNum());
        tvOperator.setText(beanM.getOpUser().getRealName());
        tvShift.setText(beanM.getShiftEntity().getShiftName());
        tvOperationTimes.setText(beanM.getOperationTimes());

        PerentCompleteCount perentCompleteCount = beanM.getCombineParentSendworkorderEntity().getPerentCompleteCount();
        // Hides the percentage text of both progress areas, so only the bars and counters show.
        ViewUtil.invisible(tvProgress, tvProgress2);

        tvQualifiedCount2.setText("合格数量:" + perentCompleteCount.getQualifiedCount());
        tvBeScrappedCount2.setText("前废数量:" + perentCompleteCount.getBescrappedCount());
        tvScrappedCount2.setText("报废数量:" + perentCompleteCount.getScrappedCount());
        tvCompletedCount2.setText(perentCompleteCount.getCompletedCount() + "");
        tvWasteCount2.setText("料废数量:" + perentCompleteCount.getWasteCount());
        tvRemakeCount2.setText("返工数量:" + perentCompleteCount.getRemakeCount());
        tvReuseCount2.setText("回用数量:" + perentCompleteCount.getReuseCount());
        tvCollectCount2.setText("采集数量:" + perentCompleteCount.getGatherCount());

        // The Long count is turned into an int through string concatenation and Integer.parseInt,
        // so a null count or one outside int range throws NumberFormatException.
        Long sendworkCount = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount();
        tvDemandCount2.setText(sendworkCount + "");
        pbBase2.setMaxProgress(Integer.parseInt(sendworkCount + ""));
        // Caps the bar at its maximum. For example, a sendwork count of 100 with 120 completed
        // sets the current value to 100, while 40 completed sets it to 40.
        if (sendworkCount >= perentCompleteCount.getCompletedCount()) {
            pbBase2.setCurProgress(Integer.parseInt(perentCompleteCount.getCompletedCount() + ""), 2000);
        } else {
            pbBase2.setCurProgress(Integer.parseInt(sendworkCount + ""), 2000);
        }

        tvOrderNum.setText(beanM.getPlanEntity().getOrderNum());
        tvOrderCustomer.setText(beanM.getPlanEntity().getCustomer());
        tvOrderDeliverDate.setText(beanM.getPlanEntity().getProvideDate());

        tvPlanNum.setText(beanM.getPlanEntity().getPlanNum());
        tvPlanOnum.setText(beanM.getPlanEntity().getPlanOrderNum());
        // Only the department, product and artline sub-entities are checked for null; the plan
        // entity itself and its plain fields are read directly.
        if (beanM.getPlanEntity().getDepartmentEntity() != null)
            tvPlanDeptName.setText(beanM.getPlanEntity().getDepartmentEntity().getDepartmentName());
        if (beanM.getPlanEntity().getProductEntity() != null)
            tvPlanProductName.setText(beanM.getPlanEntity().getProductEntity().getProductName());
        // null2Empty keeps a missing demand count from being shown as text.
        tvPlanNeedCount.setText(StringUtils.null2Empty(beanM.getPlanEntity().getDemandCount()));
        if (beanM.getPlanEntity().getOperationArtlineEntity() != null)
            tvPlanArtline.setText(beanM.getPlanEntity().getOperationArtlineEntity().getArtlineName());

        SendworkorderEntity sendworkorderEntity = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity();
        tvSendworkCode.setText(sendworkorderEntity.getSendworkCode());
        tvBatchNumber.setText(sendworkorderEntity.getBatchNumber());
        tvStoveNumber.setText(sendworkorderEntity.getStoveNumber());
        tvSendworkCount.setText(beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount() + "");
        String auditStatus = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getAuditStatus();
        String orderStatus = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getOrderStatus();
        // Audit status empty or "0" shows pending review. Otherwise an order status empty or "0"
        // shows in progress, "1" shows paused, and "2" shows ended. Any other order status leaves
        // the text empty. For example, audit "1" with order "2" shows ended.
        String stateStr = "";
        if (StringUtils.isEmpty(auditStatus) || "0".equals(auditStatus)) {
            stateStr = "待审核";
        } else {
            if (!StringUtils.isEmpty(orderStatus) && !"0".equals(orderStatus)) {
                if ("1".equals(orderStatus)) {
                    stateStr = "暂停中";
                } else if ("2".equals(orderStatus)) {
                    stateStr = "已结束";
                }
            } else {
                stateStr = "进行中";
            }
        }
        tvSendworkStatus.setText(stateStr);
        tvBatchNumber.setText(sendworkorderEntity.getBatchNumber());
        tvStoveNumber.setText(sendworkorderEntity.getStoveNumber());
        tvSendworkCount.setText(sendworkCount + "");

        // Child-process section: its counters, operator, start and completion dates come from the
        // child sendwork mapping, not from the parent order.
        ChildCompleteCount childCompleteCount = beanM.getCombineChildSendworkMappingEntity().getChildCompleteCount();
        tvOrderName.setText(beanM.getCombineChildSendworkMappingEntity().getOperationorderEntity().getOrderName());
        tvBeltlineChild.setText(beanM.getCombineChildSendworkMappingEntity().getBeltlineEntity().getBeltlineName());
        tvChildOperator.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getReceiveUser().getRealName());
        tvStartDate.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getStartDate());
        tvActualEndDate.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getCompleteDate());

        tvQualifiedCount.setText("合格数量:" + childCompleteCount.getQualifiedCount());
        tvBeScrappedCount.setText("前废数量:" + childCompleteCount.getBescrappedCount());
        tvScrappedCount.setText("报废数量:" + childCompleteCount.getScrappedCount());
        tvCompletedCount.setText(childCompleteCount.getCompletedCount() + "");
        tvWasteCount.setText("料废数量:" + childCompleteCount.getWasteCount());
        tvRemakeCount.setText("返工数量:" + childCompleteCount.getRemakeCount());
        tvReuseCount.setText("回用数量:" + childCompleteCount.getReuseCount());
        tvCollectCount.setText("采集数量:" + childCompleteCount.getGatherCount());
        tvDemandCount.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() + "");
        // Same conversion as the parent bar: the work count goes through a string into
        // Integer.parseInt, so it must fit in an int.
        pbBase.setMaxProgress(Integer.parseInt(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() + ""));
        // Caps the child bar the same way. For example, a work count of 50 with 60 completed shows
        // 50, and with 30 completed shows 30.
        if (beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() >= childCompleteCount.getCompletedCount()) {
            pbBase.setCurProgress(Integer.parseInt(childCompleteCount.getCompletedCount() + ""), 2000);
        } else {
            pbBase.setCurProgress(Integer.parseInt(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() + ""), 2000);
        }
        status.equals("1");
    }


    /**
     * For status "0" adds the reporter row, then the modifier row. For status "1" it puts the
     * auditor row first, then the same two. Each row reads the user's real name, so a missing
     * create, update or audit user throws NullPointerException.
     */
    private void initStepAdapter() {
        if (status.equals("0")) {
            stepList.add(new StepBean("报工人：", beanM.getCreateUser().getRealName(), "报工时间：", beanM.getCreateTime()));
            stepList.add(new StepBean("修改人：", beanM.getUpdateUser().getRealName(), "修改时间：", beanM.getUpdateTime()));
        } else if (status.equals("1")) {
            stepList.add(new StepBean("审核人：", beanM.getAuditUser().getRealName(), "审核时间：", beanM.getAuditTime()));
            stepList.add(new StepBean("报工人：", beanM.getCreateUser().getRealName(), "报工时间：", beanM.getCreateTime()));
            stepList.add(new StepBean("修改人：", beanM.getUpdateUser().getRealName(), "修改时间：", beanM.getUpdateTime()));
        }
        stepAdapter = new CommonAdapter<StepBean>(this, R.layout.item_vertical_stepview, stepList) {
            @Override
            protected void convert(ViewHolder holder, StepBean stepBean, int position) {
                // Only the first row is made to show the top icon, and only the last row gets a
                // white bottom line, so the connector line does not run past the final step.
                if (position == 0)
                    holder.setVisible(R.id.iv_top_img, true);
                if (position == stepList.size() - 1)
                    holder.setBackgroundRes(R.id.v_line_bottom, R.color.white);
                holder.setText(R.id.tv_operator, stepBean.getTextOperator());
                holder.setText(R.id.tv_operator_value, stepBean.getTextOperatorValue());
                holder.setText(R.id.tv_operatetime, stepBean.getTextOperateTime());
                holder.setText(R.id.tv_operatetime_value, stepBean.getTextOperateTimeValue());
            }
        };
        stepRecycleView.setAdapter(stepAdapter);
        // Vertical scrolling is turned off so the short timeline does not scroll on its own inside
        // the page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        stepRecycleView.setLayoutManager(layoutManager);
    }

    /**
     * Request code 1600 is the one used when launching the edit screen. On RESULT_OK the returned
     * "newbean" replaces beanM and the screen finishes. Every result, including that one, is then
     * passed on to the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1600 && resultCode == RESULT_OK) {
            beanM = (CombineEntity) data.getSerializableExtra("newbean");
            finish();
        }
        camera.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Inflates the edit menu, hides its edit item when status is "1", and sets a toolbar listener.
     * Returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        MenuItem menuEdit = menu.findItem(R.id.menu_edit);
        if (status.equals("1")) {
            menuEdit.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_edit) {
                    // Sends the same "status" and "bean" keys that initIntent reads, with request
                    // code 1600 so onActivityResult can recognise the reply.
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    bundle.putSerializable("bean",beanM);
                    IntentUtils.startActivityForResult(SubmitFirstInfActivity.this, SubmitFirstInfEditActivity.class, 1600,bundle);
                }
                // Returns false whether or not the edit item was handled.
                return false;
            }
        });
        return true;
    }


    /**
     * One click handler for every bound id: the report number opens a dispatch list, the shift and
     * operator fields open pickers, and the header rows toggle their sections.
     */
    @OnClick({R.id.rl_more, R.id.rl_more1, R.id.rl_more2, R.id.rl_more_order, R.id.rl_more_plan, R.id.rl_zdtsj, R.id.tv_operator, R.id.tv_shift, R.id.tv_report_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report_num:
                // Opens DispatchingActivity with status "0" and the parent dispatch order's id as
                // the search text; StringUtils.null2Null converts the id before it is put in the
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("status", "0");
                bundle.putString("etSearch", StringUtils.null2Null(beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getId()));
                IntentUtils.startActivity(SubmitFirstInfActivity.this, DispatchingActivity.class, bundle);
                break;
            case R.id.tv_shift:
                // The shift picker is queried with departmentId and mCompanyId, which this class
                // uses but does not declare.
                Map<String, String> queryMap = new HashMap<>();
                queryMap.put("departmentId", departmentId);
                DialogUtils.showDialog(SubmitFirstInfActivity.this,NetworkEnum.SHIFT,mCompanyId,queryMap,new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // Shows the picked shift, stores its parsed id on beanM in memory only,
                        // then closes the picker dialog.
                        tvShift.setText(bean.getName());
                        beanM.setShiftId(Long.valueOf(bean.getID()));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_operator:
                // The operator picker takes mCompanyId but no extra query map, unlike the shift
                // picker.
                DialogUtils.showDialog(SubmitFirstInfActivity.this,NetworkEnum.MAN,mCompanyId,new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean bean, Dialog dialog) {
                        // Shows the picked person, stores their parsed id as the operator on beanM
                        // in memory only, then closes the dialog.
                        tvOperator.setText(bean.getName());
                        beanM.setOpUserId(Long.valueOf(bean.getID()));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_more:
                // Toggles the photo section, passing its arrow icon ivMoreSj along to hide2.
                ViewUtil.hide2(llMoreSj, ivMoreSj);
                break;
            case R.id.rl_more1:
                ViewUtil.hide2(llMore1, ivMore);
                break;
            case R.id.rl_more2:
                ViewUtil.hide2(llMore2, ivMore2);
                break;
            case R.id.rl_more_order:
                ViewUtil.hide2(llMoreOrder, ivMoreOrder);
                break;
            case R.id.rl_more_plan:
                ViewUtil.hide2(llMorePlan, ivMorePlan);
                break;
            case R.id.rl_zdtsj:
                ViewUtil.hide2(llMorezdtsj, ivMorezdtsj);
                break;
        }
    }



}
