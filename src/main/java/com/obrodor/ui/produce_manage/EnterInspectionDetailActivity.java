/*
 * Shows one inspection-library entry as read-only folded sections. The entry id and a status come
 * from the intent. On every onResume the entry is fetched from the server with the token, its info
 * object is parsed into a LibVo, and the screen is rebuilt in initList. initList flattens the
 * nested report-order, department, QR code and plan objects into labelled rows. It then uses the
 * audit status returned by the server to choose which extra sections to show. Everything is drawn
 * into the ll container, which is cleared first so repeated refreshes do not stack.
 */
package com.obrodor.ui.produce_manage;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DevicehouseReportOrderEntity;
import com.obrodor.JavaBean.LibVo;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.StepBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempInterface;
import com.obrodor.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 入检验库
 */

public class EnterInspectionDetailActivity extends ToolBarActivity {


    /**
     * Filled by ButterKnife.bind in onCreate. initList clears this container and hands it to
     * TempInfNewAdapter, so the bind must run before any response is handled.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Replaced only when the status is "0" or "1". For any other status the previous adapter
     * object is kept, but ll has already been cleared.
     */
    private TempInfNewAdapter adapter;
    List<TemplateInfBean> list=new ArrayList<>();
    /**
     * The most recently parsed entry. It is null until the first successful response, and initList
     * returns early while it is null.
     */
    private LibVo bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up ll in the inflated
        // layout.
        setContentView(R.layout.layout_template_inf_new);
        ButterKnife.bind(this);
        initToolBar("检验库详情");
        initIntent();
    }

    private void initIntent() {
        // This status is overwritten in initList with the server's audit status, so the sections
        // shown follow the server's value.
        status = getIntent().getStringExtra("status");
        // p_id is appended to the detail URL in get. A missing "id" extra makes Java string
        // concatenation append the text "null".
        p_id = getIntent().getStringExtra("id");
        Log.i("test", "initIntent: " + p_id);
    }


    @Override
    protected void onResume() {
        super.onResume();
        get();
    }

    public void get() {
        // The entry id forms part of the URL path, and the token is sent as the "token" parameter
        // of the GET request.
        OkHttpUtils.get(NewBaseUrl.inspection_lib_info+p_id).params("token", token).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "detail: " + s);
                JSONObject object = JSON.parseObject(s);
                int code = object.getInteger("code");
                // The response code is passed to ViewUtil.lagout before the success check, for
                // every code including 0.
                ViewUtil.lagout(code,getApplicationContext());
                if (code == 0) {
                    // Only the info object is parsed into LibVo, through JsonExcludeNull, and the
                    // screen is rebuilt from it.
                    bean = JsonExcludeNull.parseClassExcludeNull(object.getString("info"), LibVo.class);

                    initList();
                } else {
                    // On a non-zero code the previous bean and screen are left unchanged, and the
                    // server's msg text goes to ToastUtil.error.
                    ToastUtil.error(getApplicationContext(), object.getString("msg"));
                }
            }
        });
    }

    private void initList() {
        if (bean==null){
            return;
        }
        // Each display value starts as an empty string, so its row is still shown, with a blank
        // value, when the nested object holding it is absent.
        String orderName="";
        String reportNum="";
        String departmentName="";
        String productName="";
        String qrGlobalId="";
        String materialIdShow="";
        String materialRequireIdShow="";
        String lineName="";
        String realName="";
        String shiftName="";
        String startTime="";
        String endTime="";
        // gatherCount is kept as an Integer, unlike the other counts, and is later converted with
        // StringUtils.null2Empty rather than null2Zero.
        Integer gatherCount=null;
        String verifyCompletedCount="";
        String verifyQualifiedCount="";
        String verifyBescrappedCount="";
        String verifyScrappedCount="";
        String verifyWasteCount="";
        String verifyReuseCount="";
        String operationTimes="";
        String verifyRemakeCount="";
        String reportAddDesc="";

        status=String.valueOf(bean.getAuditStatus());
        DevicehouseReportOrderEntity entity = bean.getDevicehouseReportOrderEntity();
        // Every nested level is checked for null before it is read. Without the report order
        // entity, all its rows stay empty, including product, line, order, operator and shift.
        if (entity!=null){
            reportNum=bean.getDevicehouseReportOrderEntity().getReportNum();
            startTime=bean.getDevicehouseReportOrderEntity().getStartTime();
            endTime=bean.getDevicehouseReportOrderEntity().getEndTime();
            gatherCount=bean.getDevicehouseReportOrderEntity().getGatherCount();
            verifyCompletedCount=bean.getDevicehouseReportOrderEntity().getVerifyCompletedCount();
            verifyQualifiedCount=bean.getDevicehouseReportOrderEntity().getVerifyQualifiedCount();
            verifyBescrappedCount=bean.getDevicehouseReportOrderEntity().getVerifyBescrappedCount();
            verifyScrappedCount=bean.getDevicehouseReportOrderEntity().getVerifyScrappedCount();
            verifyWasteCount=bean.getDevicehouseReportOrderEntity().getVerifyWasteCount();
            verifyRemakeCount=bean.getDevicehouseReportOrderEntity().getVerifyRemakeCount();
            verifyReuseCount=bean.getDevicehouseReportOrderEntity().getVerifyReuseCount();
            operationTimes=bean.getDevicehouseReportOrderEntity().getOperationTimes();
            reportAddDesc=bean.getDevicehouseReportOrderEntity().getReportAddDesc();
            if (bean.getDevicehouseReportOrderEntity().getProductEntity()!=null){
                productName=bean.getDevicehouseReportOrderEntity().getProductEntity().getProductName();
            }
            if (bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity()!=null){
                if (bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity()!=null){
                    lineName=bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getBeltlineEntity().getBeltlineName();
                }
                if (bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity()!=null){
                    orderName=bean.getDevicehouseReportOrderEntity().getSendworkOrderMappingEntity().getOperationorderEntity().getOrderName();
                }
            }

            if (bean.getDevicehouseReportOrderEntity().getOpUser()!=null){
                realName = bean.getDevicehouseReportOrderEntity().getOpUser().getRealName();
            }
            if (bean.getDevicehouseReportOrderEntity().getShiftEntity()!=null){
                shiftName = bean.getDevicehouseReportOrderEntity().getShiftEntity().getShiftName();
            }
        }
        // Department, QR code and plan hang directly off the entry, so they are filled even when
        // the report order entity is missing.
        if (bean.getDepartmentEntity()!=null){
            departmentName=bean.getDepartmentEntity().getDepartmentName();
        }
        if (bean.getPickingQrcodeEntity()!=null){
            qrGlobalId=bean.getPickingQrcodeEntity().getQrGlobalId();
        }
        if (bean.getPlanEntity()!=null){
            materialIdShow=bean.getPlanEntity().getMaterialIdShow();
            materialRequireIdShow = bean.getPlanEntity().getMaterialRequireIdShow();
        }
        // Clearing the container before building new sections stops repeated onResume refreshes
        // from adding a second copy.
        ll.removeAllViews();

        // The report order section always has 22 rows in this fixed order, whatever the status.
        List<TemplateInfBean> list = new ArrayList<>();
        list.add(new TemplateInfBean("部门名称",departmentName));
        list.add(new TemplateInfBean("品名",productName));
        list.add(new TemplateInfBean("报工单号",reportNum));
        list.add(new TemplateInfBean("二维码ID",qrGlobalId));
        list.add(new TemplateInfBean("供应商", materialRequireIdShow));
        list.add(new TemplateInfBean("材质",materialIdShow));
        list.add(new TemplateInfBean("工序名称",orderName));
        list.add(new TemplateInfBean("产线名称",lineName));
        list.add(new TemplateInfBean("操作工",realName));
        list.add(new TemplateInfBean("班次",shiftName));
        list.add(new TemplateInfBean("开工时间",startTime));
        list.add(new TemplateInfBean("完工时间",endTime));
        list.add(new TemplateInfBean("采集数量",StringUtils.null2Empty(gatherCount)));
        list.add(new TemplateInfBean("完工数量",StringUtils.null2Zero(verifyCompletedCount)));
        list.add(new TemplateInfBean("合格数量",StringUtils.null2Zero(verifyQualifiedCount)));
        list.add(new TemplateInfBean("前废数量",StringUtils.null2Zero(verifyBescrappedCount)));
        list.add(new TemplateInfBean("报废数量",StringUtils.null2Zero(verifyScrappedCount)));
        list.add(new TemplateInfBean("料废数量",StringUtils.null2Zero(verifyWasteCount)));
        list.add(new TemplateInfBean("返工数量",StringUtils.null2Zero(verifyRemakeCount)));
        list.add(new TemplateInfBean("回用数量",StringUtils.null2Zero(verifyReuseCount)));
        list.add(new TemplateInfBean("加工次数",operationTimes));
        list.add(new TemplateInfBean("补充说明",reportAddDesc));
        // This section is built for every status but is only placed on screen inside the two
        // branches below.
        TempFoldNewAdapter foldNewAdapter=new TempFoldNewAdapter(list,"报工单信息",false,false);

        // Status "0" shows the entry quantity and one step holding the creator and creation time.
        // Any status other than "0" or "1" builds no adapter, so ll stays empty after the clear
        // above.
        if (status.equals("0")){
            List<TemplateInfBean> list1=new ArrayList<>();
            list1.add(new TemplateInfBean("入检验库数量",StringUtils.null2Empty(bean.getAuditCount())));
            TempFoldNewAdapter foldNewAdapter1=new TempFoldNewAdapter(list1,"入检验库信息",false,false);

            List<TemplateInfBean> list2 = new ArrayList<>();
            List<StepBean>stepLists1=new ArrayList<>();
            stepLists1.add(new StepBean("入库人："
                    ,bean.getCreateUserName(),"入库时间："
                    ,TimeUtil.dateToString(bean.getCreateTime())));
            // The step list is wrapped in a single TemplateInfBean and shown in a section with a
            // null title.
            list2.add(new TemplateInfBean(stepLists1));

            TempFoldNewAdapter foldNewAdapter2=new TempFoldNewAdapter(list2,null,false,false);
            // The three sections are passed in display order: report order, entry quantity, then
            // steps.
            adapter = new TempInfNewAdapter(this,ll, Arrays.asList(new TempInterface[]{foldNewAdapter,foldNewAdapter1,foldNewAdapter2}));
        }else if (status.equals("1")){
            // Example: with status "1" the screen gets three sections: the 22 report order rows,
            // one entry quantity row, and a step section listing the auditor and then the creator.
            List<TemplateInfBean> list1=new ArrayList<>();
            list1.add(new TemplateInfBean("入检验库数量",StringUtils.null2Empty(bean.getAuditCount())));
            TempFoldNewAdapter foldNewAdapter1=new TempFoldNewAdapter(list1,"入检验库信息",false,false);

            List<TemplateInfBean> list2 = new ArrayList<>();
            List<StepBean>stepLists1=new ArrayList<>();
            // Audited entries list the auditor's real name and the audit time above the creator
            // step.
            stepLists1.add(new StepBean("审核人："
                    ,bean.getLibAuditUser().getRealName(),"审核时间："
                    ,TimeUtil.dateToString(bean.getAuditTime())));
            stepLists1.add(new StepBean("入库人："
                    ,bean.getCreateUserName(),"入库时间："
                    ,TimeUtil.dateToString(bean.getCreateTime())));
            list2.add(new TemplateInfBean(stepLists1));

            TempFoldNewAdapter foldNewAdapter2=new TempFoldNewAdapter(list2,null,false,false);
            adapter = new TempInfNewAdapter(this,ll, Arrays.asList(new TempInterface[]{foldNewAdapter,foldNewAdapter1,foldNewAdapter2}));
        }
        }

}
