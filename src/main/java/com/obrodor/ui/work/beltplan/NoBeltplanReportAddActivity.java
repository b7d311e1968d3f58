/*
 * Drives a three-step form for entering, editing or auditing a production-line work report, either
 * tied to a line plan or standing alone. Every input widget is registered in otherViewMap by key,
 * and the confirmation page's read-only labels are registered in showViewMap, so steps and network
 * callbacks exchange values only through these two maps. The material rows live in listM, and the
 * receiving-warehouse record lives in inBean. Network callbacks fill defaults, derive completed,
 * scrapped, inbound and per-row outbound quantities, and convert weights to counts through a
 * per-product coefficient. The add method validates the fields, and addData flattens everything
 * into one multipart POST whose URL depends on the mode flags and permissions.
 */
package com.obrodor.ui.work.beltplan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.obrodor.Enum.BaseEnum;
import com.obrodor.Enum.NetworkEnum;
import com.obrodor.Enum.PermEnum;
import com.obrodor.Enum.ViewTypeEnum;
import com.obrodor.Interfaces.NewBaseUrl;
import com.obrodor.JavaBean.AddShowViewBean;
import com.obrodor.JavaBean.AddViewBean;
import com.obrodor.JavaBean.BeltlineplanBaseVo;
import com.obrodor.JavaBean.BeltlineplanConfigQsVo;
import com.obrodor.JavaBean.BeltlineplanReportHouse2Vo;
import com.obrodor.JavaBean.BeltlineplanReportVo;
import com.obrodor.JavaBean.ImageObject;
import com.obrodor.JavaBean.OperationOrderHouseDto;
import com.obrodor.JavaBean.OperationOrderHouseOutDto;
import com.obrodor.JavaBean.ProductEntity;
import com.obrodor.JavaBean.ShiftEntity;
import com.obrodor.JavaBean.SysCompanyConfigEntity;
import com.obrodor.R;
import com.obrodor.Util.ActionCallback;
import com.obrodor.Util.AddShowViewUtils;
import com.obrodor.Util.AddViewUtils;
import com.obrodor.Util.BaseNetUtil;
import com.obrodor.Util.CommentsDialogManager;
import com.obrodor.Util.DefaultAcitonCallback;
import com.obrodor.Util.DialogUtils;
import com.obrodor.Util.IntentUtils;
import com.obrodor.Util.JsonExcludeNull;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.MapKtUtils;
import com.obrodor.Util.MathUtils;
import com.obrodor.Util.PermissonUtils;
import com.obrodor.Util.PickerUtils;
import com.obrodor.Util.SelectItemDialogUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.TimeUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.Util.ViewUtil;
import com.obrodor.Util.constant.TimeFormat;
import com.obrodor.Util.dialoglistener.DialogValueListener;
import com.obrodor.bean.EventBean;
import com.obrodor.bean.ItemListBean;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.camera.Camera;
import com.obrodor.templateActivity.controler.TempInfAdapter;
import com.obrodor.toolbar.ToolBarActivity;
import com.obrodor.ui.speak.IatDemo;
import com.obrodor.widget.ClearEditText;
import com.obrodor.widget.CustomScrollview;
import com.obrodor.widget.callback.http.AddCallback;
import com.obrodor.widget.custom_operation_popwindow.CustomOperationPopWindowManager;
import com.obrodor.widget.custom_operation_popwindow.TypeSelect;
import com.obrodor.widget.treeview.TreeNode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

//无计划报工（模板）
public class NoBeltplanReportAddActivity extends ToolBarActivity {

    /**
     * Photo handler taken from the photo entry at index 12 of list. setConfirmViewData,
     * onActivityResult and add each reassign it, and addData reads its files and deleted URLs when
     * building the request.
     */
    Camera camera;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Renders every TemplateInfBean in list into ll. add() refuses to submit while its isNull()
     * check returns true.
     */
    private TempInfAdapter adapter;
    @BindView(R.id.btn_last_step)
    Button btnLastStep;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Template entries in display order, and their indexes carry meaning. Entries 0–12 form step
     * one, with the photo entry at 12. Entries 13–15 form step two: the report counts, the
     * receiving warehouse and the material rows. Entry 16 onward is the confirmation page.
     * setStepView and the camera lookups depend on this exact order.
     */
    List<TemplateInfBean> list = new ArrayList<>();
    /**
     * Material (outbound) rows. When not adding, this starts as the saved report's outHouse list.
     * Both material adapters are built over this object, so getOutput reloads it with clear and
     * add instead of assigning a new list.
     */
    List<BeltlineplanReportHouse2Vo> listM = new ArrayList<>();
    /**
     * adapterM binds the editable material rows in step two. adapterMShow binds the read-only
     * summary of the same rows on the confirmation page.
     */
    CommonAdapter<BeltlineplanReportHouse2Vo> adapterM, adapterMShow;
    /**
     * Receiving-warehouse record. getInputCount or the saved report fills it, the warehouse tree
     * picker sets its house and location, and setInputCount writes its inCount. addData sends
     * every field with an "inHouse." prefix.
     */
    BeltlineplanReportHouse2Vo inBean = new BeltlineplanReportHouse2Vo();
    @BindView(R.id.scroll_template)
    CustomScrollview scrollTemplate;
    @BindView(R.id.tv_top_text_1)
    TextView tvTopText1;
    @BindView(R.id.tv_top_text_2)
    TextView tvTopText2;
    @BindView(R.id.tv_top_text_3)
    TextView tvTopText3;
    @BindView(R.id.tv_bottom_text_1)
    TextView tvBottomText1;
    @BindView(R.id.tv_bottom_text_2)
    TextView tvBottomText2;
    @BindView(R.id.tv_bottom_text_3)
    TextView tvBottomText3;


    /**
     * Start as intent extras and are replaced in init from the plan or the saved report. The line
     * id scopes product, order, out-type and gather-count requests.
     */
    private String beltId, beltName;


    /**
     * The existing report being edited or audited. Only edit and audit intents carry it, so every
     * read of it sits behind an isAdd or audit check.
     */
    private BeltlineplanReportVo bean;

    private OperationOrderHouseDto curOperationOrderHouseDto;


    private TabLayout tab;


    /**
     * Current wizard step, from 0 to 2. Only onViewClicked changes it. setStepView and the
     * voice-input handler read it.
     */
    private int curStep;

    private CommonAdapter<String> imagesAdapter;
    /**
     * Label of the company setting for the default qualified count. "1" copies the gather count
     * when a plan exists, "2" uses the plan's remaining amount, and "3" stops the gather copy when
     * no plan exists.
     */
    private String report_qualified_count;
    /**
     * Label of the start/end time setting. "1" means today at 04:00 until now, and "2" means the
     * times of the current shift.
     */
    private String report_start_end_time;
    /**
     * Label of the report-user setting. "1" takes the first operator of the plan.
     */
    private String report_user;

    /**
     * Maps a label to a read-only TextView wrapper. It holds the confirmation-page rows and the
     * four unit-bearing titles of the count view, which numCalc rewrites.
     */
    private Map<String, AddShowViewBean> showViewMap = new LinkedHashMap<>();
    /**
     * Insertion order is kept, so add() checks required fields in the order the widgets were
     * created and reports the first empty one.
     */
    private Map<String, AddViewBean> otherViewMap = new LinkedHashMap<>();//key - 对应的输入项

    private BeltlineplanBaseVo planBean;//关联的产线计划

    /**
     * Unit fields come from the chosen product, the plan or the saved report. Throughout this
     * class a unit type of "2" allows up to six decimals, and any other value means whole numbers.
     */
    private String assistUnitType = "";

    private String unitType = "";
    private String unitName;
    private String assistUnitName;
    /**
     * Set from the intent. Together with the mode flags below, it chooses titles, disabled fields
     * and the submit URL.
     */
    private boolean hasPlan = false;//是否有关联计划

    private boolean isAdd = false;//是报工，不是审核
    //审核或双审报工
    private boolean isCheck = false;
    private boolean isDoubleCheck = false;
    private boolean isEdit = false;//修改
    /**
     * The confirmation-page view. initReportConfirmView inflates it and appends it as the last
     * entry of list.
     */
    private View reportConfirmView;


    /**
     * Links to the coefficient settings dialog in the count view. numCalc shows them when the
     * current product has no usable coefficient and hides them once one exists.
     */
    private TextView tv_single_g_weight;
    private TextView tv_single_g_weight_config;
    private TextView tv_single_g_weight_config2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_template_belt_plan_report);
        // Pan mode keeps the focused count field visible above the keyboard without resizing the
        // scrolling form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Views must be bound first, because initIntent already changes btnSubmit's text.
        // initIntent must run before initView, which reads isAdd and bean.
        ButterKnife.bind(this);
        // Set before initIntent, because its permission check for the combined report-and-audit
        // button reads baseEnum.
        baseEnum = BaseEnum.BELTREPORT;
        initIntent();
        initView();
    }

    /**
     * Reads the mode flags and source objects, picks planBean, and sets the toolbar title and the
     * submit button's text.
     */
    private void initIntent() {

        hasPlan = getIntent().getBooleanExtra("hasPlan", false);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        isCheck = getIntent().getBooleanExtra("isCheck", false);

        isEdit = getIntent().getBooleanExtra("isEdit", false);
        bean = (BeltlineplanReportVo) getIntent().getSerializableExtra("bean");//审核、修改才有


        // When adding, the plan comes straight from the intent. When editing or auditing, it is
        // the plan embedded in the saved report, so it stays null if no report was passed.
        if (isAdd) {
            planBean = (BeltlineplanBaseVo) getIntent().getSerializableExtra("planBean");
        } else {//审核、修改
            if (bean != null) {
                planBean = bean.getBeltlineplanBaseVo();
            }
        }


        isDoubleCheck = getIntent().getBooleanExtra("isDoubleCheck", false);


        // The title is built from two parts. For example, adding with a plan gives "产线计划报工", and
        // auditing without a plan gives "无计划报工审核".
        String title = hasPlan ? "产线计划" : "无计划";
        if (isAdd) {
            title += "报工";
            // With the combined permission the button is relabelled, and addData sends to the
            // matching save-and-audit URL.
            if (PermissonUtils.contains(NoBeltplanReportAddActivity.this, baseEnum.has(PermEnum.REPORT_AND_CHECK))) {
                btnSubmit.setText("报工并审核");
            }
        } else {//修改、审核
            if (isEdit) {
                title += "报工修改";
                btnSubmit.setText("确定");
            } else {
                title += "报工审核";
                btnSubmit.setText("确定");
            }
        }
        initToolBar(title);
    }


    /**
     * Creates every template entry in the fixed order that setStepView's index ranges rely on,
     * then builds the adapter and fills in data.
     */
    private void initView() {
        beltId = getIntent().getStringExtra("beltId");
        beltName = getIntent().getStringExtra("beltName");
        departmentId = getIntent().getStringExtra("departmentId");

        List<ImageObject> imgs = null;
        // Outside add mode, bean must be non-null here, because its rows and images are read
        // without a check.
        if (!isAdd) {
            listM = bean.getOutHouse();
            imgs = bean.getImages();
        }
        // Fields with a null NetworkEnum get their choices from the custom dialogs in selectData
        // rather than from a generic list.
        initSelectView("productId", "品名", true, null);
        initSelectView("operateOrderIdList", "工序", false, NetworkEnum.ORDER_BYBELTLINEIDWITHNULL);
        initEditView("batchNum", "批号", false, InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        initSelectView("reportUserId", "操作工（报工）", true, NetworkEnum.OPERATOR);//获取配置
        initSelectView("shiftId", "班次", false, NetworkEnum.SHIFT3);
        initSelectView("startTime", "开工时间", true, null);
        initSelectView("endTime", "完工时间", true, null);
        initSelectView("planBaseId", "关联车间计划", false, null);
        initSelectView("qsLevelId", "质量等级", false, NetworkEnum.BELTLINEPLANCONFIGQS);
        initSelectView("customerId", "客户", false, NetworkEnum.CUSTOMER);
        initEditView("operationTimes", "加工次数", false, InputType.TYPE_CLASS_NUMBER);
        initEditView("description", "补充说明", false, InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Photo entry, index 12. Its camera is what list.get(12) fetches everywhere else.
        list.add(new TemplateInfBean("", "图片", "", null, ViewTypeEnum.PHOTO, imgs, this, false, true, false));//图片
        // Adds the count view (index 13). It must come after operationTimes is created, because
        // initReportView writes that field's default.
        initReportView();//计划或者无计划
        // Index 14, receiving warehouse. initSelectView marks it as not clearable through its
        // canEmpty flag.
        initSelectView("inHouseId", "入库仓库/库位", false, NetworkEnum.RAWMATERIAL_LOCATIONINFO);
        initMaterialsView();
        // Entries from here on belong to the confirmation page. Each horizontal view registers its
        // label in showViewMap under its title.
        initParentTitleView("报工信息");
        initHorizontalView("品名");
        initHorizontalView("工序");
        initHorizontalView("批号");
        initHorizontalView("操作工(报工)", "操作工(报工)");
        initHorizontalView("班次", "班次");
        initHorizontalView("开工时间", "开工时间");
        initHorizontalView("完工时间", "完工时间");
        initHorizontalView("关联车间计划");
        initHorizontalView("质量等级");
        initHorizontalView("客户");
        initHorizontalView("加工次数");

        initHorizontalView("补充说明");
        initImagesView();
        initParentTitleView("报工数据");
        initReportConfirmView();
        // The adapter is built only once list is complete, so every entry is rendered.
        adapter = new TempInfAdapter(list, this, ll, true);
        // Shows step one before init starts the asynchronous loads that fill the fields.
        setStepView();
        init();
    }

    /**
     * Fills the form. Adding pulls defaults from configuration and the plan. Editing or auditing
     * copies the saved report into the widgets.
     */
    private void init() {
        getBatchnumCodeConfig();
        if (isAdd) {//从计划那里进来的，重置，获取量
            // A new report defaults the operator to the logged-in user. getInitData may later
            // replace it with the plan's first operator.
            otherViewMap.get("reportUserId").setContentAndValue(userName, userId);
            getInitData();
            getBeltlineplanConfigqs();
            // With a plan, product, orders, linked plan and customer come from the plan, and these
            // fields are disabled in initSelectView. The material rows, receiving warehouse, batch
            // number and coefficient are then fetched for that product.
            if (hasPlan) {
                departmentId = JsonUtils.get(planBean, "beltlineEntity.departmentId");
                beltId = JsonUtils.get(planBean, "beltlineId");
                beltName = JsonUtils.get(planBean, "beltlineEntity.beltlineName");
                otherViewMap.get("productId").setContentAndValue(JsonUtils.get(planBean, "productEntity.productName") + "（" + JsonUtils.get(planBean, "productEntity.productCode") + "）", JsonUtils.get(planBean, "productEntity.id"));
                otherViewMap.get("operateOrderIdList").setContentAndValue(planBean.getOperateOrderIdShow(), ViewUtil.getMutiString(planBean.getOperateOrderIdList()));
                otherViewMap.get("planBaseId").setContentAndValue(planBean.getPlanBaseIdShow(), planBean.getPlanBaseId());
                otherViewMap.get("customerId").setContentAndValue(JsonUtils.get(planBean.getCustomerInfoEntity(), "name"), planBean.getCustomerId());
                unitName = JsonUtils.get(planBean.getProductEntity(), "unitName");
                assistUnitName = JsonUtils.get(planBean.getProductEntity(), "assistUnitName");
                unitType = JsonUtils.get(planBean.getProductEntity(), "unitType");
                assistUnitType = JsonUtils.get(planBean.getProductEntity(), "assistUnitType");
                getOutput();
                getInputCount();
                getNewBatchNum();
                // The count and weight views are null, so this call only refreshes titles, input
                // precision and the coefficient link for the main product.
                getWc(otherViewMap.get("productId").getValue(), otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), null, null, tv_single_g_weight_config, mActivity,null);
            }
        } else {
            // Edit and audit read line, department and units from the saved report, so later
            // requests use the same scope as the original report.
            unitType = JsonUtils.get(bean, "unitType");
            unitName = JsonUtils.get(bean, "unitName");
            assistUnitName = JsonUtils.get(bean, "assistUnitName");
            assistUnitType = JsonUtils.get(bean, "assistUnitType");
            beltId = JsonUtils.get(bean, "beltlineplanBaseVo.beltlineId");
            beltName = JsonUtils.get(bean, "beltlineplanBaseVo.beltlineEntity.beltlineName");
            departmentId = JsonUtils.get(bean, "beltlineplanBaseVo.beltlineEntity.departmentId");
            otherViewMap.get("productId").setContentAndValue(JsonUtils.get(bean, "beltlineplanBaseVo.productEntity.productName") + "（" + JsonUtils.get(bean, "beltlineplanBaseVo.productEntity.productCode") + "）", JsonUtils.get(bean, "beltlineplanBaseVo.productEntity.id"));
            otherViewMap.get("reportUserId").setContentAndValue(JsonUtils.get(bean, "reportUser.realName"), JsonUtils.get(bean, "reportUserId"));
            otherViewMap.get("shiftId").setContentAndValue(JsonUtils.get(bean, "shiftEntity.shiftName"), JsonUtils.get(bean, "shiftId"));
            String startTime = bean.getStartTime();
            String endTime = bean.getEndTime();
            // Only the display text is reformatted to the minute pattern through
            // TimeUtils.getString with zero offset. The value keeps the raw server string.
            if (StringUtils.isNotEmpty(startTime)) {
                startTime = TimeUtils.getString(startTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"), 0L, 1000);
            }
            if (StringUtils.isNotEmpty(endTime)) {
                endTime = TimeUtils.getString(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"), 0L, 1000);
            }


            otherViewMap.get("startTime").setContentAndValue(startTime, bean.getStartTime());
            otherViewMap.get("endTime").setContentAndValue(endTime, bean.getEndTime());
            otherViewMap.get("batchNum").setContentAndValue(bean.getBatchNum());

            // The linked plan shows as "无" with an empty id when absent. Otherwise connect1 joins
            // department, plan amount, dispatch dates and plan code.
            BeltlineplanBaseVo planBaseVo = bean.getBeltlineplanBaseVo().getPlanBaseVo();
            String name = "无";
            String id = "";
            if (planBaseVo != null) {
                name = StringUtils.connect1(StringUtils.null2无(JsonUtils.get(planBaseVo.getBeltlineEntity(), "departmentName")), StringUtils.null2无(planBaseVo.getPlanNum()), StringUtils.null2无(planBaseVo.getSendworkStartEndDateStr()), StringUtils.null2无(planBaseVo.getPlanCode()));
                id = StringUtils.null2Empty(planBaseVo.getId());
            }
            otherViewMap.get("planBaseId").setContentAndValue(name, id);
            String operateOrderId = null;
            // Joins the Long ids with commas. For example, [3, 7] becomes "3,7", the same format
            // the multi-select dialog stores.
            if (bean.getBeltlineplanBaseVo().getOperateOrderIdList() != null) {
                for (Long oi : bean.getBeltlineplanBaseVo().getOperateOrderIdList()) {
                    if (StringUtils.isEmpty(operateOrderId)) {
                        operateOrderId = String.valueOf(oi);
                    } else {
                        operateOrderId = operateOrderId + "," + oi;
                    }
                }
            }
            otherViewMap.get("operateOrderIdList").setContentAndValue(JsonUtils.get(bean, "beltlineplanBaseVo.operateOrderIdShow"), operateOrderId);
            otherViewMap.get("customerId").setContentAndValue(JsonUtils.get(bean, "beltlineplanBaseVo.customerInfoEntity.name"), JsonUtils.get(bean, "beltlineplanBaseVo.customerId"));

            otherViewMap.get("qsLevelId").setContentAndValue(bean.getQsLevelIdShow(), StringUtils.null2Empty(bean.getQsLevelId()));

            otherViewMap.get("description").setContentAndValue(bean.getDescription());
            if (bean.getInHouse() != null) {
                inBean = bean.getInHouse();
            }
            otherViewMap.get("inHouseId").setContentAndValue(bean.getInHouseShow());
            otherViewMap.get("operationTimes").setContentAndValue(bean.getOperationTimes());


            // A second audit starts from the first audit's verified counts. A first audit starts
            // from the counts originally reported. The gather count falls back to zero, and the
            // others stay null when missing.
            if (isDoubleCheck) {
                otherViewMap.get("completedCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyCompletedCount()), StringUtils.null2Null(bean.getVerifyCompletedCount()));
                otherViewMap.get("gatherCount").setContentAndValue(StringUtils.null2Zero(bean.getVerifyGatherCount()), StringUtils.null2Zero(bean.getVerifyGatherCount()));
                otherViewMap.get("qualifiedCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyQualifiedCount()), StringUtils.null2Null(bean.getVerifyQualifiedCount()));
                otherViewMap.get("reuseCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyReuseCount()), StringUtils.null2Null(bean.getVerifyReuseCount()));
                otherViewMap.get("remakeCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyRemakeCount()), StringUtils.null2Null(bean.getVerifyRemakeCount()));
                otherViewMap.get("qualifiedWeightCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyQualifiedWeightCount()), StringUtils.null2Null(bean.getVerifyQualifiedWeightCount()));
                otherViewMap.get("reuseWeightCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyReuseWeightCount()), StringUtils.null2Null(bean.getVerifyReuseWeightCount()));
                otherViewMap.get("scrappedCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyScrappedCount()), StringUtils.null2Null(bean.getVerifyScrappedCount()));
                otherViewMap.get("bescrappedCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyBescrappedCount()), StringUtils.null2Null(bean.getVerifyBescrappedCount()));
                otherViewMap.get("blameCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyBlameCount()), StringUtils.null2Null(bean.getVerifyBlameCount()));
                otherViewMap.get("wasteCount").setContentAndValue(StringUtils.null2Null(bean.getVerifyWasteCount()), StringUtils.null2Null(bean.getVerifyWasteCount()));
            } else {
                otherViewMap.get("completedCount").setContentAndValue(StringUtils.null2Null(bean.getCompletedCount()), StringUtils.null2Null(bean.getCompletedCount()));
                otherViewMap.get("gatherCount").setContentAndValue(StringUtils.null2Zero(bean.getGatherCount()), StringUtils.null2Zero(bean.getGatherCount()));
                otherViewMap.get("qualifiedCount").setContentAndValue(StringUtils.null2Null(bean.getQualifiedCount()), StringUtils.null2Null(bean.getQualifiedCount()));
                otherViewMap.get("reuseCount").setContentAndValue(StringUtils.null2Null(bean.getReuseCount()), StringUtils.null2Null(bean.getReuseCount()));
                otherViewMap.get("remakeCount").setContentAndValue(StringUtils.null2Null(bean.getRemakeCount()), StringUtils.null2Null(bean.getRemakeCount()));
                otherViewMap.get("qualifiedWeightCount").setContentAndValue(StringUtils.null2Null(bean.getQualifiedWeightCount()), StringUtils.null2Null(bean.getQualifiedWeightCount()));
                otherViewMap.get("reuseWeightCount").setContentAndValue(StringUtils.null2Null(bean.getReuseWeightCount()), StringUtils.null2Null(bean.getReuseWeightCount()));
                otherViewMap.get("scrappedCount").setContentAndValue(StringUtils.null2Null(bean.getScrappedCount()), StringUtils.null2Null(bean.getScrappedCount()));
                otherViewMap.get("bescrappedCount").setContentAndValue(StringUtils.null2Null(bean.getBescrappedCount()), StringUtils.null2Null(bean.getBescrappedCount()));
                otherViewMap.get("blameCount").setContentAndValue(StringUtils.null2Null(bean.getBlameCount()), StringUtils.null2Null(bean.getBlameCount()));
                otherViewMap.get("wasteCount").setContentAndValue(StringUtils.null2Null(bean.getWasteCount()), StringUtils.null2Null(bean.getWasteCount()));
            }
        }
    }


    //报工确认视图
    private void initReportConfirmView() {
        // Builds the confirmation summary: a material list, reported and audited count grids, and
        // a tab that switches between count and weight.
        reportConfirmView = LayoutInflater.from(this).inflate(R.layout.layout_report_confrim_tab, null);
        tab = reportConfirmView.findViewById(R.id.tab);
        RecyclerView rvReport = reportConfirmView.findViewById(R.id.rv);
        adapterMShow = new CommonAdapter<BeltlineplanReportHouse2Vo>(mActivity, R.layout.layout_report_confrim_tab_item, listM) {


            @Override
            protected void convert(ViewHolder holder, BeltlineplanReportHouse2Vo item, int position) {

                String unitName = "";
                String unitName2 = "";


                holder.setText(R.id.tv_title_parent, StringUtils.subString("用料", "" + (position + 1)));
                holder.setText(R.id.tv1, item.getProductName());
                //物料-工序
                if (item.getProductIdShow() != null) {
                    unitName = item.getProductIdShow().getUnitName();
                    unitName2 = item.getProductIdShow().getAssistUnitName();
                }

                if (StringUtils.isEmpty(item.getProductName()) && item.getProductIdShow() != null) {
                    holder.setText(R.id.tv1, item.getProductIdShow().getProductName());
                }
                if (tab.getSelectedTabPosition() == 0) {
                    holder.setText(R.id.tv2, StringUtils.twoString(StringUtils.null2Zero(item.getOutCount()), unitName));
                } else {
                    holder.setText(R.id.tv2, StringUtils.twoString(StringUtils.null2Zero(item.getOutWeight()), unitName2));
                }

                holder.setText(R.id.tv3, item.getOutOrderIdShow());
                holder.setText(R.id.tv4, item.getOutBatchNum());
                holder.setText(R.id.tv5, item.getLabelC());

            }
        };
        View llAudit = reportConfirmView.findViewById(R.id.ll_audit);
        // The audited grid only matters while auditing, so it is hidden for plain reports and
        // edits.
        if (!isCheck && !isDoubleCheck) {
            llAudit.setVisibility(View.GONE);
        }
        rvReport.setAdapter(adapterMShow);
        rvReport.setLayoutManager(new LinearLayoutManager(this));

        View viewReport = reportConfirmView.findViewById(R.id.view_report);

        TextView tvUnit = reportConfirmView.findViewById(R.id.tv_unit);
        TextView tvContent1 = viewReport.findViewById(R.id.tv_content_1);
        TextView tvContent2 = viewReport.findViewById(R.id.tv_content_2);
        TextView tvContent3 = viewReport.findViewById(R.id.tv_content_3);
        TextView tvContent4 = viewReport.findViewById(R.id.tv_content_4);
        TextView tvContent5 = viewReport.findViewById(R.id.tv_content_5);
        TextView tvContent6 = viewReport.findViewById(R.id.tv_content_6);
        TextView tvContent7 = viewReport.findViewById(R.id.tv_content_7);
        TextView tvContent8 = viewReport.findViewById(R.id.tv_content_8);

        View viewAudit = reportConfirmView.findViewById(R.id.view_audit);

        TextView tvContent11 = viewAudit.findViewById(R.id.tv_content_1);
        TextView tvContent22 = viewAudit.findViewById(R.id.tv_content_2);
        TextView tvContent33 = viewAudit.findViewById(R.id.tv_content_3);
        TextView tvContent44 = viewAudit.findViewById(R.id.tv_content_4);
        TextView tvContent55 = viewAudit.findViewById(R.id.tv_content_5);
        TextView tvContent66 = viewAudit.findViewById(R.id.tv_content_6);
        TextView tvContent77 = viewAudit.findViewById(R.id.tv_content_7);
        TextView tvContent88 = viewAudit.findViewById(R.id.tv_content_8);

        TextView tvNum = reportConfirmView.findViewById(R.id.tv_num);
        TextView tvLabelC = reportConfirmView.findViewById(R.id.tv_labelC);
        TextView tvGatherCount = reportConfirmView.findViewById(R.id.tv_gatherCount);
        // The keys are the labels setReportCountData and setConfirmViewData write to, and the two
        // groups of eight sit under the reported and audited grids.
        showViewMap.put("完工", new AddShowViewBean(tvContent1));
        showViewMap.put("合格", new AddShowViewBean(tvContent2));
        showViewMap.put("回用", new AddShowViewBean(tvContent3));
        showViewMap.put("返工", new AddShowViewBean(tvContent4));
        showViewMap.put("报废", new AddShowViewBean(tvContent5));
        showViewMap.put("前废", new AddShowViewBean(tvContent6));
        showViewMap.put("料废", new AddShowViewBean(tvContent7));
        showViewMap.put("责废", new AddShowViewBean(tvContent8));
        showViewMap.put("审核完工", new AddShowViewBean(tvContent11));
        showViewMap.put("审核合格", new AddShowViewBean(tvContent22));
        showViewMap.put("审核回用", new AddShowViewBean(tvContent33));
        showViewMap.put("审核返工", new AddShowViewBean(tvContent44));
        showViewMap.put("审核报废", new AddShowViewBean(tvContent55));
        showViewMap.put("审核前废", new AddShowViewBean(tvContent66));
        showViewMap.put("审核料废", new AddShowViewBean(tvContent77));
        showViewMap.put("审核责废", new AddShowViewBean(tvContent88));
        showViewMap.put("采集数量", new AddShowViewBean(tvGatherCount));
        showViewMap.put("入库数量", new AddShowViewBean(tvNum));
        showViewMap.put("入库仓库/库位", new AddShowViewBean(tvLabelC));
        showViewMap.put("单位", new AddShowViewBean(tvUnit));

        // Switching tabs reruns setReportCountData, which also rebinds the material summary so its
        // tab check picks the matching quantity.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setReportCountData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Appended last, so it is the highest index in list and shows only on step 2.
        list.add(new TemplateInfBean(reportConfirmView, false, false));
    }

    /**
     * Copies the current contents of the input widgets into the read-only confirmation labels.
     * setStepView calls it each time step 2 is entered.
     */
    private void setConfirmViewData() {
        adapterMShow.notifyDataSetChanged();
        showViewMap.get("品名").setContent(otherViewMap.get("productId").getContent());
        showViewMap.get("工序").setContent(otherViewMap.get("operateOrderIdList").getContent());
        showViewMap.get("操作工(报工)").setContent(otherViewMap.get("reportUserId").getContent());
        showViewMap.get("班次").setContent(otherViewMap.get("shiftId").getContent());
        showViewMap.get("开工时间").setContent(otherViewMap.get("startTime").getContent());
        showViewMap.get("完工时间").setContent(otherViewMap.get("endTime").getContent());
        showViewMap.get("批号").setContent(otherViewMap.get("batchNum").getContent());
        showViewMap.get("采集数量").setContent(otherViewMap.get("gatherCount").getContent());

        // Counts depend on the selected tab, so they go through setReportCountData instead of
        // being copied directly.
        setReportCountData(tab.getSelectedTabPosition());
        showViewMap.get("客户").setContent(otherViewMap.get("customerId").getContent());
        showViewMap.get("加工次数").setContent(otherViewMap.get("operationTimes").getContent());
        showViewMap.get("质量等级").setContent(otherViewMap.get("qsLevelId").getContent());
        showViewMap.get("补充说明").setContent(otherViewMap.get("description").getContent());
        showViewMap.get("关联车间计划").setContent(otherViewMap.get("planBaseId").getContent());
        showViewMap.get("入库数量").setContent(otherViewMap.get("tv_in_count").getContent());
        showViewMap.get("入库仓库/库位").setContent(otherViewMap.get("inHouseId").getContent());
        // Rebuilds the image preview from the photo entry's current URLs, so photos added on step
        // one appear here.
        if (imagesAdapter != null) {
            imagesAdapter.getDatas().clear();
            camera = list.get(12).getCamera();
            imagesAdapter.getDatas().addAll(Arrays.asList(camera.getUrl()));
            imagesAdapter.notifyDataSetChanged();
        }

    }

    /**
     * In audit modes the top grid shows the saved report's numbers and the audit grid shows the
     * edited ones. In other modes only the top grid is filled from the form. Tab 0 shows counts in
     * the main unit. Tab 1 shows the assist unit, where only qualified and reuse have weights and
     * every other cell shows "/".
     */
    private void setReportCountData(int type) {//注意这里要区分审核
        if (isCheck || isDoubleCheck) {
            switch (type) {
                case 0:
                    showViewMap.get("单位").setContent(unitName);
                    showViewMap.get("完工").setContent(StringUtils.null2Zero(bean.getCompletedCount()));
                    showViewMap.get("合格").setContent(StringUtils.null2Zero(bean.getQualifiedCount()));
                    showViewMap.get("返工").setContent(StringUtils.null2Zero(bean.getRemakeCount()));
                    showViewMap.get("回用").setContent(StringUtils.null2Zero(bean.getReuseCount()));
                    showViewMap.get("报废").setContent(StringUtils.null2Zero(bean.getScrappedCount()));
                    showViewMap.get("前废").setContent(StringUtils.null2Zero(bean.getBescrappedCount()));
                    showViewMap.get("料废").setContent(StringUtils.null2Zero(bean.getWasteCount()));
                    showViewMap.get("责废").setContent(StringUtils.null2Zero(bean.getBlameCount()));
                    showViewMap.get("审核完工").setContent(otherViewMap.get("completedCount").getContent());
                    showViewMap.get("审核合格").setContent(otherViewMap.get("qualifiedCount").getContent());
                    showViewMap.get("审核返工").setContent(otherViewMap.get("remakeCount").getContent());
                    showViewMap.get("审核回用").setContent(otherViewMap.get("reuseCount").getContent());
                    showViewMap.get("审核报废").setContent(otherViewMap.get("scrappedCount").getContent());
                    showViewMap.get("审核前废").setContent(otherViewMap.get("bescrappedCount").getContent());
                    showViewMap.get("审核料废").setContent(otherViewMap.get("wasteCount").getContent());
                    showViewMap.get("审核责废").setContent(otherViewMap.get("blameCount").getContent());
                    break;
                case 1:
                    showViewMap.get("单位").setContent(assistUnitName);
                    showViewMap.get("完工").setContent("/");
                    // A missing weight shows "/" instead of an empty cell, matching the cells that
                    // have no weight at all.
                    showViewMap.get("合格").setContent(StringUtils.null2MyText(bean.getQualifiedWeightCount(), "/"));
                    showViewMap.get("返工").setContent("/");
                    showViewMap.get("回用").setContent(StringUtils.null2MyText(bean.getReuseWeightCount(), "/"));
                    showViewMap.get("报废").setContent("/");
                    showViewMap.get("前废").setContent("/");
                    showViewMap.get("料废").setContent("/");
                    showViewMap.get("责废").setContent("/");
                    showViewMap.get("审核完工").setContent("/");
                    showViewMap.get("审核合格").setContent(StringUtils.null2MyText(otherViewMap.get("qualifiedWeightCount").getContent(), "/"));
                    showViewMap.get("审核返工").setContent("/");
                    showViewMap.get("审核回用").setContent(StringUtils.null2MyText(otherViewMap.get("reuseWeightCount").getContent(), "/"));
                    showViewMap.get("审核报废").setContent("/");
                    showViewMap.get("审核前废").setContent("/");
                    showViewMap.get("审核料废").setContent("/");
                    showViewMap.get("审核责废").setContent("/");
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    showViewMap.get("单位").setContent(unitName);
                    showViewMap.get("完工").setContent(otherViewMap.get("completedCount").getContent());
                    showViewMap.get("合格").setContent(otherViewMap.get("qualifiedCount").getContent());
                    showViewMap.get("返工").setContent(otherViewMap.get("remakeCount").getContent());
                    showViewMap.get("回用").setContent(otherViewMap.get("reuseCount").getContent());
                    showViewMap.get("报废").setContent(otherViewMap.get("scrappedCount").getContent());
                    showViewMap.get("前废").setContent(otherViewMap.get("bescrappedCount").getContent());
                    showViewMap.get("料废").setContent(otherViewMap.get("wasteCount").getContent());
                    showViewMap.get("责废").setContent(otherViewMap.get("blameCount").getContent());
                    break;
                case 1:
                    showViewMap.get("单位").setContent(assistUnitName);
                    showViewMap.get("完工").setContent("/");
                    showViewMap.get("合格").setContent(StringUtils.null2MyText(otherViewMap.get("qualifiedWeightCount").getContent(), "/"));
                    showViewMap.get("返工").setContent("/");
                    showViewMap.get("回用").setContent(StringUtils.null2MyText(otherViewMap.get("reuseWeightCount").getContent(), "/"));
                    showViewMap.get("报废").setContent("/");
                    showViewMap.get("前废").setContent("/");
                    showViewMap.get("料废").setContent("/");
                    showViewMap.get("责废").setContent("/");
                    break;
                default:
                    break;
            }
        }

        adapterMShow.notifyDataSetChanged();
    }

    /**
     * Builds the editable material rows. Each row picks a product, an order, a location and a
     * batch, and holds a count and a weight, and choosing one field triggers requests that fill
     * the fields after it.
     */
    private void initMaterialsView() {
        View viewMaterials = LayoutInflater.from(this).inflate(R.layout.layout_report_materials, null);
        RecyclerView rv = viewMaterials.findViewById(R.id.rv);
        LinearLayout llTitle = viewMaterials.findViewById(R.id.ll_title);
        llTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are capped at 20. Each tap on the header appends an empty row.
                if (listM.size() == 20) {
                    ToastUtil.error("用料最多添加20个");
                    return;
                }

                listM.add(new BeltlineplanReportHouse2Vo());
                adapterM.notifyItemInserted(listM.size() - 1);
                // The scroll is posted so it runs after the new row is laid out. Otherwise the
                // jump to the bottom would stop short of the row.
                scrollTemplate.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollTemplate.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
        // Guarantees a non-null list before the adapter wraps it.
        if (StringUtils.isEmpty(listM)) {
            listM = new ArrayList<>();
        }

        adapterM = new CommonAdapter<BeltlineplanReportHouse2Vo>(getApplicationContext(), R.layout.item_report_materials, listM) {


            @Override
            protected void convert(ViewHolder holder, BeltlineplanReportHouse2Vo item, int position) {

                // The delete button on each row removes that row through ViewUtil.removeItem,
                // passing the list, this adapter and the bound position.
                holder.getView(R.id.iv_del).setOnClickListener(v -> ViewUtil.removeItem(listM, this, position));
                LinearLayout ll1 = holder.getView(R.id.ll1);
                LinearLayout ll2 = holder.getView(R.id.ll2);
                LinearLayout ll3 = holder.getView(R.id.ll3);
                LinearLayout ll4 = holder.getView(R.id.ll4);
                TextView tvTitle1 = ll1.findViewById(R.id.tv_title);
                TextView tvTitle2 = ll2.findViewById(R.id.tv_title);
                TextView tvTitle3 = ll3.findViewById(R.id.tv_title);
                TextView tvTitle4 = ll4.findViewById(R.id.tv_title);
                TextView tv_content1 = ll1.findViewById(R.id.tv_content);
                TextView tv_content2 = ll2.findViewById(R.id.tv_content);
                TextView tv_content3 = ll3.findViewById(R.id.tv_content);
                TextView tv_content4 = ll4.findViewById(R.id.tv_content);
                TextView tvUnit = holder.getView(R.id.tv_unit);
                TextView tvAssistUnit = holder.getView(R.id.tv_assist_unit);
                EditText et_count = holder.getView(R.id.et_count);
                EditText et_weight = holder.getView(R.id.et_weight);
                TextView tv_single_g_weight_config = holder.getView(R.id.tv_single_g_weight_config);
                // Recycled holders still carry the watchers of the row they showed before.
                // Removing them first stops the setText calls below from writing into that other
                // item.
                ViewUtil.removeOldWatcher(et_count);
                ViewUtil.removeOldWatcher(et_weight);

                et_count.setText(StringUtils.null2ZeroBig(item.getOutCount()).toString());
                  holder.setText(R.id.tv_title_parent, StringUtils.subString("用料", "" + (position + 1)));
                // The count field follows the row's unit type. With type "2", six decimals are
                // allowed and shown, so 2.50 displays as "2.5". Otherwise only whole numbers are
                // allowed, and 2.5 displays as "2" under DecimalFormat's default half-even
                // rounding.
                if (item.getProductIdShow() != null ) {
                    if (item.getProductIdShow().getUnitType()!=null&&item.getProductIdShow().getUnitType().equals("2")){
                        et_count.setFilters(StringUtils.getInputFilters(6));
                        et_count.setText(new DecimalFormat("#.######").format(StringUtils.null2ZeroBig(item.getOutCount())));
                    }else {
                        et_count.setFilters(StringUtils.getInputFilters(0));
                        et_count.setText(new DecimalFormat("0").format(StringUtils.null2ZeroBig(item.getOutCount())));
                    }
                    if (item.getProductIdShow().getAssistUnitType()!=null&&item.getProductIdShow().getAssistUnitType().equals("2")){
                        et_weight.setFilters(StringUtils.getInputFilters(6));
                    }else {
                        et_weight.setFilters(StringUtils.getInputFilters(0));
                    }
                }
                tv_content1.setText(item.getProductName());
                tv_content2.setText(item.getOutOrderIdShow());
                tv_content3.setText(item.getLabelC());
                tv_content4.setText(item.getOutBatchNum());


                // A zero or missing weight leaves the field empty, so the coefficient hint stays
                // visible.
                if (StringUtils.isZero(item.getOutWeight())) {
                    et_weight.setText(null);
                } else {
                    et_weight.setText(StringUtils.null2Empty(item.getOutWeight()));
                }
                if (StringUtils.isEmpty(item.getProductName()) && item.getProductIdShow() != null) {
                    tv_content1.setText(item.getProductIdShow().getProductName());
                }

                // The coefficient dialog needs a product id. After saving, the row is rebound so
                // convert calls getWc again and picks up the new coefficient.
                tv_single_g_weight_config.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isEmpty(item.getProductId())){
                            ToastUtil.error("请先选择物料名称");
                            return;
                        }
                        DialogUtils.showWeightConfigDialog(mActivity, item.getProductId().toString(), item.getProductName(), new DialogValueListener() {
                            @Override
                            public void onValue(Object value) {
                                adapterM.notifyItemChanged(position);
                            }
                        });
                    }
                });

                View.OnClickListener productIdClick = null;
                tv_content1.setOnClickListener(productIdClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Candidates are the products configured as inputs for the main product,
                        // sent as inProductId, with the row's current product passed along.
                        TemplateInfBean infBean = TemplateInfBean.builder.newBuilder().withNetwork(NetworkEnum.PRODUCTGROUPOUT).withMap(new HashMap<String, String>() {{
                            put("outProductId", StringUtils.null2Empty(item.getProductId()));
                            put("inProductId", MapKtUtils.Companion.getValue(otherViewMap, "productId"));
                        }}).withClear(true).build();

                        DialogUtils.showExpandDialog(mActivity, infBean, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean item1, Dialog dialog) {
                                // A new product clears the weight and stores the product's name
                                // and id. getOutOperateOrderId then loads the default order for
                                // it.
                                et_weight.setText(null);
                                tv_content1.setText(item1.getName());
                                item.setProductName(item1.getName());
                                item.setProductId(StringUtils.getLong(item1.getID()));
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                getOutOperateOrderId(item, tv_content2, tv_content3, et_count, et_weight, tv_single_g_weight_config, position);
                            }
                        });
                    }
                });
                tv_content2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking an order clears the weight and then refreshes the row's
                        // location, coefficient, out types and batch in turn.
                        TemplateInfBean infBean = TemplateInfBean.builder.newBuilder().withNetwork(NetworkEnum.ORDER).withClear(true).build();
                        DialogUtils.showDialog(mActivity, infBean, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean item1, Dialog dialog) {
                                et_weight.setText(null);
                                tv_content2.setText(item1.getName());
                                item.setOutOrderIdShow(item1.getName());
                                item.setOutOrderId(StringUtils.getLong(item1.getID()));
                                getLocation(item, tv_content3);
                                getWc(item.getProductId() + "", item.getProductName(), item.getOutOrderId() + "", et_count, et_weight, tv_single_g_weight_config, mActivity, item);
                                getOutHouseOutTypes(item, et_weight, et_count, position);
                                getBatch(item, tv_content4);


                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });
                // The location tree is shared by every click on this row's location field.
                TemplateInfBean infBean2 = TemplateInfBean.builder.newBuilder().withNetwork(NetworkEnum.LOCATIONINFOTREE).build();
                View.OnClickListener locationClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showTreeDialog(mActivity, null, infBean2, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean infBean, Dialog dialog) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                TreeNode treeNode = (TreeNode) infBean.getObject();
                                Map<String, Object> map = new HashMap<>();
                                if (treeNode != null) {
                                    // The tree node's data holds labelC, houseId and an optional
                                    // locationId. The casts expect Integer values and widen them
                                    // to long. Without a locationId, the row keeps only the house.
                                    map = (Map<String, Object>) treeNode.getData();
                                }
                                tv_content3.setText((String) map.get("labelC"));
                                item.setLabelC((String) map.get("labelC"));
                                if (StringUtils.isNotEmpty(map.get("locationId"))) {
                                    item.setOutLocationId((long) (int) map.get("locationId"));
                                } else {
                                    item.setOutLocationId(null);
                                }
                                item.setOutHouseId((long) (int) map.get("houseId"));
                                getBatch(item, tv_content4);

                            }
                        });
                    }
                };
                tv_content3.setOnClickListener(locationClick);
                TextView finalTv_content = tv_content4;
                tv_content4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The batch dialog lists batches for the row's product, order, house and
                        // location, and is pre-filled with the row's current batch.
                        TemplateInfBean infBean = TemplateInfBean.builder.newBuilder().withNetwork(NetworkEnum.BATCHNUMOUT).withMap(new HashMap<String, String>() {{
                            put("outProductId", StringUtils.null2Empty(item.getProductId()));
                            put("outOperateOrderId", StringUtils.null2Empty(item.getOutOrderId()));
                            put("outHouseId", StringUtils.null2Empty(item.getOutHouseId()));
                            put("outLocationId", StringUtils.null2Empty(item.getOutLocationId()));
                        }}).withClear(true).withResult(item.getOutBatchNum()).build();

                        DialogUtils.showDialogInput(mActivity, infBean, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean item1, Dialog dialog) {
                                infBean.setResult(item1.getName());
                                finalTv_content.setText(item1.getName());
                                item.setOutBatchNum(item1.getName());
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                });

                TextWatcher countWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Anything that does not parse, such as a lone ".", is stored as a count
                        // of 0, while the field keeps what was typed.
                        try {
                            item.setOutCount(new BigDecimal(StringUtils.null2Zero(s.toString())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            item.setOutCount(new BigDecimal(0));

                        }
                    }
                };
                et_count.addTextChangedListener(countWatcher);
                et_count.setTag(R.id.et_count, countWatcher);

                TextWatcher weightWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The first change seen for a row only clears the row's flag and leaves
                        // the row unchanged.
                        if (item.isFirst()) {
                            item.setFirst(false);
                            return;
                        }

                        // Clearing the weight clears the count. Any other weight triggers getWc,
                        // which divides the weight by the coefficient into the count field.
                        if (StringUtils.isEmpty(s)) {
                            et_count.setText(null);
                        } else {
                            getWc(item.getProductId() + "", item.getProductName(), item.getOutOrderId() + "", et_count, et_weight, tv_single_g_weight_config, mActivity, item);
                        }
                        item.setOutWeight(new BigDecimal(StringUtils.null2Zero(s.toString())));
                    }
                };
                et_weight.addTextChangedListener(weightWatcher);
                et_weight.setTag(R.id.et_weight, weightWatcher);

                tvTitle1.setText("物料名称");
                tvTitle2.setText("物料工序");
                tvTitle3.setText("出库仓库/库位");
                tvTitle4.setText("批号");
                // Tags a and b link the row's unit labels to its count field, so numCalc can
                // rename them once it learns the unit names.
                et_count.setTag(R.id.a, tvUnit);
                et_count.setTag(R.id.b, tvAssistUnit);

                // Every bind asks for the row's coefficient, so the unit labels and hint stay
                // current after notifyDataSetChanged.
                getWc(item.getProductId() + "", item.getProductName(), item.getOutOrderId() + "", et_count, et_weight, tv_single_g_weight_config, mActivity, item);

                // When adding, each bind refreshes location and out types. When editing or
                // auditing, the first full pass keeps the saved values, and only the bind of the
                // last row flips isFirst. With three rows, positions 0, 1 and 2 all skip, and
                // position 2 ends the pass. Later binds then refresh like adding.
                if (isAdd) {
                    getLocation(item, tv_content3);
                    getOutHouseOutTypes(item, et_weight, et_count, position);
                } else {
                    if (isFirst) {
                        if (position + 1 == listM.size()) {
                            isFirst = false;
                        }
                    } else {
                        getLocation(item, tv_content3);
                        getOutHouseOutTypes(item, et_weight, et_count, position);
                    }
                }
            }

            // The server's reason code decides the row batch. "1" copies the form's batch number,
            // "2" or "3" clears it, and any other code leaves the current batch.
            private void getBatch(BeltlineplanReportHouse2Vo item, TextView finalTv_content) {

                BaseNetUtil.getInf(NewBaseUrl.reportconfig_getBatchNum, new HashMap<String, Object>() {{
                    put("outProductId", StringUtils.null2Empty(item.getProductId()));
                    put("outOperateOrderId", StringUtils.null2Empty(item.getOutOrderId()));
                    put("outHouseId", StringUtils.null2Empty(item.getOutHouseId()));
                    put("outLocationId", StringUtils.null2Empty(item.getOutLocationId()));
                }}, json -> {
                    String reason = JsonUtils.get(json, "reason");
                    switch (reason) {
                        case "1":
                            finalTv_content.setText(MapKtUtils.Companion.getValue(otherViewMap, "batchNum"));
                            item.setOutBatchNum(MapKtUtils.Companion.getValue(otherViewMap, "batchNum"));
                            break;
                        case "2":
                        case "3":
                            finalTv_content.setText(null);
                            item.setOutBatchNum(null);
                            break;
                        default:
                            break;
                    }

                });
            }

            // Derives a row's outbound count from the report counts. outTypes is a bit mask of
            // which counts to add, multiply scales the sum, and minValue rounds it up to a whole
            // multiple. A missing outTypes clears the count.
            private void setEtCount(BeltlineplanReportHouse2Vo data, EditText etWeight, EditText etCount) {
                if (StringUtils.isNotEmpty(data.getOutTypes())) {
                    int outTypes = data.getOutTypes();
                    double verifyQualifiedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("qualifiedCount").getValue()));//合格
                    double verifyRemakeCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("remakeCount").getValue()));//返工
                    double verifyReuseCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("reuseCount").getValue()));//回用
                    double verifyBescrappedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("bescrappedCount").getValue()));//前废
                    double verifyBlameCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("blameCount").getValue()));//责废
                    double verifyWasteCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("wasteCount").getValue()));//料废
                    double verifyCompletedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("completedCount").getValue()));//完工
                    double verifyScrappedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("scrappedCount").getValue()));//报废

                    //outTypes 为二进制组合：
                    //1:完工 2:合格 4:前废 8:报废 16:料废 32:返工 64:回用 128:责废
                    double doubleCount = 0;
                    // For example, outTypes 6 (2 + 4) with 100 qualified and 5 front scrap sums to
                    // 105.
                    if ((outTypes & 1) == 1) {
                        doubleCount += verifyCompletedCount;
                    }
                    if ((outTypes & 2) == 2) {
                        doubleCount += verifyQualifiedCount;
                    }
                    if ((outTypes & 4) == 4) {
                        doubleCount += verifyBescrappedCount;
                    }
                    if ((outTypes & 8) == 8) {
                        doubleCount += verifyScrappedCount;
                    }
                    if ((outTypes & 16) == 16) {
                        doubleCount += verifyWasteCount;
                    }
                    if ((outTypes & 32) == 32) {
                        doubleCount += verifyRemakeCount;
                    }
                    if ((outTypes & 64) == 64) {
                        doubleCount += verifyReuseCount;
                    }
                    if ((outTypes & 128) == 128) {
                        doubleCount += verifyBlameCount;
                    }

                    // A multiply of 0 is skipped, so an unset factor leaves the sum as is. For
                    // example, 105 × 1.5 gives 157.5.
                    if (StringUtils.isNotEmpty(Double.valueOf(data.getMultiply())) && data.getMultiply()!=0D){
                        doubleCount = doubleCount * data.getMultiply();
                    }
                    // Rounds up to the next multiple of minValue. For example, with 10, 157.5
                    // leaves a remainder of 7.5, giving 157.5 − 7.5 + 10 = 160. An exact multiple
                    // such as 150 stays unchanged.
                    if (StringUtils.isNotEmpty(Double.valueOf(data.getMinValue())) && data.getMinValue()!=0D){
                        if (doubleCount%data.getMinValue()!=0){
                            doubleCount = doubleCount-(doubleCount%data.getMinValue()) + data.getMinValue();
                        }
                    }

                    String  d =null;
                    try {
                        if (data.getProductIdShow()!=null){
                             d =  data.getProductIdShow().getUnitType();

                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        d = null;
                    }
                    // A zero result clears both the field and the stored count instead of showing
                    // 0.
                    if (StringUtils.isZero(Double.valueOf(doubleCount))) {
                        data.setOutCount(null);
                        etCount.setText(null);
                    } else {
                        // With unit type "2", the sum is first rounded up at seven decimals and
                        // then shown with up to six. Any other unit type rounds up to a whole
                        // number, so 157.2 becomes "158".
                        if (d != null && d.equals("2")){
                            BigDecimal bigNum = new BigDecimal(doubleCount);
                            doubleCount = bigNum.setScale(7, RoundingMode.UP).doubleValue();
                            etCount.setText(new DecimalFormat("#.######").format(doubleCount));
                        }else {
                            etCount.setText(String.valueOf((int) Math.ceil(doubleCount)));
                        }
                        // The stored count is read back from the field, so it matches exactly what
                        // the user sees.
                        data.setOutCount(new BigDecimal(StringUtils.null2Zero(etCount.getText().toString())));
                    }
                } else {
                    data.setOutCount(null);
                    etCount.setText(null);
                }

            }

            // Asks for the default outbound location of this row, given the main product, main
            // orders, department, row order and row product. House and location ids are only
            // overwritten when the response carries them.
            private void getLocation(BeltlineplanReportHouse2Vo item, TextView finalTv_content) {
                BaseNetUtil.getInf(NewBaseUrl.rawmaterial_reportconfig_getOutHouse, new HashMap<String, Object>() {{
                    put("inProductId", MapKtUtils.Companion.getValue(otherViewMap, "productId"));
                    put("inOperateOrderIds", MapKtUtils.Companion.getValue(otherViewMap, "operateOrderIdList"));
                    put("departmentId", departmentId);
                    put("outOperateOrderId", item.getOutOrderId());
                    put("outProductId", item.getProductId());
                }}, json -> {
                    finalTv_content.setText(JsonUtils.get(json, "data.labelC"));
                    item.setLabelC(JsonUtils.get(json, "data.labelC"));
                    if (StringUtils.isNotEmpty(JsonUtils.null2Empty(json, "data.outLocationId"))) {
                        item.setOutLocationId(StringUtils.getLong(JsonUtils.get(json, "data.outLocationId")));
                    }
                    if (StringUtils.isNotEmpty(JsonUtils.null2Empty(json, "data.outHouseId"))) {
                        item.setOutHouseId(StringUtils.getLong(JsonUtils.get(json, "data.outHouseId")));
                    }
                });
            }

            // Loads the rules setEtCount needs: outTypes, multiply and minValue, with missing
            // values taken as 0. Requests are tagged with the row position, so a newer request for
            // the same row first cancels the older one, except during the initial pass.
            private void getOutHouseOutTypes(BeltlineplanReportHouse2Vo item, EditText etWeight, EditText etCount, int position) {

                if (!isFirst) {
                    OkHttpUtils.getInstance().cancelTag(position);
                }


                // Without a product there is nothing to configure, so the count is cleared and no
                // request is sent.
                if (StringUtils.isEmpty(item.getProductId())) {
                    etCount.setText(null);
                    return;
                }

                BaseNetUtil.getInfTag(NewBaseUrl.rawmaterial_reportconfig_getOutHouseOutTypes, new HashMap<String, Object>() {{
                    put("inProductId", MapKtUtils.Companion.getValue(otherViewMap, "productId"));
                    put("beltlineId", beltId);
                    put("departmentId", departmentId);
                    put("outOperateOrderId", item.getOutOrderId());
                    put("outProductId", item.getProductId());
                }}, position, json -> {
                    item.setOutVerify(JsonUtils.get(json, "data.outVerify"));
                    item.setOutTypes(Integer.valueOf(JsonUtils.null2Zero(json, "data.outTypes")));
                    item.setMultiply(Double.valueOf(JsonUtils.null2Zero(json, "data.multiply")));
                    item.setMinValue(Double.valueOf(JsonUtils.null2Zero(json, "data.minValue")));
                    setEtCount(item, etWeight, etCount);
                });
            }

            // orderView receives the order view (tv_content2) and locationView the
            // location view (tv_content3). An empty product clears the whole row except the
            // product and shows the weight config link.
            private void getOutOperateOrderId(BeltlineplanReportHouse2Vo item, TextView orderView, TextView locationView, EditText etCount, EditText etWeight, TextView tv_single_g_weight_config, int position) {//根据物料id，获取默认出库工序
                // The early return leaves the product name and id as the dialog set them.
                if (StringUtils.isEmpty(item.getProductId())) {
                    item.setOutOrderId(null);
                    item.setOutOrderIdShow(null);
                    orderView.setText(null);
                    item.setLabelC(null);
                    item.setOutCount(null);
                    etWeight.setText(null);
                    locationView.setText(null);
                    etCount.setText(null);
                    tv_single_g_weight_config.setVisibility(View.VISIBLE);
                    return;
                }
                BaseNetUtil.getInf(NewBaseUrl.rawmaterial_reportconfig_getOutOperateOrderId, new HashMap<String, Object>() {{
                    put("inProductId", MapKtUtils.Companion.getValue(otherViewMap, "productId"));
                    put("inOperateOrderIds", MapKtUtils.Companion.getValue(otherViewMap, "operateOrderIdList"));
                    put("beltlineId", beltId);
                    put("departmentId", departmentId);
                    put("outProductId", item.getProductId());
                }}, json -> {
                    orderView.setText(JsonUtils.get(json, "data.outOrderName"));
                    item.setOutOrderIdShow(JsonUtils.get(json, "data.outOrderName"));
                    item.setOutOrderId(StringUtils.getLong(JsonUtils.get(json, "data.outOrderId")));
                    // Rebinding the row lets convert fetch the location and out types for the new
                    // order, in add mode or after the initial pass.
                    adapterM.notifyItemChanged(position);
                });
            }
        };
        rv.setAdapter(adapterM);
        rv.setLayoutManager(new LinearLayoutManager(this));
        list.add(new TemplateInfBean(viewMaterials, true));
    }

    /**
     * Loads the receiving-warehouse configuration for the main product, orders, line and
     * department, shows its location, and recalculates the inbound count.
     */
    private void getInputCount() {
        BaseNetUtil.getInf(NewBaseUrl.rawmaterial_reportconfig_queryConfigedHouseByOrdersUsingIn, new HashMap<String, Object>() {{
            put("productId", MapKtUtils.Companion.getValue(otherViewMap, "productId"));
            put("operateOrderIds", MapKtUtils.Companion.getValue(otherViewMap, "operateOrderIdList"));
            put("beltlineId", beltId);
            put("departmentId", departmentId);
        }}, json -> {
            // The "data" object is re-parsed into the record. A missing one gives an empty record,
            // so inBean never becomes null here.
            BeltlineplanReportHouse2Vo house = JSON.parseObject(JSON.parseObject(json.toString()).getString("data"), BeltlineplanReportHouse2Vo.class);
            inBean = house != null ? house : new BeltlineplanReportHouse2Vo();
            otherViewMap.get("inHouseId").setContentAndValue(inBean.getLabelC(), inBean.getInHouseId());
            setInputCount();
        });
    }

    /**
     * Sums the report counts selected by the inTypes bit mask into the inbound count. For example,
     * inTypes 3 (1 + 2) with 100 completed and 90 qualified gives 190. Nothing changes while
     * inTypes is missing.
     */
    private void setInputCount() {
        if (inBean == null) {
            return;
        }
        if (StringUtils.isNotEmpty(inBean.getInTypes())) {
            int verifyInTypes = inBean.getInTypes();
            double verifyQualifiedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("qualifiedCount").getValue()));//合格
            double verifyRemakeCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("remakeCount").getValue()));//返工
            double verifyReuseCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("reuseCount").getValue()));//回用
            double verifyBescrappedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("bescrappedCount").getValue()));//前废
            double verifyBlameCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("blameCount").getValue()));//责废
            double verifyWasteCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("wasteCount").getValue()));//料废
            double verifyCompletedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("completedCount").getValue()));//完工
            double verifyScrappedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("scrappedCount").getValue()));//报废
            //inTypes 为二进制组合：
            //1:完工 2:合格 4:前废 8:报废 16:料废 32:返工 64:回用 128:责废
            double doubleCount = 0;
            if ((verifyInTypes & 1) == 1) {
                doubleCount += verifyCompletedCount;
            }
            if ((verifyInTypes & 2) == 2) {
                doubleCount += verifyQualifiedCount;
            }
            if ((verifyInTypes & 4) == 4) {
                doubleCount += verifyBescrappedCount;
            }
            if ((verifyInTypes & 8) == 8) {
                doubleCount += verifyScrappedCount;
            }
            if ((verifyInTypes & 16) == 16) {
                doubleCount += verifyWasteCount;
            }
            if ((verifyInTypes & 32) == 32) {
                doubleCount += verifyRemakeCount;
            }
            if ((verifyInTypes & 64) == 64) {
                doubleCount += verifyReuseCount;
            }
            if ((verifyInTypes & 128) == 128) {
                doubleCount += verifyBlameCount;
            }

            String count = null;
            // Formatting follows the main unit type. "2" keeps up to six decimals, as in 12.5, and
            // other types round to a whole number.
            if (unitType.equals("2")){
                count = new DecimalFormat("#.######").format(doubleCount);
            }else {
                count = new DecimalFormat("0").format(doubleCount);
            }

            inBean.setInCount(count);
            otherViewMap.get("tv_in_count").setContentAndValue(count, count);
        }

    }

    /**
     * Inflates the count view, registers its inputs and derived totals in otherViewMap, and wires
     * the coefficient links. Completed and scrapped are totals computed from the other counts.
     */
    private void initReportView() {
        View viewReport = LayoutInflater.from(this).inflate(R.layout.layout_belt_plan_report_view, null);
        TextView tvCompletedCount = viewReport.findViewById(R.id.tv_completed_count);//完工：合格+返工+回用
        TextView tvGatherCount = viewReport.findViewById(R.id.tv_gather_count);//采集数量
        TextView tvInCount = viewReport.findViewById(R.id.tv_in_count);//入库数量

        TextView tvReuseTitle = viewReport.findViewById(R.id.tv_reuse_title);
        TextView tvReuseWeightTitle = viewReport.findViewById(R.id.tv_reuse_weight_title);
        TextView tvQualifiedWeightTitle = viewReport.findViewById(R.id.tv_qualified_weight_title);
        TextView tvQualifiedTitle = viewReport.findViewById(R.id.tv_qualified_title);

        ClearEditText etQualifiedCount = viewReport.findViewById(R.id.et_qualified_count);//合格
        ClearEditText etReuseCount = viewReport.findViewById(R.id.et_reuse_count);//回用数量
        ClearEditText etRemakeCount = viewReport.findViewById(R.id.et_remake_count);//返工
        ClearEditText etQualifiedWeight = viewReport.findViewById(R.id.et_qualified_weight);//合格重量
        TextView tvScrappedCount = viewReport.findViewById(R.id.tv_scrapped_count);//报废：前废+责废+料废
        ClearEditText etBescrappedCount = viewReport.findViewById(R.id.et_bescrapped_count);//前废
        ClearEditText etBlameCount = viewReport.findViewById(R.id.et_blame_count);//责废
        ClearEditText etWasteCount = viewReport.findViewById(R.id.et_waste_count);//料废
        ClearEditText et_operate_count = viewReport.findViewById(R.id.et_operate_count);//加工次数
        ClearEditText etReuseWeight = viewReport.findViewById(R.id.et_reuse_weight);//回用重量


        tv_single_g_weight = viewReport.findViewById(R.id.tv_single_g_weight);//系数
        tv_single_g_weight_config = viewReport.findViewById(R.id.tv_single_g_weight_config);//系数配置
        tv_single_g_weight_config2 = viewReport.findViewById(R.id.tv_single_g_weight_config2);//系数配置


        // Both links open the coefficient dialog for the main product. After saving, getWc
        // refreshes the coefficient, with the link that was clicked passed as the view to hide or
        // show.
        tv_single_g_weight_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showWeightConfigDialog(mActivity, otherViewMap.get("productId").getValue(), otherViewMap.get("productId").getContent(), new DialogValueListener() {
                    @Override
                    public void onValue(Object value) {
                        getWc(otherViewMap.get("productId").getValue(), otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), null, null, tv_single_g_weight_config, mActivity, null);
                    }
                });
            }
        });
        tv_single_g_weight_config2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showWeightConfigDialog(mActivity, otherViewMap.get("productId").getValue(), otherViewMap.get("productId").getContent(), new DialogValueListener() {
                    @Override
                    public void onValue(Object value) {
                        getWc(otherViewMap.get("productId").getValue(), otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), null, null, tv_single_g_weight_config2, mActivity, null);
                    }
                });
            }
        });

        // Entries with a TextView and no EditText are derived totals. Entries with a ClearEditText
        // are typed counts.
        otherViewMap.put("completedCount", new AddViewBean("completedCount", null, tvCompletedCount, null, false, "完工"));
        otherViewMap.put("gatherCount", new AddViewBean("gatherCount", null, tvGatherCount, null, false, "采集数量"));
        otherViewMap.put("qualifiedCount", new AddViewBean("qualifiedCount", null, etQualifiedCount, true, "合格"));
        otherViewMap.put("reuseCount", new AddViewBean("reuseCount", null, etReuseCount, true, "回用"));
        otherViewMap.put("remakeCount", new AddViewBean("remakeCount", null, etRemakeCount, true, "返工"));
        otherViewMap.put("qualifiedWeightCount", new AddViewBean("qualifiedWeightCount", null, etQualifiedWeight, false, "合格重量(kg)"));
        otherViewMap.put("reuseWeightCount", new AddViewBean("reuseWeightCount", null, etReuseWeight, false, "回用重量(kg)"));
        otherViewMap.put("scrappedCount", new AddViewBean("scrappedCount", null, tvScrappedCount, null, false, "报废"));
        otherViewMap.put("bescrappedCount", new AddViewBean("bescrappedCount", null, etBescrappedCount, true, "前废"));
        otherViewMap.put("blameCount", new AddViewBean("blameCount", null, etBlameCount, true, "责废"));
        otherViewMap.put("wasteCount", new AddViewBean("wasteCount", null, etWasteCount, true, "料废"));
        otherViewMap.put("tv_in_count", new AddViewBean("tv_in_count", null, tvInCount, null, false, "入库"));
        otherViewMap.put("tv_reuse_title", new AddViewBean("tv_reuse_title", null, tvCompletedCount, null, false, "完工"));

        // These four titles get their unit names from numCalc, for example "合格" joined with the
        // product's unit name.
        showViewMap.put("tv_reuse_title", new AddShowViewBean(tvReuseTitle));
        showViewMap.put("tv_reuse_weight_title", new AddShowViewBean(tvReuseWeightTitle));
        showViewMap.put("tv_qualified_weight_title", new AddShowViewBean(tvQualifiedWeightTitle));
        showViewMap.put("tv_qualified_title", new AddShowViewBean(tvQualifiedTitle));


        // Watchers must be attached before the defaults below are set and before any loaded value
        // arrives.
        addTextWatcher("completedCount", "gatherCount", "qualifiedCount", "reuseCount", "remakeCount", "qualifiedWeightCount", "reuseWeightCount", "scrappedCount", "bescrappedCount", "blameCount", "wasteCount", "tv_in_count", "tv_reuse_title");
        // Scrap, rework, reuse and inbound start at "0" and processing times at "1". Qualified is
        // left empty for the gather count or the plan remainder.
        otherViewMap.get("bescrappedCount").setContentAndValue("0", "0");
        otherViewMap.get("scrappedCount").setContentAndValue("0", "0");
        otherViewMap.get("wasteCount").setContentAndValue("0", "0");
        otherViewMap.get("remakeCount").setContentAndValue("0", "0");
        otherViewMap.get("reuseCount").setContentAndValue("0", "0");
        otherViewMap.get("blameCount").setContentAndValue("0", "0");

        otherViewMap.get("tv_in_count").setContentAndValue("0", "0");
        otherViewMap.get("operationTimes").setContentAndValue("1", "1");

        // Both weight fields are limited through StringUtils.getInputFilter(3). setInputLength can
        // later replace this filter when the assist unit type is known.
        otherViewMap.get("qualifiedWeightCount").getEtContent().setFilters(new InputFilter[]{StringUtils.getInputFilter(3)});
        otherViewMap.get("reuseWeightCount").getEtContent().setFilters(new InputFilter[]{StringUtils.getInputFilter(3)});


        list.add(new TemplateInfBean(viewReport, true,false));
    }

    /**
     * Keeps otherViewMap's values in step with the text, and recalculates whatever depends on the
     * key that changed.
     */
    private void addTextWatcher(String... vkeys) {
        for (final String vkey : vkeys) {
            AddViewBean bean = otherViewMap.get(vkey);
            TextView content = bean.getEtContent() != null ? bean.getEtContent() : bean.getTvContent();
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The stored value is refreshed on every change, so the sums below read the
                    // current text.
                    otherViewMap.get(vkey).setValue(s.toString());
                    switch (vkey) {
                        // Qualified, rework or reuse changes the completed total and the inbound
                        // count. The rows are rebound so setEtCount recalculates their outbound
                        // counts. During normal use, the pending per-row requests, tagged 0 to
                        // size − 1, are cancelled first, so stale replies cannot overwrite the new
                        // counts.
                        case "qualifiedCount":
                        case "remakeCount":
                        case "reuseCount":
                            setCompletedCount();
                            setInputCount();
                            if (adapterM != null) {
                                if (!isFirst) {
                                    for (int i = 0; i < listM.size(); i++) {
                                        OkHttpUtils.getInstance().cancelTag(i);
                                    }
                                }
                                adapterM.notifyDataSetChanged();
                            }
                            break;
                        // The same flow for the scrap parts, which feed the scrapped total
                        // instead.
                        case "bescrappedCount":
                        case "wasteCount":
                        case "blameCount":
                            setScrappedCount();
                            setInputCount();
                            if (adapterM != null) {
                                if (!isFirst) {
                                    for (int i = 0; i < listM.size(); i++) {
                                        OkHttpUtils.getInstance().cancelTag(i);
                                    }
                                }
                                adapterM.notifyDataSetChanged();
                            }
                            break;
                        // Once the initial load is over, clearing a weight clears its matching
                        // count. Otherwise the count is recomputed from the weight and the
                        // coefficient through getWc.
                        case "qualifiedWeightCount":
                            if (!isFirst && StringUtils.isEmpty(s.toString())) {
                                otherViewMap.get("qualifiedCount").clearContentAndValue();
                                break;
                            }
                            getWc(otherViewMap.get("productId").getValue(),otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), otherViewMap.get("qualifiedCount").getEtContent(), otherViewMap.get("qualifiedWeightCount").getEtContent(), tv_single_g_weight_config, mActivity, null);
                            break;
                        case "reuseWeightCount":
                            if (!isFirst && StringUtils.isEmpty(s.toString())) {
                                otherViewMap.get("reuseCount").clearContentAndValue();
                                break;
                            }
                            getWc(otherViewMap.get("productId").getValue(),otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), otherViewMap.get("reuseCount").getEtContent(), otherViewMap.get("reuseWeightCount").getEtContent(), tv_single_g_weight_config, mActivity, null);
                            break;
                        default:
                            break;
                    }


                }
            });
        }
    }

    /**
     * Shows a popup of numbered choices, such as "1、x", anchored to the given view, with the
     * triangle on the right. Selecting an item does nothing.
     */
    private void showOperateWindow(View anchor, String[] items) {
        List<TypeSelect> selectList = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            selectList.add(new TypeSelect((i + 1) + "、" + items[i]));
        }
        CustomOperationPopWindowManager manager = new CustomOperationPopWindowManager(this, selectList, true, new CustomOperationPopWindowManager.OnItemListener() {
            @Override
            public void OnItemListener(int selectedPosition, TypeSelect select) {
            }
        });
        manager.setTriangleGravity(Gravity.RIGHT);
        manager.showPopupWindow(anchor);
    }

    /**
     * Creates a tappable selection row and registers it in otherViewMap when the view factory
     * hands back its parts. selectData opens a picker chosen by key, and clearContent resets the
     * value.
     */
    private void initSelectView(final String vkey, final String title, final boolean must, final NetworkEnum networkEnum) {
        // hasShift is true only for the quality level, and canEmpty is false only for the
        // receiving warehouse. Both go to the TemplateInfBean.
        boolean hasShift = "qsLevelId".equals(vkey);
        boolean canEmpty = !"inHouseId".equals(vkey);
        list.add(new TemplateInfBean(AddViewUtils.getSelectItemView(NoBeltplanReportAddActivity.this, title, AddViewUtils.STYLE_UP_DOWN, must, new AddViewUtils.OnSelectItemViewListener() {
            @Override
            public void getViews(TextView nameView, TextView contentView, ImageView imageView) {
                otherViewMap.put(vkey, new AddViewBean(vkey, nameView, 2, contentView, imageView, must, title));
                AddViewBean bean = otherViewMap.get(vkey);
                // With a plan, the plan fixes the plan link, orders, product and customer, so
                // these rows cannot be changed.
                if (hasPlan) {
                    for (String s : new String[]{"planBaseId", "operateOrderIdList", "productId", "customerId"}) {
                        if (bean.getKey().equals(s)) {
                            bean.disable();
                        }
                    }
                }
            }
            @Override
            public void selectData() {
                AddViewBean bean = otherViewMap.get(vkey);
                switch (vkey) {

                    // Linking a plan needs a product. The bind screen returns its choice to
                    // onActivityResult under request code 1000.
                    case "planBaseId":
                        AddViewBean product = otherViewMap.get("productId");
                        if (product != null && !StringUtils.isEmpty(product.getValue())) {
                            Intent intent = new Intent(mActivity, BindWorkshopPlanActivity.class);
                            intent.putExtra("beltlineId", beltId);
                            intent.putExtra("beltlineName", beltName);
                            intent.putExtra("productId", product.getValue());
                            intent.putExtra("productName", product.getContent());
                            intent.putExtra("departmentId", departmentId);
                            intent.putExtra("selectId", bean.getValue());
                            startActivityForResult(intent, 1000);
                        } else {
                            ToastUtil.makeText(mActivity, "请先选择品名");
                        }
                        break;
                    // Products are filtered by line. A pick stores the product's unit names and
                    // types and refreshes the coefficient. It then clears the plan link before
                    // looking up a default plan, and reloads the material rows and the receiving
                    // warehouse for the new product.
                    case "productId":
                        HashMap<String, String> map = new HashMap<>();
                        map.put("beltlineIdList", beltId);
                        TemplateInfBean infBeanProduct = TemplateInfBean.builder.newBuilder().withName("productId").withTitle("品名").withType(ViewTypeEnum.CLICK).withNetwork(NetworkEnum.PRODUCTGROUP).withMap(map).withNecessary(true).build();
                        DialogUtils.showExpandDialog(mActivity, infBeanProduct, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean item, Dialog dialog) {
                                bean.setContentAndValue(item.getName(), item.getID());
                                unitName = JsonUtils.get(item.getObject(), "unitName");
                                assistUnitName = JsonUtils.get(item.getObject(), "assistUnitName");
                                unitType = JsonUtils.get(item.getObject(), "unitType");
                                assistUnitType = JsonUtils.get(item.getObject(), "assistUnitType");
                                getWc(otherViewMap.get("productId").getValue(),otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), null, null, tv_single_g_weight_config, mActivity,null);
                                otherViewMap.get("planBaseId").clearContentAndValue();
                                getDefaultBasePlan(otherViewMap, mActivity, departmentId, token);
                                getOutput();
                                getInputCount();

                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        break;
                    // The multi-select keeps the current ids preselected. A new selection changes
                    // which coefficient, material rows and warehouse apply, so all three are
                    // reloaded.
                    case "operateOrderIdList":
                        HashMap<String, String> mapOperate = new HashMap<>();
                        mapOperate.put("beltlineId", beltId);
                        SelectItemDialogUtils.showMultipleSelectItemDialog(NoBeltplanReportAddActivity.this, "list", networkEnum, mCompanyId, bean.getValue(), mapOperate, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                bean.setContentAndValue(result, id);
                                getWc(otherViewMap.get("productId").getValue(),otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), null, null, tv_single_g_weight_config, mActivity,null);
                                getOutput();
                                getInputCount();

                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "customerId":
                    case "qsLevelId":
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(NoBeltplanReportAddActivity.this, networkEnum, mCompanyId, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                bean.setContentAndValue(result, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    case "reportUserId":
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(NoBeltplanReportAddActivity.this, "users", networkEnum, mCompanyId, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                bean.setContentAndValue(result, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {

                            }
                        });
                        break;
                    // Shifts are filtered by department. Besides storing the shift, the shift's
                    // times become the start and end of today.
                    case "shiftId":
                        HashMap<String, String> mapShift = new HashMap<>();
                        mapShift.put("departmentId", departmentId);
                        SelectItemDialogUtils.showSingleSelectItemSearchDialog(NoBeltplanReportAddActivity.this, networkEnum, mCompanyId, mapShift, null, new SelectItemDialogUtils.OnDialogItemSelectedListener() {
                            @Override
                            public void afterItemSelect(String result, String id) {
                                bean.setContentAndValue(result, id);
                            }

                            @Override
                            public void afterItemSelectJson(List<String> list) {
                                // The first selected item is parsed as the shift. Its times are
                                // appended to today's date.
                                ShiftEntity shiftEntity = JSON.parseObject(list.get(0), ShiftEntity.class);
                                String startTime = TimeUtil.getNowYearMonthDay() + " " + shiftEntity.getStartTime();
                                String endTime = "";
                                // An isToday of "1" means the shift ends on the next calendar day,
                                // so the end date moves forward by one day.
                                if ("1".equals(shiftEntity.getIsToday())) {
                                    endTime = TimeUtils.getStringByNow(1L, TimeFormat.format2(), 1000 * 60 * 60 * 24) + " " + shiftEntity.getEndTime();
                                } else {
                                    endTime = TimeUtil.getNowYearMonthDay() + " " + shiftEntity.getEndTime();
                                }

                                if (StringUtils.isNotEmpty(shiftEntity.getShiftName())) {
                                    // When TimeUtil.lateNowTime returns true for the start, both
                                    // times move back one day, so the report covers the most
                                    // recent shift.
                                    if (TimeUtil.lateNowTime(startTime, "yyyy-MM-dd HH:mm")) {
                                        startTime = TimeUtils.getString(startTime, TimeFormat.format3(), -1L, 1000 * 60 * 60 * 24);
                                        endTime = TimeUtils.getString(endTime, TimeFormat.format3(), -1L, 1000 * 60 * 60 * 24);
                                    }
                                    // The display keeps minutes and the value gets ":00" seconds
                                    // appended, matching the server's time strings. The new start
                                    // then drives the default-plan lookup.
                                    otherViewMap.get("startTime").setContentAndValue(startTime, startTime + ":00");
                                    otherViewMap.get("endTime").setContentAndValue(endTime, endTime + ":00");
                                    getDefaultBasePlan(otherViewMap, mActivity, departmentId, token);
                                }

                                // Times may have changed, so the gather count is fetched again.
                                getGather();
                            }
                        });
                        break;
                    // Start and end share one picker. A change reloads the gather count and the
                    // default plan, which both depend on the times.
                    case "startTime":
                    case "endTime":
                        PickerUtils.selectDateTime(NoBeltplanReportAddActivity.this, bean.getValue(), "yyyy-MM-dd HH:mm", new PickerUtils.OnAfterSelectedListener() {
                            @Override
                            public void afterSelected(String result) {
                                bean.setContentAndValue(result, result + ":00");
                                getGather();
                                getDefaultBasePlan(otherViewMap, mActivity, departmentId, token);
                            }
                        });
                        break;
                    // The house id becomes the field value and the location goes into inBean. A
                    // missing locationId clears the location, so a previous one is not sent.
                    case "inHouseId":
                        TemplateInfBean location = TemplateInfBean.builder.newBuilder().withNetwork(NetworkEnum.LOCATIONINFOTREE).build();
                        DialogUtils.showTreeDialog(mActivity, null, location, new DefaultAcitonCallback() {
                            @Override
                            public void run(ItemListBean infBean, Dialog dialog) {
                                TreeNode treeNode = (TreeNode) infBean.getObject();
                                Map<String, Object> map = new HashMap<>();
                                if (treeNode != null) {
                                    map = (Map<String, Object>) treeNode.getData();
                                }
                                otherViewMap.get(vkey).setContentAndValue((String) map.get("labelC"), map.get("houseId"));
                                if (StringUtils.isNotEmpty(map.get("locationId"))) {
                                    inBean.setInLocationId((long) (int) map.get("locationId"));
                                } else {
                                    inBean.setInLocationId(null);
                                }
                                inBean.setInHouseId((long) (int) map.get("houseId"));
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        break;
                    // Free-text entry for the batch number, pre-filled with the current value. The
                    // display and the value are both the typed text.
                    case "batchNum":
                       DialogUtils.showDialogInput(mActivity,
                                TemplateInfBean.builder.newBuilder().withTitle("批号").withType(ViewTypeEnum.CLICKINPUT).withNetwork(NetworkEnum.PRODUCT).withNecessary(true).withResult(bean.getValue()).withContentTemp("大帅比").build()
                                , new DefaultAcitonCallback() {
                                    @Override
                                    public void run(ItemListBean infBean, Dialog dialog) {
                                        bean.setContentAndValue(infBean.getName(), infBean.getName());
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }

            // Clearing the orders changes the coefficient, material rows and warehouse, so the
            // same three loads run as on a new selection.
            @Override
            public void clearContent() {
                otherViewMap.get(vkey).clearContentAndValue();
                if (vkey.equals("operateOrderIdList")) {
                    getWc(otherViewMap.get("productId").getValue(),otherViewMap.get("productId").getContent(), otherViewMap.get("operateOrderIdList").getValue(), null, null, tv_single_g_weight_config, mActivity, null);
                    getOutput();
                    getInputCount();
                }
            }
        }), hasShift, canEmpty));
    }

    /**
     * Creates a text input row, registers it in otherViewMap, and copies every edit into the
     * entry's value.
     */
    private void initEditView(final String vkey, final String title, final boolean must, final int inputType) {
        list.add(new TemplateInfBean(AddViewUtils.getEditItemView(NoBeltplanReportAddActivity.this, title, AddViewUtils.STYLE_UP_DOWN, must, inputType, new AddViewUtils.OnEditItemViewListener() {
            @Override
            public void afterTextChanged(Editable s) {
                otherViewMap.get(vkey).setValue(s.toString());
            }

            @Override
            public void getViews(TextView nameView, ClearEditText contentView) {
                otherViewMap.put(vkey, new AddViewBean(vkey, nameView, contentView, must, title, false, 2));
                AddViewBean bean = otherViewMap.get(vkey);
                // Derived totals are read-only when created through this method.
                if (bean.getKey().equals("gatherCount") || bean.getKey().equals("completedCount") || bean.getKey().equals("scrappedCount")) {
                    bean.disable();
                }

                // The description can't be typed into directly. A tap opens a comments dialog
                // prefilled with the current value, and its result becomes both display and value.
                if ("description".equals(vkey)) {
                    bean.getEtContent().setCursorVisible( false );//光标不可见
                    bean.getEtContent().setFocusable( false );
                    bean.getEtContent().setFocusableInTouchMode( false );
                    bean.getEtContent().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommentsDialogManager manager=new CommentsDialogManager(NoBeltplanReportAddActivity.this, new DialogValueListener() {
                                @Override
                                public void onValue(Object value) {
                                    bean.setContentAndValue((String)value,(String)value);
                                }
                            },true);
                            manager.setTitle("补充说明");
                            manager.setContent(bean.getValue());
                            manager.showDialog();
                        }
                    });
                }
            }
        }), false));
    }

    private void initParentTitleView(String title) {
        list.add(new TemplateInfBean(AddShowViewUtils.getParentTitleView(this, title), true, false));
    }

    /**
     * The label is stored under key, which setConfirmViewData and setReportCountData use for
     * lookups, while title is only displayed.
     */
    private void initHorizontalView(String key, String title) {
        list.add(new TemplateInfBean(AddShowViewUtils.getHorizontalView(this, title, new AddShowViewUtils.OnGet1TextViewListener() {
            @Override
            public void getView(TextView view) {
                showViewMap.put(key, new AddShowViewBean(view));
            }
        }), false, false));
    }

    private void initHorizontalView(String title) {
        initHorizontalView(title, title);
    }

    /**
     * The factory hands back the image grid's adapter. setConfirmViewData fills it from the camera
     * later.
     */
    private void initImagesView() {
        list.add(new TemplateInfBean(AddShowViewUtils.getImagesView(this, new AddShowViewUtils.OnGetImagesViewListener() {
            @Override
            public void getAdapter(CommonAdapter<String> adapter) {
                imagesAdapter = adapter;
            }
        }), false, false));
    }


    /**
     * Rebuilds the material rows from the configured inputs for the main product and orders. Each
     * row gets its order, product and the form's batch number, and saved rows are discarded.
     */
    public void getOutput() {
        BaseNetUtil.getInf(NewBaseUrl.rawmaterial_reportconfig_getOutProducts, new HashMap<String, Object>() {{
            put("inProductId", MapKtUtils.Companion.getValue(otherViewMap, "productId"));
            put("inOperateOrderIds", MapKtUtils.Companion.getValue(otherViewMap, "operateOrderIdList"));
        }}, json -> {
            List<OperationOrderHouseOutDto> orderListOut = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.get(json, "list"), OperationOrderHouseOutDto.class));
            listM.clear();

            for (OperationOrderHouseOutDto out : orderListOut) {
                BeltlineplanReportHouse2Vo reportHouseBean = new BeltlineplanReportHouse2Vo();
                reportHouseBean.setOutOrderIdShow(out.getOutOrderName());
                reportHouseBean.setOutOrderId(out.getOutOrderId());
                reportHouseBean.setProductId(out.getProductId());
                reportHouseBean.setProductName(out.getProductNameAndCode());
                reportHouseBean.setOutBatchNum(MapKtUtils.Companion.getValue(otherViewMap, "batchNum"));
                listM.add(reportHouseBean);
            }

            adapterM.notifyDataSetChanged();
        });
    }

    /**
     * Completed equals qualified plus rework plus reuse. For example, 90 + 5 + 5 = 100. Empty
     * fields count as 0, and the result is formatted by the main unit type.
     */
    private void setCompletedCount() {
        double qualifiedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("qualifiedCount").getValue()));
        double remakeCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("remakeCount").getValue()));
        double reuseCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("reuseCount").getValue()));
        double doubleCount = qualifiedCount + remakeCount + reuseCount;
        StringUtils.null2Zero(Double.valueOf(doubleCount));
        String count = null;
        if (unitType.equals("2")){
             count = new DecimalFormat("#.######").format(doubleCount);
        }else {
             count = new DecimalFormat("0").format(doubleCount);
        }
        otherViewMap.get("completedCount").setContentAndValue(count, count);
    }


    /**
     * Scrapped equals front scrap plus blame scrap plus material scrap, formatted the same way as
     * the completed total.
     */
    private void setScrappedCount() {
        double bescrappedCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("bescrappedCount").getValue()));
        double blameCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("blameCount").getValue()));
        double wasteCount = Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("wasteCount").getValue()));
        double doubleCount = bescrappedCount + blameCount + wasteCount;
        String count = null;
        StringUtils.null2Zero(Double.valueOf(doubleCount));
        if (unitType.equals("2")){
            count = new DecimalFormat("#.######").format(doubleCount);
        }else {
            count = new DecimalFormat("0").format(doubleCount);
        }
        otherViewMap.get("scrappedCount").setContentAndValue(count, count);
    }

    /**
     * Static so other screens can reuse it with their own field map. It looks up the department
     * plan for the chosen product and start time, and if the server names a selectId found in the
     * returned list, fills the plan link and the customer.
     */
    public static void getDefaultBasePlan(Map<String, AddViewBean> otherViewMap, final Context mActivity, String departmentId, String token) {
        AddViewBean product = otherViewMap.get("productId");
        AddViewBean startTime = otherViewMap.get("startTime");

        // Without both a product and a start time there is nothing to match, so no request is
        // sent.
        if (product != null && !StringUtils.isEmpty(product.getValue()) && startTime != null && !StringUtils.isEmpty(startTime.getValue())) {
            OkHttpUtils.get(NewBaseUrl.beltlineplan_department_departmentPlan)
                    .headers("token", token)
                    .params("productIdList", product.getValue())
                    .params("departmentId", departmentId)
                    .params("report", "true")
                    .params("startTime", startTime.getValue())
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            Log.i("test", "默认关联车间计划: " + s);
                            JSONObject json = JSON.parseObject(s);
                            int code = json.getInteger("code");
                            ViewUtil.lagout(code, mActivity);
                            if (code == 0) {
                                List<BeltlineplanBaseVo> list = new ArrayList<>(JSONObject.parseArray(json.getString("list"), BeltlineplanBaseVo.class));
                                String id = json.getString("selectId");
                                // An empty list or a selectId matching no entry leaves the current
                                // link as it is.
                                if (list.size() == 0) {
                                    return;
                                }
                                if (StringUtils.isNotEmpty(id)) {
                                    for (BeltlineplanBaseVo b : list) {
                                        if (id.equals(StringUtils.null2Null(b.getId()))) {
                                            String departmentName = StringUtils.null2无(JsonUtils.get(b.getBeltlineEntity(), "departmentName"));
                                            String sstartTime = StringUtils.null2无(b.getSendworkStartEndDateStr());
                                            String code1 = StringUtils.null2无(b.getPlanCode());
                                            // The display name joins department, plan amount (0
                                            // when missing), dispatch dates and plan code through
                                            // connect1.
                                            String name = StringUtils.connect1(departmentName, JsonUtils.null2Zero(b, "planNum", 0), sstartTime, code1);
                                            Objects.requireNonNull(otherViewMap.get("planBaseId")).setContentAndValue(StringUtils.null2无(name), StringUtils.null2无(b.getId()));
                                            otherViewMap.get("customerId").setContentAndValue(JsonUtils.get(b.getCustomerInfoEntity(), "name"), b.getCustomerId());
                                            break;
                                        }
                                    }

                                }
                            } else {
                                ToastUtil.error(mActivity, json.getString("msg"));
                            }
                        }
                    });
        }
    }

    //批号是否必填
    private void getBatchnumCodeConfig() {
        // Reads the company setting that makes the batch number required. A dictionary value of
        // "是" makes it required, and any other value optional.
        OkHttpUtils.get(NewBaseUrl.sys_companyconfig_codeConfig)
                .headers("token", token)
                .params("code", "beltline_plan_report_batch_num")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "单个配置查询: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String value = JsonUtils.getDataFromJson(s, "data.valDictionaryDataEntity.dictValue");
                            if ("是".equals(value)) {
                                otherViewMap.get("batchNum").setMust(true);
                            } else {
                                otherViewMap.get("batchNum").setMust(false);
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Pre-selects the first quality level flagged df == 1 as the default. With none flagged, the
     * field stays empty.
     */
    private void getBeltlineplanConfigqs() {
        SelectItemDialogUtils.loadList(this, NetworkEnum.BELTLINEPLANCONFIGQS, mCompanyId, new SelectItemDialogUtils.OnLoadDataListener() {
            @Override
            public void afterDataLoad(JSONArray datas) {
                List<BeltlineplanConfigQsVo> configQsVos = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(JsonUtils.obj2JsonString(datas), BeltlineplanConfigQsVo.class));
                for (BeltlineplanConfigQsVo q : configQsVos) {
                    if (q.getDf() != null && q.getDf() == 1) {
                        otherViewMap.get("qsLevelId").setContentAndValue(q.getQsLevel(), StringUtils.null2Empty(q.getId()));
                        break;
                    }
                }
            }
        });
    }

    //获取批号
    private void getNewBatchNum() {
        // Fills the batch number with the latest one recorded for the linked plan. init calls this
        // only on the plan path, where planBean is set.
        OkHttpUtils.get(NewBaseUrl.beltlineplan_beltlineplanreport_lastBatchNum)
                .headers("token", token)
                .params("baseId", StringUtils.null2Null(planBean.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "最新批次号: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String batchNum = json.getString("data");
                            otherViewMap.get("batchNum").setContentAndValue(batchNum, batchNum);
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Loads the first ten company settings and applies the three report settings. They set the
     * default qualified count, start and end times and operator. Only then does it load the
     * current shift.
     */
    private void getInitData() {
        OkHttpUtils.get(NewBaseUrl.sys_companyconfig_list)
                .headers("token", token)
                .params("page", "1")
                .params("limit", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取初始化: " + s);
                        JSONObject jsonAll = JSON.parseObject(s);
                        JSONObject json = jsonAll.getJSONObject("page");
                        int code = jsonAll.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            SysCompanyConfigEntity qualifiedCountConfig = null;
                            SysCompanyConfigEntity startEndTimeConfig = null;
                            SysCompanyConfigEntity reportUserConfig = null;

                            List<SysCompanyConfigEntity> list = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(json.getString("list"), SysCompanyConfigEntity.class));
                            for (SysCompanyConfigEntity e : list) {
                                if ("beltline_plan_report_qualified_count".equals(e.getCode())) {
                                    qualifiedCountConfig = e;
                                }
                                if ("beltline_plan_report_start_end_time".equals(e.getCode())) {
                                    startEndTimeConfig = e;
                                }
                                if ("beltline_plan_report_report_user".equals(e.getCode())) {
                                    reportUserConfig = e;
                                }
                            }
                            // Setting "2" pre-fills qualified with the plan's remaining amount,
                            // floored at 0. For example, plan 100 with 120 completed gives 0
                            // instead of −20.
                            if (qualifiedCountConfig != null) {
                                report_qualified_count = qualifiedCountConfig.getValDictionaryDataEntity().getDictLabel();
                                if ("2".equals(report_qualified_count)) {//剩余
                                    if (hasPlan) {
                                        double res = Double.parseDouble(StringUtils.null2Zero(planBean.getPlanNum())) - Double.parseDouble(StringUtils.null2Zero(planBean.getCompletedCount()));
                                        if (res < 0) {
                                            res = 0;
                                        }
                                        otherViewMap.get("qualifiedCount").setContentAndValue(String.valueOf(res), String.valueOf(res));
                                    }
                                }
                            }
                            if (startEndTimeConfig != null) {
                                report_start_end_time = startEndTimeConfig.getValDictionaryDataEntity().getDictLabel();
                                // Setting "1" covers today from 04:00 until the current minute.
                                // The stored values get ":00" seconds.
                                if ("1".equals(report_start_end_time)) {
                                    String nowYMD = TimeUtil.getNowYearMonthDay();
                                    String start = nowYMD + " 04:00";
                                    String end = TimeUtil.getNowTimeYMDM();

                                    otherViewMap.get("startTime").setContentAndValue(start, start + ":00");
                                    otherViewMap.get("endTime").setContentAndValue(end, end + ":00");
                                    getDefaultBasePlan(otherViewMap, mActivity, departmentId, token);
                                }
                            }
                            if (reportUserConfig != null) {
                                try {
                                    report_user = reportUserConfig.getValDictionaryDataEntity().getDictLabel();
                                    // Setting "1" uses the plan's first operator. The exception
                                    // catch keeps a malformed name list from stopping the rest of
                                    // this callback.
                                    if (report_user.equals("1")) {//取车间计划操作工
                                        if (planBean != null && StringUtils.isNotEmpty(planBean.getOperUserIdList())) {
                                            otherViewMap.get("reportUserId").setContentAndValue(planBean.getOperUserNames().split(",")[0], planBean.getOperUserIdList().get(0));
                                        }
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // Runs after the settings are read, because getInitShift checks
                            // report_start_end_time to decide whether the shift sets the times.
                            getInitShift();

                        } else {
                            ToastUtil.error(getApplicationContext(), jsonAll.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Loads the shift matching the current time for the department and stores it. Under setting
     * "2" it also takes the start and end times from the shift, and once a shift is known it
     * fetches the gather count.
     */
    private void getInitShift() {
        OkHttpUtils.get(NewBaseUrl.shift_list_shift_by_time)
                .headers("token", token)
                .params("companyId", companyId)
                .params("departmentId", departmentId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        Log.i("test", "获取初始化班次: " + s);
                        JSONObject json = JSON.parseObject(s);
                        int code = json.getInteger("code");
                        ViewUtil.lagout(code, getApplicationContext());
                        if (code == 0) {
                            String name = JsonUtils.getJsonPathJson(s, "selection.shiftName");
                            String id = JsonUtils.getJsonPathJson(s, "selection.id");
                            String isToday = JsonUtils.getJsonPathJson(s, "selection.isToday");
                            otherViewMap.get("shiftId").setContentAndValue(name, id);
                            if ("2".equals(report_start_end_time)) {//按班次取开工、完工时间
                                String startTime = TimeUtil.getNowYearMonthDay() + " " + JsonUtils.getJsonPathJson(s, "selection.startTime");
                                String endTime = "";
                                // As in the manual shift pick, an isToday of "1" puts the end on
                                // tomorrow's date.
                                if ("1".equals(isToday)) {
                                    endTime = TimeUtils.getStringByNow(1L, TimeFormat.format2(), 1000 * 60 * 60 * 24) + " " + JsonUtils.getJsonPathJson(s, "selection.endTime");
                                } else {
                                    endTime = TimeUtil.getNowYearMonthDay() + " " + JsonUtils.getJsonPathJson(s, "selection.endTime");
                                }
                                if (StringUtils.isNotEmpty(name)) {
                                    otherViewMap.get("startTime").setContentAndValue(startTime, startTime + ":00");
                                    otherViewMap.get("endTime").setContentAndValue(endTime, endTime + ":00");

                                    getDefaultBasePlan(otherViewMap, mActivity, departmentId, token);
                                }

                            }
                            if (StringUtils.isNotEmpty(name)) {
                                getGather();
                            }
                        } else {
                            ToastUtil.error(getApplicationContext(), json.getString("msg"));
                        }
                    }
                });
    }


    /**
     * Fetches the collected count for the line between start and end, and may copy it into
     * qualified as well. Nothing is sent while the line, start or end is empty.
     */
    private void getGather() {
        String startTime = otherViewMap.get("startTime").getValue();
        String endTime = otherViewMap.get("endTime").getValue();

        if (!StringUtils.isEmpty(beltId) && !StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            OkHttpUtils.get(NewBaseUrl.queryGatherCount)
                    .headers("token", token)
                    .params("beltlineId", beltId)
                    .params("startTime", startTime)
                    .params("endTime", endTime)
                    .execute(new StringCallback() {
                                 @Override
                                 public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                                     Log.i("test", "获取采集方法: " + s);
                                     JSONObject json = JSON.parseObject(s);
                                     int code = json.getInteger("code");
                                     ViewUtil.lagout(code, getApplicationContext());
                                     if (code == 0) {
                                         String gatherCount = json.getString("gatherCount");
                                         // A missing count is stored as "0" so the derived totals
                                         // can parse it.
                                         gatherCount = StringUtils.null2Zero(gatherCount);
                                         otherViewMap.get("gatherCount").setContentAndValue(gatherCount, gatherCount);
                                         // With a plan, qualified follows the gather count only
                                         // under setting "1". Without a plan it does unless the
                                         // setting is "3", including when no setting was loaded.
                                         if (hasPlan) {
                                             if ("1".equals(report_qualified_count)) {
                                                 otherViewMap.get("qualifiedCount").setContentAndValue(gatherCount, gatherCount);
                                             }
                                         } else {
                                             if (!"3".equals(report_qualified_count)) {
                                                 otherViewMap.get("qualifiedCount").setContentAndValue(gatherCount, gatherCount);
                                             }
                                         }


                                     } else {
                                         ToastUtil.error(getApplicationContext(), json.getString("msg"));
                                     }
                                 }
                             }

                    );
        }
    }

    //获取单只克重
    public void getWc(String productId, String productName, String operateOrderIdList,TextView et_count,TextView et_weight ,TextView tv_config, Activity mActivity,BeltlineplanReportHouse2Vo item) {
        // Finds the coefficient for a product, choosing which order's configuration applies, then
        // passes the result to numCalc. Without a product, the link stays visible and nothing is
        // fetched.
        if (StringUtils.isEmpty(productId)) {
            tv_config.setVisibility(View.VISIBLE);
            return;
        }

        // No orders means the product-level coefficient. With exactly one order, that order is
        // used.
        if (StringUtils.isEmpty(operateOrderIdList)) {
            getWeightCount(item,productId, productName, null, operateOrderIdList, et_count,et_weight,tv_config,mActivity);
        } else if (StringUtils.isNotEmpty(operateOrderIdList)) {
            String[] split = operateOrderIdList.split(",");
            if (split.length == 1) {
                getWeightCount(item,productId, productName, split[0], operateOrderIdList, et_count,et_weight,tv_config,mActivity);
            } else {
                // With several orders, the server picks the one that carries a coefficient
                // setting. The body is a one-element array such as [{"productId": p,
                // "operateOrderIdList": [3, 7]}].
                JSONArray array = new JSONArray();
                JSONObject productIds = new JSONObject();

                productIds.put("productId", productId);
                List<Object> jsonIds = new ArrayList<>();
                for (String s : split) {
                    jsonIds.add(Long.parseLong(s));
                }
                productIds.put("operateOrderIdList", jsonIds);
                array.add(productIds);


                OkHttpUtils.post(NewBaseUrl.beltlineplan_beltlineplanartline_findOrderConfigWithOrder)
                        .headers("token", ViewUtil.getSpByName("token"))
                        .postJson(array.toJSONString())
                        .execute(new StringCallback() {
                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                                Log.i("test", "工序定位: " + s);
                                JSONObject js = JSON.parseObject(s);
                                int code = js.getInteger("code");
                                if (code == 0) {
                                    List<String> idList = new ArrayList<>(JsonExcludeNull.parseArrayExcludeNull(js.getString("list"), String.class));
                                    // An empty list or a null first id falls back to the
                                    // product-level coefficient. Otherwise the first returned
                                    // order is used.
                                    if (idList.size() == 0) {
                                        getWeightCount(item,productId, productName, null, operateOrderIdList, et_count,et_weight,tv_config,mActivity);
                                    } else if (idList.get(0) == null) {
                                        //没有找到工序-克重配置
                                        getWeightCount(item,productId, productName, null, operateOrderIdList, et_count,et_weight,tv_config,mActivity);
                                    } else {
                                        getWeightCount(item,productId, productName, idList.get(0), operateOrderIdList, et_count,et_weight,tv_config,mActivity);
                                    }
                                } else {
                                    ToastUtil.error(js.getString("msg"));
                                }
                            }
                        });
            }
        }
    }

    /**
     * Requests the coefficient and unit info for the product, adding the order only when one was
     * chosen. A successful reply goes to numCalc, with all arguments passed unchanged.
     */
    public void getWeightCount(BeltlineplanReportHouse2Vo item,String productId, String productName, String operateOrderId, String operateOrderIdList,TextView et_count,TextView et_weight ,TextView tv_config, Activity mActivity) {
        GetRequest getRequest = OkHttpUtils.get(NewBaseUrl.devicehouse_product_getWeightCountByProductOperateId)
                .headers("token", ViewUtil.getSpByName("token"))
                .params("productId", productId);
        if (StringUtils.isNotEmpty(operateOrderId)) {
            getRequest.params("operateOrderId", operateOrderId);
        }
        getRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", "获取单只克重: " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                if (code == 0) {
                    numCalc(item,productId, productName, operateOrderId, operateOrderIdList, s,et_count,et_weight,tv_config,mActivity);
                } else {
                    ToastUtil.error(json.getString("msg"));
                }
            }
        });
    }


    /**
     * Applies a coefficient reply. It updates the main form's unit titles and precision, stores
     * units on a material row, toggles the settings links, and turns the weight field into a count
     * by dividing the weight by the coefficient.
     */
    public void numCalc(BeltlineplanReportHouse2Vo item1,String productId, String productName, String operateOrderId, String operateOrderIdList, String json,TextView et_count,TextView et_weight ,TextView tv_config, Activity mActivity) {


        JSONObject j = JSON.parseObject(json);
        String data = j.getString("data");
        data = StringUtils.null2Zero(data);

        String unitNames = j.getString("unitName");
        String assistUnitNames = j.getString("assistUnitName");
        String unitTypeg = j.getString("unitType");
        String assistUnitTypeg = j.getString("assistUnitType");


        // Main-form titles and precision change only when the reply is for the product and orders
        // currently selected. A late reply for an earlier choice therefore cannot overwrite them.
        if (otherViewMap.get("productId").getValue().equals(productId) && MapKtUtils.Companion.getValue(otherViewMap, "operateOrderIdList").equals(StringUtils.null2Empty(operateOrderIdList))) {
            showViewMap.get("tv_qualified_title").setContent(StringUtils.twoString("合格", unitNames));
            showViewMap.get("tv_qualified_weight_title").setContent(StringUtils.twoString("合格换算", assistUnitNames));
            showViewMap.get("tv_reuse_weight_title").setContent(StringUtils.twoString("回用换算", assistUnitNames));
            showViewMap.get("tv_reuse_title").setContent(StringUtils.twoString("回用", unitNames));
            setInputLength(unitTypeg, "wasteCount", "blameCount", "qualifiedCount", "bescrappedCount", "reuseCount", "remakeCount");
            setInputLength(assistUnitTypeg, "qualifiedWeightCount", "reuseWeightCount");
        }
        // Material rows keep their own unit names and types, which convert then uses for the row's
        // count precision. A reply without a unit name leaves the row's unit info unchanged.
        if (item1 != null) {
            if (item1.getProductIdShow() == null) {
                item1.setProductIdShow(new ProductEntity());
            }
            if (StringUtils.isNotEmpty(unitNames)) {
                item1.getProductIdShow().setAssistUnitName(assistUnitNames);
                item1.getProductIdShow().setUnitName(unitNames);
                item1.getProductIdShow().setUnitType(unitTypeg);
                item1.getProductIdShow().setAssistUnitType(assistUnitTypeg);
            }
        }

        BigDecimal wc = BigDecimal.ZERO;

        // An empty, "/" or "0" coefficient counts as missing. The settings links are shown and the
        // coefficient is taken as 0, which skips the division below.
        if (StringUtils.isEmpty(data) || data.equals("/") || data.equals("0")) {
            if (otherViewMap.get("productId").getValue().equals(productId) && MapKtUtils.Companion.getValue(otherViewMap, "operateOrderIdList").equals(StringUtils.null2Empty(operateOrderIdList))) {
                tv_single_g_weight_config.setVisibility(View.VISIBLE);
                tv_single_g_weight_config2.setVisibility(View.VISIBLE);
            }
            tv_config.setVisibility(View.VISIBLE);
            data = "0";

        } else {
            tv_config.setVisibility(View.GONE);
            if (otherViewMap.get("productId").getValue().equals(productId) && MapKtUtils.Companion.getValue(otherViewMap, "operateOrderIdList").equals(StringUtils.null2Empty(operateOrderIdList))) {
                tv_single_g_weight_config.setVisibility(View.GONE);
                // With a coefficient, both weight fields hint it, formatted to at most six
                // decimals, for example "系数：0.25".
                tv_single_g_weight_config2.setVisibility(View.GONE);
                ((TextView) otherViewMap.get("qualifiedWeightCount").getEtContent()).setHint("系数：" + StringUtils.null2MyText(new DecimalFormat("#.######").format((Double.parseDouble(data))), "/"));
                ((TextView) otherViewMap.get("reuseWeightCount").getEtContent()).setHint("系数：" + StringUtils.null2MyText(new DecimalFormat("#.######").format((Double.parseDouble(data))), "/"));

            }

        }

        // Users without the coefficient-setting permission never see the link, whatever the branch
        // above decided.
        if (PermissonUtils.notContains(BaseEnum.BELTREPORT.has("单只克重配置"))) {
            ViewUtil.gone(tv_config);
        }

        // Calls made only to refresh titles pass no weight field and stop here.
        if (et_weight == null) {
            return;
        }
        et_weight.setHint("系数：" + StringUtils.null2MyText(new DecimalFormat("#.######").format((Double.parseDouble(data))), "/"));
        // The count equals the weight divided by the coefficient, kept to six decimals by
        // MathUtils.divideAndHalf. For example, 12.5 ÷ 0.25 gives 50.
        if (Double.parseDouble(data) != 0) {//单只系数不为0时计算数量
            try {
                wc = MathUtils.divideAndHalf(MathUtils.toBigDecimal(et_weight.getText().toString()), MathUtils.toBigDecimal(data), 6);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The count field is only overwritten when adding or after the initial pass, so edits and
        // audits open with their saved counts. An empty weight also leaves the count alone.
        if ((isAdd || !isFirst) && Double.parseDouble(data) != 0 && StringUtils.isNotEmpty(et_weight.getText().toString())) {
            if (StringUtils.isZero(wc)) {
                et_count.setText(null);
            } else {
                // Both formats round down, so the count never exceeds what the weight covers. For
                // example, 12.5 ÷ 0.3 = 41.666667 shows "41" for whole units, and up to six
                // decimals for unit type "2".
                if (unitTypeg!=null && unitTypeg.equals("2")){
                    DecimalFormat df = new DecimalFormat("#.######");
                    df.setRoundingMode(RoundingMode.DOWN);
                   String d = df.format(wc);
                    et_count.setText(d);
                }else {
                    DecimalFormat df = new DecimalFormat("#");
                    df.setRoundingMode(RoundingMode.DOWN);
                    String d = df.format(wc);
                    et_count.setText(d);
                }
            }
        }

        try {
            // Only material-row count fields carry tag a, so only rows get their unit labels
            // renamed here.
            if (et_count.getTag(R.id.a) != null) {
                TextView tvUnit = (TextView) et_count.getTag(R.id.a);
                TextView tvUnit2 = (TextView) et_count.getTag(R.id.b);
                tvUnit.setText(StringUtils.twoString("数量", unitNames));
                tvUnit2.setText(StringUtils.twoString("数量换算", assistUnitNames));
                if (item1 == null) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets input precision for the given fields from a unit type, where "2" allows six decimals
     * and anything else whole numbers, and reformats their current text. An empty type leaves them
     * untouched.
     */
    public void setInputLength(String unitType, String... vkeyNames) {
        if (StringUtils.isEmpty(unitType)) {
            return;
        }
        for (String vkeyName : vkeyNames) {
            // The tag remembers the unit type last applied. A field already set to this type is
            // skipped, so repeated replies don't reset filters or rewrite text the user is typing.
            if (otherViewMap.get(vkeyName).getEtContent().getTag() == null) {
                otherViewMap.get(vkeyName).getEtContent().setTag(unitType);
            } else if (otherViewMap.get(vkeyName).getEtContent().getTag().equals(unitType)) {
                continue;
            } else {
                otherViewMap.get(vkeyName).getEtContent().setTag(unitType);
            }
            if (unitType.equals("2")) {
                otherViewMap.get(vkeyName).getEtContent().setFilters(StringUtils.getInputFilters(6));
                if (StringUtils.isNotEmpty(otherViewMap.get(vkeyName).getEtContent().getText())) {
                    // Existing text is normalised, so "12.50" becomes "12.5" under six decimals.
                    // In the other branch, StringUtils.null2Zero with 0 reformats the text for
                    // whole units.
                    otherViewMap.get(vkeyName).getEtContent().setText(new DecimalFormat("#.######").format((Double.parseDouble(StringUtils.null2Zero(otherViewMap.get(vkeyName).getEtContent().getText().toString())))));
                }
            } else {
                otherViewMap.get(vkeyName).getEtContent().setFilters(StringUtils.getInputFilters(0));
                if (StringUtils.isNotEmpty(otherViewMap.get(vkeyName).getEtContent().getText())) {
                    otherViewMap.get(vkeyName).getEtContent().setText(StringUtils.null2Zero(otherViewMap.get(vkeyName).getEtContent().getText().toString(), 0));
                }
            }
        }
    }


    /**
     * The add item is hidden. Its handler would start IatDemo under request code 100, which
     * onActivityResult reads as voice input.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_add, menu);
        menu.findItem(R.id.menu_add).setVisible(false);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_add:
                        IntentUtils.startActivityForResult(NoBeltplanReportAddActivity.this, IatDemo.class, 100);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        return true;
    }

    /**
     * Handles three kinds of results: voice input (100), a chosen workshop plan (1000), and
     * everything else, which goes to the photo entry's camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {//语音
                String result = data.getStringExtra("result");
                // Digits are extracted once, and each count keyword below uses the same number.
                String count = StringUtils.getNumbers(result);
                // On step 0 only the batch number is filled, and the keyword is removed from the
                // text. On step 1 the first keyword found picks the field, so "合格数量" is checked
                // before "合格重量".
                if (curStep == 0) {
                    if (result.contains("批次号")) {
                        String s = result.replaceFirst("批次号", "");
                        otherViewMap.get("batchNum").audioSetContentAndValue(s, s);
                    }
                } else if (curStep == 1) {
                    if (result.contains("合格数量")) {
                        otherViewMap.get("qualifiedCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("合格重量")) {
                        otherViewMap.get("qualifiedWeightCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("回用数量")) {
                        otherViewMap.get("reuseCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("回用重量")) {
                        otherViewMap.get("reuseWeightCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("返工数量")) {
                        otherViewMap.get("remakeCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("前废数量")) {
                        otherViewMap.get("bescrappedCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("责废数量")) {
                        otherViewMap.get("blameCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("料废数量")) {
                        otherViewMap.get("wasteCount").audioSetContentAndValue(count, count);
                    } else if (result.contains("加工次数")) {
                        otherViewMap.get("operationTimes").audioSetContentAndValue(count, count);
                    } else if (result.contains("补充说明")) {
                        String s = result.replaceFirst("补充说明", "");
                        otherViewMap.get("description").audioSetContentAndValue(s, s);
                    }
                }

            }
        } else if (requestCode == 1000) {//关联车间计划
            // The returned plan becomes the link, using the same name format as
            // getDefaultBasePlan, and its customer is filled too.
            if (resultCode == RESULT_OK) {
                BeltlineplanBaseVo bean = (BeltlineplanBaseVo) data.getSerializableExtra("BeltlineplanBaseVo");
                String name = StringUtils.connect1(StringUtils.null2无(JsonUtils.get(bean.getBeltlineEntity(), "departmentName")), JsonUtils.get(bean, "planNum"), StringUtils.null2无(bean.getSendworkStartEndDateStr()), StringUtils.null2无(bean.getPlanCode()));
                otherViewMap.get("planBaseId").setContentAndValue(StringUtils.null2无(name), StringUtils.null2Empty(bean.getId()));
                otherViewMap.get("customerId").setContentAndValue(JsonUtils.get(bean.getCustomerInfoEntity(), "name"), bean.getCustomerId());
            }
        } else {
            // Any other request code belongs to the camera of the photo entry at index 12.
            camera = list.get(12).getCamera();
            camera.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Validates the form and builds the parameter map, which addData submits. Each field's key is
     * its parameter name.
     */
    public void add() {
        if (adapter.isNull())
            return;

        camera = list.get(12).getCamera();
        Map<String, String> map = new HashMap<>();
        for (AddViewBean bean : otherViewMap.values()) {
            // Required fields are checked in creation order, and the first empty one stops
            // submission with its title.
            if (StringUtils.isEmpty(bean.getValue()) && bean.isMust()) {
                ToastUtil.error(this, bean.getTitle() + "不能为空");
                return;
            }
            // Audits send the edited counts as verify fields. For example, qualifiedCount is sent
            // as verifyQualifiedCount, the two lists being matched by index. Non-count keys keep
            // their names.
            if (isCheck || isDoubleCheck) {
                List<String> query = Arrays.asList("qualifiedCount", "qualifiedWeightCount", "reuseCount", "reuseWeightCount", "remakeCount", "bescrappedCount", "blameCount", "wasteCount", "completedCount", "scrappedCount");
                List<String> insert = Arrays.asList("verifyQualifiedCount", "verifyQualifiedWeightCount", "verifyReuseCount", "verifyReuseWeightCount", "verifyRemakeCount", "verifyBescrappedCount", "verifyBlameCount", "verifyWasteCount", "verifyCompletedCount", "verifyScrappedCount");
                if (query.contains(bean.getKey())) {
                    for (int i = 0; i < query.size(); i++) {
                        if (query.get(i).equals(bean.getKey())) {
                            map.put(insert.get(i), bean.getValue());
                            break;
                        }
                    }
                } else {
                    map.put(bean.getKey(), bean.getValue());
                }
            } else {
                map.put(bean.getKey(), bean.getValue());
            }

        }


        // TimeUtil.compareTwoTimeFull must accept the start and end values before anything is
        // sent.
        if (!TimeUtil.compareTwoTimeFull(otherViewMap.get("startTime").getValue(), otherViewMap.get("endTime").getValue())) {
            ToastUtil.error(getApplicationContext(), "完工时间必须晚于开工时间");
            return;
        }

        // A completed total that is empty or zero blocks submission, the same check the step-two
        // button makes.
        if (ViewUtil.isAllNullOrZero(getApplicationContext(), "完工数量不能为零", otherViewMap.get("completedCount").getTvContent())) {
            return;
        }

        // ViewUtil.compareString checks the completed total against the qualified count, and
        // submission stops when it returns true.
        if (ViewUtil.compareString(this, new String[]{"完工数量", "合格数量"}, otherViewMap.get("completedCount").getTvContent(), otherViewMap.get("qualifiedCount").getEtContent())) {
            return;
        }


        // Edits and audits must name the report being changed.
        if (!isAdd) {
            map.put("id", StringUtils.null2Null(bean.getId()));
        }


        // A new report with a plan carries the plan id. With a plan in any mode, if the plan's
        // completed amount plus this report exceeds the planned amount, the user must confirm. For
        // example, 80 + 30 > 100 asks first.
        if (hasPlan) {
            if (isAdd) {
                map.put("baseId", StringUtils.null2Null(planBean.getId()));
            }
            if ((Double.parseDouble(StringUtils.null2Zero(planBean.getCompletedCount())) + Double.parseDouble(StringUtils.null2Zero(otherViewMap.get("completedCount").getValue())) > Double.parseDouble(StringUtils.null2Zero(planBean.getPlanNum())))) {
                DialogUtils.showBoolDialog(NoBeltplanReportAddActivity.this, true, "提示", "当前累计完工数量>计划数量，是否确定上报？", new ActionCallback() {
                    @Override
                    public void run() {
                        addData(map);
                    }
                });
            } else {
                addData(map);
            }
        } else {
            addData(map);
        }
    }

    /**
     * Picks the endpoint from plan presence, mode and permission. It then sends photos, the base
     * form, the warehouse record, the field map and the material rows as one multipart POST.
     */
    public void addData(Map<String, String> map) {
        String url = null;
        if (hasPlan) {
            if (isAdd) {
                if (PermissonUtils.contains(NoBeltplanReportAddActivity.this, baseEnum.has(PermEnum.REPORT_AND_CHECK))) {
                    url = NewBaseUrl.beltlineplan_beltlineplanreport_saveAndAudit;
                } else {
                    url = NewBaseUrl.beltlineplanreport_save;
                }
            } else if (isEdit) {
                url = NewBaseUrl.beltlineplanreport_update;
            } else if (isCheck) {
                url = NewBaseUrl.beltlineplanreport_audit;
            } else if (isDoubleCheck) {
                url = NewBaseUrl.beltlineplanreport_auditTwo;
            }
        } else {
            if (isAdd) {
                if (PermissonUtils.contains(NoBeltplanReportAddActivity.this, baseEnum.has(PermEnum.REPORT_AND_CHECK))) {
                    url = NewBaseUrl.beltlineplan_beltlineplanreport_saveWithNoPlanFormAndAudit;
                } else {
                    url = NewBaseUrl.beltlineplanreport_saveWithNoPlanForm;
                }
            } else if (isEdit) {
                url = NewBaseUrl.beltlineplanreport_update;
            } else if (isCheck) {
                url = NewBaseUrl.beltlineplanreport_audit;
            } else if (isDoubleCheck) {
                url = NewBaseUrl.beltlineplanreport_auditTwo;
            }
        }


        // Without a matching mode flag, url stays null.
        PostRequest postRequest = OkHttpUtils.post(url);
        postRequest.headers("User-Agent", "Android");
        postRequest.headers("Content-Type", "multipart/form-data");
        postRequest.headers("token", token);
        // New photo files and the URLs of removed photos both come from the camera, so edits can
        // add and remove images at once.
        postRequest.addFileParams("file", ViewUtil.getFiles(camera));
        postRequest.params("deleteUrls", ViewUtil.getDeleteUrl(camera));
        // Product, plan link, orders and customer always go in the base form, so they are left out
        // of the field loop below.
        postRequest.params("beltlineplanBaseForm.beltlineId", beltId);//有无计划都有
        postRequest.params("beltlineplanBaseForm.productId", StringUtils.null2Empty(otherViewMap.get("productId").getValue()));//有无计划都有
        postRequest.params("beltlineplanBaseForm.planBaseId", StringUtils.null2Empty(otherViewMap.get("planBaseId").getValue()));//有无计划都有
        postRequest.params("beltlineplanBaseForm.operateOrderIdList", StringUtils.null2Empty(otherViewMap.get("operateOrderIdList").getValue()));//有无计划都有
        postRequest.params("beltlineplanBaseForm.customerId", StringUtils.null2Empty(otherViewMap.get("customerId").getValue()));//有无计划都有
        try {
            // The warehouse record is serialised to JSON, and each property becomes an
            // "inHouse."-prefixed parameter, for example inHouse.inCount.
            org.json.JSONObject jsonObject = new org.json.JSONObject(JsonUtils.obj2JsonString(inBean));//入库
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String inKey = it.next();
                String inValue = jsonObject.getString(inKey);
                postRequest.params("inHouse." + inKey, inValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These keys are not sent from the map. operateOrderIdList already went into the base form
        // above.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().equals("pg")||entry.getKey().equals("operateOrderIdList") || entry.getKey().equals("planNum") || entry.getKey().equals("hgsl")) {
                continue;
            }
            postRequest.params(entry.getKey(), entry.getValue());
        }
        // Each row is flattened to "outHouse[i].field" parameters, for example
        // outHouse[0].productId. Its product, order, location and batch are combined into a key
        // for a duplicate check.
        Set<String> stringSet = new HashSet<>();
        for (int i = 0; i < listM.size(); i++) {
            try {
                BeltlineplanReportHouse2Vo bean = listM.get(i);
                stringSet.add(StringUtils.connect1(bean.getProductId() + "", bean.getOutOrderId() + "", bean.getLabelC(), bean.getOutBatchNum()));
                org.json.JSONObject jsonObject = new org.json.JSONObject(JsonUtils.obj2JsonString(bean));
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String outKey = it.next();
                    String outValue = jsonObject.getString(outKey);
                    postRequest.params("outHouse[" + i + "]." + outKey, outValue);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Fewer distinct keys than rows means two rows name the same material, order, location and
        // batch, so the request is never executed.
        if (stringSet.size() < listM.size()) {
            ToastUtil.error("请勿重复添加用料");
            return;
        }
        Log.i("test", "add: " + postRequest.getParams().toString());
        postRequest.execute(new AddCallback(this) {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                Log.i("test", ": " + s);
                JSONObject json = JSON.parseObject(s);
                int code = json.getInteger("code");
                ViewUtil.lagout(code, getApplicationContext());
                // On success, "finish" and "refresh" events are posted for other screens, and this
                // screen closes.
                if (code == 0) {
                    ToastUtil.makeText(getApplicationContext(), json.getString("msg"));
                    EventBus.getDefault().post(new EventBean("finish"));
                    EventBus.getDefault().post(new EventBean("refresh"));
                    finish();
                } else {
                    ToastUtil.error(getApplicationContext(), json.getString("msg"));
                }
            }
        });
    }


    /**
     * Handles the back, next and submit buttons. Next validates the current step before moving on.
     */
    @OnClick({R.id.btn_last_step, R.id.btn_next_step, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_last_step:
                curStep--;
                setStepView();
                scrollToTop();
                break;
            case R.id.btn_next_step:
                // Step 0 stops here when MapKtUtils.hasMustValue returns true for the product,
                // batch, operator or times.
                if (curStep == 0 && MapKtUtils.Companion.hasMustValue(otherViewMap, "productId", "batchNum", "reportUserId", "endTime", "startTime")) {
                    return;
                }
                // Step 1 may not be left with a zero or empty completed total.
                if (curStep == 1) {
                    if (ViewUtil.isAllNullOrZero(getApplicationContext(), "完工数量不能为零", otherViewMap.get("completedCount").getTvContent())) {
                        return;
                    }
                }
                curStep++;
                setStepView();
                scrollToTop();
                break;
            case R.id.btn_submit:
                add();
                break;
            default:
                break;
        }
    }

    /**
     * Posted so the scroll happens after the new step's visibility changes are laid out. The
     * target is the top of the first entry.
     */
    private void scrollToTop() {
        scrollTemplate.post(new Runnable() {
            @Override
            public void run() {
                scrollTemplate.scrollTo(0, list.get(0).getView().getTop());
            }
        });
    }

    /**
     * Returns true, after showing a message, when no product id is given, so callers can return
     * early.
     */
    public static boolean isHaveProduct(String id) {
        if (StringUtils.isEmpty(id)) {
            ToastUtil.makeText("请先选择品名");
            return true;
        }
        return false;
    }

    /**
     * Colours the step markers and shows the buttons for the step. Visibility is chosen by index
     * in list: 0–12 on step 0, 13–15 on step 1, and 16 onward on step 2.
     */
    private void setStepView() {
        switch (curStep) {
            case 0:
                tvTopText1.setBackground(getResources().getDrawable(R.mipmap.step_blue));
                tvTopText1.setTextColor(getResources().getColor(R.color.white));
                tvBottomText1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTopText2.setBackground(getResources().getDrawable(R.mipmap.step_gray));
                tvTopText2.setTextColor(getResources().getColor(R.color.color_7D8AA1));
                tvBottomText2.setTextColor(getResources().getColor(R.color.black66));
                tvTopText3.setBackground(getResources().getDrawable(R.mipmap.step_gray));
                tvTopText3.setTextColor(getResources().getColor(R.color.color_7D8AA1));
                tvBottomText3.setTextColor(getResources().getColor(R.color.black66));
                ViewUtil.visible(btnNextStep);
                ViewUtil.gone(btnLastStep, btnSubmit);
                // Every entry is shown first and then those past index 12 are hidden. This leaves
                // the basic fields and the photo entry.
                for (int i = 0; i < list.size(); i++) {
                    ViewUtil.visible(list.get(i).getParentView());
                    if (i > 12) {
                        ViewUtil.gone(list.get(i).getParentView());
                    }
                }
                break;
            case 1:
                tvTopText1.setBackground(getResources().getDrawable(R.mipmap.step_blue));
                tvTopText1.setTextColor(getResources().getColor(R.color.white));
                tvBottomText1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTopText2.setBackground(getResources().getDrawable(R.mipmap.step_blue));
                tvTopText2.setTextColor(getResources().getColor(R.color.white));
                tvBottomText2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTopText3.setBackground(getResources().getDrawable(R.mipmap.step_gray));
                tvTopText3.setTextColor(getResources().getColor(R.color.color_7D8AA1));
                tvBottomText3.setTextColor(getResources().getColor(R.color.black66));
                ViewUtil.visible(btnLastStep, btnNextStep);
                ViewUtil.gone(btnSubmit);
                // Only indexes 13–15 stay visible: the counts, the receiving warehouse and the
                // material rows.
                for (int i = 0; i < list.size(); i++) {
                    ViewUtil.visible(list.get(i).getParentView());
                    if (i <= 12 || i > 15) {
                        ViewUtil.gone(list.get(i).getParentView());
                    }
                }
                break;
            case 2:
                tvTopText1.setBackground(getResources().getDrawable(R.mipmap.step_blue));
                tvTopText1.setTextColor(getResources().getColor(R.color.white));
                tvBottomText1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTopText2.setBackground(getResources().getDrawable(R.mipmap.step_blue));
                tvTopText2.setTextColor(getResources().getColor(R.color.white));
                tvBottomText2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvTopText3.setBackground(getResources().getDrawable(R.mipmap.step_blue));
                tvTopText3.setTextColor(getResources().getColor(R.color.white));
                tvBottomText3.setTextColor(getResources().getColor(R.color.colorPrimary));
                ViewUtil.visible(btnLastStep, btnSubmit);
                ViewUtil.gone(btnNextStep);
                // The confirmation labels are refreshed before they are shown, so they reflect the
                // latest edits from the earlier steps.
                setConfirmViewData();
                for (int i = 0; i < list.size(); i++) {
                    ViewUtil.visible(list.get(i).getParentView());
                    if (i <= 15) {
                        ViewUtil.gone(list.get(i).getParentView());
                    }
                }
                break;
            default:
                break;
        }
    }

}
