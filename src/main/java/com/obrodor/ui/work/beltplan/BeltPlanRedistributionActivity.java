/*
 * Shows an existing belt line plan, received as the serialized "bean" extra, as two forms on one
 * screen: the original plan (list) and a redistributed plan (listNew) that takes over part of its
 * remaining quantity. onCreate reads the extra, sets the title and save buttons by permission,
 * then initData builds the fixed entries of both forms and calls getTitles. The getTitles callback
 * appends the configured optional fields through getBean, indexes both forms by title in linkMap
 * and linkMapNew, renders them into ll and then runs getInitData. Saving goes through check, which
 * posts only the new form to a date-overlap check, then add(url), which compares quantities and
 * finally posts both forms in one request.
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
import com.obrodor.templateActivity.controler.TempFoldNewAdapter;
import com.obrodor.templateActivity.controler.TempInfNewAdapter;
import com.obrodor.templateActivity.controler.TempView;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.spc.DataFieldOrderActivity;
import com.obrodor.widget.callback.http.AddCallback;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Holds both forms as separate TemplateInfBean fields and lists. The old* and new* groups mirror
 * each other, and each click handler touches only its own group's entries, except that both 计划数量
 * edit boxes take their unit from oldProduct.
 */
public class BeltPlanRedistributionActivity extends ToolBarActivity {


    @BindView(R.id.btn_ok2)
    Button btnOk2;

    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Entries of the original-plan form in display order: the ten fixed entries from initOldList,
     * then the dynamic ones appended by getTitles. add() serializes it into oldForm, and linkMap
     * indexes it by title.
     */
    List<TemplateInfBean> list = new ArrayList<>();

    /**
     * Entries of the redistributed form, built the same way by initNewList and getTitles. Both
     * add() and check() serialize it into the single map sent in formList.
     */
    List<TemplateInfBean> listNew = new ArrayList<>();
    /**
     * Rebuilt on every initData call. oldPreOrder is never put into list, so it does not reach
     * oldForm; it is only passed to getLastInventory.
     */
    TemplateInfBean oldDepartment;
    TemplateInfBean oldPreOrderStock;
    TemplateInfBean oldLinkedPlan;
    TemplateInfBean oldSpare12;
    TemplateInfBean oldSpare13;
    TemplateInfBean oldSpare14;
    TemplateInfBean oldSpare15;
    TemplateInfBean oldSpare16;
    TemplateInfBean oldSpare17;
    TemplateInfBean oldSpare18;
    TemplateInfBean oldSpare19;
    TemplateInfBean oldBeltline;
    TemplateInfBean oldSpare20;
    TemplateInfBean oldOperator;
    TemplateInfBean oldOrderList;
    TemplateInfBean oldProduct;
    TemplateInfBean oldPlanNum;
    TemplateInfBean oldDateRange;
    TemplateInfBean oldCompletedCount;
    TemplateInfBean oldPreOrder;

    /**
     * Plan being redistributed, read from the "bean" intent extra in initIntent. It prefills the
     * old form, seeds the new product and quantity, and supplies the id sent in oldForm, so it
     * must be set before initView and initData run.
     */
    BeltlineplanBaseVo bean;




    /**
     * Original dispatch range as yyyy-MM-dd strings. Taken from the bean in initView, replaced
     * when the user picks a new range, and sent as sendworkStartDate and sendworkEndDate of
     * oldForm.
     */
    private String startTime;
    private String endTime;




    /**
     * Counterparts of the old entries for the redistributed plan; apart from product and planned
     * quantity they start without a selection.
     */
    TemplateInfBean newDepartment;
    TemplateInfBean newPreOrderStock;
    TemplateInfBean newLinkedPlan;
    TemplateInfBean newSpare12;
    TemplateInfBean newSpare13;
    TemplateInfBean newSpare14;
    TemplateInfBean newSpare15;
    TemplateInfBean newSpare16;
    TemplateInfBean newSpare17;
    TemplateInfBean newSpare18;
    TemplateInfBean newSpare19;
    TemplateInfBean newBeltline;
    TemplateInfBean newSpare20;
    TemplateInfBean newOperator;
    TemplateInfBean newOrderList;
    TemplateInfBean newProduct;
    TemplateInfBean newPlanNum;
    TemplateInfBean newDateRange;
    TemplateInfBean newSpare8;
    TemplateInfBean newPreOrder;



    /**
     * Dispatch range of the new plan. It stays null until the user picks a range or a linked
     * workshop plan is returned to onActivityResult, and it is sent as-is in the new form.
     */
    private String startTimeNew;
    private String endTimeNew;

    /**
     * Title-to-entry indexes of listNew and list, rebuilt in the success callback of getTitles;
     * when two entries share a title, the later one wins. Both maps are empty until that callback
     * has run, so handlers that look up a title depend on it having finished.
     */
    LinkedHashMap<String,TemplateInfBean> linkMapNew=new LinkedHashMap<String,TemplateInfBean>();
    LinkedHashMap<String,TemplateInfBean> linkMap=new LinkedHashMap<String,TemplateInfBean>();

    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Renders both forms into ll. It is created in getTitles, and check() returns early while it
     * is still null.
     */
    private TempInfNewAdapter adapter;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Bounds handed to the new date picker. They are set from the linked workshop plan in
     * onActivityResult and reset to null when that link is cleared.
     */
    private String rangeStart;
    private String rangeEnd;
    /**
     * Order matters: initIntent must set bean before initView formats its dates, and initView sets
     * titleName, which initData passes on to getTitles. The EventBus registration here pairs with
     * the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn_muti);
        ButterKnife.bind(this);
        // ADJUST_PAN moves the window instead of resizing it when the soft keyboard opens over the
        // scrolled form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        EventBus.getDefault().register(this);
        initIntent();
        initView();
        initData();
    }

    /**
     * Fixes the permission group, the toolbar title with its redistribution suffix, and titleName,
     * the dynamic-field code used by getTitles, by the event filter and by the field-order menu.
     */
    private void initView() {


        baseEnum = BaseEnum.BELTPLAN;
        initToolBar(baseEnum.name +"重分配");
        titleName="beltlineplan_base_app_add";

        // These strings seed the old date picker and the old 生产天数 lookup in getBean.
        startTime = TimeUtil.dateToString(bean.getSendworkStartDate(), "yyyy-MM-dd");
        endTime = TimeUtil.dateToString(bean.getSendworkEndDate(), "yyyy-MM-dd");
        btnOk2.setText("保存并审核");
        btnOk.setText("保存");
        // Each save button is shown only when the user holds the matching permission: 新增并审核 for
        // save-and-audit, 新增 for plain save. If neither permission is held, no save path is
        // reachable.
        if (PermissonUtils.contains(this, baseEnum.has("新增并审核"))) {
            btnOk2.setVisibility(View.VISIBLE);
        } else {
            btnOk2.setVisibility(View.GONE);
        }

        if (PermissonUtils.contains(this, baseEnum.has("新增"))) {
            btnOk.setVisibility(View.VISIBLE);
        } else {
            btnOk.setVisibility(View.GONE);
        }
    }

    /**
     * The cast requires the extra to be a BeltlineplanBaseVo; the rest of the screen reads from
     * this object.
     */
    private void initIntent() {

        bean= (BeltlineplanBaseVo) getIntent().getSerializableExtra("bean");
    }

    /**
     * Runs on the main thread. An event whose key equals titleName rebuilds both forms through
     * initData; events with any other key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean bean){
        if (titleName.equals(bean.getKey())) {
            initData();
        }
    }
    /**
     * Views and lists are cleared first because initOldList and initNewList append with addAll and
     * getTitles appends again, so repeated calls would otherwise duplicate entries. Old entries
     * are built before new ones because initNewList reads oldPlanNum's result.
     */
    private void initData() {
        ll.removeAllViews();
        list.clear();
        listNew.clear();
        initOldList();
        initNewList();
        getTitles(titleName);
    }
    /**
     * Builds the original-plan entries, fills them from bean, and wires handlers so a change
     * upstream clears what depends on it: department, then line, then operators and processes.
     */
    private void initOldList() {


        oldDepartment = TemplateInfBean.builder.newBuilder().withName("")
                .withTitle("部门名称").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_AREA)
                .withNecessary(true).build();

        oldBeltline = TemplateInfBean.builder.newBuilder().withName("beltlineId")
                .withTitle("产线名称").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.BELTLINEBYDEP)
                .withNecessary(true).build();
        oldOperator = TemplateInfBean.builder.newBuilder().withName("operUserIdList").withTitle("操作工").
                withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.OPERATOR).withNecessary(true).build();

        oldOrderList = TemplateInfBean.builder.newBuilder().withName("operateOrderIdList")
                .withTitle("工序名称").withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(false)
                .withNecessary(false).build();

        oldPreOrder = TemplateInfBean.builder.newBuilder().withName("preDeviceOrderId").withTitle("上道工序")
                .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(false)
                .withNecessary(false).build();



        oldProduct = TemplateInfBean.builder.newBuilder().withName("productId")
                .withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT)
                .withNecessary(true).build();
        oldLinkedPlan = TemplateInfBean.builder.newBuilder().withName("planBaseId")
                .withTitle("关联车间计划").withType(ViewTypeEnum.CLICK).withNecessary(false).build();
        oldPreOrderStock = TemplateInfBean.builder.newBuilder().withName("")
                .withTitle("上道工序库存").withType(ViewTypeEnum.TEXT).withNecessary(false).build();

        oldPlanNum = TemplateInfBean.builder.newBuilder().withName("planNum").withInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL).withTitle("计划数量").
                withType(ViewTypeEnum.EDIT).withNecessary(true).build();


        // The picker starts from startTime and endTime. On selection it stores the new range and,
        // when both ends are non-empty, recomputes every 生产天数 entry in list using the old
        // department's result.
        oldDateRange = TemplateInfBean.builder.newBuilder().withName("a")
                .withTitle("派工起止日期").withType(ViewTypeEnum.CLICK).withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        PickerUtils.selectTwoDateTime(BeltPlanRedistributionActivity.this,startTime,endTime, true,"yyyy-MM-dd" ,new PickerUtils.OnTwoAfterSelectedListener() {

                            @Override
                            public void afterSelected(String start, String end) {
                                oldDateRange.setContentAndResult(start + "~" + end, start + "~" + end);
                                startTime = start;
                                endTime = end;
                                if (StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(endTime)) {
                                    for (TemplateInfBean bean : list) {
                                        //生产天数
                                        if (bean.getTitle().equals("生产天数")) {
                                            BeltPlanAddActivity.workDay(BeltPlanRedistributionActivity.this, startTime, endTime, oldDepartment.getResult(), bean);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }).withNecessary(true).build();
        oldCompletedCount = TemplateInfBean.builder.newBuilder().withTitle("完工数量").
                withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();


        // Fixed display order of the old form; dynamic fields from getTitles follow these ten.
        list.addAll(Arrays.asList(oldDepartment,oldBeltline,oldOperator, oldOrderList, oldProduct,
                oldLinkedPlan,oldPreOrderStock, oldPlanNum, oldDateRange,oldCompletedCount));
        // The department is filled first because the line entry's departmentId filter just below
        // reads oldDepartment's result.
        oldDepartment.setContentAndResult(bean,"beltlineEntity.departmentName","beltlineEntity.departmentId");
        oldBeltline.setContentAndResult(bean,"beltlineEntity.beltlineName","beltlineId");
        // Gives the line entry the department name and a departmentId filter key, the same
        // relation registered through setPreHandler at the end of this method.
        oldBeltline.getList_get().add(JsonUtils.get(bean,"beltlineEntity.departmentName"));
        oldBeltline.getMap().put("departmentId",oldDepartment.getResult());
        oldBeltline.getList_keys().add("departmentId");
        // Multi-select entries hold their ids joined into one string, which add() later splits on
        // commas.
        oldOperator.setContentAndResult(bean.getOperUserNames(), ViewUtil.getMutiString(bean.getOperUserIdList()));
        oldOrderList.setContentAndResult(bean.getOperateOrderIdShow(), ViewUtil.getMutiString(bean.getOperateOrderIdList()));
        oldPreOrder.setContentAndResult(bean, "preDeviceOrderShow.orderName", "preDeviceOrderId");
        // Shown as name(code), for example "Belt(B-01)", with the product id as result. The JSON
        // copy of the product entity is what later lookups of unitType and other product fields
        // read.
        oldProduct.setContentAndResult(bean.getProductEntity().getProductName() + "(" + bean.getProductEntity().getProductCode() + ")", bean.getProductId());
        oldProduct.setSelectJson(JSON.toJSONString(bean.getProductEntity()));
        oldPlanNum.setContentAndResult(bean,"planNum","planNum");
        oldDateRange.setContentAndResult(TimeUtil.dateToString(bean.getSendworkStartDate(),"yyyy-MM-dd")+"~"+TimeUtil.dateToString(bean.getSendworkEndDate(),"yyyy-MM-dd"));
        oldCompletedCount.setContentAndResult(bean.getCompletedCount());


        oldLinkedPlan.setContentAndResult(bean.getPlanBaseIdShow(), bean.getPlanBaseId());

        // The process list is filtered by the current line id.
        oldOrderList.getMap().put("beltlineId",oldBeltline.getResult());
        oldPlanNum.setCallback(new ActionCallback() {
            @Override
            public void run() {

            }
        });
        // Changing the line resets the stock text to "/", empties operators and processes, and
        // refilters processes by the new line id.
        oldBeltline.setClick(new ActionCallback() {
            @Override
            public void run() {
                oldPreOrderStock.setContentAndResult( "/");
                oldOperator.clear();
                oldOrderList.clear();
                oldOrderList.getMap().put("beltlineId",oldBeltline.getResult());
            }
        });
        // Changing the department refilters lines and clears line, operators and processes, so no
        // selection from the former department remains.
        oldDepartment.setClick(new ActionCallback() {
            @Override
            public void run() {
                oldBeltline.getMap().put("departmentId", oldDepartment.getResult());
                oldBeltline.clear();
                oldOperator.clear();
                oldOrderList.clear();
            }
        });
        // A new process selection recomputes daily capacity and looks up the previous-process
        // stock again.
        oldOrderList.setClick(()->{
            dayOut();
            BeltPlanAddActivity.getLastInventory(this, oldBeltline, oldOrderList, oldPreOrder, oldProduct, oldPreOrderStock);
        });
        // After a product choice, daily capacity is recomputed and the product's version, circle
        // type, customer, material type, category and spec are copied into the dynamic entries
        // found by title in linkMap. A title that getTitles did not configure yields null from the
        // map.
        oldProduct.setClick(new ActionCallback() {
            @Override
            public void run() {
                dayOut();
                TempUtils.setContentAndResultJson(linkMap.get("版本号"), oldProduct, "version", "version");
                TempUtils.setContentAndResultJson(linkMap.get("圈别"), oldProduct, "circleTypeName", "circleType");
                TempUtils.setContentAndResultJson(linkMap.get("客户"), oldProduct, "customerName", "customerId");
                TempUtils.setContentAndResultJson(linkMap.get("物料类型"), oldProduct, "materialTypeName");
                TempUtils.setContentAndResultJson(linkMap.get("物料类别"), oldProduct, "categoryCodeName");
                TempUtils.setContentAndResultJson(linkMap.get("规格型号"), oldProduct, "specModel");
                BeltPlanCapAddActivity.setEtUnitChange((EditText) linkMap.get("计划数量").getView(), JsonUtils.get(oldProduct.getSelectJson(), "unitType"));
            }
        });
        // Editing the quantity passes the new planNum and the whole old list to getActDay.
        oldPlanNum.setCallback(()->{
            BeltPlanAddActivity.getActDay(oldPlanNum.getResult(), list);
        });
        oldPreOrder.setClick(()->{
            BeltPlanAddActivity.getLastInventory(this, oldBeltline, oldOrderList, oldPreOrder, oldProduct, oldPreOrderStock);

        });
        // Initial stock lookup from the values just loaded from bean.
        BeltPlanAddActivity.getLastInventory(this, oldBeltline, oldOrderList, oldPreOrder, oldProduct, oldPreOrderStock);

        // Registers each child entry with the entry it depends on: line on department, processes
        // and operators on line.
        TempUtils.setPreHandler(this,oldBeltline,oldDepartment);
        TempUtils.setPreHandler(this,oldOrderList,oldBeltline);
        TempUtils.setPreHandler(this,oldOperator,oldBeltline);


    }
    /**
     * Builds the redistributed-plan entries. Only product and planned quantity are prefilled; the
     * user chooses the rest.
     */
    private void initNewList() {
        newDepartment = TemplateInfBean.builder.newBuilder().withName("")
                .withTitle("部门名称").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_AREA)
                .withNecessary(true).build();

        newBeltline = TemplateInfBean.builder.newBuilder().withName("beltlineId")
                .withTitle("产线名称").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.BELTLINEBYDEP)
                .withNecessary(true).build();
        newOperator = TemplateInfBean.builder.newBuilder().withName("operUserIdList").withTitle("操作工").
                withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.OPERATOR).withNecessary(true).build();

        newOrderList = TemplateInfBean.builder.newBuilder().withName("operateOrderIdList")
                .withTitle("工序名称").withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(false)
                .withNecessary(false).build();

        newPreOrder = TemplateInfBean.builder.newBuilder().withName("preDeviceOrderId").withTitle("上道工序")
                .withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(false)
                .withNecessary(false).build();

        newProduct = TemplateInfBean.builder.newBuilder().withName("productId")
                .withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT)
                .withNecessary(true).build();


        // Clearing the linked workshop plan drops the date bounds it imposed on the new picker.
        newLinkedPlan = TemplateInfBean.builder.newBuilder().withName("planBaseId")
                .withTitle("关联车间计划").withType(ViewTypeEnum.CLICKNEW).withNecessary(false).withClearCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        rangeStart=rangeEnd=null;
                    }
                }).build();
        newPreOrderStock = TemplateInfBean.builder.newBuilder().withName("")
                .withTitle("上道工序库存").withType(ViewTypeEnum.TEXT).withNecessary(false).build();



        newPlanNum = TemplateInfBean.builder.newBuilder().withName("planNum").withInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL).withTitle("计划数量").
                withType(ViewTypeEnum.EDIT).withNecessary(true).build();


        // The picker is bounded by rangeStart and rangeEnd. The chosen range is stored and each
        // 生产天数 entry in listNew is recomputed with the first list_get value of newBeltline,
        // whereas the old form passes the department id.
        newDateRange = TemplateInfBean.builder.newBuilder().withName("a")
                .withTitle("派工起止日期").withType(ViewTypeEnum.CLICK).withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        PickerUtils.selectTwoDateTime(BeltPlanRedistributionActivity.this,startTimeNew
                                ,endTimeNew, rangeStart,rangeEnd, true,"yyyy-MM-dd" ,new PickerUtils.OnTwoAfterSelectedListener() {

                            @Override
                            public void afterSelected(String start, String end) {
                                newDateRange.setContentAndResult(start + "~" + end);
                                startTimeNew = start;
                                endTimeNew = end;
                                for (TemplateInfBean bean : listNew) {
                                    //生产天数
                                    if (bean.getTitle().equals("生产天数")) {
                                        BeltPlanAddActivity.workDay(BeltPlanRedistributionActivity.this, startTimeNew, endTimeNew, newBeltline.getList_get().get(0), bean);
                                    }
                                }
                            }
                        });
                    }
                }).withNecessary(true).build();

        // Nine fixed entries; unlike the old form there is no completed-quantity entry.
        listNew.addAll(Arrays.asList(newDepartment, newBeltline, newOperator, newOrderList,
                newProduct, newLinkedPlan, newPreOrderStock,newPlanNum,newDateRange));

        newBeltline.getList_keys().add("departmentId");

        // The new plan keeps the same product as the original, shown as name(code).
        newProduct.setContentAndResult(bean.getProductEntity().getProductName() + "(" + bean.getProductEntity().getProductCode() + ")", bean.getProductId());

        // The default new quantity is what remains of the old plan, never below zero: planNum 100
        // with 30 completed gives 70, and with 120 completed gives -20, clamped to 0. oldPlanNum's
        // result must parse as a number, or parseDouble throws.
        double result = Double.parseDouble(oldPlanNum.getResult()) - bean.getCompletedCount();
        result=result<0?0:result;
        newPlanNum.setContentAndResult(result);
        // Operators and processes are filtered by the line id, which is empty until a line is
        // chosen; the line click handler refreshes both filters.
        newOperator.getMap().put("beltlineId",newBeltline.getResult());
        newOrderList.getMap().put("beltlineId",newBeltline.getResult());
        // Adds product keys to list_keys; they match most of the field names the product click
        // handler below reads from the selection JSON.
        newProduct.getList_keys().add("version");
        newProduct.getList_keys().add("circleTypeName");
        newProduct.getList_keys().add("customerName");
        newProduct.getList_keys().add("customerId");
        // Same cascade as the old form: a department change refilters lines and clears line,
        // operators and processes.
        newDepartment.setClick(new ActionCallback() {
            @Override
            public void run() {
                newBeltline.getMap().put("departmentId", newDepartment.getResult());
                newBeltline.clear();
                newOperator.clear();
                newOrderList.clear();

            }
        });

        // Besides clearing its dependants, a line choice recomputes 生产天数, but only when the line
        // entry has at least one list_get value to pass.
        newBeltline.setClick(new ActionCallback() {
            @Override
            public void run() {
                newPreOrderStock.setContentAndResult("/");
                newOperator.clear();
                newOrderList.clear();
                newOrderList.getMap().put("beltlineId",newBeltline.getResult());
                newOperator.getMap().put("beltlineId",newBeltline.getResult());

                if (newBeltline.getList_get().size() > 0) {
                    for (TemplateInfBean bean : listNew) {
                        //生产天数
                        if (bean.getTitle().equals("生产天数")) {
                            BeltPlanAddActivity.workDay(BeltPlanRedistributionActivity.this, startTimeNew, endTimeNew, newBeltline.getList_get().get(0), bean);
                        }
                    }
                }

            }
        });

        // A process change recomputes daily capacity and the previous-process stock for the new
        // form.
        newOrderList.setClick(()->{
            dayOutNew();
            BeltPlanAddActivity.getLastInventory(this, newBeltline, newOrderList, newPreOrder, newProduct, newPreOrderStock);
        });
        // Mirrors the old product handler but reads and writes only new* entries and linkMapNew,
        // and also refreshes the previous-process stock.
        newProduct.setClick(new ActionCallback() {
            @Override
            public void run() {
                dayOutNew();
                BeltPlanAddActivity.getLastInventory(BeltPlanRedistributionActivity.this, newBeltline, newOrderList, newPreOrder, newProduct, newPreOrderStock);
                TempUtils.setContentAndResultJson(linkMapNew.get("版本号"),newProduct,"version","version");
                TempUtils.setContentAndResultJson(linkMapNew.get("圈别"),newProduct,"circleTypeName","circleType");
                TempUtils.setContentAndResultJson(linkMapNew.get("客户"),newProduct,"customerName","customerId");
                TempUtils.setContentAndResultJson(linkMapNew.get("物料类型"),newProduct,"materialTypeName");
                TempUtils.setContentAndResultJson(linkMapNew.get("物料类别"),newProduct,"categoryCodeName");
                TempUtils.setContentAndResultJson(linkMapNew.get("规格型号"),newProduct,"specModel");
                BeltPlanCapAddActivity.setEtUnitChange(((EditText)linkMapNew.get("计划数量").getView()), JsonUtils.get(newProduct.getSelectJson(),"unitType"));

            }
        });

        // Editing the new quantity passes it and listNew to getActDay.
        newPlanNum.setCallback(()->{
            BeltPlanAddActivity.getActDay(newPlanNum.getResult(), listNew);
        });
        // Choosing a previous process refreshes the stock shown for the new form.
        newPreOrder.setClick(new ActionCallback() {
            @Override
            public void run() {
                BeltPlanAddActivity.getLastInventory(BeltPlanRedistributionActivity.this, newBeltline, newOrderList, newPreOrder, newProduct, newPreOrderStock);

            }
        });
        // Opens BindWorkshopPlanActivity with the current line, product, department and selected
        // plan id, type 1, under request code 1000; the chosen plan comes back in
        // onActivityResult.
        newLinkedPlan.setCallback(new ActionCallback() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("beltlineId", newBeltline.getResult());
                bundle.putString("beltlineName", newBeltline.getContent());
                bundle.putString("productId", newProduct.getResult());
                bundle.putString("productName", newProduct.getContent());
                bundle.putString("departmentId", newDepartment.getResult());
                bundle.putString("selectId", newLinkedPlan.getResult());
                bundle.putInt("type",1);
                IntentUtils.startActivityForResult(mActivity, BindWorkshopPlanActivity.class,1000,bundle);
            }
        });




        // Dependencies of the new form: the date range also depends on the line, and the linked
        // plan on both line and product.
        TempUtils.setPreHandler(this, newBeltline,newDepartment);
        TempUtils.setPreHandler(this, newOrderList,newBeltline);
        TempUtils.setPreHandler(this, newOperator,newBeltline);
        TempUtils.setPreHandler(this, newDateRange,newBeltline);
        TempUtils.setPreHandler(this,newLinkedPlan,new TemplateInfBean[]{newBeltline,newProduct});
    }

    /**
     * Hides the add item; the order item opens DataFieldOrderActivity with titleName as fieldCode.
     * The listener returns false, so the click is not reported as consumed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {//点击事件
                if (item.getItemId() == R.id.menu_order) {

                   Bundle bundle=new Bundle();
                   bundle.putString("fieldCode",titleName);
                    IntentUtils.startActivity(BeltPlanRedistributionActivity.this, DataFieldOrderActivity.class,bundle);
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Runs after check has passed. It serializes both forms and compares the new quantity with
     * what is left of the old plan before anything is sent.
     */
    public void add(String url) {
        PostRequest request =
                OkHttpUtils.post(url).
                        headers("User-Agent", "Android")
                        .headers("Content-Type", "application/json")
                        .headers("token", token);


        Map<String, Object> mapP = new HashMap<>();
        Map<String, Object> oldForm = new HashMap<>();
        // Entries with a null name and photo entries are skipped. Multi-select results are split,
        // so "12,15" becomes ["12","15"], and are left out entirely when empty; every other entry
        // is put as its raw result, null included.
        for (TemplateInfBean bean : list) {
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                if (bean.getType() == ViewTypeEnum.MUTICLICK) {
                    if (StringUtils.isNotEmpty(bean.getResult())) {
                        List<String> res = Arrays.asList(bean.getResult().split(","));
                        oldForm.put(bean.getName(), res);
                    }
                } else {
                    oldForm.put(bean.getName(), bean.getResult());
                }
            }
        }
        // Values not held by entries: company, original range, and the id of the plan being
        // redistributed.
        oldForm.put("companyId", mCompanyId);
        oldForm.put("sendworkStartDate", startTime);
        oldForm.put("sendworkEndDate", endTime);
        oldForm.put("id", bean.getId());

        // Built the same way as oldForm but without an id, then wrapped as the only element of
        // formList.
        Map<String, Object> map2 = new HashMap<>();

        for (TemplateInfBean bean : listNew) {

            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                if (bean.getType() == ViewTypeEnum.MUTICLICK) {
                    if (StringUtils.isNotEmpty(bean.getResult())) {
                        List<String> res = Arrays.asList(bean.getResult().split(","));
                        map2.put(bean.getName(), res);
                    }
                } else {
                    map2.put(bean.getName(), bean.getResult());
                }
            }
        }
        map2.put("companyId", mCompanyId);
        map2.put("sendworkStartDate", startTimeNew);
        map2.put("sendworkEndDate", endTimeNew);
        List<Object> formList = new ArrayList<>();
        formList.add(map2);
        // The remaining quantity uses the old quantity as currently edited and, unlike
        // initNewList, is not clamped. With planNum 100 and 30 completed, a new quantity of 80 is
        // rejected, 50 asks for confirmation, and 70 saves at once.
        double result = Double.parseDouble(oldPlanNum.getResult()) - bean.getCompletedCount();
        double newRes = Double.parseDouble(newPlanNum.getResult());
        if (newRes > result) {
            ToastUtil.error(getApplicationContext(), "重分配计划的计划数量不能大于原计划剩余的计划数量!");
            return;
        }else{
            if (newRes<result){
                // The request is sent only from this dialog's click handler; until then nothing is
                // posted.
                DialogUtils.showEasyDialog(this, "提示", "剩余计划数量未分配完，是否确认保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        add(newRes, oldForm, mapP, formList, request);
                    }
                });

            }else{
                add(newRes, oldForm, mapP, formList, request);
            }
        }

    }
    /**
     * Finishes the save. The old quantity is stored here as a number, replacing the string put by
     * the loop in add(url). The body is {oldForm, formList}.
     */
    public void add(double newRes, Map<String, Object> oldForm, Map<String, Object> mapP, List<Object> formList, PostRequest request) {
        oldForm.put("planNum", Double.parseDouble(oldPlanNum.getResult()));
        mapP.put("oldForm", oldForm);
        mapP.put("formList", formList);

        // A response code of 0 shows the server message and closes the screen; any other code
        // shows the message as an error and keeps the form.
        request.postJson(JsonUtils.obj2JsonString(mapP));
        request.execute(new AddCallback(BeltPlanRedistributionActivity.this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("code") == 0) {
                    ToastUtil.makeText(getApplicationContext(), jsonObject.getString("msg"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Fetches the dynamic field configuration for code; an empty code returns without sending a
     * request. The callback appends optional fields to both forms, sets edit flags, indexes by
     * title, renders, and then loads the company config.
     */
    public void getTitles(String code) {
        if (StringUtils.isEmpty(code)) return;
        GetRequest request = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", code).params("supportUserId", userId)
                .params("supportApply", "2").params("token", token);
        Log.i("test", "getTitles: " + request.getParams().toString());
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    mListTitle.clear();
                    // Parses info.fieldVoList into field descriptions, dropping null items.
                    listTitle = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class));
                    for (DynamicFieldVo i : listTitle) {
                        try {
                            // Keeps a field only if displayVal is null or 0 and freeze is not 2. A
                            // field whose check throws is printed and skipped.
                            if ((i.getDisplayVal() == null || i.getDisplayVal() == 0) && !(i.getFreeze() != null && 2 == i.getFreeze().intValue())) {
                                mListTitle.add(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both forms get the fields in the same order. getBean returns null for titles
                    // it does not know, and those are skipped. New-form copies are cleared with
                    // clear() before being added.
                    for (DynamicFieldVo i : mListTitle) {
                        TemplateInfBean inf = getBean(i.getName(),1);
                        if (inf != null) {
                            list.add(inf);
                        }
                    }
                    for (DynamicFieldVo i : mListTitle) {
                        TemplateInfBean inf = getBean(i.getName(),2);
                        if (inf != null) {
                            inf.clear();
                            listNew.add(inf);
                        }
                    }



                    // Every new-form entry is set editable. In the old form only 计划数量, 入库日期,
                    // 派工起止日期, 备注 and 操作工 are set editable; the rest keep whatever the builder gave
                    // them.
                    for (TemplateInfBean t:listNew) {
                        if (t!=null){
                            t.setEdit(true);
                        }
                    }
                    for(TemplateInfBean bean: list){
                        if (bean!=null) {
                            String[] arrs = {"计划数量", "入库日期", "派工起止日期", "备注", "操作工"};
                            for (String s1 : arrs) {
                                if (bean.getTitle().equals(s1)) {
                                    bean.setEdit(true);
                                }
                            }
                        }
                    }
                    // The title maps are rebuilt only after both lists are complete, so they also
                    // index the dynamic entries.
                    linkMap.clear();
                    for (TemplateInfBean bean:list) {
                       linkMap.put(bean.getTitle(),bean);
                    }
                    linkMapNew.clear();
                    for (TemplateInfBean bean:listNew) {
                        linkMapNew.put(bean.getTitle(),bean);
                    }

                    // Two fold sections, original first, rendered by one adapter into ll.
                    TempFoldNewAdapter adapter1=new TempFoldNewAdapter(list,"原计划信息",false,true);
                    TempFoldNewAdapter adapterNew=new TempFoldNewAdapter(listNew,"重分配计划",false,true);
                    adapter=new TempInfNewAdapter(BeltPlanRedistributionActivity.this,ll, Arrays.asList(adapter1,adapterNew));

                    // Both quantity boxes take their unit from oldProduct's selection JSON; the
                    // new product entry was given the same product id in initNewList.
                    BeltPlanCapAddActivity.setEtUnitChange(((EditText)linkMap.get("计划数量").getView()), JsonUtils.get(oldProduct.getSelectJson(),"unitType"));
                    BeltPlanCapAddActivity.setEtUnitChange(((EditText)linkMapNew.get("计划数量").getView()), JsonUtils.get(oldProduct.getSelectJson(),"unitType"));


                    // Company config is loaded only after rendering; its callback reads the
                    // process entries' title views.
                    getInitData();

                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }

            }
        });
    }




    /**
     * Recomputes daily capacity for the old form, and only when both line and product are chosen.
     * Each 日产能 entry in list is updated, and after dayOutPut the quantity is passed to getActDay.
     */
    public void dayOut() {


        if (StringUtils.isNotEmpty(oldBeltline.getResult()) && StringUtils.isNotEmpty(oldProduct.getResult())) {

            for (TemplateInfBean infBean : list) {
                //日产能
                if (infBean.getTitle().equals("日产能")) {
                    // Several processes (ids joined with a comma) are first passed through
                    // getOrder and its result, or "" when null, is used. A single or empty
                    // selection goes to dayOutPut directly.
                    if (StringUtils.isNotEmpty(oldOrderList.getResult()) && oldOrderList.getResult().contains(",")) {
                        BeltPlanAddActivity.getOrder(BeltPlanRedistributionActivity.this, oldProduct.getResult(), oldOrderList.getResult(), new ActionCallback() {
                            @Override
                            public void run(Object obj) {
                                obj=obj==null?"":obj;
                                BeltPlanAddActivity.dayOutPut(BeltPlanRedistributionActivity.this, oldBeltline.getResult(), oldProduct.getResult(), obj.toString(), infBean,()->BeltPlanAddActivity.getActDay(oldPlanNum.getResult(), list));
                            }
                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        BeltPlanAddActivity.dayOutPut(BeltPlanRedistributionActivity.this, oldBeltline.getResult(), oldProduct.getResult(), oldOrderList.getResult(), infBean,()->BeltPlanAddActivity.getActDay(oldPlanNum.getResult(), list));
                    }
                }

            }
        }
    }

    /**
     * Same as dayOut for the new form, reading only new* entries and listNew.
     */
    public void dayOutNew(){
        if (StringUtils.isNotEmpty(newBeltline.getResult())
                && StringUtils.isNotEmpty(newProduct.getResult())) {
            for (TemplateInfBean infBean : listNew) {
                //日产能
                if (infBean.getTitle().equals("日产能")) {
                    if (StringUtils.isNotEmpty(newOrderList.getResult()) && newOrderList.getResult().contains(",")) {


                        BeltPlanAddActivity.getOrder(BeltPlanRedistributionActivity.this, newProduct.getResult(), newOrderList.getResult(), new ActionCallback() {
                            @Override
                            public void run(Object obj) {
                                obj=obj==null?"":obj;
                                BeltPlanAddActivity.dayOutPut(BeltPlanRedistributionActivity.this, newBeltline.getResult(), newProduct.getResult(), obj.toString(), infBean,()->BeltPlanAddActivity.getActDay(newPlanNum.getResult(), listNew));
                            }

                            @Override
                            public void run() {

                            }
                        });
                    } else {
                        BeltPlanAddActivity.dayOutPut(BeltPlanRedistributionActivity.this, newBeltline.getResult(), newProduct.getResult(), newOrderList.getResult(), infBean,()->BeltPlanAddActivity.getActDay(newPlanNum.getResult(), listNew));
                    }
                }

            }
        }
    }

    /**
     * Reads the first page of company configuration with a limit of 10 and applies the setting
     * that can make the process list required.
     */
    private void getInitData() {
        GetRequest request =
                OkHttpUtils.get(NewBaseUrl.sys_companyconfig_list);

        request
                .headers("token", token)
                .params("page", "1")
                .params("limit", "10");


        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "获取初始化: " + s);
                JSONObject jsonObject1 = JSON.parseObject(s);
                // page is read before the code check, but only used when the code is 0.
                JSONObject jsonObject = jsonObject1.getJSONObject("page");
                if (jsonObject1.getInteger("code") == 0) {
                    List<SysCompanyConfigEntity> configList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(jsonObject.getString("list"),
                            SysCompanyConfigEntity.class));
                    for (SysCompanyConfigEntity entity : configList) {

                        // When beltline_plan_base_pre_order has the dictionary value 是, the
                        // process list becomes required in both forms and both title views are
                        // marked.
                        if ("beltline_plan_base_pre_order".equals(entity.getCode())) {
                            if (entity.getValDictionaryDataEntity().getDictValue().equals("是")) {
                                oldOrderList.setNecessary(true);
                                newOrderList.setNecessary(true);
                                TempView.necessary(oldOrderList,true,((TextView)oldOrderList.getTitleView()),((TextView)newOrderList.getTitleView()));

                            }
                        }
                    }

                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject1.getString("msg"));
                }
            }
        });

    }

    /**
     * Entry point of both save buttons. It dismisses any open dialog, returns if the adapter is
     * missing or reports isNull, then posts only the new form to the batch date check. url selects
     * plain or audited redistribution and is passed through to add.
     */
    public void check(String url){
        if (dialog!=null){
            dialog.dismiss();
        }
        // Nothing is sent before getTitles has rendered the forms, since adapter is still null
        // until then.
        if (adapter == null || adapter.isNull()) return;

        PostRequest request =
                OkHttpUtils.post(NewBaseUrl.beltlineplan_checkAddWithBatch).
                        headers("User-Agent", "Android")
                        .headers("Content-Type", "application/json")
                        .headers("token", token);
        Map<String, Object> mapP = new HashMap<>();

        List<Object> formList = new ArrayList<>();
        Map<String, Object> map2 = new HashMap<>();

        for (TemplateInfBean bean : listNew) {

            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                if (bean.getType() == ViewTypeEnum.MUTICLICK) {
                    if (StringUtils.isNotEmpty(bean.getResult())) {
                        List<String> res = Arrays.asList(bean.getResult().split(","));
                        map2.put(bean.getName(), res);
                    }
                } else {
                    map2.put(bean.getName(), bean.getResult());
                }
            }
        }
        map2.put("companyId", mCompanyId);
        map2.put("sendworkStartDate", startTimeNew);
        map2.put("sendworkEndDate", endTimeNew);
        formList.add(map2);

        mapP.put("formList", formList);
        request.postJson(JsonUtils.obj2JsonString(mapP));
        request.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                JSONArray list = jsonObject.getJSONArray("list");
                if (code == 0) {
                    // An empty list means no overlap and saves at once. Otherwise the first
                    // conflict's line name and both date ranges are shown, and saving waits for
                    // confirmation.
                    if (list.size() == 0) {
                            add(url);
                    } else {
                        JSONObject jsonObject1 = (JSONObject) list.get(0);
                        DialogUtils.showEasyDialog(BeltPlanRedistributionActivity.this,jsonObject1.getString("beltlineName") + "的排产日期存在重复，是否确定保存", "新增排产日期：" + jsonObject1.get("pageTime") + "\n已有排产日期：" + jsonObject1.get("dbTime"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                add(url);
                            }
                        });
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }


    /**
     * Builds the optional entry for a configured title. isOld 1 fills it from bean for the
     * original form; any other value, and getTitles passes 2, gives a blank or "/" entry. Unknown
     * titles return null.
     */
    public TemplateInfBean getBean(String title,int isOld) {
        TemplateInfBean inf = null;
        switch (title) {
            case "物料类型":
                inf = TemplateInfBean.builder.newBuilder().withTitle(title).
                        withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                // Product facts are filled from bean for both forms as read-only text.
                inf.setContentAndResult(bean, "productEntity.materialTypeName", "");
                break;
            case "物料类别":
                inf = TemplateInfBean.builder.newBuilder().withTitle(title).
                        withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                inf.setContentAndResult(bean, "productEntity.categoryCodeName", "");
                break;
            case "规格型号":
                inf = TemplateInfBean.builder.newBuilder().withTitle(title).
                        withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                inf.setContentAndResult(bean, "productEntity.specModel", "");
                break;
            // The old form shows the plan's stored theoretical days; the new copy shows "/".
            case "理论生产天数":
                inf = TemplateInfBean.builder.newBuilder().withTitle(title).
                        withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                if (isOld==1){
                    inf.setContentAndResult(bean, "theoryWorkDay", "theoryWorkDay");
                }else{
                    inf.setContentAndResult("/");
                }
                break;
            // 日产能 carries the name dayOnDate, so it is posted. The new copy starts as "/" with an
            // empty result until dayOutNew fills it.
            case "日产能":
                inf = TemplateInfBean.builder.newBuilder().withName("dayOnDate").withTitle(title).withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                if (isOld==1){
                    inf.setContentAndResult(bean, "dayOnDate", "dayOnDate");
                }else{
                    inf.setContentAndResult("/","");
                }
                break;
            // Old production days come from the plan's range and its line's department; the new
            // copy shows "/" until a range and line are chosen.
            case "生产天数":
                inf = TemplateInfBean.builder.newBuilder().withTitle(title).
                        withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                if (isOld==1){
                    BeltPlanAddActivity.workDay(BeltPlanRedistributionActivity.this, startTime, endTime, bean.getBeltlineEntity().getDepartmentId(), inf);
                }else{
                    inf.setContentAndResult("/");
                }
                break;
            // Only the old remark is prefilled from bean.
            case "备注":
                inf = TemplateInfBean.builder.newBuilder().withName("remark").withTitle(title).withType(ViewTypeEnum.EDITMORE).build();
                if (isOld==1){
                    inf.setContentAndResult(bean, "$.remark", "$.remark");
                }
                break;
            case "客户":
                inf = TemplateInfBean.builder.newBuilder().withName("customerId").withTitle(title).withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.CUSTOMER).build();
                if (isOld==1){
                    inf.setContentAndResult(bean, "customerInfoEntity.name", "customerInfoEntity.id");
                }
                break;
            case "版本号":
                inf = TemplateInfBean.builder.newBuilder().withTitle(title).withType(ViewTypeEnum.TEXT).build();
                inf.setContentAndResult(bean, "productEntity.version","productEntity.version");
                break;
            case "圈别":
                inf = TemplateInfBean.builder.newBuilder().withTitle(title).withType(ViewTypeEnum.TEXT).build();
                inf.setContentAndResult(bean, "productEntity.circleTypeName","productEntity.circleType");
                break;
            // The old picker starts at the plan's inDate and the new one with no preset date; the
            // chosen date is written to every entry titled 入库日期 in the matching list. Both copies
            // are first given the plan's inDate.
            case "入库日期":

                inf = TemplateInfBean.builder.newBuilder().withName("inDate").withTitle(title).withType(ViewTypeEnum.CLICKNEW).withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        if (isOld==1) {
                            PickerUtils.selectDateTime(BeltPlanRedistributionActivity.this,bean.getInDate(),"yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                                @Override
                                public void afterSelected(String time) {
                                    for (TemplateInfBean bean : list) {
                                        if (bean.getTitle().equals("入库日期")) {
                                            bean.setContentAndResult(time);
                                        }

                                    }
                                }
                            });
                        }else{
                            PickerUtils.selectDateTime(BeltPlanRedistributionActivity.this,null,"yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                                @Override
                                public void afterSelected(String time) {
                                    for (TemplateInfBean bean : listNew) {
                                        if (bean.getTitle().equals("入库日期")) {
                                            bean.setContentAndResult(time);
                                        }

                                    }
                                }
                            });
                        }
                    }
                }).withNecessary(false).build();
                inf.setContentAndResult(bean.getInDate());

                break;
            // Supplier options come from the order_material_require dictionary.
            case "供应商":
                inf = TemplateInfBean.builder.newBuilder().withName("materialRequireId").withTitle(title).withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET).withMap(new HashMap<String, String>() {
                    {
                        put("dictType", "order_material_require");
                    }
                }).build();
                if (isOld==1){
                    inf.setContentAndResult(bean, "materialRequireIdShow", "materialRequireId");
                }
                break;
            case "材质":
                inf = TemplateInfBean.builder.newBuilder().withName("materialId").withTitle(title).withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.METARIALBYREQUIRE).build();
                if (isOld==1){
                    inf.setContentAndResult(bean, "materialIdShow", "materialId");
                }
                break;

        }
        return inf;
    }

    /**
     * Handles the workshop plan chosen under request 1000. initPlanBaseInf copies it into the new
     * form through linkMapNew and returns a two-element array, which becomes both the picker
     * bounds and the new dispatch range. Other request codes and cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1000){
            if (resultCode==RESULT_OK){

                BeltlineplanBaseVo vo = (BeltlineplanBaseVo) data.getSerializableExtra("BeltlineplanBaseVo");
                String[] strings = BeltPlanAddActivity.initPlanBaseInf(vo, linkMapNew, rangeStart, rangeEnd);
                rangeStart=strings[0];
                rangeEnd=strings[1];

                startTimeNew=rangeStart;
                endTimeNew=rangeEnd;
            }
        }
    }

    /**
     * Pairs with the register in onCreate, so the finished activity stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * btn_ok saves and btn_ok2 saves and audits. Both go through check first, and initView set
     * their visibility from permissions.
     */
    @OnClick({R.id.btn_ok, R.id.btn_ok2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                check(NewBaseUrl.beltlineplan_redistribution);
                break;
            case R.id.btn_ok2:
                check(NewBaseUrl.beltlineplan_redistributionAndAudit);
                break;
        }
    }
}
