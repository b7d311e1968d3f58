/*
 * Edits an existing belt-line plan, or saves a copy of it as a new plan. initIntent reads the plan
 * and the copy flag from the launching intent. initView then builds the fixed form rows, fills
 * them from the plan and links dependent rows through click callbacks. getTitles fetches the
 * configured field list, appends extra rows built by getBean, decides which rows may be edited and
 * creates the adapter, after which getInitData may make the process row mandatory. The rows share
 * list, linkMap and the date fields, and add turns list plus those dates into the JSON sent to the
 * save or update endpoint.
 */
package com.obrodor.ui.work.beltplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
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
 * The screen works in one of two modes chosen by isCopy, and the two modes differ in toolbar text,
 * target endpoint, whether the plan id is sent, how the department row behaves and which rows may
 * be edited.
 */
public class BeltPlanEditActivity extends ToolBarActivity {


    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Stays null until the field-list response arrives in getTitles, so pressing the confirm
     * button before then posts nothing.
     */
    private TempInfAdapter adapter;
    /**
     * These rows are rebuilt from scratch on every initView call, so any value held by an earlier
     * instance is lost when the form is rebuilt.
     */
    TemplateInfBean departmentTree;
    TemplateInfBean beltlineSelect;
    TemplateInfBean operatorSelect;
    TemplateInfBean operateOrderSelect;
    TemplateInfBean preDeviceOrderSelect;
    TemplateInfBean productSelect;
    TemplateInfBean planNumInput;
    TemplateInfBean workDateRange;
    TemplateInfBean preOrderStockText;
    TemplateInfBean planBaseLink;
    TemplateInfBean unusedTemplate8;
    TemplateInfBean unusedTemplate12;
    TemplateInfBean unusedTemplate13;
    TemplateInfBean unusedTemplate14;
    TemplateInfBean unusedTemplate15;
    TemplateInfBean unusedTemplate16;
    TemplateInfBean unusedTemplate17;
    TemplateInfBean unusedTemplate18;
    TemplateInfBean unusedTemplate19;
    TemplateInfBean unusedTemplate20;

    /**
     * The plan being edited, taken from the "bean" extra; it must be present, because initIntent
     * reads its dates straight away and most rows are prefilled from it.
     */
    BeltlineplanBaseVo bean;
    /**
     * Rows in display order: the nine fixed rows first, then the dynamic rows appended by
     * getTitles; add builds the request body from this list.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    boolean isCopy=false;
    /**
     * Maps each row's title to its row; it is refilled in getTitles, and if two rows share a title
     * the later one wins.
     */
    LinkedHashMap<String, TemplateInfBean> linkMap = new LinkedHashMap<>();
    /**
     * Dispatch start and end as yyyy-MM-dd strings; add sends them as sendworkStartDate and
     * sendworkEndDate, not the workDateRange row's own result.
     */
    private String startTime;
    private String endTime;
    /**
     * Bounds handed to the date picker; they stay null until a workshop plan is linked and are
     * reset to null when that link is cleared.
     */
    private String rangeStart;
    private String rangeEnd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn);
        // Views must be bound before initView runs, because initView clears and fills ll.
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registration happens before initView so that rebuild events arriving while the form
        // loads are not missed; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initIntent();
        initView();
    }

    //初始化一般的intent信息，其中初始化toolbar,和获得列表数据的时候必须要用到的字段在此提取
    private void initIntent() {
        // baseEnum sets the toolbar title: copy mode passes the "复制" text through has(), edit mode
        // uses edit().
        baseEnum = BaseEnum.BELTPLAN;
        isCopy = getIntent().getBooleanExtra("isCopy", false);
        if (isCopy) {
            initToolBar(baseEnum.has("复制"));
        }else {
            initToolBar(baseEnum.edit());
        }
        bean = (BeltlineplanBaseVo) getIntent().getSerializableExtra("bean");
        // The stored plan dates seed the working range, so a save made without touching the date
        // picker keeps the original dates.
        startTime = TimeUtil.dateToString(bean.getSendworkStartDate(), "yyyy-MM-dd");
        endTime = TimeUtil.dateToString(bean.getSendworkEndDate(), "yyyy-MM-dd");
    }

    /**
     * Rebuilds the whole form only when the event key matches titleName, the form code set in
     * initView; rows are refilled from the stored plan, so unsaved input is discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean bean) {
        if (titleName.equals(bean.getKey())) {
            initView();
        }
    }

    private void initView() {
        // Clearing both the container and list first keeps repeated calls from stacking duplicate
        // rows.
        ll.removeAllViews();
        list.clear();
        // This code is reused by getTitles for the field list, by onGetMessage to filter events
        // and by the menu as the fieldCode extra.
        titleName ="beltlineplan_base_app_add";
        departmentTree = TemplateInfBean.builder.newBuilder().withName("").withTitle("部门名称").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_AREA).withNecessary(true).build();
        beltlineSelect = TemplateInfBean.builder.newBuilder().withName("beltlineId").withTitle("产线名称").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.BELTLINEALL).withNecessary(true).build();
        operatorSelect = TemplateInfBean.builder.newBuilder().withName("operUserIdList").withTitle("操作工").withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.OPERATOR).withNecessary(true).build();
        operateOrderSelect = TemplateInfBean.builder.newBuilder().withName("operateOrderIdList").withTitle("工序名称").withType(ViewTypeEnum.MUTICLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(true).withNecessary(false).build();
        preDeviceOrderSelect = TemplateInfBean.builder.newBuilder().withName("preDeviceOrderId").withTitle("上道工序").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.ORDER_BYBELTLINEIDWITHNULL).withIsMarginTop(false).withNecessary(false).build();
        productSelect = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).build();
        preOrderStockText = TemplateInfBean.builder.newBuilder().withName("").withTitle("上道工序库存").withType(ViewTypeEnum.TEXT).withNecessary(false).build();
        // Clearing the linked workshop plan also drops the picker bounds it set in
        // onActivityResult, so the date range is free again.
        planBaseLink = TemplateInfBean.builder.newBuilder().withName("planBaseId").withTitle("关联车间计划").withType(ViewTypeEnum.CLICKNEW).withNecessary(false).withClearCallback(new ActionCallback() {
            @Override
            public void run() {
                rangeStart =null;
                rangeEnd =null;
            }
        }).build();
        planNumInput = TemplateInfBean.builder.newBuilder().withName("planNum").withTitle("计划数量").withType(ViewTypeEnum.EDIT).withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).withNecessary(true).build();
        // The row is stored under the name "a" with a result such as "2024-01-01~2024-01-05"; the
        // server receives the real dates through startTime and endTime.
        workDateRange = TemplateInfBean.builder.newBuilder().withName("a").withTitle("派工起止日期").withType(ViewTypeEnum.CLICK)
                .withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        // The current start and end are passed as the initial selection, with
                        // rangeStart and rangeEnd passed alongside them.
                        PickerUtils.selectTwoDateTime(BeltPlanEditActivity.this, startTime, endTime,rangeStart,rangeEnd,true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                            @Override
                            public void afterSelected(String startValue, String endValue) {
                                // The display text, the stored dates and the working-day count are
                                // all updated together, so the request body and the "生产天数" row
                                // stay in step.
                                workDateRange.setContentAndResult(startValue + "~" + endValue, startValue + "~" + endValue);
                                startTime = startValue;
                                endTime = endValue;
                                work();
                            }
                        });
                    }
                })
                .withNecessary(true).build();


        list.addAll(Arrays.asList(departmentTree,beltlineSelect,operatorSelect,operateOrderSelect,productSelect,planBaseLink,preOrderStockText,planNumInput,workDateRange));

        //填充数据，并给对应联动框填充属性
        departmentTree.setContentAndResult(bean,"beltlineEntity.departmentName","beltlineEntity.departmentId");
        // The department id becomes the beltline query filter, and it is also put first in
        // list_get, which work() later reads as the department for its day count.
        beltlineSelect.setContentAndResult(bean,"beltlineEntity.beltlineName","beltlineId");
        beltlineSelect.getMap().put("departmentIds", departmentTree.getResult());
        beltlineSelect.getList_get().add(departmentTree.getResult());
        beltlineSelect.getList_keys().add("departmentId");
        // Multi-select ids are held as one joined string; add splits it again on commas when
        // building the request body.
        operatorSelect.setContentAndResult(bean.getOperUserNames(),ViewUtil.getMutiString(bean.getOperUserIdList()));
        operateOrderSelect.setContentAndResult(bean.getOperateOrderIdShow(),ViewUtil.getMutiString(bean.getOperateOrderIdList()));
        preDeviceOrderSelect.setContentAndResult(bean,"preDeviceOrderShow.orderName","preDeviceOrderId");
        productSelect.setContentAndResult(JsonUtils.get(bean, "productEntity.productName","productEntity.productCode"), JsonUtils.get(bean, "productEntity.id"));
        planNumInput.setContentAndResult(bean,"planNum","planNum");
        workDateRange.setContentAndResult(TimeUtil.dateToString(bean.getSendworkStartDate(), "yyyy-MM-dd")+"~"+TimeUtil.dateToString(bean.getSendworkEndDate(), "yyyy-MM-dd"));

        // The process query is filtered by the current beltline; the beltline click callback
        // refreshes this filter on every change.
        operateOrderSelect.getMap().put("beltlineId",beltlineSelect.getResult());
        // These keys name extra values kept from a product pick, which the product callback copies
        // into the version, ring-type and customer rows.
        productSelect.getList_keys().add("version");
        productSelect.getList_keys().add("circleTypeName");
        productSelect.getList_keys().add("customerName");
        productSelect.getList_keys().add("customerId");
        // Seeding selectJson with the stored product lets the unit-type lookup in getTitles work
        // before the user picks a product.
        productSelect.setSelectJson(JSON.toJSONString(bean.getProductEntity()));
        // Edit mode shows the existing workshop-plan link, while a copy starts unlinked and uses a
        // multi-select department tree.
        if (!isCopy) {
            planBaseLink.setContentAndResult(bean.getPlanBaseIdShow(), bean.getPlanBaseId());
        }else{
            departmentTree.setType(ViewTypeEnum.MUTITREE);
            beltlineSelect.setNetwork(NetworkEnum.BELTLINEALL);
        }

        //设置点击左树回调事件，方便刷新数据
        beltlineSelect.setClick(() -> {
            preOrderStockText.setContentAndResult("/");
            operatorSelect.clear();
            operateOrderSelect.clear();
            operateOrderSelect.getMap().put("beltlineId", beltlineSelect.getResult());
            work();
        });

        // Changing department clears the beltline and everything below it, since those choices may
        // not belong to the new department.
        departmentTree.setClick(() -> {
            beltlineSelect.getMap().put("departmentIds", departmentTree.getResult());
            beltlineSelect.clear();
            operatorSelect.clear();
            operateOrderSelect.clear();
        });

        // A process change affects both daily output and prior-process stock, so both are
        // refreshed.
        operateOrderSelect.setClick(() -> {
            dayOut();
            BeltPlanAddActivity.getLastInventory(this, beltlineSelect, operateOrderSelect, preDeviceOrderSelect, productSelect, preOrderStockText);
        });

        // A product pick copies its attributes into the matching dynamic rows found by title in
        // linkMap, then reapplies the quantity input filter for the new unit type.
        productSelect.setClick(new ActionCallback() {
            @Override
            public void run() {
                dayOut();
                BeltPlanAddActivity.getLastInventory(BeltPlanEditActivity.this, beltlineSelect, operateOrderSelect, preDeviceOrderSelect, productSelect, preOrderStockText);
                TempUtils.setContentAndResultJson(linkMap.get("版本号"), productSelect, "version", "version");
                TempUtils.setContentAndResultJson(linkMap.get("圈别"), productSelect, "circleTypeName", "circleType");
                TempUtils.setContentAndResultJson(linkMap.get("客户"), productSelect, "customerName", "customerId");
                TempUtils.setContentAndResultJson(linkMap.get("物料类型"), productSelect, "materialTypeName");
                TempUtils.setContentAndResultJson(linkMap.get("物料类别"), productSelect, "categoryCodeName");
                TempUtils.setContentAndResultJson(linkMap.get("规格型号"), productSelect, "specModel");
                //当单位类型等于2的时候，数量框可以输入小数点
                String type = JsonUtils.get(productSelect.getSelectJson(), "unitType");
                // The same unit-type check runs in getTitles for the stored product; here it uses
                // the newly picked product's JSON.
                if (type.equals("2")){
                    ((EditText)linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(6));
                }else{
                    ((EditText)linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(0));
                }
            }
        });

        // Each change to the plan quantity hands its value and all rows to getActDay.
        planNumInput.setCallback(()->BeltPlanAddActivity.getActDay(planNumInput.getResult(), list));
        preDeviceOrderSelect.setClick(()->BeltPlanAddActivity.getLastInventory(this, beltlineSelect, operateOrderSelect, preDeviceOrderSelect, productSelect, preOrderStockText));

        planBaseLink.setCallback(new ActionCallback() {
            @Override
            public void run() {
                // The workshop-plan picker receives the current beltline, product, department and
                // existing link so it can show the linked plan as selected.
                Bundle bundle=new Bundle();
                bundle.putString("beltlineId", beltlineSelect.getResult());
                bundle.putString("beltlineName", beltlineSelect.getContent());
                bundle.putString("productId", productSelect.getResult());
                bundle.putString("productName", productSelect.getContent());
                if(isCopy){
                    // In copy mode the department row is multi-select, so once a beltline has been
                    // picked its own departmentId is sent instead of the tree result.
                    if (beltlineSelect.getSelectJson() == null)
                        bundle.putString("departmentId", departmentTree.getResult());
                    else
                        bundle.putString("departmentId", JsonUtils.getJsonPathJson(beltlineSelect.getSelectJson(),"departmentId"));
                }else {
                    bundle.putString("departmentId", departmentTree.getResult());
                }
                bundle.putString("selectId", planBaseLink.getResult());
                bundle.putInt("type",1);
                // Request code 1000 is the one onActivityResult uses to apply the chosen workshop
                // plan.
                IntentUtils.startActivityForResult(mActivity, BindWorkshopPlanActivity.class,1000, bundle);
            }
        });

        TempUtils.setPreHandler(this, beltlineSelect, departmentTree);
        TempUtils.setPreHandler(this, operateOrderSelect, beltlineSelect);
        TempUtils.setPreHandler(this, operatorSelect, beltlineSelect);

        // Stock is fetched once with the prefilled values, so the stock row shows data before the
        // user changes anything.
        BeltPlanAddActivity.getLastInventory(BeltPlanEditActivity.this, beltlineSelect, operateOrderSelect, preDeviceOrderSelect, productSelect, preOrderStockText);
        TempUtils.setPreHandler(this, planBaseLink, departmentTree,beltlineSelect,productSelect);
        // getTitles is asynchronous, and the rows only appear once its response builds the
        // adapter.
        getTitles(titleName);
        TempUtils.setPreHandler(this, operateOrderSelect, beltlineSelect);
    }

    /**
     * The menu's add item is hidden, and the order item opens DataFieldOrderActivity with this
     * form's code as fieldCode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_order) {
                    Bundle b = new Bundle();
                    b.putString("fieldCode", titleName);
                    IntentUtils.startActivity(BeltPlanEditActivity.this,DataFieldOrderActivity.class,b);
                }
                // Returning false leaves the click unconsumed.
                return false;
            }
        });
        return true;
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        add();
    }

    public void add() {
        // Any open dialog is closed before the save starts.
        if (dialog != null)
            dialog.dismiss();
        // Nothing is posted until the adapter exists and its isNull check returns false.
        if (adapter == null || adapter.isNull()) {
            return;
        }
        // A copy goes to the save endpoint without an id, so a new plan is created; an edit goes
        // to the update endpoint with the plan id added below.
        PostRequest stringPostRequest = OkHttpUtils.post(isCopy?NewBaseUrl.beltlineplan_save:NewBaseUrl.beltlineplan_update)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json")
                .headers("token", token);
        Map<String, Object> map = new HashMap<>();
        //动态设置相应数据
        for (TemplateInfBean temp : list) {
            // Rows with a null name or of type PHOTO are left out. A MUTICLICK row with result
            // "a,b" becomes the list ["a","b"] and is left out when empty. Every other row is sent
            // with its result as is.
            if (temp.getName() == null || temp.getType() == ViewTypeEnum.PHOTO)
                continue;
            if (temp.getType() == ViewTypeEnum.MUTICLICK){
                if (StringUtils.isNotEmpty(temp.getResult())){
                    List<String> guids = Arrays.asList(temp.getResult().split(","));
                    map.put(temp.getName(),guids);
                }
                continue;
            }
            map.put(temp.getName(), temp.getResult());
        }
        // These keys are written after the loop, so they replace any row value stored under the
        // same name.
        map.put("companyId", mCompanyId);
        map.put("sendworkStartDate", startTime);
        map.put("sendworkEndDate", endTime);
        if(!isCopy)
        map.put("id", bean.getId());
        stringPostRequest.postJson(JsonUtils.obj2JsonString(map));
        stringPostRequest.execute(new AddCallback(BeltPlanEditActivity.this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject j = JSON.parseObject(s);
                int i = j.getInteger("code");
                ViewUtil.lagout(i, getApplicationContext());
                // Code 0 means the save succeeded; any other code shows the server message as an
                // error and keeps the screen open.
                if (i == 0) {
                    // page 1 with limit 1 asks for one auto-config row for the plan's department
                    // with dataStatus "0".
                    Map<String, Object> map = new HashMap<>();
                    map.put("departmentIdsList", bean.getBeltlineEntity().getDepartmentId());
                    map.put("dataStatus", "0");
                    map.put("page", "1");
                    map.put("limit", "1");

                    BaseNetUtil.actionGetDataNotEmpty(mActivity, NewBaseUrl.beltlineplan_beltlineplanconfigauto_list, map, token, "是否请求", new ActionCallback() {
                        @Override
                        public void run(boolean bo) {
                            if (bo) {
                                // The warning toast is chosen only for an edit of a status-1 plan
                                // where lateNowTime is false for the new end date and true for the
                                // plan's original end date; every other case shows the server
                                // message.
                                if (bean.getStatus() == 1 && !isCopy && !TimeUtil.lateNowTime(endTime, "yyyy-MM-dd") && TimeUtil.lateNowTime(bean.getSendworkEndDate(), "yyyy-MM-dd")) {
                                    ToastUtil.success(getApplicationContext(), "计划修改成功，由于派工截止日期早于当前日期，该计划会在隔天被自动完工！");
                                } else {
                                    ToastUtil.success(getApplicationContext(), j.getString("msg"));
                                }
                            } else {
                                ToastUtil.success(getApplicationContext(), j.getString("msg"));
                            }
                            // The screen closes after either toast, so a successful save always
                            // ends here once this check reports back.
                            finish();
                        }

                        @Override
                        public void run() {
                        }
                    });
                } else {
                    ToastUtil.error(getApplicationContext(), j.getString("msg"));
                }
            }
        });
    }

    public void getTitles(String titleName) {
        // An empty form code skips the request, so no adapter is built and add stays a no-op.
        if (StringUtils.isEmpty(titleName))
            return;
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", titleName)
                .params("supportUserId", userId)
                .params("supportApply","2")
                .params("token", token);
        Log.i("test", "getTitles: " + getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject j = JSON.parseObject(s);
                int i = j.getInteger("code");
                ViewUtil.lagout(i, getApplicationContext());
                if (i == 0) {
                    // The filtered list is rebuilt on every response, so rebuilding the form does
                    // not stack stale fields.
                    mListTitle.clear();
                    listTitle = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class));
                    for (DynamicFieldVo d : listTitle) {
                        //跳过隐藏的字段和冻结类型为2的字段
                        try {
                            // For example, a field with displayVal 1 is dropped, while one with
                            // displayVal null and freeze null is kept.
                            if ((d.getDisplayVal() == null || d.getDisplayVal() == 0) && !(d.getFreeze() != null && 2 == d.getFreeze())) {
                                mListTitle.add(d);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Dynamic rows follow the fixed ones in the server's field order; a name with
                    // no case in getBean returns null and adds no row.
                    for (DynamicFieldVo d : mListTitle) {
                        TemplateInfBean bean = getBean(d.getName());
                        if (bean != null)
                            list.add(bean);
                    }
                    //动态设置编辑状态
                    for (TemplateInfBean d : list) {
                        // Any status other than 0 in edit mode starts from six editable titles.
                        // The line, process, customer, supplier and material titles are added when
                        // the status is neither 1 nor 4, or when completedCount is at most 0; for
                        // example, status 1 with completedCount 5 keeps only the six, while
                        // completedCount 0 unlocks all twelve.
                        if (d != null) {
                            //状态为0或是复制时,可编辑所有选项
                            if (bean.getStatus() == 0||isCopy) {
                                d.setEdit(true);
                                //否则只有以下字段可编辑
                            } else {
                                List<String> mList = Arrays.asList("计划数量", "入库日期","派工起止日期","备注","操作工","关联车间计划");
                                List<String> temp = new ArrayList<>(mList);
                                if (bean.getStatus() != 1&&bean.getStatus() != 4|| bean.getCompletedCount() <= 0) {
                                    temp.add("产线名称");
                                    temp.add("工序名称");
                                    temp.add("上道工序");
                                    temp.add("客户");
                                    temp.add("供应商");
                                    temp.add("材质");
                                }
                                for (String s1 : temp) {
                                    if (d.getTitle().equals(s1)) {
                                        d.setEdit(true);
                                    }
                                }
                            }
                        }
                    }

                    // linkMap is rebuilt from the final list before the adapter is made; the
                    // product callback and the quantity filter below look rows up here.
                    linkMap.clear();
                    for (TemplateInfBean dd : list) {
                        linkMap.put(dd.getTitle(), dd);
                    }
                    adapter = new TempInfAdapter(list, BeltPlanEditActivity.this, ll,true);
                    //当单位类型等于2的时候，数量框可以输入小数点
                    String type = JsonUtils.get(productSelect.getSelectJson(), "unitType");
                    // The quantity filter is set only after the adapter is built, because that is
                    // when the row view is fetched from the "计划数量" row.
                    if (type.equals("2")){
                        ((EditText)linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(6));
                    }else{
                        ((EditText)linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(0));
                    }
                    // The company config request runs only after the adapter exists, because its
                    // callback calls adapter.refresh().
                    getInitData();
                } else {
                    ToastUtil.error(getApplicationContext(), j.getString("msg"));
                }
            }
        });
    }
    //初始化数据
    private void getInitData() {
        // Only the first page of ten config entries is requested, so only those entries are
        // checked.
        GetRequest stringGetRequest = OkHttpUtils.get(NewBaseUrl.sys_companyconfig_list).headers("token", token)
                .params("page", "1")
                .params("limit", "10");
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "获取初始化: " + s);
                JSONObject j = JSON.parseObject(s);
                JSONObject pageObject = j.getJSONObject("page");
                int code = j.getInteger("code");
                if (code == 0) {
                    List<SysCompanyConfigEntity> list = new ArrayList<SysCompanyConfigEntity>(JsonExcludeNull.parseArrayExcludeNull(pageObject.getString("list"), SysCompanyConfigEntity.class));
                    // When the "beltline_plan_base_pre_order" entry has dictionary value "是", the
                    // process row becomes mandatory and the adapter is refreshed to show it.
                    for (SysCompanyConfigEntity item : list) {
                        //根据公司配置将工序名称设为必填
                        if ("beltline_plan_base_pre_order".equals(item.getCode()) && item.getValDictionaryDataEntity().getDictValue().equals("是")) {
                            operateOrderSelect.setNecessary(true);
                            adapter.refresh();
                        }
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), j.getString("msg"));
                }
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result text mentioning "计划数量" is used, and its digits are written into the
        // plan quantity field.
        if (requestCode==100) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                if (result.contains("计划数量")) {
                    ((TextView) planNumInput.getView()).setText(StringUtils.getNumbers(result));
                }

            }
        }else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Request code 1000 comes from the workshop-plan link callback in initView.
            BeltlineplanBaseVo bean = (BeltlineplanBaseVo) data.getSerializableExtra("BeltlineplanBaseVo");
            // Applying a linked workshop plan fills matching rows through linkMap and returns the
            // plan's dates as [start, end]: both the chosen range and the picker bounds.
            String[] ranges = BeltPlanAddActivity.initPlanBaseInf(bean, linkMap, rangeStart, rangeEnd);
            // The chained assignment makes the linked plan's dates both the current range and the
            // picker bounds, and work() then recounts the days.
            startTime = rangeStart = ranges[0];
            endTime = rangeEnd = ranges[1];
            work();
        }
    }


    //计算日产能值
    public void dayOut(){
        // Daily output needs both a beltline and a product; without either, nothing is done. Only
        // rows titled "日产能" are updated.
        if (StringUtils.isNotEmpty(beltlineSelect.getResult())&&StringUtils.isNotEmpty(productSelect.getResult())){
            for (TemplateInfBean infBean:list){
                if (infBean.getTitle().equals("日产能")){
                    // A comma means several processes are selected, so getOrder first works out a
                    // value from the product and processes, and that value is passed on in place
                    // of the raw process ids.
                    if (StringUtils.isNotEmpty(operateOrderSelect.getResult())&&operateOrderSelect.getResult().contains(",")) {
                        BeltPlanAddActivity.getOrder(this,productSelect.getResult(),operateOrderSelect.getResult(), new ActionCallback() {
                            @Override
                            public void run(Object bo) {
                                // A null result becomes an empty string before it is passed on.
                                String num = bo == null?"":bo.toString();

                                BeltPlanAddActivity.dayOutPut(BeltPlanEditActivity.this,beltlineSelect.getResult(),productSelect.getResult(),num,infBean,()->{BeltPlanAddActivity.getActDay(planNumInput.getResult(), list);});
                            }

                            @Override
                            public void run() {

                            }
                        });
                    }else {
                        // With one process or none, the process result is passed as is, possibly
                        // empty, and the quantity row is recomputed afterwards through getActDay.
                        BeltPlanAddActivity.dayOutPut(this,beltlineSelect.getResult(),productSelect.getResult(),operateOrderSelect.getResult(),infBean,()->{BeltPlanAddActivity.getActDay(planNumInput.getResult(),list);});
                    }
                }
            }
        }
    }

    /**
     * Builds the row for a dynamic field name and prefills it from the plan by JSON path; any name
     * without a case returns null, which getTitles skips.
     */
    public TemplateInfBean getBean(String name){
        TemplateInfBean temp = null;
        switch (name){
            case "版本号":
                temp = TemplateInfBean.builder.newBuilder().withTitle("版本号").withType(ViewTypeEnum.TEXT).build();
                temp.setContentAndResult(bean,"productEntity.version","productEntity.version");
                break;
            case "圈别":
                temp = TemplateInfBean.builder.newBuilder().withTitle("圈别").withType(ViewTypeEnum.TEXT).build();
                temp.setContentAndResult(bean,"productEntity.circleTypeName","productEntity.circleType");
                break;
            case "入库日期":
                temp= TemplateInfBean.builder.newBuilder().withName("inDate").withTitle("入库日期").withType(ViewTypeEnum.CLICKNEW).withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        // The picker starts at the plan's stored in-stock date, not at the row's
                        // current value.
                        PickerUtils.selectDateTime(BeltPlanEditActivity.this,bean.getInDate(),"yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String s) {
                                // The local temp is reassigned, so this callback cannot capture
                                // it; instead it finds the row again by its title in list.
                                for (TemplateInfBean bean:list){
                                    if (bean.getTitle().equals("入库日期")){
                                        bean.setContentAndResult(s);
                                    }
                                }
                            }
                        });
                    }
                }).withNecessary(false).build();
                // this.bean is written explicitly to reach the plan field, since the loop inside
                // the picker callback declares its own bean variable.
                temp.setContentAndResult(this.bean.getInDate());
                break;
            case "生产天数":
                temp = TemplateInfBean.builder.newBuilder().withTitle("生产天数").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                // The day count uses the plan's stored department and the current range, whereas
                // work() later uses the department from the beltline row.
                BeltPlanAddActivity.workDay(this, startTime, endTime, bean.getBeltlineEntity().getDepartmentId(), temp);
                break;
            case "日产能":
                temp = TemplateInfBean.builder.newBuilder().withName("dayOnDate").withTitle("日产能").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                temp.setContentAndResult(bean, "dayOnDate", "dayOnDate");
                break;
            case "理论生产天数":
                temp = TemplateInfBean.builder.newBuilder().withTitle("理论生产天数").withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                temp.setContentAndResult(bean, "theoryWorkDay", "theoryWorkDay");
                break;
            case "规格型号":
                temp = TemplateInfBean.builder.newBuilder().withTitle(name).withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                temp.setContentAndResult(bean,"productEntity.specModel","");
                break;
            case "物料类别":
                temp = TemplateInfBean.builder.newBuilder().withTitle(name).withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                temp.setContentAndResult(bean,"productEntity.categoryCodeName","");
                break;
            case "物料类型":
                temp = TemplateInfBean.builder.newBuilder().withTitle(name).withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                temp.setContentAndResult(bean,"productEntity.materialTypeName","");
                break;
            case "客户":
                temp = TemplateInfBean.builder.newBuilder().withName("customerId").withTitle("客户").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.CUSTOMER).build();
                temp.setContentAndResult(bean,"customerInfoEntity.name","customerInfoEntity.id");
                break;
            case "供应商":
                // The supplier list is fetched with dictType set to "order_material_require".
                temp = TemplateInfBean.builder.newBuilder().withName("materialRequireId").withTitle("供应商").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET).withMap(new HashMap<String, String>(){{put("dictType", "order_material_require");}}).build();
                temp.setContentAndResult(bean,"materialRequireIdShow","materialRequireId");
                break;
            case "材质":
                temp = TemplateInfBean.builder.newBuilder().withName("materialId").withTitle("材质").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.METARIALBYREQUIRE).build();
                temp.setContentAndResult(bean,"materialIdShow","materialId");
                break;
            case "备注":
                temp = TemplateInfBean.builder.newBuilder().withName("remark").withTitle("备注").withType(ViewTypeEnum.EDITMORE).build();
                temp.setContentAndResult(bean,"$.remark","$.remark");
                break;
        }
        return temp;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
    //统计工作日
    public void work(){
        //初始化工作日
        if (beltlineSelect.getList_get().size()>0&&StringUtils.isNotEmpty(startTime)&&StringUtils.isNotEmpty(endTime)){
            // This needs the department id that initView put first in list_get and both dates
            // non-empty. It then recounts only rows titled "生产天数", and it is called after each
            // date pick, beltline change or workshop-plan link.
            for(TemplateInfBean bean1:list){
                if (bean1.getTitle().equals("生产天数")){
                    BeltPlanAddActivity.workDay(this,startTime,endTime,beltlineSelect.getList_get().get(0),bean1);
                }
            }
        }
    }

}
