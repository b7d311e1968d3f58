/*
 * Shows one project inspection record and leads on to viewing or editing its inspection steps.
 * Each onResume fetches the record by the id from the launching intent and parses the info object
 * into bean. initList then turns bean into four folding sections inside ll: order, dispatch,
 * report and inspection steps. The steps section is a RecyclerView whose rows open the show page
 * for inspected steps, or the edit page for report, review and modify steps after a permission
 * check in submit. hadInspect and submit read bean's id, and the rows that call them are built
 * only once bean is non-null.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.LibVo;
import com.obrodor.JavaBean.ProjectAppDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ProjectInspectionDetailActivity extends ToolBarActivity {
    /**
     * Holds the TempInfNewAdapter built by the latest initList; each successful reload replaces
     * it.
     */
    private TempInfNewAdapter adapter;
    /**
     * Container that receives every section; it is filled only after ButterKnife.bind in onCreate
     * has assigned it.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Last successfully parsed record. It is null before the first load and is kept unchanged when
     * a response carries a non-zero code.
     */
    private LibVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        // Binding has to come before anything touches ll, which initList clears and fills.
        ButterKnife.bind(this);
        // baseEnum supplies the toolbar title prefix here and the permission keys that submit
        // checks later.
        baseEnum = BaseEnum.PROJECTINSPECTION;
        initToolBar(baseEnum.name + "详情");
        // status and p_id are read here, before onResume sends the first request, because the
        // request URL needs p_id.
        initIntent();
    }

    private void initIntent() {
        // status stays a string; initList compares it with "0" to choose which count row the
        // report section shows.
        status = getIntent().getStringExtra("status");
        p_id = getIntent().getStringExtra("id");
        Log.i("test", "initIntent: " + status + "  " + p_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    public void get() {
        // The record id is appended directly to the URL path, and the token travels as a request
        // parameter.
        OkHttpUtils.get(NewBaseUrl.inspection_lib_circulationLibAppInfo + p_id)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        LogUtils.i("test", "detail: " + s);
                        JSONObject object = JSON.parseObject(s);
                        int code = object.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        // Code 0 is success. Any other code shows the server's msg as a toast and
                        // leaves bean and the page as they were.
                        if (code == 0) {
                            // The info object is parsed into LibVo and rendered at once; bean is
                            // replaced only on this path.
                            bean = JsonExcludeNull.parseClassExcludeNull(object.getString("info"), LibVo.class);
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        }
                    }
                });
    }

    private void initList() {
        // With no record, the method returns before ll.removeAllViews, so whatever the previous
        // load showed stays on screen.
        if (bean == null) {
            return;
        }

        // The inspection project text is shown unchanged in the report section's inspection item
        // row.
        String detectionContent = bean.getLibSnapshotProjectIdShow(); //检测项目
        String pendingCount = StringUtils.null2Empty(bean.getQualifiedCount()); //待检数量
        String qualifiedCount = bean.getDevicehouseReportOrderEntity() != null
                ? bean.getDevicehouseReportOrderEntity().getQualifiedCount() : ""; //检验合格数量
        // Every display value starts as an empty string, so a missing nested entity leaves its
        // rows blank instead of dereferencing null.
        String reportNum = "";
        String startTime = "";
        String endTime = "";
        String verifyCompletedCount = "";
        String verifyQualifiedCount = "";
        String verifyBescrappedCount = "";
        String verifyScrappedCount = "";
        String verifyWasteCount = "";
        String verifyRemakeCount = "";
        String verifyReuseCount = "";
        String operationTimes = "";
        String reportAddDesc = "";
        String productName = "";
        String sendworkCode = "";
        String sendworkCount = "";
        String batchNumber = "";
        String stoveNumber = "";
        String mappingNum = "";
        String startDate = "";
        String workCount = "";
        String swStartDateShow = "";
        String swEndDateShow = "";
        String beltlineName = "";
        String orderName = "";
        String realName = "";
        String shiftName = "";
        DevicehouseReportOrderEntity devicehouseReportOrderEntity = bean.getDevicehouseReportOrderEntity();
        // Everything in this block depends on the report entity. Without it, all report, dispatch
        // and sub-dispatch values keep their empty defaults.
        if (devicehouseReportOrderEntity != null) {
            reportNum = bean.getDevicehouseReportOrderEntity().getReportNum(); //报工单号
            startTime = bean.getDevicehouseReportOrderEntity().getStartTime(); //开工时间
            endTime = bean.getDevicehouseReportOrderEntity().getEndTime(); //完工时间
            verifyCompletedCount = bean.getDevicehouseReportOrderEntity().getVerifyCompletedCount(); //完工数量
            verifyQualifiedCount = bean.getDevicehouseReportOrderEntity().getVerifyQualifiedCount(); //合格数量
            verifyBescrappedCount = bean.getDevicehouseReportOrderEntity().getVerifyBescrappedCount(); //前废数量
            verifyScrappedCount = bean.getDevicehouseReportOrderEntity().getVerifyScrappedCount(); //报废数量
            verifyWasteCount = bean.getDevicehouseReportOrderEntity().getVerifyWasteCount(); //料废数量
            verifyRemakeCount = bean.getDevicehouseReportOrderEntity().getVerifyRemakeCount(); //返工数量
            verifyReuseCount = bean.getDevicehouseReportOrderEntity().getVerifyReuseCount(); //回用数量

            operationTimes = bean.getDevicehouseReportOrderEntity().getOperationTimes(); //加工次数
            reportAddDesc = bean.getDevicehouseReportOrderEntity().getReportAddDesc(); //补充说明
            // Each nested entity is null-checked on its own. For example, a missing product entity
            // blanks only the product name, while dispatch values still fill in.
            if (bean.getDevicehouseReportOrderEntity().getProductEntity() != null) {
                productName = bean.getDevicehouseReportOrderEntity().getProductEntity().getProductName();  //品名
            }
            if (bean.getDevicehouseReportOrderEntity().getSendworkorderEntity() != null) {
                sendworkCode = bean.getDevicehouseReportOrderEntity().getSendworkorderEntity().getSendworkCode();  //总派工单号
                sendworkCount = StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getSendworkorderEntity().getSendworkCount()); //总派工数量
                batchNumber = bean.getDevicehouseReportOrderEntity().getSendworkorderEntity().getBatchNumber(); //产品批号
                stoveNumber = bean.getDevicehouseReportOrderEntity().getSendworkorderEntity().getStoveNumber(); //炉号
            }

            //子派工信息
            if (bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity() != null) {
                mappingNum = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getMappingNum(); //子派工单
                startDate = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getStartDate(); //开工日期

                workCount = StringUtils.null2Empty(bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getWorkCount()); //派工数量
                swStartDateShow = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getSwStartDateShow(); //起工日期
                swEndDateShow = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getSwEndDateShow(); //止工日期
                if (bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity() != null) {
                    beltlineName = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity().getBeltlineName(); //产线名称
                }
                if (bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity() != null) {
                    orderName = bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity().getOrderName(); //工序名称
                }
            }

            if (bean.getDevicehouseReportOrderEntity().getOpUser() != null) {
                realName = bean.getDevicehouseReportOrderEntity().getOpUser().getRealName(); //操作工
            }
            if (bean.getDevicehouseReportOrderEntity().getShiftEntity() != null) {
                shiftName = bean.getDevicehouseReportOrderEntity().getShiftEntity().getShiftName(); //班次
            }
        }

        String orderNum = "";
        String contractNum = "";
        // Order number and contract number come from the order DTO and feed the order section.
        if (bean.getOrderDto() != null) {
            orderNum = bean.getOrderDto().getOrderNum(); //订单号
            contractNum = bean.getOrderDto().getContractNum(); //合同编号
        }

        String name = ""; //客户
        if (bean.getCustomerInfoEntity() != null) {
            name = bean.getCustomerInfoEntity().getName();
        }
        String completeTimeStr = "";
        String planNum = "";
        String planOrderNum = "";
        String demandCountStr = "";
        String artlineName = "";


        String materialRequireIdShow = ""; //供应商
        String materialIdShow = "";
        String provideDate = "";
        // The plan entity feeds the order section (material, supplier, delivery date) and the
        // dispatch section (completion date, demand, plan numbers, process route).
        if (bean.getPlanEntity() != null) {
            provideDate = bean.getPlanEntity().getProvideDate(); //交货日期

            completeTimeStr = TimeUtil.dateToString(bean.getPlanEntity().getCompleteTime()); //实际完工日期
            // Passing the demand count through null2Empty keeps a missing count from reaching the
            // row as null.
            demandCountStr = StringUtils.null2Empty(bean.getPlanEntity().getDemandCount()); //净需求量

            planNum = bean.getPlanEntity().getPlanNum(); //计划单号
            planOrderNum = bean.getPlanEntity().getPlanOrderNum(); //计划序号
            materialIdShow = bean.getPlanEntity().getMaterialIdShow();
            materialRequireIdShow = bean.getPlanEntity().getMaterialRequireIdShow();
            if (bean.getPlanEntity().getOperationArtlineEntity() != null) {
                artlineName = bean.getPlanEntity().getOperationArtlineEntity().getArtlineName(); //工艺线路

            }
        }
        String QrGlobaId = ""; //二维码ID
        if (bean.getPickingQrcodeEntity() != null) {
            QrGlobaId = bean.getPickingQrcodeEntity().getQrGlobalId();
        }
        String departmentName = ""; //部门名称
        if (bean.getDepartmentEntity() != null) {
            departmentName = bean.getDepartmentEntity().getDepartmentName();
        }

        // The container is emptied first, so the sections from the previous load are gone before
        // this load's sections are built.
        ll.removeAllViews();
        // This local list shadows the field of the same name; only the local one reaches the order
        // section.
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("品名", productName));
        list.add(new TemplateInfBean("订单号", orderNum));
        list.add(new TemplateInfBean("材质", materialIdShow));
        list.add(new TemplateInfBean("供应商", materialRequireIdShow));
        list.add(new TemplateInfBean("客户", name));
        list.add(new TemplateInfBean("合同编号", contractNum));
        list.add(new TemplateInfBean("交货日期", provideDate));
        // Each section gets a title and two false flags; all four sections below are built the
        // same way.
        TempFoldNewAdapter adapter_order = new TempFoldNewAdapter(list, "订单信息", false, false);

        List<TemplateInfBean> list_send = new ArrayList<>();
        list_send.add(new TemplateInfBean("总派工单号", sendworkCode));
        list_send.add(new TemplateInfBean("总派工数量", sendworkCount));
        list_send.add(new TemplateInfBean("子派工单号", mappingNum));
        String startEndDate = "";
        // Start and end are joined only when both are non-null. With no sub-dispatch entity both
        // stay "" and the row reads "~". With dates "2" and "5" it reads "2~5". If either date is
        // null, the row is blank.
        if (swStartDateShow != null && swEndDateShow != null) {
            startEndDate = swStartDateShow + "~" + swEndDateShow;
        }
        list_send.add(new TemplateInfBean("派工起止日期", startEndDate));
        list_send.add(new TemplateInfBean("开工日期", startDate));
        list_send.add(new TemplateInfBean("实际完工日期", completeTimeStr));
        list_send.add(new TemplateInfBean("净需求量", demandCountStr));
        list_send.add(new TemplateInfBean("工艺线路", artlineName));
        list_send.add(new TemplateInfBean("产品批号", batchNumber));
        list_send.add(new TemplateInfBean("炉号", stoveNumber));
        list_send.add(new TemplateInfBean("计划单号", planNum));
        list_send.add(new TemplateInfBean("计划序号", planOrderNum));
        TempFoldNewAdapter adapter_send = new TempFoldNewAdapter(list_send, "派工信息", false, false);

        List<TemplateInfBean> list_report = new ArrayList<>();
        list_report.add(new TemplateInfBean("报工单号", reportNum));
        list_report.add(new TemplateInfBean("二维码ID", QrGlobaId));
        list_report.add(new TemplateInfBean("部门名称", departmentName));
        list_report.add(new TemplateInfBean("产线名称", beltlineName));
        list_report.add(new TemplateInfBean("工序名称", orderName));
        list_report.add(new TemplateInfBean("操作工", realName));
        list_report.add(new TemplateInfBean("班次", shiftName));
        list_report.add(new TemplateInfBean("开工时间", startTime));
        list_report.add(new TemplateInfBean("完工时间", endTime));
        list_report.add(new TemplateInfBean("检验项目", detectionContent));
        // Only a status of exactly "0" shows the pending count row. Any other value, null
        // included, shows the report entity's qualified count instead.
        if ("0".equals(status)) {
            list_report.add(new TemplateInfBean("待检数量", pendingCount));
        } else {
            list_report.add(new TemplateInfBean("检验合格数量", qualifiedCount));
        }
        list_report.add(new TemplateInfBean("派工数量", workCount));
        // Values are joined with a slash: completed "12" and qualified "10" give "12/10". Without
        // a report entity both are "", so the row shows just "/".
        list_report.add(new TemplateInfBean("完工/合格数量", verifyCompletedCount + "/" + verifyQualifiedCount));
        // Five counts are joined in the label's order. With no report entity every part is "", so
        // the row shows "////".
        list_report.add(new TemplateInfBean("前废/报废/料废/返工/回用数量", verifyBescrappedCount + "/" + verifyScrappedCount + "/" + verifyWasteCount + "/" + verifyRemakeCount + "/" + verifyReuseCount));
        list_report.add(new TemplateInfBean("加工次数", operationTimes));
        list_report.add(new TemplateInfBean("补充说明", reportAddDesc));
        TempFoldNewAdapter adapter_report = new TempFoldNewAdapter(list_report, "报工信息", false, false);

        List<TemplateInfBean> list_inspect_message = new ArrayList<>();
        // The steps section has a single entry that wraps the whole RecyclerView built by
        // initInspectionProjectView.
        list_inspect_message.add(new TemplateInfBean(initInspectionProjectView(), false));
        TempFoldNewAdapter adapter_inspect_message = new TempFoldNewAdapter(list_inspect_message, "检测信息", false, false);

        // The four sections are handed over in a fixed order (order, dispatch, report, steps)
        // together with ll as the host container.
        adapter = new TempInfNewAdapter(ProjectInspectionDetailActivity.this, ll, Arrays.asList(new TempInterface[]{adapter_order, adapter_send, adapter_report, adapter_inspect_message}));
    }

    /**
     * Builds the inspection steps list from bean's project DTO list; it is only called from
     * initList, after bean has been checked for null.
     */
    private View initInspectionProjectView() {
        List<ProjectAppDto> data = bean.getProjectAppDtoList();

        // Inflated with no parent; the returned view is placed by the steps section.
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content_padding_vertical, null);
        RecyclerView recyclerView = itemView.findViewById(R.id.layoutRecycleView);

        // Each row shows the step's snapshot project name on the left and a status-dependent
        // action label on the right.
        CommonAdapter commonAdapter = new CommonAdapter<ProjectAppDto>(ProjectInspectionDetailActivity.this, R.layout.item_inspection_project_step, data) {
            @Override
            protected void convert(ViewHolder holder, ProjectAppDto object, int position) {
                holder.setText(R.id.tv_left, object.getSnapshotProjectName());
                TextView tvRight = holder.getView(R.id.tv_right);
                ImageView ivLeftCircle = holder.getView(R.id.iv_leftCircle);
                View vLine = holder.getView(R.id.v_line);
                // Blue dot and blue line are applied first as the default. Because row views are
                // reused, a row that was grey for status 0 must be reset before a different status
                // is bound.
                ivLeftCircle.setImageResource(R.drawable.inspection_project_step_dot_blue);
                vLine.setBackgroundColor(getResources().getColor(R.color.inspection_status_blue));
                // Clears any listener left from a previous binding, so rows with status 0 or an
                // unknown status do nothing when tapped.
                tvRight.setOnClickListener(null);
                // Status 0 is grey with no action. Status 1 opens the show page. Statuses 2, 3 and
                // 4 pass their own status to submit. Any other value leaves the label empty.
                switch (object.getStatus()) {
                    case 0:
                        tvRight.setText("未检验");
                        ivLeftCircle.setImageResource(R.drawable.inspection_project_step_dot_gray);
                        vLine.setBackgroundColor(getResources().getColor(R.color.inspection_status_gray));
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_gray));
                        break;
                    case 1:
                        tvRight.setText("已检验");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_blue));
                        tvRight.setOnClickListener((view)->{
                            // The step's snapshotId is sent as a string under the key
                            // snapshotProjectId.
                            hadInspect(String.valueOf(object.getSnapshotId()));
                        });
                        break;
                    case 2:
                        tvRight.setText("报工");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_green));
                        tvRight.setOnClickListener((view)->{
                            submit(object.getStatus());
                        });
                        break;
                    case 3:
                        tvRight.setText("审核");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_yellow));
                        tvRight.setOnClickListener((view)->{
                            submit(object.getStatus());
                        });
                        break;
                    case 4:
                        tvRight.setText("修改");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_green));
                        tvRight.setOnClickListener((view)->{
                            submit(object.getStatus());
                        });
                        break;
                    default:
                        tvRight.setText("");
                        break;
                }
                // The connector line is hidden only on the first row; every later row shows it.
                if (position==0){
                    holder.setVisible(R.id.v_line,false);
                } else {
                    holder.setVisible(R.id.v_line,true);
                }
            }
        };

        // The adapter is attached before the layout manager; both are set before the view is
        // returned.
        recyclerView.setAdapter(commonAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        return itemView;
    }

    /**
     * Opens the inspected-step page with two strings: the record id from bean and the chosen
     * step's snapshot id.
     */
    private void hadInspect(String snapshotProjectId) {
        //跳转到已检验页面
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(bean.getId()));
        bundle.putString("snapshotProjectId", snapshotProjectId);
        IntentUtils.startActivity(this,ProjectInspectionShowActivity.class,bundle);
    }

    /**
     * The status picks the permission to check: 2 needs SUBMIT, 3 needs CHECK and 4 needs EDIT. A
     * missing permission shows a toast and returns without navigating. Any other status skips the
     * check, but the rows above only pass 2, 3 or 4.
     */
    private void submit(int status) {
        switch (status) {
            case 2:
                if (!PermissonUtils.contains(this,baseEnum.has(PermEnum.SUBMIT))){
                    ToastUtil.error(this,"没有报工权限");
                    return;
                }
                break;
            case 3:
                if (!PermissonUtils.contains(this,baseEnum.has(PermEnum.CHECK))){
                    ToastUtil.error(this,"没有审核权限");
                    return;
                }
                break;
            case 4:
                if (!PermissonUtils.contains(this,baseEnum.has(PermEnum.EDIT))){
                    ToastUtil.error(this,"没有修改权限");
                    return;
                }
                break;
            default:
                break;
        }
        //跳转到检验编辑页面
        Bundle bundle = new Bundle();
        // The edit page receives the record id as a string and the step status as an int, and can
        // use the status to choose its mode.
        bundle.putString("id", String.valueOf(bean.getId()));
        bundle.putInt("status", status);
        IntentUtils.startActivity(this, ProjectInspectionEditActivity.class, bundle);
    }
}
