/*
 * Builds and submits a form for a new production-line plan. Fixed items are created locally,
 * server field configuration appends more items, and a TempInfAdapter renders them all into the
 * layout. Choosing the line, product, processes or dates starts requests that fill read-only
 * items: previous-process stock, daily capacity, working days and theoretical days. These items
 * feed one another through callbacks. A preset plan from the intent, or a workshop plan chosen
 * later, fills linked items and fixes the dispatch dates. Saving first checks for overlapping
 * schedules, then posts the collected item results to the save or save-and-audit endpoint.
 */
package com.obrodor.ui.work.beltplan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.JavaBean.SysCompanyConfigEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.templateActivity.TempUtils;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.ui.speak.IatDemo;
import com.obrodor.widget.callback.http.AddCallback;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state is spread over the form items below, the preset plan in bean, and the date strings
 * declared further down. Most request callbacks write their results straight into these shared
 * items.
 */
public class BeltPlanAddActivity extends ToolBarActivity {


    /**
     * Created only after the field configuration request succeeds in getTitles, so it is null
     * until then; check returns early while it is null.
     */
    private TempInfAdapter adapter;

    /**
     * Fixed form items built in initData. Once getTitles has run, their titles also serve as keys
     * in linkMap.
     */
    TemplateInfBean departmentTree;
    TemplateInfBean preOrderInventory;
    TemplateInfBean relatedPlan;
    TemplateInfBean unusedTemplate12;
    TemplateInfBean unusedTemplate13;
    TemplateInfBean unusedTemplate14;
    TemplateInfBean unusedTemplate15;
    TemplateInfBean unusedTemplate16;
    TemplateInfBean unusedTemplate17;
    TemplateInfBean unusedTemplate18;
    TemplateInfBean unusedTemplate19;
    TemplateInfBean beltline;
    TemplateInfBean unusedTemplate20;
    TemplateInfBean operatorList;
    TemplateInfBean operateOrder;
    TemplateInfBean product;
    TemplateInfBean planNum;
    TemplateInfBean dateRange;
    TemplateInfBean unusedTemplate8;
    TemplateInfBean preOrder;
    /**
     * Preset plan from the intent extra "bean". When it is non-null, department and product are
     * taken from it and locked, the related plan cannot be changed, and getDefaultBasePlan does
     * nothing.
     */
    BeltlineplanBaseVo bean;
    /**
     * Form items keyed by title, rebuilt from list in getTitles. With duplicate titles, the later
     * item replaces the value at the first key's position. Lookups made before that rebuild find
     * nothing.
     */
    LinkedHashMap<String, TemplateInfBean> linkMap = new LinkedHashMap<>();
    /**
     * Ordered form items handed to the adapter: the nine fixed items first, then those produced
     * from the server field configuration.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok2)
    Button btnOk2;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.sv)
    ScrollView sv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn_muti);
        ButterKnife.bind(this);
        // The window resizes for the soft keyboard instead of letting it cover the lower edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registered here and unregistered in onDestroy; events reach onGetMessage on the main
        // thread.
        EventBus.getDefault().register(this);
        // initIntent must run before initData, because initData and getTitles branch on whether
        // bean is set.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        bean = (BeltlineplanBaseVo) getIntent().getSerializableExtra("bean");
    }

    private void initView() {
        // baseEnum supplies both the toolbar title and the permission keys checked below.
        baseEnum = BaseEnum.BELTPLAN;
        initToolBar(baseEnum.add());
        // Used as the field configuration code for getTitles, as the event key matched in
        // onGetMessage, and as the fieldCode passed to the field-order screen.
        super.titleName = "beltlineplan_base_app_add";
        btnOk2.setText("保存并审核");
        btnOk.setText("保存");
        // Each button is shown only when the user holds its permission. With neither permission,
        // nothing can be saved from this screen.
        if (PermissonUtils.contains(this, baseEnum.has("新增并审核"))) {
            btnOk2.setVisibility(View.VISIBLE);
        } else {
            btnOk2.setVisibility(View.GONE);
        }
        if (PermissonUtils.contains(this, baseEnum.has(PermEnum.ADD))) {
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean message) {
        // Any event whose key equals titleName rebuilds the whole form with new item objects,
        // discarding values entered so far.
        if (titleName.equals(message.getKey())) {
            initData();
        }
    }

    private void initData() {
        // Clearing views and list first lets this method run again from onGetMessage without
        // duplicating items.
        ll.removeAllViews();
        list.clear();

        //数据层
        departmentTree = TemplateInfBean.builder.newBuilder().withName("").withTitle("部门名称").withType(ViewTypeEnum.MUTITREE).withNetwork(NetworkEnum.DEP_TREE_AREA).withNecessary(true).build();
        // The name given to withName becomes the key under which add and check put the item's
        // result in the payload.
        beltline = TemplateInfBean.builder.newBuilder().withName("beltlineId").withTitle("产线名称").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.BELTLINEALL).withNecessary(true).withStyle(1).build();
        // Multi-select items hold comma-joined ids; add and check split them into lists.
        operatorList = TemplateInfBean.builder.newBuilder().withName("operUserIdList").withTitle("操作工").withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.OPERATOR).withNecessary(true).withStyle(2).build();
        operateOrder = TemplateInfBean.builder.newBuilder().withName("operateOrderIdList").withTitle("工序名称").withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(true).withNecessary(false).build();
        // preOrder is not placed in list, so it is neither given to the adapter nor submitted.
        // Only getLastInventory reads its name and result.
        preOrder = TemplateInfBean.builder.newBuilder().withName("preDeviceOrderId").withTitle("上道工序").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(false).withNecessary(false).build();
        product = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).withStyle(2).build();
        relatedPlan = TemplateInfBean.builder.newBuilder().withName("planBaseId").withTitle("关联车间计划").withType(ViewTypeEnum.CLICKNEW).withNecessary(false).withClearCallback(new ActionCallback() {
            @Override
            public void run() {
                // Clearing the related plan drops the picker bounds it set. The chosen start and
                // end dates stay as they were.
                rangeEnd = rangeStart = null;
            }
        }).build();
        preOrderInventory = TemplateInfBean.builder.newBuilder().withName("").withTitle("上道工序库存").withType(ViewTypeEnum.TEXT).withNecessary(false).build();
        // Accepts decimal numbers. The product click later swaps its input filters depending on
        // the product's unit type.
        planNum = TemplateInfBean.builder.newBuilder().withName("planNum").withTitle("计划数量").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).withNecessary(true).build();
        dateRange = TemplateInfBean.builder.newBuilder().withName("").withTitle("派工起止日期").withType(ViewTypeEnum.CLICK).withCallback(new ActionCallback() {
            @Override
            public void run() {
                // The two-date picker is seeded with the current start and end, and also receives
                // rangeStart and rangeEnd, which are set only when a plan is applied.
                PickerUtils.selectTwoDateTime(mActivity, startTime, endTime, rangeStart, rangeEnd, true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                    @Override
                    public void afterSelected(String time1, String time2) {
                        // The choice updates the shown text and the dates later sent as
                        // sendworkStartDate and sendworkEndDate. Working days are then recounted.
                        dateRange.setContentAndResult(time1 + "~" + time2, time1 + "~" + time2);
                        startTime = time1;
                        endTime = time2;

                        work();
                    }
                });
            }
        }).withNecessary(true).build();
        // Only these nine fixed items go into list here; getTitles appends the configured ones
        // after the response.
        list.addAll(Arrays.asList(departmentTree, beltline, operatorList, operateOrder, product, relatedPlan, preOrderInventory, planNum, dateRange));

        //功能层
        if (!isMutiCompany) {
            departmentTree.setContentAndResult(departmentName, departmentId);
            beltline.getMap().put("departmentIds", departmentTree.getResult());
        }
        // Starts as today~today from the field defaults.
        dateRange.setContentAndResult(startTime + "~" + endTime);
        // "/" is the placeholder shown whenever no stock figure is available.
        preOrderInventory.setContentAndResult("/");
        // Changing the line invalidates the stock figure and scopes the process and operator
        // queries to the new line id. It then tries to auto-apply a workshop plan and recounts
        // working days.
        beltline.setClick(new ActionCallback() {
            @Override
            public void run() {
                preOrderInventory.setContentAndResult("/");
                operateOrder.getMap().put("beltlineId", beltline.getResult());
                operatorList.getMap().put("beltlineId", beltline.getResult());

                getDefaultBasePlan(linkMap);
                work();
            }
        });
        // Keeps the line query filtered to whichever departments are chosen in the tree.
        departmentTree.setClick(() -> beltline.getMap().put("departmentIds", departmentTree.getResult()));
        // Process selection affects both the previous-process stock and the daily capacity lookup.
        operateOrder.setClick(() -> {
            getLastInventory(this, beltline, operateOrder, preOrder, product, preOrderInventory);
            dayOut();
        });
        // Changing the product refreshes stock and capacity, copies product attributes, adjusts
        // the quantity filters and tries to auto-apply a workshop plan.
        product.setClick(new ActionCallback() {
            @Override
            public void run() {
                getLastInventory(BeltPlanAddActivity.this, beltline, operateOrder, preOrder, product, preOrderInventory);
                dayOut();

                //关联属性
                TempUtils.setContentAndResultJson(linkMap.get("版本号"), product, "version", "version");
                // Each call copies an attribute of the selected product's JSON into the linked
                // item with that title.
                TempUtils.setContentAndResultJson(linkMap.get("圈别"), product, "circleTypeName", "circleType");
                TempUtils.setContentAndResultJson(linkMap.get("客户"), product, "customerName", "customerId");
                TempUtils.setContentAndResultJson(linkMap.get("物料类型"), product, "materialTypeName");
                TempUtils.setContentAndResultJson(linkMap.get("物料类别"), product, "categoryCodeName");
                TempUtils.setContentAndResultJson(linkMap.get("规格型号"), product, "specModel");

                //判断计量单位
                if (JsonUtils.get(product.getSelectJson(), "unitType").equals("2")) {
                    ((EditText) linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(6));
                } else {
                    ((EditText) linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(0));
                }

                //计划基础默认
                getDefaultBasePlan(linkMap);
            }
        });
        // Changing the previous process only refreshes the stock figure.
        preOrder.setClick(() -> getLastInventory(this, beltline, operateOrder, preOrder, product, preOrderInventory));
        planNum.setCallback(new ActionCallback() {
            @Override
            public void run() {
                // Editing the plan quantity recomputes theoretical days from the current daily
                // capacity.
                getActDay(planNum.getResult(), list);
            }
        });
        relatedPlan.setCallback(new ActionCallback() {
            @Override
            public void run() {
                //启动关联车间计划
                Bundle bundle = new Bundle();
                // The current line, product and selected plan id are passed to the plan picker.
                bundle.putString("beltlineId", beltline.getResult());
                bundle.putString("beltlineName", beltline.getContent());
                bundle.putString("productId", product.getResult());
                bundle.putString("productName", product.getContent());
                // Without a preset plan, the department comes from the selected line's JSON. With
                // one, it comes from the department tree, which getTitles has locked to the plan's
                // department.
                if (bean == null) {
                    bundle.putString("departmentId", JsonUtils.getJsonPathJson(beltline.getSelectJson(), "departmentId"));
                } else {
                    bundle.putString("departmentId", departmentTree.getResult());
                }

                bundle.putString("selectId", relatedPlan.getResult());
                bundle.putInt("type", 1);
                // The chosen plan comes back in onActivityResult under request code 1000.
                IntentUtils.startActivityForResult(mActivity, BindWorkshopPlanActivity.class, 1000, bundle);
            }
        });

        //关联层
        TempUtils.setPreHandler(this, beltline, departmentTree);
        TempUtils.setPreHandler(this, operateOrder, beltline);
        TempUtils.setPreHandler(this, operatorList, beltline);
        TempUtils.setPreHandler(this, dateRange, beltline, false);
        // The related plan gets its dependencies only without a preset plan, because getTitles
        // makes it non-editable when a preset exists.
        if (bean == null) {
            TempUtils.setPreHandler(this, relatedPlan, departmentTree, beltline, product);
        }

        // Fetches the server field configuration. The adapter is created only when this succeeds,
        // so the form appears after the response.
        getTitles(super.titleName);
    }

    // 获取上道工序库存
    public static void getLastInventory(ToolBarActivity mActivity, TemplateInfBean beltline, TemplateInfBean operateOrder, TemplateInfBean preOrder, TemplateInfBean product, TemplateInfBean preOrderInventory) {
        // Without a product, no request is made and stock shows "/".
        if (StringUtils.isNotEmpty(product.getResult())) {
            // The body is a one-element JSON array holding the process ids as an array, plus
            // previous process, product and line, each under its item's name.
            PostRequest request = OkHttpUtils.post(NewBaseUrl.beltlineplan_findOrderConfigWithQuantity).headers("User-Agent", "Android").headers("Content-Type", "application/json").headers("token", mActivity.token);
            Map<String, Object> map = new HashMap<>();
            if (StringUtils.isNotEmpty(operateOrder.getResult())) {
                map.put(operateOrder.getName(), operateOrder.getResult().split(","));
            }
            map.put(preOrder.getName(), preOrder.getResult());
            map.put(product.getName(), product.getResult());
            map.put(beltline.getName(), beltline.getResult());
            request.postJson(JsonUtils.obj2JsonString(Collections.singletonList(map)));
            request.execute(new AddCallback(mActivity) {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    Log.i("test", ": " + s);
                    JSONObject obj = JSON.parseObject(s);
                    int code = obj.getInteger("code");
                    JSONArray arr = obj.getJSONArray("list");
                    if (code == 0) {
                        if (arr == null) {
                            preOrderInventory.setContentAndResult("/");
                        } else {
                            // With code 0 and a list, the first element is shown unless it is
                            // blank. An empty list makes get(0) throw, which the catch turns into
                            // "/".
                            try {
                                //有可能不是数字
                                preOrderInventory.setContentAndResult(StringUtils.isEmpty((arr.get(0)) + "") ? "/" : StringUtils.null2Zero(arr.get(0), 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                                preOrderInventory.setContentAndResult("/");
                            }
                        }
                    } else {
                        preOrderInventory.setContentAndResult("/");
                    }

                }
            });
        } else {
            preOrderInventory.setContentAndResult("/");
        }
    }

    /**
     * 求理论生产天数
     *
     * @param planNum 计划数量
     * @param list    表单项
     */
    public static void getActDay(String planNum, List<TemplateInfBean> list) {
        // Theoretical days are left untouched when no quantity is entered.
        if (StringUtils.isEmpty(planNum)) {
            return;
        }

        String p = "/";

        try {
            // p takes the result of the last daily-capacity item whose content is not "/"; with
            // none, it stays "/". An exception here, such as a null title, keeps whatever p held
            // so far.
            for (TemplateInfBean inter : list) {
                if (inter.getTitle().equals("日产能") && !inter.getContent().equals("/")) {
                    p = inter.getResult();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (TemplateInfBean inter : list) {
            if (inter.getTitle().equals("理论生产天数")) {
                // Example: quantity 3000 and capacity 400 give "7.5"; 1000 and 300 give 3.333,
                // shown as "3.3". A capacity of zero or "/" shows "/".
                if (p.equals("/") || !StringUtils.isNotZero(p)) {
                    inter.setContentAndResult("/");
                } else {
                    DecimalFormat df = new DecimalFormat("0.0");//格式化小数
                    df.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
                    inter.setContentAndResult(df.format(Double.parseDouble(StringUtils.null2Zero(planNum)) / Double.parseDouble(p)));
                }
            }
        }
    }

    private void getInitData() {
        // Reads only the first page of ten company config entries, so a matching entry beyond them
        // is not seen.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.sys_companyconfig_list).headers("token", token).params("page", "1").params("limit", "10");
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "获取初始化: " + s);
                JSONObject obj = JSON.parseObject(s);
                JSONObject obj2 = obj.getJSONObject("page");
                int code = obj.getInteger("code");
                if (code == 0) {
                    List<SysCompanyConfigEntity> arr1 = new ArrayList<SysCompanyConfigEntity>(
                            JsonExcludeNull.parseArrayExcludeNull(obj2.getString("list"), SysCompanyConfigEntity.class));


                    for (SysCompanyConfigEntity entity : arr1) {
                        //工序匹配
                        if ("beltline_plan_base_pre_order".equals(entity.getCode()) && entity.getValDictionaryDataEntity().getDictValue().equals("是")) {
                            operateOrder.setNecessary(true);
                            adapter.refresh();
                        }
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                }
            }
        });
    }

    public void work() {
        // Nothing happens until both dates are set.
        if (StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(endTime)) {
            // This local bean is the working-days item and shadows the preset-plan field, which is
            // why the next check uses this.bean.
            TemplateInfBean bean = linkMap.get("生产天数");
            String departmentId = departmentTree.getResult();
            if (this.bean == null) {
                departmentId = JsonUtils.getJsonPathJson(beltline.getSelectJson(), "departmentId");
            }
            workDay(this, startTime, endTime, departmentId, bean);
        }
    }

    /**
     * 日产能-是否存在多工序
     */
    public void dayOut() {
        // Needs both line and product. The result goes into each item titled "日产能".
        if (StringUtils.isNotEmpty(beltline.getResult()) && StringUtils.isNotEmpty(product.getResult())) {

            for (TemplateInfBean inter : list) {
                if (inter.getTitle().equals("日产能")) {
                    TemplateInfBean infBean = inter;
                    // Several comma-separated process ids are first resolved to one via getOrder.
                    // A single or empty process goes straight to dayOutPut.
                    if (StringUtils.isNotEmpty(operateOrder.getResult()) && operateOrder.getResult().contains(",")) {


                        getOrder(this, product.getResult(), operateOrder.getResult(), new ActionCallback() {

                            @Override
                            public void run() {

                            }

                            @Override
                            public void run(Object s) {
                                // A null resolution is sent as an empty process id.
                                s = s == null ? "" : s;
                                dayOutPut(BeltPlanAddActivity.this, beltline.getResult(), product.getResult(), s.toString(), infBean, new ActionCallback() {
                                    @Override
                                    public void run() {
                                        // Theoretical days are recomputed only after the capacity
                                        // response has been written.
                                        getActDay(planNum.getResult(), list);
                                    }
                                });
                            }
                        });
                    } else {
                        //不存在
                        dayOutPut(BeltPlanAddActivity.this, beltline.getResult(), product.getResult(), operateOrder.getResult(), infBean, new ActionCallback() {
                            @Override
                            public void run() {
                                getActDay(planNum.getResult(), list);
                            }
                        });
                    }


                }
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        // The voice-input item is hidden, so only the field-order item can be picked, although
        // both cases stay in the listener.
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();

                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivityForResult(BeltPlanAddActivity.this, IatDemo.class, 100);
                        break;
                    case R.id.menu_order:
                        // Opens the field-order screen for this form's configuration code.
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(BeltPlanAddActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });


        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is voice input. Only the digits from a result mentioning "计划数量" are
        // written to the quantity field.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                //解析:
                String result = data.getStringExtra("result");
                // -1   成功  计划数量：3000。

                if (result.contains("计划数量")) {
                    ((TextView) planNum.getView()).setText(StringUtils.getNumbers(result));
                }

            }
        } else if (requestCode == 1000) {
            // Request 1000 returns the chosen workshop plan. Its fields are copied in, and its
            // dates become both the chosen range and the picker bounds.
            if (resultCode == RESULT_OK) {
                BeltlineplanBaseVo vo = (BeltlineplanBaseVo) data.getSerializableExtra("BeltlineplanBaseVo");

                // The rangeStart and rangeEnd arguments are the current bounds; the returned pair
                // replaces them.
                String[] split = initPlanBaseInf(vo, linkMap, rangeStart, rangeEnd);
                startTime = rangeStart = split[0];
                endTime = rangeEnd = split[1];
                work();

            }
        }
    }

    /**
     * Fills linked items from a plan and returns {start, end} formatted as yyyy-MM-dd. The
     * related-plan text joins department name, quantity, date range and code via JsonUtils.null2无,
     * and its result is the plan id.
     */
    public static String[] initPlanBaseInf(BeltlineplanBaseVo vo, LinkedHashMap<String, TemplateInfBean> linkMap, String rangeStart, String rangeEnd) {
        String name = JsonUtils.null2无(vo, "beltlineEntity.departmentName", "planNum", "sendworkStartEndDateStr", "planCode");
        TempUtils.setContentAndResult(linkMap.get("关联车间计划"), name, StringUtils.null2Empty(vo.getId()));
        TempUtils.setContentAndResult(linkMap.get("材质"), vo.getMaterialIdShow(), vo.getMaterialId());
        TempUtils.setContentAndResult(linkMap.get("客户"), JsonUtils.get(vo.getCustomerInfoEntity(), "name"), vo.getCustomerId());
        TempUtils.setContentAndResult(linkMap.get("供应商"), vo.getMaterialRequireIdShow(), vo.getMaterialRequireId());
        String start = TimeUtil.dateToString(vo.getSendworkStartDate(), "yyyy-MM-dd");
        String end = TimeUtil.dateToString(vo.getSendworkEndDate(), "yyyy-MM-dd");
        // The same text is used as content and result, matching the format written by the date
        // picker callback.
        TempUtils.setContentAndResult(linkMap.get("派工起止日期"), start + "~" + end);
        String[] arr = new String[2];
        arr[0] = start;
        arr[1] = end;
        return arr;
    }

    /**
     * Last date chosen for the 入库日期 item, which seeds its picker; starts as today.
     */
    String time = TimeUtil.getNowYearMonthDay();

    /**
     * Dispatch dates sent as sendworkStartDate and sendworkEndDate and used for the working-day
     * count. Both default to today.
     */
    private String startTime = TimeUtil.getNowYearMonthDay();
    private String endTime = TimeUtil.getNowYearMonthDay();
    /**
     * Bounds passed to selectTwoDateTime. They are null until a plan is applied and reset to null
     * when the related plan is cleared.
     */
    private String rangeStart;
    private String rangeEnd;

    /**
     * Posts the form as one JSON object. On code 0 the screen closes; otherwise the server message
     * is shown and the user stays on the form.
     */
    public void add(String url) {
        //拿到所有结果
        PostRequest request = OkHttpUtils.post(url).headers("User-Agent", "Android").headers("Content-Type", "application/json").headers("token", token);
        Map<String, Object> map = new HashMap<>();

        // Items with a null name and photo items are skipped. Multi-select items are sent as id
        // lists and omitted when empty; all others are sent as their raw result.
        for (TemplateInfBean inf : list) {
            if (inf.getName() != null && inf.getType() != ViewTypeEnum.PHOTO) {
                if (inf.getType() == ViewTypeEnum.MUTICLICK) {
                    if (StringUtils.isNotEmpty(inf.getResult())) {
                        List<String> operateOrderIdList = Arrays.asList((inf.getResult().split(",")));
                        map.put(inf.getName(), operateOrderIdList);
                    }
                } else {
                    map.put(inf.getName(), inf.getResult());
                }
            }

        }
        map.put("companyId", mCompanyId);
        // Dates come from startTime and endTime, not from the date-range item's text.
        map.put("sendworkStartDate", startTime);
        map.put("sendworkEndDate", endTime);

        request.postJson(JsonUtils.obj2JsonString(map));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), obj.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                }
            }
        });
    }

    public void getTitles(String s) {
        // The request is skipped for an empty code.
        if (StringUtils.isEmpty(s)) {
            return;
        }
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo).
                params("code", s).
                params("supportUserId", userId).
                params("supportApply", "2").
                params("token", token);
        Log.i("test", "getTitles: " + s);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    mListTitle.clear();
                    listTitle = new ArrayList<DynamicFieldVo>(
                            JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class)
                    );
                    for (DynamicFieldVo vo : listTitle) {
                        try {
                            // Fields with a non-zero displayVal or a freeze of 2 are left out;
                            // only the rest become form items.
                            if ((vo.getDisplayVal() != null && vo.getDisplayVal() != 0) || (vo.getFreeze() != null && 2 == vo.getFreeze())) {

                            } else {
                                mListTitle.add(vo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    //按字段名本地生成表单项
                    for (DynamicFieldVo vo : mListTitle) {
                        // Only field names known to getBean produce items; any other name is
                        // dropped.
                        TemplateInfBean infBean = getBean(vo.getFdPractical());
                        if (infBean != null) {
                            list.add(infBean);
                        }
                    }
                    // Every item is made editable here, before the preset-plan branch locks
                    // product and related plan. Swapping these steps would unlock them again.
                    for (TemplateInfBean b : list) {
                        if (b != null) {
                            b.setEdit(true);
                        }
                    }


                    // Rebuilt after list is complete, so linkMap covers both fixed and configured
                    // items.
                    linkMap.clear();
                    for (TemplateInfBean inf : list) {
                        linkMap.put(inf.getTitle(), inf);
                    }

                    // With a preset plan, its fields fill the form, the department tree is limited
                    // to the plan's department, and product and related plan are locked.
                    if (bean != null) {
                        String[] split = initPlanBaseInf(bean, linkMap, rangeStart, rangeEnd);
                        startTime = rangeStart = split[0];
                        endTime = rangeEnd = split[1];
                        departmentTree.setContentAndResult(bean.getBeltlineEntity().getDepartmentName(), bean.getDepartmentId());
                        beltline.getMap().put("departmentIds", bean.getDepartmentId() + "");

                        departmentTree.getMap().put("filterRootId", bean.getDepartmentId() + "");
                        departmentTree.getMap().put("filterWork", "true");
                        departmentTree.getMap().put("filterCompanyRoot", "true");
                        departmentTree.setNetwork(NetworkEnum.DEP_TREE_ALL);
                        product.setContentAndResult(StringUtils.twoString(bean.getProductEntity().getProductName(), bean.getProductEntity().getProductCode()), bean.getProductId());
                        product.setEdit(false);

                        relatedPlan.setEdit(false);
                        work();
                    }


                    // The adapter is built only after all items are in list and any preset values
                    // are applied.
                    adapter = new TempInfAdapter(list, BeltPlanAddActivity.this, ll, true);

                    // Company config is read after the adapter exists, because its handler may
                    // call adapter.refresh.
                    getInitData();
                } else {
                    ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                }
            }
        });
    }

    /**
     * Maps a configured field name to a new form item. Unknown names return null, and getTitles
     * skips them.
     */
    public TemplateInfBean getBean(String title) {
        TemplateInfBean flag = null;
        switch (title) {
            case "备注":
                flag = TemplateInfBean.builder.newBuilder().withName("remark").withTitle("备注").withType(ViewTypeEnum.EDITMORE).build();
                break;  //可选
            case "材质":
                flag = TemplateInfBean.builder.newBuilder().withName("materialId").withTitle("材质").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.METARIALBYREQUIRE).build();
                break;  //可选
            case "客户":
                flag = TemplateInfBean.builder.newBuilder().withName("customerId").withTitle("客户").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.CUSTOMER).build();
                break;  //可选
            case "规格型号":
                flag = TemplateInfBean.builder.newBuilder().withTitle("规格型号").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                break;
            case "版本号":
                flag = TemplateInfBean.builder.newBuilder().withTitle("版本号").withType(ViewTypeEnum.TEXT).build();
                break;
            case "圈别":
                flag = TemplateInfBean.builder.newBuilder().withTitle("圈别").withType(ViewTypeEnum.TEXT).build();
                break;
            case "入库日期":
                flag = TemplateInfBean.builder.newBuilder().withName("inDate").withTitle("入库日期").withType(ViewTypeEnum.CLICKNEW).build();
                flag.setCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        // The picker starts at the last chosen date. The choice is written to each
                        // item titled 入库日期 and remembered in time.
                        PickerUtils.selectDateTime(BeltPlanAddActivity.this, time, "yyyy-MM-dd", time1 -> {
                            for (TemplateInfBean inf : list) {
                                if (inf.getTitle().equals("入库日期")) {
                                    inf.setContentAndResult(time1);
                                }
                            }
                            time = time1;
                        });
                    }
                });

                break;  //可选
            case "供应商":
                // The supplier list is a dictionary query filtered by this dictType.
                HashMap<String, String> map = new HashMap<>();
                map.put("dictType", "order_material_require");
                flag = TemplateInfBean.builder.newBuilder().withName("materialRequireId").withTitle("供应商").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET).withMap(map).build();
                break;  //可选
            case "物料类型":
                flag = TemplateInfBean.builder.newBuilder().withTitle("物料类型").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                break;
            case "物料类别":
                flag = TemplateInfBean.builder.newBuilder().withTitle("物料类别").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                break;
            case "日产能":
                flag = TemplateInfBean.builder.newBuilder().withName("dayOnDate").withTitle("日产能").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                // Starts as "/" with an empty result, which getActDay treats as no capacity.
                flag.setContentAndResult("/", "");
                break;
            case "生产天数":
                flag = TemplateInfBean.builder.newBuilder().withTitle("生产天数").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                // Shows "1" until workDay replaces it with the counted days.
                flag.setContentAndResult("1");
                break;
            case "理论生产天数":
                flag = TemplateInfBean.builder.newBuilder().withTitle("理论生产天数").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                flag.setContentAndResult("/");
                break;
        }
        return flag;
    }

    public void check(String url) {
        // Any inherited dialog still showing is dismissed first.
        if (dialog != null) {
            dialog.dismiss();
        }
        // Nothing is sent while the form is not built or while the adapter's isNull reports true.
        if (adapter == null || adapter.isNull()) {
            return;
        }

        //拿到所有结果
        PostRequest request = OkHttpUtils.post(NewBaseUrl.beltlineplan_checkAddWithBatch).headers("User-Agent", "Android").headers("Content-Type", "application/json").headers("token", token);
        Map<String, Object> map = new HashMap<>();
        List<Map<String, Object>> list1 = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        // Items are collected by the same rules as in add, but the payload is wrapped as
        // {"formList":[item]} for the overlap check.
        for (TemplateInfBean inf : list) {
            if (inf.getName() != null && inf.getType() != ViewTypeEnum.PHOTO) {
                if (inf.getType() == ViewTypeEnum.MUTICLICK) {
                    if (StringUtils.isNotEmpty(inf.getResult())) {
                        List<String> operateOrderIdList = Arrays.asList((inf.getResult().split(",")));
                        map1.put(inf.getName(), operateOrderIdList);
                    }
                } else {
                    map1.put(inf.getName(), inf.getResult());
                }
            }


        }
        map1.put("companyId", mCompanyId);
        map1.put("sendworkStartDate", startTime);
        map1.put("sendworkEndDate", endTime);
        list1.add(map1);
        map.put("formList", list1);

        request.postJson(JsonUtils.obj2JsonString(map));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");

                JSONArray arr = obj.getJSONArray("list");
                if (code == 0) {
                    // An empty conflict list saves straight away. Otherwise the first conflict's
                    // line, new dates and existing dates are shown, and saving goes ahead only if
                    // the user confirms.
                    if (arr.size() == 0) {
                        // url is the save or save-and-audit endpoint chosen by the pressed button.
                        add(url);
                    } else {
                        JSONObject obj2 = (JSONObject) arr.get(0);
                        DialogUtils.showEasyDialog(BeltPlanAddActivity.this, "" + obj2.getString("beltlineName") + "的排产日期存在重复，是否确定保存", "新增排产日期：" + obj2.get("pageTime") + "\n已有排产日期：" + obj2.get("dbTime"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                add(url);
                            }
                        });
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void get() {
        // Requests the next number for configCode "spc_device" in the current company, and writes
        // it into operatorList's content and view text.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.incrementnum_getNum).params("token", token).params("configCode", "spc_device").params("companyId", mCompanyId);
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "设备详情: " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    operatorList.setContentAndResult(obj.getString("num"));
                    ((EditText) operatorList.getView()).setText(operatorList.getContent());
                } else {
                    ToastUtil.error(getApplicationContext(), obj.getString("msg"));
                }
            }
        });
    }


    /**
     * Counts working days for a department between two dates. Skipped when the department or
     * either date is empty.
     */
    public static void workDay(ToolBarActivity mActivity, String time1, String time2, String departmentId, TemplateInfBean infBean) {
        if (StringUtils.isEmpty(departmentId)) {
            return;
        }
        if (StringUtils.isEmpty(time1) || StringUtils.isEmpty(time2)) {
            return;
        }
        PostRequest request = OkHttpUtils.post(NewBaseUrl.beltlineplan_getWorkDayByTime).headers("User-Agent", "Android").headers("Content-Type", "application/json").headers("token", mActivity.token);
        request.params("departmentId", departmentId);
        request.params("queryStartDate", time1);
        request.params("queryEndDate", time2);


        request.execute(new AddCallback(mActivity) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request1, Response response) {
                Log.i("test", ": " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");

                JSONArray arr = obj.getJSONArray("data");
                if (code == 0) {
                    // The count is the size of the returned data array; for example, five entries
                    // show 5.
                    infBean.setContentAndResult(arr.size());
                } else {
                    ToastUtil.error(mActivity, obj.getString("msg"));
                }
            }
        });


    }

    public static void dayOutPut(ToolBarActivity mActivity, String beltlineId, String productId, String operateOrderId, TemplateInfBean infBean,
                                 ActionCallback callback) {
        //拿到所有结果

        PostRequest request = OkHttpUtils.post(NewBaseUrl.beltlineplan_beltlineplanbeltlineconfig_findDayOut).headers("User-Agent", "Android").headers("Content-Type", "application/json").headers("token", mActivity.token);
        Map<String, Object> map = new HashMap<>();

        // Line, product and process are sent under the positional keys item1 to item3, inside a
        // one-element array.
        map.put("item3", operateOrderId);
        map.put("item2", productId);
        map.put("item1", beltlineId);

        request.postJson(JsonUtils.obj2JsonString(Collections.singletonList(map)));
        request.execute(new AddCallback(mActivity) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request1, Response response) {
                Log.i("test", ": " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                JSONArray arr = obj.getJSONArray("list");
                if (code == 0) {
                    // A missing or empty list, or a blank first element, displays "/" with an empty result.
                    // The callback runs only when code is 0, so theoretical days are not
                    // recomputed on error.
                    if (arr != null && !arr.isEmpty()) {
                        if (StringUtils.isEmpty(arr.get(0))) {
                            infBean.setContentAndResult("/", "");
                        } else {
                            infBean.setContentAndResult(arr.get(0));
                        }
                    } else {
                        infBean.setContentAndResult("/", "");
                    }
                    callback.run();
                } else {
                    ToastUtil.error(mActivity, obj.getString("msg"));
                }
            }
        });
    }


    /**
     * Resolves a comma-separated process list for a product. The callback receives only the first
     * list element, or null when the server returns no list or an empty one.
     */
    public static void getOrder(ToolBarActivity mActivity, String productId, String operateOrderIdList, ActionCallback callback) {
        //拿到所有结果
        PostRequest request = OkHttpUtils.post(NewBaseUrl.beltlineplan_beltlineplanartline_findOrderConfigWithOrder).headers("User-Agent", "Android").headers("Content-Type", "application/json").headers("token", mActivity.token);
        Map<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        // The comma-separated ids are sent as a JSON array.
        map.put("operateOrderIdList", operateOrderIdList.split(","));

        request.postJson(JsonUtils.obj2JsonString(Collections.singletonList(map)));
        request.execute(new AddCallback(mActivity) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request1, Response response) {
                Log.i("test", ": " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                JSONArray arr = obj.getJSONArray("list");
                if (code == 0) {
                    if (arr == null || arr.isEmpty()) {
                        callback.run(null);
                    } else {
                        callback.run(arr.get(0));
                    }
                } else {
                    // On error the callback is not run, so dayOut neither sends the capacity
                    // request nor recomputes theoretical days.
                    ToastUtil.error(mActivity, obj.getString("msg"));
                }
            }
        });
    }


    /**
     * Tries to auto-apply a workshop plan for the chosen product and line. Skipped when a preset
     * plan exists or when TempUtils.isEmpty reports the product or line empty.
     */
    public void getDefaultBasePlan(LinkedHashMap<String, TemplateInfBean> linkMap) {
        if (bean != null) {
            return;
        }
        TemplateInfBean pro = linkMap.get("品名");
        TemplateInfBean beltline = linkMap.get("产线名称");
        if (TempUtils.isEmpty(pro, beltline)) {
            return;
        }

        // The department comes from the selected line's JSON, and the current time is sent as
        // startTime.
        GetRequest request = OkHttpUtils.get(NewBaseUrl.beltlineplan_department_departmentPlan)
                .headers("token", token).params("productIdList", pro.getResult())
                .params("departmentId", JsonUtils.getJsonPathJson(beltline.getSelectJson(), "departmentId"))
                .params("report", "true")
                .params("startTime", TimeUtil.getNowTime());
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                Log.i("test", "默认关联车间计划: " + s);
                JSONObject obj = JSON.parseObject(s);
                int code = obj.getInteger("code");
                if (code == 0) {
                    // This local list holds the candidate plans and shadows the form's item list
                    // inside this callback.
                    List<BeltlineplanBaseVo> list = new ArrayList<BeltlineplanBaseVo>(JSONObject.parseArray(obj.getString("list"), BeltlineplanBaseVo.class));
                    String selectId = obj.getString("selectId");
                    // Nothing changes unless the server returns a selectId that matches one of the
                    // listed plans. Only that matching plan is applied, and it also sets the
                    // chosen range and the picker bounds.
                    if (list.size() == 0) {
                        return;
                    }
                    if (StringUtils.isNotEmpty(selectId)) {
                        for (BeltlineplanBaseVo vo : list) {
                            if (selectId.equals(StringUtils.null2Null(vo.getId()))) {
                                String[] split = initPlanBaseInf(vo, linkMap, rangeStart, rangeEnd);
                                startTime = rangeStart = split[0];
                                endTime = rangeEnd = split[1];
                                work();
                                return;
                            }
                        }
                    }

                } else {
                    ToastUtil.error(obj.getString("msg"));
                }
            }
        });
    }


    /**
     * Both buttons go through the overlap check in check before the chosen endpoint is called.
     */
    @OnClick({R.id.btn_ok, R.id.btn_ok2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                check(NewBaseUrl.beltlineplan_save);

                break;
            case R.id.btn_ok2:
                check(NewBaseUrl.beltlineplan_saveAndAudit);
                break;
            default:
                break;
        }
    }

}
