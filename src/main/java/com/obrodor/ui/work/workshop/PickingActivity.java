/*
 * Builds a picking form for the received dispatch order passed in the "bean" extra. It has twelve
 * rows in fixed positions: 0 selects a previous-step report, 1–8 show that report's verified
 * counts, 9 and 10 show the dispatched and already-picked counts, and 11 holds the picking count.
 * If a ProductingLibDto extra preselects a report, initList calls get(reportId). get() loads the
 * report, shows the counts and locks the picking count to its qualified count. If the head result
 * is empty or "-99", the count rows are hidden and the picking count is pre-filled from the
 * dispatch and left editable. add() posts the named rows with picktoMappingId and formType "1".
 */
package com.obrodor.ui.work.workshop;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.DeivcehouseBatchReportOrderEntity;
import com.obrodor.JavaBean.ProductingLibDto;
import com.obrodor.JavaBean.ReceiveSendworkOrderDto;
import com.obrodor.R;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class PickingActivity extends ToolBarActivity {
    
    @BindView(R.id.ll)
    LinearLayout ll;
    
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    boolean editCount = true;
    /**
     * Rows 1–8 start hidden. get() turns them on once a report has loaded.
     */
    boolean countShow = false;
    ReceiveSendworkOrderDto bean;
    /**
     * orderResult, orderContent and reportId are set only when a ProductingLibDto extra is
     * present. Whether orderResult is empty decides if the head row is preselected and if
     * get(reportId) runs.
     */
    private String orderResult;
    private String orderContent;
    private String reportId;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_inf);
        ButterKnife.bind(this);
        initView();
        initList();
    }
    
    private void initView() {
        
        // Only the presence of the "verify" extra matters. It changes the title here and adds
        // verify=1 in add().
        if (getIntent().getStringExtra("verify")!=null){
            initToolBar("领料并审核");
        }else {
            initToolBar("领料");
        }
        
        
        // Needed by initList and add, which both dereference it.
        bean = (ReceiveSendworkOrderDto) getIntent().getSerializableExtra("bean");
        if (getIntent().getSerializableExtra("ProductingLibDto")!=null) {
            ProductingLibDto bean = (ProductingLibDto) getIntent().getSerializableExtra("ProductingLibDto");
            orderResult = "" + bean.getId();
            // Builds the head row's display text from the report's fields. orderResult becomes the
            // head's initial result.
            orderContent = StringUtils.null2无(bean.getProductName(),
                    bean.getOperateOrderName(),
                    bean.getCustomerName(),
                    bean.getOpUser().getRealName(),
                    bean.getReportNum());
            reportId = "" + bean.getReportId();
            
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 菜单布局
        getMenuInflater().inflate(R.menu.toolbar_finish, menu);
        menu.findItem(R.id.menu_finish);
        //菜单的点击事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_finish:
                        add();
                        break;
                }
                return false;
            }
        });
        return true;
    }
    
    /**
     * 初始化表单项
     */
    private void initList() {
        //添加网络请求
        TemplateInfBean head = new TemplateInfBean("productingLibId",
                "上一道工序报工单", orderContent, orderResult, ViewTypeEnum.CLICK, NetworkEnum.LASTORDER,
                mCompanyId, false,true,true) {
            @Override
            public void click(TemplateInfBean entity) {
                super.click(entity);
                
                // An empty result or "-99" switches the form to manual entry. Any other value
                // counts as a chosen report, and get() loads it by the first value of
                // getList_get().
                if (StringUtils.isEmpty(entity.getResult())||entity.getResult().equals("-99")){
                
                    // Hides every row with an empty name. Rows 9 and 10 are switched back on right
                    // after, so the dispatched and picked counts stay visible.
                    for (TemplateInfBean templateInfBean : list) {
                        if (StringUtils.isEmpty(templateInfBean.getName())) {
                            templateInfBean.setShow(false);
                        }
                    
                    }
                    list.get(9).setShow(true);
                    list.get(10).setShow(true);
                    list.get(11).setEdit(true);
                    // Pre-fills the picking count with dispatched minus already picked, run
                    // through StringUtils.getNumThanZero. For example, 100 − 30 gives "70", which
                    // is set as both content and result and stays editable.
                    list.get(11).setContentAndResult(StringUtils.getNumThanZero("" +
                            (bean.getSendworkOrderMappingEntity().getWorkCount()
                                    - bean.getArleadyReceiveSendworkOrderCount().getPickingCount())));
                
                    adapter.refresh();
                    
                }else {
                    PickingActivity.this.get(entity.getList_get().get(0));
                    
                }

            
            }
        };
        // setPreRequest(true) is set on the head row only when no report came in through the
        // extra.
        if (StringUtils.isEmpty(orderResult)){
            head.setPreRequest(true);
        }
        head.setSearch(false);
        head.getMap().put("sendworkId", bean.getSendworkId());
        head.getMap().put("currentOrderId", "" + bean.getSendworkOrderMappingEntity().getOrderId());
        head.getMap().put("mappingId", "" + bean.getMappingId());
        head.getList_show().add("productName");
        head.getList_show().add("operateOrderName");
        head.getList_show().add("customerName");
        head.getList_show().add("opUser.realName");
        head.getList_show().add("reportNum");
        head.getList_keys().add("reportId");
        list.add(head);
        // These eight title-only rows fill positions 1–8 in this order. get() writes the report's
        // counts into them by those indexes.
        TemplateInfBean completedCount = new TemplateInfBean("完工数量", "", countShow);
        TemplateInfBean qualifiedCount = new TemplateInfBean("合格数量", "", countShow);
        TemplateInfBean bescrappedCount = new TemplateInfBean("前废数量", "", countShow);
        TemplateInfBean scrappedCount = new TemplateInfBean("报废数量", "", countShow);
        TemplateInfBean wasteCount = new TemplateInfBean("料废数量", "", countShow);
        TemplateInfBean remakeCount = new TemplateInfBean("返工数量", "", countShow);
        TemplateInfBean reuseCount = new TemplateInfBean("回用数量", "", countShow);
        TemplateInfBean operationTimes = new TemplateInfBean("加工次数", "", countShow);
        list.add(completedCount);
        list.add(qualifiedCount);
        list.add(bescrappedCount);
        list.add(scrappedCount);
        list.add(wasteCount);
        list.add(remakeCount);
        list.add(reuseCount);
        list.add(operationTimes);
        // Rows 9 and 10 take their values from bean when they are created. The head click uses the
        // same two values to compute the default picking count.
        list.add(new TemplateInfBean("派工数量", bean.getSendworkOrderMappingEntity().getWorkCount()));
        list.add(new TemplateInfBean("已领料数量", bean.getArleadyReceiveSendworkOrderCount().getPickingCount()));
        // Row 11 starts with no content or result and is editable. add() refuses to submit while
        // it is zero.
        TemplateInfBean pickingCount = new TemplateInfBean("pickingCount","领料数量", null, null, ViewTypeEnum.EDIT, InputType.TYPE_CLASS_NUMBER, false, true, editCount);
        list.add(pickingCount);
        adapter = new TempInfAdapter(list, this, ll, true);
        // Must come after the adapter is created, because get()'s callback calls
        // adapter.refresh().
        if (StringUtils.isNotEmpty(orderResult)){
            get(reportId);
        }
    }
    
    /**
     * 添加信息
     */
    public void add() {
        //如果dialog打开状态，则让dialog关闭弹框
        if (dialog != null) {
            dialog.dismiss();
        }
        
        if (adapter.isNull()) {
            return;
        }
        // Index 11 is the picking-count row. A zero count stops the submit with a toast.
        if (StringUtils.isZero(list.get(11).getResult())) {
            ToastUtil.error(getApplicationContext(), "领料数量不得为0");
            return;
        }
        
        PostRequest request = OkHttpUtils.post(NewBaseUrl.picking_audit_save)
                .headers("User-Agent", "Android")
                .headers("token", token);
        
        //添加数据
        Map<String, Object> map = new HashMap<>();
        // Every named row except photo rows adds name → result. For example, the head adds
        // productingLibId and row 11 adds pickingCount.
        for (TemplateInfBean entity : list) {
            if (entity.getName() != null && entity.getType() != ViewTypeEnum.PHOTO) {
                map.put(entity.getName(), entity.getResult());
            }
        }
        // Added after the loop, so these values replace any row value with the same key. formType
        // "1" sets this screen apart from Picking2Activity's "2".
        map.put("picktoMappingId", bean.getMappingId());
        map.put("formType", "1");
        if (getIntent().getStringExtra("verify")!=null){
            map.put("verify", "1");
        }

        request.postJson(JsonUtils
                .obj2JsonString(map));
        
        
        //打印日志
        ToastUtil.print(JsonUtils.obj2JsonString(map));
        
        
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "领料: " + s);
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                switch (code) {
                    case 0://成功
                        ToastUtil.success(getApplicationContext(), object.getString("msg"));
                        // Closes only on code 0. On failure the form stays as filled so it can be
                        // resubmitted.
                        finish();
                        break;
                    default://失败
                        ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        break;
                    
                }
            }
        });
        
        
    }
    
    
    /**
     * Fetches a batch report by id, which is appended to the URL path. It reads the
     * "deivcehouseBatchReportOrder" field of the response, not "data".
     */
    public void get(String id) {
        //添加网络请求
        GetRequest stringGetRequest =
                OkHttpUtils
                        .get(NewBaseUrl.batchreportorder_inf + id)
                        .headers("token", token)
                        .params("page", "1")
                        .params("limit", "100");
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "报工: " + s);
                com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(s);
                int code = object.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                switch (code) {
                    case 0://成功
                        DeivcehouseBatchReportOrderEntity entity = JsonExcludeNull
                                .parseClassExcludeNull(object.getString("deivcehouseBatchReportOrder"),
                                        DeivcehouseBatchReportOrderEntity.class);
                        
                        // Rows 1–8 take the report's verified counts in the same order they were
                        // added in initList.
                        list.get(1).setContent(entity.getVerifyCompletedCount());
                        list.get(2).setContent(entity.getVerifyQualifiedCount());
                        list.get(3).setContent(entity.getVerifyBescrappedCount());
                        list.get(4).setContent(entity.getVerifyScrappedCount());
                        list.get(5).setContent(entity.getVerifyWasteCount());
                        list.get(6).setContent(entity.getVerifyRemakeCount());
                        list.get(7).setContent(entity.getVerifyReuseCount());
                        list.get(8).setContent(entity.getOperationTimes());
                        
                        // Shows every unnamed row, which reverses what the manual-entry branch of
                        // the head click hid.
                        for (TemplateInfBean templateInfBean : list) {
                            if (StringUtils.isEmpty(templateInfBean.getName())) {
                                templateInfBean.setShow(true);
                            }
                            
                        }
                        list.get(9).setShow(true);
                        list.get(10).setShow(true);
                        // Locks the picking count to the report's verified qualified count. For
                        // example, a qualified count of 80 sets content and result to 80 and turns
                        // editing off, so add() submits 80.
                        list.get(11).setContent(entity.getVerifyQualifiedCount());
                        list.get(11).setResult(entity.getVerifyQualifiedCount());
                        list.get(11).setEdit(false);
                        
                        adapter.refresh();
                        
                        break;
                    default://失败
                        ToastUtil.error(getApplicationContext(), object.getString("msg"));
                        break;
                    
                }
            }
        });
    }
}
