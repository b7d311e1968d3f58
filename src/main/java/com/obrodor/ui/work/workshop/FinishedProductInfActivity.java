/*
 * Shows the details of one finished-product inbound record. onCreate binds the layout and reads
 * the record id and status from the launching intent. Each onResume then calls get, which fetches
 * the record by id. When the response code is 0, get parses the data payload into bean and passes
 * the raw payload to initList. initList turns bean and its linked report order into three titled
 * groups of label/value rows and hands them, with the ll container, to TempInfNewAdapter, so the
 * screen is rebuilt from server data each time it returns to the foreground.
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.InboundOrderPreEntity;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.StringLoadingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class FinishedProductInfActivity extends ToolBarActivity {
    Camera camera;
    /**
     * Filled by FinishedProductInfActivity_ViewBinding during ButterKnife.bind; every group built
     * in initList is given this container.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    private TempInfNewAdapter adapter;
    List<TemplateInfBean> list = new ArrayList<>();
    boolean jump = true;
    /**
     * Assigned only in get's success branch; initList reads it without a null check, so initList
     * must not run before a successful response.
     */
    InboundOrderPreEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf_new);
        // Must come after setContentView, because binding looks up R.id.ll in the inflated layout.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        // p_id, status, baseEnum and token are not declared in this class, so they are fields
        // inherited from ToolBarActivity; get uses p_id both in the URL path and as the id query
        // parameter.
        p_id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        baseEnum = BaseEnum.FINISHEDPRODUCTLIBAUDIT;
        initToolBar(baseEnum.detail());
    }

    /**
     * Loading here rather than in onCreate fetches the record again every time the screen comes
     * back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    private void initList(String s) {

        // The container is emptied first so that each reload starts from nothing rather than
        // adding to the groups from an earlier load.
        ll.removeAllViews();

        // Assumes the record carries a report order; its nested entities are null-checked one by
        // one below and shown as 无 when absent.
        DevicehouseReportOrderEntity reportOrderEntity = bean.getDevicehouseReportOrderEntity();


        List<TemplateInfBean> list = new ArrayList<>();
        // Only the first link of this chain is checked: once the send work order exists, its plan
        // and department are assumed present.
        list.add(new TemplateInfBean("部门名称", reportOrderEntity
                .getSendworkorderEntity() == null ? "无" : reportOrderEntity
                .getSendworkorderEntity().getPlanEntity().getDepartmentEntity().getDepartmentName()
        ));
        list.add(new TemplateInfBean("报工单号", reportOrderEntity
                .getReportNum()));
        list.add(new TemplateInfBean("品名", reportOrderEntity
                .getProductEntity() == null ? "无" : reportOrderEntity
                .getProductEntity().getProductName()));


        list.add(new TemplateInfBean("工序名称", reportOrderEntity
                .getOperationorderEntity() == null ? "无" : reportOrderEntity
                .getOperationorderEntity()
                .getOrderName()));
        list.add(new TemplateInfBean("产线名称", reportOrderEntity.getBeltlineEntity() == null ? "无" : reportOrderEntity.getBeltlineEntity().getBeltlineName()));
        // Operator and shift names are read from the raw JSON by path rather than from the parsed
        // entity, which is why initList takes the payload string s as well as bean.
        list.add(new TemplateInfBean("操作工", JsonUtils.getJsonPathJson(s, "opUser.realName")));
        list.add(new TemplateInfBean("班次", JsonUtils.getJsonPathJson(s, "shiftEntity.shiftName")));
        list.add(new TemplateInfBean("开工时间",
                reportOrderEntity.getStartTime()));
        list.add(new TemplateInfBean("完工时间", reportOrderEntity.getEndTime()));
        list.add(new TemplateInfBean("采集数量", StringUtils.null2Zero(reportOrderEntity.getGatherCount())));
        list.add(new TemplateInfBean("完工数量",
                StringUtils.null2Zero(reportOrderEntity.getVerifyCompletedCount())));
        list.add(new TemplateInfBean("合格数量",
                StringUtils.null2Zero(reportOrderEntity.getVerifyQualifiedCount())));
        list.add(new TemplateInfBean("前废数量", StringUtils.null2Zero(reportOrderEntity.getVerifyBescrappedCount())));
        list.add(new TemplateInfBean("报废数量",
                StringUtils.null2Zero(reportOrderEntity.getScrappedCount())));
        list.add(new TemplateInfBean("料废数量",
                StringUtils.null2Zero(reportOrderEntity
                        .getVerifyWasteCount())));
        list.add(new TemplateInfBean("返工数量",
                StringUtils.null2Zero(reportOrderEntity
                        .getVerifyRemakeCount())));
        list.add(new TemplateInfBean("回用数量",
                StringUtils.null2Zero(reportOrderEntity
                        .getVerifyReuseCount())));
        list.add(new TemplateInfBean("加工次数",
                reportOrderEntity.getOperationTimes()));
        list.add(new TemplateInfBean("补充说明",
                reportOrderEntity.getReportAddDesc()));
        // Each group becomes its own TempFoldNewAdapter, and the string argument is the group's
        // title.
        TempFoldNewAdapter reportAdapter = new TempFoldNewAdapter(list, "报工单信息", false, false);


        // The operation group holds a single row that wraps a list of steps: the inbound creator
        // and time always, and the auditor and audit time only when an audit user is present.
        List<TemplateInfBean> caozuo = new ArrayList<>();
        List<StepBean> caozuolist = new ArrayList<>();
        caozuolist.add(
                new StepBean("入库人：", bean.getCreateUserName(), "入库时间：", bean.getCreateTime())
        );
        if (bean.getAuditUser() != null) {
            caozuolist.add(
                    new StepBean("审核人：", bean.getAuditUser().getRealName(), "审核时间：", bean.getAuditTime())
            );
        }
        caozuo.add(new TemplateInfBean(caozuolist));
        TempFoldNewAdapter caozuoAdapter = new TempFoldNewAdapter(caozuo, null, false, false);


        List<TemplateInfBean> list2 = new ArrayList<>();
        // getInboundType must be non-null here; the value "11" selects the 订单入库 label and any
        // other value selects 非订单入库.
        list2.add(new TemplateInfBean("入库类型", bean.getInboundType().equals("11")?"订单入库":"非订单入库"));
        list2.add(new TemplateInfBean("库位名称", bean.getLocationName()));
        list2.add(new TemplateInfBean("入库数量", bean.getProductCount()));
        // A record without an order entity shows 无 instead of an order number.
        list2.add(new TemplateInfBean("订单号", bean.getOrderEntity() != null ? bean.getOrderEntity().getOrderNum()
                : "无"));
        list2.add(new TemplateInfBean("客户", bean.getCustomerName()));
        list2.add(new TemplateInfBean("交货日期", bean.getDeliveryTime()));
        list2.add(new TemplateInfBean("二维码ID", bean.getQrGlobalId()));
        list2.add(new TemplateInfBean("入库日期", bean.getInboundDay()));
        list2.add(new TemplateInfBean("入库备注", bean.getComment()));
        TempFoldNewAdapter inboundAdapter = new TempFoldNewAdapter(list2, "入成品库信息", false, false);


        // Groups are passed in the order report, inbound, operation, which differs from the order
        // in which they were built.
        adapter = new TempInfNewAdapter(this, ll, Arrays.asList(reportAdapter, inboundAdapter, caozuoAdapter));


    }

    /**
     * Sends a GET to finished_product_inf with the id appended, the token as a header, and id,
     * page and limit as query parameters.
     */
    public void get() {
        OkHttpUtils.get(NewBaseUrl.finished_product_inf + p_id)
                .headers("token", token)
                .params("page", "1")
                .params("id", p_id)
                .params("limit", "100")
                .execute(new StringLoadingCallback(this) {
                    @Override
                    public void onResponse(boolean isFromCache, String s,
                                           Request request, Response response) {

                        Log.i("test", "详情: " + s);

                        JSONObject jsonObjecmm = JSON
                                .parseObject(s);
                        // getInteger returns an Integer, so a response without a code field fails
                        // when it is unboxed to int here.
                        int code = jsonObjecmm.getInteger("code");
                        // Runs for every code, before success is checked.
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {


                            // The data payload is used twice: parsed into the typed bean, and kept
                            // as a string for the JSON-path lookups in initList. bean must be
                            // assigned before initList runs, because initList reads it.
                            bean = JsonExcludeNull.parseClassExcludeNull(jsonObjecmm.getString("data"),
                                    InboundOrderPreEntity.class);


                            String dataJson = jsonObjecmm.getString("data");

                            initList(dataJson);


                        } else {
                            // A non-zero code leaves bean and the displayed groups unchanged and
                            // shows the server's msg text.
                            ToastUtil.error(getApplicationContext(),
                                    jsonObjecmm.getString("msg"));

                        }

                    }
                });
    }


}
