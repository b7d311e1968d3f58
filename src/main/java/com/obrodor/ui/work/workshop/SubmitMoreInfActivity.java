/*
 * Shows one report's details as a read-only screen, loaded from the server by the id passed in the
 * launching Intent. onCreate reads the "id" and "status" extras and calls get(). get() fetches the
 * record, parses its data into beanM and then calls initView. initView fills the parent
 * dispatch-order, plan, child-mapping and totals panels, the history step list and the photo strip
 * from that object. Until the response arrives beanM is null, so the menu and click handlers check
 * it before they use it. A status of "1" hides the edit menu item, shows the audit panel and adds
 * an auditor step.
 */
package com.obrodor.ui.work.workshop;

import android.app.Dialog;
import android.content.Intent;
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
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.ChildCompleteCount;
import com.obrodor.JavaBean.CombineEntity;
import com.obrodor.JavaBean.PerentCompleteCount;
import com.obrodor.JavaBean.SendworkorderEntity;
import com.obrodor.R;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.StepBean;
import com.obrodor.camera.Camera;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomProgressBar;
import com.obrodor.widget.callback.StringLoadingCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class SubmitMoreInfActivity extends ToolBarActivity {

    @BindView(R.id.iv_more_sh)
    ImageView ivMoreSh;
    @BindView(R.id.iv_more_lc)
    ImageView ivMoreLc;
    @BindView(R.id.iv_more_order)
    ImageView ivMoreOrder;
    @BindView(R.id.iv_more_plan)
    ImageView ivMorePlan;
    @BindView(R.id.iv_morezdtsj)
    ImageView ivMorezdtsj;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.rl_more2)
    RelativeLayout rlMore2;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.vzdtsj)
    View vzdtsj;
    @BindView(R.id.vplan)
    View vplan;
    @BindView(R.id.vorder)
    View vorder;
    @BindView(R.id.v_more_lc)
    View vMoreLc;
    @BindView(R.id.ll_more2)
    LinearLayout llMore2;
    @BindView(R.id.v_more2)
    View vMore2;
    @BindView(R.id.rl_more1)
    RelativeLayout rlMore1;
    @BindView(R.id.ll_more1)
    LinearLayout llMore1;
    @BindView(R.id.v_more1)
    View vMore1;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.rl_more_order)
    RelativeLayout rlMoreOrder;
    @BindView(R.id.ll_more_order)
    LinearLayout llMoreOrder;
    @BindView(R.id.ll_plan)
    LinearLayout llPlan;
    @BindView(R.id.rl_more_plan)
    RelativeLayout rlMorePlan;
    @BindView(R.id.ll_more_plan)
    LinearLayout llMorePlan;
    @BindView(R.id.ll_zdtsj)
    LinearLayout llZdtsj;
    @BindView(R.id.rl_zdtsj)
    RelativeLayout rlZdtsj;
    @BindView(R.id.ll_morezdtsj)
    LinearLayout llMorezdtsj;
    @BindView(R.id.rl_more_lc)
    RelativeLayout rlMoreLc;
    @BindView(R.id.ll_more_lc)
    LinearLayout llMoreLc;
    @BindView(R.id.tv_qrcodeId)
    TextView tvQrcodeId;
    @BindView(R.id.tv_shift)
    TextView tvShift;
    @BindView(R.id.rl_shift)
    RelativeLayout rlShift;
    @BindView(R.id.tv_operator)
    TextView tvOperator;
    @BindView(R.id.rl_operator)
    RelativeLayout rlOperator;
    @BindView(R.id.tv_operationTimes)
    TextView tvOperationTimes;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.rl_startTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.tv_operationTimes_name)
    TextView tvOperationTimesName;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.rl_order_code)
    RelativeLayout rlOrderCode;
    @BindView(R.id.tv_beltline_child)
    TextView tvBeltlineChild;
    @BindView(R.id.tv_child_operator)
    TextView tvChildOperator;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_actual_end_date)
    TextView tvActualEndDate;
    @BindView(R.id.pb_base)
    CustomProgressBar pbBase;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_customer)
    TextView tvOrderCustomer;
    @BindView(R.id.tv_order_deliver_date)
    TextView tvOrderDeliverDate;
    @BindView(R.id.pb_base2)
    CustomProgressBar pbBase2;
    @BindView(R.id.tv_plan_num)
    TextView tvPlanNum;
    @BindView(R.id.tv_plan_onum)
    TextView tvPlanOnum;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_progress2)
    TextView tvProgress2;
    @BindView(R.id.tv_plan_dept_name)
    TextView tvPlanDeptName;
    @BindView(R.id.tv_plan_product_name)
    TextView tvPlanProductName;
    @BindView(R.id.tv_plan_need_count)
    TextView tvPlanNeedCount;
    @BindView(R.id.tv_plan_artline)
    TextView tvPlanArtline;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.rl_progress2)
    RelativeLayout rlProgress2;
    @BindView(R.id.ll_audit)
    LinearLayout llAudit;
    @BindView(R.id.rl_more_autit)
    RelativeLayout rlMoreAutit;
    @BindView(R.id.ll_more_sh)
    LinearLayout llMoreSh;
    @BindView(R.id.tv_sendwork_code)
    TextView tvSendworkCode;
    @BindView(R.id.tv_batch_number)
    TextView tvBatchNumber;
    @BindView(R.id.tv_stove_number)
    TextView tvStoveNumber;
    @BindView(R.id.tv_sendwork_count)
    TextView tvSendworkCount;
    @BindView(R.id.tv_sendwork_status)
    TextView tvSendworkStatus;
    @BindView(R.id.stepRecycleView)
    RecyclerView stepRecycleView;
    @BindView(R.id.rl_progress3)
    RelativeLayout rlProgress3;
    @BindView(R.id.tv_operator_title)
    TextView tvOperatorTitle;
    @BindView(R.id.tv_report_num)
    TextView tvReportNum;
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
    @BindView(R.id.et_order_remark)
    ClearEditText etOrderRemark;
    @BindView(R.id.tv_order_remark_name)
    TextView tvOrderRemarkName;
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
    @BindView(R.id.rl_progress4)
    RelativeLayout rlProgress4;
    @BindView(R.id.tv_qualified_count3)
    TextView tvQualifiedCount3;
    @BindView(R.id.tv_beScrapped_count3)
    TextView tvBeScrappedCount3;
    @BindView(R.id.tv_scrapped_count3)
    TextView tvScrappedCount3;
    @BindView(R.id.tv_waste_count3)
    TextView tvWasteCount3;
    @BindView(R.id.tv_remake_count3)
    TextView tvRemakeCount3;
    @BindView(R.id.tv_reuse_count3)
    TextView tvReuseCount3;
    @BindView(R.id.tv_gather_count3)
    TextView tvGatherCount3;
    @BindView(R.id.tv_completed_count3)
    TextView tvCompletedCount3;
    @BindView(R.id.tv_qualified_count4)
    TextView tvQualifiedCount4;
    @BindView(R.id.tv_beScrapped_count4)
    TextView tvBeScrappedCount4;
    @BindView(R.id.tv_scrapped_count4)
    TextView tvScrappedCount4;
    @BindView(R.id.tv_waste_count4)
    TextView tvWasteCount4;
    @BindView(R.id.tv_remake_count4)
    TextView tvRemakeCount4;
    @BindView(R.id.tv_reuse_count4)
    TextView tvReuseCount4;
    @BindView(R.id.tv_completed_count4)
    TextView tvCompletedCount4;


    /**
     * The "status" Intent extra, read in initIntent before any use. "0" and "1" choose the step
     * list contents, and "1" also hides the edit menu item and shows the audit panel. It is
     * dereferenced without a null check, so launchers must always supply it.
     */
    private String status;

    /**
     * Adapter for the history steps, built once per load in initStepAdapter over stepList.
     */
    private CommonAdapter<StepBean> stepAdapter;
    /**
     * Backing list for stepAdapter; it is only appended to, in initStepAdapter, and the adapter
     * reads its size to find the last row.
     */
    private List<StepBean> stepList = new ArrayList<>();
    /**
     * Photo helper returned by ViewUtil.createPhoto in initView; onActivityResult forwards every
     * result to it.
     */
    Camera camera;
    Dialog dialog;
    /**
     * The record parsed from the server response in get(). It stays null until a successful
     * response, which is why the click and menu handlers test it first.
     */
    private CombineEntity beanM;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set and bound before initIntent and get(), because the response
        // callback writes into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_more_inf);
        ButterKnife.bind(this);
        // The toolbar is set up here; the menu built later in onCreateOptionsMenu attaches its
        // listener to the inherited toolbar field.
        initToolBar("量产报工详情");
        // The extras must be read before get(), since the request sends p_id, and before the menu
        // is built, since onCreateOptionsMenu reads status.
        initIntent();
        get();
    }

    /**
     * Runs only from the successful branch of get(), after beanM is set, and copies the record
     * into every panel. The step list is built first, and the camera strip must exist before any
     * activity result can arrive. Most nested getters are dereferenced directly, so the response
     * must carry the shift, operator, parent and child entities, the plan and counts12. Only the
     * plan's department, product and artline are checked for null.
     */
    private void initView() {
        initStepAdapter();
        // The remark field only displays the stored description; ViewUtil.unedit is applied to it
        // before its text is set.
        ViewUtil.unedit(etOrderRemark);
        etOrderRemark.setText(beanM.getReportAddDesc());
        // Collects the image paths for the photo strip. With no image list the array has length 0,
        // so the loop body never runs and getImages() is never dereferenced.
        String[] imgstring = null;
        if (beanM.getImages() != null) {
            imgstring = new String[beanM.getImages().size()];
        } else {
            imgstring = new String[0];
        }
        for (int i = 0; i < imgstring.length; i++) {
            imgstring[i] = beanM.getImages().get(i).getImagePath();
        }
        tvStartTime.setText(beanM.getStartTime());
        tvEndTime.setText(beanM.getEndTime());
        tvQrcodeId.setText(beanM.getQrGlobalId());
        tvReportNum.setText(beanM.getReportNum());
        tvOperator.setText(beanM.getOpUser().getRealName());
        tvShift.setText(beanM.getShiftEntity().getShiftName());
        tvOperationTimes.setText(beanM.getOperationTimes());
        // ViewUtil.unclick is given the shift and operator fields once they hold their loaded
        // values, even though onViewClicked still registers picker handlers for both.
        ViewUtil.unclick(tvShift,tvOperator );
        PerentCompleteCount parentCompleteCount =
                beanM.getCombineParentSendworkorderEntity().getPerentCompleteCount();
        // The returned helper is stored in camera, so later activity results reach the same
        // instance that rendered these photos.
        camera = ViewUtil.createPhoto("产品图片", imgstring, camera, this, llMoreLc, true);
//投料信息
        ViewUtil.invisible(tvProgress, tvProgress2);
        // Each parent count goes into its own view with a fixed label prefix. The completed count,
        // on the next lines, is shown as a bare number beside the dispatch count.
        tvQualifiedCount2.setText("合格数量:" + parentCompleteCount.getQualifiedCount());
        tvBeScrappedCount2.setText("前废数量:" + parentCompleteCount.getBescrappedCount());
        tvScrappedCount2.setText("报废数量:" + parentCompleteCount.getScrappedCount());
        tvCompletedCount2.setText(parentCompleteCount.getCompletedCount() + "");
        tvWasteCount2.setText("料废数量:" + parentCompleteCount.getWasteCount());
        tvRemakeCount2.setText("返工数量:" + parentCompleteCount.getRemakeCount());
        tvReuseCount2.setText("回用数量:" + parentCompleteCount.getReuseCount());
        tvCollectCount2.setText("采集数量:" + parentCompleteCount.getGatherCount());
        tvDemandCount2.setText(beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount() + "");
        // The dispatch count becomes the progress maximum by converting it to its decimal text and
        // parsing that as an int.
        pbBase2.setMaxProgress(Integer.parseInt(beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount() + ""));
        // Caps the animated progress at the maximum. With a sendwork count of 100, a completed
        // count of 80 animates to 80, while a completed count of 120 animates only to 100. The
        // animation runs for 2000 on the bar's time scale.
        if (beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount() >= parentCompleteCount.getCompletedCount()) {
            pbBase2.setCurProgress(Integer.parseInt(parentCompleteCount.getCompletedCount() + ""), 2000);
        } else {
            pbBase2.setCurProgress(Integer.parseInt(beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount() + ""), 2000);
        }
//成型--订单
        tvOrderNum.setText(beanM.getPlanEntity().getOrderNum());
        tvOrderCustomer.setText(beanM.getPlanEntity().getCustomer());
        tvOrderDeliverDate.setText(beanM.getPlanEntity().getProvideDate());
//成型--生产计划
        tvPlanNum.setText(beanM.getPlanEntity().getPlanNum());
        tvPlanOnum.setText(beanM.getPlanEntity().getPlanOrderNum());
        // Department, product and artline are optional on the plan. When one is missing, its text
        // view keeps whatever the layout gave it.
        if (beanM.getPlanEntity().getDepartmentEntity() != null) {

            tvPlanDeptName.setText(beanM.getPlanEntity().getDepartmentEntity().getDepartmentName());
        }
        if (beanM.getPlanEntity().getProductEntity() != null) {

            tvPlanProductName.setText(beanM.getPlanEntity().getProductEntity().getProductName());
        }
        // StringUtils.null2Empty is applied to the demand count before it is displayed.
        tvPlanNeedCount.setText(StringUtils.null2Empty(beanM.getPlanEntity().getDemandCount()));
        if (beanM.getPlanEntity().getOperationArtlineEntity() != null) {
            tvPlanArtline.setText(beanM.getPlanEntity().getOperationArtlineEntity().getArtlineName());
        }

//主派工单
        SendworkorderEntity sendworkorderEntity = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity();
        tvSendworkCode.setText(sendworkorderEntity.getSendworkCode());
        tvBatchNumber.setText(sendworkorderEntity.getBatchNumber());
        tvStoveNumber.setText(sendworkorderEntity.getStoveNumber());
        tvSendworkCount.setText(beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getSendworkCount() + "");
        // Status label chosen from two codes. An empty or "0" audit status gives the pending label
        // whatever the order status is. Otherwise an empty or "0" order status gives in progress,
        // "1" paused and "2" ended. For example, audit "1" with order "2" gives ended, while audit
        // "1" with order "3" leaves the label as the empty string.
        String auditStatus = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getAuditStatus();
        String orderStatus = beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getOrderStatus();
        String sendworkStatus = "";
        if (StringUtils.isEmpty(auditStatus) || "0".equals(auditStatus)) {
            sendworkStatus = "待审核";
        } else {
            if (StringUtils.isEmpty(orderStatus) || "0".equals(orderStatus)) {
                sendworkStatus = "进行中";
            } else {
                if ("1".equals(orderStatus)) {
                    sendworkStatus = "暂停中";
                } else if ("2".equals(orderStatus)) {
                    sendworkStatus = "已结束";
                }
            }
        }
        tvSendworkStatus.setText(sendworkStatus);

//需求信息
        ChildCompleteCount childCompleteCount =
                beanM.getCombineChildSendworkMappingEntity().getChildCompleteCount();
        tvOrderName.setText(beanM.getCombineChildSendworkMappingEntity().getOperationorderEntity().getOrderName());
        tvBeltlineChild.setText(beanM.getCombineChildSendworkMappingEntity().getBeltlineEntity().getBeltlineName());
        tvChildOperator.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getReceiveUser().getRealName());
        tvStartDate.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getStartDate());
        tvActualEndDate.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getCompleteDate());
//需求数量	允投数量
        tvQualifiedCount.setText("合格数量:" + childCompleteCount.getQualifiedCount());
        tvBeScrappedCount.setText("前废数量:" + childCompleteCount.getBescrappedCount());
        tvScrappedCount.setText("报废数量:" + childCompleteCount.getScrappedCount());
        tvCompletedCount.setText(childCompleteCount.getCompletedCount() + "");
        tvWasteCount.setText("料废数量:" + childCompleteCount.getWasteCount());
        tvRemakeCount.setText("返工数量:" + childCompleteCount.getRemakeCount());
        tvReuseCount.setText("回用数量:" + childCompleteCount.getReuseCount());
        tvCollectCount.setText("采集数量:" + childCompleteCount.getGatherCount());
        // The child mapping's work count plays the part the dispatch count plays above: it is
        // shown as the demand, used as the bar maximum, and used as the cap on the completed
        // count.
        tvDemandCount.setText(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() + "");
        pbBase.setMaxProgress(Integer.parseInt(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() + ""));
        if (beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() >= childCompleteCount.getCompletedCount()) {
            pbBase.setCurProgress(Integer.parseInt(childCompleteCount.getCompletedCount() + ""), 2000);
        } else {
            pbBase.setCurProgress(Integer.parseInt(beanM.getCombineChildSendworkMappingEntity().getSendworkOrderMappingEntity().getWorkCount() + ""), 2000);
        }
        // For audited records the audit panel is shown. The photo section body is collapsed and
        // its arrow icon set here, so the first tap on its header goes through ViewUtil.hide2 from
        // this state.
        if (status.equals("1")) {
            ViewUtil.visible(llAudit);
            ViewUtil.gone(llMoreLc);
            ivMoreLc.setImageResource(R.mipmap.report_icon_arrows);
        }
        // Panel 3 shows the plain counts12 values with a label prefix. Panel 4 below shows the
        // verify variants of the same fields, except that panel 4 has no gather count.
        tvQualifiedCount3.setText("合格数量:" + beanM.getCounts12().getQualifiedCount());
        tvBeScrappedCount3.setText("前废数量:" + beanM.getCounts12().getBescrappedCount());
        tvScrappedCount3.setText("报废数量:" + beanM.getCounts12().getScrappedCount());
        tvCompletedCount3.setText("完工数量:" + beanM.getCounts12().getCompletedCount());
        tvWasteCount3.setText("料废数量:" + beanM.getCounts12().getWasteCount());
        tvRemakeCount3.setText("返工数量:" + beanM.getCounts12().getRemakeCount());
        tvReuseCount3.setText("回用数量:" + beanM.getCounts12().getReuseCount());
        tvGatherCount3.setText("采集数量:" + beanM.getCounts12().getGatherCount());

        beanM.getCounts12().getCompletedCount();
        beanM.getCounts12().getQualifiedCount();
        beanM.getCounts12().getRemakeCount();
        beanM.getCounts12().getReuseCount();
        beanM.getCounts12().getScrappedCount();
        beanM.getCounts12().getWasteCount();

        tvQualifiedCount4.setText("合格数量:" + beanM.getCounts12().getVerifyQualifiedCount());
        tvBeScrappedCount4.setText("前废数量:" + beanM.getCounts12().getVerifyBescrappedCount());
        tvScrappedCount4.setText("报废数量:" + beanM.getCounts12().getVerifyScrappedCount());
        tvCompletedCount4.setText("完工数量:" + beanM.getCounts12().getVerifyCompletedCount());
        tvWasteCount4.setText("料废数量:" + beanM.getCounts12().getVerifyWasteCount());
        tvRemakeCount4.setText("返工数量:" + beanM.getCounts12().getVerifyRemakeCount());
        tvReuseCount4.setText("回用数量:" + beanM.getCounts12().getVerifyReuseCount());
    }

    /**
     * Builds the history rows from the record's users and times, newest role first. Status "0"
     * gives report then update (2 rows). Status "1" puts audit in front (3 rows). Any other status
     * leaves the list empty, so the step view shows nothing. Each named user must be present in
     * the response for its row.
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
            protected void convert(ViewHolder holder, StepBean bean, int position) {
                // The first row shows the top marker icon, and the last row paints its bottom
                // connector line white so the vertical line ends at the final step.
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
        // Scrolling is turned off, as the existing comment says, so the rows are laid out in full
        // inside the page. This only suits a short list like the two or three rows built above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;// 禁止列表自身滚动
            }
        };
        stepRecycleView.setLayoutManager(layoutManager);
    }

    private void initIntent() {
        // Writes the inherited p_id field, which get() sends as the request id.
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        // The edit item is hidden for status "1". For other statuses it opens the edit screen with
        // the same status and the record id.
        MenuItem menuItem = menu.findItem(R.id.menu_edit);
        if (status.equals("1")) {
            menuItem.setVisible(false);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu can be built before the response arrives, so a tap while beanM is null
                // is ignored. Returning false lets the click continue to other handlers.
                if (item.getItemId() == R.id.menu_edit && beanM != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("status", status);
                    bundle.putString("id", beanM.getId() + "");
                    IntentUtils.startActivity(SubmitMoreInfActivity.this, SubmitMoreInfEditActivity.class, bundle);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results are handed to the strip created in initView; no other request codes are
        // handled here.
        camera.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.rl_more1, R.id.rl_more2, R.id.rl_more_autit, R.id.rl_more_lc,
            R.id.rl_more_order, R.id.rl_more_plan, R.id.rl_zdtsj, R.id.tv_operator, R.id.tv_report_num, R.id.tv_qrcodeId, R.id.tv_shift})
    public void onViewClicked(View view) {
        // The section headers each pass their body and arrow to ViewUtil.hide2. The link and
        // picker cases below return early while beanM is null, because they read or write the
        // loaded record.
        switch (view.getId()) {
            case R.id.rl_more1:
                ViewUtil.hide2(llMore1, ivMore1);
                break;
            case R.id.rl_more2:
                ViewUtil.hide2(llMore2, ivMore2);
                break;
            case R.id.rl_more_autit:
                ViewUtil.hide2(llMoreSh, ivMoreSh);
                break;
            case R.id.rl_more_lc:
                ViewUtil.hide2(llMoreLc, ivMoreLc);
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
            // Opens the dispatching list in status "0", searched by the parent dispatch order's id
            // after passing it through StringUtils.null2Null.
            case R.id.tv_report_num:
                if (beanM == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("status", "0");
                bundle.putString("etSearch", StringUtils.null2Null(beanM.getCombineParentSendworkorderEntity().getSendworkorderEntity().getId()));
                IntentUtils.startActivity(this, DispatchingActivity.class, bundle);
                break;
            // Opens the picking audit screen in status "2", with the record's picking id as the
            // search text and its combine picking report id.
            case R.id.tv_qrcodeId:
                if (beanM == null) break;
                Bundle bundle2 = new Bundle();
                bundle2.putString("etSearch", StringUtils.null2Null(beanM.getPickingId()));
                bundle2.putString("combinePickingReportId", StringUtils.null2Null(beanM.getCombinePickingReportId()));
                bundle2.putString("status", "2");
                IntentUtils.startActivity(this, PickingAuditActivity.class, bundle2);
                break;
            case R.id.tv_operator:
                if (beanM == null) break;
                // Picks an operator from the company's people list. The choice updates the label
                // and beanM's operator id in memory only; nothing here sends it to the server.
                // Long.valueOf throws if the item id is not numeric.
                DialogUtils.showDialog(this, NetworkEnum.MAN,mCompanyId, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean item, Dialog dialog) {
                        tvOperator.setText(item.getName());
                        beanM.setOpUserId(Long.valueOf(item.getID()));
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_shift:
                if (beanM == null) break;
                // The shift picker is limited to the inherited departmentId, passed as the
                // "departmentId" extra. The choice is applied to the label and beanM in the same
                // in-memory way as the operator.
                Map<String, String> extra = new HashMap<>();
                extra.put("departmentId", departmentId);
                DialogUtils.showDialog(this, NetworkEnum.SHIFT, mCompanyId, extra, new DefaultAcitonCallback() {
                    @Override
                    public void run(ItemListBean item, Dialog dialog) {
                        tvShift.setText(item.getName());
                        beanM.setShiftId(Long.valueOf(item.getID()));
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Requests the record with the inherited token, p_id and an isfirstReport flag of "0".
     * StringLoadingCallback receives the response, and success leads to initView.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.workshop_combinereport_info)
                .params("token", token)
                .params("id", p_id)
                .params("isfirstReport", "0")
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "detail: " + s);
                        // The body is read as JSON with an integer "code". getInteger returns a
                        // boxed value, so a body without "code" fails when it is unboxed into the
                        // int.
                        JSONObject obj = JSON.parseObject(s);
                        int code = obj.getInteger("code");
                        // ViewUtil.lagout is called with every code, before the success check.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            // Only code 0 loads the record; the nested "data" object goes through
                            // JsonExcludeNull into a CombineEntity. Any other code shows the
                            // server's "msg" and leaves beanM and every panel unchanged.
                            beanM = JsonExcludeNull.parseClassExcludeNull(obj.getString("data"), CombineEntity.class);
                            initView();
                        } else {
                            ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                        }
                    }
                });
    }
}
