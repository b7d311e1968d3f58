/*
 * Builds, fills and submits an Android form that adds, edits or audits a department plan. onCreate
 * reads the mode from the intent. initView then creates four fixed fields (department, product,
 * dispatch period, planned quantity), and getTitles fetches the server's field layout, appends the
 * fields getBean can build, and renders them through TempInfAdapter. Choosing a department,
 * product or period triggers dependent work: production days via work, a duplicate-plan check via
 * isExitPlan, and copying product attributes into fields found by title in linkMap. The OK buttons
 * pass a mode-specific URL to add, which posts every named field's result as JSON and closes the
 * screen on success.
 */
package com.obrodor.ui.work.depplan;

import android.graphics.Color;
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
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.LogUtils;
import com.obrodor.Util.ObjectCallback;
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
import com.obrodor.ui.work.beltplan.BeltPlanAddActivity;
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

public class DepPlanAddActivity extends ToolBarActivity {
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_ok2)
    Button btnOk2;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_alert)
    TextView tvAlert;
    @BindView(R.id.sv)
    ScrollView sv;
    TemplateInfBean templateField3;
    TemplateInfBean templateField8;
    TemplateInfBean templateField9;
    TemplateInfBean templateField10;
    TemplateInfBean templateField11;
    TemplateInfBean templateField12;
    TemplateInfBean templateField13;
    TemplateInfBean templateField14;
    TemplateInfBean templateField15;
    TemplateInfBean templateField16;
    TemplateInfBean templateField17;
    TemplateInfBean templateField18;
    TemplateInfBean templateField19;
    TemplateInfBean templateField20;
    /**
     * Fixed fields recreated by initView on every rebuild; the department and product results also
     * drive work and isExitPlan.
     */
    TemplateInfBean departmentField;
    TemplateInfBean productField;
    TemplateInfBean workPeriodField;
    TemplateInfBean preOrderField;
    TemplateInfBean planQuantityField;
    TemplateInfBean templateField2;
    /**
     * Repeat-plan ids from the latest isExitPlan response, passed to DepPlanActivity when the
     * alert text is tapped; null until a check has answered.
     */
    String selectIdList;
    /**
     * Every form field in display order: the four fixed ones first, then those appended by
     * getTitles. add() serialises it, and work() and the delivery-date picker search it by title.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    private TempInfAdapter adapter;
    /**
     * Index from title to field, rebuilt from list after each getTitles success; with duplicate
     * titles the later field wins. Product selection reaches other fields only through it, so it
     * must be filled before those lookups.
     */
    LinkedHashMap<String, TemplateInfBean> linkMap = new LinkedHashMap<>();
    /**
     * Dispatch period bounds as yyyy-MM-dd strings, today by default; initIntent replaces them
     * from the plan outside add mode, and the period picker updates them.
     */
    private String startTime = TimeUtil.getNowYearMonthDay();
    private String endTime = TimeUtil.getNowYearMonthDay();
    /**
     * After initIntent exactly one of isAdd, isEdit and isCheck is true; together they choose the
     * toolbar title, buttons, submit URL and whether bean is read.
     */
    boolean isEdit = false;
    boolean isCheck = false;
    boolean isAdd = true;
    /**
     * Plan from the intent's "bean" extra in edit and audit modes; stays null in add mode, which
     * getTitles treats as every field editable.
     */
    BeltlineplanBaseVo bean;
    String type = "新增";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_btn_muti_depplan);
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered here and unregistered in onDestroy, so onGetMessage only receives events
        // while this screen exists.
        EventBus.getDefault().register(this);
        // initIntent must run before initView, because initView, getBean and getTitles read isAdd,
        // bean and the dates it sets.
        initIntent();
        initView();
    }

    /**
     * Resolves the mode from the "type" extra and sets up the toolbar and buttons to match. A
     * missing extra becomes "新增", and any unrecognised value reaches the add branch through the
     * default label.
     */
    private void initIntent() {
        baseEnum = BaseEnum.DEPPLAN;
        type = getIntent().getStringExtra("type");
        String mode = type;
        if (mode == null) {
            mode = "新增";
        }
        switch (mode) {
            case "新增":
            default:
                isAdd = true;
                isCheck = false;
                isEdit = false;
                initToolBar(baseEnum.add());
                btnOk2.setText("保存并审核");
                btnOk.setText("保存");
                // In add mode each button appears only when the user holds its permission, so both
                // buttons can end up hidden.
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
                break;
            // Edit and audit modes show one blue button and hide btn_ok2; onViewClicked decides
            // its target URL from isAdd and isEdit.
            case "修改":
                isAdd = false;
                isCheck = false;
                isEdit = true;
                btnOk.setText("保存");
                btnOk.setBackgroundColor(getResources().getColor(R.color.button_blue));
                btnOk.setTextColor(Color.WHITE);
                btnOk2.setVisibility(View.GONE);
                initToolBar(baseEnum.edit());
                break;
            case "审核":
                isAdd = false;
                isCheck = true;
                isEdit = false;
                btnOk.setText("确认");
                btnOk.setBackgroundColor(getResources().getColor(R.color.button_blue));
                btnOk.setTextColor(Color.WHITE);
                btnOk2.setVisibility(View.GONE);
                initToolBar(baseEnum.audit());
                break;
        }
        // Edit and audit need the passed plan. Its sendwork dates seed startTime and endTime, so
        // the period field, production days, the duplicate check and the submission all start from
        // the stored range.
        if (!isAdd) {
            bean = (BeltlineplanBaseVo) getIntent().getSerializableExtra("bean");
            startTime = TimeUtil.dateToString(bean.getSendworkStartDate(), "yyyy-MM-dd");
            endTime = TimeUtil.dateToString(bean.getSendworkEndDate(), "yyyy-MM-dd");
        }
    }

    /**
     * Runs on the main thread. A key equal to titleName rebuilds the whole form and reloads the
     * layout from the server. "DepPlanAdd", which add() posts after a successful edit, closes only
     * screens that are in add mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBean bean) {
        if (titleName.equals(bean.getKey())) {
            initView();
        }
        if ("DepPlanAdd".equals(bean.getKey()) && isAdd)
            finish();
    }

    /**
     * Rebuilds the form from scratch. Views and list are cleared first so repeated calls do not
     * stack fields, then the fixed fields are recreated and getTitles requests the rest. The
     * titleName set here is the layout code, the event key in onGetMessage and the fieldCode for
     * the order menu.
     */
    private void initView() {
        ll.removeAllViews();
        list.clear();
        titleName = "beltlineplan_department_app_add";
        departmentField = TemplateInfBean.builder.newBuilder().withName("departmentId").withTitle("部门名称").withType(ViewTypeEnum.TREE).withNetwork(NetworkEnum.DEP_TREE_AREA).withNecessary(true).build();
        productField = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).build();
        planQuantityField = TemplateInfBean.builder.newBuilder().withName("planNum").withTitle("计划数量").withType(ViewTypeEnum.EDITUNIT).withInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).withNecessary(true).build();
        // Picking a range stores it as "start~end" for both display and result, updates startTime
        // and endTime, then recomputes production days. Because the field is named "a", add() also
        // sends this combined text next to the separate date keys.
        workPeriodField = TemplateInfBean.builder.newBuilder().withName("a").withTitle("派工起止日期").withType(ViewTypeEnum.CLICK).withCallback(new ActionCallback() {
            @Override
            public void run() {
                PickerUtils.selectTwoDateTime(DepPlanAddActivity.this, startTime, endTime, true, "yyyy-MM-dd", new PickerUtils.OnTwoAfterSelectedListener() {
                    @Override
                    public void afterSelected(String result1, String result2) {
                        workPeriodField.setContentAndResult(result1 + "~" + result2, result1 + "~" + result2);
                        startTime = result1;
                        endTime = result2;
                        work();
                    }
                });

            }
        }).withNecessary(true).build();

        list.addAll(Arrays.asList(departmentField, productField, workPeriodField, planQuantityField));
        // Add mode starts with today's period and the department from departmentName/departmentId.
        // Edit and audit modes copy department, product, quantity and its unit, and the period
        // from bean via property paths.
        if (isAdd) {
            workPeriodField.setContentAndResult(startTime + "~" + endTime);
            departmentField.setContentAndResult(departmentName, departmentId);
        } else {
            departmentField.setContentAndResult(bean, "beltlineEntity.departmentName", "beltlineEntity.departmentId");
            productField.setContentAndResult(bean, "productEntity.productName", "productEntity.id");
            planQuantityField.setContentTemp(JsonUtils.get(bean, "productEntity.unitName"));
            planQuantityField.setContentAndResult(bean, "planNum", "planNum");
            workPeriodField.setContentAndResult(TimeUtil.dateToString(bean.getSendworkStartDate(), "yyyy-MM-dd") + "~" + TimeUtil.dateToString(bean.getSendworkEndDate(), "yyyy-MM-dd"));
        }
        // Production days and the duplicate check both depend on the department, so both are
        // recomputed whenever this field's click callback runs.
        departmentField.setClick(new ActionCallback() {
            @Override
            public void run() {
                //选着部门的时候 重新将生产天数赋值
                work();
                isExitPlan();
            }
        });
        // Product selection fans out. An asynchronous request fills the route-name field and gives
        // the counting-step field its operationArtlineStr. Version, circle type, customer,
        // material, unit and supplier are copied at once from the product's selection JSON.
        productField.setClick(() -> {
            //根据品名获取工艺线路
            BaseNetUtil.getInf(NewBaseUrl.beltlineplan_department_productArtline, new HashMap<String, Object>() {{
                put("productId", productField.getResult());
            }}, data -> {
                //工艺线路名称
                TempUtils.setContentAndResultJson(linkMap.get("工艺线路名称"), data, "data.name", "data.id");
                //计数工序
                if (linkMap.get("计数工序") != null)
                    linkMap.get("计数工序").getMap().put("operationArtlineStr", JsonUtils.get(data, "data.id"));
            });
            //是否存在计划判断(放入产品后进行)
            isExitPlan();
            // Each target is looked up in linkMap by title, so these copies depend on the server
            // layout having included that title.
            TempUtils.setContentAndResultJson(linkMap.get("版本号"), productField, "version", "version");
            TempUtils.setContentAndResultJson(linkMap.get("圈别"), productField, "circleTypeName", "circleType");
            TempUtils.setContentAndResultJson(linkMap.get("客户"), productField, "customerName", "customerId");
            TempUtils.setContentAndResultJson(linkMap.get("材质"), productField, "materialName", "materialId");
            TempUtils.setTempJson(linkMap.get("计划数量"), productField, "unitName");
            // The entered quantity is cleared because the product's unit may differ. The input
            // filter then switches: unitType "2" gets getInputFilters(6), and every other unit
            // type gets getInputFilters(0).
            linkMap.get("计划数量").clear();
            //产品用于筛选计划数量类型
            if (JsonUtils.get(productField.getSelectJson(), "unitType").equals("2")) {
                ((EditText) linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(6));
            } else {
                ((EditText) linkMap.get("计划数量").getView()).setFilters(StringUtils.getInputFilters(0));
            }
            //供应商
            String requireNames = JsonUtils.getJsonPathJson(productField.getSelectJson(), "materialRequireNames");
            // Only the first supplier is preselected. Names "A,B" with ids "7,9" yield "A" and
            // "7", so names and ids are expected to share the same order.
            String requireIds = JsonUtils.getJsonPathJson(productField.getSelectJson(), "materialRequireIds");
            if (StringUtils.isNotEmpty(requireNames)) {
                String[] vs = requireNames.split(",");
                String[] ids = requireIds.split(",");
                if (vs.length >= 1) {
                    requireNames = vs[0];
                    requireIds = ids[0];
                }
            }
            TempUtils.setContentAndResult(linkMap.get("供应商"), requireNames, requireIds);
        });
        // getTitles answers asynchronously, so right after initView list holds only the four fixed
        // fields and adapter still belongs to the previous build, or is null on first start.
        getTitles(titleName);
    }

    /**
     * Hides the add item and opens DataFieldOrderActivity from the order item with this form's
     * code as fieldCode; the listener returns false for every item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add_order, menu);
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_order:
                        Bundle bundle = new Bundle();
                        bundle.putString("fieldCode", titleName);
                        IntentUtils.startActivity(DepPlanAddActivity.this, DataFieldOrderActivity.class, bundle);
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Posts the form to url as JSON. It sends nothing when adapter is still null, which is the
     * case before the first getTitles success, or when adapter.isNull() is true. The dialog is
     * dismissed in every case.
     */
    public void add(String url) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adapter == null || adapter.isNull()) {
            return;
        }
        PostRequest postRequest = OkHttpUtils.post(url)
                .headers("User-Agent", "Android")
                .headers("Content-Type", "application/json").headers("token", token);
        Map<String, Object> map = new HashMap<>();
        // Photo fields and fields without a name are skipped; getBean builds 版本号, 圈别 and 生产天数
        // without withName. A MUTICLICK result becomes a list, e.g. "3,7" gives ["3","7"], and is
        // omitted when empty. Every other type is sent as its raw result, even when empty.
        for (TemplateInfBean bean : this.list) {
            if (bean.getName() != null && bean.getType() != ViewTypeEnum.PHOTO) {
                if (bean.getType() == ViewTypeEnum.MUTICLICK) {
                    if (StringUtils.isNotEmpty(bean.getResult())) {
                        List<String> strList = Arrays.asList(bean.getResult().split(","));
                        map.put(bean.getName(), strList);
                    }
                } else {
                    map.put(bean.getName(), bean.getResult());
                }
            }
        }
        // Company and period bounds are put after the field loop, so they replace any field of the
        // same name. Edit and audit also send the plan id so the server targets the existing plan.
        map.put("companyId", mCompanyId);
        map.put("sendworkStartDate", startTime);
        map.put("sendworkEndDate", endTime);
        if (!isAdd)
            map.put("id", bean.getId());
        postRequest.postJson(JsonUtils.obj2JsonString(map));
        // ViewUtil.lagout sees every response code before the branch. On code 0 the screen closes,
        // and an edit success also posts "DepPlanAdd" so any open add screen closes too. Any other
        // code shows the server message and leaves the form open.
        postRequest.execute(new AddCallback(this) {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    ToastUtil.success(getApplicationContext(), jsonObject.getString("msg"));
                    if (isEdit) {
                        EventBus.getDefault().post(new EventBean("DepPlanAdd"));
                    }
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Loads the server layout for code and turns it into form fields. An empty code skips the
     * request, which leaves only the fixed fields and no adapter.
     */
    public void getTitles(String code) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        GetRequest getRequest = OkHttpUtils
                .get(NewBaseUrl.dynamic_dynamictable_customInfo)
                .params("code", code)
                .params("supportUserId", userId)
                .params("supportApply", "2")
                .params("token", token);
        Log.i("test", "getTitles: "+ getRequest.getParams().toString());
        getRequest.execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                LogUtils.i("test", "标题数据: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                if (code == 0) {
                    mListTitle.clear();
                    listTitle = new ArrayList<>((new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.getDataFromJson(s, "info.fieldVoList"), DynamicFieldVo.class))));
                    for (DynamicFieldVo bena : listTitle) {
                        try {
                            // A field is kept when displayVal is null or 0 and freeze is not 2. If
                            // evaluating this check throws, the error is printed and the field is
                            // dropped.
                            if (((bena.getDisplayVal() == null || bena.getDisplayVal() == 0) && !(bena.getFreeze() != null && 2 == bena.getFreeze())) ) {
                                mListTitle.add(bena);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Titles that getBean does not know return null and are dropped, so the server
                    // only chooses which supported fields appear and in what order. Those fields
                    // come after the four fixed ones.
                    for (DynamicFieldVo dataFieldBean : mListTitle) {
                        TemplateInfBean mTemplateInfBean = getBean(dataFieldBean.getFdPractical());
                        if (mTemplateInfBean != null) {
                            list.add(mTemplateInfBean);
                        }
                    }
                    //根据计划状态设置字段是否可编辑
                    for (TemplateInfBean bean : list) {
                        // Add mode and status 0 leave every field editable, and status 2 or 3
                        // locks every field. Any other status locks only the titles listed below;
                        // e.g. with status 1, "备注" stays editable while "品名" is locked.
                        if (bean != null) {
                            if (DepPlanAddActivity.this.bean == null) {
                                bean.setEdit(true);
                            } else if (DepPlanAddActivity.this.bean.getStatus() == 0) {
                                bean.setEdit(true);
                            } else if (DepPlanAddActivity.this.bean.getStatus() == 2 || DepPlanAddActivity.this.bean.getStatus() == 3) {
                                bean.setEdit(false);
                            } else {
                                List<String> strings = Arrays.asList("部门名称", "品名", "圈别", "工艺线路名称", "客户", "供应商", "材质");
                                // A mismatch writes true and a match writes false and breaks, so
                                // the last write decides: false when the title is in the list,
                                // true otherwise.
                                for (String string : new ArrayList<>(strings)) {
                                    if (bean.getTitle().equals(string)) {
                                        bean.setEdit(false);
                                        break;
                                    } else {
                                        bean.setEdit(true);
                                    }
                                }
                            }
                        }
                    }
                    //间接赋值——初始化
                    linkMap.clear();
                    // Rebuilt from the new list so that lookups by title reach the field objects
                    // now on screen, not those of an earlier build.
                    for (TemplateInfBean bean : list) {
                        linkMap.put(bean.getTitle(), bean);
                    }
                    // The adapter is created only after list, edit flags and linkMap are final;
                    // add() treats a missing adapter as a form that is not ready.
                    adapter = new TempInfAdapter(list, DepPlanAddActivity.this, ll, true);
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    private void getInitData() {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.sys_companyconfig_list).headers("token", token)
                .params("page", "1")
                .params("limit", "10");
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "获取初始化: " + s);
                JSONObject jsonObject = JSON.parseObject(s);
                JSONObject pageObject = jsonObject.getJSONObject("page");
                int code = jsonObject.getInteger("code");
                if (code == 0) {
                    List<SysCompanyConfigEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(pageObject.getString("list"), SysCompanyConfigEntity.class));
                    for (SysCompanyConfigEntity beltPlanBean : list) {
                        if ("beltline_plan_base_pre_order".equals(beltPlanBean.getCode()) && beltPlanBean.getValDictionaryDataEntity().getDictValue().equals("是")) {
                            preOrderField.setNecessary(true);
                            adapter.refresh();
                        }
                    }
                } else {
                    ToastUtil.error(getApplicationContext(), jsonObject.getString("msg"));
                }
            }
        });
    }

    /**
     * Builds the field for one supported title and fills it from the plan when one exists; any
     * other title yields null, which getTitles skips.
     */
    public TemplateInfBean getBean(String title) {
        TemplateInfBean bean = null;
        switch (title) {
            case "交货日期": {
                // The picker's start value is captured once here: the stored delivery date when
                // editing, otherwise empty. Later picks do not change it.
                String time = !isAdd ? TimeUtil.dateToString(this.bean.getDeliveryTime(), "yyyy-MM-dd") : "";
                bean = TemplateInfBean.builder.newBuilder().withName("deliveryTime").withTitle("交货日期").withType(ViewTypeEnum.CLICKNEW).withCallback(new ActionCallback() {
                    @Override
                    public void run() {
                        PickerUtils.selectDateTime(DepPlanAddActivity.this, time, "yyyy-MM-dd", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String result) {
                                // The pick is written back by searching list for the title,
                                // because the local variable bean is reassigned and so cannot be
                                // captured by this anonymous class.
                                for (TemplateInfBean bean : list) {
                                    if (bean.getTitle().equals("交货日期")) {
                                        bean.setContentAndResult(result);
                                    }
                                }
                            }
                        });
                    }
                }).withNecessary(false).build();
                if (!isAdd) {
                    bean.setContentAndResult(TimeUtil.dateToString(DepPlanAddActivity.this.bean.getDeliveryTime(), "yyyy-MM-dd"));
                }
                break;
            }
            case "版本号":
                bean = TemplateInfBean.builder.newBuilder().withTitle("版本号").withType(ViewTypeEnum.TEXT).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "productEntity.version", "productEntity.version");
                break;
            case "圈别":
                bean = TemplateInfBean.builder.newBuilder().withTitle("圈别").withType(ViewTypeEnum.TEXT).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "productEntity.circleTypeName", "productEntity.circleType");
                break;
            case "客户":
                bean = TemplateInfBean.builder.newBuilder().withName("customerId").withTitle("客户").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.CUSTOMER).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "customerInfoEntity.name", "customerInfoEntity.id");
                break;
            case "材质":
                bean = TemplateInfBean.builder.newBuilder().withName("materialId").withTitle("材质").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.METARIALBYREQUIRE).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "materialIdShow", "materialId");
                break;
            // Starts with the plan's operationArtlineStr in its request map; a product selection
            // replaces that value with the route fetched for the new product.
            case "计数工序":
                //开始初次为null，此时参数为空，点击添加之后重新赋值 然后点击为当前已有数据
                bean = TemplateInfBean.builder.newBuilder().withName("technologyOrderId").withTitle("计数工序").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.ORDERGROUP).withClear(true).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "technologyOrderIdShow.orderName", "technologyOrderId");
                bean.getMap().put("operationArtlineStr", JsonUtils.get(DepPlanAddActivity.this.bean, "operationArtlineStr"));
                break;
            case "工艺线路名称":
                bean = TemplateInfBean.builder.newBuilder().withName("operationArtlineStr").withTitle("工艺线路名称").withType(ViewTypeEnum.TEXT).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "operationArtlineStrShow", "operationArtlineStr");
                break;
            case "供应商":
                bean = TemplateInfBean.builder.newBuilder().withName("materialRequireId").withTitle("供应商").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.DICTIONARYDATA_LIST_GET).withMap(new HashMap<String, String>() {{
                    put("dictType", "order_material_require");
                }}).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "materialRequireIdShow", "materialRequireId");
                break;
            case "生产天数":
                bean = TemplateInfBean.builder.newBuilder().withTitle("生产天数")
                        .withType(ViewTypeEnum.TEXT).withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                // Production days come from BeltPlanAddActivity.workDay with the current period
                // and a department. That department is the selected one in add mode and the plan's
                // beltlineEntity department otherwise. An exception while reading it is only
                // printed, which leaves the field without a computed value.
                if (isAdd) {
                    BeltPlanAddActivity.workDay(DepPlanAddActivity.this, startTime, endTime, departmentField.getResult(), bean);
                } else {
                    try {
                        BeltPlanAddActivity.workDay(DepPlanAddActivity.this, startTime, endTime, DepPlanAddActivity.this.bean.getBeltlineEntity().getDepartmentId(), bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "日产能":
                bean = TemplateInfBean.builder.newBuilder().withName("dayOnDate").withTitle("日产能").withType(ViewTypeEnum.TEXT)
                        .withInputType(InputType.TYPE_CLASS_NUMBER).withNecessary(false).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "dayOnDate", "dayOnDate");
                break;
            case "备注":
                bean = TemplateInfBean.builder.newBuilder().withName("remark").withTitle("备注").withType(ViewTypeEnum.EDITMORE).build();
                bean.setContentAndResult(DepPlanAddActivity.this.bean, "remark", "remark");
                break;
        }
        return bean;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Recomputes production days only once the department and both dates are non-empty. Only the
     * field titled 生产天数 is updated, and if the server layout left that field out the loop changes
     * nothing.
     */
    public void work() {
        if (!(StringUtils.isNotEmpty(departmentField.getResult()) && StringUtils.isNotEmpty(startTime) && StringUtils.isNotEmpty(endTime))) {
            return;
        }
        for (TemplateInfBean bean : list) {
            if (bean.getTitle().equals("生产天数"))
                BeltPlanAddActivity.workDay(DepPlanAddActivity.this, startTime, endTime, departmentField.getResult(), bean);
        }
    }

    /**
     * btn_ok submits according to mode: add saves, edit updates, and audit updates and audits.
     * btn_ok2 is shown only in add mode and saves and audits. The alert text opens DepPlanActivity
     * with the repeat ids from the last duplicate check.
     */
    @OnClick({R.id.btn_ok, R.id.btn_ok2, R.id.tv_alert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (isAdd)
                    add(NewBaseUrl.depplan_save);
                else if (isEdit)
                    add(NewBaseUrl.depplan_update);
                else {
                    add(NewBaseUrl.depplan_updateAndAudit);
                }
                break;
            case R.id.btn_ok2:
                add(NewBaseUrl.depplan_saveAndAudit);
                break;
            case R.id.tv_alert:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDpAddEdit", true);
                bundle.putString("selectIdList", selectIdList);
                startActivity(DepPlanActivity.class, bundle);
                break;
        }
    }

    //检查当前部门、品名和日期下是否已有重复计划
    public void isExitPlan() {
        // The single-entry formList carries the current period, product and department, plus the
        // plan id outside add mode.
        Map<String, Object> map = new HashMap<>();
        List<Map> list = new ArrayList<>();
        list.add(new HashMap<String, Object>() {{
            if (!isAdd)
                put("id", bean.getId());
            put("sendworkStartDate", startTime);
            put("sendworkEndDate", endTime);
            put("productId", productField.getResult());
            put("departmentId", departmentField.getResult());
        }});
        map.put("formList", list);
        // No request is sent until department, product and both dates are all set; in that case
        // the body built above is discarded.
        if (!(StringUtils.isNotEmpty(departmentField.getResult())
                && StringUtils.isNotEmpty(productField.getResult())
                && StringUtils.isNotEmpty(startTime)
                && StringUtils.isNotEmpty(endTime)
        ))
            return;
        BaseNetUtil.postJsonInf(NewBaseUrl.depplan_checkAddWithBatch, map, new ObjectCallback() {
            @Override
            public void run(Object data) {
                // The first result's repeatIdList decides the alert. A non-empty value shows it
                // and keeps the ids for the alert's click; an empty value hides it and stores that
                // empty value in selectIdList.
                String id = JsonUtils.get(data, ".list[0].repeatIdList");
                selectIdList = id;
                if (StringUtils.isNotEmpty(id))
                    tvAlert.setVisibility(View.VISIBLE);
                else
                    tvAlert.setVisibility(View.GONE);
            }
        });
    }
}
