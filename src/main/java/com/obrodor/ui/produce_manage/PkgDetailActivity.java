/*
 * Shows the detail of one packing record and reloads it from the server each time the screen
 * resumes. The "status" extra picks one of three endpoints and one of three layouts. Status "0"
 * reads the reply as a LibVo and builds order, dispatch, report and inspection sections. Statuses
 * "1" and "2" read it as a PkgVo and build product or inbound rows, the packed-item list and a
 * step timeline. get() stores the parsed reply in bean, then initList() clears ll and rebuilds its
 * sections as TempFoldNewAdapter groups handed to TempInfNewAdapter. Inspection rows marked as
 * inspected open ProjectInspectionShowActivity with the record id and the row's snapshot id.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.LibVo;
import com.obrodor.JavaBean.LibVoOrPkgVo;
import com.obrodor.JavaBean.PkgLibVo;
import com.obrodor.JavaBean.PkgVo;
import com.obrodor.JavaBean.ProjectAppDto;
import com.obrodor.R;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class PkgDetailActivity extends ToolBarActivity {


    /**
     * Container passed to TempInfNewAdapter for all sections. initList() and initStatus0List()
     * call removeAllViews() on it before new section adapters are built, so a reload from onResume
     * starts from an empty container.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Holds the most recent TempInfNewAdapter. Each initStatus*List call replaces it with a new
     * one built for the current reply.
     */
    private TempInfNewAdapter adapter;
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Latest parsed reply, or null until the first reply with code 0. The status-0 builders read
     * getLibVo() from it and the status-1/2 builders read getPkgVo(), matching the class that
     * get() parsed "info" into.
     */
    private LibVoOrPkgVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);

        // The toolbar title is the packing enum's name followed by the word for detail.
        initToolBar(BaseEnum.PACKING.name + "详情");
        // Only the extras are read here. Loading is left to onResume, which also runs right after
        // the first onCreate, so the first fetch happens there.
        initIntent();
    }

    private void initIntent() {
        // status selects both the endpoint in get() and the builder in initList(). Any value other
        // than "0", "1" or "2" leaves the page without sections, because get() finds no URL.
        status = getIntent().getStringExtra("status");
        // The id is appended directly to the endpoint path in get(), not sent as a separate
        // parameter.
        p_id = getIntent().getStringExtra("id");
        Log.i("test", "initIntent: " + p_id);
    }


    @Override
    protected void onResume() {
        // Refetches on every resume, so coming back from ProjectInspectionShowActivity redraws the
        // page from a new server reply.
        super.onResume();
        get();
    }


    /**
     * Picks the endpoint by status and requests url + p_id with a token parameter. On code 0 it
     * stores the reply in bean and redraws.
     */
    public void get() {
        String url = null;
        switch (status) {
            case "0":
                url = NewBaseUrl.inspection_pkg_noPkgInfo;
                break;
            case "1":
                url = NewBaseUrl.inspection_pkg_info;
                break;
            case "2":
                url = NewBaseUrl.inspection_pkg_boundInfo;
                break;
            default:
                break;
        }
        // An unknown status leaves url null, so no request is made.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // For example, status "1" and id "42" request inspection_pkg_info followed by "42", with
        // the token added through params().
        OkHttpUtils.get(url + p_id)
                .params("token", token)
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "detail: " + s);
                        // The body is parsed as a JSON object and code is read with getInteger.
                        // The code is then passed to ViewUtil.lagout for every reply, before the
                        // zero check.
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        //处理登返回结果
                        ViewUtil.lagout(code, getApplicationContext());

                        // Only code 0 counts as success; any other code shows the server's msg as
                        // an error toast and leaves bean and the views as they were.
                        if (code == 0) {
                            // Status "0" is the not-yet-packed case and carries a LibVo. The other
                            // statuses carry a PkgVo, and JsonExcludeNull parses "info" into that
                            // class.
                            if (status.equals("0")) {
                                bean = new LibVoOrPkgVo(JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("info"), LibVo.class));
                            } else {
                                bean = new LibVoOrPkgVo(JsonExcludeNull.parseClassExcludeNull(jsonObject.getString("info"), PkgVo.class));
                            }
                            // The views are rebuilt here, inside the response callback, after each
                            // successful request.
                            initList();
                        } else {
                            ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                        }
                    }
                });

    }


    /**
     * Dispatches to the builder for the current status. Both getters are read, but only the one
     * matching status is passed on.
     */
    private void initList() {
        // Guards against drawing before any successful reply has set bean.
        if (bean == null) return;

        // Clears the sections of the previous load so a reload on resume does not add a second
        // copy.
        ll.removeAllViews();
        LibVo libVo = bean.getLibVo();
        PkgVo pkgVo = bean.getPkgVo();
        //⚠️⚠️⚠️⚠️⚠️⚠️⚠️⚠️因为在这个界面的三种情况，获取的数据大多数是重叠的，所以将数据与要显示的字段一一对应，而view不对应
        if ("0".equals(status)) {  //未包装
            initStatus0List(libVo);

        } else if ("1".equals(status)) {
            // Statuses "1" and "2" both use the PkgVo but show different sections and step counts.
            initStatus1List(pkgVo);

        } else if ("2".equals(status)) {
            initStatus2List(pkgVo);
        }
    }

    /**
     * Builds the status-2 page with three sections: inbound info, an untitled packed-item list,
     * and a titled two-step timeline of inbound then packing.
     */
    private void initStatus2List(PkgVo pkgVo) {
        String pckCode = pkgVo.getPkgNum();                                                                             //包装码

        // Product, order and customer each fall back to "" when their entity is null, so the row
        // still appears with an empty value.
        String products = pkgVo.getProductEntity() != null ? pkgVo.getProductEntity().getProductName() : "";            //产品名称
        String orderNO = pkgVo.getOrderDto() != null ? pkgVo.getOrderDto().getOrderNum() : "";                          //订单号
        String customer = pkgVo.getCustomerInfoEntity() != null ? pkgVo.getCustomerInfoEntity().getName() : "";         //客户
        // The inbound fields default to "" and are filled only when an inbound order entity
        // exists.
        String enterNum = "";
        String storage = "";                                                                                           //库位
        String enterTime = "";
        if (pkgVo.getInboundOrderEntity() != null) {
            enterNum = StringUtils.null2Empty(pkgVo.getInboundOrderEntity().getProductCount());                         //入库数量
            storage = pkgVo.getInboundOrderEntity().getLocationName();                                                  //入库库位名称
            enterTime = pkgVo.getInboundOrderEntity().getCreateTime();                                                  //入库时间
        }
        String packUserName = pkgVo.getCreateUserName();//包装人
        // Packing time is formatted with TimeUtil.dateToString, while the inbound times below are
        // shown as returned.
        String packTime = TimeUtil.dateToString(pkgVo.getCreateTime());//包装时间
        String enterUserName = pkgVo.getInboundOrderEntity() != null ? pkgVo.getInboundOrderEntity().getCreateUserName() : "";//入库人
        // Same value as enterTime, read again for the step row.
        String enterTime2 = pkgVo.getInboundOrderEntity() != null ? pkgVo.getInboundOrderEntity().getCreateTime() : "";//入库时间
        //入库信息
        List<TemplateInfBean> listStep1 = new ArrayList<>();
        listStep1.add(new TemplateInfBean("品名", products));
        listStep1.add(new TemplateInfBean("标识卡号", pckCode));
        listStep1.add(new TemplateInfBean("订单号", orderNO));
        listStep1.add(new TemplateInfBean("客户", customer));
        listStep1.add(new TemplateInfBean("入库数量", enterNum));
        listStep1.add(new TemplateInfBean("库位名称", storage));
        listStep1.add(new TemplateInfBean("入库日期", enterTime));
        TempFoldNewAdapter tempFoldNewAdapter1 = new TempFoldNewAdapter(listStep1, "入库信息", false, false);
        //包装信息
        List<TemplateInfBean> listStep2 = new ArrayList<>();
        // The packed-item list is one custom-view row built by initPkgListConentView from the
        // PkgVo's lib list.
        listStep2.add(new TemplateInfBean(initPkgListConentView(), false));
        TempFoldNewAdapter tempFoldNewAdapter2 = new TempFoldNewAdapter(listStep2, null, false, false);
        //入库、包装步骤
        List<TemplateInfBean> listStep3 = new ArrayList<>();

        List<StepBean> list2 = new ArrayList<>();
        // Steps are added in display order: inbound first, packing second.
        list2.add(new StepBean("入库人：", enterUserName, "入库时间：", enterTime2));     //Step0
        list2.add(new StepBean("包装人：", packUserName, "包装时间：", packTime));     //Step1

        // The whole step list goes into a single TemplateInfBean row.
        listStep3.add(new TemplateInfBean(list2));
        TempFoldNewAdapter tempFoldNewAdapter3 = new TempFoldNewAdapter(listStep3, "包装信息", false, false);
        // Sections are passed in this order: inbound info, packed items, steps.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(tempFoldNewAdapter1, tempFoldNewAdapter2, tempFoldNewAdapter3));
    }

    /**
     * Builds the status-1 page with three sections: product info, the packed-item list under the
     * packing title, and an untitled one-step timeline with packer and time.
     */
    private void initStatus1List(PkgVo pkgVo) {
        String pckCode = pkgVo.getPkgNum();//包装码
        String count = StringUtils.null2Empty(pkgVo.getPkgCount());//包装总数量
        String pkgTime = pkgVo.getPkgDate();//包装日期

        // As in the status-2 builder, a null product, order or customer entity gives an empty row
        // value instead of a skipped row.
        String products = pkgVo.getProductEntity() != null ? pkgVo.getProductEntity().getProductName() : "";//产品名称
        String orderNO = pkgVo.getOrderDto() != null ? pkgVo.getOrderDto().getOrderNum() : "";//订单号
        String customer = pkgVo.getCustomerInfoEntity() != null ? pkgVo.getCustomerInfoEntity().getName() : "";//客户

        //产品信息
        List<TemplateInfBean> list1 = new ArrayList<>();
        list1.add(new TemplateInfBean("品名", products));
        list1.add(new TemplateInfBean("标识卡号", pckCode));
        list1.add(new TemplateInfBean("订单号", orderNO));
        list1.add(new TemplateInfBean("客户", customer));
        list1.add(new TemplateInfBean("包装总数量", count));
        list1.add(new TemplateInfBean("包装日期", pkgTime));
        TempFoldNewAdapter tempFoldNewAdapter1 = new TempFoldNewAdapter(list1, "产品信息", false, false);
        //包装信息
        List<TemplateInfBean> list4 = new ArrayList<>();
        list4.add(new TemplateInfBean(initPkgListConentView(), false));
        TempFoldNewAdapter tempFoldNewAdapter4 = new TempFoldNewAdapter(list4, "包装信息", false, false);
        //包装步骤
        List<TemplateInfBean> list5 = new ArrayList<>();
        List<StepBean> list6 = new ArrayList<>();
        // Passes getCreateTime() as returned. The status-2 builder formats the same field with
        // TimeUtil.dateToString first.
        list6.add(new StepBean("包装人：", pkgVo.getCreateUserName(), "包装时间：", pkgVo.getCreateTime()));     //Step0
        list5.add(new TemplateInfBean(list6));
        TempFoldNewAdapter tempFoldNewAdapter5 = new TempFoldNewAdapter(list5, null, false, false);

        // Sections are passed in this order: product info, packed items, packing step.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(tempFoldNewAdapter1, tempFoldNewAdapter4, tempFoldNewAdapter5));
    }

    //待包装是最长的
    private void initStatus0List(LibVo libVo) {
        // Status-0 builder. It first reads every value from the LibVo and its nested entities into
        // locals, then assembles four sections: order, dispatch, report and inspection.
        String checkProject = libVo.getLibSnapshotProjectIdShow();                                                      //检验项目
        // The not-yet-packed count becomes the 待包装数量 row in the report section.
        String waitCount = StringUtils.null2Empty(libVo.getNoPkgCount());

        /*报工信息*/
        String reportNO = "";
        // Each local starts as "" so that a missing nested entity shows an empty row instead of
        // dropping the row.
        String startTime = "";
        String endTime = "";
        String verifyCompletedCount = "";
        String qualified = "";
        String verifyBescrappedCount = "";
        String verifyScrappedCount = "";
        String verifyWasteCount = "";
        String verifyRemakeCount = "";
        String operationTimes = "";
        String reportAddDesc = "";
        String productName = "";
        String sendworkCode = "";
        String sendworkCount = "";
        String mappingNum = "";
        String startDate = "";
        String workCount = "";
        String beltlineName = "";
        String productBatch = "";
        String furnaceNo = "";
        String swStartDateShow = "";
        String swEndDateShow = "";
        String orderName = "";
        String realName = "";
        String shiftName = "";
        String artlineName = "";

        String enterQRID = "";
        String departName = "";
        String verifyReuseCount = "";
        // The 品名 row of the order section also comes from this report order's product, not from
        // the LibVo itself, so it is empty when no report order exists.
        DevicehouseReportOrderEntity devicehouseReportOrderEntity = libVo.getDevicehouseReportOrderEntity();
        if (devicehouseReportOrderEntity != null) {
            reportNO = libVo.getDevicehouseReportOrderEntity().getReportNum();                                             //报工单号
            startTime = libVo.getDevicehouseReportOrderEntity().getStartTime();                                                        //开工时间
            endTime = libVo.getDevicehouseReportOrderEntity().getEndTime();                                                          //完工时间
            verifyCompletedCount = libVo.getDevicehouseReportOrderEntity().getVerifyCompletedCount();                                         //完工数量
            qualified = libVo.getDevicehouseReportOrderEntity().getVerifyQualifiedCount();                                       //合格数量
            verifyBescrappedCount = libVo.getDevicehouseReportOrderEntity().getVerifyBescrappedCount();                                       //前废数量
            verifyScrappedCount = libVo.getDevicehouseReportOrderEntity().getVerifyScrappedCount();                                       //报废数量
            verifyWasteCount = libVo.getDevicehouseReportOrderEntity().getVerifyWasteCount();                                             //料废数量
            verifyRemakeCount = libVo.getDevicehouseReportOrderEntity().getVerifyRemakeCount();                                       //返工
            verifyReuseCount = libVo.getDevicehouseReportOrderEntity().getVerifyReuseCount();                                       //回用

            operationTimes = libVo.getDevicehouseReportOrderEntity().getOperationTimes();                                                          //加工次数
            reportAddDesc = libVo.getDevicehouseReportOrderEntity().getReportAddDesc();                                                          //补充说明
            /*产品单*/
            if (libVo.getDevicehouseReportOrderEntity().getProductEntity() != null) {
                productName = libVo.getDevicehouseReportOrderEntity().getProductEntity().getProductName();        //产品名称
            }
            if (libVo.getDevicehouseReportOrderEntity().getSendworkorderEntity() != null) {
                sendworkCode = libVo.getDevicehouseReportOrderEntity().getSendworkorderEntity().getSendworkCode();                           //总派工单号
                sendworkCount = StringUtils.null2Empty(libVo.getDevicehouseReportOrderEntity().getSendworkorderEntity().getSendworkCount());                                 //总派工数量
                productBatch = libVo.getDevicehouseReportOrderEntity().getSendworkorderEntity().getBatchNumber();//产品批号
                furnaceNo = libVo.getDevicehouseReportOrderEntity().getSendworkorderEntity().getStoveNumber(); //炉号
            }
            // The mapping entity supplies the sub-dispatch number, dates and count. It is also the
            // parent of the production-line and operation entities checked below.
            if (libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity() != null) {
                mappingNum = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getMappingNum();                                               //子派工单号
                startDate = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getStartDate();                                              //开工日期
                workCount = StringUtils.null2Empty(libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getWorkCount());                                                          //派工数量
                swStartDateShow = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getSwStartDateShow();                                   //安排开工日期
                swEndDateShow = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getSwEndDateShow();                                   //安排完工日期
                if (libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity() != null) {
                    beltlineName = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity().getBeltlineName();                                              //产线名称
                }
                if (libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity() != null) {
                    orderName = libVo.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity().getOrderName();          //工序名称
                }
            }
            if (libVo.getDevicehouseReportOrderEntity().getOpUser() != null) {
                realName = libVo.getDevicehouseReportOrderEntity().getOpUser().getRealName();                                           //操作工
            }
            if (libVo.getDevicehouseReportOrderEntity().getShiftEntity() != null) {
                shiftName = libVo.getDevicehouseReportOrderEntity().getShiftEntity().getShiftName();                                //班次
            }
        }

        /*订单号*/
        String orderNo_ = "";
        String contractNo = "";
        // Order and contract numbers come from the LibVo's own order object.
        if (libVo.getOrderDto() != null) {
            orderNo_ = libVo.getOrderDto().getOrderNum();                                                //订单号
            contractNo = libVo.getOrderDto().getContractNum();                                              //合同编号
        }

        /*客户名称*/
        String customerName = "";
        if (libVo.getCustomerInfoEntity() != null) {
            customerName = libVo.getCustomerInfoEntity().getName();
        }

        /*派工信息*/
        String deliveryDate = "";
        String actualEndTime = "";
        String net = "";
        String planNum = "";
        String planOrderNum = "";
        String materials = "";
        String provide = "";
        // Plan fields feed two sections. Delivery date, material and supplier go to order info;
        // completion date, net demand, plan numbers and route go to dispatch info.
        if (libVo.getPlanEntity() != null) {
            deliveryDate = libVo.getPlanEntity().getProvideDate();                                                //交货日期
            // In this builder only this date goes through TimeUtil.dateToString; the other dates
            // are used as returned.
            actualEndTime = TimeUtil.dateToString(libVo.getPlanEntity().getCompleteTime());                              //实际完工日期
            net = StringUtils.null2Empty(libVo.getPlanEntity().getDemandCount());                                                       //净需求量
            planNum = libVo.getPlanEntity().getPlanNum();                                                         //计划单号
            planOrderNum = libVo.getPlanEntity().getPlanOrderNum();                                               //计划序号
            materials = libVo.getPlanEntity().getMaterialIdShow();                                                //材质
            provide = libVo.getPlanEntity().getMaterialRequireIdShow();                                           //供应商
            // The process route is read from the plan, not from the dispatch mapping.
            if (libVo.getPlanEntity().getOperationArtlineEntity() != null) {
                artlineName = libVo.getPlanEntity().getOperationArtlineEntity().getArtlineName();                                            //工艺路线
            }
        }

        /*拣货信息*/
        if (libVo.getPickingQrcodeEntity() != null) {
            // QR id of the picking record, shown in the report section.
            enterQRID = libVo.getPickingQrcodeEntity().getQrGlobalId();                                        //二维码ID
        }

        /*报工信息*/
        if (libVo.getDepartmentEntity() != null) {
            // The department is read from the LibVo directly, though it is shown among the report
            // fields.
            departName = libVo.getDepartmentEntity().getDepartmentName();                                          //部门名称
        }


        //***拼接段落标题和内容********************************************************************************************
        ll.removeAllViews();
        //订单信息
        List<TemplateInfBean> list1 = new ArrayList<>();
        list1.add(new TemplateInfBean("品名", productName));
        list1.add(new TemplateInfBean("订单号", orderNo_));
        list1.add(new TemplateInfBean("材质", materials));
        list1.add(new TemplateInfBean("供应商", provide));
        list1.add(new TemplateInfBean("客户", customerName));
        list1.add(new TemplateInfBean("合同编号", contractNo));
        list1.add(new TemplateInfBean("交货日期", deliveryDate));
        // First section is order info: seven rows, gathered from the report order, order, plan and
        // customer values above.
        TempFoldNewAdapter tempFoldNewAdapter1 = new TempFoldNewAdapter(list1, "订单信息", false, false);
        //派工信息
        List<TemplateInfBean> list2 = new ArrayList<>();
        // Second section is dispatch info. It mixes values from the dispatch order, the mapping
        // and the plan.
        list2.add(new TemplateInfBean("总派工单号", sendworkCode));
        list2.add(new TemplateInfBean("总派工数量", sendworkCount));

        list2.add(new TemplateInfBean("子派工单号", mappingNum));
        String time = "";
        // Both ends default to "", so this check only fails if a getter returned null. When there
        // is no mapping entity the row shows just "~". For example, swStartDateShow "A" and
        // swEndDateShow "B" give "A~B".
        if (swStartDateShow != null && swEndDateShow != null) {
            time = swStartDateShow + "~" + swEndDateShow;
        }
        // The combined range row sits before the actual start date and the completion date.
        list2.add(new TemplateInfBean("派工起止日期", time));
        list2.add(new TemplateInfBean("开工日期", startDate));
        list2.add(new TemplateInfBean("实际完工日期", actualEndTime));
        list2.add(new TemplateInfBean("净需求量", net));
        list2.add(new TemplateInfBean("工艺线路", artlineName));
        list2.add(new TemplateInfBean("产品批号", productBatch));
        list2.add(new TemplateInfBean("炉号", furnaceNo));
        list2.add(new TemplateInfBean("计划单号", planNum));
        list2.add(new TemplateInfBean("计划序号", planOrderNum));
        TempFoldNewAdapter tempFoldNewAdapter2 = new TempFoldNewAdapter(list2, "派工信息", false, false);
        //报工信息
        List<TemplateInfBean> list3 = new ArrayList<>();
        // Third section is report info. It includes the not-yet-packed count and the
        // inspection-project text next to the report order's counts.
        list3.add(new TemplateInfBean("报工单号", reportNO));
        list3.add(new TemplateInfBean("二维码ID", enterQRID));
        list3.add(new TemplateInfBean("部门名称", departName));
        list3.add(new TemplateInfBean("产线名称", beltlineName));
        list3.add(new TemplateInfBean("工序名称", orderName));
        list3.add(new TemplateInfBean("操作工", realName));
        list3.add(new TemplateInfBean("班次", shiftName));
        list3.add(new TemplateInfBean("开工时间", startTime));
        list3.add(new TemplateInfBean("完工时间", endTime));
        list3.add(new TemplateInfBean("检验项目", checkProject));
        list3.add(new TemplateInfBean("待包装数量", waitCount));
        list3.add(new TemplateInfBean("派工数量", workCount));
        // Joins the two counts with "/". For example, 10 completed and 9 qualified show "10/9",
        // and a missing report order shows just "/".
        list3.add(new TemplateInfBean("完工/合格数量", verifyCompletedCount + "/" + qualified));
        // Five counts in label order: verifyBescrappedCount, verifyScrappedCount,
        // verifyWasteCount, verifyRemakeCount, verifyReuseCount, as assigned above. For example,
        // 1, 2, 0, 3, 0 give "1/2/0/3/0".
        list3.add(new TemplateInfBean("前废/报废/料废/返工/回用数量", verifyBescrappedCount + "/" + verifyScrappedCount + "/" + verifyWasteCount + "/" + verifyRemakeCount + "/" + verifyReuseCount));
        // Processing count and remark come straight from the report order.
        list3.add(new TemplateInfBean("加工次数", operationTimes));
        list3.add(new TemplateInfBean("补充说明", reportAddDesc));

        TempFoldNewAdapter tempFoldNewAdapter3 = new TempFoldNewAdapter(list3, "报工信息", false, false);
        //检验项目
        List<TemplateInfBean> list4 = new ArrayList<>();
        // The inspection section is one custom-view row holding the list from
        // initInspectionProjectView, which reads its projects from bean's LibVo.
        list4.add(new TemplateInfBean(initInspectionProjectView(), false));
        TempFoldNewAdapter tempFoldNewAdapter4 = new TempFoldNewAdapter(list4, "检测信息", false, false);
        // Sections are passed in this order: order, dispatch, report, inspection.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(tempFoldNewAdapter1, tempFoldNewAdapter2, tempFoldNewAdapter3, tempFoldNewAdapter4));
    }


    /**
     * Builds a vertical step list of the LibVo's inspection projects. Each row shows the project
     * name and a status label, with a dot and a connecting line coloured by status.
     */
    private View initInspectionProjectView() {
        List<ProjectAppDto> list = bean.getLibVo().getProjectAppDtoList();
        // Inflated with a null parent, so it is not attached here; the caller places it inside a
        // section row.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_recycleview_content_padding_vertical, null);
        RecyclerView recyclerView = view.findViewById(R.id.layoutRecycleView);
        CommonAdapter<ProjectAppDto> commonAdapter = new CommonAdapter<ProjectAppDto>(this, R.layout.item_inspection_project_step, list) {
            @Override
            protected void convert(ViewHolder holder, ProjectAppDto projectAppDto, int position) {
                holder.setText(R.id.tv_left, projectAppDto.getSnapshotProjectName());
                TextView tvRight = holder.getView(R.id.tv_right);
                ImageView ivLeftCircle = holder.getView(R.id.iv_leftCircle);
                View vLine = holder.getView(R.id.v_line);
                // Blue defaults are set and the click listener is cleared on every bind because
                // rows are reused. Without this, a recycled row could keep a gray dot or a
                // listener from an earlier project.
                ivLeftCircle.setImageResource(R.drawable.inspection_project_step_dot_blue);
                vLine.setBackgroundColor(getResources().getColor(R.color.inspection_status_blue));
                tvRight.setOnClickListener(null);
                // Status codes: 0 is gray dot, line and text; 1 is blue and clickable; 2 and 4 are
                // green text; 3 is yellow text. Any other value blanks the label and keeps the
                // blue defaults.
                switch (projectAppDto.getStatus()) {
                    case 0://未检验
                        tvRight.setText("未检验");
                        ivLeftCircle.setImageResource(R.drawable.inspection_project_step_dot_gray);
                        vLine.setBackgroundColor(getResources().getColor(R.color.inspection_status_gray));
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_gray));
                        break;
                    case 1://已检验
                        tvRight.setText("已检验");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_blue));
                        // Only status-1 rows get a listener. It opens the inspection record for
                        // this project's snapshot id.
                        tvRight.setOnClickListener(v -> {//点击查看
                            hadInspect(String.valueOf(projectAppDto.getSnapshotId()));
                        });
                        break;
                    case 2://报工
                        tvRight.setText("报工");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_green));
                        break;
                    case 3://审核中
                        tvRight.setText("审核");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_yellow));
                        break;
                    case 4:
                        tvRight.setText("修改");
                        tvRight.setTextColor(getResources().getColor(R.color.inspection_status_green));
                        break;
                    default:
                        tvRight.setText("");
                }
                //当position为第一个项目，隐藏最左侧圆圈顶部的线
                if (position == 0) {
                    // The first row hides the line above its dot, so the timeline starts at the
                    // first dot. Later rows show it again because views are reused.
                    holder.setVisible(R.id.v_line, false);
                } else {
                    holder.setVisible(R.id.v_line, true);
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);
        // A vertical LinearLayoutManager lays the steps out top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return view;
    }

    /**
     * Builds the packed-item list from the PkgVo's lib list, one row per item with its tmpShow
     * text and packed count. It is called only from the status-1 and status-2 builders, where bean
     * holds a PkgVo.
     */
    private View initPkgListConentView() {
        // Inflated with a null parent; the section row that receives it attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pkg_detail_pkgcontent, null);
        RecyclerView recyclerView = view.findViewById(R.id.pkgRecycleView);
        CommonAdapter<PkgLibVo> commonAdapter = new CommonAdapter<PkgLibVo>(this, R.layout.item_pkg_detail_content, bean.getPkgVo().getLibVoList()) {
            @Override
            protected void convert(ViewHolder holder, PkgLibVo s, int position) {
                holder.setText(R.id.tv_1, s.getTmpShow());
                holder.setText(R.id.tv_2, StringUtils.null2Empty(s.getPkgCount()));
            }
        };
        recyclerView.setAdapter(commonAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return view;
    }

    /**
     * Opens the inspection record screen with two extras: "id" is the LibVo id as text, and
     * "snapshotProjectId" is the snapshot id passed by the row's click handler.
     */
    private void hadInspect(String snapshotProjectId) {//已检验
        //将参数传递到检验记录界面
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(bean.getLibVo().getId()));
        bundle.putString("snapshotProjectId", snapshotProjectId);   //快照项目id
        IntentUtils.startActivity(this, ProjectInspectionShowActivity.class, bundle);
    }

}
